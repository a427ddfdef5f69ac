/*
 * Supplies information rows for the collect and publish lists. The count follows mList, and each
 * new row inflates item_infromation3 with its title, content and time views cached in a holder set
 * as the tag. Recycled rows are returned unchanged, and the list elements are not read.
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
 * ClassName InfromationAdapter3
 * Function: 资讯列表的行（收藏、发布共用）
 */
public class InfromationAdapter3 extends BaseAdapter {
	private List<String> mList;
	private Context context;
	public InfromationAdapter3 (Context context,List<String> list) {
		this.context = context;
		this.mList = list;
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		// Null for every position; ids equal positions.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Inflation and view lookup happen once per row view; later binds reuse it as is.
		if (convertView == null) {
			ViewHodler hodler = new ViewHodler();
			convertView = View.inflate(context, R.layout.item_infromation3, null);
			hodler.tv_infrom_title = (TextView) convertView.findViewById(R.id.tv_infrom_title);
			hodler.tv_infrom_content = (TextView) convertView.findViewById(R.id.tv_infrom_content);
			hodler.tv_infrom_time = (TextView) convertView.findViewById(R.id.tv_infrom_time);
			convertView.setTag(hodler);
		}
		return convertView;
	}

	private class ViewHodler {
		private TextView tv_infrom_title,tv_infrom_content,tv_infrom_time;
	}
}
