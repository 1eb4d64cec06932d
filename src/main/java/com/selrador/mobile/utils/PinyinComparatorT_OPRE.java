/*
 * Orders role rows by the pinyin of RoleName, using plain string comparison. A null pinyin result
 * for o1 throws NullPointerException.
 */
package com.selrador.mobile.utils;

import com.selrador.mobile.db.table.T_OPRE;

import java.util.Comparator;

/**
 * 角色对象比较器
 * 
 * 
 */
public class PinyinComparatorT_OPRE implements Comparator<T_OPRE> {
	@Override
	public int compare(T_OPRE o1, T_OPRE o2) {
		// 汉字转换成拼音
		String pinyin1 = PingYinUtil.getPingYin(o1.RoleName);
		String pinyin2 = PingYinUtil.getPingYin(o2.RoleName);
		return pinyin1.compareTo(pinyin2);
	}
}
