/*
 * Checks the product publish form: two wheel pickers fill their fields, the type row hands off to
 * a type picker screen and takes its result back, and ticked labels are gathered once publishing
 * is confirmed. Every test works on its own form, since JUnit builds a new instance per test
 * method.
 */
package ipd.com.love.ui.home.publish;

import static ipd.com.love.ui.FormViews.pickWheels;
import static ipd.com.love.ui.FormViews.popup;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.jumpbox.jumpboxlibrary.pulltorefresh.PullToRefreshListView;

import ipd.com.love.R;
import ipd.com.love.ui.FormViews;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PublishProductTest {

    /**
     * Built in a field initializer, so each test starts from an untouched form that has reached
     * resume.
     */
    private PublishProduct_ form = Robolectric.buildActivity(PublishProduct_.class).setup().get();

    private String text(int id) {
        return ((TextView) form.findViewById(id)).getText().toString();
    }

    @Test
    public void natureAndAreaWheelsSetTheirFields() {
        form.findViewById(R.id.rl_nature).performClick();
        pickWheels(1);
        assertEquals("需求", text(R.id.show_nature));
        form.findViewById(R.id.rl_area).performClick();
        pickWheels(3);
        assertEquals("深圳", text(R.id.show_area));
    }

    @Test
    public void typeRowReturnsThePickedType() {
        form.findViewById(R.id.rl_type).performClick();
        IntentForResult started = shadowOf(form).getNextStartedActivityForResult();
        // Request code 100 goes out and the picker answers with result code 101; show_type is
        // filled only when that pair comes back through receiveResult.
        assertEquals(100, started.requestCode);
        SelectProductType_ select = Robolectric.buildActivity(SelectProductType_.class, started.intent).setup().get();
        ListView lv = ((PullToRefreshListView) select.findViewById(R.id.lv_sell_skill)).getRefreshableView();
        assertEquals(13, lv.getAdapter().getCount());
        // Position 2 with id 0; the picker sets its result and finishes on the tap, before
        // anything is sent back to the form.
        lv.performItemClick(lv.getAdapter().getView(2, null, lv), 2, 0);
        assertEquals(101, shadowOf(select).getResultCode());
        assertTrue(select.isFinishing());
        shadowOf(form).receiveResult(started.intent, 101, shadowOf(select).getResultIntent());
        assertEquals("桥架管材", text(R.id.show_type));
    }

    @Test
    public void tickedLabelsAreCollectedOnConfirm() {
        RadioGroup labels = (RadioGroup) form.findViewById(R.id.vg_select_label);
        // Seven label buttons; the toast after confirming lists the ticked labels in child order,
        // here children 1 and 3.
        assertEquals(7, labels.getChildCount());
        labels.getChildAt(1).performClick();
        labels.getChildAt(3).performClick();
        form.findViewById(R.id.ll_publish).performClick();
        // Publishing first shows a popup, and the labels are reported only when its button is
        // tapped.
        FormViews.byText(popup(), "我知道了").performClick();
        assertEquals("[正品保障, 二手低价]", ShadowToast.getTextOfLatestToast());

        // unticking one label leaves the others, the first among them, ticked
        labels.getChildAt(0).performClick();
        labels.getChildAt(3).performClick();
        form.findViewById(R.id.ll_publish).performClick();
        FormViews.byText(popup(), "我知道了").performClick();
        assertEquals("[全新产品, 正品保障]", ShadowToast.getTextOfLatestToast());
    }
}
