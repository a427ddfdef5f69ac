/*
 * Walks the mine screens: the collection and publish pagers with their tab buttons, the lists
 * reached from publish, settings, help and a few screens checked only for their titles. Pager
 * pages are found by the adapter class and row count of their list rather than by child position.
 * Every list count adds one for the header row the pull-to-refresh list puts first. Launched
 * screens are read from the activity shadow's start queue, one per expected click.
 */
package ipd.com.love.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.jumpbox.jumpboxlibrary.pulltorefresh.PullToRefreshListView;

import ipd.com.love.R;
import ipd.com.love.ui.adapter.CollectPersonAdapter;
import ipd.com.love.ui.adapter.CollectProductAdapter;
import ipd.com.love.ui.adapter.CollectProjectAdapter;
import ipd.com.love.ui.adapter.CollectPublishProjectAdapter;
import ipd.com.love.ui.adapter.InfromationAdapter3;
import ipd.com.love.ui.adapter.PublishProjectAdapter;
import ipd.com.love.ui.home.ProductDetailsActivity_;
import ipd.com.love.ui.infromation.ExChangeDetailsActivity;
import ipd.com.love.ui.infromation.ExChangeDetailsActivity_;
import ipd.com.love.ui.mine.activity.AboutUsActivity_;
import ipd.com.love.ui.mine.activity.MineCollectionActivity_;
import ipd.com.love.ui.mine.activity.MineIntegralActivity_;
import ipd.com.love.ui.mine.activity.MineMessageActivity_;
import ipd.com.love.ui.mine.activity.MinePublishActivity_;
import ipd.com.love.ui.mine.activity.ReCommentFriendsActivity_;
import ipd.com.love.ui.mine.activity.SettingActivity_;
import ipd.com.love.ui.project.activity.ProjectDetailsActivity_;
import ipd.com.love.ui.project.activity.TaskDetailsActivity_;
import ipd.com.love.ui.publish.InfromationActivity_;
import ipd.com.love.ui.publish.PrejectActivity_;
import ipd.com.love.ui.publish.ProductActivity_;
import ipd.com.love.ui.publish.TaskActivity_;
import ipd.com.love.ui.worker.PersonDetailsActivity_;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MineScreensTest {

	/**
	 * Tab buttons in pager order, so TABS[i] is the button for page i.
	 */
	private static final int[] TABS = { R.id.project, R.id.person, R.id.product, R.id.infromation };

	/**
	 * Passes an explicit intent naming the class and runs the lifecycle to resume; asSubclass
	 * fails at once if cls is not an Activity.
	 */
	private static Activity start(Class<?> cls) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
		return (Activity) Robolectric.buildActivity(cls.asSubclass(Activity.class), intent).setup().get();
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static boolean checked(Activity activity, int id) {
		return ((RadioButton) activity.findViewById(id)).isChecked();
	}

	private static String opened(Activity activity) {
		return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
	}

	/** The list of the pager page at index whose rows (padding header and n rows) come from the given adapter. */
	private static ListView page(ViewPager vp, int index, Class<?> adapter, int n) {
		// Without smooth scrolling the page changes at once. Pager children are not kept in page
		// order, so every child is checked, and a page matches only when its wrapped adapter is of
		// the given class and the count is n plus the header, e.g. n 5 needs 6.
		vp.setCurrentItem(index, false);
		for (int i = 0; i < vp.getChildCount(); i++) {
			ListView lv = ((PullToRefreshListView) vp.getChildAt(i)).getRefreshableView();
			if (adapter.isInstance(((HeaderViewListAdapter) lv.getAdapter()).getWrappedAdapter())
					&& lv.getAdapter().getCount() == n + 1) {
				return lv;
			}
		}
		// Also thrown when a page's adapter was not swapped as expected, since no child then
		// matches.
		throw new AssertionError("no page of " + n + " rows from " + adapter.getSimpleName());
	}

	/** Taps the first row under the padding header. */
	private static void tapRow(ListView lv) {
		// Index 1 is the first data row because the header sits at 0; the row view is built from
		// the adapter so the click carries a real view.
		lv.performItemClick(lv.getAdapter().getView(1, null, lv), 1, 1);
	}

	@Test
	public void collectionPagesAndButtonsMoveTogetherAndRowsOpenDetails() {
		Activity activity = start(MineCollectionActivity_.class);
		ViewPager vp = (ViewPager) activity.findViewById(R.id.vp_colletc);
		assertEquals("我的收藏", text(activity, R.id.title));
		assertEquals(4, vp.getAdapter().getCount());
		// Page 0 and its project button start selected.
		assertTrue(checked(activity, R.id.project));

		for (int i = 0; i < TABS.length; i++) {
			// Each round clicks the next tab and expects the pager to follow, then moves the pager
			// to i and expects TABS[i] to be checked; at i 3 it clicks TABS[0], expects page 0,
			// then sets page 3 and expects infromation checked.
			activity.findViewById(TABS[(i + 1) % 4]).performClick();
			assertEquals((i + 1) % 4, vp.getCurrentItem());
			vp.setCurrentItem(i, false);
			assertTrue(checked(activity, TABS[i]));
		}

		Class<?>[] adapters = { CollectProjectAdapter.class, CollectPersonAdapter.class, CollectProductAdapter.class,
				InfromationAdapter3.class };
		Class<?>[] details = { ProjectDetailsActivity_.class, PersonDetailsActivity_.class, ProductDetailsActivity_.class,
				ExChangeDetailsActivity_.class };
		for (int i = 0; i < 4; i++) {
			tapRow(page(vp, i, adapters[i], 5));
			Intent next = shadowOf(activity).getNextStartedActivity();
			assertEquals(details[i].getName(), next.getComponent().getClassName());
			// Only a row on the information page tags its launch with TAR_FROM set to
			// CollectInfromation; rows of the other three pages send no such extra.
			assertEquals(i == 3 ? "CollectInfromation" : null, next.getStringExtra(ExChangeDetailsActivity.TAR_FROM));
		}
	}

	@Test
	public void publishPagesSwitchHeaderAndSubmittedPublishedRefillTheProjects() {
		Activity activity = start(MinePublishActivity_.class);
		ViewPager vp = (ViewPager) activity.findViewById(R.id.vp_colletc);
		View title = activity.findViewById(R.id.title);
		View toggle = activity.findViewById(R.id.rg_radio);
		// On page 0 the header shows the left and right toggle instead of the title; the other
		// pages show the title and hide the toggle.
		assertEquals(View.GONE, title.getVisibility());
		assertEquals(View.VISIBLE, toggle.getVisibility());
		assertEquals("已提交", text(activity, R.id.rb_left));
		assertEquals("已发布", text(activity, R.id.rb_right));

		activity.findViewById(R.id.person).performClick();
		assertEquals(1, vp.getCurrentItem());
		assertEquals(View.VISIBLE, title.getVisibility());
		assertEquals(View.GONE, toggle.getVisibility());
		tapRow(page(vp, 1, PublishProjectAdapter.class, 5));
		assertEquals(TaskDetailsActivity_.class.getName(), opened(activity));
		vp.setCurrentItem(3, false);
		assertTrue(checked(activity, R.id.infromation));
		vp.setCurrentItem(0, false);
		assertTrue(checked(activity, R.id.project));
		assertEquals(View.VISIBLE, toggle.getVisibility());

		// Page 0 starts with a CollectProjectAdapter of 5 rows; rb_left swaps in a
		// PublishProjectAdapter of 15 and rb_right a CollectPublishProjectAdapter of 3, whose row
		// opens project details.
		page(vp, 0, CollectProjectAdapter.class, 5);
		activity.findViewById(R.id.rb_left).performClick();
		page(vp, 0, PublishProjectAdapter.class, 15);
		activity.findViewById(R.id.rb_right).performClick();
		tapRow(page(vp, 0, CollectPublishProjectAdapter.class, 3));
		assertEquals(ProjectDetailsActivity_.class.getName(), opened(activity));

		// Each publish row opens its own list screen, matched by index with lists.
		int[] rows = { R.id.rl_project, R.id.rl_task, R.id.rl_product, R.id.rl_infromation };
		Class<?>[] lists = { PrejectActivity_.class, TaskActivity_.class, ProductActivity_.class, InfromationActivity_.class };
		for (int i = 0; i < rows.length; i++) {
			activity.findViewById(rows[i]).performClick();
			assertEquals(lists[i].getName(), opened(activity));
		}
	}

	@Test
	public void publishListsShowTheirRows() {
		Class<?>[] lists = { PrejectActivity_.class, TaskActivity_.class, ProductActivity_.class, InfromationActivity_.class,
				MineMessageActivity_.class };
		// The project list keeps its title hidden, as checked below, so its slot is null and
		// skipped.
		String[] titles = { null, "我发布的快修任务", "产品查询", "我发布的资讯", "我的消息" };
		// Expected data rows per screen; the checked count adds the header, e.g. 15 gives 16.
		int[] rows = { 15, 15, 5, 2, 5 };
		for (int i = 0; i < lists.length; i++) {
			Activity activity = start(lists[i]);
			ListView lv = ((PullToRefreshListView) activity.findViewById(R.id.lv_sell_skill)).getRefreshableView();
			assertEquals(rows[i] + 1, lv.getAdapter().getCount());
			if (titles[i] != null) {
				assertEquals(titles[i], text(activity, R.id.title));
			}
		}

		// The project list relabels the toggle and refills on it.
		Activity activity = start(PrejectActivity_.class);
		ListView lv = ((PullToRefreshListView) activity.findViewById(R.id.lv_sell_skill)).getRefreshableView();
		assertEquals(View.GONE, activity.findViewById(R.id.title).getVisibility());
		assertTrue(checked(activity, R.id.rb_left));
		activity.findViewById(R.id.rb_right).performClick();
		// rb_right refills the list to 3 rows plus the header, and rb_left brings back 15 plus the
		// header.
		assertEquals(4, lv.getAdapter().getCount());
		activity.findViewById(R.id.rb_left).performClick();
		assertEquals(16, lv.getAdapter().getCount());
	}

	@Test
	public void settingLogoutCloses() {
		Activity activity = start(SettingActivity_.class);
		assertEquals("设置", text(activity, R.id.title));
		assertFalse(activity.isFinishing());
		// Logout finishes the settings screen.
		activity.findViewById(R.id.logout).performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void helpRowsEachOpenThePlatformExplanation() {
		Activity activity = start(HeepActivity_.class);
		assertEquals("帮助", text(activity, R.id.title));
		// All four help rows open the same explanation screen, and each launch is checked before
		// the next click.
		for (int id : new int[] { R.id.layout_publicProject, R.id.layout_publicTask, R.id.layout_mineProduct,
				R.id.layout_publicInfromation }) {
			activity.findViewById(id).performClick();
			assertEquals(PlatformExplainActivity_.class.getName(), opened(activity));
		}
	}

	@Test
	public void simpleScreensOpenWithTheirTitles() {
		Class<?>[] screens = { MineIntegralActivity_.class, AboutUsActivity_.class, ReCommentFriendsActivity_.class,
				PlatformExplainActivity_.class, PlatformSupportActivity_.class };
		// Titles line up by index with screens.
		String[] titles = { "我的积分", "关于我们", "推荐好友", "平台说明", "平台信誉保障" };
		for (int i = 0; i < screens.length; i++) {
			assertEquals(titles[i], text(start(screens[i]), R.id.title));
		}
	}
}
