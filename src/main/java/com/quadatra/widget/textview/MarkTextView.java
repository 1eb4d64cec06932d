/*
 * Builds a compound label by inflating a layout into this LinearLayout, then shows a name, an
 * optional delete area and a mark image. Each constructor stores its arguments in fields before
 * calling init, which reads them to set the text and to decide whether the delete area is shown
 * and wired. Taps on the whole view go to clickItem, and taps on the delete area go to
 * clickDelete, both through one listener. The setters change the inflated child views directly, so
 * they work only after init has run.
 */
package com.quadatra.widget.textview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quadatra.widget.R;

public class MarkTextView extends LinearLayout {
    private TextView tvName;
    private int type;
    private Context context;
    private LinearLayout llDelete;
    private RelativeLayout rLRoot;
    private String name;
    /**
     * Defaults to true, so constructors without the flag, including the XML one, show the delete
     * area.
     */
    private boolean deleteAble = true;
    private ImageView imgMark;
    /**
     * Read at click time rather than captured in init, so it can be set after construction; while
     * null, clicks are ignored.
     */
    private OnMarkClickListener clickListener;

    public MarkTextView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public MarkTextView(Context context, String str) {
        super(context);
        this.context = context;
        // Must be assigned before init, since init is what copies it into the text view.
        this.name = str;
        init();
    }

    public MarkTextView(Context context, boolean isShowIcon) {
        super(context);
        this.context = context;
        this.deleteAble = isShowIcon;
        init();
    }

    public MarkTextView(Context context, String str, boolean isShowIcon) {
        super(context);
        this.context = context;
        this.name = str;
        this.deleteAble = isShowIcon;
        init();
    }

    // 用于系统创建实例
    public MarkTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // No attributes are read here, so name stays null and deleteAble stays true.
        init();
    }

    private void init() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.lib_mark_text_view_layout, this);
        tvName = (TextView) findViewById(R.id.lib_mark_text_view_layout_tv_name);
        llDelete = (LinearLayout) findViewById(R.id.lib_mark_text_view_layout_delete);
        rLRoot = (RelativeLayout) findViewById(R.id.lib_mark_text_view_layout_rl_root);
        imgMark = (ImageView) findViewById(R.id.lib_mark_text_view_layout_img_mark);
        // The delete click handler is attached only on this branch.
        if(deleteAble){
            llDelete.setVisibility(VISIBLE);
            llDelete.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(clickListener!=null){
                        clickListener.clickDelete(v);
                    }
                }
            });
        }else {
            llDelete.setVisibility(GONE);
        }
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(clickListener!=null){
                    clickListener.clickItem(v);
                }

            }
        });
        // A null or empty name leaves whatever text the layout itself supplies.
        if (!TextUtils.isEmpty(name)) tvName.setText(name);
    }
    /// 设置角标是否可见
    public void setMarkVisible(int visible){
        // Expects a View visibility constant such as VISIBLE, INVISIBLE or GONE.
        imgMark.setVisibility(visible);
    }
    /// 设置删除图标可见
    public void setDelIconVisible(int visible){
        llDelete.setVisibility(visible);
    }
    public void  setMarkText(String str){
        tvName.setText(str);
    }
    public void setMarkTextColor(int colorRes){
        // setTextColor takes a resolved color int, not a resource id.
        tvName.setTextColor(colorRes);
    }
    public void setMarkBg(int resId){
        rLRoot.setBackgroundResource(resId);
    }
    public void setMarkClickListener(OnMarkClickListener clickListener){
        this.clickListener=clickListener;
    }
    public TextView getText() {
        return tvName;
    }

    public LinearLayout getDelete() {
        return llDelete;
    }

    /**
     * Only stored and returned here; nothing in this class reads it.
     */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
    /**
     * clickItem receives the whole view, and clickDelete receives the delete area that was tapped.
     */
    public interface OnMarkClickListener {
        void clickItem(View view);
        void clickDelete(View view);
    }
}
