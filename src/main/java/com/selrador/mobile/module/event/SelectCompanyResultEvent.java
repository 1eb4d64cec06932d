/*
 * Returns the ids of the selected companies as a list of Integer.
 */
package com.selrador.mobile.module.event;

import java.util.List;

/**
 * 选择公司结果
 */
public class SelectCompanyResultEvent {

    public List<Integer> companyIDs;

    public SelectCompanyResultEvent(List<Integer> companyIds) {
        this.companyIDs = companyIds;
    }

}
