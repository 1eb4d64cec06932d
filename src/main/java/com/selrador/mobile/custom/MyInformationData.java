/*
 * Represents one named group with a list of ChildsItem children, and MyInformation holds a list of
 * these. Both fields are plain references that stay null after the no-arg constructor until set.
 */
package com.selrador.mobile.custom;

import java.util.List;

public class MyInformationData {
    private String groupName;
    private List<ChildsItem> childsItem;
    public String getGroupName() {
        return groupName;
    }
    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }
    public List<ChildsItem> getChildsItem() {
        return childsItem;
    }
    public void setChildsItem(List<ChildsItem> childsItem) {
        this.childsItem = childsItem;
    }
    public MyInformationData() {

    }
    public MyInformationData(String groupName, List<ChildsItem> childsItem) {
        this.groupName = groupName;
        this.childsItem = childsItem;
    }

}
