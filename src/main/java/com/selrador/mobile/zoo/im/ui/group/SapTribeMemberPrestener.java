/*
 * Groups member profiles into letter sections for an expandable list. parseDate runs
 * parseExpandData on the executor from ThreadPoolUtils and posts the result on EventBus.
 * parseExpandData fills two static fields, the sorted section keys and a map from key to members.
 * Every call replaces both fields, and the event carries them along with the input list.
 */
package com.selrador.mobile.zoo.im.ui.group;

import android.text.TextUtils;

import com.selrador.mobile.utiltools.baseutils.LogUtils;
import com.selrador.mobile.utiltools.threadutils.ThreadPoolUtils;
import com.selrador.mobile.zoo.im.sapevent.SapTribeMemberPraserEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.greenrobot.eventbus.EventBus;

public class SapTribeMemberPrestener {
    private static ArrayList<String> groupList;//一级条目数据源
    /**
     * childMap keeps no order; groupList gives the order of its keys.
     */
    private static Map<String, List<SapTimUserProfile>> childMap;//二级条目数据源

    /**
     * 启动线程获取数据
     * 排序之后的数据
     */

    public static void parseDate(final List<SapTimUserProfile> Datas) {
        ThreadPoolUtils.getSingleton().getFixedThreadPoolSingleton().execute(new Runnable() {
            @Override
            public void run() {
                long time = System.currentTimeMillis();
                // A null or empty list posts no event, so listeners hear nothing for it; the
                // timing log runs either way.
                if (Datas != null && Datas.size() > 0) {
                    parseExpandData(Datas);
                    EventBus.getDefault().post(new SapTribeMemberPraserEvent("FirstEvent", childMap, groupList, Datas));
                }
                long time2 = System.currentTimeMillis();
                LogUtils.I("devlog", "获取 群成员PinYin运行时间：" + (time2 - time) + "毫秒");
            }
        });
    }

    /**
     * 处理集合数据，获取group和child标题数据
     */
    public static void parseExpandData(List<SapTimUserProfile> Datas) {

        if (groupList != null) {
            groupList.clear();
        }
        if (childMap != null) {
            childMap.clear();
        }


        groupList = new ArrayList<String>();
        childMap = new ConcurrentHashMap<String, List<SapTimUserProfile>>();


        //准备排序后的group数据（根据group的拼音获取）
        for (int i = 0; i < Datas.size(); i++) {
            // Empty pinyin is rewritten to "#" on the profile itself, so such members land in a
            // "#" section and the first-character cut below has a character to take.
            if (Datas.get(i).getPinyin().equals("")) {
                Datas.get(i).PinYin = "#";
            }
            SapTimUserProfile colleagueBean = Datas.get(i);
            if (TextUtils.isEmpty(colleagueBean.PinYin)) {
                Datas.get(i).PinYin = "#";
            }
            String pin = colleagueBean.PinYin;
            pin = pin.substring(0, 1);
            if (!groupList.contains(pin)) {

                groupList.add(pin);
            }
        }
        // Natural String order puts "#" before letters and upper case before lower case. For
        // example, pinyins "zhou", "", "li", "zhang" give the keys z, #, l in the order met, which
        // sort to #, l, z.
        Collections.sort(groupList);//对规定拼音进行排序

        //按排序后的数组顺序存进去数据
        ArrayList<SapTimUserProfile>[] childArr = new ArrayList[groupList.size()];
        for (int i = 0; i < groupList.size(); i++) {
            childArr[i] = new ArrayList<SapTimUserProfile>();
        }

        for (int i = 0; i < Datas.size(); i++) {
            SapTimUserProfile colleagueBean = Datas.get(i);
            if (TextUtils.isEmpty(colleagueBean.PinYin)) {
                continue;
            }
            String pin = colleagueBean.PinYin;
            pin = pin.substring(0, 1);
            for (int j = 0; j < groupList.size(); j++) {
                // Members are filed in input order within each section, so with the keys above,
                // section z holds zhou and then zhang.
                if (pin.equalsIgnoreCase(groupList.get(j))) {
                    childArr[j].add(colleagueBean);
                }
            }
        }

        for (int i = 0; i < groupList.size(); i++) {
            if (childArr[i] == null || childArr[i].size() < 1) {
                continue;
            }
            childMap.put(groupList.get(i), childArr[i]);
        }
        LogUtils.I("devlog", "排序后的group标题" + groupList.toString());
        LogUtils.I("devlog", "排序后的group标题" + childMap.toString());
    }
}
