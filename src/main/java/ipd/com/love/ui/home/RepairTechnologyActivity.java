/*
 * Shows a two-tab screen in which a radio group switches between a repair-task list and a
 * repair-technician list, and each tab has its own filter row and header action. init sets up the
 * header and then runs initListView, initData and initListener in that order. initData runs again
 * on every tab change and reads rb_left to decide which list gets a new adapter. Both lists end
 * pull-to-refresh at once without loading anything, and a row tap opens a detail screen without
 * saying which row was tapped. The filter labels open TypeUtils pickers anchored on down_parent
 * and tv_bg, and the picks are shown as toasts.
 */
package ipd.com.love.ui.home;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jumpbox.jumpboxlibrary.pulltorefresh.PullToRefreshBase;
import com.jumpbox.jumpboxlibrary.pulltorefresh.PullToRefreshListView;

import ipd.com.love.R;
import ipd.com.love.base.BaseActivity;
import ipd.com.love.bean.CityBean;
import ipd.com.love.global.GlobalParams;
import ipd.com.love.ui.adapter.CollectPersonAdapter;
import ipd.com.love.ui.adapter.RepairTasksAdapter;
import ipd.com.love.ui.project.activity.IssusTaskActivity_;
import ipd.com.love.ui.project.activity.TaskDetailsActivity_;
import ipd.com.love.ui.worker.PersonDetailsActivity_;
import ipd.com.love.utils.MyTimeUtils;
import ipd.com.love.utils.PopupUtil;
import ipd.com.love.utils.ToastUtils;
import ipd.com.love.utils.TypeUtils;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_publish_project)
public class RepairTechnologyActivity extends BaseActivity{

    @ViewById View down_parent;
    @ViewById PullToRefreshListView lv_repair_tasks;
    @ViewById PullToRefreshListView lv_repair_technician;
    @ViewById RadioGroup rg_radio;
    @ViewById TextView task_city,task_type,tv_task_capacity,tv_bg,tv_address,tv_type,tv_screen;
    @ViewById LinearLayout screen_task,screen_tech;
    @ViewById RadioButton rb_left,rb_right;
    @ViewById TextView title,phone_name,tv_right;
    @ViewById RelativeLayout ll_parent;

    /**
     * Rows for whichever adapter initData builds; each initData call replaces it with a new
     * five-element list of empty strings.
     */
    private ArrayList<String> list;

    @AfterViews
    public void init(){

        // The plain title is hidden and the radio group is shown in its place; the header texts
        // set here are the same ones the rb_left branch of the listener sets.
        title.setVisibility(View.GONE);
        rg_radio.setVisibility(View.VISIBLE);
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText("发布");
        phone_name.setText("任务一键发布");

        // initListView adds the headers, which older ListView versions take only before setAdapter.
        initListView();
        initData();
        initListener();
    }

