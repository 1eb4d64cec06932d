// Stand-in for the Alibaba OpenIM (YWIM) kit (not served by any registry): a user's profile (id, nick, avatar).
package com.alibaba.mobileim.channel.cloud.contact;

public class YWProfileInfo {
    public String userId;
    public String nick;
    public String icon;
}
