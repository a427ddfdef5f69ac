/*
 * Drives four home-area list screens under Robolectric and checks their headers, adapters, row
 * counts, filter popups, toasts and the screens their buttons and rows open. Each test builds one
 * activity into the shared screen field, and every instance helper below reads views from it, so a
 * test must set screen before calling them. Popups are read back as the application's most
 * recently shown one, which is why each filter popup is dismissed before the next is opened.
 * Started activities come off a queue on the activity shadow, so each expected launch is checked
 * right after the action that causes it.
 */
package ipd.com.love.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jumpbox.jumpboxlibrary.pulltorefresh.PullToRefreshListView;

import ipd.com.love.R;
import ipd.com.love.address.ScreenCityAdapter;
import ipd.com.love.global.GlobalParams;
import ipd.com.love.ui.account.addrole.AddTechnicianTeamActivity_;
import ipd.com.love.ui.adapter.CollectPersonAdapter;
import ipd.com.love.ui.adapter.RepairTasksAdapter;
import ipd.com.love.ui.adapter.TechnicianTeamAdapter;
import ipd.com.love.ui.home.publish.PublishProduct_;
import ipd.com.love.ui.project.activity.IssueProjectActivity_;
import ipd.com.love.ui.project.activity.IssusTaskActivity_;
import ipd.com.love.ui.project.activity.ProjectDetailsActivity_;
import ipd.com.love.ui.project.activity.TaskDetailsActivity_;
import ipd.com.love.ui.worker.PersonDetailsActivity_;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeScreensTest {

    /**
     * Set at the start of each test; JUnit makes a fresh instance per test method, so nothing
     * carries over between tests.
     */
    private Activity screen;

    @Test
    public void repairTechnologyTabsFiltersPublishJoinAndRows() {
        // setup() runs the lifecycle through resume, so views and adapters are in place before the
        // first assertion.
        screen = Robolectric.buildActivity(RepairTechnologyActivity_.class).setup().get();
        assertEquals(View.GONE, view(R.id.title).getVisibility());
        assertEquals("任务一键发布", text(R.id.phone_name));
        assertTrue(adapterOf(R.id.lv_repair_tasks) instanceof RepairTasksAdapter);
        // The count is taken on the inner list's adapter, so the expected 6 includes any header
        // rows the pull-to-refresh list adds, not only task rows.
        assertEquals(6, list(R.id.lv_repair_tasks).getCount());
        // On the task tab tv_right opens the task issue screen; after the switch to the technician
        // tab the same view opens a popup instead of a new screen.
        click(R.id.tv_right);
        assertEquals(IssusTaskActivity_.class.getName(), nextStarted());
        list(R.id.lv_repair_tasks).performItemClick(null, 1, 1);
        assertEquals(TaskDetailsActivity_.class.getName(), nextStarted());
        click(R.id.tv_task_capacity);
        // Ticking only rb_1_1 and confirming is expected to give a toast ending in 1.
        check(latestPopup().getContentView(), R.id.rb_1_1);
        latestPopup().getContentView().findViewById(R.id.confrim).performClick();
        assertEquals("选择了：1", ShadowToast.getTextOfLatestToast());

        // Switching to the right tab swaps the header texts, shows the technician filter bar and
        // list, and hides the task filter bar.
        click(R.id.rb_right);
        assertEquals("快修技工一键加入", text(R.id.phone_name));
        assertEquals("加入", text(R.id.tv_right));
        assertEquals(View.VISIBLE, view(R.id.screen_tech).getVisibility());
        assertEquals(View.GONE, view(R.id.screen_task).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.lv_repair_technician).getVisibility());
        assertTrue(adapterOf(R.id.lv_repair_technician) instanceof CollectPersonAdapter);
        list(R.id.lv_repair_technician).performItemClick(null, 2, 2);
        assertEquals(PersonDetailsActivity_.class.getName(), nextStarted());

        click(R.id.tv_type);
        assertTypeList(latestPopup());
        latestPopup().dismiss();
        click(R.id.tv_address);
        assertTrue(((ListView) latestPopup().getContentView().findViewById(R.id.listView))
                .getAdapter() instanceof ScreenCityAdapter);
        latestPopup().dismiss();

        // No activity starts here; the latest popup must be showing, and the text of its title
        // view is what is checked.
        click(R.id.tv_right);
        PopupWindow joined = latestPopup();
        assertTrue(joined.isShowing());
        assertEquals("您已经是快修技工了",
                ((TextView) joined.getContentView().findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void technicianTeamFiltersJoinAndRows() {
        screen = Robolectric.buildActivity(TechnicianTeamActivity_.class).setup().get();
        assertEquals("技工团队", text(R.id.title));
        assertTrue(adapterOf(R.id.lv_sell_skill) instanceof TechnicianTeamAdapter);
        assertEquals(16, list(R.id.lv_sell_skill).getCount());

        click(R.id.tv_type);
        assertTypeList(latestPopup());
        latestPopup().dismiss();

        click(R.id.tv_capacity);
        View content = latestPopup().getContentView();
        // With rb_1_1 and rb_2_2 ticked, the confirm toast is expected to end in 14, and the
        // backdrop tv_bg to be hidden once the popup closes.
        check(content, R.id.rb_1_1, R.id.rb_2_2);
        content.findViewById(R.id.confrim).performClick();
        assertEquals("选择了：14", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, view(R.id.tv_bg).getVisibility());

        click(R.id.tv_right);
        assertEquals(AddTechnicianTeamActivity_.class.getName(), nextStarted());
        list(R.id.lv_sell_skill).performItemClick(null, 1, 1);
        assertEquals(TechnicianTeamDetailsActivity_.class.getName(), nextStarted());
    }

    @Test
    public void engineeringProjectScreenCodesPublishAndRows() {
        screen = Robolectric.buildActivity(EngineeringProjectActivity_.class).setup().get();
        assertEquals("工程项目", text(R.id.title));
        assertEquals(16, list(R.id.lv_sell_skill).getCount());

        click(R.id.tv_type);
        assertTypeList(latestPopup());
        latestPopup().dismiss();
        click(R.id.tv_address);
        assertTrue(((ListView) latestPopup().getContentView().findViewById(R.id.listView))
                .getAdapter() instanceof ScreenCityAdapter);
        latestPopup().dismiss();

        click(R.id.tv_screen);
        View content = latestPopup().getContentView();
        // The expected toast has three dash-separated slots, one per row of buttons: ticking
        // rb_1_1, rb_1_3 and rb_2_1 gives 13, 4 and an empty third slot.
        check(content, R.id.rb_1_1, R.id.rb_1_3, R.id.rb_2_1);
        content.findViewById(R.id.confrim).performClick();
        assertEquals("13-4-", ShadowToast.getTextOfLatestToast());
        assertFalse(latestPopup().isShowing());

        click(R.id.tv_screen);
        content = latestPopup().getContentView();
        check(content, R.id.rb_1_2, R.id.rb_2_3, R.id.rb_3_2);
        // tv_empty clears the ticks made so far in this popup, so only rb_3_1, ticked afterward,
        // counts, and the first two slots come out empty in --7.
        content.findViewById(R.id.tv_empty).performClick();
        check(content, R.id.rb_3_1);
        content.findViewById(R.id.confrim).performClick();
        assertEquals("--7", ShadowToast.getTextOfLatestToast());

        click(R.id.tv_right);
        assertEquals(IssueProjectActivity_.class.getName(), nextStarted());
        // Position 4 with id 4; the row there must open project details.
        list(R.id.lv_sell_skill).performItemClick(null, 4, 4);
        assertEquals(ProjectDetailsActivity_.class.getName(), nextStarted());
    }

    @Test
    public void productQueryListsAdvancedFilterPublishAndRows() {
        screen = Robolectric.buildActivity(ProductQueryActivity_.class).setup().get();
        assertEquals("产品查询", text(R.id.title));
        assertEquals(16, list(R.id.lv_sell_skill).getCount());

        click(R.id.tv_type);
        PopupWindow types = latestPopup();
        ListView typeList = (ListView) types.getContentView().findViewById(R.id.listView);
        // This screen's type popup lists GlobalParams.TYPE_PRODUCT, not the PROJECT_TYPE used by
        // the other three screens.
        assertEquals(GlobalParams.TYPE_PRODUCT.length, typeList.getAdapter().getCount());
        // While a filter popup is open, tv_bg is shown and the tapped filter label takes
        // base_color; picking an entry closes the popup and hides tv_bg again.
        assertEquals(View.VISIBLE, view(R.id.tv_bg).getVisibility());
        assertEquals(screen.getResources().getColor(R.color.base_color),
                ((TextView) view(R.id.tv_type)).getCurrentTextColor());
        typeList.performItemClick(null, 3, 3);
        // The toast echoes the tapped position, here 3.
        assertEquals("点击了：3", ShadowToast.getTextOfLatestToast());
        assertFalse(types.isShowing());
        assertEquals(View.GONE, view(R.id.tv_bg).getVisibility());

        click(R.id.tv_address);
        PopupWindow areas = latestPopup();
        ListView areaList = (ListView) areas.getContentView().findViewById(R.id.listView);
        assertEquals(GlobalParams.AREA_ARRAY.length, areaList.getAdapter().getCount());
        areaList.performItemClick(null, 1, 1);
        assertFalse(areas.isShowing());

        click(R.id.tv_screen);
        PopupWindow advanced = latestPopup();
        View content = advanced.getContentView();
        int[] boxes = {R.id.cb_supply, R.id.cb_demand, R.id.cb_all, R.id.cb_brand_new,
                R.id.cb_quality_goods, R.id.cb_stock, R.id.cb_second_hand, R.id.cb_install};
        check(content, boxes);
        // tv_empty must untick all eight boxes and leave the popup open; only tv_sure closes it.
        content.findViewById(R.id.tv_empty).performClick();
        for (int id : boxes) {
            assertFalse(((CompoundButton) content.findViewById(id)).isChecked());
        }
        assertTrue(advanced.isShowing());
        content.findViewById(R.id.tv_sure).performClick();
        assertFalse(advanced.isShowing());
        assertEquals(View.GONE, view(R.id.tv_bg).getVisibility());

        click(R.id.tv_right);
        assertEquals(PublishProduct_.class.getName(), nextStarted());
        list(R.id.lv_sell_skill).performItemClick(null, 2, 2);
        assertEquals(ProductDetailsActivity_.class.getName(), nextStarted());
    }

    /**
     * Checks that a type popup has exactly as many entries as GlobalParams.PROJECT_TYPE, the list
     * used by the repair, technician and engineering screens.
     */
    private static void assertTypeList(PopupWindow popup) {
        ListView types = (ListView) popup.getContentView().findViewById(R.id.listView);
        assertEquals(GlobalParams.PROJECT_TYPE.length, types.getAdapter().getCount());
    }

    private View view(int id) {
        return screen.findViewById(id);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    /**
     * Idling the main looper runs work the click posted, such as showing a popup, so latestPopup()
     * and the toast checks see it at once.
     */
    private void click(int id) {
        view(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * The id names a PullToRefreshListView; rows, counts and item clicks belong to the ListView
     * inside it.
     */
    private ListView list(int id) {
        return ((PullToRefreshListView) view(id)).getRefreshableView();
    }

    /**
     * Because of the pull-to-refresh header, the inner list's adapter is a HeaderViewListAdapter,
     * so the screen's own adapter has to be unwrapped before its class can be tested.
     */
    private Object adapterOf(int id) {
        return ((HeaderViewListAdapter) list(id).getAdapter()).getWrappedAdapter();
    }

    /**
     * Returns the last popup shown anywhere in the application, whichever click showed it, and
     * still returns it after it is dismissed, as the isShowing checks rely on.
     */
    private static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /**
     * Sets each button's state directly rather than clicking it, so checked-change listeners fire
     * but click listeners do not.
     */
    private static void check(View content, int... ids) {
        for (int id : ids) {
            ((CompoundButton) content.findViewById(id)).setChecked(true);
        }
    }

    /**
     * Takes the next intent off the activity's start queue; if nothing was started the call fails
     * with a NullPointerException, so each call must match exactly one launch.
     */
    private String nextStarted() {
        return shadowOf(screen).getNextStartedActivity().getComponent().getClassName();
    }
}
