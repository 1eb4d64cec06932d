package com.selrador.mobile.db.table;

import java.io.Serializable;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 成员与角色对应表
 */
@Table(name = "T_OPRU")
public class T_OPRU implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Private, so SpdDbf gives it no column; its table there relies on the RoleID and UserSign
     * pair as the unique key.
     */
    @Column(name = "id", isId = true)
    private int id;
    @Column(name = "RoleID")
    public int RoleID;
    @Column(name = "UserSign")
    public int UserSign;
}
