/*
 * Builds a three-level category tree from a Category source. setCategory takes the first-level
 * list and, for each entry, creates a child CateItem keyed by that entry's code. The child holds
 * its second-level entries, plus, for each of those, a grandchild CateItem listing the third-level
 * entries. Parent and child are matched by comparing getParentCode with getCode. The source must
 * be set through the one-argument constructor before setCategory runs, because the nodes built
 * inside never receive it.
 */
package com.selrador.mobile.bean;

import com.selrador.mobile.custom.Category;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CateItem
{
	public Category cateGoryAll;
	
	public List<Category.CateGory1> listsByLevel;
	
	public CateItem(Category allCategory)
	{
		cateGoryAll = allCategory;
	}
	
	public CateItem()
	{
	}
	
	public HashMap<Integer, CateItem> mapsByPreCode;
	
	/**
	 * Each first-level entry rescans the whole second-level list, and each match rescans the whole
	 * third-level list. The work therefore grows with the product of the list sizes.
	 */
	public void setCategory(List<Category.CateGory1> CategoryList)// 1级表
	{
		listsByLevel = CategoryList; // 第一级表
		mapsByPreCode = new HashMap<Integer, CateItem>(); // 还有下级表的表
		// Example: with first-level codes 1 and 2 and second-level A (parent 1) and B (parent 2),
		// mapsByPreCode gets keys 1 and 2. Node 1 then lists A, and node 2 lists B.
		for (int i = 0; i < listsByLevel.size(); i++) // 1级表
		{
			Category.CateGory1 cg1stLevel = listsByLevel.get(i);
			CateItem Lv1Code_Lv2ParentCode = new CateItem();
			// A duplicate first-level code replaces the earlier map entry, while both entries stay
			// in listsByLevel.
			mapsByPreCode.put(cg1stLevel.getCode(), Lv1Code_Lv2ParentCode); // Lv1的Code和Lv2的父Code
			List<Category.CateGory1> listsByLevel2 = new ArrayList<Category.CateGory1>(); // 第二级表
			HashMap<Integer, CateItem> mapsByPreCode3 = new HashMap<Integer, CateItem>(); // 第二级，还有下级表的表
			// cateGoryAll must be non-null here. A node built with the no-argument constructor
			// would throw if setCategory were called on it.
			for (int j = 0; j < cateGoryAll.getCategory2().size(); j++) // 第二级循环
			{
				Category.CateGory1 cg2stLevel = cateGoryAll.getCategory2()
						.get(j);
				if (cg2stLevel.getParentCode() == cg1stLevel.getCode()) // 如果是1级的子
				{
					listsByLevel2.add(cg2stLevel);
					CateItem Lv2Code_Lv3ParentCode = new CateItem();
					mapsByPreCode3.put(cg2stLevel.getCode(),
							Lv2Code_Lv3ParentCode); // Lv2的Code和Lv3的父Code
					List<Category.CateGory1> listsByLevel3 = new ArrayList<Category.CateGory1>(); // 第三级表
					
					for (int k = 0; k < cateGoryAll.getCategory3().size(); k++)// 第三级循环
					{
						Category.CateGory1 cg3stLevel = cateGoryAll
								.getCategory3().get(k);
						if (cg3stLevel.getParentCode() == cg2stLevel.getCode()) // 如果是2级的子
						{
							listsByLevel3.add(cg3stLevel);
						}
					}
					// Third-level nodes only get a list; their mapsByPreCode stays null because
					// there is no fourth level.
					Lv2Code_Lv3ParentCode.listsByLevel = listsByLevel3;
				}
			}
			Lv1Code_Lv2ParentCode.mapsByPreCode = mapsByPreCode3; // 1级的子表的分类
			// A first-level entry with no children still gets a node, with an empty list and an
			// empty map.
			Lv1Code_Lv2ParentCode.listsByLevel = listsByLevel2; // 当前表的底级表
		}
	}
	
	@Override
	public int hashCode()
	{
		final int prime = 31;
		int result = 1;
		// The hash covers the source and the whole subtree, so hashing a large tree walks every
		// nested list and map.
		result = prime * result
				+ ((cateGoryAll == null) ? 0 : cateGoryAll.hashCode());
		result = prime * result
				+ ((listsByLevel == null) ? 0 : listsByLevel.hashCode());
		result = prime * result
				+ ((mapsByPreCode == null) ? 0 : mapsByPreCode.hashCode());
		return result;
	}
	
	/**
	 * Compares the same three fields null-safely: two nulls match, while one null and one non-null
	 * value do not.
	 */
	@Override
	public boolean equals(Object obj)
	{
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		CateItem other = (CateItem) obj;
		if (cateGoryAll == null)
		{
			if (other.cateGoryAll != null)
				return false;
		}
		else if (!cateGoryAll.equals(other.cateGoryAll))
			return false;
		if (listsByLevel == null)
		{
			if (other.listsByLevel != null)
				return false;
		}
		else if (!listsByLevel.equals(other.listsByLevel))
			return false;
		if (mapsByPreCode == null)
		{
			if (other.mapsByPreCode != null)
				return false;
		}
		else if (!mapsByPreCode.equals(other.mapsByPreCode))
			return false;
		return true;
	}
	
}
