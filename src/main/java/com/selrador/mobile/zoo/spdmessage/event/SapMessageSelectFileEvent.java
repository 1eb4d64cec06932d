/*
 * Wraps a list of MessageFileSelectBean as an event. The list reference is kept in a public field,
 * so changes made to the list later show through it.
 */
package com.selrador.mobile.zoo.spdmessage.event;

import com.selrador.mobile.zoo.spdmessage.bean.MessageFileSelectBean;

import java.util.List;

public class SapMessageSelectFileEvent {
    public List<MessageFileSelectBean> beanList;

    public SapMessageSelectFileEvent(List<MessageFileSelectBean> beanList) {
        this.beanList = beanList;
    }
}
