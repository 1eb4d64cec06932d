/*
 * Base for one chat bubble per message. getInstance picks a subclass from the message's content
 * type. init then inflates the receiver or sender template by message type, records the bubble
 * background and binds the shared header, status and timestamp views, then hands off to the
 * subclass's onInitViews. Callers use fillContent to fill in the timestamp, status area, subclass
 * content and avatar. The static flags isGroupMessage and isSendMessage are shared by every item
 * and are read at bind and fill time, so they must be set before those calls; send status arrives
 * through mMsgStatusCallBack as one of three codes.
 */
package com.selrador.mobile.message;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.selrador.mobile.ChatActivity;
import com.selrador.mobile.R;
import com.selrador.mobile.widget.spdwidget.SpdTextView;
import com.selrador.mobile.adapter.ChatAdapter;
import com.selrador.mobile.data.T_OP2P;
import com.selrador.mobile.utils.DateUtils;
import com.selrador.mobile.utils.ViewTool;
import com.selrador.mobile.vus.VuCallBack;

public abstract class MessageItem implements View.OnClickListener {

	// ///////////////////公共域空间//////////////////////////////////
	public MessageItem() {}

	/**
	 * Context may be null, in which case no inflater is created, while init inflates through
	 * mLayoutInfalater, so items built by getInstance need a non-null context.
	 */
	public MessageItem(@Nullable Context mContext, T_OP2P mMsg) {
		super();
		this.mContext = mContext;
		this.mMsg = mMsg;
		if (null!=mContext) {
			mLayoutInfalater = LayoutInflater.from(mContext);
		}
	}

	protected Context mContext;

	protected LayoutInflater mLayoutInfalater;

	protected T_OP2P mMsg;

	protected int mBackground;

	/**
	 * Status codes passed to mMsgStatusCallBack; MESSAGE_FAILED is also written into the message's
	 * MessageSuccessed field.
	 */
	public static final int MESSAGE_SUCCESSED = 1;
	public static final int MESSAGE_FAILED = 2;
	public static final int MESSAGE_LOADING = 3;

	/**
	 * 是否为群聊消息
	 */
	public static boolean isGroupMessage;
	/**
	 * 判断是否为自己发送的消息
	 */
	public static boolean isSendMessage;

	protected EditText mChatActivityEditText;

	protected AnimationDrawable mAnim;

	private ImageView mIvLoading;
	private ImageView mIvSendFailed;

	/**
	 * 工厂方法
	 */
	public static MessageItem getInstance(@Nullable Context context, T_OP2P msg) {
		// The content type selects the subclass.
		MessageItem messageItem = null;

		switch (msg.getContentType()) {
		/**
		 * 文字
		 */
		case TEXT:
			messageItem = new TextMessageItem(context, msg);
			break;
		/**
		 * 图片
		 */
		case IMAGE:
			messageItem = new ImageMessageItem(context, msg);
			break;
		/**
		 * 音频
		 */
		case VOICE:
			messageItem = new VoiceMessageItem(context, msg);
			break;
		/**
		 * 文件
		 */
		case FILE:
			messageItem = new FileMessageItem(context, msg);
			break;
		/**
		 * 地图
		 */
		case MAP:
			messageItem = new MapMessageItem(context, msg);
			break;
		default:
			break;
		}
		// init runs only after construction has finished, so the subclass's fields are initialized
		// before the abstract onInitViews is reached through it.
		messageItem.init(msg.getMessageType());
		return messageItem;
	}

	/**
	 * The message type decides both the template and mBackground. mBackground is set here before
	 * initViews applies it to the content container; in the other order the container would get
	 * resource 0 and no background.
	 */
	private void init(T_OP2P.MESSAGE_TYPE type) {
		switch (type) {
		/**
		 * 接收者
		 */
		case RECEIVER:
			mRootView = mLayoutInfalater.inflate(R.layout.message_group_receiver_template, null);
			mBackground = R.drawable.chatfrom_bg_normal;
			break;
		/**
		 * 发送者
		 */
		case SEND:
			mRootView = mLayoutInfalater.inflate(R.layout.message_group_send_template, null);
			mBackground = R.drawable.chatto_bg_normal;
			break;
		default:
			break;
		}

		// Registered through a static ChatAdapter method on every init, so each new item passes
		// its own callback.
		ChatAdapter.setMsgStatusCallBack(mMsgStatusCallBack);

		// A type other than RECEIVER or SEND leaves mRootView null, so no views are bound.
		if (null!=mRootView) {
			initViews(mRootView, type);
		}
	}

