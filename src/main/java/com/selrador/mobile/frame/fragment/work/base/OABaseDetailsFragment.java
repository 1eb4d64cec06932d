/*
 * Shows one OA document's details. onCreate reads the company, order type and document entry from
 * the arguments, and initUI builds a header view plus five tab adapters and calls loadData.
 * handlerResult then copies the fetched BaseOABean into the lists those adapters show, and the
 * header tabs swap the adapters in the ListView. Taps from the header, rows and bottom bar reach
 * onClick, praise and more, which either call the server and patch oaBean and the lists in place
 * or open other screens for a result. onActivityResult then appends a new comment or reloads, and
 * usually sets RESULT_OK so the caller knows the document changed.
 */
package com.selrador.mobile.frame.fragment.work.base;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.quadatra.widget.dialog.MenuDialog;
import com.selrador.mobile.R;
import com.selrador.mobile.admin.constants.OAConstants;
import com.selrador.mobile.admin.control.NetOAControl;
import com.selrador.mobile.admin.control.NetPlatformControl;
import com.selrador.mobile.admin.control.OAMoreOptionControl;
import com.selrador.mobile.frame.adatper.CommentAdapter;
import com.selrador.mobile.frame.adatper.PartnerAdapter;
import com.selrador.mobile.frame.adatper.PraiseAdapter;
import com.selrador.mobile.frame.fragment.BaseFragment;
import com.selrador.mobile.frame.fragment.work.WorkOAData;
import com.selrador.mobile.frame.fragment.work.info.OABaseInfoFragment;
import com.selrador.mobile.frame.widget.AccessoryView;
import com.selrador.mobile.frame.widget.CommonTitleView;
import com.selrador.mobile.frame.widget.OABaseBottomLeftHelp;
import com.selrador.mobile.frame.widget.OABaseBottomLeftView;
import com.selrador.mobile.frame.widget.OADetailsTabsView;
import com.selrador.mobile.module.entity.BaseOABean;
import com.selrador.mobile.module.entity.GuideBean;
import com.selrador.mobile.module.entity.OAAttachmentBean;
import com.selrador.mobile.module.entity.OACommentBean;
import com.selrador.mobile.module.entity.OAKnowledgeBean;
import com.selrador.mobile.module.entity.OAPraiseBean;
import com.selrador.mobile.module.entity.OATargetsBean;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.module.internet.icquery.StockModel;
import com.selrador.mobile.module.internet.oa.OADeleteComment;
import com.selrador.mobile.module.internet.oa.OADetail;
import com.selrador.mobile.module.internet.oa.OAMarkRead;
import com.selrador.mobile.module.internet.oa.OAPlatformMarkRead;
import com.selrador.mobile.module.internet.oa.OAPraise;
import com.selrador.mobile.module.table.CompanyT;
import com.selrador.mobile.utiltools.baseutils.DateFormatUtils;
import com.selrador.mobile.utiltools.dbuitils.DbUtils;
import com.selrador.mobile.utiltools.programutils.DialogUtils;
import com.selrador.mobile.utiltools.programutils.StartUtils;
import com.selrador.mobile.utiltools.systemutils.AndroidUtils;
import com.selrador.mobile.utiltools.systemutils.ScreenUtils;
import com.selrador.mobile.utiltools.viewutils.RefreshLayoutUtils;
import com.selrador.mobile.utiltools.viewutils.ToastUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import jp.solterel.refreshlibrary.pullableview.PullToRefreshLayout;
import jp.solterel.refreshlibrary.pullableview.PullableListView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * OA 基本详情
 */
public class OABaseDetailsFragment extends BaseFragment implements OADetailsTabsView.TabClick, View.OnClickListener {
    /**
     * 请求码
     */
    private final static int RESULT_COMMENT = 100;
    /**
     * RESULT_COMMENT comes back from the comment composer and RESULT_UPDATE from the type 22 edit
     * screen. onActivityResult also reloads on the bare codes 400 to 800, of which 700 and 800 are
     * used by launches in onClick.
     */
    private final static int RESULT_UPDATE = 200;//修改

