/*
 * Plain holder pairing a display name with an integer code.
 */
package com.quadatra.widget.wheel.commonselectwheel.bean;

public class SelectItem {
    public String name;
    public int code;
}
