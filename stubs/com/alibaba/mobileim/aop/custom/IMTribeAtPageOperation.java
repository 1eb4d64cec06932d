// Stand-in for the Alibaba OpenIM (YWIM) kit (not served by any registry): group @-message page customisation; these are the defaults the app's subclass builds on.
package com.alibaba.mobileim.aop.custom;

import android.content.Context;
import android.content.Intent;

import com.alibaba.mobileim.aop.Pointcut;
import com.alibaba.mobileim.conversation.YWMessage;

public class IMTribeAtPageOperation {
    protected final Pointcut pointcut;

    public IMTribeAtPageOperation(Pointcut pointcut) {
        this.pointcut = pointcut;
    }

    public Class getChattingActivityClass() { return null; }
    public Intent getStartChatActivityIntent(Context context, String appKey, String userId, YWMessage msg) { return null; }
}
