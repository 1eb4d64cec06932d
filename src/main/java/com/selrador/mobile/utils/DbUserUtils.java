/*
 * Reads user, department and role records from the local database through DbfEngine and keeps them
 * in static caches, so later calls skip the query. The colleague, department and role lists are
 * filled on first use while they are empty and are reused afterwards. userMap and userWithImIDMap
 * index every T_OUSI row by UserSign and by ImUserId; updateAllUser fills them, and each lookup
 * method calls it when its map is empty. Module settings come from UserModuleData, either its
 * current data or a Base64 string stored in IniFile that is deserialized. setNull empties these
 * caches and several caches in other classes, so the next calls reload.
 */
package com.selrador.mobile.utils;

import android.database.Cursor;

import com.selrador.mobile.bean.others.BenchData;
import com.selrador.mobile.bean.others.SelectSendScopeActivity03Data;
import com.selrador.mobile.bean.others.UserModuleData;
import com.selrador.mobile.bean.others.UserModuleDataItems;
import com.selrador.mobile.data.Company;
import com.selrador.mobile.data.IniFile;
import com.selrador.mobile.db.table.T_OCDP;
import com.selrador.mobile.db.table.T_OPRE;
import com.selrador.mobile.utiltools.baseutils.LogUtils;
import com.selrador.mobile.db.table.T_OUSI;
import com.selrador.mobile.db.utils.DbfEngine;
import com.selrador.mobile.synchronize.SystemSync;

import java.io.ByteArrayInputStream;
import java.io.ObjectInputStream;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.codec.binary.Base64;
import org.xutils.common.util.KeyValue;
import org.xutils.db.sqlite.SqlInfo;
import org.xutils.db.table.DbModel;
import org.xutils.ex.DbException;

/**
 * 从db获取用户信息.
 */
public class DbUserUtils {

    /**
     * Cached colleague list that getColleagueData returns. Callers receive this same instance, so
     * clearing or refilling it also changes any list a caller still holds.
     */
    private static ArrayList<SelectSendScopeActivity03Data> list_colleagueList = new ArrayList<>();
    /**
     * Cached department and role lists, filled by getOCDPData and getOPREData only while they are
     * empty.
     */
    private static List<SelectSendScopeActivity03Data> list_ocdp = new ArrayList<>();
    private static List<SelectSendScopeActivity03Data> list_opre = new ArrayList<>();
    /**
     * <p />
     * 为了节约效率，使用map存储T_USI，但是考虑到数据的实时性，
     * 须在每次拉取了T_USI的增量之后，调用updateAllUser()。
     */
    private static Map<Integer, T_OUSI> userMap = new HashMap<>();
    /**
     * Same users as userMap, keyed by ImUserId; updateAllUser fills both maps together.
     */
    private static Map<String, T_OUSI> userWithImIDMap = new HashMap<>();

    /**
     * 获取同事
     */
    public static ArrayList<SelectSendScopeActivity03Data> getColleagueData(boolean isHaveUser) {

        try {
            // With isHaveUser true, the user maps are refreshed and the list is rebuilt from the
            // database. Otherwise a non-empty cached list is returned as it is.
            if (isHaveUser) {
                updateAllUser();
                list_colleagueList.clear();
            }
            if (list_colleagueList.isEmpty()) {
                // Only unlocked users (Locked = 0) are read, ordered by PinYinName, so the list
                // keeps that order.
                List<DbModel> mDbModels = DbfEngine.getInstance().selector(T_OUSI.class).select(new String[]{"UserName", "UserSign", "DeptPath", "Position", "PinYinName" ,"Email"}).where("Locked", "=", "0")
                        .orderBy("PinYinName").findAll();
                if (mDbModels != null && mDbModels.size() > 0) {
                    for (DbModel d : mDbModels) {
                        String name = d.getDataMap().get("UserName");
                        String userSign = d.getDataMap().get("UserSign");
                        String path = d.getDataMap().get("DeptPath");
                        String position = d.getDataMap().get("Position");
                        String pinYinName = d.getDataMap().get("PinYinName");
                        String email = d.getDataMap().get("EMail");
                        // A blank UserSign becomes 0. A non-numeric one throws
                        // NumberFormatException, which the catch below absorbs, so the list keeps
                        // only the rows added before that row.
                        int userSignDefault = 0;
                        if (!android.text.TextUtils.isEmpty(userSign)) {
                            userSignDefault = Integer.parseInt(userSign);
                        }
                        list_colleagueList.add(new SelectSendScopeActivity03Data(name, userSignDefault, path, position, pinYinName,email));
                    }
                }
            }

        } catch (Exception e) {
            // Any failure is only printed, and the caller still gets the list in whatever state it
            // reached, possibly empty.
            e.printStackTrace();
        }
        return list_colleagueList;
    }

