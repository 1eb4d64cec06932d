/*
 * Serializable response with two lists of TargetItem choices, one per category; each item carries
 * ID as a String, a caption and split codes.
 */
package com.selrador.mobile.bean.target;

import java.io.Serializable;
import java.util.List;

/** 选择目标*/
public class TargetChiceResult implements Serializable {
	public List<TargetItem> Category1Items;
	public List<TargetItem> Category2Items;
	public static class TargetItem implements Serializable{
		public int UserSign;
		public String ID;
		/**存在规划方案为2,为关联目标*/
		public int SplitSolution;
		public int SplitTarget;
		public String Caption;
		public int Category;
	}
}
