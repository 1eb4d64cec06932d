/*
 * Collects every descendant department below one or more root departments. It loads all
 * departments of the first root's company once, then walks them depth-first, matching each
 * ParentCode to a parent's DeptCode. Matches accumulate in the shared list field, and each public
 * call replaces that list.
 */
package com.selrador.mobile.utiltools.dbuitils;

import android.text.TextUtils;

import com.selrador.mobile.module.table.DeptT;

import java.util.ArrayList;
import java.util.List;

public class ChildDeptUtil {
    List<DeptT> allDepts;
    List<DeptT> list;

    public List<DeptT> getAllChildDept(DeptT rootDept) {
        list = new ArrayList<>();
        allDepts = DbUtils.query_DeptAll_By_CompanyID(rootDept.CompanyID);
        if (allDepts != null) {
            getChildDeptT(rootDept);
        }
        return list;
    }

    public List<DeptT> getAllChildDept(List<DeptT> rootDepts) {
        list = new ArrayList<>();
        if (rootDepts != null && rootDepts.size() > 0) {
            // Only the first root's CompanyID is queried, so roots from other companies find no
            // children.
            allDepts = DbUtils.query_DeptAll_By_CompanyID(rootDepts.get(0).CompanyID);
            if (allDepts != null) {
                for (DeptT rootDept : rootDepts) {
                    getChildDeptT(rootDept);
                }
            }
        }
        return list;
    }

    private void getChildDeptT(DeptT rootDept) {
        for (DeptT deptT : allDepts) {
            // The walk assumes the parent codes form a tree, because each match recurses at once
            // on the same full list.
            if (!TextUtils.isEmpty(deptT.ParentCode) && (deptT.ParentCode.equals(rootDept.DeptCode))) {
                list.add(deptT);
                getChildDeptT(deptT);
            }
        }
    }
}
