/*
 * Public fields carrying the mail request parameters; callers set them directly, since there are
 * no accessors.
 */
package com.selrador.mobile.custom;

/**
 * 邮箱 get请求参数中用到的OptType,SearchText,RefDate,Mailtype
 **/
public class EmailPostParams {

	public int OptType;// 1-下拉刷新，2-上拉加载
	public String SearchText;// 搜索内容
	public String RefDate;// 对于邮件列表表示“刷新日期”，即第一次刷新或重新搜索时的当前日期。对于邮件表示最后一次刷新时间，如果这是第一次刷新则为空。
	public String MailType;// 该字段指示要加载的已删除邮件文件夹

}
