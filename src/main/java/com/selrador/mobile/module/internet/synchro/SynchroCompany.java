/*
 * Reply shape for a company sync: a list of CompanyT rows, a long timestamp and an integer
 * DeleteLocalData, with bean-style getters and setters over the public fields.
 */
package com.selrador.mobile.module.internet.synchro;

import com.selrador.mobile.module.internet.BaseBeanResponse;
import com.selrador.mobile.module.table.CompanyT;

import java.util.List;

public class SynchroCompany {
    public static class Response extends BaseBeanResponse {

        public long LastModifyTime;
        public int DeleteLocalData;
        public List<CompanyT> Result;

        public long getLastModifyTime() {
            return LastModifyTime;
        }

        /**
         * Takes an int and widens it into the long field, so a value set here can never exceed the
         * int range.
         */
        public void setLastModifyTime(int lastModifyTime) {
            LastModifyTime = lastModifyTime;
        }

        public int getDeleteLocalData() {
            return DeleteLocalData;
        }

        public void setDeleteLocalData(int deleteLocalData) {
            DeleteLocalData = deleteLocalData;
        }

        public List<CompanyT> getResult() {
            return Result;
        }

        public void setResult(List<CompanyT> result) {
            Result = result;
        }

    }
}
