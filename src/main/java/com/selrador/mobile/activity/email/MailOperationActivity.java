/*
 * Lets the user pick mail recipients for three fields, To, Cc and Bcc, from three sources:
 * colleagues read from the local database, and business and other contacts requested page by page
 * from the server. One adapter serves every combination, and switching field or source only
 * changes which contact list and which selected list it is given. A tap updates the selected list
 * for the current field and source and a per-field list of name and address children, which are
 * grouped into selectSendScope and shown as a one-line summary through handler message 0. The
 * selection can be sent to a review screen and merged back from its result, and doConfirm hands
 * mailData and selectSendScope back to the caller with RESULT_OK. onCreate must run setUp before
 * init, because init builds the adapter around lists that setUp may have replaced.
 */
package com.selrador.mobile.activity.email;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selrador.mobile.R;
import com.selrador.mobile.activity.BaseActivity;
import com.selrador.mobile.adapter.EmailColleagueAdapter;
import com.selrador.mobile.bean.email.MailData;
import com.selrador.mobile.bean.email.MailItem;
import com.selrador.mobile.bean.others.SelectSendScope;
import com.selrador.mobile.bean.others.SelectSendScopeActivity03Data;
import com.selrador.mobile.bean.others.SelectSendScopeActivity03DataStub;
import com.selrador.mobile.bean.others.SelectSendScopeList;
import com.selrador.mobile.bean.others.SelectSendScopeListChild;
import com.selrador.mobile.http.HttpClient;
import com.selrador.mobile.http.HttpParse;
import com.selrador.mobile.http.ReqParam;
import com.selrador.mobile.synchronize.SystemSync;
import com.selrador.mobile.utils.DbUserUtils;
import com.selrador.mobile.utils.UtilTool;
import com.selrador.mobile.utils.ViewTool;
import com.quadatra.widget.sidebar.SideBar;

import java.util.ArrayList;
import java.util.List;

import jp.solterel.refreshlibrary.pullableview.PullToRefreshLayout;
import jp.solterel.refreshlibrary.pullableview.PullableListView;

/**
 * State is a grid keyed by top_id (field) and mailType (source): nine selected lists, six server
 * contact lists with their page counters, and three per-field summary child lists. Most methods
 * are switches over these two values that pick one cell of that grid.
 */
@SuppressLint("InflateParams")
public class MailOperationActivity extends BaseActivity implements View.OnClickListener {
    /**
     * The source tab on show. It is not read from the launch extras, so the screen always opens on
     * the colleague tab, and only the tab clicks in onClick change it. The contact request also
     * receives it both as an int and as a string.
     */
    private int                                         mailType                              = COLLEAGUE_EMAIL;  // 同事邮箱、业务邮箱和其他邮箱
    public static final int                             COLLEAGUE_EMAIL                       = 1;                // 同事邮箱
    public static final int                             BUSINESS                              = 2;                // 业务邮箱
    public static final int                             EMAIL_OTHER                           = 3;                // 其他邮箱

    private MailOperationActivity                       mContext;
    private LayoutInflater                              inflater;

    private PullToRefreshLayout                         refreshLayout;
    private PullableListView                            listView;
    private EmailColleagueAdapter                       emailColleagueAdapter;
    private Button                                      receiving, copy_to, bcc;
    /**
     * Current field: 1 To, 2 Cc, 3 Bcc, matching f_receiving, f_copy_to and f_bcc. onCreate
     * overwrites this default with the launch extra, and Bundle.getInt yields 0 for a missing key.
     * That value matches none of the three, so init builds no adapter and the field branches
     * elsewhere do nothing.
     */
    private int                                         top_id                                = 1;

    private TextView                                    tv_colleague, tv_business, tv_other;
    /**
     * Values of top_id. onClick writes the same numbers as literals, and doCheck sends the current
     * one to the review screen under the top_id key.
     */
    public static final int                             f_receiving                           = 1; // 收信人
    public static final int                             f_copy_to                             = 2; // 抄送
    public static final int                             f_bcc                                 = 3; // 暗送

    private RelativeLayout                              rl_tab1_title, rl_tab2_title, rl_tab3_title;

    private ImageView                                   iv_image_01, iv_image_02, iv_image_03;
    /**
     * Grouped summary of the selection, with one group per non-empty field labelled 收信, 抄送 or 暗送.
     * It comes from the launch extras or starts empty, is rebuilt after every tap, is replaced by
     * a confirmed review and is returned by doConfirm. The labels must stay identical to the
     * strings showSelectSendScope compares against.
     */
    private SelectSendScope                             selectSendScope;
                                                        
    /**
     * Carries the nine selected lists between this screen and its caller. When none is passed in,
     * setUp builds one from this activity's own empty lists. onActivityResult can later replace
     * those fields, which is why doConfirm writes all nine back into it before returning.
     */
    private MailData                                    mailData;
                                                        
    private TextView                                    tv_selected_range_content;

    // 同事邮箱
    private List<SelectSendScopeActivity03DataStub>     activity03DataStubs                   = new ArrayList<SelectSendScopeActivity03DataStub>();       // 原始数据
    /**
     * Per-field state for To: the group object reused inside selectSendScope, its summary
     * children, the three selected lists by source, and, for the business and other sources, a
     * page counter pair and the accumulated contacts. The Cc and Bcc blocks below follow the same
     * layout. activity03DataStubs above is shared by all three fields, because only the selected
     * list handed to the adapter differs between them.
     */
    private SelectSendScopeList                         selectSendScopeList_receiving         = new SelectSendScopeList();
    /**
     * Summary children for To. A child is added on check and removed on uncheck, whatever the
     * source tab. showSelectSendScope rebinds this field to the list held by the 收信 group, so that
     * the group and this field stay one list.
     */
    private List<SelectSendScopeListChild>              listChilds_receiving                  = new ArrayList<SelectSendScopeListChild>();
    private ArrayList<SelectSendScopeActivity03DataStub> save_colleagueList_receiving         = new ArrayList<SelectSendScopeActivity03DataStub>();             // 用于保持选择的联系人数据
    private ArrayList<SelectSendScopeActivity03DataStub> save_business_receiving              = new ArrayList<SelectSendScopeActivity03DataStub>();             // 用于保持选择的联系人数据
    private ArrayList<SelectSendScopeActivity03DataStub> save_other_receiving                 = new ArrayList<SelectSendScopeActivity03DataStub>();             // 用于保持选择的联系人数据

    /**
     * currentPage is the last page number requested, and totalPage is the page count from the
     * latest reply. Both start at 1, so the first visit to the tab asks for page 1. A pull-up made
     * before any reply moves currentPage to 2, which is greater than 1, so it reports everything
     * as loaded.
     */
    private int                                         receiving_business_currentPage        = 1;
    private int                                         receiving_business_totalPage          = 1;
    /**
     * Contacts gathered from every page loaded for this field and source. mHandler appends to it
     * and points the adapter at it on each reply, so it grows across pages and is kept when the
     * user moves between tabs on this screen.
     */
    private List<SelectSendScopeActivity03DataStub>     receiving_business_list               = new ArrayList<SelectSendScopeActivity03DataStub>();
    private int                                         receiving_other_currentPage           = 1;
    private int                                         receiving_others_totalPage            = 1;
    private List<SelectSendScopeActivity03DataStub>     receiving_other_list                  = new ArrayList<SelectSendScopeActivity03DataStub>();

