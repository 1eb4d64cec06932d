/*
 * Lets the user choose a company group's icon, either from icons stored for the company or from a
 * gallery image cropped to 100 by 100, and then applies it to the group through the IM presenter.
 * initUI reads the company id, group id and current icon URL from the bundle, then fills a
 * horizontal strip whose first entry opens the picker and whose other entries come from the
 * database. The field iconUrl carries the current choice between the strip, the picker and crop
 * results, and the title bar's right button. On that button, a value without an http or https
 * scheme is a local file: it is compressed and uploaded, and the returned remote name is turned
 * into the URL. The group is then updated and the activity finishes on success.
 */
package com.selrador.mobile.zoo.im.ui.group;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selrador.mobile.R;
import com.selrador.mobile.admin.control.NetUpDownLoadControl;
import com.selrador.mobile.frame.fragment.BaseFragment;
import com.selrador.mobile.frame.widget.CommonTitleView;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.module.internet.updown.UpLoadBean;
import com.selrador.mobile.module.table.CompanyT;
import com.selrador.mobile.module.table.IconT;
import com.selrador.mobile.utiltools.baseutils.CutPictureUtil;
import com.selrador.mobile.utiltools.baseutils.GsonUtils;
import com.selrador.mobile.utiltools.baseutils.LogUtils;
import com.selrador.mobile.utiltools.dbuitils.DbUtils;
import com.selrador.mobile.utiltools.programutils.GlideUtils;
import com.selrador.mobile.utiltools.viewutils.ToastUtils;
import com.selrador.mobile.zoo.gallery.ImageSelectorConfig;
import com.selrador.mobile.zoo.gallery.bean.ImageBean;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.qcloud.presentation.presenter.GroupManagerPresenter;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.bither.util.NativeUtil;

/**
 * 修改公司群头像
 */
public class UpdateGroupIconFragment extends BaseFragment {


    /**
     * Request codes that tell onActivityResult whether a result came from the gallery picker or
     * from the crop step.
     */
    private static final int REQUEST_GALLERY_CODE = 100;
    private static final int PHOTO_ZOOM_RESULT = 200;
    @Bind(R.id.fragment_update_group_icon_titleView)
    CommonTitleView titleView;

    @Bind(R.id.fragment_update_group_icon_imgIcon)
    ImageView imgIcon;

    @Bind(R.id.fragment_update_group_icon_company_name)
    TextView tvCompanyName;

    @Bind(R.id.fragment_update_group_icon_recyclerView)
    RecyclerView recyclerView;

    /**
     * Bundle key for the group's current icon URL, read in initUI.
     */
    public static final String TRIBE_FACE_URL = "tribe_face_url";

    public static final String TRIBE_ID = "tribe_id";


    /**
     * Stays 0 when the bundle has no company id, and then initUI skips the company name, the list
     * and the strip.
     */
    private int companyId;

    //群id
    private String tribeId;

    //头像
    private String iconUrl;

    /**
     * The adapter is given this same list object, so an index in iconList always equals the
     * adapter position, and index 0 is the picker entry.
     */
    private MyRecyclerAdapter adapter;
    private List<IconT> iconList;

    //截取群头像......................
    private File groupIconFile;

    @Override
    protected Fragment getFragment() {
        return this;
    }


    @Override
    protected int getLayout() {
        return R.layout.fragment_update_group_icon;
    }

    @Override
    protected void initUI(Bundle savedInstanceState, View contentView) {
        setTitleListener();

        Bundle data = getBundle();
        if (data != null) {
            companyId = data.getInt("bundle_company_id");
            tribeId = data.getString(TRIBE_ID);

            // This local shadows the field, which is set only when the value is non-empty; without
            // a choice, the right button shows the please-select toast.
            String iconUrl = data.getString(TRIBE_FACE_URL);

            if (companyId != 0 && !TextUtils.isEmpty(tribeId)) {

                CompanyT companyT = DbUtils.query_Company_By_CompanyID(companyId);

                if (companyT != null) {
                    tvCompanyName.setText(companyT.ShortName);
                }

                // Created only when the guard above passes; otherwise the list stays null and the
                // strip is never set up.
                iconList = new ArrayList<>();
                //第一项为拍照入口
                iconList.add(new IconT(0, "2130903740"));

                if (!TextUtils.isEmpty(iconUrl)) {
                    this.iconUrl = iconUrl;
                    GlideUtils.getInstance().loadCircularIcon(getActivity(), iconUrl, R.mipmap.default_company_icon, imgIcon);
                }

                initRecyclerView();
            }
        }

    }

