/*
 * Container subclass for a detail table laid out as RowBand rows, with add, delete and search
 * flags, link and line-number field names, a search prompt, a footer expression and fonts. Each of
 * its three list getters creates and stores an empty list when the field is null.
 */
package com.selrador.mobile.bean.dynamic;

import java.util.ArrayList;
import java.util.List;

public class DetailTableRowFieldBand extends Container {

    private List<RowBand> Rows;
    public String TableName;
    public int CandAddRow;
    public int CanDeleteRow;
    public int ShowSearchText;
    public String CmdButtonLinkField;
    public String LineNumField;
    public String SearchNullPrompt;
    public String Caption;
    public CusFont CmdFont;
    public CusFont ExpressFont;

    /**
     * Single footer text; its per-language variants are kept separately in FootExpressLan as
     * CaptionLan key/value pairs.
     */
    public String FootExpress;
    public List<RowBand> getRows() {
        if (Rows == null) {
            Rows = new ArrayList<RowBand>();
        }
        return Rows;
    }

    public void setRows(List<RowBand> rows) {
        Rows = rows;
    }

    private List<CaptionLan> SearchNullPromptLan;
    /**
     * Same on-demand pattern as getRows: after a setter call with null, the next read stores a
     * fresh empty list.
     */
    public List<CaptionLan> getSearchNullPromptLan() {
        if (SearchNullPromptLan == null) {
            SearchNullPromptLan = new ArrayList<CaptionLan>();
        }
        return SearchNullPromptLan;
    }

    public void setSearchNullPromptLan(List<CaptionLan> searchNullPromptLan) {
        SearchNullPromptLan = searchNullPromptLan;
    }

    private List<CaptionLan> FootExpressLan;
    public List<CaptionLan> getFootExpressLan() {
        if (FootExpressLan == null) {
            FootExpressLan = new ArrayList<CaptionLan>();
        }
        return FootExpressLan;
    }

    public void setFootExpressLan(List<CaptionLan> footExpressLan) {
        FootExpressLan = footExpressLan;
    }

}
