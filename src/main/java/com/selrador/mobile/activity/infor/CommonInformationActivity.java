/*
 * Shows one detail screen for a person, a contact, a client or supplier, or a project, picked by
 * the "type" extra. onCreate reads the extras and the local user row, then init fills the header,
 * builds the call and SMS menu, and embeds a WorkFragment with a per-type ReadPostForm query.
 * changeAddType stores the add mode and page index that the add button's listener later switches
 * on. HttpClient replies come back to mHandler under message codes 2, 3, 101 and 102, and the
 * follow state lives in mp's meConcern value. Results from screens started here are handled in
 * onActivityResult.
 */
package com.selrador.mobile.activity.infor;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.selrador.mobile.R;
import com.selrador.mobile.activity.BaseActivity;
import com.selrador.mobile.activity.common.GeneralActivity;
import com.selrador.mobile.bean.others.MasterDataContactsItems;
import com.selrador.mobile.bean.others.MasterDataPartnersItems;
import com.selrador.mobile.bean.others.ProjectDataItems;
import com.selrador.mobile.bean.others.ReadPostForm;
import com.selrador.mobile.bean.others.Result;
import com.selrador.mobile.bean.others.UserModuleDataItems;
import com.selrador.mobile.bean.users.CommonSelectedResult;
import com.selrador.mobile.data.Company;
import com.selrador.mobile.db.table.T_OUSI;
import com.selrador.mobile.db.utils.DbUtils;
import com.selrador.mobile.fragment.WorkFragment;
import com.selrador.mobile.http.HttpClient;
import com.selrador.mobile.http.ReqParam;
import com.selrador.mobile.oadesign.activity.OADesignCreateOrDetailActivity;
import com.selrador.mobile.oadesign.bean.StaticToDynamicTrance;
import com.selrador.mobile.utils.CompanyUI_Utils;
import com.selrador.mobile.utils.DbUserUtils;
import com.selrador.mobile.utils.UserImage;
import com.selrador.mobile.utils.UtilTool;
import com.selrador.mobile.widget.MyDialog;
import com.selrador.mobile.ywim.utils.ImUtils.ImSkipPageUtils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @function 个人信息详情类
 */
public class CommonInformationActivity extends BaseActivity implements OnClickListener {
    /**
     * Log tag used by onActivityResult and the handler's default branch.
     */
    private static final String TAG = "CommonInformation";
    /**
     * Values of the "type" extra, which picks the branch init runs and the detail screen
     * toCustomSuplierDetail opens; NOTICE is compared with addType in changeAddType, not with
     * type.
     */
    public static final int DYNAMIC = 1;            //动态
    public static final int CONTACTS = 2;           //联系人
    public static final int CLIENT = 3;             //客户
    public static final int SUPPLIER = 4;           //供应商
    public static final int PROJECTS = 5;           //项目
    public static final int NOTICE = 11;            //公告
    /**
     * Created at the end of init; it receives right-button clicks, business-partner user changes
     * and refreshData calls.
     */
    private WorkFragment workFragment;
    /**
     * Set by changeAddType; a value of -1 stops the add button from forwarding clicks to the
     * fragment.
     */
    private int fragmentPageIndex = 0;
    /**
     * Stays 0 until changeAddType runs, and 0 falls into the add button's default case that
     * forwards to the fragment.
     */
    private int addType;
    // 控件
    private TextView tv_item_show, detailText, head_title, focus;
    private ImageButton createNewOrder;
    private ImageView iv_mm_phone;
    private LinearLayout rl_head_item;
    private RelativeLayout rl_all, rl_work_reply, rl_at_me;
    private TextView tv_work_reply;
    /**
     * Filled in the DYNAMIC, CONTACTS and PROJECTS branches; the client and supplier branch leaves
     * it null.
     */
    private String title;
    private int currentUserSign;
    /**
     * orderType is 21020 for contacts and 21400 for clients and suppliers, and 0 otherwise; the
     * follow requests send it.
     */
    private int type, userSign, orderType;
    /**
     * mdci supplies the data for CONTACTS and PROJECTS, mp for CLIENT and SUPPLIER; either may be
     * null if the extra was absent.
     */
    private MasterDataContactsItems mdci;
    private MasterDataPartnersItems mp;
    /**
     * Loaded once in onCreate; ring_up and send_message prefix the menu entries, and onClick finds
     * an entry's action by searching for the same prefix again.
     */
    private String no_position;
    private String ring_up;
    private String send_message;
    private Context context;
    /**
     * Keeps the chosen number while a CALL_PHONE permission request is pending, so callPhone can
     * use it afterwards.
     */
    private String tempNum;
    /**
     * Filled from a result with resultCode 106 and handed back to the picker the next time
     * existing contacts are chosen.
     */
    private ArrayList<MasterDataContactsItems> save_list;
    private View split_line;

