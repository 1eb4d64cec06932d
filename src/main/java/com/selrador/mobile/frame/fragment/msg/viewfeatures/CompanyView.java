/*
 * Extends ConversationView with callbacks to update, add and delete company conversations, which
 * any implementing view must handle.
 */
package com.selrador.mobile.frame.fragment.msg.viewfeatures;

import com.selrador.mobile.zoo.im.sapmodel.conversation.CompanyConversation;
import com.tencent.qcloud.presentation.viewfeatures.ConversationView;

/**
 * 和公司会话相关的视图
 */
public interface CompanyView extends ConversationView {
    void UpdateCompanyConversation(CompanyConversation companyConversation);

    void addCompanyConversation(CompanyConversation companyConversation);
    
    void deleteCompanyConversation(CompanyConversation companyConversation);
}
