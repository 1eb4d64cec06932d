/*
 * Stores one department row, keyed by DeptCode, with its name, parent department, sort flag and
 * leader. Two objects count as equal when their DeptCode values are equal.
 */
package com.selrador.mobile.db.table;

import java.io.Serializable;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 部门表
 */
@Table(name = "T_OCDP")
public class T_OCDP implements Serializable {
    private static final long serialVersionUID = 1L;

    @Column(name = "DeptCode", isId = true, autoGen = false)
    public String DeptCode;//部门代码
    @Column(name = "DeptName")
    public String DeptName;//部门名称
    @Column(name = "ParentCode")
    public String ParentCode;//上级部门
    @Column(name = "SortFlag")
    public int SortFlag;
    @Column(name = "Lead")
    public int Lead;//部门负责人

    public String getDeptName() {
        return DeptName;
    }

    /** 同一DeptCode即为同一条 */
    @Override
    public boolean equals(Object o) {
        // Two null DeptCode values count as equal; the other fields are ignored.
        return o instanceof T_OCDP && (DeptCode == null ? ((T_OCDP) o).DeptCode == null : DeptCode.equals(((T_OCDP) o).DeptCode));
    }

    @Override
    public int hashCode() {
        // Returns 0 for a null code, which keeps it consistent with equals.
        return DeptCode == null ? 0 : DeptCode.hashCode();
    }
}
