/*
 * Builds the signed URL parameters and the request bodies for API calls. getPram parses {name}
 * placeholders from a URL template and fills them from the caller's values, the current time and
 * the session key. It picks the server id and signing credentials from the first company
 * parameter, then computes the token over the sorted parameters and the body. A maintainer must
 * pass the same body to getPram as to createNotEncode, or the signature will not match. setBaseUrl
 * and resetBaseUrl keep static state that sends matching URLs to a temporary server, which
 * NetUtils reads.
 */
package com.selrador.mobile.utiltools.netutils;

import android.text.TextUtils;

import com.selrador.mobile.admin.constants.UrlConstants;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.module.table.CompanyT;
import com.selrador.mobile.utiltools.baseutils.DateFormatUtils;
import com.selrador.mobile.utiltools.baseutils.GsonUtils;
import com.selrador.mobile.utiltools.checkutils.AESUtils;
import com.selrador.mobile.utiltools.checkutils.MD5Util;
import com.selrador.mobile.utiltools.dbuitils.DbUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 请求参数：根据URL模板生成 sessionKey、timeStamp 和签名 token，并生成请求体。
 * <p>
 * token = MD5(SecretCode + 按参数名（大写）排序后的 "参数名+值"（{token} 之前的全部参数）+ 请求体 + SecretCode)，小写。
 * 模板中组织参数（companyID / cID）所指的私有云组织已登录时，用该组织的 SessionKey 和 SecretCode。
 */
public class NetParamUtils {

    /**
     * Content type for the AES-encrypted bodies built by create.
     */
    private static final MediaType TEXT_TYPE = MediaType.parse("text/plain; charset=utf-8");

    /**
     * 临时的服务器（如加入组织时，请求发往该组织的服务器）
     */
    static final String TEMP_BASE_URL_ID = "-4";
    /**
     * Written only by setBaseUrl and resetBaseUrl; not synchronized.
     */
    static String tempServerName;
    private static String tempUrlKey;

    public static class Param {
        /**
         * 用于 NetUtils.get(id)：组织ID，或者 UrlConstants.SAP_API_ID
         */
        public String id;
        public String sessionKey;
        public long timeStamp;
        public String token;
        public String SecretCode;
    }

    /**
     * @param url    URL模板，如 api/xx/v1/yy/{sessionKey}/{companyID}/{timeStamp}/{token}
     * @param values sessionKey 和 timeStamp 之外的参数值，按模板中出现的顺序
     * @param body   请求体：String 原样参与签名，其它对象转为json；GET 传 ""
     */
    public static Param getPram(String url, String[] values, Object body) {
        List<String> names = getParamNames(url);
        Param param = new Param();
        param.timeStamp = DateFormatUtils.getTimeStamp();

        HashMap<String, String> paramAndValue = new HashMap<>();
        String[] upperNames = new String[names.size()];
        String companyID = null;
        int valueIndex = 0;
        for (int i = 0; i < names.size(); i++) {
            String name = names.get(i);
            upperNames[i] = name.toUpperCase();
            String lower = name.toLowerCase();
            if (lower.equals("sessionkey") || lower.equals("timestamp")) {
                continue;
            }
            // Missing values become ""; extra values are ignored. sessionKey and timeStamp do not
            // use up a value slot.
            String value = (values != null && valueIndex < values.length) ? values[valueIndex] : "";
            valueIndex++;
            paramAndValue.put(upperNames[i], value);
            // Only the first company-style parameter counts, so a later cid does not replace an
            // earlier companyID.
            if (companyID == null && (lower.equals("companyid") || lower.equals("cid") || lower.equals("currcompanyid"))) {
                companyID = value;
            }
        }

        param.id = companyID != null ? companyID : UrlConstants.SAP_API_ID;
        // The temporary server wins over the company's server, but the credentials below are still
        // chosen by companyID.
        if (tempUrlKey != null && url.toLowerCase().contains(tempUrlKey.toLowerCase())) {
            param.id = TEMP_BASE_URL_ID;
        }

        // 私有云组织使用自己的登录信息
        param.sessionKey = UserConfig.getInstance().getSessionKey();
        param.SecretCode = UserConfig.getInstance().getSecretCode();
        CompanyT company = getPrivateCloudCompany(companyID);
        if (company != null) {
            param.sessionKey = company.SessionKey;
            param.SecretCode = company.SecretCode;
        }

        // This second pass is needed because sessionKey depends on the company, which may appear
        // later in the template than {sessionKey}.
        for (int i = 0; i < names.size(); i++) {
            String lower = names.get(i).toLowerCase();
            if (lower.equals("sessionkey")) {
                paramAndValue.put(upperNames[i], param.sessionKey);
            } else if (lower.equals("timestamp")) {
                paramAndValue.put(upperNames[i], String.valueOf(param.timeStamp));
            }
        }

        param.token = getToken(param.SecretCode, upperNames, paramAndValue, toBodyString(body));
        return param;
    }

