/*
 * Drives one screen used to add, edit and view a CRM client. It fills the shared create form from
 * a CRMClientCreate model and writes the form back into that model before submit. The model holds
 * a main row at T_OCRD index 0, plus lists of shared users, attachments (T_OCRD3) and contacts
 * (T_OCPR); each row carries a RowStatus of A, U or D marking it as added, updated or deleted. The
 * overridden hooks split the work: the init methods build the model, title and rows, setDataSource
 * loads JSON, setShowDetailViews fills the views, and putAttachSource and putDataSource prepare
 * submission. The subscribed handlers for client type, type list and location accept only events
 * whose requestCode or eventTag equals the value stored on request when that picker or query
 * started.
 */
package com.selrador.mobile.frame.fragment.work.crm.fragment;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import com.selrador.mobile.R;
import com.selrador.mobile.admin.control.NetCompanyControl;
import com.selrador.mobile.frame.activity.BaseActivity;
import com.selrador.mobile.frame.fragment.work.crm.CRMHolder;
import com.selrador.mobile.frame.widget.CommonItemView;
import com.selrador.mobile.module.entity.GuideBean;
import com.selrador.mobile.module.entity.LocationInfo;
import com.selrador.mobile.module.entity.OAAttachmentBean;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.module.event.CRMCommonSelectedEvent;
import com.selrador.mobile.module.event.ClientTypeSelectEvent;
import com.selrador.mobile.module.internet.company.CompanyPartner;
import com.selrador.mobile.module.internet.crm.CRMBaseHomeList;
import com.selrador.mobile.module.internet.crm.CRMClientCreate;
import com.selrador.mobile.module.internet.crm.CRMContactCreate;
import com.selrador.mobile.module.internet.crm.CRMContactHomeList;
import com.selrador.mobile.utiltools.baseutils.DateFormatUtils;
import com.selrador.mobile.utiltools.baseutils.GsonUtils;
import com.selrador.mobile.utiltools.baseutils.LogUtils;
import com.selrador.mobile.utiltools.programutils.GuideUtil;
import com.selrador.mobile.utiltools.programutils.StartUtils;
import com.selrador.mobile.utiltools.viewutils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 客户 创建， 编辑 ，详情共用的界面
 */
public class CRMClientCreateFragment extends CRMBaseCreateFragment {

    /**
     * The generic layout slots take client meanings here: title_1/edit_1 hold the short name, _2
     * the full name, itemview_1 the client type, itemview_2 the location, _4 to _8 the address,
     * phone, email, fax and web, and itemview_4 the contacts.
     */
    @Bind(R.id.fragment_crm_create_base_tv_title_1)
    TextView tvShortName;
    @Bind(R.id.fragment_crm_create_base_edit_1)
    EditText editShortName;
    @Bind(R.id.fragment_crm_create_base_line_1)
    View lineShortName;
    @Bind(R.id.fragment_crm_create_base_tv_title_2)
    TextView tvName;
    @Bind(R.id.fragment_crm_create_base_edit_2)
    EditText editName;
    @Bind(R.id.fragment_crm_create_base_line_2)
    View lineName;

    @Bind(R.id.fragment_crm_create_base_tv_title_itemview_1)
    TextView tvClientType;
    @Bind(R.id.fragment_crm_create_base_itemview_1)
    CommonItemView itemViewClientType;
    @Bind(R.id.fragment_crm_create_base_tv_title_itemview_2)
    TextView tvLocation;
    @Bind(R.id.fragment_crm_create_base_itemview_2)
    CommonItemView itemViewLocation;
    @Bind(R.id.fragment_crm_create_base_tv_title_4)
    TextView tvAddress;
    @Bind(R.id.fragment_crm_create_base_edit_4)
    EditText editAddress;
    @Bind(R.id.fragment_crm_create_base_line_4)
    View lineAddress;
    @Bind(R.id.fragment_crm_create_base_tv_title_5)
    TextView tvPhone;
    @Bind(R.id.fragment_crm_create_base_edit_5)
    EditText editPhone;
    @Bind(R.id.fragment_crm_create_base_line_5)
    View linePhone;
    @Bind(R.id.fragment_crm_create_base_tv_title_6)
    TextView tvEmail;
    @Bind(R.id.fragment_crm_create_base_edit_6)
    EditText editEmail;
    @Bind(R.id.fragment_crm_create_base_line_6)
    View lineEmail;
    @Bind(R.id.fragment_crm_create_base_tv_title_7)
    TextView tvFax;
    @Bind(R.id.fragment_crm_create_base_edit_7)
    EditText editFax;
    @Bind(R.id.fragment_crm_create_base_line_7)
    View lineFax;
    @Bind(R.id.fragment_crm_create_base_tv_title_8)
    TextView tvWeb;
    @Bind(R.id.fragment_crm_create_base_edit_8)
    EditText editWeb;
    @Bind(R.id.fragment_crm_create_base_line_8)
    View lineWeb;

