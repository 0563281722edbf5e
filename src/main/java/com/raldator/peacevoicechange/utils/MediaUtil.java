/*
 * Holds one shared MediaPlayer. play reuses it for each path, and releaseMedia frees it and then
 * notifies the callback registered through release. The next play or getInstances call creates a
 * fresh player.
 */
package com.raldator.peacevoicechange.utils;

import android.media.MediaPlayer;

import java.io.IOException;

public class MediaUtil {
    public static MediaPlayer mediaPlayer;
    private static ReleaseCallBack releaseCallBack;

    public static MediaPlayer getInstances() {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }
        return mediaPlayer;
    }

    public static void play(String path) {
        if (path == null || path.isEmpty()) {
            return;
        }
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }
        try {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            // reset puts the player back to idle so setDataSource is allowed after an earlier
            // track; prepare blocks until the file is ready.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(path);
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (IllegalStateException | IOException e) {
            e.printStackTrace();
        }
    }

    public static void release(ReleaseCallBack callBack) {
        // Only stores the callback; nothing is released until releaseMedia runs.
        releaseCallBack = callBack;
    }

    public static void releaseMedia() {
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer = null;
            if (releaseCallBack != null)
                releaseCallBack.onRelease();
        }
    }

    public interface ReleaseCallBack {
        void onRelease();
    }
}
