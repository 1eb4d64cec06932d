/*
 * Response for opening a user-to-service session. Its Result bundles the settings menu, a list of
 * single-chat messages and a UserSign.
 */
package com.selrador.mobile.module.internet.customerservice;

import com.selrador.mobile.module.internet.BaseBeanResponse;

import java.io.Serializable;
import java.util.List;

public class CustomerServiceGetUserToService {

    public static class Response extends BaseBeanResponse {
        public Result Result;
    }

    public static class Result implements Serializable {
        /**
         * Reusing CustomerServiceGetSettingMenu.Result keeps this menu tree identical in shape to
         * that call's response.
         */
        public CustomerServiceGetSettingMenu.Result SettingMenu;
        public List<CustomerServiceMessage> SingleChat;
        public long UserSign;
    }

}
