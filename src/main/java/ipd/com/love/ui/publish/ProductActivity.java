/*
 * Shows product query results in a pull-to-refresh list filled with five blank placeholder
 * entries. init fills the list, then initData attaches a padding header and a
 * CollectProductAdapter, then initListener sets up refresh. Both refresh callbacks only end the
 * refresh; no data is fetched.
 */
package ipd.com.love.ui.publish;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.jumpbox.jumpboxlibrary.pulltorefresh.PullToRefreshBase;
import com.jumpbox.jumpboxlibrary.pulltorefresh.PullToRefreshListView;

import ipd.com.love.R;
import ipd.com.love.base.BaseActivity;
import ipd.com.love.ui.adapter.CollectProductAdapter;
import ipd.com.love.utils.MyTimeUtils;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 产品查询页面
 */
@EActivity(R.layout.activity_mine_publish)
public class ProductActivity extends BaseActivity{

    @ViewById
    PullToRefreshListView lv_sell_skill;
    @ViewById
    TextView title;
    /**
     * Placeholder rows backing the adapter; changes to them show after a notify.
     */
    private ArrayList<String> list;
    private CollectProductAdapter adapter;

    @AfterViews
    public void init(){
        title.setText("产品查询");
        list=new ArrayList<>();
        for (int i=0;i<5;i++){
            list.add("");
        }
        initData();
        initListener();

    }
    /**
     * The null check makes a repeat call only notify, keeping the header single; within this class
     * it is called once.
     */
    private void initData(){
        if (adapter==null) {
            adapter = new CollectProductAdapter(this, list);
            // The padding header goes in before setAdapter; older ListView versions reject it after.
            lv_sell_skill.getRefreshableView().addHeaderView(View.inflate(this, R.layout.item_base_padding, null));
            lv_sell_skill.getRefreshableView().setAdapter(adapter);
        }else{
            adapter.notifyDataSetChanged();
        }
    }

    private void initListener(){
        // No dividers, no refresh when the screen opens, and pull-up loading allowed.
        lv_sell_skill.getRefreshableView().setDividerHeight(0);
        lv_sell_skill.setAutoRefresh(false);
        lv_sell_skill.setPullLoadEnabled(true);
        lv_sell_skill.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Only the timestamp label changes before both refresh states are closed.
                lv_sell_skill.setLastUpdatedLabel(MyTimeUtils.getStringDate());
                lv_sell_skill.onPullDownRefreshComplete();
                lv_sell_skill.onPullUpRefreshComplete();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-up ends at once since nothing is loaded.
                lv_sell_skill.onPullDownRefreshComplete();
                lv_sell_skill.onPullUpRefreshComplete();
            }
        });
    }

}
