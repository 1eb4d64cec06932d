/*
 * Reply holder extending PacketBase. It has a status int and a Result that nests a location, a
 * formatted address, the address parts and a list of points of interest.
 */
package com.selrador.mobile.bean.others;

import java.util.List;

/**
 * 百度地图地址坐标解析
 * 
 */
public class BaiduOverAddress extends PacketBase {

	public class Poi {
		public String direction;
		public String name;
		public String poiType;
		public Point point;
		public String addr;
		public String uid;
		public String cp;
		public String zip;
		public String tel;
	}

	public class AddressComponent {
		public String direction;
		public String street_number;
		public String distance;
		public int country_code;
		public String country;
		public String province;
		public String district;
		public String city;
		public String street;

	}

	/**
	 * Location and Point, like their fields, are package-private and non-static, so only code in
	 * this package can read lng, lat, x and y.
	 */
	class Location{
		String lng;
		String lat;
	}
	class Point {
		String x;
		String y;
	}

	public int status;
	
	public Result result;

	public class Result {
		public Location location;
		public String formatted_address;
		public String business;
		public AddressComponent addressComponent;
		public List<Poi> pois;
	}

}
