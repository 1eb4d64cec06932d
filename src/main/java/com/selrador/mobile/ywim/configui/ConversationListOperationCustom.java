/*
 * Customizes how the chat SDK's conversation list shows and handles each conversation: which
 * avatar path and name to use, what a tap opens and what a long press offers. A tap on the
 * customer-service conversation, whose id ends with ConstantConfig.IM_ESERICE_USERID, opens the
 * service screen. Any other tap first goes to ConversationListUITool.conversationItemClick.
 * Custom-view conversations it leaves unhandled are decoded from their JSON extra data into T_OMSG
 * and routed by group type and code. All service calls use the conversation service held by
 * IMYMConversationsManager.
 */
package com.selrador.mobile.ywim.configui;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.alibaba.mobileim.aop.Pointcut;
import com.alibaba.mobileim.aop.custom.IMConversationListOperation;
import com.alibaba.mobileim.conversation.IYWConversationService;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWConversationType;
import com.alibaba.mobileim.conversation.YWCustomConversationBody;
import com.alibaba.mobileim.conversation.YWTribeConversationBody;
import com.alibaba.mobileim.lib.model.conversation.ConversationModel;
import com.alibaba.mobileim.lib.presenter.conversation.CustomViewConversation;
import com.google.gson.Gson;
import com.selrador.mobile.R;
import com.selrador.mobile.db.table.T_OMSG;
import com.selrador.mobile.utils.GroupUtils;
import com.selrador.mobile.utils.UtilTool;
import com.selrador.mobile.ywim.config.ConstantConfig;
import com.selrador.mobile.ywim.imManager.IMController;
import com.selrador.mobile.ywim.imManager.IMYMConversationsManager;

public class ConversationListOperationCustom extends IMConversationListOperation{

	public ConversationListOperationCustom(Pointcut pointcut) {
		super(pointcut);

	}
	
	@Override
	public String getConversationHeadPath(Fragment fragment, YWConversation conversation) {
		String t = "";
		if(conversation.getConversationType() == YWConversationType.CustomViewConversation
				|| conversation.getConversationType() == YWConversationType.Custom
				|| conversation.getConversationType() == YWConversationType.P2P){
			t = null;
		}else{
			if(conversation.getConversationBody() instanceof YWTribeConversationBody){
				YWTribeConversationBody yWTribeConversationBody = (YWTribeConversationBody) conversation.getConversationBody();
				// The image is first looked up in the GroupUtils changeGroups map by tribe id.
				// UtilTool.getGroupImage is only used when that map gives null for the id.
				long mG = yWTribeConversationBody.getTribe().getTribeId();
				t = GroupUtils.get().changeGroups.get(mG);
				if(t ==null){
					t = UtilTool.getGroupImage(mG);
				}
			}else{ 
				if(conversation.getConversationId().endsWith(ConstantConfig.IM_ESERICE_USERID)){
					t = "http://avatar.example/service/head.png";
				}else{
					t="";
				}
			}
		}
		return t;
	}
	
	/**
     * 获取默认头像，仅在获取服务器头像未能成功时使用，请确保本地有这样一张图片；
     * @param fragment
     * @param yWConversation
     * @return
     */
    public int getConversationDefaultHead(Fragment fragment, YWConversation yWConversation) {

		// Every conversation gets the same drawable; both arguments are ignored.
		return R.drawable.discussion_group_img;
    }
	
	@Override
	public String getConversationName(Fragment fragment,
			YWConversation conversation) {
		String t = "";
		if(conversation.getConversationBody() instanceof YWCustomConversationBody){
			YWCustomConversationBody body = (YWCustomConversationBody) conversation.getConversationBody();
		}
		
		// Only the service conversation gets a fixed label. Every other conversation returns null.
		if(conversation.getConversationId().endsWith(ConstantConfig.IM_ESERICE_USERID)){
			t = "100%目标客服";
		}else{
			t = null;
		}
		return t;
	}
	
