/*
 * Builds and shows drop-down PopupWindow filter panels: a two-level project-type picker, a
 * two-level province and city multi-picker capped at 20 picks, and several checkbox or radio
 * panels whose confirm button turns the ticked options into a digit string for a listener. Most
 * show methods follow one order: when a backdrop view is given, reveal it and give the anchor
 * label an up arrow and highlight colour, then inflate a layout, create and show the popup, and
 * register a dismiss listener that hides the backdrop and restores the down arrow and detail
 * colour. Static fields hold the latest popup and adapters, so each call replaces those of the
 * previous one, while the chosen-city map outlives every popup.
 */
package ipd.com.love.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import ipd.com.love.R;
import ipd.com.love.address.ScreenCityAdapter;
import ipd.com.love.address.ScreenCitySubAdapter;
import ipd.com.love.address.ScreenTypeAdapter;
import ipd.com.love.address.ScreenTypeSubAdapter;
import ipd.com.love.bean.CityBean;
import ipd.com.love.dao.CityDao;
import ipd.com.love.global.GlobalParams;
import ipd.com.love.view.MyListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * All members are static and share the fields below, so every method must run on the Android UI
 * thread, because each creates views and popups.
 */
public class TypeUtils {

	/**
	 * Type names copied from GlobalParams.PROJECT_TYPE; row i of mListSub holds the sub names for
	 * entry i here, so both lists keep the same length and index.
	 */
	private static List<String> mList;
	private static List<List<String>> mListSub;
	/**
	 * Latest popup from showType, selectAddress, intelligentScreen, intelligentScreen2 or the
	 * five-argument intelligentScreen3; click handlers read this field when clicked, so they act
	 * on whichever popup was created last.
	 */
	private static PopupWindow popupWindow;
	private static TextView phone_left;
	/**
	 * City rows in the address popup's right list; replaced on each province tap, and the
	 * right-list click handler indexes it by position, so it must match the data of
	 * mCitySubAdapter.
	 */
	private static List<CityBean> subCitys ;
	private static ScreenCityAdapter mCityAdapter;
	private static ScreenCitySubAdapter mCitySubAdapter;
	/**
	 * Prefix for stored city labels: the highlighted province, row 0 when a popup opens.
	 */
	private static String cityName = "不限";
	/**
	 * Called with the CityBean tapped in the address popup's city list, on every tap, before its
	 * check state changes.
	 */
	public static interface SelectFinishListener<T> {
		public void finish(CityBean city);
	};
	/**
	 * Receives the digit string built by intelligentScreen2 or the five-argument
	 * intelligentScreen3.
	 */
	public static interface onSelect<T>{
		public void finish(String selected);
	};
	/**
	 * Receives three digit strings, one per option group of intelligentScreen's panel; a group
	 * with nothing ticked gives an empty string.
	 */
	public static interface onIntelligentScreenListener<T>{
		public void finish(String type,String guarantee,String status);
	};

