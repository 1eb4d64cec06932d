/*
 * Shows one knowledge-base file passed in the arguments and lets the user open it, download it or
 * act on it from a title menu. onCreate reads the file bean and builds the download URL and the
 * local target path, and initTitle and initUI both depend on the filesBean it sets. onResume, a
 * local delete and every download outcome call checkBtn, which switches the button and progress
 * row by whether the local file exists. Collection toggles and read or download logs are sent
 * through NetOAKnowledgeControl and come back as EventBus events, which update the bean and mark
 * the activity result OK.
 */
package com.selrador.mobile.frame.fragment.work.oaknowledge;

import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.quadatra.widget.dialog.MenuDialog;
import com.selrador.mobile.R;
import com.selrador.mobile.admin.control.NetOAKnowledgeControl;
import com.selrador.mobile.admin.control.NetUpDownLoadControl;
import com.selrador.mobile.frame.activity.BaseActivity;
import com.selrador.mobile.frame.fragment.BaseFragment;
import com.selrador.mobile.frame.widget.CommonTitleView;
import com.selrador.mobile.module.entity.OAKnowledgeBean;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.module.knowledge.OACollectionFile;
import com.selrador.mobile.module.knowledge.OAUserLog;
import com.selrador.mobile.utiltools.ioutils.FileFormatUtil;
import com.selrador.mobile.utiltools.ioutils.FileUtils;
import com.selrador.mobile.utiltools.programutils.StartUtils;
import com.selrador.mobile.utiltools.systemutils.AndroidOpenFileUtils;
import com.selrador.mobile.utiltools.viewutils.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页 工作界面  阅读 界面
 */

public class OAKnowledgeDetailFragment extends BaseFragment{

    /**
     * Argument keys. KEY_FILE holds a serializable OAKnowledgeBean.FilesBean, and KEY_ABSOLUTPATH
     * is a boolean meaning FilePath is used as the download URL unchanged.
     */
    public static final String KEY_FILE = "KEY_FILE";
    public static final String KEY_ABSOLUTPATH = "KEY_ABSOLUTPATH";

    private OAKnowledgeBean.FilesBean filesBean;
    @Bind(R.id.frg_oa_knowledge_details_title)
    CommonTitleView titleView;
    @Bind(R.id.aty_know_detail_icon)
    ImageView imgIcon;
    @Bind(R.id.aty_know_detail_size)
    TextView txtSize;
    @Bind(R.id.aty_know_detail_name)
    TextView txtName;
    @Bind(R.id.aty_know_detail_desc)
    TextView txtDesc;
    @Bind(R.id.aty_know_detail_progress)
    ProgressBar progressBar;
    @Bind(R.id.aty_know_detail_progress_num)
    TextView txtPrgNum;
    @Bind(R.id.aty_know_detail_read)
    Button btnRead;
    @Bind(R.id.aty_know_detail_progress_layout)
    LinearLayout progressLayout;

    /**
     * Labels for the title menu. When FileId is nonzero, slot 0 is the collect toggle, and
     * checkIsCollect rewrites that slot in place.
     */
    private String[] menuStr;
    /**
     * Source of downloads, set once in onCreate.
     */
    private String fileUrl;
    /**
     * Local file the read button opens, downloads into and deletes. Both onCreate and
     * changeStorePath build it as a directory plus localFileName().
     */
    private String filePath;
    private boolean isAbsolutPath;

