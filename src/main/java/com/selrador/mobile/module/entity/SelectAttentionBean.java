/*
 * Selection state: whether the user picked themselves, the chosen entries and an eventTag. clone
 * returns a copy whose list and entries are new objects. getSelectUserSign lists the chosen users'
 * ids as strings.
 */
package com.selrador.mobile.module.entity;

import com.selrador.mobile.module.internet.attention.AttentionList;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SelectAttentionBean implements Serializable,Cloneable {
    public boolean isSelectMySelf;//是否选择了自己
    public List<AttentionList.Result> chooseAttentionList;//选择的列表
    public long eventTag;

    @Override
    public SelectAttentionBean clone() {
        SelectAttentionBean selectAttentionBean = null;
        try {
            // super.clone copies isSelectMySelf and eventTag; the list is then replaced, so
            // changes to the copy's list or its entries do not reach the original, and a null list
            // in the original becomes an empty list in the copy.
            selectAttentionBean = (SelectAttentionBean) super.clone();
            selectAttentionBean.chooseAttentionList = new ArrayList<>();
            if(chooseAttentionList!=null&&!chooseAttentionList.isEmpty()){
                for (AttentionList.Result result:chooseAttentionList) {
                    AttentionList.Result  bean = result.clone();
                    selectAttentionBean.chooseAttentionList.add(bean);
                }
            }
        } catch (CloneNotSupportedException e) {
            // Object.clone throws this only for classes that do not implement Cloneable, and this
            // class does implement it.
            e.printStackTrace();
        }
        return selectAttentionBean;
    }
    /**
     * A null or empty selection gives an empty list; otherwise each UserSign is turned into its
     * decimal string in list order, with duplicates kept, so 1024 becomes "1024".
     */
    public List<String> getSelectUserSign() {
        List<String> userSignList = new ArrayList<>();
        if (chooseAttentionList != null && !chooseAttentionList.isEmpty()) {
            for (AttentionList.Result result : chooseAttentionList) {
                userSignList.add(String.valueOf(result.UserSign));
            }
        }
        return userSignList;
    }
}
