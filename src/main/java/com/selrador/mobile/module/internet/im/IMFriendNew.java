/*
 * Response whose Result is a list of NewFriendT table rows, a public field that is also exposed
 * through a getter and setter.
 */
package com.selrador.mobile.module.internet.im;

import com.selrador.mobile.module.internet.BaseBeanResponse;
import com.selrador.mobile.module.table.NewFriendT;

import java.util.List;

public class IMFriendNew {

    public static class Response extends BaseBeanResponse {
        
        public List<NewFriendT> Result;

        public void setResult(List<NewFriendT> Result) {
            this.Result = Result;
        }

        public List<NewFriendT> getResult() {
            return Result;
        }

    }

}