    private T_OUSI ousi;//人员信息
    /**
     * The same list object is shown in the phone menu and indexed by the dialog's confirm
     * callback, so its order decides which entry an index selects.
     */
    private ArrayList<String> item = new ArrayList<>();
    /**
     * Labels indexed by the module position (0 to 8) in onActivityResult.
     */
    private String[] textsArr;
    private TextView tv_pi_name, tv_position;
    private ImageView iv_head_portrait;
    private ImageView focus_image;

    /**
     * Matched in onRequestPermissionsResult to resume the call after the user answers.
     */
    private int CALL_PHONE_RequestCode = 100;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_information);
        rl_head_item = (LinearLayout) findViewById(R.id.rl_head_item);
        // Assigned before the string lookups below, which take the context as an argument.
        context = this;
        no_position = UtilTool.getStringValue(context, R.string.no_position);
        ring_up = UtilTool.getStringValue(context, R.string.ring_up);
        send_message = UtilTool.getStringValue(context, R.string.send_message);

        currentUserSign = Company.getInstance().userSign;// 当前用户
        textsArr = UtilTool.getStringArrValue(context, R.array.personal_information_arr);

        // 封装类
        Bundle bundle = getIntent().getExtras();
        // The activity needs extras, because the Bundle is used without a null check; type has no
        // default, so a missing key reads as 0 and matches no branch in init.
        userSign = bundle.getInt("userSign", 0);
        type = bundle.getInt("type");
        mdci = bundle.getParcelable("master_data_contacts_items");
        mp = bundle.getParcelable("master_data_partners_items");

        // May be null when no local user row exists; the DYNAMIC branch checks this before reading
        // fields.
        ousi = DbUserUtils.getUserByUserSign(userSign);

        // init must come after the extras are read, since every branch depends on type, mdci, mp
        // and ousi.
        init();
    }

    private void init() {
        createNewOrder = (ImageButton) findViewById(R.id.createNewOrder);
        // The action depends on addType, which changeAddType updates, so one button serves several
        // modes.
        createNewOrder.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (addType) {
                    // Opens GeneralActivity as screen 18 with the record key and a masterType of 1
                    // for client or supplier, 2 for contacts and 3 for projects; for DYNAMIC no
                    // key is added and masterType stays 1.
                    case -1:
                        Bundle bundle = new Bundle();
                        bundle.putInt("id", 18);
                        int masterType = 1;
                        if (type == CommonInformationActivity.CLIENT || type == CommonInformationActivity.SUPPLIER) {
                            masterType=1;
                            bundle.putString("cardCode", mp.getCardCode());
                        }
                        if (type == CommonInformationActivity.CONTACTS) {
                            masterType=2;
                            bundle.putInt("cntctCode", mdci.getCntctCode());
                        }
                        if (type == CommonInformationActivity.PROJECTS) {
                            masterType=3;
                            bundle.putInt("cntctCode", mdci.getCntctCode());
                        }
                        bundle.putInt("masterType",masterType );
                        UtilTool.startActivityForResult(CommonInformationActivity.this, GeneralActivity.class, bundle, 1);
                        break;
                    // Lets the user either create a new contact record or attach existing
                    // contacts.
                    case -2: {
                        //打开选择新建联系人方式
                        String[] menuItems = {getString(R.string.adress_contectsbymyself), getString(R.string.adress_contects_list)};
                        MyDialog.showMenu(context, getString(R.string.please_select), menuItems, new MyDialog.MenuItemClickListener() {
                            @Override
                            public void confirm(int idx) {
                                // Negative indexes mean no item was chosen.
                                if (idx >= 0) {
                                    if (idx == 0) {
                                        //用户添加联系人
                                        Intent intent = new Intent(context, OADesignCreateOrDetailActivity.class);
                                        intent.putExtra("form_id", "21020");
                                        // When a partner is shown, its CardCode and CardName are
                                        // preset on the new T_OCPR record, so the contact is
                                        // linked to that partner.
                                        StaticToDynamicTrance trance = new StaticToDynamicTrance();
                                        trance.tableName = "T_OCPR";
                                        if (mp!=null){
                                            trance.transFieldAndName.put("CardCode", mp.getCardCode());
                                            trance.transFieldAndName.put("CardName", mp.getCardName());
                                        }

                                        intent.putExtra("trance", trance);
                                        startActivityForResult(intent, 1);
                                    } else if (idx == 1) {
                                        Bundle bundle = new Bundle();
                                        bundle.putParcelableArrayList("master_data_contacts_save_list", save_list);
                                        // The picker is told to reply with resultCode 106;
                                        // onActivityResult checks that code on its own, without
                                        // looking at request code 10001.
                                        bundle.putInt("resultCode", 106);
                                        bundle.putBoolean("isPatnerContacts", true);
                                        bundle.putInt("id", 9);
                                        UtilTool.startActivityForResult((Activity) context, GeneralActivity.class,
                                                bundle, 10001);
                                    }
                                }
                            }
                        });
                    }
                    break;
                    default:
                        // Any other add mode goes to the fragment, but only once a page index has
                        // been reported and the fragment exists.
                        if (fragmentPageIndex != -1 && workFragment != null) {
                            workFragment.onClickRightBtn(fragmentPageIndex);
                        }
                        break;
                }
            }
        });

        detailText = (TextView) findViewById(R.id.detailText);
        head_title = (TextView) findViewById(R.id.head_title);
        tv_item_show = (TextView) findViewById(R.id.tv_item_show);

        // The filter label starts as "all" and is replaced in onActivityResult when a module is
        // chosen.
        tv_item_show.setText(UtilTool.getStringValue(context, R.string.all));

        RelativeLayout rl_pi = (RelativeLayout) findViewById(R.id.rl_pi);
        iv_mm_phone = (ImageView) findViewById(R.id.iv_mm_phone);
        ImageView iv_poi = (ImageView) findViewById(R.id.iv_poi);
        rl_all = (RelativeLayout) findViewById(R.id.rl_all);
        rl_work_reply = (RelativeLayout) findViewById(R.id.rl_work_reply);
        tv_work_reply = (TextView) findViewById(R.id.tv_work_reply);

        rl_at_me = (RelativeLayout) findViewById(R.id.rl_at_me);
        iv_head_portrait = (ImageView) findViewById(R.id.iv_head_portrait);
        tv_pi_name = (TextView) findViewById(R.id.tv_pi_name);
        tv_position = (TextView) findViewById(R.id.tv_position);
        rl_all.setOnClickListener(this);
        rl_work_reply.setOnClickListener(this);
        rl_at_me.setOnClickListener(this);

        // Empty defaults let the isEmpty checks below skip values a record does not have.
        String name = "";
        String position = "";
        String cellolar = "";
        String tel1 = "";
        String tel2 = "";
        ReadPostForm rpf = null;
        // Each branch sets visibility, the title, the fragment's ReadPostForm query, and the name,
        // position and phone values; rpf stays null if the record for that type is missing.
        if (DYNAMIC == type) {
            detailText.setVisibility(View.VISIBLE);
            createNewOrder.setVisibility(View.GONE);
            // Unlike the other branches, this query passes userSign in the fifth argument and
            // zeros where they pass a category number and a record key.
            rpf = new ReadPostForm(1, 0, "", "@", userSign, 0, 0, "");
            title = UtilTool.getStringValue(context, R.string.personal_information);
            if (null != ousi) {
                // 头像 region
                UserImage.setUserImage(iv_head_portrait, userSign);
                // endregion

                name = ousi.UserName;
                position = ousi.Position;
                if (TextUtils.isEmpty(position)) {
                    position = no_position;
                }
                // The mobile number is trimmed so that surrounding spaces do not break the
                // phone-format checks.
                if (null != ousi.MobilePhone) {
                    cellolar = ousi.MobilePhone.toString().trim();
                }
                if (null != ousi.Tel) {
                    tel1 = ousi.Tel.toString();
                }
            }
        } else if (CONTACTS == type) {//联系人
            // Used as OrderType in the follow toggle and the follow-status request.
            orderType = 21020;
            createNewOrder.setVisibility(View.VISIBLE);
            detailText.setVisibility(View.VISIBLE);
            title = UtilTool.getStringValue(context, R.string.contact_details);
            if (null != mdci) {
                rpf = new ReadPostForm(1, 0, "", "@", 0, 7, mdci.getCntctCode(), "");

                name = mdci.getName();
                position = mdci.getPosition();
                if (TextUtils.isEmpty(position)) {
                    position = no_position;
                }
                cellolar = mdci.getCellolar();
                tel1 = mdci.getTel1();
                tel2 = mdci.getTel2();
            }

            // INVISIBLE hides the tab but keeps its space, so the other tabs keep their places.
            rl_at_me.setVisibility(View.INVISIBLE);
            tv_work_reply.setText(UtilTool.getStringValue(context, R.string.c_i_share));

        } else if (CLIENT == type || SUPPLIER == type) {
            // Clients and suppliers show no position, portrait or phone icon; the group name fills
            // the position text, which stays hidden.
            orderType = 21400;
            tv_position.setVisibility(View.GONE);
            iv_head_portrait.setVisibility(View.GONE);
            createNewOrder.setVisibility(View.VISIBLE);
            detailText.setVisibility(View.VISIBLE);
            UtilTool.hideView(iv_head_portrait);
            UtilTool.hideView(iv_mm_phone);
            // The card-type request goes out only when a partner was passed in. The answer arrives as message
            // 3 and sets the customer or supplier title, because title is not set in this branch.
            if (null != mp) {
                HttpClient.HttpType(mHandler, 3, ReqParam.MasterDataCardType, UtilTool.base64String(mp.getCardCode()));
                rpf = new ReadPostForm(1, 0, "", "@", 0, 6, 0, mp.getCardCode());
                name = mp.getCardName();
                position = mp.getGroupName();
            }

            rl_at_me.setVisibility(View.INVISIBLE);
            tv_work_reply.setText(UtilTool.getStringValue(context, R.string.contacts));

        } else if (PROJECTS == type) {
            // Projects use contact-item fields but hide the phone icon, so no call menu is offered
            // even when phone values exist.
            UtilTool.hideView(iv_mm_phone);
            tv_position.setVisibility(View.GONE);
            iv_head_portrait.setVisibility(View.GONE);
            createNewOrder.setVisibility(View.VISIBLE);
            detailText.setVisibility(View.VISIBLE);
            title = UtilTool.getStringValue(context, R.string.project_details);
            if (null != mdci) {
                rpf = new ReadPostForm(1, 0, "", "@", 0, 8, mdci.getCntctCode(), "");

                name = mdci.getName();
                position = mdci.getPosition();
                if (TextUtils.isEmpty(position)) {
                    position = no_position;
                }
                cellolar = mdci.getCellolar();
                tel1 = mdci.getTel1();
                tel2 = mdci.getTel2();
            }

            rl_at_me.setVisibility(View.INVISIBLE);
            tv_work_reply.setText(UtilTool.getStringValue(context, R.string.c_i_share));

        }

        // Empty strings are shown when the record for the type was not supplied.
        tv_pi_name.setText(name);
        tv_position.setText(position);

        // A number matching isPhone gets only a call entry, while a mobile number also gets an SMS
        // entry. Call entries for tel1 and tel2 are put in at index 0, and SMS entries go at the
        // end. Example: a mobile M and a phone tel1 P give [call M, sms M], then [call P, call M,
        // sms M].
        if (!TextUtils.isEmpty(cellolar)) {
            if (UtilTool.isPhone(cellolar)) {
                item.add(ring_up + cellolar);
            } else if (UtilTool.isMobile(cellolar)) {
                item.add(ring_up + cellolar);
                item.add(send_message + cellolar);
            }
        }
        if (!TextUtils.isEmpty(tel1)) {
            if (UtilTool.isPhone(tel1)) {
                item.add(0, ring_up + tel1);
            } else if (UtilTool.isMobile(tel1)) {
                item.add(0, ring_up + tel1);
                item.add(send_message + tel1);
            }
        }
        if (!TextUtils.isEmpty(tel2)) {
            if (UtilTool.isPhone(tel2)) {
                item.add(0, ring_up + tel2);
            } else if (UtilTool.isMobile(tel2)) {
                item.add(0, ring_up + tel2);
                item.add(send_message + tel2);
            }
        }
        // Only contacts get a click listener on the phone icon, and only when at least one entry
        // exists; for DYNAMIC the icon stays visible without a listener from this method.
        if (CONTACTS == type) {
            if (null != item && !item.isEmpty()) {
                iv_mm_phone.setOnClickListener(this);
            } else {
                UtilTool.hideView(iv_mm_phone);
            }
        } else if (CLIENT == type || SUPPLIER == type) {
            UtilTool.hideView(iv_mm_phone);
        }

        head_title.setText(title);

        // The fragment receives the query, both records and the type, so it can load the posts for
        // this record.
        Bundle bundle = new Bundle();
        bundle.putInt("position", 0);
        bundle.putSerializable("postParams", rpf);
        bundle.putParcelable("master_data_contacts_items", mdci);
        bundle.putParcelable("master_data_partners_items", mp);
        bundle.putInt("commonInfoType", type);
        bundle.putBoolean("isCommonInformationActivity", true);

        workFragment = WorkFragment.getInstance(bundle);
        FragmentManager fm = getSupportFragmentManager();
        // commitAllowingStateLoss commits even after the state has been saved, avoiding an
        // IllegalStateException, at the cost of losing the change if the state is restored.
        fm.beginTransaction().replace(R.id.frameLayout, workFragment).commitAllowingStateLoss();

        focus = (TextView) findViewById(R.id.focus);
        focus_image = (ImageView) findViewById(R.id.focus_image);
        split_line = findViewById(R.id.split_line);
        // The follow controls appear only for clients and suppliers; they first show mp's stored
        // flag, then the follow-status request updates them through message 102.
        if (type == CommonInformationActivity.CLIENT || type == CommonInformationActivity.SUPPLIER) {
            focus.setVisibility(View.VISIBLE);
            focus_image.setVisibility(View.VISIBLE);
            split_line.setVisibility(View.VISIBLE);
            if (mp!=null){
                // A flag of 1 shows the concern_N text with the focused icon, and any other value
                // shows concern_Y with the normal icon; the handler repeats this mapping.
                if (mp.getMeConcern() == 1) {
                    focus.setText(R.string.concern_N);
                    focus_image.setImageResource(R.drawable.share_user_focused);
                } else {
                    focus.setText(R.string.concern_Y);
                    focus_image.setImageResource(R.drawable.share_user_focus_normal);
                }
            }
            getConcernStatus();
        }
        focus.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The request body names the record: DocEntry -1, OrderType from the branch, and
                // DocCode set to the card code when a partner exists.
                JSONObject object = new JSONObject();
                try {
                    object.put("DocEntry", -1);
                    object.put("OrderType", orderType);
                    if (mp!=null){
                        object.put("DocCode", mp.getCardCode());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // isN is the requested new state: 0 if currently followed, otherwise 1; with no
                // partner it is 1, and the handler only updates the UI when mp is set.
                int isN = 1;
                if (mp!=null){
                    if (mp.getMeConcern() == 1) {
                        isN = 0;
                    }else {
                        isN = 1;
                    }
                }
                HttpClient.HttpType(mHandler, 101, ReqParam.oaConcern, String.valueOf(isN), object.toString());
            }
        });
    }

    /**
     * Stores the add mode and page index and then sets the add button's visibility; later checks
     * override earlier ones. Example: addType -1 on a contact first passes the negative branch,
     * becoming VISIBLE, then the -1 check makes it GONE. DYNAMIC always ends GONE.
     */
    public void changeAddType(int addType, int fragmentPageIndex) {
        this.fragmentPageIndex = fragmentPageIndex;
        this.addType = addType;

        //修改添加按钮的状态
        if (addType >= 0) {
            if (type == CONTACTS || type == CLIENT || type == SUPPLIER || type == PROJECTS) {
                createNewOrder.setVisibility(View.VISIBLE);
            } else {
                createNewOrder.setVisibility(View.GONE);
            }
        } else if (addType != -3 && addType != -4) {
            createNewOrder.setVisibility(View.VISIBLE);
        } else {
            createNewOrder.setVisibility(View.GONE);
        }

        if (-1 == addType) {
            createNewOrder.setVisibility(View.GONE);
        }
        // The notice mode shows the button only when permission 1 is granted.
        if (addType == NOTICE) {
            boolean ishave = CompanyUI_Utils.isHadPermissions(1);
            if (ishave) {
                createNewOrder.setVisibility(View.VISIBLE);
            } else {
                createNewOrder.setVisibility(View.GONE);
            }
        }
        if (type == DYNAMIC) {
            createNewOrder.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the full record for the current type: a personal page, a contact or project form, or,
     * for partners, first asks for the card type and opens the form from message 2.
     */
    public void toCustomSuplierDetail(View view) {
        switch (type) {
            case DYNAMIC:
                UtilTool.openPersonalInformationDetailsActivity(context, userSign);
                break;
            case CONTACTS:
                if (mdci != null) {
                    Intent intent = new Intent();
                    intent.setClass(context, OADesignCreateOrDetailActivity.class);
                    intent.putExtra("doc_status", 1);
                    intent.putExtra("docEntry", String.valueOf(mdci.getCntctCode()));
                    intent.putExtra("form_id", "21020");
                    context.startActivity(intent);
                }
                break;
            case CLIENT:
            case SUPPLIER:
                //客户或供应商,按是否私有云选择接口
                if (mp != null) {
                    // When PrivateCloud is 0, businessGet is called with form 21400 or, for
                    // suppliers, 21401; otherwise the card type is looked up. Both replies come
                    // back as message 2.
                    if (Company.getInstance().PrivateCloud == 0) {
                        String form_id = "21400";
                        if (type == SUPPLIER) {
                            form_id = "21401";
                        }
                        HttpClient.HttpType(mHandler, 2, ReqParam.businessGet, form_id, UtilTool.base64String(mp.getCardCode()));
                    } else {
                        HttpClient.HttpType(mHandler, 2, ReqParam.MasterDataCardType, UtilTool.base64String(mp.getCardCode()));
                    }
                }
                break;
            case PROJECTS://工程
                if (mdci != null) {
                    // The project code is the contact item's code, which becomes docEntry for form
                    // 10092.
                    ProjectDataItems p = new ProjectDataItems(mdci.getCntctCode(), mdci.getName());
                    Intent prjIntent = new Intent(this, OADesignCreateOrDetailActivity.class);
                    prjIntent.putExtra("form_id", "10092");
                    prjIntent.putExtra("docEntry", String.valueOf(p.getPrjCode()));
                    prjIntent.putExtra("doc_status", 1);
                    startActivityForResult(prjIntent, 1);
                }
                break;
        }
    }

    /**
     * Sends "@" as the document code unless a partner is shown, then asks for the follow state;
     * the reply is message 102.
     */
    private void getConcernStatus() {
        String docCode = "@";
        if (type == CLIENT || type == SUPPLIER) {
            if (mp!=null) {
                docCode = UtilTool.base64String(mp.getCardCode());
            }else {
                if (type==CONTACTS){
                    docCode = UtilTool.base64String(String.valueOf(mdci.getCntctCode()));
                }
            }
        }
        HttpClient.HttpType(mHandler, 102, ReqParam.objectConcern, "-1",
                String.valueOf(orderType),
                String.valueOf(docCode));
    }

    /**
     * Created on the activity's thread, so every branch can update views directly.
     */
    @SuppressLint("HandlerLeak")
    Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                // The reply is a card type with its quotes removed. "C" selects form 21400, "S"
                // selects 21401 with clientOrSupplier 2, and when isSbo is 1 these become 21001
                // and 21005. Example: "S" with isSbo 1 opens form 21005. Any other value keeps
                // 21400.
                case 2:
                    String ty = "";
                    String form_id = "21400";
                    int clientOrSupplier = 1;

                    if (msg.obj != null) {
                        ty = msg.obj.toString().replace("\"", "");
                    }
                    if (ty != null)
                        if ("C".equals(ty)) {

                            form_id = "21400";
                            if (Company.getInstance().isSbo == 1) {
                                form_id = "21001";
                            }
                        } else if ("S".equals(ty)) {
                            clientOrSupplier = 2;
                            form_id = "21401";
                            if (Company.getInstance().isSbo == 1) {
                                form_id = "21005";
                            }
                        }
                    // Outside PrivateCloud 0 the card code is wrapped as N'...'; for example ABC
                    // becomes N'ABC'. PrivateCloud 0 uses the bare code.
                    String docentry = "N'" + mp.getCardCode() + "'";
                    if (Company.getInstance().PrivateCloud == 0) {
                        docentry = mp.getCardCode();
                    }

                    Intent intent = new Intent();
                    intent.setClass(context, OADesignCreateOrDetailActivity.class);
                    intent.putExtra("doc_status", 1);
                    intent.putExtra("docEntry", docentry);
                    intent.putExtra("form_id", String.valueOf(form_id));
                    intent.putExtra("clientOrSupplier", clientOrSupplier);//供应商
                    context.startActivity(intent);
                    break;
                // After a follow toggle succeeds (arg1 200 and a body), the stored flag flips 1 to
                // 0 or anything else to 1, and the controls are redrawn.
                case 101:
                    String resultConcern = (String) msg.obj;
                    if (msg.arg1 == 200) {
                        if (resultConcern != null) {
                            if (mp!=null){
                                int flag;
                                if (mp != null) {
                                    if (mp.getMeConcern() == 1) {
                                        flag = 0;
                                    }else {
                                        flag = 1;
                                    }
                                }else {
                                    flag=-1;
                                }
                                mp.setMeConcern(flag);
                                if (mp.getMeConcern() == 1) {
                                    focus.setText(R.string.concern_N);
                                    focus_image.setImageResource(R.drawable.share_user_focused);
                                } else {
                                    focus.setText(R.string.concern_Y);
                                    focus_image.setImageResource(R.drawable.share_user_focus_normal);
                                }
                            }
                        }
                    }
                    break;
                // The follow-status reply must be integer text; it replaces mp's flag and redraws
                // the controls with the same 1/other mapping.
                case 102:
                    String resultGetConcern = (String) msg.obj;
                    if (msg.arg1 == 200) {
                        if (resultGetConcern != null) {
                            if (mp!=null){
                                mp.setMeConcern(Integer.valueOf(resultGetConcern));
                                if (mp.getMeConcern() == 1) {
                                    focus.setText(R.string.concern_N);
                                    focus_image.setImageResource(R.drawable.share_user_focused);
                                } else {
                                    focus.setText(R.string.concern_Y);
                                    focus_image.setImageResource(R.drawable.share_user_focus_normal);
                                }
                            }
                        }
                    }
                    break;
                // Card type reply from init: "C" and "S" set the customer or supplier title, and
                // any other value leaves the header empty.
                case 3:
                    String ty1 = "";
                    if (msg.obj != null) {
                        ty1 = msg.obj.toString().replace("\"", "");
                    }
                    if ("C".equals(ty1)) {
                        head_title.setText(getString(R.string.customer_details));
                    } else if ("S".equals(ty1)) {
                        head_title.setText(title);
                        head_title.setText(getString(R.string.supplier_details));
                    }
                    break;
                // Any other message code is treated as a Result; a failed cast or null is caught,
                // and only an ErrorCode of 0 or more shows the toast.
                default:
                    try {
                        Result reuslt = (Result) msg.obj;
                        Log.i(TAG, "reuslt " + reuslt);
                        if (reuslt.ErrorCode >= 0) {
                            UtilTool.toastShow(context, "业务伙伴位置登记成功!");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
            // Passed on to the base Handler after the switch.
            super.handleMessage(msg);
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            Log.i(TAG, "onActivityResult  requestCode " + requestCode);
            if (data != null) {
                // resultCode 106 is checked before and apart from the request-code branches. The
                // picked contacts' codes are gathered and broadcast so receivers registered for
                // that action can add them; three picks give a list of three codes.
                if (resultCode == 106) {
                    save_list = data.getParcelableArrayListExtra("master_data_contacts_save_list");
                    if (save_list != null && save_list.size() > 0) {
                        ArrayList<Integer> masterPartnersCnts = new ArrayList<>();
                        for (int i = 0; i < save_list.size(); i++) {
                            MasterDataContactsItems item = save_list.get(i);
                            masterPartnersCnts.add(item.getCntctCode());
                        }

                        Intent intent = new Intent("com.selrador.mobile.widget.spdwidget.ContactsListView");
                        intent.putExtra("masterPartnersCnts", masterPartnersCnts);
                        sendBroadcast(intent);
                    }
                }
            }

            // Request 1 is shared by the location picker and the create
            // screens, so data must carry "LOCATION". Otherwise the exception is swallowed by the
            // outer catch, and the coordinates are only logged.
            if (1 == requestCode && RESULT_OK == resultCode) {
                Location location = data.getParcelableExtra("LOCATION");
                AMapLocation mLocation = new AMapLocation(location);
                if (mLocation != null && mp != null) {
                    double longitude = mLocation.getLongitude();
                    double latitude = mLocation.getLatitude();
                    Log.i(TAG, "经度 longitude " + longitude);
                    Log.i(TAG, "纬度 latitude " + latitude);
                    String cardCode = mp.getCardCode();
                    Log.i(TAG, "cardCode " + cardCode);
                }
            } else if (requestCode == 0 && data != null) {
                UserModuleDataItems u = (UserModuleDataItems) data
                        .getSerializableExtra("user_module_data_items");
                if (u != null) {
                    int userSign = this.userSign;
                    int position = 0;
                    int moduldCode = u.getModuleCode();
                    if (u.getProjectID() > 0) {
                        DbUtils.queryT_OMFL_AndGetFormIdByCode(u.getProjectID());
                    } else {
                        switch (moduldCode) {
                            case -9:
                                position = 8;
                                break;
                            case 50000:
                                position = 0;
                                break;
                            case 50001:
                                position = 1;
                                break;
                            case 50002:
                                position = 2;
                                break;
                            case 50003:
                                position = 3;
                                break;
                            case 50004:
                                position = 4;
                                break;
                            case 50005:
                                position = 5;
                                break;
                            case 50006:
                                position = 6;
                                break;
                            case 50007:
                                position = 7;
                                break;
                            default:
                                break;
                        }

                    }
                    if (textsArr != null && textsArr.length >= 9) {
                        tv_item_show.setText(textsArr[position]);
                    }
                    if (DYNAMIC != type) {
                        if (CONTACTS == type) {
                            mdci.getCntctCode();
                        } else if (CLIENT == type || SUPPLIER == type) {
                            mp.getCardCode();
                        }
                    }
                }
            } else if (requestCode == 1002 && data != null) {
                CommonSelectedResult result = (CommonSelectedResult) data.getSerializableExtra("callback_result");
                String commonUserName = "";
                int commonUserSign = 0;
                if (!result.isClear && result.getResultFilterAllUsers().size() > 0) {
                    commonUserName = result.getResultFilterAllUsers().get(0).UserName;
                    commonUserSign = result.getResultFilterAllUsers().get(0).UserSign;
                }
                if (workFragment != null) {
                    workFragment.changeBPUser(commonUserSign, commonUserName);
                }
            } else if (requestCode == 1001) {
                if (workFragment != null && data != null) {
                    CommonSelectedResult userResult = (CommonSelectedResult) data.getSerializableExtra("callback_result");
                    workFragment.refreshData(userResult);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Routes the header's back control through onBackPressed, so both paths end in finish.
     */
    public void onReturn(View view) {
        this.onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Finishes directly instead of running the default back handling.
        this.finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_pi:
                UtilTool.openPersonalInformationDetailsActivity(context, userSign);
                break;
            case R.id.iv_mm_phone:
                MyDialog.showMenu(context, UtilTool.getStringValue(context, R.string.please_select), item, new MyDialog.MenuItemClickListener() {
                    @Override
                    public void confirm(int idx) {
                        // -1 and -2 are treated as no selection.
                        if (-1 == idx || -2 == idx)
                            return;
                        String s = item.get(idx);
                        if (!TextUtils.isEmpty(s)) {

                            // The action is chosen by which prefix the entry contains, and the
                            // number is the text after that prefix. Example: with prefix "Call "
                            // the entry "Call 123" gives tempNum "123".
                            if (s.contains(ring_up)) {
                                tempNum = s.substring((s.indexOf(ring_up) + ring_up.length()));
                                // Without the permission the call waits for
                                // onRequestPermissionsResult; with it, the call starts
                                // immediately.
                                if (ContextCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                                    ActivityCompat.requestPermissions(CommonInformationActivity.this, new String[]{Manifest.permission.CALL_PHONE}, CALL_PHONE_RequestCode);
                                } else {
                                    callPhone();
                                }
                            } else if (s.contains(send_message)) {
                                String phone_number = s.substring((s.indexOf(send_message) + send_message.length()));
                                UtilTool.sendSmsWithNumber(context, phone_number);
                            } else {
                                // Entries with neither prefix open a chat with userSign; the list
                                // built in init holds only prefixed entries.
                                ImSkipPageUtils.goToChattingActivity(context, userSign);
                            }
                        }
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * Dials tempNum directly, but only if an app can handle the intent.
     */
    private void callPhone() {
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + tempNum));
        if (UtilTool.isExterProgramResponse(intent, context)) {
            context.startActivity(intent);
        }
    }

    /**
     * 定位组件
     *
     * @param v
     */
    public void doUpdatePartnerGPS(View v) {

        // Request code 1 brings the picked location back to onActivityResult as the LOCATION
        // extra.
        UtilTool.showCurrentLocation(this, 1);

    }

    /**
     * Adds nothing beyond the base onStop.
     */
    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only one permission is requested, so index 0 decides; an empty array, as when the
        // request is interrupted, counts as denied and shows tip 4.
        if (requestCode == CALL_PHONE_RequestCode) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                callPhone();
            } else {
                UtilTool.ShowPermissionTip(context, 4);
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
