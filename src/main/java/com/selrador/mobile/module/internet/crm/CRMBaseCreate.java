package com.selrador.mobile.module.internet.crm;

import com.selrador.mobile.module.entity.OAAttachmentBean;
import com.selrador.mobile.oadesign.module.internet.document.OADocumentAdd;

import java.util.List;

public class CRMBaseCreate {
    public static class CRMBaseReponse extends OADocumentAdd.Response {
    }

    /**
     * Shared request fields for creating CRM records; viewType and formId choose the business
     * area, as listed in the field comments.
     */
    public static class CRMBaseRequest extends OADocumentAdd.Request {
        public List<OAAttachmentBean> Attachments;//附件
        public int companyId;
        public long eventTag;//**	 long					选择联系人1，查看联系人0
        public String docEntry;//*	 String			cardcode客户，编码
        public long requestCode;//**	 long				临时ownerCode 机会ownerCode
        public int viewType;//** int 用于业务板块类型：  2客户联系人；0客户；3客户活动；5客户事件；7项目；8机会；4所有；9项目任务；10机会阶段；
        public String formId;//** String		表单Id；表单Id：290001 客户	290002 联系人	290003 机会 290004 项目 290006 客户；活动
    }
}
