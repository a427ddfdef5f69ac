/*
 * Backs the left-hand region list of the filter screen. Each row shows a CityBean's name; the row
 * at selectedPosition gets a project_bg background and base_color text, and every other row gets
 * white and screnn_text_color. The page picks a row with setSelectedPosition and must then refresh
 * the list, because the adapter reads that index only while getView draws a row.
 */
package ipd.com.love.address;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import ipd.com.love.R;
import ipd.com.love.bean.CityBean;

import java.util.List;

/**
 * ClassName ScreenCityAdapter
 * Function: 筛选左侧的省（或市、区）列表，选中的一行用project_bg高亮，其余白色
 */
public class ScreenCityAdapter extends BaseAdapter {
	private List<CityBean> mList;
	private Context context;
	/**
	 * -1 matches no position, so no row is highlighted until a selection is set.
	 */
	private int selectedPosition = -1;

	public ScreenCityAdapter(Context context, List<CityBean> list) {
		this.context = context;
		this.mList = list;
	}

	public void setSelectedPosition(int position) {
		selectedPosition = position;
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
			convertView = View.inflate(context, R.layout.item_screen, null);
			hodler.colorlayout = (LinearLayout) convertView.findViewById(R.id.colorlayout);
			hodler.textview = (TextView) convertView.findViewById(R.id.textview);
			convertView.setTag(hodler);
		} else {
			hodler = (ViewHodler) convertView.getTag();
		}
		hodler.textview.setText(mList.get(position).name);
		// Both colours are set on every call, so a recycled row that was highlighted turns white
		// again when it shows another position.
		boolean selected = position == selectedPosition;
		hodler.colorlayout.setBackgroundColor(context.getResources().getColor(selected ? R.color.project_bg : R.color.white));
		hodler.textview.setTextColor(context.getResources().getColor(selected ? R.color.base_color : R.color.screnn_text_color));
		return convertView;
	}

	private class ViewHodler {
		private LinearLayout colorlayout;
		private TextView textview;
	}
}
