package com.lanveria.speech.log;

import android.util.Log;

/**
 * Debug logging for the speech library, off until turned on.
 */
public class SpeechLog {

    private static volatile boolean debug = false;

    public static void setDebug(boolean isOn) {
        debug = isOn;
    }

    public static void log(String tag, String msg) {
        if (debug) {
            Log.d(tag, msg);
        }
    }
}
