/*
 * Holds a string key naming the shopping-cart refresh flag.
 */
package com.selrador.mobile.admin.constants;

public class IcQueryConstants {
    //购物车是否刷新的标志判断
    public static String IC_IS_SHOPCAR_REFRESH = "ic_is_shopcar_refresh";

}
