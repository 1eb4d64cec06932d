/*
 * Maps one email attachment to the T_EmailAttachment table, keyed by the string column ID, and
 * prints every field through toString.
 */
package com.selrador.mobile.db.table;

import java.io.Serializable;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "T_EmailAttachment")
public class T_EmailAttachment implements Serializable {

    /**
     * Fixes the serialized version so that saved or passed instances stay readable while the
     * fields are unchanged.
     */
    private static final long serialVersionUID = 1L;

    @Column(isId = true, name = "ID")
    public String ID; //附件ID
    @Column(name = "Code")
    public int Code;
    @Column(name = "ObjFileName")
    public String ObjFileName;
    @Column(name = "CID")
    public String CID;
    @Column(name = "FileName")
    public String FileName;

    @Override
    public String toString() {
        return "EmailAttachment [ID=" + ID + ", Code=" + Code
                + ", ObjFileName=" + ObjFileName + ", CID=" + CID
                + ", FileName=" + FileName + "]";
    }


}
