// Stand-in for the Alibaba OpenIM (YWIM) kit (not served by any registry): picks the screen an avatar tap opens.
package com.alibaba.mobileim.contact;

import android.content.Context;
import android.content.Intent;

public interface IYWContactHeadClickCallback {
    Intent onShowProfileActivity(String userId, String appKey);

    Intent onDisposeProfileHeadClick(Context context, String userId, String appKey);
}
