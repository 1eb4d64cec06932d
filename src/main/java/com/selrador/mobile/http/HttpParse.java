/*
 * Holds the data objects that HTTP replies are mapped into, one nested class per kind of reply; no
 * class here parses anything itself, they are only filled and read. Most extend PacketBase and add
 * either public fields or a private list behind a getter and setter. Many list getters create and
 * keep an empty ArrayList when the field is null, so callers can loop or add without a null check;
 * several others hand back the field as it is, which may be null. The classes share no state, and
 * the enclosing class has no members of its own and is marked deprecated.
 */
package com.selrador.mobile.http;

import com.selrador.mobile.bean.approve.ApproveTemplate;
import com.selrador.mobile.bean.chat.IM_Msg;
import com.selrador.mobile.bean.chat.ImMsgbean;
import com.selrador.mobile.bean.email.MailItem;
import com.selrador.mobile.bean.others.AlertItemBean;
import com.selrador.mobile.bean.others.CategoriesItems;
import com.selrador.mobile.bean.others.Comment;
import com.selrador.mobile.bean.others.CommentForAboutMe;
import com.selrador.mobile.bean.others.Contacts;
import com.selrador.mobile.bean.others.DetailPick;
import com.selrador.mobile.bean.others.DiscussionBuilder;
import com.selrador.mobile.bean.others.DiscussionGroupTotal;
import com.selrador.mobile.bean.others.DisscussGroupItem;
import com.selrador.mobile.bean.others.FileSelectBean;
import com.selrador.mobile.bean.others.ForceLinkUserBean;
import com.selrador.mobile.bean.others.ForceLinkUserItemBean;
import com.selrador.mobile.bean.others.HandPick;
import com.selrador.mobile.bean.others.OAMasterEntity;
import com.selrador.mobile.bean.others.PacketBase;
import com.selrador.mobile.bean.others.ProjectDataItems;
import com.selrador.mobile.bean.others.ReplyItem;
import com.selrador.mobile.bean.others.SearchCategory;
import com.selrador.mobile.bean.others.UserItem;
import com.selrador.mobile.bean.others.VisitWeekData;
import com.selrador.mobile.bean.settingfield.ExistFieldBean;
import com.selrador.mobile.db.table.T_Mail;
import com.selrador.mobile.db.table.T_OGPS;
import com.selrador.mobile.db.table.T_OMSG1;
import com.selrador.mobile.db.table.T_OUSI;
import com.selrador.mobile.oadesign.bean.FormQueryEntity;
import com.selrador.mobile.oadesign.bean.OrderCheckMsg;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 
 * @description 用于解析http数据返回结果的封装类
 */
@Deprecated
public class HttpParse {
	//登陆返回数据包
	public static class Login extends PacketBase{
		/**
		 * The login payload sits in a separate LoginData object rather than on the packet itself,
		 * so it is null until filled and callers reach it as Login.LoginData.
		 */
		public LoginData LoginData;
	}
	public static class LoginVerify extends PacketBase{	
			public String ExpiredDate;//过期时间
			public int Port;//端口
			public String ServerName;//服务器地址
		}
	
	/**
	 * A plain holder that does not extend PacketBase; it carries the session values, IM connection
	 * details, decimal settings and permission flags returned at login.
	 */
	public static class LoginData{
		public String ApiVersion;
		public int PrivateCloud;
		public String DbName;
		public String UserCode;
		public String UserName;
		public int SuperUser;
		public String SessionKey;
		public String MyDept;//部门
		public String MyRole;//角色
		
		public int Demo;
		public String SecretCode;
		public int IndustryType;
		public String DocKey;
		public String DocUrl;
		public String DownLoadUrl;//文件下载地址
		public String DataFormat;
		//下面是IM返回的数据
		public String ImServer;//服务器地址
		public String ImPort;//端口号
		public String ImUserId;//用户Id
		public String ImPwd;//im密码
		public String IMAppKey;
		//以下为财务小数位和数量小数位
		public int RateDec;//汇率
		public int PriceDec;//单价
		public int SumDec;//金额
		public int QuantityDec;//数量
		public int PercentDec;//百分比
		/**
		 * Unlike the lazily built lists elsewhere in this file, this public list is never
		 * defaulted and stays null when the reply leaves it out.
		 */
		public List<Integer> OprAuths;//管理员角色权限
		
