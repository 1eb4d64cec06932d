/*
 * Data holders for a paged file listing. Response carries page size, current page, page and row
 * totals, and a list of FileResultBean entries. Each entry describes one file by name, sender,
 * link, path, size and send date.
 */
package com.selrador.mobile.module.internet.im;

import com.selrador.mobile.module.internet.BaseBeanResponse;

import java.io.Serializable;
import java.util.ArrayList;

public class IMTribeFile {

    public static class Response extends BaseBeanResponse {
        public int PageSize; //每页记录数

        public int CurrentPage;

        public int TotalPage;

        public int TotalRow;

        public ArrayList<FileResultBean> Result;
    }

    public static class FileResultBean implements Serializable{
        public String FileName;

        public String SendUserName;

        public int SrcCompanyID;

        public String DownLoadLink;

        public String FilePath;


        public long FileSize;

        public int tpye ; // 1 app 2 群组


        public String SendDate;

        public int SendUser;

        /**
         * isSelect, isUpLoad and idPICTURE_EXTS start false, and nothing in this class changes
         * them.
         */
        public boolean isSelect = false;

        public boolean isUpLoad = false;

        public boolean idPICTURE_EXTS = false;
    }


}
