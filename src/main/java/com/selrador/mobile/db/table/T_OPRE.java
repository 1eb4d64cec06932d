/*
 * Stores one role row keyed by RoleID, with its name and sort flag. Equality and hashing use
 * RoleID only.
 */
package com.selrador.mobile.db.table;

import java.io.Serializable;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 角色(岗位)表
 */
@Table(name = "T_OPRE")
public class T_OPRE implements Serializable {
    private static final long serialVersionUID = 1L;

    @Column(name = "RoleID", isId = true, autoGen = false)
    public int RoleID;
    @Column(name = "RoleName")
    public String RoleName;
    @Column(name = "SortFlag")
    public int SortFlag;

    /** 同一RoleID即为同一条 */
    @Override
    public boolean equals(Object o) {
        // Name and sort flag are ignored, so two rows with the same RoleID count as one in sets
        // and maps.
        return o instanceof T_OPRE && ((T_OPRE) o).RoleID == RoleID;
    }

    @Override
    public int hashCode() {
        // Uses the id itself as the hash, which is consistent with equals.
        return RoleID;
    }
}
