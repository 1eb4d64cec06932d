/*
 * Serializable record for one module entry, with public int and String fields plus matching
 * accessors. equals treats two entries as the same when their ModuleCode values match, whatever
 * their names or other fields.
 */
package com.selrador.mobile.custom;

import java.io.Serializable;

public class UserModuleDataItems implements Serializable {

    private static final long serialVersionUID = 1L;
	
	public int ConsoleShow;
	
	public int ImageIndex;
	
	public int ModuleCode;
	
	public String Name;
	
	public int ProjectID;
    
    /**
     * MenuType has no accessor, is set by neither constructor and is left out of toString, so it
     * stays 0 unless assigned directly.
     */
    public int MenuType;
    
    public int getConsoleShow() {
        return ConsoleShow;
    }

    public void setConsoleShow(int consoleShow) {
        ConsoleShow = consoleShow;
    }

    public int getImageIndex() {
        return ImageIndex;
    }

    public void setImageIndex(int imageIndex) {
        ImageIndex = imageIndex;
    }
	
	public int getModuleCode() {
		return ModuleCode;
	}

	public void setModuleCode(int moduleCode) {
		ModuleCode = moduleCode;
	}

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		Name = name;
	}

	public int getProjectID() {
		return ProjectID;
	}

	public void setProjectID(int projectID) {
		ProjectID = projectID;
	}

	public UserModuleDataItems(){}
	
	/**
	 * Leaves ImageIndex and ProjectID at 0, so getModuleCodeByProjectId would match such an entry
	 * only for project id 0.
	 */
	public UserModuleDataItems(int consoleShow, int moduleCode, String name) {
		ConsoleShow = consoleShow;
		ModuleCode = moduleCode;
		Name = name;
	}
	
	public UserModuleDataItems(int consoleShow,int imageIndex, int moduleCode,String name, int projectID) {
		ConsoleShow = consoleShow;
		ImageIndex = imageIndex;
		ModuleCode = moduleCode;
		Name = name;
		ProjectID = projectID;
	}

	@Override
	public String toString() {
		return "UserModuleDataItems [ConsoleShow=" + ConsoleShow+ ", ImageIndex=" + ImageIndex + ", ModuleCode=" + ModuleCode + ", Name=" + Name + ", ProjectID=" + ProjectID + "]";
	}

	@Override
	public boolean equals(Object obj) {
		boolean result = false;
		if(obj != null && this.getClass() == obj.getClass()){
			UserModuleDataItems items = (UserModuleDataItems) obj;
			// Only ModuleCode is compared; for example, two items with ModuleCode 3 and different
			// names are equal.
			result = (this.ModuleCode == items.ModuleCode);
		}
		
		return result;
	}
	
	
}
