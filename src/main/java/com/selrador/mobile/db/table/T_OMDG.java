/*
 * Stores one discussion group row: its number, used as the key, and its subject.
 */
package com.selrador.mobile.db.table;

import java.io.Serializable;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 讨论组表
 */
@Table(name = "T_OMDG")
public class T_OMDG implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Supplied by the caller, not generated, so saving the same number again refers to the same
     * row.
     */
    @Column(name = "DocEntry", isId = true, autoGen = false)
    public int DocEntry;//讨论组编号
    @Column(name = "Subject")
    public String Subject;//讨论组名称
}
