/*
 * Defines the paged request and response for an item search. Request carries SearchText and
 * CurrentPage plus filter fields. Each constructor fixes IsMyCompany to a different value
 * (caller-given, 1 or 3) and fills only the fields that mode uses, leaving the rest at zero or
 * null. Response returns page counters alongside a Result list of ResultBean rows, each of which
 * may hold nested JBean entries; every class here is Serializable, so whole objects can be passed
 * along.
 */
package com.selrador.mobile.module.internet.icquery;

import com.selrador.mobile.module.internet.BaseBeanResponse;

import java.io.Serializable;
import java.util.List;

public class LookICItemList {


    public static class Request implements Serializable{
        public String SearchText;
        public String Model;
        public int CurrentPage;
        public int IsMyCompany;
        public int CompanyID;
        public long DocEntry;
        public String Brand;


        /**
         * Lets the caller choose IsMyCompany; Brand, CompanyID, Model and DocEntry stay null or
         * zero.
         */
        public Request(String searchText,int currentPage,int isMyCompany){
            this.SearchText = searchText;
            this.CurrentPage = currentPage;
            this.IsMyCompany = isMyCompany;
        }

        /**
         * Brand search with IsMyCompany fixed at 1; CompanyID stays 0.
         */
        public Request(String searchText ,int currentPage, String brand) {
            this.SearchText = searchText;
            this.CurrentPage = currentPage;
            this.IsMyCompany = 1;
            this.Brand = brand;
        }

        /**
         * Brand search scoped to one company, with IsMyCompany fixed at 3.
         */
        public Request(String searchText, int currentPage, String brand, int companyID) {
            this.SearchText = searchText;
            this.CurrentPage = currentPage;
            this.IsMyCompany = 3;
            this.Brand = brand;
            this.CompanyID = companyID;
        }

        /**
         * Leaves every field at its default, for callers that set the public fields directly.
         */
        public Request(){

        }
    }

    public static class Response extends BaseBeanResponse implements Serializable{

        public int PageSize;
        public int TotalPage;
        public int TotalRow;
        public int CurrentPage;

        public List<ResultBean> Result;

    }

    public static class ResultBean implements Serializable{
        public long A;
        public long Code;
        public String B;
        public String D;
        public String C;
        public String E;
        public int K;
        public String G;
        public int L;
        public int F;
        public double N;
        public double O;
        public String R;
        public String S;
        public String U;
        public String Currency;
        public double TaxPrice;
        public String CurrencyDesc;
        public int TaxRateType;
        public String DeliveryAddr;
        public String Remark;
        public String I;
        public boolean select = false;
        public boolean isAdd = false;
        public List<JBean> J;
        public int H;

    }

    public static class JBean implements Serializable{
        public long A;
        public String B;
        public String C;
        public String username;
        public boolean isSelect;

    }

}
