// Stand-in for the Alibaba OpenIM (YWIM) kit (not served by any registry): the app's source of user names and avatars.
package com.alibaba.mobileim.contact;

import android.content.Intent;

import com.alibaba.mobileim.lib.model.contact.Contact;

public interface IYWCrossContactProfileCallback {
    Intent onShowProfileActivity(String userId, String appKey);

    void updateContactInfo(Contact contact);

    IYWContact onFetchContactInfo(String userId, String appKey);
}
