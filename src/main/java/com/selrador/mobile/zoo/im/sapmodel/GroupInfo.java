/*
 * Keeps one in-memory list of the signed-in user's groups as GroupProfile wrappers and answers
 * lookups by group id for conversation rows and group screens. refresh fills the list wholesale
 * from the IM's cached group list. After that, GroupEvent commands arriving in update keep it
 * current, and each change is passed on to this class's own observers. Every lookup is a linear
 * scan of the list. When no group matches, the name, member count, message option and role
 * accessors return fixed defaults rather than null.
 */
package com.selrador.mobile.zoo.im.sapmodel;

import com.tencent.imsdk.TIMGroupMemberRoleType;
import com.tencent.imsdk.TIMGroupReceiveMessageOpt;
import com.tencent.imsdk.ext.group.TIMGroupCacheInfo;
import com.tencent.imsdk.ext.group.TIMGroupManagerExt;
import com.tencent.qcloud.presentation.event.GroupEvent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * The signed-in user's groups. It follows GroupEvent and tells its own observers after every
 * change, once the list is up to date.
 */
public class GroupInfo extends Observable implements Observer {

    /**
     * Created on the first getInstance call; null until then.
     */
    private static GroupInfo instance;

    /**
     * Holds one entry per group id as long as changes come through refresh and update, since
     * update replaces an existing entry instead of adding a second.
     */
    private final List<GroupProfile> groupList = new ArrayList<>();

    /**
     * Synchronized so two first callers cannot create two instances and register two observers
     * with GroupEvent; registration happens once, together with creation.
     */
    public static synchronized GroupInfo getInstance() {
        if (instance == null) {
            instance = new GroupInfo();
            GroupEvent.getInstance().addObserver(instance);
        }
        return instance;
    }

    private GroupInfo() {
    }

    /**
     * Loads the groups of the user who has just signed in.
     */
    public void refresh() {
        // Clears before reloading so groups the user has left since the last load do not linger.
        groupList.clear();
        for (TIMGroupCacheInfo item : TIMGroupManagerExt.getInstance().getGroupList()) {
            groupList.add(new GroupProfile(item));
        }
        // setChanged is required before notifyObservers, otherwise Observable delivers nothing.
        setChanged();
        notifyObservers();
    }

    /**
     * Empties the list without notifying observers, so screens keep showing what they had until
     * their next read.
     */
    public void clear() {
        groupList.clear();
    }

    @Override
    public void update(Observable observable, Object data) {
        // Ignores notifications from any other Observable and payloads that are not NotifyCmd.
        if (!(observable instanceof GroupEvent) || !(data instanceof GroupEvent.NotifyCmd)) {
            return;
        }
        GroupEvent.NotifyCmd cmd = (GroupEvent.NotifyCmd) data;
        switch (cmd.type) {
            case DEL:
                // Removes through the iterator because removing through groupList inside a
                // for-each would throw ConcurrentModificationException; every entry with that id
                // goes, not just the first.
                Iterator<GroupProfile> iterator = groupList.iterator();
                while (iterator.hasNext()) {
                    if (iterator.next().getIdentify().equals(cmd.data)) {
                        iterator.remove();
                    }
                }
                break;
            case ADD:
            case UPDATE:
                // Other observers of GroupEvent may have put the group into this list already.
                TIMGroupCacheInfo info = (TIMGroupCacheInfo) cmd.data;
                GroupProfile existing = getGroupProfile(info.getGroupInfo().getGroupId());
                if (existing == null) {
                    groupList.add(new GroupProfile(info));
                } else {
                    // Replacing at the same index keeps the group's place in the list; an unknown
                    // id was appended above instead.
                    groupList.set(groupList.indexOf(existing), new GroupProfile(info));
                }
                break;
        }
        // Runs for every NotifyCmd that passed the filter, including types the switch does not
        // handle, so observers hear of those too.
        setChanged();
        notifyObservers();
    }

    /**
     * The list itself: screens that change it change this one.
     */
    public List<GroupProfile> getGroupList() {
        return groupList;
    }

    /**
     * First entry whose id equals identify, or null; a null identify matches nothing because
     * equals(null) is false.
     */
    private GroupProfile getGroupProfile(String identify) {
        for (GroupProfile item : groupList) {
            if (item.getIdentify().equals(identify)) {
                return item;
            }
        }
        return null;
    }

    /**
     * The group of that type and id; null when the user is not in it.
     */
    public GroupProfile getGroupProfile(String type, String identify) {
        GroupProfile item = getGroupProfile(identify);
        // Both id and type must match: a group "g1" of another type, or a null type, gives null.
        return item != null && type != null && type.equals(item.getGroupType()) ? item : null;
    }

    public boolean isInGroup(String identify) {
        return getGroupProfile(identify) != null;
    }

    public String getGroupName(String identify) {
        GroupProfile item = getGroupProfile(identify);
        // Returns "" for an unknown group; SapNormalConversation.getName tests for exactly "" to
        // fall back to the id.
        return item == null ? "" : item.getName();
    }

    public long getGroupMembers(String identify) {
        GroupProfile item = getGroupProfile(identify);
        return item == null ? 0 : item.getGroupMemberNum();
    }

    public TIMGroupReceiveMessageOpt getMessageOpt(String identify) {
        GroupProfile item = getGroupProfile(identify);
        // An unknown group reports ReceiveAndNotify, the same default GroupProfile uses when its
        // self info is missing.
        return item == null ? TIMGroupReceiveMessageOpt.ReceiveAndNotify : item.getMessageOpt();
    }

    public TIMGroupMemberRoleType getRole(String identify) {
        GroupProfile item = getGroupProfile(identify);
        // NotMember for an unknown group, matching GroupProfile.getRole without self info.
        return item == null ? TIMGroupMemberRoleType.NotMember : item.getRole();
    }
}
