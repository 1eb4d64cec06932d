/*
 * Shows one OA work-circle post, either as a list item or as a details header, with extra handling
 * for inquiry-form posts. Callers set the style with setmStyle, may register one shared click
 * listener with setListener, then pass a BaseOABean to setBaseOABean. bindData fills the head,
 * content and bottom zones from it, and the overload without a position then applies the list or
 * details rules in initDiffUI. Type-specific sections are hidden and re-shown by OrderType on
 * every bind, so one instance can be rebound. Tag and image clicks are handled here; other clicks
 * go to the shared listener with the item position as a tag.
 */
package com.selrador.mobile.frame.fragment.work.base;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.adatper.OAAttachmentImgAdapter;
import com.selrador.mobile.frame.adatper.WorkOAPraiseAdapter;
import com.selrador.mobile.frame.fragment.work.WorkOAAvatarHelp;
import com.selrador.mobile.frame.fragment.work.info.OABaseInfoFragment;
import com.selrador.mobile.frame.widget.AccessoryView;
import com.selrador.mobile.frame.widget.ExtendTextView;
import com.selrador.mobile.frame.widget.ICQueryView;
import com.selrador.mobile.frame.widget.LinkView;
import com.selrador.mobile.frame.widget.OABaseBottomLeftView;
import com.selrador.mobile.frame.widget.OABaseTopRightView;
import com.selrador.mobile.frame.widget.OADetailsTabsView;
import com.selrador.mobile.frame.widget.OATogetherView;
import com.selrador.mobile.frame.widget.PraiseRecycleView;
import com.selrador.mobile.frame.widget.ScheduleView;
import com.selrador.mobile.frame.widget.ShortCommentView;
import com.selrador.mobile.frame.widget.SixEventShowView;
import com.selrador.mobile.frame.widget.TagsView;
import com.selrador.mobile.frame.widget.TemplateView;
import com.selrador.mobile.frame.widget.TextViewFixTouchConsume;
import com.selrador.mobile.frame.widget.VisitView;
import com.selrador.mobile.frame.widget.VoiceView;
import com.selrador.mobile.frame.widget.ninegridview.NineGridlayout;
import com.selrador.mobile.frame.widget.replyview.utils.ReplyCommonUtils;
import com.selrador.mobile.module.entity.BaseOABean;
import com.selrador.mobile.module.entity.OAAttachmentBean;
import com.selrador.mobile.module.entity.OAPraiseBean;
import com.selrador.mobile.module.entity.OAShortCommentBean;
import com.selrador.mobile.module.entity.OATagsBean;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.module.internet.company.CompanyFlag;
import com.selrador.mobile.module.table.UserT;
import com.selrador.mobile.utiltools.baseutils.DateFormatUtils;
import com.selrador.mobile.utiltools.dbuitils.DbUtils;
import com.selrador.mobile.utiltools.programutils.BeanToBean;
import com.selrador.mobile.utiltools.programutils.StartUtils;

import java.util.ArrayList;
import java.util.List;

import sj.keyboard.widget.EmoticonsEditText;

/***
 * 描述: OA工作圈、详情、ICSearch ，动态增加创建者
 */
public class OABaseView extends LinearLayout implements NineGridlayout.OnItemClickListerner, TagsView.OnItemTagClickListener {
    /**
     * Values for setmStyle. mStyle starts at 0, which matches neither style, so initDiffUI does
     * nothing and the list-only branches are skipped until a style is set.
     */
    public static final int STYLE_LIST = 1;
    public static final int STYLE_DETAILS = 2;
    /**
     * 当前布局
     */
    private int mStyle;
    /**
     * 头部天标志
     */
    @Bind(R.id.item_work_oa_base_day)
    ImageView imgDay;
    /**
     * 回调监听
     */
    private View.OnClickListener onClickListener;
    /**
     * Holds all normal post content; bindData hides it as a whole when the source message was
     * deleted and shows txtDelete instead.
     */
    @Bind(R.id.work_oa_circle_main_layout)
    LinearLayout layoutMain;
    @Bind(R.id.work_oa_circle_delete_tips)
    TextView txtDelete;

