/*
 * Process-wide registry of open BaseActivity screens, kept in a static stack behind a lazily
 * created singleton. Callers add activities, read the most recent one, finish one, all, or every
 * chat screen, and check whether a MainActivity is open. The instance methods synchronize on the
 * singleton. getAppManager must run before any instance method, because it is what creates the
 * stack.
 */
package com.selrador.mobile.utiltools.programutils;

import android.app.Activity;

import com.selrador.mobile.frame.activity.BaseActivity;
import com.selrador.mobile.frame.activity.MainActivity;
import com.selrador.mobile.zoo.im.ui.chat.SapChatActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * 打开的界面的栈：BaseActivity 创建时加入，销毁时移出
 */
public class ActivityManagerUtils {
    /**
     * 正在进行私有云登录（已打开私有云登录界面）
     */
    public static boolean isPrivateCloudLogin = false;

    /**
     * Created together with instance in getAppManager; the most recently added activity is at the
     * end.
     */
    private static Stack<BaseActivity> activityStack;
    private static ActivityManagerUtils instance;

    public static synchronized ActivityManagerUtils getAppManager() {
        if (instance == null) {
            instance = new ActivityManagerUtils();
            activityStack = new Stack<>();
        }
        return instance;
    }

    public synchronized void addActivity(BaseActivity activity) {
        activityStack.add(activity);
    }

    /**
     * 最后加入的界面，没有时为 null
     */
    public synchronized BaseActivity currentActivity() {
        return activityStack.isEmpty() ? null : activityStack.lastElement();
    }

    /**
     * 移出栈并结束该界面
     */
    public synchronized void finishActivity(Activity activity) {
        if (activity != null) {
            // Matching uses equals, and only the first occurrence is removed. An activity not in
            // the stack is still finished.
            activityStack.remove(activity);
            // Activities that are already finishing are not finished again.
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    public synchronized void finishAllActivity() {
        // Works on a copy and empties the stack first, so the loop never iterates the stack while
        // it changes.
        List<BaseActivity> activities = new ArrayList<>(activityStack);
        activityStack.clear();
        for (BaseActivity activity : activities) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    public synchronized boolean isHaveMainActivity() {
        for (BaseActivity activity : activityStack) {
            if (activity instanceof MainActivity) {
                return true;
            }
        }
        return false;
    }

    /**
     * 结束所有的聊天界面
     */
    public static void finishSapChatActivity() {
        ActivityManagerUtils manager = getAppManager();
        List<BaseActivity> chats = new ArrayList<>();
        // Chat screens are collected under the lock and finished afterwards, one at a time,
        // through finishActivity. That method takes the lock again for each screen.
        synchronized (manager) {
            for (BaseActivity activity : activityStack) {
                if (activity instanceof SapChatActivity) {
                    chats.add(activity);
                }
            }
        }
        for (BaseActivity chat : chats) {
            manager.finishActivity(chat);
        }
    }
}
