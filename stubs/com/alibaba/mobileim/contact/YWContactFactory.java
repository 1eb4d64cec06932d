// Stand-in for the Alibaba OpenIM (YWIM) kit (not served by any registry): makes contacts.
package com.alibaba.mobileim.contact;

import com.alibaba.mobileim.lib.model.contact.Contact;

public class YWContactFactory {
    public static IYWContact createAPPContact(String userId, String appKey) {
        return new Contact(userId, appKey);
    }
}
