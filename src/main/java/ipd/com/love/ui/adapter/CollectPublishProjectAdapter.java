/*
 * Supplies rows for a published-project list using the same item_collect_project layout as the
 * collected-project list. The holder is created for a new row or read back from a recycled one.
 * Then each row, new or recycled, gets its status text set to "新项目" and three views hidden; no
 * per-item data from the list is bound.
 */
package ipd.com.love.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import ipd.com.love.R;

import java.util.List;

public class CollectPublishProjectAdapter extends BaseAdapter {
	private List<String> mList;
	private Context context;
	public CollectPublishProjectAdapter (Context context,List<String> list) {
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
			hodler.textview5 = (TextView) convertView.findViewById(R.id.textView5);
			hodler.textview7 = (TextView) convertView.findViewById(R.id.textView7);
			hodler.label = (TextView) convertView.findViewById(R.id.label);
			convertView.setTag(hodler);
		}else{
			hodler = (ViewHodler) convertView.getTag();
		}
		// These settings run on each call rather than only at inflation, so they apply whatever a
		// recycled view showed before.
		hodler.status.setText("新项目");
		// INVISIBLE keeps the hidden views' space in the layout, unlike GONE, so the row height
		// stays as the layout defines it.
		hodler.textview5.setVisibility(View.INVISIBLE);
		hodler.textview7.setVisibility(View.INVISIBLE);
		hodler.label.setVisibility(View.INVISIBLE);
		return convertView;
	}

	private class ViewHodler {
		private TextView title,promoter,address,type,project_start,time_limit,infrom_time,status,textview5,textview7,label;
	}
}
