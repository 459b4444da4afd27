/*
 * Drives the add-text flow from Add_Text_Activity's text control to the sticker it produces. The
 * test builds AddTextActivity from the intent the editor started, then watches the editor's static
 * sticker layout. Done with no text must toast and add nothing. Done with text and font row 1 must
 * add exactly one sticker and finish the text screen.
 */
package com.welbevex.gardenphotoframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.welbevex.gardenphotoframe.helper.Glob;
import com.welbevex.gardenphotoframe.photoedior.Add_Text_Activity;
import com.welbevex.gardenphotoframe.photoedior.sticker.StickerLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * Native graphics make text drawing and font measuring real, which the width and blank-bitmap
 * checks rely on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AddTextActivityTest {
    @Test
    public void textControlTurnsTextInChosenFontIntoStickerButEmptyTextAddsNone() {
        // The editor reads its picture from this static field, so it has to be set before the
        // editor is built.
        Glob.bmpedit = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        Add_Text_Activity editor = Robolectric.buildActivity(Add_Text_Activity.class).setup().get();
        editor.findViewById(R.id.ivtext).performClick();
        Intent opened = shadowOf(editor).getNextStartedActivity();
        AddTextActivity a = Robolectric.buildActivity(AddTextActivity.class, opened).setup().get();
        // This is read after both screens exist; it is the layout the text screen adds into.
        StickerLayout stickers = Add_Text_Activity.stickerLayout;

        a.findViewById(R.id.btndone).performClick();
        assertEquals("Please enter text", ShadowToast.getTextOfLatestToast());
        assertEquals(0, stickers.getChildCount());
        assertFalse(a.isFinishing());

        ((EditText) a.findViewById(R.id.ettext)).setText("Garden");
        // Row 1 is expected to give the serif asset measured below, so the width check ties the
        // sticker to the chosen row.
        shadowOf((ListView) a.findViewById(R.id.lvfont)).performItemClick(1);
        a.findViewById(R.id.btndone).performClick();
        assertEquals(1, stickers.getChildCount());
        Bitmap text = ((BitmapDrawable) ((ImageView) stickers.getChildAt(0)).getDrawable())
                .getBitmap();
        Paint serif = new Paint();
        serif.setTypeface(Typeface.createFromAsset(a.getAssets(), "DejaVuSerif.ttf"));
        serif.setTextSize(40);
        // At text size 40, the sticker's width must equal the measured width of "Garden" rounded
        // up.
        assertEquals((int) Math.ceil(serif.measureText("Garden")), text.getWidth());
        // Differing from a fully transparent bitmap of the same size shows that glyphs were
        // actually drawn.
        assertFalse(text.sameAs(Bitmap.createBitmap(text.getWidth(), text.getHeight(),
                Bitmap.Config.ARGB_8888)));
        assertTrue(a.isFinishing());
    }
}
