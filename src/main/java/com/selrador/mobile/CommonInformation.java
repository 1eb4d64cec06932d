/*
 * Shows a detail screen for one subject: a user's profile, a contact, a customer or supplier, or a
 * project, picked by the "type" extra. A WorkFragment2 below the header lists work items, queried
 * with a ReadPostForm built for that subject. onCreate reads the extras and the user row, then
 * init fills the header, builds the call and message menu, wires the create button and installs
 * the fragment. changeAddType sets addType and the page index, which that button reads later.
 * Picker results come back through onActivityResult, and the partner detail lookup comes back
 * through mHandler.
 */
package com.selrador.mobile;

import com.selrador.mobile.activity.common.GeneralActivity;
import com.selrador.mobile.activity.BaseActivity;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.selrador.mobile.bean.others.ReadPostForm;
import com.selrador.mobile.oadesign.bean.DynamicConstant;
import com.selrador.mobile.oadesign.bean.StaticToDynamicTrance;
import com.selrador.mobile.custom.MasterDataContactsItems;
import com.selrador.mobile.custom.MasterDataPartnersItems;
import com.selrador.mobile.bean.others.ProjectDataItems;
import com.selrador.mobile.bean.others.Result;
import com.selrador.mobile.bean.uisetting.OrderItem;
import com.selrador.mobile.data.CommonQuery;
import com.selrador.mobile.data.Company;
import com.selrador.mobile.db.table.T_OUSI;
import com.selrador.mobile.dynamic.CustomerDetailAndNew;
import com.selrador.mobile.http.HttpClient;
import com.selrador.mobile.http.ReqParam;
import com.selrador.mobile.utils.UserImage;
import com.selrador.mobile.utils.UtilTool;
import com.selrador.mobile.widget.MyDialog;

import java.util.ArrayList;

/***
 * 个人信息 联系人 客户 供应商 项目 共用此类
 */
