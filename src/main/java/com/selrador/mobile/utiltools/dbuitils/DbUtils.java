/*
 * Wraps the app's local greenDAO tables in static helpers that query, upsert and delete rows, each
 * reaching its DAO through DbHelper.getInstance(). Almost every helper limits rows to the
 * logged-in account by matching a CurrentUserSign or UserSign column against
 * UserConfig.getInstance().getUserSign(), so one database can hold several accounts and companies
 * side by side. Writes follow one pattern: saveOne finds a row by its natural key, copies that
 * row's id into the passed object so update replaces it, and otherwise inserts. Composite helpers
 * near the end chain these calls to keep a user's comma-joined DeptName and RoleName, and the
 * Number counters on DeptT and RoleT, in step with the DEPT_USER_T and ROLE_USER_T relation
 * tables. Apart from insert_DeptUser, no method opens its own transaction, so a multi-step edit
 * runs as separate statements.
 */
package com.selrador.mobile.utiltools.dbuitils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.reflect.TypeToken;
import com.selrador.mobile.module.entity.CompanyUIBean;
import com.selrador.mobile.module.entity.WorkHomeUIBean;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.module.table.ChannelT;
import com.selrador.mobile.module.table.CommonSelectT;
import com.selrador.mobile.module.table.CompanyT;
import com.selrador.mobile.module.table.CompanyUIT;
import com.selrador.mobile.module.table.ConcernUserT;
import com.selrador.mobile.module.table.DebugInfoT;
import com.selrador.mobile.module.table.DeleteUserT;
import com.selrador.mobile.module.table.DeptT;
import com.selrador.mobile.module.table.DeptUserT;
import com.selrador.mobile.module.table.DesignColumnParamsT;
import com.selrador.mobile.module.table.DesignFormT;
import com.selrador.mobile.module.table.DesignFormatQueryT;
import com.selrador.mobile.module.table.DesignProjectT;
import com.selrador.mobile.module.table.DraftBoxT;
import com.selrador.mobile.module.table.FrequentGroupT;
import com.selrador.mobile.module.table.FriendT;
import com.selrador.mobile.module.table.GroupChatT;
import com.selrador.mobile.module.table.GroupFriendT;
import com.selrador.mobile.module.table.HtmlCodeT;
import com.selrador.mobile.module.table.ICQueryHistoryT;
import com.selrador.mobile.module.table.IconT;
import com.selrador.mobile.module.table.LocalCalendarT;
import com.selrador.mobile.module.table.LogCatT;
import com.selrador.mobile.module.table.MemoT;
import com.selrador.mobile.module.table.NewFriendT;
import com.selrador.mobile.module.table.PartnerT;
import com.selrador.mobile.module.table.PayStatusT;
import com.selrador.mobile.module.table.RelatUserT;
import com.selrador.mobile.module.table.RoleT;
import com.selrador.mobile.module.table.RoleUserT;
import com.selrador.mobile.module.table.SynRecordT;
import com.selrador.mobile.module.table.TemplateIconT;
import com.selrador.mobile.module.table.UnitGroupT;
import com.selrador.mobile.module.table.UnitInfoT;
import com.selrador.mobile.module.table.UserAuthT;
import com.selrador.mobile.module.table.UserT;
import com.selrador.mobile.module.table.WorkHomeUIT;
import com.selrador.mobile.utiltools.baseutils.DateFormatUtils;
import com.selrador.mobile.utiltools.baseutils.GsonUtils;
import com.selrador.mobile.utiltools.baseutils.LogUtils;
import com.selrador.mobile.utiltools.dbuitils.gen.ChannelTDao;
import com.selrador.mobile.utiltools.dbuitils.gen.CompanyTDao;
import com.selrador.mobile.utiltools.dbuitils.gen.CompanyUITDao;
import com.selrador.mobile.utiltools.dbuitils.gen.ConcernUserTDao;
import com.selrador.mobile.utiltools.dbuitils.gen.DebugInfoTDao;
import com.selrador.mobile.utiltools.dbuitils.gen.DeleteUserTDao;
import com.selrador.mobile.utiltools.dbuitils.gen.DeptTDao;
import com.selrador.mobile.utiltools.dbuitils.gen.DeptUserTDao;
import com.selrador.mobile.utiltools.dbuitils.gen.DesignColumnParamsTDao;
import com.selrador.mobile.utiltools.dbuitils.gen.DesignFormTDao;
import com.selrador.mobile.utiltools.dbuitils.gen.DesignFormatQueryTDao;
import com.selrador.mobile.utiltools.dbuitils.gen.DesignProjectTDao;
import com.selrador.mobile.utiltools.dbuitils.gen.DraftBoxTDao;
import com.selrador.mobile.utiltools.dbuitils.gen.FrequentGroupTDao;
import com.selrador.mobile.utiltools.dbuitils.gen.FriendTDao;
import com.selrador.mobile.utiltools.dbuitils.gen.GroupChatTDao;
import com.selrador.mobile.utiltools.dbuitils.gen.GroupFriendTDao;
import com.selrador.mobile.utiltools.dbuitils.gen.HtmlCodeTDao;
import com.selrador.mobile.utiltools.dbuitils.gen.ICQueryHistoryTDao;
import com.selrador.mobile.utiltools.dbuitils.gen.IconTDao;
import com.selrador.mobile.utiltools.dbuitils.gen.LocalCalendarTDao;
import com.selrador.mobile.utiltools.dbuitils.gen.LogCatTDao;
import com.selrador.mobile.utiltools.dbuitils.gen.MemoTDao;
import com.selrador.mobile.utiltools.dbuitils.gen.NewFriendTDao;
import com.selrador.mobile.utiltools.dbuitils.gen.PartnerTDao;
import com.selrador.mobile.utiltools.dbuitils.gen.PayStatusTDao;
import com.selrador.mobile.utiltools.dbuitils.gen.RelatUserTDao;
import com.selrador.mobile.utiltools.dbuitils.gen.RoleTDao;
import com.selrador.mobile.utiltools.dbuitils.gen.RoleUserTDao;
import com.selrador.mobile.utiltools.dbuitils.gen.SynRecordTDao;
import com.selrador.mobile.utiltools.dbuitils.gen.TemplateIconTDao;
import com.selrador.mobile.utiltools.dbuitils.gen.UnitGroupTDao;
import com.selrador.mobile.utiltools.dbuitils.gen.UnitInfoTDao;
import com.selrador.mobile.utiltools.dbuitils.gen.UserAuthTDao;
import com.selrador.mobile.utiltools.dbuitils.gen.UserTDao;
import com.selrador.mobile.utiltools.dbuitils.gen.WorkHomeUITDao;
import com.selrador.mobile.utiltools.ioutils.PreferencesUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.greendao.query.DeleteQuery;
import org.greenrobot.greendao.query.Query;

/**
 * Holds no state of its own. Every method is static and reads the current account from UserConfig
 * at call time, so results follow whichever user is logged in when the call runs; switching
 * accounts in the middle of a multi-step sequence would mix rows of two accounts.
 */
public class DbUtils {

	/** 根据用户签名 查询所属公司 */
	public static List<CompanyT> query_CompanyAll_ByUserSign(long UserSign) {
		// Matches only on UserSign, with no IsNetError filter, so it returns every company row
		// stored for that sign; an unknown sign gives an empty list.
		Query<CompanyT> query = DbHelper.getInstance().getCompanyTDao().queryBuilder()
				.where(CompanyTDao.Properties.UserSign.eq(UserSign)).build();
		return query.list();
	}

	/** 根据用户签名 查询所属公司，排除网络错误的公司 */
	public static List<CompanyT> query_CompanyAll_ByUserSign_Without_NetError(long UserSign) {
		// Adds IsNetError = 0 to the owner filter, so any company flagged with a non-zero status
		// through saveOne_Company_NetError drops out; with company A at 0 and B at 1, only A comes
		// back.
		Query<CompanyT> query = DbHelper.getInstance().getCompanyTDao().queryBuilder()
				.where(
						CompanyTDao.Properties.UserSign.eq(UserSign),
						CompanyTDao.Properties.IsNetError.eq(0)
				).build();
		return query.list();
	}

	/** 查询所有公司ID不等于companyID的所属公司 */
	public static List<CompanyT> query_CompanyAll_ByUserSign_fiter(long UserSign, int companyID) {
		// Keeps the owner filter and excludes one CompanyID with notEq; passing an ID that is not
		// stored returns all of the owner's companies.
		Query<CompanyT> query = DbHelper.getInstance().getCompanyTDao().queryBuilder()
				.where(CompanyTDao.Properties.UserSign.eq(UserSign), CompanyTDao.Properties.CompanyID.notEq(companyID))
				.build();
		return query.list();
	}

    /** 查询本地Company 通过CompanyID*/
    public static CompanyT query_Company_By_CompanyID(int CompanyID) {
        // Null remains the result when no row matches. CompanyID is paired with the current
        // account's sign rather than a parameter, so another account's copy of the same company is
        // not returned.
        CompanyT company = null;
        Query<CompanyT> query = DbHelper.getInstance().getCompanyTDao().queryBuilder()
                .where(CompanyTDao.Properties.CompanyID.eq(CompanyID), CompanyTDao.Properties.UserSign.eq(UserConfig
                        .getInstance().getUserSign()))
                .build();
        List<CompanyT> list = query.list();
        if (list != null && list.size() > 0) {
            company = list.get(0);
        }
        return company;
    }

    /** 权限 */
    public static UserAuthT query_UserAuth_By_CompanyID(int CompanyID) {
        // Scoped to the current account. saveOne(UserAuthT) upserts on the same two columns, so at
        // most one row per company is normally stored; the first row is returned, or null.
        UserAuthT userAuth = null;
        Query<UserAuthT> query = DbHelper.getInstance().getUserAuthTDao().queryBuilder()
                .where(UserAuthTDao.Properties.CompanyID.eq(CompanyID), UserAuthTDao.Properties.CurrentUserSign.eq(UserConfig
                        .getInstance().getUserSign()))
                .build();
        List<UserAuthT> list = query.list();
        if (list != null && list.size() > 0) {
            userAuth = list.get(0);
        }
        return userAuth;
    }

    /** 工作台模块 */
    public static WorkHomeUIT query_WorkHomeUIT_By_CompanyID(int CompanyID) {
        // Single-row lookup keyed on CompanyID and CurrentUserSign, the same key
        // saveOne(WorkHomeUIT) upserts on; null when absent.
        WorkHomeUIT WorkHomeUI = null;
        Query<WorkHomeUIT> query = DbHelper.getInstance().getWorkHomeUITDao().queryBuilder()
                .where(WorkHomeUITDao.Properties.CompanyID.eq(CompanyID), WorkHomeUITDao.Properties.CurrentUserSign.eq
                        (UserConfig
                                .getInstance().getUserSign()))
                .build();
        List<WorkHomeUIT> list = query.list();
        if (list != null && list.size() > 0) {
            WorkHomeUI = list.get(0);
        }
        return WorkHomeUI;
    }

    /** 当前工作台模块 */
    public static List<WorkHomeUIBean.WorkModuleBean> query_WorkHomeUITS_By_CompanyID(int CompanyID) {

        List<WorkHomeUIBean.WorkModuleBean> workModuleBeans = null;
        // Loads the stored row first; its WorkModuleBeans field holds the module list as a JSON
        // array string.
        WorkHomeUIT WorkHomeUI = query_WorkHomeUIT_By_CompanyID(CompanyID);
        // A missing row and an empty string both give null, not an empty list, so callers must
        // check for null.
        if (WorkHomeUI == null) {
            return workModuleBeans;
        }
        if (TextUtils.isEmpty(WorkHomeUI.WorkModuleBeans)){
            return workModuleBeans;
        }
        String jsonStr = WorkHomeUI.WorkModuleBeans;
        try {
            Gson gson = new Gson();
            // The anonymous TypeToken subclass captures the generic List<WorkModuleBean> type that
            // Gson needs to build typed elements; a raw List type would give generic maps instead.
            // A stored array of two objects becomes a two-element list.
            workModuleBeans = gson.fromJson(jsonStr, new TypeToken<List<WorkHomeUIBean.WorkModuleBean>>() {
            }.getType());
        } catch (JsonIOException e) {
            // Only JsonIOException prints a stack trace. Any other Throwable, including
            // JsonSyntaxException from malformed text, is swallowed without output. In both cases
            // the method returns workModuleBeans, which is still null because fromJson threw.
            e.printStackTrace();
        } catch (Throwable e) {
        }
        return workModuleBeans;
    }

    /**
     * Returns the first CompanyUIT of this company under the current account, or null.
     * query_CompanyUIBean_By_CompanyID parses this row.
     */
    public static CompanyUIT query_CompanyUI_By_CompanyID(int CompanyID) {
        CompanyUIT companyUI = null;
        Query<CompanyUIT> query = DbHelper.getInstance().getCompanyUITDao().queryBuilder()
                .where(CompanyUITDao.Properties.CompanyID.eq(CompanyID), CompanyUITDao.Properties.CurrentUserSign.eq
                        (UserConfig
                                .getInstance().getUserSign()))
                .build();
        List<CompanyUIT> list = query.list();
        if (list != null && list.size() > 0) {
            companyUI = list.get(0);
        }
        return companyUI;
    }

    public static CompanyUIBean query_CompanyUIBean_By_CompanyID(int companyID) {
        CompanyUIBean companyUIBean = null;
        // Content holds a CompanyUIBean as a JSON object string.
        CompanyUIT companyUI = query_CompanyUI_By_CompanyID(companyID);
        // A null row and empty Content both return null early.
        if (companyUI == null) {
            return companyUIBean;
        }
        if (TextUtils.isEmpty(companyUI.Content)){
            return companyUIBean;
        }

        String jsonStr = companyUI.Content;
        try {
            Gson gson = new Gson();
            // Malformed Content makes fromJson throw. The catch blocks below turn that into a null
            // result and print a stack trace only for JsonIOException.
            companyUIBean = gson.fromJson(jsonStr, CompanyUIBean.class);
        } catch (JsonIOException e) {
            e.printStackTrace();
        } catch (Throwable e) {
        }
        return companyUIBean;
    }


    /** 查询本地Company名称 通过CompanyID*/
	public static String query_Company_Name_By_CompanyID(int CompanyID) {
		// Name lookup scoped to the current account. It returns the empty string when the company
		// is absent, but a stored row whose Name is null still returns null.
		Query<CompanyT> query = DbHelper.getInstance().getCompanyTDao().queryBuilder()
				.where(CompanyTDao.Properties.CompanyID.eq(CompanyID), CompanyTDao.Properties.UserSign.eq(UserConfig
						.getInstance().getUserSign()))
				.build();
		List<CompanyT> list = query.list();
		if (list != null && list.size() > 0) {
            CompanyT company = list.get(0);
            if (company != null) {
                return company.Name;
            }
		}
		return "";
	}

    /** 公司简称 */
    public static String query_Company_ShortName_By_CompanyID(int CompanyID) {
        // Same lookup as the name variant, but returns ShortName, with the same empty-string
        // fallback.
        Query<CompanyT> query = DbHelper.getInstance().getCompanyTDao().queryBuilder()
                .where(CompanyTDao.Properties.CompanyID.eq(CompanyID), CompanyTDao.Properties.UserSign.eq(UserConfig
                        .getInstance().getUserSign()))
                .build();
        List<CompanyT> list = query.list();
        if (list != null && list.size() > 0) {
            CompanyT company = list.get(0);
            if (company != null) {
                return company.ShortName;
            }
        }
        return "";
    }

    /**
     * 根据类型 查询公司本地图片APP UI图标
     *
     * @param companyId 公司ID
     * @param iconType  查询类型，类型0的图标也一并查出
     * @return
     */
    public static List<IconT> query_Company_Icon_By_CompanyID_Type(int companyId, int iconType) {
        // IconType.in(iconType, 0) adds type-0 icons to every request: for iconType 3 the result
        // holds every type-3 and type-0 icon of the company, and passing 0 returns only type-0
        // icons.
        List<IconT> list;
        Query<IconT> query = DbHelper.getInstance().getIconTDao().queryBuilder()
                .where(IconTDao.Properties.CurrentUserSign.eq(UserConfig.getInstance().getUserSign()),
                        IconTDao.Properties.IconType.in(iconType, 0),
                        IconTDao.Properties.CompanyID.eq(companyId)).build();
        list = query.list();
        return list;
    }

    /** 查询公司APP UI图标 通过CompanyID 和 IconID */
    public static IconT query_Company_Icon_By_CompanyID_IconID_IconType(int companyId, int iconID, int iconType) {
        // Keeps the type-0 inclusion and adds IconID. saveOne(IconT) keys on account, company and
        // IconID without IconType, so one row per IconID is normally stored, and the type filter
        // only decides whether that row qualifies.
        Query<IconT> query = DbHelper.getInstance().getIconTDao().queryBuilder()
                .where(IconTDao.Properties.CurrentUserSign.eq(UserConfig
                                        .getInstance().getUserSign())
                        , IconTDao.Properties.IconID.eq(iconID)
                        , IconTDao.Properties.IconType.in(iconType, 0)
                        , IconTDao.Properties.CompanyID.eq(companyId)
                ).build();
        List<IconT> temp = query.list();
        return temp != null && temp.size() > 0 ? temp.get(0) : null;
    }

    /** 查询公司APP UI图标 通过ImageIndex */
    public static IconT query_Company_Icon_By_ImageIndex(int imageIndex) {
        // Treats imageIndex as an IconID and ignores company and type. If the same IconID is
        // stored under two companies, whichever row SQLite returns first wins.
        Query<IconT> query = DbHelper.getInstance().getIconTDao().queryBuilder()
                .where(IconTDao.Properties.CurrentUserSign.eq(UserConfig
                                .getInstance().getUserSign())
                        , IconTDao.Properties.IconID.eq(imageIndex)
                ).build();
        List<IconT> temp = query.list();
        return temp != null && temp.size() > 0 ? temp.get(0) : null;
    }

    /** 查询公司模版与ICON对应关系 通过CompanyID 和 TemplateID */
    public static TemplateIconT query_TemplateIconT_By_CompanyID_TemplateID(int companyId, int templateID) {
        // One mapping row per template per company, the key saveOne(TemplateIconT) upserts on;
        // null when absent.
        Query<TemplateIconT> query = DbHelper.getInstance().getTemplateIconTDao().queryBuilder()
                .where(TemplateIconTDao.Properties.CurrentUserSign.eq(UserConfig
                                        .getInstance().getUserSign())
                        , TemplateIconTDao.Properties.CompanyID.eq(companyId)
                        , TemplateIconTDao.Properties.TemplateID.eq(templateID)
                ).build();
        List<TemplateIconT> temp = query.list();
        return temp != null && temp.size() > 0 ? temp.get(0) : null;
    }

	/** 查询 组织 通过CompanyID； */
	public static List<DeptT> query_DeptAll_By_CompanyID(int CompanyID) {
		// Every department of the company for the current account, with no ordering clause, so the
		// order is whatever SQLite returns.
		Query<DeptT> query = DbHelper.getInstance().getDeptTDao().queryBuilder()
				.where(DeptTDao.Properties.CompanyID.eq(CompanyID),
						DeptTDao.Properties.CurrentUserSign.eq(UserConfig.getInstance().getUserSign()))
				.build();
		return query.list();
	}

