/*
 * Static helpers behind the custom chat page: they style and wire the title bar (back button,
 * unread count, title text, @-message entry, right-hand tribe or contact button), handle taps on
 * map and file messages, build custom file messages and show the bottom popups. ChattingUICustom
 * calls the title helpers while building its title view and publishes the chat business service
 * through setInPutWindow, which getInPutWindow later returns. The JSON written by
 * createCustomFileMessage is the shape fileClickEvent parses: an outer object whose D field holds
 * the path P, name F and size L. showFirstPop records its first row's width in widths, which sizes
 * the popup built by showPopUp.
 */
package com.selrador.mobile.ywim.configui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.mobileim.aop.custom.IMChattingBizService;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWConversationType;
import com.alibaba.mobileim.conversation.YWCustomMessageBody;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.conversation.YWMessageBody;
import com.alibaba.mobileim.conversation.YWMessageChannel;
import com.alibaba.mobileim.conversation.YWTribeConversationBody;
import com.alibaba.mobileim.gingko.model.tribe.YWTribe;
import com.alibaba.mobileim.lib.model.message.Message;
import com.selrador.mobile.R;
import com.selrador.mobile.activity.AboutActivity;
import com.selrador.mobile.utiltools.programutils.StartUtils;
import com.selrador.mobile.utils.FileUtils;
import com.selrador.mobile.activity.infor.PersonalInformationDetailsActivity;
import com.selrador.mobile.bean.others.Attachment;
import com.selrador.mobile.bean.others.FileSelectBean;
import com.selrador.mobile.db.table.T_OUSI;
import com.selrador.mobile.utils.DbUserUtils;
import com.selrador.mobile.utiltools.baseutils.LogUtils;
import com.selrador.mobile.utils.UtilTool;
import com.selrador.mobile.ywim.activity.BaseChattingActivity;
import com.selrador.mobile.ywim.config.YWSDKGlobalConfig;
import com.selrador.mobile.ywim.imManager.IMYMConversationsManager;
import com.selrador.mobile.ywim.utils.ImUtils.ImSkipPageUtils;
import com.selrador.mobile.ywim.utils.ImUtils.ImYWLoginUtils;

import java.io.File;
import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

public class ChattingUITool {

		/**
		 * Last chat business service published by ChattingUICustom.onInitFinished; static, so one
		 * slot per process, replaced on each call and null until the first.
		 */
		static WeakReference<IMChattingBizService> mweakReference;

		/**
		 * 将当前聊天窗口的 YWConversation传递给BaseChattingActivity
		 * @param fragment
		 * @param conversation
		 */
		public static void setCurrentYWConversation(Fragment fragment, YWConversation conversation){

	        // Other host activities are skipped, so the conversation is only recorded when the
	        // chat page runs inside BaseChattingActivity.
	        if(fragment.getActivity() instanceof BaseChattingActivity){

	            BaseChattingActivity chattingAvtivity = (BaseChattingActivity)fragment.getActivity();

	            chattingAvtivity.setCurrentChattingYWConversation(conversation);
	        }
	    }


	    

	    /**
	     * 设置返回键的事件
	     * @param view
	     */
	    public static void initBackView(final Fragment fragment, TextView view) {
	    	view.setTextColor(Color.parseColor("#FFFFFF"));
	        view.setTextSize(15);
	        view.setCompoundDrawablesWithIntrinsicBounds(R.drawable.demo_common_back_btn_white,0,0,0);
	        view.setGravity(Gravity.CENTER_VERTICAL);
	        view.setOnClickListener(new OnClickListener() {
	            
				@Override
				public void onClick(View arg0) {
					// Finishes the whole host activity, not just the chat fragment.
					fragment.getActivity().finish();

				}
			});
	    }
	    
	    
	    /**
	     * 根据未读条数设置还回键的textView文字
	     * @param tv
	     * @param count
	     */
	    public static void setTitleUnReadMsg(TextView tv, int count){
	    	String msg;
	
	        // Counts above 99 are capped: 150 shows as 消息(99+), 5 as 消息(5) and 0 as plain 消息.
	        if (count == 0) {
	            msg = "消息";
	        } else if (count > 99) {
	            msg = "消息(99+)";
	        } else {
	            msg = "消息(" + count + ")";
	        }
	        
	        tv.setText(msg);
	    }
	    