    @Bind(R.id.fragment_crm_create_base_tv_title_itemview_4)
    TextView tvSelectContact;
    @Bind(R.id.fragment_crm_create_base_itemview_4)
    CommonItemView itemViewSelectContact;

    /**
     * Working copy of the whole client record. setDataSource replaces it entirely; the form, the
     * pickers and the submit steps change it in place. Everywhere, T_OCRD.get(0) is assumed to
     * exist.
     */
    private CRMClientCreate clientCreate;

    /**
     * Last known map point. It is filled from the loaded row in setTextContent or from a picker
     * event, and cleared when the picker reports isSuccess 3. setT_OCRD copies it into the row
     * only when it is non-null.
     */
    private LocationInfo locationInfo;

    /**
     * Most recent contact selection. Its selectCodeList also carries the IDs of loaded contacts,
     * so the picker and the edit-mode merge can recognise them.
     */
    private CRMCommonSelectedEvent selectUserBean;

    /**
     * Creates an empty model with a single main row, so get(0) calls work in add mode before any
     * JSON is loaded; setDataSource later replaces this model.
     */
    @Override
    protected void initCustomParams() {
        request.formId = "21400";
        clientCreate = new CRMClientCreate();
        clientCreate.addT_OCRD(new CRMClientCreate.T_OCRD());
    }

    /**
     * Picks the title by request.viewType: 0 uses the add title (or the order-track variant when
     * holder.isOrderTrack is set), 1 the edit title and 2 the look title. Any other value leaves
     * the title unchanged.
     */
    @Override
    protected void initCustomTitle() {
        if (request.viewType == 0) {
            titleView.setTitleStr(holder.isOrderTrack ? getString(R.string.order_track_factory_add) : getString(R.string.crm_add_client));
        } else if (request.viewType == 1) {
            titleView.setTitleStr(getString(R.string.crm_edit_client));
        } else if (request.viewType == 2) {
            titleView.setTitleStr(getString(R.string.crm_look_client));
        }
    }

    @Override
    protected void initCustomViews() {
        // One listener serves all three item rows and dispatches on the clicked view id.
        CommonItemView.OnItemClickListener itemViewClick = new CommonItemView.OnItemClickListener() {
            @Override
            public void clickItem(int ViewId) {
                switch (ViewId) {
                    case R.id.fragment_crm_create_base_itemview_1://选择客户类型
                        clickSelectClientType();
                        break;
                    case R.id.fragment_crm_create_base_itemview_2://选择地址
                        // In viewType 1, tapping the location opens navigation to the stored point
                        // instead of the picker, so this listener reaches clickSelectLocation only
                        // for other view types.
                        if (request.viewType == 1) {
                            clickLookupLocation();
                        } else {
                            clickSelectLocation();
                        }
                        break;
                    case R.id.fragment_crm_create_base_itemview_4://联系人
                        clickSelectUsers();
                        break;
                }
            }
        };

        // Labels are set in code because the layout slots are generic. Each optional row's title,
        // input and divider are made visible together, so the row shows as a unit.
        tvShortName.setText(getString(R.string.crm_client_short_name));
        editShortName.setHint(getString(R.string.please_input_must));
        tvName.setText(getString(R.string.crm_client_all_name));
        tvClientType.setText(getString(R.string.crm_client_type));
        itemViewClientType.setOnItemClickListener(itemViewClick);
        // Shows the placeholder in the hint color until a type is chosen.
        setTextContent(itemViewClientType, "", getString(R.string.please_select), ContextCompat.getColor(getActivity(), R.color.common_style_black), ContextCompat.getColor(getActivity(), R.color.common_style_gray_hint_9));
        tvLocation.setText(getString(R.string.crm_client_location));
        tvLocation.setVisibility(View.VISIBLE);
        itemViewLocation.setVisibility(View.VISIBLE);
        itemViewLocation.setOnItemClickListener(itemViewClick);
        itemViewLocation.setLeftTextString(getString(R.string.crm_click_get_location));
        itemViewLocation.setLeftTextColor(ContextCompat.getColor(getActivity(), R.color.common_style_blue));
        tvAddress.setText(getString(R.string.crm_client_address));
        tvAddress.setVisibility(View.VISIBLE);
        editAddress.setVisibility(View.VISIBLE);
        lineAddress.setVisibility(View.VISIBLE);
        tvPhone.setText(getString(R.string.phone));
        tvPhone.setVisibility(View.VISIBLE);
        editPhone.setVisibility(View.VISIBLE);
        linePhone.setVisibility(View.VISIBLE);
        tvEmail.setText(getString(R.string.email));
        tvEmail.setVisibility(View.VISIBLE);
        editEmail.setVisibility(View.VISIBLE);
        lineEmail.setVisibility(View.VISIBLE);
        tvFax.setText(getString(R.string.fax));
        tvFax.setVisibility(View.VISIBLE);
        editFax.setVisibility(View.VISIBLE);
        lineFax.setVisibility(View.VISIBLE);
        tvWeb.setText(getString(R.string.web));
        tvWeb.setVisibility(View.VISIBLE);
        editWeb.setVisibility(View.VISIBLE);
        lineWeb.setVisibility(View.VISIBLE);
        tvSelectContact.setText(getString(R.string.contact));
        tvSelectContact.setVisibility(View.VISIBLE);
        itemViewSelectContact.setVisibility(View.VISIBLE);
        itemViewSelectContact.setOnItemClickListener(itemViewClick);
        setTextContent(itemViewSelectContact, "", getString(R.string.please_select), ContextCompat.getColor(getActivity(), R.color.common_style_black), ContextCompat.getColor(getActivity(), R.color.common_style_gray_hint_9));
    }

