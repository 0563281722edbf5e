// Stands in for the zlw recorder library (com.zlw.main.recorderlib): AudioRecord (mono 16-bit PCM) into a WAV file.
package com.zlw.main.recorderlib;

import android.app.Application;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;

import com.zlw.main.recorderlib.recorder.RecordConfig;
import com.zlw.main.recorderlib.recorder.RecordHelper.RecordState;
import com.zlw.main.recorderlib.recorder.listener.RecordResultListener;
import com.zlw.main.recorderlib.recorder.listener.RecordStateListener;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

public class RecordManager {
    private static final int RATE = 16000;
    private static final RecordManager INSTANCE = new RecordManager();
    private String dir;
    private RecordStateListener stateListener;
    private RecordResultListener resultListener;
    private volatile boolean recording;
    private Thread worker;

    public static RecordManager getInstance() {
        return INSTANCE;
    }

    public void init(Application app, boolean showLog) {
    }

    /**
     * The format is ignored and WAV is always written, while the library can also record MP3 or
     * PCM.
     */
    public void changeFormat(RecordConfig.RecordFormat format) {
    }

    public void changeRecordDir(String dir) {
        this.dir = dir;
    }

    public void setRecordStateListener(RecordStateListener listener) {
        stateListener = listener;
    }

    public void setRecordResultListener(RecordResultListener listener) {
        resultListener = listener;
    }

    public void start() {
        if (worker != null) return;
        File file = new File(dir, "record_" + System.currentTimeMillis() + ".wav");
        recording = true;
        worker = new Thread(() -> record(file));
        worker.start();
        post(() -> stateListener.onStateChange(RecordState.RECORDING));
    }

    /** Ends the recording: waits for the worker, which completes the header and posts the file. */
    public void stop() {
        if (worker == null) return;
        recording = false;
        try {
            worker.join();
        } catch (InterruptedException ignored) {
            Thread.currentThread().interrupt();
        }
        worker = null;
    }

    private void record(File file) {
        AudioRecord rec = null;
        file.getParentFile().mkdirs();
        try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
            int size = AudioRecord.getMinBufferSize(RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
            rec = new AudioRecord(MediaRecorder.AudioSource.MIC, RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, size);
            rec.startRecording();
            short[] samples = new short[size / 2];
            ByteBuffer bytes = ByteBuffer.allocate(size).order(ByteOrder.LITTLE_ENDIAN);
            out.write(new byte[44]);
            while (recording) {
                int n = rec.read(samples, 0, samples.length);
                if (n < 0) throw new IOException("AudioRecord.read returned " + n);
                bytes.clear();
                bytes.asShortBuffer().put(samples, 0, n);
                out.write(bytes.array(), 0, n * 2);
            }
            rec.stop();
            out.seek(0);
            out.write(header((int) out.length() - 44));
            post(() -> {
                stateListener.onStateChange(RecordState.FINISH);
                resultListener.onResult(file);
            });
        } catch (Exception e) {
            post(() -> stateListener.onError(e.toString()));
        } finally {
            if (rec != null) rec.release();
        }
    }

    private static byte[] header(int dataLength) {
        ByteBuffer b = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + dataLength)
                .put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16)
                .putShort((short) 1).putShort((short) 1).putInt(RATE).putInt(RATE * 2)
                .putShort((short) 2).putShort((short) 16)
                .put("data".getBytes(StandardCharsets.US_ASCII)).putInt(dataLength);
        return b.array();
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