		public int Active;
		public int GpsTrack;//GPS轨迹开关
		public String GpsTrackStartTime;//轨迹开始时间
		public String GpsTrackEndTime;//轨迹结束时间
		public int Interval;
		
		public String LogHint1;//闪屏文字选项1
		public String LogHint2;//闪屏文字选项2
		public String LogHint3;//闪屏文字选项3
		public String UploadUrl;//图片上传地址
		public String CompanyName;//公司名称
		
		public int CanAddSupplier;
		public int CanAddCustome;
		
		public int AddProject;//判断是否可以添加项目
		
		public int ShareChooseAllBP;//是否可以查看所有人客户/人事
		public int ShareChooseAllProject;//是否可以查看所有人项目
		public int ShareChooseAllCntct;//是否可以查看所有人联系人
		//判断是否为SBO登录
		public int IsSbo;
		
		public int UserSign;
		public int SignInCCUser;
		public int SignInCCType;
		public int SignBPartnerNotNull;
		public int BuilderBaseData;//1 联系人 2 项目 3客户 - 为空都不勾选

	}
	//邮箱分类
	public static class EmailCategoryResult extends PacketBase{
		
		private List<CategoriesItems> Items;
	
		/**
		 * On the first call with a null field an empty list is created and stored, so every later
		 * call returns that same instance and anything added to it stays on the packet; calling
		 * setItems(null) clears it, and the next get builds a fresh empty list.
		 */
		public List<CategoriesItems> getItems() {
			if(Items== null){
				Items = new ArrayList<CategoriesItems>();
			}
			return Items;
		}
		public void setItems(List<CategoriesItems> items) {
			Items = items;
		}
		
	}	
	//邮箱阅读

	public static class EmailReadResult extends PacketBase{
		
		public int PageSize;
		/**
		 * PageSize is public and read directly, while the list is private and reached only through
		 * the lazy getter below.
		 */
		private List<T_Mail>Items;
		/** 
		 * @return the items
		 */
		public List<T_Mail> getItems() {
			if(Items == null){
				Items = new ArrayList<T_Mail>();
			}
			return Items;
		}
		/** 
		 * @param items the items to set
		 */
		public void setItems(List<T_Mail> items) {
			Items = items;
		}
		
	}



		//年的日期
		public static class YearAgenda extends PacketBase{
			/**
			 * Both fields are public with no accessors; Items stays null when unset, and the year
			 * field is the only lower-case name among them.
			 */
			public List<MonthAgendaItem> Items;
			public int year;
		}
		//日程月度封装块
		public static class MonthAgendaItem {
			/**
			 * Days is a public list with no default, so it is null unless filled.
			 */
			public List<Integer> Days;
			public int Month;	
		}

		//封装类-封装外勤跟踪部分用到的javaBean中
		public static class TrackDate extends PacketBase{
			public int PageSize;
			public int CurrentPage;
			public int TotalPage;
			/**
			 * The page counters default to 0 and Items to null; no getter guards against that
			 * here.
			 */
			public List<String> Items;
		}
		//OA审批查询方式的javaBean
		public static class FormQueryResult extends PacketBase implements Serializable{
			/**
			 * A fixed serialVersionUID keeps the serialized form stable across changes to the
			 * class; Java serialization of the Result list still needs every FormQueryEntity to be
			 * Serializable, otherwise writing fails with NotSerializableException.
			 */
			private static final long serialVersionUID = 1L;
			private List<FormQueryEntity> Result;
			public List<FormQueryEntity> getResult() {
				if(Result == null){
					Result = new ArrayList<FormQueryEntity>();
				}
				return Result;
			}
			public void setResult(List<FormQueryEntity> result) {
				this.Result = result;
			}
		}
		//回复评论赞laveBean
		public static class ReplyCommentPraise extends PacketBase{
			 /**
			  * The four counts are stored as they arrive and are not derived from Items, so they
			  * need not match the list size.
			  */
			 public int CommentCount;//评论
			 public int ReplyCount;//回复
			 public int PraiseCount;//赞
			 public int RepliedCount;
			 private List<ReplyItem> Items;
			public List<ReplyItem> getItems() {
				if(Items == null){
					Items = new ArrayList<ReplyItem>();
				}
				return Items;
			}
			public void setItems(List<ReplyItem> items) {
				this.Items = items;
			}
		}
		//跟我相关javaBean
		public static class CommentForAboutEntity extends PacketBase{
			private List<CommentForAboutMe> Items;