    /**
     * Pushes the model into every view; it runs for detail display and again from clickEdit.
     * mClient comes from get(0), so an empty T_OCRD list throws here rather than reaching the null
     * branches.
     */
    private void setTextContent() {
        CRMClientCreate.T_OCRD mClient = clientCreate.T_OCRD.get(0);
        setTextContent(editShortName, mClient != null ? mClient.ShortName : "");
        setTextContent(editName, mClient != null ? mClient.CardName : "");
        // GroupCode 0 means no type has been chosen. A nonzero code is only a number in the row,
        // so its label is resolved asynchronously through requestClientTypeList and
        // resultClientTypeList.
        if (mClient == null || mClient.GroupCode == 0) {
            setTextContent(itemViewClientType, "", getString(R.string.please_select), ContextCompat.getColor(getActivity(), R.color.common_style_black), ContextCompat.getColor(getActivity(), R.color.common_style_gray_hint_9));
        } else {
            requestClientTypeList();
        }

        // Seeds locationInfo from the row, so a later save keeps the stored point and the lookup
        // action has coordinates even if the user never opens the picker.
        if (mClient != null) {
            if (locationInfo == null) {
                locationInfo = new LocationInfo();
            }
            locationInfo.lng = mClient.Lng;
            locationInfo.lat = mClient.Lat;
            locationInfo.address = mClient.LocAddress;
        }
        setTextContent2(itemViewLocation, mClient != null ? mClient.LocAddress : "", getString(R.string.crm_click_get_location), ContextCompat.getColor(getActivity(), R.color.common_style_blue), ContextCompat.getColor(getActivity(), R.color.common_style_blue));
        setTextContent(editAddress, mClient != null ? mClient.Address : "");
        setTextContent(editPhone, mClient != null ? mClient.Tel : "");
        setTextContent(editEmail, mClient != null ? mClient.E_Mail : "");
        setTextContent(editFax, mClient != null ? mClient.Fax : "");
        setTextContent(editWeb, mClient != null ? mClient.WebSite : "");
        // Builds the contact summary through deliberate fall-through. For three contacts A, B, C:
        // case 3 sets ",C", case 2 makes ",B,C" and case 1 makes "A,B,C"; two contacts give "A,B".
        // Four or more skip the names and show a count, e.g. 5 gives 共5人.
        if (clientCreate.T_OCPR != null && clientCreate.T_OCPR.size() > 0) {
            String content = "";
            switch (clientCreate.T_OCPR.size()) {
                case 3:
                    content = "," + clientCreate.T_OCPR.get(2).Name;
                case 2:
                    content = "," + clientCreate.T_OCPR.get(1).Name + content;
                case 1:
                    content = clientCreate.T_OCPR.get(0).Name + content;
                    break;
                default:
                    content = "共" + clientCreate.T_OCPR.size() + "人";
                    break;
            }
            setTextContent(itemViewSelectContact, content, getString(R.string.please_select), ContextCompat.getColor(getActivity(), R.color.common_style_black), ContextCompat.getColor(getActivity(), R.color.common_style_gray_hint_9));
        } else {
            setTextContent(itemViewSelectContact, "", getString(R.string.please_select), ContextCompat.getColor(getActivity(), R.color.common_style_black), ContextCompat.getColor(getActivity(), R.color.common_style_gray_hint_9));
        }
        // itemViewRemark is declared in the base fragment; Notes fills it here, and setT_OCRD
        // reads it back.
        setTextContent(itemViewRemark, mClient != null ? mClient.Notes : "", getString(R.string.please_input), ContextCompat.getColor(getActivity(), R.color.common_style_black), ContextCompat.getColor(getActivity(), R.color.common_style_gray_hint_9));
    }

