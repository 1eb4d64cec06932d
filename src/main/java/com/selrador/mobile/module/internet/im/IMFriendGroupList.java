/*
 * Response whose Result list uses the GroupFriendT type from the table package directly.
 */
package com.selrador.mobile.module.internet.im;

import com.selrador.mobile.module.internet.BaseBeanResponse;
import com.selrador.mobile.module.table.GroupFriendT;

import java.util.List;

public class IMFriendGroupList {

    public static class Response extends BaseBeanResponse {

        public List<GroupFriendT> Result;

    }

}
