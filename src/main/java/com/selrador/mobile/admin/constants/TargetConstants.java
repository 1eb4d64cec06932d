/*
 * Collects integer codes and string argument keys for the target screens in nested holders:
 * split-view modes and levels, create options and request codes, percentage bands, progress and
 * list filters, argument keys and rank filters. Numbering restarts within and across groups.
 * SplitConstants alone reuses 0 to 2 three times (TYPE_*, SPLIT_*, and PROJECT/TARGET/TASK), so a
 * number's meaning depends on the field it is stored in. TargetSplitCreateConstants keeps its
 * request codes at 101 to 104, apart from its small category and type values.
 * TargetPercentConstants labels percentage bands 1 to 5.
 */
package com.selrador.mobile.admin.constants;

/**
 * target constants
 */
public final class TargetConstants
{
	/**
	 * 目标分屏模块的类型
	 * 
	 */
	public static final class SplitConstants
	{
		/**
		 * 只查看
		 */
		public static final int TYPE_SHOW = 0;
		/**
		 * 创建目标
		 */
		public static final int TYPE_CREATE = 1;
		/**
		 * 项目转目标
		 */
		public static final int TYPE_CREATE_PROJECT_TO_TARGET = 2;
		/**
		 * 目标转目标
		 */
		public static final int TYPE_CREATE_TARGET_TO_TARGET = 3;
		/**
		 * 以项目为父级
		 */
		public static final int SPLIT_PROJECT = 0;
		/**
		 * 以目标为父级
		 */
		public static final int SPLIT_TARGET = 1;
		/**
		 * 以任务为父级
		 */
		public static final int SPLIT_TASK = 2;
		/**
		 * 子级是项目
		 */
		public static final int PROJECT = 0;
		/**
		 * 子级是目标
		 */
		public static final int TARGET = 1;
		/**
		 * 子级是任务
		 */
		public static final int TASK = 2;
	}

	/**
	 * 目标分屏的附加类型
	 */
	public static class TargetSplitCreateConstants
	{
		/**
		 * 年
		 */
		public static final int CATEGORY_YEAR = 1;
		/**
		 * 季
		 */
		public static final int CATEGORY_QUATER = 2;
		/**
		 * 月
		 */
		public static final int CATEGORY_MONTH = 3;
		/**
		 * 周
		 */
		public static final int CATEGORY_WEEK = 4;
		/**
		 * 日
		 */
		public static final int CATEGORY_DAY = 5;
		/**
		 * 目标值类型 - 无
		 */
		public static final int TYPE_NULL = 0;
		/**
		 * 目标值类型 - 数量
		 */
		public static final int TYPE_NUMBER = 1;
		/**
		 * 目标值类型 - 百分比
		 */
		public static final int TYPE_PERCENT = 2;
		/**
		 * 目标值类型 - 金额
		 */
		public static final int TYPE_MONEY = 3;
		/**
		 * 目标类型 - 项目
		 */
		public static final int TARGET_TYPE_PROJECT = 0;
		/**
		 * 目标类型 - 目标
		 */
		public static final int TARGET_TYPE_GOAL = 1;
		/**
		 * 目标类型 -任务
		 */
		public static final int TARGET_TYPE_TASK = 2;
		/**
		 * 选择时间类型-开始时间
		 */
		public static final int START_TIME = 0;
		/**
		 * 选择时间类型-结束时间
		 */
		public static final int END_TIME = 1;
		/**
		 * 请求code - 选择负责人
		 */
		public static final int RESULT_SELECTED_PRINCIPAL = 101;
		/**
		 * 请求code - 选择执行人
		 */
		public static final int RESULT_SELECTED_EXECUTOR = 102;
		/**
		 * 请求code - 选择参与人
		 */
		public static final int RESULT_SELECTED_PARTICIPANT = 103;
		/**
		 * 请求码 - 选择项目类型的事件，等待结果
		 */
		public static final int RESULT_INPUT_ACTIVITY = 104;
	}

	/**
	 * 目标超出百分比的分类标注 "颜色“
	 */
	public static final class TargetPercentConstants
	{
		/**
		 * 1-100%
		 */
		public static final int Category1 = 1;
		/**
		 * 101%-120%
		 */
		public static final int Category2 = 2;
		/**
		 * 121%-140%
		 */
		public static final int Category3 = 3;
		/**
		 * 141%-199%
		 */
		public static final int Category4 = 4;
		/**
		 * 200%+
		 */
		public static final int Category5 = 5;
	}

	/**
	 * A two-code progress filter. ALL is 0, the same number as TargetFilterConstants.ALL and
	 * RankConstants.FILTER_COMPANY, so only the holder tells them apart.
	 */
	public static final class TargetProgressConstants
	{
		public static final int ALL = 0;
		/**
		 * UN_FINISH is 1; any value other than 0 or 1 matches neither code.
		 */
		public static final int UN_FINISH = 1;
	}

