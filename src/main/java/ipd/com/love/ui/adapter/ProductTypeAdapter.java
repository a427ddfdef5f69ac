/*
 * Shows one item_type row per string in screenArray, with the string as the row's name.
 */
package ipd.com.love.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import ipd.com.love.R;

/**
 *类型适配器 
 */
public class ProductTypeAdapter extends BaseAdapter {

	/**
	 * getCount reads this array's length on each call, so a replaced array takes effect on the
	 * next layout pass.
	 */
	public String[] screenArray;
	private Context context;

	public ProductTypeAdapter(Context context, String[] screenArray) {
		this.context = context;
		this.screenArray = screenArray;

	}

	@Override
	public int getCount() {

		return screenArray.length;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0.
		return 0;
	}

	@SuppressLint("ViewHolder")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// A new row is inflated on every call and convertView is not reused, which the ViewHolder
		// lint suppression above allows.
		View view = View.inflate(context, R.layout.item_type, null);

		TextView tv_name = (TextView) view.findViewById(R.id.tv_name);

		tv_name.setText(screenArray[position]);

		return view;
	}

}
