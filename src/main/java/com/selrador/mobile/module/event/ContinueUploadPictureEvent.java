/*
 * Carries an evenTag for an upload request and the int index of a picture within it.
 */
package com.selrador.mobile.module.event;

public class ContinueUploadPictureEvent {

    public long evenTag;
    public int index;

    public ContinueUploadPictureEvent(long evenTag, int index) {
        this.evenTag = evenTag;
        this.index = index;
    }
}
