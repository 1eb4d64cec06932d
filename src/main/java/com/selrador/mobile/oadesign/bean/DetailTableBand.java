/*
 * Band for a form's detail table, holding its table name, row number and font, a caption with its
 * left offset, an expression with its font and per-language text, and a navigation view name.
 * getExpressLan creates an empty list on first access.
 */
package com.selrador.mobile.oadesign.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 单据从表对象
 *
 */

public class DetailTableBand extends Container {
	public String TableName;
	public int RowNum;
	public String Caption;
	public int CaptionLeft;
	public String Express;
	public CusFont ExpressFont;
	public CusFont RowNumFont;
	private List<CaptionLan> ExpressLan;
	public String NavigationViewName;

	public List<CaptionLan> getExpressLan() {
		if (ExpressLan == null) {
			ExpressLan = new ArrayList<>();
		}
		return ExpressLan;
	}

	public void setExpressLan(List<CaptionLan> expressLan) {
		ExpressLan = expressLan;
	}
}
