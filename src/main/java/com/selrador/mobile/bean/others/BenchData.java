/*
 * Workbench data cached in one static field and persisted through IniFile under the key BenchData.
 * getData loads it lazily on first use, setData replaces the cache and writes it out, and
 * clearData drops only the cache.
 */
package com.selrador.mobile.bean.others;

import com.selrador.mobile.data.IniFile;

import java.io.Serializable;
import java.util.List;

public class BenchData extends PacketBase implements Serializable {
	private static final long serialVersionUID = 1L;
	public List<ModuleItem> ModuleItems;
	public List<WorkBenchData> Items;
	
	
    private static BenchData mObj;
    public static BenchData getData() {
        if (mObj == null) {
            mObj = (BenchData) IniFile.getObject("BenchData",BenchData.class);
        }
        return mObj;
    }
    public static void setData(BenchData data) {
    	mObj = data;
    	IniFile.putObject("BenchData", data).commit();
    }
    /**
     * The stored copy stays, so the next getData reloads it from IniFile.
     */
    public static void clearData(){
    	mObj = null;
    }
	
	public static class ModuleItem implements Serializable {
		public int Code;
		public String MenuText;
		public int IsGroup;
		public List<Integer> Items;
		
		/**
		 * Hashes only Code and IsGroup, matching equals, which ignores MenuText and Items. Code 2
		 * with IsGroup 1 gives 31 × 33 + 1 = 1024.
		 */
		@Override
		public int hashCode() {
			final int prime = 31;
			int result = 1;
			result = prime * result + Code;
			result = prime * result + IsGroup;
			return result;
		}
		@Override
		public boolean equals(Object obj) {
			if (this == obj) {
				return true;
			}
			if (obj == null || (getClass() != obj.getClass())) {
				return false;
			}
			ModuleItem other = (ModuleItem) obj;
			if(Code == other.Code&&IsGroup==other.IsGroup){
				return true;
			}
			return false;
		}
		
	}
}
