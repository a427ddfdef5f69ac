/*
 * Lists the user's projects under two tabs, "已提交" and "已发布", in a pull-to-refresh list with
 * placeholder rows. init hides the title and shows the radio group, then fills 15 blank entries.
 * Switching tabs clears and refills the one shared list: 15 rows for the left tab and 3 for the
 * right. It then calls initData, which after the first call only notifies the existing adapter.
 * Refresh gestures load nothing and end at once.
 */
package ipd.com.love.ui.publish;

import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.jumpbox.jumpboxlibrary.pulltorefresh.PullToRefreshBase;
import com.jumpbox.jumpboxlibrary.pulltorefresh.PullToRefreshListView;

import ipd.com.love.R;
import ipd.com.love.base.BaseActivity;
import ipd.com.love.ui.adapter.CollectProjectAdapter;
import ipd.com.love.utils.MyTimeUtils;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_mine_publish)
public class PrejectActivity extends BaseActivity{

    @ViewById
    PullToRefreshListView lv_sell_skill;
    @ViewById
    TextView title;
    @ViewById
    RadioGroup rg_radio;
    @ViewById
    RadioButton rb_left;
    @ViewById
    RadioButton rb_right;
    /**
     * The adapter keeps this one list object, so tabs refill it in place instead of assigning a
     * new list.
     */
    private ArrayList<String> list;
    private CollectProjectAdapter adapter;

    @AfterViews
    public void init(){
        title.setVisibility(View.GONE);
        rg_radio.setVisibility(View.VISIBLE);
        rb_left.setText("已提交");
        rb_right.setText("已发布");
        list=new ArrayList<>();
        // Fifteen entries, the same count the left tab restores.
        for (int i=0;i<15;i++){
            list.add("");
        }
        initData();
        initListener();

    }
    /**
     * Only the call from init finds adapter null. Tab switches take the notify branch, so the
     * header is never added twice.
     */
    private void initData(){
        if (adapter==null) {
            adapter = new CollectProjectAdapter(this, list);
            // The padding header goes in before setAdapter; older ListView versions reject it after.
            lv_sell_skill.getRefreshableView().addHeaderView(View.inflate(this, R.layout.item_base_padding, null));
            lv_sell_skill.getRefreshableView().setAdapter(adapter);
        }else{
            adapter.notifyDataSetChanged();
        }
    }

    private void initListener(){
        // Same setup as the other publish screens: no dividers, no refresh when the screen opens,
        // and pull-up enabled.
        lv_sell_skill.getRefreshableView().setDividerHeight(0);
        lv_sell_skill.setAutoRefresh(false);
        lv_sell_skill.setPullLoadEnabled(true);
        lv_sell_skill.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Ending both states hides whichever indicator is visible.
                lv_sell_skill.setLastUpdatedLabel(MyTimeUtils.getStringDate());
                lv_sell_skill.onPullDownRefreshComplete();
                lv_sell_skill.onPullUpRefreshComplete();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                lv_sell_skill.onPullDownRefreshComplete();
                lv_sell_skill.onPullUpRefreshComplete();
            }
        });
        rg_radio.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // An id matching neither case, such as -1 when the group is cleared, leaves the
                // list as it is.
                switch (checkedId) {
                    case R.id.rb_left:
                        if (list != null) {
                            list.clear();

                        }
                        for (int i = 0; i < 15; i++) {
                            list.add("");
                        }
                        initData();
                        break;
                    case R.id.rb_right:
                        if (list != null) {
                            list.clear();

                        }
                        // Right tab: after clear, three adds give size 3, and initData then
                        // redraws the three rows below the header.
                        for (int i = 0; i < 3; i++) {
                            list.add("");
                        }
                        initData();
                        break;

                }
            }
        });
    }

}