	    /**
	     * 获取标题里显示的聊天对方的titile
	     * @param conversation
	     * @return
	     */
	    public static String getChattingTitle(Fragment fragment, YWConversation conversation){

	        // A name stored in the local user table takes priority; only an empty local name falls
	        // back to the SDK conversation title.
	        String userId = IMYMConversationsManager.getUserIdFromYWConversation(conversation);

	        // 自定义获取显示用户名
	       String fackName = getTitleFromLocal(userId);

	        String title;
	        if (!TextUtils.isEmpty(fackName)) {
	            title = fackName;
	        } else {

	            title = IMYMConversationsManager.getTitleFromYWConversation(userId, conversation);
	        }

	        // Titles longer than 12 characters keep the first 5 and last 3 with "..." between, so
	        // a 15-character title becomes 5 + 3 + 3 = 11 characters.
	        if (title.length() > 12) {
	            title = title.substring(0, 5) + "..." + title.subSequence(title.length() - 3, title.length());
	        }

	        return title;
	    }
	    
	    /**
	     * 通过使用imId查询本地数据库t_ousi表获得获取显示用户名
	     * @param userId
	     * @return
	     */
	    public static String getTitleFromLocal(String userId){
	    	String userName;
	    	// Callers get a non-null string either way; getChattingTitle tests the result with
	    	// TextUtils.isEmpty to decide on the fallback.
	    	T_OUSI ousi = DbUserUtils.getUserByImID(userId);
	    	if(ousi != null){// 获取本地用户名
	            userName = ousi.UserName;
	        }else{
	        	userName = "";
	        }
	    	
	    	return userName;
	    }
	    
	    
	    /**
	     * 根据聊天对象用户名设置聊天标题栏
	     * @param titleView 中间显示TextView
	     * @param title
	     */
	    public static void setTitle(TextView titleView, String title){
	        titleView.setText(title);
	        titleView.setTextColor(Color.parseColor("#FFFFFF"));
	        titleView.setTextSize(15);
	    }

	    /**
	     * 设置标题栏的TAG
	     * @param context
	     * @param conversation
	     * @param titleView
	     */
	    public static void showChattingTAg(final Context context,final YWConversation conversation,View titleView){

	        //群聊时显示标题栏上的@消息入口
	        if(YWSDKGlobalConfig.getInstance().enableTheTribeAtRelatedCharacteristic() &&
	                conversation.getConversationBody() instanceof YWTribeConversationBody){
	        	
	        	// This is the only place the @ entry is made visible and given a click handler.
	        	View view = titleView.findViewById(R.id.aliwx_at_content);
	        	view.setVisibility(View.VISIBLE);
	            //设置tag的点击事件
	            view.setOnClickListener(new OnClickListener() {
	                @Override
	                public void onClick(View arg0) {

	                    // The intent is started from the context passed into getCustomTitleView,
	                    // so that context must be able to start activities.
	                    Intent sent = ImYWLoginUtils.getInstance().getYWIMKit().getAtMsgListActivityIntent(context, conversation);
	                    context.startActivity(sent);
	                }
	            });
	        }
	    }

	    /**
	     * 设置右侧按钮点击事件
	     * @param button
	     */
	    public static void setRightButtonEvent(final Fragment fragment, final YWConversation conversation, ImageView button){
	    	
	        // Tribe conversations get the group icon and open the group page; every other type
	        // gets the contacts icon and opens the personal details or, for SHOP, the about page.
	        if(conversation.getConversationType() == YWConversationType.Tribe){

	            button.setImageResource(R.drawable.group_head);

	            tribeDetailsEvent(fragment, conversation, button);
	        }else{

	            button.setImageResource(R.drawable.chatactivity_contacts);

	            personalInformationEvent(fragment, conversation, button);
	        }
	    }


