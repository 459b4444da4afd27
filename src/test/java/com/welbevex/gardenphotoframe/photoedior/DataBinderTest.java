/*
 * Checks every key that DataBinder.applyFilter maps. Key 0 must give a plain GPUImageFilter. Keys
 * 1 to 7 must give, in order, the listed IF filter classes with their texture ids in the listed
 * order. Keys 8 to 20 must give lookup filters that hold a bitmap, and 21 must give null. A bare
 * Activity serves as the context for loading resources.
 */
package com.welbevex.gardenphotoframe.photoedior;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.graphics.BitmapFactory;

import com.welbevex.gardenphotoframe.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageLookupFilter;

@RunWith(RobolectricTestRunner.class)
public class DataBinderTest {

    @Test
    public void eachKeyGivesItsFilterWithDecodableTextures() {
        Activity a = Robolectric.buildActivity(Activity.class).create().get();
        // The class comparison is exact, so a subclass would fail.
        assertEquals(GPUImageFilter.class, DataBinder.applyFilter(a, 0).getClass());

        List<Class<?>> classes = asList(IF1977Filter.class, IFBrannanFilter.class,
                IFEarlybirdFilter.class, IFInkwellFilter.class, IFSierraFilter.class,
                IFToasterFilter.class, IFXprollFilter.class);
        List<List<Integer>> textures = asList(
                asList(R.drawable.n1977_map, R.drawable.n1977_blowout),
                asList(R.drawable.brannan_process, R.drawable.brannan_blowout,
                        R.drawable.brannan_contrast, R.drawable.brannan_luma, R.drawable.brannan_screen),
                asList(R.drawable.earlybird_curves, R.drawable.earlybird_overlay_map,
                        R.drawable.vignette_map, R.drawable.earlybird_blowout, R.drawable.earlybird_map),
                asList(R.drawable.inkwell_map),
                asList(R.drawable.sierra_smoke, R.drawable.sierra_vignette, R.drawable.sierra_process),
                asList(R.drawable.toaster_metal, R.drawable.toaster_curves, R.drawable.toaster_color_shift),
                asList(R.drawable.xpro_map, R.drawable.vignette_map));
        // The lists start at key 1, hence the index key - 1.
        for (int key = 1; key <= 7; key++) {
            IFImageFilter f = (IFImageFilter) DataBinder.applyFilter(a, key);
            assertEquals(classes.get(key - 1), f.getClass());
            // List equality checks the order as well as the ids; vignette_map is shared by keys 3
            // and 7.
            assertEquals(textures.get(key - 1), f.inputTextures);
            // onInit loads each as a GL texture: an undecodable one would crash there.
            for (int id : f.inputTextures) {
                assertNotNull(BitmapFactory.decodeResource(a.getResources(), id));
            }
        }
        // Thirteen keys, 8 through 20, each expected to carry a loaded lookup bitmap.
        for (int key = 8; key <= 20; key++) {
            assertNotNull(((GPUImageLookupFilter) DataBinder.applyFilter(a, key)).getBitmap());
        }
        // The first key past the range must give no filter.
        assertNull(DataBinder.applyFilter(a, 21));
    }
}
