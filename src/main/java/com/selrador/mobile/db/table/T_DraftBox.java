/*
 * Maps one saved draft to the T_DraftBox table through xUtils annotations on public fields, with
 * matching getters and setters. Equality and hashing compare all eight columns, so two drafts are
 * equal only when the key and every stored value match.
 */
package com.selrador.mobile.db.table;

import java.io.Serializable;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

//本地草稿箱数据
@Table(name = "T_DraftBox")
public class T_DraftBox implements Serializable {
    @Column(name = "Edit_type")
    public int Edit_type;            //编辑类型
    /**
     * Neither constructor sets this key, so it stays 0 until setCode is called or the field is
     * written directly.
     */
    @Column(name = "Code", isId = true)
    public int Code;                //主键
    @Column(name = "Send_type")
    public int Send_type;            //发送类型
    @Column(name = "Title")
    public String Title;
    @Column(name = "LostNeeded")
    public int LostNeeded;
    @Column(name = "CreateDate")
    public String CreateDate;        //存入时间
    @Column(name = "Content")
    public String Content;
    @Column(name = "Remark")
    public String Remark;

    /**
     * Builds a draft from its content fields; Code and Remark stay at their defaults, 0 and null.
     */
    public T_DraftBox(int edit_type, int send_type, String title, int lostneeded, String createdate, String content) {
        Edit_type = edit_type;
        Send_type = send_type;
        Title = title;
        LostNeeded = lostneeded;
        CreateDate = createdate;
        Content = content;
    }

    /**
     * Leaves every field at its default value, 0 or null.
     */
    public T_DraftBox() {
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Uses getClass rather than instanceof, so an instance of a subclass never equals a
        // T_DraftBox.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        T_DraftBox that = (T_DraftBox) obj;

        if (Code != that.Code) {
            return false;
        }
        if (Edit_type != that.Edit_type) {
            return false;
        }
        if (Send_type != that.Send_type) {
            return false;
        }
        if (LostNeeded != that.LostNeeded) {
            return false;
        }
        // Null-safe comparison: two null titles count as equal, and a null and a non-null title
        // count as different.
        if (Title != null ? !Title.equals(that.Title) : that.Title != null) {
            return false;
        }
        if (CreateDate != null ? !CreateDate.equals(that.CreateDate) : that.CreateDate != null) {
            return false;
        }
        if (Content != null ? !Content.equals(that.Content) : that.Content != null) {
            return false;
        }
        // Negates the mismatch test, so this returns true when both Remark values are null or both
        // are equal.
        return !(Remark != null ? !Remark.equals(that.Remark) : that.Remark != null);

    }

    @Override
    public int hashCode() {
        // Folds the fields in a fixed order with multiplier 31, and a null string adds 0, which
        // keeps the hash consistent with equals; for example, Code 1 and Edit_type 2 give 31*1+2 =
        // 33 before Send_type is added.
        int result = Code;
        result = 31 * result + Edit_type;
        result = 31 * result + Send_type;
        result = 31 * result + (Title != null ? Title.hashCode() : 0);
        result = 31 * result + LostNeeded;
        result = 31 * result + (CreateDate != null ? CreateDate.hashCode() : 0);
        result = 31 * result + (Content != null ? Content.hashCode() : 0);
        result = 31 * result + (Remark != null ? Remark.hashCode() : 0);
        return result;
    }

    public int getCode() {
        return Code;
    }

    public void setCode(int code) {
        Code = code;
    }

    public int getEdit_type() {
        return Edit_type;
    }

    public void setEdit_type(int edit_type) {
        Edit_type = edit_type;
    }

    public int getSend_type() {
        return Send_type;
    }

    public void setSend_type(int send_type) {
        Send_type = send_type;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public int getLostNeeded() {
        return LostNeeded;
    }

    public void setLostNeeded(int lostNeeded) {
        LostNeeded = lostNeeded;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String createDate) {
        CreateDate = createDate;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }
}
