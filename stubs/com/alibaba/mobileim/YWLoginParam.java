// Stand-in for the Alibaba OpenIM (YWIM) kit (not served by any registry): an account and its password.
package com.alibaba.mobileim;

public class YWLoginParam {
    final String userId;
    final String password;

    private YWLoginParam(String userId, String password) {
        this.userId = userId;
        this.password = password;
    }

    public static YWLoginParam createLoginParam(String userId, String password) {
        return new YWLoginParam(userId, password);
    }
}
