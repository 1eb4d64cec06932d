/*
 * Holds the user's list of UserModuleDataItems and keeps one process-wide copy in a static field,
 * backed by IniFile under the key "UserModuleData". getData loads the stored copy on first use,
 * setData replaces both the cached and the stored copy, and clearData drops only the cached copy,
 * so the next getData reloads from storage. The two lookups read the static field directly, so
 * they find nothing until getData or setData has filled it.
 */
package com.selrador.mobile.bean.others;

import com.selrador.mobile.data.IniFile;

import java.io.Serializable;
import java.util.List;

public class UserModuleData extends PacketBase implements Serializable {
	
	private static final long serialVersionUID = 1L;
	/**
	 * 用户加载模块详细
	 */
	
	public List<UserModuleDataItems> Items ;

	public List<UserModuleDataItems> getItems() {
		return Items;
	}

	public void setItems(List<UserModuleDataItems> items) {
		Items = items;
	}
	
	public UserModuleData() {
        super();
    }

    public UserModuleData(List<UserModuleDataItems> items) {
        super();
        Items = items;
    }

	static UserModuleData userModuleData;

	public static UserModuleData getData() {
		if (userModuleData == null) {
			// Whatever IniFile returns is cached; if it is null, the next call reads storage
			// again.
			userModuleData = (UserModuleData) IniFile.getObject("UserModuleData", UserModuleData.class);
		}
		return userModuleData;
	}

	public static void setData(UserModuleData data) {
		userModuleData = data;
		IniFile.putObject("UserModuleData", data).commit();
	}

	public static void clearData() {
		userModuleData = null;
	}
	
	/**
	 * Scans the items in list order and returns the ModuleCode of the first item whose ProjectID
	 * matches; it returns 0 when nothing is cached, the list is empty, or no item matches.
	 */
	public static int getModuleCodeByProjectId( int projectId) {
		int result = 0;
		if(userModuleData == null){
		    return result;
		}else{
		    if (userModuleData.Items == null || userModuleData.Items.size() == 0) {
                return result;
            }
		}
		
		for (int i = 0; i < userModuleData.Items.size(); i++) {
			UserModuleDataItems item = userModuleData.Items.get(i);
			if (item.ProjectID == projectId) {
				return item.ModuleCode;
			}
		}
		return result;
	}
	
	public static UserModuleDataItems getModuleByModuleCode( int moduleCode) {
		if(userModuleData == null){
            return null;
        }else{
            if (userModuleData.Items == null || userModuleData.Items.size() == 0) {
                return null;
            }
        }
        
        for (int i = 0; i < userModuleData.Items.size(); i++) {
            UserModuleDataItems item = userModuleData.Items.get(i);
            if (item.ModuleCode== moduleCode) {
                return item;
            }
        }
        return null;
    }

}
