/*
 * Serializable chat message record with public fields for sender, recipient, text, media, file,
 * size, width and height, and read, top and delivery flags. It also provides getters for part of
 * those fields. Identity rests on LineNum and To alone: equals and hashCode read only those two
 * fields. Two messages with the same line number and recipient therefore match in sets and maps
 * even when their text differs. DATETIME_FORMAT also serves OAComparator as its default date
 * pattern.
 */
package com.selrador.mobile.bean;

import java.io.Serializable;

public class ImMsgbean implements Serializable {
	/**
	 * OAComparator parses UpdateTime with this pattern when it is given no format or an empty one,
	 * so a change here alters that sort.
	 */
	public static final String DATETIME_FORMAT = "yyyy.MM.dd HH:mm:ss";
	private static final long serialVersionUID = 1L;

	/**
	 * Leaves every field at its Java default.
	 */
	public ImMsgbean() {
	}

	/**
	 * Sets sender, file, path, width, height, text and media type; LineNum and To stay 0, so every
	 * instance built this way compares equal to the others until they are set.
	 */
	public ImMsgbean(int userSign, String userName, String fileName,
			String path, int width, int height, String msg, int mediaType) {
		super();
		this.UserSign = userSign;
		this.UserName = userName;
		this.FileName = fileName;
		this.Path = path;
		this.Width = width;
		this.Height = height;
		this.Msg = msg;
		this.MediaType = mediaType;
	}

	/**
	 * Stores the title in UserName and sets only the media type; every other field keeps its
	 * default.
	 */
	public ImMsgbean(String Title,int mediaType) {
		this.UserName = Title;
		this.MediaType = mediaType;
	}
	
	public long LineNum;
	public String Path;
	public int UserSign;
	public String UserName;
	public int To;
	public String ToName;
	public String Msg;
	public String CreateDate;
	public int Hint;
	public String HintText;
	public int MediaType;
	public String FileName;
	public String Size;
	public String DataSource;
	public int BaseEntry;
	public int BaseType;
	public String SendDate;
	public int MsgType;
	public int Width;
	public int Height;
	public int IsRead;
	public int MessageSuccessed;
	public int IsTop;
	public int IsReadVoice;

	public long getLineNum() {
		return LineNum;
	}

	public String getPath() {
		return Path;
	}

	public int getUserSign() {
		return UserSign;
	}

	public String getUserName() {
		return UserName;
	}

	public int getTo() {
		return To;
	}

	public String getToName() {
		return ToName;
	}

	public String getMsg() {
		return Msg;
	}

	public String getCreateDate() {
		return CreateDate;
	}

	public String getHintText() {
		return HintText;
	}

	public int getMediaType() {
		return MediaType;
	}

	public String getFileName() {
		return FileName;
	}

	public String getSize() {
		return Size;
	}

	public String getDataSource() {
		return DataSource;
	}

	public int getBaseEntry() {
		return BaseEntry;
	}

	public int getBaseType() {
		return BaseType;
	}

	public String getSendDate() {
		return SendDate;
	}

	public int getMsgType() {
		return MsgType;
	}

	public int getWidth() {
		return Width;
	}

	public int getHeight() {
		return Height;
	}

	@Override
	public String toString() {
		return "ImMsgbean{" +
				"LineNum=" + LineNum +
				", Path='" + Path + '\'' +
				", UserSign=" + UserSign +
				", UserName='" + UserName + '\'' +
				", To=" + To +
				", ToName='" + ToName + '\'' +
				", Msg='" + Msg + '\'' +
				", CreateDate='" + CreateDate + '\'' +
				", Hint=" + Hint +
				", HintText='" + HintText + '\'' +
				", MediaType=" + MediaType +
				", FileName='" + FileName + '\'' +
				", Size='" + Size + '\'' +
				", DataSource='" + DataSource + '\'' +
				", BaseEntry=" + BaseEntry +
				", BaseType=" + BaseType +
				", SendDate='" + SendDate + '\'' +
				", MsgType=" + MsgType +
				", Width=" + Width +
				", Height=" + Height +
				", IsRead=" + IsRead +
				", MessageSuccessed=" + MessageSuccessed +
				", IsTop=" + IsTop +
				", IsReadVoice=" + IsReadVoice +
				'}';
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Folds the 64-bit LineNum into an int by XORing its high and low halves, then mixes in To
		// with multiply-by-31 from a start of 1. For example, LineNum 5 and To 2 give (31+5)*31+2
		// = 1118.
		result = prime * result + (int) (LineNum ^ (LineNum >>> 32));
		result = prime * result + To;
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Requires the exact same class, so a subclass instance never equals an ImMsgbean.
		if (getClass() != obj.getClass())
			return false;
		ImMsgbean other = (ImMsgbean) obj;
		if (LineNum != other.LineNum)
			return false;
		if (To != other.To)
			return false;
		return true;
	}
}
