/*
 * Workbench data, made of module items and workbench items, is kept in a static cache and
 * persisted through IniFile under the key BenchData. getData loads from IniFile only while the
 * cache is null. setData updates both the cache and storage. clearData drops only the cache, so
 * the next getData reloads from storage.
 */
package com.selrador.mobile.bean;

import com.selrador.mobile.data.IniFile;

import java.io.Serializable;
import java.util.List;

public class BenchData extends PacketBase implements Serializable
{
	
	private static final long serialVersionUID = 1L;
	public List<ModuleItem> ModuleItems;
	public List<WorkBenchData> Items;
	
	public static class ModuleItem implements Serializable
	{
		public String MenuText;
		public int Code ;
		public int IsGroup;
		public  List<Integer> Items;
		
		
		/**
		 * Only Code and IsGroup decide identity, matching equals. MenuText and Items are ignored,
		 * so two items with different sub-lists count as the same module.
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
			if (this == obj)
				return true;
			if (obj == null)
				return false;
			if (getClass() != obj.getClass())
				return false;
			ModuleItem other = (ModuleItem) obj;
			if (Code != other.Code)
				return false;
			if (IsGroup != other.IsGroup)
				return false;
			return true;
		}
		
		

	}
	private static BenchData mObj;
	
	public static BenchData getData()
	{
		if (mObj == null)
		{
			// If this load yields null, the cache stays empty and the next call loads again.
			mObj = (BenchData) IniFile.getObject("BenchData", BenchData.class);
		}
		return mObj;
	}
	
	public static void setData(BenchData data)
	{
		mObj = data;
		IniFile.putObject("BenchData", data).commit();
	}
	
	/**
	 * Stored data is untouched, so this forces a fresh read rather than deleting anything.
	 */
	public static void clearData()
	{
		mObj = null;
	}
}
