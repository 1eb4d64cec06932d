/*
 * Describes the upload of a network log. The Request names the client version, device type and
 * name, OS version, FilePath, upload time and user, and the Response adds no fields of its own.
 */
package com.selrador.mobile.module.internet.netlog;

import com.selrador.mobile.module.internet.BaseBeanResponse;

public class NetLogUp {
    public static class Response extends BaseBeanResponse{

    }
    /**
     * ClientVer : string
     * DeviceType : 1
     * DeviceName : string
     * OSVer : string
     * FilePath : string
     * UploadTime : 2017-11-20 10:25:04
     * UserSign : 0
     * UserName : string
     */
    public static class Request{
        public String ClientVer;
        public int DeviceType;
        public String DeviceName;
        public String OSVer;
        public String FilePath;
        public String UploadTime;
        public int UserSign;
        public String UserName;
        /**
         * SessionKey is not among the keys in the sample above, and it stays null unless it is
         * assigned.
         */
        public String SessionKey;

        public int getDeviceType() {
            return DeviceType;
        }

        public void setDeviceType(int deviceType) {
            DeviceType = deviceType;
        }
    }
}
