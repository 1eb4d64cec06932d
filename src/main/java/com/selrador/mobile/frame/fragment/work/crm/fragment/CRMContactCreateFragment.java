/*
 * Builds the screen for creating, editing or viewing a CRM contact on top of
 * CRMBaseCreateFragment's shared layout and lifecycle hooks. All contact state lives in one
 * CRMContactCreate whose T_OCPR list is read at index 0 for the contact itself. T_OCPR1 and
 * T_OCPR2 are the share-user and attachment lists. initCustomParams seeds that bean with one empty
 * row, and setDataSource may replace it with parsed JSON. setTextContent copies the row into the
 * views. On submit, checkValid gates the data, and putDataSource first copies the views back
 * through setT_OCPR and then passes the three lists on. Attachment rows are tracked by the
 * RowStatus letters "A", "U" and "D", set by putAttachSource, deleteAttachFile and the
 * failed-upload cleanup.
 */
package com.selrador.mobile.frame.fragment.work.crm.fragment;

import android.support.v4.content.ContextCompat;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.widget.CommonItemView;
import com.selrador.mobile.module.entity.OAAttachmentBean;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.module.internet.crm.CRMContactCreate;
import com.selrador.mobile.utiltools.baseutils.DateFormatUtils;
import com.selrador.mobile.utiltools.baseutils.GsonUtils;
import com.selrador.mobile.utiltools.baseutils.LogUtils;
import com.selrador.mobile.utiltools.programutils.DialogUtils;
import com.selrador.mobile.utiltools.viewutils.ToastUtils;

/**
 * Function:新建、编辑、查看联系人
 */
public class CRMContactCreateFragment extends CRMBaseCreateFragment {


    /**
     * 联系人字段控件
     */
    @Bind(R.id.fragment_crm_create_base_tv_title_1)
    TextView tvName;
    /**
     * The name input is read by checkValid for the required check and by setT_OCPR when the row is
     * filled before submit.
     */
    @Bind(R.id.fragment_crm_create_base_edit_1)
    EditText editName;
    @Bind(R.id.fragment_crm_create_base_line_1)
    View lineName;
    @Bind(R.id.fragment_crm_create_base_tv_title_2)
    TextView tvPhone;
    @Bind(R.id.fragment_crm_create_base_edit_2)
    EditText editPhone;
    @Bind(R.id.fragment_crm_create_base_line_2)
    View linePhone;
    @Bind(R.id.fragment_crm_create_base_tv_title_3)
    TextView tvPosition;
    @Bind(R.id.fragment_crm_create_base_edit_3)
    EditText editPosition;
    @Bind(R.id.fragment_crm_create_base_line_3)
    View linePosition;
    /**
     * The sex row uses the layout's item-view slot instead of a text input; its value is held in
     * the bean's Gender field, not read back from the view.
     */
    @Bind(R.id.fragment_crm_create_base_tv_title_itemview_1)
    TextView tvSex;
    @Bind(R.id.fragment_crm_create_base_itemview_1)
    CommonItemView itemViewSex;
    @Bind(R.id.fragment_crm_create_base_tv_title_4)
    TextView tvCompany;
    @Bind(R.id.fragment_crm_create_base_edit_4)
    EditText editCompany;
    @Bind(R.id.fragment_crm_create_base_line_4)
    View lineCompany;
    @Bind(R.id.fragment_crm_create_base_tv_title_5)
    TextView tvWeb;
    @Bind(R.id.fragment_crm_create_base_edit_5)
    EditText editWeb;
    @Bind(R.id.fragment_crm_create_base_line_5)
    View lineWeb;
    @Bind(R.id.fragment_crm_create_base_tv_title_6)
    TextView tvAddress;
    @Bind(R.id.fragment_crm_create_base_edit_6)
    EditText editAddress;
    @Bind(R.id.fragment_crm_create_base_line_6)
    View lineAddress;
    @Bind(R.id.fragment_crm_create_base_tv_title_7)
    TextView tvJob;
    @Bind(R.id.fragment_crm_create_base_edit_7)
    EditText editJob;
    @Bind(R.id.fragment_crm_create_base_line_7)
    View lineJob;
    @Bind(R.id.fragment_crm_create_base_tv_title_8)
    TextView tvFax;
    @Bind(R.id.fragment_crm_create_base_edit_8)
    EditText editFax;
    @Bind(R.id.fragment_crm_create_base_line_8)
    View lineFax;
    @Bind(R.id.fragment_crm_create_base_tv_title_9)
    TextView tvEmail;
    @Bind(R.id.fragment_crm_create_base_edit_9)
    EditText editEmail;
    @Bind(R.id.fragment_crm_create_base_line_9)
    View lineEmail;
    @Bind(R.id.fragment_crm_create_base_tv_title_10)
    TextView tvQQ;
    @Bind(R.id.fragment_crm_create_base_edit_10)
    EditText editQQ;
    @Bind(R.id.fragment_crm_create_base_line_10)
    View lineQQ;
    @Bind(R.id.fragment_crm_create_base_tv_title_11)
    TextView tvWeChat;
    @Bind(R.id.fragment_crm_create_base_edit_11)
    EditText editWeChat;
    @Bind(R.id.fragment_crm_create_base_line_11)
    View lineWeChat;
    @Bind(R.id.fragment_crm_create_base_tv_title_12)
    TextView tvTel1;
    @Bind(R.id.fragment_crm_create_base_edit_12)
    EditText editTel1;
    @Bind(R.id.fragment_crm_create_base_line_12)
    View lineTel1;
    @Bind(R.id.fragment_crm_create_base_tv_title_13)
    TextView tvTel2;
    @Bind(R.id.fragment_crm_create_base_edit_13)
    EditText editTel2;
    @Bind(R.id.fragment_crm_create_base_line_13)
    View lineTel2;
    /**
     * 最外层联系人bean。
     */
    private CRMContactCreate contactCreate;



