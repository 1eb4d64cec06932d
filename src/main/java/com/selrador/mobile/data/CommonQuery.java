/*
 * Static read and write helpers over the app's local SQL tables, all routed through the single
 * DbfEngine instance, which is the only state they share. Entity lookups pass SQL plus bind
 * arguments to DbfEngine.query, which returns typed row lists; single-row lookups keep the first
 * row and fall back to null, an empty string or 0 when nothing matches. Column lookups walk a raw
 * Cursor, print and swallow any exception, close the cursor in a finally block, and return
 * whatever was gathered so far. Deletes and updates go through execSQL with positional bind
 * arguments; queryUserSignByRoleId is the one method that chains several queries together.
 */
package com.selrador.mobile.data;

import android.database.Cursor;

import com.selrador.mobile.db.table.T_OCDP;
import com.selrador.mobile.db.table.T_OMFL;
import com.selrador.mobile.db.table.T_OMFL1;
import com.selrador.mobile.db.table.T_OMSG;
import com.selrador.mobile.db.table.T_OPRE;
import com.selrador.mobile.db.table.T_OPRU;
import com.selrador.mobile.db.table.T_OUSI;

import java.util.ArrayList;
import java.util.List;

public class CommonQuery {

    /**
     * Removes every T_OMSG row matching both GroupType and GroupCode of the given entity; only
     * those two fields are read, so the rest of the entity can be empty.
     */
    public static void deleteT_OMSG(T_OMSG entity) {
        String sql = "delete from T_OMSG where GroupType= ? and GroupCode= ? ";
        Object bindArgs1[] = new Object[] { entity.GroupType, entity.GroupCode };
        DbfEngine.getInstance().execSQL(sql, bindArgs1);
    }

