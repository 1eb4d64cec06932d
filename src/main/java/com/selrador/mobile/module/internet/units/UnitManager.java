/*
 * Keeps a company's unit groups in memory under keys 0 and 1, loaded from the local database, and
 * refreshes that database from the server. initUnitData reads the stored groups, takes their
 * stored modify time and requests units with it. The asynchronous reply is written to the database
 * by saveUnitCache, but it is not put into the in-memory map. getUnitMap builds the map lazily on
 * first use, and clearLastCache drops it so the next call reloads. initSelectUnitGroupAndChild
 * picks a group and a unit for a calculation type from that map.
 */
package com.selrador.mobile.module.internet.units;

import com.selrador.mobile.admin.control.NetCompanyControl;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.module.table.UnitGroupT;
import com.selrador.mobile.module.table.UnitInfoT;
import com.selrador.mobile.utiltools.baseutils.GsonUtils;
import com.selrador.mobile.utiltools.baseutils.LogUtils;
import com.selrador.mobile.utiltools.dbuitils.DbUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * desc：单位管理类
 * 负责存取，管理单位信息
 */

public class UnitManager {

    /**
     * Created on the first getInstance call and never replaced.
     */
    private static UnitManager instance;

    /**
     * Keys 0 and 1 each hold the group list stored under that type, and null means nothing is
     * loaded yet. initSelectUnitGroupAndChild reads key 0 for calcType 3 and key 1 for calcType 1.
     */
    private HashMap<Integer, List<UnitGroupT>> unitMap;

    /**
     * Taken from the first stored group of a type and sent with the unit request.
     */
    private long LastModifyTime;

    // 私有化构造，单例
    private UnitManager() {
    }

    public static UnitManager getInstance() {
        if (instance == null) {
            instance = new UnitManager();
        }
        return instance;
    }

    // 初始化单位数据
    public void initUnitData(int CompanyId, long UserSign) {
        LogUtils.Solterel("公司id = " + CompanyId + "; userSign = " + UserSign);
        // Loads both stored types for this company and user; when both have rows, the type 1 time
        // overwrites the type 0 time.
        List<UnitGroupT> groups_0 = DbUtils.query_UnitGroup_By_CompanyId_UserSign_Type(CompanyId, UserSign, 0);
        List<UnitGroupT> groups_1 = DbUtils.query_UnitGroup_By_CompanyId_UserSign_Type(CompanyId, UserSign, 1);
        if (groups_0 != null && groups_0.size() > 0) {
            if (unitMap == null) {
                unitMap = new HashMap<Integer, List<UnitGroupT>>();
            }
            LastModifyTime = groups_0.get(0).LastModifyTime;
            unitMap.put(0, groups_0);
        }
        if (groups_1 != null && groups_1.size() > 0) {
            if (unitMap == null) {
                unitMap = new HashMap<Integer, List<UnitGroupT>>();
            }
            LastModifyTime = groups_1.get(0).LastModifyTime;
            unitMap.put(1, groups_1);
        }
        // unitMap can already be non-null from an earlier load even when nothing is stored now;
        // then the previously held LastModifyTime is sent, otherwise 0 is sent when the map was
        // never built.
        if (unitMap != null) {
            requestUnit(CompanyId, LastModifyTime);
        } else {
            requestUnit(CompanyId, 0);
        }
    }

    // 取单位信息
    public HashMap<Integer, List<UnitGroupT>> getUnitMap(int CompanyId) {
        // The map is built only once and then returned for any CompanyId until clearLastCache
        // resets it; a type with no rows gets an empty list, so a map built here always has both
        // keys 0 and 1.
        if (unitMap == null) {
            unitMap = new HashMap<Integer, List<UnitGroupT>>();
            // The user comes from UserConfig's current sign, not from a parameter as in
            // initUnitData.
            List<UnitGroupT> groups_0 = DbUtils.query_UnitGroup_By_CompanyId_UserSign_Type(CompanyId, UserConfig.getInstance().getUserSign(), 0);
            List<UnitGroupT> groups_1 = DbUtils.query_UnitGroup_By_CompanyId_UserSign_Type(CompanyId, UserConfig.getInstance().getUserSign(), 1);
            if (groups_0 != null && groups_0.size() > 0) {
                unitMap.put(0, groups_0);
            } else {
                List<UnitGroupT> item = new ArrayList<UnitGroupT>();
                unitMap.put(0, item);
            }
            if (groups_1 != null && groups_1.size() > 0) {
                unitMap.put(1, groups_1);
            } else {
                List<UnitGroupT> item = new ArrayList<UnitGroupT>();
                unitMap.put(1, item);
            }
        }

        return unitMap;
    }

