/*
 * A detail-line block of a document: a named table drawn as a list of rows, with line-number and
 * command-button link fields, add and delete row switches, a footer expression and a prompt for
 * empty search results, the last two also given per language.
 */
package com.selrador.mobile.oadesign.module.viewentity;

import com.selrador.mobile.oadesign.module.definition.FontBean;
import com.selrador.mobile.oadesign.module.definition.LanguageBean;

import java.util.List;

public class DetailEntity extends BaseControlEntity {

  /*              Row:[],//字段 参考TableListBean
                TableName:"DrpOrders",
                LineNumField:"PlusCardNo",//行号对应的字段
                ShowSearchText:0,
                CmdButtonLinkField:"LineId",//弹出框按钮栏对应的行字段
                Caption:"111",
                ExpressFont:[],//表达式 参考FontBean
                FootExpress:'ww',
                SearchNullPrompt:"没有搜索到相关信息，请修改搜索条件。",
                CandAddRow:1,是否可添加行 0否 1是
                CanDeleteRow:1、//是否可以删除行 0否 1是
                CmdFont:[]//按钮栏样式*/

    public List<RowEntity> Rows;
    public String TableName;
    public String LineNumField;
    public int ShowSearchText;
    public String CmdButtonLinkField;
    public String Caption;
    public String SearchNullPrompt;
    /**
     * 0 forbids and 1 allows adding rows; CanDeleteRow uses the same 0/1 rule for deletion.
     */
    public int CandAddRow;
    public int CanDeleteRow;
    public String FootExpress;

    public FontBean ExpressFont;
    public FontBean CmdFont;
    public List<LanguageBean> FootExpressLan;
    public List<LanguageBean> SearchNullPromptLan;

}
