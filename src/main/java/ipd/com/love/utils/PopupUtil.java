/*
 * Shows a full-screen popup centred on a parent view and calls listener.onSure when it is tapped.
 * publishSuccess fills a title, body and custom button label, and only the button reacts.
 * publishInfromation fills a title only, and a tap anywhere on the root layout reacts. Both write
 * the same static popup field, which the click handlers read when tapped, so they dismiss
 * whichever popup was created most recently.
 */
package ipd.com.love.utils;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import ipd.com.love.R;

public class PopupUtil {

	/**
	 * Callback for popup taps; the shown methods call only onSure.
	 */
	public interface onSuccessClick {
		
		void onSure();

		void onCancel();
	}

	private static PopupWindow popup;

	public static void publishSuccess(final Context context, final View parent,
			final String title, final String content, String sureName,
			final onSuccessClick listener) {
		popup = new PopupWindow(context);
		popup.setHeight(ViewGroup.LayoutParams.FILL_PARENT);
		popup.setWidth(ViewGroup.LayoutParams.FILL_PARENT);

		View view = View.inflate(context, R.layout.popup_publish, null);
		TextView sure = (TextView) view.findViewById(R.id.sure);
		TextView tv_title = (TextView) view.findViewById(R.id.title);
		TextView tv_content = (TextView) view.findViewById(R.id.content);

		tv_title.setText(title);
		tv_content.setText(content);
		sure.setText(sureName);

		sure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Dismissing before the callback lets onSure open another popup without that new
				// one being closed here.
				popup.dismiss();
				listener.onSure();
			}
		});

		popup.setContentView(view);
		popup.setBackgroundDrawable(new BitmapDrawable());
		popup.setFocusable(true);
		popup.showAtLocation(parent, Gravity.CENTER, 0, 0);

	}
	
	public static void publishInfromation(final Context context, final View parent,
			final String title, final onSuccessClick listener) {
		popup = new PopupWindow(context);
		popup.setHeight(ViewGroup.LayoutParams.FILL_PARENT);
		popup.setWidth(ViewGroup.LayoutParams.FILL_PARENT);

		View view = View.inflate(context, R.layout.popup_infromation, null);
		TextView tv_title = (TextView) view.findViewById(R.id.title);
		tv_title.setText(title);

		// The whole root layout acts as the confirm target, so any tap on the popup closes it and
		// calls onSure.
		view.findViewById(R.id.rl).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				popup.dismiss();
				listener.onSure();
			}
		});

		popup.setContentView(view);
		popup.setBackgroundDrawable(new BitmapDrawable());
		popup.setFocusable(true);
		popup.showAtLocation(parent, Gravity.CENTER, 0, 0);

	}
}
