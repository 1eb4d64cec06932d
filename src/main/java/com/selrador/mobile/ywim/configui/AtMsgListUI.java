package com.selrador.mobile.ywim.configui;

import com.alibaba.mobileim.aop.Pointcut;

/**
 * Look of the list of @-messages of a group (TRIBE_ACTIVITY_AT_MSG_LIST), bound to the IM kit in CustomAllConfig.initCustom. The app keeps the kit's default
 * look for this page: the class only takes the hook point the kit creates it with.
 */
public class AtMsgListUI {

    protected final Pointcut pointcut;

    public AtMsgListUI(Pointcut pointcut) {
        this.pointcut = pointcut;
    }
}
