/*
 * A pair of an integer Key and a string Value.
 */
package com.selrador.mobile.module.entity;

public class RolesBean {
    public int Key;
    public String Value;

    public RolesBean() {

    }

    public RolesBean(int Key, String Value) {
        this.Key = Key;
        this.Value = Value;
    }
}
