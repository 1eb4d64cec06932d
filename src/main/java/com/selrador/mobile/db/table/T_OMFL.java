/*
 * Stores one form layout row keyed by Code. It records the object type and code, the comment and
 * score settings, and the layout definition as a JSON string in EntityData.
 */
package com.selrador.mobile.db.table;

import java.io.Serializable;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 表单布局表: 每张单据(ObjCode)的界面定义(EntityData 为 JSON)
 */
@Table(name = "T_OMFL")
public class T_OMFL implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Given by the caller rather than generated.
     */
    @Column(name = "Code", isId = true, autoGen = false)
    public int Code;
    @Column(name = "Name")
    public String Name;
    @Column(name = "ObjType")
    public int ObjType;
    @Column(name = "ObjCode")
    public String ObjCode;
    @Column(name = "Comment")
    public int Comment;
    @Column(name = "NeedScore")
    public int NeedScore;
    @Column(name = "ScoreUserType")
    public int ScoreUserType;
    @Column(name = "EntityData")
    public String EntityData;
}
