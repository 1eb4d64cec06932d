/*
 * A form column whose value is an image address, shown as an image button instead of text. When
 * the value starts with "http", the button shows a preview loaded with Glide; otherwise it shows a
 * camera icon. A close button clears the value. The text value row is hidden. isInEdittingVC
 * switches clicks between opening the image in ImagesActivity and choosing a new file, and it also
 * controls whether the close button appears. The remaining padding and arrow hooks of the base
 * class have empty bodies here.
 */
package com.selrador.mobile.oadesign.widget;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.quadatra.widget.button.ToggleButton;
import com.selrador.mobile.R;
import com.selrador.mobile.oadesign.module.holder.ColumnHold;
import com.selrador.mobile.oadesign.module.viewentity.ColumnEntity;
import com.selrador.mobile.utiltools.baseutils.LogUtils;
import com.selrador.mobile.zoo.gallery.ImagesActivity;

import java.util.ArrayList;

public class ColumnImageFileView extends ColumnBaseView {

    @Bind(R.id.oadesign_view_column_imagefile_layout)
    LinearLayout llChild;
    @Bind(R.id.oadesign_view_column_vert_layout_ll_bottom)
    LinearLayout llBottom;
    @Bind(R.id.columnimagefilebtn)
    ImageButton imageButton;
    @Bind(R.id.columnimagefileclosebtn)
    ImageButton imageCloseButton;
    @Bind(R.id.oadesign_view_column_vert_layout_tv_top)
    TextView tvTop;
    @Bind(R.id.oadesign_view_column_vert_layout_edt_bottom)
    OADesignEditText edtBottom;
    @Bind(R.id.oadesign_view_column_vert_layout_img_arrow)
    ImageView imgArrow;
    @Bind(R.id.oadesign_view_column_vert_layout_toggle_btn)
    ToggleButton toggleButton;
    @Bind(R.id.oadesign_view_column_vert_layout_img_top_line)
    ImageView imgTopLine;
    @Bind(R.id.oadesign_view_column_vert_layout_img_bottom_line)
    ImageView imgBottomLine;

    /**
     * Read on each image button click and each time the value text is set. 0 means view mode for
     * clicks, and any other value selects a file. The close button, however, only appears when the
     * value is exactly 1.
     */
    public int isInEdittingVC = 0;

    public ColumnImageFileView(Context context, ColumnEntity columnEntity, ColumnHold columnHold) {
        super(context, columnEntity, columnHold);
    }

    @Override
    protected int getContentView() {
        return R.layout.sample_column_image_file_view;
    }

    @Override
    protected LinearLayout getClickItemLayout() {
        // Returns llBottom, which is the same row that setCaptionTextParams hides.
        return llBottom;
    }

    //top
    @Override
    protected TextView getCaptionTextView() {
        return tvTop;
    }

    //bottom
    @Override
    protected OADesignEditText getValueTextView() {
        return edtBottom;
    }

    @Override
    protected ImageView getArrowImgView() {
        return imgArrow;
    }

    @Override
    protected ToggleButton getToggleBtnView() {
        return toggleButton;
    }

    @Override
    protected void setCaptionTextParams(boolean dissEdittingToTextViewImg) {
        llBottom.setVisibility(View.GONE);
        imageButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The value is read at click time, so the button always acts on the
                        // current value.
                        String iPath = getValueEditString();
                        if (isInEdittingVC == 0) {
                            // In view mode, a value that doesn't start with "http" makes the click
                            // do nothing.
                            if (iPath.startsWith("http")) {
                                //打开相册
                                ArrayList<String> arrayList = new ArrayList<>();
                                arrayList.add(getValueEditString());
                                // Opens the gallery screen at position 0 of a list that holds only
                                // the current value.
                                Intent intent = new Intent(context, ImagesActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putInt("VALUE_POSITION", 0);
                                bundle.putStringArrayList("VALUE_IMGS", arrayList);
                                intent.putExtras(bundle);
                                context.startActivity(intent);
                            }
                        } else {
                            // Any nonzero isInEdittingVC lands here, including values other than
                            // 1.
                            selectImageFile();
                        }
                    }
                }
        );
        imageCloseButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Clears the value. An empty string doesn't start with "http", so when
                        // specialHandleForSetTextString runs for it, the camera icon and a hidden
                        // close button are shown.
                        setValueEditString("", true);
                    }
                }
        );
    }


    @Override
    protected void setValueEditParams() {
        setValueEditPadding();
    }

    @Override
    protected void imgArrowVisibleListener(boolean isShow) {

    }

    private void setCaptionTextPadding() {

    }

    private void setCaptionTextWidth() {

    }

    private void setCaptionTextGravity() {

    }

    private void setValueEditPadding() {

    }

    public void setDivideVisible(boolean isShowTopLine, boolean isShowMarginBottomLine, boolean isShowBottomLine) {
        // The divider lines are set from the first and third flags only.
        setViewVisible(imgTopLine, isShowTopLine);
        setViewVisible(imgBottomLine, isShowBottomLine);
    }

    @Override
    public void specialHandleForSetTextString(TextView theTextView, String originalStringValue)
    {
        // Runs the base handling first, then updates the image only when the text view passed in
        // is the exact object held as columnHold.edtValueText.
        super.specialHandleForSetTextString(theTextView, originalStringValue);

        if(theTextView == this.columnHold.edtValueText)
        {
            LogUtils.D("Morgan" ,"specialHandleForSetTextString");
            // A null or non-http value shows the camera icon. An http value loads into the button
            // with the same default image as both placeholder and error image, scaled with
            // fitCenter.
            if (originalStringValue != null && originalStringValue.startsWith("http")) {
                Glide.with(this.context).load(originalStringValue).placeholder(R.mipmap.item_gallery_default_error)
                        .error(R.mipmap.item_gallery_default_error).fitCenter().into(this.imageButton);
            }else {
                this.imageButton.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.icon_camera));
            }

            // The close button uses INVISIBLE instead of GONE, so it keeps its space in the layout
            // whether or not it is shown.
            if(this.isInEdittingVC == 1)
            {
                //编辑模式下加入删除图片按钮
                if (originalStringValue != null && originalStringValue.startsWith("http")) {
                    this.imageCloseButton.setVisibility(View.VISIBLE);
                }else
                {
                    this.imageCloseButton.setVisibility(View.INVISIBLE);
                }
            }
            else
            {
                this.imageCloseButton.setVisibility(View.INVISIBLE);
            }
        }
    }
}
