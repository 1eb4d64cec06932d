/*
 * One page of projects: Result holds the page and LastModifyTime comes back with it, alongside
 * BaseBeanResponse's fields.
 */
package com.selrador.mobile.module.internet.synchro;

import com.selrador.mobile.module.internet.BaseBeanResponse;
import com.selrador.mobile.module.table.DesignProjectT;

import java.util.List;

/**
 * 分页同步组织的移动设计器项目
 */
public class SynchroMobileProject {
    public static class Response extends BaseBeanResponse {
        public long LastModifyTime;
        public List<DesignProjectT> Result;
    }
}
