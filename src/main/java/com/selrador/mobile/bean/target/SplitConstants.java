/*
 * Shared constants for target splitting: node kinds, split kinds, view modes and fixed key strings
 * such as date_type and project_bean.
 */
package com.selrador.mobile.bean.target;

/**目标分解*/
public class SplitConstants {
	/**规划*/
	public static final int PROJECT=0;
	/**定性目标*/
	public static final int TARGET=1;
	/**任务*/
	public static final int TASK=2;
	/**是否为目标查看*/
	public static final String IS_LOOK_UP="is_lookup";
	public static final String ACTIVITY_INDEX="activity_index";
	/**目标分解*/
	public static final int SPLIT_TARGET=1;
	/**项目分解*/
	public static final int SPLIT_PROJECT=0;
	/**
	 * View mode values 0 to 3 reuse the numbers of PROJECT, TARGET, TASK and SPLIT_*, so a value
	 * only has meaning within its own group.
	 */
	public static final int TYPE_SHOW=0;
	public static final int TYPE_CREATE=1;
	public static final int TYPE_CREATE_PROJECT_TO_TARGET=2;
	public static final int TYPE_CREATE_TARGET_TO_TARGET=3;
	/**
	 * The key must match character for character wherever it is read, so go through this constant
	 * rather than a retyped literal.
	 */
	public static final String VIEW_TYPE="view_tpye";
	/**DateType 1：日 2：周 3：旬 4：月 5：季 6：半年 7：年*/
	public static final String DATE_TYPE="date_type";
	public static final String PARENT_CALCTYPE="parent_calctype";
	public static final String PROJECT_ID="project_id";
	public static final String PROJECT_BEAN="project_bean";
	public static final String NODE_BEAN="node_bean";
	public static final String NODE_CODE="node_code";
}
