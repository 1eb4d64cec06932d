package com.selrador.mobile.ywim.imPresenter;

import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.selrador.mobile.bean.others.DiscussionBuilder;
import com.selrador.mobile.data.Company;
import com.selrador.mobile.http.HttpClient;
import com.selrador.mobile.http.ReqParam;
import com.selrador.mobile.ywim.configui.ChattingUICustom;

import java.util.List;

/**
 * Work of the group chat screen (TribeChattingActivity): fetching the group's details and acting
 * on them.
 */
public class ImTribeChattingPrestenter {

    /** Asks the app's server for the group's details (name, members); the answer goes to handler as what. */
    public static void getTribeInfo(Handler handler, int what, long tribeId) {
        HttpClient.HttpType(handler, what, ReqParam.disscussGroupData, String.valueOf(tribeId));
    }

    /**
     * Acts on the answer of getTribeInfo: when the user is no longer a member of the group,
     * handler gets quitWhat (the screen closes); otherwise the chat title shows the group's name
     * and member count.
     */
    public static void parseHttpClientRequest(Handler handler, int quitWhat, Message msg) {
        DiscussionBuilder group = firstGroup(msg == null ? null : msg.obj);
        if (msg == null || msg.arg1 != 200 || group == null) {
            return;
        }
        int me = Company.getInstance().userSign;
        boolean member = false;
        for (DiscussionBuilder.GroupUser u : group.getUsers()) {
            if (u.UserSign == me) {
                member = true;
                break;
            }
        }
        if (!member) {
            if (handler != null) {
                handler.sendEmptyMessage(quitWhat);
            }
            return;
        }
        if (ChattingUICustom.mOnCustomTitleListener != null) {
            String title = group.Subject == null ? "" : group.Subject;
            ChattingUICustom.mOnCustomTitleListener.onTitleChange(title + "(" + group.getUsers().size() + ")");
        }
    }

    /** The group in an answer of ReqParam.disscussGroupData (a list of groups, or one). */
    static DiscussionBuilder firstGroup(Object obj) {
        if (obj == null) {
            return null;
        }
        Object one = obj;
        if (obj instanceof List) {
            List<?> list = (List<?>) obj;
            if (list.isEmpty()) {
                return null;
            }
            one = list.get(0);
        }
        if (one instanceof DiscussionBuilder) {
            return (DiscussionBuilder) one;
        }
        Gson gson = new Gson();
        try {
            return gson.fromJson(one instanceof String ? (String) one : gson.toJson(one), DiscussionBuilder.class);
        } catch (Exception e) {
            return null;
        }
    }
}
