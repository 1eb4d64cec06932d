/*
 * Container subclass that adds only an int height.
 */
package com.selrador.mobile.bean.dynamic;

public class ImageBand extends Container {

    public int Height;
}
