/*
 * Reads a WAV or raw PCM file, finds its sample rate and samples, applies one numbered effect,
 * then either writes a new WAV file or plays the result. The static track is shared by all three
 * synchronized methods, so a new clip first stops and releases the old one.
 */
package com.raldator.peacevoicechange;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;

/**
 * Renders the six voice effects on 16-bit mono PCM WAV: 0 original, 1 higher pitch, 2 lower pitch,
 * 3 lower pitch with tremolo, 4 sped up, 5 echo. Plays the result or saves it as changedVoice.wav.
 */
public class VoiceTools {
    private static AudioTrack track;

    /**
     * A read failure returns silently; effect numbers outside 1 to 5 leave the samples unchanged.
     */
    public static synchronized void changeVoice(String path, int effect, boolean save) {
        byte[] b;
        try {
            b = Files.readAllBytes(new File(path).toPath());
        } catch (IOException | RuntimeException e) {
            return;
        }
        ByteBuffer in = ByteBuffer.wrap(b).order(ByteOrder.LITTLE_ENDIAN);
        // Input without a RIFF header is taken whole as 16000 Hz samples starting at byte 0.
        int rate = 16000, pos = 0;
        if (b.length >= 12 && b[0] == 'R' && b[1] == 'I' && b[2] == 'F' && b[3] == 'F') {
            // Each step skips an 8-byte chunk header plus its size, clamped to 0..b.length so a
            // negative size still advances and a huge one ends the loop.
            for (pos = 12; pos + 8 <= b.length; pos += 8 + Math.max(0, Math.min(b.length, in.getInt(pos + 4)))) {
                String id = new String(b, pos, 4);
                // The rate sits 4 bytes into the fmt body, at pos + 12.
                if (id.equals("fmt ") && pos + 16 <= b.length) rate = in.getInt(pos + 12);
                if (id.equals("data")) {
                    pos += 8;
                    break;
                }
            }
        }
        pos = Math.min(pos, b.length);
        short[] s = new short[(b.length - pos) / 2];
        ((ByteBuffer) in.position(pos)).asShortBuffer().get(s);
        if (s.length == 0) return;
        switch (effect) {
            // Example: 15000 samples at factor 1.5 become 10000, so at the same rate the clip is
            // shorter and higher.
            case 1: s = resample(s, 1.5); break;
            case 2: s = resample(s, 0.7); break;
            case 3:
                s = resample(s, 0.8);
                // Gain swings between 0.2 and 1.0 six times per second of the given rate.
                for (int i = 0; i < s.length; i++) s[i] = (short) (s[i] * (0.6 + 0.4 * Math.sin(2 * Math.PI * 6 * i / rate)));
                break;
            case 4: s = resample(s, 2.0); break;
            case 5:
                // d is a quarter second (4000 at 16000 Hz); output i sums input i, i - d, i - 2d
                // and i - 3d at weights 1, 1/2, 1/4 and 1/8, and 3d extra samples hold the tail.
                int d = rate / 4;
                short[] e = new short[s.length + 3 * d];
                for (int i = 0; i < e.length; i++) {
                    double v = 0;
                    for (int k = 0; k < 4; k++) if (i - k * d >= 0 && i - k * d < s.length) v += s[i - k * d] / (double) (1 << k);
                    // The weights total 1.875, so an input of 20000 sums to 37500 and is clamped
                    // to 32767 instead of wrapping.
                    e[i] = (short) Math.max(Short.MIN_VALUE, Math.min(Short.MAX_VALUE, v));
                }
                s = e;
                break;
        }
        ByteBuffer pcm = ByteBuffer.allocate(s.length * 2).order(ByteOrder.LITTLE_ENDIAN);
        pcm.asShortBuffer().put(s);
        if (save) {
            File dir = new File(MyApplication.getInstance().getExternalFilesDir(null) + Constants.DOWNLOAD_PATH);
            dir.mkdirs();
            // RIFF size is 36 plus data bytes; 64000 data bytes at 16000 Hz give 64036, byte rate
            // 32000 and block align 2.
            ByteBuffer h = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
            h.put("RIFF".getBytes()).putInt(36 + pcm.capacity()).put("WAVEfmt ".getBytes()).putInt(16)
                    .putShort((short) 1).putShort((short) 1).putInt(rate).putInt(rate * 2)
                    .putShort((short) 2).putShort((short) 16).put("data".getBytes()).putInt(pcm.capacity());
            try (FileOutputStream out = new FileOutputStream(new File(dir, "changedVoice.wav"))) {
                out.write(h.array());
                out.write(pcm.array());
            } catch (IOException ignored) {
            }
            return;
        }
        pauseVoice();
        track = new AudioTrack(AudioManager.STREAM_MUSIC, rate, AudioFormat.CHANNEL_OUT_MONO,
                AudioFormat.ENCODING_PCM_16BIT, pcm.capacity(), AudioTrack.MODE_STATIC);
        track.write(pcm.array(), 0, pcm.capacity());
        // There is one frame per mono sample, so the marker at s.length is the clip's end, where
        // the track is stopped and isPlaying turns false.
        track.setNotificationMarkerPosition(s.length);
        track.setPlaybackPositionUpdateListener(new AudioTrack.OnPlaybackPositionUpdateListener() {
            public void onMarkerReached(AudioTrack t) {
                if (t.getPlayState() == AudioTrack.PLAYSTATE_PLAYING) t.stop();
            }

            public void onPeriodicNotification(AudioTrack t) {
            }
        });
        track.play();
    }

    /** Sample i of the result is sample i * factor of the input: factor > 1 raises pitch and speed. */
    private static short[] resample(short[] s, double factor) {
        // (n - 1) / factor + 1 keeps i × factor within n - 1: n = 10 and factor 0.7 give 13
        // samples, the last at x = 8.4.
        short[] r = new short[(int) ((s.length - 1) / factor) + 1];
        for (int i = 0; i < r.length; i++) {
            double x = i * factor;
            int j = (int) x;
            int k = Math.min(j + 1, s.length - 1);
            r[i] = (short) (s[j] + (s[k] - s[j]) * (x - j));
        }
        return r;
    }

    public static synchronized void pauseVoice() {
        if (track != null) {
            track.stop();
            track.release();
            track = null;
        }
    }

    public static synchronized boolean isPlaying() {
        return track != null && track.getPlayState() == AudioTrack.PLAYSTATE_PLAYING;
    }
}
