// Stand-in for the Tencent IM SDK's presentation layer (qcloud.presentation, not served by any registry): turns group tips and group notices into ADD, UPDATE and DEL of the signed-in user's groups.
package com.tencent.qcloud.presentation.event;

import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMGroupSystemElem;
import com.tencent.imsdk.TIMGroupTipsElem;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;
import com.tencent.imsdk.ext.group.TIMGroupCacheInfo;
import com.tencent.imsdk.ext.group.TIMGroupManagerExt;

import java.util.HashSet;
import java.util.List;
import java.util.Observable;
import java.util.Set;

public class GroupEvent extends Observable implements TIMMessageListener {

    private static volatile GroupEvent instance;

    /** Groups the signed-in user is known to be in. */
    private final Set<String> known = new HashSet<>();

    public enum NotifyType {
        ADD,
        DEL,
        UPDATE
    }

    /**
     * data is the group's TIMGroupCacheInfo for ADD and UPDATE, and its id for DEL.
     */
    public class NotifyCmd {
        public final NotifyType type;
        public final Object data;

        NotifyCmd(NotifyType type, Object data) {
            this.type = type;
            this.data = data;
        }
    }

    private GroupEvent() {
        TIMManager.getInstance().addMessageListener(this);
    }

    public static GroupEvent getInstance() {
        if (instance == null) {
            synchronized (GroupEvent.class) {
                if (instance == null) {
                    instance = new GroupEvent();
                }
            }
        }
        return instance;
    }

    /**
     * Takes the signed-in user's groups as known; called after signing in.
     */
    public void init() {
        known.clear();
        for (TIMGroupCacheInfo info : TIMGroupManagerExt.getInstance().getGroupList()) {
            known.add(info.getGroupInfo().getGroupId());
        }
    }

    @Override
    public boolean onNewMessages(List<TIMMessage> list) {
        for (TIMMessage msg : list) {
            TIMElem elem = msg.getElement(0);
            if (elem instanceof TIMGroupTipsElem) {
                onGroupChanged(((TIMGroupTipsElem) elem).getGroupId());
            } else if (elem instanceof TIMGroupSystemElem) {
                onGroupChanged(((TIMGroupSystemElem) elem).getGroupId());
            }
        }
        return false;
    }

    private void onGroupChanged(String groupId) {
        TIMGroupCacheInfo info = TIMGroupManagerExt.getInstance().queryGroupInfo(groupId);
        if (info == null) {
            if (known.remove(groupId)) {
                notify(NotifyType.DEL, groupId);
            }
        } else if (known.add(groupId)) {
            notify(NotifyType.ADD, info);
        } else {
            notify(NotifyType.UPDATE, info);
        }
    }

    private void notify(NotifyType type, Object data) {
        setChanged();
        notifyObservers(new NotifyCmd(type, data));
    }
}
