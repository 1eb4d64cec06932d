/*
 * Lazily created singleton whose start method takes a context and index and performs no work.
 */
package com.selrador.mobile.admin.control;

import android.content.Context;

public class TestControl {

    private static TestControl Instance;
    public static TestControl getInstance() {
        if (Instance == null) {
            synchronized (TestControl.class) {
                Instance = new TestControl();
            }
        }
        return Instance;
    }


    public void start(Context context, int index) {
    }

}
