/*
 * Shapes the conversation list's look: a custom title bar, fixed feature flags, the pinned-row
 * colour, an empty-list view and row views for special conversations. Row rendering follows the
 * adapter's type-then-view order. getCustomItemViewType tags P2P conversations whose id ends with
 * "systemuser" as type_1 (0). getCustomItemView then returns a 1-pixel row for them, and every
 * other conversation falls through to the superclass. getCustomView draws custom-view
 * conversations from their T_OMSG extra data. onResume and onDestroy mark the system-user
 * conversation read, so its unread count is cleared each time the list resumes or is destroyed.
 */
package com.selrador.mobile.ywim.configui;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.mobileim.YWIMKit;
import com.alibaba.mobileim.aop.Pointcut;
import com.alibaba.mobileim.aop.custom.IMConversationListUI;
import com.alibaba.mobileim.conversation.IYWConversationService;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWConversationType;
import com.alibaba.mobileim.kit.contact.YWContactHeadLoadHelper;
import com.alibaba.mobileim.lib.model.conversation.ConversationModel;
import com.alibaba.mobileim.lib.presenter.conversation.CustomViewConversation;
import com.alibaba.mobileim.utility.IMUtil;
import com.google.gson.Gson;
import com.selrador.mobile.R;
import com.selrador.mobile.data.Company;
import com.selrador.mobile.db.table.T_OMSG;
import com.selrador.mobile.ywim.imManager.IMYMConversationsManager;
import com.selrador.mobile.ywim.utils.ImUtils.ImYWLoginUtils;

import java.util.List;

/**
 * 会话列表ConversationListFragment的部分布局
 */
