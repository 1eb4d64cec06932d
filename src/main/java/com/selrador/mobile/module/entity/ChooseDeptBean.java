/*
 * Carries chooser options and the checked department list, and clones so that edits to the copy's
 * department list do not reach the original.
 */
package com.selrador.mobile.module.entity;

import com.selrador.mobile.module.table.DeptT;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

// 显示到部门选择界面的数据
public class ChooseDeptBean implements Serializable, Cloneable {
    public boolean isChooseAllCompany;
    public boolean isCanToDeptNext;
    public boolean isShowAllChecked;
    public boolean isCancelSendControl;
    public boolean isShowCompany;
    public int companyID;
    public String title;
    public long eventTag;
    public List<DeptT> checkedDeptList; // 打钩部门列表

    @Override
    public ChooseDeptBean clone() {
        // Returns null only if super.clone throws, which implementing Cloneable rules out; the
        // copy always gets its own list, empty when the source list is null or empty, filled with
        // DeptT.clone of each source entry.
        ChooseDeptBean ci = null;
        try {
            ci = (ChooseDeptBean) super.clone();     // 浅复制，基本数据的clone  共享了String对象，没有复制
            // 深度复制 checkedDeptList
            ci.checkedDeptList = new ArrayList<>();
            if (checkedDeptList == null || checkedDeptList.isEmpty())
                ;
            else {
                for (DeptT deptT : checkedDeptList) {
                    ci.checkedDeptList.add(deptT.clone());
                }
            }
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }

        return ci;
    }

    public List<String> getDeptCodeList() {
        return DeptT.getDeptListAllDeptCode(checkedDeptList);
    }

    public String getDeptNames() {
        return DeptT.getDeptListAllNames(checkedDeptList);
    }

    @Override
    public String toString() {
        // Quotes every value as a string and renders checkedDeptList through List.toString.
        return "{" +
                "," + "\"isChooseAllCompany\":\"" + isChooseAllCompany +
                "\",\"companyID\":\"" + companyID +
                "\",\"checkedDeptList\":\"" + checkedDeptList +
                "\"}";
    }
}
