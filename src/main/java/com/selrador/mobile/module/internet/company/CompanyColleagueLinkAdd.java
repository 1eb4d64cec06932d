/*
 * Builds a link request for a target user from a link type and two targets. The shorter
 * constructors leave every unset field at 0.
 */
package com.selrador.mobile.module.internet.company;

import com.selrador.mobile.module.internet.BaseBeanResponse;

public class CompanyColleagueLinkAdd {
    public static class Request {
        public long TargetUser;//用户号码
        public long LinkType;//群体关联端类型
        public long LinkTarget;//群体关联目标
        public long LinkTarget2;//到选中一定规则后加种

       public Request() {

        }
        /**
         * Takes int arguments and widens them into the long fields, so values beyond int range
         * cannot pass through this constructor.
         */
        public Request(long TargetUser,int LinkType,int LinkTarget,int LinkTarget2) {
            this.TargetUser = TargetUser;
            this.LinkType = LinkType;
            this.LinkTarget = LinkTarget;
            this.LinkTarget2 = LinkTarget2;
        }

        //删除联属用户
        public Request(int TargetUser) {
            this.TargetUser = TargetUser;
        }

        /**
         * Sets only the user and the first target, leaving LinkType and LinkTarget2 at 0.
         */
        public Request(long TargetUser, int LinkTarget) {
            this.TargetUser = TargetUser;
            this.LinkTarget = LinkTarget;
        }
    }

    public static class Response extends BaseBeanResponse {
    }
}
