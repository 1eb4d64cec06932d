/*
 * Builds a three-level category tree from a Category. setCategory takes the first-level list and,
 * for each entry, places a child CateItem in mapsByPreCode under that entry's code. The child
 * lists the matching second-level entries and maps each of their codes to a grandchild that lists
 * the matching third-level entries. An entry matches when its ParentCode equals the parent's Code.
 */
package com.selrador.mobile.bean.others;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CateItem {

	/**
	 * Use this constructor before calling setCategory. The empty constructor leaves cateGoryAll
	 * null, and setCategory dereferences it.
	 */
	public CateItem(Category cateGoryAll) {
		super();
		this.cateGoryAll = cateGoryAll;
	}

	public Category cateGoryAll;
	public List<Category.CateGory1> listsByLevel;
	public HashMap<Integer, CateItem> mapsByPreCode;

	public CateItem() {
		super();
	}

	public void setCategory(List<Category.CateGory1> CategoryList) {
		listsByLevel = CategoryList;
		// The map is rebuilt on every call, so a second call discards the previous tree.
		this.mapsByPreCode = new HashMap<Integer, CateItem>();

		for (int i = 0; i < listsByLevel.size(); i++) {
			Category.CateGory1 cg1stLevel = listsByLevel.get(i);
			CateItem Lv1Code_Lv2ParentCode = new CateItem();
			// A repeated first-level code overwrites the earlier entry, so the later one wins.
			mapsByPreCode.put(cg1stLevel.getCode(), Lv1Code_Lv2ParentCode);

			List<Category.CateGory1> listsByLevel2 = new ArrayList<Category.CateGory1>();
			HashMap<Integer, CateItem> mapsByPreCode3 = new HashMap<Integer, CateItem>();
			Category.CateGory1 cg2stLevel;
			CateItem Lv2Code_Lv3ParentCode;
			List<Category.CateGory1> listsByLevel3;
			Category.CateGory1 cg3stLevel;
			// Every second-level entry is scanned for each first-level one. Example: level-1 code
			// 1; level-2 codes 10 (parent 1) and 20 (parent 2); level-3 code 100 (parent 10). Key
			// 1 then holds [10] and maps 10 to a node holding [100], and code 20 appears nowhere.
			for (int j = 0; j < cateGoryAll.getCategory2().size(); j++) {
				cg2stLevel = cateGoryAll.getCategory2().get(j);
				if (cg2stLevel.getParentCode() == cg1stLevel.getCode()) {// 如果2级层的父级编号等于1级的编号 则加入集合
					listsByLevel2.add(cg2stLevel);
					Lv2Code_Lv3ParentCode = new CateItem();
					mapsByPreCode3.put(cg2stLevel.getCode(),
							Lv2Code_Lv3ParentCode);

					listsByLevel3 = new ArrayList<Category.CateGory1>();
					// 3级的
					for (int k = 0; k < cateGoryAll.getCategory3().size(); k++) {
						cg3stLevel = cateGoryAll.getCategory3().get(k);
						if (cg3stLevel.getParentCode() == cg2stLevel.getCode()) {
							listsByLevel3.add(cg3stLevel);
						}
					}
					// Grandchild nodes get only a list; their map and cateGoryAll stay null.
					Lv2Code_Lv3ParentCode.listsByLevel = listsByLevel3;
				}
			}
			Lv1Code_Lv2ParentCode.mapsByPreCode = mapsByPreCode3;
			Lv1Code_Lv2ParentCode.listsByLevel = listsByLevel2;
		}

	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result
				+ ((cateGoryAll == null) ? 0 : cateGoryAll.hashCode());
		result = prime * result
				+ ((listsByLevel == null) ? 0 : listsByLevel.hashCode());
		result = prime * result
				+ ((mapsByPreCode == null) ? 0 : mapsByPreCode.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (getClass() != obj.getClass()) {
			return false;
		}
		CateItem other = (CateItem) obj;
		if (cateGoryAll == null) {
			if (other.cateGoryAll != null) {
				return false;
			}
		} else if (!cateGoryAll.equals(other.cateGoryAll)) {
			return false;
		}
		if (listsByLevel == null) {
			if (other.listsByLevel != null) {
				return false;
			}
		} else if (!listsByLevel.equals(other.listsByLevel)) {
			return false;
		}
		if (mapsByPreCode == null) {
			if (other.mapsByPreCode != null) {
				return false;
			}
		} else if (!mapsByPreCode.equals(other.mapsByPreCode)) {
			return false;
		}
		return true;
	}

}