	@Override
	public boolean onItemClick(Fragment fragment, YWConversation conversation) {

		// Returning true tells the list that the tap was consumed.
		boolean result=false;
		IYWConversationService mConversationService = IMYMConversationsManager.getInstance().getIYWConversationService();
		
		if(conversation.getConversationId().endsWith(ConstantConfig.IM_ESERICE_USERID)){
			// The conversation is marked read before the service screen opens, so its unread count
			// is cleared.
			mConversationService.markReaded(conversation);	
			Log.e("roy", "打开客服");
			ConversationListUITool.OpenSapEservice(fragment,fragment.getActivity());
			result = true;
		}else{
			//先尝试默认的点击
			result=ConversationListUITool.conversationItemClick(fragment,conversation);
			if (!result){
				//如果是自定义会话类型,并且没有进行事件处理
				if(conversation.getConversationType()==YWConversationType.CustomViewConversation){
					mConversationService.markReaded(conversation);	
					// The cast holds because the type was checked just above. Gson returns null
					// for null or empty extra data, which skips the routing below.
					ConversationModel mConversationModel = ((CustomViewConversation)conversation).getConversationModel();
					String str = mConversationModel.getExtraData();
					Gson gson  = new Gson();
					T_OMSG sapNew  = gson.fromJson(str,T_OMSG.class);
					if(sapNew!=null){
						IMController.getInstance().getMarkGroupExReqParam(String.valueOf(sapNew.GroupType),String.valueOf(sapNew.GroupCode));
						ConversationListUITool.CustomMessageItemClick(fragment.getActivity(),sapNew);
						Log.e("roy", "打开客服"+conversation.getConversationId());
						// Conversations whose GroupType equals 19 are deleted right after opening.
						// Conversations with any other group type remain in the list.
						if(sapNew.GroupType==19){
							mConversationService.deleteConversation(conversation);//自定义会话不缓存;
						}
					}
					// Set even when the extra data did not parse, so a custom-view tap is always
					// consumed.
					result=true;
				}
			}
		}
		return result;
	}
	
	
	@Override
	public boolean onConversationItemLongClick(Fragment fragment,
			final YWConversation conversation) {
		final YWConversationType type = conversation.getConversationType();
		final IYWConversationService conversationService = IMYMConversationsManager.getInstance().getIYWConversationService();
		final Dialog mDialog = new Dialog(fragment.getActivity(), R.style.DialogStyle);
		final View view = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.dialog_chat_top, null);
		Button btnTop = (Button)view.findViewById(R.id.dialog_chat_top);
		// Pin state is read once, when the dialog is built. Both the button label and the action
		// taken on click follow this snapshot.
		final boolean isTop = conversation.isTop();
		if(isTop){
			btnTop.setText("取消置顶");
		}else{
			btnTop.setText("置顶");
		}
		btnTop.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mDialog.dismiss();
				if(isTop){
					conversationService.removeTopConversation(conversation);
				}else {
					conversationService.setTopConversation(conversation);
				}
			}
		});
		Button btnDel = (Button)view.findViewById(R.id.dialog_chat_del);
		btnDel.setText("删除");
		btnDel.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mDialog.dismiss();
				// Marking read before deleting clears the unread count along with the
				// conversation. Custom-view conversations also have their message group removed,
				// using the type and code parsed from the extra data.
				conversationService.markReaded(conversation);
				conversationService.deleteConversation(conversation);
				if(type==YWConversationType.CustomViewConversation){

					ConversationModel mConversationModel = ((CustomViewConversation)conversation).getConversationModel();
					String str = mConversationModel.getExtraData();
					Gson gson  = new Gson();
					T_OMSG sapNew  = gson.fromJson(str,T_OMSG.class);
					if(sapNew!=null){
						IMController.getInstance().deleteMessageGroup(String.valueOf(sapNew.GroupType),String.valueOf(sapNew.GroupCode));
					}
				}
			}
		});
		mDialog.setCanceledOnTouchOutside(true);
		mDialog.setContentView(view);
		mDialog.show();
		// Returning true consumes the long press whether or not a button is used.
		return true;
	}

}
