/*
 * Serves as the shared base for CRM record screens that create, show or edit a document;
 * subclasses supply the form-specific parts through abstract hooks. initUI reads the
 * CRMCreateHolder argument into a request, then either builds the screen at once or first opens a
 * local contact picker or card scanner and builds it when that result returns. Building fetches
 * custom field templates over EventBus, and in show mode it then fetches the document and fills
 * the views, templates, pictures and files from it. Saving validates the form, uploads any local
 * attachments, assembles request.dataSource from the attachments, subclass data and templates, and
 * posts it as JSON. Each network reply is matched to the latest request by request.eventTag.
 */
package com.selrador.mobile.frame.fragment.work.crm.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.quadatra.widget.gridview.MeasureGridView;
import com.selrador.mobile.R;
import com.selrador.mobile.admin.control.NetCompanyControl;
import com.selrador.mobile.admin.control.NetDocumentControl;
import com.selrador.mobile.admin.control.OARequestControl;
import com.selrador.mobile.frame.activity.BaseActivity;
import com.selrador.mobile.frame.activity.CommonActivity;
import com.selrador.mobile.frame.adatper.WorkOAImgsAdapter;
import com.selrador.mobile.frame.fragment.BaseFragment;
import com.selrador.mobile.frame.fragment.work.crm.CRMCreateHolder;
import com.selrador.mobile.frame.fragment.work.crm.CRMItemView;
import com.selrador.mobile.frame.fragment.work.crm.adapter.CRMAttachFileAdapter;
import com.selrador.mobile.frame.widget.CommonItemView;
import com.selrador.mobile.frame.widget.CommonTitleView;
import com.selrador.mobile.module.entity.CustomFieldBean;
import com.selrador.mobile.module.entity.OAAttachmentBean;
import com.selrador.mobile.module.event.CRMCommonSelectedEvent;
import com.selrador.mobile.module.internet.company.CustomFieldTableList;
import com.selrador.mobile.module.internet.crm.CRMBaseCreate;
import com.selrador.mobile.module.internet.crm.CRM_T_Attach;
import com.selrador.mobile.module.table.CompanyT;
import com.selrador.mobile.oadesign.module.internet.document.OADocumentAdd;
import com.selrador.mobile.oadesign.module.internet.document.OADocumentBean;
import com.selrador.mobile.oadesign.module.internet.document.OADocumentEdit;
import com.selrador.mobile.oadesign.utils.OADesignHttpUtils;
import com.selrador.mobile.oadesign.utils.OADesignViewUtils;
import com.selrador.mobile.oadesign.utils.ParseUtils;
import com.selrador.mobile.utiltools.baseutils.DateFormatUtils;
import com.selrador.mobile.utiltools.baseutils.GsonUtils;
import com.selrador.mobile.utiltools.baseutils.LogUtils;
import com.selrador.mobile.utiltools.dbuitils.DbUtils;
import com.selrador.mobile.utiltools.ioutils.FileUtils;
import com.selrador.mobile.utiltools.programutils.BeanToBean;
import com.selrador.mobile.utiltools.programutils.DialogUtils;
import com.selrador.mobile.utiltools.programutils.StartUtils;
import com.selrador.mobile.utiltools.viewutils.ToastUtils;
import com.selrador.mobile.zoo.gallery.ImageSelectorConfig;
import com.selrador.mobile.zoo.gallery.bean.ImageBean;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * CRM 新建Fragment父类
 */
public abstract class CRMBaseCreateFragment extends BaseFragment {

    /**
     * Launch arguments read from the "bundle_bean" extra; createType picks the entry path in
     * initCreateType.
     */
    protected CRMCreateHolder holder;
    /**
     * Shared state for the whole screen: view mode, company, document key, the attachment list,
     * the data source that gets posted, and the eventTag of the request now in flight.
     */
    protected CRMBaseCreate.CRMBaseRequest request;

    @Bind(R.id.fragment_crm_create_base_titleview)
    protected CommonTitleView titleView;

    // 图片GridView
    @Bind(R.id.fragment_crm_create_base_gridview_picture)
    protected MeasureGridView gridViewPicture;

    // 文件GridView
    @Bind(R.id.fragment_crm_create_base_gridview_file)
    protected MeasureGridView gridViewFile;

    @Bind(R.id.fragment_crm_create_base_ll_container)
    LinearLayout llContainer;

    @Bind(R.id.fragment_crm_create_base_tv_title_itemview_remark)
    TextView tvRemarkTitle;

    @Bind(R.id.fragment_crm_create_base_itemview_remark)
    protected CommonItemView itemViewRemark;

    /**
     * Custom field definitions from the server; each one gets a CRMItemView in llContainer and
     * contributes its value to the main table when saving.
     */
    protected List<CustomFieldBean> templateList;

    /**
     * Looked up once in initParams; setTemplateSource reads its DateFormat for date fields.
     */
    protected CompanyT company;

    /**
     * 选择的图片文件
     */
    protected ArrayList<ImageBean> pictureList;
    /**
     * Created in initGridViewPicture, and created again whenever the screen switches to edit mode.
     */
    private WorkOAImgsAdapter pictureAdapter;

    /**
     * 选择的文件
     */
    protected ArrayList<ImageBean> fileList;
    /**
     * Its editable flag is fixed when it is constructed, so clickChangeEditStatus rebuilds it.
     */
    private CRMAttachFileAdapter fileAdapter;

