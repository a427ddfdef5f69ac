/*
 * Shows a pull-to-refresh message list filled with five empty rows. init builds the adapter before
 * it wires the refresh callbacks. Neither callback loads data: both only close the refresh
 * indicators, and a pull down also stamps the current time as the last-updated label.
 */
package ipd.com.love.ui.mine.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.jumpbox.jumpboxlibrary.pulltorefresh.PullToRefreshBase;
import com.jumpbox.jumpboxlibrary.pulltorefresh.PullToRefreshListView;

import ipd.com.love.R;
import ipd.com.love.base.BaseActivity;
import ipd.com.love.ui.adapter.MessageAdapter;
import ipd.com.love.utils.MyTimeUtils;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * ClassName MineMessageActivity
 * Function: 我的消息
 */
@EActivity(R.layout.activity_mine_message)
public class MineMessageActivity extends BaseActivity {

    @ViewById
    TextView title;
    @ViewById
    PullToRefreshListView lv_sell_skill;

    @AfterViews
    public void init(){
        title.setText("我的消息");
        initData();
        initListener();
    }
    private void initData(){
        // Five empty strings give MessageAdapter five rows to render; nothing in this class
        // fetches real message content.
        ArrayList<String> lists = new ArrayList<>();
        for(int i =0;i<5;i++){
            lists.add("");
        }
        MessageAdapter messageAdapter = new MessageAdapter(this,lists);
        // The padding header goes in before setAdapter; older ListView versions reject it after.
        lv_sell_skill.getRefreshableView().addHeaderView(View.inflate(this, R.layout.item_base_padding,null));
        lv_sell_skill.getRefreshableView().setAdapter(messageAdapter);
    }

    private void initListener(){
        // With automatic refresh off, a refresh starts only when the user pulls. Pulling up to
        // load more is turned on.
        lv_sell_skill.setAutoRefresh(false);
        lv_sell_skill.setPullLoadEnabled(true);
        lv_sell_skill.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The time text from MyTimeUtils.getStringDate is set as the label only after a
                // pull down, not after a pull up.
                lv_sell_skill.setLastUpdatedLabel(MyTimeUtils.getStringDate());
                // Each handler calls both completion methods, so neither the header nor the footer
                // stays in its loading state, whichever direction started the refresh.
                lv_sell_skill.onPullDownRefreshComplete();
                lv_sell_skill.onPullUpRefreshComplete();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                lv_sell_skill.onPullDownRefreshComplete();
                lv_sell_skill.onPullUpRefreshComplete();
            }
        });

    }
}
