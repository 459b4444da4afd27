/*
 * Final editing screen that shows the edited bitmap from Glob.bmpedit beneath a sticker layer,
 * with buttons to save, share, set as wallpaper, add text or pick a sticker. Save, share and
 * wallpaper each capture the rlsave container's drawing cache, so the file or wallpaper holds
 * exactly what the image and stickers show at that moment. Saving also shows an interstitial ad.
 * Closing that ad, or finding none loaded, opens the preview screen. The static stickerLayout lets
 * Bit add a bitmap sticker from outside while this screen is alive.
 */
package com.welbevex.gardenphotoframe.photoedior;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.welbevex.gardenphotoframe.AddTextActivity;
import com.welbevex.gardenphotoframe.R;
import com.welbevex.gardenphotoframe.Stickermain_activity;
import com.welbevex.gardenphotoframe.helper.Glob;
import com.welbevex.gardenphotoframe.helper.Helper;
import com.welbevex.gardenphotoframe.photoedior.sticker.StickerLayout;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class Add_Text_Activity extends Activity {
    /**
     * Reassigned on each onCreate; it stays null until this screen has been created once, so Bit
     * must not run before then.
     */
    public static StickerLayout stickerLayout;
    RelativeLayout relsave;
    ImageView ivfinal;

    InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager
                .LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.add_textsave_activity);

        ivfinal = findViewById(R.id.ivfinal);
        relsave = findViewById(R.id.rlsave123);

        // Glob.bmpedit is filled by another screen, and a failure here only leaves the image
        // empty.
        try {
            ivfinal.setImageBitmap(Glob.bmpedit);
        } catch (Exception e) {
            e.printStackTrace();
        }

        stickerLayout = findViewById(R.id.sticker_layout);
        // Icons for the resize, delete and rotate handles drawn on each sticker.
        stickerLayout.setZoomRes(R.mipmap.ic_resize);
        stickerLayout.setRemoveRes(R.mipmap.ic_sticker_delete);
        stickerLayout.setRotateRes(R.mipmap.ic_sticker_control);

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.ad_id_interstitial));
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Opens the preview only after the user dismisses the ad.
                PassIntent();
            }
        });

        // Loading starts at creation so the ad has time to be ready when Save is pressed.
        LoadInterstitial();
    }

    private void LoadInterstitial() {
        // Avoids issuing a second request while one is pending or an ad is already waiting.
        if (!mInterstitialAd.isLoading() && !mInterstitialAd.isLoaded()) {
            AdRequest adRequest = new AdRequest.Builder().build();
            mInterstitialAd.loadAd(adRequest);
        }
    }

    private void showInterstitial() {
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            // With no ad ready, the flow goes straight to the preview screen.
            PassIntent();
        }
    }

    private void PassIntent() {
        try {
            Intent i = new Intent(getApplicationContext(), Save_PreViewActivity.class);
            startActivity(i);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void finalclick(View v) {
        switch (v.getId()) {
            case R.id.ivshare:
                shareImg();
                break;
            case R.id.ivsave:

                // Showing the ad or starting the preview is asynchronous, so the preview step and
                // saveImg below still run on this screen right after.
                showInterstitial();

                stickerLayout.getPreview();
                saveImg();
                break;
            case R.id.ivtext:
                startActivity(new Intent(getApplicationContext(), AddTextActivity.class));
                break;
            case R.id.ivwallpaper:
                wallpaper();
                break;
            case R.id.ivsticker:
                // Request code 200 is matched in onActivityResult to add the chosen sticker.
                startActivityForResult(new Intent(this, Stickermain_activity.class), 200);
                break;

            default:
                break;
        }
    }

    public static void Bit(Bitmap b) {
        // Adds a bitmap sticker to the static sticker layer.
        stickerLayout.addSticker(b);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null && resultCode == Activity.RESULT_OK) {
            if (requestCode == 200) {
                // The picker returns a resource id in "res"; a missing extra yields 0.
                stickerLayout.addSticker(data.getIntExtra("res", 0));
            }
        }
    }

    private void wallpaper() {
        // Captures the container, image and stickers together, as the screen shows them.
        relsave.setDrawingCacheEnabled(true);
        Bitmap b = relsave.getDrawingCache();

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int height = dm.heightPixels;
        int width = dm.widthPixels;

        WallpaperManager wallpaperManager = WallpaperManager.getInstance(this);
        try {
            wallpaperManager.setBitmap(b);
            // Asks the launcher for a wallpaper sized to the screen in pixels.
            wallpaperManager.suggestDesiredDimensions(width, height);
            Toast.makeText(getApplicationContext(), "Set As Wallpaper", Toast.LENGTH_SHORT)
                    .show();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void saveImg() {
        relsave.setDrawingCacheEnabled(true);
        Bitmap b = relsave.getDrawingCache();
        String extr = Environment.getExternalStorageDirectory().toString();
        File myPath;
        // Folder named after the app at the external storage root; the mkdirs result is not
        // checked.
        myPath = new File(extr + "/" + Helper.app_name);
        myPath.mkdirs();

        // A time-based name such as Garden<millis>.jpg gives each save a new file.
        File dest = new File(myPath, Helper.savename + System.currentTimeMillis() + ".jpg");
        Helper.FinalImagePath = dest.getPath();

        if (dest.exists()) {
            dest.delete();
        }
        try {
            if (!dest.exists()) {
                dest.createNewFile();
            }
            try (FileOutputStream out = new FileOutputStream(dest)) {
                b.compress(Bitmap.CompressFormat.PNG, 10, out);
            }
            // Turning the cache off releases it, so the next capture draws the view again.
            relsave.setDrawingCacheEnabled(false);
            Toast.makeText(getApplicationContext(), "Save Successfully", Toast.LENGTH_SHORT).show();

            // Broadcasts the new file to the media scanner so gallery apps can list it.
            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri contentUri = Uri.fromFile(new File(Helper.FinalImagePath));
            mediaScanIntent.setData(contentUri);
            sendBroadcast(mediaScanIntent);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getApplicationContext(), "Save Failed", Toast.LENGTH_SHORT).show();
        }

    }

    private void shareImg() {
        relsave.setDrawingCacheEnabled(true);
        Bitmap b = relsave.getDrawingCache();
        String extr = Environment.getExternalStorageDirectory().toString();
        File myPath;
        myPath = new File(extr + "/" + Helper.app_name);
        myPath.mkdirs();

        // A fixed name, so each share overwrites the previous shared file.
        File dest = new File(myPath, Helper.savename + ".jpg");

        if (dest.exists()) {
            dest.delete();
        }
        try {
            if (!dest.exists()) {
                dest.createNewFile();
            }
            try (FileOutputStream out = new FileOutputStream(dest)) {
                b.compress(Bitmap.CompressFormat.PNG, 10, out);
            }
            relsave.setDrawingCacheEnabled(false);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getApplicationContext(), "Share Failed", Toast.LENGTH_SHORT).show();
            // Stops here so no share intent is sent for a file that failed to write.
            return;
        }
        Toast.makeText(getApplicationContext(), "Share Image", Toast.LENGTH_SHORT).show();

        final Intent shareintent = new Intent();
        shareintent.setAction(Intent.ACTION_SEND);
        // A content Uri from the manifest's FileProvider, which the receiving app may read.
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", dest);
        // Lets the chosen app read the content Uri without storage permission.
        shareintent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        shareintent.setType("image/*");
        shareintent.putExtra(Intent.EXTRA_TEXT, Helper.app_name
                + " Create By : " + Helper.package_name);
        shareintent.putExtra(Intent.EXTRA_STREAM, uri);
        startActivity(Intent.createChooser(shareintent, "Share image using"));

    }

    /**
     * True when an active network exists and is connected or connecting.
     */
    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context
                .CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnectedOrConnecting()) {
            return true;
        }
        return false;
    }

    @Override
    public void onBackPressed() {

        // The base call finishes this screen; the edit screen is then started with CLEAR_TOP,
        // which removes any activities above an existing instance of it in the task. Any failure,
        // out-of-memory included, is silently swallowed.
        super.onBackPressed();
        try {
            Intent i = new Intent(getApplicationContext(), Edit_Activity.class);
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            finish();
            startActivity(i);
        } catch (OutOfMemoryError oom) {

        } catch (Exception e) {
        }
    }

}
