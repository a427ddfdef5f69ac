/*
 * Lists engineering projects in a pull-to-refresh list, with three drop-down filter tabs and a
 * publish button. After AndroidAnnotations injects the views, init fills a list with fifteen empty
 * strings. initData then styles the filter tabs and attaches the adapter, and initListener wires
 * the refresh, row-click and tab-click handlers. The refresh callbacks load nothing; they only
 * reset the control. Tab clicks reach onClick, which passes each filter to a TypeUtils helper
 * anchored on down_parent with tv_bg, and row clicks open the project details screen.
 */
package ipd.com.love.ui.home;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.jumpbox.jumpboxlibrary.pulltorefresh.PullToRefreshBase;
import com.jumpbox.jumpboxlibrary.pulltorefresh.PullToRefreshListView;

import ipd.com.love.R;
import ipd.com.love.base.BaseActivity;
import ipd.com.love.bean.CityBean;
import ipd.com.love.ui.adapter.CollectProjectAdapter;
import ipd.com.love.ui.project.activity.IssueProjectActivity_;
import ipd.com.love.ui.project.activity.ProjectDetailsActivity_;
import ipd.com.love.utils.MyTimeUtils;
import ipd.com.love.utils.ToastUtils;
import ipd.com.love.utils.TypeUtils;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * AndroidAnnotations generates a subclass with a trailing underscore that inflates this layout, so
 * screens are started through that subclass, as done here with ProjectDetailsActivity_.
 */
@EActivity(R.layout.activity_home_engineering_project)
public class EngineeringProjectActivity extends BaseActivity implements
		View.OnClickListener {

	@ViewById
	TextView title, tv_right;
	@ViewById
	LinearLayout ll_screen;
	@ViewById
	PullToRefreshListView lv_sell_skill;
	@ViewById
	TextView tv_bg, tv_address, tv_screen, tv_type;
	@ViewById
	View down_parent;

	/**
	 * Built once in initData and kept, so a later call only notifies it instead of creating a
	 * second adapter.
	 */
	private CollectProjectAdapter adapter;
	private ArrayList<String> list;

	@AfterViews
	public void init() {
		title.setText("工程项目");
		tv_right.setText("发布");
		tv_right.setVisibility(View.VISIBLE);

		list = new ArrayList<String>();
		// Fifteen empty strings give the list fifteen entries to show.
		for (int i = 0; i < 15; i++) {
			list.add("");
		}

		initData();
		initListener();
	}

	private void initData() {
		Drawable drawable = getResources().getDrawable(R.drawable.arrowdown);
		// setCompoundDrawables draws with the drawable's own bounds, so they must be set first;
		// with a 48x30 minimum size this gives left -15, right 18, bottom 20, a 33x20 box shifted
		// 15 pixels left.
		drawable.setBounds(-15, 0, drawable.getMinimumWidth() - 30,
				drawable.getMinimumHeight() - 10);
		// One drawable instance serves all three tabs, so a later change to its bounds or state
		// shows on every tab.
		tv_type.setCompoundDrawables(null, null, drawable, null);
		tv_screen.setCompoundDrawables(null, null, drawable, null);
		tv_address.setCompoundDrawables(null, null, drawable, null);

		// The header is added on every call of initData, so initData runs once, from init, and the
		// header goes in before setAdapter.
		lv_sell_skill.getRefreshableView().setDividerHeight(0);
		lv_sell_skill.getRefreshableView().addHeaderView(
				View.inflate(this, R.layout.item_base_padding, null));
		if (adapter == null) {
			adapter = new CollectProjectAdapter(this, list);
			lv_sell_skill.getRefreshableView().setAdapter(adapter);
		} else {
			adapter.notifyDataSetChanged();
		}
	}

	private void initListener() {
		// Automatic refresh is off, so the list refreshes only when the user pulls.
		lv_sell_skill.setAutoRefresh(false);
		lv_sell_skill.setPullLoadEnabled(true); // 允许上拉刷新
		lv_sell_skill
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
					// 下拉松开加载事件
					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						// Stamps the current time as the last-updated label, then completes both
						// directions, so the indicator springs back at once and no data changes.
						lv_sell_skill.setLastUpdatedLabel(MyTimeUtils
								.getStringDate());
						lv_sell_skill.onPullDownRefreshComplete(); // 如果加载数据完毕
																	// 则下拉刷新控件复原
						lv_sell_skill.onPullUpRefreshComplete();
					}

					// 上拉加载事件
					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						// Pull-up loads nothing and completes both directions immediately.
						lv_sell_skill.onPullDownRefreshComplete();
						lv_sell_skill.onPullUpRefreshComplete(); // 如果加载数据完毕 则上拉刷新控件复原
					}
				});

		lv_sell_skill.getRefreshableView().setOnItemClickListener(
				new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// intent is inherited rather than declared here; every row opens the same
						// details screen because position and id are not used.
						intent = new Intent(EngineeringProjectActivity.this,
								ProjectDetailsActivity_.class);
						startActivity(intent);
					}
				});

		// All four tabs use this activity's onClick, which tells them apart by view id.
		tv_right.setOnClickListener(this);
		tv_type.setOnClickListener(this);
		tv_address.setOnClickListener(this);
		tv_screen.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The address tab uses TypeUtils.selectAddress and reports a CityBean, while the type tab
		// uses showType with the window and reports nothing back here.
		case R.id.tv_address:
			TypeUtils.selectAddress(this, down_parent, tv_bg, tv_address,
					new TypeUtils.SelectFinishListener<CityBean>() {
						@Override
						public void finish(CityBean cityBean) {
							// The city id and name are joined with no separator in the toast.
							ToastUtils.show(EngineeringProjectActivity.this,
									"选择了:" + cityBean.id + cityBean.name);
						}
					});
			break;
		case R.id.tv_type:
			TypeUtils.showType(getWindow(), down_parent, this, tv_bg, tv_type);
			break;
		case R.id.tv_screen:
			// The screen tab reports three chosen values, shown as type-guarantee-status.
			TypeUtils.intelligentScreen(this, down_parent, tv_bg, tv_screen,
					new TypeUtils.onIntelligentScreenListener<String>() {
						@Override
						public void finish(String type, String guarantee,
								String status) {
							ToastUtils.show(getApplicationContext(), type
									+ "-" + guarantee + "-" + status);
						}
					});
			break;
		case R.id.tv_right:
			// The publish button reuses the inherited intent field to open the generated
			// issue-project screen.
			intent = new Intent(this, IssueProjectActivity_.class);
			startActivity(intent);
			break;
		}
	}
}
