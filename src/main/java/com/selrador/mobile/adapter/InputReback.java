/*
 * Callback that hands back a confirmed comment's text with its entity and article id.
 */
package com.selrador.mobile.adapter;

import com.selrador.mobile.bean.OAMasterEntity;

public interface InputReback {
    void commentConfirm(OAMasterEntity masterId, int articleId, String text);
}