    @Override
    protected Fragment getFragment() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_oa_knowledge_details;
    }

    @Override
    protected void initTitle(String title) {
        // A FileId of 0 gets a one-entry menu holding only the delete entry, so the collect,
        // details and storage-path actions are never offered for such a file.
        if (filesBean.FileId == 0 ) {
            menuStr = new String[]{"从本地删除"};
        } else {
            menuStr = new String[]{"收藏", "从本地删除", "阅读及下载详情", "切换存储路径"};
        }
        titleView.setTitleListener(new CommonTitleView.OnTitleListener() {
            @Override
            public void clickLeft(boolean isNoDouble) {
                getActivity().finish();
            }

            @Override
            public void clickRight(boolean isNoDouble) {
                showMoreMenu();
            }

            @Override
            public void clickTitle(boolean isNoDouble) {

            }
        });
        // Runs after menuStr is built so that slot 0 matches IsCollection; for example, an
        // IsCollection of 1 shows 取消收藏.
        checkIsCollect();
    }

    @Override
    protected void initUI (Bundle savedInstanceState, View view)
    {
        imgIcon.setImageBitmap(FileFormatUtil.get().getCategoryFromPath(getActivity(), filesBean.FilePath));
        txtSize.setText(FileUtils.convertStorage(filesBean.FileSize));
        txtName.setText(filesBean.FileName);
        txtDesc.setText(filesBean.Remark);
        // Placeholder only. checkBtn, called in onResume, replaces it with the size text whenever
        // the file is not yet stored locally.
        txtPrgNum.setText("0.00k");
    }

    @Override
    public void onCreate (@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy, so the two @Subscribe handlers receive
        // collection and user-log responses from creation to destruction.
        EventBus.getDefault().register(this);
        Bundle bundle = getArguments();
        // Without arguments, filesBean, fileUrl and filePath all stay null.
        if (bundle != null) {
            filesBean = (OAKnowledgeBean.FilesBean) bundle.getSerializable(KEY_FILE);
            isAbsolutPath = bundle.getBoolean(KEY_ABSOLUTPATH);
            if (isAbsolutPath) {
                fileUrl = filesBean.FilePath;
                filePath = UserConfig.getInstance().getUserPath().getUserFilePath() + localFileName();
            } else {
                // A relative path is joined to the company download server with a slash; for
                // example, server S and path a/b.doc give S/a/b.doc.
                fileUrl = UserConfig.getInstance().getCompanyConfig().getFileDownLoadServer() + "/" + filesBean.FilePath;
                filePath = UserConfig.getInstance().getUserPath().getUserCompanyIDFilePath(UserConfig
                        .getInstance().getCompanyConfig().CompanyID) + localFileName();
            }
            // The directory used is the app's external Downloads folder when external storage is
            // mounted, otherwise a Downloads folder under internal files. It is created if missing
            // before the file name is appended.
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                filePath = getContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
            } else {
                filePath = getContext().getFilesDir() + File.separator + Environment.DIRECTORY_DOWNLOADS;
            }
            File file = new File(filePath);
            if (!file.exists ()) {
                try
                {
                    file.mkdirs ();
                }
                catch (Exception e) {

                }
            }
            // For example, directory D and FileName docs/a.pdf give D/a.pdf, because localFileName
            // keeps only the last path segment.
            filePath = filePath + "/" + localFileName();
        }
    }

    /**
     * Uses File.getName to drop any folder part of FileName, and returns null when FileName is
     * null.
     */
    private String localFileName() {
        String name = filesBean.FileName;
        return name == null ? null : new File(name).getName();
    }

    @Override
    public void onDestroy ()
    {
        super.onDestroy ();
        // Without this the bus would keep delivering responses to a destroyed fragment.
        EventBus.getDefault ().unregister (this);
    }

    private void showMoreMenu() {
        MenuDialog.showMenu(getActivity(), "", menuStr, new MenuDialog.onItemClickListener() {
            @Override
            public void click(int position) {
                // collectState is the value sent when collecting. The request sends 0 instead when
                // the file is already collected, so the one menu entry toggles the state.
                int collectState = 1;//0不收藏  1收藏
                // Positions outside menuStr are ignored.
                if (position < 0 || position >= menuStr.length) return;
                String str = menuStr[position];
                if (TextUtils.equals(str, "收藏") || TextUtils.equals(str, "取消收藏")) {
                    // This only sends the request. IsCollection and the menu label change later,
                    // in the OACollectionFile handler, once the response carries Code 0.
                    NetOAKnowledgeControl.GET_COLLECTION_FILE(UserConfig.getInstance().getCompanyConfig().CompanyID,
                            filesBean.FileId, filesBean.IsCollection == 1 ? 0 : collectState/*取反 0不收藏  1收藏*/);
                } else if (TextUtils.equals(str, "从本地删除")) {
                    // Deletes only when a local file exists. It then marks the result OK and calls
                    // checkBtn, so the progress row reappears and the button returns to its
                    // not-downloaded label.
                    if (FileUtils.isFile(filePath)) {
                        FileUtils.deleteFile(new File(filePath));
                        getActivity().setResult(Activity.RESULT_OK);
                        checkBtn();
                    }
                } else if (TextUtils.equals(str, "阅读及下载详情")) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("key_file_id", filesBean.FileId);
                    // Passes the file id under key_file_id to the screen that StartUtils opens for
                    // 518.
                    StartUtils.Go(getActivity(), bundle, 518);
                } else if (TextUtils.equals(str, "切换存储路径")) {
                    changeStorePath();
                }
            }
        });
    }

    /**
     * 切换储存路径
     */
    private void changeStorePath() {
        // Points filePath at a Downloads folder under internal files, whatever storage onCreate
        // chose. Only the path changes; no file is moved.
        filePath = getContext().getFilesDir() + File.separator + Environment.DIRECTORY_DOWNLOADS;
        File file = new File(filePath);
        if (!file.exists()) {
            try {
                file.mkdirs();
            } catch (Exception e) {

            }
        }
        // Adds a separator only when the directory lacks a trailing one.
        if (filePath.endsWith("/")) {
            filePath = filePath + localFileName();
        } else {
            filePath = filePath + "/" + localFileName();
        }
    }

    @Override
    public void onResume ()
    {
        super.onResume ();
       // Rechecks on every return to the fragment, so the button and progress row reflect whether
       // filePath exists at that moment.
       checkBtn ();
    }

    @OnClick(R.id.aty_know_detail_read)
    public void clickReadOrDown() {
        // Disabled to stop repeat taps while a file is opening. It is turned back on only when the
        // file exists and opens, or when a download succeeds or fails.
        btnRead.setClickable(false);
        if (FileUtils.isFile(filePath)) {
            String lfileName = filePath.toLowerCase();
            // The image check looks for a substring anywhere in the lowercased path, so both a.jpg
            // and a.jpg.bak open in the image viewer.
            if (lfileName.contains(".png") || lfileName.contains(".jpg") || lfileName.contains(".jpeg")) {
                List<String> imgsData = new ArrayList<String>();
                imgsData.add(filePath);
                StartUtils.GoImageActivity(getContext(), imgsData, null, 0);
                btnRead.setClickable(true);
            } else {
                // Other files go to the system opener. A read log of type 0 is sent only for files
                // with a nonzero FileId.
                AndroidOpenFileUtils.get().openFile(getActivity(), new File(filePath));
                if (filesBean.FileId != 0) {
                    NetOAKnowledgeControl.GET_UserLog(UserConfig.getInstance().
                            getCompanyConfig().CompanyID, filesBean.FileId, 0);
                }
                btnRead.setClickable(true);
            }
        } else {
            // The host activity must be a BaseActivity, or this cast throws. The button stays
            // unclickable until a download started from the permission callback succeeds or fails.
            BaseActivity baseActivity= (BaseActivity) getActivity();
            baseActivity.setOnPermissionListener(new BaseActivity.OnPermissionListener() {
                @Override
                public void onHavePermission ()
                {
                    startDoanLoad ();
                }

                @Override
                public void onRefusePermission ()
                {
                    ToastUtils.showToast(getActivity(), "没有权限");
                }

                @Override
                public void onShowPermissionRationale ()
                {

                }
            });
            // The result of the check arrives through the listener set just above: a granted
            // permission starts the download, and a refusal shows a toast.
            baseActivity.checkPermission (false,10);

        }
    }

    private void startDoanLoad(){
        // The label shows loading while the transfer runs, and checkBtn replaces it on success or
        // failure.
        btnRead.setText("正在加载");
        NetUpDownLoadControl.downFile(getActivity(), fileUrl, filePath, new NetUpDownLoadControl.DownFileProgressCallback() {
            @Override
            public void success() {
                // progressLayout is nulled by the binder's unbind, so when the view was torn down
                // before the download finished, this skips all view work, the log and setResult.
                if (progressLayout != null) {
                    checkBtn();
                    btnRead.setClickable(true);
                    // A download log of type 1 is sent only for server files that allow
                    // downloading.
                    if (filesBean.FileId != 0 && filesBean.AllowDownLoad == 1) {
                        NetOAKnowledgeControl.GET_UserLog(UserConfig.getInstance().
                                getCompanyConfig().CompanyID, filesBean.FileId, 1);
                    }
                    getActivity().setResult(Activity.RESULT_OK);
                }
            }

            @Override
            public void progress(int number) {
                // The null check skips progress reported after the views were unbound, and number
                // is passed to the bar as is.
                if (progressBar != null) {
                    progressBar.setProgress(number);
                }
            }

            @Override
            public void failed() {
                // The toast is shown even when the view is gone; only the button reset waits on
                // the bound views.
                ToastUtils.showToast(getActivity(), "加载失败");
                if (progressLayout != null) {
                    checkBtn();
                    btnRead.setClickable(true);
                }
            }
        });
    }

    private void checkBtn(){
        // Dereferences the views without null checks, so it needs them bound. If AllowDownLoad is
        // anything other than 1, the button reads 查看 even though tapping it still downloads first.
        if (!FileUtils.isFile(filePath)) {
            progressLayout.setVisibility(View.VISIBLE);
            txtPrgNum.setText(txtSize.getText().toString());
            progressBar.setProgress(0);
            btnRead.setText(filesBean != null && filesBean.AllowDownLoad == 1 ? "下载" : "查看");
        } else {
            progressLayout.setVisibility(View.GONE);
            btnRead.setText("查看");
        }
    }

    private void checkIsCollect(){
        // Files with FileId 0 have a one-entry menu whose slot 0 is the delete entry, so that slot
        // is left untouched.
        if (filesBean.FileId != 0) {
            if (filesBean.IsCollection == 1) {
                menuStr[0] = "取消收藏";
            } else {
                menuStr[0] = "收藏";
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread (OACollectionFile.Response result) {
        if (result.Code == 0) {
            // Flips the local flag rather than reading it from the response, so 1 becomes 0 and 0
            // becomes 1, and then relabels slot 0. A nonzero Code changes nothing and shows no
            // toast.
            filesBean.IsCollection = filesBean.IsCollection == 1 ? 0 : 1;
            checkIsCollect();
            getActivity().setResult(Activity.RESULT_OK);
            ToastUtils.showToast(getActivity(), "操作成功");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread (OAUserLog.Response result) {
        // A successful read or download log only marks the activity result OK.
        if (result.Code == 0) {
            getActivity().setResult(Activity.RESULT_OK);
        }
    }
}
