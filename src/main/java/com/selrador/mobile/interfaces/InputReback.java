/*
 * Callback fired when a comment is confirmed on a list message, with one overload for OA master
 * entries and one for target progress entries.
 */
package com.selrador.mobile.interfaces;

import com.selrador.mobile.bean.others.OAMasterEntity;
import com.selrador.mobile.bean.target.TargetProgressBean;

/**
 * 该接口供通知消息Adapter中输入意见后回调实现
 */
public interface InputReback {
    void commentConfirm(OAMasterEntity entity, int msgPosition, String comment);
    void commentConfirm(TargetProgressBean entity, int msgPosition, String comment);
}
