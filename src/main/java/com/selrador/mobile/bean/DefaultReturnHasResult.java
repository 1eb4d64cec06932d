/*
 * Adds command type, invocation GUID, a JSON result string, paging fields and an encryption flag
 * to PacketBase's error code and message.
 */
package com.selrador.mobile.bean;

public class DefaultReturnHasResult extends PacketBase {
	public int CommandType; // 命令类型
	public String InvokeGUID; // 命令调用对应GUID。服务返回该值，客户端通过GUID区分推送与结果数据。
	public String Result; // 服务端处理结果，JSON格式数据，当CommandType设置为“ResultObject”时返回处理结果
	public int CurrentPage; // 当前页数，是否分页请查看IsPage属性
	public int PageSize; // 每页数据总数，是否分页请查看IsPage属性
	public boolean IsPage; // 标识返回信息是否分页，True分页，False不分页。
	public boolean Encryption;
}
