package com.selrador.mobile.ywim.utils.ImUtils;

import android.net.Uri;

import com.selrador.mobile.http.HttpClient;
import com.selrador.mobile.http.ReqParam;

/**
 * Addresses of the IM message requests, on the app's server (HttpClient, whose base address is
 * the app's login server setting).
 */
public class NetWorkUrlutils {

    /** The address of an interface of the app's server with its arguments (and session token). */
    public static String getHttpUrl(ReqParam param, String... args) {
        return HttpClient.getHttpUrl(param, args);
    }

    /**
     * A GET address: url's path on the app's server (whatever host url names) followed by the
     * arguments as path segments.
     */
    public static String getHttpGetUrl(String url, String... args) {
        StringBuilder sb = new StringBuilder(url == null ? "" : url);
        if (args != null) {
            for (String a : args) {
                if (sb.length() == 0 || sb.charAt(sb.length() - 1) != '/') {
                    sb.append('/');
                }
                sb.append(Uri.encode(String.valueOf(a)));
            }
        }
        return HttpClient.toServer(sb.toString());
    }
}
