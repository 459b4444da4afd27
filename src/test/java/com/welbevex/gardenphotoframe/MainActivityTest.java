/*
 * Checks the start button's image pick. pressStart clicks the button, asserts a GET_CONTENT
 * request for images and returns that intent, so each test can answer it through receiveResult. An
 * OK result pointing to a 40x30 PNG must decode into Glob.bmp and start Erase. A cancel must leave
 * Glob.bmp unset and start no screen.
 */
package com.welbevex.gardenphotoframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.welbevex.gardenphotoframe.helper.Glob;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {

    /**
     * Returns the picker intent so the caller can feed a result back against the same request.
     */
    private Intent pressStart(MainActivity activity) {
        activity.findViewById(R.id.start).performClick();
        Intent picker = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        assertEquals("image/*", picker.getType());
        return picker;
    }

    @Test
    public void pickedImageGoesToErase() throws Exception {
        // A real PNG on disk makes the app decode through the URI; width and height differ, so a
        // swapped size would fail.
        File file = File.createTempFile("photo", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent picker = pressStart(activity);

        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));

        assertEquals(40, Glob.bmp.getWidth());
        assertEquals(30, Glob.bmp.getHeight());
        assertEquals(Erase.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void cancelledPickStartsNothing() {
        // Glob.bmp is static and may hold another test's bitmap, so it is cleared for assertNull
        // to mean something here.
        Glob.bmp = null;
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(activity);
        Intent picker = pressStart(activity);

        shadow.receiveResult(picker, Activity.RESULT_CANCELED, null);

        assertNull(Glob.bmp);
        assertNull(shadow.getNextStartedActivity());
    }
}
