/*
 * A tab control whose Pages list holds the tabs; empty means none.
 */
package com.selrador.mobile.oadesign.module.viewentity;

import java.util.List;

public class TabEntity extends BaseControlEntity {

/*          #后台Json没有
            #分页
            Pages:[]如长度为0则无*/
    public List<TabPageEntity> Pages;
}
