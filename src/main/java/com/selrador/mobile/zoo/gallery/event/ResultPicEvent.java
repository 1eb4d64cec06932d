/*
 * Event object that carries a list of ImageBean images in its public field.
 */
package com.selrador.mobile.zoo.gallery.event;

import com.selrador.mobile.zoo.gallery.bean.ImageBean;

import java.util.List;

public class ResultPicEvent {
    public List<ImageBean> images;
    public ResultPicEvent(List<ImageBean> images)
    {
        this.images=images;
    }
}
