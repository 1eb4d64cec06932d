/*
 * Shared base for the chat and discussion-group screens. onCreate sets the chat layout and then
 * calls initFields, initViews and initEvents, which subclasses implement. The header listeners
 * close the screen, scroll the message list to its top, or open either a person's detail page or
 * the group discussion page, depending on whether mUser is set. Subclasses fill in the protected
 * widgets, adapters and data, and they can use the keyboard and visibility helpers.
 */
package com.selrador.mobile.base;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.selrador.mobile.activity.BaseActivity;
import com.selrador.mobile.NewDiscussionGroupActivity;
import com.selrador.mobile.R;
import com.selrador.mobile.widget.spdwidget.SpdButton;
import com.selrador.mobile.adapter.ChatAdapter;
import com.selrador.mobile.adapter.ChatSearchAdapter;
import com.selrador.mobile.bean.chat.ImMsgbean;
import com.selrador.mobile.data.Company;
import com.selrador.mobile.data.DbfEngine;
import com.selrador.mobile.db.table.T_OMDG;
import com.selrador.mobile.db.table.T_OUSI;
import jp.solterel.refreshlibrary.googlerefresh.PullRefreshLayout;
import com.selrador.mobile.utils.UtilTool;
import com.selrador.mobile.view.FaceLinearlayout;
import com.selrador.mobile.view.HeaderLayout;

/**
 * 消息,讨论组公用基类
 */
@SuppressWarnings("unused")
public abstract class BaseMessageActivity extends BaseActivity
{
	
	public class OnLayoutBackClickListener implements
			HeaderLayout.onLayoutBackClickListener
	{
		
		public void onClick()
		{
			// Pressing back in the header finishes this activity.
			finish();
		}
	}
	
	/**
	 * 点击标题时滚动listview到首部
	 */
	public class OnLayoutTitleClickListener implements
			HeaderLayout.OnLayoutTitleClickListener
	{
		
		public void onClick()
		{
			/* 跳到首部 */
			if (mClvList != null)
			{
				// mClvList stays null until a subclass assigns it, so a title tap before then does
				// nothing.
				mClvList.smoothScrollToPosition(0);
			}
		}
	}
	
	public class OnMiddleImageButtonClickListener implements
			HeaderLayout.onMiddleImageButtonClickListener
	{
		
		public void onClick()
		{
			// A non-null mUser marks a one-to-one chat. Otherwise mGroup must already be set, or
			// the group branch throws a NullPointerException.
			if (mUser != null)
			{
				// 个人讨论区
				// 关闭键盘
				operateKeyboard(KeyBoardType.HIDE, mEtTextDitorEditer);
				// The keyboard is hidden before the detail page opens. mEtTextDitorEditer must
				// already be assigned, because operateKeyboard reads its context and window token.
				UtilTool.openPersonalInformationDetailsActivity(mContext,
						mUser.UserSign);
			}
			else
			{
				// 小组的讨论区
				Bundle bundle = new Bundle();
				// The group screen receives the group's DocEntry and Subject under the keys
				// docEntry and docName.
				bundle.putInt("docEntry", mGroup.DocEntry);
				bundle.putString("docName", mGroup.Subject);
				UtilTool.startActivity(mContext,
						NewDiscussionGroupActivity.class, bundle);
			}
		}
	}
	
	public class OnRightImageButtonClickListener implements
			HeaderLayout.onRightImageButtonClickListener
	{
		
		/**
		 * Tapping the right header button has no effect through this listener.
		 */
		public void onClick()
		{
		}
	}
	
	public enum KeyBoardType
	{
		/**
		 * The action requested from operateKeyboard. Any value other than SHOW leads to hiding.
		 */
		SHOW, HIDE;
	}
	
	/**
	 * RelativeLayout容器 它是根布局
	 */
	protected RelativeLayout mContainer;
	
	/**
	 * FrameLayout 显示多功能按钮Grid
	 */
	protected FrameLayout mFlMultiFunctionContainer;
	
	/** 表情翻页控制 */
	protected ViewPager mVpFaceChoose;
	
	/** 最底部的表情选择区域 */
	protected View mVFaceChoose;
	
	/** 语音条区域 */
	protected View mCldVolume;
	
	/** 标题栏布局 */
	protected HeaderLayout mHeaderLayout;
	
	/** 本地消息列表 */
	public ListView mClvList;
	
	/** 语音小喇叭 */
	protected ImageView mIvVolume;
	
	/** 输入框 */
	protected EditText mEtInput;
	
