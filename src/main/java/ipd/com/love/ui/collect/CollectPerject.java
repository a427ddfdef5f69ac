/*
 * Project list page: starts with a CollectProjectAdapter over five placeholder rows and can switch
 * tabs by refilling the shared list and setting a different adapter. Any row opens the project
 * details screen.
 */
package ipd.com.love.ui.collect;

import android.app.Activity;
import android.content.Intent;

import ipd.com.love.ui.adapter.CollectProjectAdapter;
import ipd.com.love.ui.adapter.CollectPublishProjectAdapter;
import ipd.com.love.ui.adapter.PublishProjectAdapter;
import ipd.com.love.ui.project.activity.ProjectDetailsActivity_;

/**
 * ClassName CollectPerject
 * Function: 项目列表页，我的发布中可切换已提交、已发布
 */
public class CollectPerject extends CollectPage {

    public CollectPerject(Activity activity) {
        super(activity, new Intent(activity, ProjectDetailsActivity_.class));
        // Default tab; commitPreject and publishPreject later replace this adapter with a new one
        // over the same list.
        lv_collect.getRefreshableView().setAdapter(new CollectProjectAdapter(activity, list));
    }

    /**
     * 已提交: fifteen rows, as PrejectActivity shows for the same tab.
     */
    public void commitPreject() {
        fill(15);
        lv_collect.getRefreshableView().setAdapter(new PublishProjectAdapter(activity, list));
    }

    /**
     * 已发布: three rows, as PrejectActivity shows for the same tab.
     */
    public void publishPreject() {
        fill(3);
        lv_collect.getRefreshableView().setAdapter(new CollectPublishProjectAdapter(activity, list));
    }
}
