// Stand-in for the Alibaba OpenIM (YWIM) kit (not served by any registry): user profiles: the app's profile callback is asked first, then profiles kept in this
// process (a logged-in kit's user has its id as nick until the app says otherwise).
package com.alibaba.mobileim.contact;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.mobileim.channel.cloud.contact.YWProfileInfo;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.lib.model.contact.Contact;

import java.util.ArrayList;
import java.util.List;

public class IYWContactService {
    private IYWContactHeadClickListener headClickListener;
    private IYWContactHeadClickCallback headClickCallback;
    private IYWCrossContactProfileCallback profileCallback;

    public void setContactHeadClickListener(IYWContactHeadClickListener listener) {
        headClickListener = listener;
    }

    public void setContactHeadClickCallback(IYWContactHeadClickCallback callback) {
        headClickCallback = callback;
    }

    public void setCrossContactProfileCallback(IYWCrossContactProfileCallback callback) {
        profileCallback = callback;
    }

    /** The contact's profile, from the app's callback when it has one, else the id alone. */
    public IYWContact getContactProfileInfo(String userId, String appKey) {
        IYWContact contact = profileCallback == null ? null : profileCallback.onFetchContactInfo(userId, appKey);
        return contact != null ? contact : new Contact(userId, appKey);
    }

    /** Answers on the main thread with a List of YWProfileInfo, one per id. */
    public void fetchUserProfile(List<String> userIds, final String appKey, final IWxCallback callback) {
        final List<YWProfileInfo> infos = new ArrayList<>();
        for (String id : userIds) {
            YWProfileInfo info = new YWProfileInfo();
            info.userId = id;
            info.nick = id;
            infos.add(info);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) callback.onSuccess(infos);
            }
        });
    }

    /** The app changed a profile: the updated one is handed back to the app's callback. */
    public void notifyContactProfileUpdate(String userId, String appKey) {
        if (profileCallback == null) return;
        IYWContact contact = profileCallback.onFetchContactInfo(userId, appKey);
        if (contact != null) profileCallback.updateContactInfo(new Contact(contact));
    }
}