    /**
     * Sets SyncImage to 1 for each listed UserSign, one statement per id. A null or empty list
     * does nothing. If one update throws, the loop stops and the error is printed; updates already
     * run are not rolled back here.
     */
    public static void updateB(List<Integer> syncImages) {
        try {
            if (syncImages == null || syncImages.isEmpty()) {
                return;
            }
            for (Integer syncImage : syncImages) {
                String sql = "update T_OUSI set SyncImage=1 where UserSign = ? ";
                Object bindArgs1[] = new Object[] { syncImage };
                DbfEngine.getInstance().execSQL(sql, bindArgs1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the UserName of the first T_OUSI row for the sign, or null when no row exists. A row
     * whose UserName is itself null also yields null, which queryUserSignByRoleId treats the same
     * as a missing user.
     */
    public static String queryNameByUserSign(int UserSign) {
        List<T_OUSI> queryByCond = DbfEngine.getInstance().query(T_OUSI.class, "select * from T_OUSI where UserSign = " + UserSign, null);
        if (queryByCond != null && queryByCond.size() > 0) {
            return queryByCond.get(0).UserName;
        } else {
            return null;
        }
    }

    /**
     * Runs the same query as queryUserByUserSign and returns the whole first row, or null.
     */
    public static T_OUSI queryT_OUSIByUserSign(int UserSign) {
        List<T_OUSI> queryByCond = DbfEngine.getInstance().query(T_OUSI.class, "select * from T_OUSI where UserSign = " + UserSign, null);
        if (queryByCond != null && queryByCond.size() > 0) {
            return queryByCond.get(0);
        } else {
            return null;
        }
    }

    /**
     * Returns the rows flagged IsDisturb = 1; an empty result is turned into null, so callers test
     * only for null, never for an empty list.
     */
    public static List<T_OMSG> queryMsgDnd() {
        List<T_OMSG> queryByCond = DbfEngine.getInstance().query(T_OMSG.class, "select * from T_OMSG where IsDisturb = 1", null);
        if (queryByCond == null || queryByCond.size() <= 0) {
            queryByCond = null;
        }
        return queryByCond;
    }

    public static T_OUSI queryUserByUserSign(int UserSign) {
        List<T_OUSI> queryByCond = DbfEngine.getInstance().query(T_OUSI.class, "select * from T_OUSI where UserSign = " + UserSign, null);
        if (queryByCond != null && queryByCond.size() > 0) {
            return queryByCond.get(0);
        } else {
            return null;
        }
    }

    /**
     * String.valueOf turns a null name into the text "null", so a null argument searches for that
     * literal rather than binding SQL NULL.
     */
    public static T_OUSI queryUserByUserName(String name) {
        List<T_OUSI> queryByCond = DbfEngine.getInstance().query(T_OUSI.class, "select * from T_OUSI where UserName = ?", new String[] { String.valueOf(name) });
        if (queryByCond != null && queryByCond.size() > 0) {
            return queryByCond.get(0);
        } else {
            return null;
        }
    }

    /**
     * Returns the first user with this MobilePhone, or null; the null argument behaves as in
     * queryUserByUserName.
     */
    public static T_OUSI queryMobilePhone(String mobilePhone) {
        List<T_OUSI> mobilePhoneNumber = DbfEngine.getInstance().query(T_OUSI.class, "select * from T_OUSI where MobilePhone = ?", new String[] { String.valueOf(mobilePhone) });
        if (mobilePhoneNumber != null && mobilePhoneNumber.size() > 0) {
            return mobilePhoneNumber.get(0);
        } else {
            return null;
        }
    }

    /**
     * Collects every MobilePhone in descending order, duplicates included. The result is never
     * null; it is empty when the cursor is null, has no rows, or fails on the first row.
     */
    public static List<String> queryMobilePhoneAll() {
        List<String> phoneNumberAll = new ArrayList<>();
        Cursor cursor = DbfEngine.getInstance().rawQuery("select MobilePhone from T_OUSI order by MobilePhone desc", null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    do {
                        int columnIndex = cursor.getColumnIndex("MobilePhone");
                        String MobilePhone = cursor.getString(columnIndex);
                        phoneNumberAll.add(MobilePhone);
                    } while (cursor.moveToNext());
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                cursor.close();
            }
        }
        return phoneNumberAll;
    }

    /**
     * Collects every UserName in descending order into a non-null list, using the same cursor
     * pattern as queryMobilePhoneAll.
     */
    public static List<String> queryUserNameAll() {
        List<String> userNameAll = new ArrayList<>();
        Cursor cursor = DbfEngine.getInstance().rawQuery("select UserName from T_OUSI order by UserName desc", null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    do {
                        int columnIndex = cursor.getColumnIndex("UserName");
                        String UserName = cursor.getString(columnIndex);
                        userNameAll.add(UserName);
                    } while (cursor.moveToNext());
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                cursor.close();
            }
        }
        return userNameAll;
    }

    /**
     * Returns each distinct DeptPath from T_OUSI once, sorted ascending; the list is empty rather
     * than null when nothing is read.
     */
    public static List<String> queryDistintDeptPath() {
        List<String> depts = new ArrayList<>();
        Cursor cursor = DbfEngine.getInstance().rawQuery("select distinct DeptPath from T_OUSI order by DeptPath asc", null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    do {
                        int columnIndex = cursor.getColumnIndex("DeptPath");
                        String DeptPath = cursor.getString(columnIndex);
                        depts.add(DeptPath);
                    } while (cursor.moveToNext());
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                cursor.close();
            }
        }
        return depts;
    }

    /**
     * Reads distinct DeptName values from T_OCDP, not from T_OUSI, sorted ascending.
     */
    public static List<String> queryDept() {
        List<String> depts = new ArrayList<>();
        Cursor cursor = DbfEngine.getInstance().rawQuery("select distinct DeptName from T_OCDP order by DeptName asc", null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    do {
                        int columnIndex = cursor.getColumnIndex("DeptName");
                        String DeptPath = cursor.getString(columnIndex);
                        depts.add(DeptPath);
                    } while (cursor.moveToNext());
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                cursor.close();
            }
        }
        return depts;
    }