    /** 查询 组织 ,顶级组织根据公司ID */
    public static List<DeptT> query_TopDept_By_CompanyID(int CompanyID) {
        // Top-level departments are those whose ParentCode equals the empty string. A row whose
        // ParentCode is NULL does not satisfy = '' in SQL and is left out.
        Query<DeptT> query = DbHelper.getInstance().getDeptTDao().queryBuilder()
                .where(DeptTDao.Properties.CompanyID.eq(CompanyID),
                        DeptTDao.Properties.CurrentUserSign.eq(UserConfig.getInstance().getUserSign()),
                        DeptTDao.Properties.ParentCode.eq(""))
                .build();
        return query.list();
    }

    /** 查询 组织 通过CompanyID； */
    public static List<DeptT> query_DeptAll_By_CompanyID_UsePage(int CompanyID, int limit, int offset) {
        // Paged form: limit caps the row count and offset skips rows, so limit 20 with offset 40
        // returns rows 41 to 60. With no order clause, page contents follow SQLite's natural row
        // order.
        Query<DeptT> query = DbHelper.getInstance().getDeptTDao().queryBuilder()
                .where(DeptTDao.Properties.CompanyID.eq(CompanyID),
                        DeptTDao.Properties.CurrentUserSign.eq(UserConfig.getInstance().getUserSign()))
                .limit(limit)
                .offset(offset)
                .build();
        return query.list();
    }

	/** 查询指定人员所属的组织 */
	public static List<DeptT> query_DeptAll_By_CompanyID_UserSign(int companyID, long UserSign) {
		// greenDAO's queryRaw appends this text to its own SELECT over the department columns,
		// which is why the string opens with where. The subquery collects the user's DEPT_CODE
		// values from DEPT_USER_T, and the outer filter returns the matching departments.
		String Sql = "where CURRENT_USER_SIGN = ? and COMPANY_ID = ? and DEPT_CODE in" + "(select DEPT_USER_T" + ".DEPT_CODE from DEPT_USER_T where CURRENT_USER_SIGN = ? and COMPANY_ID = ? and DEPT_USER_T.USER_SIGN = ? )";
		// The five ? markers bind in order: current sign and company for the outer query, then
		// current sign, company and the target UserSign for the subquery. Reordering these
		// arguments silently changes the result.
		return DbHelper.getInstance().getDeptTDao().queryRaw(Sql, String.valueOf(UserConfig.getInstance().getUserSign()), String.valueOf(companyID), String.valueOf(UserConfig.getInstance().getUserSign()), String.valueOf(companyID), String.valueOf(UserSign));
	}

	/** 查询拥有指定 组织--子组织 通过CompanyID；以及组织编码 */
	public static List<DeptT> query_DeptAll_By_CompanyId_ParentCode(int CompanyID, String ParentCode) {
		// The filter compares DeptCode, not ParentCode, with the argument, so it returns the
		// department whose own code is the given value rather than its children.
		// query_Dept_ChildAll_By_DeptCode returns children.
		Query<DeptT> query = DbHelper.getInstance().getDeptTDao().queryBuilder()
				.where(DeptTDao.Properties.CompanyID.eq(CompanyID),
						DeptTDao.Properties.CurrentUserSign.eq(UserConfig.getInstance().getUserSign()),
						DeptTDao.Properties.DeptCode.eq(ParentCode))
				.build();
		return query.list();
	}

	/** 查询指定 组织---上级 通过CompanyID；以及组织编码的，下级组织 */
	public static List<DeptT> query_Dept_ChildAll_By_DeptCode(int CompanyID, String DeptCode) {
		// Children are found by ParentCode = DeptCode, one level deep only; deeper descendants
		// need repeated calls.
		Query<DeptT> query = DbHelper.getInstance().getDeptTDao().queryBuilder()
				.where(DeptTDao.Properties.CompanyID.eq(CompanyID),
						DeptTDao.Properties.CurrentUserSign.eq(UserConfig.getInstance().getUserSign()),
						DeptTDao.Properties.ParentCode.eq(DeptCode))
				.build();
		return query.list();
	}

	/** 查询组织 通过组织编码；以及CompanyID */
	public static DeptT query_Dept_By_DeptCode(int CompanyID, String DeptCode) {
		// Returns the first department with this code under the current account, or null. It
		// behaves the same as query_Dept_By_CompanyID_DeptCode.
		Query<DeptT> query = DbHelper.getInstance().getDeptTDao().queryBuilder()
				.where(DeptTDao.Properties.CompanyID.eq(CompanyID),
						DeptTDao.Properties.CurrentUserSign.eq(UserConfig.getInstance().getUserSign()),
						DeptTDao.Properties.DeptCode.eq(DeptCode))
				.build();
		List<DeptT> deptList = query.list();
		return deptList != null && deptList.size() > 0 ? deptList.get(0) : null;
	}

	/** 查询组织 通过CompanyID；以及组织编码 */
	public static DeptT query_Dept_By_CompanyID_DeptCode(int companyID, String DeptCode) {
		// The relation helpers below use this lookup to read and adjust a department's Number. The
		// result is null when the code is unknown.
		DeptT dept = null;
		Query<DeptT> query = DbHelper.getInstance().getDeptTDao().queryBuilder()
				.where(DeptTDao.Properties.CompanyID.eq(companyID),
						DeptTDao.Properties.CurrentUserSign.eq(UserConfig.getInstance().getUserSign()),
						DeptTDao.Properties.DeptCode.eq(DeptCode))
				.build();
		List<DeptT> temp = query.list();
		if (temp != null && temp.size() > 0) {
			dept = temp.get(0);
		}
		return dept;
	}

	/** 查询组织名称 通过组织编码；以及CompanyID */
	public static String query_DeptName_By_CompanyID_DeptCode(int companyID, String DeptCode) {
		DeptT dept = null;
        // Starts as the empty string, so a missing department gives "" instead of null. A matched
        // row whose DeptName is null still returns null.
        String DeptName = "";
		Query<DeptT> query = DbHelper.getInstance().getDeptTDao().queryBuilder()
				.where(DeptTDao.Properties.CompanyID.eq(companyID),
						DeptTDao.Properties.CurrentUserSign.eq(UserConfig.getInstance().getUserSign()),
						DeptTDao.Properties.DeptCode.eq(DeptCode))
				.build();
		List<DeptT> temp = query.list();
        if (temp != null && temp.size() > 0) {
            dept = temp.get(0);
            DeptName = dept.DeptName;
        }
		return DeptName;
	}

    /** 查询指定组织的人员关系 通过CompanyID；以及人员签名 */
	public static List<DeptUserT> query_Dept_UserAll_By_CompanyID_UserSign(int companyID, long userSign) {
		// Every department relation of one user in a company.
		// query_DeptUserAll_By_CompanyID_UserSign narrows the same filter by DeptCode.
		Query<DeptUserT> query = DbHelper.getInstance().getDeptUserTDao().queryBuilder()
				.where(DeptUserTDao.Properties.CompanyID.eq(companyID),
						DeptUserTDao.Properties.CurrentUserSign.eq(UserConfig.getInstance().getUserSign()),
						DeptUserTDao.Properties.UserSign.eq(userSign))
				.build();
		return query.list();
	}

    /** 查询指定组织的人员关系 通过CompanyID；以及人员签名 */
    public static List<DeptUserT> query_DeptUserAll_By_CompanyID_UserSign(int companyID, long UserSign, String DeptCode) {
        // Empty list when the user is not in that department; otherwise the matching relation
        // rows, normally one.
        Query<DeptUserT> query = DbHelper.getInstance().getDeptUserTDao().queryBuilder()
                .where(DeptUserTDao.Properties.CompanyID.eq(companyID),
                        DeptUserTDao.Properties.CurrentUserSign.eq(UserConfig.getInstance().getUserSign()),
                        DeptUserTDao.Properties.DeptCode.eq(DeptCode),
                        DeptUserTDao.Properties.UserSign.eq(UserSign))
                .build();
        return query.list();
    }

    /** 查询指定组织的人员关系 通过CompanyID；以及部门 */
    public static List<DeptUserT> query_DeptUserAll_By_CompanyID_DeptCode(int companyID, String DeptCode) {
        // Relation rows of one department, one per member sign. Unlike query_UserAll_By_DeptCode,
        // it does not check OUT_USER.
        Query<DeptUserT> query = DbHelper.getInstance().getDeptUserTDao().queryBuilder()
                .where(DeptUserTDao.Properties.CompanyID.eq(companyID),
                        DeptUserTDao.Properties.CurrentUserSign.eq(UserConfig.getInstance().getUserSign()),
                        DeptUserTDao.Properties.DeptCode.eq(DeptCode))
                .build();
        return query.list();
    }

    /** 查询指定组织的人员关系 通过CompanyID */
    public static List<DeptUserT> query_DeptUserAll_By_CompanyID(int companyID) {
        // Every department relation of the company for the current account.
        Query<DeptUserT> query = DbHelper.getInstance().getDeptUserTDao().queryBuilder()
                .where(DeptUserTDao.Properties.CompanyID.eq(companyID),
                        DeptUserTDao.Properties.CurrentUserSign.eq(UserConfig.getInstance().getUserSign()))
                .build();
        return query.list();
    }

    /** 查询指定人员属于那个权限 */
	public static List<RoleUserT> query_Role_UserAll_By_CompanyID_UserSign(int companyID, long userSign) {
		// Role relations of one user in one company, scoped to the current account.
		Query<RoleUserT> query = DbHelper.getInstance().getRoleUserTDao().queryBuilder()
				.where(RoleUserTDao.Properties.CompanyID.eq(companyID),
						RoleUserTDao.Properties.CurrentUserSign.eq(UserConfig.getInstance().getUserSign()),
						RoleUserTDao.Properties.UserSign.eq(userSign))
				.build();
		return query.list();
	}

    /** 查询公司的权限人员关系 通过CompanyID */
    public static List<RoleUserT> query_RoleUserAll_By_CompanyID(int companyID) {
        // Every role relation of the company for the current account.
        Query<RoleUserT> query = DbHelper.getInstance().getRoleUserTDao().queryBuilder()
                .where(RoleUserTDao.Properties.CompanyID.eq(companyID),
                        RoleUserTDao.Properties.CurrentUserSign.eq(UserConfig.getInstance().getUserSign()))
                .build();
        return query.list();
    }

    /** 查询所有权限 通过CompanyID */
	public static List<RoleT> query_RoleAll_By_CompanyID(int CompanyID) {
		// Every role of the company for the current account. query_Role_UserAll_By_CompanyID
		// iterates over this list.
		Query<RoleT> query = DbHelper.getInstance().getRoleTDao().queryBuilder()
				.where(RoleTDao.Properties.CompanyID.eq(CompanyID),
						RoleTDao.Properties.CurrentUserSign.eq(UserConfig.getInstance().getUserSign()))
				.build();
		return query.list();
	}

	/** 查询 权限 通过权限ID；以及CompanyID */
	public static RoleT query_Role_By_CompanyID_RoleID(int companyID, int RoleID) {
		// Returns the first role with this RoleID, or null. The role helpers below read and change
		// the role's Number through this lookup.
		RoleT role = null;
		Query<RoleT> query = DbHelper.getInstance().getRoleTDao().queryBuilder()
				.where(RoleTDao.Properties.CompanyID.eq(companyID),
						RoleTDao.Properties.CurrentUserSign.eq(UserConfig.getInstance().getUserSign()),
						RoleTDao.Properties.RoleID.eq(RoleID)).build();
		List<RoleT> temp = query.list();
        if (temp != null && temp.size() > 0) {
            role = temp.get(0);
        }
		return role;
	}

    /** 查询 权限名称 通过权限ID；以及CompanyID */
    public static String query_RoleName_By_CompanyID_RoleID(int companyID, int RoleID) {
        // Returns "" for an unknown role; a stored role whose RoleName is null returns null.
        String roleName = "";
        RoleT role = null;
        Query<RoleT> query = DbHelper.getInstance().getRoleTDao().queryBuilder()
                .where(RoleTDao.Properties.CompanyID.eq(companyID),
                        RoleTDao.Properties.CurrentUserSign.eq(UserConfig.getInstance().getUserSign()),
                        RoleTDao.Properties.RoleID.eq(RoleID)).build();
        List<RoleT> temp = query.list();
        if (temp != null && temp.size() > 0) {
            role = temp.get(0);
            roleName = role.RoleName;
        }
        return roleName;
    }

    /** 查询所有权限 通过CompanyID */
    public static List<RoleT> query_RoleAll_By_CompanyID_UsePage(int CompanyID, int limit, int offset) {
        // Paged like query_DeptAll_By_CompanyID_UsePage: limit, then offset, with no order clause.
        Query<RoleT> query = DbHelper.getInstance().getRoleTDao().queryBuilder()
                .where(RoleTDao.Properties.CompanyID.eq(CompanyID),
                        RoleTDao.Properties.CurrentUserSign.eq(UserConfig.getInstance().getUserSign()))
                .limit(limit)
                .offset(offset)
                .build();
        return query.list();
    }


	/** 查询指定人员所属的角色和权限 通过CompanyID；以及UserSign */
	public static List<RoleT> query_RoleAll_By_CompanyID_UserSign(int companyID, long UserSign) {
		// Raw query over the role table. The subquery picks the ROLE_IDs linked to UserSign in
		// ROLE_USER_T, and the outer part returns those roles for the same company and account.
		String Sql = "where  CURRENT_USER_SIGN = ? and COMPANY_ID = ? and ROLE_ID in" + "(select ROLE_USER_T" + ".ROLE_ID from ROLE_USER_T where CURRENT_USER_SIGN = ? and COMPANY_ID = ? and  ROLE_USER_T.USER_SIGN = ? ) ";
		// Arguments bind in the same order as the department variant: current sign, company,
		// current sign, company, target sign.
		return DbHelper.getInstance().getRoleTDao().queryRaw(Sql,
                String.valueOf(UserConfig.getInstance().getUserSign()),
                String.valueOf(companyID),
                String.valueOf(UserConfig.getInstance().getUserSign()),
                String.valueOf(companyID), String.valueOf(UserSign));
	}

	/** 查询所有角色权限，以及下面的人员 通过CompanyID */
	public static Map<RoleT, List<UserT>> query_Role_UserAll_By_CompanyID(int CompanyID) {
		// Each role from query_RoleAll_By_CompanyID becomes a key whose value is that role's
		// members from query_UserAll_By_CompanyID_RoleID, at one raw query per role. With no roles
		// the map is empty, never null, and a HashMap keeps keys in no set order.
		Map<RoleT, List<UserT>> map = new HashMap<>();
		List<RoleT> roles = query_RoleAll_By_CompanyID(CompanyID);
		if (roles != null && roles.size() > 0) {
			for (RoleT role : roles) {
				map.put(role, query_UserAll_By_CompanyID_RoleID(CompanyID, role.RoleID));
			}
		}
		return map;
	}

	/** 查询指定部门下属所有员工信息 */
	public static List<UserT> query_UserAll_By_DeptCode(int CompanyID, String DeptCode) {
		// Returns users of the company linked to DeptCode through DEPT_USER_T and skips rows whose
		// OUT_USER is not 0. DeptCode binds as the fifth argument, as text.
		String Sql = "where CURRENT_USER_SIGN = ? and COMPANY_ID = ? and OUT_USER = 0 and USER_SIGN in" + "(select DEPT_USER_T" + ".USER_SIGN from DEPT_USER_T where CURRENT_USER_SIGN = ? and COMPANY_ID = ? and DEPT_USER_T.DEPT_CODE = ? ) ";
		return DbHelper.getInstance().getUserTDao().queryRaw(Sql, String.valueOf(UserConfig.getInstance().getUserSign()), String.valueOf(CompanyID), String.valueOf(UserConfig.getInstance().getUserSign()), String.valueOf(CompanyID), DeptCode);
	}

	/** 查询指定组织编码的，设置limit */
	public static List<UserT> query_UserAll_By_CompanyId_DeptCode_UsePage(int CompanyID, String DeptCode, int limit, int offset) {
		// SQLite reads LIMIT a, b as offset a and count b, so offset is bound before limit: offset
		// 40 and limit 20 return matches 41 to 60.
		String Sql = "where CURRENT_USER_SIGN = ? and COMPANY_ID = ? and OUT_USER = 0 and USER_SIGN in" + "(select DEPT_USER_T" + ".USER_SIGN from DEPT_USER_T where CURRENT_USER_SIGN = ? and  COMPANY_ID = ? and DEPT_USER_T.DEPT_CODE = ? ) limit ? ,?";
		return DbHelper.getInstance().getUserTDao().queryRaw(Sql, String.valueOf(UserConfig.getInstance().getUserSign()), String.valueOf(CompanyID), String.valueOf(UserConfig.getInstance().getUserSign()), String.valueOf(CompanyID), DeptCode, String.valueOf(offset), String.valueOf(limit));
	}

	/** 查询 下属员工 通过CompanyID */
	public static List<UserT> query_UserAll_By_CompanyID_UsePage(int CompanyID, int limit, int offset) {
		// Unlike the raw department and role queries, this builder query has no OUT_USER filter,
		// so pages include every user row of the company.
		Query<UserT> query = DbHelper.getInstance().getUserTDao().queryBuilder()
				.where(UserTDao.Properties.CompanyID.eq(CompanyID),
						UserTDao.Properties.CurrentUserSign.eq(UserConfig.getInstance().getUserSign()))
				.limit(limit)
				.offset(offset)
				.build();
		return query.list();
	}

	/** 查询 人员 user_sign */
	public static List<UserT> query_User_By_UserSign(long userSign) {
		// With no CompanyID filter, a person who belongs to several companies comes back once per
		// company row.
		Query<UserT> query = DbHelper.getInstance().getUserTDao().queryBuilder()
				.where(UserTDao.Properties.UserSign.eq(userSign),
						UserTDao.Properties.CurrentUserSign.eq(UserConfig.getInstance().getUserSign()))
				.build();
		return query.list();
	}

    /** 查询 人员 user_sign */
    public static List<UserT> query_User_By_UserSignList(List<Long> userSignList) {
        // Null or empty input returns null, not an empty list; any other input returns a list that
        // may be empty.
        List<UserT> userList = null;
        if (userSignList != null && !userSignList.isEmpty()) {
            userList = new ArrayList<>();
            for (Long userSign : userSignList) {
                // One query per sign, and every row found is added. For signs 7 and 9, where 7 is
                // stored under two companies, the result holds three rows.
                List<UserT> userTs = query_User_By_UserSign(userSign);
                if (userTs != null && !userTs.isEmpty()) {
                    userList.addAll(userTs);
                }
            }
        }

        return userList;
    }

    /** 查询具有指定权限的下属员工，设置limit */
	public static List<UserT> query_UserAll_By_CompanyId_RoleID_UsePage(int companyId, int RoleID, int limit, int offset) {
		// Role-based page of active users. The arguments end with RoleID, then offset, then limit,
		// matching SQLite's LIMIT offset, count order.
		String Sql = "where CURRENT_USER_SIGN = ? and COMPANY_ID = ? and OUT_USER = 0 and USER_SIGN in" + "(select ROLE_USER_T" + ".USER_SIGN from ROLE_USER_T where  CURRENT_USER_SIGN = ? and COMPANY_ID = ? and ROLE_USER_T.ROLE_ID = ? ) limit ? ,?";
		return DbHelper.getInstance().getUserTDao().queryRaw(Sql, String.valueOf(UserConfig.getInstance().getUserSign()), String.valueOf(companyId), String.valueOf(UserConfig.getInstance().getUserSign()), String.valueOf(companyId), String.valueOf(RoleID), String.valueOf(offset), String.valueOf(limit));
	}