@SuppressLint("HandlerLeak")
public class CommonInformation extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "CommonInformation";
    /**
     * Values of the "type" extra read in onCreate; each one selects the title, the header fields,
     * the visible buttons and the ReadPostForm that init builds.
     */
    public static final int DYNAMIC = 1;//个人动态界面进入
    public static final int CONTACTS = 2;//联系人界面进入
    public static final int CLIENT = 3;//客户
    public static final int SUPPLIER = 4;//供应商
    public static final int PROJECTS = 5;//项目
    private TextView head_title;
    ImageButton createNewOrder;
    TextView detailText;
    /**
     * Entries for the phone button's menu: each is the ring_up or send_message prefix followed by
     * a number, or the enterprise-letter entry; onClick recovers the number by cutting off the
     * prefix.
     */
    private ArrayList<String> item = new ArrayList<String>();
    private ImageView iv_mm_phone, iv_head_portrait, iv_poi;
    private TextView tv_item_show, tv_name, tv_position, tv_work_reply;
    private RelativeLayout rl_at_me, rl_pi;
    private RelativeLayout rl_all, rl_work_reply;
    /**
     * Carries a contact for CONTACTS and also the project for PROJECTS, where its cntctCode and
     * name are read as the project code and name.
     */
    private MasterDataContactsItems mdci;
    /**
     * Business partner for CLIENT and SUPPLIER; its card code keys the fragment query, the detail
     * lookup and the self-created contact.
     */
    private MasterDataPartnersItems mp;
    LinearLayout rl_head_item;
    /**
     * User row for userSign; may be null, and init then leaves name, position and phone blank.
     */
    private T_OUSI ousi;

    /**
     * Created at the end of init; the create button's default action and the module sync in
     * onActivityResult check it for null.
     */
    private WorkFragment2 workFragment;
    /**
     * Subject user taken from the extras, 0 when the key is absent.
     */
    private int userSign;
    private int type;
    /**
     * Titles for the "all" label, indexed by the 0 to 8 position chosen in onActivityResult.
     */
    private String[] textsArr;
    private String title;

    /**
     * Set by changeAddType: -1 and -2 select fixed actions of the create button, and any other
     * value hands creation to the fragment page.
     */
    private int addType;

    /**
     * Page the fragment should create on; -1 means none, and the default create action then does
     * nothing.
     */
    private int fragmentPageIndex = 0;

    private Context context;

    /**
     * no_position, ring_up and send_message are loaded once in onCreate, before init, which uses
     * them as placeholder text and as menu prefixes.
     */
    private String no_position;

    private String ring_up;

    private String send_message;

    /**
     * Logged-in user, compared with userSign so that the phone button is hidden on one's own
     * profile.
     */
    private int currentUserSign;

    /**
     * The intent is expected to carry extras; a missing "type" reads as 0, which matches none of
     * the constants, so init then fills no header fields and passes a null form.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_information);
        rl_head_item = (LinearLayout) findViewById(R.id.rl_head_item);
        context = this;
        no_position = UtilTool.getStringValue(context, R.string.no_position);
        ring_up = UtilTool.getStringValue(context, R.string.ring_up);
        send_message = UtilTool.getStringValue(context, R.string.send_message);
        // Read before init, which compares it with userSign.
        currentUserSign = Company.getInstance().userSign;
        textsArr = UtilTool.getStringArrValue(context, R.array.personal_information_arr);
        Bundle bundle = getIntent().getExtras();
        userSign = bundle.getInt("userSign", 0);
        type = bundle.getInt("type");
        mdci = bundle.getParcelable("master_data_contacts_items");
        mp = bundle.getParcelable("master_data_partners_items");
        ousi = CommonQuery.queryUserByUserSign(userSign);
        // Runs last because it reads every field set above.
        init();
    }

    /**
     * Decides whether the create button shows. Non-negative values show it for every type except
     * DYNAMIC; negative values hide it only for -3 and -4. Example: 5 on DYNAMIC hides it, while
     * -2 on DYNAMIC shows it. It needs createNewOrder, so it must not be called before init.
     */
    public void changeAddType(int addTypeChange, int index) {
        fragmentPageIndex = index;
        addType = addTypeChange;
        if (addTypeChange >= 0) {
            if (type == CONTACTS || type == CLIENT || type == SUPPLIER
                    || type == PROJECTS) {
                createNewOrder.setVisibility(View.VISIBLE);
            } else {
                createNewOrder.setVisibility(View.GONE);
            }
        } else {
            if (addTypeChange == -3 || addTypeChange == -4) {
                createNewOrder.setVisibility(View.GONE);
            } else {
                createNewOrder.setVisibility(View.VISIBLE);
            }
        }
    }

    // 返回到客户详情
    public void toCustomSuplierDetail(View view) {
        // Opens the subject's record in CustomerDetailAndNew with DOC_STATUS 1. Contacts open form
        // 21020 and projects open form 10092, keyed by their code. Partners first ask the server
        // for the card type and open the form from mHandler.
        switch (type) {
            case CONTACTS://联系人
                if (mdci != null) {
                    Intent intent = new Intent();
                    intent.setClass(CommonInformation.this, CustomerDetailAndNew.class);
                    intent.putExtra(DynamicConstant.DOC_STATUS, 1);
                    intent.putExtra("docEntry", mdci.getCntctCode() + "");
                    intent.putExtra("form_id", "21020");
                    CommonInformation.this.context.startActivity(intent);
                }
                break;
            case CLIENT://客户
            case SUPPLIER://供应商
                if (mp != null) {
                    // With PrivateCloud 0 the form id, 21400 for a customer or 21401 for a
                    // supplier, goes with the base64 card code; otherwise only the card code is
                    // sent. In both cases the 2 passed is the code that mHandler's case 2 handles.
                    if (Company.getInstance().PrivateCloud == 0) {
                        String formId = "21400";//客户
                        if (type == SUPPLIER) formId = "21401";//供应商
                        HttpClient.HttpType(mHandler, 2, ReqParam.businessGet, formId, UtilTool.base64String(mp.getCardCode()));
                    } else {
                        HttpClient.HttpType(mHandler, 2, ReqParam.MasterDataCardType, UtilTool.base64String(mp.getCardCode()));
                    }
                }
                break;
            case PROJECTS://项目
                if (mdci != null) {
                    // The project code is carried in mdci's cntctCode and only passes through
                    // ProjectDataItems to be read back as prjCode.
                    ProjectDataItems p = new ProjectDataItems(mdci.getCntctCode(), mdci.getName());

                    Intent prjIntent = new Intent(CommonInformation.this, CustomerDetailAndNew.class);
                    prjIntent.putExtra("form_id", "10092");
                    prjIntent.putExtra("docEntry", p.getPrjCode() + "");
                    prjIntent.putExtra(DynamicConstant.DOC_STATUS, 1);
                    startActivityForResult(prjIntent, 1);
                }


                break;
        }
    }

    /**
     * Binds the header views, fills them for the current type and builds the phone menu from the
     * collected numbers. It then hands the fragment a bundle with the query form and both subject
     * objects.
     */
    private void init() {
        createNewOrder = (ImageButton) findViewById(R.id.createNewOrder);
        createNewOrder.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                switch (addType) {
                    // Opens GeneralActivity page 18 with masterType 1 for a partner, 2 for a
                    // contact or 3 for a project, plus the matching code. For DYNAMIC it stays 1
                    // and no code is added.
                    case -1:
                        bundle.putInt("id", 18);
                        int masterType = 1;
                        if (type == CLIENT || type == SUPPLIER) {
                            bundle.putString("cardCode", mp.getCardCode());
                            masterType = 1;
                        }
                        if (type == CONTACTS) {
                            bundle.putInt("cntctCode", mdci.getCntctCode());
                            masterType = 2;
                        }
                        if (type == PROJECTS) {
                            bundle.putInt("cntctCode", mdci.getCntctCode());
                            masterType = 3;
                        }
                        bundle.putInt("masterType", masterType);
                        UtilTool.startActivityForResult(CommonInformation.this, GeneralActivity.class, bundle, 1);
                        break;
                    // Asks whether to create a new contact or to pick existing ones for the
                    // partner.
                    case -2:
                        String[] menuItems = new String[]{getString(R.string.adress_contectsbymyself), getString(R.string.adress_contects_list)};
                        MyDialog.showMenu(context, getString(R.string.please_select), menuItems, new MyDialog.MenuItemClickListener() {
                            @Override
                            public void confirm(int idx) {
                                // Negative indexes mean the menu closed without a choice.
                                if (idx >= 0) {
                                    if (idx == 0) {//自建联系人
                                        // A new contact form 21020 on table T_OCPR, prefilled with
                                        // the partner's CardCode and CardName when a partner is
                                        // present.
                                        Intent intent = new Intent(context, CustomerDetailAndNew.class);
                                        intent.putExtra("form_id", "21020");
                                        StaticToDynamicTrance trance = new StaticToDynamicTrance();
                                        trance.tableName = "T_OCPR";
                                        if (mp != null) {
                                            trance.transFieldAndName.put("CardCode", mp.getCardCode());
                                            trance.transFieldAndName.put("CardName", mp.getCardName());
                                        }
                                        intent.putExtra("trance", trance);
                                        CommonInformation.this.startActivityForResult(intent, 1);
                                    } else if (idx == 1) { //选择联系人
                                        Bundle bundle = new Bundle();
                                        int id = 9;
                                        int resultCode = 106;
                                        // Passes the previous selection back to the picker; it is
                                        // null until the first result with code 106 arrives in
                                        // onActivityResult, which this resultCode requests.
                                        bundle.putParcelableArrayList("master_data_contacts_save_list", save_list);
                                        bundle.putInt("resultCode", resultCode);
                                        bundle.putBoolean("isPatnerContacts", true);
                                        bundle.putInt("id", id);
                                        UtilTool.startActivityForResult((Activity) context, GeneralActivity.class, bundle, 10001);
                                    }
                                }
                            }
                        });
                        break;
                    default:
                        // Any other addType asks the fragment to create an item for the page
                        // recorded by changeAddType.
                        if (fragmentPageIndex != -1 && workFragment != null) {
                            workFragment.createOrderByColumnSelectIndex(fragmentPageIndex);
                        }
                }
            }
        });
        detailText = (TextView) findViewById(R.id.detailText);
        head_title = (TextView) findViewById(R.id.head_title);
        tv_item_show = (TextView) findViewById(R.id.tv_item_show);
        // The label starts at "all" until a module is picked through rl_all.
        tv_item_show.setText(UtilTool.getStringValue(context, R.string.all));
        rl_pi = (RelativeLayout) findViewById(R.id.rl_pi);
        iv_mm_phone = (ImageView) findViewById(R.id.iv_mm_phone);
        iv_poi = (ImageView) findViewById(R.id.iv_poi);

        rl_all = (RelativeLayout) findViewById(R.id.rl_all);
        rl_work_reply = (RelativeLayout) findViewById(R.id.rl_work_reply);
        tv_work_reply = (TextView) findViewById(R.id.tv_work_reply);
        rl_at_me = (RelativeLayout) findViewById(R.id.rl_at_me);
        iv_head_portrait = (ImageView) findViewById(R.id.iv_head_portrait);
        tv_name = (TextView) findViewById(R.id.tv_pi_name);
        tv_position = (TextView) findViewById(R.id.tv_position);

        // These three rows are handled in onClick; rl_pi and iv_mm_phone get listeners below only
        // for some types.
        rl_all.setOnClickListener(this);
        rl_work_reply.setOnClickListener(this);
        rl_at_me.setOnClickListener(this);

        // Empty defaults mean a missing subject object leaves the header blank and adds nothing to
        // the phone menu.
        String name = "", position = "", phone = "", tel = "", tel2 = "";
        ReadPostForm formInit = null;
        if (DYNAMIC == type) {//个人界面
            // The profile query passes userSign in the fifth argument. The other branches pass 0
            // there, plus 7, 6 or 8 with the contact code, card code or project code.
            formInit = new ReadPostForm(1, 0, "", "@", userSign, 0, 0, "");
            title = UtilTool.getStringValue(context, R.string.personal_information);
            if (ousi != null) {
                UserImage.getUserImage(iv_head_portrait, userSign);
                name = ousi.UserName;
                if (TextUtils.isEmpty(ousi.Position)) {
                    position = no_position;
                } else {
                    position = ousi.Position;
                }
                // Only the mobile number is trimmed; tel is used as stored.
                if (ousi.MobilePhone != null) {
                    phone = ousi.MobilePhone.toString().trim();
                }
                if (ousi.Tel != null) {
                    tel = ousi.Tel.toString();
                }
            }
        } else if (CONTACTS == type) {//联系人
            // Contacts hide the at-me row and relabel the reply row as sharing, which onClick
            // opens as ShareListActivity.
            createNewOrder.setVisibility(View.VISIBLE);
            detailText.setVisibility(View.VISIBLE);
            title = UtilTool.getStringValue(context, R.string.contact_details);
            if (mdci != null) {
                formInit = new ReadPostForm(1, 0, "", "@", 0, 7, mdci.getCntctCode(), "");
                name = mdci.getName();
                if (TextUtils.isEmpty(mdci.getPosition())) {
                    position = no_position;
                } else {
                    position = mdci.getPosition();
                }
                phone = mdci.getCellolar();
                tel = mdci.getTel1();
                tel2 = mdci.getTel2();
            }
            rl_at_me.setVisibility(View.INVISIBLE);

            tv_work_reply.setText(UtilTool.getStringValue(context, R.string.c_i_share));
        } else if (CLIENT == type || SUPPLIER == type) {
            // Partners hide the portrait, the phone button and the position line, so the group
            // name stored in position is not visible.
            tv_position.setVisibility(View.GONE);
            iv_head_portrait.setVisibility(View.GONE);
            createNewOrder.setVisibility(View.VISIBLE);
            detailText.setVisibility(View.VISIBLE);
            UtilTool.hideView(iv_head_portrait);
            UtilTool.hideView(iv_mm_phone);
            if (CLIENT == type) {
                title = UtilTool.getStringValue(context, R.string.customer_details);
            } else {
                title = UtilTool.getStringValue(context, R.string.supplier_details);
            }
            if (mp != null) {
                // Partners are keyed by card code, so the numeric code argument stays 0.
                formInit = new ReadPostForm(1, 0, "", "@", 0, 6, 0, mp.getCardCode());
                name = mp.getCardName();
                position = mp.getGroupName();
            }
            rl_at_me.setVisibility(View.INVISIBLE);

            tv_work_reply.setText(UtilTool.getStringValue(context, R.string.contacts));
        } else if (PROJECTS == type) {
            UtilTool.hideView(iv_mm_phone);
            tv_position.setVisibility(View.GONE);
            iv_head_portrait.setVisibility(View.GONE);
            createNewOrder.setVisibility(View.VISIBLE);
            detailText.setVisibility(View.VISIBLE);
            title = UtilTool.getStringValue(context, R.string.project_details);
            if (mdci != null) {
                formInit = new ReadPostForm(1, 0, "", "@", 0, 8, mdci.getCntctCode(), "");
                name = mdci.getName();
                if (TextUtils.isEmpty(mdci.getPosition())) {
                    position = no_position;
                } else {
                    position = mdci.getPosition();
                }
                phone = mdci.getCellolar();
                tel = mdci.getTel1();
                tel2 = mdci.getTel2();
            }
            rl_at_me.setVisibility(View.INVISIBLE);
            tv_work_reply.setText(UtilTool.getStringValue(context, R.string.c_i_share));
        }

        tv_name.setText(name);
        tv_position.setText(position);

        // A number that passes isPhone gets only a call entry, a number that passes isMobile gets
        // a call and a message entry, and any other number is dropped. Call entries for tel and
        // tel2 go to the front and message entries to the end. Example: mobile phone M, landline
        // tel T and mobile tel2 U give [call U, call T, call M, message M, message U].
        if (!TextUtils.isEmpty(phone)) {
            if (UtilTool.isPhone(phone)) {
                item.add(ring_up + phone);
            } else if (UtilTool.isMobile(phone)) {
                item.add(ring_up + phone);
                item.add(send_message + phone);
            }
        }
        if (!TextUtils.isEmpty(tel)) {
            if (UtilTool.isPhone(tel)) {
                item.add(0, ring_up + tel);
            } else if (UtilTool.isMobile(tel)) {
                item.add(0, ring_up + tel);
                item.add(send_message + tel);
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

        // Profiles add the enterprise-letter entry last; onClick falls through to opening a chat
        // for it.
        if (DYNAMIC == type) {
            item.add(UtilTool.getStringValue(context, R.string.hair_enterprise_micro_letter));
            if (userSign == currentUserSign) {
                UtilTool.hideView(iv_mm_phone);
            } else {
                iv_mm_phone.setOnClickListener(this);
            }
            rl_pi.setOnClickListener(this);
        } else if (CONTACTS == type) {
            // item is never null here; an empty menu hides the button rather than showing an empty
            // dialog.
            if (item == null || item.isEmpty()) {
                UtilTool.hideView(iv_mm_phone);
            } else {
                iv_mm_phone.setOnClickListener(this);
            }
        } else if (CLIENT == type || SUPPLIER == type) {
            UtilTool.hideView(iv_mm_phone);
        }

        head_title.setText(title);
        // formInit stays null when the subject object was missing, and the fragment receives it as
        // given.
        Bundle bundle = new Bundle();
        bundle.putInt("position", 0);
        bundle.putSerializable("postParams", formInit);
        bundle.putParcelable("master_data_contacts_items", mdci);
        bundle.putParcelable("master_data_partners_items", mp);
        workFragment = WorkFragment2.getInstance(bundle);
        FragmentManager fragmentManager = getSupportFragmentManager();
        // commitAllowingStateLoss does not throw if this runs after the state was saved, but such
        // a transaction is not restored with the state.
        fragmentManager
                .beginTransaction()
                .replace(R.id.frameLayout, workFragment)
                .commitAllowingStateLoss();
    }

    /**
     * Last contacts chosen in the picker, kept so the next pick starts from them.
     */
    ArrayList<MasterDataContactsItems> save_list;

    /**
     * Runs on the main thread, so it can start activities and show toasts.
     */
    Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 2:
                    // The reply is read as a card type: "C" gives customer form 21400, or 21001
                    // when isSbo is 1. "S" gives supplier form 21401, or 21005 when isSbo is 1.
                    // Any other non-null string keeps the customer defaults.
                    String returnResult = (String) msg.obj;
                    if (returnResult != null) {
                        String formId = "21400";//客户
                        int clientOrSupplier = 1;
                        if ("C".equals(returnResult)) {
                            formId = "21400";//客户
                            clientOrSupplier = 1;
                            if (Company.getInstance().isSbo == 1) {
                                formId = "21001";
                            }
                        } else if ("S".equals(returnResult)) {//供应商
                            clientOrSupplier = 2;
                            formId = "21401";//供应商
                            if (Company.getInstance().isSbo == 1) {
                                formId = "21005";
                            }
                        }
                        // Outside PrivateCloud 0 the card code is wrapped as an N-quoted literal,
                        // e.g. C001 becomes N'C001'; mp is non-null here because the request is
                        // only sent when it is set.
                        String strDocentry = "N'" + mp.getCardCode() + "'";
                        if (Company.getInstance().PrivateCloud == 0) {
                            strDocentry = mp.getCardCode();
                        }
                        Intent intent = new Intent();
                        intent.setClass(CommonInformation.this, CustomerDetailAndNew.class);
                        intent.putExtra(DynamicConstant.DOC_STATUS, 1);
                        intent.putExtra("docEntry", strDocentry);
                        intent.putExtra("form_id", formId + "");
                        intent.putExtra("clientOrSupplier", clientOrSupplier);
                        CommonInformation.this.context.startActivity(intent);
                    }
                    break;
                default:
                    // Other messages are read as a Result, and a non-negative ErrorCode shows the
                    // location-registered toast; a failed cast or null result is caught and
                    // printed.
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
            super.handleMessage(msg);
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        try {
            Log.i(TAG, "onActivityResult  requestCode " + requestCode);
            // The picker returns code 106 with its selection. The contact codes are broadcast to
            // the ContactsListView action, and only when at least one contact was chosen.
            if (intent != null && resultCode == 106) {//选择联系人
                save_list = intent.getParcelableArrayListExtra("master_data_contacts_save_list");
                if (save_list != null && save_list.size() > 0) {
                    ArrayList<Integer> masterPartnersCnts = new ArrayList<>();
                    for (int i = 0; i < save_list.size(); i++) {
                        masterPartnersCnts.add(save_list.get(i).getCntctCode());
                    }
                    Intent cntIntent = new Intent("com.selrador.mobile.widget.spdwidget.ContactsListView");
                    cntIntent.putExtra("masterPartnersCnts", masterPartnersCnts);
                    sendBroadcast(cntIntent);
                }
            }
            // Reached after doUpdatePartnerGPS; the location is only read and logged together with
            // the partner's card code.
            if (1 == requestCode && RESULT_OK == resultCode) {
                Location location = intent.getParcelableExtra("LOCATION");
                AMapLocation mLocation = new AMapLocation(location);
                if (mLocation != null
                        && mp != null) {
                    double longitude = mLocation.getLongitude();// 经度
                    double latitude = mLocation.getLatitude();//  纬度
                    Log.i(TAG, "经度 longitude " + longitude);
                    Log.i(TAG, "纬度 latitude " + latitude);
                    String cardCode = mp.getCardCode();
                    Log.i(TAG, "cardCode " + cardCode);
                }
            } else if (requestCode == 0 && intent != null) {
                // LeftDialogActivity's pages hand the chosen module back as an OrderItem.
                OrderItem u = (OrderItem) intent.getSerializableExtra("user_module_data_items");
                if (u != null) {
                    int slideDown = 1;
                    int createUser = userSign;//创建用户
                    String refDate = "@";
                    String formID = "";
                    int oderType = 0;
                    int position = 0;
                    int moduldCode = u.ModuleCode;
                    // A result with a ProjectID takes its form id from queryT_OMFLByCode and
                    // leaves position at 0. Module codes 50000 to 50007 map to positions 0 to 7
                    // and -9 to 8. Any other code also leaves position 0.
                    if (u.ProjectID > 0) {
                        oderType = 11;
                        formID = CommonQuery.queryT_OMFLByCode(u.ProjectID);
                    } else {
                        // module code -> order type and title index
                        switch (moduldCode) {
                            case 50000:
                                oderType = 0;
                                position = 0;
                                break;
                            case 50001:
                                oderType = 1;
                                position = 1;
                                break;
                            case 50002:
                                oderType = 11;
                                position = 2;
                                break;
                            case 50003:
                                oderType = 6;
                                position = 3;
                                break;
                            case 50004:
                                oderType = 12;
                                position = 4;
                                break;
                            case 50005:
                                oderType = 13;
                                position = 5;
                                break;
                            case 50006:
                                oderType = 14;
                                position = 6;
                                break;
                            case 50007:
                                oderType = 2;
                                position = 7;
                                break;
                            case -9:
                                oderType = 11;
                                formID = "28005";
                                position = 8;
                                break;
                        }
                    }
                    // Position can reach 8, hence the nine-entry check; e.g. 50003 gives position
                    // 3 and the label shows textsArr[3].
                    if (textsArr != null && textsArr.length >= 9) {
                        tv_item_show.setText(textsArr[position]);
                    }
                    // The fragment lists each module on a page of its own, queried with this
                    // screen's subject, so the chosen module's page is shown.
                    for (int i = 0; workFragment != null && workFragment.BottomItems != null
                            && i < workFragment.BottomItems.size(); i++) {
                        // This relies on the radio group's children being in the same order as
                        // BottomItems, so the index found in one clicks the same module in the
                        // other.
                        if (workFragment.BottomItems.get(i).getModuleCode() == moduldCode) {
                            workFragment.mRadioGroup_content.getChildAt(i).performClick();
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any failure in the branches above is only printed, and super still runs.
            e.printStackTrace();
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }


    /**
     * Click handler bound from the layout; it leads to onBackPressed, which only finishes.
     */
    public void onReturn(View view) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onClick(View v) {
        // Each listener is attached only for the types where init enables it.
        switch (v.getId()) {
            case R.id.rl_pi:
                UtilTool.openPersonalInformationDetailsActivity(context, userSign);
                break;
            case R.id.iv_mm_phone:
                MyDialog.showMenu(context, UtilTool.getStringValue(context, R.string.please_select), item, new MyDialog.MenuItemClickListener() {
                    @Override
                    public void confirm(int idx) {
                        // -1 and -2 mean the dialog closed with nothing chosen.
                        if (-1 == idx || -2 == idx)
                            return;

                        String s = item.get(idx);

                        if (TextUtils.isEmpty(s))
                            return;

                        Intent intent;

                        // The call prefix is tested first, and the number is the text after the
                        // prefix; e.g. with ring_up "Call ", "Call 12345" dials tel:12345.
                        if (s.contains(ring_up)) {

                            String tempNum = s.substring(s.indexOf(ring_up) + ring_up.length());

                            // ACTION_CALL dials at once without a dialer screen and needs the
                            // CALL_PHONE permission.
                            intent = new Intent("android.intent.action.CALL", Uri.parse("tel:" + tempNum));
                            startActivity(intent);
                        } else if (s.contains(send_message)) {
                            String phone_number = s.substring(s.indexOf(send_message) + send_message.length());
                            UtilTool.sendSmsWithNumber(CommonInformation.this, phone_number);
                        } else {
                            // Only the enterprise-letter entry added for profiles has neither
                            // prefix.
                            UtilTool.openChatActivity(context, userSign);
                        }
                    }
                });
                break;
            case R.id.rl_all: {
                // The label's left edge is passed so LeftDialogActivity can place itself; request
                // code 0 brings the chosen module back to onActivityResult.
                int left = tv_item_show.getLeft();
                Log.i(TAG, "全部 left " + left);
                Bundle bundle = new Bundle();
                bundle.putInt("left", left);
                UtilTool.startActivityForResult(this, LeftDialogActivity.class, bundle, 0);
                break;
            }
            case R.id.rl_work_reply:
                // Profiles open a fragment list of the user's replies, contacts open their share
                // list and partners open their contacts; projects do nothing.
                if (DYNAMIC == type) {
                    int jumpType = 2;
                    int orderType = 1;
                    UtilTool.jumpToFragmentActivity(context, jumpType, orderType, userSign);
                } else if (CONTACTS == type) {
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("mdci", mdci);
                    UtilTool.startActivity(context, ShareListActivity.class, bundle);
                } else if ((CLIENT == type || SUPPLIER == type) && mp != null) {
                    UtilTool.openCRMContactsActivity(context, 1, mp);
                }
                break;

            case R.id.rl_at_me:
                // The at-me row is only visible for profiles; init makes it INVISIBLE for the
                // other types.
                int jumpType = 2;
                int orderType = 5;
                UtilTool.jumpToFragmentActivity(context, jumpType, orderType, userSign);
                break;
        }
    }

    /***
     * 点击登记，登记当前位置
     */
    public void doUpdatePartnerGPS(View view) {
        // The location picked here comes back to onActivityResult as request 1.
        UtilTool.showCurrentLocation(this, 1);
    }


    @Override
    protected void onStop() {
        super.onStop();
        // Closes the module picker when this screen stops, so it does not stay open over another
        // screen.
        UtilTool.closeLeftDialogActivity();
    }

}
