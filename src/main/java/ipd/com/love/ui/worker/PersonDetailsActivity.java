/*
 * Shows a detail screen with a two-image banner that advances on its own, a row of indicator dots,
 * a call button and a favourite toggle. After the views are bound, init fills bannerList, attaches
 * the adapter, builds one dot per image through CircleUtils and starts a Handler loop that moves
 * the pager every 3000 ms. Each page change recolours the dots. onDestroy clears the pending ticks
 * so the loop stops with the screen.
 */
package ipd.com.love.ui.worker;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import ipd.com.love.R;
import ipd.com.love.base.BaseActivity;
import ipd.com.love.ui.adapter.BannerAdapter;
import ipd.com.love.utils.CircleUtils;
import ipd.com.love.utils.ToastUtils;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_artison_details)
public class PersonDetailsActivity extends BaseActivity {

	@ViewById
	ViewPager vp_banner;
	@ViewById
	TextView title;
	@ViewById
	LinearLayout home_vp_yuandian_ll;

	/**
	 * Holds drawable resource ids; its size sets how many dots are built and where the
	 * auto-advance wraps back to page 0.
	 */
	ArrayList<Integer> bannerList = new ArrayList<Integer>();
	
	/**
	 * 0 means not collected and 1 means collected; collectin only flips this flag and shows a
	 * toast.
	 */
	int interest_collection = 0;
	
	@AfterViews
	public void init() {
		initData();
		initListener();
	}

	public void initData() {
		title.setText("技工详情");
		bannerList.add(R.drawable.bg);
		bannerList.add(R.drawable.banner11);

		vp_banner.setAdapter(new BannerAdapter(PersonDetailsActivity.this, bannerList));
		// Assigned before the page listener is attached and before the first tick, because
		// onPageSelected indexes into this list.
		vpCircleList = CircleUtils.addCircle(PersonDetailsActivity.this, home_vp_yuandian_ll, bannerList);
		vp_banner.setOnPageChangeListener(new OnPageChangeListenerClass());
		// First tick after 3000 ms; handleMessage ignores the message code, so 1 here and 0 later
		// behave the same.
		mhandler.sendEmptyMessageDelayed(1, 3000);

	}

	/** 轮播图圆点集合 */
	ArrayList<View> vpCircleList;

	/** Viewpager 监听 */
	private class OnPageChangeListenerClass implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int arg0) {

		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		@Override
		public void onPageSelected(int position) {
			// previousItem starts at 0 to match the dot CircleUtils colours red first; moving from
			// page 0 to 1 greys dot 0 and reds dot 1.
			vpCircleList.get(previousItem).setBackgroundResource(R.drawable.shape_banner_gray);
			vpCircleList.get(position).setBackgroundResource(R.drawable.shape_banner_red);
			previousItem = position;

		}
	}

	private void initListener() {
	}

	@Click(R.id.tv_bell)
	public void phone(View v) {
		// ACTION_CALL places the call directly instead of opening the dialer, which requires the
		// CALL_PHONE permission.
		Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + "4000000000"));
		startActivity(intent);
	}
	
	@Click(R.id.tv_heart)
	public void collectin(View v) {
		if (interest_collection == 0) {
			ToastUtils.show(PersonDetailsActivity.this, "收藏成功");
			interest_collection = 1;
		} else {
			ToastUtils.show(PersonDetailsActivity.this, "取消收藏");
			interest_collection = 0;
		}
	}

	private int previousItem = 0; // 轮播图上一个位置
	private int vp_item = 0;
	private Handler mhandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Wraps after the last page: with two images vp_item runs 0, 1, 0, 1, …
			if (vp_item < bannerList.size() - 1) {
				vp_item = vp_item + 1;
			} else {
				vp_item = 0;
			}
			vp_banner.setCurrentItem(vp_item);
			// Each tick posts the next one, so the banner keeps moving every 3000 ms until
			// onDestroy removes the pending tick.
			mhandler.sendEmptyMessageDelayed(0, 3000);
		}
	};

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Dropping every queued message stops further ticks from calling setCurrentItem on a
		// destroyed screen.
		mhandler.removeCallbacksAndMessages(null);
	}

}