	/** 查询具有指定权限的下属员工 通过CompanyID；以及员工权限编号 */
	public static List<UserT> query_UserAll_By_CompanyID_RoleID(int CompanyID, int RoleID) {
		// Non-paged form of the role member query; it also skips rows whose OUT_USER is not 0.
		String Sql = "where CURRENT_USER_SIGN = ? and COMPANY_ID = ? and OUT_USER = 0 and USER_SIGN in" + "(select ROLE_USER_T" + ".USER_SIGN from ROLE_USER_T where CURRENT_USER_SIGN = ? and  COMPANY_ID = ? and ROLE_USER_T.ROLE_ID = ? ) ";
		return DbHelper.getInstance().getUserTDao().queryRaw(Sql, String.valueOf(UserConfig.getInstance().getUserSign()), String.valueOf(CompanyID), String.valueOf(UserConfig.getInstance().getUserSign()), String.valueOf(CompanyID), String.valueOf(RoleID));
	}

	/** 查询所有员工 通过CompanyID */
	public static List<UserT> query_UserAll_By_CompanyID(int CompanyID) {
		// Only rows with OutUser = 0 count as members here. queryCompanyByUser uses this list to
		// test membership.
		Query<UserT> query = DbHelper.getInstance().getUserTDao().queryBuilder()
				.where(UserTDao.Properties.CompanyID.eq(CompanyID), UserTDao.Properties.OutUser.eq(0),
						UserTDao.Properties.CurrentUserSign.eq(UserConfig.getInstance().getUserSign())).build();
		return query.list();
	}

	/** 查询登陆用户的所有联系人 */
	public static List<UserT> query_UserAll() {
		// Every user row of the current account across all companies, whatever OUT_USER holds, so
		// a person in two companies appears twice.
		Query<UserT> query = DbHelper.getInstance().getUserTDao().queryBuilder()
				.where(UserTDao.Properties.CurrentUserSign.eq(UserConfig.getInstance().getUserSign()))
				.build();
		return query.list();
	}

    /** 通过Dept_User 排除员工信息 客户编码不在dept_User 中的客户 */
	public static List<UserT> query_UserAll_NotDept_By_Ddept_User(int CompanyID) {
		// NOT IN subquery: returns active users of the company that have no DEPT_USER_T row there.
		// With users 1, 2 and 3, where only 2 has a department, it returns 1 and 3.
		String Sql = "where CURRENT_USER_SIGN  = ? and COMPANY_ID = ? and OUT_USER = 0 and USER_SIGN not in" + "(select DEPT_USER_T" + ".USER_SIGN from DEPT_USER_T where CURRENT_USER_SIGN  = ? and COMPANY_ID = ? )";
		return DbHelper.getInstance().getUserTDao().queryRaw(Sql, String.valueOf(UserConfig.getInstance().getUserSign()), String.valueOf(CompanyID), String.valueOf(UserConfig.getInstance().getUserSign()), String.valueOf(CompanyID));
	}

    /** 通过Role_User 排除员工信息 客户编码不在Role_User 中的客户 */
	public static List<UserT> query_UserAll_NotRole_By_Role_User(int CompanyID) {
		// Same NOT IN pattern against ROLE_USER_T: returns active users with no role in the
		// company.
		String Sql = "where CURRENT_USER_SIGN  = ? and COMPANY_ID = ? and OUT_USER = 0 and USER_SIGN not in" + "(select ROLE_USER_T" + ".USER_SIGN from ROLE_USER_T where CURRENT_USER_SIGN  = ? and COMPANY_ID = ? )";
		return DbHelper.getInstance().getUserTDao().queryRaw(Sql, String.valueOf(UserConfig.getInstance().getUserSign()), String.valueOf(CompanyID), String.valueOf(UserConfig.getInstance().getUserSign()), String.valueOf(CompanyID));
	}

	/** 查询单个人员的信息 */
	public static UserT query_User_By_CompanyID_UserSign(int companyID, long UserSign) {
		// One user of one company for the current account, or null. The composite helpers below
		// use the result without a null check, so they need the user row to exist.
		Query<UserT> query = DbHelper.getInstance().getUserTDao().queryBuilder().where(UserTDao.Properties.UserSign.eq
				(UserSign), UserTDao.Properties.CurrentUserSign.eq(UserConfig.getInstance().getUserSign()), UserTDao
				.Properties.CompanyID.eq(companyID)).build();
		List<UserT> users = query.list();
		return users != null && users.size() > 0 ? users.get(0) : null;
	}

    /** 查询人员的名称*/
    public static String query_UserName_By_CompanyID_UserSign(int companyID, long UserSign) {
        // Returns "" when no row matches; the null check on the first element guards the field
        // read.
        Query<UserT> query = DbHelper.getInstance().getUserTDao().queryBuilder()
                .where(UserTDao.Properties.UserSign.eq
                                (UserSign)
                        , UserTDao.Properties.CurrentUserSign.eq(UserConfig.getInstance().getUserSign())
                        , UserTDao.Properties.CompanyID.eq(companyID))
                .build();
        List<UserT> users = query.list();
        return users != null && users.size() > 0 && users.get(0) != null ? users.get(0).UserName : "";
    }


    /** 查询单个人员的信息 */
	public static UserT query_User_By_CompanyID_UserSign(int companyID, long UserSign, long CurrentUserSign) {
		// Same as the two-argument overload, but the account sign is passed in, so it can read
		// rows stored for an account other than the logged-in one.
		Query<UserT> query = DbHelper.getInstance().getUserTDao().queryBuilder().where(UserTDao.Properties.UserSign.eq
				(UserSign),
                UserTDao.Properties.CurrentUserSign.eq(CurrentUserSign),
                UserTDao.Properties
				.CompanyID.eq(companyID)).build();
		List<UserT> users = query.list();
		return users != null && users.size() > 0 ? users.get(0) : null;
	}

    /** 查询单个人员的信息 */
    public static UserT query_User_By_CompanyID_Mobile(int companyID, String mobilePhone) {
        // Exact string match on MobilePhone, so differences such as spaces or a country prefix
        // prevent a match.
        Query<UserT> query = DbHelper.getInstance().getUserTDao().queryBuilder()
                .where(UserTDao.Properties.MobilePhone.eq
                                (mobilePhone)
                        , UserTDao.Properties.CurrentUserSign.eq(UserConfig.getInstance().getUserSign())
                        , UserTDao.Properties
                                .CompanyID.eq(companyID))
                .build();
        List<UserT> users = query.list();
        return users != null && users.size() > 0 ? users.get(0) : null;
    }

    /** 查询单个人员的头像 */
    public static String query_UserUrl_By_UserSign(int companyID, long UserSign) {
        // Matches on UserSign alone, with no account or company filter, so the icon URL comes from
        // whichever row SQLite returns first; null when none match.
        Query<UserT> query = DbHelper.getInstance().getUserTDao().queryBuilder().where(UserTDao.Properties.UserSign.eq(UserSign)).build();
        List<UserT> users = query.list();
        return users != null && users.size() > 0 ? users.get(0).IconUrl : null;
    }

    /** 查询单个人员的头像 */
    public static String query_UserUrl_By_UserSign(long UserSign) {
        // Same lookup as the two-argument overload. It returns null on no match, whereas
        // query_User_IconUrl_By_CompanyID_UserSign returns the empty string.
        Query<UserT> query = DbHelper.getInstance().getUserTDao().queryBuilder().where(UserTDao.Properties.UserSign.eq(UserSign)).build();
        List<UserT> users = query.list();
        return users != null && users.size() > 0 ? users.get(0).IconUrl : null;
    }

    /** 查询多个人员的信息 */
    public static List<UserT> query_User_By_CompanyID_UserSignList(int companyID, List<Long> userSignList) {
        // Null or empty input returns null. Each element is unboxed to long by the loop, so a null
        // element throws NullPointerException.
        List<UserT> userList = null;
        if (userSignList != null && !userSignList.isEmpty()) {
            userList = new ArrayList<>();
            for (long userSign : userSignList) {
                // At most one row per sign is added, and signs with no row in the company are
                // skipped, so the result can be shorter than the input list.
                UserT userT = query_User_By_CompanyID_UserSign(companyID, userSign);
                if (userT != null) {
                    userList.add(userT);
                }
            }
        }

        return userList;
    }

    /**
     * 查询人员UserIconUrl
     * @param CompanyID 公司ID
     * @param UserSign 用户签名
     * @return
     */
    public static String query_User_IconUrl_By_CompanyID_UserSign(int CompanyID, long UserSign) {
        // Filters by company and sign but not by account, so a row stored for another account on
        // the device can supply the URL; returns "" when none match.
        Query<UserT> query = DbHelper.getInstance().getUserTDao().queryBuilder().where(UserTDao.Properties.CompanyID
                .eq(CompanyID), UserTDao.Properties.UserSign.eq(UserSign)).build();
        List<UserT> users = query.list();
        return users != null && users.size() > 0 ? users.get(0).IconUrl : "";
    }

    /** 根据用户签名查询好友 */
	public static FriendT query_Friend_By_UserSign(long CurrentUserSign, long UserSign) {
		// The caller passes the account sign. Returns the first matching friend row, or null.
		Query<FriendT> query = DbHelper.getInstance().getFriendsTDao().queryBuilder()
				.where(FriendTDao.Properties.UserSign.eq(UserSign), FriendTDao.Properties.CurrentUserSign.eq
						(CurrentUserSign)).build();
		List<FriendT> friendTs = query.list();
		FriendT friend = null;
		if (friendTs != null && friendTs.size() > 0) {
			friend = friendTs.get(0);
		}
		return friend;
	}

	/** 判断是否是好友 */
	public static boolean judgeFriend_By_UserSign(long UserSign) {
		// Existence test only: true when at least one friend row for this sign exists under the
		// current account.
		Query<FriendT> query = DbHelper.getInstance().getFriendsTDao().queryBuilder()
				.where(FriendTDao.Properties.UserSign.eq(UserSign),
						FriendTDao.Properties.CurrentUserSign.eq(UserConfig.getInstance().getUserSign()))
				.build();
		List<FriendT> friendTs = query.list();
		return friendTs != null && friendTs.size() > 0;
	}

	/** 查询好友 */
	public static FriendT query_Friend_By_Mobile(long CurrentUserSign, String Mobile) {
		// Exact match on MobilePhone among the given account's friends; first row, or null.
		Query<FriendT> query = DbHelper.getInstance().getFriendsTDao().queryBuilder()
				.where(FriendTDao.Properties.MobilePhone.eq(Mobile), FriendTDao.Properties.CurrentUserSign.eq
						(CurrentUserSign)).build();
		List<FriendT> friendTs = query.list();
		FriendT friend = null;
		if (friendTs != null && friendTs.size() > 0) {
			friend = friendTs.get(0);
		}
		return friend;
	}

	/** 查询好友 */
	public static List<FriendT> query_Friend_By_CurrentUserSign(long CurrentUserSign) {
		// All friend rows of the given account.
		Query<FriendT> query = DbHelper.getInstance().getFriendsTDao().queryBuilder()
				.where(FriendTDao.Properties.CurrentUserSign.eq(CurrentUserSign))
				.build();
		return query.list();
	}

    /** 查询新的朋友 */
    public static List<NewFriendT> query_NewFriend_By_CurrentUserSign(long CurrentUserSign) {
        // All new-friend rows of the given account.
        Query<NewFriendT> query = DbHelper.getInstance().getNewFriendTDao().queryBuilder()
                .where(NewFriendTDao.Properties.CurrentUserSign.eq(CurrentUserSign))
                .build();
        return query.list();
    }

    /** 查询聊天会话帐号 */
	public static GroupChatT query_GroupChat_By_DocEntry(String docEntry) {
		// Matches DocEntry alone. saveOne(GroupChatT) keys on DocEntry plus UserSign, so two
		// accounts can hold the same DocEntry, and either row may be returned.
		Query<GroupChatT> query = DbHelper.getInstance().getGroupChatTDao().queryBuilder()
				.where(GroupChatTDao.Properties.DocEntry.eq(docEntry))
				.build();
		List<GroupChatT> list = query.list();
		GroupChatT groupChat = null;
		if (list != null && list.size() > 0) {
			groupChat = list.get(0);
		}
		return groupChat;
	}

    /** 查询聊天会话总列表 */
	public static List<GroupChatT> query_GroupChat_By_UserSign(long UserSign) {
		// GroupChatT records its owning account in UserSign; pass the account whose sessions are
		// wanted.
		Query<GroupChatT> query = DbHelper.getInstance().getGroupChatTDao().queryBuilder()
				.where(GroupChatTDao.Properties.UserSign.eq(UserSign))
				.build();
		return query.list();
	}

	/** 获取常有联系人信息List */
	public static List<FrequentGroupT> query_FrequentGroupAll_By_CompanyID(int companyID) {
		// Frequent-contact groups of the company for the current account.
		Query<FrequentGroupT> query = DbHelper.getInstance().getFrequentGroupTDao().queryBuilder()
				.where(FrequentGroupTDao.Properties.CompanyID.eq(companyID),
						FrequentGroupTDao.Properties.CurrentUserSign.eq(UserConfig.getInstance().getUserSign()))
				.build();
		return query.list();
	}

	/** 获取常有联系人信息 */
	public static FrequentGroupT query_FrequentGroup_By_Code(long code, int CompanyID) {
		// Code is a long group identifier. Returns the first match or null, using the key
		// saveOne(FrequentGroupT) upserts on.
		Query<FrequentGroupT> query = DbHelper.getInstance().getFrequentGroupTDao().queryBuilder()
				.where(FrequentGroupTDao.Properties.Code.eq(code),
						FrequentGroupTDao.Properties.CurrentUserSign.eq(UserConfig.getInstance().getUserSign()),
						FrequentGroupTDao.Properties.CompanyID.eq(CompanyID))
				.build();
		List<FrequentGroupT> temp = query.list();
		return temp != null && temp.size() > 0 ? temp.get(0) : null;
	}

	/** 查询好友 建议圈 */
	public static List<GroupFriendT> query_GroupFriend_By_UserSign(long UserSign) {
		// GroupFriendT records the owning account in UserSign; every group of that account is
		// returned, including the one with GroupCode 0.
		Query<GroupFriendT> query = DbHelper.getInstance().getGroupFriendTDao().queryBuilder()
				.where(GroupFriendTDao.Properties.UserSign.eq(UserSign))
				.build();
		return query.list();
	}

	/** 添加联系人时，查询好友的意向圈，排除默认分组 */
	public static List<GroupFriendT> query_GroupFriend_NO_Default(long UserSign) {
		// GroupCode.notEq(0) drops the row with code 0, so an account that has only that group
		// gets an empty list.
		Query<GroupFriendT> query = DbHelper.getInstance().getGroupFriendTDao().queryBuilder()
				.where(GroupFriendTDao.Properties.UserSign.eq(UserSign),
						GroupFriendTDao.Properties.GroupCode.notEq(0))
				.build();
		return query.list();
	}

	/** 添加联系人时，查询好友的意向圈 */
	public static String query_GroupFriend_ByCode(int GroupCode) {
		// Group name for the current account, or "" when the code is unknown.
		Query<GroupFriendT> query = DbHelper.getInstance().getGroupFriendTDao().queryBuilder()
				.where(GroupFriendTDao.Properties.UserSign.eq(UserConfig.getInstance().getUserSign()),
						GroupFriendTDao.Properties.GroupCode.eq(GroupCode))
				.build();
		List<GroupFriendT> temp = query.list();
		return temp != null && temp.size() > 0 ? temp.get(0).GroupName : "";
	}

	/** 判断 通讯录选择是否使用快捷方式 */
	public static CommonSelectT query_CommonSelect() {
		List<CommonSelectT> list;
		// Starts with a default-constructed object, so callers never get null. When the table has
		// rows, the first row from loadAll replaces it, and loadAll is not limited to any account.
		CommonSelectT commonSelect = new CommonSelectT();
		list = DbHelper.getInstance().getCommonSelectTDao().loadAll();
		if (list != null && list.size() > 0) {
			commonSelect = list.get(0);
		}
		return commonSelect;
	}

	/** 根据模板编号查询，当前用户的设计项目表 */
	public static DesignProjectT query_DesignProject_By_CompanyID_ObjCode_ObjType(int CompanyId, String formId, int
			objType) {
		// A zero company or an empty formId returns null without querying; TextUtils.isEmpty also
		// treats null as empty.
		if (CompanyId == 0 || TextUtils.isEmpty(formId)) {
			return null;
		}
		// ObjType is part of this lookup, although saveOne(DesignProjectT) keys only on ObjCode,
		// account and company.
		Query<DesignProjectT> query = DbHelper.getInstance().getDesignProjectTDao().queryBuilder()
				.where(DesignProjectTDao.Properties.CurrentUserSign.eq(UserConfig.getInstance().getUserSign()),
						DesignProjectTDao.Properties.CompanyID.eq(CompanyId),
						DesignProjectTDao.Properties.ObjCode.eq(formId),
						DesignProjectTDao.Properties.ObjType.eq(objType))
				.build();
		List<DesignProjectT> list = query.list();
		if (list != null && list.size() > 0) return list.get(0);
		return null;
	}

	/** 根据模板编号查询，当前用户的设计模板表 */
	public static DesignFormT query_DesignForm_By_CompanyID_GuidCode(int CompanyId, String navigation) {
		// Same guard as the project lookup; navigation is compared with GuidCode, the key
		// saveOne(DesignFormT) uses.
		if (CompanyId == 0 || TextUtils.isEmpty(navigation)) {
			return null;
		}
		Query<DesignFormT> query = DbHelper.getInstance().getDesignFormTDao().queryBuilder()
				.where(DesignFormTDao.Properties.CurrentUserSign.eq(UserConfig.getInstance().getUserSign()),
						DesignFormTDao.Properties.CompanyID.eq(CompanyId),
						DesignFormTDao.Properties.GuidCode.eq(navigation))
				.build();
		List<DesignFormT> list = query.list();
		if (list != null && list.size() > 0) return list.get(0);
		return null;
	}

	/** 根据模板编号查询，当前用户的业务控件属性表 */
	public static DesignColumnParamsT query_DesignColumnParams_By_CompanyId_FormId(int companyId, String formId) {
		// Same zero-or-empty guard. This table's columns are named KeyFormId, CompanyId and
		// CurUserSign.
		if (companyId == 0 || TextUtils.isEmpty(formId)) {
			return null;
		}
		Query<DesignColumnParamsT> query = DbHelper.getInstance().getDesignColumnParamsTDao().queryBuilder()
				.where(DesignColumnParamsTDao.Properties.KeyFormId.eq(formId),
						DesignColumnParamsTDao.Properties.CompanyId.eq(companyId),
						DesignColumnParamsTDao.Properties.CurUserSign.eq(UserConfig.getInstance().getUserSign())
				)
				.build();
		List<DesignColumnParamsT> list = query.list();
		if (list != null && list.size() > 0) return list.get(0);
		return null;
	}

