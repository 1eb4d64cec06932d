/*
 * Serializable query request and reply for a form: a query ID, QueryParam and MatchField lists, an
 * action code, a control ID and index, and refresh settings filled in as return values.
 */
package com.selrador.mobile.bean.dynamic;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FormQueryEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    public int QueryID;
    private List<QueryParam> QueryParams;
    private ArrayList<MatchField> MatchFields;

    public int Action;// ACTION值
    public String ControlID;// 方法中所要获取的ID

    public int IndexID;// 索引Id

    /**
     * 返回值
     */
    public int Refresh;// 刷新当前页
    public String RefreshFields;// 刷新当前页时的格式如：CONTROL1,CONTROL2

    /**
     * Both list getters create and store an empty list on first call; MatchFields is typed as
     * ArrayList, so its setter needs one.
     */
    public ArrayList<MatchField> getMatchFields() {
        if (MatchFields == null) {
            MatchFields = new ArrayList<MatchField>();
        }
        return MatchFields;
    }

    public void setMatchFields(ArrayList<MatchField> matchFields) {
        MatchFields = matchFields;
    }

    public List<QueryParam> getQueryParams() {
        if (QueryParams == null) {
            QueryParams = new ArrayList<QueryParam>();
        }
        return QueryParams;
    }

    public void setQueryParams(List<QueryParam> queryParams) {
        QueryParams = queryParams;
    }
}
