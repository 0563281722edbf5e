// Stands in for the zlw recorder library (com.zlw.main.recorderlib): recorder states.
package com.zlw.main.recorderlib.recorder;

public class RecordHelper {
    public enum RecordState { RECORDING, FINISH }
}
