/*
 * Base activity that inflates a shared header layout in onCreate and binds its return, title,
 * arrow, confirm, menu and create views to protected fields. Subclasses splice that header into
 * their own body through doHeadView, which works only after super.onCreate has created headView.
 * The doCreate, doConfirm and doHead click hooks are empty for subclasses to override.
 */
package com.selrador.mobile.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selrador.mobile.R;
import com.selrador.mobile.utils.UtilTool;

/**
 * 自定义头布局模板
 *
 */
@Deprecated
public class HeadActivity extends BaseActivity {
    private Context mContext;

    /**
     * Screen size is read once in onCreate for subclasses to lay out against.
     */
    protected int screenWidth, screenHeight;
    protected View headView;
    protected TextView buttonConfirm, textViewTitle;
    protected ImageView imageViewReturn, iv_down_arrows;
    protected ImageButton searchMenuButton, buttonCreate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        mContext = this;
        screenWidth = UtilTool.screenWidth(this);
        screenHeight = UtilTool.screenHeight(this);

        headView = View.inflate(mContext, R.layout.activity_head, null);
        init(headView);
    }

    private void init(View headView) {
	    imageViewReturn = (ImageView) headView.findViewById(R.id.iv_return);
	    textViewTitle = (TextView) headView.findViewById(R.id.head_title);
	    iv_down_arrows = (ImageView) headView.findViewById(R.id.iv_down_arrows);
	    buttonConfirm = (TextView) headView.findViewById(R.id.bt_confirm);
	    searchMenuButton = (ImageButton) headView.findViewById(R.id.right_btn_menu);
		buttonCreate = (ImageButton) headView.findViewById(R.id.ib_create);
	}

    /**
     * 设置主体布局
     * @param mContext 上下文
     * @param body 要自定义的主体布局
     */
    protected View doHeadView(Context mContext, int body) {
	    View view = View.inflate(mContext, body, null);
	    LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.ll_container);
	    // Index 0 puts the header above the body's own children. The body layout needs a
	    // LinearLayout with id ll_container, and because a view can have only one parent, headView
	    // can be attached only once.
	    linearLayout.addView(headView, 0);// 位置类型
	    return view;
	}

    /**
     * 顶部创建单据按钮点击事件
     * @param view
     */
    public void doCreate(View view) {
	}

    /**
     * 顶部按钮点击事件
     * @param view
     */
    public void doConfirm(View view) {
	}

    /**
     * 下拉箭头点击事件
     * @param view
     */
    public void doHead(View view) {
	}

    /**
     * 返回键点击事件
     * @param view
     */
    public void onReturn(View view) {
		onBackPressed();
	}

    @Override
    public void onBackPressed() {
		// Back only finishes the activity, so onReturn and the back key both close it.
		finish();
	}
}