    /**
     * Context used for inflation, adapters, avatar loading and every screen opened from this view.
     */
    private Context context;
    @Bind(R.id.item_work_oa_base_head)
    ImageView imgHead;
    @Bind(R.id.item_work_oa_base_name)
    TextView txtName;
    @Bind(R.id.item_work_oa_base_time)
    TextView txtTime;
    @Bind(R.id.item_work_oa_base_top_right_view)
    OABaseTopRightView topRightView;
    @Bind(R.id.item_work_oa_location)
    TextView txtLocation;
    @Bind(R.id.item_work_oa_base_ccuser)
    TextView txtCCUser;
    @Bind(R.id.item_work_oa_base_broadcase_create)
    TextView txtBroadcaseCreate;
    @Bind(R.id.item_work_oa_base_voice)
    VoiceView voiceView;
    @Bind(R.id.item_work_oa_base_content)
    ExtendTextView txtContent;
    @Bind(R.id.item_work_oa_praise_layout)
    LinearLayout llPraise;
    @Bind(R.id.item_work_oa_praise_num)
    TextView praiseNum;
    @Bind(R.id.item_work_oa_praise_list)
    PraiseRecycleView praiseList;
    @Bind(R.id.item_work_oa_comment_layout)
    ShortCommentView commentList;
    @Bind(R.id.item_work_oa_comment_more)
    TextView txtCommentMore;
    @Bind(R.id.item_work_oa_comment_edit)
    TextView edtComment;
    @Bind(R.id.item_work_oa_accessory_layout)
    AccessoryView accessoryLayout;
    @Bind(R.id.item_work_oa_visit_txt)
    TextView txtVisit;
    @Bind(R.id.item_work_oa_visit_layout)
    VisitView visitView;
    /**
     * 链接
     */
    @Bind(R.id.frg_work_oa_base_create_link)
    LinkView linkView;
    @Bind(R.id.item_work_oa_grid_imgs)
    NineGridlayout imgList;
    @Bind(R.id.item_work_oa_labs)
    TagsView tagsView;
    @Bind(R.id.item_work_oa_btn_comment)
    OABaseBottomLeftView bottomLeftView;
    @Bind(R.id.item_work_oa_btn_praise)
    LinearLayout layoutPraise;
    @Bind(R.id.item_work_oa_btn_icquery)
    LinearLayout layoutQuery;
    @Bind(R.id.item_work_oa_btn_transpond)
    LinearLayout layoutTranspond;
    @Bind(R.id.item_work_oa_icon_praise)
    ImageView imgPraise;
    @Bind(R.id.item_work_oa_txt_praise)
    TextView txtPraise;
    @Bind(R.id.item_work_oa_btn_more)
    LinearLayout layoutMore;
    @Bind(R.id.item_work_oa_bottom_layout)
    LinearLayout bottomLayout;
    @Bind(R.id.item_work_oa_btn_details_tab)
    OADetailsTabsView tabLayout;

    @Bind(R.id.item_work_oa_txt_relation_layout)
    RelativeLayout relationLayout;
    @Bind(R.id.item_work_oa_txt_relation_tv1)
    TextView relationTvName;
    @Bind(R.id.item_work_oa_txt_relation_tv)
    TextView relationTv;
    @Bind(R.id.item_work_oa_base_title_layout)
    LinearLayout titleLayout;
    @Bind(R.id.item_work_oa_base_title)
    EmoticonsEditText txtTitle;

    /**
     * 询价单
     */
    @Bind(R.id.item_work_oa_ic_view)
    ICQueryView icQueryView;

    @Bind(R.id.item_work_oa_base_six_event_show)
    SixEventShowView sixEventShowView;

    @Bind(R.id.item_work_oa_base_template)
    TemplateView templateList;
    @Bind(R.id.item_work_oa_approve)
    OATogetherView oATogetherView;
    /**
     * 日程
     */
    @Bind(R.id.item_work_oa_scheduleView)
    public ScheduleView scheduleView;

