/*
 * Holds the local database path in one lazily created shared instance; setConfigNull drops that
 * instance, so the next getInstance call builds a fresh one with no path set.
 */
package com.selrador.mobile.db.bean;

/**
 * Describe: 存储db相关的信息
 */
public class DbConfig {
    private static DbConfig mConfig;
    private String localDbPath;

    private DbConfig() {
    }

    public static DbConfig getInstance() {
        if (mConfig == null) {
            mConfig = new DbConfig();
        }
        return mConfig;
    }

    public void setLocalDbPath(String localDbPath) {
        this.localDbPath = localDbPath;
    }

    public void setConfigNull() {
        if (mConfig != null) {
            mConfig = null;
        }
    }

    public String getLocalDbPath() {
        return localDbPath;
    }
}
