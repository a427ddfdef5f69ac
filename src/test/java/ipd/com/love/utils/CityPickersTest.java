/*
 * Robolectric tests that drive the app's city pickers through real activities: the two-column
 * province and city lists of the service-area screen, the address filter popups on the main and
 * technician screens, and the three-column province, city and county dialog. The static helpers
 * find a row by the city name it holds, tap it with performItemClick, and read that row's checkbox
 * or background colour. Each helper first idles the main looper, so that work a click posted to
 * the main thread has run before a row is read. The tests build each screen with Robolectric and
 * open a picker by clicking the view that shows it. They then check the result intent, the toasts,
 * and the ticks that remain after a popup is closed and opened again.
 */
package ipd.com.love.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import ipd.com.love.R;
import ipd.com.love.bean.CityBean;
import ipd.com.love.dao.CityDao;
import ipd.com.love.ui.MainActivity_;
import ipd.com.love.ui.account.addrole.ServiceAreaActivity_;
import ipd.com.love.ui.home.TechnicianTeamActivity_;
import ipd.com.love.ui.project.activity.IssueProjectActivity_;
import ipd.com.love.ui.project.activity.IssusTaskActivity_;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CityPickersTest {
	/**
	 * The Robolectric application, used for intents, resources, the CityDao and finding the latest
	 * popup window.
	 */
	private final Application app = RuntimeEnvironment.getApplication();

	/**
	 * Returns the attached child for a position, found by subtracting the first visible position
	 * (first visible 3, position 5 gives child 2). A row scrolled out of view gives null, so the
	 * adapter builds a detached view instead, which still shows the adapter's current state.
	 */
	private static View row(ListView lv, int position) {
		shadowOf(Looper.getMainLooper()).idle();
		View v = lv.getChildAt(position - lv.getFirstVisiblePosition());
		return v != null ? v : lv.getAdapter().getView(position, null, lv);
	}

	/**
	 * Searches every item, not only the visible rows, by CityBean.name, and fails with the name
	 * when none matches; an item that is not a CityBean throws ClassCastException.
	 */
	private static int indexOf(ListView lv, String name) {
		shadowOf(Looper.getMainLooper()).idle();
		for (int i = 0; i < lv.getCount(); i++) {
			if (((CityBean) lv.getItemAtPosition(i)).name.equals(name)) {
				return i;
			}
		}
		throw new AssertionError(name + " not listed");
	}

	private static void tap(ListView lv, String name) {
		int i = indexOf(lv, name);
		// The position is also passed as the id, so a listener that reads the id gets the position
		// rather than the adapter's getItemId.
		lv.performItemClick(row(lv, i), i, i);
	}

	private static boolean ticked(ListView lv, String name) {
		// Reads the cb_subaddress checkbox in the row, so it works for off-screen rows as well,
		// through row's adapter fallback.
		return ((CheckBox) row(lv, indexOf(lv, name)).findViewById(R.id.cb_subaddress)).isChecked();
	}

	private static int background(ListView lv, int position) {
		// Expects a plain ColorDrawable background; any other drawable throws ClassCastException.
		return ((ColorDrawable) row(lv, position).findViewById(R.id.colorlayout).getBackground()).getColor();
	}

	/**
	 * The listid extra carries the city ids that start ticked; setup() runs the activity through
	 * create, start and resume.
	 */
	private ServiceAreaActivity_ serviceArea(ArrayList<String> listId) {
		Intent intent = new Intent(app, ServiceAreaActivity_.class).putStringArrayListExtra("listid", listId);
		return Robolectric.buildActivity(ServiceAreaActivity_.class, intent).setup().get();
	}

	@Test
	public void serviceAreaTicksCitiesAcrossProvincesAndReturnsThemWith101() {
		ArrayList<String> before = new ArrayList<String>();
		before.add("440300"); // 深圳市
		ServiceAreaActivity_ activity = serviceArea(before);
		ListView left = (ListView) activity.findViewById(R.id.listView);
		ListView right = (ListView) activity.findViewById(R.id.subListView);
		// Before any tap, the left list starts with 不限 in the project_bg colour while the other
		// rows are white, and the right list holds only 不限.
		assertEquals("不限", ((CityBean) left.getItemAtPosition(0)).name);
		assertEquals(app.getResources().getColor(R.color.project_bg), background(left, 0));
		assertEquals(app.getResources().getColor(R.color.white), background(left, 1));
		assertEquals(1, right.getCount());
		assertEquals("不限", ((CityBean) right.getItemAtPosition(0)).name);

		tap(left, "广东省");
		assertEquals(app.getResources().getColor(R.color.project_bg), background(left, indexOf(left, "广东省")));
		// 深圳市 shows ticked because its id 440300 came in through listid.
		assertTrue(ticked(right, "深圳市"));
		tap(right, "广州市");
		assertTrue(ticked(right, "广州市"));
		tap(left, "北京市");
		tap(right, "市辖区");
		// Saving finishes with result code 101 and parallel listid and listname lists.
		activity.findViewById(R.id.save).performClick();

		assertEquals(101, shadowOf(activity).getResultCode());
		Intent result = shadowOf(activity).getResultIntent();
		List<String> ids = result.getStringArrayListExtra("listid");
		List<String> names = result.getStringArrayListExtra("listname");
		// Ids are paired with names in a map because the test does not fix the order of the
		// result.
		Map<String, String> picked = new HashMap<String, String>();
		for (int i = 0; i < ids.size(); i++) {
			picked.put(ids.get(i), names.get(i));
		}
		Map<String, String> expected = new HashMap<String, String>();
		// The city that came in preselected returns with an empty name; only cities ticked on this
		// screen get a "province-city," label.
		expected.put("440300", "");
		expected.put("440100", "广东省-广州市,");
		expected.put("110100", "北京市-市辖区,");
		assertEquals(expected, picked);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void serviceAreaRefusesTheTwentyFirstCityButUnticks() {
		CityDao dao = new CityDao(app);
		// The test needs at least 21 cities under 440000: the first 20 start ticked, which fills
		// the limit.
		List<CityBean> cities = dao.getCity("440000");
		ArrayList<String> twenty = new ArrayList<String>();
		for (CityBean city : cities.subList(0, 20)) {
			twenty.add(city.id);
		}
		ServiceAreaActivity_ activity = serviceArea(twenty);
		ListView left = (ListView) activity.findViewById(R.id.listView);
		ListView right = (ListView) activity.findViewById(R.id.subListView);
		tap(left, "广东省");
		String last = cities.get(20).name;
		tap(right, last);
		// The 21st tick is refused with a toast and the row stays unticked.
		assertEquals("最多选择20个", ShadowToast.getTextOfLatestToast());
		assertFalse(ticked(right, last));
		// Unticking one city frees a place, so the city refused a moment ago can now be ticked;
		// the limit counts current ticks, not taps.
		tap(right, cities.get(0).name);
		assertFalse(ticked(right, cities.get(0).name));
		tap(right, last);
		assertTrue(ticked(right, last));
	}

	/**
	 * The click must show a popup; the shadow application's latest popup window is returned after
	 * the looper runs.
	 */
	private PopupWindow open(View filter) {
		filter.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(app).getLatestPopupWindow();
	}

	@Test
	public void projectAddressPopupListsTheDatabaseAndKeepsTicks() {
		Activity main = Robolectric.buildActivity(MainActivity_.class).setup().get();
		View filter = main.findViewById(R.id.tv_project_address);
		PopupWindow popup = open(filter);
		ListView left = (ListView) popup.getContentView().findViewById(R.id.listView);
		ListView right = (ListView) popup.getContentView().findViewById(R.id.subListView);
		// 35 rows in the popup's left list, one more than the 34 provinces in the three-column
		// dialog.
		assertEquals(35, left.getCount());
		assertEquals("不限", ((CityBean) right.getItemAtPosition(0)).name);
		tap(left, "湖北省");
		tap(right, "武汉市");
		assertTrue(ticked(right, "武汉市"));
		popup.dismiss();
		// Dismissing the popup sets tv_bg to GONE.
		assertEquals(View.GONE, main.findViewById(R.id.tv_bg).getVisibility());

		// Reopening gives a new content view, so both lists are looked up again; the 武汉市 tick
		// survives the dismissal.
		popup = open(filter);
		left = (ListView) popup.getContentView().findViewById(R.id.listView);
		right = (ListView) popup.getContentView().findViewById(R.id.subListView);
		tap(left, "湖北省");
		assertTrue(ticked(right, "武汉市"));
		assertFalse(ticked(right, "宜昌市"));
		// Tapping a ticked city unticks it.
		tap(right, "武汉市");
		assertFalse(ticked(right, "武汉市"));
	}

	@Test
	public void selectAddressReportsTheTappedCityAndKeepsTicks() {
		Activity activity = Robolectric.buildActivity(TechnicianTeamActivity_.class).setup().get();
		View filter = activity.findViewById(R.id.tv_address);
		PopupWindow popup = open(filter);
		ListView left = (ListView) popup.getContentView().findViewById(R.id.listView);
		ListView right = (ListView) popup.getContentView().findViewById(R.id.subListView);
		tap(left, "四川省");
		tap(right, "成都市");
		// This picker reports each tap with a toast of the city id followed by its name, here
		// 510100 and 成都市.
		assertEquals("选择了:510100成都市", ShadowToast.getTextOfLatestToast());
		popup.dismiss();

		popup = open(filter);
		left = (ListView) popup.getContentView().findViewById(R.id.listView);
		right = (ListView) popup.getContentView().findViewById(R.id.subListView);
		tap(left, "四川省");
		assertTrue(ticked(right, "成都市"));
		tap(right, "成都市");
		assertFalse(ticked(right, "成都市"));
	}

	/** Opens the three-column dialog from the address row, picks, confirms and returns the text shown. */
	private String pickAddress(Class<? extends Activity> screen, int row, int shown) {
		Activity activity = Robolectric.buildActivity(screen).setup().get();
		activity.findViewById(row).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		ListView provinces = (ListView) dialog.findViewById(R.id.lv_province);
		ListView cities = (ListView) dialog.findViewById(R.id.lv_city);
		ListView counties = (ListView) dialog.findViewById(R.id.lv_county);
		// The dialog lists 34 provinces with no 不限 row, and 北京市 comes first.
		assertEquals(34, provinces.getCount());
		assertEquals("北京市", ((CityBean) provinces.getItemAtPosition(0)).name);
		tap(provinces, "广东省");
		tap(cities, "深圳市");
		// Tapping a city fills the county list with that city's counties, whose pid is the city
		// id, here 440300.
		assertEquals("罗湖区", ((CityBean) counties.getItemAtPosition(0)).name);
		assertEquals("440300", ((CityBean) counties.getItemAtPosition(0)).pid);
		// Choosing a second city replaces the county list, so 天河区 of 广州市 can be found, and the
		// text shows the last city chosen.
		tap(cities, "广州市");
		tap(counties, "天河区");
		dialog.findViewById(R.id.tv_commit).performClick();
		// tv_commit closes the dialog and writes the choice into the screen's text view.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		return ((TextView) activity.findViewById(shown)).getText().toString();
	}

	@Test
	public void cityUtil3sShowsTheProvinceCityAndCountyPicked() {
		// Both screens use the same picker and show province, city and county joined by commas.
		assertEquals("广东省,广州市,天河区", pickAddress(IssueProjectActivity_.class, R.id.ll_mine_address, R.id.tv_project_address));
		assertEquals("广东省,广州市,天河区", pickAddress(IssusTaskActivity_.class, R.id.ll_task_address, R.id.tv_task_city));
	}
}
