// Stand-in for the business-card recognition engine SDK (not served by any registry): a plain
// engine that starts when its template file is present; it recognises nothing itself.
package com.pelrofen.sdk;

import android.content.Context;

import java.io.File;

public class BCRSDK {
    public interface OnUpdateCallback {
        void onEngineUpdate(String sEnginePath, String sEngineLanguage);
    }

    private static final BCRSDK INSTANCE = new BCRSDK();

    public static BCRSDK getInstance() {
        return INSTANCE;
    }

    /** 0 when the engine starts (its template file exists), -1 otherwise. */
    public int InitEngine(Context context, File workDir, String templatePath, String appKey, OnUpdateCallback callback) {
        return templatePath != null && new File(templatePath).isFile() ? 0 : -1;
    }
}
