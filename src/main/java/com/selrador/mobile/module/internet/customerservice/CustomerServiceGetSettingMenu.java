/*
 * Customer service settings menu. The response holds a welcome message (FirstPushMenu) and a list
 * of shortcut menus. Menu entries nest through ChildItems lists, which can recurse to any depth.
 * ShortcutMenus, ChildItems and Items share the same five fields but are separate types. Every
 * type is Serializable, so the whole menu tree can be serialized with the result.
 */
package com.selrador.mobile.module.internet.customerservice;

import com.selrador.mobile.module.internet.BaseBeanResponse;

import java.io.Serializable;
import java.util.List;

/**
 * 获取客服设置菜单
 */
public class CustomerServiceGetSettingMenu {

    public static class Response extends BaseBeanResponse {
        public Result Result;
    }

    public static class Result implements Serializable {
        public FirstPushMenu FirstPushMenu;
        /**
         * Both ShortcutMenus and FirstPushMenu.Items point their children at the same ChildItems
         * type, so everything below the first level can be walked with one routine.
         */
        public List<ShortcutMenus> ShortcutMenus;
    }

    public static class ShortcutMenus implements Serializable {
        public String Title; // 标题
        public String LinkUrl; // 地址
        public String ImageUrl;
        public int LinkType; // 打开方式
        public List<ChildItems> ChildItems; // 结构可以递归，通过是否有子元素来判断是否展开
    }

    public static class ChildItems implements Serializable {
        public String Title; // 标题
        public String LinkUrl; // 地址
        public String ImageUrl;
        public int LinkType; // 打开方式
        /**
         * This list refers back to ChildItems itself, so below the first level the tree is built
         * from this one type. A null or empty list marks a leaf.
         */
        public List<ChildItems> ChildItems; // 结构可以递归，通过是否有子元素来判断是否展开
    }

    /**
     *  欢迎语消息
     */
    public static class FirstPushMenu implements Serializable {
        public String Title; // 显示文字
        public String TitleImageUrl;
        public String Content; // 消息文本内容
        public String TitleLinkUrl; // 显示文字链接地址 ，为空不显示
        /**
         * Top-level entries of the welcome message use Items rather than ShortcutMenus, though
         * both have the same field set.
         */
        public List<Items> Items;
    }

    public static class Items implements Serializable {
        public String Title; // 标题
        public String LinkUrl; // 地址
        public String ImageUrl;
        public int LinkType; // 打开方式（0=webview打开，1=本地页面跳转，2=调用hybird方法）
        public List<ChildItems> ChildItems; // 结构可以递归，通过是否有子元素来判断是否展开
    }

}
