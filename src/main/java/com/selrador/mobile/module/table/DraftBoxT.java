/*
 * Represents a locally stored draft of a document and builds one from a BaseOABean. setDraftData
 * copies the form id, order type and content from the bean, picks a title from the order type or
 * save type, serializes the whole bean to JSON, stamps the current UTC date, takes the company and
 * user from UserConfig, and saves the row through DbUtils. The remaining members are accessors and
 * constructors for the stored row.
 */
package com.selrador.mobile.module.table;

import com.selrador.mobile.admin.constants.OAConstants;
import com.selrador.mobile.module.entity.BaseOABean;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.utiltools.baseutils.DateFormatUtils;
import com.selrador.mobile.utiltools.baseutils.GsonUtils;
import com.selrador.mobile.utiltools.dbuitils.DbUtils;

import java.io.Serializable;

public class DraftBoxT implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * Boxed Long, so a freshly built draft has a null id until one is set.
     */
    public Long id;
    public long timeStamp;
    public int companyId;
    public long userSign;
    /**
     * Parsed from the bean's string FormID in setDraftData; 0 stands for a missing or empty
     * FormID.
     */
    public int formId;
    public int orderType;
    public String title;
    public String createDateUTC;
    public String content;
    /**
     * In setDraftData this holds the bean's DocEntry as text, for example DocEntry 57 becomes
     * "57".
     */
    public String remark;
    /**
     * 整个Json字符串.
     **/
    public String beanJson;
    /**
     * 保存类型
     **/
    public int saveType;

    /**
     * 根据单据生成草稿并保存到本地库.
     *
     * @param baseOABean
     */
    public static final void setDraftData(BaseOABean baseOABean, long timeStamp, int saveType) {

        DraftBoxT draftBoxT = new DraftBoxT();
        draftBoxT.saveType = saveType;
        // A null or empty FormID gives 0; any other value goes to Integer.parseInt, so a
        // non-numeric FormID throws NumberFormatException and nothing is saved.
        draftBoxT.formId = baseOABean.FormID != null && !baseOABean.FormID.equals("") ? Integer.parseInt(baseOABean.FormID) : 0;
        draftBoxT.orderType = baseOABean.OrderType;
        draftBoxT.timeStamp = timeStamp;
        // orderType must be set first because the title is looked up from it, using the bean's own
        // CompanyID.
        draftBoxT.title = OAConstants.getOrderString(draftBoxT.orderType, baseOABean.CompanyID);
        // For these two save types the order-type title is replaced with a fixed label; other save
        // types keep the looked-up title.
        if (saveType == 1001) {
            draftBoxT.title = "评论";
        } else if (saveType == 1014) {
            draftBoxT.title = "积分申请";
        }

        // For order type 12, content stays null; every other type copies the bean's Content, and
        // the full bean still goes into beanJson below.
        switch (draftBoxT.orderType) {
            // 单据类型12不保存内容
            case 12:
                break;
            default:
                draftBoxT.content = baseOABean.Content;
                break;
        }
        draftBoxT.beanJson = GsonUtils.getFillInstance().toJson(baseOABean);
        draftBoxT.createDateUTC = DateFormatUtils.getCurUTCDate();
        // Company and user come from the current UserConfig, not from the bean, so the saved
        // companyId can differ from the bean's CompanyID used for the title.
        draftBoxT.companyId = UserConfig.getInstance().getCompanyConfig().CompanyID;
        draftBoxT.userSign = UserConfig.getInstance().getUserSign();
        draftBoxT.remark = "" + baseOABean.DocEntry;
        // Nothing is returned and the draft object is not kept, so callers find the saved draft
        // only by reading it back from storage, for example by timeStamp.
        DbUtils.saveOne(draftBoxT);
    }

    public int getSaveType() {
        return saveType;
    }

    public void setSaveType(int saveType) {
        this.saveType = saveType;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateDateUTC() {
        return createDateUTC;
    }

    public void setCreateDateUTC(String createDateUTC) {
        this.createDateUTC = createDateUTC;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getCompanyId() {
        return companyId;
    }

    public void setCompanyId(int companyId) {
        this.companyId = companyId;
    }

    public String getBeanJson() {
        return beanJson;
    }

    public void setBeanJson(String beanJson) {
        this.beanJson = beanJson;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public int getFormId() {
        return formId;
    }

    public void setFormId(int formId) {
        this.formId = formId;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public long getUserSign() {
        return userSign;
    }

    public void setUserSign(long userSign) {
        this.userSign = userSign;
    }

    public DraftBoxT() {
        super();
    }

    /**
     * Takes every stored field in declaration order and fills them all, unlike setDraftData, which
     * derives the values from a bean.
     */
    public DraftBoxT(Long id, long timeStamp, int companyId, long userSign, int formId, int orderType, String title, String createDateUTC, String content, String remark, String beanJson, int saveType) {
        this.id = id;
        this.timeStamp = timeStamp;
        this.companyId = companyId;
        this.userSign = userSign;
        this.formId = formId;
        this.orderType = orderType;
        this.title = title;
        this.createDateUTC = createDateUTC;
        this.content = content;
        this.remark = remark;
        this.beanJson = beanJson;
        this.saveType = saveType;
    }
}