	/**
	 * Mirrors query_DesignColumnParams_By_CompanyId_FormId for the format-query table, with the
	 * same guard and the same three-column key that saveOne(DesignFormatQueryT) uses.
	 */
	public static DesignFormatQueryT query_DesignFormatQuery_By_CompanyId_FormId(int companyId, String formId) {
		if (companyId == 0 || TextUtils.isEmpty(formId)) {
			return null;
		}
		Query<DesignFormatQueryT> query = DbHelper.getInstance().getDesignFormatQueryTDao().queryBuilder()
				.where(DesignFormatQueryTDao.Properties.KeyFormId.eq(formId),
						DesignFormatQueryTDao.Properties.CompanyId.eq(companyId),
						DesignFormatQueryTDao.Properties.CurUserSign.eq(UserConfig.getInstance().getUserSign())
				)
				.build();
		List<DesignFormatQueryT> list = query.list();
		if (list != null && list.size() > 0) return list.get(0);
		return null;
	}

	/**
	 * 查询单位类别，并带出各类别下的单位信息
	 *
	 * @param companyId 公司ID
	 * @param userSign  登录用户签名
	 * @param type      类别
	 * @return
	 */
	public static List<UnitGroupT> query_UnitGroup_By_CompanyId_UserSign_Type(int companyId, long userSign, int type) {
		// Stays null when companyId or userSign is 0. A real query that finds no groups returns an
		// empty list instead.
		List<UnitGroupT> list = null;
		if (companyId != 0 && userSign != 0) {
			Query<UnitGroupT> query = DbHelper.getInstance().getUnitGroupTDao().queryBuilder()
					.where(UnitGroupTDao.Properties.CompanyId.eq(companyId)
							, UnitGroupTDao.Properties.Category.eq(type)
							, UnitGroupTDao.Properties.UserSign.eq(userSign)
					)
					.build();
			list = query.list();
			if (list != null) {
				for (UnitGroupT unitGroupT : list) {
					// Fills each group's Units in memory with a separate query, so N groups cost N
					// + 1 queries; this method does not write Units back to the database.
					unitGroupT.Units = query_UnitInfo_By_CompanyId_UserSign_GroupCode(companyId, userSign, unitGroupT
							.GroupCode);
				}
			}
		}
		return list;
	}

	/**
	 * 查询某个类别下具体单位信息
	 *
	 * @param companyId 公司ID
	 * @param userSign  登录用户签名
	 * @param groupCode 客户类别编号，即客户的分组编号
	 * @return
	 */
	public static List<UnitInfoT> query_UnitInfo_By_CompanyId_UserSign_GroupCode(int companyId, long userSign, long
			groupCode) {
		// Null for a zero company or sign; otherwise every unit of the group for that account and
		// company.
		List<UnitInfoT> list = null;
		if (companyId != 0 && userSign != 0) {
			Query<UnitInfoT> query = DbHelper.getInstance().
					getUnitInfoTDao().queryBuilder()
					.where(UnitInfoTDao.Properties.UserSign.eq(userSign)
							, UnitInfoTDao.Properties.GroupCode.eq(groupCode)
							, UnitInfoTDao.Properties.CompanyId.eq(companyId)
					)
					.build();
			list = query.list();
		}
		return list;
	}

	/**
	 * 根据userSing查询草稿箱列表
	 *
	 * @param userSign  登录用户签名
	 * @return
	 */
	public static List<DraftBoxT> query_DraftBox_By_CompanyId_UserSign(long userSign) {
		// All drafts of the given account across companies; the sign is a parameter here, not read
		// from UserConfig.
		Query<DraftBoxT> query = DbHelper.getInstance().
					getDraftBoxTDao().queryBuilder()
					.where(DraftBoxTDao.Properties.UserSign.eq(userSign))
					.build();
		return query.list();
	}

	/**
	 * 根据userSing 和 docentry查询某条草稿
	 *
	 * @param userSign 登陆用户签名
	 * @param saveType 保存类型
	 * @param docentry 唯一号id
	 */
	public static DraftBoxT query_DraftBox_By_Style_Docentry(long userSign, int saveType, long docentry) {
		query_DraftBox_By_CompanyId_UserSign(userSign);
		// Remark holds the document entry as decimal text, so docentry 12345 is matched as
		// "12345". delete_DraftBoxT_ByDocentry uses the same encoding.
		String dString = docentry + "";
		Query<DraftBoxT> query = DbHelper.getInstance().
				getDraftBoxTDao().queryBuilder()
				.where(DraftBoxTDao.Properties.UserSign.eq(userSign), DraftBoxTDao.Properties.SaveType.eq(saveType)
						, DraftBoxTDao.Properties.Remark.eq(dString))
				.build();
		List<DraftBoxT> array = query.list();
		return array != null && array.size() > 0 ? array.get(0) : null;
	}

	/** 查询 人员关系表 */
	public static List<RelatUserT> query_RelatUserT_By_UserSign(long userSign) {
		// All relation rows for this sign under the current account.
		Query<RelatUserT> query = DbHelper.getInstance().getRelatUserTDao().queryBuilder()
				.where(RelatUserTDao.Properties.CurrentUserSign.eq(UserConfig.getInstance().getUserSign()),
						RelatUserTDao.Properties.UserSign.eq(userSign))
				.build();
		return query.list();
	}

    /** 查询 人员关系表 */
    public static RelatUserT query_RelatUserT_By_UserSign2(long userSign) {
        // Single-row form of query_RelatUserT_By_UserSign; null when absent.
        Query<RelatUserT> query = DbHelper.getInstance().getRelatUserTDao().queryBuilder()
                .where(RelatUserTDao.Properties.CurrentUserSign.eq(UserConfig.getInstance().getUserSign()),
                        RelatUserTDao.Properties.UserSign.eq(userSign))
                .build();
        List<RelatUserT> list = query.list();
        return list != null && list.size() > 0 ? list.get(0) : null;
    }


	/**
	 * Partners recorded under CurrentCompanyID for the current account.
	 */
	public static List<PartnerT> query_Partner_By_CompanyID(int companyID) {
		Query<PartnerT> query = DbHelper.getInstance().getPartnerTDao().queryBuilder()
				.where(PartnerTDao.Properties.CurrentUserSign.eq(UserConfig.getInstance().getUserSign()),
						PartnerTDao.Properties.CurrentCompanyID.eq(companyID))
				.build();
		return query.list();
	}

	/**
	 * companyID is compared with TargetCompanyID, while currentCompanyID is compared with
	 * CurrentCompanyID. Swapping the two arguments finds a different row or none.
	 */
	public static PartnerT query_Partner_By_CompanyIDUserSign(long userSign, int companyID, int currentCompanyID) {
		Query<PartnerT> query = DbHelper.getInstance().getPartnerTDao().queryBuilder()
				.where(PartnerTDao.Properties.CurrentUserSign.eq(UserConfig.getInstance().getUserSign()),
						PartnerTDao.Properties.CurrentCompanyID.eq(currentCompanyID),
						PartnerTDao.Properties.TargetCompanyID.eq(companyID),
						PartnerTDao.Properties.TargetUser.eq(userSign))
				.build();
		List<PartnerT> list = query.list();
		return list != null && list.size() > 0 ? list.get(0) : null;
	}

	/** 查询支付状态 */
	public static int[] query_PayStatus_By_CompanyId_UserSign_Type(int companyId, long userSign) {
		// The defaults {0, 0} are returned unchanged when no row exists. Otherwise index 0 takes
		// MerchantStatus and index 1 takes AgentStatus from the first row.
		int[] status = {0, 0};
		Query<PayStatusT> query = DbHelper.getInstance().getPayStatusTDao().queryBuilder()
				.where(PayStatusTDao.Properties.CurrentUserSign.eq(userSign),
						PayStatusTDao.Properties.CompanyId.eq(companyId)
				)
				.build();
		List<PayStatusT> list = query.list();
		if (list != null && list.size() > 0 && list.get(0) != null) {
			status[0] = list.get(0).getMerchantStatus();
			status[1] = list.get(0).getAgentStatus();
		}
		return status;
	}

	/** 查询支付状态的错误提示 */
	public static String[] query_PayStatus_Error_By_CompanyId_UserSign(int companyId, long userSign) {
		// Parallel to the status query: index 0 holds the merchant error text and index 1 the
		// agent error text, both "" when no row exists. Stored null texts come back as null.
		String[] error = {"", ""};
		Query<PayStatusT> query = DbHelper.getInstance().getPayStatusTDao().queryBuilder()
				.where(PayStatusTDao.Properties.CurrentUserSign.eq(userSign),
						PayStatusTDao.Properties.CompanyId.eq(companyId)
				)
				.build();
		List<PayStatusT> list = query.list();
		if (list != null && list.size() > 0 && list.get(0) != null) {
			error[0] = list.get(0).getMerchantErrorContent();
			error[1] = list.get(0).getAgentErrorContent();
		}
		return error;
	}

	/** 查询 系统错误日志表（最近七天） */
	public static List<LogCatT> query_LogCatT_By_UserSign() {
		// The window reaches back 1000 * 60 * 60 * 24 * 7 = 604,800,000 units, which is seven days
		// when TimeStamp is in milliseconds. The int product stays below Integer.MAX_VALUE and is
		// widened to long in the subtraction.
		long curTime = DateFormatUtils.getSysTimeStamp();
		Query<LogCatT> query = DbHelper.getInstance().getLogCatTDao().queryBuilder()
				.where(LogCatTDao.Properties.UserSign.eq(UserConfig.getInstance().getUserSign()),
						LogCatTDao.Properties.TimeStamp.between(curTime - 1000 * 60 * 60 * 24 * 7, curTime))
				.build();
		List<LogCatT> logList = query.list();
		if (logList != null) {
			for (LogCatT log : logList) {
				if (!TextUtils.isEmpty(log.getLogAction())) {
					try {
					//json的格式转化成list
					log.setLogActions(GsonUtils.getStringList(log.getLogAction()));
					// Clearing LogAction after parsing leaves LogActions as the only copy of the
					// actions on the object. saveOne(LogCatT) serialises LogActions back into
					// LogAction before writing, so the two forms convert back and forth through
					// that method.
					log.setLogAction("");
					} catch (Exception e) {
					// On a parse failure the error is logged, and the entry keeps its raw
					// LogAction string.
					LogUtils.SolterelE("cath捕获错误：" + e.toString());
					}
				}
			}
		} else {
			// Never returns null; an absent result becomes an empty list.
			logList = new ArrayList<>();
		}
		return logList;
	}

	/** 查询 IC卡查询历史表 */
	public static List<ICQueryHistoryT> query_ICQueryHistory_By_UserSign_CompanyId(int companyId) {
		Query<ICQueryHistoryT> query = DbHelper.getInstance().getICQueryHistoryTDao().queryBuilder()
				.where(ICQueryHistoryTDao.Properties.UserSign.eq(UserConfig.getInstance().getUserSign()),
						ICQueryHistoryTDao.Properties.CompanyId.eq(companyId))
				.build();
		List<ICQueryHistoryT> logList = query.list();
		// A null list is replaced by an empty one, so callers always get a list.
		if (logList == null) {
			logList = new ArrayList<>();
		}
		if (logList.size() > 0) {
			// Sorted in memory with ICQueryHistoryT.HistoryComparator; the resulting order is the
			// one that comparator defines.
			Collections.sort(logList, new ICQueryHistoryT.HistoryComparator());
		}
		return logList;
	}

	/** 查询 IC卡查询历史表 同一操作 */
	public static ICQueryHistoryT query_ICQueryHistory_By_UserSign_CompanyId_Text(ICQueryHistoryT historyT) {
		// Matches the exact History text for the current account and the entry's company.
		// saveOne(ICQueryHistoryT) uses this to find an earlier identical entry.
		Query<ICQueryHistoryT> query = DbHelper.getInstance().getICQueryHistoryTDao().queryBuilder()
				.where(ICQueryHistoryTDao.Properties.UserSign.eq(UserConfig.getInstance().getUserSign()),
						ICQueryHistoryTDao.Properties.CompanyId.eq(historyT.getCompanyId()),
						ICQueryHistoryTDao.Properties.History.eq(historyT.getHistory()))
				.build();
		List<ICQueryHistoryT> logList = query.list();
		return logList != null && logList.size() > 0 ? logList.get(0) : null;
	}

	/** 查询 事件提醒 通过 eventId */
	public static LocalCalendarT query_LocalCalendarT_By_eventId(String eventId) {
		// First reminder with this eventId for the current account, or null.
		Query<LocalCalendarT> query = DbHelper.getInstance().getLocalCalendarTDao().queryBuilder()
				.where(LocalCalendarTDao.Properties.CurrentUserSign.eq(UserConfig.getInstance().getUserSign()),
						LocalCalendarTDao.Properties.EventId.eq(eventId)
				)
				.build();
		List<LocalCalendarT> List = query.list();
		return List != null && List.size() > 0 ? List.get(0) : null;
	}

	/** 查询 事件提醒 */
	public static List<LocalCalendarT> query_LocalCalendarT() {
		// All reminders of the current account, in no set order.
		Query<LocalCalendarT> query = DbHelper.getInstance().getLocalCalendarTDao().queryBuilder()
				.where(LocalCalendarTDao.Properties.CurrentUserSign.eq(UserConfig.getInstance().getUserSign()))
				.build();
		return query.list();
	}

	/** 查询 HTML */
	public static HtmlCodeT query_HtmlCodeT() {
        // Any exception from the query is logged, and the method returns null, the same as when no
        // row exists.
        HtmlCodeT htmlCodeT = null;
		try {
			Query<HtmlCodeT> query = DbHelper.getInstance().getHtmlCodeTDao().queryBuilder()
					.where(HtmlCodeTDao.Properties.UserSign.eq(UserConfig.getInstance().getUserSign()))
					.build();
			List<HtmlCodeT> list = query.list();
			if (list != null && list.size() > 0) {
                htmlCodeT = list.get(0);
			}
		} catch (Exception exception) {
			LogUtils.SolterelE("error" + exception.toString());
		}
		return htmlCodeT;
	}

	/**
	 * 添加用户所属部门
	 *
	 * @param companyID 公司ID
	 * @param UserSign  用户签名
	 * @param DeptCode  部门编号
	 */
	public static void add_UserDept_By_CompanyID_UserSign_DeptCode(int companyID, long UserSign, String DeptCode) {
		// 判断本地数据库是否已经该数据
		Query<DeptUserT> query = DbHelper.getInstance().getDeptUserTDao().queryBuilder()
				.where(DeptUserTDao.Properties.CompanyID.eq(companyID), DeptUserTDao.Properties.DeptCode.eq(DeptCode),
						DeptUserTDao.Properties.CurrentUserSign.eq(UserConfig.getInstance().getUserSign()),
						DeptUserTDao.Properties.UserSign.eq(UserSign))
				.build();
		List<DeptUserT> temp = query.list();
		// Nothing changes unless the relation is new, so two identical calls add one row and raise
		// Number once.
		if (temp == null || temp.size() <= 0) {
			// 添加到 本地数据库中
			DbHelper.getInstance().getDeptUserTDao().insert(new DeptUserT(UserConfig.getInstance().getUserSign(),
					companyID, DeptCode, UserSign));
			// The user must exist in this company, because its DeptName is written below without a
			// null check.
			UserT user = query_User_By_CompanyID_UserSign(companyID, UserSign);
			DeptT dept = query_Dept_By_CompanyID_DeptCode(companyID, DeptCode);
            if (dept != null) {
                // Number works as the department's member count and rises by one for each new
                // relation.
                dept.Number += 1;
                DbUtils.saveOne(dept);
                // DeptName is a comma-joined list: a null or empty value becomes "Sales", and
                // "Sales" becomes "Sales,Ops" when Ops is added.
                if (user.DeptName == null || ("").equals(user.DeptName)) {
                    user.DeptName = dept.DeptName;
                } else {
                    user.DeptName = user.DeptName + "," + dept.DeptName;
                }
                // The user is saved only when the department exists. With an unknown DeptCode the
                // relation row is still inserted, but no counter or name changes.
                DbUtils.saveOne(user);
            }
		}
	}

	/**
	 * 添加用户权限
	 *
	 * @param companyID 公司ID
	 * @param UserSign  用户签名
	 * @param RoleID    权限ID
	 */
	public static void add_UserRole_By_CompanyID_UserSign_RoleID(int companyID, long UserSign, int RoleID) {
		// 判断本地数据库是否已经该数据

		Query<RoleUserT> query = DbHelper.getInstance().getRoleUserTDao().queryBuilder()
				.where(RoleUserTDao.Properties.CompanyID.eq(companyID), RoleUserTDao.Properties.RoleID.eq(RoleID),
						RoleUserTDao.Properties.CurrentUserSign.eq(UserConfig.getInstance().getUserSign()),
						RoleUserTDao.Properties.UserSign.eq(UserSign))
				.build();
		List<RoleUserT> temp = query.list();
		// Same check-before-insert as the department variant; RoleName is kept comma-joined and
		// Number counts the role's members.
		if (temp == null || temp.size() <= 0) {
			// 添加到 本地数据库中
			DbHelper.getInstance().getRoleUserTDao().insert(new RoleUserT(UserConfig.getInstance().getUserSign(),
					companyID, RoleID, UserSign));
			// The user row must exist, since RoleName is assigned without a null check.
			UserT user = query_User_By_CompanyID_UserSign(companyID, UserSign);
			RoleT role = query_Role_By_CompanyID_RoleID(companyID, RoleID);
            if (role != null) {
                role.Number += 1;
                DbUtils.saveOne(role);
                // Example: RoleName "Admin" plus role "Audit" gives "Admin,Audit".
                if (user.RoleName == null || ("").equals(user.RoleName)) {
                    user.RoleName = role.RoleName;
                } else {
                    user.RoleName = user.RoleName + "," + role.RoleName;
                }
                DbUtils.saveOne(user);
            }
		}
	}

	/**
	 * 修改用户所属部门
	 * @param companyID 公司ID
	 * @param UserSign 用户签名
	 * @param oldDeptCode 原部门编号
	 * @param newDeptCode 新部门编号
	 */
	public static void update_UserDept_By_CompanyID_UserSign_OldDept_NewDept(int companyID, long UserSign, String
			oldDeptCode, String newDeptCode) {
		// 判断本地数据库是否已经该数据
		Query<DeptUserT> query = DbHelper.getInstance().getDeptUserTDao().queryBuilder()
				.where(DeptUserTDao.Properties.CompanyID.eq(companyID), DeptUserTDao.Properties.DeptCode.eq(oldDeptCode),
						DeptUserTDao.Properties.CurrentUserSign.eq(UserConfig.getInstance().getUserSign()),
						DeptUserTDao.Properties.UserSign.eq(UserSign))
				.build();
		List<DeptUserT> temp = query.list();
		// Nothing happens when the user is not in oldDeptCode; otherwise the old relation is
		// deleted before the new one is inserted.
		if (temp != null && temp.size() > 0) {
			// 删除 本地数据库的原有部门
			DbUtils.deleteOne(temp.get(0));
			// 添加到 本地数据库中
			DbHelper.getInstance().getDeptUserTDao().insert(new DeptUserT(UserConfig.getInstance().getUserSign(),
					companyID, newDeptCode, UserSign));

			// DeptName is rebuilt from every department the user now belongs to, instead of
			// editing the old string, so the name matches DEPT_USER_T after the move.
			List<DeptT> depts = DbUtils.query_DeptAll_By_CompanyID_UserSign(companyID, UserSign);
			UserT user = DbUtils.query_User_By_CompanyID_UserSign(companyID, UserSign);
			user.DeptName = "";
			if (depts != null && depts.size() > 0) {
				// Joins names with commas: departments Sales and Ops give "Sales,Ops".
				for (int i = 0; i < depts.size(); i++) {
					if (i == 0) {
						user.DeptName = depts.get(0).DeptName;
					} else {
						user.DeptName = user.DeptName + "," + depts.get(i).DeptName;
					}
				}
				// Saved only when at least one department is found; with none, the cleared name
				// exists only on the in-memory object.
				DbUtils.saveOne(user);
			}
		}
	}

