/*
 * Static helpers for the form tests that flatten a view tree, find a view by its exact shown text,
 * and reach the views of the most recent popup or dialog. pickWheels and sheetItem build on
 * popup() and byText to choose wheel values or sheet items and confirm the choice, so a popup or
 * dialog must already be open when they are called.
 */
package ipd.com.love.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import kankan.wheel.widget.WheelView;

/** Test helper: finds views in the popups and dialogs the publishing forms open. */
public class FormViews {

    /**
     * Pre-order flattening with the root first, so the list follows layout order, and both byText
     * and pickWheels depend on that order.
     */
    public static List<View> all(View root) {
        List<View> views = new ArrayList<>();
        views.add(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                views.addAll(all(((ViewGroup) root).getChildAt(i)));
            }
        }
        return views;
    }

    /**
     * Unlike a null-returning search, a missing label fails the test at once with the text that
     * was sought.
     */
    public static View byText(View root, String text) {
        for (View v : all(root)) {
            if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
                return v;
            }
        }
        throw new AssertionError("no view shows " + text);
    }

    public static View popup() {
        PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Returns null when the latest popup has been dismissed, so callers get no content from a
        // closed popup.
        return popup.isShowing() ? popup.getContentView() : null;
    }

    /** Turns the wheels of the open wheel popup to the given values and confirms. */
    public static void pickWheels(int... values) {
        // Wheels receive values in layout order: the first WheelView found gets values[0], the
        // next gets values[1], and so on. Fewer values than wheels makes the index run past the
        // array.
        View content = popup();
        int i = 0;
        for (View v : all(content)) {
            if (v instanceof WheelView) {
                ((WheelView) v).setValue(values[i++]);
            }
        }
        byText(content, "确定").performClick();
    }

    /** Taps the item of the open MySelfSheetDialog that shows the text. */
    public static void sheetItem(String text) {
        byText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text).performClick();
    }
}
