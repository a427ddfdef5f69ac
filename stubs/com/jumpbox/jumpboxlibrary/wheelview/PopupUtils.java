/*
 * Stand-in for the jumpbox library's wheel popups: showView shows a WheelView over a list of items in
 * a bottom popup with 取消/确定; getDataPick2 builds a year/month/day picker (today first) that
 * showPopwindow shows at the bottom of the activity's window. Confirm reports the choice and closes.
 */
package com.jumpbox.jumpboxlibrary.wheelview;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.Calendar;

import kankan.wheel.widget.WheelView;

public class PopupUtils {

    public interface OnFinishListener {
        void onFinish(WheelView wheel);

        void onFinish(String country, String city, String ccity);
    }

    public interface onSelectFinishListener {
        void onSelectFinish(String year, String month, String day);

        void onSelectFinish(String startDate, String startTime, String endDate, String endTime);
    }

    /** Years offered by the date picker, from this year on. */
    private static final int YEARS = 10;

    /** The popup that showPopwindow has open, closed by the date picker's buttons. */
    private static PopupWindow datePopup;

    public static void showView(Activity activity, String[] items, final OnFinishListener listener) {
        final WheelView wheel = new WheelView(activity);
        wheel.setMinValue(0);
        wheel.setMaxValue(items.length - 1);
        wheel.setDisplayedValues(items);
        wheel.setWrapSelectorWheel(false);

        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        final PopupWindow popup = newPopup(content);
        content.addView(buttonBar(activity, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();
                listener.onFinish(wheel);
            }
        }));
        content.addView(wheel, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        popup.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    public static View getDataPick2(Activity activity, final onSelectFinishListener listener) {
        Calendar today = Calendar.getInstance();
        final int thisYear = today.get(Calendar.YEAR);

        final WheelView year = new WheelView(activity);
        year.setMinValue(thisYear);
        year.setMaxValue(thisYear + YEARS - 1);
        year.setValue(thisYear);
        year.setWrapSelectorWheel(false);
        final WheelView month = new WheelView(activity);
        month.setMinValue(1);
        month.setMaxValue(12);
        month.setValue(today.get(Calendar.MONTH) + 1);
        final WheelView day = new WheelView(activity);
        day.setMinValue(1);
        day.setMaxValue(daysIn(year.getValue(), month.getValue()));
        day.setValue(today.get(Calendar.DAY_OF_MONTH));

        NumberPicker.OnValueChangeListener fitDays = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                day.setMaxValue(daysIn(year.getValue(), month.getValue()));
            }
        };
        year.setOnValueChangedListener(fitDays);
        month.setOnValueChangedListener(fitDays);

        LinearLayout wheels = new LinearLayout(activity);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        wheels.setGravity(Gravity.CENTER);
        addWheel(activity, wheels, year, "年");
        addWheel(activity, wheels, month, "月");
        addWheel(activity, wheels, day, "日");

        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        content.addView(buttonBar(activity, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeDatePopup();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeDatePopup();
                listener.onSelectFinish(String.valueOf(year.getValue()),
                        String.valueOf(month.getValue()), String.valueOf(day.getValue()));
            }
        }));
        content.addView(wheels, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return content;
    }

    public static void showPopwindow(Activity activity, View view) {
        closeDatePopup();
        datePopup = newPopup(view);
        datePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                datePopup = null;
            }
        });
        datePopup.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    private static void closeDatePopup() {
        if (datePopup != null) {
            datePopup.dismiss();
        }
    }

    private static int daysIn(int year, int month) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        return c.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    private static void addWheel(Activity activity, LinearLayout row, WheelView wheel, String unit) {
        row.addView(wheel);
        TextView label = new TextView(activity);
        label.setText(unit);
        label.setTextColor(Color.BLACK);
        label.setTextSize(16);
        label.setPadding(4, 0, 16, 0);
        row.addView(label);
    }

    private static PopupWindow newPopup(View content) {
        PopupWindow popup = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popup.setOutsideTouchable(true);
        return popup;
    }

    private static View buttonBar(Activity activity, View.OnClickListener cancel, View.OnClickListener confirm) {
        LinearLayout bar = new LinearLayout(activity);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        bar.setBackgroundColor(0xFFEEEEEE);
        bar.addView(button(activity, "取消", Gravity.START | Gravity.CENTER_VERTICAL, cancel),
                new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        bar.addView(button(activity, "确定", Gravity.END | Gravity.CENTER_VERTICAL, confirm),
                new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        return bar;
    }

    private static TextView button(Activity activity, String text, int gravity, View.OnClickListener click) {
        TextView button = new TextView(activity);
        button.setText(text);
        button.setTextColor(Color.BLACK);
        button.setTextSize(16);
        button.setGravity(gravity);
        int pad = (int) (12 * activity.getResources().getDisplayMetrics().density);
        button.setPadding(pad, pad, pad, pad);
        button.setOnClickListener(click);
        return button;
    }
}