    // 页面类型
    public static final int VIEW_TYPE_CREATE = 0;
    /**
     * VIEW_TYPE_SHOW is read-only detail; clickChangeEditStatus moves it to VIEW_TYPE_EDIT, which
     * saves through the update call, while VIEW_TYPE_CREATE saves through the add call.
     */
    public static final int VIEW_TYPE_SHOW = 1;
    public static final int VIEW_TYPE_EDIT = 2;

    @Override
    protected Fragment getFragment() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_crm_create_base;
    }

    @Override
    protected void initUI(Bundle savedInstanceState, View view) {
        initParams();
        initCreateType();
    }

    /**
     * Built while the fragment is constructed, so it runs on that thread's looper; the upload
     * listener sends it messages so the dialog changes happen there.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // what 0 swaps the loading dialog for an error dialog; what 1 swaps the uploading
            // dialog for a plain waiting one while the document is being posted.
            switch (msg.what) {
                case 0:// 上传失败
                    DialogUtils.get().closeLoadDialog();
                    DialogUtils.get().showPositiveDialog(getContext(), getString(R.string.upload_error), getString(R.string.i_know), null);
                    break;
                case 1:// 上传成功
                    DialogUtils.get().closeLoadDialog();
                    DialogUtils.get().showLoadDialog(getContext(), getString(R.string.dialog_waitting));
                    break;
            }
            return false;
        }
    });

    /**
     * Order matters: the subclass parameters and views come first, then the adapters that read
     * request.viewType and the lists, and the template request goes last because its reply builds
     * the template views.
     */
    private void init() {
        initCustomParams();
        initCustomViews();
        initItemViews();
        initGridViewPicture();
        initGridViewFile();
        requestTemplateList();
    }

    /**
     * Show mode, or createType 0, builds the screen at once. Types 1 to 3 first open a picker or
     * scanner, and onActivityResult calls init when the result arrives (request codes 104 and
     * 105).
     */
    private void initCreateType() {
        if (request.viewType == VIEW_TYPE_SHOW || holder.createType == 0) {
            init();// 默认创建，新建，编辑
        } else if (holder.createType == 1) {// 添加本地联系人
            openLocalContact();
        } else if (holder.createType == 2) {// 扫描名片客户
            openScan(0);
        } else if (holder.createType == 3) {// 扫描名片联系人
            openScan(1);
        }
    }

    /**
     * The right button saves in create and edit mode; in show mode it switches to editing. A save
     * posts data only when both the subclass checkValid and every template field pass.
     */
    @Override
    protected void initTitle(String title) {
        // Reads the company again just for the short name shown as the second title.
        CompanyT company = DbUtils.query_Company_By_CompanyID(request.companyId);
        if (company != null) {
            titleView.setSecondTitleStr(company.ShortName);
        }
        setTitleViewRightBtn(false);
        titleView.setTitleListener(new CommonTitleView.OnTitleListener() {
            @Override
            public void clickLeft(boolean isNoDouble) {
                getActivity().finish();
            }

            @Override
            public void clickRight(boolean isNoDouble) {
                if (request.viewType == VIEW_TYPE_SHOW) {// 详情页切换可编辑状态
                    clickChangeEditStatus();
                } else {// 编辑和创建页点击保存
                    if (checkValid()) {
                        if (checkTemplateValid()) {
                            clickPostData();
                        }
                    }
                }
            }

            @Override
            public void clickTitle(boolean isNoDouble) {
            }
        });
        initCustomTitle();
    }

    /**
     * 初始化参数
     */
    private void initParams() {
        // Paired with the unregister in reset; the @Subscribe methods below only get replies while
        // the fragment is registered.
        EventBus.getDefault().register(this);// 注册事件
        request = new CRMBaseCreate.CRMBaseRequest();
        holder = (CRMCreateHolder) getArguments().getSerializable("bundle_bean");
        request.viewType = holder.viewType;
        request.docEntry = holder.docEntry;
        request.companyId = holder.companyId;
        company = DbUtils.query_Company_By_CompanyID(request.companyId);
        // The attachment, picture, file and template lists are created only when the company row
        // is found in the local database.
        if (company != null) {
            request.Attachments = new ArrayList<>();
            pictureList = new ArrayList<>();
            fileList = new ArrayList<>();
            templateList = new ArrayList<>();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Request codes: 101 remark input, 102 pictures, 103 file, 104 local contact, 105 card
        // scan, 106 contact selection.
        if (resultCode == Activity.RESULT_OK && intent != null) {
            // 普通输入
            if (requestCode == 101) {
                resultInputRemark(intent.getStringExtra("result_content"));
            }
            // 添加图片
            else if (requestCode == 102) {
                resultSelectPicture(intent);
            }
            // 添加文件
            else if (requestCode == 103) {
                resultSelectFile(intent);
            }
            // 添加本地联系人
            else if (requestCode == 104) {
                init();
                setLocalContactResult(intent.getStringExtra("bundle_name"),
                        intent.getStringExtra("bundle_mobile"));
            }
            // 扫描名片添加业务伙伴
            else if (requestCode == 105) {
                // A scan result carries the card image as well, so after building the screen it
                // goes through the same picture handling as request 102 before the text fields are
                // filled.
                init();
                resultSelectPicture(intent);
                setScanResult(intent.getStringExtra("bundle_name"),
                        intent.getStringExtra("bundle_all_name"),
                        intent.getStringExtra("bundle_mobile"),
                        intent.getStringExtra("bundle_address"),
                        intent.getStringExtra("bundle_email"));
            }
            // 添加选择联系人
            else if (requestCode == 106) {
                CRMCommonSelectedEvent selectedEvent = (CRMCommonSelectedEvent) intent.getSerializableExtra("bundle_result_data");
                resultSelectContact(selectedEvent);
            }
        } else if (resultCode == Activity.RESULT_CANCELED) {// 取消所有
            // When the contact picker or scanner is cancelled, the screen has not been built, so
            // the activity closes.
            if (requestCode == 105
                    || requestCode == 104) {
                getActivity().finish();
            }
        }
    }

    @Override
    protected void reset() {
        super.reset();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 初始化ItemView :点击事件监听 和 自定义初始化代码
     */
    private void initItemViews() {
        // 反馈内容
        itemViewRemark.setOnItemClickListener(new CommonItemView.OnItemClickListener() {
            @Override
            public void clickItem(int ViewId) {
                // When the remark shows the empty or "please input" placeholder, the input screen
                // opens blank instead of prefilled with that placeholder.
                String s = getString(R.string.empty2).equals(itemViewRemark.getLeftTextStr().trim())
                        || getString(R.string.please_input).equals(itemViewRemark.getLeftTextStr().trim())
                        ? "" : itemViewRemark.getLeftTextStr();
                StartUtils.GoForCommonInputResult(getActivity(), CRMBaseCreateFragment.this,
                        101, 0, 0, "",
                        getString(R.string.remark), s, getString(R.string.score_please_input_remark),
                        1, 2, 200, 0, false);
            }
        });

        // In show mode the remark cannot be tapped; clickChangeEditStatus turns this back on.
        if (request.viewType == VIEW_TYPE_SHOW) {
            itemViewRemark.setOnItemClickEnable(false);
        }
    }

    /**
     * 初始化 图片 GridView : 点击添加图片 和 删除图片监听
     */
    private void initGridViewPicture() {
        pictureAdapter = new WorkOAImgsAdapter(getActivity(), pictureList);
        if (request.viewType == VIEW_TYPE_SHOW) {
            pictureAdapter.setShowCameraIcon(false);
        } else {
            pictureAdapter.setShowCameraIcon(true);
        }
        gridViewPicture.setAdapter(pictureAdapter);
        gridViewPicture.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter puts the add cell after the last picture, so with 3 pictures,
                // position 3 opens the selector and positions 0 to 2 open the viewer.
                if (position == pictureList.size()) {// 点击了添加按钮
                    clickOpenSelectPicture();
                } else {// 点击了不是添加按钮的其他按钮
                    clickLookupPicture(position);
                }
            }
        });
        gridViewPicture.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                if (position == pictureList.size()) {// 点击了添加按钮

                } else {// 点击了不是添加按钮的其他按钮
                    // Long press deletes only outside show mode, and only after the user confirms
                    // the dialog; position is final so the callback can use it.
                    if (request.viewType != VIEW_TYPE_SHOW) {
                        DialogUtils.get().showTipsDialog(getActivity(), getString(R.string.you_should_delete), new DialogUtils.TipsCallBack() {
                            @Override
                            public void positiveClick() {
                                clickDeletePicture(position);
                            }
                        });
                    }
                }
                // Returning true uses up the long press, so no normal click follows it.
                return true;
            }
        });
    }

    /**
     * 初始化 文件 GridView : 点击添加文件 和 删除文件监听
     */
    private void initGridViewFile() {
        // The third argument makes the adapter editable in every mode except show.
        fileAdapter = new CRMAttachFileAdapter(getActivity(), fileList, request.viewType != VIEW_TYPE_SHOW, true);
        gridViewFile.setAdapter(fileAdapter);
        gridViewFile.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Same layout as the picture grid: position fileList.size() is the add cell after
                // the last file.
                if (position == fileList.size()) {// 点击了添加按钮
                    clickOpenSelectFile();
                } else {// 点击了不是添加按钮的其他按钮
                    clickLookupFile(position);
                }
            }
        });
        gridViewFile.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                if (position == fileList.size()) {// 点击了添加按钮

                } else {// 点击了不是添加按钮的其他按钮
                    if (request.viewType != VIEW_TYPE_SHOW) {
                        DialogUtils.get().showTipsDialog(getActivity(), getString(R.string.you_should_delete), new DialogUtils.TipsCallBack() {
                            @Override
                            public void positiveClick() {
                                clickDeleteFile(position);
                            }
                        });
                    }
                }
                return true;
            }
        });
    }

    /**
     * 初始化 模板 ItemView
     */
    private void initTemplateViews() {
        // Clearing first lets this run again (after the details load, or when switching to edit)
        // without duplicate rows.
        llContainer.removeAllViews();
        if (templateList != null) {
            CRMItemView.ItemTextChangeListener itemTextChanged = new CRMItemView.ItemTextChangeListener() {
                @Override
                public void changed(int position, String value) {
                    // Each CRMItemView gets its index and bean, so the listener can look up the
                    // changed field by position for logging.
                    LogUtils.Solterel("模板集合:\n", templateList.get(position));
                }
            };
            for (int i = 0; i < templateList.size(); i++) {
                CustomFieldBean bean = templateList.get(i);
                // The item gets request.viewType, which sets whether it is editable; views built
                // in show mode stay read-only until this method runs again.
                CRMItemView item = new CRMItemView(getActivity(), request.viewType, request.companyId,
                        i, bean, itemTextChanged);
                llContainer.addView(item);
            }
        }
    }

    /**
     * 打开选择本地联系人
     */
    private void openLocalContact() {
        StartUtils.GoForResult(this, null, 184, 104);
    }

    /**
     * 打开扫描
     */
    private void openScan(int type) {
        // type 0 scans a card as a customer and 1 as a contact, matching createType 2 and 3.
        Bundle bundle = new Bundle();
        bundle.putInt("bundle_view_type", type);
        StartUtils.GoForResult(this, CRMScanActivity.class, bundle, 105);
    }

    /**
     * 设置 Title 右侧按钮状态
     */
    protected void setTitleViewRightBtn(boolean isCanEdit) {
        // In show mode the button reads "edit" only when isCanEdit is true; create and edit mode
        // always show "save".
        if (request.viewType == VIEW_TYPE_SHOW) {
            if (isCanEdit) {
                titleView.setRightTextStr(getString(R.string.edit));
                titleView.initView(4);
            } else {
                titleView.initView(5);
            }
        } else {
            titleView.setRightTextStr(getString(R.string.save));
        }
    }

    /**
     * 设置 EditText 值
     */
    protected void setTextContent(EditText edit, String content) {
        // Show mode disables the field and, if it is empty, uses the empty placeholder as the hint
        // so the read-only field is not blank.
        edit.setText(content);
        if (request.viewType == VIEW_TYPE_SHOW) {
            edit.setEnabled(false);
            if (TextUtils.isEmpty(content)) {
                edit.setHint(getString(R.string.empty2));
            }
        } else {
            edit.setEnabled(true);
        }
    }

    /**
     * 设置 ItemView 值
     */
    protected void setTextContent(CommonItemView itemView, String content, String empty, int color, int emptyColor) {
        // Like the EditText version: in show mode the item cannot be tapped and has no arrow, and
        // empty content is replaced by the empty placeholder.
        itemView.setLeftTextString(content, empty, color, emptyColor);
        if (request.viewType == VIEW_TYPE_SHOW) {
            itemView.setOnItemClickEnableAndInvisibleArrow(false);
            if (TextUtils.isEmpty(content)) {
                itemView.setLeftTextString(getString(R.string.empty2));
            }
        } else {
            itemView.setOnItemClickEnableAndInvisibleArrow(true);
        }
    }

    /**
     * 设置 ItemView 值
     */
    protected void setTextContent2(CommonItemView itemView, String content, String empty, int color, int emptyColor) {
        // Unlike setTextContent, this leaves the click state and arrow alone and always puts the
        // placeholder in for empty content.
        itemView.setLeftTextString(content, empty, color, emptyColor);
        if (TextUtils.isEmpty(content)) {
            itemView.setLeftTextString(getString(R.string.empty2));
        }
    }

    /**
     * 设置图片文件 集合
     */
    private void setPicture() {
        // Rebuilds the grid from request.Attachments, the only source of truth. MediaType 1
        // entries become pictures and use DownLoadLink when from the network, otherwise localPath;
        // the delete methods match on these same paths.
        pictureList.clear();
        if (!request.Attachments.isEmpty()) {
            for (OAAttachmentBean temp : request.Attachments) {
                if (temp.MediaType == 1) {
                    ImageBean img = new ImageBean(temp.isFromNet ? temp.DownLoadLink : temp.localPath);
                    if (temp.isFromNet) {
                        img.isFromNet = true;
                    }
                    pictureList.add(img);
                }
            }
        }
        pictureAdapter.notifyDataSetChanged();
    }

    /**
     * 设置文件 集合
     */
    private void setFile() {
        // Gets every non-picture attachment, e.g. the MediaType 4 entries added by
        // resultSelectFile, and keeps name and size for display and preview.
        fileList.clear();
        if (!request.Attachments.isEmpty()) {
            for (OAAttachmentBean temp : request.Attachments) {
                if (temp.MediaType != 1) {
                    ImageBean img = new ImageBean(temp.isFromNet ? temp.DownLoadLink : temp.localPath);
                    img.name = temp.FileName;
                    img.size = temp.FileSize;
                    if (temp.isFromNet) {
                        img.isFromNet = true;
                    }
                    fileList.add(img);
                }
            }
        }
        fileAdapter.notifyDataSetChanged();
    }

    /**
     * 获取详情和拉取数据源时 组装 Attach List
     */
    protected <T extends CRM_T_Attach> void setLocationAttachList(List<T> attachTList) {
        if (attachTList != null) {
            for (T attachT : attachTList) {
                OAAttachmentBean temp = new OAAttachmentBean();
                temp.MediaType = attachT.AttType;
                temp.FileName = attachT.FileName;
                temp.SrcCompanyID = attachT.SrcCompanyID;
                temp.FileSize = attachT.FileSize;
                temp.Height = attachT.Height;
                temp.Width = attachT.Width;
                temp.FilePath = attachT.FilePath;
                temp.PlayTime = attachT.PlayTime;
                temp.isFromNet = true;
                // A server link wins. Without one, a FilePath such as "doc/a.png" becomes the
                // company's download server + "/doc/a.png", while a path starting with "http" is
                // used as is; the result is also written back to the source row.
                if (!TextUtils.isEmpty(attachT.DownLoadLink)) {
                    temp.DownLoadLink = attachT.DownLoadLink;
                } else if (!TextUtils.isEmpty(attachT.FilePath)) {
                    CompanyT company = DbUtils.query_Company_By_CompanyID(request.companyId);
                    if (company != null) {
                        if (!attachT.FilePath.startsWith("http")) {
                            temp.DownLoadLink = company.getFileDownLoadServer() + "/" + attachT.FilePath;
                        } else {
                            temp.DownLoadLink = attachT.FilePath;
                        }
                        attachT.DownLoadLink = temp.DownLoadLink;
                    }
                }
                request.Attachments.add(temp);
            }
        }
        LogUtils.Solterel("加载服务器返回的附件到本地attach集合", request.Attachments);
    }

    /**
     * 详情或者编辑时 给模板集合赋值
     */
    private void setTemplateSource(String jsonData) {

        // Fills each template's value from row 0 of the main table in the fetched document, and
        // its desc (the text shown) from that value.
        HashMap<String, List<HashMap<String, String>>> dataSource = ParseUtils.getJsonToDataSource(jsonData);

        if (dataSource.containsKey(getMainTabName()) && dataSource.get(getMainTabName()) != null && templateList != null) {
            for (int i = 0; i < templateList.size(); i++) {
                CustomFieldBean temp = templateList.get(i);
                temp.value = OADesignViewUtils.ColumnView_GetDataSourceItemFieldValue(dataSource, getMainTabName(), temp.FieldName, 0);
                if (!TextUtils.isEmpty(temp.value)) {
                    // Field type 1 is shown as a date in the company's DateFormat, or "yyyy.MM.dd"
                    // when that is empty; type 13 always uses "yyyy.MM.dd HH:mm".
                    if (temp.FieldType == 1) {
                        temp.desc = DateFormatUtils.translateUTCToDate(temp.value, !TextUtils.isEmpty(company.DateFormat) ? company.DateFormat : "yyyy.MM.dd");
                    } else if (temp.FieldType == 13) {
                        temp.desc = DateFormatUtils.translateUTCToDate(temp.value, "yyyy.MM.dd HH:mm");
                    } else {
                        temp.desc = temp.value;
                    }
                } else {
                    temp.desc = temp.value;
                }
                // For dropdown fields the value holds comma-separated codes. For "2, 5" both
                // trimmed parts are matched against the item codes, the matching items are marked
                // selected, and desc becomes "NameOf2,NameOf5" with the trailing comma removed.
                // Names follow the order of DropDownItems, not the order in the value.
                if (!TextUtils.isEmpty(temp.value) && temp.IsDropDown == 1 && temp.DropDownSetting != null && temp.DropDownSetting.DropDownItems != null) {
                    StringBuilder descBuild = new StringBuilder();
                    String[] valueArr = temp.value.split(",");
                    for (int j = 0; j < temp.DropDownSetting.DropDownItems.size(); j++) {
                        for (int x = 0; x < valueArr.length; x++) {
                            CustomFieldBean.DropDownItemsBean fieldBean = temp.DropDownSetting.DropDownItems.get(j);
                            if (!TextUtils.isEmpty(String.valueOf(fieldBean.Code)) && String.valueOf(fieldBean.Code).equals(valueArr[x].trim())) {
                                descBuild.append(fieldBean.Name + ",");
                                fieldBean.isSelect = true;
                            }
                        }
                    }
                    temp.desc = descBuild.toString();
                    if (!TextUtils.isEmpty(temp.desc) && temp.desc.endsWith(",")) {
                        temp.desc = temp.desc.substring(0, temp.desc.length() - 1);
                    }
                }
            }
        }

        LogUtils.Solterel("templateList被赋值", templateList);

    }

    /**
     * 自定义装载DataSource : 把Template存入datasorce
     */
    private void putTemplateSource() {
        // Writes each template value into row 0 of the main table in request.dataSource under its
        // FieldName; it must run after putDataSource, which creates that map.
        if (templateList == null || templateList.size() <= 0) {
            return;
        }
        for (CustomFieldBean temp : templateList) {
            OADesignViewUtils.PutDocumentDataSource(request.dataSource, getMainTabName(), 0, temp.FieldName, temp.value);
        }
    }

    /**
     * 装载DataSource : 反射
     */
    protected <B> void putDataSource(List<B> objList) {
        // Creates the map if needed before the empty check, so putTemplateSource always has a map
        // to write into.
        if (request.dataSource == null) {
            request.dataSource = new HashMap<>();
        }

        if (objList == null || objList.size() <= 0) {
            return;
        }

        for (int i = 0; i < objList.size(); i++) {
            // getFields returns public fields only, inherited ones included. Each object is one
            // row of a table named after its class: a list of two beans of class X with a field
            // Name fills X row 0 Name and X row 1 Name.
            Field[] fields = objList.get(i).getClass().getFields();

            for (Field field : fields) {
                field.setAccessible(true);
                try {
                    String tabName = objList.get(i).getClass().getSimpleName();
                    String fieldName = field.getName();
                    String simpleName = field.getType().getName();

                    // serialVersionUID is skipped; a null field is stored as a null value rather
                    // than left out.
                    if (!TextUtils.isEmpty(fieldName) && !fieldName.equals("serialVersionUID")) {
                        String value = null;
                        if (field.get(objList.get(i)) != null) {
                            value = field.get(objList.get(i)).toString();
                        }

                        LogUtils.Solterel("装载DataSource： " + "tabName = " + tabName + "; i = " + i + "; field = " + fieldName + "; value = " + value);
                        OADesignViewUtils.PutDocumentDataSource(request.dataSource, tabName, i, fieldName, value);
                    }

                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 提交之前检查是否有效
     */
    private boolean checkTemplateValid() {
        // Stops at the first template whose check returns a message, shows it, and blocks the
        // save; an empty or missing list passes.
        if (templateList != null && templateList.size() > 0) {
            for (CustomFieldBean temp : templateList) {
                String toastContent = temp.getCheckValidToastContent();
                if (!TextUtils.isEmpty(toastContent)) {
                    ToastUtils.showToast(getActivity(), toastContent);
                    return false;
                }
            }
            return true;
        }
        return true;
    }

    /**
     * 判断是否有 需要上传的 附件集合
     */
    private boolean checkHasAttendFiles() {
        // Only attachments not from the network need uploading; network ones are already on the
        // server.
        if (!request.Attachments.isEmpty()) {
            for (OAAttachmentBean attach : request.Attachments) {
                if (!attach.isFromNet) {
                    return true;
                }
            }
        }
        return false;
    }

    private void clickOpenSelectPicture() {
        CommonActivity activity = (CommonActivity) getActivity();
        // The selector opens only after the activity's permission check calls back with permission
        // granted.
        activity.setOnPermissionListener(new BaseActivity.OnPermissionListener() {
            @Override
            public void onHavePermission() {
                // Up to 9 pictures. The current grid is passed as the starting selection, so the
                // selector returns the whole selection and resultSelectPicture replaces the local
                // pictures instead of adding to them.
                ImageSelectorConfig.create()
                        // 多选
                        .multi()
                        // 设置图片选择数量
                        .count(9)
                        // 设置已选中的图片列表
                        .origin(pictureList)
                        // 显示摄像头
                        .showCamera(true)
                        // 开启选择图片界面
                        .start(CRMBaseCreateFragment.this, 102);
            }

            @Override
            public void onRefusePermission() {
                ToastUtils.showToast(getActivity(), "无权限查看相册");
            }

            @Override
            public void onShowPermissionRationale() {
            }
        });

        activity.checkPermission(false, 4);
    }

    private void clickOpenSelectFile() {
        // Files are added one at a time and capped at 9; at the cap only a toast is shown.
        if (fileList.size() < 9) {
            CommonActivity activity = (CommonActivity) getActivity();
            activity.setOnPermissionListener(new BaseActivity.OnPermissionListener() {
                @Override
                public void onHavePermission() {
                    FileUtils.showFileChooserIM(CRMBaseCreateFragment.this, 103);
                }

                @Override
                public void onRefusePermission() {
                    ToastUtils.showToast(getActivity(), "无权限查看文件");
                }

                @Override
                public void onShowPermissionRationale() {
                }
            });

            activity.checkPermission(false, 4);
        } else {
            ToastUtils.showToast(getActivity(), getString(R.string.order_track_files_max));
        }
    }

    private void clickDeletePicture(int position) {
        // Finds the attachment behind the tapped cell by comparing its path with DownLoadLink or
        // localPath, the same choice setPicture made. It breaks right after removing, so the
        // for-each never moves on to the changed list. Network attachments are also passed to
        // deleteAttachFile.
        for (OAAttachmentBean attach : request.Attachments) {
            if (attach.MediaType != 1) {
                continue;
            }
            if (!TextUtils.isEmpty(attach.DownLoadLink) && attach.DownLoadLink.equals(pictureList.get(position).path)) {
                request.Attachments.remove(attach);
                deleteAttachFile(attach.DownLoadLink);
                break;
            } else if (!TextUtils.isEmpty(attach.localPath) && attach.localPath.equals(pictureList.get(position).path)) {
                request.Attachments.remove(attach);
                break;
            }
        }
        setPicture();
    }

    private void clickDeleteFile(int position) {
        // Mirrors clickDeletePicture for non-picture attachments.
        for (OAAttachmentBean attach : request.Attachments) {
            if (attach.MediaType == 1) {
                continue;
            }
            if (!TextUtils.isEmpty(attach.DownLoadLink) && attach.DownLoadLink.equals(fileList.get(position).path)) {
                request.Attachments.remove(attach);
                deleteAttachFile(attach.DownLoadLink);
                break;
            } else if (!TextUtils.isEmpty(attach.localPath) && attach.localPath.equals(fileList.get(position).path)) {
                request.Attachments.remove(attach);
                break;
            }
        }
        setFile();
    }

    private void clickLookupPicture(int position) {
        // The viewer gets every picture path and opens at the tapped one.
        StartUtils.GoImageActivity(getActivity(), BeanToBean.Image_To_String(pictureList), position);
    }

    private void clickLookupFile(int position) {
        StartUtils.GoLookupFilesActivity(getActivity(), fileList.get(position).path,
                fileList.get(position).name, fileList.get(position).size);
    }

    private void clickChangeEditStatus() {
        // Moving to edit mode and rebuilding the grids and template views makes them editable,
        // since each reads request.viewType when it is built; clickEdit then lets the subclass
        // unlock its own views.
        request.viewType = VIEW_TYPE_EDIT;
        itemViewRemark.setOnItemClickEnable(true);
        setTitleViewRightBtn(true);
        initGridViewFile();
        initGridViewPicture();

        initTemplateViews();
        clickEdit();
    }

    /**
     * 提交数据
     */
    private void clickPostData() {
        // If there are local files, they are uploaded first and the document is posted only on
        // success. On failure the subclass removes the entries that failed and an error dialog
        // appears. Without local files the document is posted at once.
        if (checkHasAttendFiles()) {
            // 调用附件上传
            OARequestControl control = new OARequestControl()
                    .setCompanyID(0)
                    // 开始请求
                    .startRequest(19, request, request.Attachments);
            // 显示loading框
            DialogUtils.get().showLoadDialog(getContext(), getString(R.string.dialog_uploading));
            // 监听
            control.setRequestListener(new OARequestControl.RequestListener() {
                @Override
                public void success() {
                    // The callbacks do nothing once the fragment is destroyed, so no dialog or
                    // request is started for a screen that is gone.
                    if (!isDestroy) {
                        handler.sendEmptyMessage(1);
                        requestAddDocument();
                    }
                }

                @Override
                public void fail(boolean isShow, String msg) {
                    if (!isDestroy) {
                        deleteErrorAttachFile();
                        handler.sendEmptyMessage(0);
                    }
                }
            });
        } else {
            DialogUtils.get().showLoadDialog(getContext(), getString(R.string.dialog_waitting));
            // 提交单据
            requestAddDocument();
        }
    }

    /**
     * 普通输入
     */
    private void resultInputRemark(String content) {
        setTextContent(itemViewRemark, content, getString(R.string.please_input),
                ContextCompat.getColor(getActivity(), R.color.common_style_black),
                ContextCompat.getColor(getActivity(), R.color.common_style_gray_hint_9));
    }

    /**
     * 选择图片
     */
    private void resultSelectPicture(Intent intent) {
        if (intent != null) {
            ArrayList<ImageBean> imgs = (ArrayList<ImageBean>) intent.getSerializableExtra("key_extra_result");

            // Walks backwards so removing by index does not skip entries, dropping only the local
            // pictures; network pictures stay because the selector result replaces the local ones.
            for (int i = request.Attachments.size() - 1; i >= 0; i--) {
                if (!request.Attachments.get(i).isFromNet && request.Attachments.get(i).MediaType == 1) {
                    request.Attachments.remove(i);
                }
            }

            for (ImageBean img : imgs) {
                // Pictures from the network that came back in the selection are skipped, since
                // they are already among the attachments.
                if (!TextUtils.isEmpty(img.path) && !img.isFromNet) {
                    OAAttachmentBean attach = new OAAttachmentBean(1, img.path);
                    attach.SrcCompanyID = request.companyId;
                    attach.FileName = img.name;
                    attach.MediaType = 1;// 大类型都是1
                    request.Attachments.add(attach);
                }
            }
            // 刷新grid
            setPicture();
        }
    }

    private void resultSelectFile(Intent intent) {
        Uri uri = intent.getData();
        // Resolves the chosen Uri to a file path; a path with no file name ends here with a toast.
        String path = FileUtils.getPathIM(this, uri);
        String fileName = FileUtils.getFileName(path);
        if (fileName == null) {
            ToastUtils.showToast(getActivity(), "请重新选择文件！" + path);
            return;
        }
        long fileSize = FileUtils.getFileSize(path);
        // The file must have an extension: "notes" is rejected, and for "a.pdf" the extension is
        // "pdf".
        int dotPosition = fileName.lastIndexOf('.');

        if (dotPosition == -1) {
            ToastUtils.showToast(getActivity(), "该文件没有后缀名无法上传，请重新选择！");
            return;
        }
        String ext = fileName.substring(dotPosition + 1, fileName.length());
        if (FileUtils.matchExts(ext, FileUtils.PICTURE_EXTS)) {
            ToastUtils.showToast(getActivity(), "请选择文件类型！");
        }
        // The limit is 10 * 1024 * 1024 = 10485760 bytes, so a file of 10485761 bytes is refused;
        // an empty file is refused below.
        if (fileSize > 10 * 1024 * 1024) {
            ToastUtils.showToast(getActivity(), "文件太大，请重新选择！");
            return;
        }
        if (fileSize == 0 || fileName == null) {
            ToastUtils.showToast(getActivity(), "请重新选择文件！" + path);
            return;
        } else {
            // A valid file is stored as a local MediaType 4 attachment and shown at once; it is
            // uploaded only when the user saves.
            OAAttachmentBean attach = new OAAttachmentBean();
            attach.MediaType = 4;
            attach.FileName = fileName;
            attach.FileSize = fileSize;
            attach.localPath = path;
            attach.SrcCompanyID = request.companyId;
            request.Attachments.add(attach);
            setFile();
        }
    }

    // 跳转本地联系人返回
    protected void setLocalContactResult(String name, String phone) {
    }

    // 扫描名片返回
    protected void setScanResult(String name, String cardName, String phone, String address, String email) {
    }

    // 选择联系人返回
    protected void resultSelectContact(CRMCommonSelectedEvent selectedEvent) {
    }

    /**
     * ********************************
     * ***************网络请求**********
     * ********************************
     */

    /**
     * 请求 模板 集合
     */
    private void requestTemplateList() {
        // The timestamp tag marks this as the latest request; replies with any other tag are
        // ignored by resultTemplateList.
        DialogUtils.get().showLoadDialog(getContext(), getString(R.string.dialog_waitting));
        request.eventTag = DateFormatUtils.getSysTimeStamp();
        NetCompanyControl.GET_CONTACT_TABLE_FIELD_LIST(request.eventTag, request.companyId, getMainTabName());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resultTemplateList(CustomFieldTableList.Response result) {
        // Both checks are needed: a tag of 0 means no request has been made, and a different tag
        // means a reply to an older or different request.
        if (request.eventTag != 0 && result.eventTag == request.eventTag) {
            DialogUtils.get().closeLoadDialog();

            LogUtils.Solterel("返回数据:\n", result);

            if (result.Code == 0 && result.Result != null) {
                templateList = result.Result;
                // In show mode the template views wait until the document data arrives, so they
                // are built with values; otherwise they are built empty at once.
                if (request.viewType == VIEW_TYPE_SHOW) {
                    requestLookUpDocument();
                } else {
                    initTemplateViews();
                }
            }
        }
    }

    /**
     * 调用 新建或编辑单据接口
     */
    private void requestAddDocument() {
        // Order matters: attachments, then the subclass tables, then the template fields, which go
        // into the main table of the map created by putDataSource.
        putAttachSource();
        putDataSource();
        putTemplateSource();
        request.eventTag = DateFormatUtils.getSysTimeStamp();
        LogUtils.Solterel("预设提交数据 dataSource ：\n", request.dataSource);
        String json = GsonUtils.getFillInstance().toJson(request.dataSource);

        // For the project form only, a quoted IsPublic of "0" or "1" is turned into a bare number,
        // e.g. "IsPublic":"1" becomes "IsPublic":1.
        if (this instanceof CRMProjectCreateFragment) {
            if (json.contains("\"IsPublic\":\"0\"")) {
                json = json.replaceAll("\"IsPublic\":\"0\"", "\"IsPublic\":0");
            } else if (json.contains("\"IsPublic\":\"1\"")) {
                json = json.replaceAll("\"IsPublic\":\"1\"", "\"IsPublic\":1");
            }
        }
        LogUtils.I("CrmDebug", "提交的最终数据：\n" + json);

        // Create mode posts a new document and edit mode updates the one keyed by docEntry; show
        // mode never gets here because its right button switches to edit.
        if (request.viewType == VIEW_TYPE_CREATE) {
            NetDocumentControl.POST_ADD_DOCUMENT(request.eventTag, request.companyId, request.formId, json);
        } else if (request.viewType == VIEW_TYPE_EDIT) {
            NetDocumentControl.POST_UPDATE_DOCUMENT(request.eventTag, request.companyId, request.formId, request.docEntry, json);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resultAddDocument(OADocumentAdd.Response result) {
        if (request.eventTag != 0 && result.eventTag == request.eventTag) {
            DialogUtils.get().closeLoadDialog();

            LogUtils.Solterel("返回数据:\n", result);

            // On success the returned value goes back to the caller as a one-item string list
            // under "bundle_data_list", and the screen closes.
            if (result.Code == 0) {
                Intent intent = new Intent();
                ArrayList<String> codes = new ArrayList<>();
                codes.add(result.Result);
                intent.putStringArrayListExtra("bundle_data_list", codes);

                ToastUtils.showToast(getActivity(), getString(R.string.add_success));
                getActivity().setResult(Activity.RESULT_OK, intent);
                getActivity().finish();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resultEditDocument(OADocumentEdit.Response result) {
        if (request.eventTag != 0 && result.eventTag == request.eventTag) {
            DialogUtils.get().closeLoadDialog();

            LogUtils.Solterel("返回数据:\n", result);

            if (result.Code == 0) {
                if (result.Code == 0) {
                    ToastUtils.showToast(getActivity(), getString(R.string.edit_success));
                    getActivity().setResult(Activity.RESULT_OK);
                    getActivity().finish();
                }
            }
        }
    }

    /**
     * 请求 详情信息集合
     */
    private void requestLookUpDocument() {
        // Runs only in show mode after the templates arrive; its reply fills the screen.
        DialogUtils.get().showLoadDialog(getContext(), getString(R.string.dialog_waitting));
        request.eventTag = DateFormatUtils.getSysTimeStamp();
        OADesignHttpUtils.GET_DOCUMENT_DATA(request.eventTag, request.companyId, request.formId, request.docEntry);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resultLookUpDocument(OADocumentBean.Response result) {
        if (request.eventTag != 0 && result.eventTag == request.eventTag) {
            DialogUtils.get().closeLoadDialog();

            LogUtils.Solterel("返回数据:\n", result);

            if (result.Code == 0) {

                // The result is turned back into JSON so the subclass and setTemplateSource can
                // each parse it.
                String jsonData = GsonUtils.toJson(result.Result);

                // Subclass data is stored first, then shown. Template values are set before
                // initTemplateViews so the rows show them. Pictures and files are built last from
                // request.Attachments as filled so far.
                setDataSource(jsonData);

                setShowDetailViews();

                setTemplateSource(jsonData);

                initTemplateViews();

                setPicture();

                setFile();
            }
        }
    }

    /**
     * 提交 新建或编辑 至上传成功之间 删除上传 过程中出现的本地附件错误
     */
    protected abstract void deleteErrorAttachFile();

    /**
     * 删除 本地附件
     */
    protected abstract void deleteAttachFile(String downLoadLink);

    /**
     * 自定义 必须重写的配置信息 到基类的成员变量
     */
    protected abstract void initCustomParams();

    /**
     * 自定义View
     */
    protected abstract void initCustomViews();

    /**
     * 自定义View Title
     */
    protected abstract void initCustomTitle();

    /**
     * 自定义检查合法性
     */
    protected abstract boolean checkValid();

    /**
     * Sava数据之前 加载附件
     */
    protected abstract void putAttachSource();

    /**
     * 装载DataSource
     */
    protected abstract void putDataSource();

    /**
     * 获取主表名
     */
    protected abstract String getMainTabName();

    /**
     * 详情页 赋值
     */
    protected abstract void setShowDetailViews();

    /**
     * 网络加载完毕后 保存数据到成员变量
     */
    protected abstract void setDataSource(String jsonData);

    /**
     * 自定义 如果是编辑页面 do something
     */
    protected abstract void clickEdit();


}
