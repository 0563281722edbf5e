/*
 * Robolectric tests that open AboutActivity from the home screen's right icon and check its
 * behaviour. They cover a version line revealed by repeated taps, the privacy entry clearing the
 * dot on both screens, and the update entry either opening a link or showing a toast. Remote
 * settings are injected with BFYConfig.setOtherParams before launch.
 */
package com.raldator.peacevoicechange.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import android.content.*;
import android.os.*;
import android.view.*;
import android.widget.*;
import com.blankj.utilcode.util.*;
import com.raldator.peacevoicechange.*;
import com.raldator.peacevoicechange.utils.*;
import com.raldator.zh.bafenyilib.config.*;
import com.raldator.zh.bafenyilib.util.*;
import java.lang.reflect.*;
import org.junit.*;
import org.junit.runner.*;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {
    private MainActivity main;

    /**
     * Resets the static lastClickTime to 0 through reflection, so a click time left by an earlier
     * test cannot block clicks in this one.
     */
    @Before
    public void clearDoubleClickGuard() throws Exception {
        Field f = DoubleClickUtil.class.getDeclaredField("lastClickTime");
        f.setAccessible(true);
        f.setLong(null, 0);
    }

    /**
     * Looks up a view in main's first fragment, so openFromHome must run first.
     */
    private View home(int id) {
        return main.getSupportFragmentManager().getFragments().get(0).requireView().findViewById(id);
    }

    /**
     * Robolectric records the started intent instead of launching it, so the About screen is built
     * by hand from that same intent after its target is checked.
     */
    private AboutActivity openFromHome() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        home(R.id.iv_home_right).performClick();
        Intent i = shadowOf(main).getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(AboutActivity.class, i).setup().get();
    }

    @Test
    public void sixTapsRevealVersionAndPrivacyClearsDot() {
        BFYConfig.setOtherParams("PrivacyPolicy", "2");
        AboutActivity about = openFromHome();
        assertEquals(AppUtils.getAppName(), ((TextView) about.findViewById(R.id.text_view_app_name)).getText().toString());
        TextView version = about.findViewById(R.id.tvVersionCode);
        View all = about.findViewById(R.id.cl_all);
        // Five taps leave the version hidden and the sixth shows it.
        for (int i = 0; i < 5; i++) all.performClick();
        assertEquals(View.GONE, version.getVisibility());
        all.performClick();
        assertEquals(View.VISIBLE, version.getVisibility());
        assertEquals("版本 1.10901.2/20", version.getText().toString());

        View dot = about.findViewById(R.id.iv_point);
        assertEquals(View.VISIBLE, dot.getVisibility());
        // Both dots are visible before the tap while PrivacyPolicy is "2".
        assertEquals(View.VISIBLE, home(R.id.iv_point).getVisibility());
        about.findViewById(R.id.push_privacy).performClick();
        // Idles so work posted to the main looper has run before the home screen's dot is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, dot.getVisibility());
        assertEquals(View.GONE, home(R.id.iv_point).getVisibility());
        // The privacy value "2" is stored under HomeFragment_point, and a view intent is started
        // for the policy.
        assertEquals("2", PreferenceUtil.getString("HomeFragment_point", "0"));
        assertEquals(Intent.ACTION_VIEW, shadowOf(about).getNextStartedActivity().getAction());
    }

    @Test
    public void newerVersionShowsBadgesAndStartsUpdate() {
        // update_version "6" is set before launch, so both screens show the new-update badge.
        BFYConfig.setOtherParams("update_version", "6");
        AboutActivity about = openFromHome();
        assertEquals(View.VISIBLE, home(R.id.iv_new_update).getVisibility());
        assertEquals(View.VISIBLE, about.findViewById(R.id.iv_new_update).getVisibility());
        about.findViewById(R.id.push_update).performClick();
        Intent i = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        assertEquals("127.0.0.1", i.getData().getHost());
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void sameVersionToastsLatest() {
        // Built directly with no update_version set, so tapping update shows the latest-version
        // toast and starts nothing.
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        about.findViewById(R.id.push_update).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(about).getNextStartedActivity());
        TextView msg = ShadowToast.getLatestToast().getView().findViewById(android.R.id.message);
        assertEquals(about.getString(R.string.toast_latest_version), msg.getText().toString());
    }
}
