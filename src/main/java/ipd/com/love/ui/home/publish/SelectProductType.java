/*
 * Shows the global product-type list in a pull-to-refresh list with pulling turned off, and
 * returns the tapped entry to the caller. A tap puts GlobalParams.TYPE_PRODUCT[position] into the
 * "type" extra, sets result code 101 and finishes, which PublishProduct checks together with its
 * request code 100.
 */
package ipd.com.love.ui.home.publish;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.jumpbox.jumpboxlibrary.pulltorefresh.PullToRefreshListView;

import ipd.com.love.R;
import ipd.com.love.base.BaseActivity;
import ipd.com.love.global.GlobalParams;
import ipd.com.love.ui.adapter.ProductTypeAdapter;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_home_select_product_area)
public class SelectProductType extends BaseActivity {

    private ProductTypeAdapter adapter;

    @ViewById
    PullToRefreshListView lv_sell_skill;
    @ViewById
    TextView title;

    @AfterViews
    public void init() {
        title.setText("选择产品类型");
        initData();
        initListener();

    }

    private void initData() {
        // The adapter is created once; a later call only refreshes it.
        if (adapter == null) {
            adapter = new ProductTypeAdapter(this, GlobalParams.TYPE_PRODUCT);
            lv_sell_skill.getRefreshableView().setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    private void initListener() {
        // All refresh and load-more gestures are turned off, so the list acts as a plain list.
        lv_sell_skill.setAutoRefresh(false);
        lv_sell_skill.setPullLoadEnabled(false);
        lv_sell_skill.setPullRefreshEnabled(false);
        lv_sell_skill.getRefreshableView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                intent = new Intent();
                intent.putExtra("type", GlobalParams.TYPE_PRODUCT[position]);
                setResult(101, intent);
                finish();
            }
        });
    }

    /**
     * Closing through save sets no result, so the caller's type text stays unchanged.
     */
    @Click(R.id.save)
    public void sava(View view) {
        finish();
    }
}
