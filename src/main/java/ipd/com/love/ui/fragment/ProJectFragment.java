/*
 * A fragment with two tabs, projects and project tasks, each with its own filter bar and
 * pull-to-refresh list, and a publish button plus a phone-call icon above them. onCreateView runs
 * initView, initData and initListener in that order, since each later step uses the views the
 * first one finds. Checking either radio button swaps which filter bar and list are visible, gives
 * that list a new adapter and sets judge, which the publish button reads to choose the activity it
 * opens. Tapping a filter label flips its arrow up and opens a popup, either through
 * PopAddressUtils and TypeUtils or through the local capacity popup, whose dismiss listener turns
 * the arrow back down.
 */
package ipd.com.love.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.jumpbox.jumpboxlibrary.pulltorefresh.PullToRefreshBase;
import com.jumpbox.jumpboxlibrary.pulltorefresh.PullToRefreshListView;

import ipd.com.love.R;
import ipd.com.love.address.ScreenCityAdapter;
import ipd.com.love.address.ScreenCitySubAdapter;
import ipd.com.love.bean.CityBean;
import ipd.com.love.ui.adapter.CollectProjectAdapter;
import ipd.com.love.ui.adapter.RepairTasksAdapter;
import ipd.com.love.ui.project.activity.IssueProjectActivity_;
import ipd.com.love.ui.project.activity.IssusTaskActivity_;
import ipd.com.love.ui.project.activity.ProjectDetailsActivity_;
import ipd.com.love.ui.project.activity.TaskDetailsActivity_;
import ipd.com.love.utils.MyTimeUtils;
import ipd.com.love.utils.PopAddressUtils;
import ipd.com.love.utils.ToastUtils;
import ipd.com.love.utils.TypeUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The lint suppression covers the whole fragment, which passes R.color ids to
 * getResources().getColor() before setTextColor rather than passing the ids straight in.
 */
