/*
 * Keeps one list, files, of the entries chosen before, the server's pages and the picked phone
 * files, and rebuilds the adapter's rows from it after every change. Paging runs when the list
 * comes to rest on its last row, guarded by isLoading and totalPage. Confirming either returns the
 * selected entries or, for a chat, starts an upload tagged with a timestamp and waits for the
 * matching MessageUpFileEvent, whose files become download links posted before the screen closes.
 */
package com.selrador.mobile.zoo.spdmessage.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.selrador.mobile.R;
import com.selrador.mobile.admin.constants.UrlConstants;
import com.selrador.mobile.admin.control.NetIMTribeControl;
import com.selrador.mobile.frame.widget.CommonTitleView;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.module.internet.im.IMTribeFile;
import com.selrador.mobile.module.table.CompanyT;
import com.selrador.mobile.utiltools.dbuitils.DbUtils;
import com.selrador.mobile.zoo.im.utils.SapFileUtil;
import com.selrador.mobile.zoo.spdmessage.adapter.MessageSelectFileAdapter;
import com.selrador.mobile.zoo.spdmessage.bean.MessageFileSelectBean;
import com.selrador.mobile.zoo.spdmessage.event.MessageUpFileEvent;
import com.selrador.mobile.zoo.spdmessage.event.SapMessageSelectFileEvent;
import com.selrador.mobile.zoo.spdmessage.utils.MessageFileUpLoadUtils;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Picks files: the user's files on the server (paged), plus files of the phone added through the
 * last row. "entrySecletType" 1001 (a chat) uploads the phone's files and posts
 * SapMessageSelectFileEvent; 2001 returns the chosen entries as "FOR_RESULT_STRING", with
 * "AlreadySelect" the entries chosen before. Its view is built in code.
 */
public class MesageSelectFileActivity extends MesageBaseActivity {

    /**
     * Also the default when the intent carries no entry type; any other value makes confirm return
     * the selection as a result.
     */
    private static final int ENTRY_CHAT = 1001;
    private static final int REQUEST_LOCAL_FILE = 1;
    /** Marks a file of the phone, which MessageFileUpLoadUtils uploads. */
    private static final int TYPE_LOCAL = 4;

    private CommonTitleView titleView;
    private ListView listView;
    private MessageSelectFileAdapter adapter;

    /** The files shown; the adapter gets them with an "add file" placeholder after them. */
    private final List<IMTribeFile.FileResultBean> files = new ArrayList<>();
    private int entryType;
    /**
     * -1 when the intent gives no company; confirm then uploads under the signed-in user's
     * company.
     */
    private int companyId;
    /**
     * Last page loaded; 0 until one arrives, so after a failed first load the next scroll asks for
     * page 1 again.
     */
    private int currentPage;
    /**
     * Starts at 1 so page 1 may load before the server has told the real count.
     */
    private int totalPage = 1;
    /**
     * Set while a page request is out, so scroll events do not start overlapping requests.
     */
    private boolean isLoading;
    /**
     * Timestamp of the upload started by confirm; only upload events carrying it are handled.
     */
    private long uploadTag;
    private int uploadCompanyId;

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayout() {
        // No layout resource: the setContentView override below ignores the id and builds the view
        // in code.
        return 0;
    }

