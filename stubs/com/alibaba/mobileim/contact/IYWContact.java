// Stand-in for the Alibaba OpenIM (YWIM) kit (not served by any registry): a user as the kit shows it.
package com.alibaba.mobileim.contact;

public interface IYWContact {
    String getUserId();

    String getAppKey();

    String getShowName();

    String getAvatarPath();
}
