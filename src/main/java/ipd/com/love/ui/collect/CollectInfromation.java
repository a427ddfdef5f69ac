/*
 * Information list page built on CollectPage: it passes a detail-page Intent tagged with TAR_FROM
 * "CollectInfromation", then attaches an InfromationAdapter3.
 */
package ipd.com.love.ui.collect;

import android.app.Activity;
import android.content.Intent;

import ipd.com.love.ui.adapter.InfromationAdapter3;
import ipd.com.love.ui.infromation.ExChangeDetailsActivity;
import ipd.com.love.ui.infromation.ExChangeDetailsActivity_;

/**
 * ClassName CollectInfromation
 * Function: 资讯列表页，打开的详情页显示编辑图标
 */
public class CollectInfromation extends CollectPage {

    public CollectInfromation(Activity activity) {
        super(activity, new Intent(activity, ExChangeDetailsActivity_.class)
                .putExtra(ExChangeDetailsActivity.TAR_FROM, "CollectInfromation"));
        // The super constructor has completed, so whatever CollectPage sets up there is ready; the
        // adapter holds the inherited list itself.
        lv_collect.getRefreshableView().setAdapter(new InfromationAdapter3(activity, list));
    }
}
