/*
 * Static helpers that read, update and delete rows through the shared database handle from
 * DbfEngine.getInstance(), using xUtils selectors and WhereBuilder conditions or raw SQL. Every
 * exception from the database layer is caught inside the method that raised it. Callers therefore
 * see failure only through the returned value (null, an empty list, 0 or ""), and the void methods
 * give no sign at all. Raw SQL goes through query(), which copies cursor columns onto the public
 * fields of the target class by name. Some lookups build on others:
 * queryT_OPRU_GetUserSignByRoleId calls queryT_OUSI_GetNameByUserSign, and
 * queryT_OPRE_GetRoleListByUserSign combines queryT_OPRU_GetRoleListByUserSign with
 * queryT_OPRE_GetRoleListByRoleId.
 */
package com.selrador.mobile.db.utils;

import android.database.Cursor;
import android.text.TextUtils;

import com.selrador.mobile.db.table.T_FILES;
import com.selrador.mobile.db.table.T_FileDownLog;
import com.selrador.mobile.db.table.T_OCDP;
import com.selrador.mobile.db.table.T_OMFL;
import com.selrador.mobile.db.table.T_OMFL1;
import com.selrador.mobile.db.table.T_OMSG;
import com.selrador.mobile.db.table.T_OPRE;
import com.selrador.mobile.db.table.T_OPRU;
import com.selrador.mobile.db.table.T_OUDL;
import com.selrador.mobile.db.table.T_OUSI;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.xutils.common.util.KeyValue;
import org.xutils.db.sqlite.SqlInfo;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.db.table.DbModel;
import org.xutils.ex.DbException;

/**
 * Holds no state; every method is static and reaches the database through DbfEngine.getInstance(),
 * directly or through another method here.
 */
