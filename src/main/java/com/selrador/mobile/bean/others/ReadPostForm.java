/*
 * Carries public filter fields (dates, codes, types, search text and two filter conditions) in one
 * object that can be Java-serialized.
 */
package com.selrador.mobile.bean.others;

import java.io.Serializable;

public class ReadPostForm implements Serializable{
	private static final long serialVersionUID = 1L;
		public int SlideDown;
		public int OrderType;
		public String FormID;
		public String RefDate;
		public int CreateUser;
		public int DataType;
		public int CntctCode;
		public String CardCode;
        public String StartDate;
        public String EndDate;
        public String SearchText;
        public int FilterCond;  //设置为 2 其它所有
		public int FilterCond2;  //设置为 1 未读  
		public int optType;		

		/**
		 * SlideDown starts at 1 and SearchText at an empty string, so SearchText is never null;
		 * every other field keeps its default of 0 or null.
		 */
		public ReadPostForm() {
			super();
			this.SlideDown = 1;
            this.SearchText = "";
		}

		/**
		 * Takes SlideDown from the caller but still sets SearchText non-null; the dates, filter
		 * conditions and optType stay at their defaults.
		 */
		public ReadPostForm(int slideDown, int oderType, String formID,
				String refDate, int createUser, int dataType, int cntctCode,
				String cardCode) {
			super();
			SlideDown = slideDown;
			OrderType = oderType;
			FormID = formID;
			RefDate = refDate;
			CreateUser = createUser;
			DataType = dataType;
			CntctCode = cntctCode;
			CardCode = cardCode;
			this.SearchText = "";
		}
}
