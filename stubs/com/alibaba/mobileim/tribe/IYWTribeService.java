// Stand-in for the Alibaba OpenIM (YWIM) kit (not served by any registry): the user's groups, as kept in this process.
package com.alibaba.mobileim.tribe;

import com.alibaba.mobileim.YWLocalHub;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.gingko.model.tribe.YWTribe;
import com.alibaba.mobileim.gingko.model.tribe.YWTribeMember;
import com.alibaba.mobileim.gingko.presenter.tribe.IYWTribeChangeListener;

import java.util.ArrayList;
import java.util.List;

public class IYWTribeService {
    private final String userId;
    private final List<IYWTribeChangeListener> listeners = new ArrayList<>();

    public IYWTribeService(String userId) {
        this.userId = userId;
    }

    /** The group, when this user is in it; else null. */
    public YWTribe getTribe(long tribeId) {
        YWTribe tribe = YWLocalHub.findTribe(tribeId);
        if (tribe == null) return null;
        for (YWTribeMember m : tribe.getMembers()) {
            if (m.getUserId().equals(userId)) return tribe;
        }
        return null;
    }

    public void getTribeFromServer(final IWxCallback callback, long tribeId) {
        final YWTribe tribe = getTribe(tribeId);
        YWLocalHub.post(new Runnable() {
            @Override
            public void run() {
                if (callback == null) return;
                if (tribe != null) callback.onSuccess(tribe);
                else callback.onError(-1, "群不存在");
            }
        });
    }

    /** Answers with the List of this user's groups among the ids. */
    public void getTribesMsgRecSettingsFromServer(List<Long> tribeIds, int timeout, final IWxCallback callback) {
        final List<YWTribe> found = new ArrayList<>();
        for (Long id : tribeIds) {
            YWTribe tribe = getTribe(id);
            if (tribe != null) found.add(tribe);
        }
        YWLocalHub.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) callback.onSuccess(found);
            }
        });
    }

    public void addTribeListener(IYWTribeChangeListener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    /** Tells the listeners that a user joined one of this user's groups. */
    public void notifyJoin(final YWTribe tribe, final YWTribeMember member) {
        YWLocalHub.post(new Runnable() {
            @Override
            public void run() {
                for (IYWTribeChangeListener l : new ArrayList<>(listeners)) l.onUserJoin(tribe, member);
            }
        });
    }
}
