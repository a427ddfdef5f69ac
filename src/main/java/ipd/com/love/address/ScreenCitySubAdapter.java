/*
 * Backs the right-hand city checklist: each row shows a CityBean name and a CheckBox whose state
 * is stored in that bean's isCheck. The selection therefore lives in the list the page owns and
 * survives scrolling. getView binds a row in three steps: it detaches the old listener, sets the
 * box from isCheck, then attaches a listener tied to this row's bean.
 */
package ipd.com.love.address;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import ipd.com.love.R;
import ipd.com.love.bean.CityBean;

import java.util.List;

/**
 * ClassName ScreenCitySubAdapter
 * Function: 筛选右侧的城市列表，名字和勾选框cb_subaddress（按CityBean.isCheck勾选）。
 * 勾选框自己不接点击，页面在行点击里切换它；切换写回isCheck，行被复用时勾选不会错位
 */
public class ScreenCitySubAdapter extends BaseAdapter {
	private List<CityBean> mList;
	private Context context;

	public ScreenCitySubAdapter(Context context, List<CityBean> list) {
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
	public View getView(int position, View convertView, ViewGroup parent) {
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
		final CityBean city = mList.get(position);
		hodler.textview.setText(city.name);
		// A recycled row still carries the listener for the bean it showed before; without
		// clearing it, setChecked below would write this row's state into that earlier bean.
		hodler.cb_subaddress.setOnCheckedChangeListener(null);
		hodler.cb_subaddress.setChecked(city.isCheck);
		hodler.cb_subaddress.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// city is the final bean for this position, so a toggle from the row click updates
				// the right entry.
				city.isCheck = isChecked;
			}
		});
		return convertView;
	}

	private class ViewHodler {
		private TextView textview;
		private CheckBox cb_subaddress;
	}
}
