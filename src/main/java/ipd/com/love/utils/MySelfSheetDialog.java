/*
 * Bottom action sheet built in steps: builder() inflates the layout and makes the bottom,
 * full-width, transparent dialog, addSheetItem adds rows, and show() opens it. builder() must run
 * first, because addSheetItem and show use the view and dialog it creates. Each row gets its
 * number from the row count when it is added, and a tap on it closes the dialog before the
 * listener runs.
 */
package ipd.com.love.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import ipd.com.love.R;

/**
 * ClassName MySelfSheetDialog
 * Function: 底部弹出的选择框，若干选项加一行“取消”；点选项关闭并回调它的序号（从1起）
 */
public class MySelfSheetDialog {

    public enum SheetItemColor {
        /**
         * Black is the only choice; its colorRes is resolved when a row is added.
         */
        Black(R.color.black);

        private int colorRes;

        SheetItemColor(int colorRes) {
            this.colorRes = colorRes;
        }
    }

    public interface OnSheetItemClickListener {
        void onClick(int which);
    }

    private Context context;
    private Dialog dialog;
    /**
     * Holds the added rows only, so their count decides the next row's number.
     */
    private LinearLayout lLayout_content;

    public MySelfSheetDialog(Context context) {
        this.context = context;
    }

    public MySelfSheetDialog builder() {
        View view = View.inflate(context, R.layout.my_self_actionsheet, null);
        lLayout_content = (LinearLayout) view.findViewById(R.id.lLayout_content);
        view.findViewById(R.id.txt_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only closes the dialog; no listener is called.
                dialog.dismiss();
            }
        });
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        // A transparent window background lets the layout's own shape and margins show at the
        // bottom.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return this;
    }

    public MySelfSheetDialog addSheetItem(String name, SheetItemColor color, final OnSheetItemClickListener listener) {
        // Counted before the row is added: the first call sees 0 children and gets 1, the next
        // gets 2, and so on.
        final int which = lLayout_content.getChildCount() + 1;
        TextView item = new TextView(context);
        item.setText(name);
        item.setTextSize(18);
        item.setGravity(Gravity.CENTER);
        item.setTextColor(context.getResources().getColor(color.colorRes));
        item.setBackgroundColor(context.getResources().getColor(R.color.white));
        // 48 dp in pixels: with a density of 2.0 this is 96 px; the cast drops any fraction.
        int height = (int) (48 * context.getResources().getDisplayMetrics().density);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        // The 1px gap shows the gray list background as a line between the items.
        params.topMargin = which == 1 ? 0 : 1;
        item.setLayoutParams(params);
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.onClick(which);
            }
        });
        lLayout_content.addView(item);
        return this;
    }

    public void show() {
        dialog.show();
    }
}
