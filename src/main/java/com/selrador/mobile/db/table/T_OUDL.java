package com.selrador.mobile.db.table;

import java.io.Serializable;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 成员与部门对应表
 */
@Table(name = "T_OUDL")
public class T_OUDL implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Private, so SpdDbf gives it no column; its table there uses the DeptCode and UserSign pair
     * as the unique key.
     */
    @Column(name = "id", isId = true)
    private int id;
    @Column(name = "DeptCode")
    public String DeptCode;
    @Column(name = "UserSign")
    public int UserSign;
}
