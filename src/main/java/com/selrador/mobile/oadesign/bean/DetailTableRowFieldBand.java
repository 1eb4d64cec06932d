/*
 * Band for detail-table rows bound to fields. It holds the table name, the line-number and
 * command-button link fields, a footer expression with its font and per-language text, add-row and
 * delete-row flags, a search box switch with its empty prompt in several languages, row bands, a
 * command font and a caption. getRows, getSearchNullPromptLan and getFootExpressLan each create
 * and keep an empty list when the field is null. Each returns the stored list itself, so items
 * added to it stay in the band.
 */
package com.selrador.mobile.oadesign.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 从表行
 *
 */

public class DetailTableRowFieldBand extends Container {
    public String TableName;
    public String LineNumField;
    public String CmdButtonLinkField;
    public CusFont ExpressFont;
    public String FootExpress;
    private List<CaptionLan> FootExpressLan;
    public int CandAddRow;
    public int CanDeleteRow;
    public int ShowSearchText;
    public String SearchNullPrompt;
    private List<CaptionLan> SearchNullPromptLan;
    private List<RowBand> Rows;
    public CusFont CmdFont;
    public String Caption;

    public List<RowBand> getRows() {
        if (Rows == null) {
            Rows = new ArrayList<>();
        }
        return Rows;
    }

    public void setRows(List<RowBand> rows) {
        Rows = rows;
    }

    public List<CaptionLan> getSearchNullPromptLan() {
        if (SearchNullPromptLan == null) {
            SearchNullPromptLan = new ArrayList<>();
        }
        return SearchNullPromptLan;
    }

    public void setSearchNullPromptLan(List<CaptionLan> searchNullPromptLan) {
        SearchNullPromptLan = searchNullPromptLan;
    }

    public List<CaptionLan> getFootExpressLan() {
        if (FootExpressLan == null) {
            FootExpressLan = new ArrayList<>();
        }
        return FootExpressLan;
    }

    public void setFootExpressLan(List<CaptionLan> footExpressLan) {
        FootExpressLan = footExpressLan;
    }
}
