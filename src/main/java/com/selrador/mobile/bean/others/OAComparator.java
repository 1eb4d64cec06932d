/*
 * Deprecated comparator that orders OAMasterEntity objects by their UpdateTime string. It parses
 * both sides with the supplied pattern or, when none is given, with a fixed default pattern.
 */
package com.selrador.mobile.bean.others;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;

@Deprecated
public class OAComparator implements Comparator<OAMasterEntity> {

	String format;

	public OAComparator(String format){
		this.format = format;
	}
	
	public OAComparator(){
		
	}

	@Override
	public int compare(OAMasterEntity lhs, OAMasterEntity rhs) {
		if(lhs == null && rhs == null){
			return 0;
		}
		// Null entities sort before non-null ones: a null lhs returns -1 and a null rhs returns 1.
		if(lhs == null){
			return  -1;
		}
		if(rhs == null){
			return  1;
		}
		java.text.SimpleDateFormat df; 
		// TextUtils.isEmpty is true for both null and an empty string, so the no-argument
		// constructor gets the default pattern.
		if(TextUtils.isEmpty(format)){
			df = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss");
		}else{
			df = new SimpleDateFormat(format);
		}
		
		String lDate = lhs.UpdateTime;
		String rDate = rhs.UpdateTime;
		int result = 0;
		// If either time cannot be parsed, the pair counts as equal (0). A null UpdateTime also
		// counts as equal.
		if (lDate == null || rDate == null) {
			return result;
		}
		try {
			Date lDay=df.parse(lDate);
			Date rDay=df.parse(rDate);
			// newest first
			result = rDay.compareTo(lDay);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return result;
	}

}
