/*
 * Tests Add_Text_Activity's sticker, save, share, wallpaper and back controls on a 10x10 picture
 * filled with PICTURE, built by start(). The sticker test follows the request-code 200 round trip
 * through Stickermain_activity's magic grid and back into the static sticker layout. Save and
 * share are checked by decoding the files written under the shared folder and comparing pixels;
 * the colour literals are the expected colours of the drawables at the probed points. The last
 * test puts a plain file where that folder goes, so the writes cannot happen.
 */
package com.welbevex.gardenphotoframe.photoedior;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.welbevex.gardenphotoframe.R;
import com.welbevex.gardenphotoframe.Stickermain_activity;
import com.welbevex.gardenphotoframe.helper.Glob;
import com.welbevex.gardenphotoframe.helper.Helper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Add_Text_ActivityTest {
    /**
     * The picture is one solid colour, so any pixel that no sticker or text covers reads back as
     * this value.
     */
    private static final int PICTURE = 0xFF43A047;
    /**
     * Save and share both write into this folder.
     */
    private final File folder =
            new File(Environment.getExternalStorageDirectory(), "Garden Photo Frame");

    /** As Edit_Activity opens it: the picture in Glob.bmpedit. */
    private static Add_Text_Activity start() {
        // The activity reads the picture from this static field, so it is set before building.
        Glob.bmpedit = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        Glob.bmpedit.eraseColor(PICTURE);
        return Robolectric.buildActivity(Add_Text_Activity.class,
                new Intent(RuntimeEnvironment.getApplication(), Add_Text_Activity.class))
                .setup().get();
    }

    @Test
    public void stickerControlOpensPickerWhoseMagicStickerIsAdded() {
        Add_Text_Activity a = start();
        a.findViewById(R.id.ivsticker).performClick();
        ShadowActivity.IntentForResult sent = shadowOf(a).getNextStartedActivityForResult();
        // receiveResult below reuses sent.intent, so the answer is matched to this request.
        assertEquals(200, sent.requestCode);
        assertEquals(Stickermain_activity.class.getName(),
                sent.intent.getComponent().getClassName());

        Stickermain_activity picker =
                Robolectric.buildActivity(Stickermain_activity.class, sent.intent).setup().get();
        picker.findViewById(R.id.cd_stick_magiccard).performClick();
        // Runs posted main-thread work before the title and grid visibilities are read.
        idle();
        assertEquals("Magic",
                ((TextView) picker.findViewById(R.id.textsticker_name)).getText().toString());
        GridView magic = picker.findViewById(R.id.cd_gridview_sticker_magic);
        assertEquals(View.VISIBLE, magic.getVisibility());
        assertEquals(View.GONE,
                picker.findViewById(R.id.cd_gridview_sticker_love).getVisibility());
        // The second magic item must come back as magic_2 in the "res" extra.
        shadowOf(magic).performItemClick(1);
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        Intent result = shadowOf(picker).getResultIntent();
        assertEquals(R.drawable.magic_2, result.getIntExtra("res", 0));

        shadowOf(a).receiveResult(sent.intent, Activity.RESULT_OK, result);
        assertEquals(1, Add_Text_Activity.stickerLayout.getChildCount());
        ImageView sticker = (ImageView) Add_Text_Activity.stickerLayout.getChildAt(0);
        // The added sticker's first pixel must have magic_2's colour, showing the returned id was
        // the one used.
        assertEquals(0xFF9C27B0,
                ((BitmapDrawable) sticker.getDrawable()).getBitmap().getPixel(0, 0));
    }

    @Test
    public void saveWritesPictureWithStickerButNoHandlesAndPreviewShowsIt() throws Exception {
        Add_Text_Activity a = start();
        Add_Text_Activity.stickerLayout.addSticker(R.drawable.love1);
        // Lets the new sticker get its size and be drawn before saving.
        idle();
        a.findViewById(R.id.ivsave).performClick();

        File saved = new File(Helper.FinalImagePath);
        assertEquals(folder, saved.getParentFile());
        Bitmap png = BitmapFactory.decodeStream(new FileInputStream(saved));
        // A new sticker starts centred, so the saved centre pixel must carry love1's colour.
        int cx = png.getWidth() / 2, cy = png.getHeight() / 2;
        assertEquals(0xFFE91E63, png.getPixel(cx, cy));
        // where the zoom handle of the selected sticker was drawn
        assertEquals(PICTURE, png.getPixel(cx + 40, cy + 40));
        // The first broadcast must ask the media scanner to index exactly the saved file.
        Intent scan = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(Uri.fromFile(saved), scan.getData());

        Intent next = shadowOf(a).getNextStartedActivity();
        ImageView shown = Robolectric.buildActivity(Save_PreViewActivity.class, next).setup()
                .get().findViewById(R.id.ivpreview);
        // sameAs checks size and every pixel, so the preview shows the saved image unchanged.
        assertTrue(png.sameAs(((BitmapDrawable) shown.getDrawable()).getBitmap()));
    }

    @Test
    public void shareWritesGardenJpgWallpaperSetsPictureBackOpensEditor() throws Exception {
        Add_Text_Activity a = start();
        a.findViewById(R.id.ivshare).performClick();
        File shared = new File(folder, "Garden.jpg");
        Bitmap png = BitmapFactory.decodeStream(new FileInputStream(shared));
        assertEquals(PICTURE, png.getPixel(png.getWidth() / 2, png.getHeight() / 2));
        // The started screen is a chooser that carries the actual send intent in EXTRA_INTENT.
        Intent send = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        // a receiving app opens the stream through the content resolver
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // Opening the stream through the content resolver, as a receiving app would, must give the
        // same image as the file.
        assertTrue(png.sameAs(BitmapFactory.decodeStream(a.getContentResolver().openInputStream(stream))));

        a.findViewById(R.id.ivwallpaper).performClick();
        Bitmap wall = shadowOf(WallpaperManager.getInstance(a))
                .getBitmap(WallpaperManager.FLAG_SYSTEM);
        assertEquals(PICTURE, wall.getPixel(wall.getWidth() / 2, wall.getHeight() / 2));

        // Back must open Edit_Activity and finish this screen.
        a.onBackPressed();
        assertEquals(Edit_Activity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    /** Where the picture can't be written, neither save nor share reports or sends it. */
    @Test
    public void failedWriteIsNeitherReportedNorSent() throws Exception {
        Add_Text_Activity a = start();
        // a plain file stands where the folder would be made
        folder.getParentFile().mkdirs();
        // createNewFile returning true shows nothing was there before; the plain file then blocks
        // the folder from being made.
        assertTrue(folder.createNewFile());
        a.findViewById(R.id.ivsave).performClick();
        // Passes whether no toast appeared or a different one did; only the success message is
        // ruled out.
        assertNotEquals("Save Successfully", ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().isEmpty());

        // Clears earlier starts, so the null check below concerns share alone.
        shadowOf(a).clearNextStartedActivities();
        a.findViewById(R.id.ivshare).performClick();
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
