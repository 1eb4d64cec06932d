// Stand-in for the Alibaba OpenIM (YWIM) kit (not served by any registry): logs a kit's user in and out against the accounts kept in this process (the first login of
// an account sets its password). Logging in lets the user's push listeners hear of new messages.
package com.alibaba.mobileim;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.login.IYWConnectionListener;
import com.alibaba.mobileim.login.YWLoginState;

import java.util.ArrayList;

public class IYWLoginService {
    private final YWIMKit kit;

    IYWLoginService(YWIMKit kit) {
        this.kit = kit;
    }

    public void login(final YWLoginParam param, final IWxCallback callback) {
        final boolean ok = param.userId != null && param.userId.equals(kit.getUserId())
                && YWLocalHub.checkPassword(param.userId, param.password);
        kit.getIMCore().loginState = ok ? YWLoginState.success : YWLoginState.fail;
        kit.getConversationService().setOnline(ok);
        YWLocalHub.post(new Runnable() {
            @Override
            public void run() {
                if (callback == null) return;
                if (ok) callback.onSuccess(param.userId);
                else callback.onError(1, "帐号或密码错误");
            }
        });
    }

    public void logout(final IWxCallback callback) {
        kit.getIMCore().loginState = YWLoginState.idle;
        kit.getConversationService().setOnline(false);
        YWLocalHub.post(new Runnable() {
            @Override
            public void run() {
                for (IYWConnectionListener l : new ArrayList<>(kit.getIMCore().connectionListeners)) l.onDisconnect(-3, "logout");
                if (callback != null) callback.onSuccess();
            }
        });
    }
}
