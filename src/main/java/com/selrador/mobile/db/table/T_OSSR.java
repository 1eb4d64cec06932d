/*
 * Records, for each kind of sync, a value and its last update time, keyed by Code.
 */
package com.selrador.mobile.db.table;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 同步记录表: 每类同步(Code)最后一次的更新时间
 */
@Table(name = "T_OSSR")
public class T_OSSR {
    /**
     * One row per Code; writing the same Code again updates that row.
     */
    @Column(name = "Code", isId = true, autoGen = false)
    public int Code;
    @Column(name = "ObjValue")
    public String ObjValue;
    @Column(name = "LastUpdateTime")
    public String LastUpdateTime;

    public T_OSSR() {
    }

    /**
     * Sets all three columns, ready for saving.
     */
    public T_OSSR(int Code, String ObjValue, String LastUpdateTime) {
        this.Code = Code;
        this.ObjValue = ObjValue;
        this.LastUpdateTime = LastUpdateTime;
    }
}
