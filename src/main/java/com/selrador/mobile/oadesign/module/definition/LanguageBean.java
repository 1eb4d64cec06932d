/*
 * Pairs an integer Key with a String Value. The no-argument constructor leaves Key at 0 and Value
 * null.
 */
package com.selrador.mobile.oadesign.module.definition;

/**
 * 语义：存放语言的常量业务对象
 */

public class LanguageBean
{
    public int Key;
    public String Value;

    public LanguageBean()
    {

    }

    public LanguageBean(int Key, String Value)
    {
        this.Key = Key;
        this.Value = Value;
    }
}
