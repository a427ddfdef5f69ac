/*
 * Supplies rows from item_collect_project, one per string in the list. A row is inflated only when
 * the ListView offers no view to recycle, and its eleven text views are cached in a ViewHodler
 * stored as the tag. Recycled rows are returned unchanged and no list data is bound, so each row
 * shows the layout's own content.
 */
package ipd.com.love.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import ipd.com.love.R;

import java.util.List;

public class CollectProjectAdapter extends BaseAdapter {
	private List<String> mList;
	private Context context;
	public CollectProjectAdapter (Context context,List<String> list) {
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
		// Each holder is attached to the one view it was built for through setTag, so getTag on a
		// recycled view returns that same holder.
		if (convertView == null) {
			ViewHodler hodler = new ViewHodler();
			convertView = View.inflate(context, R.layout.item_collect_project, null);
			hodler.title = (TextView) convertView.findViewById(R.id.title);
			hodler.promoter = (TextView) convertView.findViewById(R.id.promoter);
			hodler.address = (TextView) convertView.findViewById(R.id.address);
			hodler.type = (TextView) convertView.findViewById(R.id.type);
			hodler.project_start = (TextView) convertView.findViewById(R.id.project_start);
			hodler.time_limit = (TextView) convertView.findViewById(R.id.time_limit);
			hodler.infrom_time = (TextView) convertView.findViewById(R.id.infrom_time);
			hodler.status = (TextView) convertView.findViewById(R.id.status);
			hodler.textview5 = (TextView) convertView.findViewById(R.id.textView5);
			hodler.textview7 = (TextView) convertView.findViewById(R.id.textView7);
			hodler.label = (TextView) convertView.findViewById(R.id.label);
			convertView.setTag(hodler);
		}else{
			ViewHodler hodler = (ViewHodler) convertView.getTag();
		}
		return convertView;
	}

	private class ViewHodler {
		private TextView title,promoter,address,type,project_start,time_limit,infrom_time,status,textview5,textview7,label;
	}
}