    /**
     * Sets formId on the shared request and creates the bean with exactly one empty T_OCPR row.
     * Every other method reads T_OCPR.get(0), so that row must exist before any view or click code
     * runs.
     */
    @Override
    protected void initCustomParams() {
        request.formId = "21020";
        contactCreate = new CRMContactCreate();
        contactCreate.addT_OCPR(new CRMContactCreate.T_OCPR());
    }

    @Override
    protected void initCustomTitle() {
        // viewType 0 picks an add title, with an alternate string when holder.isOrderTrack is set.
        // Type 1 picks the edit title and type 2 the look title. Any other value leaves the title
        // as it was.
        if (request.viewType == 0) {
            titleView.setTitleStr(holder.isOrderTrack ? getString(R.string.order_track_factory_contact_add) : getString(R.string.crm_add_contact));
        } else if (request.viewType == 1) {
            titleView.setTitleStr(getString(R.string.crm_edit_contact));
        } else if (request.viewType == 2) {
            titleView.setTitleStr(getString(R.string.crm_look_client));
        }
    }

    /**
     * Sets labels, hints, input types and visibility for every contact slot. The listener and the
     * default Gender are set here, before setTextContent can be called for existing data.
     */
    @Override
    protected void initCustomViews() {
        //创建单个条目点击监听
        CommonItemView.OnItemClickListener itemViewClick = new CommonItemView.OnItemClickListener() {
            @Override
            public void clickItem(int ViewId) {
                switch (ViewId) {
                    case R.id.fragment_crm_create_base_itemview_1:
                        clickChangeSex();
                        break;
                }
            }
        };

        //联系人必填部分
        tvName.setText(getString(R.string.name));
        editName.setHint(getString(R.string.please_input_must));
        tvPhone.setText(getString(R.string.crm_contact_mobile));
        editPhone.setHint(getString(R.string.please_input_must));
        // The phone, QQ and both telephone inputs use this same combined input type, so they bring
        // up the numeric-style keyboard.
        editPhone.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_CLASS_PHONE);
        tvPosition.setText(getString(R.string.position));
        tvPosition.setVisibility(View.VISIBLE);
        editPosition.setVisibility(View.VISIBLE);
        linePosition.setVisibility(View.VISIBLE);

