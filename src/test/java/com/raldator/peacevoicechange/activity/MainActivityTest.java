/*
 * Robolectric test of MainActivity's bottom tabs and back handling, run with a VIP limit set an
 * hour ahead. It checks which fragment shows after each tab tap, counts the stopPlay events posted
 * along the way, and checks that only the second back press finishes.
 */
package com.raldator.peacevoicechange.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.raldator.peacevoicechange.fragment.HomeFragment;
import com.raldator.peacevoicechange.fragment.MineFragment;
import com.raldator.peacevoicechange.fragment.VoicesFragment;
import com.raldator.peacevoicechange.utils.MessageEvent;
import com.raldator.zh.bafenyilib.util.PreferenceUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private int stops;

    /**
     * Registered on the default EventBus only while the tabs are tapped; counts stopPlay messages.
     */
    @Subscribe
    public void onEvent(MessageEvent e) {
        if (e.getMessage() == MessageEvent.stopPlay) stops++;
    }

    private static Fragment shown(MainActivity a) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (f.isVisible()) return f;
        return null;
    }

    /**
     * Idles after the click so the fragment switch runs before the visible fragment is checked.
     */
    private static void tapTab(MainActivity a, int i) {
        a.jpTabBar.getChildAt(i).performClick();
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void tabsSwitchAndBackTwiceExits() {
        // A limit one hour ahead, in epoch seconds, makes setup mark the user as VIP.
        PreferenceUtil.put("vip_limit_time", System.currentTimeMillis() / 1000 + 3600);
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(PreferenceUtil.getBoolean("is_vip", false));
        assertTrue(shown(a) instanceof HomeFragment);
        EventBus.getDefault().register(this);
        tapTab(a, 1);
        assertTrue(shown(a) instanceof VoicesFragment);
        tapTab(a, 2);
        assertTrue(shown(a) instanceof MineFragment);
        EventBus.getDefault().unregister(this);
        assertEquals(2, a.jpTabBar.getSelectPosition());
        // One stopPlay per tab switch: two taps give two events.
        assertEquals(2, stops);

        // The first press only shows a toast; the second, with no idle between them, finishes the
        // activity.
        a.onBackPressed();
        shadowOf(getMainLooper()).idle();
        TextView msg = ShadowToast.getLatestToast().getView().findViewById(android.R.id.message);
        assertEquals("再按一次退出", msg.getText().toString());
        assertFalse(a.isFinishing());
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }
}