			public List<CommentForAboutMe> getItems() {
				if(Items == null){
					Items = new ArrayList<CommentForAboutMe>();
				}
				return Items;
			}

			public void setItems(List<CommentForAboutMe> items) {
				this.Items = items;
			}
		}

		//基础资料组
		public static class DisscussGroups extends PacketBase{
			private List<DisscussGroupItem> Items;

			public List<DisscussGroupItem> getItems() {
				if(Items == null){
					Items = new ArrayList<DisscussGroupItem>();
				}
				return Items;
			}

			public void setItems(List<DisscussGroupItem> items) {
				this.Items = items;
			}

		}
		
		/**
		 * Does not extend PacketBase, so it carries only the lazily created list and none of the
		 * packet's base fields.
		 */
		public static class DisscussGroupData{
			private List<DiscussionBuilder> Items;

			public List<DiscussionBuilder> getItems() {
				if(Items == null){
					Items = new ArrayList<DiscussionBuilder>();
				}
				return Items;
			}

			public void setItems(List<DiscussionBuilder> items) {
				this.Items = items;
			}
		}
		
		public static class CommentDatas extends PacketBase{
			
			 public int Todo;
			 public int CommentCount;//评论
			 public int ReplyCount;//回复
			 public int PraiseCount;//赞
			 public int RepliedCount;
			 /**
			  * The two lists are defaulted independently: reading getComments() creates only the
			  * Comments list and leaves Items null until getItems() is called.
			  */
			 private List<Comment> Comments;
			 private List<OAMasterEntity> Items;
			public List<Comment> getComments() {
				if(Comments == null){
					Comments = new ArrayList<Comment>();
				}
				return Comments;
			} 
			public void setComments(List<Comment> comments) {
				this.Comments = comments;
			}
			public List<OAMasterEntity> getItems() {
				if(Items == null){
					Items = new ArrayList<OAMasterEntity>();
				}
				return Items;
			}
			public void setItems(List<OAMasterEntity> items) {
				this.Items = items;
			}
		}

		//OA审批返回模板javaBean
		public static class ApproveTempListResult extends PacketBase{
			private List<ApproveTemplate> Items;

			public List<ApproveTemplate> getItems() {
				if(Items == null){
					Items =new ArrayList<ApproveTemplate>();
				}
				return Items;
			}
			public void setItems(List<ApproveTemplate> result) {
				this.Items = result;
			}
		}
		
		//OA审批验证订单数据JavaBean
		public static class OrderDataCheckResult extends PacketBase{
			private List<OrderCheckMsg> Items;//因为返回的数据均在Item集合中，故这样取值
			public List<OrderCheckMsg> getItems() {
				if(Items == null){
					Items = new ArrayList<OrderCheckMsg>();
				}
				return Items;
			}
			public void setItems(List<OrderCheckMsg> items) {
				this.Items = items;
			}
		}
		//是否有聊天消息未读，返回值
		public static class Chat_Msg extends PacketBase{
			public int PageSize;
			public int CurrentPage;
			public int TotalPage;
			public List<IM_Msg> Result;
		}
		
		public static class OACommentCheckResult extends PacketBase{
			
