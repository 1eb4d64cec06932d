package com.selrador.mobile.module.knowledge;

import com.selrador.mobile.module.entity.OAKnowledgeBean;
import com.selrador.mobile.module.internet.BaseBeanResponse;

import java.util.List;

public class OASearchFile {

    public static class Request {
        /**
         * Free text the server searches file names with.
         */
        public String searchText;    // kw29639386_20100925001585
    }

    /**
     * {
     "Code": 0,
     "Message": "成功",
     "Result": [
     {
     "TypeId": 0,
     "FileId": "02a7451ad29f4e67900b6db2cc10e707",
     "FileName": "SAP之基礎篇",
     "CreateDate": "2015-11-12 14:55:20",
     "Size": 0,
     "LogCount": {
     "LookCount": 2,
     "FavCount": 1,
     "ShareCount": 1,
     "DownloadCount": 2,
     "CommCount": 1,
     "DeleteCount": 0
     },
     "IsFavFile": 0,
     "IsCollectFile": 0,
     "FileExt": ".folder"
     }
     ]
     }
     */
    public static class Response extends BaseBeanResponse{

        /**
         * Folders come back in the same list as files, marked by FileExt ".folder".
         */
        public List<OAKnowledgeBean.FilesBean> Result;
    }
}
