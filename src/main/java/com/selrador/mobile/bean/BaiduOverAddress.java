/*
 * Reverse-geocoding response shape: a status code plus a Result holding address parts, a formatted
 * address, nearby points of interest and a location.
 */
package com.selrador.mobile.bean;

import java.util.List;

public class BaiduOverAddress extends PacketBase
{
	public Result result;
	
	public int status;
	
	/**
	 * The nested classes are inner (non-static) classes, so creating one by hand needs an
	 * enclosing BaiduOverAddress instance.
	 */
	public class Result
	{
		public AddressComponent addressComponent;
		
		public String formatted_address;
		
		public String business;
		
		public List<Poi> pois;
		
		public Location location;
	}
	
	public class AddressComponent
	{
		public String country;
		
		public int country_code;
		
		public String direction;
		
		public String distance;
		
		public String city;
		
		public String province;
		
		public String street;
		
		public String street_number;
		
		public String district;
	}
	
	/**
	 * Location and Point, and their fields, are package-private, so code outside this package
	 * cannot read the coordinates directly.
	 */
	class Location
	{
		String lat;
		
		String lng;
	}
	
	public class Poi
	{
		public String addr;
		
		public String poiType;
		
		public String cp;
		
		public String direction;
		
		public String zip;
		
		public String tel;
		
		public String name;
		
		public String uid;
		
		public Point point;
	}
	
	class Point
	{
		String x;
		
		String y;
	}
	
}
