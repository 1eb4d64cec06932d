/*
 * Declares a response whose Result lists company entries. Each ResultBean can also be built from a
 * local CompanyT row, so server data and stored rows share one display shape.
 */
package com.selrador.mobile.module.internet.icquery;

import com.selrador.mobile.module.internet.BaseBeanResponse;
import com.selrador.mobile.module.table.CompanyT;
import com.selrador.mobile.utiltools.baseutils.ChineseParserUtils;

import java.io.Serializable;
import java.util.List;

public class AllAuthorizedImportCompany {


    public static class Response extends BaseBeanResponse {

        public List<ResultBean> Result;

    }

    public static class ResultBean implements Serializable{


        public int CompanyID;
        public String CompanyName;
        public String ShortName;
        public String IconUrl;
        public String PinYin;
        public int Manager;
        /**
         * The constructor never sets this flag, so every bean built from a CompanyT starts
         * unchecked.
         */
        public boolean checked;

        /**
         * Copies the ID, icon and both names from the CompanyT row, mapping its Name onto
         * CompanyName. PinYin is derived from ShortName, not from the full name, through the
         * ChineseParserUtils singleton. Manager stays 0 and checked stays false.
         */
        public ResultBean(CompanyT companyT) {

            this.CompanyID = companyT.CompanyID;
            this.CompanyName = companyT.Name;
            this.ShortName = companyT.ShortName;
            this.IconUrl = companyT.IconUrl;
            this.PinYin = ChineseParserUtils.getInstance().getSelling(companyT.ShortName);
        }
    }
}
