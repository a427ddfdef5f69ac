/*
 * One-line name list: the row count follows mList, and each row shows mList.get(position) in
 * province_tv from item_province. A recycled row is rebound through the holder stored in its tag,
 * so its text matches the current position. getItem returns null and ids equal positions.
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
 * ClassName ProvinceAdapter
 * Function: 类型列表，每行一个名称（province_tv）
 */
public class ProvinceAdapter extends BaseAdapter {
	private List<String> mList;
	private Context context;
	public ProvinceAdapter(Context context, List<String> list) {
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
			convertView = View.inflate(context, R.layout.item_province, null);
			hodler.province_tv = (TextView) convertView.findViewById(R.id.province_tv);
			convertView.setTag(hodler);
		} else {
			hodler = (ViewHodler) convertView.getTag();
		}
		// The text is set on every call, not only after inflation, so a reused row never shows the
		// previous name.
		hodler.province_tv.setText(mList.get(position));
		return convertView;
	}

	private class ViewHodler {
		private TextView province_tv;
	}
}
