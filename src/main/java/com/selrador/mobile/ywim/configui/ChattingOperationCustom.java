/*
 * Customizes the chat page by overriding the chat SDK's page-operation hooks, covering audio mode,
 * URL, phone-number and message clicks, the long-press menu, and the extra reply-bar items. It
 * also draws the custom message rows. Each message's sub-type, and for custom messages the "T"
 * code in its JSON, picks one of five view types: geo is 0, T 1000 is 1, T 1001 is 2, T 1002 is 3
 * and T 1003 is 4. The static send helpers and the two listeners send through the shared static
 * mConversation. The location, file and voice reply-bar clicks and the e-service listener set
 * mConversation, so one of them must run before any send. getCustomView stores the current
 * fragment statically, and the file-send success callback reads it.
 */
package com.selrador.mobile.ywim.configui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.mobileim.aop.Pointcut;
import com.alibaba.mobileim.aop.custom.IMChattingPageOperateion;
import com.alibaba.mobileim.aop.model.ReplyBarItem;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.channel.util.YWLog;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWConversationType;
import com.alibaba.mobileim.conversation.YWCustomMessageBody;
import com.alibaba.mobileim.conversation.YWGeoMessageBody;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.conversation.YWMessageChannel;
import com.alibaba.mobileim.fundamental.widget.WxAlertDialog;
import com.alibaba.mobileim.kit.contact.YWContactHeadLoadHelper;
import com.selrador.mobile.R;
import com.selrador.mobile.bean.email.EmailLocalAttachment;
import com.selrador.mobile.bean.location.LocationInfo;
import com.selrador.mobile.bean.others.FileSelectBean;
import com.selrador.mobile.data.Company;
import com.selrador.mobile.permission.OnSoundPermissionListener;
import com.selrador.mobile.permission.PermissionRequestActivity;
import com.selrador.mobile.utils.FileUtils;
import com.selrador.mobile.data.IniFile;
import com.selrador.mobile.utiltools.baseutils.LogUtils;
import com.selrador.mobile.utils.UtilTool;
import com.selrador.mobile.widget.MyDialog;
import com.selrador.mobile.widget.MyListView;
import com.selrador.mobile.ywim.activity.BaseChattingActivity;
import com.selrador.mobile.ywim.activity.ForwardMessageSelectActivity;
import com.selrador.mobile.ywim.adapter.ImEServiceMessageAdapter;
import com.selrador.mobile.ywim.config.ConstantConfig;
import com.selrador.mobile.ywim.imListener.ImEServiceSelectListener;
import com.selrador.mobile.ywim.imListener.ImFileGeoSelectListener;
import com.selrador.mobile.ywim.imManager.IMYMConversationsManager;
import com.selrador.mobile.ywim.imPresenter.ImChattingBasePrestenter;
import com.selrador.mobile.ywim.utils.ImUtils.ImParseMessageutils;
import com.selrador.mobile.ywim.utils.ImUtils.ImSkipPageUtils;
import com.selrador.mobile.ywim.utils.ImUtils.xFlyVoiceUtils2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The SDK calls the overridden hooks on an instance built with its Pointcut. The static senders
 * and listeners are reached without an instance and share only the static fields below.
 */
public class ChattingOperationCustom extends IMChattingPageOperateion {

	/**
	 * Log tag used by getCustomMapView to report whether a row view was newly inflated or reused.
	 */
	private static final String TAG = "paddy";

	
    /**
     * Returned by getCustomViewTypeCount and equal to the number of codes type_0 to type_4 below,
     * so adding a view type means raising it too.
     */
    private final int typeCount = 5;
    /**
     * View type codes: 0 is a geo message (sub-type 8), 1 is a file (custom T 1000), and 2, 3 and
     * 4 are the custom T codes 1001, 1002 and 1003.
     */
    private final int type_0 = 0;
    private final int type_1 = 1;
    private final int type_2 = 2;
    private final int type_3 = 3;
    private final int type_4 = 4;
    /**
     * Set to true when the location item is clicked, and reset to false when mISelectListener
     * receives its selection.
     */
    public static boolean isSelected = false;
    /**
     * Only read in this class, so useInCallMode reports false and audio plays through the speaker.
     */
    private static boolean mUserInCallMode = false;
    /**
     * Conversation that the static senders, and deleteMessage as a fallback, act on. The location,
     * file and voice clicks and the e-service listener all write it, and the last writer wins.
     * Because it is static, it outlives any one chat page.
     */
    private static YWConversation mConversation;
    /**
     * Ids given to the reply-bar items built here: 1 is location, 2 is file, 3 is the second shop
     * item and 4 is voice.
     */
    private static int ITEM_ID_1 = 1;
    private static int ITEM_ID_2 = 2;
    private static int ITEM_ID_3 = 3;
    private static int ITEM_ID_4 = 4;
    /**
     * Written on every custom row bind in getCustomView; sendFileCustomMessage's success callback
     * only proceeds when it is non-null.
     */
    private static Fragment mConversationFragment;
    /**
     * Cache for haveShortVideoLibrary, so the class lookup is done once per process.
     */
    private static boolean compiledShortVideoLibrary = false;
    private static boolean haveCheckedShortVideoLibrary = false;

