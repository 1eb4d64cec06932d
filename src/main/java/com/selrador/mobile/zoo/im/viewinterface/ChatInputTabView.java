/*
 * Callback for a chat input tab that receives either a chosen shortcut menu with the view it came
 * from, or a chosen child item.
 */
package com.selrador.mobile.zoo.im.viewinterface;

import android.view.View;

import com.selrador.mobile.module.internet.customerservice.CustomerServiceGetSettingMenu;

public interface ChatInputTabView
{
    void returnShortcutMenu(CustomerServiceGetSettingMenu.ShortcutMenus shortcutMenu, View currentView);
    void returnChildItem(CustomerServiceGetSettingMenu.ChildItems childItem);
}