    /**
     * 修改用户权限
     * @param companyID 公司ID
     * @param UserSign 用户签名
     * @param oldRoleID 原权限ID
     * @param newRoleID 新权限ID
     */
	public static void update_UserRole_By_CompanyID_UserSign_OldRole_NewRole(int companyID, long UserSign,
																			 int oldRoleID, int newRoleID) {
		// 判断本地数据库是否已经该数据
		Query<RoleUserT> query = DbHelper.getInstance().getRoleUserTDao().queryBuilder()
				.where(RoleUserTDao.Properties.CompanyID.eq(companyID),
						RoleUserTDao.Properties.CurrentUserSign.eq(UserConfig.getInstance().getUserSign()),
						RoleUserTDao.Properties.RoleID.eq(oldRoleID), RoleUserTDao.Properties.UserSign.eq(UserSign))
				.build();
		List<RoleUserT> temp = query.list();
		// Nothing happens when the user lacks oldRoleID; otherwise the old relation is deleted and
		// the new one inserted.
		if (temp != null && temp.size() > 0) {
			// 删除 本地数据库的原有权限
			DbUtils.deleteOne(temp.get(0));
			// 添加到 本地数据库中
			DbHelper.getInstance().getRoleUserTDao().insert(new RoleUserT(UserConfig.getInstance().getUserSign(),
					companyID, newRoleID, UserSign));

			// RoleName is rebuilt from the roles the raw query now returns for the user.
			List<RoleT> roles = DbUtils.query_RoleAll_By_CompanyID_UserSign(companyID, UserSign);
			UserT user = DbUtils.query_User_By_CompanyID_UserSign(companyID, UserSign);
			user.RoleName = "";
			if (roles != null && roles.size() > 0) {
				for (int i = 0; i < roles.size(); i++) {
					if (i == 0) {
						user.RoleName = roles.get(0).RoleName;
					} else {
						user.RoleName = user.RoleName + "," + roles.get(i).RoleName;
					}
				}
				// Saved only when the user has at least one role after the swap.
				DbUtils.saveOne(user);
			}
		}
	}

	/**
	 * 根据Type 查询DebugInfoT 对象。
	 * @param type DebugInfoT 类型
	 * @return
	 */
	public static String query_DebugInfoT_By_Type(int type) {
		// Content of the first row of this Type for the current account, or "" when none exists; a
		// stored null Content returns null.
		Query<DebugInfoT> query = DbHelper.getInstance().getDebugInfoTDao().queryBuilder()
				.where(DebugInfoTDao.Properties.CurrentUserSign.eq(UserConfig.getInstance().getUserSign()),
						DebugInfoTDao.Properties.Type.eq(type)
				)
				.build();
		List<DebugInfoT> list = query.list();
		if (list != null && list.size() > 0) {
			DebugInfoT debugInfo = list.get(0);
			if (debugInfo != null) {
				return debugInfo.Content;
			}
		}
		return "";
	}

	/** 查询所有人员关系表 */
	public static List<RelatUserT> query_RelatUserT() {
		// All relation rows of the current account.
		Query<RelatUserT> query = DbHelper.getInstance().getRelatUserTDao().queryBuilder()
				.where(RelatUserTDao.Properties.CurrentUserSign.eq(UserConfig.getInstance().getUserSign()))
				.build();
		return query.list();
	}

	/** 根据CompanyID查询所有伙伴关系表 */
	public static List<PartnerT> query_PartnerT_By_CompanyID(int CompanyID) {
		// Same filter as query_Partner_By_CompanyID, with the two conditions in the other order.
		Query<PartnerT> query = DbHelper.getInstance().getPartnerTDao().queryBuilder()
				.where(PartnerTDao.Properties.CurrentCompanyID.eq(CompanyID),
						PartnerTDao.Properties.CurrentUserSign.eq(UserConfig.getInstance().getUserSign()))
				.build();
		return query.list();
	}

    /** 查询当前用户的所有备忘录 */
    public static List<MemoT> query_MemoT_CurrentUserSign() {
        Query<MemoT> query = DbHelper.getInstance().getMemoTDao().queryBuilder()
                .where(MemoTDao.Properties.CurrentUserSign.eq(UserConfig.getInstance().getUserSign()))
                .build();

		List<MemoT> list = query.list();


		// Each memo is expanded through translationOut with one shared Gson instance, then the
		// list is sorted by MemoT's natural order.
		if (list != null && list.size() > 0) {
			Gson gson = new Gson();
			for (MemoT memo : list) {
				memo.translationOut(gson);
			}
			Collections.sort(list);
		}else {
			// An empty result becomes null, unlike most list queries here, which return an empty
			// list.
			list = null;
		}
        return list;
    }

	/** 查询当前用户的所有关注人员 */
	public static List<ConcernUserT> query_ConcernUserT_CurrentUserSign() {
		// All followed users of the current account.
		Query<ConcernUserT> query = DbHelper.getInstance().getConcernUserTDao().queryBuilder()
				.where(ConcernUserTDao.Properties.CurrentUserSign.eq(UserConfig.getInstance().getUserSign()))
				.build();
		return query.list();
	}

	/** 根据用户签名查询关注人员 */
	public static ConcernUserT query_ConcernUserT_UserSign(long userSign) {
		// First followed-user row for this sign under the current account, or null.
		ConcernUserT concernUserT = null;
		Query<ConcernUserT> query = DbHelper.getInstance().getConcernUserTDao().queryBuilder()
				.where(ConcernUserTDao.Properties.UserSign.eq(userSign),
						ConcernUserTDao.Properties.CurrentUserSign.eq(UserConfig.getInstance().getUserSign()))
				.build();
		List<ConcernUserT> list = query.list();
		if (list != null && list.size() > 0) {
			concernUserT = list.get(0);
		}
		return concernUserT;
	}

	/**
	 * 获取某个部门的子部门
	 *
	 * @param dept 本部门
	 * @return
	 */
	public static List<DeptT> getChildDeptT(DeptT dept) {
		// A new ChildDeptUtil is created per call, so no state carries over between calls.
		ChildDeptUtil childDepts = new ChildDeptUtil();
		return childDepts.getAllChildDept(dept);
	}

    /**
     * 获取某些部门的所有子部门
     *
     * @param depts
     * @return
     */
    public static List<DeptT> getChildDeptT(List<DeptT> depts) {
        // Same as the single-department overload, with a new ChildDeptUtil per call.
        ChildDeptUtil childDepts = new ChildDeptUtil();
        return childDepts.getAllChildDept(depts);
    }

    /**
	 * 查找某个用户所属公司。
	 *
	 * @param UserSign
	 * @return
	 */
	public static List<CompanyT> queryCompanyByUser(long UserSign) {
		// Starts empty and is never null.
		List<CompanyT> companyTs = new ArrayList<>();
		// Companies are read for the current account, not for the UserSign argument; UserSign only
		// names the member to look for.
		List<CompanyT> listData = DbUtils.query_CompanyAll_ByUserSign(
				UserConfig.getInstance().getUserSign());
		if (listData != null) {
			// A probe UserT built from UserSign; contains depends on UserT's equals to match it
			// against the loaded rows.
			UserT userT = new UserT(UserSign);
			for (CompanyT company : listData) {
				// One query per company, and only OutUser = 0 rows count as members, so a user
				// marked out of a company is not counted there.
				List<UserT> userTs = DbUtils.query_UserAll_By_CompanyID(company.CompanyID);
				if (userTs.contains(userT)) {
					companyTs.add(company);
				}
			}
		}
		return companyTs;
	}

	public static void saveOne(UserT user) {
		// Upserts by UserSign, CurrentUserSign and CompanyID. The first matching row lends its id,
		// and update overwrites every column with the object's fields; with no match, insert adds
		// a new row.
		Query<UserT> query = DbHelper.getInstance().getUserTDao().queryBuilder()
				.where(UserTDao.Properties.UserSign.eq(user.UserSign),
						UserTDao.Properties.CurrentUserSign.eq(user.CurrentUserSign),
						UserTDao.Properties.CompanyID.eq(user.CompanyID))
				.build();
		List<UserT> list = query.list();
		if (list != null && list.size() > 0) {
			// update writes by primary key, so copying the stored id is what makes it hit the
			// existing row.
			user.id = list.get(0).id;
			DbHelper.getInstance().getUserTDao().update(user);
		} else {
			DbHelper.getInstance().getUserTDao().insert(user);
		}
	}

	/**
	 * Upserts a department by DeptCode, account and company; the relation helpers call it after
	 * changing Number.
	 */
	public static void saveOne(DeptT dept) {
		Query<DeptT> query = DbHelper.getInstance().getDeptTDao().queryBuilder()
				.where(DeptTDao.Properties.DeptCode.eq(dept.DeptCode),
						DeptTDao.Properties.CurrentUserSign.eq(dept.CurrentUserSign),
						DeptTDao.Properties.CompanyID.eq(dept.CompanyID))
				.build();
		List<DeptT> list = query.list();
		if (list != null && list.size() > 0) {
			dept.id = list.get(0).id;
			DbHelper.getInstance().getDeptTDao().update(dept);
		} else {
			DbHelper.getInstance().getDeptTDao().insert(dept);
		}
	}

	public static void saveOne(CompanyT company) {
		// Companies are keyed by CompanyID and the owning UserSign.
		Query<CompanyT> query = DbHelper.getInstance().getCompanyTDao().queryBuilder()
				.where(CompanyTDao.Properties.CompanyID.eq(company.CompanyID),
						CompanyTDao.Properties.UserSign.eq(company.UserSign)).build();
		List<CompanyT> list = query.list();
		if (list != null && list.size() > 0) {
            //再保存数据的时候先查询本地数据库中有没有，有的话，将id重新赋值，否则无法保存，
            //因为保存的CompanyT是新获取的
			company.id = list.get(0).id;
			//先判断这新获取的有没有私有化的数据，再取出本地数据拿是不是私有化服务器，
			// 然后再取出本地私有化的信息，重新赋给新的CompanyT再保存。
			if (!company.isPrivateCloudInfoNotNull() && list.get(0).PrivateCloud == 1 && list.get(0)
					.isPrivateCloudInfoNotNull()) {
				// Runs only when the incoming object lacks private-cloud info while the stored row
				// has PrivateCloud == 1 and its own info present. SessionKey, SecretCode and
				// SystemTime are then copied from the stored row, so the update keeps them.
				company.SessionKey = list.get(0).SessionKey;
				company.SecretCode = list.get(0).SecretCode;
				company.SystemTime = list.get(0).SystemTime;
			}
			// Assigns the same id again; update then writes every column of the merged object.
			company.id = list.get(0).id;
			DbHelper.getInstance().getCompanyTDao().update(company);
		} else {
			DbHelper.getInstance().getCompanyTDao().insert(company);
		}
	}

	/**
	 * Roles keyed by RoleID, account and company; the role helpers save through here after
	 * changing Number.
	 */
	public static void saveOne(RoleT role) {
		Query<RoleT> query = DbHelper.getInstance().getRoleTDao().queryBuilder()
				.where(RoleTDao.Properties.RoleID.eq(role.RoleID),
						RoleTDao.Properties.CurrentUserSign.eq(role.CurrentUserSign),
						RoleTDao.Properties.CompanyID.eq(role.CompanyID)).build();
		List<RoleT> list = query.list();
		if (list != null && list.size() > 0) {
			role.id = list.get(0).id;
			DbHelper.getInstance().getRoleTDao().update(role);
		} else {
			DbHelper.getInstance().getRoleTDao().insert(role);
		}
	}

	/**
	 * Design forms keyed by GuidCode, account and company.
	 */
	public static void saveOne(DesignFormT designForm) {
		Query<DesignFormT> query = DbHelper.getInstance().getDesignFormTDao().queryBuilder()
				.where(DesignFormTDao.Properties.GuidCode.eq(designForm.GuidCode),
						DesignFormTDao.Properties.CurrentUserSign.eq(designForm.CurrentUserSign),
						DesignFormTDao.Properties.CompanyID.eq(designForm.CompanyID)).build();
		List<DesignFormT> list = query.list();
		if (list != null && list.size() > 0) {
			designForm.id = list.get(0).id;
			DbHelper.getInstance().getDesignFormTDao().update(designForm);
		} else {
			DbHelper.getInstance().getDesignFormTDao().insert(designForm);
		}
	}

	/**
	 * Design projects keyed by ObjCode, account and company, without ObjType, so two objects that
	 * share an ObjCode but differ in ObjType overwrite one row.
	 */
	public static void saveOne(DesignProjectT designProject) {
		Query<DesignProjectT> query = DbHelper.getInstance().getDesignProjectTDao().queryBuilder()
				.where(DesignProjectTDao.Properties.ObjCode.eq(designProject.ObjCode),
						DesignProjectTDao.Properties.CurrentUserSign.eq(designProject.CurrentUserSign),
						DesignProjectTDao.Properties.CompanyID.eq(designProject.CompanyID)).build();
		List<DesignProjectT> list = query.list();
		if (list != null && list.size() > 0) {
			designProject.id = list.get(0).id;
			DbHelper.getInstance().getDesignProjectTDao().update(designProject);
		} else {
			DbHelper.getInstance().getDesignProjectTDao().insert(designProject);
		}
	}

	/**
	 * Friends keyed by UserSign and the owning CurrentUserSign; company plays no part.
	 */
	public static void saveOne(FriendT friend) {
		Query<FriendT> query = DbHelper.getInstance().getFriendsTDao().queryBuilder()
				.where(FriendTDao.Properties.UserSign.eq(friend.UserSign),
						FriendTDao.Properties.CurrentUserSign.eq(friend.CurrentUserSign)).build();
		List<FriendT> list = query.list();
		if (list != null && list.size() > 0) {
			friend.id = list.get(0).id;
			DbHelper.getInstance().getFriendsTDao().update(friend);
		} else {
			DbHelper.getInstance().getFriendsTDao().insert(friend);
		}
	}

	/**
	 * One sync record per company, account and TimeType; dbVsersion_query_SynRecord reads rows
	 * with the same key.
	 */
	public static void saveOne(SynRecordT synRecord) {
		Query<SynRecordT> query = DbHelper.getInstance().getSynRecordTDao().queryBuilder()
				.where(SynRecordTDao.Properties.CompanyID.eq(synRecord.companyID),
						SynRecordTDao.Properties.UserSign.eq(synRecord.UserSign),
						SynRecordTDao.Properties.TimeType.eq(synRecord.TimeType)).build();
		List<SynRecordT> list = query.list();
		if (list != null && list.size() > 0) {
			synRecord.id = list.get(0).id;
			DbHelper.getInstance().getSynRecordTDao().update(synRecord);
		} else {
			DbHelper.getInstance().getSynRecordTDao().insert(synRecord);
		}
	}

    /**
     * New-friend rows keyed like friends, by UserSign and CurrentUserSign.
     */
    public static void saveOne(NewFriendT newfriend) {
        Query<NewFriendT> query = DbHelper.getInstance().getNewFriendTDao().queryBuilder()
                .where(NewFriendTDao.Properties.UserSign.eq(newfriend.UserSign),
                        NewFriendTDao.Properties.CurrentUserSign.eq(newfriend.CurrentUserSign)).build();
        List<NewFriendT> list = query.list();
        if (list != null && list.size() > 0) {
            newfriend.id = list.get(0).id;
            DbHelper.getInstance().getNewFriendTDao().update(newfriend);
        } else {
            DbHelper.getInstance().getNewFriendTDao().insert(newfriend);
        }
    }

	/**
	 * Frequent groups keyed by Code, account and company.
	 */
	public static void saveOne(FrequentGroupT frequentGroup) {
		Query<FrequentGroupT> query = DbHelper.getInstance().getFrequentGroupTDao().queryBuilder()
				.where(FrequentGroupTDao.Properties.Code.eq(frequentGroup.Code),
						FrequentGroupTDao.Properties.CurrentUserSign.eq(frequentGroup.CurrentUserSign),
						FrequentGroupTDao.Properties.CompanyID.eq(frequentGroup.CompanyID)).build();
		List<FrequentGroupT> list = query.list();
		if (list != null && list.size() > 0) {
			frequentGroup.id = list.get(0).id;
			DbHelper.getInstance().getFrequentGroupTDao().update(frequentGroup);
		} else {
			DbHelper.getInstance().getFrequentGroupTDao().insert(frequentGroup);
		}
	}

	/**
	 * Chat sessions keyed by DocEntry and owning UserSign.
	 */
	public static void saveOne(GroupChatT groupChat) {
		Query<GroupChatT> query = DbHelper.getInstance().getGroupChatTDao().queryBuilder()
				.where(GroupChatTDao.Properties.DocEntry.eq(groupChat.DocEntry),
						GroupChatTDao.Properties.UserSign.eq(groupChat.UserSign)).build();
		List<GroupChatT> list = query.list();
		if (list != null && list.size() > 0) {
			groupChat.id = list.get(0).id;
			DbHelper.getInstance().getGroupChatTDao().update(groupChat);
		} else {
			DbHelper.getInstance().getGroupChatTDao().insert(groupChat);
		}
	}

	/**
	 * Friend groups keyed by GroupCode and owning UserSign.
	 */
	public static void saveOne(GroupFriendT groupFriend) {
		Query<GroupFriendT> query = DbHelper.getInstance().getGroupFriendTDao().queryBuilder()
				.where(GroupFriendTDao.Properties.GroupCode.eq(groupFriend.GroupCode),
						GroupFriendTDao.Properties.UserSign.eq(groupFriend.UserSign)).build();
		List<GroupFriendT> list = query.list();
		if (list != null && list.size() > 0) {
			groupFriend.id = list.get(0).id;
			DbHelper.getInstance().getGroupFriendTDao().update(groupFriend);
		} else {
			DbHelper.getInstance().getGroupFriendTDao().insert(groupFriend);
		}
	}

	/**
	 * Column parameters keyed by keyFormId, companyId and curUserSign, matching
	 * query_DesignColumnParams_By_CompanyId_FormId.
	 */
	public static void saveOne(DesignColumnParamsT columnParams) {
		Query<DesignColumnParamsT> query = DbHelper.getInstance().getDesignColumnParamsTDao().queryBuilder()
				.where(DesignColumnParamsTDao.Properties.KeyFormId.eq(columnParams.keyFormId),
						DesignColumnParamsTDao.Properties.CompanyId.eq(columnParams.companyId),
						DesignColumnParamsTDao.Properties.CurUserSign.eq(columnParams.curUserSign)).build();
		List<DesignColumnParamsT> list = query.list();
		if (list != null && list.size() > 0) {
			columnParams.id = list.get(0).id;
			DbHelper.getInstance().getDesignColumnParamsTDao().update(columnParams);
		} else {
			DbHelper.getInstance().getDesignColumnParamsTDao().insert(columnParams);
		}
	}

