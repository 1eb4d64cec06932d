/*
 * Groups integer codes into nested holder classes by kind: field control types, client device
 * types, language codes and a yes/no flag. Each group keeps its own numbering, so the same number
 * recurs across groups with unrelated meanings. For example, 1 is both FieldConstants.DATE and
 * DeviceConstants.ANDROID_PHONE, so a stored code only makes sense once its group is known. The
 * language codes 15, 35 and 3 follow no order.
 */
package com.selrador.mobile.admin.constants;

/**
 * 后台定义的各种常量的映射
 * 
 */
public final class ImpConstants
{
	/**
	 * 字段控件类型
	 */
	public static final class FieldConstants
	{
		/**
		 * 日期（年月日）
		 */
		public static final int DATE = 1;
		/**
		 * 数量控件
		 */
		public static final int QUANTITY = 2;
		/**
		 * 价格合计
		 */
		public static final int PRICE = 3;
		/**
		 * 时间类型，时：分：秒
		 */
		public static final int TIME = 4;
		
		/**
		 * 金额（小数）
		 * 不需数值解析的
		 */
		public static final int SUM_MONEY = 5;
		/**
		 * 百分比类型	
		 * 需要解析成百分比，如  1%，2%
		 */
		public static final int RATE = 6;
		/**
		 * 百分比带%号
		 * 只需要在末尾追加一个%号，存储的是一个完整的百分比含%字符串
		 */
		public static final int PERCENT = 7;
		/**
		 * 字符
		 */
		public static final int CHAR = 8;
		/**
		 * 图片，文件
		 */
		public static final int IMG = 9;
		/**
		 * 数字
		 */
		public static final int INTEGER = 10;
		/**
		 * 大数字
		 */
		public static final int LONG = 11;
		/**
		 * 百分比带%绿色
		 */
		public static final int PERCENT_TAG = 12;
		/**
		 * 年月日时分
		 */
		public static final int DATE_TIME = 13;
		/**
		 * 短文本
		 */
		public static final int SHORT = 14;
		/**
		 * 地址
		 */
		public static final int ADDRESS = 15;
		/**
		 * 网址
		 */
		public static final int HTTPS = 16;
		/**
		 * 邮箱
		 */
		public static final int EMAIL = 17;
		/**
		 * 手机
		 */
		public static final int MOBILE = 18;
		/**
		 * 电话
		 */
		public static final int PHONE = 19;
	}
	
	/**
	 * 客户端类型
	 */
	public static final class DeviceConstants
	{
		/**
		 * Device codes run 1 to 7 and then jump to 16 for WEB, so they cannot be treated as a
		 * contiguous range or used as an array index.
		 */
		public static final int ANDROID_PHONE = 1;
		public static final int ANDROID_PAD = 2;
		public static final int IPHONE = 3;
		public static final int IPAD = 4;
		public static final int IPHONE_APP = 5;
		public static final int IPAD_APP = 6;
		public static final int IOS_DEBUG = 7 ;
		public static final int WEB = 16;
	}
	/**
	 * 语言类型
	 */
	public static final class LanguageConstants
	{
		/**
		 * 中文
		 */
		public static final int CHINESE = 15;
		
		/**
		 * 繁体中文
		 */
		public static final int CHINESE_ZH_HANT = 35;
		/**
		 * 英文
		 */
		public static final int ENGLISH = 3;
	}
	/**
	 * 是否确认
	 */
	public static final class CheckConstants
	{
		/**
		 * Integer flag pair; any value other than 0 or 1 matches neither constant.
		 */
		public static final int FALSE = 0;
		public static final int TRUE = 1;
	}
}