    /**
     * 获取部门列表
     */
    public static List<SelectSendScopeActivity03Data> getOCDPData() {
        try {
            // The query runs only while the cache is empty. An empty table leaves the cache empty,
            // so every call queries again.
            if (list_ocdp.isEmpty()) {
                List<DbModel> mDbModels = DbfEngine.getInstance()
                        .selector(T_OCDP.class)
                        .select("DeptName", "DeptCode").orderBy("Deptname")
                        .findAll();
                if (mDbModels != null) {
                    for (DbModel d : mDbModels) {
                        String deptName = d.getString("DeptName");
                        String DeptCode = d.getString("DeptCode");
                        // DeptCode is passed in the path position, the third constructor argument.
                        list_ocdp.add(new SelectSendScopeActivity03Data(deptName, 0, DeptCode, "", "","")); // 虽然userSign,email,用不上，但是必须要有
                        // The collated name sort replaces the SQL ordering by DeptName.
                        Collections.sort(list_ocdp, new SortChineseName());
                    }
                }
            }

        } catch (DbException e) {
            e.printStackTrace();
        }
        return list_ocdp;
    }

    /**
     * 获取角色列表
     */
    public static List<SelectSendScopeActivity03Data> getOPREData() {
        try {
            if (list_opre.isEmpty()) {
                // The SQL orders by SortFlag, but the name sort below reorders the list.
                List<DbModel> mDbModels = DbfEngine.getInstance().selector(T_OPRE.class)
                        .select("RoleName").orderBy("SortFlag")
                        .findAll();
                if (mDbModels != null) {
                    for (DbModel model : mDbModels) {
                        String roleName = model.getString("RoleName");
                        list_opre.add(new SelectSendScopeActivity03Data(roleName));
                        Collections.sort(list_opre, new SortChineseName());
                    }
                }
            }

        } catch (DbException e) {
            e.printStackTrace();
        }
        return list_opre;
    }

