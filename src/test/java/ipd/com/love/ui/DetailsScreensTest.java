/*
 * Robolectric tests that build each detail screen through its real lifecycle and then act on it
 * the way a user would, by clicking views, advancing the main looper clock and reading what
 * Robolectric records. The recorded results are toasts, started intents, dialogs, popups and
 * drawable resource ids. The parallel arrays tie each banner screen to its expected page count and
 * to the ids and toast text of its call and collect views, and every loop indexes them with the
 * same s. The helpers start an activity, find views by their shown label, and turn a background or
 * top icon back into the resource id it was inflated from, so most checks compare resource ids
 * rather than pixels.
 */
package ipd.com.love.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import ipd.com.love.R;
import ipd.com.love.ui.home.ProductDetailsActivity_;
import ipd.com.love.ui.home.TechnicianTeamDetailsActivity_;
import ipd.com.love.ui.infromation.CommentActivity_;
import ipd.com.love.ui.infromation.CommentDetailsActivity_;
import ipd.com.love.ui.infromation.ExChangeDetailsActivity;
import ipd.com.love.ui.infromation.ExChangeDetailsActivity_;
import ipd.com.love.ui.infromation.PublishInfromationActivity_;
import ipd.com.love.ui.project.activity.ProjectDetailsActivity_;
import ipd.com.love.ui.project.activity.TaskDetailsActivity_;
import ipd.com.love.ui.worker.PersonDetailsActivity_;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DetailsScreensTest {

	/** The banner screens, their page counts, and the ids of their call and collect views. */
	private static final Class<?>[] BANNERS = { TechnicianTeamDetailsActivity_.class, PersonDetailsActivity_.class,
			ProjectDetailsActivity_.class, TaskDetailsActivity_.class };
	/**
	 * Entry s of PAGES, CALL, COLLECT and COLLECTED belongs to BANNERS[s], so a screen added to
	 * BANNERS needs an entry in all four arrays at the same index.
	 */
	private static final int[] PAGES = { 2, 2, 3, 4 };
	private static final int[] CALL = { R.id.tv_phone, R.id.tv_bell, R.id.phone, R.id.phone };
	private static final int[] COLLECT = { R.id.collectin, R.id.tv_heart, R.id.collectin, R.id.collectin };
	/**
	 * Only the first-collect toast differs between screens; the toast after the second click is
	 * the same for all four and is checked inline.
	 */
	private static final String[] COLLECTED = { "收藏成功", "收藏成功", "已收藏", "已收藏" };

	/**
	 * A null intent becomes an explicit intent for cls. setup() drives the activity to resumed and
	 * visible, so views, adapters and posted banner callbacks exist before any test touches them.
	 * asSubclass makes a non-Activity class fail at once.
	 */
	private static Activity start(Class<?> cls, Intent intent) {
		if (intent == null) {
			intent = new Intent(RuntimeEnvironment.getApplication(), cls);
		}
		return (Activity) Robolectric.buildActivity(cls.asSubclass(Activity.class), intent).setup().get();
	}

	/**
	 * Reads the resource id that Robolectric recorded when the background drawable was inflated,
	 * so tests can compare it with R.drawable constants.
	 */
	private static int resOf(View view) {
		return shadowOf(view.getBackground()).getCreatedFromResId();
	}

	/**
	 * getCompoundDrawables returns left, top, right, bottom, so index 1 is the icon drawn above
	 * the text.
	 */
	private static int topIconOf(TextView tv) {
		Drawable top = tv.getCompoundDrawables()[1];
		return shadowOf(top).getCreatedFromResId();
	}

	/** The first view under root that shows text, as a person finds the button by its label. */
	private static View withText(View root, String text) {
		// Depth-first and pre-order: a node is tested before its children, the first match in
		// layout order wins, and the label must equal the text exactly. When nothing matches the
		// result is null, which the interest test uses with assertNotNull.
		if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
			return root;
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				View found = withText(((ViewGroup) root).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/**
	 * Every dot is checked, so exactly one is red and all the others gray; a red index outside the
	 * range would expect every dot to be gray.
	 */
	private static void assertRedDot(LinearLayout dots, int red) {
		for (int i = 0; i < dots.getChildCount(); i++) {
			assertEquals(i == red ? R.drawable.shape_banner_red : R.drawable.shape_banner_gray, resOf(dots.getChildAt(i)));
		}
	}

	@Test
	public void bannerDotsFollowThePagesAndTheBannerCyclesBackToTheFirst() {
		for (int s = 0; s < BANNERS.length; s++) {
			Activity activity = start(BANNERS[s], null);
			ViewPager vp = (ViewPager) activity.findViewById(R.id.vp_banner);
			LinearLayout dots = (LinearLayout) activity.findViewById(R.id.home_vp_yuandian_ll);
			// The adapter count and the dot count must both equal the page count, because the dots
			// are compared one-to-one with pages.
			assertEquals(PAGES[s], vp.getAdapter().getCount());
			assertEquals(PAGES[s], dots.getChildCount());
			assertRedDot(dots, 0);

			// Paging by hand must move the red dot as well, not only the timed advance. Going back
			// to item 0 afterwards makes the timer loop start from a known page.
			vp.setCurrentItem(1);
			assertRedDot(dots, 1);
			vp.setCurrentItem(0);
			assertRedDot(dots, 0);

			// Every 3 s one page on, and after the last page the first again.
			for (int tick = 1; tick <= PAGES[s]; tick++) {
				ShadowLooper.idleMainLooper(3000, TimeUnit.MILLISECONDS);
				// Each 3000 ms idle runs the due advance once. With PAGES 3 the ticks 1, 2, 3
				// expect items 1, 2 and then 0, the wrap back to the first page.
				assertEquals(tick % PAGES[s], vp.getCurrentItem());
				assertRedDot(dots, tick % PAGES[s]);
			}
		}
	}

	@Test
	public void bannerStopsWhenTheScreenIsDestroyed() {
		for (Class<?> cls : BANNERS) {
			ViewPager vp = (ViewPager) Robolectric.buildActivity(cls.asSubclass(Activity.class),
					new Intent(RuntimeEnvironment.getApplication(), cls)).setup().destroy().get().findViewById(R.id.vp_banner);
			// 9000 ms covers three advance periods, so a callback still posted after destroy()
			// would move the pager off item 0.
			ShadowLooper.idleMainLooper(9000, TimeUnit.MILLISECONDS);
			assertEquals(0, vp.getCurrentItem());
		}
	}

	@Test
	public void collectTogglesAndCallDials() {
		for (int s = 0; s < BANNERS.length; s++) {
			Activity activity = start(BANNERS[s], null);
			activity.findViewById(COLLECT[s]).performClick();
			assertEquals(COLLECTED[s], ShadowToast.getTextOfLatestToast());
			activity.findViewById(COLLECT[s]).performClick();
			assertEquals("取消收藏", ShadowToast.getTextOfLatestToast());

			activity.findViewById(CALL[s]).performClick();
			// getNextStartedActivity removes the intent from Robolectric's queue, so each loop
			// pass reads only its own call. ACTION_CALL means a direct call rather than opening
			// the dialer.
			Intent call = shadowOf(activity).getNextStartedActivity();
			assertEquals(Intent.ACTION_CALL, call.getAction());
			assertEquals("tel:4000000000", call.getDataString());
		}
	}

	@Test
	public void productDetailsCallsAndCollects() {
		Activity activity = start(ProductDetailsActivity_.class, null);
		CheckBox collect = (CheckBox) activity.findViewById(R.id.iv_collection);
		assertEquals(View.VISIBLE, collect.getVisibility());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_right_setting).getVisibility());
		assertEquals("产品详情", ((TextView) activity.findViewById(R.id.title)).getText().toString());

		collect.performClick();
		assertTrue(collect.isChecked());
		assertEquals("已收藏", ShadowToast.getTextOfLatestToast());
		collect.performClick();
		assertFalse(collect.isChecked());
		assertEquals("取消收藏", ShadowToast.getTextOfLatestToast());

		activity.findViewById(R.id.tv_call_phone).performClick();
		Intent call = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		// This screen's number carries dashes, unlike the one shared by the banner screens.
		assertEquals("tel:400-000-0000", call.getDataString());
	}

	@Test
	public void interestAsksThenShowsSuccessThenMarksTheIcon() {
		for (Class<?> cls : new Class<?>[] { ProjectDetailsActivity_.class, TaskDetailsActivity_.class }) {
			Activity activity = start(cls, null);
			TextView icon = (TextView) activity.findViewById(R.id.cb_comment);
			assertEquals(R.drawable.collect, topIconOf(icon));

			activity.findViewById(R.id.interest_img1).performClick();
			Dialog dialog = ShadowDialog.getLatestDialog();
			assertTrue(dialog.isShowing());
			// The dialog is identified by its label, because withText searches the dialog's whole
			// decor view.
			assertNotNull(withText(dialog.getWindow().getDecorView(), "填写才能优势"));
			// Nothing is marked before the success popup is confirmed.
			withText(dialog.getWindow().getDecorView(), "发布").performClick();
			assertFalse(dialog.isShowing());
			assertEquals(R.drawable.collect, topIconOf(icon));

			// The success message is a PopupWindow rather than a Dialog, so it is read from the
			// application shadow's latest popup.
			PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
			assertTrue(popup.isShowing());
			assertEquals("您的项目已提交", ((TextView) popup.getContentView().findViewById(R.id.title)).getText().toString());
			popup.getContentView().findViewById(R.id.sure).performClick();
			assertFalse(popup.isShowing());
			// The icon switches to collect_select only after the popup's sure view is clicked;
			// hiding the dialog alone leaves it unchanged.
			assertEquals(R.drawable.collect_select, topIconOf(icon));

			// A second tap takes the interest back at once, with no dialog.
			activity.findViewById(R.id.interest_img1).performClick();
			assertEquals(R.drawable.collect, topIconOf(icon));
			// The latest dialog is still the earlier object, which is how the test proves that the
			// second tap opened no new dialog.
			assertEquals(dialog, ShadowDialog.getLatestDialog());
		}
	}

	@Test
	public void exChangeDetailsOpensCommentsAndEditsOnlyFromTheCollection() {
		Activity activity = start(ExChangeDetailsActivity_.class, null);
		// Without the TAR_FROM extra, the edit icon is hidden and the bottom bar is shown.
		assertEquals(View.GONE, activity.findViewById(R.id.iv_right_setting).getVisibility());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_botton).getVisibility());
		assertEquals(6, ((ViewGroup) activity.findViewById(R.id.ll_pager)).getChildCount());

		ListView comments = (ListView) activity.findViewById(R.id.listview_comment);
		assertEquals(2, comments.getAdapter().getCount());
		// Idling lets the ListView lay out its rows; without it getChildAt(1) has no row to pass
		// to performItemClick.
		shadowOf(Looper.getMainLooper()).idle();
		comments.performItemClick(comments.getChildAt(1), 1, 1);
		assertEquals(CommentDetailsActivity_.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

		activity.findViewById(R.id.tv_comment).performClick();
		Intent comment = shadowOf(activity).getNextStartedActivity();
		assertEquals(CommentActivity_.class.getName(), comment.getComponent().getClassName());
		assertEquals("comment", comment.getStringExtra("type"));

		// The edit icon does nothing while hidden.
		activity.findViewById(R.id.iv_right_setting).performClick();
		assertNull(shadowOf(activity).getNextStartedActivity());

		// TAR_FROM set to "CollectInfromation" swaps visibility: the edit icon shows, the bottom
		// bar hides, and the icon then opens the publishing form.
		Intent fromCollection = new Intent(activity, ExChangeDetailsActivity_.class)
				.putExtra(ExChangeDetailsActivity.TAR_FROM, "CollectInfromation");
		activity = start(ExChangeDetailsActivity_.class, fromCollection);
		assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_right_setting).getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.ll_botton).getVisibility());
		activity.findViewById(R.id.iv_right_setting).performClick();
		assertEquals(PublishInfromationActivity_.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void commentDetailsListsRepliesAndOpensTheCommentScreen() {
		Activity activity = start(CommentDetailsActivity_.class, null);
		assertEquals("评价详情", ((TextView) activity.findViewById(R.id.title)).getText().toString());
		assertEquals(2, ((ListView) activity.findViewById(R.id.listview_comment)).getAdapter().getCount());

		activity.findViewById(R.id.comment).performClick();
		Intent comment = shadowOf(activity).getNextStartedActivity();
		assertEquals(CommentActivity_.class.getName(), comment.getComponent().getClassName());
		assertEquals("comment", comment.getStringExtra("type"));
	}
}
