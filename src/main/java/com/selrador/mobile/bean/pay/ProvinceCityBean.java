/*
 * Holds province and city codes and names, plus a nested Citys list whose entries carry only a
 * city code and name.
 */
package com.selrador.mobile.bean.pay;

import java.io.Serializable;
import java.util.List;

public class ProvinceCityBean implements Serializable {
	/** 城市编码*/
	public String CityCode;
	/** 城市名称*/
	public String CityName;
	/** 省份编码*/
	public String ProvinceCode;
	/** 省份名称*/
	public String ProvinceName;
	/** 城市*/
	public List<Citys> Citys;
	
	public static class Citys implements Serializable{
		/** 城市编码*/
		public String CityCode;
		/** 城市名称*/
		public String CityName;
	}
}
