/*
 * Base screen that inflates a shared header bar and finds its controls for subclasses. A subclass
 * places the header at the top of its own layout through doHeadView. That layout must contain an
 * ll_container LinearLayout. doHead, doConfirm and doCreate do nothing here; subclasses override
 * the ones their header buttons use.
 */
package com.selrador.mobile;

import com.selrador.mobile.activity.BaseActivity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selrador.mobile.utils.UtilTool;

public class HeadActivity extends BaseActivity {
	protected View headView;
	protected ImageView imageViewReturn;
	protected TextView textViewTitle;
	protected ImageButton searchMenuButton;
	protected ImageView iv_down_arrows;
	protected TextView buttonConfirm;
	protected ImageButton buttonCreate;
	protected int screenWidth;
	protected int screenHeight;
	private Context mContext;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before any content view is set; subclasses call super.onCreate first and
		// setContentView afterwards, which keeps this order.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		mContext = this;

		screenWidth = UtilTool.screenWidth(this);
		screenHeight = UtilTool.screenHeight(this);
		
		// Inflated without a parent so doHeadView can attach it later; a view can have only one
		// parent, so doHeadView can succeed only once per activity.
		headView = View.inflate(mContext, R.layout.activity_head, null);
		init(headView);
	}
	/**
	 * 点击头部
	 */
	public void doHead(View view){
		
	}
	/**
	 * 点击右侧按钮
	 */
	public void doConfirm(View view){
		
	}
	
	/**
	 * 点击创建按钮
	 */
	public void doCreate(View view){
		
	}

	/**
	 * 头部自定义
	 * 通过在子布局中预留ll_container容器，将headView添加到容器中并返回最终的View提供给setContentView（）
	 * @param mContext
	 *            上下文
	 * @param layoutId
	 *            子布局
	 */
	protected View doHeadView(Context mContext, int layoutId) {
		
		View view = View.inflate(mContext, layoutId, null);
		LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.ll_container);
		// Index 0 puts the header above whatever ll_container already holds.
		linearLayout.addView(headView, 0);
		return view;
	}
	/**
	 * 找到控件id
	 */
	private void init(View headView) {
		imageViewReturn = (ImageView) headView.findViewById(R.id.iv_return);
		textViewTitle = (TextView) headView.findViewById(R.id.head_title);
		iv_down_arrows = (ImageView) headView.findViewById(R.id.iv_down_arrows);
		buttonConfirm = (TextView) headView.findViewById(R.id.bt_confirm);
		searchMenuButton = (ImageButton) headView.findViewById(R.id.right_btn_menu);
		buttonCreate = (ImageButton) headView.findViewById(R.id.ib_create);		
	}
	/**
	 * 点击左侧返回按钮
	 */
	public void onReturn(View v) {
		// Back simply finishes this screen.
		onBackPressed();
	}
	
	@Override
	public void onBackPressed() {
		finish();
	}
	
	
	
}
