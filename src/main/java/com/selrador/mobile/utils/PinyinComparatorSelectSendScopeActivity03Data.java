/*
 * Orders send-scope entries by the pinyin of the first character of each name's first-spell form.
 * An empty first-spell string makes substring throw StringIndexOutOfBoundsException.
 */
package com.selrador.mobile.utils;

import com.selrador.mobile.custom.SelectSendScopeActivity03Data;

import java.util.Comparator;

/**
 * 通讯录对象比较器
 * 
 * 
 */
public class PinyinComparatorSelectSendScopeActivity03Data implements
		Comparator<SelectSendScopeActivity03Data> {
	@Override
	public int compare(SelectSendScopeActivity03Data o1, SelectSendScopeActivity03Data o2) {
		// 汉字转换成拼音
		String pinyin = PingYinUtil.getPingYin(UtilTool.converterToFirstSpell(
				o1.getName()).substring(0, 1));
		String pinyin2 = PingYinUtil.getPingYin(UtilTool.converterToFirstSpell(
				o2.getName()).substring(0, 1));
		return pinyin.compareTo(pinyin2);
	}
}
