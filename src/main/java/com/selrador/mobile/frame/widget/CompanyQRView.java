/*
 * Shows a company card made of a name, an icon and a QR code image. The constructors inflate the
 * layout and bind the three children; set then fills them, loading the icon through the avatar
 * helper with the default company icon as its default image and encoding scanUrl as a 400 by 400
 * bitmap.
 */
package com.selrador.mobile.frame.widget;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.fragment.work.WorkOAAvatarHelp;
import com.uuzuche.lib_zxing.activity.CodeUtils;

public class CompanyQRView extends LinearLayout {
    private Context context;

    @Bind(R.id.view_company_qr_scan)
    ImageView scanView;
    @Bind(R.id.view_company_qr_icon)
    ImageView iconView;
    @Bind(R.id.view_company_qr_name)
    TextView nameView;

    public CompanyQRView(Context context) {
        this(context, null);
    }

    public CompanyQRView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CompanyQRView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Kept for init and for the icon loader in set.
        this.context = context;
        init();
    }

    private void init() {
        LayoutInflater mLayoutInflate = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mLayoutInflate.inflate(R.layout.view_company_qr, this);
        ButterKnife.bind(this);
    }

    /**
     * @param CompanyIcon 公司图标
     * @param CompanyName 公司名称
     * @param scanUrl 扫描内容
     */
    public void set(String CompanyIcon, String CompanyName, String scanUrl) {
        nameView.setText(CompanyName);

        WorkOAAvatarHelp.getHelp().showAvatar(context, iconView, CompanyIcon, R.mipmap.default_company_icon);

        // Each call builds a new bitmap and replaces the previous image, so calling set again
        // redraws the code.
        scanView.setImageBitmap(CodeUtils.createImage(scanUrl, 400, 400,
                BitmapFactory.decodeResource(getResources(), 0)));
    }

}