    /**
     * 标题
     */
    @Bind(R.id.frg_oa_base_details_title)
    protected CommonTitleView titleView;
    /**
     * 下拉刷新控件
     */
    @Bind(R.id.frg_oa_base_details_listview_layout)
    protected PullToRefreshLayout refreshLayout;
    /**
     * 列表控件
     */
    @Bind(R.id.frg_oa_base_details_listview)
    protected PullableListView listView;
    /**
     * 评论
     */
    @Bind(R.id.frg_oa_base_details_comment_layout)
    public OABaseBottomLeftView bottomLeftView;
    /**
     * 底部操作栏
     */
    @Bind(R.id.frg_oa_base_details_btm_layout)
    protected LinearLayout layoutBtm;
    /**
     * 点赞
     */
    @Bind(R.id.frg_oa_base_details_praise_layout)
    protected LinearLayout layoutPraise;
    /**
     * 更多
     */
    @Bind(R.id.frg_oa_base_details_more_layout)
    protected LinearLayout layoutMore;
    /**
     * 查询
     */
    @Bind(R.id.frg_oa_base_details_query_layout)
    protected LinearLayout layoutQuery;
    /**
     * 转发
     */
    @Bind(R.id.frg_oa_base_details_transpond_layout)
    protected LinearLayout layoutTranspond;

    /**
     * 点赞icon
     */
    @Bind(R.id.frg_oa_base_details_praise_icon)
    ImageView imgPraise;
    /**
     * 点赞txt
     */
    @Bind(R.id.frg_oa_base_details_praise_txt)
    TextView txtPraise;

    /**
     * Not read here except to pass it unchanged to the comment composer in goComment.
     */
    protected String formID;
    /**
     * 单据类型
     */
    protected int orderType;
    /**
     * docentry
     */
    protected long docEntry;

    /**
     * Null until the first successful load. handlerResult replaces it on each reload, and the
     * praise, comment and delete handlers patch its counts and lists in place so the header and
     * bottom bar stay in step without a refetch.
     */
    protected BaseOABean oaBean;

    /**
     * HEADVIEW
     */
    protected OABaseView viewHead;

    /**
     * 公司id
     */
    protected int companyID;

    /**
     * 转评用到
     */
    private long BaseUserSign;
    /**
     * Set when the reply link on a comment row is tapped, then copied onto the comment that comes
     * back in onActivityResult, so the new comment records whom it answers.
     */
    private String BaseUserName;

    /**
     * Each header tab has its own adapter over its own list. The lists are created once in initUI
     * and afterwards only cleared and refilled, so each adapter keeps a valid reference.
     */
    private PraiseAdapter praiseAdapter;//点赞
    private PraiseAdapter readAdapter;//阅读
    protected CommentAdapter commentAdapter;//评论
    protected CommentAdapter approveAdapter;//审批
    protected PartnerAdapter partnerAdapter;//业务伙伴

    /**
     * These are copies of the bean's lists, not the same objects, which is why local additions are
     * applied to both the copy and oaBean's list.
     */
    private List<OAPraiseBean> praiseData;
    private List<OAPraiseBean> readData;
    protected List<OACommentBean> commentData;
    protected List<OACommentBean> approveData;
    protected List<StockModel> partnerTs;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // companyID falls back to the signed-in user's company when the argument is missing. With
        // no arguments at all, every field keeps its Java default.
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            orderType = bundle.getInt("key_ordertype");
            formID = bundle.getString("bundle_form_id");
            docEntry = bundle.getLong("key_docentry");
            companyID = bundle.getInt("bundle_company_id", UserConfig.getInstance().getCompanyConfig().CompanyID);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK returns are handled; a cancelled screen changes nothing here.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case RESULT_COMMENT://评论
                    // The composer leaves the new comment in the shared WorkOAData holder. When
                    // nothing was left there, the whole detail is fetched again instead.
                    OACommentBean commentBean = WorkOAData.get().commentBean;
                    if (commentBean == null) {
                        loadData();
                        return;
                    }

                    // These fields are filled locally so the new row can be drawn at once, without
                    // waiting for a reload.
                    commentBean.UserSign = UserConfig.getInstance().getUserSign();
                    commentBean.UserName = UserConfig.getInstance().getUserName();
                    commentBean.DeviceName = AndroidUtils.getDeviceBand();

                    commentBean.BaseUserSign = BaseUserSign;
                    commentBean.BaseUserName = BaseUserName;

                    // The same bean goes into commentData and oaBean.Comments, both at the end,
                    // which keeps the two lists index-aligned for handlerDelete.
                    commentData.add(commentBean);
                    commentAdapter.notifyDataSetChanged();
                    // The holder is cleared so a later return cannot append the same comment a
                    // second time.
                    WorkOAData.get().commentBean = null;
                    oaBean.ReplyCount += 1;
                    oaBean.Comments.add(commentBean);
                    viewHead.refreshTabTxt();//个数
                    bottomLeftView.setData(oaBean);//评论按钮右侧显示
                    getActivity().setResult(Activity.RESULT_OK);

                    break;

