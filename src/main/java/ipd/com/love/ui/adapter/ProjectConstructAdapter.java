/*
 * Binds a list of ProjectCheckBean items to item_project_lv rows that show a name and a CheckBox.
 * The type string passed at construction picks one row background for the whole list, and each
 * row's checkbox reflects the bean's getType() value.
 */
package ipd.com.love.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ipd.com.love.R;
import ipd.com.love.bean.ProjectCheckBean;

import java.util.List;

public class ProjectConstructAdapter extends BaseAdapter {
	Context context ;
	List<ProjectCheckBean> list;
	/**
	 * "0" gives every row the project_bg colour. Any other value, null included, gives white,
	 * because equals is called on the literal.
	 */
	String type;
	public ProjectConstructAdapter(Context context,List<ProjectCheckBean> list,String type) {
		super();
		this.context = context;
		this.list = list;
		this.type=type;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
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
			convertView = View.inflate(context, R.layout.item_project_lv, null);
			hodler.name=(TextView) convertView.findViewById(R.id.name);
			hodler.checkBox = (CheckBox) convertView.findViewById(R.id.check);
			hodler.rLayout = (RelativeLayout) convertView.findViewById(R.id.relativeLayout);
			convertView.setTag(hodler);
		}else{
			hodler=(ViewHodler) convertView.getTag();
		}
		// State and visibility are set in both branches on every call because a recycled row may
		// still carry another item's checkbox and visibility.
		hodler.checkBox.setChecked(list.get(position).getType());
		if ("0".equals(type)) {
			hodler.rLayout.setBackgroundColor(context.getResources().getColor(R.color.project_bg));
		}else{
			hodler.rLayout.setBackgroundColor(context.getResources().getColor(R.color.white));
		}
		// An item named "不限" shows no checkbox, so it never appears checked.
		if ("不限".equals(list.get(position).getName())) {
			hodler.checkBox.setVisibility(View.GONE);
		}else{
			hodler.checkBox.setVisibility(View.VISIBLE);
		}
		hodler.name.setText(list.get(position).getName());
		return convertView;
	}
	private class ViewHodler{
		private CheckBox checkBox;
		private TextView name;
		private RelativeLayout rLayout;
	}
}