    private SelectSendScopeList                         selectSendScopeList_copy_to           = new SelectSendScopeList();
    private List<SelectSendScopeListChild>              listChilds_copy_to                    = new ArrayList<SelectSendScopeListChild>();
    private ArrayList<SelectSendScopeActivity03DataStub> save_colleagueList_copy_to           = new ArrayList<SelectSendScopeActivity03DataStub>();             // 用于保持选择的联系人数据
    private ArrayList<SelectSendScopeActivity03DataStub> save_business_copy_to                = new ArrayList<SelectSendScopeActivity03DataStub>();             // 用于保持选择的联系人数据
    private ArrayList<SelectSendScopeActivity03DataStub> save_other_copy_to                   = new ArrayList<SelectSendScopeActivity03DataStub>();             // 用于保持选择的联系人数据
    private int                                         copy_to_business_currentPage          = 1;
    private int                                         copy_to_business_totalPage            = 1;
    private List<SelectSendScopeActivity03DataStub>     copy_to_business_list                 = new ArrayList<SelectSendScopeActivity03DataStub>();
    private int                                         copy_to_other_currentPage             = 1;
    private int                                         copy_to_others_totalPage              = 1;
    private List<SelectSendScopeActivity03DataStub>     copy_to_other_list                    = new ArrayList<SelectSendScopeActivity03DataStub>();

    private SelectSendScopeList                         selectSendScopeList_bcc               = new SelectSendScopeList();
    private List<SelectSendScopeListChild>              listChilds_bcc                        = new ArrayList<SelectSendScopeListChild>();
    private ArrayList<SelectSendScopeActivity03DataStub> save_colleagueList_bcc               = new ArrayList<SelectSendScopeActivity03DataStub>();             // 用于保持选择的联系人数据
    private ArrayList<SelectSendScopeActivity03DataStub> save_business_bcc                    = new ArrayList<SelectSendScopeActivity03DataStub>();             // 用于保持选择的联系人数据
    private ArrayList<SelectSendScopeActivity03DataStub> save_other_bcc                       = new ArrayList<SelectSendScopeActivity03DataStub>();             // 用于保持选择的联系人数据
    private int                                         bcc_business_currentPage              = 1;
    private int                                         bcc_business_totalPage                = 1;
    private List<SelectSendScopeActivity03DataStub>     bcc_business_list                     = new ArrayList<SelectSendScopeActivity03DataStub>();
    private int                                         bcc_other_currentPage                 = 1;
    private int                                         bcc_others_totalPage                  = 1;
    private List<SelectSendScopeActivity03DataStub>     bcc_other_list                        = new ArrayList<SelectSendScopeActivity03DataStub>();

    /**
     * Letter bubble handed to sideBar in init, which the side bar uses while a letter is being
     * touched.
     */
    private TextView                                    dialog;                                        // 显示首字母对话框
    /**
     * Letter index used only on the colleague tab. colleagueOperate shows it, and businessOperate
     * and otherOperate hide it, because server contacts are built without a pinyin name.
     */
    private SideBar                                     sideBar;

    /**
     * Main-thread handler for two UI requests. Message 0 redraws the summary line from
     * selectSendScope, and as a side effect rebinds the listChilds_* fields to the groups' lists.
     * Message 1 redisplays the current source tab for a newly chosen field; because it is posted,
     * that redisplay runs after onClick has returned.
     */
    @SuppressLint("HandlerLeak")
    private Handler                                     handler                               = new Handler() {
                                                                  @Override
                                                                  public void handleMessage(Message msg) {
                                                                      switch (msg.what) {
                                                                      case 0:
                                                                          // tv_selected_range_content is assigned in init;
                                                                          // this check skips the redraw if init has not got
                                                                          // that far.
                                                                          if (tv_selected_range_content != null) {
                                                                              // msg.what is 0 on this path, which is the only code
                                                                              // showSelectSendScope handles. A null result,
                                                                              // returned when there are no groups, is passed to
                                                                              // setText as it is.
                                                                              tv_selected_range_content.setText(showSelectSendScope(msg.what));
                                                                          }
                                                                          break;
                                                                      case 1:
                                                                          // Every field branch dispatches on mailType in the
                                                                          // same way, so the field matters only through the
                                                                          // lists the show methods pick for it. A top_id
                                                                          // outside 1–3 skips the redisplay.
                                                                          if (top_id == 1) {
                                                                              switch (mailType) {
                                                                              case COLLEAGUE_EMAIL:
                                                                                  showColleague();
                                                                                  break;
                                                                              case BUSINESS:
                                                                                  showBusiness();
                                                                                  break;
                                                                              case EMAIL_OTHER:
                                                                                  showOther();
                                                                                  break;
                                                                              default:
                                                                                  break;
                                                                              }
                                                                          } else if (top_id == 2) {
                                                                              switch (mailType) {
                                                                              case COLLEAGUE_EMAIL:
                                                                                  showColleague();
                                                                                  break;
                                                                              case BUSINESS:
                                                                                  showBusiness();
                                                                                  break;
                                                                              case EMAIL_OTHER:
                                                                                  showOther();
                                                                                  break;
                                                                              default:
                                                                                  break;
                                                                              }
                                                                          } else if (top_id == 3) {
                                                                              switch (mailType) {
                                                                              case COLLEAGUE_EMAIL:
                                                                                  showColleague();
                                                                                  break;
                                                                              case BUSINESS:
                                                                                  showBusiness();
                                                                                  break;
                                                                              case EMAIL_OTHER:
                                                                                  showOther();
                                                                                  break;
                                                                              default:
                                                                                  break;
                                                                              }
                                                                          }
                                                                          break;
                                                                      default:
                                                                          break;
                                                                      }
                                                                  }
                                                              };

