/*
 * Screen for creating or editing an order-tracking record. initUI reads the arguments into
 * postBean, fills in any empty lists, builds the process list and the picture and file grids, and
 * shows saved values when editing. Each picker row opens a dialog or another screen, and the
 * result comes back through a dialog callback or onActivityResult (request codes 100–105). Each
 * result is written into postBean before the row text is refreshed. Saving validates postBean,
 * then sends it either through OARequestControl or through OrderTrackControl, whose reply reaches
 * resultCreate or resultEdit over the EventBus.
 */
package com.selrador.mobile.frame.fragment.work.ordertrack;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.quadatra.widget.gridview.MeasureGridView;
import com.quadatra.widget.listview.MeasureListView;
import com.selrador.mobile.R;
import com.selrador.mobile.admin.control.OARequestControl;
import com.selrador.mobile.admin.control.OrderTrackControl;
import com.selrador.mobile.frame.activity.BaseActivity;
import com.selrador.mobile.frame.activity.CommonActivity;
import com.selrador.mobile.frame.adatper.CommonBaseAdapter;
import com.selrador.mobile.frame.adatper.WorkOAImgsAdapter;
import com.selrador.mobile.frame.fragment.BaseFragment;
import com.selrador.mobile.frame.fragment.work.crm.CRMHolder;
import com.selrador.mobile.frame.fragment.work.crm.adapter.CRMAttachFileAdapter;
import com.selrador.mobile.frame.fragment.work.oacrm.CrmCustomHelp;
import com.selrador.mobile.frame.widget.CommonItemView;
import com.selrador.mobile.frame.widget.CommonTitleView;
import com.selrador.mobile.frame.widget.dialog.exceed.SelectExceedDialog;
import com.selrador.mobile.frame.widget.dialog.tip.SelectTipDialog;
import com.selrador.mobile.module.entity.CommonSelectResult;
import com.selrador.mobile.module.entity.ExceedBean;
import com.selrador.mobile.module.entity.OAAttachmentBean;
import com.selrador.mobile.module.entity.OATimerRemindBean;
import com.selrador.mobile.module.entity.TipBean;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.module.event.CRMCommonSelectedEvent;
import com.selrador.mobile.module.internet.crm.CRMBaseHomeList;
import com.selrador.mobile.module.internet.crm.CRMClientHomeList;
import com.selrador.mobile.module.internet.crm.CRMContactHomeList;
import com.selrador.mobile.module.internet.ordertrack.OrderTrackBean;
import com.selrador.mobile.module.internet.ordertrack.OrderTrackCreate;
import com.selrador.mobile.module.internet.ordertrack.OrderTrackModify;
import com.selrador.mobile.utiltools.baseutils.LogUtils;
import com.selrador.mobile.utiltools.dbuitils.DbUtils;
import com.selrador.mobile.utiltools.ioutils.FileUtils;
import com.selrador.mobile.utiltools.programutils.DialogUtils;
import com.selrador.mobile.utiltools.programutils.SelectExceedDialogUtil;
import com.selrador.mobile.utiltools.programutils.StartUtils;
import com.selrador.mobile.utiltools.programutils.TipDialogUtil;
import com.selrador.mobile.utiltools.viewutils.ToastUtils;
import com.selrador.mobile.zoo.gallery.ImageSelectorConfig;
import com.selrador.mobile.zoo.gallery.bean.ImageBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 订单跟进(创建/编辑界面)
 */
public class OrderTrackCreateFragment extends BaseFragment {
    /**
     * The matching ViewBinder fills these fields when the view is bound and nulls them when it is
     * unbound, so they are only usable between those two calls.
     */
    @Bind(R.id.fragment_order_track_create_titleview)
    CommonTitleView titleView;
    @Bind(R.id.fragment_order_track_create_scroll)
    ScrollView scroll;
    @Bind(R.id.fragment_order_track_create_ll_add)
    LinearLayout llAdd;
    @Bind(R.id.fragment_order_track_create_tv_process_count)
    TextView tvProcessCount;
    @Bind(R.id.fragment_order_track_create_listview_process)
    MeasureListView listViewProcess;
    @Bind(R.id.fragment_order_track_create_gridview_picture)
    MeasureGridView gridViewPicture;
    @Bind(R.id.fragment_order_track_create_gridview_file)
    MeasureGridView gridViewFile;
    //抄送人
    @Bind(R.id.fragment_order_track_create_itemview_send)
    CommonItemView itemViewSend;
    //订单名
    @Bind(R.id.item_order_track_create_info_itemview_order_info)
    CommonItemView itemViewOrderInfo;
    //工厂
    @Bind(R.id.item_order_track_create_info_itemview_factory)
    CommonItemView itemViewFactory;
    //工厂联系人
    @Bind(R.id.item_order_track_create_info_itemview_contact)
    CommonItemView itemViewContact;
    //提醒时间
    @Bind(R.id.item_order_track_create_info_itemview_before)
    CommonItemView itemViewBefore;
    //提醒超期
    @Bind(R.id.item_order_track_create_info_itemview_over)
    CommonItemView itemViewOver;

    /**
     * processAdapter wraps postBean.Processes itself, so adding, removing or editing processes in
     * that list shows up after update or notifyDataSetChanged.
     */
    private ProcessAdapter processAdapter;          //进程适配器
    /**
     * The grid click handlers treat position == pictureList.size() as the extra camera cell after
     * the pictures. Every lower position is a real picture.
     */
    private WorkOAImgsAdapter pictureAdapter;       //图片Adapter
    private CRMAttachFileAdapter fileAdapter;       //文件Adapter

    /**
     * Read from the arguments. It decides the title, the request code passed to OARequestControl,
     * whether requestEdit or requestCreate runs, and whether leaving always asks for confirmation.
     */
    private boolean isEdit;                         //是否为编辑态的标志
    /**
     * Every picker writes into this one object, and it is what gets submitted. It stays null only
     * when the fragment has no arguments.
     */
    private OrderTrackBean postBean;                //提交类

