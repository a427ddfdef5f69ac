/*
 * Supplies rows from item_person_lv, one per string in the list. A row is inflated only when no
 * recycled view is offered, and its five text views are cached in a ViewHodler set as the tag.
 * Recycled rows come back unchanged, and no list data is written into them.
 */
package ipd.com.love.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import ipd.com.love.R;

import java.util.List;

public class PersonProjectAdapter extends BaseAdapter {
	private Context context;
	private List<String> mList;
	
	public PersonProjectAdapter(Context context, List<String> mList) {
		super();
		this.context = context;
		this.mList = mList;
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
		if (convertView==null) {
			ViewHodler hodler = new ViewHodler();
			convertView = View.inflate(context, R.layout.item_person_lv, null);
			
			hodler.person_name = (TextView) convertView.findViewById(R.id.person_name);
			// gold is bound to the view with id tv1, so changes to tv1 in the layout affect this
			// field.
			hodler.gold = (TextView) convertView.findViewById(R.id.tv1);
			hodler.serve_address = (TextView) convertView.findViewById(R.id.serve_address);
			hodler.speciality = (TextView) convertView.findViewById(R.id.speciality);
			hodler.work_year = (TextView) convertView.findViewById(R.id.work_year);
			convertView.setTag(hodler);
		}else{
			ViewHodler hodler = (ViewHodler) convertView.getTag();
		}
		return convertView;
	}
	private class ViewHodler {
		private TextView person_name;
		private TextView gold;
		private TextView serve_address;
		private TextView speciality;
		private TextView work_year;
	}
}
