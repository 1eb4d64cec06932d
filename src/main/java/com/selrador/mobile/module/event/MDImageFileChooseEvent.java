/*
 * Returns the chosen images as a list of ImageBean, tagged with the eventTag of the request.
 */
package com.selrador.mobile.module.event;

import com.selrador.mobile.zoo.gallery.bean.ImageBean;

import java.util.List;

public class MDImageFileChooseEvent {

    public long eventTag;

    public List<ImageBean> imageBeans;

    /**
     * Stores the list reference as given, so later changes by the sender show through.
     */
    public MDImageFileChooseEvent(long sEventTag, List<ImageBean> sArray) {
        this.eventTag = sEventTag;
        this.imageBeans = sArray;

    }
}