	/**
	 * Format-query rows keyed like the column parameters.
	 */
	public static void saveOne(DesignFormatQueryT formatQueryT) {
		Query<DesignFormatQueryT> query = DbHelper.getInstance().getDesignFormatQueryTDao().queryBuilder()
				.where(DesignFormatQueryTDao.Properties.KeyFormId.eq(formatQueryT.keyFormId),
						DesignFormatQueryTDao.Properties.CompanyId.eq(formatQueryT.companyId),
						DesignFormatQueryTDao.Properties.CurUserSign.eq(formatQueryT.curUserSign)).build();
		List<DesignFormatQueryT> list = query.list();
		if (list != null && list.size() > 0) {
			formatQueryT.id = list.get(0).id;
			DbHelper.getInstance().getDesignFormatQueryTDao().update(formatQueryT);
		} else {
			DbHelper.getInstance().getDesignFormatQueryTDao().insert(formatQueryT);
		}
	}


	/**
	 * Unit groups keyed by account, Category, GroupCode and company; the Units list filled by the
	 * query method is not part of the key.
	 */
	public static void saveOne(UnitGroupT unitGroup) {
		Query<UnitGroupT> query = DbHelper.getInstance().getUnitGroupTDao().queryBuilder()
				.where(UnitGroupTDao.Properties.UserSign.eq(unitGroup.UserSign),
						UnitGroupTDao.Properties.Category.eq(unitGroup.Category),
						UnitGroupTDao.Properties.GroupCode.eq(unitGroup.GroupCode),
						UnitGroupTDao.Properties.CompanyId.eq(unitGroup.CompanyId)).build();
		// Only id is read from the first row.
		// Nothing else is read from these rows.
		List<UnitGroupT> list = query.list();
		if (list != null && list.size() > 0) {
			unitGroup.id = list.get(0).id;
			DbHelper.getInstance().getUnitGroupTDao().update(unitGroup);
		} else {
			DbHelper.getInstance().getUnitGroupTDao().insert(unitGroup);
		}
	}

	/**
	 * Units keyed by account, Code, GroupCode and company, so the same Code under two groups is
	 * stored twice.
	 */
	public static void saveOne(UnitInfoT unitInfo) {
		Query<UnitInfoT> query = DbHelper.getInstance().getUnitInfoTDao().queryBuilder()
				.where(UnitInfoTDao.Properties.UserSign.eq(unitInfo.UserSign),
						UnitInfoTDao.Properties.Code.eq(unitInfo.Code),
						UnitInfoTDao.Properties.GroupCode.eq(unitInfo.GroupCode),
						UnitInfoTDao.Properties.CompanyId.eq(unitInfo.CompanyId)).build();
		List<UnitInfoT> list = query.list();
		if (list != null && list.size() > 0) {
			unitInfo.id = list.get(0).id;
			DbHelper.getInstance().getUnitInfoTDao().update(unitInfo);
		} else {
			DbHelper.getInstance().getUnitInfoTDao().insert(unitInfo);
		}
	}

	/**
	 * 保存单据草稿箱
	 *
	 * @param draftBoxT 草稿
	 */
	public static void saveOne(DraftBoxT draftBoxT) {
		// Drafts keyed by userSign, timeStamp and companyId. timeStamp identifies the draft, and
		// the delete-by-stamp helpers match on it.
		Query<DraftBoxT> query = DbHelper.getInstance().getDraftBoxTDao().queryBuilder()
				.where(DraftBoxTDao.Properties.UserSign.eq(draftBoxT.userSign),
						DraftBoxTDao.Properties.TimeStamp.eq(draftBoxT.timeStamp),
						DraftBoxTDao.Properties.CompanyId.eq(draftBoxT.companyId)).build();
		List<DraftBoxT> list = query.list();
		if (list != null && list.size() > 0) {
			draftBoxT.id = list.get(0).id;
			DbHelper.getInstance().getDraftBoxTDao().update(draftBoxT);
		} else {
			DbHelper.getInstance().getDraftBoxTDao().insert(draftBoxT);
		}
	}

	/**
	 * 保存支付状态
	 *
	 * @param payStatusT 支付状态
	 */
	public static void saveOne(PayStatusT payStatusT) {
		// One payment-status row per account and company; both pay-status queries read the first
		// match.
		Query<PayStatusT> query = DbHelper.getInstance().getPayStatusTDao().queryBuilder()
				.where(PayStatusTDao.Properties.CurrentUserSign.eq(payStatusT.CurrentUserSign),
						PayStatusTDao.Properties.CompanyId.eq(payStatusT.companyId)).build();
		List<PayStatusT> list = query.list();
		if (list != null && list.size() > 0) {
			payStatusT.id = list.get(0).id;
			DbHelper.getInstance().getPayStatusTDao().update(payStatusT);
		} else {
			DbHelper.getInstance().getPayStatusTDao().insert(payStatusT);
		}
	}

	/**
	 * 保存公司APP UI图标
	 *
	 * @param iconT 图标
	 */
	public static void saveOne(IconT iconT) {
		// Icons keyed by account, company and IconID. IconType is not part of the key, so saving
		// the same IconID with another type replaces the row.
		Query<IconT> query = DbHelper.getInstance().getIconTDao().queryBuilder()
				.where(IconTDao.Properties.CurrentUserSign.eq(iconT.CurrentUserSign),
						IconTDao.Properties.CompanyID.eq(iconT.CompanyID),
                        IconTDao.Properties.IconID.eq(iconT.IconID)
                ).build();
		List<IconT> list = query.list();
		if (list != null && list.size() > 0) {
			iconT.id = list.get(0).id;
			DbHelper.getInstance().getIconTDao().update(iconT);
		} else {
			DbHelper.getInstance().getIconTDao().insert(iconT);
		}
	}

    /**
     * 保存公司模版与ICON对应关系
     *
     * @param TemplateIcon 模版图标
     */
    public static void saveOne(TemplateIconT TemplateIcon) {
        // Template mappings keyed by account, company and TemplateID.
        Query<TemplateIconT> query = DbHelper.getInstance().getTemplateIconTDao().queryBuilder()
                .where(TemplateIconTDao.Properties.CurrentUserSign.eq(TemplateIcon.CurrentUserSign),
                        TemplateIconTDao.Properties.CompanyID.eq(TemplateIcon.CompanyID),
                        TemplateIconTDao.Properties.TemplateID.eq(TemplateIcon.TemplateID)
                ).build();
        List<TemplateIconT> list = query.list();
        if (list != null && list.size() > 0) {
            TemplateIcon.id = list.get(0).id;
            DbHelper.getInstance().getTemplateIconTDao().update(TemplateIcon);
        } else {
            DbHelper.getInstance().getTemplateIconTDao().insert(TemplateIcon);
        }
    }

	/** 已删除的联系人 */
	public static void saveOne(DeleteUserT deleteUser) {
		// Deleted-contact rows keyed by account, company and UserSign.
		Query<DeleteUserT> query = DbHelper.getInstance().getDeleteUserTDao().queryBuilder()
				.where(DeleteUserTDao.Properties.CurrentUserSign.eq(deleteUser.CurrentUserSign),
						DeleteUserTDao.Properties.CompanyID.eq(deleteUser.CompanyID),
						DeleteUserTDao.Properties.UserSign.eq(deleteUser.UserSign)).build();
		List<DeleteUserT> list = query.list();
		if (list != null && list.size() > 0) {
			deleteUser.id = list.get(0).id;
			DbHelper.getInstance().getDeleteUserTDao().update(deleteUser);
		} else {
			DbHelper.getInstance().getDeleteUserTDao().insert(deleteUser);
		}
	}

	/**
	 * Always inserts, without a lookup, so repeated calls add rows, while query_CommonSelect reads
	 * only the first row loadAll returns.
	 */
	public static void saveOne(CommonSelectT commonSelect) {
		DbHelper.getInstance().getCommonSelectTDao().insert(commonSelect);
	}

    /** 单据权限 */
    public static void saveOne(UserAuthT userAuth) {
        // One authority row per account and company.
        Query<UserAuthT> query = DbHelper.getInstance().getUserAuthTDao().queryBuilder()
                .where(UserAuthTDao.Properties.CurrentUserSign.eq(userAuth.CurrentUserSign),
                        UserAuthTDao.Properties.CompanyID.eq(userAuth.CompanyID)).build();
        List<UserAuthT> list = query.list();
        if (list != null && list.size() > 0) {
            userAuth.id = list.get(0).id;
            DbHelper.getInstance().getUserAuthTDao().update(userAuth);
        } else {
            DbHelper.getInstance().getUserAuthTDao().insert(userAuth);
        }
    }

    /** 保存 DebugInfoT 对象 */
    public static void saveOne(DebugInfoT debugInfo) {
        // One debug row per account and Type; query_DebugInfoT_By_Type reads it back.
        Query<DebugInfoT> query = DbHelper.getInstance().getDebugInfoTDao().queryBuilder()
                .where(DebugInfoTDao.Properties.CurrentUserSign.eq(debugInfo.CurrentUserSign),
                        DebugInfoTDao.Properties.Type.eq(debugInfo.Type)).build();
        List<DebugInfoT> list = query.list();
        if (list != null && list.size() > 0) {
            debugInfo.id = list.get(0).id;
            DbHelper.getInstance().getDebugInfoTDao().update(debugInfo);
        } else {
            DbHelper.getInstance().getDebugInfoTDao().insert(debugInfo);
        }
    }

    /** 保存 WorkHomeUIT 对象 */
	public static void saveOne(WorkHomeUIT WorkHomeUI) {
		// One workbench row per account and company, read back by query_WorkHomeUIT_By_CompanyID.
		Query<WorkHomeUIT> query = DbHelper.getInstance().getWorkHomeUITDao().queryBuilder()
				.where(WorkHomeUITDao.Properties.CurrentUserSign.eq(WorkHomeUI.CurrentUserSign),
						WorkHomeUITDao.Properties.CompanyID.eq(WorkHomeUI.CompanyID)).build();
		List<WorkHomeUIT> list = query.list();
		if (list != null && list.size() > 0) {
			WorkHomeUI.id = list.get(0).id;
			DbHelper.getInstance().getWorkHomeUITDao().update(WorkHomeUI);
		} else {
			DbHelper.getInstance().getWorkHomeUITDao().insert(WorkHomeUI);
		}
	}

	/**
	 *  保存日志信息
	 */
	public static void saveOne(LogCatT logCatT) {
		// Log rows keyed only by TimeStamp, with no account filter, so two entries written with
		// the same stamp share one row.
		Query<LogCatT> query = DbHelper.getInstance().getLogCatTDao().queryBuilder()
				.where(LogCatTDao.Properties.TimeStamp.eq(logCatT.getTimeStamp())).build();
		List<LogCatT> list = query.list();
		if (list != null && list.size() > 0) {
			logCatT.setId(list.get(0).getId());
			// LogActions is serialised to JSON into LogAction before either write, reversing what
			// query_LogCatT_By_UserSign does on read.
			logCatT.setLogAction(GsonUtils.toJson(logCatT.getLogActions()));
			DbHelper.getInstance().getLogCatTDao().update(logCatT);
		} else {
			logCatT.setLogAction(GsonUtils.toJson(logCatT.getLogActions()));
			DbHelper.getInstance().getLogCatTDao().insert(logCatT);
		}
	}

	/** 保存频道 对象-关注的公众号 */
	public static void saveOne(ChannelT channel) {
		// Followed channels keyed by Code and UserSign; deleteOne(ChannelT) removes rows by the
		// same pair.
		Query<ChannelT> query = DbHelper.getInstance().getChannelTDao().queryBuilder()
				.where(ChannelTDao.Properties.Code.eq(channel.Code),
						ChannelTDao.Properties.UserSign.eq(channel.UserSign)).build();
		List<ChannelT> list = query.list();
		if (list != null && list.size() > 0) {
			channel.setId(list.get(0).getId());
			DbHelper.getInstance().getChannelTDao().update(channel);
		} else {
			DbHelper.getInstance().getChannelTDao().insert(channel);
		}
	}

	/** 保存人员关系 对象 */
	public static void saveOne(RelatUserT relatUser) {
		// Relations keyed by account and UserSign.
		Query<RelatUserT> query = DbHelper.getInstance().getRelatUserTDao().queryBuilder()
				.where(RelatUserTDao.Properties.CurrentUserSign.eq(relatUser.CurrentUserSign),
						RelatUserTDao.Properties.UserSign.eq(relatUser.UserSign)).build();
		List<RelatUserT> list = query.list();
		if (list != null && list.size() > 0) {
			relatUser.setId(list.get(0).getId());
			DbHelper.getInstance().getRelatUserTDao().update(relatUser);
		} else {
			DbHelper.getInstance().getRelatUserTDao().insert(relatUser);
		}
	}

	/** 保存公司UI 对象 */
	public static void saveOne(CompanyUIT companyUI) {
		// One company UI row per account and company.
		Query<CompanyUIT> query = DbHelper.getInstance().getCompanyUITDao().queryBuilder()
				.where(CompanyUITDao.Properties.CurrentUserSign.eq(companyUI.CurrentUserSign),
						CompanyUITDao.Properties.CompanyID.eq(companyUI.CompanyID)).build();
		List<CompanyUIT> list = query.list();
		if (list != null && list.size() > 0) {
			companyUI.setId(list.get(0).getId());
			DbHelper.getInstance().getCompanyUITDao().update(companyUI);
		} else {
			DbHelper.getInstance().getCompanyUITDao().insert(companyUI);
		}
	}

    /** 保存 伙伴 对象 */
    public static void saveOne(PartnerT partner) {
        // Partners keyed by account, CurrentCompanyID and TargetUser. TargetCompanyID is not part
        // of the key, so the same target user under two target companies shares one row.
        Query<PartnerT> query = DbHelper.getInstance().getPartnerTDao().queryBuilder()
                .where(PartnerTDao.Properties.CurrentUserSign.eq(partner.CurrentUserSign),
                        PartnerTDao.Properties.CurrentCompanyID.eq(partner.CurrentCompanyID),
                        PartnerTDao.Properties.TargetUser.eq(partner.TargetUser)).build();
        List<PartnerT> list = query.list();
        if (list != null && list.size() > 0) {
            partner.setId(list.get(0).getId());
            DbHelper.getInstance().getPartnerTDao().update(partner);
        } else {
            DbHelper.getInstance().getPartnerTDao().insert(partner);
        }
    }

	/** 保存IC卡查询历史 对象 */
	public static void saveOne(ICQueryHistoryT icQueryHistory) {
		// An existing entry with the same History text is deleted and the object inserted as a new
		// row, instead of being updated, so each text appears once per account and company.
		ICQueryHistoryT dbTemp = query_ICQueryHistory_By_UserSign_CompanyId_Text(icQueryHistory);
		if (dbTemp != null) {
			DbUtils.deleteOne(dbTemp);
		}
		DbHelper.getInstance().getICQueryHistoryTDao().insert(icQueryHistory);
	}

	/** 保存事件提醒 对象 */
	public static void saveOne(LocalCalendarT localCalendar) {
		// Reminders keyed by eventId and account.
		Query<LocalCalendarT> query = DbHelper.getInstance().getLocalCalendarTDao().queryBuilder()
				.where(
						LocalCalendarTDao.Properties.EventId.eq(localCalendar.eventId),
						LocalCalendarTDao.Properties.CurrentUserSign.eq(localCalendar.CurrentUserSign))
				.build();
		List<LocalCalendarT> list = query.list();
		if (list != null && list.size() > 0) {
			localCalendar.setId(list.get(0).getId());
			DbHelper.getInstance().getLocalCalendarTDao().update(localCalendar);
		} else {
			DbHelper.getInstance().getLocalCalendarTDao().insert(localCalendar);
		}
	}

    /** 保存备忘录 对象 */
    public static void saveOne(MemoT memo) {
        // Memos keyed by DocEntry and account.
        Query<MemoT> query = DbHelper.getInstance().getMemoTDao().queryBuilder()
                .where(
                        MemoTDao.Properties.DocEntry.eq(memo.DocEntry),
                        MemoTDao.Properties.CurrentUserSign.eq(memo.CurrentUserSign))
                .build();
        List<MemoT> list = query.list();
        if (list != null && list.size() > 0) {
            memo.setId(list.get(0).getId());
            DbHelper.getInstance().getMemoTDao().update(memo);
        } else {
            DbHelper.getInstance().getMemoTDao().insert(memo);
        }
    }

	/** 保存Html代码 */
	public static void saveOne(HtmlCodeT temp) {
        // 先删除当前用户已保存的，再直接保存
        delete_HTML();
        // delete_HTML has just removed the current account's rows, so temp is the only stored HTML
        // for that account when its UserSign is the current one.
        DbHelper.getInstance().getHtmlCodeTDao().insert(temp);
	}

	/** 保存公司 NetError 状态 */
	public static void saveOne_Company_NetError(int companyId, int status) {
		// Looks the company up for the current account and writes the flag through
		// saveOne(CompanyT); an unknown company is ignored.
		CompanyT companyT = DbUtils.query_Company_By_CompanyID(companyId);
		if (companyT != null) {
			companyT.setIsNetError(status);
			DbUtils.saveOne(companyT);
		}
	}

	/** 删除组织 */
	public static void deleteOne(DeptT dept) {
		// Deletes by natural key rather than primary key, so all rows sharing this DeptCode,
		// account and company go. executeDeleteWithoutDetachingEntities runs the SQL DELETE
		// without clearing the DAO's identity scope, so objects already loaded stay attached.
		DeleteQuery<DeptT> deleteQuery = DbHelper.getInstance().getDeptTDao().queryBuilder()
				.where(DeptTDao.Properties.DeptCode.eq(dept.DeptCode),
						DeptTDao.Properties.CurrentUserSign.eq(dept.CurrentUserSign),
						DeptTDao.Properties.CompanyID.eq(dept.CompanyID)).buildDelete();
		deleteQuery.executeDeleteWithoutDetachingEntities();
	}

    /** 删除常用联系组 */
    public static void deleteOne(FrequentGroupT group) {
        // Removes every row with the group's Code, account and company.
        DeleteQuery<FrequentGroupT> deleteQuery = DbHelper.getInstance().getFrequentGroupTDao().queryBuilder()
                .where(FrequentGroupTDao.Properties.Code.eq(group.Code),
                        FrequentGroupTDao.Properties.CurrentUserSign.eq(group.CurrentUserSign),
                        FrequentGroupTDao.Properties.CompanyID.eq(group.CompanyID)).buildDelete();
        deleteQuery.executeDeleteWithoutDetachingEntities();
    }

	/** 删除部门人员关系 */
	public static void deleteOne(DeptUserT deptUser) {
		// Matches all four key columns, so only that one department relation is removed.
		DeleteQuery<DeptUserT> deleteQuery = DbHelper.getInstance().getDeptUserTDao().queryBuilder()
				.where(DeptUserTDao.Properties.UserSign.eq(deptUser.UserSign),
						DeptUserTDao.Properties.CurrentUserSign.eq(deptUser.CurrentUserSign),
						DeptUserTDao.Properties.DeptCode.eq(deptUser.DeptCode),
						DeptUserTDao.Properties.CompanyID.eq(deptUser.CompanyID)).buildDelete();
		deleteQuery.executeDeleteWithoutDetachingEntities();
	}

