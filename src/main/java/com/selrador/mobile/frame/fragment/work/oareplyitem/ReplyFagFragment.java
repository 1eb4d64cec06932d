/*
 * Lets the user pick tags for an OA order using two rows of tag chips: the tags already selected,
 * and a pool of tags that can still be chosen. The pool is rebuilt from the user tag list that
 * arrives over EventBus, can be extended with a company's private-cloud tags, and is then filtered
 * so no selected tag also appears in it. In FUNCTION_MORE mode each add or delete is sent to the
 * server, and the lists change only when it answers Code 0. In FUNCTION_CREAT mode changes stay
 * local, and the selection goes back to the caller as the activity result. initUI must run before
 * loadData because it creates both lists and registers for events; reset unregisters.
 */
package com.selrador.mobile.frame.fragment.work.oareplyitem;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.afollestad.materialdialogs.MaterialDialog;
import com.quadatra.widget.layoutview.FlowLayout;
import com.quadatra.widget.textview.MarkTextView;
import com.selrador.mobile.R;
import com.selrador.mobile.admin.control.NetCompanyControl;
import com.selrador.mobile.admin.control.NetFagControl;
import com.selrador.mobile.admin.control.NetOAControl;
import com.selrador.mobile.admin.control.NetPersonalOAControl;
import com.selrador.mobile.frame.fragment.LazyLoadFragment;
import com.selrador.mobile.frame.widget.CommonTitleView;
import com.selrador.mobile.module.entity.BaseOABean;
import com.selrador.mobile.module.entity.OATagsBean;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.module.internet.company.CompanyFlag;
import com.selrador.mobile.module.internet.fag.FagListAdd;
import com.selrador.mobile.module.internet.fag.TagList;
import com.selrador.mobile.module.internet.oa.OAAddTag;
import com.selrador.mobile.module.internet.oa.OADeleteTag;
import com.selrador.mobile.module.table.CompanyT;
import com.selrador.mobile.utiltools.baseutils.GsonUtils;
import com.selrador.mobile.utiltools.baseutils.LogUtils;
import com.selrador.mobile.utiltools.dbuitils.DbUtils;
import com.selrador.mobile.utiltools.programutils.DialogUtils;
import com.selrador.mobile.utiltools.systemutils.ScreenUtils;
import com.selrador.mobile.utiltools.viewutils.ToastUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReplyFagFragment extends LazyLoadFragment {
    /**
     * Argument keys: the caller stores values under these names in the fragment's Bundle, and
     * initUI reads them back.
     */
    public static String KEY_TAGS = "key_tags";
    public static String KEY_BASEOABEAN = "key_baseoabean";
    public static String KEY_FUNCTION_TYPE = "key_function_type";
    public static String KEY_SORT_TYPE = "key_sort_type";
    public static String KEY_COMPANYID = "key_companyid";
    /**
     * Values compared against functionType; with any other value, loadData preloads no tags and
     * taps on pool or selected chips do nothing.
     */
    public static int FUNCTION_MORE = 10001;//功能：添加标签
    public static int FUNCTION_CREAT = 10002;//功能：创建时添加标签
    /**
     * sortType picks the personal or company endpoints for server adds and deletes; SORT_PERSION
     * also drops every pool tag whose TagType is 0.
     */
    public static int SORT_PERSION = 20001;//个人云
    public static int SORT_COMPANY = 20002;//公共云
    /**
     * Stored on each chip with setType so the shared click listener can tell a pool chip, a
     * selected chip and the add chip apart.
     */
    private static int TYPE_ALLTAG = 3001;
    private static int TYPE_CHECKED = 3002;
    private static int TYPE_ADD = 3003;

    /**
     * Order being edited: its OrderType and DocEntry go into every add and delete request, and its
     * CompanyID overrides the companyID argument.
     */
    private BaseOABean baseOABean;
    /**
     * Tags picked earlier by the caller in FUNCTION_CREAT mode; they seed the selected list and
     * are removed from the pool.
     */
    private List<OATagsBean> tags;
    private int functionType;
    private int sortType;
    /**
     * Only CompanyTags entries with this id enter the pool; the id also selects the company row
     * checked for a private cloud.
     */
    protected int companyID;
    @Bind(R.id.reply_fag_already_select)
    public LinearLayout llContainerSelect;
    @Bind(R.id.reply_fag_all_can_select)
    public LinearLayout llContainerAll;
    @Bind(R.id.fag_title)
    public CommonTitleView titleView;
    @Bind(R.id.reply_fag_already_select_textview)
    public TextView reply_fag_already_select_textview;
    public static final int ForResultCode = 501;
    /**
     * Extra key under which the selected MarkItem list is returned to the calling activity.
     */
    public static final String ForResultString = "FOR_RESULT_STRING";
    /**
     * Built once on the first showDialog call and reused afterwards, so its text stays the message
     * passed the first time.
     */
    private MaterialDialog dialog;

    //兼容我的标签以及公共标签
    private List<CompanyFlag.MarkItem> markListAllSelect;//返回所有可以选择的标签
    /**
     * Selected tags. A selected chip's position tag indexes this list, so the row must be redrawn
     * after any change to it.
     */
    private List<CompanyFlag.MarkItem> markListChecked;

    @Override
    protected Fragment getFragment() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_oa_reply_fag_item;
    }

    @Override
    protected void initUI(Bundle savedInstanceState, View view) {
        EventBus.getDefault().register(this);
        markListChecked = new ArrayList<>();
        markListAllSelect = new ArrayList<>();

        //获取上个页面传递过来的参数
        Bundle bundle = getArguments();
        if (bundle != null) {
            baseOABean = (BaseOABean) bundle.getSerializable(KEY_BASEOABEAN);
            tags = (List<OATagsBean>) bundle.getSerializable(KEY_TAGS);
            functionType = bundle.getInt(KEY_FUNCTION_TYPE);
            sortType = bundle.getInt(KEY_SORT_TYPE);
            // Uses the logged-in user's company when no id was passed; a non-null order then
            // replaces the value.
            companyID = bundle.getInt(KEY_COMPANYID, UserConfig.getInstance().getCompanyConfig().CompanyID);
            if (baseOABean != null) {
                companyID = baseOABean.CompanyID;
            }
        }

        /**titleview初始化*/
        titleView.setTitleListener(new CommonTitleView.OnTitleListener() {
            @Override
            public void clickLeft(boolean isNoDouble) {
                getActivity().finish();
            }

            @Override
            public void clickTitle(boolean isNoDouble) {
            }

            @Override
            public void clickRight(boolean isNoDouble) {
                // In FUNCTION_MORE mode every change has already been saved on the server, so this
                // button only closes; in other modes it returns the local selection.
                if (functionType == FUNCTION_MORE) {
                    getActivity().finish();
                } else {
                    // An empty selection is not returned; the activity stays open and a toast is
                    // shown.
                    if (markListChecked.size() <= 0) {
                        ToastUtils.showToast(getActivity(), "没有选择");
                    } else {
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        // The cast relies on markListChecked being the ArrayList created in
                        // initUI, which is Serializable.
                        bundle.putSerializable(ForResultString, (Serializable) markListChecked);
                        intent.putExtras(bundle);
                        getActivity().setResult(Activity.RESULT_OK, intent);
                        getActivity().finish();
                    }
                }
            }
        });
    }

    @Override
    protected void loadData() {
        // Only the selected row is drawn here; the pool row is drawn later, when handleTaglist
        // receives the tag list.
        if (functionType == FUNCTION_MORE) {
            addCheckedTagsByOrder();
        } else if (functionType == FUNCTION_CREAT) {
            addCheckedTagsByTags();
        }
        requestTagList();
    }

    /**
     * 根据订单中原有的标签数据：添加初始化信息
     */
    private void addCheckedTagsByOrder() {
        // The order's tags are converted to MarkItem so the selected list holds the same type in
        // both modes.
        if (baseOABean.Tags != null && baseOABean.Tags.size() > 0)
            markListChecked.addAll(OATagsBean.tagTranslate3(baseOABean.Tags));
        loadMarkViews(TYPE_CHECKED);
    }

    /**
     * 根据标签数据：添加已选中标签
     */
    private void addCheckedTagsByTags() {
        if (tags != null && tags.size() > 0) {
            markListChecked.addAll(OATagsBean.tagTranslate2(tags));
        }
        loadMarkViews(TYPE_CHECKED);
    }

    /**
     * 根据订单中原有的标签数据：来过滤可选标签
     */
    private void filterCheckedTagsByOrder() {
        // Walks the pool backwards so removing index i does not shift entries still to be checked;
        // every pool entry with a matching TagID is removed, duplicates included.
        if (baseOABean.Tags != null && baseOABean.Tags.size() > 0) {
            for (OATagsBean bean : baseOABean.Tags) {
                for (int i = markListAllSelect.size() - 1; i >= 0; i--) {
                    if (bean.TagID == markListAllSelect.get(i).TagID) {
                        markListAllSelect.remove(i);
                    }
                }
            }
        }
    }

    /**
     * Same backward removal as the order filter, matched against the tags from the arguments
     * instead.
     */
    private void filterCheckedTagsByTags() {
        if (tags != null && tags.size() > 0) {
            for (OATagsBean bean : tags) {
                for (int i = markListAllSelect.size() - 1; i >= 0; i--) {
                    if (bean.TagID == markListAllSelect.get(i).TagID) {
                        markListAllSelect.remove(i);
                    }
                }
            }
        }
    }

    private void filterPersonTags() {
        // handleTaglist gives company tags TagType 0 and personal tags 1, so after this only
        // personal tags and any private-cloud tags with a non-zero type remain.
        for (int i = markListAllSelect.size() - 1; i >= 0; i--) {
            if (markListAllSelect.get(i).TagType == 0) {
                markListAllSelect.remove(i);
            }
        }
    }

    /**
     * 已选标签从可选标签中去掉
     */
    private void filterCheckedTags() {
        // The selection can differ from the arguments once the user has moved tags, so a rebuilt
        // pool also has to drop whatever is selected now.
        if (markListChecked.size() > 0) {
            for (CompanyFlag.MarkItem bean : markListChecked) {
                for (int i = markListAllSelect.size() - 1; i >= 0; i--) {
                    if (bean.TagID == markListAllSelect.get(i).TagID) {
                        markListAllSelect.remove(i);
                    }
                }
            }
        }
    }

    /**
     * 刷新统计标签数量：“已选 ？/？”
     */
    private void refreshNumberView() {
        // Total is selected plus selectable: with 2 selected and 5 in the pool, the label reads
        // 已选2/7.
        int count = markListChecked.size() + markListAllSelect.size();
        if (markListChecked.size() > count) {
            count = markListChecked.size();
        }
        reply_fag_already_select_textview.setText("已选" + markListChecked.size() + "/" + count);
    }

    /**
     * Adds the pool tag at position to the order through the company OA endpoint; the
     * non-cancelable progress dialog blocks further taps while the request is pending, so the
     * position stays valid.
     */
    public void requestAddTagByCompany(final int position) {
        showDialog("正在添加标签");
        OAAddTag.Request mQuest = new OAAddTag.Request();
        mQuest.OrderType = baseOABean.OrderType;
        mQuest.DocEntry = baseOABean.DocEntry;
        mQuest.TagID = markListAllSelect.get(position).TagID;
        NetOAControl.POST_ADDTAG("api/OA/v1/AddTag/{sessionKey}/{companyID}/{timeStamp}/{token}", companyID, mQuest, new Callback<OAAddTag.Response>() {
            @Override
            public void onResponse(Call<OAAddTag.Response> call, Response<OAAddTag.Response> response) {
                if (response.isSuccess()) {
                    OAAddTag.Response result = response.body();
                    if (result.Code == 0) {
                        // Checked after the success code, so a reply that arrives once the
                        // fragment is gone does not touch its views.
                        if (isDestroy) return;
                        addItemView(position);
                        if (functionType == FUNCTION_MORE) {
                            // Sets RESULT_OK without data so the caller knows the order's tags
                            // changed.
                            getActivity().setResult(Activity.RESULT_OK);
                        }
                    } else {
                        showErrorToast(result.Msg);
                    }
                }
                // Reached for HTTP failures and server error codes alike; an HTTP failure
                // dismisses the dialog without a toast.
                shutDownDialog();
            }

            @Override
            public void onFailure(Call<OAAddTag.Response> call, Throwable t) {
                shutDownDialog();
                // A null message makes showErrorToast use its generic failure text.
                showErrorToast(null);
            }
        });
    }

    /**
     * Same flow as the company version, but through the personal OA endpoint, which takes no
     * companyID.
     */
    public void requestAddTagByPerson(final int position) {
        showDialog("正在添加标签");
        OAAddTag.Request mQuest = new OAAddTag.Request();
        mQuest.OrderType = baseOABean.OrderType;
        mQuest.DocEntry = baseOABean.DocEntry;
        mQuest.TagID = markListAllSelect.get(position).TagID;
        NetPersonalOAControl.POST_PERSONAL_OA_ADD_TAG(mQuest, new Callback<OAAddTag.Response>() {
            @Override
            public void onResponse(Call<OAAddTag.Response> call, Response<OAAddTag.Response> response) {
                if (response.isSuccess()) {
                    OAAddTag.Response result = response.body();
                    if (result.Code == 0) {
                        if (isDestroy) return;
                        addItemView(position);
                        if (functionType == FUNCTION_MORE) {
                            getActivity().setResult(Activity.RESULT_OK);
                        }
                    } else {
                        showErrorToast(result.Msg);
                    }
                }
                shutDownDialog();
            }

            @Override
            public void onFailure(Call<OAAddTag.Response> call, Throwable t) {
                shutDownDialog();
                showErrorToast(null);
            }
        });
    }

    /**
     * Removes the selected tag at position on the personal endpoint; on Code 0, deleteItemView
     * moves it back into the pool.
     */
    private void requestDeleteTagByPerson(final int position) {
        showDialog("正在删除标签");
        CompanyFlag.MarkItem item = markListChecked.get(position);
        OADeleteTag.Request mQuest = new OADeleteTag.Request();
        mQuest.OrderType = baseOABean.OrderType;
        mQuest.DocEntry = baseOABean.DocEntry;
        mQuest.TagID = item.TagID;
        NetPersonalOAControl.POST_PERSONAL_OA_DELETE_TAG(mQuest, new Callback<OADeleteTag.Response>() {
            @Override
            public void onResponse(Call<OADeleteTag.Response> call, Response<OADeleteTag.Response> response) {
                if (response.isSuccess()) {
                    OADeleteTag.Response result = response.body();
                    if (result.Code == 0) {
                        if (isDestroy) return;
                        deleteItemView(position);
                        if (functionType == FUNCTION_MORE) {
                            getActivity().setResult(Activity.RESULT_OK);
                        }
                    } else {
                        showErrorToast(result.Msg);
                    }
                }
                shutDownDialog();
            }

            @Override
            public void onFailure(Call<OADeleteTag.Response> call, Throwable t) {
                shutDownDialog();
                showErrorToast(null);
            }
        });
    }

    /**
     * Company counterpart of the personal delete, which also passes companyID to the endpoint.
     */
    private void requestDeleteTagByCompany(final int position) {
        showDialog("正在删除标签");
        CompanyFlag.MarkItem item = markListChecked.get(position);
        OADeleteTag.Request mQuest = new OADeleteTag.Request();
        mQuest.OrderType = baseOABean.OrderType;
        mQuest.DocEntry = baseOABean.DocEntry;
        mQuest.TagID = item.TagID;
        NetOAControl.POST_DELETE_TAG(companyID, mQuest, new Callback<OADeleteTag.Response>() {
            @Override
            public void onResponse(Call<OADeleteTag.Response> call, Response<OADeleteTag.Response> response) {
                if (response.isSuccess()) {
                    OADeleteTag.Response result = response.body();
                    if (result.Code == 0) {
                        if (isDestroy) return;
                        deleteItemView(position);
                        if (functionType == FUNCTION_MORE) {
                            getActivity().setResult(Activity.RESULT_OK);
                        }
                    } else {
                        showErrorToast(result.Msg);
                    }
                }
                shutDownDialog();
            }

            @Override
            public void onFailure(Call<OADeleteTag.Response> call, Throwable t) {
                shutDownDialog();
                showErrorToast(null);
            }
        });
    }

    /**
     * The request only posts; the reply arrives as a FagListAdd.Response event in
     * receiveAddTagData, which closes this loading dialog.
     */
    private void requestAddTag(String tagName) {
        DialogUtils.get().showLoadDialog(getActivity(), getString(R.string.dialog_waitting));
        NetFagControl.POST_ADD_MY_FAG("api/user/v1/Tag/{sessionKey}/{timeStamp}/{token}", GsonUtils.toJson(tagName));
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveAddTagData(FagListAdd.Response response) {
        DialogUtils.get().closeLoadDialog();
        if (response != null && response.Code == 0) {
            //添加成功，重新请求标签列表
            requestTagList();
        } else {
            ToastUtils.showToast(getActivity(), getString(R.string.add_error));
        }
    }

    /**
     * No result is returned here; the reply reaches handleTaglist as a TagList.Response event.
     */
    private void requestTagList() {
        NetFagControl.GET_MY_FAG_LIST("api/user/v1/Tag/{sessionKey}/{timeStamp}/{token}");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleTaglist(TagList.Response response) {
        if (response.Code == 0) {
            if (isDestroy) return;
            // Clearing first means a repeated event rebuilds the pool instead of appending to it.
            markListAllSelect.clear();
            int tempt;
            String temptStr;
            // Company tags are taken only from the entry whose CompanyID matches and get TagType
            // 0; all personal tags are added next with TagType 1.
            for (int i = 0; i < response.Result.CompanyTags.size(); i++) {
                if (response.Result.CompanyTags.get(i).CompanyID == companyID) {
                    for (int j = 0; j < response.Result.CompanyTags.get(i).Tags.size(); j++) {
                        tempt = response.Result.CompanyTags.get(i).Tags.get(j).TagID;
                        temptStr = response.Result.CompanyTags.get(i).Tags.get(j).TagName;
                        markListAllSelect.add(new CompanyFlag.MarkItem(tempt, temptStr, 0));
                    }
                }
            }
            for (int i = 0; i < response.Result.MyTags.size(); i++) {
                tempt = response.Result.MyTags.get(i).TagID;
                temptStr = response.Result.MyTags.get(i).TagName;
                markListAllSelect.add(new CompanyFlag.MarkItem(tempt, temptStr, 1));
            }
            if (sortType == SORT_PERSION) {
                filterPersonTags();
            }
            if (functionType == FUNCTION_MORE) {
                //过滤已有标签(从订单里带过来的标签需要剔除)
                filterCheckedTagsByOrder();
            } else if (functionType == FUNCTION_CREAT) {
                //过滤已有标签(用户已选的标签)
                filterCheckedTagsByTags();
            }
            // Filter order: personal-mode type filter, then the argument or order filter, then the
            // current selection, and only after that drawing and counting.
            filterCheckedTags();
            loadMarkViews(TYPE_ALLTAG);
            refreshNumberView();
            // Private-cloud tags are fetched only after the base pool is built, because they are
            // appended to it.
            requestPrivateCloudTag();
        }
    }

    private void requestPrivateCloudTag() {
        CompanyT company = DbUtils.query_Company_By_CompanyID(companyID);
        // PrivateCloud equal to 1 means this company has an extra tag list to fetch.
        if (company.PrivateCloud == 1) {
            NetCompanyControl.GET_TAGLIST(company.CompanyID, new Callback<CompanyFlag.Response>() {
                @Override
                public void onResponse(Call<CompanyFlag.Response> call, Response<CompanyFlag.Response> response) {
                    // Any HTTP failure, null body, error code or destroyed fragment leaves the
                    // pool as handleTaglist built it.
                    if ((response == null) || (!response.isSuccess())) return;
                    CompanyFlag.Response result = response.body();
                    if (result == null || result.Code != 0 || isDestroy) return;
                    LogUtils.W("SAP", GsonUtils.getInstance().toJson(result));
                    List<CompanyFlag.MarkItem> tagsList = result.Result;
                    // Appended without clearing, so the same filters run again in case the new
                    // tags match the selection or the personal-mode rule.
                    markListAllSelect.addAll(tagsList);
                    if (sortType == SORT_PERSION) {
                        filterPersonTags();
                    }
                    if (functionType == FUNCTION_MORE) {
                        //过滤已有标签(从订单里带过来的标签需要剔除)
                        filterCheckedTagsByOrder();
                    } else if (functionType == FUNCTION_CREAT) {
                        //过滤已有标签(用户已选的标签)
                        filterCheckedTagsByTags();
                    }
                    filterCheckedTags();
                    loadMarkViews(TYPE_ALLTAG);
                    refreshNumberView();
                }

                @Override
                public void onFailure(Call<CompanyFlag.Response> call, Throwable t) {
                }
            });

        }
    }

    /****************************************标签视图创建部分--begin************************************************/
    private void loadMarkViews(final int type) {
        // A new FlowLayout is built on every call and replaces the container's content, so each
        // redraw recreates all chips and their position tags, with 17dp gaps and padding.
        FlowLayout flowLayout = new FlowLayout(getActivity());
        flowLayout.setSpace(ScreenUtils.dp2px(getActivity(), 17), ScreenUtils.dp2px(getActivity(), 17));
        flowLayout.setPadding(ScreenUtils.dp2px(getActivity(), 17), ScreenUtils.dp2px(getActivity(), 17),
                ScreenUtils.dp2px(getActivity(), 17), ScreenUtils.dp2px(getActivity(), 17));
        flowLayout.setBackgroundResource(R.color.common_style_white);
        if (type == TYPE_ALLTAG) {
            for (int i = 0; i < markListAllSelect.size(); i++) {
                // Chip i stores i as its tag, so a click maps straight to markListAllSelect index
                // i; the company marker shows only for TagType 0.
                flowLayout.addView(createMarkView(markListAllSelect.get(i).TagName, i, type, false, markListAllSelect.get(i).TagType == 0 ? View.VISIBLE : View.GONE));
            }
            // The add chip is placed last in the pool row, after every tag.
            flowLayout.addView(createAddView());
            llContainerAll.removeAllViews();
            llContainerAll.addView(flowLayout);
        } else if (type == TYPE_CHECKED) {
            for (int i = 0; i < markListChecked.size(); i++) {
                // Selected chips are created deletable, and their positions index markListChecked.
                flowLayout.addView(createMarkView(markListChecked.get(i).TagName, i, type, true, markListChecked.get(i).TagType == 0 ? View.VISIBLE : View.GONE));
            }
            llContainerSelect.removeAllViews();
            llContainerSelect.addView(flowLayout);
        }
    }

    /**
     * isCompany is a View visibility constant, not a boolean; the delete icon gets the same
     * position tag so clickDelete can read it from the view it receives.
     */
    private MarkTextView createMarkView(String tagName, int position, int type, boolean deleteAble, int isCompany) {
        MarkTextView markTextView = new MarkTextView(getActivity(), tagName, deleteAble);
        markTextView.setTag(position);
        markTextView.setType(type);
        markTextView.getDelete().setTag(position);
        markTextView.setMarkClickListener(markClickListener);
        markTextView.setMarkVisible(isCompany);
        return markTextView;
    }

    private MarkTextView createAddView() {
        MarkTextView markTextView = new MarkTextView(getActivity(), getActivity().getString(R.string.contact_company_add_mark));
        markTextView.getText().setPadding(ScreenUtils.dp2px(getActivity(), 6.5f), 0, ScreenUtils.dp2px(getActivity(), 6.5f), 0);
        markTextView.setDelIconVisible(View.GONE);
        markTextView.setMarkVisible(View.GONE);
        markTextView.setMarkTextColor(ContextCompat.getColor(getActivity(), R.color.common_style_gray_hint_9));
        markTextView.setMarkBg(R.drawable.shape_add_mark_bg_rect_white_and_stroke_corner);
        // Placeholder position; the add chip is recognised by its TYPE_ADD type, not its tag.
        markTextView.setTag(0);
        markTextView.getDelete().setTag(0);
        markTextView.setType(TYPE_ADD);
        markTextView.setMarkClickListener(markClickListener);
        return markTextView;
    }


    /**
     * Both rows are redrawn because later pool chips now have shifted indexes: with pool [A,B,C],
     * tapping B (1) selects B and leaves pool [A,C], where C is now tagged 1.
     */
    private void addItemView(int position) {
        markListChecked.add(markListAllSelect.get(position));
        markListAllSelect.remove(position);
        loadMarkViews(TYPE_ALLTAG);
        loadMarkViews(TYPE_CHECKED);
        refreshNumberView();
    }

    /**
     * The tag returns to the end of the pool rather than its old spot, and the selected row is
     * redrawn so later positions shift down.
     */
    private void deleteItemView(int position) {
        CompanyFlag.MarkItem item = markListChecked.get(position);
        markListChecked.remove(position);
        markListAllSelect.add(item);
        loadMarkViews(TYPE_CHECKED);
        loadMarkViews(TYPE_ALLTAG);
        refreshNumberView();
    }

    /****************************************标签视图创建部分--end************************************************/


    MarkTextView.OnMarkClickListener markClickListener = new MarkTextView.OnMarkClickListener() {
        @Override
        public void clickItem(View v) {
            // This is the index that createMarkView stored, taken in the list that matches the
            // chip's row.
            int position = ((int) v.getTag());
            // In FUNCTION_MORE mode, pool taps go to the server first; in FUNCTION_CREAT mode they
            // move at once; a sortType other than the two constants does nothing.
            if (((MarkTextView) v).getType() == TYPE_ALLTAG) {
                if (functionType == FUNCTION_MORE) {
                    if (sortType == SORT_PERSION) {
                        requestAddTagByPerson(position);
                    } else if (sortType == SORT_COMPANY) {
                        requestAddTagByCompany(position);
                    }
                } else if (functionType == FUNCTION_CREAT) {
                    addItemView(position);
                }
            }
            // The add chip opens the name dialog in every mode.
            if (((MarkTextView) v).getType() == TYPE_ADD) {
                showEditDialog();
            }
        }

        @Override
        public void clickDelete(View v) {
            // Only selected chips are deletable, so this position indexes markListChecked.
            int position = ((int) v.getTag());
            if (functionType == FUNCTION_MORE) {
                if (sortType == SORT_PERSION) {
                    requestDeleteTagByPerson(position);
                } else if (sortType == SORT_COMPANY) {
                    requestDeleteTagByCompany(position);
                }
            } else if (functionType == FUNCTION_CREAT) {
                deleteItemView(position);
            }
        }
    };

    private void showEditDialog() {
        DialogUtils.get().showInputDialog(getActivity(), 1, 10, getResources().getString(R.string.contact_company_add_mark), getString(R.string.contact_company_add_mark_hint), new DialogUtils.DialogItemBack() {
            @Override
            public void clickItem(int position, String itemStr) {
                // The text is trimmed before the emptiness check, so a name made only of spaces is
                // rejected and the trimmed name is what gets sent.
                if (!TextUtils.isEmpty(itemStr.trim())) {
                    requestAddTag(itemStr.trim());
                } else {
                    ToastUtils.showToast(getActivity(), getString(R.string.toast_content_null_error));
                }
            }
        });
    }

    private void showDialog(String message) {
        if (dialog == null) {
            dialog = new MaterialDialog.Builder(getActivity())
                    .content(message)
                    .progress(true, 0)
                    .cancelable(false)
                    .progressIndeterminateStyle(true)
                    .build();
        }
        dialog.show();
    }

    private void shutDownDialog() {
        // Guards callbacks that can run before any progress dialog was built.
        if (dialog != null)
            dialog.dismiss();
    }

    private void showErrorToast(String msg) {
        // A null message falls back to the generic 操作失败 text; otherwise the server's message is
        // shown as given.
        ToastUtils.showToast(getActivity(), msg == null ? "操作失败" : msg);
    }

    @Override
    protected void reset() {
        super.reset();
        // Ends the EventBus subscription started in initUI, so tag-list and add events stop
        // reaching this fragment.
        EventBus.getDefault().unregister(this);
    }
}