    private void setTitleListener() {
        titleView.setTitleListener(new CommonTitleView.OnTitleListener() {
            @Override
            public void clickLeft(boolean isNoDouble) {
                getActivity().finish();
            }

            @Override
            public void clickRight(boolean isNoDouble) {

                // Three cases: nothing chosen gives a toast, a local path is uploaded first, and a
                // URL with a scheme is applied directly.
                if (TextUtils.isEmpty(iconUrl)) {
                    ToastUtils.showToast(getActivity(), getString(R.string.group_icon_please_select_icon));
                } else if (!iconUrl.contains("http://") && !iconUrl.contains("https://")) {
                    // Compresses the cropped local file and returns the path that is uploaded;
                    // this runs before the upload request is started.
                    String path = NativeUtil.compressSync(iconUrl);
                    // On success the callback replaces iconUrl with the remote URL and then calls
                    // modifyGroupIcon; every failure branch logs and shows the edit-error toast
                    // through the detach-guarded helper.
                    NetUpDownLoadControl.UPLOAD_OKHTTP("api/file/post/{sessionKey}/{timeStamp}/{token}", path, 0, 0, null, new Callback() {
                        @Override
                        public void onFailure(Request request, IOException e) {
                            LogUtils.I("dragon", "公司群的用户头像上传失败");
                            showToast(R.string.edit_error);
                        }

                        @Override
                        public void onResponse(Response response) throws IOException {
                            // Only HTTP 200 counts as success; the body is read once, as a string,
                            // and then parsed.
                            if (response != null && response.code() == 200) {
                                LogUtils.I("dragon", "公司群头像上传的返回码 " + response.code());
                                String result = response.body().string();
                                if (!TextUtils.isEmpty(result)) {

                                    UpLoadBean.Response uploadResult = GsonUtils.getInstance().fromJson(result, UpLoadBean.Response.class);
                                    // A payload Code of 0 means the server stored the file; any
                                    // other code or an unparsable body is a failure.
                                    if (uploadResult != null && uploadResult.Code == 0) {

                                        LogUtils.I("dragon", "公司群头像上传自己服务器的返回码" + uploadResult.Code);
                                        String iconPath = uploadResult.Result.RemoteFileName;

                                        // For example, a download server S and a RemoteFileName
                                        // a/b.jpg give S/a/b.jpg, because File.separator is "/" on
                                        // Android.
                                        iconUrl = UserConfig.getInstance().getDownLoadServer() + File.separator + iconPath;

                                        LogUtils.I("dragon", "公司群的用户头像上传成功");
                                        LogUtils.I("dragon", "公司群的头像地址 " + iconUrl);

                                        modifyGroupIcon();

                                    } else {
                                        LogUtils.I("dragon", "公司群的用户头像上传失败");
                                        showToast(R.string.edit_error);
                                    }
                                } else {
                                    LogUtils.I("dragon", "公司群的用户头像上传返回内容为空");
                                    showToast(R.string.edit_error);
                                }

                            } else {
                                LogUtils.I("dragon", "公司群的用户头像上传失败");
                                showToast(R.string.edit_error);
                            }
                        }

                    });

                } else {
                    // The value already carries a scheme, so no upload is needed and the group is
                    // updated with it as is.
                    modifyGroupIcon();
                }

            }

            @Override
            public void clickTitle(boolean isNoDouble) {

            }
        });
    }

    /**
     * 修改群头像
     */
    private void modifyGroupIcon() {
        // Sends tribeId and the final iconUrl; on success the activity is checked for null because
        // the fragment may have been detached before the callback arrived.
        GroupManagerPresenter.modifyGroupIcon(tribeId, iconUrl, new TIMCallBack() {
            @Override
            public void onError(int i, String s) {
                // Goes through showToast so that an error arriving after detach does not touch a
                // null activity.
                showToast(R.string.eidt_error);
            }

            @Override
            public void onSuccess() {
                if (getActivity() != null) {
                    ToastUtils.showToast(getActivity(), getString(R.string.edit_success));
                    getActivity().finish();
                }

            }
        });
    }