	    /**
	     * 工作圈详情事件
	     * @param fragment
	     * @param conversation
	     * @param button
	     */
	    private static void tribeDetailsEvent(final Fragment fragment, final YWConversation conversation,
	                                              ImageView button){
	    	
	        button.setOnClickListener(new OnClickListener() {

	            @Override
	            public void onClick(View view) {

	            	BaseChattingActivity baseChattingActivity = (BaseChattingActivity) fragment.getActivity();
	            	
	        		// The chatting user id held statically on BaseChattingActivity is preferred;
	        		// it must parse as an int, otherwise the exception is caught, only logged, and
	        		// nothing opens.
	        		String cage = BaseChattingActivity.getChattingUserId();
	        		if(!TextUtils.isEmpty(cage)){
	        			try {
							int TgId = Integer.parseInt(cage);
							
							ImSkipPageUtils.goToDiscussionGroupActivity(fragment, TgId, "");
						} catch (Exception e) {
							LogUtils.I("klog", e.toString());
						}
	        			
	        		}else{
	        			// Without that id the tribe id comes from the SDK conversation, converted
	        			// from long through its decimal string; a null tribe means the tap does
	        			// nothing.
	        			YWTribe ywTribe = IMYMConversationsManager.getInstance().getYWTribe(conversation);
	        			  if(ywTribe != null){
	                          long id = ywTribe.getTribeId();
	                          ImSkipPageUtils.goToDiscussionGroupActivity(fragment,Integer.parseInt(id+""),"");
	        			  }
	        		}
					
	            }
	        });
	    }


	    /**
	     * 查阅个人信息事件
	     * @param fragment
	     * @param conversation
	     * @param button
	     */
	    private static void personalInformationEvent(final Fragment fragment, final YWConversation conversation,
	                                              ImageView button){

	        button.setOnClickListener(new OnClickListener() {

	            @Override
	            public void onClick(View view) {
	            	// SHOP conversations open the about page whatever the user id is.
	            	if(conversation.getConversationType() == YWConversationType.SHOP){
	            		//点击按钮进入关于我们页
			    		UtilTool.startActivity(fragment.getActivity(), AboutActivity.class);
	            	}else{
	            		String userId = IMYMConversationsManager.getUserIdFromYWConversation(conversation);

		            	T_OUSI ousi = DbUserUtils.getUserByImID(userId);
		            	if(ousi == null){
		            		ousi = DbUserUtils.getUserByImID(userId);
		            		// With no local record for the id, nothing opens and the ids and type
		            		// are only logged.
		            		if(ousi == null){
		            			LogUtils.E("roys", "userId:"+userId+"---conversation:" +
		            			conversation.getConversationId()+"--类型-"+conversation.getConversationType());
		                	}
		            	}else{
		            		// Only the local user's UserSign identifies the person; the second
		            		// extra carries the same string as key and value.
		            		Bundle bundle = new Bundle();
		            		bundle.putInt("userSign", ousi.UserSign);
		            		bundle.putString("isShowCallAndMessageButtonFlag", "isShowCallAndMessageButtonFlag");
				    		UtilTool.startActivity(fragment.getActivity(), 
				    				PersonalInformationDetailsActivity.class,bundle);
		            	}
	            	}

	            }
	        });
	    }
	    
	    /**
	     * 地图的消息点击事件
	     * @param fragment
	     * @param msg
	     */
	    public static void mapClickEvent(Fragment fragment, YWMessage msg){
	        
	        // Coordinates are read only from the SDK's concrete Message class; other YWMessage
	        // implementations are ignored.
	        if(msg instanceof Message){

	            // A point where latitude and longitude are both exactly 0 counts as no location
	            // and nothing opens; note that showLocByLngLat takes lng before lat, and the
	            // message content is passed as the address label.
	            double lat = ((Message)msg).getLatitude();
	            double lng = ((Message)msg).getLongitude();
	            //经纬度都为0时不显示地图
	            if(!((lat == 0) && (lng == 0))){
	            	String address = ((Message)msg).getContent();

	                UtilTool.showLocByLngLat(fragment.getActivity(), lng, lat, 0, address);
	            }
	        }
	    }