public class DbUtils {
	/**
	 * 按 GroupType 和 GroupCode 删除一条消息记录
	 * 
	 * @param tMsg
	 */
	public static void deleteT_OMSG(T_OMSG tMsg) {
		// GroupType and GroupCode must both match, so every T_OMSG row with that pair is removed.
		// A DbException is printed and swallowed, so the caller cannot tell whether anything was
		// deleted.
		try {
			DbfEngine
					.getInstance()
					.delete(T_OMSG.class,
							WhereBuilder
									.b("GroupType", "=", tMsg.GroupType)
									.and("GroupCode", "=", tMsg.GroupCode));
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Removes every download-log row whose downpath equals path exactly; errors are printed and
	 * ignored.
	 */
	public static void deleteT_FileDownLog(String path) {
		try {
			DbfEngine.getInstance().delete(T_FileDownLog.class,WhereBuilder.b("downpath", "=", path));
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 从本地删除一个部门成员
	 * 
	 * @param DeptCode
	 * @param UserSign
	 */
	public static void deleteT_OUDL(String DeptCode, int UserSign) {
		// Only the T_OUDL rows linking this DeptCode to this UserSign go; other members of the
		// department and the user's other departments stay.
		try {
			DbfEngine
					.getInstance()
					.delete(T_OUDL.class,
							WhereBuilder
									.b("DeptCode", "=", DeptCode)
									.and("UserSign", "=", UserSign));
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Same pattern for T_OPRU: only rows matching both RoleID and UserSign are deleted.
	 */
	public static void deleteT_OPRU(int roleid , int userSign) {
		try {
			DbfEngine
					.getInstance()
					.delete(T_OPRU.class,
							WhereBuilder
									.b("RoleID", "=", roleid)
									.and("UserSign", "=", userSign));
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Deletes by servicepath, the same key queryT_FILES_GetLocationPathByServicePath reads.
	 */
	public static void deleteT_FILES(String servicepath){
		try {
			DbfEngine
					.getInstance()
					.delete(T_FILES.class,
							WhereBuilder.b("servicepath", "=", servicepath));
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 用于数据更新
	 * 
	 * @param entity
	 */
	public static void replace(Object entity) {
		// A null entity is skipped silently; otherwise the row is written with replace semantics,
		// so a row with the same key is overwritten and a missing one inserted.
		if (entity != null) {
			try {
				DbfEngine.getInstance().replace(entity);
			} catch (DbException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 更新用户sign全数组 Y图片下载完成，置为1
	 * 
	 * @param list
	 */
	public static void updateT_OUSI(List<Integer> list) {
		// A null or empty list does nothing.
		if (list != null && !list.isEmpty()) {
			for (Integer userSign : list) {
				// Each UserSign gets its own update call inside its own try, so if the second of
				// [5, 7, 9] fails, the error is printed and 9 is still updated.
				try {
					DbfEngine
							.getInstance()
							.update(T_OUSI.class,
									WhereBuilder.b("UserSign", "=", userSign),
									new KeyValue("SyncImage", "1"));
				} catch (DbException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * 查询文件下载记录
	 * 
	 * @param path
	 * @return
	 */
	public static List<T_FileDownLog> queryT_FileDownLog(String path) {
		// Null on DbException, otherwise the findAll result for rows with exactly this downpath.
		List<T_FileDownLog> temp = null;
		try {
			temp = DbfEngine.getInstance()
					.selector(T_FileDownLog.class)
					.where("downpath", "=", path).findAll();
		} catch (DbException e) {
			e.printStackTrace();
		}
		return temp;
	}

	/**
	 * 根据用户sign获取用户名
	 * 
	 * @param UserSign
	 * @return
	 */
	public static String queryT_OUSI_GetNameByUserSign(int UserSign) {
		String UserName = null;
		try {
			List<T_OUSI> entitys = DbfEngine.getInstance().selector(T_OUSI.class).
					where("UserSign", "=", UserSign)
					.findAll();
			// Only the first matching row's UserName is used. Null comes back when no row matches
			// or the query fails, and queryT_OPRU_GetUserSignByRoleId relies on that null to spot
			// role links whose user is missing locally.
			if (entitys != null && entitys.size() > 0) {
				UserName = entitys.get(0).UserName;
				return UserName;
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
		return UserName;
	}

	/**
	 * 根据 UserSign 获取对应 User表
	 * 
	 * @param UserSign
	 * @return
	 */
	public static T_OUSI queryT_OUSI_ByUserSign(int UserSign) {
		List<T_OUSI> entitys = null;
		try {
			entitys = DbfEngine.getInstance().selector(T_OUSI.class)
					.where("UserSign", "=", UserSign).findAll();
			// Returns the first matching row or null; queryT_OUSI_GetUserByUserSign gives the same
			// result and only checks the list outside the try.
			if (entitys != null && entitys.size() > 0) {
				return entitys.get(0);
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 查询设置了免打扰的消息，没有时返回 null
	 * 
	 * @return
	 */
	public static List<T_OMSG> queryT_OMSG_GetMsgDnd() {
		List<T_OMSG> entitys = null;
		try {
			entitys = DbfEngine.getInstance().selector(T_OMSG.class)
					.where("IsDisturb", "=", "1").findAll();
			// Selects rows whose IsDisturb is "1". An empty result is turned into null, so callers
			// must null-check rather than test for emptiness.
			if (entitys != null && entitys.size() > 0) {
				return entitys;
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 查询对应的用户信息
	 * 
	 * @param userSign
	 * @return
	 */
	public static T_OUSI queryT_OUSI_GetUserByUserSign(int userSign) {
		List<T_OUSI> entitys = null;
		try {
			entitys = DbfEngine.getInstance().selector(T_OUSI.class)
					.where("UserSign", "=", userSign).findAll();
		} catch (DbException e) {
			e.printStackTrace();
		}
		if (entitys != null && entitys.size() > 0) {
			return entitys.get(0);
		} else {
			return null;
		}
	}

	public static T_OUSI queryT_OUSI_GetUserByUserName(String userName) {
		try {
			List<T_OUSI> entitys = DbfEngine.getInstance()
					.selector(T_OUSI.class)
					.where("UserName", "=", userName).findAll();
			// Matches UserName exactly and returns the first row, or null when none matches or on
			// error; with duplicate names, whichever row the query yields first wins.
			if (entitys != null && entitys.size() > 0) {
				return entitys.get(0);
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
		return null;
	}

	public static List<T_OCDP> queryT_OCDP_GetAll() {
		List<T_OCDP> entitys = null;
		try {
			// Returns all department rows sorted ascending by DeptName, or null on error.
			entitys = DbfEngine.getInstance()
					.selector(T_OCDP.class)
					.orderBy("DeptName").findAll();
		} catch (DbException e) {
			e.printStackTrace();
		}
		return entitys;
	}

	/**
	 * 根据 DeptCode 查询 DeptList
	 * 
	 * @param deptCode
	 * @return
	 */
	public static List<T_OCDP> queryT_OCDP_GetDeptListByDeptCode(String deptCode) {
		List<T_OCDP> entitys = null;
		try {
			entitys = DbfEngine.getInstance()
					.selector(T_OCDP.class)
					.where("DeptCode", "=", deptCode).findAll();
		} catch (DbException e) {
			e.printStackTrace();
		}
		return entitys;
	}

	public static List<T_OPRE> queryT_OPRE_GetAll() {
		List<T_OPRE> entitys = null;
		try {
			entitys = DbfEngine.getInstance().selector(T_OPRE.class)
					.findAll();
		} catch (DbException e) {
			e.printStackTrace();
		}
		return entitys;
	}

	/**
	 * 根据 UserSign 获取所属部门
	 * 
	 * @param UserSign
	 * @return
	 */
	public static List<T_OCDP> queryT_OCDP_ByUserSign(int UserSign) {
		// The subquery gathers every DeptCode the user is linked to in T_OUDL. The outer query
		// returns each of those T_OCDP rows once, even if the user is linked twice to the same
		// department.
		String sql = "select * from T_OCDP where DeptCode in (select DeptCode from T_OUDL where UserSign = ?)";
		SqlInfo mSqlInfo = new SqlInfo(sql);
		List<KeyValue> allKeyValue = new ArrayList<KeyValue>();
		// The ? placeholders are bound in the order KeyValues are added; here there is only one.
		allKeyValue.add(new KeyValue("userSign", UserSign));
		mSqlInfo.addBindArgs(allKeyValue);
		// Results come from query(), so this is null on failure and an empty list when the user
		// belongs to no department.
		return query(T_OCDP.class, mSqlInfo);
	}

	public static List<T_OCDP> query_T_OCDP_getDeptByDeptCode(String pdcode) {
		List<T_OCDP> ds = null;
		try {
			// Joins each child department of pdcode (compared with ParentCode) to its T_OUDL rows,
			// keeping only links whose user exists in T_OUSI with locked = 0; a department with no
			// such user drops out. Grouping by deptname folds the one-row-per-member join back to
			// one row per name: three unlocked members give three joined rows, then one.
			String sql = "select * from t_ocdp t1 inner join t_oudl t2 on t1.deptcode = t2.deptcode and "
					+ " exists(select 1 from T_OUSI t3 where t2.UserSign = T3.UserSign and t3.locked = 0 ) \n"
					+ "where t1.ParentCode = ? group by t1.deptname ";
			SqlInfo mSqlInfo = new SqlInfo(sql);
			List<KeyValue> allKeyValue = new ArrayList<KeyValue>();
			allKeyValue.add(new KeyValue("ParentCode", pdcode));
			mSqlInfo.addBindArgs(allKeyValue);
			ds = query(T_OCDP.class, mSqlInfo);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ds;
	}

	public static List<T_OUSI> queryT_OUSI_GetAll() {
		List<T_OUSI> entitys = null;
		try {
			// Only rows whose Locked column equals "0" are returned, so locked users are left out.
			entitys = DbfEngine.getInstance().selector(T_OUSI.class)
					.where("Locked", "=", "0").findAll();
		} catch (DbException e) {
			e.printStackTrace();
		}
		return entitys;
	}

	public static List<String> queryT_OUSI_GetMobilePhoneAll() {
		List<String> phoneNumberAll = new ArrayList<String>();
		try {
			// select() turns the result into DbModel rows holding only MobilePhone, and orderBy
			// with true sorts descending. There is no Locked filter, so locked users' numbers and
			// duplicates are included, and a missing value is added as null.
			List<DbModel> mDbModels = DbfEngine.getInstance()
					.selector(T_OUSI.class)
					.select("MobilePhone")
					.orderBy("MobilePhone", true).findAll();
			if (mDbModels != null) {
				String mobilePhone = null;
				for (DbModel d : mDbModels) {
					mobilePhone = d.getDataMap().get("MobilePhone");
					phoneNumberAll.add(mobilePhone);
				}
			}

		} catch (DbException e) {
			e.printStackTrace();
		}
		return phoneNumberAll;
	}

	public static List<String> queryT_OUSI_GetUserNameAll() {
		List<String> userNameAll = new ArrayList<>();
		try {
			// Same shape for UserName: descending, duplicates kept, and an empty list rather than
			// null on error.
			List<DbModel> mDbModels = DbfEngine.getInstance()
					.selector(T_OUSI.class)
					.select("UserName")
					.orderBy("UserName", true)
					.findAll();
			if (mDbModels != null) {
				String userName = null;
				for (DbModel d : mDbModels) {
					userName = d.getDataMap().get("UserName");
					userNameAll.add(userName);
				}
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
		return userNameAll;
	}

	public static List<String> queryT_OUSI_GetDistintDeptPath() {
		List<String> depts = new ArrayList<>();
		try {
			// "distinct DeptPath" drops repeats, and the result column is still named DeptPath,
			// which is the key read from the data map below. Sorted ascending.
			List<DbModel> mDbModels = DbfEngine.getInstance().selector(T_OUSI.class).
					select("distinct DeptPath")
					.orderBy("DeptPath").findAll();
			if (mDbModels != null) {
				String DeptPath = null;
				for (DbModel d : mDbModels) {
					DeptPath = d.getDataMap().get("DeptPath");
					depts.add(DeptPath);
				}
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
		return depts;
	}

	public static List<String> queryT_OCDP_GetDept(){
		List<String> depts = new ArrayList<>();
		try {
			// Distinct DeptName values from the department table, in ascending order, read back
			// under the key "DeptName".
			List<DbModel> mDbModels = DbfEngine.getInstance().selector(T_OCDP.class).
					select("distinct DeptName")
					.orderBy("DeptName").findAll();
			if (mDbModels != null) {
				String DeptPath = null;
				for (DbModel d : mDbModels) {
					DeptPath = d.getDataMap().get("DeptName");
					depts.add(DeptPath);
				}
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
		return depts;
	}

	public static List<String> queryT_OPRE_GetRole() {
		List<String> roles = new ArrayList<>();
		try {
			// Distinct RoleName values, sorted descending because of the true flag.
			List<DbModel> mDbModels = DbfEngine.getInstance().selector(T_OPRE.class).
					select("Distinct RoleName")
					.orderBy("RoleName", true)
					.findAll();
			if (mDbModels != null) {
				String role = null;
				for (DbModel d : mDbModels) {
					role = d.getDataMap().get("RoleName");
					roles.add(role);
				}
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
		return roles;
	}

	public static int queryT_OMFL_GetCode(String formId ) {
		try {
			// Returns the Code of the first row whose ObjCode is formId, or 0 when none exists or
			// the query fails, so a stored Code of 0 looks the same as "not found".
			List<T_OMFL> entitys = DbfEngine.getInstance()
					.selector(T_OMFL.class)
					.where("ObjCode", "=", formId)
					.findAll();
			if (entitys != null && entitys.size() > 0) {
				return entitys.get(0).Code;
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
		return 0;
	}

	public static T_OMFL queryT_OMFL_GetCode(String formId , int objtype) {
		List<T_OMFL> entitys = null;
		T_OMFL omfl = null;
		// A null formId skips the query and returns null; otherwise ObjType and ObjCode must both
		// match, and the first row wins.
		if (formId != null) {
			try {
				entitys = DbfEngine.getInstance().selector(T_OMFL.class)
						.where("ObjType", "=", objtype)
						.and("ObjCode", "=", formId)
						.findAll();
			} catch (DbException e) {
				e.printStackTrace();
			}
			if (entitys != null && entitys.size() > 0) {
				omfl = entitys.get(0);
			}
		}
		return omfl;
	}

	public static T_OMFL1 queryT_OMFL_GetNavigationListViewName(String navigationViewName) {
		List<T_OMFL1> entitys = null;
		try {
			// Looks up by GuidCode and returns the first row, or null.
			entitys = DbfEngine.getInstance()
					.selector(T_OMFL1.class)
					.where("GuidCode", "=", navigationViewName)
					.findAll();
		} catch (DbException e) {
			e.printStackTrace();
		}
		if (entitys != null && entitys.size() > 0) {
			return entitys.get(0);
		}
		return null;
	}

	public static String queryT_OMFL_AndGetFormIdByCode(int  code) {
		try {
			// Reverse of queryT_OMFL_GetCode(String): maps a Code back to its ObjCode, returning
			// an empty string rather than null when nothing matches.
			List<T_OMFL> entitys = DbfEngine.getInstance()
					.selector(T_OMFL.class)
					.where("Code", "=", code)
					.findAll();
			if (entitys != null && entitys.size() > 0) {
				return entitys.get(0).ObjCode;
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
		return "";
	}

	public static List<T_OMFL> queryT_OMFL_GetData() {
		List<T_OMFL> entitys = null;
		try {
			// Rows with ObjType 1 and NeedScore 1, or null on error.
			entitys = DbfEngine.getInstance().selector(T_OMFL.class).
					where("ObjType", "=", 1)
					.and("NeedScore","=",1)
					.findAll();
		} catch (DbException e) {
			e.printStackTrace();
		}
		return entitys;
	}

	public static T_OMFL queryT_OMFL_GetTomflByCode(int code) {
		List<T_OMFL> add_entitys;
		try {
			add_entitys = DbfEngine.getInstance().selector(T_OMFL.class)
					.where("Code", "=", code).findAll();
			if (add_entitys != null && add_entitys.size() > 0) {
				return add_entitys.get(0);
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
		return null;
	}

	public static List<T_OUSI> queryT_OUSI_GetUserByDeptPath(String DeptPath) {
		List<T_OUSI> entitys = null;
		try {
			// Unlocked users whose DeptPath equals the argument exactly, so values from
			// queryT_OUSI_GetDistintDeptPath can be passed straight in.
			entitys = DbfEngine.getInstance().selector(T_OUSI.class)
					.where("Locked", "=", "0")
					.and("DeptPath", "=", DeptPath).findAll();
		} catch (DbException e) {
			e.printStackTrace();
		}
		return entitys;
	}

	public static List<T_OPRU> queryT_OPRU_GetUserSignByRoleId(String RoleName) {
		List<T_OPRU> entitys = null;
		List<T_OPRU> temp = null;
		String userName = null;
		try {
			// Only the first T_OPRE row with this name supplies RoleID. -1 marks "not found", and
			// the method then returns null.
			List<T_OPRE> mTOpres = DbfEngine.getInstance().selector(T_OPRE.class)
					.where("RoleName", "=", RoleName).findAll();
			int RoleID = -1;
			if (mTOpres != null && mTOpres.size() > 0) {
				RoleID = mTOpres.get(0).RoleID;
			}
			if (RoleID != -1) {
				entitys = DbfEngine.getInstance().selector(T_OPRU.class)
						.where("RoleID", "=", String.valueOf(RoleID)).findAll();
				temp = new ArrayList<>();
				// 去掉本地已没有对应用户的记录
				for (T_OPRU t : entitys) {
					userName = queryT_OUSI_GetNameByUserSign(t.UserSign);
					if (userName == null) {
						temp.add(t);
					}
				}
				if (temp != null && temp.size() > 0) {
					entitys.removeAll(temp);
				}
				// Returns the filtered list; null comes back when the role name is unknown or a
				// DbException occurs.
				return entitys;
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
		return null;
	}

	public static List<T_OUSI> queryT_OUSI_GetUserByDeptName(String DeptName) {
		List<T_OUSI> mtousis = null;
		try {
			// The two ? placeholders are filled in order: Locked = 0, then DeptName. The
			// department lookup uses =, so if several departments share a name, SQLite takes only
			// the first row of that subquery. Results are sorted by PinYinName.
			String sql = "select * from T_OUSI where Locked = ? and UserSign in (select UserSign from T_OUDL where DeptCode = (select DeptCode from T_OCDP where DeptName = ? )) order by PinYinName asc";
			SqlInfo mSqlInfo = new SqlInfo(sql);
			List<KeyValue> allKeyValue = new ArrayList<KeyValue>();
			allKeyValue.add(new KeyValue("Locked", 0));
			allKeyValue.add(new KeyValue("DeptName", DeptName));
			mSqlInfo.addBindArgs(allKeyValue);
			mtousis = query(T_OUSI.class, mSqlInfo);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return mtousis;
	}

	public static List<T_OUSI> queryT_OUSI_GetUserByRoleName(String roleName) {
		List<T_OUSI> mtousis = null;
		try {
			// Same shape as the department query: RoleName resolves to a RoleID, then to its
			// unlocked users through T_OPRU, sorted by PinYinName.
			String sql = "select * from T_OUSI where Locked = ? and UserSign in (select UserSign from T_OPRU where RoleID = (select RoleID from T_OPRE where RoleName = ? ))  order by PinYinName asc";
			SqlInfo mSqlInfo = new SqlInfo(sql);
			List<KeyValue> allKeyValue = new ArrayList<KeyValue>();
			allKeyValue.add(new KeyValue("Locked", 0));
			allKeyValue.add(new KeyValue("RoleName", roleName));
			mSqlInfo.addBindArgs(allKeyValue);
			mtousis = query(T_OUSI.class, mSqlInfo);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return mtousis;
	}

	public static String queryT_OCDP_GetDeptIdByDeptName(String DeptName) {
		String DeptCode = null;
		try {

			// Each matching row overwrites DeptCode, so with duplicate names the last row's code
			// is returned; null when none matches.
			List<DbModel> mDbModels = DbfEngine.getInstance()
					.selector(T_OCDP.class)
					.select("DeptCode")
					.where("DeptName", "=", DeptName).findAll();
			if (mDbModels != null) {
				for (DbModel d : mDbModels) {
					DeptCode = d.getDataMap().get("DeptCode");
				}
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
		return DeptCode;
	}

	public static int queryT_OPRE_GetRoleIdByRoleName(String RoleName) {
		int RoleID = 0;
		try {
			List<DbModel> mDbModels = DbfEngine.getInstance().selector(T_OPRE.class)
					.select("RoleID")
					.where("RoleName", "=", RoleName).findAll();
			// RoleID arrives as text from the data map. Empty values are skipped and the first
			// non-empty one is parsed; 0 is returned when none is found or on error.
			if (mDbModels != null) {
				String roleid = null;
				// 取第一个非空的 RoleID
				for (DbModel d : mDbModels) {
					roleid = d.getDataMap().get("RoleID");
					if (!TextUtils.isEmpty(roleid)) {
						RoleID = Integer.parseInt(roleid);
						break;
					}
				}
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
		return RoleID;
	}

	@Deprecated
	public static T_OMSG queryT_OMSGByTypeAndCode(int typel,
			int code) {
		// Uses the same condition as deleteT_OMSG and returns the first matching message, or null.
		List<T_OMSG> userList = null;
		try {
			userList = DbfEngine
					.getInstance()
					.selector(T_OMSG.class)
					.where("GroupType", "=", typel)
					.and("GroupCode", "=", code)
					.findAll();
		} catch (DbException e) {
			e.printStackTrace();
		}
		if (userList != null && userList.size() > 0) {
			return userList.get(0);
		} else {
			return null;
		}
	}

	@Deprecated
	public static T_OMSG queryT_OMSG_GroupCode(int GroupCode) {
		try {
			// Matches GroupCode alone, ignoring GroupType, so a code shared across types returns
			// whichever row comes first.
			List<T_OMSG> userList = DbfEngine
					.getInstance()
					.selector(T_OMSG.class)
					.where("GroupCode", "=", GroupCode).findAll();
			if (userList != null && userList.size() > 0) {
				return userList.get(0);
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
		return null;
	}

	@Deprecated
	public static int queryT_OMSG_MaxTopCount() {
		int mTopCount = 0;
		try {
			// The aggregate comes back under the key "max(TopCount)", exactly as written in
			// select(). For example, TopCount values 2 and 5 give 5. On an empty table max yields
			// no value, the isEmpty check fails and 0 is returned.
			DbModel mDbModel = DbfEngine.getInstance().selector(T_OMSG.class)
					.select("max(TopCount)")
					.findFirst();
			String topCount = null;
			if (mDbModel != null) {
				topCount = mDbModel.getDataMap().get("max(TopCount)");
			}
			if (!TextUtils.isEmpty(topCount)) {
				mTopCount = Integer.parseInt(topCount);
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
		return mTopCount;
	}

	/**
	 * 根据 用户 Sign 获取 或者关联表 用户角色表
	 * 
	 * @param UserSign
	 * @return
	 */
	public static List<T_OPRU> queryT_OPRU_GetRoleListByUserSign(int UserSign) {
		List<T_OPRU> temp = new ArrayList<T_OPRU>();
		try {
			// On success the empty list is replaced by the findAll result; on a DbException the
			// empty list built above is returned.
			temp = DbfEngine.getInstance().selector(T_OPRU.class)
					.where("UserSign", "=", UserSign).findAll();
		} catch (DbException e) {
			e.printStackTrace();
		}

		return temp;
	}

	/**
	 * 根据用户 Sign 获取 User 角色表 Sign 角色名
	 * 
	 * @param UserSign
	 * @return
	 */
	public static List<T_OPRE> queryT_OPRE_GetRoleListByUserSign(int UserSign) {
		List<T_OPRE> tempRoleList = new ArrayList<T_OPRE>();

		try {
			// For each role link of the user, the matching T_OPRE rows are appended. A user linked
			// to roles 3 and 8 gets role 3's rows, then role 8's, and a duplicate link repeats its
			// roles.
			List<T_OPRU> t_oprus = queryT_OPRU_GetRoleListByUserSign(UserSign);
			if (t_oprus != null) {
				for (T_OPRU t_opru : t_oprus) {
					final List<T_OPRE> t_opres = queryT_OPRE_GetRoleListByRoleId(t_opru.RoleID);
					if (t_opres != null) {
						tempRoleList.addAll(t_opres);
					}
				}
			}
		} catch (Exception e) {
			// Any exception ends the loop and the roles gathered so far are returned; nothing is
			// printed or rethrown here.
			e.toString();
		}

		return tempRoleList;
	}

	/**
	 * 根据用户表RoleID 查询角色名称
	 * 
	 * @param RoleId
	 * @return
	 */
	public static List<T_OPRE> queryT_OPRE_GetRoleListByRoleId(int RoleId) {
		List<T_OPRE> entitys = null;
		try {
			// All T_OPRE rows for this RoleID, or null on error.
			entitys = DbfEngine.getInstance().selector(T_OPRE.class)
					.where("RoleID", "=", RoleId).findAll();
		} catch (DbException e) {
			e.printStackTrace();
		}
		return entitys;
	}

	/**
	 * 根据 用户表roleid 查询 角色表 RoleName
	 * 
	 * @param RoleID
	 * @return
	 */
	public static String queryT_OPRE_GetRoleFirstByRoleId(int RoleID) {
		List<T_OPRE> temp = null;
		String roleName = "";
		try {
			temp = DbfEngine.getInstance().selector(T_OPRE.class)
					.where("RoleID", "=", RoleID).findAll();
			// First matching RoleName, or "" when the id is unknown or the query fails.
			if (temp != null && temp.size() > 0) {
				roleName = temp.get(0).RoleName;
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
		return roleName;
	}

	public static String queryT_FILES_GetLocationPathByServicePath(String servicePath) {
		List<T_FILES> temp = null;
		String Path = "";
		try {
			temp = DbfEngine.getInstance().selector(T_FILES.class)
					.where("servicepath", "=", servicePath).findAll();
			// Location path of the first row with this servicepath, or "" when none matches.
			if (temp != null && temp.size() > 0) {
				Path = temp.get(0).getLocationpath();
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
		return Path;
	}

	/**
	 * 执行 SQL 并按字段名把结果填充到 clss 的公有字段，出错时返回 null
	 */
	public static <T> List<T> query(Class<T> clss, SqlInfo sqlInfo) {
		Cursor c = null;
		try {
			// Cursor from the raw SQL; the finally block closes it on every path, including
			// exceptions thrown while mapping rows.
			c = DbfEngine.getInstance().execQuery(sqlInfo);
			List<T> array = new ArrayList<T>();
			// A null or empty cursor yields an empty list; null is returned only when an exception
			// occurs.
			if (c != null && c.moveToFirst()) {
				do {
					// clss needs an accessible no-argument constructor, or newInstance throws and
					// the whole call returns null.
					T obj = clss.newInstance();
					// getFields lists public fields only, inherited ones included; non-public
					// fields keep their defaults.
					Field[] fileds = clss.getFields();
					for (Field f : fileds) {
						String type = f.getType().getSimpleName();
						String fieldname = f.getName();
						// Each field is filled from the column with exactly its name.
						int idx = c.getColumnIndex(fieldname);
						// Fields are matched by simple type name. boolean is read from an integer
						// column, so 1 becomes true and 0 false, and fields of any other type,
						// such as Integer, are left unset.
						if (type.equals("String")) {
							f.set(obj, c.getString(idx));
						} else if (type.equals("int")) {
							f.set(obj, c.getInt(idx));
						} else if (type.equals("boolean")) {
							f.set(obj, c.getInt(idx) != 0);
						} else if (type.equals("long")) {
							f.set(obj, c.getLong(idx));
						} else if (type.equals("double")) {
							f.set(obj, c.getDouble(idx));
						} else if (type.equals("float")) {
							f.set(obj, c.getFloat(idx));
						} else if (type.equals("short")) {
							f.set(obj, c.getShort(idx));
						} else if (type.equals("byte[]")) {
							f.set(obj, c.getBlob(idx));
						}
					}
					array.add(obj);
				} while (c.moveToNext());
			}
			return array;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			if (c != null) {
				c.close();
				c = null;
			}
		}
	}
}
