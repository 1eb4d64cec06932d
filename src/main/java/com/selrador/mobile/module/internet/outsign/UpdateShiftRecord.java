package com.selrador.mobile.module.internet.outsign;

import com.selrador.mobile.module.internet.BaseBeanResponse;

/**
 * 修改签到记录
 */

public class UpdateShiftRecord {

    public static class Response extends BaseBeanResponse {
    }

    /**
     * Request for changing a sign-in record.
     */
    public static class Request {
        public Request() {
        }

        public Request(int ID, int lineNum, String deviceID, String wifiName, String macAddress, double Lng, double Lat, String address, String imageUrl, String remark) {
            this.ID = ID;
            LineNum = lineNum;
            DeviceID = deviceID;
            WifiName = wifiName;
            MacAddress = macAddress;
            this.Lng = Lng;
            this.Lat = Lat;
            Address = address;
            ImageUrl = imageUrl;
            Remark = remark;
        }

        //    ID (integer, optional): 签到ID ,
//    LineNum (integer, optional): 行号1=上班、2=下班 ,
//    Lng (number, optional): 经度 ,
//    Lat (number, optional): 纬度 ,
//    Address (string, optional): 地址 ,
//    DeviceID (string, optional): 手机设备唯一标识 ,
//    Remark (string, optional): 备注 ,
//    MacAddress (string, optional): Wifi connected successfully,if wifistate==1: Mac地址 ,
//    WifiName (string, optional): Wifi连接成功并且wifistate==1,则为wifi名称（ssid） ,
//    ImageUrl (string, optional): 图片存储地址 ,
        public int ID;
        public int LineNum;
        public String DeviceID;
        public String WifiName;
        public String MacAddress;
        public double Lng;

        public double Lat;
        public String Address;
        public String ImageUrl;
        public String Remark;

    }

}
