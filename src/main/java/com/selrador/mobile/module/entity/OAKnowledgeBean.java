/*
 * A folder node in a knowledge-base tree with its id, level, parent id and sort order, holding
 * child folders in Folders and documents in Files. FoldersBean repeats the folder fields, but its
 * child folders are typed as OAKnowledgeBean, so the tree can nest through either type. FilesBean
 * describes one document, including download and read counters.
 */
package com.selrador.mobile.module.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OAKnowledgeBean implements Serializable {

    public int FolderId;
    public String FolderName;
    public int LevelId;
    public int ParentId;
    public int IsCompany;
    public long UserSign;
    public int SortId;
    /**
     * Both child lists start empty, so a new node can be walked without null checks; the lists in
     * FoldersBean have no such default and may be null.
     */
    public List<FoldersBean> Folders = new ArrayList<>();
    public List<FilesBean> Files = new ArrayList<>();

    public static class FoldersBean implements Serializable {
        public int FolderId;
        public String FolderName;
        public int LevelId;
        public int ParentId;
        public int IsCompany;
        public long UserSign;
        public List<FilesBean> Files;
        public List<OAKnowledgeBean> Folders;
        public int SortId;

    }


    public static class FilesBean implements Serializable {

        public int FileId;
        public String FilePath;
        public String FileName;
        public long FileSize;

        public int AllowDownLoad;
        public int IsCompany;
        public int FolderId;
        public int SortId;
        public String CreateDate;
        public String UserName;
        public long UserSign;
        public int DownLoadNum;
        public int ReadNum;
        public int IsCollection;
        public String Remark;

        public FilesBean() {
        }

        /**
         * Builds a file entry from path, name and size only; every other field keeps its default
         * of 0 or null.
         */
        public FilesBean(String filePath, String fileName, long fileSize) {
            FilePath = filePath;
            FileName = fileName;
            FileSize = fileSize;
        }
    }

}
