/*
 * Shows up to four module icons in a folder tile. The constructor inflates the layout and binds
 * the four image views. init hides all four icons and then shows one per item. initImgShow works
 * out each item's icon and loads it with Glide.
 */
package com.selrador.mobile.frame.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.selrador.mobile.R;
import com.selrador.mobile.module.entity.WorkHomeUIBean;
import com.selrador.mobile.utiltools.programutils.OAHelpUtils;

import java.util.List;

/**
 * Description: 自定义折叠项
 */

public class FoldView extends RelativeLayout {

    @Bind(R.id.view_fold_img1)
    ImageView img1;
    @Bind(R.id.view_fold_img2)
    ImageView img2;
    @Bind(R.id.view_fold_img3)
    ImageView img3;
    @Bind(R.id.view_fold_img4)
    ImageView img4;

    public FoldView(Context context) {
        this(context, null);
    }

    public FoldView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FoldView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_fold, this);
        ButterKnife.bind(this);
    }

    public void init(List<WorkHomeUIBean.WorkModuleBean> folderItems) {
        img1.setVisibility(GONE);
        img2.setVisibility(GONE);
        img3.setVisibility(GONE);
        img4.setVisibility(GONE);

        // Null or empty input leaves every icon hidden, which is why the hiding comes before this
        // check.
        if (folderItems == null || folderItems.size() == 0)
            return;

        // 最多显示4个图标，依次向下贯穿
        int len = folderItems.size() > 4 ? 4 : folderItems.size();
        // Cases fall through. For three items, case 3 fills img3 from index 2, then img2 and img1
        // from indices 1 and 0, and the break stops before default, so img4 stays hidden. Seven
        // items are capped at a len of 4.
        switch (len) {
            case 4:
                initImgShow(img4, folderItems.get(3));
            case 3:
                initImgShow(img3, folderItems.get(2));
            case 2:
                initImgShow(img2, folderItems.get(1));
            case 1:
                initImgShow(img1, folderItems.get(0));
                break;
            default:
                return;
        }
    }

    private void initImgShow(ImageView img, WorkHomeUIBean.WorkModuleBean orderItemBean) {
        img.setVisibility(VISIBLE);
        // A result of -1 from getOAIcon switches to whatever getIconByImageIndex gives for the
        // item's image index; if loading fails, Glide shows the failure icon instead.
        int iconRes = OAHelpUtils.getOAIcon(orderItemBean.ModuleType, orderItemBean.OAOrderType, orderItemBean.ProjectID,
                orderItemBean.ImageIndex, orderItemBean.ItemType, 0, 0);
        Glide.with(getContext())
                .load(iconRes != -1 ? Integer.valueOf(iconRes) : OAHelpUtils.getIconByImageIndex(orderItemBean.ImageIndex))
                .error(R.mipmap.frg_work_home_icon_failed)
                .centerCrop()
                .into(img);
    }
}
