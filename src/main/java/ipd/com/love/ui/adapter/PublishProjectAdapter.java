/*
 * Supplies rows for a published-project list with the item_collect_project layout, one per string
 * in the list. The holder is built once per inflated row and read back from the tag on recycled
 * rows. On every call the status, label and two numbered text views are hidden, and no list data
 * is bound to the remaining views.
 */
package ipd.com.love.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import ipd.com.love.R;

import java.util.List;

public class PublishProjectAdapter extends BaseAdapter {
	private List<String> mList;
	private Context context;
	public PublishProjectAdapter (Context context,List<String> list) {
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
		// The row position serves as the item id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHodler hodler;
		if (convertView == null) {
			hodler = new ViewHodler();
			convertView = View.inflate(context, R.layout.item_collect_project, null);
			hodler.title = (TextView) convertView.findViewById(R.id.title);
			hodler.promoter = (TextView) convertView.findViewById(R.id.promoter);
			hodler.address = (TextView) convertView.findViewById(R.id.address);
			hodler.type = (TextView) convertView.findViewById(R.id.type);
			hodler.project_start = (TextView) convertView.findViewById(R.id.project_start);
			hodler.time_limit = (TextView) convertView.findViewById(R.id.time_limit);
			hodler.infrom_time = (TextView) convertView.findViewById(R.id.infrom_time);
			hodler.status = (TextView) convertView.findViewById(R.id.status);
			hodler.label = (TextView) convertView.findViewById(R.id.label);
			hodler.textView5 = (TextView) convertView.findViewById(R.id.textView5);
			hodler.textView7 = (TextView) convertView.findViewById(R.id.textView7);
			convertView.setTag(hodler);
		}else{
			hodler = (ViewHodler) convertView.getTag();
		}
		// GONE removes these views from the layout, so, unlike INVISIBLE, the row closes up around
		// them. This runs on every call so that recycled rows get the same look.
		hodler.status.setVisibility(View.GONE);
		hodler.label.setVisibility(View.GONE);
		hodler.textView5.setVisibility(View.GONE);
		hodler.textView7.setVisibility(View.GONE);
		return convertView;
	}

	private class ViewHodler {
		private TextView title,promoter,address,type,project_start,time_limit,infrom_time,status,label,textView5,textView7;
	}
}