    /**
     * Rebuilds the contact rows and the summary text from the latest selection. In add mode the
     * list is cleared once before the loop, so T_OCPR holds every selected contact.
     */
    private void setSelectContacts() {
        // A null selection or a null bean list leaves both the model and the summary untouched.
        if (selectUserBean != null && selectUserBean.selectBeanList != null) {
            //add的时候，每次都会先清空联系人列表，所以只加入一次
            if (request.viewType == 0 && clientCreate.T_OCPR != null) {
                clientCreate.T_OCPR.clear();
            }
            StringBuilder build = new StringBuilder();
            for (int i = 0; i < selectUserBean.selectBeanList.size(); i++) {
                CRMBaseHomeList.CRMBaseResultBean baseResultBean = selectUserBean.selectBeanList.get(i);
                // Only contact beans are used; any other result type in the list is skipped and
                // left out of the summary.
                if (baseResultBean instanceof CRMContactHomeList.ContactBean) {
                    CRMContactHomeList.ContactBean temp = (CRMContactHomeList.ContactBean) baseResultBean;
                    //如果是添加过来的
                    if (request.viewType == 0) {
                        // In add mode every selected contact becomes a new row with status A; the
                        // clear above keeps repeated selections from piling up duplicates.
                        clientCreate.addT_OCPR(getT_OCPR(temp));
                    } else {
                        //先处理老的
                        if (clientCreate.T_OCPR == null) {
                            clientCreate.T_OCPR = new ArrayList<CRMContactCreate.T_OCPR>();
                        }
                        // Walks backward because rows may be removed during the loop. Example: old
                        // rows 10 (U), 11 (A) and 12 (D) with a selectCodeList of 10 and 12 leave
                        // 10 at U, turn 12 back into U and drop 11 from the list.
                        for (int j = clientCreate.T_OCPR.size() - 1; j >= 0; j--) {
                            CRMContactCreate.T_OCPR temp2 = clientCreate.T_OCPR.get(j);
                            boolean isHad = false;
                            for (int k = 0; k < selectUserBean.selectCodeList.size(); k++) {
                                String code = selectUserBean.selectCodeList.get(k);
                                try {
                                    // Codes that fail Long parsing are swallowed by the empty
                                    // catch and simply never match a row.
                                    isHad = temp2.ID == Long.valueOf(code);
                                    if (isHad) {
                                        break;
                                    }
                                } catch (Exception e) {

                                }
                            }
                            //之前已有
                            if (isHad) {
                                if (temp2.RowStatus.equals("D")) {//之前标记为删除，本次又选中了，恢复为更新
                                    temp2.RowStatus = "U";
                                }
                            } else {//之前已有，被删除了
                                // A row found only in the old list is kept but marked D when its
                                // status ends in U, so the deletion is submitted. A row still at A
                                // is removed outright.
                                if (temp2.RowStatus.endsWith("U")) {
                                    temp2.RowStatus = "D";//如果先有再删除就标记为删除
                                } else if (temp2.RowStatus.equals("A")) {
                                    clientCreate.T_OCPR.remove(j);//如果新增的时候删除，就在集合中删去，不发给服务器
                                }
                            }
                        }

                        // Second pass adds the selected contacts that have no row yet. A row
                        // matches only through a nonzero ID equal to the contact's ID, so rows
                        // with ID 0 never block an addition.
                        for (int j = 0; j < selectUserBean.selectBeanList.size(); j++) {
                            temp = (CRMContactHomeList.ContactBean) selectUserBean.selectBeanList.get(i);
                            boolean isNew = true;//如果为真，则要添加
                            for (int k = 0; k < clientCreate.T_OCPR.size(); k++) {
                                CRMContactCreate.T_OCPR t_ocpr = clientCreate.T_OCPR.get(k);
                                try {
                                    //有ID且ID相等
                                    if (t_ocpr.ID != 0 && t_ocpr.ID == Long.valueOf(temp.ID)) {
                                        isNew = false;
                                        break;
                                    }
                                } catch (Exception e) {

                                }
                            }
                            // New rows get status A and the client's CardCode through getT_OCPR.
                            if (isNew) {//新的继续添加
                                clientCreate.addT_OCPR(getT_OCPR(temp));
                            }
                        }
                    }
                    // The summary lists every selected contact name in any view type. The trailing
                    // comma is trimmed below, e.g. "A,B," becomes "A,B", and an empty selection
                    // shows the placeholder.
                    build.append(((CRMContactHomeList.ContactBean) baseResultBean).Name + ",");
                }
            }
            String content = build.toString();
            if (content.endsWith(",")) {
                content = content.substring(0, content.length() - 1);
            }
            setTextContent(itemViewSelectContact, content, getString(R.string.please_select), ContextCompat.getColor(getActivity(), R.color.common_style_black), ContextCompat.getColor(getActivity(), R.color.common_style_gray_hint_9));
        }
    }

