/*
 * Maps a server file path to the local path of its downloaded copy, with the server path as the
 * primary key.
 */
package com.selrador.mobile.db.table;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 已下载文件表: 服务器路径与本地路径的对应
 */
@Table(name = "T_FILES")
public class T_FILES {
    /**
     * The key is given by the caller rather than generated, so each server path has at most one
     * local path.
     */
    @Column(name = "servicepath", isId = true, autoGen = false)
    private String servicepath;
    @Column(name = "locationpath")
    private String locationpath;

    public String getLocationpath() {
        return locationpath;
    }
}