	/** 删除权限人员关系 */
	public static void deleteOne(RoleUserT roleUser) {
		// Removes the role relation identified by user, account, role and company.
		DeleteQuery<RoleUserT> deleteQuery = DbHelper.getInstance().getRoleUserTDao().queryBuilder()
				.where(RoleUserTDao.Properties.UserSign.eq(roleUser.UserSign),
						RoleUserTDao.Properties.CurrentUserSign.eq(roleUser.CurrentUserSign),
						RoleUserTDao.Properties.RoleID.eq(roleUser.RoleID),
						RoleUserTDao.Properties.CompanyID.eq(roleUser.CompanyID)).buildDelete();
		deleteQuery.executeDeleteWithoutDetachingEntities();
	}

	/** 删除用户 */
	public static void deleteOne(UserT user) {
		// Deletes the user's row in one company; its DEPT_USER_T and ROLE_USER_T rows are not
		// touched here.
		DeleteQuery<UserT> deleteQuery = DbHelper.getInstance().getUserTDao().queryBuilder()
				.where(UserTDao.Properties.UserSign.eq(user.UserSign),
						UserTDao.Properties.CurrentUserSign.eq(user.CurrentUserSign),
						UserTDao.Properties.CompanyID.eq(user.CompanyID)).buildDelete();
		deleteQuery.executeDeleteWithoutDetachingEntities();
	}

	/**
	 * Deletes a role by RoleID, account and company; its ROLE_USER_T rows are not touched here.
	 */
	public static void deleteOne(RoleT role) {
		DeleteQuery<RoleT> deleteQuery = DbHelper.getInstance().getRoleTDao().queryBuilder()
				.where(RoleTDao.Properties.RoleID.eq(role.RoleID),
						RoleTDao.Properties.CurrentUserSign.eq(role.CurrentUserSign),
						RoleTDao.Properties.CompanyID.eq(role.CompanyID)).buildDelete();
		deleteQuery.executeDeleteWithoutDetachingEntities();
	}

	/**
	 * Friend rows removed by sign and owning account.
	 */
	public static void deleteOne(FriendT friend) {
		DeleteQuery<FriendT> deleteQuery = DbHelper.getInstance().getFriendsTDao().queryBuilder()
				.where(FriendTDao.Properties.UserSign.eq(friend.UserSign),
						FriendTDao.Properties.CurrentUserSign.eq(friend.CurrentUserSign)).buildDelete();
		deleteQuery.executeDeleteWithoutDetachingEntities();
	}

    /**
     * Same key as deleteOne(FriendT).
     */
    public static void deleteOne(NewFriendT newfriend) {
        DeleteQuery<NewFriendT> deleteQuery = DbHelper.getInstance().getNewFriendTDao().queryBuilder()
                .where(NewFriendTDao.Properties.UserSign.eq(newfriend.UserSign),
                        NewFriendTDao.Properties.CurrentUserSign.eq(newfriend.CurrentUserSign)).buildDelete();
        deleteQuery.executeDeleteWithoutDetachingEntities();
    }

    /** 取消关注频道 对象-关注的公众号 */
    public static void deleteOne(ChannelT channel) {
        // Unfollows by UserSign and Code, the pair saveOne(ChannelT) stores on.
        DeleteQuery<ChannelT> deleteQuery = DbHelper.getInstance().getChannelTDao().queryBuilder()
                .where(ChannelTDao.Properties.UserSign.eq(channel.UserSign),
                        ChannelTDao.Properties.Code.eq(channel.Code)).buildDelete();
        deleteQuery.executeDeleteWithoutDetachingEntities();
    }

	/**
	 * Uses the entry's own UserSign rather than the current account, together with company and
	 * History text.
	 */
	public static void deleteOne(ICQueryHistoryT historyT) {
		DeleteQuery<ICQueryHistoryT> deleteQuery = DbHelper.getInstance().getICQueryHistoryTDao().queryBuilder()
				.where(ICQueryHistoryTDao.Properties.UserSign.eq(historyT.getUserSign()),
						ICQueryHistoryTDao.Properties.CompanyId.eq(historyT.getCompanyId()),
						ICQueryHistoryTDao.Properties.History.eq(historyT.getHistory())).buildDelete();
		deleteQuery.executeDeleteWithoutDetachingEntities();
	}

    /** 删除公司 本地公司表对应数据的销毁*/
    public static void delete_Company_CompanyID(int companyID) {
        // Removes only the company row of the current account; deleteAllAbout_byCompanyID clears
        // the related tables.
        DeleteQuery<CompanyT> deleteQuery = DbHelper.getInstance().getCompanyTDao().queryBuilder()
                .where(CompanyTDao.Properties.CompanyID.eq(companyID),
                        CompanyTDao.Properties.UserSign.eq(UserConfig.getInstance().getUserSign())).buildDelete();
        deleteQuery.executeDeleteWithoutDetachingEntities();
    }

	/** 删除所有公司 本地数据库表数据的销毁*/
	public static void delete_Company_ByCurrUserSign() {
		// Clears every company row owned by the current account.
		DeleteQuery<CompanyT> deleteQuery = DbHelper.getInstance().getCompanyTDao().queryBuilder()
				.where(CompanyTDao.Properties.UserSign.eq(
						UserConfig.getInstance().getUserSign())).buildDelete();
		deleteQuery.executeDeleteWithoutDetachingEntities();
	}

    /** 删除所有好友 本地数据库表数据的销毁*/
    public static void delete_Firend_ByCurrUserSign() {
        // Clears every friend row of the current account.
        DeleteQuery<FriendT> deleteQuery = DbHelper.getInstance().getFriendsTDao().queryBuilder()
                .where(FriendTDao.Properties.CurrentUserSign.eq(
                        UserConfig.getInstance().getUserSign())).buildDelete();
        deleteQuery.executeDeleteWithoutDetachingEntities();
    }

	/** 删除所有新的朋友 本地数据库表数据的销毁*/
	public static void delete_NewFirend_ByCurrUserSign() {
		// Clears every new-friend row of the current account.
		DeleteQuery<NewFriendT> deleteQuery = DbHelper.getInstance().getNewFriendTDao().queryBuilder()
				.where(NewFriendTDao.Properties.CurrentUserSign.eq(
						UserConfig.getInstance().getUserSign())).buildDelete();
		deleteQuery.executeDeleteWithoutDetachingEntities();
	}

    /** 删除所有聊天组 本地数据库表数据的销毁*/
    public static void delete_GroupChat_ByCurrUserSign() {
        // Clears every chat session owned by the current account.
        DeleteQuery<GroupChatT> deleteQuery = DbHelper.getInstance().getGroupChatTDao().queryBuilder()
                .where(GroupChatTDao.Properties.UserSign.eq(
                        UserConfig.getInstance().getUserSign())).buildDelete();
        deleteQuery.executeDeleteWithoutDetachingEntities();
    }

	/** 删除某公司组织 本地数据库表数据的销毁*/
	public static void delete_Dept_ByCurrUserSign_CompanyID(int companyID) {
		// Clears every department of one company for the current account.
		DeleteQuery<DeptT> deleteQuery = DbHelper.getInstance().getDeptTDao().queryBuilder()
				.where(DeptTDao.Properties.CurrentUserSign.eq(
						UserConfig.getInstance().getUserSign()), DeptTDao.Properties.CompanyID.eq(companyID)).buildDelete();
		deleteQuery.executeDeleteWithoutDetachingEntities();
	}

	/** 删除某公司人员 本地数据库表数据的销毁*/
	public static void delete_User_ByCurrUserSign_CompanyID(int companyID) {
		// Clears every user row of one company for the current account.
		DeleteQuery<UserT> deleteQuery = DbHelper.getInstance().getUserTDao().queryBuilder()
				.where(UserTDao.Properties.CurrentUserSign.eq(
						UserConfig.getInstance().getUserSign()), UserTDao.Properties.CompanyID.eq(companyID)).buildDelete();
		deleteQuery.executeDeleteWithoutDetachingEntities();
	}

	/** 删除某公司 本地数据库表数据的销毁*/
	public static void delete_DesignForm_ByCurrUserSign_CompanyID(int companyID) {
		// Clears the design forms of one company for the current account.
		DeleteQuery<DesignFormT> deleteQuery = DbHelper.getInstance().getDesignFormTDao().queryBuilder()
				.where(DesignFormTDao.Properties.CurrentUserSign.eq(
						UserConfig.getInstance().getUserSign()), DesignFormTDao.Properties.CompanyID.eq(companyID)).buildDelete();
		deleteQuery.executeDeleteWithoutDetachingEntities();
	}

	/** 删除某公司 本地数据库表数据的销毁*/
	public static void delete_DesignProject_ByCurrUserSign_CompanyID(int companyID) {
		// Clears the design projects of one company for the current account.
		DeleteQuery<DesignProjectT> deleteQuery = DbHelper.getInstance().getDesignProjectTDao().queryBuilder()
				.where(DesignProjectTDao.Properties.CurrentUserSign.eq(
						UserConfig.getInstance().getUserSign()), DesignProjectTDao.Properties.CompanyID.eq(companyID)).buildDelete();
		deleteQuery.executeDeleteWithoutDetachingEntities();
	}

	/** 删除某公司 本地数据库表数据的销毁*/
	public static void delete_Role_ByCurrUserSign_CompanyID(int companyID) {
		// Clears the roles of one company for the current account.
		DeleteQuery<RoleT> deleteQuery = DbHelper.getInstance().getRoleTDao().queryBuilder()
				.where(RoleTDao.Properties.CurrentUserSign.eq(
						UserConfig.getInstance().getUserSign()), RoleTDao.Properties.CompanyID.eq(companyID)).buildDelete();
		deleteQuery.executeDeleteWithoutDetachingEntities();
	}

	/** 删除某公司 本地数据库表数据的销毁*/
	public static void delete_DeptUser_ByCurrUserSign_CompanyID(int companyID) {
		// Clears every department relation of one company for the current account.
		DeleteQuery<DeptUserT> deleteQuery = DbHelper.getInstance().getDeptUserTDao().queryBuilder()
				.where(DeptUserTDao.Properties.CurrentUserSign.eq(
						UserConfig.getInstance().getUserSign()), DeptUserTDao.Properties.CompanyID.eq(companyID)).buildDelete();
		deleteQuery.executeDeleteWithoutDetachingEntities();
	}

	/** 删除某公司 本地数据库表数据的销毁*/
	public static void delete_RoleUser_ByCurrUserSign_CompanyID(int companyID) {
		// Clears every role relation of one company for the current account.
		DeleteQuery<RoleUserT> deleteQuery = DbHelper.getInstance().getRoleUserTDao().queryBuilder()
				.where(RoleUserTDao.Properties.CurrentUserSign.eq(
						UserConfig.getInstance().getUserSign()), RoleUserTDao.Properties.CompanyID.eq(companyID)).buildDelete();
		deleteQuery.executeDeleteWithoutDetachingEntities();
	}

	/** 删除某公司 本地数据库表数据的销毁*/
	public static void delete_FrequentGroup_ByCurrUserSign_CompanyID(int companyID) {
		// Clears the frequent groups of one company for the current account.
		DeleteQuery<FrequentGroupT> deleteQuery = DbHelper.getInstance().getFrequentGroupTDao().queryBuilder()
				.where(FrequentGroupTDao.Properties.CurrentUserSign.eq(
						UserConfig.getInstance().getUserSign()), FrequentGroupTDao.Properties.CompanyID.eq(companyID)).buildDelete();
		deleteQuery.executeDeleteWithoutDetachingEntities();
	}

	/** 删除某公司 本地数据库表数据的销毁*/
	public static void delete_DeleteUser_ByCurrUserSign_CompanyID(int companyID) {
		// Clears the deleted-contact rows of one company for the current account.
		DeleteQuery<DeleteUserT> deleteQuery = DbHelper.getInstance().getDeleteUserTDao().queryBuilder()
				.where(DeleteUserTDao.Properties.CurrentUserSign.eq(
						UserConfig.getInstance().getUserSign()), DeleteUserTDao.Properties.CompanyID.eq(companyID)).buildDelete();
		deleteQuery.executeDeleteWithoutDetachingEntities();
	}

	/** 删除当前用户的好友分组 本地数据库表数据的销毁*/
	public static void delete_GroupFriendT_By_ByCurrUserSign() {
		// Clears every friend group owned by the current account, including the one with GroupCode
		// 0.
		DeleteQuery<GroupFriendT> deleteQuery = DbHelper.getInstance().getGroupFriendTDao().queryBuilder()
				.where(GroupFriendTDao.Properties.UserSign.eq(
						UserConfig.getInstance().getUserSign())).buildDelete();
		deleteQuery.executeDeleteWithoutDetachingEntities();
	}

	/** 删除某公司 本地公司UI对象数据库表数据的销毁*/
	public static void delete_CompanyUIT_By_ByCurrUserSign(int companyID) {
		// Clears the company UI row of one company for the current account.
		DeleteQuery<CompanyUIT> deleteQuery = DbHelper.getInstance().getCompanyUITDao().queryBuilder()
                .where(CompanyUITDao.Properties.CurrentUserSign.eq(
                        UserConfig.getInstance().getUserSign()),
                        CompanyUITDao.Properties.CompanyID.eq(companyID)
                ).buildDelete();
		deleteQuery.executeDeleteWithoutDetachingEntities();
	}

    /** 删除某公司 本地公司UI图标表数据的销毁*/
    public static void delete_Company_IconT_By_ByCurrUserSign(int companyID) {
        // Clears all icons of one company for the current account, every IconType included.
        DeleteQuery<IconT> deleteQuery = DbHelper.getInstance().getIconTDao().queryBuilder()
                .where(IconTDao.Properties.CurrentUserSign.eq(
                        UserConfig.getInstance().getUserSign()),
                        IconTDao.Properties.CompanyID.eq(companyID)
                ).buildDelete();
        deleteQuery.executeDeleteWithoutDetachingEntities();
    }

    /** 删除某公司 本地公司表单对应的 UI图标表数据的销毁*/
    public static void delete_Company_TemplateIconT_By_ByCurrUserSign(int companyID) {
        // Clears the template-icon mappings of one company for the current account.
        DeleteQuery<TemplateIconT> deleteQuery = DbHelper.getInstance().getTemplateIconTDao().queryBuilder()
                .where(TemplateIconTDao.Properties.CurrentUserSign.eq(
                        UserConfig.getInstance().getUserSign()),
                        TemplateIconTDao.Properties.CompanyID.eq(companyID)
                ).buildDelete();
        deleteQuery.executeDeleteWithoutDetachingEntities();
    }

    /** 删除某公司 本地公司表单对应的 单据权限表数据的销毁*/
    public static void delete_UserAuthT_CompanyID(int companyID) {
        // Clears the authority row of one company for the current account.
        DeleteQuery<UserAuthT> deleteQuery = DbHelper.getInstance().getUserAuthTDao().queryBuilder()
                .where(UserAuthTDao.Properties.CompanyID.eq(companyID),
                        UserAuthTDao.Properties.CurrentUserSign.eq(UserConfig.getInstance().getUserSign()))
                .buildDelete();
        deleteQuery.executeDeleteWithoutDetachingEntities();
    }

    /**
     * 删除某个类型的DebugInfoT
     * @param companyID 公司ID
     * @param Type      类型
     */
    public static void delete_DebugInfoT_By_Type(int companyID, int Type) {
        // Removes all rows of this Type for the current account.
        DeleteQuery<DebugInfoT> deleteQuery = DbHelper.getInstance().getDebugInfoTDao().queryBuilder()
                .where(DebugInfoTDao.Properties.Type.eq(Type),
                        DebugInfoTDao.Properties.CurrentUserSign.eq(UserConfig.getInstance().getUserSign())
                )
                .buildDelete();
        deleteQuery.executeDeleteWithoutDetachingEntities();

    }

    /** 删除所有人员关系 */
    public static void delete_RelatUserT() {
        // Clears every relation row of the current account.
        DeleteQuery<RelatUserT> deleteQuery = DbHelper.getInstance().getRelatUserTDao().queryBuilder()
                .where(RelatUserTDao.Properties.CurrentUserSign.eq(UserConfig.getInstance().getUserSign()))
                .buildDelete();
        deleteQuery.executeDeleteWithoutDetachingEntities();
    }

    /** 删除所有人员 本地数据库表数据的销毁*/
    public static void delete_User_ByCurrUserSign() {
        // Clears every user row of the current account in all companies.
        DeleteQuery<UserT> deleteQuery = DbHelper.getInstance().getUserTDao().queryBuilder()
                .where(UserTDao.Properties.CurrentUserSign.eq(
                        UserConfig.getInstance().getUserSign())).buildDelete();
        deleteQuery.executeDeleteWithoutDetachingEntities();
    }

	/** 删除当前用户所有同步记录 本地数据库表数据的销毁*/
	public static void delete_SynRecord_ByCurrUserSign() {
		// Clears every sync record of the current account, so all TimeType checks start from no
		// record.
		DeleteQuery<SynRecordT> deleteQuery = DbHelper.getInstance().getSynRecordTDao().queryBuilder()
				.where(SynRecordTDao.Properties.UserSign.eq(
						UserConfig.getInstance().getUserSign())).buildDelete();
		deleteQuery.executeDeleteWithoutDetachingEntities();
	}

    /** 删除某公司同步记录 本地数据库表数据的销毁*/
    public static void delete_SynRecord_ByCompany(int companyID) {
        // Clears the sync records of one company for the current account.
        DeleteQuery<SynRecordT> deleteQuery = DbHelper.getInstance().getSynRecordTDao().queryBuilder()
                .where(SynRecordTDao.Properties.UserSign.eq(
                        UserConfig.getInstance().getUserSign()),
                        SynRecordTDao.Properties.CompanyID.eq(companyID)).buildDelete();
        deleteQuery.executeDeleteWithoutDetachingEntities();
    }

	/** 根据公司和时间戳删除草稿箱数据 */
	public static void delete_DraftBoxT_ByTag(int CompanyId, long TimeStamp) {
		// Deletes the draft with this stamp and company for the current account, the same key
		// saveOne(DraftBoxT) uses.
		DeleteQuery<DraftBoxT> deleteQuery = DbHelper.getInstance().getDraftBoxTDao().queryBuilder()
				.where(DraftBoxTDao.Properties.UserSign.eq(
						UserConfig.getInstance().getUserSign()),
						DraftBoxTDao.Properties.TimeStamp.eq(TimeStamp),
						DraftBoxTDao.Properties.CompanyId.eq(CompanyId))
				.buildDelete();
		deleteQuery.executeDeleteWithoutDetachingEntities();
	}

    /** 通过单据ID删除草稿箱中的数据 */
    public static void delete_DraftBoxT_ByDocentry(long docEntry, int saveType) {
      // docEntry is matched as decimal text in Remark together with saveType, mirroring
      // query_DraftBox_By_Style_Docentry.
      DeleteQuery<DraftBoxT> deleteQuery = DbHelper.getInstance().getDraftBoxTDao().queryBuilder()
              .where(DraftBoxTDao.Properties.UserSign.eq(
                      UserConfig.getInstance().getUserSign()), DraftBoxTDao.Properties.Remark.eq(docEntry + ""),DraftBoxTDao.Properties.SaveType.eq(saveType)).buildDelete();
      deleteQuery.executeDeleteWithoutDetachingEntities();
    }

