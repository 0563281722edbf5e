/*
 * Checks small utility classes against the Robolectric application context; the double-click test
 * sets the private static lastClickTime by reflection to control the time it compares with.
 */
package com.raldator.peacevoicechange.utils;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import android.content.*;
import android.net.*;
import android.view.*;
import android.view.View.MeasureSpec;
import androidx.viewpager.widget.*;
import java.lang.reflect.*;
import org.junit.*;
import org.junit.runner.*;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class SmallUtilsTest {
    private final Context c = RuntimeEnvironment.getApplication();

    @Test
    public void networkNeedsContextAndActiveNetwork() {
        assertFalse(AdUtil.isNetworkConnected(null));
        assertTrue(AdUtil.isNetworkConnected(c));
        shadowOf((ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertFalse(AdUtil.isNetworkConnected(c));
    }

    @Test
    public void doubleClickWindowIsOneSecondFromLastAccepted() throws Exception {
        Field last = DoubleClickUtil.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        // From a last click at 0, any call is a fresh click; one 500 ms later is a double click
        // and leaves lastClickTime unchanged, while one 1001 ms later is fresh again.
        last.setLong(null, 0);
        assertFalse(DoubleClickUtil.isFastDoubleClick());
        long halfSecondAgo = System.currentTimeMillis() - 500;
        last.setLong(null, halfSecondAgo);
        assertTrue(DoubleClickUtil.isFastDoubleClick());
        assertEquals(halfSecondAgo, last.getLong(null));
        last.setLong(null, halfSecondAgo - 501);
        assertFalse(DoubleClickUtil.isFastDoubleClick());
    }

    @Test
    public void scaleTransformerClampsAndScalesWidthOnlyWhenFill() {
        View v = new View(c);
        // Position 0.5 with fill gives scaleX 0.9; position -3 without fill gives scaleY 0.8, the
        // clamped floor, and leaves scaleX at its earlier 0.9.
        new ScalePageTransformer(true).transformPage(v, 0.5f);
        assertEquals(0.9f, v.getScaleX(), 1e-4f);
        new ScalePageTransformer(false).transformPage(v, -3f);
        assertEquals(0.8f, v.getScaleY(), 1e-4f);
        assertEquals(0.9f, v.getScaleX(), 1e-4f);
    }

    @Test
    public void alphaScaleTransformerShrinksByOffsetAndFades() {
        ViewPager pager = new ViewPager(c);
        View page = new View(c);
        pager.addView(page);
        int exact = MeasureSpec.makeMeasureSpec(1000, MeasureSpec.EXACTLY);
        pager.measure(exact, exact);
        page.measure(exact, exact);
        // With the page one pager width to the right, offset 1 gives scale 0.94 and alpha 0.6, and
        // offset -0.5 gives 0.97 and 0.8, so both drop linearly with the offset's size.
        page.layout(1000, 0, 2000, 1000);
        AlphaScaleTransformer t = new AlphaScaleTransformer();
        t.transformPage(page, 1f);
        assertEquals(0.94f, page.getScaleX(), 1e-4f);
        assertEquals(0.6f, page.getAlpha(), 1e-4f);
        page.layout(-500, 0, 500, 1000);
        t.transformPage(page, -0.5f);
        assertEquals(0.97f, page.getScaleX(), 1e-4f);
        assertEquals(0.8f, page.getAlpha(), 1e-4f);
    }

    @Test
    public void mediaIgnoresEmptyPathAndCallsBackOnRealRelease() {
        // A null or empty path builds no player, and releaseMedia then skips the callback; only
        // after getInstances creates one does release run it once and clear the field.
        MediaUtil.mediaPlayer = null;
        int[] released = {0};
        MediaUtil.release(() -> released[0]++);
        MediaUtil.play(null);
        MediaUtil.play("");
        assertNull(MediaUtil.mediaPlayer);
        MediaUtil.releaseMedia();
        assertEquals(0, released[0]);
        MediaUtil.getInstances();
        MediaUtil.releaseMedia();
        assertEquals(1, released[0]);
        assertNull(MediaUtil.mediaPlayer);
        MediaUtil.release(null);
    }
}
