/*
 * Serializable record with public fields whose identity is its Code. equals and hashCode look only
 * at Code, so two instances with the same Code, or both with a null Code, are equal whatever their
 * other fields hold. The six-argument constructor fills every field except Remark and Code, which
 * leaves Code null until it is assigned.
 */
package com.selrador.mobile.data;

import java.io.Serializable;

public class OACaoGaoXiang implements Serializable {
    public int LostNeeded;
    public int Edit_type;
    public int Send_type;
    public String Title;
    public String Remark;
    public String CreateDate;
    public String Content;
    public String Code;

    @Override
    public int hashCode() {
        int prime = 31;
        int result = 1;
        // A null Code hashes to 31 (31 * 1 + 0), consistent with equals treating two null Codes as
        // equal.
        result = prime * result + ((Code == null) ? 0 : Code.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        OACaoGaoXiang other = (OACaoGaoXiang) obj;
        if (Code == null) {
            if (other.Code != null)
                return false;
        } else if (!Code.equals(other.Code))
            return false;
        return true;
    }

    public OACaoGaoXiang(int edit_type, int send_type, String title,
                         int lostNeeded, String createDate, String content) {
        super();
        Edit_type = edit_type;
        Send_type = send_type;
        Title = title;
        LostNeeded = lostNeeded;
        CreateDate = createDate;
        Content = content;
    }

    public OACaoGaoXiang() {
        super();
    }


}
