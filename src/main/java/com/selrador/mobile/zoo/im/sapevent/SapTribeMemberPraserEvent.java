/*
 * Event that carries a message string together with a member breakdown: a list of group keys, a
 * map from key to SapTimUserProfile lists, and a flat profile list. The constructor and setters
 * store the references they are given without copying them, so later changes to those collections
 * show through the getters. setDatas accepts only an ArrayList, while the constructor accepts any
 * List.
 */
package com.selrador.mobile.zoo.im.sapevent;

import com.selrador.mobile.zoo.im.ui.group.SapTimUserProfile;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SapTribeMemberPraserEvent {
    private String mMsg;
    private Map<String, List<SapTimUserProfile>> childMap;
    private ArrayList<String> groupList;
    private List<SapTimUserProfile> Datas;

    public SapTribeMemberPraserEvent(String Msg, Map<String, List<SapTimUserProfile>> Maps, ArrayList<String> groupList, List<SapTimUserProfile> Datas) {
        mMsg = Msg;
        childMap = Maps;
        this.groupList = groupList;
        this.Datas = Datas;
    }

    public String getMsg() {
        return mMsg;
    }

    public void setMsg(String msg) {
        mMsg = msg;
    }

    public Map<String, List<SapTimUserProfile>> getChildMap() {
        return childMap;
    }

    public void setChildMap(Map<String, List<SapTimUserProfile>> childMap) {
        this.childMap = childMap;
    }

    public ArrayList<String> getGroupList() {
        return groupList;
    }

    public void setGroupList(ArrayList<String> groupList) {
        this.groupList = groupList;
    }

    public List<SapTimUserProfile> getDatas() {
        return Datas;
    }

    public void setDatas(ArrayList<SapTimUserProfile> datas) {
        Datas = datas;
    }
}