    public ChattingOperationCustom(Pointcut mPointcut) {
        super(mPointcut);
    }

    /**
     * 是否以通话模式（听筒）模式播放音频，默认以扬声器播放
     */
    @Override
    public boolean useInCallMode(Fragment fragment, YWMessage ywMessage) {
        return mUserInCallMode;
    }

    /**
     * 返回快速回复按钮图标资源ID
     */
    @Override
    public int getFastReplyResId(YWConversation conversation) {
        return R.drawable.aliwx_reply_bar_face_bg;
    }

    /**
     * 快速回复点击回调方法<br>
     */
    @Override
    public boolean onFastReplyClick(Fragment fragment, YWConversation conversation) {
        return false;
    }
    /**
     * 录音按钮图标替换
     */
    @Override
    public int getRecordResId(YWConversation conversation) {
        return 0;
    }
    /**
     * 是否支持双击放大文本消息内容功能
     */
    @Override
    public boolean enableDoubleClickEnlargeMessageText(Fragment fragment) {
        return true;
    }
   
    /**
     * 录音点击回调方法<br>
     * return boolean 返回TRUE表示不需要继续响应，FALSE表示继续走SDK默认逻辑
     */
    @Override
    public boolean onRecordItemClick(Fragment fragment, YWConversation conversation) {
        return false;
    }