    /**
     * Only the short name and the client type are required. On failure the toast reuses the row's
     * own title text, and the first failing check ends validation.
     */
    @Override
    protected boolean checkValid() {
        if (TextUtils.isEmpty(editShortName.getText().toString())) {
            ToastUtils.showToast(getActivity(), tvShortName.getText().toString() + getString(R.string.this_not_null));
            return false;
        }
        // Reads the model rather than a view: GroupCode stays 0 until a type event or loaded data
        // sets it.
        if (clientCreate.T_OCRD.get(0).GroupCode == 0) {
            ToastUtils.showToast(getActivity(), tvClientType.getText().toString() + getString(R.string.this_not_null));
            return false;
        }
        return true;
    }

    /**
     * Returns the simple class name of the main row type, T_OCRD, taken from the row object
     * itself.
     */
    @Override
    protected String getMainTabName() {
        return clientCreate.T_OCRD.get(0).getClass().getSimpleName();
    }

    /**
     * Discards the model built in initCustomParams, so the JSON must contain a T_OCRD row at index
     * 0 for the later get(0) calls. The attachments and contacts are then handed to their local
     * initialisers.
     */
    @Override
    protected void setDataSource(String jsonDataSource) {
        clientCreate = GsonUtils.getFillInstance().fromJson(jsonDataSource, CRMClientCreate.class);
        LogUtils.Solterel("打印gson解析bean", clientCreate);
        setLocationAttachList(clientCreate.T_OCRD3);
        setContactList(clientCreate.T_OCPR);
    }

    //联系人的status一定为U 负责本地初始化
    private void setContactList(List<CRMContactCreate.T_OCPR> T_OCPR) {
        // Marks each loaded contact U and collects its ID as a string, e.g. ID 42 becomes "42";
        // setSelectContacts later parses these back with Long.valueOf to match rows. A null or
        // empty list creates nothing.
        if (T_OCPR != null && T_OCPR.size() > 0) {
            if (selectUserBean == null) {
                selectUserBean = new CRMCommonSelectedEvent();
            }
            if (selectUserBean.selectCodeList == null) {
                selectUserBean.selectCodeList = new ArrayList<String>();
            }
            for (int i = 0; i < T_OCPR.size(); i++) {
                T_OCPR.get(i).RowStatus = "U";
                selectUserBean.selectCodeList.add(String.valueOf(T_OCPR.get(i).ID));
            }
        }
    }

    /**
     * Fills the views first, then enables the edit action by comparing the current user sign with
     * the row's OwnerCode and UserSign.
     */
    @Override
    protected void setShowDetailViews() {
        setTextContent();
        //只有负责人或创建人可以编辑
        if (clientCreate.T_OCRD.get(0).OwnerCode == UserConfig.getInstance().getUserSign() || clientCreate.T_OCRD.get(0).UserSign == UserConfig.getInstance().getUserSign()) {
            setTitleViewRightBtn(true);
        } else {
            setTitleViewRightBtn(false);
        }
    }

