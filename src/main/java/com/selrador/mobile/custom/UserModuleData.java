/*
 * Keeps one static, process-wide copy of the module list, backed by the IniFile entry under the
 * key "UserModuleData". getData loads that entry only while the cache is null, setData replaces
 * cache and stored entry together, and clearData nulls only the cache so the next getData reloads
 * it. The two lookups read the cache without loading it, so they find nothing before getData or
 * setData has run.
 */
package com.selrador.mobile.custom;

import com.selrador.mobile.bean.PacketBase;
import com.selrador.mobile.data.IniFile;

import java.io.Serializable;
import java.util.List;

public class UserModuleData extends PacketBase implements Serializable {

    private static final long serialVersionUID = 1L;
	
	public List<UserModuleDataItems> Items;
	
	public List<UserModuleDataItems> getItems() {
		return Items;
	}

	public void setItems(List<UserModuleDataItems> items) {
		Items = items;
	}

	public UserModuleData(){
		super();
	}
	
	public UserModuleData(List<UserModuleDataItems> items){
		Items = items;
	}
	
	/**
	 * Package-private static cache shared by every static method here; null means not yet loaded
	 * or cleared.
	 */
	static UserModuleData userModuleData;
	
	public static UserModuleData getData(){
        if(userModuleData == null){
            userModuleData = (UserModuleData) IniFile.getObject("UserModuleData", UserModuleData.class);
        }
        return userModuleData;
	}
	
	public static void setData(UserModuleData data){
		userModuleData = data;
		IniFile.putObject("UserModuleData", data).commit();
	}
	
	//清空内存中缓存的模块数据
	public static void clearData(){
		userModuleData = null;
	}
	
	/**
	 * 根据项目Id获取模块Code，找不到时返回0
	 * @param projectId
	 * @return
	 */
	public static int getModuleCodeByProjectId(int projectId) {
	    // Linear scan returning the ModuleCode of the first item whose ProjectID matches; no
	    // cache, no items or no match all give 0.
	    if(userModuleData != null && userModuleData.Items != null && userModuleData.Items.size() != 0){
    	    for (int i = 0; i < userModuleData.Items.size(); i++) {
    	        UserModuleDataItems item = userModuleData.Items.get(i);
    	        if(item.ProjectID == projectId){
    	            return item.ModuleCode;
    	        }
    	    }
	    }
        return 0;
	}
	
	/**
	 * 根据模块Code获取模块
	 * @param moduleCode
	 * @return
	 */
	public static UserModuleDataItems getModuleByModuleCode(int moduleCode){
	    // Same first-match scan but keyed on ModuleCode, returning the item itself, or null when
	    // nothing matches.
	    if(userModuleData == null){
	        return null;
	    }
	    if(userModuleData.Items != null && userModuleData.Items.size() != 0){
    	    for (int i = 0; i < userModuleData.Items.size(); i++) {
    	        UserModuleDataItems item = userModuleData.Items.get(i);
    	        if(item.ModuleCode == moduleCode){
    	            return item;
    	        }
    	    }
	    }
	    return null;
	}
}
