package com.selrador.mobile.bean.others;

/**
 * bean 评论标签
 * 
 */
public class CategoriesItems {
		/// 标签编号
		public int Code;
		/// 标签名称
		public 	 String  Name;
		/// 标签内容数量
		public   int  Count;
}