    /**
     * A picked phone contact supplies one name, used for both the short and the full name. The
     * model is updated first and the inputs then mirror it.
     */
    @Override
    protected void setLocalContactResult(String name, String phone) {
        CRMClientCreate.T_OCRD client = clientCreate.T_OCRD.get(0);
        client.ShortName = name;
        client.CardName = name;
        client.Tel = phone;

        setTextContent(editShortName, client.ShortName);//简称
        setTextContent(editName, client.CardName);//全称
        setTextContent(editPhone, client.Tel);
    }

    /**
     * Scan results overwrite five fields in the row and their inputs; all other fields keep their
     * values.
     */
    @Override
    protected void setScanResult(String name, String cardName, String phone, String address, String email) {
        CRMClientCreate.T_OCRD client = clientCreate.T_OCRD.get(0);
        client.ShortName = name;
        client.CardName = cardName;
        client.Tel = phone;
        client.Address = address;
        client.E_Mail = email;

        setTextContent(editShortName, client.ShortName);//简称
        setTextContent(editName, client.CardName);//全称
        setTextContent(editPhone, client.Tel);
        setTextContent(editAddress, client.Address);
        setTextContent(editEmail, client.E_Mail);
    }

    /**
     * Merges request.Attachments into T_OCRD3 by DownLoadLink equality. A matching old row is set
     * to U; an unmatched attachment is stamped with the client's CardCode and appended as a new
     * row. Entries with an empty link are skipped, and a null list changes nothing.
     */
    @Override
    protected void putAttachSource() {
        if (request.Attachments != null) {
            for (OAAttachmentBean temp : request.Attachments) {
                //没有下载链接的跳过
                if (!TextUtils.isEmpty(temp.DownLoadLink)) {
                    boolean isHad = false;
                    //老的附件集合中已有就标记为更新，否则作为新附件添加
                    if (clientCreate.T_OCRD3 != null && clientCreate.T_OCRD3.size() > 0) {
                        for (CRMClientCreate.T_OCRD3 temp2 : clientCreate.T_OCRD3) {
                            if (temp.DownLoadLink.equals(temp2.DownLoadLink)) {
                                temp2.RowStatus = "U";
                                isHad = true;
                                break;
                            }
                        }
                        if (!isHad) {
                            temp.CardCode = clientCreate.T_OCRD.get(0).CardCode;
                            clientCreate.addT_OCRD3(new CRMClientCreate.T_OCRD3(temp));
                        }
                    } else {
                        temp.CardCode = clientCreate.T_OCRD.get(0).CardCode;
                        clientCreate.addT_OCRD3(new CRMClientCreate.T_OCRD3(temp));
                    }
                }
            }
        }
        LogUtils.Solterel("提交的附件dataSource:\n", clientCreate.T_OCRD3);
    }

    /**
     * setT_OCRD runs first, so the main row holds the current form text before it is handed over.
     * The four tables then follow: main, shared users, attachments, contacts.
     */
    @Override
    protected void putDataSource() {
        setT_OCRD();
        putDataSource(clientCreate.T_OCRD);
        LogUtils.Solterel("提交数据 主表", clientCreate.T_OCRD);
        putDataSource(clientCreate.T_OCRD2);
        LogUtils.Solterel("提交数据 共享用户列表", clientCreate.T_OCRD2);
        putDataSource(clientCreate.T_OCRD3);
        LogUtils.Solterel("提交数据 附件列表", clientCreate.T_OCRD3);
        putDataSource(clientCreate.T_OCPR);
        LogUtils.Solterel("提交数据 客户联系人列表", clientCreate.T_OCPR);
    }

    /**
     * Marks only the first row with an equal link as D. That row stays in the list so the deletion
     * is sent; an empty path marks nothing.
     */
    @Override
    protected void deleteAttachFile(String downFilePath) {
        if (clientCreate.T_OCRD3 != null) {
            for (CRMClientCreate.T_OCRD3 temp : clientCreate.T_OCRD3) {
                if (!TextUtils.isEmpty(downFilePath) && downFilePath.equals(temp.DownLoadLink)) {
                    temp.RowStatus = "D";
                    break;
                }
            }
            LogUtils.Solterel("删除附件后查看", clientCreate.T_OCRD3);
        }
    }

