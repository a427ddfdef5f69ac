/*
 * Same measuring as MyListView: all rows are laid out at full height, so it can sit inside a
 * scrolling parent.
 */
package ipd.com.love.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * ClassName ListViewBelowScrollView
 * Function: 显示全部行的ListView，可放在滚动的父布局中（同MyListView）
 */
public class ListViewBelowScrollView extends MyListView {

	public ListViewBelowScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