			private List<OACommentCheck> Items;
			/**
			 * The accessor pair is named getItem/setItem although the field is Items; it still
			 * lazily creates and stores the list on first read.
			 */
			public List<OACommentCheck> getItem() {
				if(Items == null){
					Items = new ArrayList<OACommentCheck>();
				}
				return Items;
			}
			public void setItem(List<OACommentCheck> items) {
				this.Items = items;
			}
			
			/**
			 * OACommentCheck is an inner, not static, class, so every instance is bound to an
			 * enclosing OACommentCheckResult and outside code must create one as result.new
			 * OACommentCheck().
			 */
			public class OACommentCheck{
				public String MsgDesc;//名称
				public int UserChoose;
			}
		}
		
		public static class VisitYearReportResult extends PacketBase{
			
			private List<YearItem> Items;
			public List<YearItem> getItems() {
				if(Items == null){
					Items = new ArrayList<YearItem>();
				}
				return Items;
			}
			public void setItems(List<YearItem> items) {
				this.Items = items;
			}
			
			
			/**
			 * YearItem is likewise an inner class tied to its VisitYearReportResult;
			 * getUserItems() creates and keeps an empty list on first read, while getYear()
			 * returns 0 when no year was set.
			 */
			public class YearItem{
				private List<UserItem> UserItems;
				private int Year;
				public void setUserItems(List<UserItem> UserItems) {
					this.UserItems = UserItems;
				}
				public List<UserItem> getUserItems() {
					if(UserItems == null){
						UserItems = new ArrayList<UserItem>();
					}
					return UserItems;
				}
				public void setYear(int Year) {
					this.Year = Year;
				}
				public int getYear() {
					return Year;
				}
			}
		}
		
		public static class VisitWeekResult extends PacketBase{
			
			private List<VisitWeekData> Items;
			public List<VisitWeekData> getItems() {
				if(Items == null){
					Items = new ArrayList<VisitWeekData>();
				}
				return Items;
			}
			public void setItems(List<VisitWeekData> items) {
				this.Items = items;
			}
		}
		
		public static class SearchCategoryResult extends PacketBase implements Serializable{

			private static final long serialVersionUID = 1L;
			/**
			 * The fields are public and also have getters and setters; both read the same storage.
			 * getItems() here returns null when unset, unlike the lazy getters above.
			 */
			public int PageSize;
			public int CurrentPage;
			public int TotalPage;
			public List<SearchCategory> Items;
			public int getPageSize() {
				return PageSize;
			}
			public void setPageSize(int pageSize) {
				PageSize = pageSize;
			}
			public int getCurrentPage() {
				return CurrentPage;
			}
			public void setCurrentPage(int currentPage) {
				CurrentPage = currentPage;
			}
			public int getTotalPage() {
				return TotalPage;
			}
			public void setTotalPage(int totalPage) {
				TotalPage = totalPage;
			}
			public List<SearchCategory> getItems() {
				return Items;
			}
			public void setItems(List<SearchCategory> items) {
				Items = items;
			}
			
		}
		
		/**
		 * Same layout as SearchCategoryResult without Serializable; getItems() may return null.
		 */
		public static class DetailPickResult extends PacketBase {
			public int PageSize;
			public int CurrentPage;
			public int TotalPage;
			public List<DetailPick> Items;
			public int getPageSize() {
				return PageSize;
			}
			public void setPageSize(int pageSize) {
				PageSize = pageSize;
			}
			public int getCurrentPage() {
				return CurrentPage;
			}
			public void setCurrentPage(int currentPage) {
				CurrentPage = currentPage;
			}
			public int getTotalPage() {
				return TotalPage;
			}
			public void setTotalPage(int totalPage) {
				TotalPage = totalPage;
			}
			public List<DetailPick> getItems() {
				return Items;
			}
			public void setItems(List<DetailPick> items) {
				Items = items;
			}		
		}
		