    /**
     * After a failed upload, removes the rows still at A, walking backward so no removal shifts
     * rows not yet visited. Rows at U or D are kept.
     */
    @Override
    protected void deleteErrorAttachFile() {
        if (clientCreate.T_OCRD3 != null) {
            for (int i = clientCreate.T_OCRD3.size() - 1; i >= 0; i--) {
                CRMClientCreate.T_OCRD3 temp = clientCreate.T_OCRD3.get(i);
                if ("A".equals(temp.RowStatus)) {
                    clientCreate.T_OCRD3.remove(i);
                }
            }
            LogUtils.Solterel("上传失败 清除新添加的附件后查看", clientCreate.T_OCRD3);
        }
    }

    /**
     * Stores only the numeric code in the model; the type name lives only in the label.
     */
    private void setClientType(long code, String typeName) {
        CRMClientCreate.T_OCRD client = clientCreate.T_OCRD.get(0);
        client.GroupCode = code;

        itemViewClientType.setLeftTextString(typeName, getString(R.string.please_select), ContextCompat.getColor(getActivity(), R.color.common_style_black), ContextCompat.getColor(getActivity(), R.color.common_style_gray_hint_9));
    }

    /**
     * Copies the form values into the main row. Location fields are overwritten only when
     * locationInfo is set, and CreateDate and UserSign are refreshed on every call. RowStatus
     * becomes A for viewType 0 and U for 2; viewType 1 keeps the status already in the row.
     */
    private void setT_OCRD() {
        CRMClientCreate.T_OCRD client = clientCreate.T_OCRD.get(0);
        client.ShortName = editShortName.getText().toString();
        client.CardName = editName.getText().toString();
        if (locationInfo != null) {
            client.Lat = locationInfo.lat;
            client.Lng = locationInfo.lng;
            client.LocAddress = locationInfo.address;
        }
        client.Address = editAddress.getText().toString();
        client.Tel = editPhone.getText().toString();
        client.E_Mail = editEmail.getText().toString();
        client.Fax = editFax.getText().toString();
        client.WebSite = editWeb.getText().toString();

        client.Notes = itemViewRemark.getLeftTextStr();

        client.CreateDate = DateFormatUtils.getCurUTCDate();
        client.UserSign = UserConfig.getInstance().getCompanyConfig().UserSign;

        if (request.viewType == 0) {
            client.RowStatus = "A";
        } else {
            if (request.viewType == 2) {
                client.RowStatus = "U";
            }
        }
    }

    /**
     * Each new contact row belongs to the current client through its CardCode and starts at A; its
     * ID links it back to the selected contact bean.
     */
    private CRMContactCreate.T_OCPR getT_OCPR(CRMContactHomeList.ContactBean contactBean) {
        CRMContactCreate.T_OCPR contact = new CRMContactCreate.T_OCPR();
        contact.CardCode = clientCreate.T_OCRD.get(0).CardCode;
        if (contactBean != null) {
            contact.ID = contactBean.ID;
        }
        contact.Name = contactBean.Name;
        contact.RowStatus = "A";

        return contact;
    }

    /**
     * A fresh timestamp becomes request.requestCode and travels as the event tag, so
     * resultSelectClientType ignores type events from other screens. The current GroupCode and the
     * company id are passed along.
     */
    private void clickSelectClientType() {
        Bundle bundle = new Bundle();
        request.requestCode = DateFormatUtils.getSysTimeStamp();
        bundle.putLong("bundle_event_tag", request.requestCode);
        bundle.putLong("bundle_long_code", clientCreate.T_OCRD.get(0).GroupCode);
        bundle.putInt("bundle_company_id", request.companyId);
        StartUtils.Go(getActivity(), bundle, 181);
    }

    /**
     * Opens the map picker tagged with request.eventTag, which resultLocation compares against;
     * viewType 1 falls into an empty branch.
     */
    private void clickSelectLocation() {
        if (request.viewType == 0 || request.viewType == 2) {//新增和详情
            StartUtils.GoMapChooseLocation(getActivity(), request.eventTag, getString(R.string.location_chouse_location), false, false, false, false, true);
        } else  if (request.viewType == 1) {//编辑
        }
    }

