/*
 * Formats the current time for the pull-to-refresh "last updated" label.
 */
package ipd.com.love.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * ClassName MyTimeUtils
 * Function: 时间格式化，用作列表的最后更新时间
 */
public class MyTimeUtils {

    public static String getStringDate() {
        // A new formatter on each call means no SimpleDateFormat instance is shared between
        // threads.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }
}
