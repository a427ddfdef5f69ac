/*
 * Robolectric checks of app start-up and of the main screen's tabs. Each test builds an activity
 * through setup(), clicks real views, and idles the main looper so posted fragment changes finish
 * before the visible fragment is checked. The shown helper returns the first visible fragment, or
 * null, which fails the instanceof checks.
 */
package ipd.com.love;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import ipd.com.love.global.LoveApplication;
import ipd.com.love.ui.MainActivity_;
import ipd.com.love.ui.fragment.PersonFragment_;
import ipd.com.love.ui.fragment.ProJectFragment;
import ipd.com.love.ui.home.ProductDetailsActivity_;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherOpensProjectTabAndSwitchesToTechnicians() {
        // The application must publish its context and a positive screen size before any activity
        // starts.
        assertSame(RuntimeEnvironment.getApplication(), LoveApplication.context);
        assertTrue(LoveApplication.mScreenWidth > 0 && LoveApplication.mScreenHeight > 0);

        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("ipd.com.love");
        // The launcher intent must resolve to MainActivity_, the class these tests then build.
        assertEquals(MainActivity_.class.getName(), launch.getComponent().getClassName());
        FragmentActivity main = Robolectric.buildActivity(MainActivity_.class, launch).setup().get();
        ShadowLooper.idleMainLooper();
        // The project tab is visible first, before any tab is clicked.
        assertTrue(shown(main) instanceof ProJectFragment);

        main.findViewById(R.id.rb_person).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(shown(main) instanceof PersonFragment_);
        main.findViewById(R.id.rb_project).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(shown(main) instanceof ProJectFragment);
    }

    @Test
    public void recreatedMainShowsOnlyTheTechnicianListOnItsTab() {
        ActivityController<MainActivity_> controller = Robolectric.buildActivity(MainActivity_.class).setup();
        // Recreating restores the fragments from saved state; the checks below make sure switching
        // tabs does not leave a restored copy showing too.
        controller.recreate();
        FragmentActivity main = controller.get();
        main.findViewById(R.id.rb_person).performClick();
        ShadowLooper.idleMainLooper();
        List<Fragment> visible = new ArrayList<>();
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment.isVisible()) {
                visible.add(fragment);
            }
        }
        // Two fragments in all, one per tab, and only the technician fragment visible after its
        // tab is clicked.
        assertEquals(2, main.getSupportFragmentManager().getFragments().size());
        assertEquals(1, visible.size());
        assertTrue(visible.get(0) instanceof PersonFragment_);
    }

    @Test
    public void shareOpensChooserWithTheAppText() {
        ProductDetailsActivity_ details = Robolectric.buildActivity(ProductDetailsActivity_.class).setup().get();
        // Taps the share button in the title bar; the activity it starts is read back from the
        // application's shadow.
        details.findViewById(R.id.iv_right_setting).performClick();

        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real ACTION_SEND intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("爱用工测试分享"));
    }

    private static Fragment shown(FragmentActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment.isVisible()) {
                return fragment;
            }
        }
        return null;
    }
}
