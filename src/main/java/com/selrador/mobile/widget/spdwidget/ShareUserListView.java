/*
 * Shows a principal user (avatar and name) above a five-column grid of the users a record is
 * shared with, and keeps that list in step with the server. getShowData derives a master type and
 * source code from postParams and requests the list. The handler's case 1 takes the ShareUser
 * reply, fills the header and appends two sentinel cells: ADD with sign -1 and DELETE with sign
 * -2. Adding, removing and changing the principal either launch pickers for a result or send
 * update requests tagged 2, and the handler's case 2 reloads the list. setSelectShareUserResult
 * and changeBPUser take a picked selection and push it to the server.
 */
package com.selrador.mobile.widget.spdwidget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selrador.mobile.R;
import com.selrador.mobile.activity.common.CommonSelectUserActivity;
import com.selrador.mobile.activity.common.GeneralActivity;
import com.selrador.mobile.adapter.SpdBaseAdapter;
import com.selrador.mobile.bean.others.DeleteShareUserPost;
import com.selrador.mobile.bean.others.MasterDataContactsItems;
import com.selrador.mobile.bean.others.MasterDataPartnersItems;
import com.selrador.mobile.bean.others.ReadPostForm;
import com.selrador.mobile.bean.others.ShareUser;
import com.selrador.mobile.bean.others.ShareUserItems;
import com.selrador.mobile.bean.users.CommonSelectedResult;
import com.selrador.mobile.db.table.T_OUSI;
import com.selrador.mobile.fragment.WorkFragment;
import com.selrador.mobile.http.HttpClient;
import com.selrador.mobile.http.ReqParam;
import com.selrador.mobile.utils.DbUserUtils;
import com.selrador.mobile.utils.UserImage;
import com.selrador.mobile.utils.UtilTool;

import java.util.ArrayList;
import java.util.List;

public class ShareUserListView extends LinearLayout implements OAListViewInterface{
	public static final String ADD="ADD";
	public static final String DELETE="DELETE";
	/**
	 * Request codes for startActivityForResult: 1001 for the share-user pickers launched from the
	 * ADD cell, and 1002 for the principal picker opened by change_user.
	 */
	public static final int RESULT_SHARE_USER_ADDED=1001;
	public static final int RESULT_SELECT_PRINCIPAL=1002;
	private Context context;
	private ImageView avatar,change_user;
	/**
	 * Backing list of the grid. After each load it ends with the ADD and DELETE sentinel entries,
	 * so the real users come first.
	 */
	private List<ShareUserItems> shareUserItems;
	private UserAdapter shareUserAdapter;
	
	private TextView name;
	private GridView gridView;
	private ReadPostForm postParams;
	private ShareUser shareUser;
	private WorkFragment workFragment;
	private MasterDataContactsItems mdci;
	private ArrayList<String> shareUserNameList;
	/**
	 * Current principal, used by the ADD picker for types 3 and 4. It is set from the loaded
	 * header or by changeBPUser.
	 */
	private T_OUSI curPrincipalUser;
	private int type;
	/**
	 * Selection state handed to the user pickers. The adapter fills userResult with every grid
	 * user found in the local database, and changeBPUser fills principalResult.
	 */
	private CommonSelectedResult userResult = new CommonSelectedResult();
	private CommonSelectedResult principalResult = new CommonSelectedResult();
	/**
	 * 主线程处理网络请求回调并刷新界面
	 */
	private Handler handler = new Handler(new Handler.Callback() {

		@Override
		public boolean handleMessage(Message msg) {
			// Cases 2 and 103 reload from the server, 5 only redraws the grid, 1 receives the
			// loaded ShareUser, and 50 removes one item locally before asking the server to delete
			// it.
			switch (msg.what) {
			case 103:
			case 2:
				getShowData();
				break;
			case 5:
				shareUserAdapter.notifyDataSetChanged();
				break;
			case 1:
				shareUser=(ShareUser)msg.obj;
					if(shareUser!=null){
						
						UserImage.setUserImage(avatar, shareUser.UserSign);
						T_OUSI user = DbUserUtils.getUserByUserSign(shareUser.UserSign);
						avatar.setOnClickListener(new OnClickListener() {
							
							@Override
							public void onClick(View v) {
								UtilTool.openPersonalInformationDetailsActivity(context, shareUser.UserSign);
							}
						});
						if(user!=null){
							name.setText(user.UserName);
							curPrincipalUser = DbUserUtils.getUserByUserSign(shareUser.UserSign);
						}
						
						
						// The reply's own item list is reused and the sentinels are appended to
						// it. A null or empty list is replaced by a new one, so ADD and DELETE
						// still appear.
						shareUserItems= shareUser.getItems();	
						if(shareUserItems==null || shareUserItems.isEmpty()){
							shareUserItems = new ArrayList<ShareUserItems>();
						}	
						ShareUserItems item = new ShareUserItems();
						item.setUserSign(-1);
						item.setUserName(ADD);
						shareUserItems.add(item);
						item = new ShareUserItems();
						item.setUserSign(-2);
						item.setUserName(DELETE);
						shareUserItems.add(item);
				
					
					// Setting the adapter again on each reply makes the grid rebind to the newly
					// assigned list.
					gridView.setAdapter(shareUserAdapter);
					shareUserAdapter.notifyDataSetChanged();
				}
			
				break;
			case 50:
				ShareUserItems sui = (ShareUserItems)msg.obj;
				if(sui!=null){
				if(shareUserItems!=null && !shareUserItems.isEmpty()){
					// The local removal happens only when the item is present, but the server
					// delete below is sent either way.
					if(shareUserItems.contains(sui)){
						shareUserItems.remove(sui);
						if(shareUserAdapter!=null){
							shareUserAdapter.notifyDataSetChanged();
						}
					}
				}
				deleteShareUser(sui);
				}
				break;
			
			default:
				break;
			}
			
			// Returning false lets the Handler's own handleMessage run as well, which does nothing
			// here because the Handler is not subclassed.
			return false;
		}
	});
	
	
	private MasterDataPartnersItems mp;
	
