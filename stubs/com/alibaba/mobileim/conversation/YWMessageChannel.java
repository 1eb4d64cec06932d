// Stand-in for the Alibaba OpenIM (YWIM) kit (not served by any registry): makes messages to send.
package com.alibaba.mobileim.conversation;

import com.alibaba.mobileim.lib.model.message.Message;

public class YWMessageChannel {
    public static YWMessage createCustomMessage(YWCustomMessageBody body) {
        return new Message(66, body);
    }

    public static YWMessage createTribeCustomMessage(YWCustomMessageBody body) {
        return new Message(17, body);
    }

    public static YWMessage createGeoMessage(double latitude, double longitude, String address) {
        return new Message(8, new YWGeoMessageBody(latitude, longitude, address));
    }
}
