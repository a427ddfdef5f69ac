/*
 * Lists technician teams in a pull-to-refresh list built from fifteen empty strings, with address,
 * type and capacity filter labels and a join action in the header. init fills the list before
 * initData, because initData builds the adapter from it; initListener then wires up refresh, row
 * taps and clicks. A single onClick on the activity serves all four clickable labels, told apart
 * by view id. Refresh ends at once without loading, the pickers report a choice only as a toast,
 * and a row tap or the join label opens another screen.
 */
package ipd.com.love.ui.home;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.jumpbox.jumpboxlibrary.pulltorefresh.PullToRefreshBase;
import com.jumpbox.jumpboxlibrary.pulltorefresh.PullToRefreshListView;

import ipd.com.love.R;
import ipd.com.love.base.BaseActivity;
import ipd.com.love.bean.CityBean;
import ipd.com.love.ui.account.addrole.AddTechnicianTeamActivity_;
import ipd.com.love.ui.adapter.TechnicianTeamAdapter;
import ipd.com.love.utils.MyTimeUtils;
import ipd.com.love.utils.ToastUtils;
import ipd.com.love.utils.TypeUtils;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 技工团队界面
 */

@EActivity(R.layout.activity_home_technician_team)
public class TechnicianTeamActivity extends BaseActivity implements View.OnClickListener{


    @ViewById TextView title,tv_address,tv_bg,tv_type, tv_capacity, tv_right;
    @ViewById PullToRefreshListView lv_sell_skill;
    @ViewById View down_parent;
    /**
     * Created on the first initData call; after that initData only notifies it, so list must stay
     * the same instance.
     */
    private TechnicianTeamAdapter adapter;
    private ArrayList<String> list;
    /**
     * Down arrow shared by the three filter labels; initData reloads and resizes it on every call.
     */
    Drawable drawable;

    @AfterViews
    public void init(){
        title.setText("技工团队");
        tv_right.setText("加入");
        tv_right.setVisibility(View.VISIBLE);

        list = new ArrayList<>();
        for (int i=0; i<15; i++){
            list.add("");
        }
        initData();
        initListener();
    }

    /**
     * 数据初始化
     */
    private void initData() {
        if (adapter == null){
            adapter = new TechnicianTeamAdapter(this,list);
            // The header goes in before setAdapter, as older ListView versions require. It sits at
            // position 0, so onItemClick positions are one past the row's list index.
            lv_sell_skill.getRefreshableView().addHeaderView(View.inflate(this, R.layout.item_base_padding,null));
            lv_sell_skill.getRefreshableView().setAdapter(adapter);
        }else{
            adapter.notifyDataSetChanged();
        }

        drawable = getResources().getDrawable(R.drawable.arrowdown);
        // The x range runs from -15 to width-30 and the height drops by 10, so a 40 by 30 arrow
        // becomes a 25 by 20 box shifted 15 px left.
        drawable.setBounds(-15, 0, drawable.getMinimumWidth()-30, drawable.getMinimumHeight()-10);
        tv_address.setCompoundDrawables(null, null, drawable, null);
        tv_type.setCompoundDrawables(null, null, drawable, null);
        tv_capacity.setCompoundDrawables(null, null, drawable, null);
    }

    /**
     * 事件监听
     */
    private void initListener() {
        //技工列表监听
        lv_sell_skill.getRefreshableView().setDividerHeight(0);
        lv_sell_skill.setAutoRefresh(false);//关闭自动刷新
        lv_sell_skill.setPullLoadEnabled(true);//设置上拉加载
        lv_sell_skill.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>(){
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Nothing is fetched here, so both gestures end both indicators at once; only
                // pull-down updates the time label.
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

        //item点击监听
        lv_sell_skill.getRefreshableView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position and id are not read, so every row opens the same details screen with no
                // extra. TechnicianTeamDetailsActivity_ is in this package, so it needs no import.
                intent = new Intent(TechnicianTeamActivity.this, TechnicianTeamDetailsActivity_.class);
                startActivity(intent);
            }
        });

        // The activity is the listener for all four labels and onClick tells them apart by id, so
        // a label added here also needs a case there.
        tv_right.setOnClickListener(this);
        tv_type.setOnClickListener(this);
        tv_address.setOnClickListener(this);
        tv_capacity.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_type:
                TypeUtils.showType(getWindow(), down_parent, this, tv_bg, tv_type);
                break;

            case R.id.tv_address:
                TypeUtils.selectAddress(this, down_parent, tv_bg, tv_address, new TypeUtils.SelectFinishListener<CityBean>() {
                    @Override
                    public void finish(CityBean cityBean) {
                        //地区事件监听
                        ToastUtils.show(TechnicianTeamActivity.this, "选择了:" + cityBean.id + cityBean.name);
                    }
                });

                break;


            case R.id.tv_capacity:
                // intelligentScreen2 acts on tv_capacity like the other pickers do on their
                // labels; the toast uses the application context instead of the activity.
                TypeUtils.intelligentScreen2(this,down_parent,tv_bg,tv_capacity,new TypeUtils.onSelect<String>() {
                    @Override
                    public void finish(String selectString) {
                        ToastUtils.show(TechnicianTeamActivity.this.getApplicationContext(), "选择了："+selectString);
                    }
                });
                break;


            case R.id.tv_right:
                //添加技工团队
                intent = new Intent(this, AddTechnicianTeamActivity_.class);
                startActivity(intent);
                break;
        }
    }
}
