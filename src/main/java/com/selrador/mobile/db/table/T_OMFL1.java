/*
 * Stores one form view row keyed by Code, with a GuidCode used for lookup, a caption and the view
 * definition as a JSON string.
 */
package com.selrador.mobile.db.table;

import java.io.Serializable;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 表单视图表: 按 GuidCode 查找的视图定义(EntityData 为 JSON)
 */
@Table(name = "T_OMFL1")
public class T_OMFL1 implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Given by the caller rather than generated.
     */
    @Column(name = "Code", isId = true, autoGen = false)
    public int Code;
    @Column(name = "GuidCode")
    public String GuidCode;
    @Column(name = "Caption")
    public String Caption;
    @Column(name = "EntityData")
    public String EntityData;
}
