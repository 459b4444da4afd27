/*
 * Static fields holding paths, a bitmap and a Uri readable and writable from anywhere in the app.
 */
package com.welbevex.gardenphotoframe.photoedior;

import android.graphics.Bitmap;
import android.net.Uri;

public class MyUtils {
    public static String path;
    public static String newpath;
    public static Bitmap bmp;
    public static Uri uri;
}
