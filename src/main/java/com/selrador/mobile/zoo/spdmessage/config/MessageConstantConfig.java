/*
 * Holds static settings for the message module: several strings, including web addresses, a file
 * system path and a key name, plus three integer codes. Only the integer codes are final, so any
 * code may reassign the strings at run time.
 */
package com.selrador.mobile.zoo.spdmessage.config;

public class MessageConstantConfig
{
    public static String IM_ESERICE_HELPE_RURL = "http://login.company.example/account/apphelp";
    public static String IM_ESERICE_USERID = "示例企业客服";
    public static String BUSINESSCARDPATH = "/sdcard/bcr-sdk-tmp";


    public static String IM_IS_DETAIL_REFRESH = "im_isdetailRefresh";



    public static final int ADD_CODE = 0x01;
    public static final int FILE_SELECT_CODE = 0x258;
    public static final int FORWARD_MESSAGE = 0x2BC;
    public static String ORDER_URL ="http://192.168.1.12:9003/Share/orderReport" ;
    public static String ORDER_BASE_URL ="https://tuiguang.company.example/orderhtml/main" ;
}
