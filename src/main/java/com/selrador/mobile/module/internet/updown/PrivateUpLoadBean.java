/*
 * Reply with its own error code, message and file name, not built on BaseBeanResponse, so callers
 * check ErrorCode rather than Code.
 */
package com.selrador.mobile.module.internet.updown;

public class PrivateUpLoadBean {

    /**
     * {
     "ErrorCode": 0,
     "ErrorMsg": "成功！",
     "FileName": "imgs/3d88fc1024e6a1143f4dae4083c3d810.jpeg"
     }
     */
    public static class Response {

        public int ErrorCode;            //0
        public String ErrorMsg;            //成功！
        public String FileName;            //imgs/3d88fc1024e6a1143f4dae4083c3d810.jpeg
    }

}
