/*
 * Builds a full-screen popup over an activity in one of two modes, chosen when it is built: a
 * plain clock notice with a confirm button, or an out-of-office sign-in form with a clock,
 * location, note field, photo and sign-in button. The constructor inflates the layout, shows one
 * panel, and wires the buttons. Callers set the two listeners and then call showPopView. Every
 * dismissal restores the activity window's alpha through backgroundAlpha, so any dimming the
 * caller applies is undone there. release must come last, because showing, dismissing and loading
 * a photo all go through the stored activity.
 */
package com.selrador.mobile.frame.widget;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.selrador.mobile.R;
import com.selrador.mobile.utiltools.systemutils.ScreenUtils;
import com.selrador.mobile.utiltools.viewutils.RoundedCornersTransformation;

public class OAOutsignPopView {

    private PopupWindow popupWindow;
    //当前环境的activiy
    private Activity context;
    public RelativeLayout nomorl_bg;
    public TextView clock_tv,clock_time,clock_tip;
    private TextView positive;
    public RelativeLayout out_bg;
    public DigitalClockTextView out_time;
    public TextView out_lacation,clockin;
    public ImageView out_dismiss;
    public EditText out_edit;
    public ImageView takephoto,photeView;
    private OnClickListener mClickListener;
    private OnTakePhoneListener mTakePhoneListener;
    /**
     * isNomal true shows only the notice panel; false shows only the out-of-office panel. Both
     * panels' views are looked up either way, so the public fields are never null after
     * construction.
     */
    public OAOutsignPopView(Activity context,boolean isNomal) {
        this.context = context;
        View popupWindow_view = LayoutInflater.from(context).inflate(R.layout.popview_oa_outsign, null);
        //给popview上的控件赋值

        nomorl_bg=(RelativeLayout) popupWindow_view.findViewById(R.id.popview_oa_outsign_clock_nomorl_bg);
        clock_tv=(TextView) popupWindow_view.findViewById(R.id.popview_oa_outsign_clock_tv);
        clock_time=(TextView) popupWindow_view.findViewById(R.id.popview_oa_outsign_clock_time);
        clock_tip=(TextView) popupWindow_view.findViewById(R.id.popview_oa_outsign_clock_tip);
        positive=(TextView) popupWindow_view.findViewById(R.id.popview_oa_outsign_clock_positive);

        out_bg=(RelativeLayout) popupWindow_view.findViewById(R.id.popview_oa_outsign_clock_out_bg);
        out_time=(DigitalClockTextView) popupWindow_view.findViewById(R.id.frag_work_oa_outsign_out_time);
        out_lacation=(TextView) popupWindow_view.findViewById(R.id.frag_work_oa_outsign_out_lacation);
        out_edit=(EditText) popupWindow_view.findViewById(R.id.frag_work_oa_outsign_out_edit);
        takephoto=(ImageView) popupWindow_view.findViewById(R.id.popview_oa_outsign_out_takephoto);
        photeView=(ImageView) popupWindow_view.findViewById(R.id.popview_oa_outsign_out_phote);
        clockin=(TextView) popupWindow_view.findViewById(R.id.popview_oa_outsign_out_clockin);
        out_dismiss=(ImageView) popupWindow_view.findViewById(R.id.frag_work_oa_outsign_out_dismiss);


        if(isNomal){
            nomorl_bg.setVisibility(View.VISIBLE);
            out_bg.setVisibility(View.GONE);
        }else {
            nomorl_bg.setVisibility(View.GONE);
            out_bg.setVisibility(View.VISIBLE);
        }


        // Width and height stay unset here and are applied in showPopView, just before the popup
        // is shown.
        popupWindow = new PopupWindow(context);
        popupWindow.setContentView(popupWindow_view);
        // The popup needs the soft keyboard for out_edit, and panning keeps the focused field
        // visible above the keyboard instead of resizing the content.
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        //为控件设置点击事件

        positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        out_dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // Sign-in does nothing until setOnClickListener has been called. When a listener is set,
        // the popup is closed first and the callback runs after that.
        clockin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mClickListener!=null){
                    popupWindow.dismiss();
                    mClickListener.onClickSure();
                }
            }
        });
        // Taking a photo leaves the popup open so the caller can hand the resulting path back
        // through setPhoteView.
        takephoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mTakePhoneListener!=null){
                    mTakePhoneListener.onClickTakePhone();
                }
            }
        });


        //监听popupwindow的消失事件
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //消失时,popwindow背景色恢复正常
                backgroundAlpha(1.0f);

            }
        });

    }


    //显示PopupWindow
    public void showPopView() {
        //设置宽和高为屏幕宽高
        popupWindow.setWidth(ScreenUtils.screenWidth(context));
        // The popup covers the whole screen. It is then made outside-touchable and focusable and
        // gets an empty BitmapDrawable background, which PopupWindow uses for outside-touch and
        // back-key dismissal.
        popupWindow.setHeight(ScreenUtils.screenHeight(context));

        //设置点击外面是否消失
        popupWindow.setOutsideTouchable(true);
        //设置可获取焦点
        popupWindow.setFocusable(true);
        //设置背景
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        //在界面中央显示

        popupWindow.showAtLocation(context.getWindow().getDecorView(), Gravity.CENTER, 0, 0);

    }
    /**
     * The offset in milliseconds goes only to the clock in the out-of-office panel; the notice
     * panel has no clock view.
     */
    public void resetTime(long OffsetTimeMillis) {
        out_time.resetTime(OffsetTimeMillis);
    }
    /**
     * Sets the alpha of the host activity's whole window, not of the popup. For example, 0.5f
     * fades the activity behind the popup to half opacity and 1.0f makes it fully opaque again.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        context.getWindow().setAttributes(lp);
    }
    /**
     * Returns the note with leading and trailing spaces removed, never null. For example, "  visit
     * " gives "visit" and an all-space entry gives "".
     */
    public String getEditString() {
        String str="";
        if(!TextUtils.isEmpty(out_edit.getText().toString().trim())){
            str=out_edit.getText().toString().trim();
        }
        return str;
    }

    /**
     * A null or empty path leaves the current image untouched. Otherwise Glide loads the path with
     * full disk caching and shows the default company icon both while loading and on error. It
     * rounds all corners with radius 20 and margin 0.
     */
    public void setPhoteView(String path) {

        if(!TextUtils.isEmpty(path)){
            Glide.with(context)
                    .load(path)
                    .error(R.mipmap.default_company_icon)
                    .diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.mipmap.default_company_icon)
                    .bitmapTransform(new RoundedCornersTransformation(context,20,0, RoundedCornersTransformation.CornerType.ALL))// 设置圆角
                    .into(photeView);
        }

    }

    /**
     * @description 自定义监听事件
     * @param listener
     */
    public void setOnClickListener(OnClickListener listener) {
        // Replaces any earlier listener; passing null makes sign-in taps do nothing again.
        this.mClickListener = listener;
    }
    public void setTakePhoneListener(OnTakePhoneListener listener) {
        this.mTakePhoneListener = listener;
    }

    /**
     * 回调接口
     */
    public interface OnClickListener {
        public void onClickSure();
    }
    public interface OnTakePhoneListener {
        public void onClickTakePhone();
    }

    /**
     * 释放对activity的引用
     */
    public void release(){
        // Call this only after the popup has been dismissed. Showing it, dismissing it (the
        // dismiss listener calls backgroundAlpha) or loading a photo afterwards would dereference
        // the now-null activity.
        context =null;
    }
}
