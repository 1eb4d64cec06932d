/*
 * Carries either one selected company child or a list of them; each constructor fills one field
 * and leaves the other null.
 */
package com.selrador.mobile.module.event;

import com.selrador.mobile.module.internet.company.CompanyChild;

import java.util.List;

/**
 * 选择公司
 */
public class SelectCompanyEvent {

    public CompanyChild.CompanyChildBean companyChild;
    public List<CompanyChild.CompanyChildBean> companyChildren;

    public SelectCompanyEvent(List<CompanyChild.CompanyChildBean> companyChild) {
        this.companyChildren = companyChild;
    }

    /**
     * A bare null argument matches both constructors and will not compile without a cast.
     */
    public SelectCompanyEvent(CompanyChild.CompanyChildBean companyChild) {
        this.companyChild = companyChild;
    }

}
