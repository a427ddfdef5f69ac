/*
 * Shows one product's details with share, favourite and call controls. init sets up the header
 * icons after view injection, and the @Click methods handle taps: share goes to the application's
 * showShare, call dials GlobalParams.PHONE, and the favourite checkbox toasts its state.
 */
package ipd.com.love.ui.home;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import ipd.com.love.R;
import ipd.com.love.base.BaseActivity;
import ipd.com.love.global.GlobalParams;
import ipd.com.love.global.LoveApplication;
import ipd.com.love.utils.ToastUtils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_product_details)
public class ProductDetailsActivity extends BaseActivity {

	@ViewById
	TextView title;

	@ViewById
	CheckBox iv_collection;
	@ViewById
	ImageView iv_right_setting;
	@ViewById
	ViewPager vp_detail;

	@AfterViews
	public void init() {
		title.setText("产品详情");
		iv_right_setting.setVisibility(View.VISIBLE);
		iv_collection.setVisibility(View.VISIBLE);
		iv_right_setting.setBackgroundResource(R.drawable.hsshare);
		iv_collection.setBackgroundResource(R.drawable.select_collection0);

		setViewPagerHeight();
		initData();
		initListener();
	}

	/**
	 * getApplication is cast to LoveApplication, so any other application class makes this tap
	 * throw ClassCastException.
	 */
	@Click(R.id.iv_right_setting)
	public void share(View v) {
		((LoveApplication) getApplication()).showShare();
	}

	@Click(R.id.tv_call_phone)
	public void callPhone(View v) {
		// ACTION_CALL places the call directly instead of opening the dialer, which Android allows
		// only with the CALL_PHONE permission.
		intent = new Intent(Intent.ACTION_CALL,
				Uri.parse("tel:" + GlobalParams.PHONE));
		startActivity(intent);

	}

	private void setViewPagerHeight() {
	}

	private void initData() {

	}

	private void initListener() {

	}

	@Click(R.id.iv_collection)
	public void iv_collection() {
		// A CheckBox flips its checked state before the click handler runs, so isChecked gives the
		// state after this tap.
		if (iv_collection.isChecked()) {// 收藏
			ToastUtils.show(ProductDetailsActivity.this, "已收藏");
		} else {
			ToastUtils.show(ProductDetailsActivity.this, "取消收藏");
		}
	}

}
