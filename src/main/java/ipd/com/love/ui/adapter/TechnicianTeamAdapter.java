/*
 * Supplies technician team rows: the count follows mList, and each new row inflates
 * item_technician_team with its name, address, team type and team number views cached in a holder
 * set as the tag. Recycled rows come back unchanged, and the list elements are not read. getItem
 * gives null, and ids equal positions.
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
 * ClassName TechnicianTeamAdapter
 * Function: 技工团队列表，行数跟随mList，行布局item_technician_team
 */
public class TechnicianTeamAdapter extends BaseAdapter {
	private List<String> mList;
	private Context context;
	public TechnicianTeamAdapter (Context context,List<String> list) {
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
			// The lookups run once per inflated row view, not on every bind.
			ViewHodler hodler = new ViewHodler();
			convertView = View.inflate(context, R.layout.item_technician_team, null);
			hodler.name = (TextView) convertView.findViewById(R.id.name);
			hodler.address = (TextView) convertView.findViewById(R.id.address);
			hodler.team_type = (TextView) convertView.findViewById(R.id.team_type);
			hodler.team_number = (TextView) convertView.findViewById(R.id.team_number);
			convertView.setTag(hodler);
		}else{
			ViewHodler hodler = (ViewHodler) convertView.getTag();
		}
		return convertView;
	}

	private class ViewHodler {
		private TextView name,address,team_type,team_number;
	}
}
