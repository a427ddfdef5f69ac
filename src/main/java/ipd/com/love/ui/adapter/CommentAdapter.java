/*
 * Supplies comment rows: the count follows mList, and each new row inflates item_comment and
 * caches its name, content and time views in a holder kept as the tag. Recycled rows come back
 * unchanged, and the list elements are not read.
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
 * ClassName CommentAdapter
 * Function: 评论列表的行
 */
public class CommentAdapter extends BaseAdapter {
	private List<String> mList;
	private Context context;
	public CommentAdapter (Context context,List<String> list) {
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
		// Only a null convertView is inflated; a recycled one is returned without changes.
		if (convertView == null) {
			ViewHodler hodler = new ViewHodler();
			convertView = View.inflate(context, R.layout.item_comment, null);
			hodler.tv_comment_name = (TextView) convertView.findViewById(R.id.tv_comment_name);
			hodler.tv_comment_content = (TextView) convertView.findViewById(R.id.tv_comment_content);
			hodler.tv_comment_time = (TextView) convertView.findViewById(R.id.tv_comment_time);
			convertView.setTag(hodler);
		}
		return convertView;
	}

	private class ViewHodler {
		private TextView tv_comment_name,tv_comment_content,tv_comment_time;
	}
}