                case RESULT_UPDATE://修改
                // All these codes share one path: reload the document and report a change to the
                // caller.
                case 400:
                case 500:
                case 501:
                case 600:
                case 700:
                case 800:
                    loadData();
                    getActivity().setResult(Activity.RESULT_OK);
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected Fragment getFragment() {
        return this;
    }

    @Override
    protected boolean isDelayLoadUI() {
        return true;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_oa_base_details;
    }

    @Override
    protected void initTitle(String title) {
        // A null or empty title falls back to the label for orderType.
        titleView.setTitleStr(TextUtils.isEmpty(title) ? OAConstants.getOrderString(orderType) : title);
        if (orderType == 16) {
            titleView.initView(0);
        }
        // For another company, the short name comes from the local company table. The second title
        // is left unset when no row matches.
        if (companyID != UserConfig.getInstance().getCompanyConfig().CompanyID) {
            CompanyT companyT = DbUtils.query_Company_By_CompanyID(companyID);
            if (companyT != null)
                titleView.setSecondTitleStr(companyT.ShortName);
        } else
            titleView.setSecondTitleStr(UserConfig.getInstance().getCompanyConfig().ShortName);
    }


    @Override
    protected void initUI(Bundle savedInstanceState, View view) {
        viewHead = new OABaseView(getActivity());
        viewHead.setmStyle(2);//head采用那种类型
        viewHead.setTabClick(this);//tab的事件
        viewHead.setListener(this);//头布局的listener
        // The header is added before setAdapter, which older ListView versions require. It stays
        // in place while tabClick swaps adapters below it.
        listView.addHeaderView(viewHead);

        praiseData = new ArrayList<>();
        praiseAdapter = new PraiseAdapter(getActivity(), praiseData);
        praiseAdapter.setCompanyID(companyID);

        readData = new ArrayList<>();
        readAdapter = new PraiseAdapter(getActivity(), readData);
        readAdapter.setCompanyID(companyID);

        commentData = new ArrayList<>();
        commentAdapter = new CommentAdapter(getActivity(), commentData);
        commentAdapter.setCompanyID(companyID);
        commentAdapter.setOnClickListener(this);

        partnerTs = new ArrayList<>();
        partnerAdapter = new PartnerAdapter(getActivity(), partnerTs);
        partnerAdapter.setListener(this);

        approveData = new ArrayList<>();
        approveAdapter = new CommentAdapter(getActivity(), approveData);
        approveAdapter.setCompanyID(companyID);
        approveAdapter.setOnClickListener(this);

        // The comment tab is the one shown first.
        listView.setAdapter(commentAdapter);

        refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                loadData();
            }