    /**
     * Sends the company and the since-time; a reply body with Code 0 is saved to the database, and
     * failures or non-zero codes leave everything unchanged.
     */
    private void requestUnit(final int CompanyId, long lastModifyTime) {
        NetCompanyControl.GET_ALL_UNNIT_INFO(CompanyId, lastModifyTime, new Callback<UnitMainBean.Response>() {
            @Override
            public void onResponse(Call<UnitMainBean.Response> call, Response<UnitMainBean.Response> response) {
                UnitMainBean.Response responseBean = response.body();
                LogUtils.I("SAP", "请求所有单位信息返回:\n" + GsonUtils.getFillInstance().toJson(responseBean));
                // Retrofit's body() is null for unsuccessful HTTP statuses, so this check also
                // skips those replies.
                if (responseBean != null && responseBean.Code == 0)
                    saveUnitCache(CompanyId, responseBean);
            }

            @Override
            public void onFailure(Call<UnitMainBean.Response> call, Throwable t) {

            }
        });
    }

    /**
     * Writes nothing unless Result is non-null and LocalDataOptType is 1.
     */
    private void saveUnitCache(int CompanyId, UnitMainBean.Response response) {
        List<UnitMainBean.UnitGroups> list = response.Result;
        if (list != null) {
            long userSign = UserConfig.getInstance().getUserSign();
            //单位信息   1:增量到本地
            if (response.LocalDataOptType == 1) {
                //删除旧的组别信息，不删除useless的单位信息
                DbUtils.delete_UnitT(CompanyId, userSign);
                for (UnitMainBean.UnitGroups groups : list) {
                    if (groups != null) {
                        for (UnitGroupT item : groups.Groups) {
                            if (item != null) {
                                // Stamped with the server's time so that a later initUnitData
                                // reads it back from the database as the since-time.
                                item.LastModifyTime = response.LastModifyTime;
                                item.CompanyId = CompanyId;
                                item.UserSign = userSign;
                                DbUtils.saveOne(item);
                                // Units get only the company and user; the modify time lives on
                                // their group.
                                for (UnitInfoT child : item.Units) {
                                    if (child != null) {
                                        child.CompanyId = CompanyId;
                                        child.UserSign = userSign;
                                        DbUtils.saveOne(child);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    // 重置单位表
    public static void clearLastCache() {
        // Clears only the map; LastModifyTime stays, and the next getUnitMap reloads from the
        // database.
        if (instance != null) {
            instance.unitMap = null;
        }
    }

    // 初始化所有组，选中组，选中子目录信息
    /**
     * @param CompanyId 公司mobileId
     * @param calcType  1-数量；3-金额
     * @param unitCode  选中单位code
     * @return null-无单位组数据；
     * data[0]-选中组，data[1]-选中子目录；data[2]-该类型下单位组
     */
    public List<Object> initSelectUnitGroupAndChild(int CompanyId, int calcType, int unitCode) {
        // A calcType other than 1 or 3 leaves unitGroups null, so the method returns null.
        HashMap<Integer, List<UnitGroupT>> map = getUnitMap(CompanyId);
        UnitGroupT selPrice = null;
        UnitInfoT selUnit = null;
        List<UnitGroupT> unitGroups = null;
        if (map != null) {
            if (calcType == 3) {
                if (map.containsKey(0)) {
                    unitGroups = map.get(0);
                }
            } else if (calcType == 1) {
                if (map.containsKey(1)) {
                    unitGroups = map.get(1);
                }
            }
            if (unitGroups != null && unitGroups.size() > 0) {
                // Groups with no units are removed from the shared list in place, so they also
                // vanish from the cached map, and i-- keeps the index on the next group. Example:
                // groups A (no units), B (units 5, 7), C (unit 9) with unitCode 9: A is removed, B
                // has no match, C gives selPrice C and selUnit 9, and the result is [C, 9, [B,
                // C]].
                for (int i = 0; i < unitGroups.size(); i++) {
                    List<UnitInfoT> unitInfoTs = unitGroups.get(i).Units;
                    if (unitInfoTs != null && unitInfoTs.size() > 0) {
                        // Once a group and a unit are chosen, later groups are only checked for
                        // being empty; with unitCode 0 the first non-empty group and its first
                        // unit win.
                        if (selPrice == null || selUnit == null) {
                            if (unitCode != 0) {
                                for (UnitInfoT info : unitInfoTs) {
                                    if (info.Code == unitCode) {
                                        selPrice = unitGroups.get(i);
                                        selUnit = info;
                                        break;
                                    }
                                }
                            } else {
                                selPrice = unitGroups.get(i);
                                selUnit = selPrice.Units.get(0);
                            }
                        }
                    } else {
                        unitGroups.remove(i);
                        i--;
                    }
                }
                // When no unit matches unitCode, or every group was removed, the list is still
                // returned, with null in the first two slots.
                List<Object> data = new ArrayList<>();
                data.add(selPrice);
                data.add(selUnit);
                data.add(unitGroups);
                return data;
            }
        }
        return null;
    }
}