    @Override
    public void setContentView(int layoutResID) {
        // The resource id is not used; the view built here goes to the View overload of
        // setContentView, so this method does not call itself.
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        titleView = new CommonTitleView(this);
        titleView.initView(CommonTitleView.LEFT_ICON_AND_TITLE_AND_RIGHT_TEXT);
        titleView.setLeftImg(R.mipmap.back_arrow);
        root.addView(titleView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        listView = new ListView(this);
        root.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
    }

    @Override
    protected void initVariablesData() {
        Intent intent = getIntent();
        entryType = intent.getIntExtra("entrySecletType", ENTRY_CHAT);
        companyId = intent.getIntExtra("company_Id", -1);
        // The entries chosen before come first and start selected, so confirming without changes
        // returns them again.
        List<IMTribeFile.FileResultBean> already = (List<IMTribeFile.FileResultBean>) intent.getSerializableExtra("AlreadySelect");
        if (already != null) {
            for (IMTribeFile.FileResultBean bean : already) {
                bean.isSelect = true;
                files.add(bean);
            }
        }
        titleView.setTitleStr("选择文件");
        titleView.setRightTextStr(getString(R.string.im_confirm));
        titleView.setTitleListener(new CommonTitleView.OnTitleListener() {
            @Override
            public void clickLeft(boolean b) {
                finish();
            }

            @Override
            public void clickRight(boolean b) {
                if (b) {
                    confirm();
                }
            }

            @Override
            public void clickTitle(boolean b) {
            }
        });
        adapter = new MessageSelectFileAdapter(this);
        adapter.setOnChildCheckboxListener(new MessageSelectFileAdapter.OnAddFileListener() {
            @Override
            public void addFile() {
                // The placeholder row opens the system picker for any openable file; the answer
                // comes back in onActivityResult.
                Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
                pick.setType("*/*");
                pick.addCategory(Intent.CATEGORY_OPENABLE);
                startActivityForResult(pick, REQUEST_LOCAL_FILE);
            }
        });
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The last row is the placeholder, which has its own add-file listener; with 3
                // files, position 3 is the placeholder and is ignored here.
                if (position < files.size()) {
                    files.get(position).isSelect = !files.get(position).isSelect;
                    adapter.notifyDataSetChanged();
                }
            }
        });
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Asks for the next page once scrolling stops with the last adapter row in view;
                // loadPage drops the request while one is out or past the last page.
                if (scrollState == SCROLL_STATE_IDLE && view.getLastVisiblePosition() >= adapter.getCount() - 1) {
                    loadPage(currentPage + 1);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
        showFiles();
    }

    @Override
    protected void initLoadData() {
        loadPage(1);
    }

    @Override
    protected void initSetting() {
    }

    @Override
    protected void widgetClick(View view) {
    }

    /**
     * files never holds the placeholder, so indexOf and confirm see only real entries; the adapter
     * gets a copy with an empty bean appended as the add-file row.
     */
    private void showFiles() {
        List<IMTribeFile.FileResultBean> rows = new ArrayList<>(files);
        rows.add(new IMTribeFile.FileResultBean());
        adapter.setData(rows, true);
    }

    /**
     * The user's files on the server, one page at a time; files already listed are not added
     * again.
     */
    private void loadPage(final int page) {
        // For example, with totalPage 3 and currentPage 3, a scroll asks for page 4 and returns
        // here without a request.
        if (isLoading || page > totalPage) {
            return;
        }
        isLoading = true;
        NetIMTribeControl.GET_FILE_LIST(UrlConstants.IM_TRIBE.GET_FILE_LIST, "1", String.valueOf(page), new Callback<IMTribeFile.Response>() {
            @Override
            public void onResponse(Call<IMTribeFile.Response> call, Response<IMTribeFile.Response> response) {
                // Cleared before the body is checked, so a refused answer does not block later
                // loads.
                isLoading = false;
                IMTribeFile.Response body = response.body();
                // A refused answer changes nothing: currentPage stays, so the next scroll asks for
                // the same page.
                if (body == null || body.Code != 0) {
                    return;
                }
                currentPage = page;
                totalPage = body.TotalPage;
                if (body.Result != null) {
                    for (IMTribeFile.FileResultBean bean : body.Result) {
                        // Matching by FilePath keeps an entry chosen before from showing twice; a
                        // null FilePath never matches, so such entries are always added.
                        if (indexOf(bean.FilePath) < 0) {
                            files.add(bean);
                        }
                    }
                }
                showFiles();
            }

            @Override
            public void onFailure(Call<IMTribeFile.Response> call, Throwable t) {
                isLoading = false;
            }
        });
    }

    /**
     * Position of the first listed entry with this path, or -1; a null path never matches.
     */
    private int indexOf(String filePath) {
        for (int i = 0; i < files.size(); i++) {
            if (files.get(i).FilePath != null && files.get(i).FilePath.equals(filePath)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_LOCAL_FILE && resultCode == RESULT_OK && data != null) {
            // Turns the picker's URI into a path; a null result or one that is not a regular file
            // is refused with a toast.
            String path = SapFileUtil.getFilePath(this, data.getData());
            if (path == null || !new File(path).isFile()) {
                showShortToast(getString(R.string.chat_file_not_exist));
                return;
            }
            if (indexOf(path) >= 0) {
                return;
            }
            File file = new File(path);
            IMTribeFile.FileResultBean bean = new IMTribeFile.FileResultBean();
            bean.FileName = file.getName();
            bean.FilePath = path;
            bean.FileSize = file.length();
            // TYPE_LOCAL tells the uploader this file must be sent; the picture flag comes from
            // the lower-cased extension, so Photo.JPG counts.
            bean.tpye = TYPE_LOCAL;
            bean.idPICTURE_EXTS = file.getName().toLowerCase(Locale.ENGLISH).matches(".*\\.(jpg|jpeg|png|gif|bmp|webp)");
            bean.isSelect = true;
            files.add(bean);
            showFiles();
        }
    }

    /**
     * Collects the selected entries in list order; with none selected it only shows a toast.
     */
    private void confirm() {
        List<IMTribeFile.FileResultBean> selected = new ArrayList<>();
        for (IMTribeFile.FileResultBean bean : files) {
            if (bean.isSelect) {
                selected.add(bean);
            }
        }
        if (selected.isEmpty()) {
            showShortToast("请选择文件");
            return;
        }
        if (entryType != ENTRY_CHAT) {
            Intent intent = new Intent();
            intent.putExtra("FOR_RESULT_STRING", (Serializable) selected);
            setResult(RESULT_OK, intent);
            finish();
            return;
        }
        // A chat sends links to files on the server, so the phone's files are uploaded first.
        showProgress();
        uploadTag = System.currentTimeMillis();
        // The intent's company when positive, else the signed-in user's company.
        uploadCompanyId = companyId > 0 ? companyId : UserConfig.getInstance().getCompanyConfig().CompanyID;
        MessageFileUpLoadUtils.upLoadFile(selected, 0, uploadCompanyId, uploadTag, TYPE_LOCAL);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageUpFileEvent event) {
        // An event of another upload is ignored and the progress stays up.
        if (event.getTimestamp() != uploadTag) {
            return;
        }
        dissmssProgress();
        // On failure the screen stays open with its selection, so confirm can be pressed again.
        if (!event.isFag()) {
            showShortToast("文件上传失败");
            return;
        }
        List<MessageFileSelectBean> beans = new ArrayList<>();
        for (IMTribeFile.FileResultBean item : event.getPath()) {
            MessageFileSelectBean bean = new MessageFileSelectBean();
            bean.FileName = item.FileName;
            bean.FileSize = item.FileSize;
            // The chats read Path as the file's download link: the link the server gave, else the
            // remote name under the download server of the company that holds the file.
            CompanyT company = DbUtils.query_Company_By_CompanyID(item.SrcCompanyID > 0 ? item.SrcCompanyID : uploadCompanyId);
            // Without a server link, SrcCompanyID 0 picks uploadCompanyId's company, and a missing
            // company row falls back to the user's download server; server S and FilePath f/a.pdf
            // give S/f/a.pdf.
            bean.Path = item.DownLoadLink != null && item.DownLoadLink.startsWith("http") ? item.DownLoadLink
                    : (company != null ? company.getFileDownLoadServer() : UserConfig.getInstance().getDownLoadServer()) + "/" + item.FilePath;
            bean.SendUser = item.SendUser;
            bean.SendUserName = item.SendUserName;
            bean.SendDate = item.SendDate;
            bean.SrcCompanyID = item.SrcCompanyID;
            beans.add(bean);
        }
        EventBus.getDefault().post(new SapMessageSelectFileEvent(beans));
        finish();
    }
}
