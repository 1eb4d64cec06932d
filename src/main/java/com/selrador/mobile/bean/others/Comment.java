/*
 * Describes one comment entry: author and base user ids, device, creation date, text, status, base
 * and own codes, and a list of attached files.
 */
package com.selrador.mobile.bean.others;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Comment implements Serializable {
    private List<CommentFile> Files;

    public List<CommentFile> getFiles() {
        // Creates the list on first access, so callers never get null and can add files to it
        // directly.
        if (Files == null) {
            Files = new ArrayList<CommentFile>();
        }
        return Files;
    }

    public void setFiles(List<CommentFile> files) {
        Files = files;
    }

    public int Status;
    public int BaseUserSign;
    public int DeviceType;
    public int UserSign;
    public String CreateDate;
    public long BaseCode;
    public long Code;
    public String DeviceName;
    public String Content;
}
