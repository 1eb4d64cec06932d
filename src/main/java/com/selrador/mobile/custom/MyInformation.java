/*
 * Wraps a list of MyInformationData groups, each carrying a group name and its child items. The
 * list reference is stored and returned as given and is null until set.
 */
package com.selrador.mobile.custom;

import java.util.List;

public class MyInformation {
    private List<MyInformationData> myInformationDatas;

    public List<MyInformationData> getMyInformationDatas() {
        return myInformationDatas;
    }
    public void setMyInformationDatas(List<MyInformationData> myInformationDatas) {
        this.myInformationDatas = myInformationDatas;
    }
    public MyInformation() {

    }
    public MyInformation(List<MyInformationData> myInformationDatas) {
        this.myInformationDatas = myInformationDatas;
    }

}
