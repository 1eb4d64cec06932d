/*
 * Shows the current user's QR card: name, phone and round avatar from UserConfig, plus a 400 by
 * 400 QR image. The image holds an invite address built from the user sign and the Base64 form of
 * the user name. The title bar's right button opens a two-entry menu. Its index picks either
 * saving a snapshot of the screen to the gallery, or a camera permission check through the host
 * activity followed by opening ScanActivity.
 */
package com.selrador.mobile.frame.fragment.mine;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.quadatra.widget.dialog.MenuDialog;
import com.selrador.mobile.R;
import com.selrador.mobile.frame.activity.BaseActivity;
import com.selrador.mobile.frame.activity.ScanActivity;
import com.selrador.mobile.frame.fragment.BaseFragment;
import com.selrador.mobile.frame.widget.CommonTitleView;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.utiltools.checkutils.Base64Utils;
import com.selrador.mobile.utiltools.programutils.GlideUtils;
import com.selrador.mobile.utiltools.viewutils.ToastUtils;
import com.selrador.mobile.zoo.gallery.ImageFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;

public class MyQRFragment extends BaseFragment{

    /**
     * Public base of the invite address. myScanUrl begins with the same text and adds two query
     * parameters.
     */
    public static final String KEY_SCAN_ADD_FRIEND = "https://promo.example/share/Register";
    /**
     * initUI fills the two %s in order: first the user sign, then the Base64 form of the user
     * name.
     */
    private String myScanUrl="https://promo.example/share/Register?InviteUserSign=%s&InviteUserName=%s";

    @Bind(R.id.frg_my_qrf_title)
    CommonTitleView commonTitleView;

    @Bind(R.id.frg_my_qrf_head)
    ImageView imgHead;
    @Bind(R.id.frg_my_qrf_name)
    TextView txtName;
    @Bind(R.id.frg_my_qrf_phone)
    TextView txtPhone;
    @Bind(R.id.frg_my_qrf_scan)
    ImageView imgScan;
    /**
     * Entry order matters: in showMoreDialog, index 0 saves the card and index 1 opens the
     * scanner.
     */
    private String[] menuStr={"保存二维码名片","扫描二维码"};

    @Override
    protected void initTitle(String title) {
        super.initTitle(title);
        // Left finishes the host activity and right opens the menu. Taps on the title itself do
        // nothing.
        commonTitleView.setTitleListener(new CommonTitleView.OnTitleListener() {
            @Override
            public void clickLeft(boolean b) {
                getActivity().finish();
            }

            @Override
            public void clickRight(boolean b) {
                showMoreDialog();
            }

            @Override
            public void clickTitle(boolean b) {

            }
        });
    }

    @Override
    protected Fragment getFragment() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.frg_my_qrf;
    }

    @Override
    protected void initUI(Bundle savedInstanceState, View view) {
        String userPhone= UserConfig.getInstance().getMobilePhone();
        String userName= UserConfig.getInstance().getUserName();
        // The concatenation turns the numeric sign into decimal text, so a sign of 1024 gives
        // InviteUserSign=1024 in userUrl.
        String userSign= UserConfig.getInstance().getUserSign()+"";
        String userUrl=String.format(myScanUrl,userSign, Base64Utils.base64String(userName));

        txtPhone.setText(userPhone);
        txtName.setText(userName);
        // The QR bitmap encodes userUrl, so scanning it yields the same text built above.
        imgScan.setImageBitmap(CodeUtils.createImage(userUrl, 400, 400, BitmapFactory.decodeResource(getResources(), 0)));
        GlideUtils.getInstance().loadUserCircularIcon(getActivity(), UserConfig.getInstance().getIconUrl(), imgHead);
    }

    private void showMoreDialog(){
        MenuDialog.showMenu(getActivity(), "", menuStr, new MenuDialog.onItemClickListener() {
            @Override
            public void click(int i) {
                // Any index other than 0 or 1 is ignored.
                switch (i){
                    case 0:
                        saveCardToPic();
                        break;
                    case 1:
                        openScan();
                        break;
                }
            }
        });

    }

    private void openScan(){
        // The host must be a BaseActivity. The listener is set before checkPermission so the
        // result reaches it, and a refusal shows a toast.
        BaseActivity activity = (BaseActivity) getActivity();
        activity.setOnPermissionListener(new BaseActivity.OnPermissionListener() {
            @Override
            public void onHavePermission() {
                startActivity(new Intent(getActivity(), ScanActivity.class));
            }

            @Override
            public void onRefusePermission() {
                ToastUtils.showToast(getActivity(), "没有摄像头权限");
            }

            @Override
            public void onShowPermissionRationale() {

            }
        });
        activity.checkPermission(false, 5);

    }

    /**
     * Captures the whole root view of the window holding imgScan through the drawing cache, not
     * just the QR image. A null bitmap shows an error toast. An exception while saving is printed
     * and swallowed, with no toast.
     */
    private void saveCardToPic(){
        View v=imgScan.getRootView();
        v.setDrawingCacheEnabled(true);
        v.buildDrawingCache();
        Bitmap bitmap=v.getDrawingCache();
        if (bitmap!=null){
            try {
                ImageFragment.saveImageToGallery(getActivity(),bitmap);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else{
            ToastUtils.showToast(getActivity(),"保存图片出错");
        }
    }
}
