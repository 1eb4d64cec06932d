// Stand-in for the Alibaba OpenIM (YWIM) kit (not served by any registry): the chat smiley set (pictures, meanings, shortcuts), which the app may extend once the
// default set is ready; the stand-in's default set is empty and ready at once.
package com.alibaba.mobileim.ui.chat.widget;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class YWSmilyMgr {
    public interface SmilyInitNotify {
        void onDefaultSmilyInitOk();
    }

    private static List<Integer> smilyRes = new ArrayList<>();
    private static List<String> meanings = new ArrayList<>();
    private static List<String> shortCuts = new ArrayList<>();

    public static List<Integer> getSmilyRes() { return smilyRes; }
    public static void setSmilyRes(List<Integer> res) { smilyRes = res; }
    public static List<String> getMeanings() { return meanings; }
    public static void setMeanings(List<String> list) { meanings = list; }
    public static List<String> getShortCuts() { return shortCuts; }
    public static void setShortCuts(List<String> list) { shortCuts = list; }

    public static void setSmilyInitNotify(final SmilyInitNotify notify) {
        if (notify == null) return;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                notify.onDefaultSmilyInitOk();
            }
        });
    }
}