    /**
     * With no stored point, the tap does nothing.
     */
    private void clickLookupLocation() {
        if (locationInfo != null) {
            GuideBean guideBean = new GuideBean(locationInfo.lat, locationInfo.lng, locationInfo.address);
            GuideUtil.getInstance().guide((BaseActivity) getActivity(), guideBean);
        }
    }

    /**
     * Opens the CRM list in multi-select mode with results sent back, passing the current
     * selectCodeList so already chosen contacts are known to the list. Before any selection or
     * loaded contact, no list is passed.
     */
    private void clickSelectUsers() {
        CRMHolder crmHolder = new CRMHolder();
        crmHolder.frgCode = 180;
        crmHolder.companyId = company.CompanyID;
        crmHolder.isSingleSelect = false;
        crmHolder.isSendResult = true;
        crmHolder.onActivityResultCode = 106;
        crmHolder.viewType = 1;
        if (selectUserBean != null) {
            crmHolder.selectCodeList = selectUserBean.selectCodeList;
        }
        StartUtils.GoCRMHomeList(this, crmHolder);
    }
    /**
     * Re-renders every view from the model when editing starts.
     */
    @Override
    protected void clickEdit() {
        setTextContent();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resultSelectClientType(ClientTypeSelectEvent result) {
        LogUtils.Solterel("返回数据:\n", result);
        //只处理本界面发起的选择，避免重复监听
        if (result.requestCode != 0 && request.requestCode == result.requestCode) {
            setClientType(result.Code, result.Name);
        }
    }

    /**
     * 请求客户类型列表，用于根据客户类型编码显示类型名称
     */
    private void requestClientTypeList() {
        // The new timestamp tag is stored before the request goes out, so resultClientTypeList can
        // match the response.
        request.eventTag = DateFormatUtils.getSysTimeStamp();
        NetCompanyControl.GET_CLIENT_OR_PARTNER_GROUP(request.eventTag, request.companyId, 0);
    }

    /**
     * Accepts only the response carrying the tag from requestClientTypeList, and sets the label to
     * the name of the group whose Code equals the row's GroupCode. If no group matches, the label
     * keeps its previous text. eventTag is reset to 0 whenever this handler runs, whether the
     * event matched or not.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resultClientTypeList(CompanyPartner.Response result) {
        if (result.eventTag != 0 && result.eventTag == request.eventTag) {
            if (result.Code == 0 && result.Result != null) {
                for (CompanyPartner.Partner s : result.Result) {
                    if (clientCreate.T_OCRD.get(0).GroupCode == s.Code) {
                        setTextContent(itemViewClientType, s.Name, getString(R.string.please_select), ContextCompat.getColor(getActivity(), R.color.common_style_black), ContextCompat.getColor(getActivity(), R.color.common_style_gray_hint_9));
                    }
                }
            }
        }
        request.eventTag = 0;
    }

    /**
     * Not tag-checked: the latest selection replaces the previous one, eventTag is cleared, and
     * setSelectContacts then merges the selection into the contact rows.
     */
    @Override
    public void resultSelectContact(CRMCommonSelectedEvent result) {
        LogUtils.Solterel("返回数据:\n", result);
        selectUserBean = result;
        request.eventTag = 0;
        setSelectContacts();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resultLocation(LocationInfo locationInfo) {
        // The field is updated only after the tag check matches this request.
        // isSuccess 0 shows the picked address and fills the address field only if it is blank;
        // isSuccess 3 clears the location.
        if (locationInfo != null && locationInfo.eventTag == request.eventTag && locationInfo.isSuccess == 0) {
            this.locationInfo = locationInfo;
            setTextContent(itemViewLocation, locationInfo.address, getString(R.string.crm_click_get_location), ContextCompat.getColor(getActivity(), R.color.common_style_blue), ContextCompat.getColor(getActivity(), R.color.common_style_blue));
            if (TextUtils.isEmpty(editAddress.getText().toString().trim())) {
                editAddress.setText(locationInfo.address);
            }
        } else if (locationInfo != null && locationInfo.eventTag == request.eventTag && locationInfo.isSuccess == 3) {
            // With locationInfo null, setT_OCRD skips the location fields, so the row keeps
            // whatever Lat, Lng and LocAddress it already had.
            this.locationInfo = null;
            setTextContent(itemViewLocation, null, getString(R.string.crm_click_get_location), ContextCompat.getColor(getActivity(), R.color.common_style_blue), ContextCompat.getColor(getActivity(), R.color.common_style_blue));
        }
    }
}
