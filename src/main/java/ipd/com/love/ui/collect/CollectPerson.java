/*
 * Saved-worker page: the shared placeholder list shown through a CollectPersonAdapter, with every
 * row opening the person details screen.
 */
package ipd.com.love.ui.collect;

import android.app.Activity;
import android.content.Intent;

import ipd.com.love.ui.adapter.CollectPersonAdapter;
import ipd.com.love.ui.worker.PersonDetailsActivity_;

/**
 * ClassName CollectPerson
 * Function: 收藏的技工列表页
 */
public class CollectPerson extends CollectPage {

    public CollectPerson(Activity activity) {
        super(activity, new Intent(activity, PersonDetailsActivity_.class));
        lv_collect.getRefreshableView().setAdapter(new CollectPersonAdapter(activity, list));
    }
}
