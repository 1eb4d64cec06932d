/*
 * Records a group image value for each group ID in a shared map, 800 ms after addGroupID is
 * called.
 */
package com.selrador.mobile.utils;

import android.os.Handler;

import java.util.HashMap;
import java.util.Map;

public class GroupUtils {
    public static GroupUtils groupUtils;

    public static GroupUtils get() {
        if (groupUtils == null) {
            groupUtils = new GroupUtils();
        }
        return groupUtils;
    }

    public Map<Long, String> changeGroups = new HashMap<Long, String>();

    public void addGroupID(final long groupId) {

        // new Handler() binds to the calling thread's Looper, so callers need a thread with a
        // Looper.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                changeGroups.put(groupId, UtilTool.getGroupImage(groupId, System.currentTimeMillis()));
            }
        }, 800);
    }

}
