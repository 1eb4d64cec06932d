package com.selrador.mobile.module.knowledge;

import com.selrador.mobile.module.entity.OAKnowledgeBean;
import com.selrador.mobile.module.internet.BaseBeanResponse;

public class OALookFolder {

    /**
     * {
     "Code": 0,
     "Message": "成功",
     "Result": {
     "TypeId": 5,
     "TypeName": "SAP",
     "DeptName": "",
     "ParentTypeId": 1,
     "Files": [
     {
     "TypeId": 0,
     "FileId": "f1dc3d2940c6430b8f06c351d2eeaed3",
     "FileName": "GUI權限列表-NEW.xlsx",
     "CreateDate": "2017-06-29 00:26:26",
     "Size": 14,
     "LogCount": {
     "LookCount": 0,
     "FavCount": 0,
     "ShareCount": 0,
     "DownloadCount": 0,
     "CommCount": 0,
     "DeleteCount": 0
     },
     "IsFavFile": 0,
     "IsCollectFile": 0,
     "FileExt": ".xlsx"
     }
     ],
     "IsCollectDir": 0
     }
     }
     */
    public static class Response extends BaseBeanResponse {

        /**
         * One folder with its files; each file's LogCount holds view, favourite, share, download,
         * comment and delete totals.
         */
        public OAKnowledgeBean Result;
    }

}
