/*
 * Computes the value for the {token} path segment. DealUrlName pulls out the placeholder names
 * that come before "/{token}". DealUrlToken pairs those names by position with the caller's values
 * and sorts them. It then wraps them and the post body in the company secret code and returns the
 * lowercase MD5 hex digest.
 */
package com.selrador.mobile.httpnew;

import com.selrador.mobile.utiltools.checkutils.MD5Util;
import com.selrador.mobile.data.Company;

import java.util.Arrays;
import java.util.HashMap;

public class IMGetTokenUtils {
    //得到请求形式的参数名
    public static String[] DealUrlName(String pexurl) {
        int y = pexurl.indexOf("/{token}");
        // For "API/IM/V1/ReadGroup/{sessionKey}/{readAll}/{token}", the split gives three pieces,
        // so the names are sessionKey and readAll. A template without "/{token}" makes indexOf
        // return -1, and substring then throws.
        String[] result = pexurl.substring(0, y).split("\\{");
        String[] name = new String[result.length - 1];
        for (int i = 1; i < result.length; i++) {
            name[i - 1] = result[i].substring(0, result[i].indexOf("}"));
        }
        return name;
    }

    /**
     * @param url       //请求的URL模板
     * @param pexurl    //post或get请求的参数值数组，按URL中参数出现的顺序
     * @param postParam //得到post时post的内容（若get则传空）
     * @return 返回token的String串
     */
    public static String DealUrlToken(String url, String[] pexurl, String postParam) {
        String[] name = DealUrlName(url);
        StringBuffer tokenSb = new StringBuffer();
        HashMap<String, String> parameAndValue = new HashMap<>();
        tokenSb.append(Company.getInstance().SecretCode);
        for (int i = 0; i < name.length; i++) {
            name[i] = name[i].toUpperCase();
            parameAndValue.put(name[i], pexurl[i]);
        }
        // Sorting the upper-cased names puts READALL before SESSIONKEY whatever their order in the
        // URL. Callers still pass values in URL order, because names and values were paired by
        // index above.
        Arrays.sort(name);
        for (String parName : name) {
            String value = parameAndValue.get(parName);
            tokenSb.append(parName).append(value);
        }
        tokenSb.append(postParam);
        tokenSb.append(Company.getInstance().SecretCode);
        return MD5Util.MD5Encode(tokenSb.toString(), "utf-8").toLowerCase();
    }
}