@SuppressLint("ResourceAsColor")
public class ProJectFragment extends Fragment {
    /**
     * The two tab buttons; their checked state decides which filter bar and which list are shown.
     */
    private RadioButton rb_project, rb_project_task;
    private TextView phone_left;
    private TextView tv_task_type, tv_task_city, tv_task_capacity, tv_project_address, tv_project_type, tv_project_capacity;
    private TextView issus;
    private PullToRefreshListView lv_repair_task, lv_sell_skill;
    private View line0;
    private View gray_bg;
    /**
     * Ten empty strings, shared as the data of every adapter this fragment creates, so each list
     * shows ten rows below its header.
     */
    private ArrayList<String> list;
    /**
     * Read from the hosting activity's intent; null when that intent carries no "listid" extra.
     */
    private ArrayList<String> listId;
    private CollectProjectAdapter adapter;
    private LinearLayout ll_project_task_screen, ll_project_screen;
    /**
     * Reused by every click handler, so it only holds the last Intent that was started.
     */
    private Intent intent;
    /**
     * Replaced each time the capacity popup opens, so it refers only to the most recent one.
     */
    private PopupWindow popupWindow;
    /**
     * Starts at 1, so publishing before any tab change opens IssueProjectActivity_; the tab
     * listeners set it to 0 for projects and 1 for tasks.
     */
    private int judge = 1;
    private ImageView call_phone;
    private Map<String, String> subCity = new HashMap<>();
    /**
     * Shared arrow icon that the handlers replace; the capacity popup's dismiss listener reads
     * whatever it holds when the popup closes.
     */
    private Drawable drawable;
    private ScreenCityAdapter mScreenCityAdapter;
    private ScreenCitySubAdapter screenCitySubAdapter;
    private List<CityBean> subCitys;
    String cityName = "不限";
    private List<String> list_province, list_province1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null parent the root's layout_ attributes are not resolved against the container;
        // the fragment manager attaches the returned view itself.
        View view = inflater.inflate(R.layout.fragment_project, null);
        // Must run first: initData and initListener dereference the view fields it assigns.
        initView(view);
        initData();
        initListener();
        return view;
    }

    private void initView(View view) {
        lv_sell_skill = (PullToRefreshListView) view.findViewById(R.id.lv_sell_skill);
        lv_repair_task = (PullToRefreshListView) view.findViewById(R.id.lv_repair_task);
        list = new ArrayList<>();
        // Fills the shared list; both adapters see the same instance.
        for (int i = 0; i < 10; i++) {
            list.add("");
        }
        phone_left = (TextView) view.findViewById(R.id.phone_name);
        call_phone = (ImageView) view.findViewById(R.id.call_phone0);
        line0 = view.findViewById(R.id.line0);
        gray_bg = view.findViewById(R.id.tv_bg);
        ll_project_task_screen = (LinearLayout) view.findViewById(R.id.ll_project_task_screen);
        ll_project_screen = (LinearLayout) view.findViewById(R.id.ll_project_screen);
        rb_project = (RadioButton) view.findViewById(R.id.rb_left);
        rb_project_task = (RadioButton) view.findViewById(R.id.rb_right);
        tv_task_type = (TextView) view.findViewById(R.id.tv_task_type);
        tv_task_city = (TextView) view.findViewById(R.id.tv_task_city);
        tv_task_capacity = (TextView) view.findViewById(R.id.tv_task_capacity);
        tv_project_address = (TextView) view.findViewById(R.id.tv_project_address);
        tv_project_type = (TextView) view.findViewById(R.id.tv_project_type);
        tv_project_capacity = (TextView) view.findViewById(R.id.tv_project_capacity);
        issus = (TextView) view.findViewById(R.id.tv_right);
        //筛选框的下拉箭头
        drawable = getResources().getDrawable(R.drawable.arrowdown);
        // The bounds shift the arrow 15 px left and shrink it, e.g. a 40×30 minimum size gives
        // left -15, right 10, bottom 20, a 25×20 box; the same bounds are used wherever the arrow
        // is swapped.
        drawable.setBounds(-15, 0, drawable.getMinimumWidth() - 30, drawable.getMinimumHeight() - 10);
        tv_task_type.setCompoundDrawables(null, null, drawable, null);
        tv_task_city.setCompoundDrawables(null, null, drawable, null);
        tv_task_capacity.setCompoundDrawables(null, null, drawable, null);
        tv_project_address.setCompoundDrawables(null, null, drawable, null);
        tv_project_type.setCompoundDrawables(null, null, drawable, null);
        tv_project_capacity.setCompoundDrawables(null, null, drawable, null);
    }

    private void initData() {
        listId = getActivity().getIntent().getStringArrayListExtra("listid");
        phone_left.setText("工程项目一键发布：");
        // The padding header takes position 0, so item positions are shifted by one. The click
        // handlers ignore the position. Both go in before any setAdapter, as older ListView
        // versions require.
        lv_sell_skill.getRefreshableView().addHeaderView(View.inflate(getActivity(), R.layout.item_base_padding, null));
        lv_repair_task.getRefreshableView().addHeaderView(View.inflate(getActivity(), R.layout.item_base_padding, null));
        // Only the tab that the layout inflates as checked gets an adapter here; the other list
        // gets one when its tab is first checked.
        if (rb_project.isChecked()) {
            lv_sell_skill.getRefreshableView().setAdapter(new CollectProjectAdapter(getContext(), list));
        } else if (rb_project_task.isChecked()) {
            lv_repair_task.getRefreshableView().setAdapter(new RepairTasksAdapter(getContext(), list));
        }
    }

    private void initListener() {
        // Dividers are removed on both lists.
        lv_sell_skill.getRefreshableView().setDividerHeight(0);
        lv_repair_task.getRefreshableView().setDividerHeight(0);
        // Neither list refreshes on attach, and pulling up to load more is enabled.
        lv_sell_skill.setAutoRefresh(false);
        lv_sell_skill.setPullLoadEnabled(true);
        lv_sell_skill.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down stamps the label with MyTimeUtils.getStringDate() and ends both
                // refresh states at once, so no loading happens and the data stays the same.
                lv_sell_skill.setLastUpdatedLabel(MyTimeUtils.getStringDate());
                lv_sell_skill.onPullDownRefreshComplete();
                lv_sell_skill.onPullUpRefreshComplete();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-up just ends both states straight away; the list is not changed.
                lv_sell_skill.onPullDownRefreshComplete();
                lv_sell_skill.onPullUpRefreshComplete();
            }
        });
        lv_sell_skill.getRefreshableView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Every row opens the same details screen with no extras.
                intent = new Intent(getActivity(), ProjectDetailsActivity_.class);
                startActivity(intent);
            }
        });
        lv_repair_task.setAutoRefresh(false);
        lv_repair_task.setPullLoadEnabled(true);
        lv_repair_task.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                lv_repair_task.setLastUpdatedLabel(MyTimeUtils.getStringDate());
                lv_repair_task.onPullDownRefreshComplete();
                lv_repair_task.onPullUpRefreshComplete();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                lv_repair_task.onPullDownRefreshComplete();
                lv_repair_task.onPullUpRefreshComplete();
            }
        });
        lv_repair_task.getRefreshableView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                intent = new Intent(getActivity(), TaskDetailsActivity_.class);
                startActivity(intent);
            }
        });

        // These listeners are attached after initData, so the checked state inflated from the
        // layout does not trigger them.
        rb_project.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // judge is set on any checked change of this button, checked or not; the views
                // only switch when it is the checked one.
                judge = 0;
                if (rb_project.isChecked()) {
                    ll_project_screen.setVisibility(View.VISIBLE);
                    ll_project_task_screen.setVisibility(View.GONE);
                    lv_sell_skill.setVisibility(View.VISIBLE);
                    lv_repair_task.setVisibility(View.GONE);
                    // A fresh adapter over the same shared list is set on every switch to this
                    // tab.
                    lv_sell_skill.getRefreshableView().setAdapter(new CollectProjectAdapter(getContext(), list));
                }
            }
        });

        rb_project_task.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Same pattern as the project tab: judge changes on any checked change, the views
                // only when this button ends up checked.
                judge = 1;
                if (rb_project_task.isChecked()) {
                    ll_project_screen.setVisibility(View.GONE);
                    ll_project_task_screen.setVisibility(View.VISIBLE);
                    lv_sell_skill.setVisibility(View.GONE);
                    lv_repair_task.setVisibility(View.VISIBLE);
                    lv_repair_task.getRefreshableView().setAdapter(new RepairTasksAdapter(getContext(), list));
                }
            }
        });

        //工程项目页面，地址筛选
        tv_project_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the up arrow, the grey overlay and the highlight colour before handing the
                // label to PopAddressUtils to show the address popup.
                drawable = getResources().getDrawable(R.drawable.arrowup);
                drawable.setBounds(-15, 0, drawable.getMinimumWidth() - 30, drawable.getMinimumHeight() - 10);
                tv_project_address.setCompoundDrawables(null, null, drawable, null);
                gray_bg.setVisibility(View.VISIBLE);
                tv_project_address.setTextColor(getResources().getColor(R.color.base_color));
                PopAddressUtils.showPopProjectAddress(getContext(), line0, gray_bg, tv_project_address);
            }
        });
        //工程项目页面业务类型筛选
        tv_project_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast requires the view with id tv_bg to be a TextView, otherwise it throws
                // ClassCastException.
                TypeUtils.showType(getActivity().getWindow(), line0, getContext(), (TextView) gray_bg, tv_project_type);
            }
        });
        //工程项目页面，业务类型容量筛选
        tv_project_capacity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawable = getResources().getDrawable(R.drawable.arrowup);
                drawable.setBounds(-15, 0, drawable.getMinimumWidth() - 30, drawable.getMinimumHeight() - 10);
                tv_project_capacity.setCompoundDrawables(null, null, drawable, null);
                gray_bg.setVisibility(View.VISIBLE);
                tv_project_capacity.setTextColor(getResources().getColor(R.color.base_color));
                showPopProjectCapacity();
            }
        });
        //工程任务页面，地址筛选
        tv_task_city.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the project address handler, this one does not make gray_bg visible here;
                // it only passes it to PopAddressUtils.
                drawable = getResources().getDrawable(R.drawable.arrowup);
                drawable.setBounds(-15, 0, drawable.getMinimumWidth() - 30, drawable.getMinimumHeight() - 10);
                tv_task_city.setCompoundDrawables(null, null, drawable, null);
                tv_task_city.setTextColor(getResources().getColor(R.color.base_color));
                PopAddressUtils.showPopProjectAddress(getContext(), line0, gray_bg, tv_task_city);
            }
        });
        //工程任务页面业务类型筛选
        tv_task_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TypeUtils.showType(getActivity().getWindow(), line0, getContext(), (TextView) gray_bg, tv_task_type);
            }
        });
        //工程任务页面，业务类型容量筛选
        tv_task_capacity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback only shows the chosen string in a toast; no list is filtered by it.
                TypeUtils.intelligentScreen3(getContext(), line0, gray_bg, tv_task_capacity, new TypeUtils.onSelect<String>() {
                    @Override
                    public void finish(String selectString) {
                        ToastUtils.show(getContext(), "选择了：" + selectString);
                    }
                });
            }
        });

        issus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // judge 1 (task tab, or no tab change yet) opens IssueProjectActivity_; judge 0
                // opens IssusTaskActivity_.
                if(judge == 1){

                    intent = new Intent(getActivity(), IssueProjectActivity_.class);
                    startActivity(intent);
                }else{

                    intent = new Intent(getActivity(), IssusTaskActivity_.class);
                    startActivity(intent);
                }
            }
        });

        call_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_CALL places the call directly, which needs the CALL_PHONE permission; on
                // Android 6.0 and later, without a runtime grant, startActivity throws
                // SecurityException.
                intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:4001234567"));
                startActivity(intent);
            }
        });
    }

    /**
     * 工程筛选的容量
     */
    @SuppressLint("NewApi")
    private void showPopProjectCapacity() {
        // Built again on each tap, so the checkboxes start from the layout's state every time
        // rather than from the last selection.
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.pop_project_capacity, null);
        // Full width, content height; focusable true, so touches outside and the back key can
        // dismiss it.
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // Returning false hands every touch on to the popup's normal handling.
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                return false;
            }
        });
        // 设置背景颜色，影响到自身
        popupWindow.setBackgroundDrawable(getContext().getResources().getDrawable(R.color.white));
        // The three-argument overload: the four-argument one with gravity needs API 19.
        popupWindow.showAsDropDown(line0, 5, 0);
        popupWindow.setTouchable(true);
        // The popup is already shown under line0 by the call above this one.
        popupWindow.showAsDropDown(contentView);
        //复原图片
        drawable = getResources().getDrawable(R.drawable.arrowdown);
        // The down arrow is prepared now, before the popup closes, so the dismiss listener can
        // restore it from the shared field.
        drawable.setBounds(-15, 0, drawable.getMinimumWidth() - 30, drawable.getMinimumHeight() - 10);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // On dismiss the overlay is hidden and the capacity label goes back to the normal
                // text colour and the down arrow.
                if (gray_bg != null) {
                    gray_bg.setVisibility(View.GONE);
                    tv_project_capacity.setTextColor(getResources().getColor(R.color.details_text_color));
                    tv_project_capacity.setCompoundDrawables(null, null, drawable, null);
                }
            }
        });

        // Holds the six checkboxes; the two radio buttons are kept apart because they are a
        // different widget type. The anonymous clear handler captures this local, so it must stay
        // effectively final.
        List<CheckBox> rb_list = new ArrayList<CheckBox>();
        final CheckBox rb1_1 = (CheckBox) contentView.findViewById(R.id.rb_1_1);
        final CheckBox rb1_2 = (CheckBox) contentView.findViewById(R.id.rb_1_2);
        final CheckBox rb1_3 = (CheckBox) contentView.findViewById(R.id.rb_1_3);
        final CheckBox rb2_1 = (CheckBox) contentView.findViewById(R.id.rb_2_1);
        final CheckBox rb2_2 = (CheckBox) contentView.findViewById(R.id.rb_2_2);
        final CheckBox rb2_3 = (CheckBox) contentView.findViewById(R.id.rb_2_3);
        final RadioButton rb3_1 = (RadioButton) contentView.findViewById(R.id.rb_3_1);
        final RadioButton rb3_2 = (RadioButton) contentView.findViewById(R.id.rb_3_2);

        rb_list.add(rb1_1);
        rb_list.add(rb1_2);
        rb_list.add(rb1_3);
        rb_list.add(rb2_1);
        rb_list.add(rb2_2);
        rb_list.add(rb2_3);
        // The clear label unchecks all eight options: the six checkboxes in rb_list, then the two
        // radio buttons.
        TextView tv_empty = (TextView) contentView.findViewById(R.id.tv_empty);
        tv_empty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (int i = 0; i < rb_list.size(); i++) {
                    rb_list.get(i).setChecked(false);
                }
                rb3_1.setChecked(false);
                rb3_2.setChecked(false);
            }
        });

    }
}
