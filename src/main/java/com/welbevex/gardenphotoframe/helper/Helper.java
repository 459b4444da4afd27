/*
 * Holds app-wide static settings for the editor screens: the folder name and file prefix for saved
 * images, font asset names, the frame drawable list and the path of the last saved image. A Helper
 * instance wraps a Context to log, show toasts and read one preference flag. Constructing an
 * instance overwrites the shared static log tag with the app name string resource, so every
 * instance logs under the tag set by the most recent one.
 */
package com.welbevex.gardenphotoframe.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.util.Log;
import android.view.Gravity;
import android.widget.Toast;

import com.welbevex.gardenphotoframe.R;

public class Helper {
    private Context mContext;

    /**
     * Used as the folder name under external storage and as the start of the share text.
     */
    public static String app_name = "Garden Photo Frame";
    public static int savepic;
    /**
     * FinalImagePath is set by each save to the file just written.
     */
    public static String log_tag, FinalImagePath;
    public static String FontStyle = "FallingSky.otf";

    public static String FontStylsh = "FallingSky.otf";

    public static Uri uri, uristart;

    public static int[] nature = new int[]{R.drawable.frm1, R.drawable.frm2, R.drawable.frm3,
            R.drawable.frm4, R.drawable.frm5, R.drawable.frm6, R.drawable.frm7, R.drawable.frm8,
            R.drawable.frm9, R.drawable.frm10, R.drawable.frm11, R.drawable.frm12};


    Bitmap b;

    public static int frameposition, selecttype;

    public static Typeface txtface, typeface;
    /**
     * Prefix for saved file names: a save appends the current time in milliseconds, while a share
     * uses it bare.
     */
    public static String savename = "Garden";
    public static String share_string = "Hey! Check Out Garden Photo Frame;an amazing application which allows the user to change his photos background automatically";
    public static String account_string = "https://play.google.com/store/apps/developer?id=Example+Developer";
    public static String package_name = "https://play.google.com/store/apps/details?id=com.example.photoapp";
    /**
     * Both flags are private and are only read here, so logging and toasts are always on.
     */
    private boolean log = true;
    private boolean toast = true;

    public Helper(Context context) {
        mContext = context;
        log_tag = getAppName();
    }

    public String getAppName() {
        return mContext.getResources().getString(R.string.app_name);
    }

    public void log(String s) {
        if (log) {
            Log.i(log_tag, s);
        }
    }

    public void toast(String s) {
        if (toast) {
            Toast toast = Toast.makeText(mContext, s, Toast.LENGTH_SHORT);
            // Centers the toast instead of using the default bottom position.
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }

    public String getPackageName() {
        return mContext.getPackageName();
    }

    /**
     * Reads "isTrue" from the preferences file named after the package, giving true when the key
     * has never been written.
     */
    public boolean getBoolean() {
        return mContext.getApplicationContext().getSharedPreferences(getPackageName(), Context
                .MODE_PRIVATE).getBoolean("isTrue", true);
    }
}
