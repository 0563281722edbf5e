// Stand-in for the FMOD audio engine's Java entry point (org.fmod); the native engine is not loaded.
package org.fmod;

import android.content.Context;

public class FMOD {
    public static void init(Context context) {
    }
}
