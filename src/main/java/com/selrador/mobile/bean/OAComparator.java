/*
 * Orders OAMasterEntity items by their UpdateTime strings, newest first. The strings are parsed
 * with the pattern given to the constructor, or with ImMsgbean.DATETIME_FORMAT when that pattern
 * is absent or empty.
 */
package com.selrador.mobile.bean;

import com.selrador.mobile.utils.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;

public class OAComparator implements Comparator<OAMasterEntity> {
	String format;

	public OAComparator(String format) {
		this.format = format;
	}

	public OAComparator() {
	}

	@Override
	public int compare(OAMasterEntity lhs, OAMasterEntity rhs) {
		int result = 0;
		if (lhs == null && rhs == null)
			return result;

		// A null item sorts before a non-null one, and two nulls compare equal.
		if (lhs == null) {
			result = -1;
		} else if (rhs == null) {
			result = 1;
		} else {
			SimpleDateFormat df;
			// Builds a new SimpleDateFormat on every comparison rather than sharing one across
			// calls.
			if (TextUtils.isEmpty(format)) {
				df = new SimpleDateFormat(ImMsgbean.DATETIME_FORMAT);
			} else {
				df = new SimpleDateFormat(format);
			}
			String lDate = lhs.UpdateTime;
			String rDate = rhs.UpdateTime;
			Date lDay;
			Date rDay;
			// A null UpdateTime on either side makes the pair compare equal.
			if (lDate == null || rDate == null)
				return result;
			try {
				lDay = df.parse(lDate);

				rDay = df.parse(rDate);

				// 比较前面时间与后面时间，较新的排在前面
				result = rDay.compareTo(lDay);// -1：rDay小于lDay 1:rDay大于lDay
			} catch (ParseException e) {
				// Unparseable text leaves result at 0, so the pair counts as equal.
				e.printStackTrace();
			}

		}
		return result;
	}
}