	/**
	 * 参数
	 */
	public static final class TargetBundleConstants
	{
		/** 目标id */
		public static final String TARGET_ID = "bundle_target_id";
		/** 任务id */
		public static final String TASK_ID = "bundle_target_task_id";
		/** 目标进度详情bean */
		public static final String PLAN_PROGRESS_BEAN = "bundle_target_plan_progress_bean";
		/** 目标项目列表原始bean */
		public static final String PLAN_LIST_ITEM = "bundle_target_plan_list_item";
		/** 目标项目列表- 时间粒度越上1/level */
		public static final String DATE_TYPE = "bundle_target_split_date_type";
		/** 目标项目列表- 匹配的构建树NodeCode */
		public static final String NODE_CODE = "bundle_target_split_node_code";
		/** 目标项目列表- 拆解情况索引 */
		public static final String SPLIT_INDEX = "bundle_target_split_index";
		/** 目标项目列表- 是否是查看 */
		public static final String IS_LOOK_UP = "bundle_target_split_is_lookup";
		/** 进度树- 项目计算类型, 0-算子，1-求和 */
		public static final String PROJECT_CALCTYPE = "bundle_target_project_calctype";
		/** 进度树父目标- 目标计算类型, 0-算子，1-求和 */
		public static final String PARENT_CALCTYPE = "bundle_target_parent_calctype";
		/** 目标创建分屏承载 - 父目标计算类型, 0-算子，1-求和, 2-平均, 3-最大值, 4-最小值 */
		public static final String RANK_CALCTYPE = "bundle_target_rank_calctype";
		/** 目标创建分屏承载 - 显示界面， 1-父目标强关联 2-项目强关联 3-向导 */
		public static final String VIEW_TYPE = "bundle_target_create_view_tpye";
		/** 目标创建分新承载 - fragment index */
		public static final String FRAGMENT_INDEX = "bundle_target_create_fragment_index";
		/** 项目详情bean */
		public static final String PROJECT_BEAN = "bundle_target_project_bean";
		/** 目标分屏bean - 项目，目标 */
		public static final String TARGET_PROGRESS_PLAN_HOLDER_BEAN = "bundle_target_progress_plan_holder_bean";
		/** 目标项目穿孔 - 父目标强关联筛选 */
		public static final String TARGET_PROJECT_SPLIT_LOOK_UP_FILTER = "bundle_target_split_look_up_filter";
		/**
		 * Like every key in this holder, the value starts with bundle_target_ and differs from all
		 * the others. A bundle keeps one value per key, so reusing a string would make one
		 * argument overwrite another.
		 */
		public static final String TARGET_RANK_PAGE_INDEX = "bundle_target_rank_page_index";
		// ########################################我的目标和排行榜筛选参数######################################
		/** 目标首页列表筛选条件1 */
		public static final String TARGET_PROGRESS_FILTER1 = "bundle_target_progress_filter1";
		/** 目标首页列表筛选条件2 */
		public static final String TARGET_PROGRESS_FILTER2 = "bundle_target_progress_filter2";
		/** 目标首页列表点击结果Bean */
		public static final String TARGET_HOME_RESULT_BEAN = "bundle_target_home_result_bean";
		/** 映射目标id的项目id */
		public static final String PROJECT_ID = "bundle_target_project_id";
		/**
		 * Declared as public final static rather than public static final; modifier order has no
		 * effect, and these are compile-time constants like the rest.
		 */
		public final static String TARGET_MIND_WEB_URL = "bundle_target_mind_web_url";
		/**
		 * Sits beside TARGET_PROGRESS_FILTER2 but uses its own bundle_target_rank_page_ value, so
		 * the home list filter and the rank page filter are passed separately.
		 */
		public final static String TARGET_RANK_PAGE_FILTER2 = "bundle_target_rank_page_filter2";
	}

	/**
	 * List owner filter numbered 0 to 2; ALL is the 0 value, so an int left at its default selects
	 * it.
	 */
	public static final class TargetFilterConstants
	{
		/**
		 * 全部
		 */
		public static final int ALL = 0;
		/**
		 * 下属
		 */
		public static final int SUBORDINATE = 1;
		/**
		 * 我的
		 */
		public static final int ME = 2;
	}

	/**
	 * Four independent filter groups, marked by the banner comments: department 0 to 2, time 0 to
	 * 5, metric 0 to 1 and unit 1 to 3. Because the unit group starts at 1, 0 is not a valid unit.
	 * COMPLETED_COUNT (0) and UNIT_COUNT (1) differ, so a metric value cannot be passed unchanged
	 * where a unit is expected.
	 */
	public static final class RankConstants
	{
		// #####################01排行榜筛选部门##########################
		/**
		 * 全公司(部门查看)
		 */
		public static final int FILTER_COMPANY = 0;
		/**
		 * 本部门(部门查看)
		 */
		public static final int FILTER_DEPT = 1;
		/**
		 * 下属(人员查看)
		 */
		public static final int FILTER_UNDER = 2;
		// #####################02排行榜筛选时间##########################
		/**
		 * 今日
		 */
		public static final int SORT_TODAY = 0;
		/**
		 * 今年
		 */
		public static final int SORT_YEAR = 1;
		/**
		 * 本季度
		 */
		public static final int SORT_QUARTER = 2;
		/**
		 * 本月
		 */
		public static final int SORT_MONTH = 3;
		/**
		 * 本周
		 */
		public static final int SORT_WEEK = 4;
		/**
		 * 指定日期
		 */
		public static final int SORT_DATE = 5;
		// #####################03排行榜筛选指标##########################
		/**
		 * 完成个数
		 */
		public static final int COMPLETED_COUNT = 0;
		/**
		 * 上级目标完成进度
		 */
		public static final int COMPLETED_PARENT = 1;
		// #####################04排行榜筛选类型##########################
		/**
		 * 按个数
		 */
		public static final int UNIT_COUNT = 1;
		/**
		 * 按上级完成进度
		 */
		public static final int UNIT_PARENT = 2;
		/**
		 * 按金额
		 */
		public static final int UNIT_MONEY = 3;
	}
}
