// Stands in for the zlw recorder library (com.zlw.main.recorderlib): finished-file callback.
package com.zlw.main.recorderlib.recorder.listener;

import java.io.File;

public interface RecordResultListener {
    void onResult(File result);
}
