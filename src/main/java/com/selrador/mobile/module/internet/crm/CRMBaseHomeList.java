/*
 * Supplies the base types that the client, contact and project list files extend, so a field added
 * here reaches all three. The request carries search text and paging cursors. The response carries
 * page counters and list slots. The result bean holds row, pinyin, selection and sort-letter
 * state, and a comparator orders those beans by sortLetter.
 */
package com.selrador.mobile.module.internet.crm;

import com.selrador.mobile.module.internet.BaseBeanResponse;

import java.io.Serializable;
import java.util.Comparator;
import java.util.List;

public class CRMBaseHomeList {


    public static class CRMBaseRequest {
        public String CardCode;
        public String SearchText;
        public int CurrentPage;
        public int LastRowNum;
        public int DataSource;//0动态
        //-1 团队。1.我负责的。
    }

    public static class CRMBaseResponse extends BaseBeanResponse {
        public int PageSize;
        public int CurrentPage;
        public int TotalPage;
        public int TotalRow;

        public List<CRMBaseResultBean> dataList;

        /**
         * Sets the four paging counters in one call and leaves dataList and the two clone lists
         * untouched.
         */
        public void setData(int pageSize, int currentPage, int totalPage, int totalRow) {
            PageSize = pageSize;
            CurrentPage = currentPage;
            TotalPage = totalPage;
            TotalRow = totalRow;

        }
        public List<CRMBaseResultBean> cloneList;
        public List<CRMBaseResultBean> cloneProjectList;
    }

    public static class CRMBaseResultBean implements Serializable {
        public int RowNum;
        public String FirstPinyin;
        public boolean isSelect;
        public String sortLetter;
    }


    /**
     * 按字母排序比较器，根据名字排序
     */
    public static class CRMHomeBeanComparator implements Comparator<CRMBaseResultBean> {

        /**
         * Puts "@" before every other letter and "#" after every other letter, and otherwise falls
         * back to String.compareTo. Both sortLetter values must be non-null because equals is
         * called on them. Examples: ("@","A") gives -1, ("B","#") gives -1, ("#","B") gives 1 and
         * ("A","C") gives -2.
         */
        public int compare(CRMBaseResultBean o1, CRMBaseResultBean o2) {
            /**
             * String.compareTo()比较，不支持汉字比较
             */
            if (o1.sortLetter.equals(o2.sortLetter)) {
                return 0;
            } else if (o1.sortLetter.equals("@")
                    || o2.sortLetter.equals("#")) {
                return -1;
            } else if (o1.sortLetter.equals("#")) {
                return 1;
            } else if (o2.sortLetter.equals("@")) {
                return 1;
            } else {
                return o1.sortLetter.compareTo(o2.sortLetter);
            }
        }

    }
}
