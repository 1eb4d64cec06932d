/*
 * Request body for saving an approval draft, holding scalar choices plus three lists: templates,
 * copied users and attachments. Each list getter creates an empty list on first access, so callers
 * can add to the returned list directly without a null check.
 */
package com.selrador.mobile.bean.approve;

import com.selrador.mobile.bean.others.Attachment;

import java.util.ArrayList;
import java.util.List;

public class ApproveSaveDraft {
    public int                      ApproveUser;//审批人
    public String                   DataSource;//数据来源
    public String                   RangeDesc;//通知范围
    public String                   Content;//审批事宜
    public int IsPublic;//是否公开

    private List<ApproveTemplate>   Templates;
    private List<String>            CCUsers;//抄送人
    private List<Attachment>        Files;//审批附件

    public List<ApproveTemplate> getTemplates() {
        if (Templates == null)
            Templates = new ArrayList<>();
        return Templates;
    }

    public void setTemplates(List<ApproveTemplate> templates) {
        // Accepts null; the next getTemplates call then replaces it with a new empty list.
        Templates = templates;
    }

    public List<String> getCCUsers() {
        if (CCUsers == null)
            CCUsers = new ArrayList<>();
        return CCUsers;
    }

    public void setCCUsers(List<String> CCUsers) {
        this.CCUsers = CCUsers;
    }

    public List<Attachment> getFiles() {
        if (Files == null)
            Files = new ArrayList<>();
        return Files;
    }

    public void setFiles(List<Attachment> files) {
        Files = files;
    }

}
