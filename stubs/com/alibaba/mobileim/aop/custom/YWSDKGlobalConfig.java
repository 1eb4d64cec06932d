// Stand-in for the Alibaba OpenIM (YWIM) kit (not served by any registry): kit-wide switches; these are the defaults the app's subclass builds on.
package com.alibaba.mobileim.aop.custom;

import com.alibaba.mobileim.aop.Pointcut;

public class YWSDKGlobalConfig {
    protected final Pointcut pointcut;

    public YWSDKGlobalConfig(Pointcut pointcut) {
        this.pointcut = pointcut;
    }

    /** Milliseconds before a shown profile is fetched again. */
    public long getReadyProfileReUpdateTimeGap() { return 24L * 60 * 60 * 1000; }
    public boolean enableTheTribeAtRelatedCharacteristic() { return false; }
    public boolean enableAutoLogin() { return true; }
    public boolean enableBlackList() { return false; }
    public boolean enableMsgReadStatus() { return false; }
    public boolean enableInputStatus() { return false; }
    public boolean enableCompressContactHead() { return false; }
    public boolean enableShortcutBadger() { return false; }
    public boolean enableConversationDraft() { return false; }
}