		public static class HandPickResult extends PacketBase {
			/**
			 * All four fields are private, so values can be read or written only through these
			 * accessors.
			 */
			private int PageSize;
			private int CurrentPage;
			private int TotalPage;
			private List<HandPick> Items;
			public int getPageSize() {
				return PageSize;
			}
			public void setPageSize(int pageSize) {
				PageSize = pageSize;
			}
			public int getCurrentPage() {
				return CurrentPage;
			}
			public void setCurrentPage(int currentPage) {
				CurrentPage = currentPage;
			}
			public int getTotalPage() {
				return TotalPage;
			}
			public void setTotalPage(int totalPage) {
				TotalPage = totalPage;
			}
			public List<HandPick> getItems() {
				return Items;
			}
			public void setItems(List<HandPick> items) {
				Items = items;
			}

		}
		
		public static class ProjectData extends PacketBase {
			private int CurrentPage;
			private int PageSize;
			private int TotalPage;
			private List<ProjectDataItems> Items;

			public int getCurrentPage() {
				return CurrentPage;
			}

			public void setCurrentPage(int currentPage) {
				CurrentPage = currentPage;
			}

			public int getPageSize() {
				return PageSize;
			}

			public void setPageSize(int pageSize) {
				PageSize = pageSize;
			}

			public int getTotalPage() {
				return TotalPage;
			}

			public void setTotalPage(int totalPage) {
				TotalPage = totalPage;
			}

			public List<ProjectDataItems> getItems() {
				return Items;
			}

			public void setItems(List<ProjectDataItems> items) {
				Items = items;
			}

			/**
			 * The no-argument constructor leaves Items null and all page counters at 0; the second
			 * constructor stores the given list reference itself, so later changes to that list
			 * show up in the packet.
			 */
			public ProjectData() {
				super();
			}

			public ProjectData(List<ProjectDataItems> items) {
				super();
				Items = items;
			}

		}
		
		//主数据表
		public static class MasterData extends PacketBase{
			
			private List<T_OUSI> Items;

			public List<T_OUSI> getItems() {
				if(Items == null){
					Items = new ArrayList<T_OUSI>();
				}
				return Items;
			}

			public void setItems(List<T_OUSI> items) {
				this.Items = items;
			}
			
		}
		
		/**
		 * The public Items list has no accessor; serializing this object also requires T_OGPS to
		 * be Serializable.
		 */
		public static class GpsInfo extends PacketBase implements Serializable{
			private static final long serialVersionUID = 1L;
			public List<T_OGPS> Items;
			
		}
		
		
		public static class AddUsers extends PacketBase{
			/**
			 * Result is a separate string beside the contact list; the list constructor only
			 * assigns Items and leaves Result null.
			 */
			public String Result;
			public List<Contacts> Items;
			public AddUsers() {
				super();
			}
			public AddUsers(List<Contacts> items) {
				super();
				Items = items;
			}
			public List<Contacts> getItems() {
				return Items;
			}
			public void setItems(List<Contacts> items) {
				Items = items;
			}
		
		}
		
		//自动升级数据
		public static class UpdateAppResult extends PacketBase{
			public UpdateItem Item;
			/**
			 * UpdateItem is a static nested class, so it can be created without an
			 * UpdateAppResult; Item itself stays null when the reply lacks it.
			 */
			public static class UpdateItem{
				
				public String MobileVer;
				public int ForceUpdate; 
				public int ID;
				public String ApiVer;
				public String AppPath;
				public String Desc;
			}
		}
		
		//是否有聊天消息未读，返回值
		public static class ChatImNOReadResult extends PacketBase{
		
			public int PageSize;
			public int CurrentPage;
			public int TotalPage;
			/**
			 * The field is Items but the accessors are named getResult/setResult; the getter
			 * creates and stores an empty list on first read.
			 */
			private List<ImMsgbean> Items;

			public List<ImMsgbean> getResult() {
				if(Items == null){
					Items = new ArrayList<ImMsgbean>();
				}
				return Items;
			}

			public void setResult(List<ImMsgbean> result) {
				this.Items = result;
			}

		}
		
		
		public static class FileSystemResult extends PacketBase{
			/**
			 * getItems() returns the stored field, which is null when nothing was set.
			 */
			private List<FileSelectBean> Items;

