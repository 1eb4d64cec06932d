/*
 * Defines the request and response shapes for a contact lookup, and turns each returned contact
 * into a list-ready ChildModel. processChildData reads the stored user relation rows once. It then
 * copies each ResultBean into a new ChildModel through convert and fills in the icon with
 * addUserIcon, which matches on UserSign against those rows.
 */
package com.selrador.mobile.module.internet.icquery;

import com.selrador.mobile.module.internet.BaseBeanResponse;
import com.selrador.mobile.module.table.RelatUserT;
import com.selrador.mobile.utiltools.dbuitils.DbUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LookICContactList {

    public static class Request {
        public String Model;
        public String SearchText;
        public long DocEntry;


        public Request(String model, String searchText, long docEntry) {
            Model = model;
            SearchText = searchText;
            DocEntry = docEntry;
        }
    }

    public static class Response extends BaseBeanResponse{
        public List<ResultBean> Result;
    }

    public static class ResultBean {
        public long UserSign;
        public String UserName;
        public String MobilNumber;
        public int CompanyID;
        public String CompanyName;
    }

    public static class ChildModel implements Serializable {
        public long UserSign;
        public String UserName;
        public String mobilNumber;
        public String UserIcon;
        public int CompanyID;
        public String CompanyName;
        public String PinYin;
        public String sortLetter;   //显示数据拼音的首字母
        public boolean checked;     //是否选择

        /**
         * Copies the five server fields onto this instance and returns it, so it can chain after
         * the constructor; UserIcon, PinYin, sortLetter and checked are left untouched.
         */
        public ChildModel convert(ResultBean bean){
            this.UserSign = bean.UserSign;
            this.UserName = bean.UserName;
            this.mobilNumber = bean.MobilNumber;
            this.CompanyID = bean.CompanyID;
            this.CompanyName = bean.CompanyName;
            return this;
        }


        /**
         * Names, icon and checked state are ignored, so list lookups such as contains or remove
         * find an entry by user and company alone; the same user under two companies counts as two
         * entries.
         */
        @Override
        public boolean equals(Object o) {
            if (o instanceof ChildModel){
                ChildModel temp  = ((ChildModel) o);
                return temp.UserSign == UserSign && temp.CompanyID == CompanyID;
            }
            return false;
        }
    }

    /**
     * Output keeps the input order and size, and an empty input gives an empty list. The relation
     * table is queried once per call, not once per child, and children must not be null.
     */
    public static List<ChildModel> processChildData(List<ResultBean> children){
        List<ChildModel> childModels = new ArrayList<>();
        //查询用户关系表,添加用户头像
        List<RelatUserT> relatUserTs = DbUtils.query_RelatUserT();
        for (ResultBean child : children){
            ChildModel item = new ChildModel().convert(child);
            addUserIcon(item,relatUserTs);
            childModels.add(item);
        }
        return childModels;
    }

    /**
     * Linear scan that takes the IconUrl of the first relation row whose UserSign equals the
     * child's; when the rows are null or none match, UserIcon stays as it was.
     */
    private static void addUserIcon(ChildModel child,List<RelatUserT> relatUserTs){
        if (relatUserTs != null){
            for (RelatUserT relatUserT : relatUserTs){
                if (child.UserSign == relatUserT.UserSign){
                    child.UserIcon = relatUserT.IconUrl;
                    // Stopping at the first match means later rows for the same UserSign are never
                    // used.
                    break;
                }
            }
        }
    }

}
