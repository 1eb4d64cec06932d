/*
 * Download callback: success receives the saved file path; fail carries no details.
 */
package com.selrador.mobile.admin.control;

public interface NetZCallbackDown {

    //返回文件地址
    void success(String filePath);

    //失败
    void fail();
}
