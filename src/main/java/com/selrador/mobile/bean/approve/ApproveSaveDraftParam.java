/*
 * Parameter object naming the chosen template source, with a template list that getTemplates
 * creates empty on first use and returns live for in-place edits.
 */
package com.selrador.mobile.bean.approve;

import java.util.ArrayList;
import java.util.List;

public class ApproveSaveDraftParam {
    public String DataSource;//所选审批模版的id
    private List<ApproveTemplate> Templates;

    public List<ApproveTemplate> getTemplates() {
        if (Templates == null)
            Templates = new ArrayList<>();
        return Templates;
    }

    public void setTemplates(List<ApproveTemplate> templates) {
        Templates = templates;
    }
}
