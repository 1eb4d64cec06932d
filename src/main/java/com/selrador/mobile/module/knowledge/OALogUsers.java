/*
 * Reply listing users with their sign, name, icon and log time, one FileUserBean for each user.
 */
package com.selrador.mobile.module.knowledge;

import com.selrador.mobile.module.internet.BaseBeanResponse;

import java.util.List;

public class OALogUsers {

    /**
     * {
     "Code": 0,
     "Message": "成功",
     "Result": [
     {
     "UserSign": ...,
     "UserName": ...,
     "LogDate": "2017-08-25 14:49:26",
     "IconUrl": ...
     }
     ]
     }
     */
    public static class Response extends BaseBeanResponse {

        public List<FileUserBean> Result;    // []

        public static class FileUserBean {

            public long UserSign;
            public String UserName;
            /**
             * Kept as the server's text, date then time, and not parsed.
             */
            public String LogDate;    // 2017-08-25 14:49:26
            public String IconUrl;
        }
    }}
