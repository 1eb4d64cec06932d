/*
 * Holds a view's width and left margin and prints them as JSON-like text for logging.
 */
package com.selrador.mobile.module.entity.scheduledata;

public class TransViewInfo
{
    public int width;
    public int leftMargin;

    @Override
    public String toString()
    {
        return "{" + "\"width\":" + width + ",\"leftMargin\":\"" + leftMargin + "\"" + '}';
    }
}
