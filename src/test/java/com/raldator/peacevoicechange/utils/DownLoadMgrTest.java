/*
 * Runs a whole voice download against a local HttpServer bound to the port in the voice_server
 * string. Each test opens the voice list in MainActivity, taps download on the first row, confirms
 * the dialog and reads the resulting toast. The status field picks a full reply or a 404 for the
 * test, and tearDown frees the port so the next setUp can bind it again.
 */
package com.raldator.peacevoicechange.utils;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.liulishuo.filedownloader.services.FileDownloadService;
import com.raldator.peacevoicechange.Constants;
import com.raldator.peacevoicechange.R;
import com.raldator.peacevoicechange.activity.MainActivity;
import com.raldator.peacevoicechange.bean.VoicesInfo;
import com.raldator.peacevoicechange.db.DBMgr;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DownLoadMgrTest {
    private static final byte[] WAV = "RIFF-test-voice".getBytes();
    private HttpServer server;
    private int status = 200;
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        Robolectric.buildService(FileDownloadService.SharedMainProcessService.class).create().startCommand(0, 1);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        int port = Uri.parse(activity.getString(R.string.voice_server)).getPort();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", ex -> {
            // A length of -1 tells HttpServer that no body follows, so the 404 reply is headers
            // only.
            ex.sendResponseHeaders(status, status == 200 ? WAV.length : -1);
            if (status == 200) ex.getResponseBody().write(WAV);
            ex.close();
        });
        server.start();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private String downloadFirstVoice() throws Exception {
        // Index 1 shows the fragment with rv_voices; idling the main looper lets it lay out so
        // position 0 has a view holder.
        activity.toggleFragment(1);
        shadowOf(getMainLooper()).idle();
        RecyclerView rv = activity.findViewById(R.id.rv_voices);
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_download).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        // Runs up to 500 rounds of 10 ms sleep, about 5 seconds, since the download finishes off
        // the main thread; each round also advances the main looper 20 ms so posted callbacks and
        // the toast can run.
        for (int i = 0; i < 500 && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void downloadsVoiceIntoMyVoices() throws Exception {
        assertEquals("下载完成", downloadFirstVoice());
        File file = new File(activity.getExternalFilesDir(null) + Constants.DOWNLOAD_PATH, "zaoshanghao.wav");
        assertEquals(WAV.length, file.length());
        List<VoicesInfo> mine = DBMgr.getMyVoices();
        // The newly saved voice is expected as the last row.
        VoicesInfo row = mine.get(mine.size() - 1);
        assertEquals("早上好", row.getName());
        assertEquals(1, row.getType());
        assertEquals(file.getPath(), row.getPath());
    }

    @Test
    public void failedDownloadToastsAndSavesNothing() throws Exception {
        status = 404;
        // Counting before the failing download proves that a 404 adds no row.
        int before = DBMgr.getMyVoices().size();
        assertEquals("下载失败", downloadFirstVoice());
        assertEquals(before, DBMgr.getMyVoices().size());
    }
}
