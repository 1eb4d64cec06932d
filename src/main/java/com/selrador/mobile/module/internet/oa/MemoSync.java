/*
 * Maps a sync reply. Result is a list of BaseOABean records, sent with LastModifyTime as a long
 * plus the ReadOver and LocalDataOptType ints.
 */
package com.selrador.mobile.module.internet.oa;

import com.selrador.mobile.module.entity.BaseOABean;
import com.selrador.mobile.module.internet.BaseBeanResponse;

import java.util.List;

public class MemoSync {


    public static class Response extends BaseBeanResponse{
        public long LastModifyTime;
        public int ReadOver;
        public int LocalDataOptType;
        public List<BaseOABean> Result;
    }
}
