/*
 * Builds one page of a saved or published list: a pull-to-refresh list view whose rows come from a
 * shared list of placeholder strings. Subclasses call this constructor with the details screen to
 * open, then bind their own adapter over the same list object. The refresh callbacks load nothing;
 * they only end the refresh animation. A tap on any row opens the same details screen, whatever
 * its position.
 */
package ipd.com.love.ui.collect;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.jumpbox.jumpboxlibrary.pulltorefresh.PullToRefreshBase;
import com.jumpbox.jumpboxlibrary.pulltorefresh.PullToRefreshListView;

import ipd.com.love.R;
import ipd.com.love.utils.MyTimeUtils;

import java.util.ArrayList;

/**
 * ClassName CollectPage
 * Function: 我的收藏、我的发布中一页的下拉刷新列表，点击一行打开它的详情页
 */
public class CollectPage {

    /**
     * Kept so the click listener and subclasses can build adapters and start activities with it.
     */
    protected Activity activity;
    /**
     * Returned by getView as the page's root view; subclasses reach the inner ListView through
     * getRefreshableView to set adapters.
     */
    protected PullToRefreshListView lv_collect;
    /**
     * The same list object is shared with every adapter a subclass creates, so fill changes it in
     * place rather than replacing it.
     */
    protected ArrayList<String> list = new ArrayList<>();

    /**
     * The subclass sets the adapter on this list; every row click starts the details intent.
     */
    protected CollectPage(Activity activity, final Intent details) {
        this.activity = activity;
        lv_collect = (PullToRefreshListView) View.inflate(activity, R.layout.layout_collect_list, null);
        // Runs before any adapter exists, so the subclass adapter sees five rows from the start.
        fill(5);
        lv_collect.getRefreshableView().setDividerHeight(0);
        // The header is added here, before subclasses call setAdapter, because older ListView
        // versions reject a header added after the adapter; it also shifts every row's click
        // position up by one.
        lv_collect.getRefreshableView().addHeaderView(View.inflate(activity, R.layout.item_base_padding, null));
        lv_collect.setAutoRefresh(false);
        lv_collect.setPullLoadEnabled(true);
        lv_collect.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down stamps the label with the current time and then ends both refresh
                // states at once, so the spinner never stays visible.
                lv_collect.setLastUpdatedLabel(MyTimeUtils.getStringDate());
                lv_collect.onPullDownRefreshComplete();
                lv_collect.onPullUpRefreshComplete();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                lv_collect.onPullDownRefreshComplete();
                lv_collect.onPullUpRefreshComplete();
            }
        });
        lv_collect.getRefreshableView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position is ignored, so the header row and every item open the same intent.
                CollectPage.this.activity.startActivity(details);
            }
        });
    }

    /**
     * Replaces the rows with count empty placeholders.
     */
    protected void fill(int count) {
        // Clearing first makes count the exact new size: fill(3) after fill(15) leaves three rows,
        // not eighteen.
        list.clear();
        for (int i = 0; i < count; i++) {
            list.add("");
        }
    }

    public View getView() {
        return lv_collect;
    }
}
