package com.selrador.mobile.frame.fragment.work.crm;

import com.selrador.mobile.module.internet.crm.CRMProjectHomeList;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Serializable page argument; the list fields are ArrayList rather than List so the whole object
 * serializes.
 */
public class CRMHolder implements Serializable {

    public int companyId; // 企业Id
    public int frgCode;

    public long eventTag; // 程序中自己使用的tag
    public long requestCode;         // cardCodeList有的时候  需要返回请求的结果类(比如是客户)时 需要   sign

    public boolean isOrderTrack; //是否是面对面的跟踪(客户详情)
    public boolean isSendResult; // 需要返回集合?(非业务单据) , 比如选择客户,选择项目  (在下个页面是表单时,直接返回)

    public int onActivityResultCode;


    public int dataSource;
    public long createUserSign; // 对应人的 sign    比如 客户详情的用户连接

    public boolean isFilterSelected;
    public String[] titleFilters;
    /**
     * 需要进行筛选的集合
     */
    public ArrayList<String> filterCodeList;
    /**
     * 需要被选择的集合  (CardCode)
     */
    public ArrayList<String> selectCodeList;
    /**
     * 前面选中的结果集合(那些在这层页面应该标记选中)
     */
    public ArrayList<String> codeList;
    public ArrayList<String> nameList;

    public boolean isSingleSelect;

    public CRMHolder(int frgCode) {
        this.frgCode = frgCode;
    }

    public CRMHolder() {
    }

    public CRMHolder(int companyId, int frgCode) {
        this.companyId = companyId;
        this.frgCode = frgCode;
    }

    public int viewType;


    public int RowNum;


    /*
     * 需要选择的项目
     */
    public ArrayList<CRMProjectHomeList.ProjectBean> selectProjectTempList;


    /**
     * Appends a new card code with its name, so index i of codeList and nameList is one client; a
     * code already held is skipped with its name.
     */
    public void addCardCode(String cardCode, String cardName) {

        // Lists are created lazily, so a fresh holder may carry null lists until the first add.
        if (codeList == null) { codeList = new ArrayList<>(); }
        if (!codeList.contains(cardCode)) {
            codeList.add(cardCode);
        }

        if (nameList == null) { nameList = new ArrayList<>(); }
        // The name goes in when its code just did, even if another client has the same name.
        if (nameList.size() < codeList.size()) {
            nameList.add(cardName);
        }
    }

}
