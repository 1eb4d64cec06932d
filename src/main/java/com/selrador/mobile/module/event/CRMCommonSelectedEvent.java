/*
 * Serializable result of a CRM selection: selected codes and beans, an optional list of filter
 * codes, and the requestCode and companyId that identify the request. The lists are set up only by
 * the no-argument constructor, so which constructor is used decides whether they exist.
 */
package com.selrador.mobile.module.event;

import com.selrador.mobile.module.internet.crm.CRMBaseHomeList;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CRMCommonSelectedEvent implements Serializable {
    public ArrayList<String> selectCodeList;
    /**
     * No constructor initialises this list, so it stays null until a caller assigns it.
     */
    public ArrayList<String> filterCodeList;
    public List<CRMBaseHomeList.CRMBaseResultBean> selectBeanList;
    public long requestCode;
    public int companyId;

    public CRMCommonSelectedEvent() {
        if (selectCodeList == null) {
            selectCodeList = new ArrayList<>();
        }
        if (selectBeanList == null) {
            selectBeanList = new ArrayList<>();
        }
    }

    /**
     * This constructor does not chain to this(), so selectCodeList and selectBeanList stay null
     * here.
     */
    public CRMCommonSelectedEvent(int companyId) {
        this.companyId = companyId;
    }

    /**
     * Chains to this() so both lists start empty; new CRMCommonSelectedEvent(7L) takes this path,
     * while a plain int 7 picks the companyId constructor instead.
     */
    public CRMCommonSelectedEvent(long eventTag) {
        this();
        this.requestCode = eventTag;
    }
}