    /**
     * 自定义url点击回调方法<br>
     * return boolean 返回TRUE表示不需要继续响应，FALSE表示继续走SDK默认逻辑
     */
    @Override
    public boolean onUrlClick(Fragment fragment, YWMessage ywMessage, String url,YWConversation conversation) {
        // Passes the clicked URL for both string arguments and returns true, so the SDK does not
        // open the link itself.
        ImSkipPageUtils.geToWebViewActivity(fragment, url, url);
        return true;
    }
    /**
     * Shows a three-choice menu for a tapped number: dial, add to contacts or copy. The choice is
     * matched by the label text, not by position, so the labels added to menu must equal the
     * strings tested in onClick exactly. Returns true in every case.
     */
    @Override
	public boolean onNumberClick(final Activity fragment,final String clickString, final View widget) {
        ArrayList<String> menu = new ArrayList<String>();
        menu.add("呼叫");
        menu.add("添加到手机通讯录");
        menu.add("复制到剪贴板");
        // setItems takes an array, and onClick looks the chosen label up in this same array by its
        // index which.
        final String[] items = new String[menu.size()];
        menu.toArray(items);
        WxAlertDialog.Builder builder = new WxAlertDialog.Builder(fragment);
        builder.setItems(items, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                if(TextUtils.equals(items[which], "呼叫")){
                    Intent intent = new Intent(Intent.ACTION_DIAL);  
                    // ACTION_DIAL opens the dialer with the number filled in; the user still has
                    // to place the call.
                    intent.setData(Uri.parse("tel:" +clickString));  
                    fragment.startActivity(intent);  
                }else if(TextUtils.equals(items[which], "添加到手机通讯录")){
                    Intent intent = new Intent(Intent.ACTION_INSERT_OR_EDIT);   	
                    intent.setType("vnd.android.cursor.item/person");    
                    intent.setType("vnd.android.cursor.item/contact");    
                    intent.setType("vnd.android.cursor.item/raw_contact");   	 
                    intent.putExtra("phone", clickString);
                    fragment.startActivity(intent);  
                }else if(TextUtils.equals(items[which], "复制到剪贴板")){
					ClipboardManager cmb = (ClipboardManager) fragment
							.getSystemService(Context.CLIPBOARD_SERVICE);
					// Puts the raw tapped string on the clipboard, unformatted.
					cmb.setText(clickString);
                }
            }
        });
        // The dialog can be closed by a choice, by back or by a touch outside, and each of these
        // reaches the dismiss listener.
        final Dialog alertDialog = builder.create();
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.setCancelable(true);
        // Redraws the view holding the tapped number once the menu is gone, whichever way it was
        // closed.
        alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                widget.invalidate();
            }
        });
        if (!alertDialog.isShowing()){
            alertDialog.show();
        }
        return true;
	}
    /**
     * 消息内容点击回调方法<br>
     */
    @Override
    public boolean onMessageClick(Fragment fragment, YWMessage ywMessage) {
        // Geo messages (sub-type 8) open the map. Custom messages (sub-type 66 or 17) are routed
        // by view type: 1 opens the file and 4 opens the e-service help page. Types 2 and 3 still
        // return true without doing anything, while every other sub-type returns false so the
        // SDK's default handling runs.
        boolean result = true;
        if (ywMessage.getSubType() == 8) {
        	ChattingUITool.mapClickEvent(fragment, ywMessage);
        } else if (ywMessage.getSubType() == 66
            || ywMessage.getSubType() == 17) {
        	// The type is derived here rather than passed in; for example, a sub-type 17 message
        	// whose T is 1000 gives 1 and opens the file.
        	int type = getCustomViewType(ywMessage);
        	if(type == 1){
        		ChattingUITool.fileClickEvent(fragment, ywMessage);
        	}else if(type == 4){
        		ImSkipPageUtils.geToWebViewActivity(fragment, ConstantConfig.IM_ESERICE_HELPE_RURL,ConstantConfig.IM_ESERICE_HELPE_RURL);
        	}
        } else {
            result = false;
        }
        return result;
    }
    /**
     * 消息内容长按回调方法<br>
     * 地理位置消息和自定义消息不弹出菜单
     */
    @Override
    public boolean onMessageLongClick(Fragment fragment,YWMessage ywMessage) {
        // Returns true in every case. Geo and custom messages therefore get no menu at all, and
        // every other message gets the menu from showLongClickDialog.
        if (ywMessage.getSubType() != 8) {
            if (ywMessage.getSubType() != 66 && ywMessage.getSubType() != 17) {
                // The intent built in startForwardMessageActivity carries no message, so the
                // chosen one is kept on the hosting activity before the menu opens. Hosts that are
                // not BaseChattingActivity get no stored selection.
                if (fragment.getActivity() instanceof BaseChattingActivity) {
                    BaseChattingActivity  activity = (BaseChattingActivity)fragment.getActivity();
                    activity.setSelectedMessage(ywMessage);
                }
                showLongClickDialog(fragment , ywMessage);
            }
        }
        return true;
    }

	/**
	 * Builds a fixed three-slot array in which the slot index is the action the switch in confirm
	 * runs: 0 deletes, 1 copies and 2 forwards. The copy slot stays null for sub-types 1, 2 and 8,
	 * and the forward slot stays null for custom type 1000. For example, a sub-type 1 message that
	 * is not custom type 1000 gets "删除", null and "转发".
	 */
	private void showLongClickDialog(final Fragment fragment,final YWMessage message) {
		String[] buttonString = new String[3];
		buttonString[0] = "删除";
		if (message.getSubType() != 2 && message.getSubType() != 1
			&& message.getSubType() != 8) {
			buttonString[1] = "复制";
		}
		if (ImParseMessageutils.getCustomMessageType(message) != 1000 ) {
			buttonString[2] = "转发";
		}

		MyDialog.showListViewMenu(fragment.getActivity(), "", buttonString,
				new MyDialog.MenuItemClickListener() {
					@Override
					public void confirm(int whichButton) {
						// whichButton is treated as the index into buttonString, so reordering the
						// labels means reordering these cases.
						switch (whichButton) {
						case 0:
							deleteMessage(message);
							break;
						case 1:
							copyMessage(message,fragment);
							break;
						case 2:
							startForwardMessageActivity(fragment);
							break;
						default:
							break;
						}
					}
				});
	}

	/**
	 * Started from the activity rather than the fragment, so the result for request code 10001 is
	 * delivered to the activity's onActivityResult.
	 */
	private void startForwardMessageActivity(Fragment fragment) {
        Intent intent = new Intent(fragment.getActivity(),ForwardMessageSelectActivity.class);
        fragment.getActivity().startActivityForResult(intent, 10001);
	}

	/**
	 * Copies getContent as it is and confirms with a toast. showLongClickDialog offers this only
	 * for sub-types other than 1, 2 and 8.
	 */
	private void copyMessage(YWMessage message,Fragment fragment) {
		String copyString = message.getContent();
		ClipboardManager cmb = (ClipboardManager) fragment.getActivity().getSystemService(Context.CLIPBOARD_SERVICE);   
        cmb.setText(copyString); 
        UtilTool.toastShow(fragment.getActivity(), fragment.getActivity().getString(R.string.common_copy));
	}

	/**
	 * Removes the message through the conversation's message loader, so the change goes through
	 * the SDK rather than only the visible list.
	 */
	private void deleteMessage(YWMessage message) {
		// Looks the conversation up by the message's own id. When none is found, it uses the
		// conversation saved by the last reply bar or e-service action instead.
		IMYMConversationsManager manager = IMYMConversationsManager.getInstance();
		YWConversation conver = manager.getConversation(message.getConversationId());
		if(conver!=null){
			conver.getMessageLoader().deleteMessage(message);
		}else{
			mConversation.getMessageLoader().deleteMessage(message);
		}
	}

    
	/**
	 * 打开客服会话时，若当前用户尚未收到过欢迎消息，则返回一条欢迎消息
	 * 
	 * @param fragment
	 * @param conversation
	 * @param isConversationFirstCreated: 新会话第一次创建
	 * @return 无需发送时返回null
	 */
	@Override
	public YWMessage ywMessageToSendWhenOpenChatting(Fragment fragment, YWConversation conversation,
			boolean isConversationFirstCreated) {
		// Returns a welcome message at most once per IM user id, and only for conversations whose
		// id contains the e-service user id. The flag is keyed by the current user's ImUserId in
		// IniFile and is written before the message is built. A later open therefore returns null
		// even when isConversationFirstCreated is true.
		YWMessage message = null;
		if (
				!IniFile.getBoolean(Company.getInstance().ImUserId, false)
				&&
				conversation.getConversationId().contains(ConstantConfig.IM_ESERICE_USERID)) {
			// commit writes the flag immediately, so the check still holds after the app restarts.
			IniFile.putBoolean(Company.getInstance().ImUserId, true).commit();
			// The returned message carries T 1003, which getCustomViewType maps to type_4.
			message = CreateEsericeMessage();
		}
		return message;
	}

	/**
	 * 是否显示默认的回复栏条目
	 */
	@Override
	public boolean showDefaultBarItems(YWConversation conversation) {
		return true;
	}
    /**
     * 获取item类型数，如果View不同，请使用不同类型
     */
    @Override
    public int getCustomViewTypeCount() {
    	return typeCount;
    }
    /**
     * 获取当前消息对应的item type，和getCustomViewTypeCount配套使用
     */
    @Override
    public int getCustomViewType(YWMessage ywMessage) {
    	// Sub-type 8 always gives type_0. For sub-types 66 and 17, the custom T code picks the
    	// type: 1000 gives 1, 1001 gives 2, 1002 gives 3 and 1003 gives 4. Any other T code, or
    	// any other sub-type, falls through to the SDK's default. For example, a sub-type 66
    	// message with T 1002 gives type_3.
    	if (ywMessage.getSubType() == 8) {
			return type_0;
		} else if (ywMessage.getSubType() == 66
				|| ywMessage.getSubType() == 17 ) {
			if ( ImParseMessageutils.getCustomMessageType(ywMessage)==1000) {
				return type_1;
			}else if (ImParseMessageutils.getCustomMessageType(ywMessage)==1001) {
				return type_2;
			}else if (ImParseMessageutils.getCustomMessageType(ywMessage)==1002) {
				return type_3;
			}else if (ImParseMessageutils.getCustomMessageType(ywMessage)==1003) {
				return type_4;
			}
		}
		return super.getCustomViewType(ywMessage);
	}

    /**
     * 和getCustomViewTypeCount以及getCustomViewType配套使用，按viewType返回对应的自定义View，
     * convertView不为空时复用其中缓存的ViewHolder
     */
    @Override
    public View getCustomView(Fragment fragment ,YWMessage ywMessage, View convertView, int viewType,YWContactHeadLoadHelper helper){
    	// Kept so that sendFileCustomMessage's static success callback has a fragment to check
    	// once the send completes.
    	ChattingOperationCustom.mConversationFragment = fragment;
		// Each branch must match a code returned by getCustomViewType, because each builder casts
		// the recycled view's tag to its own holder class.
		if (viewType == type_0) {
			return getCustomMapView(fragment, ywMessage, convertView);
		} else if (viewType == type_1) {
			return getFileCustomView(fragment, ywMessage, convertView);
		}else if (viewType == type_2) {
			return getFileCustomView2(fragment, ywMessage, convertView);
		}else if (viewType == type_3) {
			return getFileCustomView3(fragment, ywMessage, convertView);
		}else if (viewType == type_4) {
			return getFileCustomView4(fragment, ywMessage, convertView);
		}
        return super.getCustomView(fragment, ywMessage, convertView, viewType ,helper);
    }

    /**
     * Hides the avatar for the e-service row types 2, 3 and 4; geo and file rows keep the SDK's
     * choice.
     */
    @Override
    public boolean needHideHead(int viewType) {
    	if (viewType==type_2 ||viewType==type_3 ||viewType==type_4) {
			return true;
		}
    	return super.needHideHead(viewType);
    }
    /**
     * Same rule as needHideHead, applied to the sender name.
     */
    @Override
    public boolean needHideName(int viewType) {
    	if (viewType==type_2 ||viewType==type_3 || viewType==type_4) {
			return true;
		}
    	return super.needHideName(viewType);
    }
    
    /**
     * Walks the SDK's items in their given order and adjusts three of them. Items 6001 and 6002
     * get this app's icons, are forced visible and have their click listeners cleared. Item 6003
     * gets the video icon and is hidden when the short-video classes are absent. It is then
     * followed by location and file, both left out for e-service conversations, and voice is
     * always added last.
     */
    @Override
    public List<ReplyBarItem> getCustomReplyBarItemList(final Fragment fragment,
            final YWConversation conversation, List<ReplyBarItem> itemList) {
        List<ReplyBarItem> addedItemList = new ArrayList<ReplyBarItem>();
        for(ReplyBarItem item : itemList) {
            if(item.getItemId() == 6001) {
                item.setItemImageRes(R.drawable.message_add_photo);
                item.setNeedHide(false);
                item.setOnClicklistener(null);
            } else if(item.getItemId() == 6002) {
                item.setNeedHide(false);
                item.setItemImageRes(R.drawable.message_add_library);
                item.setOnClicklistener(null);
            } else if(item.getItemId() == 6003) {
                item.setItemImageRes(R.drawable.message_add_video);
                // When the library is present, only tribe conversations are forced visible; any
                // other conversation keeps the item's existing hide flag.
                if (!haveShortVideoLibrary()) {
                    item.setNeedHide(true);
                } else {
                    if(conversation.getConversationType() == YWConversationType.Tribe) {//判断为群对话
                        item.setNeedHide(false);
                    }
                }
            }
            // Every SDK item is kept, hidden ones included, because hiding is done by flag rather
            // than by removing the item.
            addedItemList.add(item);
        }
        // The click opens the location picker and saves the conversation that sendGeoMessage will
        // send to once mISelectListener receives the picked location.
        ReplyBarItem replyBarItemLocation = new ReplyBarItem();//选择地理位置
        replyBarItemLocation.setItemId(ITEM_ID_1);
        replyBarItemLocation.setItemImageRes(R.drawable.message_add_location);
        replyBarItemLocation.setItemLabel("位置");
        replyBarItemLocation.setOnClicklistener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChattingOperationCustom.isSelected = true;
                ImSkipPageUtils.goLocationActivity(fragment,conversation);
                mConversation = conversation;
            }
        });
        // Id containment is how e-service conversations are recognized, and they get no location
        // item.
        if (!conversation.getConversationId()
			.contains(ConstantConfig.IM_ESERICE_USERID)) {
        	addedItemList.add(replyBarItemLocation);
		}
        
        if (conversation.getConversationType() == YWConversationType.SHOP) {
        	ReplyBarItem replyBarItemFile = new ReplyBarItem();//自定义文件(信息)
            replyBarItemFile.setItemId(ITEM_ID_2);
            replyBarItemFile.setItemImageRes(R.drawable.message_add_file);
            replyBarItemFile.setItemLabel("信息");
            replyBarItemFile.setOnClicklistener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            
            ReplyBarItem replyBarItemFile2 = new ReplyBarItem();//自定义文件(信息)
            replyBarItemFile2.setItemId(ITEM_ID_3);
            replyBarItemFile2.setItemImageRes(R.drawable.message_add_file);
            replyBarItemFile2.setItemLabel("信息2");
            replyBarItemFile2.setOnClicklistener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
		}
        
        // Opens the file picker and saves the conversation that sendFileCustomMessage will send
        // the chosen file to.
        ReplyBarItem replyBarItemFile = new ReplyBarItem();//自定义文件(信息)
        replyBarItemFile.setItemId(ITEM_ID_2);
        replyBarItemFile.setItemImageRes(R.drawable.message_add_file);
        replyBarItemFile.setItemLabel("文件");
        replyBarItemFile.setOnClicklistener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	
                ImSkipPageUtils.startSelectFileListActivity(fragment);
                mConversation = conversation;
            }
        });
        // E-service conversations get no file item either.
        if (!conversation.getConversationId()
    			.contains(ConstantConfig.IM_ESERICE_USERID)) {
        	addedItemList.add(replyBarItemFile);
		}

        ReplyBarItem replyBarItemVoice = new ReplyBarItem();//自定义语音
        replyBarItemVoice.setItemId(ITEM_ID_4);
        replyBarItemVoice.setItemImageRes(R.drawable.message_add_voice);
        replyBarItemVoice.setItemLabel("语音");
        // If the host is a PermissionRequestActivity, the click registers a grant callback, asks
        // for the sound permission and returns. The callback starts voice input and records the
        // grant in IniFile. Any other host relies on that stored soundPermission flag. If the flag
        // was never set, the click only shows the permission tip.
        replyBarItemVoice.setOnClicklistener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	Log.e("roy", "" + fragment.getActivity());
            	// The listener is registered before getSoundPermission is called, so that a grant
            	// reported right away already finds it.
            	if(fragment.getActivity() instanceof PermissionRequestActivity){
            		((PermissionRequestActivity)fragment.getActivity()).setOnSoundPermissionListener(new OnSoundPermissionListener(){
    					@Override
    					public void onSound() {
    						 // Gets the shared instance bound to the chat input window; init runs
    						 // before start on both paths.
    						 xFlyVoiceUtils2 tetst = xFlyVoiceUtils2.getInstance(fragment.getActivity(), ChattingUITool.getInPutWindow());
    				            tetst.init();
    				            tetst.start();
    				            mConversation = conversation;
    				            // Persisting the grant lets a later click from a host that is not
    				            // a PermissionRequestActivity start voice input without asking
    				            // again.
    				            IniFile.putBoolean("soundPermission", true).commit();
    					}});
            		
            		((PermissionRequestActivity)fragment.getActivity()).getSoundPermission();
            		return;
            	}
            	if(IniFile.getBoolean("soundPermission", false)){
            		 xFlyVoiceUtils2 tetst = xFlyVoiceUtils2.getInstance(fragment.getActivity(), ChattingUITool.getInPutWindow());
     	            tetst.init();
     	            tetst.start();
     	           mConversation = conversation;
            	}else{
            		UtilTool.ShowPermissionTip(fragment.getActivity(),5);
            	}
            }
        });
            // Voice is appended for every conversation type, e-service included.
            addedItemList.add(replyBarItemVoice);
        return addedItemList;
    }
    
    /**
     * Looks the class up once by name. Both outcomes set haveCheckedShortVideoLibrary, so later
     * calls return the cached compiledShortVideoLibrary without reflection. A missing class prints
     * its stack trace once and gives false.
     */
    private boolean haveShortVideoLibrary() {
        if (!haveCheckedShortVideoLibrary) {
            // 尝试加载可能不存在的类，如果存在的话，表明有小视频模块
            try {
                Class.forName("com.im.IMRecordVideoActivity");
                compiledShortVideoLibrary = true;
                haveCheckedShortVideoLibrary = true;

            } catch (ClassNotFoundException e) {
                compiledShortVideoLibrary = false;
                haveCheckedShortVideoLibrary = true;
                e.printStackTrace();
            }
        }
        return compiledShortVideoLibrary;
    }
    
    /**
     * 发送文件类型自定义消息
     * @param bean 选中的文件
     */
    public static void sendFileCustomMessage(final FileSelectBean bean) throws JSONException {
        // Builds a custom message from the selected file and sends it to mConversation, which a
        // file-item click must have set. Once the send succeeds, and if a chat fragment was
        // recorded, it reports the file through ImChattingBasePrestenter.sendFileInfo using the
        // current chat's handler, conversation and user id.
        String customContent = ChattingUITool.createCustomFileMessage(bean);
        YWCustomMessageBody customMsgBody = new YWCustomMessageBody();
        customMsgBody.setContent(customContent);
        customMsgBody.setSummary("文件");
        YWMessage message = ChattingUITool.createChatMessage(mConversation, customMsgBody);
        mConversation.getMessageSender().sendMessage(message, 120, new IWxCallback() {

            @Override
            public void onSuccess(Object... result) {
            	if (mConversationFragment!=null) {
            		BaseChattingActivity activity = (BaseChattingActivity) mConversationFragment.getActivity();
                    // The second argument is "5" for tribe conversations and "4" for all others.
                    if (mConversation.getConversationType() == YWConversationType.Tribe) {
        				ImChattingBasePrestenter.sendFileInfo(bean,String.valueOf(5),BaseChattingActivity.getFileOperationHandler(),BaseChattingActivity.getCurrentChattingYWConversation(),BaseChattingActivity.getChattingUserId());
        			}else{
        				ImChattingBasePrestenter.sendFileInfo(bean,String.valueOf(4),BaseChattingActivity.getFileOperationHandler(),BaseChattingActivity.getCurrentChattingYWConversation(),BaseChattingActivity.getChattingUserId());
        			}
        		}
            }

            @Override
            public void onProgress(int progress) {

            }

            @Override
            public void onError(int code, String info) {
            }
        });
    }


    /**
     * 发送地理位置信息
     * @param info 包含纬度、经度和地址的位置信息
     */
    public static void sendGeoMessage(LocationInfo info) {
    	// Latitude and Longitude are strings, so parseDouble throws when either is null or not
    	// numeric. For example, "31.2" becomes 31.2.
    	double lat =  Double.parseDouble(info.Latitude);
    	double lng = Double.parseDouble(info.Longitude);
    	String address = info.Address;
    	
        // Sent to mConversation, with no callback, as a built-in geo message, which
        // getCustomViewType later maps to type_0.
        YWMessage message = YWMessageChannel.createGeoMessage(lat, lng, address);
        mConversation.getMessageSender().sendMessage(message, 120, null);
    }

    /**
     * Sends a T 1001 custom message, which renders as type_2, to mConversation; the sendString
     * argument does not go into the content.
     */
    private static void sendTransparentMessage(String sendString) {
		  String customContent = createCustomFileMessage2();
	        YWCustomMessageBody customMsgBody = new YWCustomMessageBody();
	        customMsgBody.setContent(customContent);
	        customMsgBody.setSummary("客服回复您了");
	        YWMessage message = YWMessageChannel.createCustomMessage(customMsgBody);
	        mConversation.getMessageSender().sendMessage(message, 120, null);

	}
	/**
	 * Produces {"M":"","S":"","T":1001,"D":{"T":1001}}, with the T code both at the top level and
	 * inside D. A JSONException is only printed, and whatever was already put is returned.
	 */
	public static String createCustomFileMessage2() {
		 JSONObject json = new JSONObject();
	        try {
	            json.put("M", "");
	            json.put("S", "");
	            json.put("T", 1001);
	            JSONObject json2 = new JSONObject();
	            json2.put("T", 1001);
	            json.put("D", json2);
	        } catch (JSONException e) {
	            e.printStackTrace();
	        }

	        return json.toString();
	}
	
	
	/**
	 * Same as sendTransparentMessage but with T 1002, which renders as type_3.
	 */
	private static void sendTransparentMessage2(String sendString) {
		  String customContent = createCustomFileMessage3();
	        YWCustomMessageBody customMsgBody = new YWCustomMessageBody();
	        customMsgBody.setContent(customContent);
	        customMsgBody.setSummary("客服回复您了");
	        YWMessage message = YWMessageChannel.createCustomMessage(customMsgBody);
	        mConversation.getMessageSender().sendMessage(message, 120, null);

	}
	/**
	 * Same shape as createCustomFileMessage2, with T 1002 in both places.
	 */
	public static String createCustomFileMessage3() {
		 JSONObject json = new JSONObject();
	        try {
	            json.put("M", "");
	            json.put("S", "");
	            json.put("T", 1002);
	            JSONObject json2 = new JSONObject();
	            json2.put("T", 1002);
	            json.put("D", json2);
	        } catch (JSONException e) {
	            e.printStackTrace();
	        }
       return json.toString();
	}


	/**
	 * Receives the picker's results and sends each item in list order. FileSelectBean items go to
	 * sendFileCustomMessage and LocationInfo items go to sendGeoMessage. Other objects are
	 * skipped, and a null list sends nothing. A JSONException on one file is printed and the loop
	 * goes on to the next item.
	 */
	public static ImFileGeoSelectListener mISelectListener = new ImFileGeoSelectListener<Object>() {

		@Override
		public void onSelectCompleted(List<Object> list) {
			 // Cleared before any sending, so the flag is already false even if a send then
			 // throws.
			 isSelected = false;
			if(list!=null&&list.size()>=0){
				for(Object obj:list){
					if(obj instanceof FileSelectBean){
						try {
							sendFileCustomMessage((FileSelectBean) obj);
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}else if(obj instanceof LocationInfo){
						sendGeoMessage((LocationInfo)obj);
					}
				}
			}
		}
	};
	/**
	 * 客服选项选中后，向对应会话发送透传消息
	 */
	public static  ImEServiceSelectListener mIEServiceSelectListener = new ImEServiceSelectListener<Object>() {

		@Override
		public void onSelectCompleted(Object conversaton,String partnerId) {
			// Any argument that is not a YWConversation is ignored and leaves mConversation
			// unchanged. Otherwise the conversation is stored first, so the sender below targets
			// it. Partner "1" sends the T 1002 message, "2" sends the T 1001 message, and any
			// other id sends nothing.
			if (conversaton instanceof YWConversation) {
				mConversation = (YWConversation) conversaton;
				if ("1".equals(partnerId)) {
					sendTransparentMessage2("");
				}else if("2".equals(partnerId)){
					sendTransparentMessage("");
				}
			}
		}
	};
	
	/**
	 * Builds, but does not send, the welcome message returned from
	 * ywMessageToSendWhenOpenChatting, with T 1003 content that getCustomViewType maps to type_4.
	 */
	private YWMessage CreateEsericeMessage() {
		String customContent = createEsericeMessage();
		YWCustomMessageBody customMsgBody = new YWCustomMessageBody();
		customMsgBody.setContent(customContent);
		customMsgBody
				.setSummary("恭喜您的智慧之选！您已拥有一个全方位的目标达成系统！");
		return YWMessageChannel.createCustomMessage(customMsgBody);
	}
	
	/**
	 * Same JSON shape as createCustomFileMessage2, with T 1003, and the result is logged before it
	 * is returned.
	 */
	public String createEsericeMessage() {
		JSONObject json = new JSONObject();
		try {
			json.put("M", "");
			json.put("S", "");
			json.put("T", 1003);
			JSONObject json2 = new JSONObject();
			json2.put("T", 1003);
			json.put("D", json2);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		LogUtils.E("roys", json.toString());
		return json.toString();
	}

	/**
	 * Inflates the file row once and caches its views in a ViewHolder1 on the view's tag. It then
	 * reads the file name from D.F and the byte length from D.L and formats the length with
	 * convertStorage. If D, F or L is missing, the exception is printed and the view is returned
	 * with whatever text it already held.
	 */
	@NonNull
	private View getFileCustomView(final Fragment fragment,final YWMessage ywMessage, View convertView) {
		ViewHolder1 holder;
		if (convertView == null) {
			holder = new ViewHolder1();
			convertView = View.inflate(fragment.getActivity(),R.layout.message_file_1, null);
			holder.tv_title = (TextView) convertView.findViewById(R.id.message_spdtv_content);
			holder.tv_content = (TextView) convertView.findViewById(R.id.message_spdtv_content1);
			holder.icon = (ImageView) convertView.findViewById(R.id.message_iv_icon);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder1) convertView.getTag();
		}
		String content = ywMessage.getMessageBody().getContent();
		try {
			JSONObject obj = new JSONObject(content);
			JSONObject data = obj.getJSONObject("D");
			String fileName = data.getString("F");
			long length = data.getLong("L");
			holder.tv_title.setText(fileName);
			holder.tv_content.setText(EmailLocalAttachment.convertStorage(length));
			// Listeners are set again on every bind because a recycled view must point at the
			// current message. Taps on either text route to this class's own click handlers.
			holder.tv_title.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onMessageClick(fragment, ywMessage);
				}
			});
			holder.tv_content.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onMessageClick(fragment, ywMessage);
				}
			});
			holder.tv_title.setOnLongClickListener(new View.OnLongClickListener() {
				@Override
				public boolean onLongClick(View v) {
					return onMessageLongClick(fragment, ywMessage);
				}
			});
			holder.tv_content.setOnLongClickListener(new View.OnLongClickListener() {
				@Override
				public boolean onLongClick(View v) {
					return onMessageLongClick(fragment, ywMessage);
				}
			});
			// The icon is chosen from the file name alone.
			FileUtils.getFileBitmap(fileName, holder.icon);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return convertView;
	}
	  /**
	   * Only reached for type_0, which getCustomViewType gives only to sub-type 8, so the body
	   * cast to YWGeoMessageBody matches. The address text gets the same click and long-click
	   * routing as the file row.
	   */
	  @NonNull
	    private View getCustomMapView(final Fragment fragment,final  YWMessage ywMessage, View convertView) {
	    ViewHolder0 holder0;
	    if (convertView == null) {
		holder0 = new ViewHolder0();
		convertView = View.inflate(fragment.getActivity(), R.layout.message_map, null);
		holder0.address = (TextView)convertView.findViewById(R.id.message_spdtv_content);
		convertView.setTag(holder0);
		YWLog.i(TAG, "getCustomView, convertView == null");
	    } else {
	        holder0 = (ViewHolder0)convertView.getTag();
	        YWLog.i(TAG, "getCustomView, convertView != null");
	    }
	    YWGeoMessageBody geoMessageBody = (YWGeoMessageBody)ywMessage.getMessageBody();
		holder0.address.setText(geoMessageBody.getAddress());
		holder0.address.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
					onMessageClick(fragment, ywMessage);
			}
		});
		holder0.address.setOnLongClickListener(new View.OnLongClickListener() {

			@Override
			public boolean onLongClick(View v) {
				return onMessageLongClick(fragment, ywMessage);
			}
		});
	    return convertView;
	}

	  
	  /**
	   * The adapter is created once per inflated view and stays attached to the list when the row
	   * is reused.
	   */
	  @NonNull
	    private View getFileCustomView2(Fragment context ,YWMessage ywMessage, View convertView) {
	  		ViewHolder2 holder1;
	  		if (convertView == null) {
	  			holder1 = new ViewHolder2();
	  			convertView = View.inflate(context.getActivity(),R.layout.im_eservice_view2, null);
	  			holder1.listView = (MyListView)convertView.findViewById(R.id.im_service_listview);
	  			ImEServiceMessageAdapter adapter = new ImEServiceMessageAdapter(
						context.getActivity());
	  			holder1.listView.setAdapter(adapter);
	  			
	  			convertView.setTag(holder1);
	  		} else {
	  			holder1 = (ViewHolder2) convertView.getTag();
	  		}
	  		String content = ywMessage.getMessageBody().getContent();		
	  		return convertView;
	  	}
	  

	  /**
	   * Inflates the same auto-message layout as type 4, but fills in no text.
	   */
	  @NonNull
	    private View getFileCustomView3(Fragment context ,YWMessage ywMessage, View convertView) {
		  		ViewHolder3 holder2;
		  		if (convertView == null) {
		  			holder2 = new ViewHolder3();
		  			convertView = View.inflate(context.getActivity(),R.layout.im_eservice_atuomessage, null);
		  			
		  			convertView.setTag(holder2);
		  		} else {
		  			holder2 = (ViewHolder3) convertView.getTag();
		  		}
		  		String content = ywMessage.getMessageBody().getContent();		
		  		return convertView;
		  	}

	  /**
	   * Shows the string stored in IniFile under "noti", or an empty string if none is stored. The
	   * tag cast relies on convertView having come from this same method, which the separate view
	   * type code keeps true under list recycling.
	   */
	  @NonNull
	    private View getFileCustomView4(Fragment context ,YWMessage ywMessage, View convertView) {
		  ViewHolder4 holder3;
		  		if (convertView == null) {
		  			holder3 = new ViewHolder4();
		  			convertView = View.inflate(context.getActivity(),R.layout.im_eservice_atuomessage, null);
		  			holder3.tv_content = (TextView) convertView.findViewById(R.id.text_desc3);
		  			convertView.setTag(holder3);
		  		} else {
		  			holder3 = (ViewHolder4) convertView.getTag();
		  		}
		  		String content = ywMessage.getMessageBody().getContent();		
		  		holder3.tv_content.setText(IniFile.getString("noti", ""));
		  		return convertView;
	  }
	  
	    /**
	     * Holder stored as the row view's tag, so that a reused row skips findViewById.
	     */
	    public class ViewHolder0 {
	        TextView address;
	    }
	    
	    /**
	     * Holder for the file row, filled by getFileCustomView.
	     */
	    public class ViewHolder1  {
			TextView tv_title;
			TextView tv_content;
			ImageView newIcon;
			ImageView icon;
		}
	  /**
	   * ViewHolder2, 3 and 4 declare the same fields. getFileCustomView2 fills only listView,
	   * getFileCustomView4 fills only tv_content, and getFileCustomView3 fills none.
	   */
	  public class ViewHolder2  {
			TextView tv_title;
			TextView tv_content;
			ImageView icon;
			MyListView listView;
		}
	  
	  /**
	   * Holder for the T 1002 row built by getFileCustomView3.
	   */
	  public class ViewHolder3  {
			TextView tv_title;
			TextView tv_content;
			ImageView icon;
			MyListView listView;
		}
	  /**
	   * Holder for the T 1003 row built by getFileCustomView4.
	   */
	  public class ViewHolder4  {
			TextView tv_title;
			TextView tv_content;
			ImageView icon;
			MyListView listView;
		}
  
}
