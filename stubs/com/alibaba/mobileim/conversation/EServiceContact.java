// Stand-in for the Alibaba OpenIM (YWIM) kit (not served by any registry): a customer-service account (its user id and service group).
package com.alibaba.mobileim.conversation;

import com.alibaba.mobileim.lib.model.contact.Contact;

public class EServiceContact extends Contact {
    private final int groupId;

    public EServiceContact(String userId, int groupId) {
        super(userId, null);
        this.groupId = groupId;
    }
}
