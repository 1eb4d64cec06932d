/*
 * Orders department rows by the pinyin of DeptName, using plain string comparison. A null pinyin
 * result for o1 throws NullPointerException.
 */
package com.selrador.mobile.utils;

import com.selrador.mobile.db.table.T_OCDP;

import java.util.Comparator;

/**
 * 部门对象比较器
 * 
 * 
 */
public class PinyinComparatorT_OCDP implements Comparator<T_OCDP> {
	@Override
	public int compare(T_OCDP o1, T_OCDP o2) {
		// 汉字转换成拼音
		String pinyin1 = PingYinUtil.getPingYin(o1.DeptName);
		String pinyin2 = PingYinUtil.getPingYin(o2.DeptName);
		return pinyin1.compareTo(pinyin2);
	}
}
