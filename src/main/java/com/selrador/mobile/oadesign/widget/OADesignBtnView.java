/*
 * A widget that pairs a caption text view with a clickable button text view, both filled in from
 * its inflated layout. Callers set the text, visibility and click handling directly. They can also
 * pass font beans, which shared private helpers that work on either view turn into color, sp size,
 * alignment and typeface. init runs in both constructors before any setter can be called, because
 * every helper dereferences the bound views.
 */
package com.selrador.mobile.oadesign.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selrador.mobile.R;
import com.selrador.mobile.oadesign.module.definition.FontBean;

public class OADesignBtnView extends LinearLayout{

    @Bind(R.id.oadesign_view_btn_layout_tv_express)
    TextView tvExpress;
    @Bind(R.id.oadesign_view_btn_layout_tv_btn)
    TextView tvBtn;

    /**
     * Stored by the constructors because init needs it to get the inflater.
     */
    private Context context;

    /**
     * Internal codes for the four typeface combinations; setTextStyle maps the bold and italic
     * flags onto them and then picks the matching Typeface constant.
     */
    public static final int TEXT_STYLE_NORMAL = 0;
    public static final int TEXT_STYLE_BOLD = 1;
    public static final int TEXT_STYLE_ITALIC = 2;
    public static final int TEXT_STYLE_BOLD_ITALIC = 3;

    public OADesignBtnView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public OADesignBtnView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    private void init(){
        LayoutInflater mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflates the layout with this view as its parent. ButterKnife.bind must come after this
        // so the generated binder can find tvExpress and tvBtn among the new children.
        mInflater.inflate(R.layout.oadesign_view_btn_layout,this);
        ButterKnife.bind(this);
    }

    private void setTextExpressGravity(int gravity){
        setTextGravity(tvExpress, gravity);
    }


    private void setTextExpressColor(int color){
        // A color of 0 is treated as unset and is replaced by the black color resource.
        setTextColor(tvExpress, color, getResources().getColor(R.color.common_style_black));
    }

    private void setTextExpressStyle(int bold, int italic){
        setTextStyle(tvExpress, bold, italic);
    }

    private void setTextExpressSize(int size){
        setTextSize(tvExpress, size);
    }



    private void setTextBtnStyle(int bold, int italic){
        setTextStyle(tvBtn, bold, italic);
    }

    private void setTextBtnGravity(int gravity){
        setTextGravity(tvBtn, gravity);
    }


    private void setTextBtnColor(int color){
        setTextColor(tvBtn, color, getResources().getColor(R.color.common_style_black));
    }

    private void setTextBtnSize(int size){
        setTextSize(tvBtn, size);
    }


    /**
     * Only the exact flag values 0 and 1 are recognised. For example, bold 1 with italic 1 gives
     * bold italic, while bold 1 with italic 2 matches no branch and falls back to normal.
     */
    private void setTextStyle(TextView tv, int bold, int italic){
        int style = TEXT_STYLE_NORMAL;

        if(bold == 1 && italic == 1){
            style = TEXT_STYLE_BOLD_ITALIC;
        }else if (bold == 1 && italic == 0){
            style = TEXT_STYLE_BOLD;
        }else if (bold == 0 && italic == 1){
            style = TEXT_STYLE_ITALIC;
        }else{
            style = TEXT_STYLE_NORMAL;
        }

        switch (style){
            case TEXT_STYLE_NORMAL:
                // Passing the current typeface keeps its family and changes only the style.
                tv.setTypeface(tv.getTypeface(), Typeface.NORMAL);
                break;
            case TEXT_STYLE_BOLD:
                tv.setTypeface(tv.getTypeface(), Typeface.BOLD);
                break;
            case TEXT_STYLE_ITALIC:
                tv.setTypeface(tv.getTypeface(), Typeface.ITALIC);
                break;
            case TEXT_STYLE_BOLD_ITALIC:
                tv.setTypeface(tv.getTypeface(), Typeface.BOLD_ITALIC);
                break;
            default:
                break;
        }
    }
    // gravity: 0 = left, 1 = center, 2 = right
    private void setTextGravity(TextView tv, int gravity){
        // Values outside 0 to 2 leave the gravity unchanged; the left and right cases also keep
        // the text vertically centred.
        switch (gravity){
            case 0:
                tv.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
                break;
            case 1:
                tv.setGravity(Gravity.CENTER);
                break;
            case 2:
                tv.setGravity(Gravity.RIGHT|Gravity.CENTER_VERTICAL);
                break;
            default:
                break;
        }
    }


    private void setTextColor(TextView tv, int color, int defaultColor){
        // Because 0 doubles as the unset marker, a color whose int value is 0 is never applied and
        // the default is used instead.
        if(color != 0){
            tv.setTextColor(color);
        }else{
            tv.setTextColor(defaultColor);
        }
    }

    public void setExpressVisible(boolean visible){
        if(visible){
            tvExpress.setVisibility(View.VISIBLE);
        }else{
            // GONE rather than INVISIBLE, so the hidden caption gives up its space in the layout.
            tvExpress.setVisibility(View.GONE);
        }
    }

    private void setTextSize(TextView tv, int size){
        // The size is read as scaled pixels, so 14 becomes 14sp and follows the user's font scale.
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }


    public void setExpressParams(FontBean fontBean){
        // A null bean leaves the caption's current styling untouched.
        if(fontBean != null){
            setTextExpressColor(fontBean.Color);
            setTextExpressSize(fontBean.Size);
            setTextExpressGravity(fontBean.Alignment);
            setTextExpressStyle(fontBean.Bold, fontBean.Italics);
        }
    }

    public void setBtnParams(FontBean fontBean){
        // Only color and size are applied to the button text; the bean's alignment and bold or
        // italic flags are not read here.
        setTextBtnColor(fontBean.Color);
        setTextBtnSize(fontBean.Size);
    }

    public void setTextExpressString(String str){
        // Null or empty input clears the text.
        tvExpress.setText(TextUtils.isEmpty(str) ? "" : str);
    }

    public void setTextBtnString(String str){
        tvBtn.setText(TextUtils.isEmpty(str) ? "" : str);
    }

    public void setAddBtnVisible(boolean visible){
        if(visible){
            tvBtn.setVisibility(View.VISIBLE);
        }else{
            tvBtn.setVisibility(View.GONE);
        }
    }

    public interface OnClickBtnListener{
        void click();
    }

    public void setOnClickBtnListener(final OnClickBtnListener listener){
        // A null listener is ignored, so any click handler set earlier stays on the button.
        if(listener != null){
            tvBtn.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.click();
                }
            });
        }
    }
}
