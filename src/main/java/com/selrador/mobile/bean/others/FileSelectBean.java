/*
 * Describes a file offered for selection: name, path, sender, send date, size as an int, and
 * whether it is local.
 */
package com.selrador.mobile.bean.others;

import java.io.Serializable;

public class FileSelectBean implements Serializable {
    public String FileName;
    public String Path;
    public int SendUser;
    public String SendUserName;
    public String SendDate;
    public int FileSize;
    public boolean isLocal;

}
