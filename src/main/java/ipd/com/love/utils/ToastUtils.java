/*
 * Shows a short toast with the given text.
 */
package ipd.com.love.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * ClassName ToastUtils
 * Function: 弹出短提示
 */
public class ToastUtils {

    public static void show(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
