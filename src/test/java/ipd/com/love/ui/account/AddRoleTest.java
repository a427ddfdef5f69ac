/*
 * Robolectric tests for the add-role screens and the two forms they open, covering the service
 * area picker, the skill type picker and the submit confirmation. The service area test reads real
 * province and city rows through CityDao to build the labels it expects, then runs the picker as a
 * separate activity on the intent the form sent and passes the picker's result back with
 * receiveResult. The list helpers idle the main looper before touching rows, because ListView
 * creates its row views only when it lays out.
 */
package ipd.com.love.ui.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import ipd.com.love.R;
import ipd.com.love.bean.CityBean;
import ipd.com.love.dao.CityDao;
import ipd.com.love.global.GlobalParams;
import ipd.com.love.ui.account.addrole.AddPersonMechanicActivity_;
import ipd.com.love.ui.account.addrole.AddTechnicianTeamActivity_;
import ipd.com.love.ui.account.addrole.ServiceAreaActivity_;
import ipd.com.love.ui.account.addrole.SkillTypeActivity_;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class AddRoleTest {

	/**
	 * Both forms share the same view ids, so each test runs unchanged on each of them.
	 */
	private static final Class<?>[] FORMS = { AddPersonMechanicActivity_.class, AddTechnicianTeamActivity_.class };

	/**
	 * A null intent becomes an explicit intent for cls, and setup() takes the activity to resumed.
	 */
	private static Activity start(Class<?> cls, Intent intent) {
		if (intent == null) {
			intent = new Intent(RuntimeEnvironment.getApplication(), cls);
		}
		return (Activity) Robolectric.buildActivity(cls.asSubclass(Activity.class), intent).setup().get();
	}

	/** Taps row pos of a list as a person does, after the list has laid out its rows. */
	private static void tap(ListView lv, int pos) {
		shadowOf(Looper.getMainLooper()).idle();
		// getChildAt counts only the rows on screen, so pos works as an adapter position only
		// while the list is scrolled to the top and the row is in view.
		lv.performItemClick(lv.getChildAt(pos), pos, pos);
	}

	private static boolean ticked(ListView lv, int pos) {
		shadowOf(Looper.getMainLooper()).idle();
		// Reads the row's cb_subaddress box, which shows whether that city is ticked.
		return ((CheckBox) lv.getChildAt(pos).findViewById(R.id.cb_subaddress)).isChecked();
	}

	private static String className(Intent intent) {
		return intent.getComponent().getClassName();
	}

	@Test
	public void addRoleRowsOpenTheTwoForms() {
		Activity activity = start(AddRoleActivity_.class, null);
		ShadowActivity shadow = shadowOf(activity);

		activity.findViewById(R.id.add_personal_mechanic).performClick();
		assertEquals(AddPersonMechanicActivity_.class.getName(), className(shadow.getNextStartedActivity()));
		activity.findViewById(R.id.add_technician_team).performClick();
		assertEquals(AddTechnicianTeamActivity_.class.getName(), className(shadow.getNextStartedActivity()));
	}

	@Test
	public void serviceAreaPicksShowOnTheFormAndComeBackTicked() {
		CityDao dao = new CityDao(RuntimeEnvironment.getApplication());
		// The first real province with at least three cities.
		List<CityBean> provinces = dao.getProvince();
		// Starting at 1 skips the first row. If no later province had three cities, provinces.get
		// would throw an index error.
		int p = 1;
		while (dao.getCity(provinces.get(p).id).size() < 3) {
			p++;
		}
		CityBean province = provinces.get(p);
		List<CityBean> cities = dao.getCity(province.id);
		// Either join order of the two picks is accepted, because the test does not fix the order
		// in which the form lists them.
		String label = province.name + "-" + cities.get(0).name + "," + province.name + "-" + cities.get(1).name;
		String labelSwapped = province.name + "-" + cities.get(1).name + "," + province.name + "-" + cities.get(0).name;

		for (Class<?> form : FORMS) {
			Activity activity = start(form, null);
			TextView tv = (TextView) activity.findViewById(R.id.tv_service_area);

			// First pick: nothing preselected, two cities of that province ticked, saved.
			activity.findViewById(R.id.service_area).performClick();
			ShadowActivity.IntentForResult open = shadowOf(activity).getNextStartedActivityForResult();
			assertEquals(ServiceAreaActivity_.class.getName(), className(open.intent));
			// On the first open the picker receives an empty listid list, so nothing starts
			// ticked.
			assertTrue(open.intent.getStringArrayListExtra("listid").isEmpty());
			Activity area = start(ServiceAreaActivity_.class, open.intent);
			tap((ListView) area.findViewById(R.id.listView), p);
			ListView sub = (ListView) area.findViewById(R.id.subListView);
			tap(sub, 0);
			tap(sub, 1);
			area.findViewById(R.id.save).performClick();
			// Saving sets result code 101; that result is what the form reads back to update its
			// label.
			assertEquals(101, shadowOf(area).getResultCode());
			shadowOf(activity).receiveResult(open.intent, 101, shadowOf(area).getResultIntent());
			String shown = tv.getText().toString();
			assertTrue(shown, shown.equals(label) || shown.equals(labelSwapped));

			// Back from the picker without saving changes nothing.
			activity.findViewById(R.id.service_area).performClick();
			open = shadowOf(activity).getNextStartedActivityForResult();
			// A cancelled result with no data must leave the label as it was.
			shadowOf(activity).receiveResult(open.intent, Activity.RESULT_CANCELED, null);
			assertEquals(shown, tv.getText().toString());

			// Reopening passes the chosen ids: they show ticked, and saving keeps their labels.
			ArrayList<String> ids = open.intent.getStringArrayListExtra("listid");
			assertEquals(2, ids.size());
			assertTrue(ids.contains(cities.get(0).id) && ids.contains(cities.get(1).id));
			area = start(ServiceAreaActivity_.class, open.intent);
			tap((ListView) area.findViewById(R.id.listView), p);
			sub = (ListView) area.findViewById(R.id.subListView);
			assertTrue(ticked(sub, 0));
			assertTrue(ticked(sub, 1));
			// The third city was never picked, so it stays unticked; this proves the ticks come
			// from the listid list.
			assertFalse(ticked(sub, 2));
			// Untick the second city: only the first stays on the form.
			tap(sub, 1);
			area.findViewById(R.id.save).performClick();
			shadowOf(activity).receiveResult(open.intent, 101, shadowOf(area).getResultIntent());
			assertEquals(province.name + "-" + cities.get(0).name, tv.getText().toString());
		}
	}

	@Test
	public void skillTypeOpensAndSubmitClosesOnConfirm() {
		for (Class<?> form : FORMS) {
			Activity activity = start(form, null);

			activity.findViewById(R.id.skill_type).performClick();
			assertEquals(SkillTypeActivity_.class.getName(), className(shadowOf(activity).getNextStartedActivity()));

			activity.findViewById(R.id.commit).performClick();
			PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
			assertTrue(popup.isShowing());
			assertEquals("提交成功", ((TextView) popup.getContentView().findViewById(R.id.title)).getText().toString());
			// Clicking commit only shows the popup; the form finishes when the popup's sure view
			// is clicked.
			assertFalse(activity.isFinishing());
			popup.getContentView().findViewById(R.id.sure).performClick();
			assertFalse(popup.isShowing());
			assertTrue(activity.isFinishing());
		}
	}

	@Test
	public void skillTypeRowsSwitchSubTypesAndToggleBoxes() {
		Activity activity = start(SkillTypeActivity_.class, null);
		ListView types = (ListView) activity.findViewById(R.id.listView);
		ListView sub = (ListView) activity.findViewById(R.id.subListView);
		assertEquals(GlobalParams.PROJECT_TYPE.length, types.getAdapter().getCount());
		assertEquals(GlobalParams.PROJECT_TYPE_SUB[0].length, sub.getAdapter().getCount());

		// Choosing type row 1 reloads the sub list from PROJECT_TYPE_SUB[1], in the same order.
		tap(types, 1);
		assertEquals(GlobalParams.PROJECT_TYPE_SUB[1].length, sub.getAdapter().getCount());
		assertEquals(GlobalParams.PROJECT_TYPE_SUB[1][0], sub.getAdapter().getItem(0));

		tap(sub, 0);
		assertTrue(ticked(sub, 0));
		tap(sub, 0);
		assertFalse(ticked(sub, 0));
	}
}
