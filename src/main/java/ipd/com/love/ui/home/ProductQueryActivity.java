/*
 * Lists products in a pull-to-refresh list with type, area and advanced filter tabs plus a publish
 * button. init fills fifteen empty entries. initData styles the filter tabs and attaches the
 * adapter once, and initListener sets the list's look and its refresh, row-click and tab-click
 * handlers. The refresh callbacks load nothing and only reset the control. onClick sends the type
 * and area tabs to DialogUtils.getPriceScreen with different item sources, and the advanced tab to
 * getAdvancedScreening, all anchored on down_parent with tv_bg; a row click opens
 * ProductDetailsActivity_.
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
import ipd.com.love.global.GlobalParams;
import ipd.com.love.ui.adapter.CollectProductAdapter;
import ipd.com.love.ui.home.publish.PublishProduct_;
import ipd.com.love.utils.DialogUtils;
import ipd.com.love.utils.MyTimeUtils;
import ipd.com.love.utils.ToastUtils;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_home_product_query)
public class ProductQueryActivity extends BaseActivity implements
		View.OnClickListener {

	@ViewById
	TextView title, tv_right;
	@ViewById
	LinearLayout ll_screen;
	@ViewById
	PullToRefreshListView lv_sell_skill;
	@ViewById
	TextView tv_bg, tv_address, tv_type, tv_screen;
	@ViewById
	View down_parent;

	/**
	 * Created in initData only while null; later calls just notify it.
	 */
	private CollectProductAdapter adapter;
	private ArrayList<String> list;

	@AfterViews
	public void init() {
		title.setText("产品查询");
		tv_right.setText("发布");
		tv_right.setVisibility(View.VISIBLE);

		list = new ArrayList<String>();
		for (int i = 0; i < 15; i++) {
			list.add("");
		}

		initData();
		initListener();
	}

	private void initData() {
		Drawable drawable = getResources().getDrawable(R.drawable.arrowdown);
		// setCompoundDrawables needs bounds set before it draws; a 48x30 minimum size gives a
		// 32x20 box starting at the left edge.
		drawable.setBounds(0, 0, drawable.getMinimumWidth() - 16,
				drawable.getMinimumHeight() - 10);
		tv_type.setCompoundDrawables(null, null, drawable, null);
		tv_screen.setCompoundDrawables(null, null, drawable, null);
		tv_address.setCompoundDrawables(null, null, drawable, null);

		// The header is added only along with a new adapter, so it goes in once however often
		// initData runs.
		if (adapter == null) {
			adapter = new CollectProductAdapter(this, list);
			// The padding header goes in before setAdapter; older ListView versions reject it after.
			lv_sell_skill.getRefreshableView().addHeaderView(
					View.inflate(this, R.layout.item_base_padding, null));
			lv_sell_skill.getRefreshableView().setAdapter(adapter);
		} else {
			adapter.notifyDataSetChanged();
		}
	}

	private void initListener() {
		// Zero divider height removes the lines between rows.
		lv_sell_skill.getRefreshableView().setDividerHeight(0);

		lv_sell_skill.setAutoRefresh(false);
		lv_sell_skill.setPullLoadEnabled(true); // 允许上拉刷新
		lv_sell_skill.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			// 下拉松开加载事件
			@Override
			public void onPullDownToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				// Stamps the current time, then completes both directions so the indicator resets
				// with no data loaded.
				lv_sell_skill.setLastUpdatedLabel(MyTimeUtils.getStringDate());
				lv_sell_skill.onPullDownRefreshComplete(); // 如果加载数据完毕
															// 则下拉刷新控件复原
				lv_sell_skill.onPullUpRefreshComplete();
			}

			// 上拉加载事件
			@Override
			public void onPullUpToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				lv_sell_skill.onPullDownRefreshComplete();
				lv_sell_skill.onPullUpRefreshComplete(); // 如果加载数据完毕 则上拉刷新控件复原
			}
		});

		lv_sell_skill.getRefreshableView().setOnItemClickListener(
				new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// Every row opens the same ProductDetailsActivity_ screen; position and id
						// are unused, and intent is inherited.
						intent = new Intent(ProductQueryActivity.this,
								ProductDetailsActivity_.class);
						startActivity(intent);
					}
				});

		tv_right.setOnClickListener(this);
		tv_type.setOnClickListener(this);
		tv_address.setOnClickListener(this);
		tv_screen.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_type:
			// The type tab takes its items from GlobalParams.TYPE_PRODUCT and toasts the chosen
			// Integer item.
			DialogUtils.getPriceScreen(getApplicationContext(),
					GlobalParams.TYPE_PRODUCT, down_parent, tv_bg, tv_type,
					new DialogUtils.onClickScreenListener<Integer>() {

						@Override
						public void onClick(Integer item) {
							ToastUtils.show(getApplicationContext(), "点击了："
									+ item);
						}
					});
			break;
		case R.id.tv_address:
			// Unlike the type tab, this passes the activity itself as context, and its callback
			// ignores the chosen area.
			DialogUtils.getPriceScreen(this, GlobalParams.AREA_ARRAY,
					down_parent, tv_bg, tv_address,
					new DialogUtils.onClickScreenListener<Integer>() {

						@Override
						public void onClick(Integer item) {
						}
					});
			break;
		case R.id.tv_screen:
			// Advanced screening takes no listener, so nothing chosen there comes back to this
			// activity.
			DialogUtils.getAdvancedScreening(getApplicationContext(),
					down_parent, tv_bg, tv_screen);
			break;
		case R.id.tv_right:
			// Starts the generated publish-product screen through the inherited intent field.
			intent = new Intent(this, PublishProduct_.class);
			startActivity(intent);
			break;
		}
	}
}
