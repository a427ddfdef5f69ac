/*
 * Covers the project and task issue forms: the five-box limit, date wheels and the
 * start-before-end rule, the node and way pickers that hand lists back by activity result, the
 * submit popup, and the task type picker's single highlight. Each picker is built by hand from the
 * intent the form started, and its result is fed back with receiveResult, the same route a real
 * return takes. Dates use the year after the current one.
 */
package ipd.com.love.ui.project.activity;

import static ipd.com.love.ui.FormViews.pickWheels;
import static ipd.com.love.ui.FormViews.popup;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import ipd.com.love.R;
import ipd.com.love.bean.ProjectCheckBean;
import ipd.com.love.ui.FormViews;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class IssueFormsTest {

    /**
     * Read once when the class loads; tests pick YEAR + 1 and build the expected date text from
     * the same numbers.
     */
    private static final int YEAR = Calendar.getInstance().get(Calendar.YEAR);

    private static TextView text(Activity a, int id) {
        return (TextView) a.findViewById(id);
    }

    @Test
    public void sixthBoxIsRefusedAndStartDateShows() {
        IssueProjectActivity_ form = Robolectric.buildActivity(IssueProjectActivity_.class).setup().get();
        int[] boxes = {R.id.cb1, R.id.cb2, R.id.cb3, R.id.cb4, R.id.cb5};
        // Ticks cb1 to cb5, which reaches the limit of five.
        for (int id : boxes) {
            form.findViewById(id).performClick();
        }
        CheckBox cb6 = (CheckBox) form.findViewById(R.id.cb6);
        // A sixth tick is refused: a toast is shown and the box goes back to unticked.
        cb6.performClick();
        assertEquals("最多选择5个哦！亲", ShadowToast.getTextOfLatestToast());
        assertFalse(cb6.isChecked());
        // unticking one box frees a place for the sixth
        form.findViewById(R.id.cb1).performClick();
        cb6.performClick();
        assertTrue(cb6.isChecked());

        form.findViewById(R.id.ll_project_time).performClick();
        // Year, month and day wheels; the expected text has no zero padding, so 3 and 5 stay
        // single digits.
        pickWheels(YEAR + 1, 3, 5);
        assertEquals((YEAR + 1) + "年3月5日", text(form, R.id.tv_project_start_time).getText().toString());
        // Once a date is picked, no popup is left for FormViews.popup() to return.
        assertNull(popup());
    }

    /** Opens a picker from the form, taps its "all" row, leaves by its back button, returns its result. */
    private Intent pickAll(IssueProjectActivity_ form, int row, Class<? extends Activity> picker, int back, int code) {
        form.findViewById(row).performClick();
        IntentForResult started = shadowOf(form).getNextStartedActivityForResult();
        // Nodes use request code 5 and ways 6, and the same code comes back as the result code.
        assertEquals(code, started.requestCode);
        assertEquals(picker.getName(), started.intent.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(picker, started.intent).setup().get();
        ListView lv = (ListView) screen.findViewById(R.id.construct_lv);
        // The node picker lists 7 rows and the way picker 6, including the all row at 0.
        assertEquals(code == 5 ? 7 : 6, lv.getAdapter().getCount());
        // Tapping row 0 ticks every row, which the loop checks on fresh views taken from the
        // adapter.
        lv.performItemClick(lv.getAdapter().getView(0, null, lv), 0, 0);
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            View v = lv.getAdapter().getView(i, null, lv);
            assertTrue(((CheckBox) v.findViewById(R.id.check)).isChecked());
        }
        // Leaving by the back view is what sets the result; there is no separate confirm.
        screen.findViewById(back).performClick();
        assertEquals(code, shadowOf(screen).getResultCode());
        Intent result = shadowOf(screen).getResultIntent();
        // Hands the picker's result to the form so it fills its text field.
        shadowOf(form).receiveResult(started.intent, code, result);
        return result;
    }

    @Test
    public void nodesAndWaysArePickedShownAndKept() {
        IssueProjectActivity_ form = Robolectric.buildActivity(IssueProjectActivity_.class).setup().get();
        Intent nodes = pickAll(form, R.id.ll_choose_node, ProjectConstructActivity_.class, R.id.iv_mine_back, 5);
        Intent ways = pickAll(form, R.id.ll_choose_way, WayProjectConstructActivity_.class, R.id.left_btn, 6);
        String nodeText = text(form, R.id.tv_project_node).getText().toString();
        // Nodes come back under name and ways under name_6; every returned name must appear in the
        // form's field.
        for (ProjectCheckBean b : (List<ProjectCheckBean>) nodes.getSerializableExtra("name")) {
            assertTrue(nodeText.contains(b.getName()));
        }
        String wayText = text(form, R.id.tv_project_way).getText().toString();
        for (ProjectCheckBean b : (List<ProjectCheckBean>) ways.getSerializableExtra("name_6")) {
            assertTrue(wayText.contains(b.getName()));
        }

        // reopening shows the earlier ticks
        form.findViewById(R.id.ll_choose_node).performClick();
        // The form's new intent carries the earlier list to the reopened picker, so row 3 is still
        // ticked.
        Intent again = shadowOf(form).getNextStartedActivityForResult().intent;
        ProjectConstructActivity_ screen = Robolectric.buildActivity(ProjectConstructActivity_.class, again).setup().get();
        ListView lv = (ListView) screen.findViewById(R.id.construct_lv);
        assertTrue(((CheckBox) lv.getAdapter().getView(3, null, lv).findViewById(R.id.check)).isChecked());
    }

    @Test
    public void untickingOneNodeOfAReopenedAllListClearsAll() {
        Class<?>[] pickers = {ProjectConstructActivity_.class, WayProjectConstructActivity_.class};
        int[] backs = {R.id.iv_mine_back, R.id.left_btn};
        String[] keys = {"name", "name_6"};
        for (int p = 0; p < pickers.length; p++) {
            ArrayList<ProjectCheckBean> all = new ArrayList<>();
            for (int i = 0; i < 4; i++) {
                // Four ticked entries make a fully picked list to reopen each picker with.
                all.add(new ProjectCheckBean("", "节点" + i, true));
            }
            // Both pickers read their input under name, while the way picker answers under name_6.
            Intent reopen = new Intent().putExtra("name", all);
            Activity screen = Robolectric.buildActivity(pickers[p].asSubclass(Activity.class), reopen).setup().get();
            ListView lv = (ListView) screen.findViewById(R.id.construct_lv);
            // Unticking row 2 must also untick the all row at 0, while row 1 stays ticked.
            lv.performItemClick(lv.getAdapter().getView(2, null, lv), 2, 2);
            screen.findViewById(backs[p]).performClick();
            List<ProjectCheckBean> result = (List<ProjectCheckBean>) shadowOf(screen).getResultIntent().getSerializableExtra(keys[p]);
            assertFalse(result.get(0).getType());
            assertFalse(result.get(2).getType());
            assertTrue(result.get(1).getType());
        }
    }

    @Test
    public void submitPopupClosesTheForms() {
        Activity[] forms = {Robolectric.buildActivity(IssueProjectActivity_.class).setup().get(),
                Robolectric.buildActivity(IssusTaskActivity_.class).setup().get()};
        for (Activity form : forms) {
            // Submit only shows a popup; the form finishes when the popup's button is tapped.
            form.findViewById(R.id.tv_project_submit).performClick();
            assertFalse(form.isFinishing());
            FormViews.byText(popup(), "我知道了").performClick();
            assertTrue(form.isFinishing());
        }
    }

    @Test
    public void taskEndDateBeforeStartIsRefused() {
        IssusTaskActivity_ form = Robolectric.buildActivity(IssusTaskActivity_.class).setup().get();
        // An end date picked before any start date is refused with a toast and leaves the end
        // field empty.
        form.findViewById(R.id.ll_task_time_stop).performClick();
        pickWheels(YEAR + 1, 6, 9);
        assertEquals("请先选择开始时间", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(form, R.id.tv_task_time_stop).getText().toString());

        form.findViewById(R.id.ll_task_time_start).performClick();
        pickWheels(YEAR + 1, 6, 10);
        assertEquals((YEAR + 1) + "年6月10日", text(form, R.id.tv_task_time_start).getText().toString());

        form.findViewById(R.id.ll_task_time_stop).performClick();
        // The 9th of June is before the 10th of June start, so it is refused and the field stays
        // empty; the 1st of July, being later, is shown.
        pickWheels(YEAR + 1, 6, 9);
        assertEquals("截止时间不能小于开始时间", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(form, R.id.tv_task_time_stop).getText().toString());

        form.findViewById(R.id.ll_task_time_stop).performClick();
        pickWheels(YEAR + 1, 7, 1);
        assertEquals((YEAR + 1) + "年7月1日", text(form, R.id.tv_task_time_stop).getText().toString());
    }

    /**
     * Reads the background colour of a row's label; the adapter must have set a ColorDrawable
     * there or the cast fails.
     */
    private static int bg(View row) {
        return ((ColorDrawable) row.findViewById(R.id.province_tv).getBackground()).getColor();
    }

    @Test
    public void taskTypeRowsHighlightOneAtATime() {
        IssusTaskActivity_ form = Robolectric.buildActivity(IssusTaskActivity_.class).setup().get();
        form.findViewById(R.id.ll_task_type).performClick();
        Intent started = shadowOf(form).getNextStartedActivity();
        assertEquals(SystemTypeActivity_.class.getName(), started.getComponent().getClassName());
        // The type screen is started without a request code and learns through the type extra that
        // it serves tasks.
        assertEquals("task", started.getStringExtra("type"));

        SystemTypeActivity_ screen = Robolectric.buildActivity(SystemTypeActivity_.class, started).setup().get();
        ListView lv = (ListView) screen.findViewById(R.id.province_lv);
        // The left list has 10 rows and the right list 6.
        assertEquals(10, lv.getAdapter().getCount());
        assertEquals(6, ((ListView) screen.findViewById(R.id.province_lv1)).getAdapter().getCount());
        // Row views are built from the adapter and passed into the clicks; row0 never sits in the
        // list, so its return to white shows the screen keeps and repaints the row highlighted
        // before.
        View row0 = lv.getAdapter().getView(0, null, lv);
        View row1 = lv.getAdapter().getView(1, null, lv);
        assertEquals("项目监管", ((TextView) row0.findViewById(R.id.province_tv)).getText().toString());
        int blue = screen.getResources().getColor(R.color.project_bg);
        int white = screen.getResources().getColor(R.color.white);

        // Each tap highlights its row in project_bg and turns the row highlighted before back to
        // white.
        lv.performItemClick(row0, 0, 0);
        assertEquals(blue, bg(row0));
        lv.performItemClick(row1, 1, 1);
        assertEquals(white, bg(row0));
        assertEquals(blue, bg(row1));
        // a second tap on the highlighted row clears it
        lv.performItemClick(row1, 1, 1);
        assertEquals(white, bg(row1));
        lv.performItemClick(row0, 0, 0);
        assertEquals(blue, bg(row0));
        assertEquals(white, bg(row1));
    }
}
