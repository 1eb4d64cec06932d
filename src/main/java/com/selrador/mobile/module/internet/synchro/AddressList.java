/*
 * Maps the address-book part of a sync reply onto local table rows. Response carries a ResultBean
 * whose lists hold compact beans for roles, departments, colleagues, and role or department
 * memberships. Each bean's conver(companyID) builds the matching table object. Every row it builds
 * is stamped with two values: the signed-in user's sign, read from the UserConfig singleton at
 * conversion time, and the company ID the caller passes in. The caller must therefore know which
 * company the reply belongs to.
 */
package com.selrador.mobile.module.internet.synchro;

import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.module.internet.BaseBeanResponse;
import com.selrador.mobile.module.table.DeptT;
import com.selrador.mobile.module.table.DeptUserT;
import com.selrador.mobile.module.table.RoleT;
import com.selrador.mobile.module.table.RoleUserT;
import com.selrador.mobile.module.table.UserT;

import java.util.ArrayList;
import java.util.List;

public class AddressList {
    public static class ResultBean {
        public int RoleOpt;
        public List<RolesBean> Roles;
        public int DeptUserOpt;
        public int RoleUserOpt;
        public List<RoleUsersBean> RoleUsers;
        public List<Long> RemoveUsers;
        public List<DeptUsersBean> DeptUsers;
        public int DeptOpt;
        public List<DeptsBean> Depts;
        public List<Long> SuperUsers;
        public List<Long> Managers;
        public int ColleagueOpt;
        public List<ColleaguesBean> Colleagues;
        public int HideRole;
    }

    // Field names are the server's compact JSON keys.
    public static class RolesBean {
        public String B; // role name
        public int A; // role ID
        public String C; // pin yin

        /**
         * Copies the three wire fields into a new RoleT without any checks, so a null name or pin
         * yin is stored as null.
         */
        public RoleT conver(int companyID) {
            RoleT rt = new RoleT();
            rt.CurrentUserSign = UserConfig.getInstance().getUserSign();
            rt.CompanyID = companyID;
            rt.RoleID = A;
            rt.RoleName = B;
            rt.PinYin = C;
            return rt;
        }
    }

    public static class RoleUsersBean {
        public int A; // role ID
        public List<Long> B; // user signs

        /**
         * Expands one role into one RoleUserT per listed user. For example, A=7 with B=[101, 102]
         * gives two rows, both with RoleID 7, with UserSign 101 and 102. A null B yields an empty
         * list rather than null, so callers can add the result straight into a batch.
         */
        public List<RoleUserT> conver(int companyID) {
            List<RoleUserT> list = new ArrayList<>();
            if (B != null) {
                for (Long b : B) {
                    RoleUserT ut = new RoleUserT();
                    ut.CurrentUserSign = UserConfig.getInstance().getUserSign();
                    ut.CompanyID = companyID;
                    ut.RoleID = A;
                    ut.UserSign = b;
                    list.add(ut);
                }
            }
            return list;
        }
    }

    public static class DeptUsersBean {
        public String A; // dept code
        public List<Long> B; // user signs

        /**
         * Works the same way as the role expansion but is keyed by department code. For example,
         * A="D01" with B=[5] gives one DeptUserT for user 5, and a null B gives an empty list.
         */
        public List<DeptUserT> conver(int companyID) {
            List<DeptUserT> list = new ArrayList<>();
            if (B != null) {
                for (Long b : B) {
                    DeptUserT ut = new DeptUserT();
                    ut.CurrentUserSign = UserConfig.getInstance().getUserSign();
                    ut.CompanyID = companyID;
                    ut.DeptCode = A;
                    ut.UserSign = b;
                    list.add(ut);
                }
            }
            return list;
        }
    }

    public static class DeptsBean {
        public String A; // dept code
        public String B; // dept name
        public String D; // parent code
        public String C; // pin yin
        public int E; // hidden flag

        /**
         * Builds one DeptT. The wire letters do not map in order: C is the pin yin and D the
         * parent code, and E is copied unchanged into isHide.
         */
        public DeptT conver(int companyID) {
            DeptT dt = new DeptT();
            dt.CurrentUserSign = UserConfig.getInstance().getUserSign();
            dt.CompanyID = companyID;
            dt.DeptCode = A;
            dt.DeptName = B;
            dt.PinYin = C;
            dt.ParentCode = D;
            dt.isHide = E;
            return dt;
        }
    }

    public static class ColleaguesBean {
        public long A; // user sign
        public String B; // user name
        public String C; // pin yin
        public String D; // mobile phone
        public int E; // hide phone flag
        public int F; // outside user flag

        /**
         * Builds one UserT from a colleague entry. E and F are copied unchanged into HidePhone and
         * OutUser, so their values stay whatever the server sends.
         */
        public UserT conver(int companyID) {
            UserT at = new UserT();
            at.CurrentUserSign = UserConfig.getInstance().getUserSign();
            at.CompanyID = companyID;
            at.UserSign = A;
            at.UserName = B;
            at.PinYin = C;
            at.MobilePhone = D;
            at.HidePhone = E;
            at.OutUser = F;
            return at;
        }
    }

    public static class Response extends BaseBeanResponse {

        public int LastModifyTime;
        public ResultBean Result;
    }
}
