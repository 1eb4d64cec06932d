/*
 * Callback that passes the selected-contact result so the implementer can refresh its displayed
 * text.
 */
package com.selrador.mobile.interfaces;

import com.selrador.mobile.bean.users.CommonSelectedResult;

/**
 * 该接口实现在选中联系人的时候改变实现类中的文本显示
 */
public interface OnChangeSelectedUserListener {
    void setSelectedText(CommonSelectedResult userResult);
}
