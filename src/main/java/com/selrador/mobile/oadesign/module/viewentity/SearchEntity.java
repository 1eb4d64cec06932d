/*
 * A search bar control: a caption, user-defined search parameters, and the query ID and view name
 * used for the search.
 */
package com.selrador.mobile.oadesign.module.viewentity;

import com.selrador.mobile.oadesign.module.definition.ParamSearchBean;

import java.util.List;

public class SearchEntity extends BaseControlEntity {

    public String Caption; //搜索栏标题  String
    public List<ParamSearchBean> Params;//	搜索条件 自定义json
    public String NavigationViewName;//	  String
    public String QueryID;//	String  查询请求号

}
