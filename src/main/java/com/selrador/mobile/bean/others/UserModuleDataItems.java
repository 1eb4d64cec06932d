/*
 * Describes one module the user can load: its code, name, form ProjectID, image index,
 * console-show flag and menu type. Equality compares ModuleCode alone, and UserModuleData finds
 * items either by ModuleCode or by ProjectID.
 */
package com.selrador.mobile.bean.others;

import java.io.Serializable;

public class UserModuleDataItems implements Serializable{

	private static final long serialVersionUID = 1L;

	/**
	 * MenuType has no accessors, is not set by any constructor and is left out of toString, so it
	 * changes only through the public field.
	 */
	public int MenuType;

	public int ConsoleShow;
	// "ConsoleShow": 0/1
	
	public int ImageIndex;
	
	public int ModuleCode ;//"ModuleCode": 模块编号
	
	public String Name;//"Name": "信息中心",

	public int ProjectID;	//"ProjectID":  表单编号。
	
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
	
	public UserModuleDataItems() {
        super();
    }

    /**
     * ImageIndex, ProjectID and MenuType stay 0, so an item built this way never matches a lookup
     * by a nonzero ProjectID.
     */
    public UserModuleDataItems( int consoleShow, int moduleCode, String name) {
        super();
        ConsoleShow = consoleShow;
        ModuleCode = moduleCode;
        Name = name;
    }
    
    public UserModuleDataItems(int consoleShow, int imageIndex, int moduleCode,
            String name, int projectID) {
        super();
        ConsoleShow = consoleShow;
        ImageIndex = imageIndex;
        ModuleCode = moduleCode;
        Name = name;
        ProjectID = projectID;
    }

    @Override
	public String toString() {
		return "UserModuleDataItems [ConsoleShow=" + ConsoleShow + ", ImageIndex=" + ImageIndex + ", ModuleCode="
				+ ModuleCode + ", Name=" + Name + ", ProjectID=" + ProjectID + "]";
	}
    
    @Override
	public boolean equals(Object o) {
		if (o != null && this.getClass() == o.getClass()) {
			UserModuleDataItems t = (UserModuleDataItems) o;
			// Name, ProjectID and the other fields are ignored, so two items with the same
			// ModuleCode are equal.
			if (this.ModuleCode == t.ModuleCode) {
				return true;
			}
		}
		return false;
	}
}
