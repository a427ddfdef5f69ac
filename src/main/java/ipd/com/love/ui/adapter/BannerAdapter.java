/*
 * Pages through a list of drawable resource ids. Each page gets a new ImageView with the drawable
 * as its background; it is added to the pager when the page is created and removed when the pager
 * drops it.
 */
package ipd.com.love.ui.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * ClassName BannerAdapter
 * Function: 详情页轮播图，每页一张图片
 */
public class BannerAdapter extends PagerAdapter {
	private Context context;
	private ArrayList<Integer> drawableIds;

	public BannerAdapter(Context context, ArrayList<Integer> drawableIds) {
		this.context = context;
		this.drawableIds = drawableIds;
	}

	@Override
	public int getCount() {
		return drawableIds.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the ImageView itself as the page key, so a page matches only its
		// own view.
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ImageView image = new ImageView(context);
		image.setBackgroundResource(drawableIds.get(position));
		container.addView(image);
		return image;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
