/*
 * Robolectric tests of the home screen's hold-to-record button. A scripted AudioRecord source
 * hands out samples equal to their running index, so a recorded WAV can be checked sample by
 * sample, while looper time drives the on-screen clock and the 15-second limit. Other tests cover
 * a user without VIP getting a task dialog, a reward video granting a day of VIP, and an expired
 * limit clearing is_vip at start.
 */
package com.raldator.peacevoicechange.fragment;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.bfy.adlibrary.BFYAdMethod;
import com.raldator.peacevoicechange.R;
import com.raldator.peacevoicechange.activity.MainActivity;
import com.raldator.peacevoicechange.utils.DateUtils;
import com.raldator.zh.bafenyilib.util.PreferenceUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    /**
     * A vip_limit_time in epoch seconds far beyond the current time, so setup treats the user as
     * VIP.
     */
    private static final long VIP_UNTIL_2100 = 4102444800L;
    /**
     * Counts the samples handed to the recorder; it is also the value of the next sample.
     */
    private final AtomicInteger delivered = new AtomicInteger();
    private MainActivity activity;

    @Before
    public void setUp() {
        // Grants these permissions up front so no permission prompt stands in the recording path.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowAudioRecord.setSourceProvider(r -> new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] data, int off, int n, boolean blocking) {
                // Sample values run 0, 1, 2 and on across reads, so the n-th recorded sample is
                // (short) n; the sleep paces reads on the recorder's thread.
                for (int i = 0; i < n; i++) data[off + i] = (short) delivered.getAndIncrement();
                try {
                    Thread.sleep(5);
                } catch (InterruptedException ignored) {
                }
                return n;
            }
        });
    }

    @After
    public void tearDown() {
        // rewardForTest is static, so it is reset to keep one test's setting from reaching the
        // next.
        BFYAdMethod.rewardForTest = false;
    }

    /**
     * The limit must be stored before the activity is built, because setup reads it.
     */
    private void start(long vipLimitSeconds) {
        PreferenceUtil.put("vip_limit_time", vipLimitSeconds);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private void touch(int action) {
        // A bare event at (0, 0) with only the action set is enough to press or release the
        // button.
        activity.findViewById(R.id.iv_record_action).dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0, 0, 0));
    }

    private void idle(long millis) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private int visibility(int id) {
        return activity.findViewById(id).getVisibility();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void holdingRecordsTheDeliveredSamplesIntoAWavFile() throws Exception {
        start(VIP_UNTIL_2100);
        touch(MotionEvent.ACTION_DOWN);
        assertEquals(View.INVISIBLE, visibility(R.id.tabbar));
        assertEquals(View.VISIBLE, visibility(R.id.waveLineView));
        // The real sleep gives the recorder thread time to read; the looper is then advanced 3.5 s
        // so the clock shows three seconds.
        Thread.sleep(100);
        idle(3500);
        assertEquals("00：00：03", text(R.id.tv_record_time));
        touch(MotionEvent.ACTION_UP);
        // idle(0) runs everything already posted to the main looper before the checks.
        idle(0);

        assertEquals(View.VISIBLE, visibility(R.id.ll_sound));
        assertEquals(View.GONE, visibility(R.id.iv_record_action));
        assertEquals("3 ''", text(R.id.tv_sound_count));
        String path = ((HomeFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fl_main)).path;
        assertTrue(path.startsWith(activity.getExternalFilesDir(null) + "/Records/"));
        byte[] wav = Files.readAllBytes(Paths.get(path));
        ByteBuffer b = ByteBuffer.wrap(wav).order(ByteOrder.LITTLE_ENDIAN);
        assertEquals("RIFF", new String(wav, 0, 4, "US-ASCII"));
        // The RIFF size is the file length minus 8, the bytes of "RIFF" and of the size field
        // itself.
        assertEquals(wav.length - 8, b.getInt(4));
        assertEquals("WAVEfmt ", new String(wav, 8, 8, "US-ASCII"));
        // Offsets 20, 22 and 34 hold format 1 (PCM), one channel and 16 bits per sample.
        assertEquals(1, b.getShort(20));
        assertEquals(1, b.getShort(22));
        assertEquals(16, b.getShort(34));
        int samples = delivered.get();
        assertTrue(samples > 0);
        // Read after release, so every delivered sample must be in the file: the data size at
        // offset 40 is two bytes per sample, and samples start at 44.
        assertEquals(samples * 2, b.getInt(40));
        // The (short) cast makes the expected value wrap past 32767 the same way the delivered
        // values do.
        for (int i = 0; i < samples; i++) assertEquals((short) i, b.getShort(44 + 2 * i));
    }

    @Test
    public void releaseBeforeTheFirstTickBringsTheButtonBack() {
        start(VIP_UNTIL_2100);
        touch(MotionEvent.ACTION_DOWN);
        // Released at 500 ms, before the first whole second, so no recording is kept and the
        // button comes back.
        idle(500);
        touch(MotionEvent.ACTION_UP);
        idle(0);
        assertEquals(View.VISIBLE, visibility(R.id.iv_record_action));
        assertEquals(View.GONE, visibility(R.id.ll_sound));
    }

    @Test
    public void recordingStopsByItselfAtFifteenSeconds() {
        start(VIP_UNTIL_2100);
        touch(MotionEvent.ACTION_DOWN);
        // Advancing 15.5 s without a release reaches the limit, so recording ends by itself with a
        // toast and a 15-second count.
        idle(15500);
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(android.R.id.message);
        assertEquals(activity.getString(R.string.record_is_end), toast.getText().toString());
        assertEquals(View.GONE, visibility(R.id.rl_recording));
        assertEquals(View.VISIBLE, visibility(R.id.tabbar));
        assertEquals(View.VISIBLE, visibility(R.id.ll_sound));
        assertEquals("15 ''", text(R.id.tv_sound_count));
    }

    @Test
    public void aUserWhoIsNotVipGetsTheTaskDialogAndNothingIsRecorded() {
        // A limit of 0 is in the past, so the user is not VIP.
        start(0);
        touch(MotionEvent.ACTION_DOWN);
        idle(2000);
        touch(MotionEvent.ACTION_UP);
        idle(0);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("去观看", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm)).getText().toString());
        // No sample was read at all, so recording never started.
        assertEquals(0, delivered.get());
        assertEquals(View.GONE, visibility(R.id.ll_sound));
    }

    @Test
    public void aRewardVideoGrantsAVipDayAndAllowsRecording() {
        start(0);
        BFYAdMethod.rewardForTest = true;
        activity.findViewById(R.id.tv_free_get_vip).performClick();
        // Confirms the dialog opened by tv_free_get_vip while rewardForTest is set; idle(0) then
        // runs what the confirmation posted.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        idle(0);

        long limit = DateUtils.vipLimitTime();
        // The new limit is one day, 86400 s, past now in epoch seconds, with 5 s of tolerance.
        assertEquals(System.currentTimeMillis() / 1000 + 86400, limit, 5);
        // The expiry label is the limit formatted as yyyy-MM-dd in the default time zone, followed
        // by "到期".
        String date = new SimpleDateFormat("yyyy-MM-dd").format(new Date(limit * 1000));
        assertEquals(date + "到期", text(R.id.tv_vip_instr));
        assertTrue(PreferenceUtil.getBoolean("is_vip", false));
        touch(MotionEvent.ACTION_DOWN);
        idle(1500);
        // 1.5 s of looper time shows one second, which proves recording now starts.
        assertEquals("00：00：01", text(R.id.tv_record_time));
        touch(MotionEvent.ACTION_UP);
        idle(0);
    }

    @Test
    public void anExpiredVipTimeEndsVipAtStart() {
        PreferenceUtil.put("is_vip", true);
        // A limit of 1 s after the epoch has long passed, so start-up must clear the stored is_vip
        // flag.
        start(1);
        assertFalse(PreferenceUtil.getBoolean("is_vip", true));
        assertEquals("免费领会员", text(R.id.tv_vip_instr));
    }
}
