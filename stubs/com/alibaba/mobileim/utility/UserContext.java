// Stand-in for the Alibaba OpenIM (YWIM) kit (not served by any registry): the user a kit screen is opened for.
package com.alibaba.mobileim.utility;

import java.io.Serializable;

public class UserContext implements Serializable {
    private final String userId;
    private final String appKey;

    public UserContext(String userId, String appKey) {
        this.userId = userId;
        this.appKey = appKey;
    }
}
