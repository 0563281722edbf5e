/*
 * Robolectric tests for VoiceTools that feed a generated 440 Hz sine through each effect and read
 * the WAV it writes. They measure pitch by zero crossings, loudness by window peaks and length by
 * sample count. One test drives the preview through MainActivity's banner pager and counts the
 * bytes written to AudioTrack.
 */
package com.raldator.peacevoicechange;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import androidx.viewpager.widget.ViewPager;

import com.raldator.peacevoicechange.activity.MainActivity;
import com.raldator.peacevoicechange.fragment.HomeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAudioTrack;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class VoiceToolsTest {
    static final int RATE = 16000;
    /**
     * The fixed location changeVoice writes to; each render reads it back, and later renders
     * replace the earlier result.
     */
    final File out = new File(MyApplication.getInstance().getExternalFilesDir(null), "voices/changedVoice.wav");

    /** One second of a 440 Hz sine as raw 16-bit PCM (a WAV without header). */
    static final short[] SINE = new short[RATE];

    /**
     * Fills SINE as a side effect, so SINE holds the expected samples only after this has run; an
     * amplitude of 8000 stays well inside the short range. It writes the samples as little-endian
     * bytes to rec.pcm in the cache dir and returns that path.
     */
    static String sine() throws Exception {
        ByteBuffer b = ByteBuffer.allocate(2 * RATE).order(ByteOrder.LITTLE_ENDIAN);
        for (int i = 0; i < RATE; i++) b.putShort(SINE[i] = (short) (8000 * Math.sin(2 * Math.PI * 440 * i / RATE)));
        File f = new File(MyApplication.getInstance().getCacheDir(), "rec.pcm");
        Files.write(f.toPath(), b.array());
        return f.getPath();
    }

    short[] render(String path, int effect) throws Exception {
        VoiceTools.changeVoice(path, effect, true);
        byte[] b = Files.readAllBytes(out.toPath());
        // Skips the 44-byte header and reads the rest as little-endian 16-bit samples.
        short[] s = new short[(b.length - 44) / 2];
        ByteBuffer.wrap(b, 44, b.length - 44).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().get(s);
        return s;
    }

    /**
     * A sine crosses zero twice per period, so crossings divided by twice the duration give hertz:
     * one second at 440 Hz has about 880 crossings, and 880*16000/(2*16000) = 440.
     */
    static double freq(short[] s) {
        int n = 0;
        for (int i = 1; i < s.length; i++) if ((s[i - 1] < 0) != (s[i] < 0)) n++;
        return n * RATE / (2.0 * s.length);
    }

    /**
     * Returns the largest absolute sample in [from, to), or 0 when the range is empty.
     */
    static int peak(short[] s, int from, int to) {
        int p = 0;
        for (int i = from; i < to; i++) p = Math.max(p, Math.abs(s[i]));
        return p;
    }

    @Test
    public void pagingTheCarouselPreviewsThatEffect() throws Exception {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((HomeFragment) a.getFragments().get(0)).setVoicePath(sine());
        AtomicInteger played = new AtomicInteger();
        // Adds up the bytes handed to any AudioTrack while the preview plays.
        ShadowAudioTrack.addAudioDataListener((t, data, f) -> played.addAndGet(data.length));
        ((ViewPager) a.findViewById(R.id.vp_banner)).setCurrentItem(2);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(600));
        for (int i = 0; i < 500 && !VoiceTools.isPlaying(); i++) Thread.sleep(20);
        assertEquals(2, a.selectSoundEffectType);
        assertTrue(VoiceTools.isPlaying());
        // 2*RATE bytes are one second of 16-bit single-channel audio at RATE, so this demands more
        // than 1.3 s of output from a one-second source.
        assertTrue(played.get() > 2 * RATE * 1.3);
        VoiceTools.pauseVoice();
        assertFalse(VoiceTools.isPlaying());
    }

    @Test
    public void eachEffectChangesTheVoiceAsNamed() throws Exception {
        // A null path and a path to no file must both return without creating the output.
        VoiceTools.changeVoice(null, 1, true);
        VoiceTools.changeVoice("/no/such.wav", 1, true);
        assertFalse(out.exists());

        // Effect 0 applied to the raw PCM must reproduce the sine sample for sample.
        short[] orig = render(sine(), 0);
        assertArrayEquals(SINE, orig);
        // Copies the unchanged WAV aside because the following renders overwrite out; every later
        // effect reads this copy, which has a header.
        File wav = new File(out.getParent(), "rec.wav");
        Files.copy(out.toPath(), wav.toPath());
        String path = wav.getPath();
        double f0 = freq(orig);
        assertEquals(440, f0, 5);

        assertTrue(freq(render(path, 1)) > 1.4 * f0);
        assertTrue(freq(render(path, 2)) < 0.75 * f0);
        short[] dark = render(path, 3);
        assertTrue(freq(dark) < 0.9 * f0);
        int lo = Short.MAX_VALUE, hi = 0;
        // Each 200-sample window lasts 12.5 ms, about five and a half periods at 440 Hz, so it
        // holds a full crest and its peak traces the envelope. The loudest window must exceed
        // twice the quietest.
        for (int w = 0; w + 200 <= dark.length; w += 200) {
            lo = Math.min(lo, peak(dark, w, w + 200));
            hi = Math.max(hi, peak(dark, w, w + 200));
        }
        assertTrue(hi > 2 * lo);
        short[] fast = render(path, 4);
        assertTrue(fast.length < orig.length / 1.5 && freq(fast) > 1.5 * f0);
        short[] echo = render(path, 5);
        assertTrue(echo.length > orig.length * 1.5);
        // Samples RATE+100 to RATE+2000 lie after the first second, so this range holds the
        // repeated part. It must be audible, above 1000, yet quieter than the original's opening
        // peak.
        int tail = peak(echo, RATE + 100, RATE + 2000);
        assertTrue(tail > 1000 && tail < peak(orig, 0, 2000));
    }
}
