/*
 * Robolectric tests of splash start-up for a user whose current version is already stored. Each
 * launch must end in MainActivity. Across two launches, the user-type report in BFYMethod.reports
 * must appear exactly once, and newUser and isAudit must follow from the stored first day and
 * flags.
 */
package com.raldator.peacevoicechange.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import android.os.*;
import com.blankj.utilcode.util.*;
import com.raldator.zh.bafenyilib.*;
import com.raldator.zh.bafenyilib.config.*;
import com.raldator.zh.bafenyilib.util.*;
import java.time.*;
import java.util.*;
import org.junit.*;
import org.junit.runner.*;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class SplashStartupTest {
    /**
     * Before each test, clears the shared report list and stores the current version name as
     * app_version.
     */
    @Before
    public void knownVersion() {
        BFYMethod.reports.clear();
        PreferenceUtil.put("app_version", AppUtils.getAppVersionName());
    }

    private void launch() throws Exception {
        SplashActivity a = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Advances the looper 100 ms per round, up to 300 rounds, until the splash finishes.
        for (int i = 0; i < 300 && !a.isFinishing(); i++) {
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // Blocks until an empty task submitted to WORKER has run, before the assertions read
        // reports.
        BFYMethod.WORKER.submit(() -> { }).get();
        assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void firstDayReportsNewUserOnceAndClearsAudit() throws Exception {
        launch();
        // The second launch checks that the report is not sent again.
        launch();
        assertEquals(1, Collections.frequency(BFYMethod.reports, "002_1.1.0_user2"));
        assertFalse(BFYMethod.reports.contains("001_1.1.0_user1"));
        assertTrue(PreferenceUtil.getBoolean("newUser", false));
        assertFalse(PreferenceUtil.getBoolean("isAudit", true));
    }

    @Test
    public void laterDayReportsReturningUserOnceAndKeepsAudit() throws Exception {
        PreferenceUtil.put("asfasf31", true);
        PreferenceUtil.put("firstDay", "2000-01-01");
        BFYConfig.setOtherParams("update_version", "5");
        launch();
        launch();
        assertEquals(1, Collections.frequency(BFYMethod.reports, "001_1.1.0_user1"));
        assertFalse(BFYMethod.reports.contains("002_1.1.0_user2"));
        assertFalse(PreferenceUtil.getBoolean("newUser", true));
        assertTrue(PreferenceUtil.getBoolean("isAudit", true));
    }
}
