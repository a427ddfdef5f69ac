/*
 * Stand-in for the jumpbox library's image loader: getimage decodes a picture file scaled down
 * (BitmapFactory inSampleSize) to a size fit to show on the screen, at most about 480x800.
 */
package com.jumpbox.jumpboxlibrary.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;

public class MyBitmapUtils {

    private static final int MAX_SHORT_SIDE = 480;
    private static final int MAX_LONG_SIDE = 800;

    public static Bitmap getimage(Context context, String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);

        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int screenShort = Math.min(dm.widthPixels, dm.heightPixels);
        int screenLong = Math.max(dm.widthPixels, dm.heightPixels);
        int maxShort = screenShort > 0 ? Math.min(MAX_SHORT_SIDE, screenShort) : MAX_SHORT_SIDE;
        int maxLong = screenLong > 0 ? Math.min(MAX_LONG_SIDE, screenLong) : MAX_LONG_SIDE;

        int imageShort = Math.min(options.outWidth, options.outHeight);
        int imageLong = Math.max(options.outWidth, options.outHeight);
        int sampleSize = 1;
        // The smallest power of two that brings the picture within the bounds.
        while (imageShort / sampleSize > maxShort || imageLong / sampleSize > maxLong) {
            sampleSize *= 2;
        }

        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(path, options);
    }
}
