// Stand-in for the Alibaba OpenIM (YWIM) kit (not served by any registry): the kit's "server" inside this process. It keeps every user's conversations, the groups,
// the account passwords and message ids, so that users of one run (each with its own kit) reach
// one another; callbacks run on the main thread.
package com.alibaba.mobileim;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.mobileim.conversation.IYWConversationService;
import com.alibaba.mobileim.gingko.model.tribe.YWTribe;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public final class YWLocalHub {
    private static final Map<String, IYWConversationService> STORES = new HashMap<>();
    private static final Map<String, YWIMKit> KITS = new HashMap<>();
    private static final Map<Long, YWTribe> TRIBES = new HashMap<>();
    private static final Map<String, String> PASSWORDS = new HashMap<>();
    private static final AtomicLong MESSAGE_IDS = new AtomicLong(System.currentTimeMillis());
    private static Handler main;

    private YWLocalHub() {
    }

    /** The conversations of a user, whether or not the user is logged in. */
    public static synchronized IYWConversationService store(String userId) {
        IYWConversationService store = STORES.get(userId);
        if (store == null) {
            store = new IYWConversationService(userId);
            STORES.put(userId, store);
        }
        return store;
    }

    public static synchronized YWIMKit kit(String userId, String appKey) {
        YWIMKit kit = KITS.get(userId);
        if (kit == null) {
            kit = new YWIMKit(userId, appKey);
            KITS.put(userId, kit);
        }
        return kit;
    }

    /** The kit of a user who has one in this process, or null. */
    public static synchronized YWIMKit existingKit(String userId) {
        return KITS.get(userId);
    }

    public static synchronized YWTribe tribe(long tribeId) {
        YWTribe tribe = TRIBES.get(tribeId);
        if (tribe == null) {
            tribe = new YWTribe(tribeId);
            TRIBES.put(tribeId, tribe);
        }
        return tribe;
    }

    public static synchronized YWTribe findTribe(long tribeId) {
        return TRIBES.get(tribeId);
    }

    /** The first login of an account sets its password; later ones must give the same. */
    static synchronized boolean checkPassword(String userId, String password) {
        String known = PASSWORDS.get(userId);
        if (known == null) {
            PASSWORDS.put(userId, password == null ? "" : password);
            return true;
        }
        return known.equals(password == null ? "" : password);
    }

    public static long nextMessageId() {
        return MESSAGE_IDS.incrementAndGet();
    }

    public static synchronized void post(Runnable r) {
        if (main == null) main = new Handler(Looper.getMainLooper());
        main.post(r);
    }
}