    /**
     * Order matters here. top_id and setUp must come before init, because init builds the adapter
     * around the launch field's colleague selection and setUp may have swapped that list for one
     * taken from mailData. The view is filled before setContentView, and message 0 is queued last
     * so the summary shows the passed-in selection once the layout is in place. Any exception is
     * only printed, leaving the screen in whatever state it had reached.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            mContext = this;
            inflater = LayoutInflater.from(this);
            View view = inflater.inflate(R.layout.activity_mail_operation, null);
            Bundle bundle = getIntent().getExtras();
            top_id = bundle.getInt("top_id");
            setUp(bundle);
            init(view);
            setContentView(view);
            handler.sendEmptyMessage(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Restores the incoming selection. A missing selectSendScope becomes an empty one. A missing
     * mailData is built from the nine empty lists this activity already holds. A present mailData
     * supplies the nine lists instead, and from then on this activity works on the lists returned
     * by its getters.
     */
    private void setUp(Bundle bundle) {
        selectSendScope = (SelectSendScope) bundle.getSerializable("selectSendScope");
        if (selectSendScope == null) {
            selectSendScope = new SelectSendScope();
        }

        mailData = (MailData) bundle.getSerializable("mailData");
        if (mailData == null) {
            mailData = new MailData(save_colleagueList_receiving, save_business_receiving, save_other_receiving,
                    save_colleagueList_copy_to, save_business_copy_to, save_other_copy_to, save_colleagueList_bcc,
                    save_business_bcc, save_other_bcc);
        } else {
            save_colleagueList_receiving = mailData.getSave_colleagueList_receiving();
            save_business_receiving = mailData.getSave_business_receiving();
            save_other_receiving = mailData.getSave_other_receiving();
            save_colleagueList_copy_to = mailData.getSave_colleagueList_copy_to();
            save_business_copy_to = mailData.getSave_business_copy_to();
            save_other_copy_to = mailData.getSave_other_copy_to();
            save_colleagueList_bcc = mailData.getSave_colleagueList_bcc();
            save_business_bcc = mailData.getSave_business_bcc();
            save_other_bcc = mailData.getSave_other_bcc();
        }
    }

    /**
     * Builds the colleague source and binds the views. DbUserUtils is asked for colleagues only
     * while the static SystemSync.list_colleagueList is null, so later screens reuse that cached
     * list. Only entries with a non-empty address become stubs, so colleagues without mail never
     * appear here.
     */
    private void init(View view) {
        if (null == SystemSync.list_colleagueList) {
            SystemSync.list_colleagueList = DbUserUtils.getColleagueData(false);
        }
        List<SelectSendScopeActivity03Data> datas = SystemSync.list_colleagueList;
        if (datas != null && !datas.isEmpty()) {
            for (SelectSendScopeActivity03Data obj : datas) {
                String email = obj.getEmail();
                if (!TextUtils.isEmpty(email)) {
                    SelectSendScopeActivity03DataStub stub = new SelectSendScopeActivity03DataStub(obj.getName(),
                            email, obj.getPinYinName(), obj.getUserSign());
                    activity03DataStubs.add(stub);
                }
            }
        }

        tv_selected_range_content = (TextView) view.findViewById(R.id.tv_selected_range_content);
        sideBar = (SideBar) view.findViewById(R.id.sideBar);
        dialog = (TextView) view.findViewById(R.id.dialog);
        sideBar.setTextView(dialog);

        refreshLayout = (PullToRefreshLayout) view.findViewById(R.id.refresh_view);
        listView = (PullableListView) view.findViewById(R.id.content_view);
        tv_colleague = (TextView) view.findViewById(R.id.tv_colleague);
        tv_business = (TextView) view.findViewById(R.id.tv_business);
        tv_other = (TextView) view.findViewById(R.id.tv_other);

        receiving = (Button) view.findViewById(R.id.receiving);
        copy_to = (Button) view.findViewById(R.id.copy_to);
        bcc = (Button) view.findViewById(R.id.bcc);
        receiving.setOnClickListener(this);
        copy_to.setOnClickListener(this);
        bcc.setOnClickListener(this);

        iv_image_01 = (ImageView) view.findViewById(R.id.iv_image_01);
        iv_image_02 = (ImageView) view.findViewById(R.id.iv_image_02);
        iv_image_03 = (ImageView) view.findViewById(R.id.iv_image_03);

        rl_tab1_title = (RelativeLayout) view.findViewById(R.id.rl_tab1_title);
        rl_tab2_title = (RelativeLayout) view.findViewById(R.id.rl_tab2_title);
        rl_tab3_title = (RelativeLayout) view.findViewById(R.id.rl_tab3_title);
        rl_tab1_title.setOnClickListener(this);
        rl_tab2_title.setOnClickListener(this);
        rl_tab3_title.setOnClickListener(this);

        // Highlights the launch field's button and creates the single adapter with that field's
        // colleague selection. Later field and source switches feed this same adapter object new
        // data rather than creating another one.
        switch (top_id) {
        case f_receiving: // 收信人
            receiving.setBackgroundResource(R.drawable.receiving_selected);
            copy_to.setBackgroundResource(R.drawable.copy_to_normal);
            bcc.setBackgroundResource(R.drawable.bcc_normal);
            emailColleagueAdapter = new EmailColleagueAdapter(this, activity03DataStubs,
                    save_colleagueList_receiving, mailType);
            break;
        case f_copy_to: // 抄送
            receiving.setBackgroundResource(R.drawable.receiving_normal);
            copy_to.setBackgroundResource(R.drawable.copy_to_selected);
            bcc.setBackgroundResource(R.drawable.bcc_normal);
            emailColleagueAdapter = new EmailColleagueAdapter(this, activity03DataStubs, save_colleagueList_copy_to,
                    mailType);
            break;
        case f_bcc: // 暗送
            receiving.setBackgroundResource(R.drawable.receiving_normal);
            copy_to.setBackgroundResource(R.drawable.copy_to_normal);
            bcc.setBackgroundResource(R.drawable.bcc_selected);
            emailColleagueAdapter = new EmailColleagueAdapter(this, activity03DataStubs, save_colleagueList_bcc,
                    mailType);
            break;
        default:
            break;
        }
        // Opens on the colleague tab, which matches the default mailType.
        colleagueOperate();
    }

    /**
     * 同事邮箱数据
     */
    private void colleagueOperate() {
        // Shows the local colleague list for the current field. It highlights the first tab,
        // reattaches the shared adapter and gives it all colleague stubs together with the field's
        // colleague selection. Every call sets the letter-jump, load-more and item-click listeners
        // again. This is the only method that attaches the adapter to the list, so businessOperate
        // and otherOperate depend on init having called it.
        try {
            UtilTool.showView(sideBar);
            iv_image_01.setImageDrawable(getResources().getDrawable(R.drawable.colleague_email_selected));
            tv_colleague.setTextColor(getResources().getColor(R.color.tab_pressed));
            iv_image_02.setImageDrawable(getResources().getDrawable(R.drawable.business_normal));
            tv_business.setTextColor(getResources().getColor(R.color.tab_normal));
            iv_image_03.setImageDrawable(getResources().getDrawable(R.drawable.email_other_noramal));
            tv_other.setTextColor(getResources().getColor(R.color.tab_normal));

            listView.setAdapter(emailColleagueAdapter);
            switch (top_id) {
            case f_receiving: // 收信人
                switch (mailType) {
                case COLLEAGUE_EMAIL:
                    emailColleagueAdapter.setData(activity03DataStubs, save_colleagueList_receiving, mailType);
                    break;
                default:
                    break;
                }
                break;
            case f_copy_to: // 抄送
                switch (mailType) {
                case COLLEAGUE_EMAIL:
                    emailColleagueAdapter.setData(activity03DataStubs, save_colleagueList_copy_to, mailType);
                    break;
                default:
                    break;
                }
                break;
            case f_bcc: // 暗送
                switch (mailType) {
                case COLLEAGUE_EMAIL:
                    emailColleagueAdapter.setData(activity03DataStubs, save_colleagueList_bcc, mailType);
                    break;
                default:
                    break;
                }
                break;
            default:
                break;
            }
            emailColleagueAdapter.notifyDataSetChanged();
            sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
                @Override
                public void onTouchingLetterChanged(String s) {
                    // Only the first character of the touched letter is looked up. A result of -1
                    // is treated as no match and leaves the list where it is.
                    int position = emailColleagueAdapter.getPositionForSection(s.charAt(0));
                    if (position != -1) {
                        listView.setSelection(position);
                    }
                }
            });

