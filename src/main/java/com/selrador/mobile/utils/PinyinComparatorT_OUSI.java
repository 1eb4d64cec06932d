/*
 * Orders user rows by the pinyin of UserName, using plain string comparison. A null pinyin result
 * for o1 throws NullPointerException.
 */
package com.selrador.mobile.utils;

import com.selrador.mobile.db.table.T_OUSI;

import java.util.Comparator;

/**
 * 通讯录对象比较器
 * 
 * 
 */
public class PinyinComparatorT_OUSI implements Comparator<T_OUSI> {
	@Override
	public int compare(T_OUSI o1, T_OUSI o2) {
		// 汉字转换成拼音
		String pinyin1 = PingYinUtil.getPingYin(o1.UserName);
		String pinyin2 = PingYinUtil.getPingYin(o2.UserName);
		return pinyin1.compareTo(pinyin2);
	}
}
