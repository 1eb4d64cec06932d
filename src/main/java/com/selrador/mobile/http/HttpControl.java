package com.selrador.mobile.http;

/**
 * 文件的下载与上传(发往应用的服务器)
 */
public class HttpControl {

    /** 上传的结果: HTTP 状态码与服务器返回的文件名 */
    public static class SapHttpResult {
        public int statusCode;
        public String result;
    }

    /** 下载到 path */
    public static boolean httpDown(String path, String url) {
        return HttpClient.download(path, url);
    }

    /** 上传图片, 返回服务器上的文件名 */
    public static SapHttpResult httpUpLoadUserImage(String url, String imgFilePath) {
        SapHttpResult r = new SapHttpResult();
        String name = HttpClient.upLoadFile(imgFilePath);
        r.statusCode = name == null ? 0 : 200;
        r.result = name;
        return r;
    }

    /** 把 data 原样 POST 到 url, 返回 HTTP 状态码与服务器的回复 */
    public static SapHttpResult httpPost(String url, byte[] data) {
        SapHttpResult r = new SapHttpResult();
        HttpClient.postBytes(url, data, r);
        return r;
    }
}
