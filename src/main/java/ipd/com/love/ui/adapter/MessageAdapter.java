/*
 * Supplies message rows: the count follows mList, and each new row inflates item_message with its
 * title, content and time views cached in a holder stored as the tag. Recycled rows come back as
 * they are, and the list elements are not read here.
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
 * ClassName MessageAdapter
 * Function: 我的消息列表的行
 */
public class MessageAdapter extends BaseAdapter {
	private List<String> mList;
	private Context context;
	public MessageAdapter (Context context,List<String> list) {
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
		// Only a null convertView is inflated.
		if (convertView == null) {
			ViewHodler hodler = new ViewHodler();
			convertView = View.inflate(context, R.layout.item_message, null);
			hodler.tv_message_title = (TextView) convertView.findViewById(R.id.tv_message_title);
			hodler.tv_message_content = (TextView) convertView.findViewById(R.id.tv_message_content);
			hodler.tv_message_time = (TextView) convertView.findViewById(R.id.tv_message_time);
			convertView.setTag(hodler);
		}
		return convertView;
	}

	private class ViewHodler {
		private TextView tv_message_title,tv_message_content,tv_message_time;
	}
}