    /**
     * 获取我的部门
     */
    public static ArrayList<SelectSendScopeActivity03Data> getMyDepartment(int userSign) {
        // A new list is built on every call; this result is not cached.
        ArrayList<SelectSendScopeActivity03Data> list;
        Cursor cursor = null;
        try {
            list = new ArrayList<>();
            // Joins the user through T_OUDL to T_OCDP and returns one row for each department
            // linked to the user.
            String sql = "select c.DeptCode,c.DeptName from T_OUSI a inner join T_OUDL b on a.UserSign=b.UserSign inner join T_OCDP c on b.DeptCode=c.DeptCode where a.UserSign = ? ";
            SqlInfo mSqlInfo = new SqlInfo(sql);
            List<KeyValue> allKeyValue = new ArrayList<>();
            // Supplies the value for the single ? placeholder in the query.
            allKeyValue.add(new KeyValue("userSign", userSign));
            mSqlInfo.addBindArgs(allKeyValue);
            cursor = DbfEngine.getInstance().execQuery(mSqlInfo);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    String deptName = cursor.getString(cursor.getColumnIndex("DeptName"));
                    // Rows with an empty DeptName are skipped, and only the department name is
                    // kept.
                    if (!android.text.TextUtils.isEmpty(deptName)) {
                        list.add(new SelectSendScopeActivity03Data(deptName));
                    }
                } while (cursor.moveToNext());
            }
        } catch (DbException e1) {
            e1.printStackTrace();
            // A database error returns null, which callers can tell apart from an empty list for a
            // user with no departments.
            return null;
        } finally {
            // Runs on every path, the error return included, so the cursor is released.
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }

        }
        return list;
    }

    /**
     * Scans the current UserModuleData items in order and returns the first whose module code
     * equals moduleId. Returns null when there is no data, no item matches, or an exception
     * occurs.
     */
    public static UserModuleDataItems getUserModuleDataItems(int moduleId) {
        UserModuleDataItems result = null;
        try {
            UserModuleData userModuleData = UserModuleData.getData();
            if (userModuleData != null) {
                List<UserModuleDataItems> list = userModuleData.getItems();
                if (list != null && !list.isEmpty()) {
                    for (UserModuleDataItems u : list) {
                        if (u.getModuleCode() == moduleId) {
                            result = u;
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Uses the same scan as getUserModuleDataItems but matches the project ID, and returns the
     * first match or null.
     */
    public static UserModuleDataItems getUserModuleByProjectID(int projectID) {
        UserModuleDataItems result = null;
        try {
            UserModuleData userModuleData = UserModuleData.getData();
            if (userModuleData != null) {
                List<UserModuleDataItems> list = userModuleData.getItems();
                if (list != null && !list.isEmpty()) {
                    for (UserModuleDataItems u : list) {
                        if (u.getProjectID() == projectID) {
                            result = u;
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Reads the Base64 text stored in IniFile under title, decodes it and Java-deserializes one
     * object. Returns null when reading fails or the object is not a UserModuleData.
     */
    public static UserModuleData getUserModuleData(String title) {
        UserModuleData userModuleData = null;
        try {
            String productBase64 = IniFile.getString(title, "");
            byte[] base64Bytes = Base64.decodeBase64(productBase64.getBytes());
            ByteArrayInputStream bais = new ByteArrayInputStream(base64Bytes);
            ObjectInputStream ois = new ObjectInputStream(bais);
            Object object = ois.readObject();
            if (object instanceof UserModuleData) {
                userModuleData = (UserModuleData) object;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return userModuleData;
    }

    /**
     * Orders entries by name with a Collator for Locale.CHINA instead of by raw char codes.
     */
    public static class SortChineseName implements Comparator<SelectSendScopeActivity03Data> {
        Collator cmp = Collator.getInstance(Locale.CHINA);

        @Override
        public int compare(SelectSendScopeActivity03Data o1, SelectSendScopeActivity03Data o2) {
            // Reduces the Collator result to exactly -1, 0 or 1.
            return cmp.compare(o1.getName(), o2.getName()) > 0 ? 1
                    : ((cmp.compare(o1.getName(), o2.getName()) < 0) ? -1 : 0);
        }
    }


    /**
     * <p>
     * 将T_OUSI表中所有数据映射到内存
     */
    public static void updateAllUser() {

        try {
            // Loads every T_OUSI row, locked users included, unlike getColleagueData.
            List<T_OUSI> users = DbfEngine.getInstance().selector(T_OUSI.class).findAll();
            if (users != null) {
                for (T_OUSI u : users) {
                    if (u != null) {
                        // put overwrites entries with the same key, and the maps are not cleared
                        // first, so entries for users absent from this load stay in the cache.
                        userMap.put(u.UserSign, u);
                        // If two rows share an ImUserId, the row read later replaces the earlier
                        // one in this map.
                        userWithImIDMap.put(u.ImUserId, u);
                        // When the row belongs to the signed-in user, that user's icon URL in
                        // Company is refreshed as well.
                        if (u.UserSign == Company.getInstance().userSign) {
                            Company.getInstance().curUserImgUrl = u.IconUrl;
                        }
                    }
                }
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public static T_OUSI getUserByUserSign(int sign) {
        T_OUSI ousi;
        // On a cache miss only this one user is queried and stored. The other lookups reload the
        // whole table only when their map is empty.
        if (userMap.get(sign) == null) {
            try {
                ousi = DbfEngine.getInstance().selector(T_OUSI.class).where("UserSign", "=", sign).findFirst();
                // If no row matches, ousi is null and is stored as null. toString then throws, the
                // catch logs, and the method returns null from the map.
                userMap.put(sign, ousi);
                LogUtils.E("kestrels", "获取用户信息" + ousi.toString());
                return ousi;

            } catch (Exception e) {
                LogUtils.E("kestrel", "获取用户信息失败，真心没办法了！");
            }
        }
        return userMap.get(sign);
    }

    /**
     * Returns a list with the same order and size as sign. An unknown sign gives a null element at
     * that position.
     */
    public static List<T_OUSI> getUserByUserSign(List<Integer> sign) {
        List<T_OUSI> users = new ArrayList<>();
        if (userMap.size() == 0) {
            updateAllUser();
        }
        for (Integer userSign : sign) {
            users.add(userMap.get(userSign));
        }
        return users;
    }

    /**
     * Fills the IM map when it is empty. Returns the UserName for imID, or null for an empty imID,
     * an empty user table or an unknown ID.
     */
    public static String getUserNameByImID(String imID) {

        if (userWithImIDMap == null) {
            userWithImIDMap = new HashMap<String, T_OUSI>();
        }
        if (userWithImIDMap.isEmpty()) {
            updateAllUser();
        }
        try {
            if (android.text.TextUtils.isEmpty(imID) || userWithImIDMap == null || userWithImIDMap.values().size() <= 0) {
                return null;
            }
            if (userWithImIDMap.get(imID) != null) {
                return userWithImIDMap.get(imID).UserName;
            }
        } catch (Exception e) {

        }

        return null;
    }

    /**
     * Uses the same lookup as getUserNameByImID but returns the whole T_OUSI record, or null.
     */
    public static T_OUSI getUserByImID(String imID) {

        if (userWithImIDMap == null) {
            userWithImIDMap = new HashMap<String, T_OUSI>();
        }
        if (userWithImIDMap.isEmpty()) {
            updateAllUser();
        }
        try {
            if (android.text.TextUtils.isEmpty(imID) || userWithImIDMap == null || userWithImIDMap.values().size() <= 0) {
                return null;
            }
            if (userWithImIDMap.get(imID) != null) {
                return userWithImIDMap.get(imID);
            }
        } catch (Exception e) {

        }

        return null;
    }

    /**
     * Answers from the cached map only; on a miss it does not query a single row as
     * getUserByUserSign(int) does. Returns null for an unknown sign.
     */
    public static String getUserNameByUserSign(int sign) {
        if (userMap == null) {
            userMap = new HashMap<Integer, T_OUSI>();
        }
        if (userMap.isEmpty()) {
            updateAllUser();
        }
        try {
            if (userMap == null || userMap.values().size() <= 0) {
                return null;
            }
            if (userMap.get(sign) != null) {
                return userMap.get(sign).UserName;
            }
        } catch (Exception e) {

        }

        return null;
    }

    /**
     * Uses the same cached lookup as getUserNameByUserSign but returns IconUrl, or null.
     */
    public static String getUserIconUrlByUserSign(int sign){
        if (userMap == null) {
            userMap = new HashMap<Integer, T_OUSI>();
        }
        if (userMap.isEmpty()) {
            updateAllUser();
        }
        try {
            if (userMap == null || userMap.values().size() <= 0) {
                return null;
            }
            if (userMap.get(sign) != null) {
                return userMap.get(sign).IconUrl;
            }
        } catch (Exception e) {

        }

        return null;
    }

    /**
     * Clears the caches in this class together with the SystemSync colleague list, BenchData,
     * UserModuleData and UserImage, so later reads reload from storage.
     */
    public static void setNull() {
        try {
            if (SystemSync.list_colleagueList != null) {
                SystemSync.list_colleagueList.clear();
            }
            list_colleagueList.clear();
            list_ocdp.clear();
            userMap.clear();
            userWithImIDMap.clear();
            list_opre.clear();
            BenchData.clearData();
            UserModuleData.clearData();
            UserImage.clearUserImage();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
