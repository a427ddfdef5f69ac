/*
 * Builds the indicator dots under a banner. addCircle appends one 15×15 view per entry of the
 * given list to the LinearLayout, colours the first red and the rest gray, and returns the views
 * in page order. Callers keep the returned list and recolour its items by page index.
 */
package ipd.com.love.utils;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import ipd.com.love.R;

import java.util.ArrayList;

public class CircleUtils {
	private static ArrayList<View> vpCircleList;
	
	/** 添加底部轮播图圆点 */
	public static ArrayList addCircle(Activity context,LinearLayout home_vp_yuandian_ll , ArrayList<Integer> beanlist) {
		// A new list on every call, held only by the caller.
		ArrayList<View> vpCircleList = new ArrayList<View>();

		// The first dot is made outside the loop so it gets no left margin and starts red; the
		// loop starts at index 1. An empty list still gets this one dot.
		View vpcircle = new View(context);
		LinearLayout.LayoutParams firstparams = new LinearLayout.LayoutParams(
				15, 15);
		vpcircle.setLayoutParams(firstparams);
		vpcircle.setBackgroundResource(R.drawable.shape_banner_red);
		home_vp_yuandian_ll.addView(vpcircle);

		vpCircleList.add(vpcircle);

		for (int i = 1; i < beanlist.size(); i++) {
			vpcircle = new View(context);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					15, 15);
			// The 15 px left margin spaces each gray dot from the one before it.
			params.leftMargin = 15;
			vpcircle.setLayoutParams(params);
			vpcircle.setBackgroundResource(R.drawable.shape_banner_gray);
			home_vp_yuandian_ll.addView(vpcircle);

			vpCircleList.add(vpcircle);
		}

		return vpCircleList;
	}
	
	private class OnPageChangeListenerClass implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int arg0) {

		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		@Override
		public void onPageSelected(int position) {
			vpCircleList.get(previousItem).setBackgroundResource(
					R.drawable.shape_banner_gray);
			vpCircleList.get(position).setBackgroundResource(
					R.drawable.shape_banner_red);
			previousItem = position;

		}
	}
	
	private int previousItem = 0; // 轮播图上一个位置
	
	
	
	
}