	/**
	 * Adapters of the type popup; selectCityDefult uses the left one, so it can only run after
	 * showType has assigned it.
	 */
	private static ScreenTypeAdapter mScreenCityAdapter;
	private static ScreenTypeSubAdapter screenCitySubAdapter;
	// Selected city ids mapped to their "province-city," labels
	private static Map<String, String> subCity =new HashMap<String, String>();
	private static ArrayList<String> listId;
	/**
	 * Shows the two-level type picker: the left list holds the type names, and tapping a row
	 * highlights it and puts that type's sub names in the right list, where taps only toggle a
	 * checkbox and report nothing. tv_bg and text are only touched together; when tv_bg is null,
	 * text is never used and may be null as well.
	 */
	public static void showType(final Window window, View parent, final Context context , final TextView tv_bg , final TextView text) {
		// Fresh lists on each call, so opening the popup again does not append a second copy of
		// the names.
		mList=new ArrayList<String>();
		mListSub= new ArrayList<List<String>>();
		// PROJECT_TYPE_SUB needs at least as many rows as PROJECT_TYPE; with 3 types, rows 0 to 2
		// are read, and a shorter table throws an index error here.
		for (int i = 0; i < GlobalParams.PROJECT_TYPE.length; i++) {
			mList.add(GlobalParams.PROJECT_TYPE[i]);
			ArrayList<String> arrayList = new ArrayList<String>();
			for (int j = 0; j < GlobalParams.PROJECT_TYPE_SUB[i].length; j++) {
				arrayList.add(GlobalParams.PROJECT_TYPE_SUB[i][j]);
			}
			mListSub.add(arrayList);
		}
		popupWindow = new PopupWindow(context);
		final View view = View.inflate(context, R.layout.layout_screen, null);
		final MyListView listView = (MyListView) view.findViewById(R.id.listView);
		final MyListView subListView = (MyListView) view.findViewById(R.id.subListView);
		popupWindow.setContentView(view);
		// setHeight takes pixels, so the popup is 980 px tall on every screen density.
		popupWindow.setHeight(980);
		popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		// A background drawable is what lets the focusable popup close on an outside tap or the
		// back key on older Android releases.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());

		popupWindow.setFocusable(true);
		Drawable drawable = context.getResources().getDrawable(R.drawable.arrowup);

		if(tv_bg != null){
			// setCompoundDrawables draws nothing without bounds. With a 40 by 20 icon, the bounds
			// are (-15, 0, 10, 10): the icon is drawn 25 px wide and 10 px tall, starting 15 px
			// left of its slot.
			drawable.setBounds(-15, 0, drawable.getMinimumWidth()-30,
					drawable.getMinimumHeight()-10);
			tv_bg.setVisibility(View.VISIBLE);
			text.setCompoundDrawables(null, null, drawable, null);
			text.setTextColor(context.getResources().getColor(R.color.base_color));
		}
		mScreenCityAdapter = new ScreenTypeAdapter(context,mList);
		listView.setAdapter(mScreenCityAdapter);
		listView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				mScreenCityAdapter.setSelectedPosition(position);
				mScreenCityAdapter.notifyDataSetChanged();
				// This local list shadows the static subCitys field, so the address popup's state
				// is left alone.
				List<String> subCitys = mListSub.get(position);

				// A new adapter per tap replaces the whole right list instead of updating the old
				// one.
				screenCitySubAdapter = new ScreenTypeSubAdapter(context, subCitys);
				subListView.setAdapter(screenCitySubAdapter);
			}
		});

		// Undoes the styling from the tv_bg block above; when tv_bg is null there is nothing to
		// undo.
		popupWindow.setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss() {
				if(tv_bg != null){
					Drawable drawable0 = context.getResources().getDrawable(R.drawable.arrowdown);
					drawable0.setBounds(-15, 0, drawable0.getMinimumWidth()-30,
							drawable0.getMinimumHeight()-10);
					tv_bg.setVisibility(View.GONE);
					text.setTextColor(context.getResources().getColor(R.color.details_text_color));
					text.setCompoundDrawables(null, null, drawable0, null);
				}
			}
		});

		popupWindow.showAsDropDown(parent);
		// Runs after both adapters exist and the popup is shown, and highlights row 0 whatever row
		// was chosen when the popup was last open.
		selectCityDefult(context,subListView,popupWindow, mListSub);

	}

	/**
	 * Selects row 0 and fills the right list with sub-list 0, so subCitys must not be empty; an
	 * empty PROJECT_TYPE throws at get(0). The click handler set here stays on the right list when
	 * the left handler swaps adapters, since ListView keeps its listener across setAdapter calls.
	 */
	private static void selectCityDefult(Context context, ListView subListView,PopupWindow popup, final List<List<String>> subCitys) {
		mScreenCityAdapter.setSelectedPosition(0);
		mScreenCityAdapter.notifyDataSetInvalidated();
		screenCitySubAdapter = new ScreenTypeSubAdapter(context, subCitys.get(0));
		subListView.setAdapter(screenCitySubAdapter);

		subListView.setOnItemClickListener(new OnItemClickListener(){

			@Override
			public void onItemClick(AdapterView<?> arg0, View view,
                                    int position, long arg3) {
				// The check state lives only in the row's CheckBox view: a checked box becomes
				// unchecked and an unchecked one checked.
				CheckBox cb = (CheckBox)view.findViewById(R.id.cb_subaddress);
				if(!cb.isChecked() ){
					cb.setChecked(true);

				}else {
					cb.setChecked(false);
				}
			}});


	}

	/**
	 * Shows the province list from CityDao.getProvince and, on a province tap, its cities from
	 * getCity. Tapped cities go into the static subCity map, which persists across calls, so
	 * reopening the popup shows earlier picks as checked. listener sees every city tap.
	 */
	public static void selectAddress(final Context context, View line0, final View gray_bg, final TextView tv_project_address, SelectFinishListener<CityBean> listener) {


		final Drawable drawable = context.getResources().getDrawable(R.drawable.arrowup);
		// With a null gray_bg, the arrow keeps its old look; the colour below is still applied.
		if (gray_bg != null) {
			drawable.setBounds(-15, 0, drawable.getMinimumWidth()-30,
					drawable.getMinimumHeight()-10);

			gray_bg.setVisibility(View.VISIBLE);
			tv_project_address.setCompoundDrawables(null, null, drawable, null);
			tv_project_address.setTextColor(context.getResources().getColor(R.color.base_color));
		}

		View contentView = LayoutInflater.from(context).inflate(R.layout.pop_project_address, null);

		if (gray_bg != null) {
			gray_bg.setVisibility(View.VISIBLE);
		}
		// Applied even when gray_bg is null, while the dismiss listener resets the colour only
		// when gray_bg is non-null.
		tv_project_address.setTextColor(context.getResources().getColor(R.color.base_color));
		// Focusable popup sized to its content; the height is then forced to 980 px.
		popupWindow = new PopupWindow(contentView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
		popupWindow.setHeight(980);
		// Both branches return false, so every touch goes on to the popup's normal handling.
		popupWindow.setTouchInterceptor(new OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				if (popupWindow != null) {
					return false;
				}
				return false;
			}
		});
		popupWindow.setBackgroundDrawable(context.getResources().getDrawable(R.color.white));
		// Shown before the lists are filled; adapters set afterwards still show, since a ListView
		// draws whatever adapter it holds.
		popupWindow.showAsDropDown(line0);
		popupWindow.setTouchable(true);
		ListView listView = (ListView) contentView.findViewById(R.id.listView);
		ListView listView1 = (ListView) contentView.findViewById(R.id.subListView);
		listView1.setBackgroundColor(context.getResources().getColor(R.color.select_gray));

			final CityDao cityDao =  new CityDao(context);
			// getProvince must return at least one row, because row 0's name is read below.
			final List<CityBean> citys = cityDao.getProvince();

		mCityAdapter = new ScreenCityAdapter(context, citys);
		listView.setAdapter(mCityAdapter);
		listView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Set before the cities load, so labels stored from the right list carry the
				// province tapped last.
				cityName = citys.get(position).name;
				mCityAdapter.setSelectedPosition(position);
				mCityAdapter.notifyDataSetChanged();
				 // Replaces the static list that the right-list click handler indexes, so later
				 // taps map to this province's cities.
				 subCitys = cityDao.getCity(citys.get(position).id);
				// Marks as checked each loaded city whose id is already in subCity, so picks from
				// other provinces or earlier opens show. Cost is map size times city count, e.g.
				// 20 picks and 30 cities give 600 comparisons.
				Iterator<Map.Entry<String, String>> iter = subCity.entrySet().iterator();
				while (iter.hasNext()){
					Map.Entry<String, String> entry = iter.next();
					String key = entry.getKey();
					for(int i=0 ;i< subCitys.size();i++){
						if(key.equals(subCitys.get(i).id)){
							subCitys.get(i).isCheck = true;
						}
					}
				}
				// New adapter per province; the right-list click handler set below stays attached
				// to listView1.
				mCitySubAdapter = new ScreenCitySubAdapter(context, subCitys);
				listView1.setAdapter(mCitySubAdapter);
			}
		});

		// Initial state: row 0 highlighted and its name used as the label prefix until a province
		// is tapped.
		mCityAdapter.setSelectedPosition(0);
		mCityAdapter.notifyDataSetInvalidated();
		cityName = citys.get(0).name;

		// The first right list is loaded with the fixed key "-2", not with citys.get(0).id, while
		// labels still use row 0's name.
		subCitys = cityDao.getCity("-2");

		// Same re-marking as on a province tap, for the first list shown.
		Iterator<Map.Entry<String, String>> iter = subCity.entrySet().iterator();
		while (iter.hasNext()){
			Map.Entry<String, String> entry = iter.next();
			String key = entry.getKey();
			for(int i=0 ;i< subCitys.size();i++){
				if(key.equals(subCitys.get(i).id)){
					subCitys.get(i).isCheck = true;
				}
			}
		}
		mCitySubAdapter = new ScreenCitySubAdapter(context, subCitys);
		listView1.setAdapter(mCitySubAdapter);
		listView1.setOnItemClickListener(new OnItemClickListener(){

			@Override
			public void onItemClick(AdapterView<?> arg0, View view,
					int position, long arg3) {
				// Reported first, on every tap, including taps that deselect a city or hit the 20
				// limit.
				listener.finish(subCitys.get(position));

				CheckBox cb = (CheckBox)view.findViewById(R.id.cb_subaddress);
				// Goes on when unchecking, or when fewer than 20 cities are stored. With 20
				// stored, tapping an unchecked row only shows the toast, while tapping a checked
				// row still removes it, leaving 19. Each add raises the size by at most one and
				// only when it is not 20, so the map never holds more than 20 entries.
				if(cb.isChecked() || subCity.size() != 20 ){
					if(cb.isChecked()){
						// Removal is by city id, matching how entries are keyed when added.
						subCity.remove(subCitys.get(position).id);
						cb.setChecked(false);
					}else{
						// Entries are keyed by city id, so a repeated id overwrites the old label.
						// The label uses the province tapped last, e.g. province "A" and city "B"
						// give "A-B,". Before any province is tapped, it uses row 0's name.
						subCity.put(subCitys.get(position).id,cityName+"-"+subCitys.get(position).name+",");
						cb.setChecked(true);
					}
				}else{
					// Shown when the 20-city limit is reached.
					Toast.makeText(context, "最多选择20个", Toast.LENGTH_SHORT).show();
				}
			}});
		popupWindow.showAsDropDown(contentView);
		popupWindow.isOutsideTouchable();




		// Only the styling is restored; subCity keeps its entries for the next time the popup
		// opens.
		popupWindow.setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss() {


				if (gray_bg != null) {
					Drawable drawable = context.getResources().getDrawable(R.drawable.arrowdown);
					drawable.setBounds(-15, 0, drawable.getMinimumWidth()-30,
							drawable.getMinimumHeight()-10);
					gray_bg.setVisibility(View.GONE);
					tv_project_address.setTextColor(context.getResources().getColor(R.color.details_text_color));
					tv_project_address.setCompoundDrawables(null, null, drawable, null);

				}
			}
		});
	}

	/**
	 * showAsDropDown with a gravity argument needs API 19, so the three-argument one is used.
	 */
	@SuppressLint("NewApi")
	public static void intelligentScreen(final Context context, View ll_parent, final View gray_bg, final TextView tv_project_capacity, final onIntelligentScreenListener<String> listener) {

		// Arrow and backdrop change only with a backdrop view; the colour line after this block
		// applies either way, while the dismiss listener resets it only when gray_bg is non-null.
		if (gray_bg != null) {
			gray_bg.setVisibility(View.VISIBLE);
			final Drawable drawable = context.getResources().getDrawable(R.drawable.arrowup);
			drawable.setBounds(-15, 0, drawable.getMinimumWidth() - 30, drawable.getMinimumHeight() - 10);
			tv_project_capacity.setCompoundDrawables(null, null, drawable, null);
			tv_project_capacity.setTextColor(context.getResources().getColor(R.color.base_color));
		}
		tv_project_capacity.setTextColor(context.getResources().getColor(R.color.base_color));
		View contentView = LayoutInflater.from(context).inflate(R.layout.pop_project_capacity, null);
		// Full width and focusable; the height is then fixed at 980 px.
		popupWindow = new PopupWindow(contentView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, true);
		popupWindow.setTouchInterceptor(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (popupWindow != null) {
					return false;
				}
				return false;
			}
		});
		popupWindow.setBackgroundDrawable(context.getResources().getDrawable(R.color.white));
		popupWindow.setHeight(980);
		// Drops the popup below ll_parent, shifted 5 px to the right.
		popupWindow.showAsDropDown(ll_parent, 5, 0);
		popupWindow.setTouchable(true);
		popupWindow.showAsDropDown(contentView);
		popupWindow.setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss() {

				if (gray_bg != null) {
					Drawable drawable = context.getResources().getDrawable(R.drawable.arrowdown);
					drawable.setBounds(-15, 0, drawable.getMinimumWidth() - 30, drawable.getMinimumHeight() - 10);
					gray_bg.setVisibility(View.GONE);
					tv_project_capacity.setTextColor(context.getResources().getColor(R.color.details_text_color));
					tv_project_capacity.setCompoundDrawables(null, null, drawable, null);
					gray_bg.setVisibility(View.GONE);
				}
			}
		});
		// Holds the six checkboxes only; the two radio buttons are not in it, so the clear handler
		// unchecks them separately.
		List<CheckBox> rb_list = new ArrayList<CheckBox>();
		final CheckBox rb1_1 = (CheckBox) contentView.findViewById(R.id.rb_1_1);
		final CheckBox rb1_2 = (CheckBox) contentView.findViewById(R.id.rb_1_2);
		final CheckBox rb1_3 = (CheckBox) contentView.findViewById(R.id.rb_1_3);
		final CheckBox rb2_1 = (CheckBox) contentView.findViewById(R.id.rb_2_1);
		final CheckBox rb2_2 = (CheckBox) contentView.findViewById(R.id.rb_2_2);
		final CheckBox rb2_3 = (CheckBox) contentView.findViewById(R.id.rb_2_3);
		final RadioButton rb3_1 = (RadioButton) contentView.findViewById(R.id.rb_3_1);
		final RadioButton rb3_2 = (RadioButton) contentView.findViewById(R.id.rb_3_2);
		rb_list.add(rb1_1);
		rb_list.add(rb1_2);
		rb_list.add(rb1_3);
		rb_list.add(rb2_1);
		rb_list.add(rb2_2);
		rb_list.add(rb2_3);
		TextView tv_empty = (TextView) contentView.findViewById(R.id.tv_empty);
		final TextView confrim = (TextView) contentView.findViewById(R.id.confrim);
		// Unchecks all eight options but does not close the popup or notify the listener.
		tv_empty.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				for (int a = 0; a < rb_list.size(); a++) {
					rb_list.get(a).setChecked(false);
				}
				rb3_1.setChecked(false);
				rb3_2.setChecked(false);
			}
		});
		confrim.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Each group joins fixed digits in box order: with rb1_1 and rb1_3 ticked, type is
				// "13"; guarantee uses 4 to 6 and status uses 7 and 8, so "" means nothing was
				// ticked in that group.
				String type = "";
				type = type + (rb1_1.isChecked() ? "1" : "");
				type = type + (rb1_2.isChecked() ? "2" : "");
				type = type + (rb1_3.isChecked() ? "3" : "");
				String guarantee = "";
				guarantee = guarantee + (rb2_1.isChecked() ? "4" : "");
				guarantee = guarantee + (rb2_2.isChecked() ? "5" : "");
				guarantee = guarantee + (rb2_3.isChecked() ? "6" : "");
				String status = "";
				status = status + (rb3_1.isChecked() ? "7" : "");
				status = status + (rb3_2.isChecked() ? "8" : "");
				// The listener runs before the dismiss, so its work comes before the dismiss
				// listener restores the label.
				listener.finish(type, guarantee, status);

				// Goes through the static field, so it closes whichever popup was created last.
				popupWindow.dismiss();
			}

		});
	}

	/**
	 * Two-option panel from pop_task_capacity3; confirm adds "1" for rb1_1 and "2" for rb1_2 when
	 * checked, e.g. only rb1_2 gives "2" and neither gives "". The listener is a raw onSelect.
	 */
	@SuppressLint({ "NewApi", "ClickableViewAccessibility", "InflateParams" })
	public static void intelligentScreen3(final Context context, View ll_parent, final View gray_bg, final TextView tv, final onSelect listener) {

		if (gray_bg != null) {
			gray_bg.setVisibility(View.VISIBLE);
			final Drawable drawable = context.getResources().getDrawable(R.drawable.arrowup);
			drawable.setBounds(-15, 0, drawable.getMinimumWidth() - 30, drawable.getMinimumHeight() - 10);
			tv.setCompoundDrawables(null, null, drawable, null);
			tv.setTextColor(context.getResources().getColor(R.color.base_color));
		}
		View contentView = LayoutInflater.from(context).inflate(R.layout.pop_task_capacity3, null);
		popupWindow = new PopupWindow(contentView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, true);
		popupWindow.setTouchInterceptor(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (popupWindow != null) {
					return false;
				}
				return false;
			}
		});
		popupWindow.setBackgroundDrawable(context.getResources().getDrawable(R.color.white));
		// Same placement as intelligentScreen: below ll_parent, 5 px to the right.
		popupWindow.showAsDropDown(ll_parent, 5, 0);
		popupWindow.setTouchable(true);
		popupWindow.showAsDropDown(contentView);
		popupWindow.setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss() {

				if (gray_bg != null) {
					Drawable drawable = context.getResources().getDrawable(R.drawable.arrowdown);
					drawable.setBounds(-15, 0, drawable.getMinimumWidth() - 30, drawable.getMinimumHeight() - 10);
					gray_bg.setVisibility(View.GONE);
					tv.setTextColor(context.getResources().getColor(R.color.details_text_color));
					tv.setCompoundDrawables(null, null, drawable, null);
					gray_bg.setVisibility(View.GONE);
				}
			}
		});
		// Both radio buttons are in the list, so the clear handler resets the whole panel.
		List<RadioButton> rb_list = new ArrayList<RadioButton>();
		final RadioButton rb1_1 = (RadioButton) contentView.findViewById(R.id.rb_1_1);
		final RadioButton rb1_2 = (RadioButton) contentView.findViewById(R.id.rb_1_2);
		rb_list.add(rb1_1);
		rb_list.add(rb1_2);
		TextView tv_empty = (TextView) contentView.findViewById(R.id.tv_empty);
		TextView confrim = (TextView) contentView.findViewById(R.id.confrim);
		tv_empty.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				for (int a = 0; a < rb_list.size(); a++) {
					rb_list.get(a).setChecked(false);
				}
			}
		});
		confrim.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The dismiss comes before the callback, so the label is restored before the
				// listener runs, the opposite order from intelligentScreen.
				popupWindow.dismiss();
				String selctString = "";
				selctString = selctString + (rb1_1.isChecked() ? "1" : "");
				selctString = selctString + (rb1_2.isChecked() ? "2" : "");
				listener.finish(selctString);
			}

		});
	}

	/**
	 * Four-checkbox panel from pop_project_capacity2; confirm reports digits 1 to 4 in box order,
	 * e.g. rb1_2 and rb2_1 ticked give "23".
	 */
	@SuppressLint({ "NewApi", "ClickableViewAccessibility", "InflateParams" })
	public static void intelligentScreen2(final Context context, View ll_parent, final View gray_bg, final TextView tv, final onSelect listener) {

		if (gray_bg != null) {
			gray_bg.setVisibility(View.VISIBLE);
			final Drawable drawable = context.getResources().getDrawable(R.drawable.arrowup);
			drawable.setBounds(-15, 0, drawable.getMinimumWidth() - 30, drawable.getMinimumHeight() - 10);
			tv.setCompoundDrawables(null, null, drawable, null);
			tv.setTextColor(context.getResources().getColor(R.color.base_color));
		}
		View contentView = LayoutInflater.from(context).inflate(R.layout.pop_project_capacity2, null);
		popupWindow = new PopupWindow(contentView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, true);
		popupWindow.setTouchInterceptor(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (popupWindow != null) {
					return false;
				}
				return false;
			}
		});
		popupWindow.setBackgroundDrawable(context.getResources().getDrawable(R.color.white));
		popupWindow.showAsDropDown(ll_parent, 5, 0);
		popupWindow.setTouchable(true);
		popupWindow.showAsDropDown(contentView);
		popupWindow.setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss() {

				if (gray_bg != null) {
					Drawable drawable = context.getResources().getDrawable(R.drawable.arrowdown);
					drawable.setBounds(-15, 0, drawable.getMinimumWidth() - 30, drawable.getMinimumHeight() - 10);
					gray_bg.setVisibility(View.GONE);
					tv.setTextColor(context.getResources().getColor(R.color.details_text_color));
					tv.setCompoundDrawables(null, null, drawable, null);
					gray_bg.setVisibility(View.GONE);
				}
			}
		});
		// All four boxes are in the list, so the clear handler resets every option.
		List<CheckBox> rb_list = new ArrayList<CheckBox>();
		final CheckBox rb1_1 = (CheckBox) contentView.findViewById(R.id.rb_1_1);
		final CheckBox rb1_2 = (CheckBox) contentView.findViewById(R.id.rb_1_2);
		final CheckBox rb2_1 = (CheckBox) contentView.findViewById(R.id.rb_2_1);
		final CheckBox rb2_2 = (CheckBox) contentView.findViewById(R.id.rb_2_2);
		rb_list.add(rb1_1);
		rb_list.add(rb1_2);
		rb_list.add(rb2_1);
		rb_list.add(rb2_2);
		TextView tv_empty = (TextView) contentView.findViewById(R.id.tv_empty);
		TextView confrim = (TextView) contentView.findViewById(R.id.confrim);
		tv_empty.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				for (int a = 0; a < rb_list.size(); a++) {
					rb_list.get(a).setChecked(false);
				}
			}
		});
		confrim.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// As in the two-option panel, the popup closes before the listener gets the
				// string.
				popupWindow.dismiss();
				String selctString = "";
				// Digits are always added in this order, so the string is in ascending order
				// whatever order the boxes were ticked.
				selctString = selctString + (rb1_1.isChecked() ? "1" : "");
				selctString = selctString + (rb1_2.isChecked() ? "2" : "");
				selctString = selctString + (rb2_1.isChecked() ? "3" : "");
				selctString = selctString + (rb2_2.isChecked() ? "4" : "");
				listener.finish(selctString);
			}

		});

	}


	/**
	 * Eleven-checkbox panel from pop_person_capacity with no listener, so nothing chosen here
	 * leaves the method.
	 */
	@SuppressLint("NewApi")
	public static void intelligentScreen3(final Context context, View ll_parent, final View gray_bg, final TextView tv_project_capacity) {

		View contentView = LayoutInflater.from(context).inflate(R.layout.pop_person_capacity, null);
		if (gray_bg != null) {
			gray_bg.setVisibility(View.VISIBLE);
			final Drawable drawable = context.getResources().getDrawable(R.drawable.arrowup);
			drawable.setBounds(-15, 0, drawable.getMinimumWidth() - 30, drawable.getMinimumHeight() - 10);
			tv_project_capacity.setCompoundDrawables(null, null, drawable, null);
			tv_project_capacity.setTextColor(context.getResources().getColor(R.color.base_color));
		}
		// This local shadows the static field, so the popups of the other methods are not
		// replaced, and their handlers never reach this one.
		PopupWindow popupWindow = new PopupWindow(contentView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, true);
		popupWindow.setTouchInterceptor(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Reads the local popup, which is never null here, and returns false like the
				// other interceptors.
				if (popupWindow != null) {
					return false;
				}
				return false;
			}
		});
		popupWindow.setBackgroundDrawable(context.getResources().getDrawable(R.color.white));
		popupWindow.showAsDropDown(ll_parent, 5, 0);
		popupWindow.setTouchable(true);
		popupWindow.showAsDropDown(contentView);
		popupWindow.setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss() {

				if (gray_bg != null) {
					Drawable drawable = context.getResources().getDrawable(R.drawable.arrowdown);
					drawable.setBounds(-15, 0, drawable.getMinimumWidth() - 30, drawable.getMinimumHeight() - 10);
					gray_bg.setVisibility(View.GONE);
					tv_project_capacity.setTextColor(context.getResources().getColor(R.color.details_text_color));
					tv_project_capacity.setCompoundDrawables(null, null, drawable, null);
					gray_bg.setVisibility(View.GONE);
				}
			}
		});
		// The layout ids use a cb_ prefix while the locals keep the rb names of the other panels;
		// all eleven boxes go into the list.
		List<CheckBox> rb_list = new ArrayList<CheckBox>();
		final CheckBox rb1_1 = (CheckBox) contentView.findViewById(R.id.cb_1_1);
		final CheckBox rb1_2 = (CheckBox) contentView.findViewById(R.id.cb_1_2);
		final CheckBox rb1_3 = (CheckBox) contentView.findViewById(R.id.cb_1_3);
		final CheckBox rb1_4 = (CheckBox) contentView.findViewById(R.id.cb_1_4);
		final CheckBox rb2_1 = (CheckBox) contentView.findViewById(R.id.cb_2_1);
		final CheckBox rb2_2 = (CheckBox) contentView.findViewById(R.id.cb_2_2);
		final CheckBox rb2_3 = (CheckBox) contentView.findViewById(R.id.cb_2_3);
		final CheckBox rb2_4 = (CheckBox) contentView.findViewById(R.id.cb_2_4);
		final CheckBox rb2_5 = (CheckBox) contentView.findViewById(R.id.cb_2_5);
		final CheckBox rb3_1 = (CheckBox) contentView.findViewById(R.id.cb_3_1);
		final CheckBox rb3_2 = (CheckBox) contentView.findViewById(R.id.cb_3_2);
		rb_list.add(rb1_1);
		rb_list.add(rb1_2);
		rb_list.add(rb1_3);
		rb_list.add(rb1_4);
		rb_list.add(rb2_1);
		rb_list.add(rb2_2);
		rb_list.add(rb2_3);
		rb_list.add(rb2_4);
		rb_list.add(rb2_5);
		rb_list.add(rb3_1);
		rb_list.add(rb3_2);
		TextView tv_empty = (TextView) contentView.findViewById(R.id.tv_empty);
		// Clears every box but leaves the popup open.
		tv_empty.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				for (int a = 0; a < rb_list.size(); a++) {
					rb_list.get(a).setChecked(false);
				}
			}
		});
		TextView pop_submit = (TextView) contentView.findViewById(R.id.pop_submit);
		pop_submit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Every box is unchecked before its isChecked test runs, so the test always sees
				// false and pop_submit ends with all eleven boxes cleared, just like tv_empty.
				for (int a = 0; a < rb_list.size(); a++) {
					rb_list.get(a).setChecked(false);
					if (rb_list.get(a).isChecked()) {

					}
				}
			}
		});

	}


}
