/*
 * Shows the current user's company card, with the company and user names, both icons and a QR code
 * built from encrypted company and user data. initUI resolves the company id and loads the company
 * row from the database. It then fills the texts and draws the QR code. The title's right button
 * opens a two-item menu. The first item renders the same card off-screen and saves it to the
 * gallery. The second opens the scanner once the host activity reports camera permission.
 * companyT, companyIcon and companyName are set in initUI and read by creatQRString and
 * saveCardToPic, so those run only after initUI.
 */
package com.selrador.mobile.frame.fragment.work.icquery;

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
import com.selrador.mobile.frame.widget.CompanyQRView;
import com.selrador.mobile.module.entity.QRCompanyBean;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.module.table.CompanyT;
import com.selrador.mobile.utiltools.baseutils.GsonUtils;
import com.selrador.mobile.utiltools.checkutils.AESUtils;
import com.selrador.mobile.utiltools.dbuitils.DbUtils;
import com.selrador.mobile.utiltools.programutils.GlideUtils;
import com.selrador.mobile.utiltools.viewutils.ToastUtils;
import com.selrador.mobile.zoo.gallery.ImageFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;

public class ICQueryCompanyQRFragment extends BaseFragment {

    /**
     * Text placed before the encrypted payload in every QR string this fragment produces.
     */
    public static final String KEY_COMPANYUSERCARD = "CompanyUserCard";
    @Bind(R.id.frg_icquery_companyqr_title)
    CommonTitleView commonTitleView;
    @Bind(R.id.frg_icquery_companyqr_head)
    ImageView imgHead;
    @Bind(R.id.frg_icquery_companyqr_company)
    TextView txtCompany;
    @Bind(R.id.frg_icquery_companyqr_name)
    TextView txtName;
    @Bind(R.id.frg_icquery_companyqr_scan)
    ImageView imgScan;
    @Bind(R.id.frg_icquery_companyqr_save)
    CompanyQRView saveView;
    @Bind(R.id.frg_icquery_companyqr_tip)
    TextView txtTip;
    @Bind(R.id.frg_icquery_company_icon)
    ImageView imgCompany;

    /**
     * Stays 0 when there are no arguments or no company config.
     */
    int companyID; //CompanyID
    CompanyT companyT;
    String companyIcon;
    String companyName;

    /**
     * Menu order matters: index 0 saves the card and index 1 opens the scanner, matching the
     * switch in showMoreDialog.
     */
    private String[] menuStr = {"保存二维码名片", "扫描二维码"};

    @Override
    protected Fragment getFragment() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_icquery_company_qr;
    }

    @Override
    protected void initTitle(String title) {
        super.initTitle(title);
        // The left button closes the host activity, the right button opens the save/scan menu, and
        // title taps do nothing.
        commonTitleView.setTitleListener(new CommonTitleView.OnTitleListener() {
            @Override
            public void clickLeft(boolean isNoDouble) {
                getActivity().finish();
            }

            @Override
            public void clickRight(boolean isNoDouble) {
                showMoreDialog();
            }

            @Override
            public void clickTitle(boolean isNoDouble) {

            }
        });
    }

    @Override
    protected void initUI(Bundle savedInstanceState, View view) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            if (UserConfig.getInstance().getCompanyConfig() != null) {
                // The configured company id is only a fallback when arguments exist but lack
                // bundle_company_id.
                companyID = bundle.getInt("bundle_company_id", UserConfig.getInstance().getCompanyConfig().CompanyID);
            }
        }
        txtTip.setText("用" + getString(R.string.spd_app_name) + "扫描二维码加为合作伙伴");
        // The database row supplies the icon URL and name used both on screen and in the saved
        // card.
        companyT = DbUtils.query_Company_By_CompanyID(companyID);
        companyIcon = companyT.getIconUrl();
        companyName = companyT.getName();
        String userName = UserConfig.getInstance().getUserName();
        txtCompany.setText(companyName);
        txtName.setText(userName);
        // Renders the QR text into a 400 by 400 pixel bitmap.
        Bitmap bitmap = CodeUtils.createImage(creatQRString(), 400, 400, BitmapFactory.decodeResource(getResources(), 0));
        imgScan.setImageBitmap(bitmap);
        GlideUtils.getInstance().loadUserCircularIcon(getActivity(), UserConfig.getInstance().getIconUrl(), imgHead);
        GlideUtils.getInstance().loadUserCircularIcon(getActivity(), companyIcon, imgCompany);
    }

    private String creatQRString() {
        // The JSON holds the company id, the company name and the user's sign. It is AES-encrypted
        // with AESUtils' key and IV, then prefixed with KEY_COMPANYUSERCARD.
        String json = GsonUtils.getInstance().toJson(new QRCompanyBean(companyID, companyT.Name, UserConfig.getInstance().getUserSign()));
        return KEY_COMPANYUSERCARD + AESUtils.encode(json, AESUtils.Key, AESUtils.IV);
    }

    private void showMoreDialog() {
        MenuDialog.showMenu(getActivity(), "", menuStr, new MenuDialog.onItemClickListener() {

            @Override
            public void click(int position) {
                // position is the tapped index in menuStr; any other value is ignored.
                switch (position) {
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

    private void openScan() {
        BaseActivity baseActivity = (BaseActivity) getActivity();
        // The listener is registered before checkPermission, so it is already in place when the
        // permission outcome is reported.
        baseActivity.setOnPermissionListener(new BaseActivity.OnPermissionListener() {

            @Override
            public void onHavePermission() {
                Intent intent = new Intent(getActivity(), ScanActivity.class);
                // Marks the scanner launch as coming from this QR-card screen.
                intent.putExtra("key_from_icquery", true);
                startActivity(intent);
            }

            @Override
            public void onRefusePermission() {
                ToastUtils.showToast(getActivity(), "没有摄像头权限");
            }

            @Override
            public void onShowPermissionRationale() {

            }
        });
        // 5: camera permission request
        baseActivity.checkPermission(false, 5);
    }

    private void saveCardToPic() {
        // Fills the off-screen card view with the same icon, name and freshly built QR text as the
        // screen.
        saveView.set(companyIcon, companyName, creatQRString());
        saveView.setDrawingCacheEnabled(true);
        saveView.buildDrawingCache();
        // getDrawingCache returns null when the view cannot be drawn, for example when it has zero
        // size, which leads to the error toast below.
        Bitmap bitmap = saveView.getDrawingCache();
        if (bitmap != null) {
            try {
                // A failure while saving is only printed to the log, with no toast to the user.
                ImageFragment.saveImageToGallery(getActivity(), bitmap);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            ToastUtils.showToast(getActivity(), "保存图片出错");
        }
    }
}