	/** 多功能按钮view */
	protected ViewPager mVpMultiFunction;
	
	/** 多功能按钮 */
	protected SpdButton mSpdBtnMultiFunction;
	
	/** 按住说话 */
	protected SpdButton mSpdBtnSpeekTalk;
	
	/** 多功能图片点击的视图 */
	protected FaceLinearlayout mFaceLinearlayout;
	
	/** 发送按钮 */
	protected SpdButton mSpdBtnSendmsg;
	
	/** 录音按钮 */
	protected SpdButton mSpdBtnRecord;
	
	/** 取消按钮 */
	protected Button mBtnCancel;
	
	/** 滑动控件 */
	public PullRefreshLayout mRefreshLayout;
	
	public int UserSign;
	
	public String mDocEntry;
	
	/**
	 * Set for a group discussion. The middle header button reads its DocEntry and Subject.
	 */
	protected T_OMDG mGroup;
	
	/**
	 * Set for a one-to-one chat. Whether it is null decides which page the middle header button
	 * opens.
	 */
	protected T_OUSI mUser;
	
	public ChatAdapter mChatAdapter;
	
	public ChatSearchAdapter mChatSearchAdapter;
	
	/**
	 * Static, so the value is shared by every instance of every subclass.
	 */
	public static int screenHeight;// 屏幕高度
	
	protected LayoutInflater mLayoutInflater;
	
	/**
	 * Static like screenHeight, so one value serves all subclasses at once.
	 */
	public static int screenWidth;// 屏幕宽度
	
	protected DbfEngine mEngine;
	
	protected Context mContext;
	
	protected Intent mIntent;
	
	protected ListView mAlphaListView;
	
	/** 搜索框 */
	protected View mSearchView;
	
	protected Bitmap mBitmapMineHeader;
	
	protected Bitmap mBitmapFriendHeader;
	
	protected Company mCompany;
	
	protected ImMsgbean msgBean;
	
	protected LinearLayout mLayoutVolume;
	
	protected EditText mEtTextDitorEditer;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// The layout is set before the three abstract hooks. The hooks then run in a fixed order:
		// fields first, then views, then events.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chat_main);
		initFields();
		initViews();
		initEvents();
	}
	
	/**
	 * 初始化数据
	 */
	protected abstract void initFields();
	
	/**
	 * 控件初始化
	 */
	protected abstract void initViews();
	
	/**
	 * 业务逻辑初始化
	 */
	protected abstract void initEvents();
	
	/**
	 * 键盘操作，SHOW显示,HIDE隐藏
	 * 
	 * @param type
	 *            SHOW : 请求键盘出现，HIDE：隐藏.
	 * @param v
	 *            ：用于获取上下文和窗口的view.
	 */
	protected void operateKeyboard(KeyBoardType type, View v)
	{
		// The view supplies the context for the service and, when hiding, the window token, so it
		// must be non-null.
		InputMethodManager imm = (InputMethodManager) v.getContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (type == KeyBoardType.SHOW)
		{
			// toggleSoftInput flips the keyboard's current state rather than forcing it open.
			// HIDE_NOT_ALWAYS applies when the flip hides it.
			imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
		}
		else
		{
			// Any type other than SHOW, null included, hides the keyboard for v's window.
			imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
		}
	}
	
	/**
	 * View可见时隐藏掉View
	 * 
	 * @param v
	 *            :要操作的View
	 */
	protected void isVisibility(View v)
	{
		// Only a VISIBLE view becomes GONE. An INVISIBLE view is left unchanged.
		if (v.getVisibility() == View.VISIBLE)
		{
			v.setVisibility(View.GONE);
		}
	}
	
	/**
	 * View隐藏时显示View
	 * 
	 * @param v
	 *            ：要操作的View
	 */
	protected void isGone(View v)
	{
		// Only a GONE view becomes VISIBLE. An INVISIBLE view stays invisible.
		if (v.getVisibility() == View.GONE)
		{
			v.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * 显示View
	 * 
	 * @param v
	 *            ：要操作的View
	 */
	protected void visibililty(View v)
	{
		// Unconditional, unlike isGone, so an INVISIBLE view is also shown.
		v.setVisibility(View.VISIBLE);
	}
	
	/**
	 * 隐藏View
	 * 
	 * @param v
	 *            ：要操作的View
	 */
	protected void gone(View v)
	{
		// Unconditional, unlike isVisibility, so an INVISIBLE view also becomes GONE.
		v.setVisibility(View.GONE);
	}
	
}