    /**
     * Sets up both lists the same way: no divider, a padding header, no refresh on start, pull-up
     * loading on, and a listener that ends refresh right away. The item listeners go on the inner
     * ListView returned by getRefreshableView.
     */
    private void initListView() {
        lv_repair_tasks.getRefreshableView().setDividerHeight(0);
        lv_repair_tasks.getRefreshableView().addHeaderView(View.inflate(this, R.layout.item_base_padding,null));
        lv_repair_technician.getRefreshableView().setDividerHeight(0);
        lv_repair_technician.getRefreshableView().addHeaderView(View.inflate(this, R.layout.item_base_padding,null));
        lv_repair_tasks.setAutoRefresh(false);
        lv_repair_tasks.setPullLoadEnabled(true);//设置上拉加载
        lv_repair_tasks.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>(){
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down stamps the label with MyTimeUtils.getStringDate() and then ends both
                // indicators, so no spinner keeps running whichever way the user pulled.
                lv_repair_tasks.setLastUpdatedLabel(MyTimeUtils.getStringDate());
                lv_repair_tasks.onPullDownRefreshComplete();
                lv_repair_tasks.onPullUpRefreshComplete();
            }
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                lv_repair_tasks.onPullDownRefreshComplete();
                lv_repair_tasks.onPullUpRefreshComplete();
            }
        });

        lv_repair_technician.setAutoRefresh(false);
        lv_repair_technician.setPullLoadEnabled(true);//设置上拉加载
        lv_repair_technician.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>(){
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                lv_repair_technician.setLastUpdatedLabel(MyTimeUtils.getStringDate());
                lv_repair_technician.onPullDownRefreshComplete();
                lv_repair_technician.onPullUpRefreshComplete();
            }
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                lv_repair_technician.onPullDownRefreshComplete();
                lv_repair_technician.onPullUpRefreshComplete();
            }
        });

        //维修技工
        lv_repair_technician.getRefreshableView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The header takes position 0, so a row's list index is position minus one;
                // neither position nor id is read, and the intent carries no extra, so every row
                // opens the same screen.
                intent = new Intent(RepairTechnologyActivity.this, PersonDetailsActivity_.class);
                startActivity(intent);
            }
        });

        //维修任务
        lv_repair_tasks.getRefreshableView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // As with the technician list, the tapped row is not passed on, so the task detail
                // screen opens without knowing which task was tapped.
                intent = new Intent(RepairTechnologyActivity.this, TaskDetailsActivity_.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Sizes the down arrow once and puts the same Drawable instance on all six filter labels, then
     * builds the rows and gives an adapter only to the list of the checked tab. setBounds is
     * needed because setCompoundDrawables, unlike its IntrinsicBounds variant, draws with the
     * bounds already set.
     */
    private void initData() {
        Drawable drawable = getResources().getDrawable(R.drawable.arrowdown);
        // The bounds run from x -15 to width-30, and the height is cut by 10. For a 40 by 30
        // drawable that gives left -15, right 10, bottom 20: a 25 by 20 box shifted left.
        drawable.setBounds(-15, 0, drawable.getMinimumWidth()-30, drawable.getMinimumHeight()-10);
        task_city.setCompoundDrawables(null, null, drawable, null);
        task_type.setCompoundDrawables(null, null, drawable, null);
        tv_task_capacity.setCompoundDrawables(null, null, drawable, null);
        tv_screen.setCompoundDrawables(null, null, drawable, null);
        tv_address.setCompoundDrawables(null, null, drawable, null);
        tv_type.setCompoundDrawables(null, null, drawable, null);

        list = new ArrayList<>();
        for (int i=0; i<5; i++){
            list.add("");
        }

        // rb_left is read when the call runs, and the other list keeps any adapter it already had.
        // If rb_left is checked when init runs, the technician list has no adapter until the right
        // tab is chosen.
        if (rb_left.isChecked()){
            lv_repair_tasks.getRefreshableView().setAdapter(new RepairTasksAdapter(this,list));
        }else{
            lv_repair_technician.getRefreshableView().setAdapter(new CollectPersonAdapter(this,list));
        }
    }

    /**
     * 单选按钮切换事件
     */
    private void initListener() {
        rg_radio.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each branch swaps the header texts, the list visibility and the filter row
                // visibility, then calls initData so the list now shown gets a new adapter. Any
                // other id changes nothing.
                switch (checkedId){
                    case R.id.rb_left:
                        phone_name.setText("任务一键发布");
                        tv_right.setText("发布");
                        lv_repair_tasks.setVisibility(View.VISIBLE);
                        lv_repair_technician.setVisibility(View.GONE);
                        screen_task.setVisibility(View.VISIBLE);
                        screen_tech.setVisibility(View.GONE);

                        initData();
                        break;

                    case R.id.rb_right:
                        phone_name.setText("快修技工一键加入");
                        tv_right.setText("加入");
                        lv_repair_tasks.setVisibility(View.GONE);
                        lv_repair_technician.setVisibility(View.VISIBLE);
                        screen_task.setVisibility(View.GONE);
                        screen_tech.setVisibility(View.VISIBLE);
                        initData();
                        break;
                }
            }
        });

        /**
         * 发布、一键加入事件,按当前选中的标签处理
         */
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The action depends on the tab at click time: the left tab opens the task
                // publishing screen, and the right tab shows a PopupUtil popup with fixed texts,
                // anchored on ll_parent.
                if(rb_left.isChecked()){
                    intent = new Intent(RepairTechnologyActivity.this,IssusTaskActivity_.class);
                    startActivity(intent);
                }else {
                    PopupUtil.publishSuccess(RepairTechnologyActivity.this, ll_parent,
                            "您已经是快修技工了", "赶紧开始挣钱吧",
                            "我知道了", new PopupUtil.onSuccessClick() {
                                @Override
                                public void onSure() {

                                }

                                @Override
                                public void onCancel() {
                                }
                            });
                }
            }
        });
    }

    /**
     * 客服电话
     * @param v
     */
    @Click(R.id.call_phone)
    public void callPhone(View v){
        // ACTION_CALL dials GlobalParams.PHONE at once instead of opening the dialer, and on
        // Android this needs the CALL_PHONE permission.
        intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + GlobalParams.PHONE));
        startActivity(intent);
    }

    /**
     * 任务城市
     * @param v
     */
    @Click(R.id.task_city)
    public void taskCity(View v){
        // down_parent and tv_bg are the popup anchor and backdrop, and task_city is the label the
        // picker acts on. The chosen CityBean only shows up as a toast of its id and name joined
        // with no separator.
        TypeUtils.selectAddress(this,down_parent,tv_bg,task_city,new TypeUtils.SelectFinishListener<CityBean>() {
            @Override
            public void finish(CityBean cityBean) {
                ToastUtils.show(RepairTechnologyActivity.this,"选择了:"+cityBean.id+cityBean.name);
            }
        });
    }

    /**
     * 任务类型
     * @param v
     */
    @Click(R.id.task_type)
    public void taskType(View v){
        TypeUtils.showType(getWindow(),down_parent,this,tv_bg,task_type);
    }

    /**
     * 任务规模
     */
    @Click(R.id.tv_task_capacity)
    public void taskCapacity(){
        // AndroidAnnotations accepts a click method with no View parameter, which is why this one
        // has none. The picked string is only toasted.
        TypeUtils.intelligentScreen3(this, down_parent, tv_bg, tv_task_capacity, new TypeUtils.onSelect<String>() {
            @Override
            public void finish(String selectString) {
                ToastUtils.show(RepairTechnologyActivity.this, "选择了："+selectString);
            }
        });
    }

    @Click(R.id.tv_address)
    public void tvAddress(View v){
        TypeUtils.selectAddress(RepairTechnologyActivity.this, down_parent, tv_bg,
                tv_address, new TypeUtils.SelectFinishListener<CityBean>() {
                    @Override
                    public void finish(CityBean cityBean) {
                        ToastUtils.show(RepairTechnologyActivity.this, "选择了:"+cityBean.id+cityBean.name);
                    }
                });
    }

    @Click(R.id.tv_type)
    public void tvType(View v){
        TypeUtils.showType(getWindow(), down_parent, this, tv_bg, tv_type);
    }
    
    @Click(R.id.tv_screen)
    public void tvScreen(View v){
        // This intelligentScreen3 overload takes no listener, so unlike taskCapacity it reports
        // nothing back.
        TypeUtils.intelligentScreen3(this, down_parent, tv_bg, tv_screen);
    }
}
