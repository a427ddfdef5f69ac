/*
 * Backs the right-hand sub-type checklist: each row shows a string and a CheckBox. The ticked
 * state is kept inside this adapter, keyed by row position, not in the data list. getView clears
 * the old listener, sets the box from the stored state, then attaches a listener for the current
 * position.
 */
package ipd.com.love.address;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import ipd.com.love.R;

import java.util.List;

/**
 * ClassName ScreenTypeSubAdapter
 * Function: 筛选右侧的子类型列表，名字和勾选框cb_subaddress。勾选框自己不接点击，页面在行点击里
 * 切换它；本适配器记下每行的勾选，行被复用时勾选不会错位，换新适配器时清空
 */
public class ScreenTypeSubAdapter extends BaseAdapter {
	private List<String> mList;
	private Context context;
	/**
	 * Keyed by position, and get returns false for any key never stored, so every row starts
	 * unchecked; for example, after ticking rows 0 and 3 only those two keys hold true. The state
	 * belongs to this adapter instance and this list order.
	 */
	private SparseBooleanArray checked = new SparseBooleanArray();

	public ScreenTypeSubAdapter(Context context, List<String> list) {
		this.context = context;
		this.mList = list;
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHodler hodler;
		if (convertView == null) {
			hodler = new ViewHodler();
			convertView = View.inflate(context, R.layout.item_screen_sub, null);
			hodler.textview = (TextView) convertView.findViewById(R.id.textview);
			hodler.cb_subaddress = (CheckBox) convertView.findViewById(R.id.cb_subaddress);
			convertView.setTag(hodler);
		} else {
			hodler = (ViewHodler) convertView.getTag();
		}
		hodler.textview.setText(mList.get(position));
		// A reused row still has the listener for its previous position; clearing it first stops
		// setChecked from overwriting that position's stored state.
		hodler.cb_subaddress.setOnCheckedChangeListener(null);
		hodler.cb_subaddress.setChecked(checked.get(position));
		hodler.cb_subaddress.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// position is final and captured per bind, so each toggle is stored under the row
				// currently shown.
				checked.put(position, isChecked);
			}
		});
		return convertView;
	}

	private class ViewHodler {
		private TextView textview;
		private CheckBox cb_subaddress;
	}
}
