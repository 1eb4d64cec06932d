/*
 * Looks up tribes through the tribe service of the current login kit, using docEntry as the tribe
 * id.
 */
package com.selrador.mobile.ywim.imManager;

import com.alibaba.mobileim.gingko.model.tribe.YWTribe;
import com.alibaba.mobileim.tribe.IYWTribeService;
import com.selrador.mobile.ywim.utils.ImUtils.ImYWLoginUtils;

/**
 * 云旺返回的群聊，YWTribe的相关处理
 */
public class IMYMTribeManager{


    public static IYWTribeService initTribeService() {
        return ImYWLoginUtils.getInstance().getYWIMKit().getTribeService();
    }

    public static YWTribe initTribeInfo(int docEntry) {
        // Returns the tribe as it was held locally before the server fetch. The fetch runs with a
        // null callback, so its result is not seen here.
        YWTribe mTribe = initTribeService().getTribe(docEntry);
        initTribeService().getTribeFromServer(null, docEntry);
        return mTribe;
    }


    public static YWTribe checkTribeInfo(int docEntry) {
        YWTribe mTribe = null;
        IYWTribeService mTribeService = ImYWLoginUtils.getInstance().getYWIMKit().getTribeService();
        // A null service yields null instead of a lookup.
        if (null != mTribeService) {
            mTribe = mTribeService.getTribe(docEntry);
        }
        return mTribe;
    }

}
