/*
 * ListView that measures every row at full height, so a scrolling parent does the scrolling.
 */
package ipd.com.love.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * ClassName MyListView
 * Function: 显示全部行的ListView，可放在滚动的父布局中
 */
public class MyListView extends ListView {

	public MyListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// A size of Integer.MAX_VALUE >> 2 (536870911) still fits the spec's size bits, and
		// AT_MOST lets the list take the full height of all its rows.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