        //联系人可选字段
        contactCreate.T_OCPR.get(0).Gender = "N";
        tvSex.setText(getString(R.string.sex));
        itemViewSex.setOnItemClickListener(itemViewClick);
        // Passing an empty value shows the "please select" hint in the gray hint colour; a real
        // value is drawn in the black colour given first.
        setTextContent(itemViewSex, "", getString(R.string.please_select),
                ContextCompat.getColor(getActivity(), R.color.common_style_black),
                ContextCompat.getColor(getActivity(), R.color.common_style_gray_hint_9));
        tvCompany.setText(getString(R.string.company));
        tvCompany.setVisibility(View.VISIBLE);
        editCompany.setVisibility(View.VISIBLE);
        lineCompany.setVisibility(View.VISIBLE);
        tvWeb.setText(getString(R.string.web));
        tvWeb.setVisibility(View.VISIBLE);
        editWeb.setVisibility(View.VISIBLE);
        lineWeb.setVisibility(View.VISIBLE);
        tvAddress.setText(getString(R.string.address));
        tvAddress.setVisibility(View.VISIBLE);
        editAddress.setVisibility(View.VISIBLE);
        lineAddress.setVisibility(View.VISIBLE);
        tvJob.setText(getString(R.string.job));
        tvJob.setVisibility(View.VISIBLE);
        editJob.setVisibility(View.VISIBLE);
        lineJob.setVisibility(View.VISIBLE);
        tvFax.setText(getString(R.string.fax));
        tvFax.setVisibility(View.VISIBLE);
        editFax.setVisibility(View.VISIBLE);
        lineFax.setVisibility(View.VISIBLE);
        tvEmail.setText(getString(R.string.email));
        tvEmail.setVisibility(View.VISIBLE);
        editEmail.setVisibility(View.VISIBLE);
        lineEmail.setVisibility(View.VISIBLE);
        tvQQ.setText(getString(R.string.qq));
        editQQ.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_CLASS_PHONE);
        tvQQ.setVisibility(View.VISIBLE);
        editQQ.setVisibility(View.VISIBLE);
        lineQQ.setVisibility(View.VISIBLE);
        tvWeChat.setText(getString(R.string.wechat));
        tvWeChat.setVisibility(View.VISIBLE);
        editWeChat.setVisibility(View.VISIBLE);
        lineWeChat.setVisibility(View.VISIBLE);
        tvTel1.setText(getString(R.string.crm_contact_tel1));
        editTel1.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_CLASS_PHONE);
        tvTel1.setVisibility(View.VISIBLE);
        editTel1.setVisibility(View.VISIBLE);
        lineTel1.setVisibility(View.VISIBLE);
        tvTel2.setText(getString(R.string.crm_contact_tel2));
        editTel2.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_CLASS_PHONE);
        tvTel2.setVisibility(View.VISIBLE);
        editTel2.setVisibility(View.VISIBLE);
        lineTel2.setVisibility(View.VISIBLE);

    }

    /**
     * 【设置EditText数据】
     */
    private void setTextContent() {
        //文本编辑
        CRMContactCreate.T_OCPR ocpr = contactCreate.T_OCPR.get(0);
        setTextContent(editName, ocpr != null ? ocpr.Name : "");
        setTextContent(editPhone, ocpr != null ? ocpr.Cellolar : "");
        setTextContent(editPosition, ocpr != null ? ocpr.Position : "");
        //修改性别，没有值就不显示。
        String sex = "";
        if (ocpr != null && !TextUtils.isEmpty(ocpr.Gender)) {
            if (ocpr.Gender.equals("M")) {
                sex = getString(R.string.man);
            } else if (ocpr.Gender.equals("F")) {
                sex = getString(R.string.woman);
            }
        }
        setTextContent(itemViewSex, sex, getString(R.string.please_select),
                ContextCompat.getColor(getActivity(), R.color.common_style_black),
                ContextCompat.getColor(getActivity(), R.color.common_style_gray_hint_9));
        setTextContent(editCompany, ocpr != null ? ocpr.CompanyName : "");
        setTextContent(editWeb, ocpr != null ? ocpr.WebSite : "");
        setTextContent(editAddress, ocpr != null ? ocpr.Address : "");
        setTextContent(editJob, ocpr != null ? ocpr.Profession : "");
        setTextContent(editFax, ocpr != null ? ocpr.Fax : "");
        setTextContent(editEmail, ocpr != null ? ocpr.E_Mail : "");
        setTextContent(editQQ, ocpr != null ? ocpr.QQ : "");
        setTextContent(editWeChat, ocpr != null ? ocpr.WeChat : "");
        setTextContent(editTel1, ocpr != null ? ocpr.Tel1 : "");
        setTextContent(editTel2, ocpr != null ? ocpr.Tel2 : "");
        // The remark item view comes from the base fragment and shows Notes, with the "please
        // input" hint when it is empty.
        setTextContent(itemViewRemark, ocpr != null ? ocpr.Notes : "", getString(R.string.please_input),
                ContextCompat.getColor(getActivity(), R.color.common_style_black),
                ContextCompat.getColor(getActivity(), R.color.common_style_gray_hint_9));
    }

    /**
     * 【设置主表bean中字段值】
     * 提交时调用。
     */
    private void setT_OCPR() {
        // Overwrites every text field of row 0 with the current view contents, and Notes with the
        // remark item's left text. Gender is not read from any view because clickChangeSex already
        // writes it straight into the bean.
        CRMContactCreate.T_OCPR bean = contactCreate.T_OCPR.get(0);
        bean.Name = editName.getText().toString();                                              //联系人名字
        bean.Cellolar = editPhone.getText().toString();                                         //移动电话
        bean.Position = editPosition.getText().toString();                                      //职位
        bean.CompanyName = editCompany.getText().toString();                                    //公司名称
        bean.WebSite = editWeb.getText().toString();                                            //网站地址
        bean.Address = editAddress.getText().toString();                                        //地址
        bean.Profession = editJob.getText().toString();                                         //职业
        bean.Fax = editFax.getText().toString();                                                //传真
        bean.E_Mail = editEmail.getText().toString();                                           //电子邮件
        bean.QQ = editQQ.getText().toString();                                                  //QQ
        bean.WeChat = editWeChat.getText().toString();                                          //微信
        bean.Tel1 = editTel1.getText().toString();                                              //电话1
        bean.Tel2 = editTel2.getText().toString();                                              //电话2
        bean.Notes = itemViewRemark.getLeftTextStr();                                           //备注

        // CreateDate is stamped with the current UTC time on every call, and UserSign comes from
        // the company config rather than from loaded data.
        bean.CreateDate = DateFormatUtils.getCurUTCDate();
        bean.UserSign = UserConfig.getInstance().getCompanyConfig().UserSign;

        //根据界面类型设置行状态
        if (request.viewType == 0) {
            //新建
            bean.RowStatus = "A";
        } else if (request.viewType == 2) {
            //修改
            bean.RowStatus = "U";
        }
    }

    /**
     * 【编辑后操作】
     */
    @Override
    protected void clickEdit() {
        // Entering edit mode refills all views from the bean, so values loaded by setDataSource
        // appear in the editable fields.
        setTextContent();
    }

    /**
     * 点击选择性别
     */
    private void clickChangeSex() {
        // The dialog lists man at index 0 and woman at index 1, and the stored Gender chooses the
        // preselection. For example, "F" gives checkIndex 1, while "N" or null gives -1 and
        // nothing is checked.
        final String[] items = {getString(R.string.man), getString(R.string.woman)};
        int checkIndex = -1;
        if ("M".equals(contactCreate.T_OCPR.get(0).Gender)) {
            checkIndex = 0;
        } else if ("F".equals(contactCreate.T_OCPR.get(0).Gender)) {
            checkIndex = 1;
        }
        DialogUtils.showSingleDialog(getContext(), getContext().getResources().getString(R.string.please_select) + getString(R.string.sex), items, checkIndex, new DialogUtils.DialogSingleItemBack() {
            @Override
            public void clickItem(int index, String itemStr) {
                // Index -1 means nothing was picked and changes nothing. Index 0 stores "M" and
                // any other index stores "F", then the selector shows the chosen label from items.
                if (index != -1) {
                    if (index == 0) {
                        contactCreate.T_OCPR.get(0).Gender = "M";
                    } else {
                        contactCreate.T_OCPR.get(0).Gender = "F";
                    }
                    setTextContent(itemViewSex, items[index], getString(R.string.please_select),
                            ContextCompat.getColor(getActivity(), R.color.common_style_black),
                            ContextCompat.getColor(getActivity(), R.color.common_style_gray_hint_9));
                }
            }
        });
    }

    /**
     * 检查数据合法性
     *
     * @return true 合法。 false 不合法。
     */
    @Override
    protected boolean checkValid() {
        // Name is checked first and trimmed, so a name made only of spaces is rejected; phone is
        // checked without trimming. Only the first failing field produces a toast, built from that
        // field's label plus the not-null message, and the method returns false.
        boolean isValid = false;  //当前字段是否有效
        if (TextUtils.isEmpty(editName.getText().toString().trim())) {
            ToastUtils.showToast(getActivity(), tvName.getText().toString() + getString(R.string.this_not_null));
        } else if (TextUtils.isEmpty(editPhone.getText().toString())) {
            ToastUtils.showToast(getActivity(), tvPhone.getText().toString() + getString(R.string.this_not_null));
        } else {
            isValid = true;
        }
        return isValid;
    }

    /**
     * 【主表对应sql名】
     */
    @Override
    protected String getMainTabName() {
        // Returns the simple class name of the row object, which is "T_OCPR" for the rows created
        // in this class.
        return contactCreate.T_OCPR.get(0).getClass().getSimpleName();
    }

    @Override
    protected void setDataSource(String jsonDataSource) {
        // Replaces the whole bean, discarding the empty row made in initCustomParams. The JSON
        // must therefore yield a T_OCPR list with at least one element, because later code calls
        // get(0).
        contactCreate = GsonUtils.getFillInstance().fromJson(jsonDataSource, CRMContactCreate.class);
        LogUtils.Solterel("打印gson解析bean", contactCreate);
        //定位附件列表对象
        setLocationAttachList(contactCreate.T_OCPR2);
    }

    @Override
    protected void setShowDetailViews() {
        // Fills the views, then shows the title's right button when either the row's OwnerCode or
        // its UserSign equals the current user's sign under ==; otherwise the button is hidden.
        setTextContent();

        //根据权限控制是否可以出现编辑按钮
        if (contactCreate.T_OCPR.get(0).OwnerCode == UserConfig.getInstance().getUserSign()
                || contactCreate.T_OCPR.get(0).UserSign == UserConfig.getInstance().getUserSign()) {
            setTitleViewRightBtn(true);
        } else {
            setTitleViewRightBtn(false);
        }
    }

    @Override
    protected void setLocalContactResult(String name, String phone) {
        // A picked local contact overwrites only the name and mobile number, both in the bean and
        // in their inputs; all other fields keep their values.
        CRMContactCreate.T_OCPR ocpr = contactCreate.T_OCPR.get(0);
        ocpr.Name = name;
        ocpr.Cellolar = phone;
        setTextContent(editName, ocpr.Name);
        setTextContent(editPhone, ocpr.Cellolar);
    }

    @Override
    protected void setScanResult(String name, String cardName, String phone, String address, String email) {
        // A scan result overwrites name, mobile, address and e-mail in row 0 and in the four
        // matching inputs; the other fields are left as they were.
        CRMContactCreate.T_OCPR ocpr = contactCreate.T_OCPR.get(0);
        ocpr.Name = name;
        ocpr.Cellolar = phone;
        ocpr.Address = address;
        ocpr.E_Mail = email;
        setTextContent(editName, ocpr.Name);
        setTextContent(editPhone, ocpr.Cellolar);
        setTextContent(editAddress, ocpr.Address);
        setTextContent(editEmail, ocpr.E_Mail);
    }

    @Override
    protected void putAttachSource() {
        // Only attachments with a non-empty download link are merged into T_OCPR2. A link already
        // in the list marks that row "U"; otherwise a new row is appended. For example, with
        // existing links [a, b] and attachments [b, c], row b becomes "U" and c is added as a new
        // row.
        if (request.Attachments != null) {
            for (OAAttachmentBean temp : request.Attachments) {
                if (!TextUtils.isEmpty(temp.DownLoadLink)) {
                    if (contactCreate.T_OCPR2 != null && contactCreate.T_OCPR2.size() > 0) {
                        //先检查新的下载链接和原始表中是否有相同的，如果有，更新原始的行状态，否则放新加的附件。
                        boolean isHad = false;
                        for (CRMContactCreate.T_OCPR2 ocpr2 : contactCreate.T_OCPR2) {
                            if (temp.DownLoadLink.equals(ocpr2.DownLoadLink)) {
                                //更新行状态
                                ocpr2.RowStatus = "U";
                                isHad = true;
                                break;
                            }
                        }

                        if (!isHad) {
                            // New attachment rows receive CardCode set to the contact row's ID as
                            // a string, linking them to this contact.
                            temp.CardCode = String.valueOf(contactCreate.T_OCPR.get(0).ID);
                            contactCreate.addT_OCPR2(new CRMContactCreate.T_OCPR2(temp));
                        }
                    } else {
                        temp.CardCode = String.valueOf(contactCreate.T_OCPR.get(0).ID);
                        contactCreate.addT_OCPR2(new CRMContactCreate.T_OCPR2(temp));
                    }
                }
            }
        }
        LogUtils.Solterel("提交的附件dataSource:\n", contactCreate.T_OCPR2);
    }

    @Override
    protected void putDataSource() {
        // setT_OCPR must run first so row 0 holds the current view values before it is handed on.
        // The lists then go out in the order main row, share users, attachments.
        setT_OCPR();   //设置联系人数据

        putDataSource(contactCreate.T_OCPR);
        LogUtils.Solterel("提交数据 主表", contactCreate.T_OCPR);

        putDataSource(contactCreate.T_OCPR1);
        LogUtils.Solterel("提交数据 共享用户列表", contactCreate.T_OCPR1);

        putDataSource(contactCreate.T_OCPR2);
        LogUtils.Solterel("提交数据 附件列表", contactCreate.T_OCPR2);
    }

    @Override
    protected void deleteAttachFile(String downFilePath) {
        // Marks the first row whose link equals the path as "D" instead of removing it, so the
        // delete goes out with the submitted data. An empty or null path matches no row.
        if (contactCreate.T_OCPR2 != null) {
            for (CRMContactCreate.T_OCPR2 temp : contactCreate.T_OCPR2) {
                if (!TextUtils.isEmpty(downFilePath) && downFilePath.equals(temp.DownLoadLink)) {
                    temp.RowStatus = "D";
                    break;
                }
            }
            LogUtils.Solterel("删除附件后查看", contactCreate.T_OCPR2);
        }
    }

    @Override
    protected void deleteErrorAttachFile() {
        if (contactCreate.T_OCPR2 != null) {
            //从后往前，防止错乱。
            for (int i = contactCreate.T_OCPR2.size() - 1; i >= 0; i--) {
                if ("A".equals(contactCreate.T_OCPR2.get(i).RowStatus)) {
                    contactCreate.T_OCPR2.remove(i);
                }
            }

            LogUtils.Solterel("上传失败 清除新添加的附件后查看", contactCreate.T_OCPR2);
        }
    }
}