	/**
	 * 发消息回调，控制消息状态
	 */
	VuCallBack<Integer>  mMsgStatusCallBack = new VuCallBack<Integer>() {

		@Override
		public void execute(Integer position) {
			// The argument is a status code from 1 to 3, not a list position. Each branch acts
			// only when the right-side status container exists and is enabled; RECEIVER items
			// never look that container up, so for them every status is ignored.
			switch (position) {
			//消息发送成功
			case MESSAGE_SUCCESSED:
				if (mLayoutRightStatusContainer!=null&&mLayoutRightStatusContainer.isEnabled()) {
					mLayoutStatus.setBackgroundResource(R.drawable.bg_message_status_sended);
					mSpdtvStatus.setText(R.string.sended);
				}
				break;
			//消息发送失败
			case MESSAGE_FAILED:
				if (mLayoutRightStatusContainer!=null&&mLayoutRightStatusContainer.isEnabled()) {
					mMsg.MessageSuccessed = MESSAGE_FAILED;
					mIvSendFailed.setVisibility(View.VISIBLE);
				}
				break;
			//消息发送进行中
			case MESSAGE_LOADING:
				if (mLayoutRightStatusContainer!=null&&mLayoutRightStatusContainer.isEnabled()) {
					// Loading hands this callback to the message and starts its timer with the
					// loading and failed icons so the outcome can be reported later; the loading
					// icon's drawable must be an AnimationDrawable or the cast fails.
					mMsg.setMsgStatusCallBack(mMsgStatusCallBack);
					mAnim = (AnimationDrawable) mIvLoading.getDrawable();
					//正在发送
					//在发自己的消息的时候才显示
					mIvLoading.setVisibility(View.VISIBLE);
					//启动定时器定时检测消息发送的结果
					mMsg.startTimer(mMsg, mIvLoading, mIvSendFailed);
					mAnim.start();
				}
				break;
			default:
				break;
			}

		}
	};

	protected View mRootView;

	public View getRootView() {
		return mRootView;
	}

	private LinearLayout mLayoutHeaderLeftContainer;
	private LinearLayout mLayoutHeaderRightContainer;
	protected SpdTextView mLeftName;

	private ImageView mLeftIvPhotoView;
	private ImageView mRightIvPhotoView;
	protected  LinearLayout mLayoutMessageContainerLeft;
	protected LinearLayout mLayoutMessageContainerRight;

	private RelativeLayout mLayoutTimeStampContainer;

	private RelativeLayout mLayoutRightStatusContainer;
	/** 消息状态父布局容器*/
	private LinearLayout mLayoutStatus;
	/** 消息状态*/
	private SpdTextView mSpdtvStatus;
	private SpdTextView mSpdtvTimeStampTime;

	/** 语音消息未读标识*/
	private ImageView mIvVoiceNotRead;

	/**
	 * Only the given side's views are looked up; the other side's fields stay null, and the null
	 * checks in the status callback, fillStatus and fillPhotoView depend on that.
	 */
	protected void initViews(View view, T_OP2P.MESSAGE_TYPE type) {
		switch (type) {
		/**
		 * 接收的（左侧）
		 */
		case RECEIVER:
			/** 左侧头像*/
			mLayoutHeaderLeftContainer  = (LinearLayout) view.findViewById(R.id.message_layout_headercontainer_left);
			mLeftIvPhotoView = (ImageView) view.findViewById(R.id.message_iv_userphoto_left);
			mLeftIvPhotoView.setOnClickListener(this);

			mIvVoiceNotRead = (ImageView) view.findViewById(R.id.message_iv_voice_notread);

			/** 左侧消息内容布局*/
			mLayoutMessageContainerLeft = (LinearLayout) view.findViewById(R.id.message_layout_messagecontainer_left);
			mLeftName = (SpdTextView) view.findViewById(R.id.LeftName);
			mLayoutMessageContainerLeft.setBackgroundResource(mBackground);

			// Read from the static flag at bind time, so changing isGroupMessage afterwards does
			// not update items already bound.
			if (isGroupMessage) {
				mLeftName.setVisibility(View.VISIBLE);
			} else {
				mLeftName.setVisibility(View.GONE);
			}
			break;
			/**
			 * 发送的（右侧）
			 */
		case SEND:
			/** 最右侧状态容器*/
			mLayoutRightStatusContainer = (RelativeLayout) view.findViewById(R.id.message_layout_rightStatus_container);
			/** 右侧状态布局*/
			mLayoutStatus = (LinearLayout) view.findViewById(R.id.message_layout_status);
			/** 消息右侧状态*/
			mSpdtvStatus = (SpdTextView)view.findViewById(R.id.message_spdtv_status);
			/** 消息正在发送中或者发送失败的状态显示动画*/
			mIvLoading = (ImageView) view.findViewById(R.id.message_iv_loading);
			/** 消息发送失败状态*/
			mIvSendFailed = (ImageView) view.findViewById(R.id.message_iv_sendfailed);
			// Both indicators start hidden; only the status callback makes them visible.
			mIvLoading.setVisibility(View.GONE);
			mIvSendFailed.setVisibility(View.GONE);

			/** 右侧头像*/
			mLayoutHeaderRightContainer = (LinearLayout) view.findViewById(R.id.message_layout_headercontainer_right);
			mRightIvPhotoView = (ImageView) view.findViewById(R.id.message_iv_userphoto_right);
			mRightIvPhotoView.setOnClickListener(this);

			/** 右侧消息内容布局*/
			mLayoutMessageContainerRight = (LinearLayout) view.findViewById(R.id.message_layout_messagecontainer_right);
			mLayoutMessageContainerRight.setBackgroundResource(mBackground);
			break;

		default:
			break;
		}

		/** 时间戳显示*/
		mLayoutTimeStampContainer = (RelativeLayout) view.findViewById(R.id.message_layout_timecontainer);
		mSpdtvTimeStampTime = (SpdTextView) view.findViewById(R.id.message_timestamp_spdtv_time);
		// Taken from the ChatActivity singleton so that avatar clicks can append a name into the
		// chat input.
		mChatActivityEditText= ChatActivity.INSTANCE.getEditText();

		// Called last so the subclass can add its content to the left or right container found
		// above.
		onInitViews();
	}