    /**
     * Returns distinct RoleName values from T_OPRE in descending order, matching the order used by
     * queryAllRole.
     */
    public static List<String> queryRole() {
        List<String> roles = new ArrayList<>();
        Cursor cursor = DbfEngine.getInstance().rawQuery("select distinct RoleName from T_OPRE order by RoleName desc", null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    do {
                        int columnIndex = cursor.getColumnIndex("RoleName");
                        String role = cursor.getString(columnIndex);
                        roles.add(role);
                    } while (cursor.moveToNext());
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                cursor.close();
            }
        }
        return roles;
    }

    /**
     * A null formId skips the query and returns null. ObjType is concatenated into the SQL text
     * while ObjCode is bound; only the first matching row is returned.
     */
    public static T_OMFL queryT_OMFLByFormId(String formId, int ObjType) {
        T_OMFL entity = null;
        if (formId != null) {
            List<T_OMFL> entitys = DbfEngine.getInstance().query(T_OMFL.class, "select * from T_OMFL where ObjType = " + ObjType + " and ObjCode = ? ", new String[] { formId });
            if (entitys != null && entitys.size() > 0) {
                entity = entitys.get(0);
            }
        }
        return entity;
    }

    /**
     * Looks up T_OMFL1 by GuidCode and returns the first row or null.
     */
    public static T_OMFL1 queryNavigationListViewName(String navigationViewName) {
        List<T_OMFL1> entitys = DbfEngine.getInstance().query(T_OMFL1.class, "select * from T_OMFL1 where GuidCode = ?", new String[] { String.valueOf(navigationViewName) });
        if (entitys != null && entitys.size() > 0) {
            return entitys.get(0);
        }
        return null;
    }

    /**
     * Maps a T_OMFL Code to its ObjCode; a missing row gives an empty string instead of null.
     */
    public static String queryT_OMFLByCode(int code) {
        List<T_OMFL> entitys = DbfEngine.getInstance().query(T_OMFL.class, "select * from T_OMFL where Code = " + code, null);
        if (entitys != null && entitys.size() > 0) {
            return entitys.get(0).ObjCode;
        }
        return "";
    }

    /**
     * Reverse of queryT_OMFLByCode: maps an ObjCode to its Code, returning 0 when no row matches,
     * so 0 doubles as the not-found value.
     */
    public static int queryT_OMFLByFormId(String formId) {
        List<T_OMFL> entitys = DbfEngine.getInstance().query(T_OMFL.class, "select * from T_OMFL where ObjCode = ?", new String[] { formId });
        if (entitys != null && entitys.size() > 0) {
            return entitys.get(0).Code;
        }
        return 0;
    }

    /**
     * Like queryT_OMFLByCode but returns the whole row, or null when absent.
     */
    public static T_OMFL getT_OMFLByCode(int code) {
        List<T_OMFL> entitys = DbfEngine.getInstance().query(T_OMFL.class, "select * from T_OMFL where Code = " + code, null);
        if (entitys != null && entitys.size() > 0) {
            return entitys.get(0);
        }
        return null;
    }

    /**
     * Returns the users of one DeptPath sorted by PinYinName; the list comes straight from
     * DbfEngine with no null or empty handling.
     */
    public static List<T_OUSI> queryUserByDeptPath(String deptPath) {
        return DbfEngine.getInstance().query(T_OUSI.class, "select * from T_OUSI where DeptPath = ? order by PinYinName asc", new String[] { deptPath });
    }

    /**
     * Resolves the role name to the first matching RoleID, then loads its T_OPRU links. Example:
     * RoleID 5 links UserSigns 1 and 2, but only 1 has a T_OUSI name, so only the link for 1 is
     * returned. If no role matches, RoleID stays at -1 and the method returns null.
     */
    public static List<T_OPRU> queryUserSignByRoleId(String RoleName) {
        List<T_OPRU> entitys = null;
        // 根据RoleName查询RoleID
        List<T_OPRE> roleIds = DbfEngine.getInstance().query(T_OPRE.class, "select * from T_OPRE where RoleName = ?", new String[] { RoleName });
        // -1 marks that no role was found and gates the second query below.
        int RoleID = -1;
        if (roleIds != null && roleIds.size() > 0) {
            RoleID = roleIds.get(0).RoleID;
        }
        if (RoleID != -1) {
            // 根据RoleID查询UserSign
            entitys = DbfEngine.getInstance().query(T_OPRU.class, "select * from T_OPRU where RoleID = ?", new String[] { String.valueOf(RoleID) });
            // 处理脏数据（有roleID，但无对应的用户。）
            List<T_OPRU> temp = new ArrayList<>();
            // Costs one extra T_OUSI query per link, so time grows with the number of users in the
            // role.
            for (T_OPRU t : entitys) {
                String uName = queryNameByUserSign(t.UserSign);
                if (uName == null) {
                    temp.add(t);
                }
            }
            // The temporary list is filled inside the loop above, so links are removed only after
            // iteration ends.
            if (temp != null && temp.size() > 0) {
                entitys.removeAll(temp);
            }

        }
        return entitys;
    }

    /**
     * Chains T_OCDP, then T_OUDL, then T_OUSI: department name to deptcode, deptcode to user
     * signs, signs to users. The inner "=" compares against a scalar subquery, so if several
     * departments share a name SQLite uses only the first deptcode it returns.
     */
    public static List<T_OUSI> queryUserByDeptName(String deptName) {
        List<T_OUSI> users = DbfEngine.getInstance().query(T_OUSI.class, "select * from t_ousi where usersign in (select usersign from t_oudl where deptcode = (select deptcode from t_ocdp where deptname = ? )) order by PinYinName asc;", new String[] { deptName });
        return users;
    }

    /**
     * Returns every T_OPRE row ordered by RoleName descending.
     */
    public static List<T_OPRE> queryAllRole() {
        return DbfEngine.getInstance().query(T_OPRE.class, "select * from T_OPRE order by RoleName desc", null);
    }

    /**
     * Same role-to-user join as queryUserSignByRoleId but done in a single SQL statement. It
     * returns T_OUSI rows sorted by PinYinName, and links with no user simply drop out of the
     * join.
     */
    public static List<T_OUSI> queryUserByRoleName(String name) {
        String sql = "select * from T_OUSI where UserSign in (select UserSign from T_OPRU where RoleID = (select RoleID from T_OPRE where RoleName = ? ))  order by PinYinName asc ";
        return DbfEngine.getInstance().query(T_OUSI.class, sql, new String[] { name });
    }

    /**
     * Each loop pass overwrites DeptCode, so with several matches the last row read wins. For
     * example, rows "D1" then "D2" return "D2". With no match, or on error, the result is an empty
     * string.
     */
    public static String queryDeptIdByDeptName(String deptName) {
        Cursor cursor = DbfEngine.getInstance().rawQuery("select deptcode from t_ocdp where deptname = ? ", new String[] { deptName });
        String DeptCode = "";
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    do {
                        int columnIndex = cursor.getColumnIndex("DeptCode");
                        DeptCode = cursor.getString(columnIndex);
                    } while (cursor.moveToNext());
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                cursor.close();
            }
        }
        return DeptCode;
    }

    /**
     * Follows the same last-row-wins pattern as queryDeptIdByDeptName; 0 is returned when no role
     * matches or reading fails.
     */
    public static int queryRoleIdByRoleName(String RoleName) {
        Cursor cursor = DbfEngine.getInstance().rawQuery("select RoleID from T_OPRE where RoleName = ? ", new String[] { RoleName });
        int RoleID = 0;
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    do {
                        int columnIndex = cursor.getColumnIndex("RoleID");
                        RoleID = cursor.getInt(columnIndex);
                    } while (cursor.moveToNext());
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                cursor.close();
            }
        }
        return RoleID;
    }

    /**
     * Deletes the T_OUDL link rows for this department and user pair only.
     */
    public static void deleteT_OUDL(String DeptCode, int UserSign) {
        String sql = "delete from T_OUDL where DeptCode= ? and UserSign= ? ";
        Object bindArgs1[] = new Object[] { DeptCode, UserSign };
        DbfEngine.getInstance().execSQL(sql, bindArgs1);
    }

    /**
     * Deletes the T_OPRU link rows for this role and user pair; the role id can come from
     * queryRoleIdByRoleName.
     */
    public static void deleteT_OPRU(int roleId, int UserSign) {
        String sql = "delete from T_OPRU where RoleID= ? and UserSign= ? ";
        Object bindArgs1[] = { roleId, UserSign };
        DbfEngine.getInstance().execSQL(sql, bindArgs1);
    }

    /**
     * The argument is a column name, not a value, so it is pasted into the SQL rather than bound.
     * For "Code" the query becomes SELECT MAX(Code) FROM T_OP2P, and the result column is read
     * back under the same label "MAX(Code)". The value stays 0 when nothing is read or an
     * exception is caught.
     */
    public static long queryMax(String roleName) {
        Cursor cursor = DbfEngine.getInstance().rawQuery("SELECT MAX(" + roleName + ") FROM T_OP2P", null);
        long role = 0;
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    int columnIndex = cursor.getColumnIndex("MAX(" + roleName + ")");
                    role = cursor.getLong(columnIndex);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                cursor.close();
            }
        }
        return role;
    }

    /**
     * Both keys are concatenated into the SQL as numbers; the first matching row or null is
     * returned.
     */
    public static T_OMSG queryT_OMSGByTypeAndCode(int discussiongroup, int docEntry) {
        List<T_OMSG> userList = DbfEngine.getInstance().query(T_OMSG.class, "select * from T_OMSG where GroupType= " + discussiongroup + " and GroupCode= " + docEntry, null);
        if (userList != null && userList.size() > 0) {
            return userList.get(0);
        }
        return null;
    }

    /**
     * Filters on GroupCode alone, with the number wrapped in quotes, so 42 becomes GroupCode =
     * '42'; GroupType is ignored, so the first row of any type is returned.
     */
    public static T_OMSG t_omsgQueryByGroupCode(int groupCode) {
        List<T_OMSG> userList = DbfEngine.getInstance().query(T_OMSG.class, "select * from T_OMSG where GroupCode = '" + groupCode + "'", null);
        if (userList != null && userList.size() > 0) {
            return userList.get(0);
        }
        return null;
    }

    /**
     * The result column is read back by its label "MAX(TopCount)". If reading fails or the cursor
     * is null, 0 is kept.
     */
    public static int queryMaxTopCount() {
        Cursor cursor = DbfEngine.getInstance().rawQuery("SELECT MAX(TopCount) FROM T_OMSG", null);
        int TopCount = 0;
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    int columnIndex = cursor.getColumnIndex("MAX(TopCount)");
                    TopCount = cursor.getInt(columnIndex);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                cursor.close();
            }
        }
        return TopCount;
    }

}
