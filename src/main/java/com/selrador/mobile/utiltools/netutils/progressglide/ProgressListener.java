/*
 * Progress callback taking bytes so far, total bytes and a finished flag.
 */
package com.selrador.mobile.utiltools.netutils.progressglide;

public interface ProgressListener {
    void progress(long mProgress, long mTotal, boolean isDone);
}
