/*
 * Static bitmap, Uri and file slots that any screen can read or overwrite.
 */
package com.welbevex.gardenphotoframe.helper;

import android.graphics.Bitmap;
import android.net.Uri;

import java.io.File;

public class Glob {
	public static Bitmap bmpedit, bmp;
	public static Uri uri, uri2;
	public static File shareImg;
}
