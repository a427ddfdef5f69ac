/*
 * Shows a fixed list of prebuilt views as pager pages, where page i is views.get(i).
 */
package ipd.com.love.ui.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * ClassName InfromViewPagerAdapter
 * Function: 收藏、发布页面的ViewPager，每页一个列表页面
 */
public class InfromViewPagerAdapter extends PagerAdapter {
	private ArrayList<View> views;

	public InfromViewPagerAdapter(ArrayList<View> views) {
		this.views = views;
	}

	@Override
	public int getCount() {
		return views.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// The same View object is reused each time its page is created. This works only because
		// destroyItem removes it first, since a view that still has a parent cannot be added
		// again.
		container.addView(views.get(position));
		return views.get(position);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
