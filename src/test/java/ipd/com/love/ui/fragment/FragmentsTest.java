/*
 * Robolectric tests of the main screen's fragments: the project and task tabs with their filter
 * popups, the person tab, publishing, and navigation from list rows. Each test begins with a
 * freshly set-up main activity held in main. The helpers find views only inside the currently
 * visible fragment and idle the main looper after each click, so tab switches and posted UI work
 * finish before the next check. Popups are read from the application shadow's latest popup,
 * dialogs from ShadowDialog, and started screens are taken one at a time from the activity
 * shadow's queue.
 */
package ipd.com.love.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jumpbox.jumpboxlibrary.pulltorefresh.PullToRefreshListView;

import ipd.com.love.R;
import ipd.com.love.global.GlobalParams;
import ipd.com.love.ui.MainActivity_;
import ipd.com.love.ui.account.addrole.AddPersonMechanicActivity_;
import ipd.com.love.ui.adapter.CollectProjectAdapter;
import ipd.com.love.ui.adapter.RepairTasksAdapter;
import ipd.com.love.ui.project.activity.IssueProjectActivity_;
import ipd.com.love.ui.project.activity.IssusTaskActivity_;
import ipd.com.love.ui.project.activity.ProjectDetailsActivity_;
import ipd.com.love.ui.project.activity.TaskDetailsActivity_;
import ipd.com.love.ui.worker.PersonDetailsActivity_;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FragmentsTest {

    private Activity main;

    /**
     * Idling after setup runs the work the fragments post, so their lists and tabs are ready when
     * a test begins.
     */
    @Before
    public void start() {
        main = Robolectric.buildActivity(MainActivity_.class).setup().get();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void projectTabsSwitchListsAndFilterBars() {
        assertEquals(View.VISIBLE, view(R.id.ll_project_screen).getVisibility());
        assertEquals(View.GONE, view(R.id.ll_project_task_screen).getVisibility());
        assertEquals("工程项目一键发布：", text(R.id.phone_name));
        ListView projects = list(R.id.lv_sell_skill);
        assertTrue(adapterOf(projects) instanceof CollectProjectAdapter);
        assertEquals(11, projects.getCount()); // padding header + ten rows

        // rb_right switches the project tab to tasks, and rb_left switches back.
        click(R.id.rb_right);
        assertEquals(View.GONE, view(R.id.ll_project_screen).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.ll_project_task_screen).getVisibility());
        assertEquals(View.GONE, view(R.id.lv_sell_skill).getVisibility());
        ListView tasks = list(R.id.lv_repair_task);
        assertEquals(View.VISIBLE, view(R.id.lv_repair_task).getVisibility());
        assertTrue(adapterOf(tasks) instanceof RepairTasksAdapter);
        assertEquals(11, tasks.getCount());

        click(R.id.rb_left);
        assertEquals(View.VISIBLE, view(R.id.lv_sell_skill).getVisibility());
        assertEquals(View.GONE, view(R.id.ll_project_task_screen).getVisibility());
    }

    @Test
    public void typeFilterListsProjectTypesAndTheirSubTypes() {
        click(R.id.tv_project_type);
        PopupWindow popup = latestPopup();
        assertEquals(View.VISIBLE, view(R.id.tv_bg).getVisibility());
        ListView types = (ListView) popup.getContentView().findViewById(R.id.listView);
        ListView subs = (ListView) popup.getContentView().findViewById(R.id.subListView);
        assertEquals(GlobalParams.PROJECT_TYPE.length, types.getAdapter().getCount());
        assertEquals(GlobalParams.PROJECT_TYPE_SUB[0].length, subs.getAdapter().getCount());

        // The click is passed a null view, so the handler must work from the position alone;
        // position 2 selects the third type.
        types.performItemClick(null, 2, 2);
        assertEquals(GlobalParams.PROJECT_TYPE_SUB[2].length, subs.getAdapter().getCount());
        assertEquals(GlobalParams.PROJECT_TYPE_SUB[2][0], subs.getAdapter().getItem(0));

        popup.dismiss();
        // Dismissing the popup hides the dim tv_bg view again, so the dim background follows the
        // popup's life.
        assertEquals(View.GONE, view(R.id.tv_bg).getVisibility());
    }

    @Test
    public void capacityPopupsOpenAndEmptyClearsThem() {
        click(R.id.tv_project_capacity);
        View content = latestPopup().getContentView();
        assertEquals(View.VISIBLE, view(R.id.tv_bg).getVisibility());
        // setChecked ticks the options directly, without click handlers; the empty action must
        // still clear them.
        check(content, R.id.rb_1_1, R.id.rb_2_3, R.id.rb_3_1);
        content.findViewById(R.id.tv_empty).performClick();
        assertUnchecked(content, R.id.rb_1_1, R.id.rb_2_3, R.id.rb_3_1);
        latestPopup().dismiss();
        assertEquals(View.GONE, view(R.id.tv_bg).getVisibility());

        click(R.id.rb_right);
        click(R.id.tv_task_capacity);
        content = latestPopup().getContentView();
        check(content, R.id.rb_1_2);
        content.findViewById(R.id.confrim).performClick();
        // Picking rb_1_2 gives a toast ending in 2, and rb_1_1 in the next test gives 1, so the
        // confirm toast reports which option was ticked.
        assertEquals("选择了：2", ShadowToast.getTextOfLatestToast());
        assertFalse(latestPopup().isShowing());

        personTab();
        click(R.id.tv_person_capacity);
        content = latestPopup().getContentView();
        // The person tab uses gray_bg, not tv_bg, as its dim background.
        assertEquals(View.VISIBLE, view(R.id.gray_bg).getVisibility());
        check(content, R.id.cb_1_4, R.id.cb_2_5, R.id.cb_3_2);
        content.findViewById(R.id.tv_empty).performClick();
        assertUnchecked(content, R.id.cb_1_4, R.id.cb_2_5, R.id.cb_3_2);
    }

    @Test
    public void emptiedOptionsCanBeTickedAgain() {
        click(R.id.tv_project_capacity);
        View content = latestPopup().getContentView();
        tickEmptyTickAgain(content, R.id.rb_3_2);
        latestPopup().dismiss();

        click(R.id.rb_right);
        click(R.id.tv_task_capacity);
        content = latestPopup().getContentView();
        tickEmptyTickAgain(content, R.id.rb_1_1);
        content.findViewById(R.id.confrim).performClick();
        assertEquals("选择了：1", ShadowToast.getTextOfLatestToast());
        assertFalse(latestPopup().isShowing());
    }

    /**
     * After emptying, a click must tick the option again; a group that still counted it as checked
     * would leave it unticked.
     */
    private static void tickEmptyTickAgain(View content, int id) {
        CompoundButton option = (CompoundButton) content.findViewById(id);
        option.performClick();
        content.findViewById(R.id.tv_empty).performClick();
        assertFalse(option.isChecked());
        option.performClick();
        assertTrue(option.isChecked());
    }

    @Test
    public void publishOpensTheFormOfTheShownTab() {
        click(R.id.tv_right);
        assertEquals(IssueProjectActivity_.class.getName(), nextStarted());
        click(R.id.rb_right);
        click(R.id.tv_right);
        assertEquals(IssusTaskActivity_.class.getName(), nextStarted());
        click(R.id.rb_left);
        click(R.id.tv_right);
        assertEquals(IssueProjectActivity_.class.getName(), nextStarted());
    }

    @Test
    public void rowsOpenTheirDetails() {
        ListView projects = list(R.id.lv_sell_skill);
        // Position 1 is the first real row, because position 0 is the padding header.
        projects.performItemClick(null, 1, 1);
        assertEquals(ProjectDetailsActivity_.class.getName(), nextStarted());
        click(R.id.rb_right);
        list(R.id.lv_repair_task).performItemClick(null, 1, 1);
        assertEquals(TaskDetailsActivity_.class.getName(), nextStarted());

        personTab();
        list(R.id.lv_sell_skill).performItemClick(null, 3, 3);
        assertEquals(PersonDetailsActivity_.class.getName(), nextStarted());
    }

    @Test
    public void joinOpensMechanicFormOrGoesThroughBothDialogs() {
        personTab();
        click(R.id.tv_right);
        assertEquals(AddPersonMechanicActivity_.class.getName(), nextStarted());

        click(R.id.rb_right);
        click(R.id.tv_right);
        Dialog first = ShadowDialog.getLatestDialog();
        assertEquals("你确定要加入快修吗", dialogText(first, R.id.title));
        assertEquals("再想想", dialogText(first, R.id.tv_commit));
        first.findViewById(R.id.tv_commit).performClick(); // 再想想: nothing follows
        assertFalse(first.isShowing());
        assertNull(shadowOf(main).getNextStartedActivity());

        click(R.id.tv_right);
        first = ShadowDialog.getLatestDialog();
        // On this dialog tv_cancel carries the confirm label and leads to the second dialog, while
        // tv_commit only closes it.
        assertEquals("我确定", dialogText(first, R.id.tv_cancel));
        first.findViewById(R.id.tv_cancel).performClick();
        Dialog second = ShadowDialog.getLatestDialog();
        assertFalse(first.isShowing());
        assertTrue(second.isShowing());
        assertEquals("您还没有进行技工认证", dialogText(second, R.id.title));
        assertEquals("去认证", dialogText(second, R.id.tv_cancel));
        second.findViewById(R.id.tv_cancel).performClick();
        assertFalse(second.isShowing());
        assertEquals(AddPersonMechanicActivity_.class.getName(), nextStarted());
    }

    @Test
    public void technicianListIsFilledAgainWhenItsViewIsRebuilt() {
        personTab();
        FragmentManager fm = ((FragmentActivity) main).getSupportFragmentManager();
        Fragment person = fm.findFragmentByTag("person");
        // commitNow runs each transaction at once, so detaching and re-attaching destroys and
        // rebuilds the fragment's view before the count is read.
        fm.beginTransaction().detach(person).commitNow();
        fm.beginTransaction().attach(person).commitNow();
        assertEquals(11, list(R.id.lv_sell_skill).getCount()); // padding header + ten rows
    }

    private void personTab() {
        main.findViewById(R.id.rb_person).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Returns the view from the first visible fragment in the manager's list, or null when no
     * fragment is visible, so every lookup follows the current tab.
     */
    private View view(int id) {
        for (Fragment fragment : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (fragment.isVisible()) {
                return fragment.getView().findViewById(id);
            }
        }
        return null;
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    private void click(int id) {
        view(id).performClick();
        // Idling after each click lets tab switches and popups settle before the next lookup.
        ShadowLooper.idleMainLooper();
    }

    private ListView list(int id) {
        // The ids name PullToRefreshListView wrappers, and the rows live in the inner list that
        // getRefreshableView returns.
        return ((PullToRefreshListView) view(id)).getRefreshableView();
    }

    private static Object adapterOf(ListView lv) {
        // The lists carry a header, so their adapter is a HeaderViewListAdapter and the screen's
        // own adapter sits inside it.
        return ((android.widget.HeaderViewListAdapter) lv.getAdapter()).getWrappedAdapter();
    }

    private static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static void check(View content, int... ids) {
        for (int id : ids) {
            ((CompoundButton) content.findViewById(id)).setChecked(true);
        }
    }

    private static void assertUnchecked(View content, int... ids) {
        for (int id : ids) {
            assertFalse(((CompoundButton) content.findViewById(id)).isChecked());
        }
    }

    private static String dialogText(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private String nextStarted() {
        // Removes the next started intent from the queue. If nothing was started the result is
        // null and this call fails, so a test that expects no start reads the queue itself, as
        // joinOpensMechanicFormOrGoesThroughBothDialogs does.
        return shadowOf(main).getNextStartedActivity().getComponent().getClassName();
    }
}