public class ConversationListUICustom extends IMConversationListUI {

	
	public ConversationListUICustom(Pointcut pointcut) {
        super(pointcut);
    }
	
	
	/**
     * 自定义View，生成会话列表Activity的标题
     * @param fragment
     * @param context
     * @return
     */
    public View getCustomConversationListTitle(final Fragment fragment, Context context, LayoutInflater inflater) {
    	// A throwaway RelativeLayout serves as parent so the root's layout params are resolved.
    	// Because attach is false, the view is not added to that parent.
    	RelativeLayout customView = (RelativeLayout) inflater.inflate(com.selrador.mobile.R.layout.demo_custom_conversation_title_bar,
                new RelativeLayout(context), false);
        customView.setBackgroundColor(Color.parseColor("#00b4ff"));
        TextView title = (TextView) customView.findViewById(R.id.title_txt);
        // The kit is fetched once and shared by all three click listeners below.
        final YWIMKit mIMKit = ImYWLoginUtils.getInstance().getYWIMKit();
        title.setText(mIMKit.getIMCore().getShowName());
        title.setTextColor(Color.WHITE);
        // A title tap only logs each conversation's id and type; the UI does not change.
        title.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				IYWConversationService mConversationService = mIMKit.getConversationService();	
				List<YWConversation> conversations = mConversationService.getConversationList();
				Log.e("roy", "--"+conversations.size());
				if(conversations!=null){
					for (int i = 0; i < conversations.size(); i++) {
						Log.e("roy", conversations.get(i).getConversationId()+"--"+conversations.get(i).getConversationType());
					}

				}
			}
		});
        TextView backButton = (TextView) customView.findViewById(R.id.left_button);
        backButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				fragment.getActivity().finish();
			}
		});
        // The back button gets a finish listener but is hidden, so it cannot be tapped.
        backButton.setVisibility(View.GONE);
        TextView rightButton = (TextView) customView.findViewById(R.id.right_button);
        rightButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The right button marks every conversation read in a single service call.
				mIMKit.getConversationService().markAllReaded();
			}
		});
        return customView;
    }
    
    /**
     * 是否隐藏titleView
     * @param fragment
     * @return
     */
    public boolean needHideTitleView(Fragment fragment) {
        return true;
    }
    
    /**
     * 是否隐藏网络错误提示
     * @param fragment
     * @return
     */
    public boolean needHideNullNetWarn(Fragment fragment) {
        return false;
    }
    
    /**
     * 是否开启下拉刷新会话列表
     * @return
     */
    public boolean getPullToRefreshEnabled() {
        return true;
    }
    
    
    /**
     * 自定义置顶会话的背景色
     * 
     * @return
     */
    public String getCustomTopConversationColor() {
        // The same colour literal is hard-coded in getCustomView for pinned rows, so change both
        // together.
        return "#e1f5fe";
    }
    
    /**
     * 是否开启搜索会话功能
     * @return
     */
    public boolean enableSearchConversations(Fragment fragment) {
    	return true;
    }
	 
    /**
     * 自定义会话列表为空的页面
     * @param context
     * @return
     */
    public View getCustomEmptyViewInConversationUI(Context context) {
    	// The empty-list view is a bare TextView with no text.
    	return new TextView(context);
    }
    
    /**
     * 自定义会话列表背景
     * @return
     */
    public int getCustomBackgroundResId() {
        // Android never assigns 0 as a resource id, so this supplies no custom background. The
        // same applies to the tribe head below.
        return 0;
    }
    
    public int getTribeConversationHead(Fragment fragment, YWConversation yWTribeConversation) {
        return 0;
    }
    
    public void onDestroy(Fragment fragment) {
    	super.onDestroy(fragment);
    	// The system-user conversation may be absent; it is only marked read when the manager
    	// returns one.
    	YWConversation mConversation = IMYMConversationsManager.getInstance().getSystemUserConversation();
    	if(mConversation!=null){
    		YWIMKit onCreateKit = ImYWLoginUtils.getInstance().getYWIMKit();
    		IYWConversationService  mConversationService = onCreateKit.getConversationService();
    		mConversationService.markReaded(mConversation);
    	}
    }
    
    
    public void onActivityCreated(Bundle savedInstanceState, Fragment fragment) {
    	super.onActivityCreated(savedInstanceState, fragment);
    }
    
    
    public void onResume(Fragment fragment) {
    	super.onResume(fragment);
    	// Repeated on every resume, so each return to the list clears its unread count again.
    	YWConversation mSystemConversation = IMYMConversationsManager.getInstance().getSystemUserConversation();
    	if(mSystemConversation!=null){

    		YWIMKit onCreateKit = ImYWLoginUtils.getInstance().getYWIMKit();
    		IYWConversationService  mConversationService = onCreateKit.getConversationService();
    		mConversationService.markReaded(mSystemConversation);
    	}
    	
    	
    }
    
	public void setCustomTitleProgressBar(final Fragment fragment,
			View mCustomTitleView, boolean visible) {
	}
	    
    public View getCustomView(final Context context, final YWConversation tribeConversation, final View convertView, ViewGroup parent) {
    	
    	// Standard view-holder reuse. A new row is inflated and its children cached in a
    	// CustomViewHolder via setTag. A recycled convertView must have been produced here, or the
    	// getTag cast fails.
    	LayoutInflater inflater=LayoutInflater.from(context);
    	View view=null;
    	CustomViewHolder viewHolder = null;
    	if(convertView==null){
    		viewHolder = new CustomViewHolder();
    		view=inflater.inflate(com.selrador.mobile.R.layout.demo_custom_conversation_item_26
    				,parent
    				,false);
    		viewHolder.relativeLayout=(RelativeLayout) view.findViewById(R.id.id_item_relativeLayout);
    		viewHolder.conversation_diyPush_imageView=(ImageView) view.findViewById(R.id.conversation_diyPush_imageView);
    		viewHolder.conversation_diyPush__name=(TextView) view.findViewById(R.id.conversation_diyPush__name);
    		viewHolder.conversation_diyPush_content=(TextView) view.findViewById(R.id.conversation_diyPush_content);
    		viewHolder.conversation_diyPush__time=(TextView) view.findViewById(R.id.conversation_diyPush__time);
    		viewHolder.conversation_diyPush_unread=(TextView) view.findViewById(R.id.conversation_diyPush_unread);
    		
    		view.setTag(viewHolder);
    	}else{
    		view = convertView;
    		viewHolder = (CustomViewHolder) convertView.getTag();
    	}
    	// The conversation must be a CustomViewConversation; any other type throws
    	// ClassCastException at this cast.
    	CustomViewConversation tribeCus=(CustomViewConversation) tribeConversation;
    	ConversationModel mConversationModel = tribeCus.getConversationModel();
    	
    	int unreadcount = tribeCus.getUnreadCount();
    	
    	// Badge rule: hidden when the count is 0 or less and capped above 99. For example, 42
    	// shows "42" and 150 shows "99+".
    	if(unreadcount>0){
    		viewHolder.conversation_diyPush_unread.setVisibility(View.VISIBLE);
    		if(unreadcount>99){
    			viewHolder.conversation_diyPush_unread.setText("99+");
    		}else{
    			viewHolder.conversation_diyPush_unread.setText(String.valueOf(unreadcount));
    		}
    	}else{
    		viewHolder.conversation_diyPush_unread.setVisibility(View.GONE);
    	}
    	// Both branches set a colour because a recycled row still carries the previous row's
    	// background.
    	if(tribeConversation.isTop()){
    		viewHolder.relativeLayout.setBackgroundColor(Color.parseColor("#e1f5fe"));
    	}else{
    		viewHolder.relativeLayout.setBackgroundColor(Color.parseColor("#ffffff"));
    	}
		Gson gson  = new Gson();
		T_OMSG sapNew = gson.fromJson(mConversationModel.getExtraData(),T_OMSG.class);
		// When the extra data does not parse, the icon, name, content and time views are left as
		// they were.
		if(sapNew!=null){
	        // When IndustryType is 1, a server image is tried first. On false, or in any other
	        // industry, a local resource id from getCustomMessageResourceIdHome is used. A result
	        // of 0 means no local icon, so the image is loaded through
	        // setItemImageViewFromServerDiy instead.
	        if(Company.getInstance().IndustryType == 1){
	        	Boolean tst = ConversationListUITool.setItemImageViewFromServers(sapNew,viewHolder.conversation_diyPush_imageView);
	        	if(tst == false){
		        	int resId = ConversationListUITool.getCustomMessageResourceIdHome(sapNew,true);
		    		if(resId==0){
		    			ConversationListUITool.setItemImageViewFromServerDiy(context,sapNew, viewHolder.conversation_diyPush_imageView);
		    		}else{
		    			viewHolder.conversation_diyPush_imageView.setImageResource(resId);
		    		}
	        	}
	        }else{
	        	int resId = ConversationListUITool.getCustomMessageResourceIdHome(sapNew,true);
	    		if(resId==0){
	    			ConversationListUITool.setItemImageViewFromServerDiy(context,sapNew, viewHolder.conversation_diyPush_imageView);
	    		}else{
	    			viewHolder.conversation_diyPush_imageView.setImageResource(resId);
	    		}
	        }

			String groupName = sapNew.getGroupName();
			viewHolder.conversation_diyPush__name.setText(groupName);
			String text = sapNew.getText();
			viewHolder.conversation_diyPush_content.setText(text);
			YWIMKit mImkit = ImYWLoginUtils.getInstance().getYWIMKit();
			// The time is formatted against the IM server's clock rather than the device clock.
			String time = IMUtil.getFormatTime(tribeConversation.getLatestTimeInMillisecond(),mImkit.getIMCore().getServerTime());
			viewHolder.conversation_diyPush__time.setText(time);
        }
		
		
    	
        return view;
    }
    
    

    /**
     * Caches the six child views of a custom row so recycled rows skip findViewById.
     */
    class CustomViewHolder {
    	 RelativeLayout relativeLayout;
    	 ImageView conversation_diyPush_imageView;
    	 TextView conversation_diyPush__name;
    	 TextView conversation_diyPush_content;
    	 TextView conversation_diyPush__time;
    	 TextView conversation_diyPush_unread;
        }
    
    /**
     * type_1 is the only custom view type, which is why typeCount is 1. Adding a type needs both
     * values raised together.
     */
    private final int type_1=0;
    private final int typeCount=1;
    /**
     * 如果有自定义View的话，用来设置自定义view的类型的数量
     *
     * @return
     */
    public int getCustomItemViewTypeCount() {
        return typeCount;
    }
 
    /**
     * 如果有自定义View的话，用来标明不同的view是什么类型，否则返回的就是自定义的会话类型 conversation.getConversationType()
     *
     * @param conversation
     * @return 当conversation为某条会话时版位返回0, 如果不相等，
     * 不能返回IYWConversationService.getCustomConversationTypeValue()这个值，
     * 如果不需要自定义view的话，请调用方法父类方法返回，否则无法显示自定义会话类型的其它cell
     */
    public int getCustomItemViewType(YWConversation conversation) {
    	String conversationPushID = conversation.getConversationId();
    	// Both conditions are required: the id must end with "systemuser" and the conversation
    	// must be P2P. Anything else keeps the superclass type.
    	if(conversationPushID!=null&&conversationPushID.endsWith("systemuser")&&conversation.getConversationType() == YWConversationType.P2P){
    		return type_1;
    	}else{
    		return super.getCustomItemViewType(conversation);
    	}

    }
 
    /**
     * 自定义会话列表的某些类型的会话的视图
     *
     * @param fragment
     * @param conversation
     * @param convertView
     * @param viewType
     * @param headLoadHelper
     * @return 必须根据viewType返回对应的view 或者调用super执行默认的getView
     */
    public View getCustomItemView(Fragment fragment, YWConversation conversation, View convertView, int viewType, YWContactHeadLoadHelper headLoadHelper,ViewGroup parent) {
    	String conversationPushID = conversation.getConversationId();
		View view=null;
    	// Matches on a "systemuser" substring and on viewType equal to type_1. Only rows tagged by
    	// getCustomItemViewType are expected to pass both checks.
    	if(conversationPushID!=null&&conversationPushID.contains("systemuser")&&viewType==type_1){
    		CustomViewHolder viewHolder=null;
    		if(convertView==null){
    			viewHolder = new CustomViewHolder();
        		view=LayoutInflater.from(fragment.getActivity()).inflate(com.selrador.mobile.R.layout.demo_custom_conversation_item_26
        				,parent
        				,false);
        		// Same holder layout as getCustomView. Here only relativeLayout is used; the other
        		// cached views are never filled.
        		viewHolder.relativeLayout=(RelativeLayout) view.findViewById(R.id.id_item_relativeLayout);
        		viewHolder.conversation_diyPush_imageView=(ImageView) view.findViewById(R.id.conversation_diyPush_imageView);
        		viewHolder.conversation_diyPush__name=(TextView) view.findViewById(R.id.conversation_diyPush__name);
        		viewHolder.conversation_diyPush_content=(TextView) view.findViewById(R.id.conversation_diyPush_content);
        		viewHolder.conversation_diyPush__time=(TextView) view.findViewById(R.id.conversation_diyPush__time);
        		viewHolder.conversation_diyPush_unread=(TextView) view.findViewById(R.id.conversation_diyPush_unread);
        		view.setTag(viewHolder);
    		}else{
    			view=convertView;
    			viewHolder=(CustomViewHolder) view.getTag();
    		}
    		// 系统用户会话只占1像素高，相当于在列表中隐藏
    		viewHolder.relativeLayout.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,1));
        	return view;
        }
		// Every other conversation and view type gets the SDK's default row.
		return super.getCustomItemView(fragment, conversation, convertView, viewType, headLoadHelper,parent);
    }
    

    
}
