/*
 * Email list request: operation type, reference date, mail type, search text.
 */
package com.selrador.mobile.bean.email;

/**
 * 类描述：邮箱列表请求参数
 */
public class EmailPostParams {
    public int OptType;
    public String RefDate;
    public String MailType;
    public String SearchText;
}
