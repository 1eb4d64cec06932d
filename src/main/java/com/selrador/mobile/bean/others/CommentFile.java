/*
 * Describes one file attached to a comment: its name, a remark and a media type code.
 */
package com.selrador.mobile.bean.others;

import java.io.Serializable;

public class CommentFile implements Serializable {
    public String FileName;
    public String Remark;
    public int MediaType;
}
