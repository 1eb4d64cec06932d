/*
 * Request body for a paged score tally or ranking query, narrowed by score kind, department, date
 * range, daily category, add-or-deduct direction, user kind, a list of selected users and search
 * text. clone yields a field-by-field copy so a caller can vary one filter, for instance
 * CurrentPage, and reuse the rest.
 */
package com.selrador.mobile.module.internet.score;

import java.io.Serializable;
import java.util.List;

/**
 * 积分排行
 *
 */
public class ScoreCountRequest implements Serializable, Cloneable {
    public int IntegralType; /*积分类型 0 全部(默认) 1 日常积分 2 项目积分 3不合格积分*/
    public int CurrentPage;     /*查看第几页(默认1) */
    public int Filter2;     /*按部门过滤(0:所有部门,大于0指定部门的积分排行)*/
    public String StartDate;        /*记录点开始日期*/
    public String EndDate;        /*记录点结束日期*/
    public int CategoryCode;  /*大于0 查看指定日常类型*/
    public int scoreCountType; /*积分累计获得类型(与IntegralType合用) =1 累计加 =2 累计扣*/
    public int IsUser;  /*Web 用(累计分获得得 用户类型) 是否是用户*/
    public int UserType; /*用户类型(电子员工库编码-积分管理制度节点)*/
    public List<String> SelectUsers;   /*人事拖动类限制 */
    public String SearchText;        /*过滤查询文字*/

    /**
     * The copy is shallow: SelectUsers points to the same list as in the original, so adding to it
     * through one object is seen through the other.
     */
    @Override
    public ScoreCountRequest clone() {
        ScoreCountRequest transfer = null;
        try {
            transfer = (ScoreCountRequest)super.clone();
        } catch(CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return transfer;
    }

    @Override
    public String toString() {
        return "{" +
                "\"IntegralType\":" + IntegralType +
                "\"scoreCountType\":" + scoreCountType +
                "\"CategoryCode\":" + CategoryCode +
                "\"IsUser\":" + IsUser +
                "\"UserType\":" + UserType +
                ",\"CurrentPage\":" + "\"" + CurrentPage + "\"" +
                ",\"Filter2\":" + "\"" + Filter2 + "\"" +
                ",\"StartDate\":" + "\"" + StartDate + "\"" +
                ",\"EndDate\":" + "\"" + EndDate + "\"" +
                ",\"SelectUsers\":" + "\"" + SelectUsers + "\"" +
                ",\"SearchText\":" + "\"" + SearchText + "\"" +
                '}';
    }
}
