/*
 * Supplies product rows to a list. The row count follows mList, and each new row is inflated from
 * item_collect_product with its four text views cached in a holder stored as the view tag.
 * Recycled rows are returned unchanged, and the list elements themselves are not read here.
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
 * ClassName CollectProductAdapter
 * Function: 产品列表的行（收藏、发布、查询共用）
 */
public class CollectProductAdapter extends BaseAdapter {
	private List<String> mList;
	private Context context;
	public CollectProductAdapter (Context context,List<String> list) {
		this.context = context;
		this.mList = list;
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		// Gives null for every position; getItemId below uses the position itself as the id.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Inflation happens only for a null convertView; the holder goes into the tag so the text
		// views need not be found again.
		if (convertView == null) {
			ViewHodler hodler = new ViewHodler();
			convertView = View.inflate(context, R.layout.item_collect_product, null);
			hodler.tv_product_name = (TextView) convertView.findViewById(R.id.tv_product_name);
			hodler.tv_product_nature = (TextView) convertView.findViewById(R.id.tv_product_nature);
			hodler.tv_product_price = (TextView) convertView.findViewById(R.id.tv_product_price);
			hodler.tv_product_address = (TextView) convertView.findViewById(R.id.tv_product_address);
			convertView.setTag(hodler);
		}
		return convertView;
	}

	private class ViewHodler {
		private TextView tv_product_name,tv_product_nature,tv_product_price,tv_product_address;
	}
}
