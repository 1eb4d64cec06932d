/*
 * One folder node of a tree: Folders holds child nodes of this same type, nesting to any depth,
 * and Files lists that folder's documents. Only the nested file record implements Serializable.
 */
package com.selrador.mobile.bean.knowledge;

import java.io.Serializable;
import java.util.List;

public class KnowLedgeResult {
	
	public List<KnowLedgeResult> Folders;
	public int FolderId ;
	public String FolderName ;
	public int ParentId  ;
	public int IsCompany  ;
	public int LevelId  ;
	public int SortId  ;
	public List<KnowLedgeFiles> Files;

	public static class KnowLedgeFiles implements Serializable {
		
		public int FileId;
		public int FolderId;
		public String FileName;
		public long FileSize;
		public String Remark;
		public String FilePath;
		public String CreateDate;
		public String UserName;
		public int UserSign;
		public int DownLoadNum;
		public int ReadNum;
		public int AllowDownLoad;
		public int IsCollection;
	}

}