			public List<FileSelectBean> getItems() {
				return Items;
			}

			public void setItems(List<FileSelectBean> items) {
				this.Items = items;
			}

		}
		
		public static class ForceLinkUserItemResult extends PacketBase{
			/**
			 * Like FileSystemResult, the getter does no defaulting and can return null.
			 */
			private List<ForceLinkUserItemBean> Items;

			public List<ForceLinkUserItemBean> getItems() {
				return Items;
			}

			public void setItems(List<ForceLinkUserItemBean> items) {
				this.Items = items;
			}
		}
		
		 //消息中心
    	public static class PushMessageResultList extends PacketBase{
    		public int TotalPage;
    		public int PageSize;
    		public int CurrentPage;
    		private List<T_OMSG1> Result;
    		
			/**
			 * When Result is null this returns a new empty list on every call without storing it,
			 * so additions are lost: getResult().add(m) followed by getResult().size() gives 0,
			 * and Result stays null until setResult is called.
			 */
			public List<T_OMSG1> getResult() {
				if(Result == null){
					return new ArrayList<T_OMSG1>();
				}
				return Result;
			}
			public void setResult(List<T_OMSG1> result) {
				Result = result;
			}
			
    	}
		public static class discussionGroupTotalItems extends PacketBase {
			private List<DiscussionGroupTotal> Items;

			public List<DiscussionGroupTotal> getItems() {
				// Creates and stores the empty list, so repeated calls share one instance just as
				// the other lazy getters do.
				if (Items == null) {
					Items = new ArrayList<DiscussionGroupTotal>();
					return Items;
				}
				return Items;
			}

			public void setItems(List<DiscussionGroupTotal> items) {
				Items = items;
			}
		}
		 //强关联用户
    	public static class ForceLinkUserResult extends PacketBase{
    		/**
    		 * LastDate is a public string kept beside the list; getItems() below may return null.
    		 */
    		public String LastDate;
    		
    		private List<ForceLinkUserBean> Items;

    		

			public List<ForceLinkUserBean> getItems() {
				return Items;
			}



			public void setItems(List<ForceLinkUserBean> items) {
				this.Items = items;
			}



		

    		
    	}
    	//调度记录
    	public static class AlterListResult extends PacketBase{
    		public int TotalPage;
    		public int PageSize;
    		public int CurrentPage;
    		
    		public List<AlertItemBean> Items;

			/**
			 * Only CurrentPage and TotalPage have getters, and TotalPage is exposed as
			 * getPageCount(); PageSize is read through the public field.
			 */
			public int getCurrentPage() {
				return CurrentPage;
			}

			public int getPageCount() {
				return TotalPage;
			}

			public List<AlertItemBean> getItems() {
				return Items;
			}

			@Override
			public String toString() {
				// Items is printed through List.toString, which in turn calls toString on each
				// AlertItemBean; a null list prints as the word null.
				return "AlterListResult{" +
						"CurrentPage=" + CurrentPage +
						", Items=" + Items +
						", PageSize=" + PageSize +
						", TotalPage=" + TotalPage +
						'}';
			}
		}
    	
    //OA表
    	public static class FieldListResult extends PacketBase{
    		/**
    		 * Fields and TableID are public and default to null; toString includes both, with
    		 * Fields shown through the list's own toString.
    		 */
    		public List<ExistFieldBean> Fields;
    		public String TableID;
			@Override
			public String toString() {
				return "FieldListResult [Fields=" + Fields + ", TableID="
						+ TableID + "]";
			}
    		
    	}
    	
    	/**
    	 * Does not extend PacketBase, so it has none of the base packet fields; it adds TotalRow
    	 * beside the usual page counters, and Items stays null unless filled.
    	 */
    	public static class MailContactsResult {
    		public int PageSize;
    		public int TotalPage;
    		public int CurrentPage;
    		public int TotalRow;
    		public List<MailItem> Items;
    	}
		}
