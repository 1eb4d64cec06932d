/*
 * Reply shape for a friends sync: a list of FriendT rows plus a long timestamp, wrapped in
 * bean-style accessors.
 */
package com.selrador.mobile.module.internet.synchro;

import com.selrador.mobile.module.internet.BaseBeanResponse;
import com.selrador.mobile.module.table.FriendT;

import java.util.List;

public class SynchroFriends {
    public static class Response extends BaseBeanResponse {

        public long LastModifyTime;
        public List<FriendT> Result;

        public long getLastModifyTime() {
            return LastModifyTime;
        }

        /**
         * Takes an int and widens it into the long field, so values set here stay within the int
         * range.
         */
        public void setLastModifyTime(int lastModifyTime) {
            LastModifyTime = lastModifyTime;
        }

        public List<FriendT> getResult() {
            return Result;
        }

        public void setResult(List<FriendT> result) {
            Result = result;
        }

    }
}