	    /**
	     * 文件的消息点击事件
	     * @param fragment
	     * @param msg
	     */
	    public static void fileClickEvent(Fragment fragment, YWMessage msg){

	    	YWMessageBody obj = msg.getMessageBody();
	    	
	    	try {
	    		// 获取自定义JSON
				String jsonData = obj.getContent();
				// Expects content shaped as createCustomFileMessage writes it; invalid JSON or a
				// missing D, P, F or L throws JSONException, which is logged and leaves the tap
				// without effect.
				JSONObject jo = new JSONObject(jsonData); 
				JSONObject data = jo.getJSONObject("D");
				//获取文件路径
				String Path = data.getString("P"); 
				//获取文件名字
				String FileName = data.getString("F"); 
				//获取文件大小
				String Remark = data.getString("L");
				//文件地址
				// The program's file page downloads the file (or finds it already downloaded) and
				// opens it.
				long fileSize = 0;
				// L is stored as a number but getString returns its text, so a size of 2048 reads
				// back as "2048" and becomes 2048L; an empty L leaves the size at 0.
				if (Remark != null && !"".equals(Remark)) {
					fileSize = Long.valueOf(Remark);
				}
				// The stored path is turned into a download URL before the file page is opened
				// with name and size.
				StartUtils.GoLookupFilesActivity(fragment.getActivity(), FileUtils.getDownLoadUrl(Path), FileName, fileSize);
				
			} catch (JSONException e1) {
				LogUtils.E("klog", e1.toString());
				e1.printStackTrace();
			}
	    }
	    
	    
	    /**
	     * 创建自定义消息
	     *
	     * @param conversation
	     * @param customMsgBody
	     * @return
	     */
	    public static YWMessage createChatMessage(YWConversation conversation,
	                                              YWCustomMessageBody customMsgBody) {
	        YWMessage yWMessage=null;

	        // Tribe conversations need the tribe variant of the custom message; every other type,
	        // P2P and SHOP included, uses the plain one.
	        if (conversation.getConversationType() == YWConversationType.Tribe) {
	            yWMessage = YWMessageChannel.createTribeCustomMessage(customMsgBody);
	        } else {

	        	
	            yWMessage = YWMessageChannel.createCustomMessage(customMsgBody);
	        }

	        return yWMessage;
	    }
	    
	    /**
	     * 将上传完成后的文件对象构造成自定义JSON
	     * @param file
	     * @return
	     */
	    public static String createCustomFileMessage(FileSelectBean file) throws JSONException{
			// Produces {"M":"","S":"","T":1000,"D":{"L":size,"F":name,"P":path,"T":1000}};
			// fileClickEvent reads back D.P, D.F and D.L.
			JSONObject customJson = new JSONObject();

			customJson.put("M", "");
			customJson.put("S", "");
			customJson.put("T", 1000);

			JSONObject dataJson = new JSONObject();
			dataJson.put("L",file.FileSize);
			dataJson.put("F", file.FileName);
			dataJson.put("P", file.Path);
			dataJson.put("T",1000);

			customJson.put("D", dataJson);

			LogUtils.E("roys", customJson.toString());
		    return customJson.toString();
		}
	    /**
	     * 判断v在屏幕上的位置是否离底部过近（不高于button1高度两倍的范围）
	     * @param v  最底级listview
	     * @param context    上下文
	     * @param button1    用于测量高度的view
	     * @return
	     */
	    public static boolean isVisableEsevice(View v,Context context,View button1){

	    	//包含x、y两个坐标
	    	   int[]  location = new int[2];
	           v.getLocationOnScreen(location);

	    	    // The context is cast to Activity without a check, so passing any other context
	    	    // fails here.
	    	    int height = ((Activity) context).getWindowManager().getDefaultDisplay()
	    	    	.getHeight();

	    	    // UNSPECIFIED specs let button1 report its natural height even when it has not
	    	    // been laid out yet.
	    	    int w = View.MeasureSpec.makeMeasureSpec(0,
	    	    		View.MeasureSpec.UNSPECIFIED);

	    	    int h = View.MeasureSpec.makeMeasureSpec(0,
	    	    		View.MeasureSpec.UNSPECIFIED);
	    	    button1.measure(w, h);
	    	    int height1 = button1.getMeasuredHeight();
	    	    boolean temp ;
	    	    // True when v's top is within two button heights of the screen bottom: with a
	    	    // 1920px screen and a 100px button, a top at 1700 is not above 1720, so true; a
	    	    // top at 1500 gives false.
	    	    if(height-height1*2>location[1]){
	    	    	temp =false; //显示的
	    	    }else{
	    	    	temp = true;
	    	    }

	    	    return temp;

	    }

	    /**
	     * 把密度dp转为像素值
	     * @param context       上下文
	     * @param dpValue       密度
	     * @return
	     */
	    public static int dip2px(Context context, float dpValue) {

	        final float scale = context.getResources().getDisplayMetrics()
	                .density;
	        // Adding 0.5 before truncating rounds to the nearest pixel: 50dp at density 2.75 gives
	        // 137.5 + 0.5 = 138.
	        return (int) (dpValue * scale + 0.5f);
	    }

	    /**
	     * Width of showFirstPop's first row, written later by its layout listener; 0 until that
	     * listener runs, and showPopUp reads it for its popup width.
	     */
	    static int widths = 0;

