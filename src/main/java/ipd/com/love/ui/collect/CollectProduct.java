/*
 * Product list page: the shared placeholder rows shown through a CollectProductAdapter, with every
 * row opening the product details screen.
 */
package ipd.com.love.ui.collect;

import android.app.Activity;
import android.content.Intent;

import ipd.com.love.ui.adapter.CollectProductAdapter;
import ipd.com.love.ui.home.ProductDetailsActivity_;

/**
 * ClassName CollectProduct
 * Function: 产品列表页
 */
public class CollectProduct extends CollectPage {

    public CollectProduct(Activity activity) {
        super(activity, new Intent(activity, ProductDetailsActivity_.class));
        lv_collect.getRefreshableView().setAdapter(new CollectProductAdapter(activity, list));
    }
}
