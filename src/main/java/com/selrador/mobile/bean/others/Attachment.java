/*
 * Serializable attachment record of ten public fields. The coordinates are strings, while size,
 * width and height are ints.
 */
package com.selrador.mobile.bean.others;

import java.io.Serializable;

public class Attachment implements Serializable{
	public int MediaType;
	public String Content;
	public int FileSize;
	public String Remark;
	public int CntctCode;
	public int Width;
	public int Height;
	public String Lat;//纬度
	public String Lng;//经度
	public String CardCode;//单据类型 客户 供应商 联系人
}
