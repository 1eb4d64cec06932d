/*
 * A plain captioned control that carries a navigation view name.
 */
package com.selrador.mobile.oadesign.module.viewentity;

public class OtherFieldEntity extends BaseControlEntity {


    /*     Caption:'',
               NavigationViewName:'',*/
    public String Caption;
    public String NavigationViewName;

}
