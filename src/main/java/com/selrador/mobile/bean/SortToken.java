/*
 * Holds three spelling and name strings for sorting, each starting empty.
 */
package com.selrador.mobile.bean;

public class SortToken {
    public String simpleSpell = "";
    public String wholeSpell = "";
    public String chName = "";
}
