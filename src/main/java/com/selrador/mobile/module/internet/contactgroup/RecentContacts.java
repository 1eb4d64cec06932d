/*
 * Models a response that carries two int header values, LocalDataOptType and LastModifyTime,
 * alongside a list of beans that each hold a contact user's int id and name.
 */
package com.selrador.mobile.module.internet.contactgroup;

import com.selrador.mobile.module.internet.BaseBeanResponse;

import java.io.Serializable;
import java.util.List;

public class RecentContacts {
    public static class Response extends BaseBeanResponse{
        public int LocalDataOptType;
        public int LastModifyTime;
        public List<Bean> Result;
    }
    public static class Bean implements Serializable {
        public int CntctUser;
        public String CntctUserName;
    }
}
