package com.selrador.mobile.ywim.imPresenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.selrador.mobile.db.table.T_OUSI;
import com.selrador.mobile.utils.CharacterParser;
import com.selrador.mobile.ywim.imEventBean.TribeMemberEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import de.greenrobot.event.EventBus;

/**
 * Work of the group members screen (TribeMembersActivity): grouping the members under the first
 * letter of their names, search, and adding or removing members.
 */
public class ImTribeMemberPrestenter {

    /** The grouping last posted, so that deleteMember can find a row's member. */
    private static ArrayList<String> lastGroups = new ArrayList<>();
    private static Map<String, List<T_OUSI>> lastChildren = new HashMap<>();

    private static String letterOf(T_OUSI u) {
        String key = u.PinYinName;
        if (TextUtils.isEmpty(key) && !TextUtils.isEmpty(u.UserName)) {
            try {
                key = new CharacterParser().getSelling(u.UserName);
            } catch (Exception e) {
                key = u.UserName;
            }
        }
        if (TextUtils.isEmpty(key)) {
            return "#";
        }
        char c = Character.toUpperCase(key.charAt(0));
        return c >= 'A' && c <= 'Z' ? String.valueOf(c) : "#";
    }

    /**
     * Groups the members under the first letter of their names (A..Z, then "#") and posts the
     * grouping as a TribeMemberEvent.
     */
    public static void parseDate(ArrayList<T_OUSI> datas) {
        if (datas == null) {
            datas = new ArrayList<>();
        }
        Map<String, List<T_OUSI>> children = new HashMap<>();
        ArrayList<String> groups = new ArrayList<>();
        for (T_OUSI u : datas) {
            if (u == null) {
                continue;
            }
            String letter = letterOf(u);
            List<T_OUSI> list = children.get(letter);
            if (list == null) {
                list = new ArrayList<>();
                children.put(letter, list);
                groups.add(letter);
            }
            list.add(u);
        }
        Collections.sort(groups, new Comparator<String>() {
            @Override
            public int compare(String a, String b) {
                if (a.equals(b)) return 0;
                if ("#".equals(a)) return 1;
                if ("#".equals(b)) return -1;
                return a.compareTo(b);
            }
        });
        lastGroups = groups;
        lastChildren = children;
        EventBus.getDefault().post(new TribeMemberEvent("success", children, groups, datas));
    }

    /** The member shown in row (group, child) of the grouping, or null. */
    public static T_OUSI deleteMember(int group, int child) {
        if (group < 0 || group >= lastGroups.size()) {
            return null;
        }
        List<T_OUSI> list = lastChildren.get(lastGroups.get(group));
        if (list == null || child < 0 || child >= list.size()) {
            return null;
        }
        return list.get(child);
    }

    /**
     * Acts on the server's answer to removing deleted: on success it leaves datas and the grouping
     * is posted again; otherwise a message says it failed.
     */
    public static void deleteMemberResponse(ArrayList<T_OUSI> datas, T_OUSI deleted, Message msg, Activity activity) {
        if (msg != null && msg.arg1 == 200 && deleted != null) {
            if (datas != null) {
                for (int i = datas.size() - 1; i >= 0; i--) {
                    if (datas.get(i).UserSign == deleted.UserSign) {
                        datas.remove(i);
                    }
                }
            }
            parseDate(datas);
            Intent result = new Intent();
            result.putExtra("members", datas);
            activity.setResult(Activity.RESULT_OK, result);
        } else if (activity != null) {
            Toast.makeText(activity, "移除成员失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Adds the colleagues chosen in the picker (already added on the server by the picker) to
     * datas, posts the new grouping and returns the list.
     */
    public static ArrayList<T_OUSI> parseAddTribeMemberResult(ArrayList<T_OUSI> datas, Intent data) {
        ArrayList<T_OUSI> result = ImTribeDetailPrestenter.parseSelectedMembers(
                datas == null ? new ArrayList<T_OUSI>() : datas, data);
        parseDate(result);
        return result;
    }

    /** The members whose name, pinyin, department or position contains text (case ignored). */
    public static List<T_OUSI> search(List<T_OUSI> datas, String text) {
        List<T_OUSI> found = new ArrayList<>();
        if (datas == null || text == null) {
            return found;
        }
        String key = text.trim().toLowerCase();
        for (T_OUSI u : datas) {
            if (contains(u.UserName, key) || contains(u.PinYinName, key) || contains(u.DeptPath, key)
                    || contains(u.Position, key)) {
                found.add(u);
            }
        }
        return found;
    }

    private static boolean contains(String s, String key) {
        return s != null && s.toLowerCase().contains(key);
    }
}
