/*
 * Published-task page: the shared placeholder rows shown through a PublishProjectAdapter, with
 * every row opening the task details screen.
 */
package ipd.com.love.ui.collect;

import android.app.Activity;
import android.content.Intent;

import ipd.com.love.ui.adapter.PublishProjectAdapter;
import ipd.com.love.ui.project.activity.TaskDetailsActivity_;

/**
 * ClassName PublishTask
 * Function: 我发布的任务列表页
 */
public class PublishTask extends CollectPage {

    public PublishTask(Activity activity) {
        super(activity, new Intent(activity, TaskDetailsActivity_.class));
        lv_collect.getRefreshableView().setAdapter(new PublishProjectAdapter(activity, list));
    }
}
