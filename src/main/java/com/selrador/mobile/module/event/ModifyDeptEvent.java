/*
 * Wraps the affected DeptT record in a public field that the only constructor sets.
 */
package com.selrador.mobile.module.event;

import com.selrador.mobile.module.table.DeptT;

/**
 * 修改部门
 */
public class ModifyDeptEvent {

    public DeptT dept;

    public ModifyDeptEvent(DeptT dept) {
        this.dept = dept;
    }
}