    /**
     * Shows the toast only while attached, because getActivity() returns null and getString
     * throws after detach; it is shown on the UI thread, as okhttp callers are not on it.
     */
    private void showToast(final int resId) {
        final FragmentActivity activity = getActivity();
        if (activity != null && !isDetached()) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.showToast(activity, activity.getString(resId));
                }
            });
        }
    }


    /**
     * Builds a horizontal strip; the click listener is set right after the adapter, before
     * loadDataFromDB adds rows and triggers a rebind.
     */
    private void initRecyclerView() {
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(mLayoutManager);
        adapter = new MyRecyclerAdapter(iconList);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Position 0 opens the picker. Any other position builds a remote URL; for
                // example, server S and ImageUrl i/1.png give S/i/1.png, which is previewed at
                // once.
                if (position == 0) {
                    goToPickImg();
                } else {
                    IconT iconT = iconList.get(position);

                    iconUrl = UserConfig.getInstance().getDownLoadServer() + "/" + iconT.ImageUrl;
                    GlideUtils.getInstance().loadIcon(getActivity(), iconUrl, R.mipmap.default_company_icon, imgIcon);

                }
            }
        });

        // Database rows are appended after the picker entry, so adapter positions from 1 up map to
        // those rows.
        loadDataFromDB();
    }

    private void loadDataFromDB() {
        List<IconT> iconTs = DbUtils.query_Company_Icon_By_CompanyID_Type(companyId, 1);//1-表示 公司群和公司群的组织图标类型
        if (iconTs != null && iconTs.size() > 0) {
            iconList.addAll(iconTs);
            // The strip is refreshed only when rows were found; with none, it shows only the
            // picker entry.
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Tapping the large icon does the same as tapping the strip's first entry.
     */
    @OnClick(R.id.fragment_update_group_icon_imgIcon)
    public void clickGroupIcon() {
        goToPickImg();
    }

    //跳转到图库
    private void goToPickImg() {
        // Asks for exactly one image, with a camera option; the result comes back with
        // REQUEST_GALLERY_CODE.
        ImageSelectorConfig.create()
                .single()
                .count(1)
                .origin(null)
                .showCamera(true)
                .start(this, REQUEST_GALLERY_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results are ignored, so a cancelled pick or crop leaves iconUrl and the
        // preview unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_GALLERY_CODE:
                    if (data != null) {
                        // Only the first returned image is used, even if the list holds more.
                        List<ImageBean> pathsList = (ArrayList<ImageBean>) data.getSerializableExtra("key_extra_result");
                        if (pathsList != null && !pathsList.isEmpty()) {
                            //开始截取图片.........................
                            groupIconFile = new File(UserConfig.getInstance().getUserPath().getUserImgPath() + System.currentTimeMillis() + ".jpeg");
                            // Crops the chosen image to 100 by 100 into a new timestamp-named file
                            // under the user's image folder; the crop reports back with
                            // PHOTO_ZOOM_RESULT.
                            CutPictureUtil.cutPicture(getFragment(), null, groupIconFile, pathsList.get(0).path,
                                    100, 100, PHOTO_ZOOM_RESULT);
                        }
                    }
                    break;
                case PHOTO_ZOOM_RESULT:
                    // Relies on groupIconFile set by the gallery branch in this same fragment
                    // instance; from here on iconUrl is a local path, so the right button will
                    // upload it.
                    iconUrl = groupIconFile.getAbsolutePath();
                    GlideUtils.getInstance().loadIcon(getActivity(), iconUrl, R.mipmap.default_company_icon, imgIcon);
                    break;
            }
        }
    }


    /**
     * 显示群头像
     *
     * @param imageView   待显示的iamgView
     * @param path        path为网络地址部分时，需要前面拼接服务器地址
     * @param isLocalPath 是否为本地路径
     */
    private void showGroupIcon(ImageView imageView, String path, boolean isLocalPath) {
        // Stored icon paths are relative, so the download server and a slash are put in front;
        // local paths are used unchanged.
        if (!isLocalPath) {
            path = UserConfig.getInstance().getDownLoadServer() + "/" + path;
        }
        if (!TextUtils.isEmpty(path)) {
            GlideUtils.getInstance().loadIcon(getActivity(), path, R.mipmap.default_company_icon, imageView);
        }
    }

    /**
     * Shares the fragment's list and keeps the single selection in each IconT's Checked flag; the
     * fragment's listener is told after the flags change.
     */
    public class MyRecyclerAdapter extends RecyclerView.Adapter<MyRecyclerAdapter.myHolder> {

        List<IconT> imgList;
        OnItemClickListener mOnItemClickListener;

        MyRecyclerAdapter(List<IconT> imgList) {
            this.imgList = imgList;
        }

        void setOnItemClickListener(OnItemClickListener listener) {
            this.mOnItemClickListener = listener;
        }

        @Override
        public myHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View itemView = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.fragment_contact_create_companygroup_item, viewGroup, false);
            return new myHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final myHolder holder, final int position) {

            // The picker entry always shows the take-photo image and never reads its own URL or
            // Checked flag.
            if (position == 0) {
                holder.imageView.setImageResource(R.mipmap.take_photo);
            } else {

                if (imgList.get(position).Checked) {
                    holder.selectView.setVisibility(View.VISIBLE);
                } else {
                    holder.selectView.setVisibility(View.GONE);
                }

                showGroupIcon(holder.imageView, imgList.get(position).ImageUrl, false);
            }

            // Only rows bound after a listener is set get a click handler.
            if (mOnItemClickListener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Marks only the tapped row as checked and clears all the others; for
                        // example, tapping position 2 in four rows leaves only index 2 checked,
                        // and tapping position 0 clears every row.
                        for (int i = 0; i < imgList.size(); i++) {
                            if (position == i && position != 0) {
                                imgList.get(i).Checked = true;
                            } else {
                                imgList.get(i).Checked = false;
                            }
                        }

                        // Rebinds every row so that the check marks are redrawn before the
                        // fragment reacts to the tap.
                        notifyDataSetChanged();
                        mOnItemClickListener.onItemClick(holder.imageView, position);
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            // A null list gives zero rows instead of throwing.
            return imgList != null ? imgList.size() : 0;
        }

        class myHolder extends RecyclerView.ViewHolder {
            @Bind(R.id.fragment_contact_create_companygroup_img)
            ImageView imageView;

            @Bind(R.id.fragment_contact_create_companygroup_img_set_view)
            View selectView;

            myHolder(View itemView) {
                super(itemView);
                // Fills imageView and selectView from this row's view, so they are ready before
                // onBindViewHolder uses them.
                ButterKnife.bind(this, itemView);
            }
        }
    }

    /**
     * Called with the tapped row's image view and its adapter position, which is also its index in
     * the shared list.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
