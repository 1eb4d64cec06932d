/*
 * Shows text clipped to seven lines, with a toggle below it that expands or collapses the text.
 * The constructors inflate the layout and bind the fields. Each setText or append variant writes
 * into the content view and then posts a line check, which shows the toggle only when the text
 * reaches the limit. clickMore switches between the seven-line limit and a much larger one, and
 * swaps the toggle's label and arrow to match.
 */
package com.selrador.mobile.frame.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.widget.replyview.utils.ReplyCommonUtils;
import com.selrador.mobile.module.entity.OAAtUserBean;
import com.selrador.mobile.utiltools.baseutils.CopyUtils;
import com.selrador.mobile.utiltools.checkutils.PatternSpanUtils;
import com.selrador.mobile.utiltools.viewutils.ToastUtils;

import java.util.List;

import sj.keyboard.widget.EmoticonsEditText;

/**
 * Description: 可展开/收起的文本控件
 */

public class ExtendTextView extends RelativeLayout {
    @Bind(R.id.view_extend_txt)
    EmoticonsEditText txtContent;  //内容
    @Bind(R.id.view_extend_more)
    TextView txtMore; //更多
    /**
     * The value also marks the collapsed state: clickMore treats a current maximum of exactly
     * seven lines as collapsed and any other maximum as expanded.
     */
    private static final int MAX_LINES = 7; //内容最多显示的行数
    private PopupWindow mPopupWindow;
    private Context context;
    /**
     * This is only stored here; the mention-aware setText attaches it to the content view, so it
     * has to be set before that call to take effect.
     */
    private View.OnClickListener onClickListener;

    public ExtendTextView(Context context) {
        this(context, null);
    }

    public ExtendTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExtendTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Stored before init, which needs it to obtain the inflater.
        this.context = context;
        init();
    }

    public void setListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    private void init() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_extend_text, this);
        // Binding must come after inflation, because the bound ids live in the views just inflated
        // into this layout.
        ButterKnife.bind(this);
        txtContent.setMaxLines(MAX_LINES);
        txtContent.setMovementMethod(TextViewFixTouchConsume.LocalLinkMovementMethod.getInstance());
    }

    private void initPopupWindow(LayoutInflater inflater) {
        View contentView = inflater.inflate(R.layout.view_copy_popup_window, null);
        mPopupWindow = new PopupWindow(contentView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));

        Button btnCopy = (Button) contentView.findViewById(R.id.btn_copy);
        btnCopy.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopupWindow.dismiss();
                CopyUtils.CopyContent(getContext(), txtContent.getText().toString());
                ToastUtils.showToast(getContext(), "复制成功");
            }
        });
    }

    public void setText(Context context, String content) {
        txtContent.setText(PatternSpanUtils.getSpan(context, content));
        updateTextLine();
    }

    public void setText(String content) {
        txtContent.setText(content);
        updateTextLine();
    }

    public void setText(SpannableString spannableString) {
        txtContent.setText(spannableString);
        updateTextLine();
    }

    public void append(SpannableString spannableString) {
        txtContent.append(spannableString);
        updateTextLine();
    }

    private void updateTextLine() {
        // Posting defers checkMore until the content view has laid out the new text; a direct call
        // would read the line count of the previous text.
        txtContent.post(new Runnable() {
            @Override
            public void run() {
                checkMore();
            }
        });
    }

    /**
     * 添加EmoticonsEditText 事件
     *
     * @param at
     * @param content
     * @param isExpr     是否表情
     */
    public void setText(List<OAAtUserBean> at, String content, boolean isExpr) {
        ReplyCommonUtils.spannableEmoticonFilter(txtContent, at, content, isExpr);
        updateTextLine();
        // Without a stored listener, the content view keeps whatever click listener it already
        // had.
        if (onClickListener != null) {
            txtContent.setOnClickListener(onClickListener);
        }
    }

    /**
     * 检查是否显示更多按钮
     */
    private void checkMore() {
        // Example: a four-line text gives a count of 4, below 7, so the toggle is hidden; at seven
        // or more lines it is shown.
        if (txtContent.getLineCount() < MAX_LINES)//内容行小于显示行数，不显示more按钮
            txtMore.setVisibility(View.GONE);
        else
            txtMore.setVisibility(View.VISIBLE);
    }

    @TargetApi(16)
    @OnClick(R.id.view_extend_more)
    public void clickMore() {
        Drawable drawable;
        // At exactly seven lines the text counts as collapsed, so it expands to 1000 lines and
        // shows the collapse label with an up arrow. Otherwise it returns to seven lines with the
        // view-all label and a down arrow.
        if (txtContent.getMaxLines() == MAX_LINES) {
            txtMore.setText("收起内容");
            drawable = getResources().getDrawable(R.mipmap.arrow_up_blue);
            txtContent.setMaxLines(1000);
        } else {
            txtMore.setText("查看全部");
            drawable = getResources().getDrawable(R.mipmap.arrow_down_blue);
            txtContent.setMaxLines(MAX_LINES);
        }
        // 这一步必须要做,否则不会显示.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        // setCompoundDrawables draws with the drawable's own bounds, which is why they are set
        // from its minimum size just above.
        txtMore.setCompoundDrawables(null, null, drawable, null);
    }
}
