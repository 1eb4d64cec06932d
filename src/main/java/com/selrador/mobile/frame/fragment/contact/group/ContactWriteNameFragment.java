/*
 * A fragment where the user names a new group chat in their company and chooses its icon, either a
 * server icon from a horizontal list or a photo that is picked, cropped to 100x100 and saved as a
 * local file. initUI registers the fragment on EventBus and sets the title and text listeners.
 * loadData builds the icon list, with a photo-picker tile at index 0 followed by the company icons
 * from the database. The title's right button checks the name and calls goNext, which hands the
 * company, name and icon to SelectUserControl for member selection. onActivityResult chains a
 * gallery pick into the crop and takes the cropped file as the icon.
 */
package com.selrador.mobile.frame.fragment.contact.group;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.selrador.mobile.R;
import com.selrador.mobile.admin.control.SelectUserControl;
import com.selrador.mobile.frame.fragment.LazyLoadFragment;
import com.selrador.mobile.frame.widget.CommonTitleView;
import com.selrador.mobile.module.entity.CommonSelectResult;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.module.table.CompanyT;
import com.selrador.mobile.module.table.IconT;
import com.selrador.mobile.utiltools.baseutils.ByteLimitWatcher;
import com.selrador.mobile.utiltools.baseutils.LogUtils;
import com.selrador.mobile.utiltools.dbuitils.DbUtils;
import com.selrador.mobile.utiltools.programutils.GlideUtils;
import com.selrador.mobile.zoo.gallery.ImageSelectorConfig;
import com.selrador.mobile.zoo.gallery.bean.ImageBean;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ContactWriteNameFragment extends LazyLoadFragment {

    /**
     * Request codes that let onActivityResult tell a gallery result from a crop result.
     */
    private static final int REQUEST_GALLERY_CODE = 100;
    private static final int PHOTO_ZOOM_RESULT = 500;

    @Bind(R.id.frag_contact_create_companygroup_title)
    public CommonTitleView titleView;

    @Bind(R.id.frag_contact_create_companygroup_icon)
    public ImageView icon;
    @Bind(R.id.frag_contact_create_companygroup_tv)
    public TextView text;
    @Bind(R.id.frag_contact_create_companygroup_edittext)
    public EditText edittext;
    @Bind(R.id.frag_contact_create_companygroup_recyclerview)
    public RecyclerView recyclerview;

    private LinearLayoutManager mLayoutManager;
    private MyRecyclerAdapter adapter;
    private MaterialDialog dialog;
    /**
     * Shared with the adapter by reference, so appending to it and calling notifyDataSetChanged
     * updates the list; index 0 is always the picker placeholder.
     */
    private List<IconT> iconTs;
    private CompanyT company;
    /**
     * Holds either a full download URL for a server icon or the absolute path of a cropped file,
     * whichever was chosen last, and stays null until one is chosen.
     */
    private String GroupimgUrl;
    /**
     * Keeps the last non-blank trimmed name; clearing the field does not change it.
     */
    private String GroupName = "";
    /**
     * Set in startPhotoZoom before the crop starts and read when the crop result comes back.
     */
    private File groupIconFile;//剪裁后头像

    @Override
    protected Fragment getFragment() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_contact_create_companygroup;
    }

    @Override
    protected void initUI(Bundle savedInstanceState, View v) {
        // Paired with the unregister in reset, so receiveFinish only gets events between initUI
        // and reset.
        EventBus.getDefault().register(this);
        titleView.setTitleListener(new CommonTitleView.OnTitleListener() {
            @Override
            public void clickLeft(boolean isNoDouble) {
                getActivity().finish();
            }

            @Override
            public void clickRight(boolean isNoDouble) {
                // The name is trimmed first, so a name made only of spaces is also rejected with
                // the toast.
                if (TextUtils.isEmpty(edittext.getText().toString().trim())) {
                    Toast.makeText(getActivity(), getResources().getString(R.string.warnning_group_notnull_tip), Toast.LENGTH_LONG).show();
                } else {
                    goNext();
                }
            }

            @Override
            public void clickTitle(boolean isNoDouble) {

            }
        });

        edittext.addTextChangedListener(new ByteLimitWatcher(edittext, 30) {
            @Override
            public void text(String t) {
                // Only a non-blank value replaces GroupName.
                if (!TextUtils.isEmpty(t.trim())) {
                    GroupName = edittext.getText().toString().trim();
                }
            }
        });
    }

    @OnClick(R.id.frag_contact_create_companygroup_icon)
    protected void iconOnclick() {
        goToPickImg();
    }

    @Override
    protected void loadData() {
        company = getCompanyInfo();
        iconTs = new ArrayList<>();
        text.setText(company.ShortName);
        // Placeholder for the pick-a-photo tile: onBindViewHolder shows take_photo for position 0
        // and a click there opens the picker, so its ImageUrl string is not read in either place.
        iconTs.add(new IconT(0, "2130903740"));

        recyclerview.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(getActivity());
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerview.setLayoutManager(mLayoutManager);
        adapter = new MyRecyclerAdapter(iconTs);
        recyclerview.setAdapter(adapter);
        adapter.setOnItemClickLitener(new OnItemClickLitener() {

            @Override
            public void onItemClick(View view, int position) {
                // Any other position builds a URL from the download server, a slash and the icon's
                // relative path, so server S and path a.png give S/a.png. The icon view is then
                // loaded with it.
                if (position == 0) {
                    goToPickImg();
                } else {
                    IconT iconT = iconTs.get(position);
                    GroupimgUrl = UserConfig.getInstance().getDownLoadServer() + "/" + iconT.ImageUrl;
                    GlideUtils.getInstance().loadIcon(getActivity(), GroupimgUrl, R.mipmap.default_company_icon, icon);
                }
            }
        });

        // Runs after the adapter is attached, so its notifyDataSetChanged refreshes the list now
        // on screen.
        loadDataFromDB();
    }


    @Override
    protected void reset() {
        super.reset();
        EventBus.getDefault().unregister(this);
    }

    private void loadDataFromDB() {
        // Fetches this company's icons of type 1 and appends them after the placeholder; an empty
        // or null result leaves the list with only the picker tile.
        List<IconT> listData = DbUtils.query_Company_Icon_By_CompanyID_Type(company.CompanyID, 1);
        if (listData != null && listData.size() > 0) {
            iconTs.addAll(listData);
            adapter.notifyDataSetChanged();
        }
    }

    private void goToPickImg() {
        // Opens a single-image picker that also offers the camera, and its result comes back to
        // onActivityResult under REQUEST_GALLERY_CODE.
        ImageSelectorConfig.create()
                .single()//单选
                .count(1)
                .origin(null)
                .showCamera(true)
                .start(this, REQUEST_GALLERY_CODE);//发起请求
    }


    private void goNext() {
        // Builds the selection request for this company and copies the current GroupName and
        // GroupimgUrl into it; the icon URL may be null if none was chosen.
        CommonSelectResult result = new CommonSelectResult(company.CompanyID, false, new String[]{"SELECT_COMMON", "SELECT_COLLEAGUE"},
                new String[]{"ALL_COMPANY", "MY_DEPT"});
        result.secondTitle = company.ShortName;
        result.GroupName = GroupName;
        result.GroupImgUrl = GroupimgUrl;
        result.isGreatGroupChat = true;
        result.isFilterMe = true;
        result.setHideFlockCheck(true);
        result.setTitle("发起群聊");
        SelectUserControl.getInstance().startActivity(null, ContactWriteNameFragment.this, result, 0);
        LogUtils.I("dragon", "result.GroupName = " + result.GroupName);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is handled, so a cancelled pick or crop leaves the chosen name and icon
        // as they were.
        if (resultCode == getActivity().RESULT_OK) {
            switch (requestCode) {
                case REQUEST_GALLERY_CODE:
                    if (data != null) {
                        // The picker returns a list of ImageBean under "key_extra_result"; only
                        // the first entry is used, turned into a file URI and sent to the crop at
                        // 100x100.
                        ArrayList<ImageBean> images = (ArrayList<ImageBean>) data.getSerializableExtra("key_extra_result");
                        if (images != null && !images.isEmpty())//判断空集合
                        {
                            Uri uri = Uri.parse("file:///" + images.get(0).path);
                            startPhotoZoom(uri, 100, 100);
                        }
                    }
                    break;
                case PHOTO_ZOOM_RESULT:
                    // The crop writes its output into groupIconFile, so that file's path becomes
                    // the icon and is loaded from disk.
                    GroupimgUrl = groupIconFile.getAbsolutePath();
                    GlideUtils.getInstance().loadIcon(getActivity(), GroupimgUrl, R.mipmap.default_company_icon, icon);
                    break;
            }
        }
    }

    /**
     * 正在保持信息
     * 弹出消息框
     */
    public void showDialog() {
        // Builds a progress dialog that the user cannot cancel, with no known end, and keeps it in
        // dialog.
        dialog = new MaterialDialog.Builder(getActivity())
                .content("正在保持信息")
                .progress(true, 0)
                .cancelable(false)
                .progressIndeterminateStyle(true).build();
        dialog.show();
    }


    private void handlerPics(ImageView img, String headImageUrl, boolean needGoDown) {

        // With needGoDown false the relative path gets the download server and a slash in front;
        // otherwise the path is used as it is.
        if (!needGoDown) {
            headImageUrl = UserConfig.getInstance().getDownLoadServer() + "/" + headImageUrl;
        }

        if (!TextUtils.isEmpty(headImageUrl))
            GlideUtils.getInstance().loadIcon(getActivity(), headImageUrl, R.mipmap.default_company_icon, img);
    }


    /**
     * 截取图片
     *
     * @param uri
     * @param w
     * @param h
     */
    private void startPhotoZoom(Uri uri, int w, int h) {
        // Asks a crop activity for a 1:1 crop scaled to w by h in JPEG; return-data is false, so
        // the image goes to the EXTRA_OUTPUT file and not into the result intent.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // 设置裁剪
        intent.putExtra("crop", "true");
        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // outputX outputY 是裁剪图片宽高
        intent.putExtra("outputX", w);
        intent.putExtra("outputY", h);
        intent.putExtra("scale", true);
        //  图片格式
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        //不启用人脸识别
        intent.putExtra("noFaceDetection", true);
        intent.putExtra("return-data", false);
        // The file name uses the current time in milliseconds, so each crop writes to a new file
        // in the user's image folder.
        groupIconFile = new File(UserConfig.getInstance().getUserPath().getUserImgPath() + System.currentTimeMillis() + ".jpg");
        try {
            // The empty file is created before the crop starts; if that throws, the crop is not
            // started and groupIconFile still names the file path.
            groupIconFile.createNewFile();
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(groupIconFile));
            startActivityForResult(intent, PHOTO_ZOOM_RESULT);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the shared icon list: position 0 is the camera tile and later positions are icons with
     * a selection marker.
     */
    public class MyRecyclerAdapter extends RecyclerView.Adapter<MyRecyclerAdapter.myHolder> {

        List<IconT> imgDadas;
        OnItemClickLitener mOnItemClickLitener;

        MyRecyclerAdapter(List<IconT> imgDadas) {
            this.imgDadas = imgDadas;
        }

        protected void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
            this.mOnItemClickLitener = mOnItemClickLitener;
        }

        @Override
        public myHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_contact_create_companygroup_item, parent, false);
            return new myHolder(view);
        }

        @Override
        public void onBindViewHolder(final myHolder holder, final int position) {

            if (position == 0) {
                holder.imageView.setImageResource(R.mipmap.take_photo);
            } else {
                // The Checked flag set in the click handler decides whether the marker shows.
                if (imgDadas.get(position).Checked)
                    holder.selectView.setVisibility(View.VISIBLE);
                else holder.selectView.setVisibility(View.GONE);
                handlerPics(holder.imageView, imgDadas.get(position).ImageUrl, false);
            }

            // The listener is attached only if one was set before binding; loadData sets it right
            // after setAdapter.
            if (mOnItemClickLitener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Makes the clicked index the only checked one, unless it is 0; with four
                        // items, clicking 2 leaves only index 2 checked, and clicking 0 clears
                        // all. notifyDataSetChanged then rebinds the rows to move the marker
                        // before the callback runs.
                        for (int i = 0; i < imgDadas.size(); i++) {
                            if (position == i && position != 0)
                                imgDadas.get(i).Checked = true;
                            else imgDadas.get(i).Checked = false;
                        }
                        notifyDataSetChanged();
                        mOnItemClickLitener.onItemClick(holder.imageView, position);
                    }
                });
            }


        }

        @Override
        public int getItemCount() {
            // A null list shows no rows.
            return imgDadas != null ? imgDadas.size() : 0;
        }

        class myHolder extends RecyclerView.ViewHolder {

            @Bind(R.id.fragment_contact_create_companygroup_img)
            ImageView imageView;
            @Bind(R.id.fragment_contact_create_companygroup_img_set_view)
            View selectView;

            public myHolder(View itemView) {
                super(itemView);
                // Fills imageView and selectView through the holder's ViewBinder.
                ButterKnife.bind(this, itemView);
            }
        }
    }

    /**
     * Delivered on the main thread for any ContactWriteNameFragment instance posted to EventBus
     * while this fragment is registered, and it finishes the host activity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveFinish(ContactWriteNameFragment contactWriteNameFragment) {
        if (contactWriteNameFragment != null)
            getActivity().finish();
    }

    /**
     * Called with the clicked row's image view and its adapter position.
     */
    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }

}
