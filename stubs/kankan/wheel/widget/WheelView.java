/*
 * Stand-in for the kankan wheel widget: Android's own NumberPicker does the spinning; the app only
 * reads getCurrentItem(), the index of the item selected (items set with setMinValue, setMaxValue
 * and setDisplayedValues).
 */
package kankan.wheel.widget;

import android.content.Context;
import android.widget.NumberPicker;

/**
 * Unlike kankan's WheelView, a plain View driven by adapters, this stub extends NumberPicker.
 */
public class WheelView extends NumberPicker {

    public WheelView(Context context) {
        super(context);
        // Picked by turning the wheel only, not typed in.
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
    }

    public int getCurrentItem() {
        return getValue() - getMinValue();
    }
}
