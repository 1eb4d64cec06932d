/*
 * Key and value string pair, with an empty constructor and one that sets both fields.
 */
package com.selrador.mobile.module.entity;

public class DeptsBean {
    public String Key;
    public String Value;

    public DeptsBean(){}
    public DeptsBean(String key, String value){
        this.Key = key;
        this.Value = value;
    }
}