	public ShareUserListView(Activity context,ReadPostForm postParams,Fragment workFragment,MasterDataContactsItems mdci,MasterDataPartnersItems mp,int type) {

		// Delegating first inflates the layout and finds the views, so change_user exists before
		// it is hidden below. Field initializers such as userResult have also run by then, and
		// UserAdapter's constructor relies on that.
		this(context);
		this.context = context;
		this.postParams=postParams;
		this.workFragment = (WorkFragment)workFragment;
		shareUserAdapter = new UserAdapter();
		this.mdci = mdci;
		this.mp=mp;
		this.type=type;
		// For DataType 7 the principal cannot be changed from this view.
		if(postParams !=null && postParams.DataType == 7){
			change_user.setVisibility(View.GONE);
		}
		
	}
	

	public ShareUserListView(final Context context) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.oa_list_view_inner3, this);		
		shareUserNameList = new ArrayList<>();
		avatar = (ImageView) findViewById(R.id.avatar);
		change_user = (ImageView)findViewById(R.id.change_user);
		name = (TextView) findViewById(R.id.name);
		gridView = (GridView) findViewById(R.id.gridView);
		gridView.setNumColumns(5);
		change_user.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View view) {
				Intent  intent = new Intent(context, CommonSelectUserActivity.class);
				Bundle bundle = new Bundle();
				// Single selection is requested for the principal, and the result comes back under
				// RESULT_SELECT_PRINCIPAL. The cast below requires the view to be built with an
				// Activity context.
				principalResult.isSingleSelect = new boolean[] { true };;
				bundle.putSerializable("callback_result", principalResult);
				bundle.putIntArray("id", new int[] { 1 });
				bundle.putString("title", context.getString(R.string.please_select_user));
				intent.putExtras(bundle);
				((Activity)context).startActivityForResult(intent, RESULT_SELECT_PRINCIPAL);
			}
		});
	}
	/**
	 * Builds a removal request (IsShare 0) for one user and posts it to the same endpoint that
	 * setSelectShareUserResult uses for adding. DataType 6 maps to master type 1 with CardCode as
	 * the source, 7 to 2 and 8 to 3, both with CntctCode. A missing postParams or any other
	 * DataType leaves type 1 and an empty source. Example: DataType 7 with CntctCode 42 gives
	 * MasterType 2 and SourceCode "42". The request is tagged 2, the value whose handler branch
	 * reloads the list.
	 */
	protected void deleteShareUser(ShareUserItems sui) {
		DeleteShareUserPost deleteShareUser = new DeleteShareUserPost();
		deleteShareUser.IsShare=0;
		int dataType = 1;
		String sourceCode = "";
		if(postParams!=null){
			if(postParams.DataType == 6){
				dataType = 1;
				sourceCode = postParams.CardCode;
			}
			if(postParams.DataType == 7){
				dataType = 2;
				sourceCode = String.valueOf(postParams.CntctCode);
			}
			if(postParams.DataType == 8){
				dataType = 3;
				sourceCode = String.valueOf(postParams.CntctCode);
			}
		}
		deleteShareUser.MasterType = dataType;
		deleteShareUser.SourceCode = sourceCode;
		deleteShareUser.Users.add(sui.getUserSign());
		String jsonStr = UtilTool.getGsonInstance().toJson(deleteShareUser);
		HttpClient.HttpType(handler, 2,
				ReqParam.MasterDataShareDeleteMasterUser,jsonStr);
	}
	/**
	 * 修改BP下的负责人
	 */
	public void changeBPUser(int commonUserSign,String commonUserName)
	{
		if(principalResult.selectedUserList==null)
		{
			principalResult.selectedUserList=new ArrayList<>();
		}
		// Each call looks the user up in the local database. The principal is added to the
		// selection only once, and curPrincipalUser changes only when it was not already selected.
		if(!principalResult.selectedUserList.contains(DbUserUtils.getUserByUserSign(commonUserSign)))
		{
			principalResult.selectedUserList.add(DbUserUtils.getUserByUserSign(commonUserSign));
			curPrincipalUser = DbUserUtils.getUserByUserSign(commonUserSign);
		}
		// The card code of mp, or an empty string when mp is null, is passed through
		// UtilTool.base64String before sending. Tag 2 triggers a reload through the handler.
		HttpClient.HttpType(handler, 2,
				ReqParam.updateBPuser,UtilTool.base64String(mp!=null?mp.getCardCode():""),String.valueOf(commonUserSign));
		
	}
	/**
	 * Replaces the stored selection and posts every user from getResultFilterAllUsers as one share
	 * request (IsShare 1), using the same DataType mapping as deleteShareUser. postParams must be
	 * non-null here, since its DataType is read directly.
	 */
	public void setSelectShareUserResult(CommonSelectedResult userResult)
	{
		this.userResult = userResult;
		
		DeleteShareUserPost posts=new DeleteShareUserPost();
		posts.IsShare=1;
		int dataType = 1;
		String sourceCode = "";
		if(postParams.DataType == 6){
			dataType = 1;
			sourceCode = postParams.CardCode;
		}
		if(postParams.DataType == 7){
			dataType = 2;
			sourceCode = String.valueOf(postParams.CntctCode);
		}
		if(postParams.DataType == 8){
			dataType = 3;
			sourceCode = String.valueOf(postParams.CntctCode);
		}
		posts.MasterType = dataType;
		posts.SourceCode = sourceCode;
		if(userResult.getResultFilterAllUsers().size() >0){
			for(int i = 0; i < userResult.getResultFilterAllUsers().size(); i ++){
				posts.Users.add(userResult.getResultFilterAllUsers().get(i).UserSign);
			}
		}
		String str=UtilTool.getGsonInstance().toJson(posts);
		HttpClient.HttpType(handler, 2,
				ReqParam.MasterDataShareDeleteMasterUser,str);
	}
	/**
	 * Requests the share list with tag 1, the value whose handler branch casts the reply to
	 * ShareUser and rebuilds the grid. The master type and encoded source code follow the same
	 * DataType mapping as deleteShareUser.
	 */
	protected void getShowData() {
		int dataType = 1;
		String sourceCode = "";
		if(postParams !=null){
			if(postParams.DataType == 6){
				dataType = 1;
				sourceCode = postParams.CardCode;
			}
			if(postParams.DataType == 7){
				dataType = 2;
				sourceCode = String.valueOf(postParams.CntctCode);
			}
			if(postParams.DataType == 8){
				dataType = 3;
				sourceCode = String.valueOf(postParams.CntctCode);
			}
		}
		HttpClient.HttpType(handler, 1,
				ReqParam.share_user, String.valueOf(dataType),
				UtilTool.base64String(sourceCode));
	}

	@Override
	public void firstGetData() {

		
	}
	/**
	 * Grid adapter over shareUserItems. isShowDelete switches every real-user cell into a mode
	 * that shows its delete badge.
	 */
	class UserAdapter extends SpdBaseAdapter{
		private LayoutInflater inflater;
		boolean  isShowDelete;
		public UserAdapter() {
			inflater = LayoutInflater.from(context);
			if(userResult.selectedUserList==null)
			{
				userResult.selectedUserList = new ArrayList<>();
			}
		}
		@Override
		public int getCount() {
			return shareUserItems==null?0:shareUserItems.size();
		}

		@Override
		public Object getItem(int position) {
			return shareUserItems.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			if (null == convertView) {
				convertView = inflater.inflate(R.layout.new_discussion_group_adapter, null);
				holder = new ViewHolder();

				holder.img = (ImageView) convertView.findViewById(R.id.iv_icon);
				holder.name = (TextView) convertView.findViewById(R.id.tv_name);
				holder.delete_user = (ImageView)convertView.findViewById(R.id.delete_user);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			final ShareUserItems userItem =shareUserItems.get(position);
			// Every bound user found locally is recorded in userResult.selectedUserList, so the
			// picker opened from ADD receives the current sharers. The contains check avoids
			// duplicates when cells are rebound.
			T_OUSI tempUser = DbUserUtils.getUserByUserSign(userItem.getUserSign());
			if(tempUser!=null){
				if(!userResult.selectedUserList.contains(tempUser))
				{
					userResult.selectedUserList.add(tempUser);
				}
			}
			holder.name.setText(userItem.getUserName());
			// Visibility is reset on every bind because convertView may be recycled from a cell in
			// another state.
			holder.delete_user.setVisibility(View.GONE);
			if (isShowDelete){
				holder.delete_user.setVisibility(View.VISIBLE);
			}
			// Removes the user from the grid and from the selection, sends the delete request,
			// then redraws without waiting for the server.
			holder.delete_user.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					shareUserItems.remove(userItem);
					userResult.selectedUserList.remove(DbUserUtils.getUserByUserSign(userItem.getUserSign()));
					deleteShareUser(userItem);
					UserAdapter.this.notifyDataSetChanged();
				}
			});
			// Sentinels are matched on both name and sign, so a real user whose name is ADD or
			// DELETE is still shown as a user.
			if (ADD.equals(userItem.getUserName())&&-1==userItem.getUserSign()) {
				holder.name.setText(null);
		
				holder.img.setImageDrawable(context.getResources().getDrawable(R.drawable.share_user_add));
				holder.delete_user.setVisibility(View.GONE);
				holder.img.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Bundle bundle ;
						if(type==3||type==4){//如果是BP共享人
							Intent  intent = new Intent(context, CommonSelectUserActivity.class);
							bundle = new Bundle();
							userResult.isSingleSelect = new boolean[] { false };;
							// filterUserList is rebuilt on each click, so it holds whichever
							// principal is current.
							userResult.filterUserList = new ArrayList<>();
							userResult.filterUserList.add(curPrincipalUser);
							bundle.putSerializable("callback_result", userResult);
							bundle.putIntArray("id", new int[] { 1 });
							bundle.putString("title", context.getString(R.string.please_select_user));
							intent.putExtras(bundle);
							((Activity)context).startActivityForResult(intent, RESULT_SHARE_USER_ADDED);
						}else if(type==2){//如果是联系人共享人员
							int dataType = 2;
							bundle = new Bundle();
							bundle.putInt("id", 18);
							bundle.putInt("cntctCode", mdci.getCntctCode());
							// The names of the current real sharers, sentinels excluded, go to the
							// general picker together with mdci's contact code. The type 5 branch
							// does the same with master type 3.
							shareUserNameList.clear();
							for(int i = 0;i<shareUserItems.size();i++){
								if(shareUserItems.get(i).getUserSign()!=-1&&shareUserItems.get(i).getUserSign()!=-2){
									shareUserNameList.add(shareUserItems.get(i).getUserName());
								}
							}
							bundle.putString("option", "multi_choice");
							bundle.putStringArrayList("userNames", shareUserNameList);
							bundle.putInt("masterType", dataType);
							UtilTool.startActivityForResult((Activity)context, GeneralActivity.class, bundle,RESULT_SHARE_USER_ADDED);
						}else if(type==5){//如果是机会共享人员
							int dataType = 3;
							bundle = new Bundle();
							bundle.putInt("id", 18);
							bundle.putInt("cntctCode", mdci.getCntctCode());
							shareUserNameList.clear();
							for(int i = 0;i<shareUserItems.size();i++){
								if(shareUserItems.get(i).getUserSign()!=-1&&shareUserItems.get(i).getUserSign()!=-2){
									shareUserNameList.add(shareUserItems.get(i).getUserName());
								}
							}
							bundle.putString("option", "multi_choice");
							bundle.putStringArrayList("userNames", shareUserNameList);
							bundle.putInt("masterType", dataType);
							UtilTool.startActivityForResult((Activity)context, GeneralActivity.class, bundle,RESULT_SHARE_USER_ADDED);
						}
						
					}
				});
			} else if(DELETE.equals(userItem.getUserName())&&-2==userItem.getUserSign()){
				holder.delete_user.setVisibility(View.GONE);
				holder.name.setText(null);
				holder.img.setImageDrawable(context.getResources().getDrawable(R.drawable.share_user_delete));
				holder.img.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// Toggling and redrawing flips delete mode for all user cells at once,
						// while the two sentinel cells keep their badge hidden.
						isShowDelete = !isShowDelete;
						notifyDataSetChanged();
					}
				});
			} else {
				UserImage.setUserImage(holder.img, userItem.getUserSign());
				holder.img.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						UtilTool.openPersonalInformationDetailsActivity(context, userItem.getUserSign());
					}
				});
			}

			return convertView;
		}

		
		class ViewHolder {

			ImageView img,delete_user;
			TextView name;


		}
	}


	@Override
	public void setSelcetionTop() {
	}
	@Override
	public void getshowDataNow() {
		getShowData();		
	}

}
