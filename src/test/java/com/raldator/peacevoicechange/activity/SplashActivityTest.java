/*
 * Robolectric tests of the privacy dialog shown by the app's launcher activity. Agreeing stores
 * app_version and opens MainActivity, while refusing twice finishes the splash and stores nothing.
 */
package com.raldator.peacevoicechange.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.raldator.peacevoicechange.R;
import com.raldator.zh.bafenyilib.util.PreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.Supplier;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private Activity splash;

    /**
     * Polls up to 300 times, each sleeping 5 ms for background threads and advancing the looper
     * 100 ms, for about 30 s of looper time. It returns the first non-null value or throws
     * AssertionError.
     */
    static <T> T await(Supplier<T> what) throws InterruptedException {
        for (int i = 0; i < 300; i++) {
            T t = what.get();
            if (t != null) return t;
            Thread.sleep(5);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        throw new AssertionError("timed out");
    }

    private Dialog launch() throws Exception {
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Takes the launcher class from the manifest's launch intent rather than naming it.
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        splash = Robolectric.buildActivity(cls, intent).setup().get();
        return await(ShadowDialog::getLatestDialog);
    }

    private static void tap(Dialog d, int id) {
        d.findViewById(id).performClick();
    }

    @Test
    public void agreeingStoresVersionAndOpensMain() throws Exception {
        Dialog d = launch();
        String text = ((TextView) d.findViewById(R.id.tvContent)).getText().toString();
        assertTrue(text.contains(app.getString(R.string.app_name)) && text.contains("《隐私政策》"));
        // The tv_tips_1 line is hidden on this first dialog.
        assertEquals(View.GONE, d.findViewById(R.id.tv_tips_1).getVisibility());
        tap(d, R.id.tvKnow);
        // Polls for the next activity with await, which also advances the looper, since the start
        // can come from posted work.
        Intent next = await(() -> shadowOf(splash).getNextStartedActivity());
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1.10901.2", PreferenceUtil.getString("app_version", ""));
    }

    @Test
    public void refusingTwiceClosesTheApp() throws Exception {
        launch();
        // Each tap goes to the latest dialog, so the second tap hits whatever dialog the first
        // refusal left showing.
        tap(ShadowDialog.getLatestDialog(), R.id.tvRefuse);
        assertFalse(splash.isFinishing());
        tap(ShadowDialog.getLatestDialog(), R.id.tvRefuse);
        assertTrue(splash.isFinishing());
        assertEquals("", PreferenceUtil.getString("app_version", ""));
    }
}
