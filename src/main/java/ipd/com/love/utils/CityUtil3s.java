/*
 * Keeps the selection state of a bottom three-column region picker in one shared instance.
 * showSelectDialog loads the provinces, drops the first row, and selects the first province; each
 * selection then cascades, reloading the next column from CityDao by the chosen row's id and
 * selecting that column's first row. Because of this cascade, province, city and county always
 * index into the lists currently shown, which the commit button reads.
 */
package ipd.com.love.utils;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;

import ipd.com.love.R;
import ipd.com.love.address.ScreenCityAdapter;
import ipd.com.love.bean.CityBean;
import ipd.com.love.dao.CityDao;

import java.util.List;

/**
 * ClassName CityUtil3s
 * Function: 省、市、区三列选择对话框（数据来自CityDao，不含"不限"）。换省重载市，换市重载区，
 * 确定把三列选中的一项交给onFinish并关闭。一次只开一个对话框，选择状态放在单例里
 */
public class CityUtil3s {
	/**
	 * Created lazily on first use; every call to showSelectDialog overwrites its fields.
	 */
	private static CityUtil3s instance;

	public interface onSelectCityFinishListener {
		void onFinish(CityBean province, CityBean city, CityBean county);
	}

	private Activity activity;
	private CityDao cityDao;
	private ListView lv_city, lv_county;
	private List<CityBean> provinces, citys, countys;
	private ScreenCityAdapter provinceAdapter, cityAdapter, countyAdapter;
	/**
	 * Indexes into provinces, citys and countys; set only by the select methods, so each one is
	 * reset to 0 whenever the column above it changes.
	 */
	private int province, city, county;

	public static CityUtil3s getInstance() {
		if (instance == null) {
			instance = new CityUtil3s();
		}
		return instance;
	}

	public void showSelectDialog(Activity activity, final onSelectCityFinishListener listener) {
		this.activity = activity;
		final Dialog dialog = new Dialog(activity);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		View view = View.inflate(activity, R.layout.city_choose_dialog, null);
		dialog.setContentView(view);
		ListView lv_province = (ListView) view.findViewById(R.id.lv_province);
		lv_city = (ListView) view.findViewById(R.id.lv_city);
		lv_county = (ListView) view.findViewById(R.id.lv_county);

		cityDao = new CityDao(activity);
		// Loads the province rows, which CityDaoTest checks: 35 rows, the first with id "-2".
		provinces = cityDao.getProvince();
		// 第一行是"不限"，这里只选真实的省
		provinces.remove(0);
		provinceAdapter = new ScreenCityAdapter(activity, provinces);
		lv_province.setAdapter(provinceAdapter);
		// Fills all three columns before the dialog is shown; this needs at least one city under
		// the first province and one county under that city.
		selectProvince(0);

		lv_province.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				selectProvince(position);
			}
		});
		lv_city.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				selectCity(position);
			}
		});
		lv_county.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				selectCounty(position);
			}
		});
		view.findViewById(R.id.tv_commit).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				// The dialog is dismissed before the callback runs; the three beans are read from
				// the current lists, so they always belong together.
				listener.onFinish(provinces.get(province), citys.get(city), countys.get(county));
			}
		});
		view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		Window window = dialog.getWindow();
		window.setGravity(Gravity.BOTTOM);
		dialog.show();
		// The full-width, wrap-height layout is applied after show(), once the window is on
		// screen, and pinned to the bottom edge by the gravity above.
		window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
	}

	/** 选中省，重载它的市，默认选第一个市 */
	private void selectProvince(int position) {
		province = position;
		provinceAdapter.setSelectedPosition(position);
		provinceAdapter.notifyDataSetChanged();
		// Cities are fetched by the parent id of the chosen province; a new adapter replaces the
		// old one instead of changing its data.
		citys = cityDao.getCity(provinces.get(position).id);
		cityAdapter = new ScreenCityAdapter(activity, citys);
		lv_city.setAdapter(cityAdapter);
		selectCity(0);
	}

	/** 选中市，重载它的区县，默认选第一个 */
	private void selectCity(int position) {
		city = position;
		cityAdapter.setSelectedPosition(position);
		cityAdapter.notifyDataSetChanged();
		// Counties use the same parent-id query with the chosen city's id, so the county list is
		// always the children of citys.get(city).
		countys = cityDao.getCity(citys.get(position).id);
		countyAdapter = new ScreenCityAdapter(activity, countys);
		lv_county.setAdapter(countyAdapter);
		// Ends the cascade: picking a province runs selectProvince, then selectCity(0), then
		// selectCounty(0).
		selectCounty(0);
	}

	private void selectCounty(int position) {
		county = position;
		countyAdapter.setSelectedPosition(position);
		countyAdapter.notifyDataSetChanged();
	}
}
