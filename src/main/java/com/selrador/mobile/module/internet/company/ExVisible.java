/*
 * Visibility entry pairing an ObjType with an ObjValue and compared by value, plus static helpers
 * that turn an entry list into local user or department rows for one company. Each helper skips
 * null entries and entries of the other type, looks up each remaining entry through DbUtils, and
 * keeps only the rows it finds. Entries with no matching row simply drop out, and a null or empty
 * list gives an empty result.
 */
package com.selrador.mobile.module.internet.company;

import com.selrador.mobile.module.table.DeptT;
import com.selrador.mobile.module.table.UserT;
import com.selrador.mobile.utiltools.dbuitils.DbUtils;

import java.util.ArrayList;
import java.util.List;

public class ExVisible {

    // ObjType 1: user (ObjValue is the user sign), 3: department (ObjValue is the dept code)
    public int ObjType;
    public String ObjValue;
    public String ObjName;

    public ExVisible(int ObjType, String ObjValue) {
        this.ObjType = ObjType;
        this.ObjValue = ObjValue;
    }

    /**
     * Compares ObjType and ObjValue only, with a null-safe value check; ObjName is ignored, so
     * entries that differ only in display name are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (o != null && o instanceof ExVisible) {
            ExVisible temp = (ExVisible) o;
            return this.ObjType == temp.ObjType
                    && (this.ObjValue == null ? temp.ObjValue == null : this.ObjValue.equals(temp.ObjValue));
        }
        return false;
    }

    public static List<UserT> getCheckedUserList(List<ExVisible> datas, int companyID) {
        List<UserT> result = new ArrayList<>();
        if (datas != null && !datas.isEmpty()) {
            UserT temp;
            for (ExVisible data : datas) {
                if (data != null && data.ObjType == 1) {
                    // ObjValue must parse as an int: a null or non-numeric value makes
                    // Integer.valueOf throw NumberFormatException, which ends the whole call.
                    temp = DbUtils.query_User_By_CompanyID_UserSign(companyID, Integer.valueOf(data.ObjValue));
                    if (temp != null) {
                        result.add(temp);
                    }
                }
            }
        }
        return result;
    }

    public static List<DeptT> getCheckedDeptList(List<ExVisible> datas, int companyID) {
        List<DeptT> result = new ArrayList<>();
        if (datas != null && !datas.isEmpty()) {
            DeptT temp;
            for (ExVisible data : datas) {
                if (data != null && data.ObjType == 3) {
                    // The dept code is passed as the raw string, with no parsing.
                    temp = DbUtils.query_Dept_By_CompanyID_DeptCode(companyID, data.ObjValue);
                    if (temp != null) {
                        result.add(temp);
                    }
                }
            }
        }
        return result;
    }

}
