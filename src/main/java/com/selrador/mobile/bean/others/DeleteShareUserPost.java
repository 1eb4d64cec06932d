/*
 * Request body naming a source code, a share flag, a master type and the user ids to remove; Users
 * starts as an empty list.
 */
package com.selrador.mobile.bean.others;

import java.util.ArrayList;
import java.util.List;

public class DeleteShareUserPost {
    public String SourceCode;
    public int IsShare;
    public int MasterType;
    public List<Integer> Users = new ArrayList<>();
}
