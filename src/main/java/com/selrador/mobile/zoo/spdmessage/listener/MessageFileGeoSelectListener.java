/*
 * Callback whose single method receives the selected items as a list of T.
 */
package com.selrador.mobile.zoo.spdmessage.listener;

import java.util.List;

public interface MessageFileGeoSelectListener<T> {
    public abstract void onSelectCompleted(List<T> allPhotos);
}
