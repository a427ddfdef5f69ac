/*
 * Stand-in for the ShareSDK social sharing service's entry point: initSDK records the context;
 * the share itself goes through Android's own share chooser (see OnekeyShare).
 */
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {

    private static Context context;

    public static void initSDK(Context ctx) {
        context = ctx.getApplicationContext();
    }
}
