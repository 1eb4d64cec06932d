package com.selrador.mobile.zoo.im.ui.group;

import android.text.TextUtils;

import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.zoo.im.sapmodel.GroupInfo;
import com.selrador.mobile.zoo.im.sapmodel.GroupProfile;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMGroupMemberInfo;
import com.tencent.imsdk.ext.group.TIMGroupManagerExt;
import com.tencent.qcloud.presentation.utils.TimCustomTagUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * The name a member goes by in a group (kept in the member's custom fields), and changing the
 * user's own name in the IM when it changes in the app.
 */
public class SapGetOrModityNameUtils {

    /**
     * The member's name in the group; "" when there is no member or no name.
     */
    public static String getGroupName(TIMGroupMemberInfo memberInfo) {
        if (memberInfo == null || memberInfo.getCustomInfo() == null) {
            return "";
        }
        byte[] name = memberInfo.getCustomInfo().get(TimCustomTagUtil.GroupMember.NickName);
        return name == null ? "" : new String(name);
    }

    /**
     * The user's name changed for a company ("0" for the user's own name): the groups of that
     * company show the new name and pinyin, and the own name also becomes the IM nickname.
     */
    public static void modityName(String companyId, String userName, String pinyin) {
        if (TextUtils.isEmpty(userName)) {
            return;
        }
        if ("0".equals(companyId)) {
            TIMFriendshipManager.getInstance().setNickName(userName, null);
        }
        String self = String.valueOf(UserConfig.getInstance().getUserSign());
        for (GroupProfile profile : GroupInfo.getInstance().getGroupList()) {
            if (!companyId.equals(profile.getGroupCompayCID())) {
                continue;
            }
            Map<String, byte[]> custom = new HashMap<>();
            custom.put(TimCustomTagUtil.GroupMember.NickName, userName.getBytes());
            if (!TextUtils.isEmpty(pinyin)) {
                custom.put(TimCustomTagUtil.GroupMember.Pinyin, pinyin.getBytes());
            }
            TIMGroupManagerExt.ModifyMemberInfoParam param = new TIMGroupManagerExt.ModifyMemberInfoParam(profile.getIdentify(), self);
            param.setCustomInfo(custom);
            TIMGroupManagerExt.getInstance().modifyMemberInfo(param, null);
        }
    }
}