	    /**
	     * 显示popuWindow
	     * @param context   上下文
	     * @param button1   popuwindow 显示位置
	     */
	    public static void showFirstPop(final Context context, final View button1) {

	        View view = LayoutInflater.from(context).inflate(
	                R.layout.im_eservice_first, null);


	        // Full width and 50dp tall; not focusable, so the window underneath keeps input focus
	        // while it shows.
	        final PopupWindow popupWindow = new PopupWindow(view,
	                LinearLayout.LayoutParams.FILL_PARENT, dip2px(context, 50));

	        popupWindow.setFocusable(false);
	        popupWindow.setAnimationStyle(R.style.AnimBottom);
	        ColorDrawable dw = new ColorDrawable(0xb0000000);
	        popupWindow.setBackgroundDrawable(dw);

	        // Anchored to the bottom center of the window that holds button1.
	        popupWindow.showAtLocation(button1, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

	        ImageView button2 = (ImageView)view.findViewById(R.id.button2);
	        button2.setOnClickListener(new OnClickListener() {

	            @Override
	            public void onClick(View v) {
	                popupWindow.dismiss();
	            }
	        });


	        final RelativeLayout rl_2 = (RelativeLayout)view.findViewById(R.id.rl_2);
	        final RelativeLayout rl_3 = (RelativeLayout)view.findViewById(R.id.rl_3);
	        final RelativeLayout rl_1 = (RelativeLayout)view.findViewById(R.id.rl_1);
	        // The first row only shows a toast; the second and third rows open the secondary popup
	        // above themselves.
	        rl_1.setOnClickListener(new OnClickListener() {

	            @Override
	            public void onClick(View v) {
	                Toast.makeText(context, "onclik", Toast.LENGTH_LONG).show();
	            }
	        });
	        rl_2.setOnClickListener(new OnClickListener() {

	            @Override
	            public void onClick(View v) {
	                ChattingUITool.showPopUp(rl_2, button1, context);
	            }
	        });
	        rl_3.setOnClickListener(new OnClickListener() {

	            @Override
	            public void onClick(View v) {
	                ChattingUITool.showPopUp(rl_3, button1, context);
	            }
	        });

	        // The row width is only known after layout, so it is read in a global layout listener;
	        // removeOnGlobalLayoutListener exists from API 16, so below that the listener stays
	        // registered and keeps refreshing widths.
	        rl_1.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

				@SuppressLint("NewApi")
				@Override
	            public void onGlobalLayout() {

	                if (Build.VERSION.SDK_INT >= 16) {
	                    rl_1.getViewTreeObserver().removeOnGlobalLayoutListener(this);
	                }

	                widths = rl_1.getWidth();
	            }
	        });

	    }

	    public static void showPopUp(View v,View button1, Context context) {

	        View view = LayoutInflater.from(context).inflate(
	                R.layout.im_esevice_two, null);

	        LinearLayout ll_2 = (LinearLayout)view.findViewById(R.id.ll_2);
	        // The width comes from widths, so it matches the first popup's row only after
	        // showFirstPop's listener has run; before that it is 0.
	        android.widget.LinearLayout.LayoutParams layoutParams = new android.widget.LinearLayout.LayoutParams(widths,
	                android.widget.LinearLayout.LayoutParams.FILL_PARENT);
	        ll_2.setLayoutParams(layoutParams);
	        // 150dp tall; this height is also used below to lift the popup above the tapped row.
	        final PopupWindow popupWindow = new PopupWindow(view,
	                layoutParams.width, dip2px(context, 150));

	        popupWindow.setFocusable(false);
	        popupWindow.setOutsideTouchable(true);
	        // A background drawable is set so that the outside-touchable setting can dismiss the
	        // popup on touches outside it.
	        popupWindow.setBackgroundDrawable(new BitmapDrawable());

	        int[] location = new int[2];
	        v.getLocationOnScreen(location);

	        // Screen coordinates put the popup's bottom edge on the top of v: x is v's left, y is
	        // v's top minus the popup height.
	        popupWindow.showAtLocation(button1, Gravity.NO_GRAVITY, location[0], location[1] - popupWindow.getHeight());

	    }

		/**
		 * Called from ChattingUICustom.onInitFinished; the referent can be collected at any time,
		 * so users of getInPutWindow must check both the reference and the result of get() for
		 * null.
		 */
		public static void setInPutWindow(WeakReference<IMChattingBizService> weakReference) {
			mweakReference = weakReference;
		}
		public static WeakReference<IMChattingBizService> getInPutWindow() {
			return mweakReference;
		}
}
