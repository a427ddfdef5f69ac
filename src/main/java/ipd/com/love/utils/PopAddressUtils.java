/*
 * Shows a province/city picker in a popup under an anchor view. The left list comes from
 * CityDao.getProvince. Tapping a province loads its cities and ticks those already chosen. Tapping
 * a city toggles its checkbox and adds or removes it in the static subCity map, capped at 20
 * entries. Because the selection and cityName are static, picks carry over from one opening of the
 * popup to the next. On dismiss, the arrow icon, text colour and gray overlay are reset.
 */
package ipd.com.love.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import ipd.com.love.R;
import ipd.com.love.address.ScreenCityAdapter;
import ipd.com.love.address.ScreenCitySubAdapter;
import ipd.com.love.bean.CityBean;
import ipd.com.love.dao.CityDao;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class PopAddressUtils {

	private static ScreenCityAdapter mScreenCityAdapter;
	private static ScreenCitySubAdapter screenCitySubAdapter;
	private static List<CityBean> subCitys;
	/**
	 * Key is the city id and value is text like "A-B," for province A and city B; static, so it
	 * outlives each popup.
	 */
	private static Map<String, String> subCity = new HashMap<String, String>();
	private static ArrayList<String> listId;
	/**
	 * Prefix used for cities picked before any province is tapped, as the first list shown is
	 * loaded with id "-2" and does not set this.
	 */
	static String cityName = "不限";


	/** 创建popwindow */
	public static void showPopProjectAddress(final Context context,
			View view_bottom, final View gray_bg, final TextView text) {
		View contentView = LayoutInflater.from(context).inflate(
				R.layout.pop_project_address, null);

		final PopupWindow popupWindow = new PopupWindow(contentView,
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT, true);
		// Fixed height of 980 pixels whatever the content size.
		popupWindow.setHeight(980);
		// Returning false leaves every touch to the popup's normal handling.
		popupWindow.setTouchInterceptor(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				return false;
			}
		});
		popupWindow.setBackgroundDrawable(context.getResources().getDrawable(
				R.color.white));
		popupWindow.showAsDropDown(view_bottom);
		popupWindow.setTouchable(true);

		ListView listView = (ListView) contentView.findViewById(R.id.listView);
		final ListView listView1 = (ListView) contentView
				.findViewById(R.id.subListView);
		listView1.setBackgroundColor(contentView.getResources().getColor(
				R.color.select_gray));

		final CityDao cityDao = new CityDao(context);
		final List<CityBean> citys = cityDao.getProvince();
		mScreenCityAdapter = new ScreenCityAdapter(context, citys);
		listView.setAdapter(mScreenCityAdapter);
		// 省级地址选择初始化
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position,
					long arg3) {
				// Set before the city list loads so later city taps store this province's name in
				// their value.
				cityName = citys.get(position).name;
				mScreenCityAdapter.setSelectedPosition(position);
				mScreenCityAdapter.notifyDataSetChanged();
				subCitys = cityDao.getCity(citys.get(position).id);
				// Ticks each loaded city whose id is already a key in subCity, so reopening a
				// province shows earlier picks; the cost is map size times city count.
				Iterator<Map.Entry<String, String>> iter = subCity.entrySet()
						.iterator();
				while (iter.hasNext()) {
					Map.Entry<String, String> entry = iter.next();
					String key = entry.getKey();
					for (int i = 0; i < subCitys.size(); i++) {
						if (key.equals(subCitys.get(i).id)) {
							subCitys.get(i).isCheck = true;
						}
					}
				}
				// A fresh adapter is built for each province tap.
				screenCitySubAdapter = new ScreenCitySubAdapter(context,
						subCitys);
				listView1.setAdapter(screenCitySubAdapter);
			}
		});

		// Highlights the first province to go with the initial city list loaded on the next lines.
		mScreenCityAdapter.setSelectedPosition(0);
		mScreenCityAdapter.notifyDataSetInvalidated();
		subCitys = cityDao.getCity("-2");

		
		Iterator<Map.Entry<String, String>> iter = subCity.entrySet().iterator();
		while (iter.hasNext()) {
			Map.Entry<String, String> entry = iter.next();
			String key = entry.getKey();
			for (int i = 0; i < subCitys.size(); i++) {
				if (key.equals(subCitys.get(i).id)) {
					subCitys.get(i).isCheck = true;
				}
			}
		}
		screenCitySubAdapter = new ScreenCitySubAdapter(context, subCitys);
		listView1.setAdapter(screenCitySubAdapter);
		listView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View view, int position,
					long arg3) {
				CheckBox cb = (CheckBox) view.findViewById(R.id.cb_subaddress);
					// At 20 picks, tapping an unchecked city only shows a toast; tapping a checked
					// one still removes it, leaving 19.
					if (!cb.isChecked() && subCity.size() == 20) {
						Toast.makeText(context, "最多选择20个", Toast.LENGTH_SHORT)
								.show();
					} else if (!cb.isChecked()) {
						// Only the visible checkbox and the map change; the city's isCheck stays
						// as loaded.
						subCity.put(subCitys.get(position).id, cityName + "-"
								+ subCitys.get(position).name + ",");
						cb.setChecked(true);
					} else {
						subCity.remove(subCitys.get(position).id);
						cb.setChecked(false);
					}

			}
		});

		// 箭头方向改变
		final Drawable drawable = context.getResources().getDrawable(
				R.drawable.arrowdown);
		popupWindow.showAsDropDown(contentView);
		popupWindow.isOutsideTouchable();
		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				// With a null gray_bg, nothing is restored on dismiss.
				if (gray_bg != null) {
					// Bounds must be set before setCompoundDrawables; left -15 and right width-30
					// make the arrow width-15 pixels wide and height-10 tall.
					drawable.setBounds(-15, 0,
							drawable.getMinimumWidth() - 30,
							drawable.getMinimumHeight() - 10);
					gray_bg.setVisibility(View.GONE);
					text.setTextColor(context.getResources().getColor(R.color.details_text_color));
					text.setCompoundDrawables(null, null, drawable, null);
				}
			}
		});
	}
}
