/*
 * Reply shape for a two-level list: each ResultBean has a code, a name, an icon and its own
 * ItemsBean children, and each child has a code and a name.
 */
package com.selrador.mobile.module.internet.company;

import com.selrador.mobile.module.internet.BaseBeanResponse;

import java.io.Serializable;
import java.util.List;

public class CompanyIndstryList implements Serializable {

    public static class Response extends BaseBeanResponse {
        public List<ResultBean> Result;
    }

    public static class ResultBean implements Serializable{
        public int Code;
        public String IconUrl;
        public String Name;
        public List<ItemsBean> Items;
    }

    /**
     * Leaf level, with no icon and no further children.
     */
    public static class ItemsBean implements Serializable{
        public int Code;
        public String Name;
    }

}
