/*
 * A plain LinearLayout subclass used as a layout tag; it adds no behavior.
 */
package ipd.com.love.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * ClassName MeLinearLayout
 * Function: 图片横排的LinearLayout
 */
public class MeLinearLayout extends LinearLayout {

	public MeLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