	protected abstract void onInitViews();

	/**
	 * Requires init to have run, because every step uses views bound there.
	 */
	public void fillContent() {
		fillTimeStamp();

		fillStatus();

		fillMessage();

		fillPhotoView();
	}

	protected void fillTimeStamp() {
		mLayoutTimeStampContainer.setVisibility(View.VISIBLE);
		/** 时间戳显示*/
		String time = mMsg.getTime();
		// With a null time the container is still shown, but it keeps whatever text the layout
		// already holds.
		if (time != null) {
			mSpdtvTimeStampTime.setText(DateUtils.formatDate(mContext,time));
		}
	}

	protected void fillStatus() {
		/** 右侧状态布局*/
		if (mLayoutRightStatusContainer!=null&&mLayoutRightStatusContainer.isEnabled()) {
			mLayoutRightStatusContainer.setVisibility(View.VISIBLE);
		}
	}

	protected void fillPhotoView() {
		// The side comes from the static isSendMessage flag, not from this item's type; when they
		// disagree, that side's container is null and no avatar is set. mContext must be a
		// ChatActivity for the casts to succeed.
		if (isSendMessage) {
			/** 右侧头像*/
			if (mLayoutHeaderRightContainer!=null&&mLayoutHeaderRightContainer.isEnabled()) {
				mLayoutHeaderRightContainer.setVisibility(View.VISIBLE);
				Bitmap mHeaderIconBitmap = ((ChatActivity) mContext).getBitmapMineHeader();
				if (mHeaderIconBitmap != null) {
					mRightIvPhotoView.setImageBitmap(mHeaderIconBitmap);
				}
			}
		} else {
			/** 左侧头像*/
			if (mLayoutHeaderLeftContainer!=null&&mLayoutHeaderLeftContainer.isEnabled()) {
				mLayoutHeaderLeftContainer.setVisibility(View.VISIBLE);
				Bitmap mHeaderFriendBitmap = ((ChatActivity) mContext).getBitmapFriendHeader();
				if (mHeaderFriendBitmap != null) {
					mLeftIvPhotoView.setImageBitmap(mHeaderFriendBitmap);
				}
			}
		}
	}


	protected abstract void onFillMessage();

	protected void fillMessage() {
		onFillMessage();
	}

	//单击
	@Override
	public void onClick(View v) {
		// Both avatars act the same: in group chat the user name is inserted with a leading @,
		// otherwise the name is inserted as is.
		switch (v.getId()) {
		/**左侧头像*/
		case R.id.message_iv_userphoto_left:
			if (isGroupMessage) {
				longClickGroupPhotoEvent();
			}else {
				longClickIMPhotoEvent();
			}
			break;
			/**右侧头像*/
		case R.id.message_iv_userphoto_right:
			if (isGroupMessage) {
				longClickGroupPhotoEvent();
			}else {
				longClickIMPhotoEvent();
			}
			break;

		default:
			break;
		}
	}

	/**群聊*/
	private void longClickGroupPhotoEvent() {
		// Acts only when the chat input exists and is enabled: it appends the text built by
		// ViewTool and then a space, so a UserName of abc adds a rendered @abc followed by a
		// space.
		if (mChatActivityEditText!=null&&mChatActivityEditText.isEnabled()) {
			CharSequence name = ViewTool.createEmailTextPicture("@"+mMsg.UserName, mContext, "", mChatActivityEditText);
			mChatActivityEditText.append(name);
			mChatActivityEditText.append(" ");
		}
	}

	/**单聊*/
	private void longClickIMPhotoEvent() {
		if (mChatActivityEditText!=null&&mChatActivityEditText.isEnabled()) {
			CharSequence name = ViewTool.createEmailTextPicture(mMsg.UserName, mContext, "", mChatActivityEditText);
			mChatActivityEditText.append(name);
			mChatActivityEditText.append(" ");
		}
	}
}
