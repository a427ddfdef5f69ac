/*
 * Supplies list rows from item_collect_person, one per string in the given list. getView inflates
 * a row only when no recycled view is offered, and it caches the row's image and five text views
 * in a ViewHodler tag. Recycled rows are returned as they are, and no list data is written into
 * any row.
 */
package ipd.com.love.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import ipd.com.love.R;

import java.util.List;

public class CollectPersonAdapter extends BaseAdapter {
	private List<String> mList;
	private Context context;
	public CollectPersonAdapter (Context context,List<String> list) {
		this.context = context;
		this.mList = list;
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Inflation and the findViewById lookups happen once per row view; the holder stored by
		// setTag lets code reach those views later without looking them up again.
		if (convertView == null) {
			ViewHodler hodler = new ViewHodler();
			convertView = View.inflate(context, R.layout.item_collect_person, null);
			hodler.head_image = (ImageView) convertView.findViewById(R.id.head_image);
			hodler.name = (TextView) convertView.findViewById(R.id.name);
			hodler.label = (TextView) convertView.findViewById(R.id.label);
			hodler.address = (TextView) convertView.findViewById(R.id.address);
			hodler.technical_expertise = (TextView) convertView.findViewById(R.id.technical_expertise);
			hodler.working_years = (TextView) convertView.findViewById(R.id.working_years);
			convertView.setTag(hodler);
		}else{
			ViewHodler hodler = (ViewHodler) convertView.getTag();
		}
		return convertView;
	}

	private class ViewHodler {
		private ImageView head_image;
		private TextView name,label,address,technical_expertise,working_years;
	}
}
