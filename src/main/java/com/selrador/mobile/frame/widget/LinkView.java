/*
 * Shows one attachment as a row with a thumbnail, a title, a description and an optional delete
 * button, and reports taps to a LinkClick callback. The constructor inflates the layout, binds the
 * fields and installs both click listeners. Those listeners read click and oaAttachmentBean at tap
 * time, so setClick and load may be called in either order afterwards. setCloseEnable returns the
 * view so calls can be chained.
 */
package com.selrador.mobile.frame.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selrador.mobile.R;
import com.selrador.mobile.module.entity.OAAttachmentBean;
import com.selrador.mobile.utiltools.programutils.GlideUtils;

public class LinkView extends LinearLayout {

    @Bind(R.id.view_link_img)
    ImageView imgHead;
    @Bind(R.id.view_link_title)
    TextView txtTitle;
    @Bind(R.id.view_link_desc)
    TextView txtDesc;
    @Bind(R.id.view_link_del)
    RelativeLayout txtDel;
    @Bind(R.id.view_link_rootView)
    RelativeLayout rootView;
    private OAAttachmentBean oaAttachmentBean;
    private LinkClick click;

    public LinkView(Context context) {
        this(context, null);
    }

    public LinkView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LinkView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_link, this);
        ButterKnife.bind(this);

        // A tap before setClick does nothing. The callback receives whatever bean load stored
        // last, and that may be null.
        txtDel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (click != null) click.deleteClick(oaAttachmentBean);
            }
        });
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (click != null) click.onClick(oaAttachmentBean);
            }
        });

    }

    public LinkView setCloseEnable(boolean enable) {
        txtDel.setVisibility(enable ? VISIBLE : GONE);
        return this;
    }

    public void setClick(LinkClick click) {
        this.click = click;
    }

    /**
     * A null bean is stored but leaves every view as it was. If neither path is set, the thumbnail
     * keeps its previous image. When both localPath and DownLoadLink are set, a load is started
     * for each in that order, both into imgHead with the same error image. Field1 becomes the
     * title and Field2 the description.
     */
    public void load(OAAttachmentBean oaAttachmentBean) {
        this.oaAttachmentBean = oaAttachmentBean;
        if (oaAttachmentBean != null) {
            if (!TextUtils.isEmpty(oaAttachmentBean.localPath)) {
                GlideUtils.getInstance().loadIcon(getContext(), oaAttachmentBean.localPath, R.mipmap.item_gallery_default_error, imgHead);
            }
            if (!TextUtils.isEmpty(oaAttachmentBean.DownLoadLink)) {
                GlideUtils.getInstance().loadIcon(getContext(), oaAttachmentBean.DownLoadLink, R.mipmap.item_gallery_default_error, imgHead);
            }

            txtTitle.setText(oaAttachmentBean.Field1);
            txtDesc.setText(oaAttachmentBean.Field2);

        }
    }

    /**
     * Callback for the row. deleteClick fires for the delete button and onClick for the rest of
     * the row. Both receive the bean from the latest load call.
     */
    public interface LinkClick {
        void deleteClick(OAAttachmentBean bean);

        void onClick(OAAttachmentBean bean);
    }
}
