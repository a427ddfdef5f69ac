/*
 * Stand-in for the JPush push service's entry point: the app only switches debug mode on and
 * initialises it at start; this records the flag and the context, no push messages arrive.
 */
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    private static boolean debugMode;
    private static Context context;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    /**
     * Only stores it; JPush's init starts push services.
     */
    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }
}