            // Pull-down refresh is off and pull-up loading is on for every source. On the
            // colleague tab, requestLoadMore only closes the loading footer, because all
            // colleagues are already in memory.
            listView.setIsCanRefresh(false);
            listView.setIsCanLoad(true);
            refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                }

                @Override
                public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                    requestLoadMore();
                }
            });

            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Selection logic lives in clickListItem; the tapped row's view is passed
                    // along because its tag holds the checkbox holder.
                    clickListItem(view, position);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the next server page for the current field and source. The counter is advanced before
     * the check, so each pull past the last page advances it again and shows the finished toast
     * again. For example, with totalPage 3 and page 3 loaded, a pull makes the counter 4, shows
     * the toast and closes the footer without sending a request. If contactHandler drops a reply,
     * the counter stays advanced, and returning to that tab requests that page number again.
     */
    private void requestLoadMore() {
        switch (mailType) {
        case COLLEAGUE_EMAIL: // 同事邮箱
            // All colleagues are loaded locally, so there is nothing to fetch and only the footer
            // is closed.
            closePulltorefreshlistviewHandler.sendEmptyMessage(0);
            break;
        default:
            if (top_id == f_receiving) { // 收信人
                switch (mailType) {
                case BUSINESS: // 业务邮件
                    ++receiving_business_currentPage;
                    if (receiving_business_currentPage > receiving_business_totalPage) {
                        UtilTool.toastShow(mContext, getString(R.string.load_all_finish));
                        closePulltorefreshlistviewHandler.sendEmptyMessage(0);
                    } else {
                        // The response comes back through a handler that keeps this field and tab,
                        // and reaches mHandler only while they are still the current ones.
                        HttpClient.HttpType(contactHandler(), mailType, ReqParam.mail_contact, String.valueOf(mailType),
                                String.valueOf(receiving_business_currentPage));
                    }
                    break;
                case EMAIL_OTHER: // 其他邮件
                    ++receiving_other_currentPage;
                    if (receiving_other_currentPage > receiving_others_totalPage) {
                        UtilTool.toastShow(mContext, getString(R.string.load_all_finish));
                        closePulltorefreshlistviewHandler.sendEmptyMessage(0);
                    } else {
                        HttpClient.HttpType(contactHandler(), mailType, ReqParam.mail_contact, String.valueOf(mailType),
                                String.valueOf(receiving_other_currentPage));
                    }
                    break;
                default:
                    break;
                }
            } else if (top_id == f_copy_to) { // 抄送
                switch (mailType) {
                case BUSINESS: // 业务邮件
                    ++copy_to_business_currentPage;
                    if (copy_to_business_currentPage > copy_to_business_totalPage) {
                        UtilTool.toastShow(mContext, getString(R.string.load_all_finish));
                        closePulltorefreshlistviewHandler.sendEmptyMessage(0);
                    } else {
                        HttpClient.HttpType(contactHandler(), mailType, ReqParam.mail_contact, String.valueOf(mailType),
                                String.valueOf(copy_to_business_currentPage));
                    }
                    break;
                case EMAIL_OTHER: // 其他邮件
                    ++copy_to_other_currentPage;
                    if (copy_to_other_currentPage > copy_to_others_totalPage) {
                        UtilTool.toastShow(mContext, getString(R.string.load_all_finish));
                        closePulltorefreshlistviewHandler.sendEmptyMessage(0);
                    } else {
                        HttpClient.HttpType(contactHandler(), mailType, ReqParam.mail_contact, String.valueOf(mailType),
                                String.valueOf(copy_to_other_currentPage));
                    }
                    break;
                default:
                    break;
                }
            } else if (top_id == f_bcc) { // 暗送
                switch (mailType) {
                case BUSINESS: // 业务邮件
                    ++bcc_business_currentPage;
                    if (bcc_business_currentPage > bcc_business_totalPage) {
                        UtilTool.toastShow(mContext, getString(R.string.load_all_finish));
                        closePulltorefreshlistviewHandler.sendEmptyMessage(0);
                    } else {
                        HttpClient.HttpType(contactHandler(), mailType, ReqParam.mail_contact, String.valueOf(mailType),
                                String.valueOf(bcc_business_currentPage));
                    }
                    break;
                case EMAIL_OTHER: // 其他邮件
                    ++bcc_other_currentPage;
                    if (bcc_other_currentPage > bcc_others_totalPage) {
                        UtilTool.toastShow(mContext, getString(R.string.load_all_finish));
                        closePulltorefreshlistviewHandler.sendEmptyMessage(0);
                    } else {
                        HttpClient.HttpType(contactHandler(), mailType, ReqParam.mail_contact, String.valueOf(mailType),
                                String.valueOf(bcc_other_currentPage));
                    }
                    break;
                default:
                    break;
                }
            }
            break;
        }
    }

    /**
     * Ends the pull-up loading state by passing refreshLayout and 200 to ViewTool.loadMoreEnd; it
     * reacts the same way to any message code. It is used when there is nothing more to load, on
     * the colleague tab, and when contactHandler drops a reply.
     */
    @SuppressLint("HandlerLeak")
    Handler closePulltorefreshlistviewHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            ViewTool.loadMoreEnd(refreshLayout, 200);
            super.handleMessage(msg);
        };
    };

    /**
     * Applies one contact-page reply to the current field and source. msg.obj must be a
     * MailContactsResult: any other type throws in the cast and is only printed, and a null result
     * is ignored. Each item becomes a stub holding its card name and address, with no pinyin and
     * with -1 in the slot that colleague stubs fill with the user sign. totalPage is then taken
     * from the reply, and the adapter is pointed at the accumulated list together with the
     * matching selected list.
     */
    @SuppressLint("HandlerLeak")
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                HttpParse.MailContactsResult commandResult = (HttpParse.MailContactsResult) msg.obj;
                if (null != commandResult) {
                    List<MailItem> linkedList = commandResult.Items;
                    switch (top_id) {
                    case f_receiving: // 收信人
                        switch (mailType) {
                        case BUSINESS:
                            List<SelectSendScopeActivity03DataStub> listTemp = new ArrayList<SelectSendScopeActivity03DataStub>();
                            if (null != linkedList && !linkedList.isEmpty()) {
                                for (MailItem m : linkedList) {
                                    SelectSendScopeActivity03DataStub s = new SelectSendScopeActivity03DataStub(
                                            m.getCardName(), m.getEMail(), null, -1);
                                    listTemp.add(s);
                                }
                            }
                            // The batch is appended only if at least one of its stubs, judged by
                            // the stub's equals, is not yet in the list. It is then appended
                            // whole, including entries already present. A re-requested page that
                            // is fully loaded adds nothing. An empty reply gives an empty batch,
                            // which containsAll accepts, so nothing is added.
                            if (!receiving_business_list.containsAll(listTemp)) {
                                receiving_business_list.addAll(listTemp);
                            }
                            emailColleagueAdapter.setData(receiving_business_list, save_business_receiving, mailType);
                            receiving_business_totalPage = commandResult.TotalPage;
                            break;
                        case EMAIL_OTHER:
                            List<SelectSendScopeActivity03DataStub> listTemp1 = new ArrayList<SelectSendScopeActivity03DataStub>();
                            if (null != linkedList && !linkedList.isEmpty()) {
                                for (MailItem m : linkedList) {
                                    SelectSendScopeActivity03DataStub s = new SelectSendScopeActivity03DataStub(
                                            m.getCardName(), m.getEMail(), null, -1);
                                    listTemp1.add(s);
                                }
                            }
                            if (!receiving_other_list.containsAll(listTemp1)) {
                                receiving_other_list.addAll(listTemp1);
                            }
                            receiving_others_totalPage = commandResult.TotalPage;
                            emailColleagueAdapter.setData(receiving_other_list, save_other_receiving, mailType);
                            break;
                        default:
                            break;
                        }
                        break;
                    case f_copy_to: // 抄送
                        switch (mailType) {
                        case BUSINESS:
                            List<SelectSendScopeActivity03DataStub> listTemp2 = new ArrayList<SelectSendScopeActivity03DataStub>();
                            if (null != linkedList && !linkedList.isEmpty()) {
                                for (MailItem m : linkedList) {
                                    SelectSendScopeActivity03DataStub s = new SelectSendScopeActivity03DataStub(
                                            m.getCardName(), m.getEMail(), null, -1);
                                    listTemp2.add(s);
                                }
                            }
                            if (!copy_to_business_list.containsAll(listTemp2)) {
                                copy_to_business_list.addAll(listTemp2);
                            }
                            copy_to_business_totalPage = commandResult.TotalPage;
                            emailColleagueAdapter.setData(copy_to_business_list, save_business_copy_to, mailType);
                            break;
                        case EMAIL_OTHER:
                            List<SelectSendScopeActivity03DataStub> listTemp3 = new ArrayList<SelectSendScopeActivity03DataStub>();
                            if (null != linkedList && !linkedList.isEmpty()) {
                                for (MailItem m : linkedList) {
                                    SelectSendScopeActivity03DataStub s = new SelectSendScopeActivity03DataStub(
                                            m.getCardName(), m.getEMail(), null, -1);
                                    listTemp3.add(s);
                                }
                            }
                            if (!copy_to_other_list.containsAll(listTemp3)) {
                                copy_to_other_list.addAll(listTemp3);
                            }
                            copy_to_others_totalPage = commandResult.TotalPage;
                            emailColleagueAdapter.setData(copy_to_other_list, save_other_copy_to, mailType);
                            break;
                        default:
                            break;
                        }
                        break;
                    case f_bcc: // 暗送
                        switch (mailType) {
                        case BUSINESS:
                            List<SelectSendScopeActivity03DataStub> listTemp4 = new ArrayList<SelectSendScopeActivity03DataStub>();
                            if (null != linkedList && !linkedList.isEmpty()) {
                                for (MailItem m : linkedList) {
                                    SelectSendScopeActivity03DataStub s = new SelectSendScopeActivity03DataStub(
                                            m.getCardName(), m.getEMail(), null, -1);
                                    listTemp4.add(s);
                                }
                            }
                            if (!bcc_business_list.containsAll(listTemp4)) {
                                bcc_business_list.addAll(listTemp4);
                            }
                            bcc_business_totalPage = commandResult.TotalPage;
                            emailColleagueAdapter.setData(bcc_business_list, save_business_bcc, mailType);
                            break;
                        case EMAIL_OTHER:
                            List<SelectSendScopeActivity03DataStub> listTemp5 = new ArrayList<SelectSendScopeActivity03DataStub>();
                            if (null != linkedList && !linkedList.isEmpty()) {
                                for (MailItem m : linkedList) {
                                    SelectSendScopeActivity03DataStub s = new SelectSendScopeActivity03DataStub(
                                            m.getCardName(), m.getEMail(), null, -1);
                                    listTemp5.add(s);
                                }
                            }
                            if (!bcc_other_list.containsAll(listTemp5)) {
                                bcc_other_list.addAll(listTemp5);
                            }
                            bcc_others_totalPage = commandResult.TotalPage;
                            emailColleagueAdapter.setData(bcc_other_list, save_other_bcc, mailType);
                            break;
                        default:
                            break;
                        }
                        break;
                    default:
                        break;
                    }
                    // Called once after any branch so the list redraws with whichever list setData
                    // received; when no branch matched, the adapter keeps its data.
                    emailColleagueAdapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            super.handleMessage(msg);
        }
    };

    // Passes a contact reply to mHandler only while the field and tab it was requested for are
    // still active.
    @SuppressLint("HandlerLeak")
    private Handler contactHandler() {
        // The field and tab are captured when the request is made, and a new handler is created
        // for every request. The check compares values, not requests. For example, if a business
        // page for To is requested, the user opens Cc and then returns to To before the reply
        // arrives, both values match again and the page is still added.
        final int reqTopId = top_id;
        final int reqMailType = mailType;
        return new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (reqTopId == top_id && reqMailType == mailType) {
                    // mHandler.handleMessage is called directly rather than posted, so the reply
                    // is applied inside this same message and sees the top_id and mailType that
                    // were just checked.
                    mHandler.handleMessage(msg);
                } else {
                    closePulltorefreshlistviewHandler.sendEmptyMessage(0);
                }
            }
        };
    }

    /**
     * Toggles the tapped row and mirrors the new state in three places: the adapter's shared
     * position-to-checked map, the selected list for the field and source, and the field's summary
     * children. Every add and remove goes through a contains check, so this method never adds an
     * entry that is already present. The summary groups are then rebuilt and message 0 redraws the
     * text. A row view with no holder tag leaves everything unchanged.
     */
    private void clickListItem(View view, int position) {
        try {
            SelectSendScopeActivity03DataStub t = (SelectSendScopeActivity03DataStub) listView
                    .getItemAtPosition(position);
            if (t != null) {
                String name = t.getName();
                String email = t.getEmail();
                // The child is built before the toggle, and the toggle's outcome decides whether
                // it is added to or removed from this field's summary list.
                SelectSendScopeListChild child = new SelectSendScopeListChild(name, email);
                EmailColleagueAdapter.EmailColleagueAdapterHolder holder = (EmailColleagueAdapter.EmailColleagueAdapterHolder) view.getTag();
                if (holder != null) {
                    CheckBox cb_select = holder.cb_select;
                    cb_select.toggle();
                    // The checked state is stored under the row position in the list the adapter
                    // currently shows, not under the contact.
                    EmailColleagueAdapter.getIsSelected().put(position, cb_select.isChecked());
                    if (top_id == f_receiving) { // 收信人
                        switch (mailType) {
                        case COLLEAGUE_EMAIL:
                            if (cb_select.isChecked()) {
                                if (!save_colleagueList_receiving.contains(t)) {
                                    save_colleagueList_receiving.add(t);
                                }
                            } else {
                                if (save_colleagueList_receiving.contains(t)) {
                                    save_colleagueList_receiving.remove(t);
                                }
                            }
                            break;
                        case BUSINESS:
                            if (cb_select.isChecked()) {
                                if (!save_business_receiving.contains(t)) {
                                    save_business_receiving.add(t);
                                }
                            } else {
                                if (save_business_receiving.contains(t)) {
                                    save_business_receiving.remove(t);
                                }
                            }
                            break;
                        case EMAIL_OTHER:
                            if (cb_select.isChecked()) {
                                if (!save_other_receiving.contains(t)) {
                                    save_other_receiving.add(t);
                                }
                            } else {
                                if (save_other_receiving.contains(t)) {
                                    save_other_receiving.remove(t);
                                }
                            }
                            break;
                        default:
                            break;
                        }
                        // The summary children are updated whatever the source tab, so the To
                        // summary counts colleague, business and other picks together.
                        if (cb_select.isChecked()) {
                            if (!listChilds_receiving.contains(child)) {
                                listChilds_receiving.add(child);
                            }
                        } else {
                            if (listChilds_receiving.contains(child)) {
                                listChilds_receiving.remove(child);
                            }
                        }
                    } else if (top_id == f_copy_to) { // 抄送
                        switch (mailType) {
                        case COLLEAGUE_EMAIL:
                            if (cb_select.isChecked()) {
                                if (!save_colleagueList_copy_to.contains(t)) {
                                    save_colleagueList_copy_to.add(t);
                                }
                            } else {
                                if (save_colleagueList_copy_to.contains(t)) {
                                    save_colleagueList_copy_to.remove(t);
                                }
                            }
                            break;
                        case BUSINESS:
                            if (cb_select.isChecked()) {
                                if (!save_business_copy_to.contains(t)) {
                                    save_business_copy_to.add(t);
                                }
                            } else {
                                if (save_business_copy_to.contains(t)) {
                                    save_business_copy_to.remove(t);
                                }
                            }
                            break;
                        case EMAIL_OTHER:
                            if (cb_select.isChecked()) {
                                if (!save_other_copy_to.contains(t)) {
                                    save_other_copy_to.add(t);
                                }
                            } else {
                                if (save_other_copy_to.contains(t)) {
                                    save_other_copy_to.remove(t);
                                }
                            }
                            break;
                        default:
                            break;
                        }
                        if (cb_select.isChecked()) {
                            if (!listChilds_copy_to.contains(child)) {
                                listChilds_copy_to.add(child);
                            }
                        } else {
                            if (listChilds_copy_to.contains(child)) {
                                listChilds_copy_to.remove(child);
                            }
                        }
                    } else if (top_id == f_bcc) { // 暗送
                        switch (mailType) {
                        case COLLEAGUE_EMAIL:
                            if (cb_select.isChecked()) {
                                if (!save_colleagueList_bcc.contains(t)) {
                                    save_colleagueList_bcc.add(t);
                                }
                            } else {
                                if (save_colleagueList_bcc.contains(t)) {
                                    save_colleagueList_bcc.remove(t);
                                }
                            }
                            break;
                        case BUSINESS:
                            if (cb_select.isChecked()) {
                                if (!save_business_bcc.contains(t)) {
                                    save_business_bcc.add(t);
                                }
                            } else {
                                if (save_business_bcc.contains(t)) {
                                    save_business_bcc.remove(t);
                                }
                            }
                            break;
                        case EMAIL_OTHER:
                            if (cb_select.isChecked()) {
                                if (!save_other_bcc.contains(t)) {
                                    save_other_bcc.add(t);
                                }
                            } else {
                                if (save_other_bcc.contains(t)) {
                                    save_other_bcc.remove(t);
                                }
                            }
                            break;
                        default:
                            break;
                        }
                        if (cb_select.isChecked()) {
                            if (!listChilds_bcc.contains(child)) {
                                listChilds_bcc.add(child);
                            }
                        } else {
                            if (listChilds_bcc.contains(child)) {
                                listChilds_bcc.remove(child);
                            }
                        }
                    }

                    // The three group objects are reused and rebuilt in the fixed order To, Cc,
                    // Bcc, each pointed at its current listChilds_* list. A field whose list has
                    // become empty is left out, so it disappears from the summary.
                    List<SelectSendScopeList> selectSendScopeLists = new ArrayList<SelectSendScopeList>();
                    if (null != listChilds_receiving && !listChilds_receiving.isEmpty()) {
                        selectSendScopeList_receiving.setGroupName("收信");
                        selectSendScopeList_receiving.setSendScopeListChilds(listChilds_receiving);
                        selectSendScopeLists.add(selectSendScopeList_receiving);
                    }
                    if (null != listChilds_copy_to && !listChilds_copy_to.isEmpty()) {
                        selectSendScopeList_copy_to.setGroupName("抄送");
                        selectSendScopeList_copy_to.setSendScopeListChilds(listChilds_copy_to);
                        selectSendScopeLists.add(selectSendScopeList_copy_to);
                    }
                    if (null != listChilds_bcc && !listChilds_bcc.isEmpty()) {
                        selectSendScopeList_bcc.setGroupName("暗送");
                        selectSendScopeList_bcc.setSendScopeListChilds(listChilds_bcc);
                        selectSendScopeLists.add(selectSendScopeList_bcc);
                    }
                    selectSendScope.setSelectSendScopeLists(selectSendScopeLists);
                    // Message 0 also rebinds listChilds_* to the group lists set just above, which
                    // are the same lists, so only the text changes.
                    handler.sendEmptyMessage(0);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 业务邮箱（服务器数据）
     */
    private void businessOperate() {
        // Switches to the business tab: hides the letter index, highlights the second tab and
        // requests the field's current page. The list keeps showing its previous rows until the
        // reply reaches mHandler, which points the adapter at the business list. The request is
        // sent only when mailType is BUSINESS, which onClick, message 1 and onActivityResult all
        // ensure before calling here. A return visit asks for the current page rather than page 1.
        UtilTool.hideView(sideBar);
        iv_image_01.setImageDrawable(getResources().getDrawable(R.drawable.colleague_email_normal));
        tv_colleague.setTextColor(getResources().getColor(R.color.tab_normal));
        iv_image_02.setImageDrawable(getResources().getDrawable(R.drawable.business_selected));
        tv_business.setTextColor(getResources().getColor(R.color.tab_pressed));
        iv_image_03.setImageDrawable(getResources().getDrawable(R.drawable.email_other_noramal));
        tv_other.setTextColor(getResources().getColor(R.color.tab_normal));
        switch (top_id) {
        case f_receiving: // 收信人
            switch (mailType) {
            case BUSINESS:
                HttpClient.HttpType(contactHandler(), mailType, ReqParam.mail_contact, String.valueOf(mailType),
                        String.valueOf(receiving_business_currentPage));
                break;
            default:
                break;
            }
            break;
        case f_copy_to: // 抄送
            switch (mailType) {
            case BUSINESS:
                HttpClient.HttpType(contactHandler(), mailType, ReqParam.mail_contact, String.valueOf(mailType),
                        String.valueOf(copy_to_business_currentPage));
                break;
            default:
                break;
            }
            break;
        case f_bcc: // 暗送
            switch (mailType) {
            case BUSINESS:
                HttpClient.HttpType(contactHandler(), mailType, ReqParam.mail_contact, String.valueOf(mailType),
                        String.valueOf(bcc_business_currentPage));
                break;
            default:
                break;
            }
            break;
        default:
            break;
        }
    }

    private void otherOperate() {
        // Works the same way as businessOperate, for the third tab and the page counters of the
        // other contacts.
        UtilTool.hideView(sideBar);
        iv_image_01.setImageDrawable(getResources().getDrawable(R.drawable.colleague_email_normal));
        tv_colleague.setTextColor(getResources().getColor(R.color.tab_normal));
        iv_image_02.setImageDrawable(getResources().getDrawable(R.drawable.business_normal));
        tv_business.setTextColor(getResources().getColor(R.color.tab_normal));
        iv_image_03.setImageDrawable(getResources().getDrawable(R.drawable.email_other_selected));
        tv_other.setTextColor(getResources().getColor(R.color.tab_pressed));
        switch (top_id) {
        case f_receiving: // 收信人
            switch (mailType) {
            case EMAIL_OTHER:
                HttpClient.HttpType(contactHandler(), mailType, ReqParam.mail_contact, String.valueOf(mailType),
                        String.valueOf(receiving_other_currentPage));
                break;
            default:
                break;
            }
            break;
        case f_copy_to: // 抄送
            switch (mailType) {
            case EMAIL_OTHER:
                HttpClient.HttpType(contactHandler(), mailType, ReqParam.mail_contact, String.valueOf(mailType),
                        String.valueOf(copy_to_other_currentPage));
                break;
            default:
                break;
            }
            break;
        case f_bcc: // 暗送
            switch (mailType) {
            case EMAIL_OTHER:
                HttpClient.HttpType(contactHandler(), mailType, ReqParam.mail_contact, String.valueOf(mailType),
                        String.valueOf(bcc_other_currentPage));
                break;
            default:
                break;
            }
            break;
        default:
            break;
        }
    }

    /**
     * Field buttons set top_id, restyle all three buttons and post message 1 so that the current
     * source tab is shown for the new field. The adapter object stays the same and only its data
     * changes. Tab rows set mailType and show that tab at once. The literals 1–3 here equal the f_
     * and mailType constants, so changing those constants means changing these literals too.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.receiving:
            top_id = 1;
            receiving.setBackgroundResource(R.drawable.receiving_selected);
            receiving.setTextColor(getResources().getColor(R.color.white));
            copy_to.setBackgroundResource(R.drawable.copy_to_normal);
            copy_to.setTextColor(getResources().getColor(R.color.blue));
            bcc.setBackgroundResource(R.drawable.bcc_normal);
            bcc.setTextColor(getResources().getColor(R.color.blue));
            handler.sendEmptyMessage(1);
            break;
        case R.id.copy_to:
            top_id = 2;
            receiving.setBackgroundResource(R.drawable.receiving_normal);
            receiving.setTextColor(getResources().getColor(R.color.blue));
            copy_to.setBackgroundResource(R.drawable.copy_to_selected);
            copy_to.setTextColor(getResources().getColor(R.color.white));
            bcc.setBackgroundResource(R.drawable.bcc_normal);
            bcc.setTextColor(getResources().getColor(R.color.blue));
            handler.sendEmptyMessage(1);
            break;
        case R.id.bcc:
            top_id = 3;
            receiving.setBackgroundResource(R.drawable.receiving_normal);
            receiving.setTextColor(getResources().getColor(R.color.blue));
            copy_to.setBackgroundResource(R.drawable.copy_to_normal);
            copy_to.setTextColor(getResources().getColor(R.color.blue));
            bcc.setBackgroundResource(R.drawable.bcc_selected);
            bcc.setTextColor(getResources().getColor(R.color.white));
            handler.sendEmptyMessage(1);
            break;
        case R.id.rl_tab1_title:
            mailType = 1;
            showColleague();
            break;
        case R.id.rl_tab2_title:
            mailType = 2;
            showBusiness();
            break;
        case R.id.rl_tab3_title:
            mailType = 3;
            showOther();
            break;
        default:
            break;
        }
    }

    private void showColleague() {
        colleagueOperate();
    }

    private void showBusiness() {
        businessOperate();
    }

    private void showOther() {
        otherOperate();
    }

    /**
     * Click hook named in the layout; it behaves like the back key.
     */
    public void onReturn(View view) {
        onBackPressed();
    }

    /**
     * Ends the screen without calling setResult, so the caller receives RESULT_CANCELED and no
     * data, and the picks made here are not handed back.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Returns the selection. All nine lists are written back into mailData first, because
     * onActivityResult may have replaced the fields with lists mailData was never given; without
     * this the caller could receive the state from before the review. Both objects are returned as
     * Serializable extras under the same keys setUp reads them from. An exception is printed and
     * the screen stays open.
     */
    public void doConfirm(View view) {
        try {
            Intent data = new Intent();
            Bundle bundle = new Bundle();
            mailData.setSave_colleagueList_receiving(save_colleagueList_receiving);
            mailData.setSave_business_receiving(save_business_receiving);
            mailData.setSave_other_receiving(save_other_receiving);
            mailData.setSave_colleagueList_copy_to(save_colleagueList_copy_to);
            mailData.setSave_business_copy_to(save_business_copy_to);
            mailData.setSave_other_copy_to(save_other_copy_to);
            mailData.setSave_colleagueList_bcc(save_colleagueList_bcc);
            mailData.setSave_business_bcc(save_business_bcc);
            mailData.setSave_other_bcc(save_other_bcc);
            bundle.putSerializable("mailData", mailData);
            bundle.putSerializable("selectSendScope", selectSendScope);
            data.putExtras(bundle);
            setResult(RESULT_OK, data);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the summary text for message 0, and returns null for any other code or when
     * selectSendScope has no groups. While reading the groups, it rebinds each listChilds_* field
     * to the child list of the group with its label, so taps made after a launch or a review edit
     * the lists the groups hold. A field without a group keeps its current list.
     */
    private String showSelectSendScope(int what) {
        String s = null;
        StringBuffer buffer = new StringBuffer();
        switch (what) {
        case 0:
            List<SelectSendScopeList> list = selectSendScope.getSelectSendScopeLists();
            if (null != list && !list.isEmpty()) {
                for (SelectSendScopeList s1 : list) {
                    if ("收信".equals(s1.getGroupName())) {
                        listChilds_receiving = s1.getSendScopeListChilds();
                    }
                    if ("抄送".equals(s1.getGroupName())) {
                        listChilds_copy_to = s1.getSendScopeListChilds();
                    }
                    if ("暗送".equals(s1.getGroupName())) {
                        listChilds_bcc = s1.getSendScopeListChilds();
                    }
                }
                // For each field, one child adds 、 followed by the label and the child's name, and
                // more than one adds 、 followed by the label and the count with 个. For example,
                // one To child named A and three Cc children build 、收信人:A、抄送:3个.
                int size;
                if (!listChilds_receiving.isEmpty()) {
                    size = listChilds_receiving.size();
                    if (1 == size) {
                        buffer.append("、收信人:" + listChilds_receiving.get(0).getChildName());
                    } else if (size > 1) {
                        buffer.append("、收信人:" + size + "个");
                    }
                }
                if (!listChilds_copy_to.isEmpty()) {
                    size = listChilds_copy_to.size();
                    if (1 == size) {
                        buffer.append("、抄送:" + listChilds_copy_to.get(0).getChildName());
                    } else if (size > 1) {
                        buffer.append("、抄送:" + size + "个");
                    }
                }
                if (!listChilds_bcc.isEmpty()) {
                    size = listChilds_bcc.size();
                    if (1 == size) {
                        buffer.append("、暗送:" + listChilds_bcc.get(0).getChildName());
                    } else if (size > 1) {
                        buffer.append("、暗送:" + size + "个");
                    }
                }
                // replaceFirst takes a regular expression, but 、 has no special meaning in one, so
                // only the leading separator is removed; the example becomes 收信人:A、抄送:3个. When
                // groups exist but all three lists are empty, the result is an empty string, not
                // null.
                s = buffer.toString().replaceFirst("、", "");
            }
            break;
        default:
            break;
        }
        return s;
    }

    /**
     * Opens the review screen with the full selection. listChilds_* are then let go of (not
     * cleared, as they are the lists the summary groups hold), and onActivityResult rebinds them
     * to the groups of the returned scope, or of the kept one when the review is cancelled.
     */
    public void doCheck(View view) {
        // The nine selected lists are sent as parcelable array lists, so their stubs cross as
        // Parcelable, while the scope is sent as Serializable. The current field and tab are sent
        // along as well. onActivityResult treats every request code the same way, so this 0 is not
        // checked when the result arrives.
        Bundle bundle = new Bundle();
        bundle.putSerializable("selectSendScope", selectSendScope);
        bundle.putInt("top_id", top_id);
        bundle.putInt("mailType", mailType);
        bundle.putParcelableArrayList("save_colleagueList_receiving", save_colleagueList_receiving);
        bundle.putParcelableArrayList("save_business_receiving", save_business_receiving);
        bundle.putParcelableArrayList("save_other_receiving", save_other_receiving);
        bundle.putParcelableArrayList("save_colleagueList_copy_to", save_colleagueList_copy_to);
        bundle.putParcelableArrayList("save_business_copy_to", save_business_copy_to);
        bundle.putParcelableArrayList("save_other_copy_to", save_other_copy_to);
        bundle.putParcelableArrayList("save_colleagueList_bcc", save_colleagueList_bcc);
        bundle.putParcelableArrayList("save_business_bcc", save_business_bcc);
        bundle.putParcelableArrayList("save_other_bcc", save_other_bcc);
        UtilTool.startActivityForResult(this, SelectedActivity05Mail.class, bundle, 0);
        // If the review screen returns without RESULT_OK or without data, the summary groups and
        // the save_* lists keep their selections.
        listChilds_receiving = new ArrayList<SelectSendScopeListChild>();
        listChilds_copy_to = new ArrayList<SelectSendScopeListChild>();
        listChilds_bcc = new ArrayList<SelectSendScopeListChild>();
    }

    /**
     * Merges the review result. Only RESULT_OK with data replaces the scope and all nine selected
     * lists. It then redisplays the current tab so the adapter takes up the new lists: directly
     * for colleagues, and through a new page request for the server tabs. Any other result keeps
     * the earlier state. The redisplay depends only on mailType, since the three field branches
     * are identical.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data != null) {
            try {
                Bundle bundle = data.getExtras();
                switch (resultCode) {
                case RESULT_OK:
                    selectSendScope = (SelectSendScope) bundle.getSerializable("selectSendScope");
                    // Replacing these fields leaves mailData holding the earlier lists until
                    // doConfirm writes the new ones into it.
                    save_colleagueList_receiving = bundle.getParcelableArrayList("save_colleagueList_receiving");
                    save_business_receiving = bundle.getParcelableArrayList("save_business_receiving");
                    save_other_receiving = bundle.getParcelableArrayList("save_other_receiving");
                    save_colleagueList_copy_to = bundle.getParcelableArrayList("save_colleagueList_copy_to");
                    save_business_copy_to = bundle.getParcelableArrayList("save_business_copy_to");
                    save_other_copy_to = bundle.getParcelableArrayList("save_other_copy_to");
                    save_colleagueList_bcc = bundle.getParcelableArrayList("save_colleagueList_bcc");
                    save_business_bcc = bundle.getParcelableArrayList("save_business_bcc");
                    save_other_bcc = bundle.getParcelableArrayList("save_other_bcc");
                    if (top_id == f_receiving) { // 收信人
                        switch (mailType) {
                        case COLLEAGUE_EMAIL:
                            showColleague();
                            break;
                        case BUSINESS:
                            showBusiness();
                            break;
                        case EMAIL_OTHER:
                            showOther();
                            break;
                        default:
                            break;
                        }
                    } else if (top_id == f_copy_to) { // 抄送
                        switch (mailType) {
                        case COLLEAGUE_EMAIL:
                            showColleague();
                            break;
                        case BUSINESS:
                            showBusiness();
                            break;
                        case EMAIL_OTHER:
                            showOther();
                            break;
                        default:
                            break;
                        }
                    } else if (top_id == f_bcc) { // 暗送
                        switch (mailType) {
                        case COLLEAGUE_EMAIL:
                            showColleague();
                            break;
                        case BUSINESS:
                            showBusiness();
                            break;
                        case EMAIL_OTHER:
                            showOther();
                            break;
                        default:
                            break;
                        }
                    }
                    handler.sendEmptyMessage(0);
                    break;
                default:
                    break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // A review left with back returns no data, so message 0 rebinds listChilds_* to the kept
        // summary groups. After RESULT_OK it only repeats the message sent above.
        handler.sendEmptyMessage(0);
        super.onActivityResult(requestCode, resultCode, data);
    }
}
