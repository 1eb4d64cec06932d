/*
 * Request and response shapes for sending a file entry to users: the four-argument Request
 * constructor fills link, name, path and size, and Response adds nothing to BaseBeanResponse.
 */
package com.selrador.mobile.module.internet.im;

import com.selrador.mobile.module.internet.BaseBeanResponse;

import java.util.List;

public class IMTribeFileSend {

    public static class Response extends BaseBeanResponse {

    }

    public static class Request {
        public List<Long> ToUsers;
        public String DownLoadLink;
        public String FileName;
        public String FilePath;
        public long FileSize;

        /**
         * ToUsers is not set here and stays null until assigned.
         */
        public Request(String downLoadLink, String fileName, String filePath, long fileSize) {
            DownLoadLink = downLoadLink;
            FileName = fileName;
            FilePath = filePath;
            FileSize = fileSize;
        }

        public Request() {
        }
    }
}