    /** 根据CompanyID 删除伙伴关系表 */
    public static void delete_Partner_companyID(int CompanyId) {
        // Removes all partners of one CurrentCompanyID for the current account.
        DeleteQuery<PartnerT> deleteQuery = DbHelper.getInstance().getPartnerTDao().queryBuilder()
                .where(PartnerTDao.Properties.CurrentUserSign.eq(UserConfig.getInstance().getUserSign()),
                        PartnerTDao.Properties.CurrentCompanyID.eq(CompanyId))
                .buildDelete();
        deleteQuery.executeDeleteWithoutDetachingEntities();
    }

    /** 根据CompanyID和用户签名 删除伙伴关系表 */
    public static void delete_Partner_companyID_UserSign(int CompanyId, long userSign) {
        // Narrows the partner delete to one TargetUser within that company.
        DeleteQuery<PartnerT> deleteQuery = DbHelper.getInstance().getPartnerTDao().queryBuilder()
                .where(PartnerTDao.Properties.CurrentUserSign.eq(UserConfig.getInstance().getUserSign()),
                        PartnerTDao.Properties.TargetUser.eq(userSign),
                        PartnerTDao.Properties.CurrentCompanyID.eq(CompanyId)
                ).buildDelete();
        deleteQuery.executeDeleteWithoutDetachingEntities();
    }


	/** 删除当前用户的所有备忘录 */
	public static void delete_MemoT_ByCurrUserSign() {
		// Clears every memo of the current account.
		DeleteQuery<MemoT> deleteQuery = DbHelper.getInstance().getMemoTDao().queryBuilder()
				.where(MemoTDao.Properties.CurrentUserSign.eq(UserConfig.getInstance().getUserSign())).buildDelete();
		deleteQuery.executeDeleteWithoutDetachingEntities();
	}

    /**
     * Deletes one memo by DocEntry within the current account.
     */
    public static void delete_MemoT_docEntry(long docEntry) {
        DeleteQuery<MemoT> deleteQuery = DbHelper.getInstance().getMemoTDao().queryBuilder()
                .where(MemoTDao.Properties.CurrentUserSign.eq(UserConfig.getInstance().getUserSign()),MemoTDao.Properties.DocEntry.eq(docEntry)).buildDelete();
        deleteQuery.executeDeleteWithoutDetachingEntities();
    }

	/**
	 * 删除用户权限
	 *
	 * @param companyID 公司ID
	 * @param UserSign  用户签名
	 * @param RoleID    权限ID
	 */

	public static void delete_UserRole_By_CompanyID_UserSign_RoleID(int companyID, long UserSign, int RoleID) {
		// 判断本地数据库是否已经该数据
		Query<RoleUserT> query = DbHelper.getInstance().getRoleUserTDao().queryBuilder()
				.where(RoleUserTDao.Properties.CompanyID.eq(companyID),
						RoleUserTDao.Properties.CurrentUserSign.eq(UserConfig.getInstance().getUserSign()),
						RoleUserTDao.Properties.RoleID.eq(RoleID), RoleUserTDao.Properties.UserSign.eq(UserSign))
				.build();
		List<RoleUserT> temp = query.list();
		// Nothing changes unless the relation exists.
		if (temp != null && temp.size() > 0) {
			// 删除 本地数据库的原有权限
			DbUtils.deleteOne(temp.get(0));
			RoleT role = DbUtils.query_Role_By_CompanyID_RoleID(companyID, RoleID);
			// The role must exist, since Number is decreased without a null check; a role with
			// Number 3 is saved as 2.
			role.Number -= 1;
			DbUtils.saveOne(role);
			// RoleName is rebuilt from the remaining roles. The save sits inside the non-empty
			// branch, so removing the last role leaves the stored name unchanged.
			List<RoleT> roles = DbUtils.query_RoleAll_By_CompanyID_UserSign(companyID, UserSign);
			UserT user = DbUtils.query_User_By_CompanyID_UserSign(companyID, UserSign);
			user.RoleName = "";
			if (roles != null && roles.size() > 0) {
				for (int i = 0; i < roles.size(); i++) {
					if (i == 0) {
						user.RoleName = roles.get(0).RoleName;
					} else {
						user.RoleName = user.RoleName + "," + roles.get(i).RoleName;
					}
				}
				DbUtils.saveOne(user);
			}
		}
	}

    /**
     * 清除公司人员的所有权限
     *
     * @param companyID
     * @param UserSign
     */
    public static void delete_UserRole_By_CompanyID_UserSign(int companyID, long UserSign) {
        // 判断本地数据库是否已经该数据
        Query<RoleUserT> query = DbHelper.getInstance().getRoleUserTDao().queryBuilder()
                .where(RoleUserTDao.Properties.CompanyID.eq(companyID),
                        RoleUserTDao.Properties.CurrentUserSign.eq(UserConfig.getInstance().getUserSign()),
                        RoleUserTDao.Properties.UserSign.eq(UserSign))
                .build();
        List<RoleUserT> temp = query.list();
        if (temp != null && temp.size() > 0) {
            for (RoleUserT roleUserT : temp) {
                // Each relation is removed by its full key, one delete per row.
                DbUtils.deleteOne(roleUserT);
            }
        }
        // RoleName is cleared and saved even when the user had no relations, so the user row must
        // exist.
        UserT userT = query_User_By_CompanyID_UserSign(companyID, UserSign);
        userT.RoleName = "";
        saveOne(userT);

    }
	/**
	 * 删除用户部门
	 *
	 * @param companyID 公司ID
	 * @param UserSign  用户签名
	 * @param DeptCode  部门编号
	 */
	public static void delete_UserDept_By_CompanyID_UserSign_DeptCode(int companyID, long UserSign, String DeptCode) {
		// 判断本地数据库是否已经该数据
		Query<DeptUserT> query = DbHelper.getInstance().getDeptUserTDao().queryBuilder()
				.where(DeptUserTDao.Properties.CompanyID.eq(companyID),
						DeptUserTDao.Properties.CurrentUserSign.eq(UserConfig.getInstance().getUserSign()),
						DeptUserTDao.Properties.DeptCode.eq(DeptCode),
						DeptUserTDao.Properties.UserSign.eq(UserSign))
				.build();
		List<DeptUserT> temp = query.list();
		if (temp != null && temp.size() > 0) {
			// 删除 本地数据库的原有部门
			DbUtils.deleteOne(temp.get(0));
			// The department must exist; Number drops by one, from 5 to 4 for example.
			DeptT dept = DbUtils.query_Dept_By_CompanyID_DeptCode(companyID, DeptCode);
			dept.Number -= 1;
			DbUtils.saveOne(dept);
			// DeptName is rebuilt from the departments still linked; with none left, the save
			// below is skipped.
			List<DeptT> depts = DbUtils.query_DeptAll_By_CompanyID_UserSign(companyID, UserSign);
			UserT user = DbUtils.query_User_By_CompanyID_UserSign(companyID, UserSign);
			user.DeptName = "";
			if (depts != null && depts.size() > 0) {
				for (int i = 0; i < depts.size(); i++) {
					if (i == 0) {
						user.DeptName = depts.get(0).DeptName;
					} else {
						user.DeptName = user.DeptName + "," + depts.get(i).DeptName;
					}
				}
				DbUtils.saveOne(user);
			}
		}
	}

	/**
	 * 清除公司人员设置所属部门
	 * @param companyID
	 * @param UserSign
	 */
	public static void delete_UserDept_By_CompanyID_UserSign(int companyID, long UserSign) {
		// 判断本地数据库是否已经该数据
		Query<DeptUserT> query = DbHelper.getInstance().getDeptUserTDao().queryBuilder()
				.where(DeptUserTDao.Properties.CompanyID.eq(companyID),
						DeptUserTDao.Properties.CurrentUserSign.eq(UserConfig.getInstance().getUserSign()),
						DeptUserTDao.Properties.UserSign.eq(UserSign))
				.build();
		List<DeptUserT> temp = query.list();
		if (temp != null && temp.size() > 0) {
			for (DeptUserT deptUserT : temp) {
				// Each department relation is removed by its full key, one delete per row.
				DbUtils.deleteOne(deptUserT);
			}
		}
		// DeptName is cleared and saved even when no relation existed, so the user row must exist.
		UserT userT = query_User_By_CompanyID_UserSign(companyID, UserSign);
		userT.DeptName = "";
		saveOne(userT);

	}

	/**
	 * 清除保存的单位数据
	 */
	public static void delete_UnitT(int compnyId, long userSign) {
		// A zero companyId or userSign sends control to the else branch, which empties both unit
		// tables for every account.
		if (compnyId != 0 && userSign != 0) {
			DeleteQuery<UnitGroupT> deleteQuery1 = DbHelper.getInstance().getUnitGroupTDao().queryBuilder()
					.where(UnitGroupTDao.Properties.CompanyId.eq(compnyId),
							UnitGroupTDao.Properties.UserSign.eq(userSign)).buildDelete();
			DeleteQuery<UnitInfoT> deleteQuery2 = DbHelper.getInstance().getUnitInfoTDao().queryBuilder()
					.where(UnitInfoTDao.Properties.CompanyId.eq(compnyId),
							UnitInfoTDao.Properties.UserSign.eq(userSign)).buildDelete();
			// Groups are deleted before units; the two deletes run as separate statements without
			// a shared transaction.
			deleteQuery1.executeDeleteWithoutDetachingEntities();
			deleteQuery2.executeDeleteWithoutDetachingEntities();
			LogUtils.Solterel("清除公司= " + compnyId + "; 用户= " + userSign + "; 所保存的单位数据");
		} else {
			// deleteAll clears the table with no account or company filter.
			DbHelper.getInstance().getUnitGroupTDao().deleteAll();
			DbHelper.getInstance().getUnitInfoTDao().deleteAll();
			LogUtils.Solterel("清除保存的所有单位数据");
		}
	}

	/**
	 * 清除保存的业务控件属性
	 */
	public static void delete_DesignColumnParamsT() {
		// deleteAll clears the table for every account and company.
		DbHelper.getInstance().getDesignColumnParamsTDao().deleteAll();
		LogUtils.Solterel("清除保存的所有业务控件属性");
	}

	/**
	 * 清除保存的格式化搜索数据
	 */
	public static void delete_DesignFormatQueryT() {
		// deleteAll clears the table for every account and company.
		DbHelper.getInstance().getDesignFormatQueryTDao().deleteAll();
		LogUtils.Solterel("清除保存的所有格式化搜索数据");
	}

	/**
	 * 根据时间戳标记清除公司下，userSign对应的草稿
	 *
	 * @param companyId 公司id
	 * @param stamp
	 */
	public static void delete_DraftBoxT_By_CompanyID_UserSign_Stamp(int companyId, long stamp) {
		// Same rows as delete_DraftBoxT_ByTag: stamp, company and current account.
		DeleteQuery<DraftBoxT> deleteQuery = DbHelper.getInstance().getDraftBoxTDao().queryBuilder()
				.where(DraftBoxTDao.Properties.CompanyId.eq(companyId), DraftBoxTDao.Properties.TimeStamp.eq
						(stamp), DraftBoxTDao.Properties.UserSign.eq(UserConfig.getInstance().getUserSign()
				))
				.buildDelete();
		deleteQuery.executeDeleteWithoutDetachingEntities();
	}

	/**
	 * 根据时间戳标记清除userSign对应的草稿
	 *
	 * @param stamp
	 */
	public static void delete_DraftBoxT_By_UserSign_Stamp(long stamp) {
		// No company filter, so drafts with this stamp in any company of the current account are
		// removed.
		DeleteQuery<DraftBoxT> deleteQuery = DbHelper.getInstance().getDraftBoxTDao().queryBuilder()
                .where(
                        DraftBoxTDao.Properties.TimeStamp.eq(stamp),
                        DraftBoxTDao.Properties.UserSign.eq(UserConfig.getInstance().getUserSign()))
                .buildDelete();
		deleteQuery.executeDeleteWithoutDetachingEntities();
	}

	/**
	 * 清除保存的单据草稿箱
	 */
	public static void delete_DraftBoxT(long userSign) {
		// All drafts of the given account, across companies.
		DeleteQuery<DraftBoxT> deleteQuery = DbHelper.getInstance().getDraftBoxTDao().queryBuilder()
				.where(DraftBoxTDao.Properties.UserSign.eq(userSign))
				.buildDelete();
		deleteQuery.executeDeleteWithoutDetachingEntities();
		LogUtils.Solterel("清除保存的所有草稿箱数据");
	}

	/**
	 * 清除保存的html
	 */
    public static void delete_HTML() {
        // Clears the current account's HTML rows; saveOne(HtmlCodeT) calls it before inserting.
        DeleteQuery<HtmlCodeT> deleteQuery = DbHelper.getInstance().getHtmlCodeTDao().queryBuilder()
                .where(HtmlCodeTDao.Properties.UserSign.eq(UserConfig.getInstance().getUserSign()))
                .buildDelete();
        deleteQuery.executeDeleteWithoutDetachingEntities();
        LogUtils.Solterel("清除保存的所有HTML缓存数据");
    }

	/**
	 * 清除指定员工数据
	 * @param companyId 公司ID
	 * @param userSign 用户签名
	 */
	public static void delete_User_By_CompanyID_UserSign(int companyId, long userSign) {
		// Same rows as deleteOne(UserT), but keyed on the current account instead of the object's
		// own CurrentUserSign.
		DeleteQuery<UserT> deleteQuery = DbHelper.getInstance().getUserTDao().queryBuilder()
				.where(UserTDao.Properties.UserSign.eq(userSign),
						UserTDao.Properties.CurrentUserSign.eq(UserConfig.getInstance().getUserSign()),
						UserTDao.Properties.CompanyID.eq(companyId)).buildDelete();
		deleteQuery.executeDeleteWithoutDetachingEntities();
	}

    public static void delete_ICQueryHistoryT(int companyId) {
        // Clears the current account's IC query history for one company.
        DeleteQuery<ICQueryHistoryT> deleteQuery = DbHelper.getInstance().getICQueryHistoryTDao().queryBuilder()
                .where(ICQueryHistoryTDao.Properties.CompanyId.eq(companyId),
                        ICQueryHistoryTDao.Properties.UserSign.eq(UserConfig.getInstance().getUserSign())
                ).buildDelete();
        deleteQuery.executeDeleteWithoutDetachingEntities();
    }

	/** 清除本地事件提醒 */
	public static void delete_LocalCalendar_By_EventId(String eventId) {
		// Removes reminders with this eventId for the current account.
		DeleteQuery<LocalCalendarT> deleteQuery = DbHelper.getInstance().getLocalCalendarTDao().queryBuilder()
				.where(LocalCalendarTDao.Properties.EventId.eq(eventId),
						LocalCalendarTDao.Properties.CurrentUserSign.eq(UserConfig.getInstance().getUserSign())).buildDelete();
		deleteQuery.executeDeleteWithoutDetachingEntities();
	}


	/**
	 * 根据删除公司ID删除本地数据
	 *
	 * @param CompanyID
	 */
	public static void deleteAllAbout_byCompanyID(int CompanyID) {
		/** 公司表对应数据的销毁*/
		delete_Company_CompanyID(CompanyID);
		/** 组织 本地数据库表数据的销毁*/
		delete_Dept_ByCurrUserSign_CompanyID(CompanyID);
		/** 权限 本地数据库表数据的销毁*/
		delete_Role_ByCurrUserSign_CompanyID(CompanyID);
		/** 人员 本地数据库表数据的销毁*/
		delete_User_ByCurrUserSign_CompanyID(CompanyID);
		// 设计
		delete_DesignForm_ByCurrUserSign_CompanyID(CompanyID);
		// Each cleanup call is its own delete statement, so a failure partway leaves the earlier
		// tables already cleared.
		delete_DesignProject_ByCurrUserSign_CompanyID(CompanyID);
		/**人员关系 本地数据库表数据的销毁*/
		delete_DeptUser_ByCurrUserSign_CompanyID(CompanyID);
		// Role relations go after department relations; neither step reads the other's table.
		delete_RoleUser_ByCurrUserSign_CompanyID(CompanyID);
		delete_FrequentGroup_ByCurrUserSign_CompanyID(CompanyID);

		// Clears all icons of the company for the current account.
		delete_Company_IconT_By_ByCurrUserSign(CompanyID);

		delete_Company_IconT_By_ByCurrUserSign(CompanyID);
		/** 已删除联系人 本地数据库表数据的销毁*/
		delete_DeleteUser_ByCurrUserSign_CompanyID(CompanyID);
		/** 公司UI对象数据库表数据的销毁*/
		delete_CompanyUIT_By_ByCurrUserSign(CompanyID);
		/** 公司模版与UI图标对应数据库表数据的销毁*/
		delete_Company_TemplateIconT_By_ByCurrUserSign(CompanyID);
        /** 公司中的单据数据权限的销毁*/
        delete_UserAuthT_CompanyID(CompanyID);
		/** 同步表*/
		delete_SynRecord_ByCompany(CompanyID);
	}

    /**
     * 人员关系
     *
     * @param deptUserList
     */
    public static void insert_DeptUser(List<DeptUserT> deptUserList) {
        // saveInTx writes the whole list in one transaction, updating entities that already have a
        // key and inserting the rest, so a failure rolls back the batch.
        DbHelper.getInstance().getDeptUserTDao().saveInTx(deptUserList);
    }

	/**
	 * Sync record for one company, account and TimeType; null when absent.
	 */
	public static SynRecordT dbVsersion_query_SynRecord(long UserSign, int companyID, int timeType) {
		Query<SynRecordT> query = DbHelper.getInstance().getSynRecordTDao().queryBuilder()
				.where(SynRecordTDao.Properties.CompanyID.eq(companyID),
						SynRecordTDao.Properties.UserSign.eq(UserSign),
						SynRecordTDao.Properties.TimeType.eq(timeType))

				.build();
		List<SynRecordT> synRecords = query.list();
		SynRecordT synRecord = null;
		if (synRecords != null && synRecords.size() > 0) {
			synRecord = synRecords.get(0);
		}
		return synRecord;
	}

	/**
	 * No company filter, so when several companies hold a record of the same TimeType, the first
	 * row SQLite returns is used.
	 */
	public static SynRecordT dbVsersion_query_SynRecord(long UserSign, int timeType) {
		Query<SynRecordT> query = DbHelper.getInstance().getSynRecordTDao().queryBuilder()
				.where(SynRecordTDao.Properties.UserSign.eq(UserSign),
						SynRecordTDao.Properties.TimeType.eq(timeType))

				.build();
		List<SynRecordT> synRecords = query.list();
		SynRecordT synRecord = null;
		if (synRecords != null && synRecords.size() > 0) {
			synRecord = synRecords.get(0);
		}
		return synRecord;
	}

	/**
	 * 判断数据库是否需要更新
	 * @return boolean
	 */
	public static boolean checkDbVersion() {
		// Compares the schema version from DbHelper with the one stored under key_is_update_db,
		// which defaults to 0. newVersion 5 against a stored 4 gives true; an equal or lower new
		// version gives false.
		int newVersion = DbHelper.getInstance().getDbVersion();
		// The cast expects the preference to hold an Integer; any other stored type throws
		// ClassCastException.
		int version = (Integer) PreferencesUtils.get("key_is_update_db", 0);
		if (newVersion > version) {
			return true;
		}
		return false;
	}
}