    /**
     * Holds the CC selection. It is handed to the select screen and reloaded from DbUtils when
     * that screen returns, and its resultStr becomes the row text and RangeDesc.
     */
    private CommonSelectResult sendUserResultBean;  //用于结果存放
    /**
     * Display-only copies built from postBean.Attachments by setPicture and setFile. Deletes and
     * new picks change Attachments first, and then these lists are rebuilt.
     */
    private ArrayList<ImageBean> pictureList;       //图片路径list
    private ArrayList<ImageBean> fileList;          //文件路径list
    /**
     * Null means the user has not picked a value yet. checkEdited and checkValid rely on that.
     */
    private TipBean mindBeforeBean;                 //提醒时间
    private ExceedBean mindOverBean;                //提醒超期

    /**
     * selectCodeList holds the picked codes, which are passed back to the pickers as the
     * preselection. clickOpenSelectContact requires factoryResult to hold exactly one code.
     */
    private CRMCommonSelectedEvent factoryResult;   //工厂结果集
    private CRMCommonSelectedEvent contactResult;   //联系人结果集

    @Override
    protected Fragment getFragment() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_order_track_create;
    }

    @Override
    protected void initUI(Bundle savedInstanceState, View rootView) {
        // Registered before any request can be sent, so resultCreate and resultEdit receive the
        // responses. reset unregisters it.
        EventBus.getDefault().register(this);

        // The order matters. getBundleData creates postBean, and initParams replaces its null
        // lists. The adapters then wrap those lists, and initViews runs last so the edit values it
        // shows are already loaded.
        getBundleData();
        initParams();
        initProcessList();
        initPictureGrid();
        initFileGrid();
        initViews();
    }

    @Override
    protected void reset() {
        super.reset();
        // Unregistering here stops a closed screen from receiving create or modify responses.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initTitle(String title) {
        super.initTitle(title);
        // The base class sets the default title. In edit mode it is replaced by the edit title.
        if (isEdit) {
            titleView.setTitleStr(getString(R.string.order_track_edit));
        }
        titleView.setTitleListener(new CommonTitleView.OnTitleListener() {
            @Override
            public void clickLeft(boolean inValidClick) {      //左侧按钮
                // Confirmation is asked only when checkEdited reports input. In edit mode that is
                // always the case, so leaving an edit always asks first.
                if (checkEdited()) {
                    DialogUtils.get().showTipsDialog(getActivity(), getString(R.string.order_track_cancal_this_input), new DialogUtils.TipsCallBack() {
                        @Override
                        public void positiveClick() {
                            getActivity().finish();
                        }
                    });
                } else {
                    getActivity().finish();
                }
            }

            @Override
            public void clickTitle(boolean inValidClick) {     //中间按钮
            }

            @Override
            public void clickRight(boolean inValidClick) {     //右侧按钮
                // The right title button is the save action.
                clickSave();
            }
        });
    }

    /**
     * 获取bundle数据 为空时隐藏内容
     */
    private void getBundleData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // When there are no arguments, isEdit stays false and postBean stays null, and the
            // block at the end of this method hides the form.
            isEdit = bundle.getBoolean("bundle_bundle_is_edit", false);
            if (isEdit) {
                // The edit bean arrives through the "bundle_content" extra and is used as it is.
                // Missing lists are filled in by initParams.
                postBean = (OrderTrackBean) bundle.getSerializable("bundle_content");
            } else {
                postBean = new OrderTrackBean();
                // A new record starts empty except for the current company's ID. That ID is reused
                // for every request and picker.
                postBean.CompanyID = UserConfig.getInstance().getCompanyConfig().getCompanyID();
            }
        }
        if (postBean == null) {
            scroll.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化参数
     */
    private void initParams() {
        // Created fresh on each call, before the grid adapters that wrap them are built.
        pictureList = new ArrayList<>();
        fileList = new ArrayList<>();

        // Every null list is replaced with an empty one, so later code can call clear, add and
        // isEmpty without null checks.
        if (postBean.TimerRemind == null) {
            postBean.TimerRemind = new OATimerRemindBean();
        }
        if (postBean.TimerRemind.Items == null) {
            postBean.TimerRemind.Items = new ArrayList<>();
        }
        if (postBean.Cntcts == null) {
            postBean.Cntcts = new ArrayList<>();
        }
        if (postBean.CCUsers == null) {
            postBean.CCUsers = new ArrayList<>();
        }
        if (postBean.Attachments == null) {
            postBean.Attachments = new ArrayList<>();
        }
        // At least one process always exists afterwards. For example, a new record with Processes
        // null ends up with one blank process, so the list opens with a single empty entry.
        if (postBean.Processes == null || postBean.Processes.isEmpty()) {
            postBean.Processes = new ArrayList<>();
            postBean.Processes.add(new OrderTrackBean.Processes());
        }

        if (sendUserResultBean == null) {
            // Created only when missing, so the selection state survives if this method runs
            // again.
            sendUserResultBean = new CommonSelectResult(postBean.CompanyID, false, new String[][]{{"SELECT_COLLEAGUE"}});
        }

        if (isEdit) {
            // This runs after the lists are guaranteed non-null, because initLookupDetail iterates
            // CCUsers and Cntcts.
            initLookupDetail();     //初始化 编辑内容
        }
    }

    /**
     * 初始化 编辑内容
     */
    private void initLookupDetail() {
        //提醒时间
        mindBeforeBean = TipDialogUtil.getTipBean(postBean.TimerRemind);
        //提醒超期
        mindOverBean = SelectExceedDialogUtil.getExceedBean(postBean.RemindOverdue);

        //初始化抄送人 可能为空
        if (!postBean.CCUsers.isEmpty()) {
            // The saved CC users are copied into the selection state, so the select screen and
            // setCCUsersContent start from them.
            sendUserResultBean.setCCUsersList(postBean.CCUsers);
        }

        //工厂
        if (!TextUtils.isEmpty(postBean.CardCode) && !TextUtils.isEmpty(postBean.CardName)) {
            // Only the code is stored, not a selectBeanList. setFactoryContent(false) therefore
            // just displays the saved CardName, while clickOpenSelectContact sees the single code
            // it requires.
            if (factoryResult == null) {
                factoryResult = new CRMCommonSelectedEvent();
            }
            if (factoryResult.selectCodeList == null) {
                factoryResult.selectCodeList = new ArrayList<>();
            }
            factoryResult.selectCodeList.add(postBean.CardCode);
        }
        //联系人
        if (!postBean.Cntcts.isEmpty()) {
            // Contact IDs are converted to strings to match selectCodeList, so the contact picker
            // opens with the saved contacts preselected.
            for (OrderTrackBean.Cntcts temp : postBean.Cntcts) {
                if (contactResult == null) {
                    contactResult = new CRMCommonSelectedEvent();
                }
                if (contactResult.selectCodeList == null) {
                    contactResult.selectCodeList = new ArrayList<>();
                }
                contactResult.selectCodeList.add(String.valueOf(temp.CntctID));
            }
        }
    }

    /**
     * 初始化数据显示(不包括进程列表)
     */
    private void initViews() {
        // All six rows share one listener that dispatches on the row's view id.
        itemViewSend.setOnItemClickListener(itemViewClick);
        itemViewOrderInfo.setOnItemClickListener(itemViewClick);
        itemViewFactory.setOnItemClickListener(itemViewClick);
        itemViewContact.setOnItemClickListener(itemViewClick);
        itemViewBefore.setOnItemClickListener(itemViewClick);
        itemViewOver.setOnItemClickListener(itemViewClick);

        // New records keep the default hints. Edited records show their loaded values, and the
        // false arguments make the factory and contact setters only display values rather than
        // clear or rebuild them.
        if (isEdit) {
            setMindBeforeContent();
            setMindOverContent();
            setOrderContent();
            setFactoryContent(false);
            setCCUsersContent();
            setContactContent(false);
            setPicture(false);
            setFile(false);
        }
    }

    /**
     * 初始化进程列表
     */
    private void initProcessList() {
        // This is skipped when postBean is null, which is the same case in which the form is
        // hidden.
        if (postBean != null) {
            processAdapter = new ProcessAdapter(getActivity(), postBean.Processes);
            listViewProcess.setAdapter(processAdapter);
            setProcessCount();
        }
    }

    /**
     * 初始化图片Grid
     */
    private void initPictureGrid() {
        pictureAdapter = new WorkOAImgsAdapter(getActivity(), pictureList);
        // The camera cell is shown after the pictures, which is why the click handlers compare the
        // position with pictureList.size().
        pictureAdapter.setShowCameraIcon(true);
        gridViewPicture.setAdapter(pictureAdapter);
        //点击跳转
        gridViewPicture.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // The camera cell opens the picker. Any other cell opens the viewer at the tapped
                // picture within pictureList.
                if (position == pictureList.size()) {
                    clickOpenSelectPicture();
                } else {
                    CrmCustomHelp.skipImageFiles(OrderTrackCreateFragment.this, 0, 0, pictureList, position);
                }
            }
        });
        //长按删除
        gridViewPicture.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, final int position, long l) {
                // A long press on the camera cell does nothing. The handler returns true in both
                // cases, so a long press never also fires a click.
                if (position != pictureList.size()) {
                    DialogUtils.get().showTipsDialog(getActivity(), getString(R.string.you_should_delete), new DialogUtils.TipsCallBack() {
                        @Override
                        public void positiveClick() {
                            clickDeletePicture(position);
                        }
                    });
                }
                return true;
            }
        });
    }

    /**
     * 初始化文件Grid
     */
    private void initFileGrid() {
        // The file grid follows the same pattern as the picture grid: the cell after the last file
        // opens the chooser, and a long press on a file asks before deleting it.
        fileAdapter = new CRMAttachFileAdapter(getActivity(), fileList, true, true);
        gridViewFile.setAdapter(fileAdapter);
        //点击跳转
        gridViewFile.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                if (position == fileList.size()) {
                    clickOpenSelectFile();
                } else {
                    CrmCustomHelp.skipFileFiles(OrderTrackCreateFragment.this, 0, 0, fileList, position);
                }
            }
        });
        //长按删除
        gridViewFile.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, final int position, long l) {
                if (position != fileList.size()) {
                    DialogUtils.get().showTipsDialog(getActivity(), getString(R.string.you_should_delete), new DialogUtils.TipsCallBack() {
                        @Override
                        public void positiveClick() {
                            clickDeleteFile(position);
                        }
                    });
                }
                return true;
            }
        });
    }

    /**
     * 设置工作进程数量
     */
    private void setProcessCount() {
        // The count replaces the "%" placeholder in the string. For example, three processes put
        // "3" where "%" was.
        tvProcessCount.setText(getString(R.string.order_track_total).replace("%", "" + postBean.Processes.size()));
    }

    /**
     * 设置订单名数据
     */
    private void setOrderContent() {
        itemViewOrderInfo.setRightTextValueString(postBean.OrderDesc, getString(R.string.please_input_must),
                ContextCompat.getColor(getActivity(), R.color.common_style_black), ContextCompat.getColor(getActivity(), R.color.common_style_gray_hint_9));
    }

    /**
     * 设置抄送人数据
     */
    private void setCCUsersContent() {
        // An empty CC list shows the hint in grey and clears RangeDesc. Otherwise RangeDesc is set
        // to the displayed text, so what is submitted matches what is shown.
        if (postBean.CCUsers == null || postBean.CCUsers.isEmpty()) {
            itemViewSend.setRightTextValueString(getString(R.string.please_select), ContextCompat.getColor(getActivity(), R.color.common_style_gray_hint_9));
            postBean.RangeDesc = "";
        } else {
            itemViewSend.setRightTextValueString(sendUserResultBean.resultStr, ContextCompat.getColor(getActivity(), R.color.common_style_black));
            postBean.RangeDesc = sendUserResultBean.resultStr;
        }
    }

    /**
     * 提醒时间 设置内容
     */
    private void setMindBeforeContent() {
        // Items is cleared before it is refilled, so picking a new reminder replaces the old
        // entries instead of adding to them. mindBeforeBean must be non-null here, either from
        // initLookupDetail or from the dialog.
        postBean.TimerRemind.Items.clear();
        postBean.TimerRemind.Items.addAll(TipDialogUtil.getSubmitDataList(mindBeforeBean));
        postBean.TimerRemind.TimerDesc = mindBeforeBean.getShowText();
        itemViewBefore.setRightTextValueString(mindBeforeBean.getShowText(), getString(R.string.please_input_must),
                ContextCompat.getColor(getActivity(), R.color.common_style_black), ContextCompat.getColor(getActivity(), R.color.common_style_gray_hint_9));
    }

    /**
     * 提醒超期 设置内容
     */
    private void setMindOverContent() {
        // RemindOverdue is recomputed from the chosen bean on every pick and also when edit data
        // is shown.
        postBean.RemindOverdue = SelectExceedDialogUtil.getExceedSubmitData(mindOverBean);
        itemViewOver.setRightTextValueString(SelectExceedDialogUtil.getShowText(mindOverBean), getString(R.string.please_input_must),
                ContextCompat.getColor(getActivity(), R.color.common_style_black), ContextCompat.getColor(getActivity(), R.color.common_style_gray_hint_9));
    }

    /**
     * 设置工厂内容
     */
    private void setFactoryContent(boolean needClearContacts) {
        // Only a fresh pick with exactly one factory bean changes CardCode and CardName. With
        // false, the row just shows the current CardName.
        if (needClearContacts && factoryResult != null && factoryResult.selectBeanList != null && factoryResult.selectBeanList.size() == 1) {
            CRMBaseHomeList.CRMBaseResultBean resultBean = factoryResult.selectBeanList.get(0);
            // A changed factory clears the contact selection and every process leader, then
            // rebuilds Cntcts from the now-empty selection. This is needed because leaders are
            // taken from the factory's contacts.
            if (resultBean instanceof CRMClientHomeList.ClientBean) {
                postBean.CardCode = ((CRMClientHomeList.ClientBean) resultBean).CardCode;
                postBean.CardName = ((CRMClientHomeList.ClientBean) resultBean).CardName;

                if (contactResult != null && contactResult.selectBeanList != null) {
                    contactResult.selectBeanList.clear();
                }
                if (contactResult != null && contactResult.selectCodeList != null) {
                    contactResult.selectCodeList.clear();
                }

                for (OrderTrackBean.Processes temp : postBean.Processes) {
                    temp.LeaderName = "";
                    // A LeaderID of 0 marks the leader as unset, so checkValid will require a new
                    // leader for each process.
                    temp.LeaderID = 0L;
                }
                processAdapter.notifyDataSetChanged();
                setContactContent(true);
            }
        }
        itemViewFactory.setRightTextValueString(postBean.CardName, getString(R.string.please_input_must),
                ContextCompat.getColor(getActivity(), R.color.common_style_black), ContextCompat.getColor(getActivity(), R.color.common_style_gray_hint_9));
    }

    /**
     * 联系人 数据
     */
    private void setContactContent(boolean needFrashProcess) {
        // With true, Cntcts is rebuilt from the picker result, and each bean is cast to
        // ContactBean. With false, the existing Cntcts is only displayed.
        if (needFrashProcess) {
            postBean.Cntcts.clear();
            if (contactResult != null && contactResult.selectBeanList != null) {
                for (CRMBaseHomeList.CRMBaseResultBean bean : contactResult.selectBeanList) {
                    postBean.Cntcts.add(new OrderTrackBean.Cntcts(((CRMContactHomeList.ContactBean) bean).ID, ((CRMContactHomeList.ContactBean) bean).Name, ((CRMContactHomeList.ContactBean) bean).Cellolar));
                }
            }

            // A single contact becomes the leader of every process. For example, three processes
            // and one contact with ID 7 give all three LeaderID 7. With two or more contacts, the
            // leaders are left for the user to set in each row.
            if (postBean.Cntcts.size() == 1) {
                if (postBean.Processes.isEmpty()) {
                    postBean.Processes.add(new OrderTrackBean.Processes());
                }
                for (OrderTrackBean.Processes processes : postBean.Processes) {
                    processes.LeaderID = postBean.Cntcts.get(0).CntctID;
                    processes.LeaderName = postBean.Cntcts.get(0).CntctName;
                }
                processAdapter.update(postBean.Processes);
            }
        }
        // The row shows the hint when there are no contacts, the name for one contact, and the
        // count followed by 人 for several. Three contacts show "3人".
        if (postBean.Cntcts.isEmpty()) {
            itemViewContact.setRightTextValueString(getString(R.string.please_input_must));
            itemViewContact.setRightTextValueColor(ContextCompat.getColor(getActivity(), R.color.common_style_gray_hint_9));
        } else if (postBean.Cntcts.size() == 1) {
            itemViewContact.setRightTextValueString(postBean.Cntcts.get(0).CntctName, getString(R.string.please_input_must),
                    ContextCompat.getColor(getActivity(), R.color.common_style_black), ContextCompat.getColor(getActivity(), R.color.common_style_gray_hint_9));
        } else {
            itemViewContact.setRightTextValueString(postBean.Cntcts.size() + "人", getString(R.string.please_input_must),
                    ContextCompat.getColor(getActivity(), R.color.common_style_black), ContextCompat.getColor(getActivity(), R.color.common_style_gray_hint_9));
        }
        // The process rows are refreshed because setItemView hands each row the current Cntcts.
        processAdapter.notifyDataSetChanged();
    }

    /**
     * 设置图片内容
     */
    private void setPicture(boolean needSavePic) {
        // Rebuilt from the attachments with MediaType 1. A LineNum above 0 selects the download
        // link instead of the local path, and any non-zero LineNum marks the image as coming from
        // the net.
        pictureList.clear();
        if (!postBean.Attachments.isEmpty()) {
            for (OAAttachmentBean temp : postBean.Attachments) {
                if (temp.MediaType == 1) {
                    ImageBean imageBean = new ImageBean(temp.LineNum > 0 ? temp.DownLoadLink : temp.localPath);
                    if (temp.LineNum != 0) {
                        imageBean.isFromNet = true;
                    }
                    pictureList.add(imageBean);
                }
            }
        }
        pictureAdapter.notifyDataSetChanged();
    }

    /**
     * 设置文件内容
     */
    private void setFile(boolean needSavePic) {
        // Files are all attachments whose MediaType is not 1. The name and size are copied so the
        // file grid can show them.
        fileList.clear();
        if (!postBean.Attachments.isEmpty()) {
            for (OAAttachmentBean temp : postBean.Attachments) {
                if (temp.MediaType != 1) {
                    ImageBean imageBean = new ImageBean(temp.LineNum > 0 ? temp.DownLoadLink : temp.localPath);
                    imageBean.name = temp.FileName;
                    imageBean.size = temp.FileSize;
                    // needSavePic is false only when showing saved data, and then every file is
                    // flagged as from the net. Otherwise only server files (LineNum != 0) are.
                    if (!needSavePic || temp.LineNum != 0) {
                        imageBean.isFromNet = true;
                    }
                    fileList.add(imageBean);
                }
            }
        }
        fileAdapter.notifyDataSetChanged();
    }


    @OnClick(R.id.fragment_order_track_create_ll_add)
    public void clickAdd() {
        // A blank process is appended. update refreshes the list, and ProcessAdapter.updateResult
        // then recounts the total.
        postBean.Processes.add(new OrderTrackBean.Processes());
        processAdapter.update(postBean.Processes);
    }


    /**
     * 点击保存
     */
    public void clickSave() {
        LogUtils.Solterel("打印提交数据\n", postBean);
        if (checkValid()) {
            // With any attachment, the whole bean and its attachments go to OARequestControl, with
            // 15 passed when editing and 14 when creating. Without attachments, the direct modify
            // or create post is used.
            if (checkHasAttendFiles()) {
                OARequestControl control = new OARequestControl()
                        .setCompanyID(0)
                        .startRequest(isEdit ? 15 : 14, postBean, postBean.Attachments);
                // The loading dialog shown here is closed in fail.
                DialogUtils.get().showLoadDialog(getContext(), getString(R.string.dialog_waitting));
                control.setRequestListener(new OARequestControl.RequestListener() {
                    @Override
                    public void success() {
                        if (!isDestroy) {

                        }
                    }

                    @Override
                    public void fail(boolean isServerUnAvitable, String msg) {
                        // isDestroy guards against touching dialogs or toasts after the fragment
                        // is gone.
                        if (!isDestroy) {
                            DialogUtils.get().closeLoadDialog();
                            ToastUtils.showToast(getActivity(), msg);
                        }
                    }
                });
            } else {
                if (isEdit) {
                    requestEdit();
                } else {
                    requestCreate();
                }
            }
        }
    }

    /**
     * 打开选择相片
     */
    private void clickOpenSelectPicture() {
        // The host activity must be a CommonActivity. The listener is set before checkPermission
        // so the permission outcome reaches this request.
        CommonActivity activity = (CommonActivity) getActivity();
        activity.setOnPermissionListener(new BaseActivity.OnPermissionListener() {
            @Override
            public void onHavePermission() {
                // Up to 9 images can be picked. The current pictureList is passed as the existing
                // selection, and the result returns with request code 102.
                ImageSelectorConfig.create().multi().count(9).origin(pictureList).showCamera(true).start(OrderTrackCreateFragment.this, 102);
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

    /**
     * 点击删除图片
     */
    private void clickDeletePicture(int position) {
        // This finds the first picture attachment whose download link or local path equals the
        // tapped item's path and removes it. Breaking right after the removal keeps the for-each
        // from continuing over the changed list. setPicture then rebuilds the grid.
        for (OAAttachmentBean bean : postBean.Attachments) {
            if (bean.MediaType == 1) {
                if (!TextUtils.isEmpty(bean.DownLoadLink) && bean.DownLoadLink.equals(pictureList.get(position).path)) {
                    postBean.Attachments.remove(bean);
                    break;
                } else if (!TextUtils.isEmpty(bean.localPath) && bean.localPath.equals(pictureList.get(position).path)) {
                    postBean.Attachments.remove(bean);
                    break;
                }
            }
        }
        setPicture(true);
    }

    /**
     * 点击删除文件
     */
    private void clickDeleteFile(int position) {
        // This is the same matching as for pictures, limited to attachments whose MediaType is not
        // 1, and it is followed by a rebuild of the file grid.
        for (OAAttachmentBean bean : postBean.Attachments) {
            if (bean.MediaType != 1) {
                if (!TextUtils.isEmpty(bean.DownLoadLink) && bean.DownLoadLink.equals(fileList.get(position).path)) {
                    postBean.Attachments.remove(bean);
                    break;
                } else if (!TextUtils.isEmpty(bean.localPath) && bean.localPath.equals(fileList.get(position).path)) {
                    postBean.Attachments.remove(bean);
                    break;
                }
            }
        }
        setFile(true);
    }

    /**
     * 打开选择文件
     */
    private void clickOpenSelectFile() {
        // The file count is capped at 9. With 9 files already shown, only a toast appears.
        if (fileList.size() < 9) {
            CommonActivity activity = (CommonActivity) getActivity();
            activity.setOnPermissionListener(new BaseActivity.OnPermissionListener() {
                @Override
                public void onHavePermission() {
                    FileUtils.showFileChooserIM(OrderTrackCreateFragment.this, 103);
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

    /**
     * 打开选择工厂
     */
    private void clickOpenSelectFactory() {
        // This is a single-select factory picker whose result returns with request code 104. The
        // previously picked codes are passed so they appear selected.
        CRMHolder crmHolder = new CRMHolder();
        crmHolder.frgCode = 178;
        crmHolder.companyId = postBean.CompanyID;
        crmHolder.onActivityResultCode = 104;
        crmHolder.isSingleSelect = true;
        crmHolder.isSendResult = true;
        crmHolder.isOrderTrack = true;
        crmHolder.dataSource = 0;

        crmHolder.viewType = 1;
        if (factoryResult != null) {
            crmHolder.selectCodeList = factoryResult.selectCodeList;
        }

        StartUtils.GoCRMHomeList(this, crmHolder);
    }

    /**
     * 打开选择工厂联系人
     */
    private void clickOpenSelectContact() {
        if (factoryResult == null || factoryResult.selectCodeList == null || factoryResult.selectCodeList.size() != 1) {       //限制工厂未选择时不允许点击
            ToastUtils.showToast(getActivity(), getString(R.string.order_track_factory_null));
            return;
        }
        // This is a multi-select contact picker whose result returns with request code 105, with
        // the current contact codes preselected.
        CRMHolder crmHolder = new CRMHolder();
        crmHolder.frgCode = 180;
        crmHolder.companyId = postBean.CompanyID;
        crmHolder.onActivityResultCode = 105;
        crmHolder.isSingleSelect = false;
        crmHolder.isSendResult = true;
        crmHolder.isOrderTrack = true;
        crmHolder.dataSource = 0;

        crmHolder.viewType = 1;
        if (contactResult != null) {
            crmHolder.selectCodeList = contactResult.selectCodeList;
        }

        StartUtils.GoCRMHomeList(this, crmHolder);
    }

    /**
     * 打开选择抄送人
     */
    private void clickOpenSelectSendUser() {
        // The result returns with request code 100, and resultSelectSendUsers reads it back from
        // DbUtils.
        StartUtils.GoForCommonSelectResult(getActivity(), this, sendUserResultBean, 100);
    }

    /**
     * 点击选择提醒时间
     */
    private void clickMindBefore() {
        // mindBeforeBean is only replaced when the dialog's onClick fires. The chosen bean is then
        // written into postBean and shown.
        SelectTipDialog dialog = new SelectTipDialog(getActivity(), getString(R.string.please_select), mindBeforeBean == null ? null : mindBeforeBean.clone());
        dialog.setOnClickListener(new SelectTipDialog.OnClickListener() {
            @Override
            public void onClick(TipBean bean) {
                mindBeforeBean = bean;
                setMindBeforeContent();
            }
        });
        dialog.show();
    }

    /**
     * 点击选择提醒超期
     */
    private void clickMindOver() {
        // This works the same way as the reminder-time dialog, but for the overdue reminder, and
        // writes through setMindOverContent.
        SelectExceedDialog dialog = new SelectExceedDialog(getActivity(), mindOverBean == null ? null : mindOverBean.clone());
        dialog.setOnClickOkListener(new SelectExceedDialog.OnClickOkListener() {
            @Override
            public void onClick(ExceedBean exceedBean) {
                mindOverBean = exceedBean;
                setMindOverContent();
            }
        });
        dialog.show();
    }

    /**
     * 点击输入名称
     */
    protected void clickInputOrderName() {
        // This opens the text input with request code 101. It is prefilled with the current order
        // name, or with empty text when the row still shows the required hint.
        StartUtils.GoForCommonInputResult(getActivity(), OrderTrackCreateFragment.this, 101, 0,
                0L, "", getString(R.string.order_track_info),
                itemViewOrderInfo.getRightTextStr().equals(getString(R.string.please_input_must)) ? "" : itemViewOrderInfo.getRightTextStr(),
                "", 1, 2, 500, 0, false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK, such as a cancelled picker, are ignored, so postBean keeps
        // its previous values.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 100: //选择抄送人
                    resultSelectSendUsers();
                    break;
                case 101: //订单名
                    resultInputOrderName(data);
                    break;
                case 102:
                    resultSelectPicture(data);
                    break;
                case 103:
                    resultSelectFile(data);
                    break;
                case 104:
                    if (data != null) {
                        // The returned event replaces factoryResult completely. Passing true
                        // applies the change, which also clears the contacts and leaders.
                        factoryResult = (CRMCommonSelectedEvent) data.getSerializableExtra("bundle_result_data");
                        setFactoryContent(true);
                    }
                    break;
                case 105:
                    if (data != null) {
                        // The returned event replaces contactResult. Passing true rebuilds Cntcts
                        // and, when there is exactly one contact, sets it as every process's
                        // leader.
                        contactResult = (CRMCommonSelectedEvent) data.getSerializableExtra("bundle_result_data");
                        setContactContent(true);
                    }
                    break;
            }
        }
    }

    /**
     * 选择抄送人/部门/人群
     */
    public void resultSelectSendUsers() {
        // The selection screen's output is read from the local DbUtils query rather than from the
        // result Intent. CCUsers is then replaced by the resulting list.
        sendUserResultBean.setEntity(DbUtils.query_CommonSelect());
        postBean.CCUsers = sendUserResultBean.getCCUsersList();
        setCCUsersContent();
    }

    /**
     * 输入名称
     */
    private void resultInputOrderName(Intent data) {
        if (data != null) {
            // The entered text is read from the "result_content" extra and becomes OrderDesc.
            String sendContent = data.getExtras().getString("result_content");
            postBean.OrderDesc = sendContent;
            setOrderContent();
        }
    }

    /**
     * 选择图片
     */
    private void resultSelectPicture(Intent data) {
        if (data != null) {
            // The picker returns the whole selection, so all local pictures (LineNum 0) are
            // removed first, walking backwards so index removal skips nothing. Then every
            // non-empty local path is added back. For example, [server picture, local A, file]
            // with picks [server, A, B] becomes [server picture, file, A, B].
            ArrayList<ImageBean> images = (ArrayList<ImageBean>) data.getSerializableExtra("key_extra_result");
            for (int i = postBean.Attachments.size() - 1; i >= 0; i--) {
                if (postBean.Attachments.get(i).LineNum == 0 && postBean.Attachments.get(i).MediaType == 1) {
                    postBean.Attachments.remove(i);
                }
            }
            for (ImageBean bean : images) {
                if (!TextUtils.isEmpty(bean.path) && !bean.isFromNet) {
                    OAAttachmentBean OAAttachmentBean = new OAAttachmentBean(1, bean.path);
                    postBean.Attachments.add(OAAttachmentBean);
                }
            }
            setPicture(true);
        }
    }

    /**
     * 选择文件
     */
    private void resultSelectFile(Intent data) {
        //获取Intent中的Uri
        Uri uri = data.getData();
        // The chooser's Uri is resolved to a path. When no file name can be derived from it, a
        // toast asks the user to pick again and nothing is added.
        String path = FileUtils.getPathIM(OrderTrackCreateFragment.this, uri);
        String fileName = FileUtils.getFileName(path);
        if (fileName == null) {
            ToastUtils.showToast(getActivity(), "请重新选择文件！" + path);
            return;
        }
        long fileSize = FileUtils.getFileSize(path);
        String extension = "";
        int lastIndex = fileName.lastIndexOf('.');
        // A name without a dot has no extension, so only a toast is shown and nothing is added.
        if (lastIndex == -1) {
            ToastUtils.showToast(getActivity(), "该文件没有后缀名无法上传，请重新选择！");
        } else {
            extension = fileName.substring(lastIndex + 1, fileName.length());
            if (FileUtils.matchExts(extension, FileUtils.PICTURE_EXTS)) {
                ToastUtils.showToast(getActivity(), "请选择文件类型！");
            }
            // 10485760 bytes is 10 × 1024 × 1024, so files over 10 MiB are refused. For example, a
            // 12,000,000-byte file is refused. An empty file is refused by the next check.
            if (fileSize > 10485760L) {
                ToastUtils.showToast(getActivity(), "文件太大，请重新选择！");
            } else {
                if (fileSize == 0 || fileName == null) {
                    ToastUtils.showToast(getActivity(), "请重新选择文件！" + path);
                } else {
                    // The accepted file is stored as an attachment with MediaType 4 and its local
                    // path, so setFile lists it among the files.
                    OAAttachmentBean OAAttachmentBean = new OAAttachmentBean();
                    OAAttachmentBean.MediaType = 4;
                    OAAttachmentBean.FileName = fileName;
                    OAAttachmentBean.FileSize = fileSize;
                    OAAttachmentBean.localPath = path;
                    OAAttachmentBean.SrcCompanyID = postBean.CompanyID;
                    postBean.Attachments.add(OAAttachmentBean);
                    setFile(true);
                }
            }
        }
    }

    /**
     * 检查是否被编辑过
     *
     * @return true 被编辑过 false 未修改
     */
    private boolean checkEdited() {
        // Edit mode always counts as edited. For a new record, any filled field or any process
        // with a name, date or leader counts, while the default blank process does not.
        if (isEdit) {
            return true;
        }
        if (!TextUtils.isEmpty(postBean.OrderDesc)) {
            return true;
        }
        if (!TextUtils.isEmpty(postBean.CardCode)) {
            return true;
        }
        if (!postBean.Cntcts.isEmpty()) {
            return true;
        }
        if (mindBeforeBean != null) {
            return true;
        }
        if (mindOverBean != null) {
            return true;
        }
        if (!postBean.Processes.isEmpty()) {
            for (OrderTrackBean.Processes temp : postBean.Processes) {
                if (!TextUtils.isEmpty(temp.ProcessName) || !TextUtils.isEmpty(temp.FinishDate) || temp.LeaderID != 0) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 验证数据是否有效
     */
    private boolean checkValid() {
        // The checks run in order and stop at the first missing value. The toast is the field's
        // label plus the shared "value empty" suffix. Each process needs a name, a finish date and
        // a non-zero leader.
        if (TextUtils.isEmpty(postBean.OrderDesc)) {
            ToastUtils.showToast(getActivity(), itemViewOrderInfo.getLeftTextStr() + getString(R.string.oadesign_which_field_value_null_error));
            return false;
        }
        if (TextUtils.isEmpty(postBean.CardCode)) {
            ToastUtils.showToast(getActivity(), itemViewFactory.getLeftTextStr() + getString(R.string.oadesign_which_field_value_null_error));
            return false;
        }
        if (postBean.Cntcts.isEmpty()) {
            ToastUtils.showToast(getActivity(), getString(R.string.order_track_factory_contact) + getString(R.string.oadesign_which_field_value_null_error));
            return false;
        }
        if (mindBeforeBean == null) {
            ToastUtils.showToast(getActivity(), itemViewBefore.getLeftTextStr() + getString(R.string.oadesign_which_field_value_null_error));
            return false;
        }
        if (mindOverBean == null) {
            ToastUtils.showToast(getActivity(), itemViewOver.getLeftTextStr() + getString(R.string.oadesign_which_field_value_null_error));
            return false;
        }
        if (postBean.Processes.isEmpty()) {
            ToastUtils.showToast(getActivity(), getString(R.string.order_track_process_null));
            return false;
        } else {
            for (OrderTrackBean.Processes temp : postBean.Processes) {
                if (TextUtils.isEmpty(temp.ProcessName)) {
                    ToastUtils.showToast(getActivity(), getString(R.string.order_track_process_name) + getString(R.string.oadesign_which_field_value_null_error));
                    return false;
                }
                if (TextUtils.isEmpty(temp.FinishDate)) {
                    ToastUtils.showToast(getActivity(), getString(R.string.order_track_completion_time) + getString(R.string.oadesign_which_field_value_null_error));
                    return false;
                }
                if (temp.LeaderID == 0) {
                    ToastUtils.showToast(getActivity(), getString(R.string.principal) + getString(R.string.oadesign_which_field_value_null_error));
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * 检查是否存有附件
     */
    private boolean checkHasAttendFiles() {
        // Any attachment, including server ones that were already uploaded, sends the save through
        // OARequestControl.
        if (!postBean.Attachments.isEmpty()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 提交成功 返回结果并关闭界面
     */
    private void sendResult() {
        // The loading dialog is closed, RESULT_OK is set with an empty Intent and the activity is
        // finished, so the caller knows the record changed.
        DialogUtils.get().closeLoadDialog();
        ToastUtils.showToast(getActivity(), isEdit ? getString(R.string.edit_success) : getString(R.string.create_success));
        Intent intent = new Intent();
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

    /**
     * 提交创建
     */
    private void requestCreate() {
        DialogUtils.get().showLoadDialog(getContext(), getString(R.string.dialog_waitting));
        // The response is delivered over the EventBus to resultCreate, which closes the loading
        // dialog shown here.
        OrderTrackControl.POST_ORDER_TRACK_CREATE(postBean.CompanyID, postBean);
    }

    /**
     * Delivery happens on the main thread so the dialog and toasts can be touched. A Code of 0
     * means success. Any other code shows Msg and leaves the form open for another try.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resultCreate(OrderTrackCreate.Response result) {
        DialogUtils.get().closeLoadDialog();
        LogUtils.Solterel("返回数据:\n", result);

        if (result.Code == 0) {
            sendResult();
        } else {
            ToastUtils.showToast(getActivity(), result.Msg);
        }
    }

    /**
     * 提交编辑
     */
    private void requestEdit() {
        DialogUtils.get().showLoadDialog(getContext(), getString(R.string.dialog_waitting));
        // DocEntry identifies the record being modified. The reply arrives at resultEdit.
        OrderTrackControl.POST_ORDER_TRACK_MODIFY(postBean.CompanyID, postBean.DocEntry, postBean);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resultEdit(OrderTrackModify.Response result) {
        DialogUtils.get().closeLoadDialog();
        LogUtils.Solterel("返回数据:\n", result);

        if (result.Code == 0) {
            sendResult();
        } else {
            ToastUtils.showToast(getActivity(), result.Msg);
        }
    }

    /**
     * The listener maps each row's view id to the picker it opens. Ids not listed do nothing.
     */
    CommonItemView.OnItemClickListener itemViewClick = new CommonItemView.OnItemClickListener() {
        @Override
        public void clickItem(int viewId) {
            switch (viewId) {
                case R.id.item_order_track_create_info_itemview_order_info:
                    clickInputOrderName();
                    break;
                case R.id.fragment_order_track_create_itemview_send:
                    clickOpenSelectSendUser();
                    break;
                case R.id.item_order_track_create_info_itemview_factory:
                    clickOpenSelectFactory();
                    break;
                case R.id.item_order_track_create_info_itemview_contact:
                    clickOpenSelectContact();
                    break;
                case R.id.item_order_track_create_info_itemview_before:
                    clickMindBefore();
                    break;
                case R.id.item_order_track_create_info_itemview_over:
                    clickMindOver();
                    break;
            }
        }
    };

    /**
     * tag is the row index passed to setProcesses. After the removal, update rebinds the rows so
     * the later rows get their shifted indexes, and the count label is refreshed.
     */
    OrderTrackProcessView.ItemDeleteClickListener processViewClick = new OrderTrackProcessView.ItemDeleteClickListener() {
        @Override
        public void delete(int tag) {
            postBean.Processes.remove(tag);
            processAdapter.update(postBean.Processes);
        }
    };

    /**
     * The adapter is backed by postBean.Processes. Overriding updateResult keeps the total label
     * in step after every update call.
     */
    class ProcessAdapter extends CommonBaseAdapter<OrderTrackBean.Processes> {
        public ProcessAdapter(Context context, List<OrderTrackBean.Processes> list) {
            super(context, list);
        }

        @Override
        protected void updateResult() {
            super.updateResult();
            setProcessCount();
        }

        @Override
        protected View setItemView(int position, View convertView, ViewGroup parent) {
            Holder holder;
            // Row views are recycled, so every bind resets the title, contacts, listener and
            // process data rather than relying on the view's earlier state.
            if (convertView == null) {
                convertView = new OrderTrackProcessView(getActivity(), postBean.CompanyID, false);
                holder = new Holder((OrderTrackProcessView) convertView);
                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }
            // Only the first row carries the section title. Other rows clear it, because a
            // recycled view may have been the first row before.
            if (position == 0) {
                holder.processView.setTitle(getString(R.string.order_track_process_info));
            }else {
                holder.processView.setTitle("");
            }
            // Each row receives the current contacts, so its leader choices follow the latest
            // contact selection.
            holder.processView.setContacts(postBean.Cntcts);
            holder.processView.setItemDeleteClickListener(processViewClick);
            holder.processView.setProcesses(getItem(position), position);
            return convertView;
        }

        class Holder {
            OrderTrackProcessView processView;

            public Holder(OrderTrackProcessView processView) {
                this.processView = processView;
            }
        }
    }
}