    /**
     * 计算签名
     */
    static String getToken(String secretCode, String[] upperNames, HashMap<String, String> paramAndValue, String body) {
        // The clone keeps the caller's array in template order. Names are compared in upper case
        // with natural String order; a repeated name is appended twice with the last value stored.
        String[] sortNames = upperNames.clone();
        Arrays.sort(sortNames);
        StringBuilder tokenSb = new StringBuilder();
        tokenSb.append(secretCode);
        for (String name : sortNames) {
            tokenSb.append(name).append(paramAndValue.get(name));
        }
        tokenSb.append(body);
        tokenSb.append(secretCode);
        return MD5Util.MD5Encode(tokenSb.toString(), "UTF-8").toLowerCase();
    }

    /**
     * 模板中 {token} 之前的参数名，按出现的顺序
     */
    private static List<String> getParamNames(String url) {
        List<String> names = new ArrayList<>();
        // Scanning stops at {token} or at an unclosed '{', so placeholders after {token} are never
        // signed. The next search begins at the closing brace.
        int start = url.indexOf('{');
        while (start != -1) {
            int end = url.indexOf('}', start);
            if (end == -1) {
                break;
            }
            String name = url.substring(start + 1, end);
            if (name.equalsIgnoreCase("token")) {
                break;
            }
            names.add(name);
            start = url.indexOf('{', end);
        }
        return names;
    }

    private static CompanyT getPrivateCloudCompany(String companyID) {
        // Null, empty or non-numeric ids yield null. A company is used only if PrivateCloud is 1
        // and isPrivateCloudInfoNotNull passes.
        if (TextUtils.isEmpty(companyID)) {
            return null;
        }
        try {
            CompanyT company = DbUtils.query_Company_By_CompanyID(Integer.parseInt(companyID));
            if (company != null && company.PrivateCloud == 1 && company.isPrivateCloudInfoNotNull()) {
                return company;
            }
        } catch (NumberFormatException e) {
        }
        return null;
    }

    private static String toBodyString(Object body) {
        // Null is treated like a GET body, as "".
        if (body == null) {
            return "";
        }
        if (body instanceof String) {
            return (String) body;
        }
        return GsonUtils.toJson(body);
    }

    /**
     * 加密的请求体（登录、注册等还没有 SecretCode 的请求）：json 经 AES 加密后的Base64文本
     */
    public static RequestBody create(Object object) {
        String json = toBodyString(object);
        // JSON_PARAM holds the plaintext of the most recent body and is overwritten by each create
        // call.
        UrlConstants.JSON_PARAM = json;
        // The JSON is encrypted with AESUtils' Key and IV, and the result is sent as text/plain.
        return RequestBody.create(TEXT_TYPE, AESUtils.encode(json, AESUtils.Key, AESUtils.IV));
    }

    /**
     * 不加密的json请求体，内容与 getPram 中参与签名的一致
     */
    public static RequestBody createNotEncode(Object object) {
        String json = toBodyString(object);
        UrlConstants.JSON_PARAM = json;
        return RequestBody.create(UrlConstants.JSON_TYPE, json);
    }

    /**
     * 请求体就是给出的字符串
     */
    public static RequestBody createNotEncodeString(String str) {
        UrlConstants.JSON_PARAM = str;
        return RequestBody.create(UrlConstants.JSON_TYPE, str);
    }

    /**
     * 解密 create 方式请求的响应
     */
    public static String decrypt(String content) {
        return AESUtils.Decrypt(content, AESUtils.Key, AESUtils.IV);
    }

    /**
     * 之后URL中含有 urlKey 的请求发往 serverName，直到 resetBaseUrl
     */
    public static void setBaseUrl(String serverName, String urlKey) {
        // Only getPram calls made after this are affected, and only for URLs that contain urlKey,
        // ignoring case.
        tempServerName = serverName;
        tempUrlKey = urlKey;
    }

    public static void resetBaseUrl() {
        tempServerName = null;
        tempUrlKey = null;
    }
}