    /**
     * Backing list shared by reference with praiseAdapter; it is cleared and refilled in place, so
     * notifyDataSetChanged is enough for the adapter to show new praises.
     */
    private List<OAPraiseBean> praiseData;
    private List<OAShortCommentBean> commentData;
    /**
     * Image attachments of the current bean, rebuilt on each bind. The grid adapter and the
     * full-screen viewer both read this same list, so a tapped position lines up with the right
     * image.
     */
    public ArrayList<OAAttachmentBean> imgsData;
    private List<OATagsBean> labsData;
    private WorkOAPraiseAdapter praiseAdapter;
    /**
     * The last bean bound. initDiffUI, refreshTabTxt and the helper checks read it, so a non-null
     * bean must have been bound before they run.
     */
    private BaseOABean bean;
    /**
     * Company id supplied by the caller, used only for the inquiry view; every other lookup uses
     * bean.CompanyID instead.
     */
    private int companyID;

    public OABaseView(Context context) {
        this(context, null);
    }

    public OABaseView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor ends here: the view is set to vertical orientation, then init inflates and
     * binds the children, so all bound fields exist before any setter can run.
     */
    public OABaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        setOrientation(VERTICAL);
        init();
    }

    /**
     * Entry point that also applies the style rules: it binds the bean if one is given, then runs
     * initDiffUI. The order matters because initContentZone makes edtComment visible and
     * initBottemZone may show llPraise, and the details rules must hide them afterwards. A null
     * bean keeps the previous bean, which initDiffUI still reads in the details style.
     */
    public void setBaseOABean(int companyID, BaseOABean baseOABean) {
        this.companyID = companyID;
        if (null != baseOABean) {
            this.bean = baseOABean;
            bindData();
        }
        initDiffUI(mStyle);
    }

    /**
     * List entry point. It tags the clickable children with the position only if a listener is
     * already set, so setListener must be called first. It never calls initDiffUI, so the list and
     * details toggles for the bottom bar and tabs are not applied here.
     */
    public void setBaseOABean(int companyID, BaseOABean baseOABean, int position) {
        this.companyID = companyID;

        if (null != onClickListener)
            setListenerTag(position);

        if (null != baseOABean) {
            this.bean = baseOABean;
            bindData();
        }
    }

    public void setTabClick(OADetailsTabsView.TabClick tabClick) {
        this.tabLayout.setClickListener(tabClick);
    }

    /**
     * Must be called before binding, because the head, content and bottom zones read mStyle while
     * they bind.
     */
    public void setmStyle(int mStyle) {
        this.mStyle = mStyle;
    }

    /**
     * Tab style precedence in details mode: IsShowReads 1 gives style 2; otherwise OrderType 2
     * gives 3; otherwise an IC search gives 4 for the viewer's own post and 5 for anyone else's;
     * otherwise 1. For example, a bean with IsShowReads 0, OrderType 0 and FormID "90002" posted
     * by another user gets style 5.
     */
    private void initDiffUI(int type) {
        switch (type) {
            case STYLE_LIST://列表展示样式
                bottomLayout.setVisibility(VISIBLE);
                edtComment.setVisibility(VISIBLE);
                tabLayout.setVisibility(GONE);
                break;
            case STYLE_DETAILS://详情展示样式
                bottomLayout.setVisibility(GONE);
                edtComment.setVisibility(GONE);
                llPraise.setVisibility(GONE);
                commentList.setVisibility(GONE);
                tabLayout.setVisibility(VISIBLE);

                if (bean.IsShowReads == 1)
                    tabLayout.initStyle(2);
                else if (bean.OrderType == 2)
                    tabLayout.initStyle(3);
                else if (isICSearch()) {
                    if (UserConfig.getInstance().getUserSign() == bean.UserSign) {
                        tabLayout.initStyle(4);
                    } else {
                        tabLayout.initStyle(5);
                    }
                } else
                    tabLayout.initStyle(1);
                // Tab labels are refreshed after the style is chosen, so they are taken from the
                // bean just bound.
                refreshTabTxt();
                break;
        }
    }

    /**
     * Re-reads the bound bean into the tab labels; the host can call it after changing bean
     * fields.
     */
    public void refreshTabTxt() {
        tabLayout.refreshTabTxt(bean);
    }

    /**
     * Overwrites the approval tab label with the given count; for example, 3 becomes 审批记录(3).
     */
    public void refreshApproveNumber(int number) {
        tabLayout.txtTabApprove.setText(String.format("审批记录(%d)", number));
    }

    /**
     * Inflates view_oa_base into this view and binds the fields. Binding must follow the inflate
     * because the binder looks the views up in this hierarchy. The data lists are created once
     * here and reused on every bind.
     */
    private void init() {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.view_oa_base, this);
        ButterKnife.bind(this);

        praiseData = new ArrayList<>();
        commentData = new ArrayList<>();
        imgsData = new ArrayList<>();
        labsData = new ArrayList<>();

        // Praise avatars scroll horizontally in a single row.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        praiseList.setLayoutManager(layoutManager);
        praiseAdapter = new WorkOAPraiseAdapter(context, praiseData);
        praiseList.setAdapter(praiseAdapter);
        // Gives the title's spans touch handling through the project's link movement method.
        txtTitle.setMovementMethod(TextViewFixTouchConsume.LocalLinkMovementMethod.getInstance());
    }

    /**
     * One listener serves all these children, and setListenerTag stores the item position on them
     * so the listener can tell items apart. bottomLeftView and txtContent receive the listener
     * later, during binding. A null listener leaves the previous click handlers in place.
     */
    public void setListener(OnClickListener onClickListenner) {
        this.onClickListener = onClickListenner;

        if (null != onClickListener) {
            llPraise.setOnClickListener(onClickListener);
            imgHead.setOnClickListener(onClickListener);
            layoutPraise.setOnClickListener(onClickListener);
            layoutMore.setOnClickListener(onClickListener);
            layoutQuery.setOnClickListener(onClickListener);
            layoutTranspond.setOnClickListener(onClickListener);
            edtComment.setOnClickListener(onClickListener);
            topRightView.setOnClickListener(onClickListener);
            txtLocation.setOnClickListener(onClickListener);
            txtCCUser.setOnClickListener(onClickListener);
            relationLayout.setOnClickListener(onClickListener);

            accessoryLayout.setOnClickListener(onClickListener);
            commentList.setOnClickListener(onClickListener);
        }
    }

    public void setOAModifyRemindListener(OATogetherView.OAModifyRemindListener modifyRemindListener) {
        oATogetherView.setOAModifyRemindListener(modifyRemindListener);
    }

    /**
     * Positions are stored under the R.id.position tag key. The two custom views take them through
     * setTagPosition, and for txtContent the tag goes on its inner view_extend_txt child.
     */
    private void setListenerTag(int position) {
        llPraise.setTag(R.id.position, position);
        imgHead.setTag(R.id.position, position);
        bottomLeftView.setTagPosition(position);
        layoutPraise.setTag(R.id.position, position);
        layoutMore.setTag(R.id.position, position);
        layoutQuery.setTag(R.id.position, position);
        layoutTranspond.setTag(R.id.position, position);
        edtComment.setTag(R.id.position, position);
        topRightView.setTagPosition(position);
        txtLocation.setTag(R.id.position, position);
        txtContent.findViewById(R.id.view_extend_txt).setTag(R.id.position, position);

        commentList.setTag(R.id.position, position);
        txtCCUser.setTag(R.id.position, position);
        relationLayout.setTag(R.id.position, position);
        accessoryLayout.setTag(R.id.position, position);
    }

    private void bindData() {
        // A deleted source shows only the deletion text and leaves the zones untouched. Otherwise
        // head, content and bottom are filled in that order.
        if (bean.MsgSourceIsDel == 1) {
            layoutMain.setVisibility(GONE);
            txtDelete.setVisibility(VISIBLE);
            txtDelete.setText(bean.MsgDelContent);
        } else {
            layoutMain.setVisibility(VISIBLE);
            txtDelete.setVisibility(GONE);
            initHeadZone();
            initContentZone();
            initBottemZone();
        }
    }


    private void initBottemZone() {
        //设置点赞数据
        praiseAdapter.setCompanyID(bean.CompanyID);
        // The praise row appears only when the count is positive; with a PraiseCount of 5 the
        // label reads (5). When Praises is null, the old avatars are still cleared and the row
        // shows no avatars.
        if (bean.PraiseCount > 0) {
            llPraise.setVisibility(VISIBLE);
            praiseNum.setText(String.format("(%d)", bean.PraiseCount));
            praiseData.clear();
            if (bean.Praises != null && bean.Praises.size() > 0) {
                praiseData.addAll(bean.Praises);
            }
            praiseAdapter.notifyDataSetChanged();
        } else {
            llPraise.setVisibility(GONE);
        }
        //评论更新
        if(mStyle==STYLE_LIST){
            // Inline comments are refreshed only in list style; the details style hides
            // commentList in initDiffUI.
            commentList.setCompanyID(bean.CompanyID);
            commentList.update(bean.ShortComments);
        }

        // Any value other than 0 hides the more-comments link.
        if (bean.ShortCommentsIsReadOver == 0) {
            txtCommentMore.setVisibility(VISIBLE);
        } else {
            txtCommentMore.setVisibility(GONE);
        }
        // The bottom-left view receives the listener on every bind, because setListener does not
        // reach it.
        bottomLeftView.setListener(onClickListener);
        bottomLeftView.setData(bean);

        //设置赞
        imgPraise.setImageResource(bean.MePraise == 1 ? R.mipmap.icon_praise_pressed : R.mipmap.icon_praise_narmol);
        // When the viewer has praised the post (MePraise 1), the icon and text colour switch to
        // the pressed look. The text shows the count when it is above zero, otherwise the praise
        // label.
        txtPraise.setTextColor(bean.MePraise == 1 ? Color.parseColor("#41A0FF") : Color.parseColor("#666666"));
        txtPraise.setText(bean.PraiseCount > 0 ? bean.PraiseCount + "" : "点赞");

        // For OrderType 26, the praise button is hidden but keeps its space.
        if (bean.OrderType == 26) {
            layoutPraise.setVisibility(INVISIBLE);
            tabLayout.setPraiseLayoutVisiable(false);
        } else {
            layoutPraise.setVisibility(VISIBLE);
            tabLayout.setPraiseLayoutVisiable(true);
        }
        // "More" is hidden only on type 26 items posted by someone else.
        layoutMore.setVisibility(bean.OrderType == 26 && UserConfig.getInstance().getUserSign() != bean.UserSign ? INVISIBLE : VISIBLE);

        // Inquiry posts override the praise button set above. It becomes INVISIBLE, keeping its
        // space, when neither quoting nor re-inquiry is allowed, and GONE otherwise. With
        // ViewIsAllowQuotePrice 1 and ViewIsAllowReInquire 0, praise and forward are GONE and only
        // the quote button shows.
        if (isICSearch()) {
            layoutPraise.setVisibility(bean.ViewIsAllowQuotePrice == 0 && bean.ViewIsAllowReInquire == 0 ? INVISIBLE : GONE);
            layoutQuery.setVisibility(bean.ViewIsAllowQuotePrice == 1 ? VISIBLE : GONE);
            layoutTranspond.setVisibility(bean.ViewIsAllowReInquire == 1 ? VISIBLE : GONE);

        } else {
            // Non-inquiry posts always hide both inquiry buttons, clearing anything an earlier
            // bind showed.
            layoutQuery.setVisibility(GONE);
            layoutTranspond.setVisibility(GONE);
        }
    }

    private void initContentZone() {

        // The copy-to line appears only outside list style, and never for schedules (16) or
        // inquiry posts.
        if (STYLE_LIST != mStyle && 16 != bean.OrderType && !isICSearch()) {
            txtCCUser.setVisibility(VISIBLE);
            String ccUserDesc;
            // Because && binds tighter than ||, RangeDesc is used when it is non-empty and not the
            // placeholder, or when CCUsers is non-empty. In the second case an empty RangeDesc
            // gives an empty description. Otherwise the line shows 无.
            if (!TextUtils.isEmpty(bean.RangeDesc) && !TextUtils.equals(bean.RangeDesc, "请选择")
                    || (bean.CCUsers != null && bean.CCUsers.size() > 0)) {
                ccUserDesc = bean.RangeDesc;
            } else {
                ccUserDesc = "无";
            }
            // OrderType 17 labels the line as participants; all other types label it as copy
            // range.
            txtCCUser.setText((bean.OrderType == 17 ? "参与人：" : "抄送范围：") + ccUserDesc);
        } else {
            txtCCUser.setVisibility(GONE);
        }
        templateList.update(bean.TemplateData);
        // The content is hidden only when all three content fields are empty, but only Content is
        // passed to txtContent.
        if (TextUtils.isEmpty(bean.Content) && TextUtils.isEmpty(bean.Content2) && TextUtils.isEmpty(bean.Content3)) {
            txtContent.setVisibility(GONE);
        } else {
            if (STYLE_LIST == mStyle) {
                // The content text forwards clicks to the shared listener only in list style.
                txtContent.setListener(onClickListener);
            }
            txtContent.setVisibility(VISIBLE);
            txtContent.setText(bean.At, bean.Content, true);
        }

        // Every type-specific view is hidden and the comment box is shown before the switch, so
        // rebinding to a different type does not leave the previous bean's sections visible.
        titleLayout.setVisibility(GONE);
        sixEventShowView.setVisibility(GONE);
        scheduleView.setVisibility(GONE);
        txtBroadcaseCreate.setVisibility(GONE);
        visitView.setVisibility(GONE);
        txtVisit.setVisibility(GONE);
        icQueryView.setVisibility(GONE);
        oATogetherView.setVisibility(GONE);
        edtComment.setVisibility(VISIBLE);
        switch (bean.OrderType) {
            case 0:
                // FormID is parsed as an int here, so for type 0 posts it must be numeric text.
                // Only 90002, the inquiry form, has special handling.
                switch (Integer.parseInt(bean.FormID)) {
                    case 90002:
                        txtContent.setVisibility(GONE);
                        icQueryView.setVisibility(VISIBLE);
                        icQueryView.loadData(companyID, bean);
                        // The author of an inquiry gets no comment box on their own post.
                        edtComment.setVisibility(bean.UserSign == UserConfig.getInstance().getUserSign() ? GONE : VISIBLE);
                        break;
                }
                break;
            case 2://审批
                // Types 2, 6 and 12 show oATogetherView; it is hidden above for all other types.
                oATogetherView.setVisibility(VISIBLE);
                oATogetherView.loadData(bean);
                break;
            case 6://审批--动态显示
                oATogetherView.setVisibility(VISIBLE);
                oATogetherView.loadData(bean);
                break;
            case 12:
                // An empty TemplateData gets the default three-section text; TemplateData must not
                // be null at this point.
                if (bean.TemplateData.size() == 0) handlerDefaultTempData();
                oATogetherView.setVisibility(VISIBLE);
                oATogetherView.loadData(bean);
                break;
            case 16:
                scheduleView.setVisibility(VISIBLE);
                scheduleView.showData(bean);
                // The schedule view uses type 2 in list style and type 3 otherwise.
                if (STYLE_LIST == mStyle ) {
                    scheduleView.setType(2);
                } else {
                    scheduleView.setType(3);
                }
                break;
            case 26:
                // The sender line shows only outside list style.
                txtBroadcaseCreate.setVisibility(STYLE_LIST != mStyle ? VISIBLE : GONE);
                txtBroadcaseCreate.setText("发送人：" + bean.UserName);
                // falls through: also shows the title
            case 21:
                titleLayout.setVisibility(VISIBLE);
                // The title is wrapped in 【】 brackets, so Weekly becomes 【Weekly】, and then passed
                // through the emoticon filter together with bean.At.
                String title = String.format("【%s】", bean.Title);//标题（文章标题）
                ReplyCommonUtils.spannableEmoticonFilter(txtTitle, bean.At, title, true);
                break;
            case 22://六项事件
                txtContent.setVisibility(GONE);
                sixEventShowView.setVisibility(VISIBLE);
                sixEventShowView.iniData(mStyle, bean);
                break;
            case 23:
            case 24:
            case 25:
                visitView.setVisibility(VISIBLE);
                visitView.baseOABean = bean;
                // baseOABean is always assigned, but the visit view is initialised only when
                // DataSource is present.
                if (!TextUtils.isEmpty(bean.DataSource)) {
                    visitView.init(bean.FormName, bean.CompanyID, bean.UserSign, bean.FormID,
                            String.valueOf(bean.BaseEntry), bean.DataSource);
                }
                // A type 25 post with Status 0 is waiting for review. It names the reviewer,
                // looked up in the local database by ExecUser; if that user is unknown, the name
                // is left blank.
                if (bean.OrderType == 25 && bean.Status == 0) {//待点评
                    UserT accUser = DbUtils.query_User_By_CompanyID_UserSign(bean.CompanyID, bean.ExecUser);

                    txtVisit.setText(String.format("等待%s点评", accUser == null ? "" : accUser.UserName));
                    txtVisit.setVisibility(VISIBLE);//显示待点评

                } else {
                    txtVisit.setVisibility(GONE);//不显示待点评
                }

                break;
        }

        // Attachment views are reset and imgsData is cleared before the scan, so nothing from a
        // previous bean remains.
        voiceView.setVisibility(GONE);
        imgList.setVisibility(GONE);
        txtLocation.setVisibility(GONE);
        linkView.setVisibility(GONE);
        imgsData.clear();
        if (bean.Attachments != null) {
            String url;

            // Voice, location and link each hold a single item, so if several attachments share
            // one of these media types, the last one wins. Images accumulate instead.
            for (final OAAttachmentBean obj : bean.Attachments) {
                switch (obj.MediaType) {
                    case 1:
                        imgsData.add(obj);

                        break;
                    case 2:
                        // Posts with CompanyID 0 load voice from the user-level download server;
                        // company posts use the company's file server. The file path is appended
                        // after a slash.
                        if (isPublicCloud()) {
                            url = UserConfig.getInstance().getDownLoadServer();
                        } else {
                            url = UserConfig.getInstance().getCompanyConfig().getFileDownLoadServer();
                        }
                        voiceView.load(url + "/" + obj.Content, obj.PlayTime);
                        voiceView.setVisibility(VISIBLE);
                        break;
                    case 5:
                        txtLocation.setText(obj.Content);
                        txtLocation.setVisibility(VISIBLE);
                        break;
                    case 9: //网页链接
                        linkView.setVisibility(VISIBLE);
                        linkView.setCloseEnable(false).load(obj);
                        linkView.setClick(new LinkView.LinkClick() {
                                    @Override
                                    public void deleteClick(OAAttachmentBean oaAttachmentBean) {
                                    }

                                    @Override
                                    public void onClick(OAAttachmentBean oaAttachmentBean) {
                                        StartUtils.GoUrlFragment(context, oaAttachmentBean.Url);
                                    }
                                });
                        break;
                }
            }
            // A new adapter is built over imgsData on each bind; the grid stays hidden when the
            // post has no image attachments.
            if (imgsData.size() > 0) {
                OAAttachmentImgAdapter adapter = new OAAttachmentImgAdapter(context, imgsData);
                imgList.setAdapter(adapter);
                imgList.setVisibility(VISIBLE);
                imgList.setOnItemClickListerner(this);
            }
        }
        // The accessory view receives the full attachment list and Targets, even when Attachments
        // is null.
        accessoryLayout.update(bean.Attachments, bean.Targets);

        //关联
        if (bean.BaseEntry == 0 || TextUtils.isEmpty(bean.BaseName) || bean.OrderType == 16) {
            // The relation row needs a non-zero BaseEntry and a non-empty BaseName, and it is
            // never shown for schedules.
            relationLayout.setVisibility(GONE);
        } else {
            relationLayout.setVisibility(VISIBLE);
            relationTvName.setText("关联" + bean.BaseName + ":");
            ReplyCommonUtils.spannableEmoticonFilter(relationTv, null, bean.BaseContent, true);
        }

        //标签视图更新
        if (null != bean.Tags && bean.Tags.size() > 0) {
            // Tags are converted before being handed to the tag view; their clicks come back to
            // onItemClick in this class.
            tagsView.addTags(OATagsBean.tagTranslate2(bean.Tags), false);
            tagsView.setTagClickListener(this);
            tagsView.setVisibility(VISIBLE);
        } else {
            tagsView.setVisibility(GONE);
        }

    }

    /**
     * A company id of 0 makes initContentZone use the user-level download server for voice.
     */
    private boolean isPublicCloud() {
        return bean.CompanyID == 0;
    }

    /**
     * Builds the daily-report text for type 12 posts that have no template data. There are three
     * grey headings at 0.8 size, each passed to txtContent followed by Content, Content2 or
     * Content3 when non-empty, with any literal null text removed. Each span covers characters 0
     * to 7, which is the heading without its trailing newline.
     */
    private void handlerDefaultTempData() {

        SpannableString s2 = new SpannableString("今日工作总结：\n");
        s2.setSpan(new RelativeSizeSpan(0.8f), 0, 7, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        s2.setSpan(new ForegroundColorSpan(Color.parseColor("#666666")), 0, 7,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        txtContent.setText(s2);

        if (!TextUtils.isEmpty(bean.Content))
            txtContent.setText(bean.At, bean.Content.replaceAll("null", "") + "\n\n", false);

        SpannableString s3 = new SpannableString("明日工作计划：\n");
        s3.setSpan(new RelativeSizeSpan(0.8f), 0, 7, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        s3.setSpan(new ForegroundColorSpan(Color.parseColor("#666666")), 0, 7,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        txtContent.append(s3);

        if (!TextUtils.isEmpty(bean.Content2))
            txtContent.setText(bean.At, bean.Content2.replaceAll("null", "") + "\n\n", false);


        SpannableString s4 = new SpannableString("今日工作心得：\n");
        s4.setSpan(new RelativeSizeSpan(0.8f), 0, 7, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        s4.setSpan(new ForegroundColorSpan(Color.parseColor("#666666")), 0, 7,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        txtContent.append(s4);

        if (!TextUtils.isEmpty(bean.Content3))
            txtContent.setText(bean.At, bean.Content3.replaceAll("null", ""), false);
    }

    /**
     * 处理标签点击
     */
    @Override
    public void onItemClick(View v, CompanyFlag.MarkItem item, int position) {

        // Opens the user info screen in style 6 with the tag's id and name; this local variable
        // shadows the bean field.
        OABaseInfoFragment.BaseInfoModel bean = new OABaseInfoFragment.BaseInfoModel();
        bean.title = "标签";
        bean.style = 6;
        bean.id = item.TagID + "";
        bean.value = item.TagName;

        StartUtils.GoUserInfoActivity(context, bean);
    }

    /**
     * 查看大图
     */
    @Override
    public void onItemClick(View view, int position) {
        // Converts imgsData into the two string lists the image viewer needs and opens it at the
        // tapped index. The index matches because the grid adapter was built from the same list.
        StartUtils.GoImageActivity(context, BeanToBean.AttentImg_To_String(imgsData), BeanToBean.AttentImg_To_DefaultString(imgsData), position);
    }

    private void initHeadZone() {
        // The creation date's day offset picks the badge: 0, 1 or 2 show an icon, and any other
        // value, including negative ones, hides it.
        handlerDayMark(DateFormatUtils.getTimeDay(bean.CreateDate));

        // Type 26 posts show the company logo and short name in place of the author.
        if (bean.OrderType == 26) {
            WorkOAAvatarHelp.getHelp().showCompanyAvatar(context, imgHead, bean.CompanyLogoUrl, R.mipmap.default_company_icon);
            txtName.setText(bean.ShortCompanyName);
        } else {
            WorkOAAvatarHelp.getHelp().showAvatar(context, imgHead, bean.CompanyID, bean.UserSign);
            txtName.setText(bean.UserName);
        }
        // Details style shows the full date and list style shows the time since now; both are
        // followed by the device name.
        if (mStyle == STYLE_DETAILS)
            txtTime.setText(String.format("%s 来自%s", DateFormatUtils.getYearTimeNow(bean.CreateDate), bean.DeviceName));
        else
            txtTime.setText(String.format("%s 来自%s", DateFormatUtils.getTimeSinceNow(bean.CreateDate), bean.DeviceName));
        topRightView.setData(bean);
    }

    private void handlerDayMark(int day) {
        switch (day) {
            case 0:
                imgDay.setVisibility(VISIBLE);
                imgDay.setImageResource(R.mipmap.icon_today);
                break;
            case 1:
                imgDay.setVisibility(VISIBLE);
                imgDay.setImageResource(R.mipmap.icon_yesterday);
                break;
            case 2:
                imgDay.setVisibility(VISIBLE);
                imgDay.setImageResource(R.mipmap.icon_day_before);
                break;
            default:
                imgDay.setVisibility(GONE);
                break;
        }
    }

    /**
     * A null FormID makes this check return false without throwing, unlike the parseInt in
     * initContentZone.
     */
    private boolean isICSearch() {
        // FormID is a string, compare against the form id as text
        return "90002".equals(bean.FormID);
    }

}
