package com.selrador.mobile.bean.others;

/**
 * 姓名排序用到的实体类(部门索引 和 选择发送范围 岗位对象使用)
 */
public class SortToken {
	
	/**
	 * 英文字母
	 */
    public String simpleSpell = "";
    /**
     * 汉字
     */
    public String wholeSpell = "";
    
    public String chName = "";
    
}