            // Loading more does nothing, because the whole document arrives in one request.
            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
            }
        });
        // The first fetch starts as soon as the views and lists exist.
        loadData();
    }

    public PullToRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    /**
     * 请求接口
     */
    protected void loadData() {
        // A successful HTTP reply goes to handlerResult, and an unsuccessful one shows a toast. A
        // transport failure only ends the refresh without any message.
        if (!isDestroy) {
            NetOAControl.GET_OA_DETAIL(companyID, orderType, docEntry, new Callback<OADetail.Response>() {
                @Override
                public void onResponse(Call<OADetail.Response> call, Response<OADetail.Response> response) {
                    if (!isDestroy) {
                        RefreshLayoutUtils.refreshEnd(refreshLayout, 0);
                        if (response.isSuccess()) {
                            handlerResult(response.body());
                        } else ToastUtils.showToast(getActivity(), "网络连接失败");
                    }
                }

                @Override
                public void onFailure(Call<OADetail.Response> call, Throwable t) {
                    if (!isDestroy) RefreshLayoutUtils.refreshEnd(refreshLayout, 0);
                }
            });
        }
    }

    /**
     * 检查权限
     */
    protected void checkUI() {
        // The edit icon appears for order type 16 whoever owns it, and for type 22 only on the
        // current user's own document. For example, a type 22 document whose UserSign equals the
        // user's sign gets initView(3); someone else's type 22 keeps the default title bar.
        if ((oaBean != null && oaBean.UserSign == UserConfig.getInstance().getUserSign() && orderType == 22) || orderType == 16) {//是自己的
            titleView.initView(orderType == 16 ? 1 : 3);
            //设置图片大小
            LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(ScreenUtils.dp2px(getActivity(), 28), ScreenUtils.dp2px(getActivity(), 20));
            titleView.getRightImg().setLayoutParams(ll);
            titleView.setRightImg(R.mipmap.icon_edt);//oa更多修改图标
        }
        // The listener is reinstalled on every load. For order types other than 16 and 22, the
        // right button does nothing.
        titleView.setTitleListener(new CommonTitleView.OnTitleListener() {
            @Override
            public void clickLeft(boolean isNoDouble) {
                getActivity().finish();
            }

            @Override
            public void clickRight(boolean isNoDouble) {
                Bundle bundle = new Bundle();
                // Type 16 opens its editor without waiting for a result. Type 22 passes the whole
                // bean and waits for RESULT_UPDATE, so onActivityResult reloads after an edit.
                switch (orderType) {
                    case 16:
                        bundle.putInt("key_style", 16);
                        bundle.putLong("key_schedule_docentry", oaBean.DocEntry);
                        StartUtils.Go(getActivity(), bundle, 224);
                        break;
                    case 22:
                        bundle.putSerializable("bundle_six_event_info", oaBean);
                        bundle.putInt("ID", 530);
                        bundle.putInt("bundle_company_id", companyID);
                        bundle.putInt("key_style", 22);
                        bundle.putString("title", OAConstants.getOrderString(22));
                        StartUtils.GoForResult(OABaseDetailsFragment.this, bundle, RESULT_UPDATE);
                        break;
                }
            }

            @Override
            public void clickTitle(boolean isNoDouble) {
            }
        });
    }

    /**
     * tab点击事件
     *
     * @param view 子view
     */
    @Override
    public void tabClick(TextView view) {
        // Only the adapter changes. The header and its tabs stay where they are, and each list
        // keeps its current contents.
        switch (view.getId()) {
            case R.id.work_oa_circle_comment://评论
                listView.setAdapter(commentAdapter);
                break;
            case R.id.work_oa_circle_partner://伙伴
                listView.setAdapter(partnerAdapter);
                break;
            case R.id.work_oa_circle_approve://审批
                listView.setAdapter(approveAdapter);
                break;
            case R.id.work_oa_circle_readed://阅读
                listView.setAdapter(readAdapter);
                break;
            case R.id.work_oa_circle_priase://点赞
                listView.setAdapter(praiseAdapter);
                break;
        }
    }

    /**
     * 点赞（现只支持点赞）
     */
    @OnClick(R.id.frg_oa_base_details_praise_layout)
    public void praise() {
        // Praise is one-way: once MePraise is 1 the tap is ignored, and no request is ever sent to
        // undo it.
        if (oaBean.MePraise != 1) {
            DialogUtils.get().showLoadDialog(getActivity(), getString(R.string.loading));
            requestPraiseAPI();
        }
    }

    /**
     * 点赞
     */
    protected void requestPraiseAPI() {
        NetOAControl.GET_OA_PRAISE("api/oa/v1/Praise/{sessionKey}/{companyID}/{optType}/{docEntry}/{orderType}/{timeStamp}/{token}",
                companyID, 1, docEntry, orderType,
                new Callback<OAPraise.Response>() {
                    @Override
                    public void onResponse(Call<OAPraise.Response> call, Response<OAPraise.Response> response) {
                        if (!isDestroy) {
                            // The loading dialog is closed in handlerPraiseResult on success
                            // and in the failure branch here.
                            RefreshLayoutUtils.refreshEnd(refreshLayout, 0);
                            if (response.isSuccess()) {
                                handlerPraiseResult(response.body());
                            } else {
                                DialogUtils.get().closeLoadDialog();
                                ToastUtils.showToast(getActivity(), "网络连接失败");
                            }
                        }
                    }

                    // A transport failure ends the pending refresh and shows the same message as
                    // an unsuccessful HTTP reply.
                    @Override
                    public void onFailure(Call<OAPraise.Response> call, Throwable t) {
                        if (!isDestroy) {
                            DialogUtils.get().closeLoadDialog();
                            RefreshLayoutUtils.refreshEnd(refreshLayout, 0);
                            ToastUtils.showToast(getActivity(), "网络连接失败");
                        }
                    }
                });
    }

    /**
     * 更多的控制
     */
    OAMoreOptionControl control;

    @OnClick(R.id.frg_oa_base_details_more_layout)
    public void more() {
        // A new control is built on every tap from the current oaBean, so it acts on the most
        // recently loaded data.
        control = new OAMoreOptionControl().init(OABaseDetailsFragment.this, companyID, oaBean);
        control.setOnMoreOptionListener(new OAMoreOptionControl.OnMoreOptionListener() {
            @Override
            public void deleteSucess() {
                if (!isDestroy) {
                    ToastUtils.showToast(getActivity(), getString(R.string.delete_success));
                    getActivity().setResult(Activity.RESULT_OK);
                    // setResult(2) replaces the RESULT_OK set just before. A deleted schedule
                    // therefore returns 2, and any other document returns RESULT_OK.
                    if (oaBean.isSchedule())//日程
                        getActivity().setResult(2);
                    getActivity().finish();
                }
            }

            @Override
            public void finishSucess() {
                // Finishing or closing changes the document's state on the server, so the whole
                // detail is reloaded.
                loadData();
            }

            @Override
            public void closeSucess() {
                loadData();
            }

            @Override
            public void concernSucess() {
                if (!isDestroy) {
                    // The follow flag is flipped between 0 and 1 locally. The menu list held by
                    // the static adapter on OABaseLIstMenuDialog is redrawn without a reload.
                    oaBean.MeConcern = oaBean.MeConcern == 0 ? 1 : 0;
                    OABaseLIstMenuDialog.adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void createRemindSucess() {

            }

            @Override
            public void cancelTaskSucess() {

            }

            @Override
            public void backPreviousSucess() {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.work_oa_circle_image_head:
                // Adapters store the row index under R.id.position; it indexes the list of the
                // tab currently shown.
                int commentPosition = (int) v.getTag(R.id.position);
                // The profile screen only needs the commenter's sign and name, so a minimal bean
                // is built from the tapped row.
                gotoInfoFragment(CommentBeanToBaseOABean(shownComments().get(commentPosition)));

                break;
            case R.id.work_oa_circle_comment:
                int comm_position = (int) v.getTag(R.id.position);
                OACommentBean commBean = shownComments().get(comm_position);
                // The reply target is stored now and attached to the returned comment in
                // onActivityResult. The row's Code goes to the composer as the base code of the
                // reply.
                BaseUserSign = commBean.UserSign;
                BaseUserName = commBean.UserName;
                goComment(commBean.Code, commBean.UserName);
                break;
            case R.id.work_oa_circle_delete:
                // The row is first read from the list currently shown, then mapped back to its
                // index in commentData with indexOf. handlerDelete indexes commentData, and
                // approveData holds the same bean objects taken from oaBean.Comments.
                final int del_position = commentData.indexOf(shownComments().get((int) v.getTag(R.id.position)));
                MenuDialog.showMenu(getActivity(), "", new String[]{"删除"}, new MenuDialog.onItemClickListener() {
                    @Override
                    public void click(int position) {
                        switch (position) {
                            case 0:
                                handlerDelete(del_position);
                                break;
                        }
                    }
                });
                break;
            case R.id.item_ic_partner_comment:
                // Partner rows index partnerTs directly, and a null entry is skipped. The comment
                // is opened with base code 0, an empty user name and the stock model.
                int position = (int) v.getTag(R.id.position);
                StockModel stockModel = partnerTs.get(position);
                if (stockModel != null) {
                    goComment(0, "", stockModel);
                }

                break;
            case R.id.item_work_oa_acce_container:
                AccessoryView.Model fileModel = (AccessoryView.Model) v.getTag(R.id.accessory_list_file);
                OAAttachmentBean fileBean = AccessoryView.transform2(fileModel);
                // Only MediaType 4 attachments open the file viewer. Request code 700 makes
                // onActivityResult reload when the viewer returns OK.
                if (fileModel.MediaType == 4) {
                    Bundle fileBundle = new Bundle();
                    fileBundle.putBoolean("KEY_ABSOLUTPATH", true);
                    fileBundle.putSerializable("KEY_FILE", new OAKnowledgeBean.FilesBean(fileBean.DownLoadLink, fileBean.FileName, fileBean.FileSize));
                    StartUtils.GoForResult(this, fileBundle, 517, 700);
                }
                break;
            case R.id.item_work_oa_acce_list_item:
                AccessoryView.Model model = (AccessoryView.Model) v.getTag(R.id.accessory_list_item);
                // Customer, contact and project attachments open the info screen with style 1, 2
                // or 3 and the matching code. Any other media type is ignored.
                switch (model.MediaType) {
                    case 6://客户
                        OAAttachmentBean customerBean = AccessoryView.transform2(model);
                        StartUtils.GoUserInfoActivity(getActivity(), new OABaseInfoFragment.BaseInfoModel(1, customerBean.CardCode, customerBean.Content, "客户", companyID));
                        break;
                    case 7://联系人
                        OAAttachmentBean contactBean = AccessoryView.transform2(model);
                        StartUtils.GoUserInfoActivity(getActivity(), new OABaseInfoFragment.BaseInfoModel(2, contactBean.CntctCode + "", contactBean.Content, "客户联系人", companyID));

                        break;
                    case 8://项目
                        OAAttachmentBean projectBean = AccessoryView.transform2(model);
                        StartUtils.GoUserInfoActivity(getActivity(), new OABaseInfoFragment.BaseInfoModel(3, projectBean.PrjCode + "", projectBean.Content, "项目", companyID));

                        break;
                    case 17:
                    case 110101:
                        // 打开关联的单据详情
                        OATargetsBean targetBean = AccessoryView.transform(model);
                        Bundle targetBundle = new Bundle();
                        targetBundle.putInt("ID", 535);
                        targetBundle.putInt("key_ordertype", targetBean.TargetType);
                        targetBundle.putInt("bundle_company_id", companyID);
                        targetBundle.putLong("key_docentry", targetBean.TargetEntry);
                        // Request code 800 makes this document reload when the linked one reports
                        // a change.
                        StartUtils.GoForResult(this, targetBundle, 800);
                        break;
                }

                break;
            case R.id.item_work_oa_base_head:
                // For order type 26 the header tap does not open the author's profile.
                if (orderType != 26)
                    gotoInfoFragment(oaBean);
                break;
            case R.id.item_work_oa_base_ccuser:
                // Returns early when there are no copied users to list.
                if (oaBean == null || oaBean.CCUsers == null || oaBean.CCUsers.size() <= 0)
                    return;
                Bundle bundle = new Bundle();
                bundle.putSerializable("CCUSER", (Serializable) oaBean.CCUsers);
                StartUtils.Go(getActivity(), bundle, 543);
                break;
            case R.id.item_work_oa_location:
                // Only the first MediaType 5 attachment is shown. The inner break leaves the for
                // loop, not the switch.
                for (OAAttachmentBean attachments : oaBean.Attachments) {
                    if (attachments.MediaType == 5) {
                        StartUtils.GoShowLocation(getActivity(), "位置信息", new GuideBean(attachments.Lat, attachments.Lng, attachments.Content));
                        break;
                    }
                }
                break;
            case R.id.item_work_oa_txt_relation_layout://关联
                Bundle relationBundle = new Bundle();
                // Opens the document this one is based on, identified by BaseType and BaseEntry.
                relationBundle.putInt("key_ordertype", oaBean.BaseType);
                relationBundle.putInt("bundle_company_id", companyID);
                relationBundle.putLong("key_docentry", oaBean.BaseEntry);
                StartUtils.Go(getActivity(), relationBundle, 535);
                break;
            case R.id.item_work_oa_comment_layout://评论,完成，关闭，
                // The row's status tag tells OABaseBottomLeftHelp which action the button stands
                // for. It also gets RESULT_COMMENT, so a new comment comes back through
                // onActivityResult.
                int statue = (int) v.getTag(R.id.status);

                OABaseBottomLeftHelp.get().handlerBtmLeft(companyID, statue, this, oaBean, RESULT_COMMENT);
                break;
            case R.id.item_work_oa_base_know:
                handlerIknow();
                break;
        }
    }

    /**
     * 处理我知道了点击事件
     */
    private void handlerIknow() {
        // Only order types 21 and 26 have a mark-read action: 21 uses the OA endpoint and 26 the
        // platform endpoint. Every other type does nothing.
        if (oaBean.OrderType == 21 || oaBean.OrderType == 26) {
            if (oaBean.OrderType == 21) {
                handlerIKnow();
            } else {
                handlerIKnowForPalt();
            }
        }
    }

    /**
     * 标记通知已读
     */
    protected void handlerIKnow() {
        // On success, IKnow becomes 1 and the header is redrawn from the same bean. Either failure
        // only closes the loading dialog.
        NetOAControl.GET_MARK_READ("api/OA/v1/MarkRead/{sessionKey}/{companyID}/{orderType}/{docEntry}/{timeStamp}/{token}",
                companyID, oaBean.OrderType, oaBean.DocEntry, new Callback<OAMarkRead.Response>() {
            @Override
            public void onResponse(Call<OAMarkRead.Response> call, Response<OAMarkRead.Response> response) {
                if (!isDestroy) {
                    DialogUtils.get().closeLoadDialog();
                    if (response.isSuccess())//200
                    {
                        oaBean.IKnow = 1;
                        viewHead.setBaseOABean(companyID, oaBean);
                    }
                }
            }

            @Override
            public void onFailure(Call<OAMarkRead.Response> call, Throwable t) {
                if (!isDestroy) DialogUtils.get().closeLoadDialog();
            }
        });
    }

    /**
     * 标记平台回来已读
     */
    protected void handlerIKnowForPalt() {
        // Unlike the other requests, this call uses the document's own CompanyID rather than the
        // fragment's companyID.
        NetPlatformControl.GET_PLATFORM_MARKREAD(oaBean.CompanyID, oaBean.OrderType, oaBean.DocEntry, new Callback<OAPlatformMarkRead.Response>() {
            @Override
            public void onResponse(Call<OAPlatformMarkRead.Response> call, Response<OAPlatformMarkRead.Response> response) {
                if (!isDestroy) {
                    DialogUtils.get().closeLoadDialog();
                    if (response.isSuccess())//200
                    {
                        oaBean.IKnow = 1;
                        viewHead.setBaseOABean(companyID, oaBean);
                    }
                }
            }

            @Override
            public void onFailure(Call<OAPlatformMarkRead.Response> call, Throwable t) {
                if (!isDestroy) DialogUtils.get().closeLoadDialog();
            }
        });
    }

    /**
     * 将comment详情跳人员能看的详情需要转化
     */
    private BaseOABean CommentBeanToBaseOABean(OACommentBean commentPosition) {
        // Only the author's sign and name are copied; every other field keeps its default.
        BaseOABean baseOABean = new BaseOABean();
        baseOABean.UserSign = commentPosition.UserSign;
        baseOABean.UserName = commentPosition.UserName;

        return baseOABean;
    }

    private List<OACommentBean> shownComments() {
        // Once a header view is added, ListView wraps the adapter in a HeaderViewListAdapter, so
        // it is unwrapped before the comparison. The approval tab maps to approveData; every other
        // tab, including partners, reads and praises, maps to commentData.
        ListAdapter adapter = listView.getAdapter();
        if (adapter instanceof HeaderViewListAdapter)
            adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        return adapter == approveAdapter ? approveData : commentData;
    }

    protected void gotoInfoFragment(BaseOABean oaBean) {
        // Style 0 with the user's sign as id opens a personal profile within companyID.
        OABaseInfoFragment.BaseInfoModel infoBean = new OABaseInfoFragment.BaseInfoModel();
        infoBean.title = "个人信息";
        infoBean.style = 0;
        infoBean.id = oaBean.UserSign + "";
        infoBean.value = oaBean.UserName;
        infoBean.company = companyID;
        StartUtils.GoUserInfoActivity(getActivity(), infoBean);
    }

    public void handlerPraiseResult(OAPraise.Response result) {
        DialogUtils.get().closeLoadDialog();
        // On Code 0 the flag and count go up, and a local praise record for the current user is
        // appended to both praiseData and oaBean.Praises, so the tab shows it without a reload.
        // For example, PraiseCount 4 becomes 5 and the button reads "5". Any other code shows the
        // server's message.
        if (result.Code == 0) {
            oaBean.MePraise = 1;
            oaBean.PraiseCount += 1;
            checkIsPraise();
            OAPraiseBean bean = new OAPraiseBean();
            bean.CreateDate = DateFormatUtils.getCurUTCDate();
            bean.UserName = UserConfig.getInstance().getUserName();
            bean.UserSign = UserConfig.getInstance().getUserSign();
            bean.DeviceName = Build.BRAND;
            bean.DeviceType = UserConfig.getInstance().getDeviceType(getActivity());
            praiseData.add(bean);
            oaBean.Praises.add(bean);
            praiseAdapter.notifyDataSetChanged();
            viewHead.refreshTabTxt();
            getActivity().setResult(Activity.RESULT_OK);
        } else ToastUtils.showToast(getActivity(), result.Msg);
    }

    /**
     * 显示结果
     */
    public void handlerResult(OADetail.Response result) {
        // A Code 0 reply with a null Result leaves the screen as it was.
        if (result.Code == 0) {
            oaBean = result.Result;
            if (oaBean != null) {
                viewHead.setBaseOABean(companyID, oaBean);
                refreshLayout.setVisibility(View.VISIBLE);
                layoutBtm.setVisibility(View.VISIBLE);

                //点赞
                if (praiseData.size() > 0)
                    praiseData.clear();
                // Each list is cleared and refilled in place rather than replaced, so the adapters
                // built in initUI keep pointing at it.
                praiseData.addAll(oaBean.Praises);
                praiseAdapter.notifyDataSetChanged();

                //批准
                if (approveData.size() > 0)
                    approveData.clear();
                // 筛选 Status >0的数据
                for (OACommentBean commentBean : oaBean.Comments) {
                    // Approvals are the comments whose Status is above 0. For example, statuses 0,
                    // 2, 0, 1 give two approval rows and refreshApproveNumber(2).
                    if (commentBean.Status > 0) {
                        approveData.add(commentBean);
                    }
                }
                approveAdapter.notifyDataSetChanged();
                // 刷新审批人数显示
                viewHead.refreshApproveNumber(approveAdapter.getCount());

                //评论
                if (commentData.size() > 0)
                    commentAdapter.clear();
                // commentData gets every comment, approvals included, in server order, which keeps
                // it index-aligned with oaBean.Comments.
                commentData.addAll(oaBean.Comments);
                commentAdapter.notifyDataSetChanged();

                //阅读
                if (readData.size() > 0)
                    readData.clear();
                readData.addAll(oaBean.Reads);
                readAdapter.notifyDataSetChanged();

                //伙伴
                if (partnerTs.size() > 0)
                    partnerTs.clear();
                // Stocks may be null and is checked first. Praises, Comments and Reads are added
                // without that check.
                if (oaBean.Stocks != null && oaBean.Stocks.size() > 0) {
                    partnerTs.addAll(oaBean.Stocks);
                }
                partnerAdapter.notifyDataSetChanged();

                // Button and title-bar state are set last because they read the oaBean just
                // assigned.
                checkIsPraise();//点赞的状态
                bottomLeftView.setListener(this);//评论
                bottomLeftView.setData(oaBean);//评论按钮右侧数量显示

                //oacheckstatus
                checkUI();
            }
        } else ToastUtils.showToast(getActivity(), result.Msg);
    }

    /**
     * 删除评论
     */
    protected void handlerDelete(final int position) {
        DialogUtils.get().showLoadDialog(getActivity(), getString(R.string.loading));
        // position indexes commentData, which matches oaBean.Comments entry for entry, so the same
        // index removes the comment from both on success.
        NetOAControl.DELETE_OA_DELETECOMMENT("api/OA/v1/DeleteComment/{sessionKey}/{companyID}/{orderType}/{commentID}/{timeStamp}/{token}",
                companyID, orderType, commentData.get(position).Code, new Callback<OADeleteComment.Response>() {
            @Override
            public void onResponse(Call<OADeleteComment.Response> call, Response<OADeleteComment.Response> response) {
                // The failure callback does not check isDestroy, unlike the other requests.
                if (isDestroy) return;
                DialogUtils.get().closeLoadDialog();
                if (response.isSuccess()) {
                    // The reply count is lowered locally instead of reloading the document.
                    oaBean.ReplyCount -= 1;
                    // commentData.remove(int) returns the removed bean. approveData.remove(Object)
                    // then drops that bean if it was an approval; otherwise it returns false and
                    // changes nothing.
                    approveData.remove(commentData.remove(position));
                    commentAdapter.notifyDataSetChanged();
                    approveAdapter.notifyDataSetChanged();
                    oaBean.Comments.remove(position);
                    viewHead.refreshTabTxt();
                    bottomLeftView.setData(oaBean);
                    getActivity().setResult(Activity.RESULT_OK);
                }
            }

            @Override
            public void onFailure(Call<OADeleteComment.Response> call, Throwable t) {
                DialogUtils.get().closeLoadDialog();
            }
        });
    }

    /**
     * 跳转评论页
     */
    private void goComment(int code, String toUserName) {
        // A plain comment with no partner attached.
        goComment(code, toUserName, null);
    }

    /**
     * 跳转评论页
     */
    private void goComment(int code, String toUserName, StockModel model) {
        Bundle bundle = new Bundle();
        bundle.putInt("key_style", 1001);
        bundle.putInt("ID", 534);
        bundle.putString("title", "评论");
        bundle.putInt("bundle_company_id", companyID);
        bundle.putInt("key_ordertype", orderType);
        bundle.putLong("key_docentry", docEntry);
        // The stock model is added only for partner comments. Everything else in the bundle is the
        // same for every comment.
        if (model != null)
            bundle.putSerializable("key_stock", model);
        bundle.putString("bundle_form_id", formID);
        bundle.putInt("bundle_key_basecode", code);
        bundle.putString("bundle_key_to_user", toUserName);
        StartUtils.GoForResult(this, bundle, RESULT_COMMENT);
    }

    /**
     * 点赞
     */
    private void checkIsPraise() {
        // When praised, the button shows the pressed icon, the highlight color and the praise
        // count. Otherwise it shows the plain icon, grey text and the label.
        imgPraise.setImageResource(oaBean.MePraise == 1 ? R.mipmap.icon_praise_pressed : R.mipmap.icon_praise_narmol);
        txtPraise.setTextColor(oaBean.MePraise == 1 ? Color.parseColor("#41A0FF") : Color.parseColor("#666666"));
        txtPraise.setText(oaBean.MePraise == 1 ? oaBean.PraiseCount + "" : "点赞");
    }
}
