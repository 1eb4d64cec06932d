/*
 * Shows a QR code for the URL handed over in the fragment's bundle, and lets the title's right
 * button save a captioned copy of it to the gallery. onCreate stores the URL in payUrl, and initUI
 * and saveCardToPic both encode that one field. The saved picture comes from a second layout,
 * which is inflated off-screen and filled with the same code and the company name.
 * convertViewToBitmap then measures, lays out and rasterises that detached view before
 * ImageFragment writes it to the gallery.
 */
package com.selrador.mobile.frame.fragment.work.pay;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.fragment.BaseFragment;
import com.selrador.mobile.frame.widget.CommonTitleView;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.utiltools.viewutils.ToastUtils;
import com.selrador.mobile.zoo.gallery.ImageFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;

public class PayQRCodeFragment extends BaseFragment {
    /**
     * Bundle key under which a caller puts the string to encode.
     */
    public static final String KEY_QR_CODE_URL = "qr_code_url";

    @Bind(R.id.frg_pay_qr_code_img)
    ImageView imgCode;
    @Bind(R.id.frg_pay_qr_code_title)
    CommonTitleView titleView;
    /**
     * Stays null when the fragment gets no bundle, and is then passed as is to
     * CodeUtils.createImage.
     */
    private String payUrl;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getBundle();
        if(bundle != null)
        {
            payUrl = bundle.getString(PayQRCodeFragment.KEY_QR_CODE_URL);
        }
    }

    @Override
    protected Fragment getFragment() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_pay_qr_code_layout;
    }

    @Override
    protected void initUI(Bundle savedInstanceState, View view) {
        // Encodes payUrl as a 400 by 400 bitmap with the launcher icon supplied as the logo.
        imgCode.setImageBitmap(CodeUtils.createImage(payUrl, 400, 400,
                BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher)));
    }

    @Override
    protected void initTitle(String title) {
        super.initTitle(title);
        titleView.setTitleListener(new CommonTitleView.OnTitleListener() {
            @Override
            public void clickLeft(boolean isNoDouble) {
                // Finishes the whole host activity rather than just removing this fragment.
                getActivity().finish();
            }

            @Override
            public void clickTitle(boolean isNoDouble) {

            }

            @Override
            public void clickRight(boolean isNoDouble) {
                // The right title button is the only trigger for exporting the code image.
                saveCardToPic();
            }
        });
    }

    /**
     * Builds a detached view from fragment_pay_qr_code, not the on-screen layout, so the saved
     * image can add the company name under a freshly encoded copy of the code. A null bitmap shows
     * a toast, while an exception from saving is only printed, so the user sees no message in that
     * case.
     */
    private void saveCardToPic() {
        View view = LinearLayout.inflate(getActivity(), R.layout.fragment_pay_qr_code, null);
        ImageView imgCopy = (ImageView) view.findViewById(R.id.frg_pay_qr_code_img_copy);
        imgCopy.setImageBitmap(CodeUtils.createImage(payUrl, 400, 400,
                BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher)));
        TextView txtName = (TextView) view.findViewById(R.id.frg_pay_qr_code_img_companyName);
        // The caption is read from the UserConfig singleton's company config each time a picture
        // is saved.
        txtName.setText(UserConfig.getInstance().getCompanyConfig().getName());
        Bitmap bitmap = convertViewToBitmap(view);
        if(bitmap != null)
        {
            try {
                ImageFragment.saveImageToGallery(getActivity(), bitmap);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        else
        {
            // Toast text reporting that the picture could not be saved.
            ToastUtils.showToast(getActivity(), "保存图片出错");
        }
    }

    /**
     * The view has never been attached to a window, so it has no size until this method measures
     * and lays it out itself.
     */
    public static Bitmap convertViewToBitmap(View view) {
        // lay out the detached view at its natural size so its drawing cache can be built
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // Lays the view out at the origin with its measured size; without this pass its width and
        // height stay zero and the drawing cache has nothing to draw.
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.buildDrawingCache();
        // Returns the view's cache bitmap, which may be null; saveCardToPic checks for that case.
        return view.getDrawingCache();
    }
}
