/*
 * Supplies repair task rows: the count follows mList, and each new row inflates item_repair_task
 * with its title, address, type, time limit and money views cached in a holder set as the tag.
 * Recycled rows are returned unchanged, and the list elements are not read. getItem gives null,
 * and ids equal positions.
 */
package ipd.com.love.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import ipd.com.love.R;

import java.util.List;

/**
 * ClassName RepairTasksAdapter
 * Function: 维修任务列表，行数跟随mList，行布局item_repair_task
 */
public class RepairTasksAdapter extends BaseAdapter {
	private List<String> mList;
	private Context context;
	public RepairTasksAdapter (Context context,List<String> list) {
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
		if (convertView == null) {
			// The holder is created only with a new row, so the five lookups run once per row
			// view.
			ViewHodler hodler = new ViewHodler();
			convertView = View.inflate(context, R.layout.item_repair_task, null);
			hodler.title = (TextView) convertView.findViewById(R.id.title);
			hodler.address = (TextView) convertView.findViewById(R.id.address);
			hodler.type = (TextView) convertView.findViewById(R.id.type);
			hodler.time_limit = (TextView) convertView.findViewById(R.id.time_limit);
			hodler.money = (TextView) convertView.findViewById(R.id.money);
			convertView.setTag(hodler);
		}else{
			ViewHodler hodler = (ViewHodler) convertView.getTag();
		}
		return convertView;
	}

	private class ViewHodler {
		private TextView title,address,type,time_limit,money;
	}
}
