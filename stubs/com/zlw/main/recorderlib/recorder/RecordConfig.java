// Stands in for the zlw recorder library (com.zlw.main.recorderlib): recording settings.
package com.zlw.main.recorderlib.recorder;

public class RecordConfig {
    public enum RecordFormat { WAV }
}
