/*
 * Screen that lists a company's contact tags and lets the user add, rename and delete them. On
 * setup it registers with EventBus, reads the company ID and requests the tag list. Each network
 * call shows a loading dialog; the matching @Subscribe handler closes it and acts on the result on
 * the main thread. The list kept in markList is drawn by addMarkViews into two flow layouts, and
 * the title's right button switches between normal and manage drawing. Clicks on any tag view go
 * through one listener, which uses the view's tag (a tag ID, or 0 for the add button) to choose
 * add, edit or delete.
 */
package com.selrador.mobile.frame.fragment.contact.companymanager;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.afollestad.materialdialogs.MaterialDialog;
import com.quadatra.widget.layoutview.FlowLayout;
import com.quadatra.widget.textview.MarkTextView;
import com.selrador.mobile.R;
import com.selrador.mobile.admin.control.NetCompanyControl;
import com.selrador.mobile.frame.fragment.BaseFragment;
import com.selrador.mobile.frame.widget.CommonTitleView;
import com.selrador.mobile.module.internet.company.CompanyFlag;
import com.selrador.mobile.module.internet.company.CompanyFlagDel;
import com.selrador.mobile.module.internet.company.CompanyFlagModify;
import com.selrador.mobile.utiltools.baseutils.LogUtils;
import com.selrador.mobile.utiltools.programutils.DialogUtils;
import com.selrador.mobile.utiltools.systemutils.ScreenUtils;
import com.selrador.mobile.utiltools.viewutils.ToastUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ContactFlagSettingFragment extends BaseFragment{

    @Bind(R.id.frag_contact_flag_setting_title)
    public                 CommonTitleView   titleView;
    @Bind(R.id.fragment_contact_flag_setting_container)
    public                 LinearLayout      llContainer;

    /**
     * Read once in init, but the add, edit and delete requests call getCompanyID() again instead
     * of using this field.
     */
    private int                    companyId;
    /**
     * True while the list is drawn in normal mode, so the next right-button click enters manage
     * mode. It starts true because the first load draws normal mode.
     */
    private boolean                isManager = true;
    /**
     * Set when the add or edit dialog opens, and read in resultControlMark to choose the success
     * toast.
     */
    private boolean                isAdd;
    /**
     * Last tag list from the server, null until the first successful response. Each successful
     * reload replaces it, and a successful delete trims it locally.
     */
    private List<CompanyFlag.MarkItem> markList;

    CommonTitleView.OnTitleListener titleListener = new CommonTitleView.OnTitleListener() {
        @Override
        public void clickLeft(boolean isNoDouble) {
            getActivity().finish();
        }

        @Override
        public void clickTitle(boolean isNoDouble) {

        }

        @Override
        public void clickRight(boolean isNoDouble) {
            // Flips the mode and rebuilds every tag view, because the shown code passes the manage
            // flag to each MarkTextView only when it is created. The right text becomes the label
            // of the other mode.
            if (isManager) {
                isManager = false;
                addMarkViews(true);
                titleView.setRightTextStr(getResources().getString(R.string.complete));
            } else {
                isManager = true;
                addMarkViews(false);
                titleView.setRightTextStr(getResources().getString(R.string.manager));
            }
        }
    };

    MarkTextView.OnMarkClickListener markClickListener = new MarkTextView.OnMarkClickListener() {
        @Override
        public void clickItem(View child) {
            // Both the tag view and its delete child carry the tag ID as an Integer, so either
            // click gives the same ID. ID 0 is reserved for the add button, so 0 here opens the
            // add dialog.
            int id = (int) child.getTag();
            if (id == 0) { // 添加
                shouldAddNewMark();
            } else {
                shouldEditMark(id);
            }
        }

        @Override
        public void clickDelete(View child) {
            int id = (int) child.getTag();
            // The add button is tagged 0 and has its delete icon hidden; this check also stops a
            // delete on it from being sent.
            if (id != 0) {
                sholdDeleteMark(id);
            }
        }
    };

    @Override
    protected Fragment getFragment() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_contact_flag_setting;
    }

    @Override
    protected void initUI(Bundle savedInstanceState, View view) {

        // Must run before requestFlagData so the result handlers are registered before any
        // response can arrive. reset unregisters to balance it.
        EventBus.getDefault().register(this);
        init();

        requestFlagData();
    }

    @Override
    protected void reset() {
        super.reset();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initTitle(String title) {
        titleView.setTitleListener(titleListener);
    }

    private void init() {
        companyId = getCompanyID();
    }

    /**
     * 动态添加标签
     *
     * @param isManager true:管理状态; false:正常状态
     */
    private void addMarkViews(boolean isManager) {
        // Rebuilds from scratch on every call: the old views are dropped, then a tag flow and a
        // separate add-button flow are appended in that order.
        llContainer.removeAllViews();
        FlowLayout fl = new FlowLayout(getActivity());
        fl.setSpace(ScreenUtils.dp2px(getActivity(), 17),
                ScreenUtils.dp2px(getActivity(), 17));
        fl.setPadding(ScreenUtils.dp2px(getActivity(), 17),
                ScreenUtils.dp2px(getActivity(), 17),
                ScreenUtils.dp2px(getActivity(), 17),
                ScreenUtils.dp2px(getActivity(), 17));
        fl.setBackgroundResource(R.color.common_style_white);
        // A null or empty list still gets the add button, and null items are skipped.
        if (markList!=null && markList.size() > 0) {
            for (CompanyFlag.MarkItem markItem : markList) {
                if (markItem != null) {
                    fl.addView(createMarkView(markItem.TagName, markItem.TagID, isManager));
                }
            }
        }


        FlowLayout addFl = new FlowLayout(getActivity());
        addFl.setSpace(ScreenUtils.dp2px(getActivity(), 17),
                ScreenUtils.dp2px(getActivity(), 17));
        // Top padding is 0 so the add button sits directly under the tag block, whose 17dp bottom
        // padding already separates them.
        addFl.setPadding(ScreenUtils.dp2px(getActivity(), 17),
                0,
                ScreenUtils.dp2px(getActivity(), 17),
                ScreenUtils.dp2px(getActivity(), 17));
        addFl.addView(createAddView());
        llContainer.addView(fl);
        llContainer.addView(addFl);
    }

    private MarkTextView createMarkView(String content, int id, boolean isManager) {
        MarkTextView tagTV = new MarkTextView(getActivity(), content, isManager);
        // The same ID goes on the delete child because clickDelete receives that child, not the
        // tag view.
        tagTV.setTag(id);
        tagTV.getDelete().setTag(id);
        tagTV.setMarkClickListener(markClickListener);
        return tagTV;
    }

    private MarkTextView createAddView() {
        MarkTextView addTV = new MarkTextView(getActivity(), getString(R.string.contact_company_add_mark));
        addTV.getText().setPadding(ScreenUtils.dp2px(getActivity(), 6.5f),
                0,
                ScreenUtils.dp2px(getActivity(), 6.5f),
                0);
        addTV.setDelIconVisible(View.GONE);
        addTV.setMarkVisible(View.GONE);
        addTV.setMarkTextColor(getResources().getColor(R.color.common_style_gray_hint_9));
        addTV.setMarkBg(R.drawable.shape_add_mark_bg_rect_white_and_stroke_corner);
        // Tag 0 sends clicks to shouldAddNewMark instead of edit or delete.
        addTV.setTag(0);
        addTV.getDelete().setTag(0);
        addTV.setMarkClickListener(markClickListener);
        return addTV;
    }


    /**
     * 添加标签
     */
    private void shouldAddNewMark() {
        isAdd = true;
        new MaterialDialog.Builder(getActivity())
                .title(getString(R.string.contact_company_add_mark))
                .content(getString(R.string.contact_company_add_mark_hint))
                .inputType(8289)
                .inputRange(1, 10)
                .positiveText(R.string.submit)
                .input("", "", false, new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(@NonNull MaterialDialog dialog, CharSequence input) {
                        // Only the trimmed text is tested for emptiness. The untrimmed input is
                        // what gets checked for duplicates and sent, with tag ID 0 marking a new
                        // tag.
                        if (!TextUtils.isEmpty(input.toString().trim())) {
                            if (checkMarkNameValid(input.toString())) {
                                requestControlMark(0, input.toString());
                            } else {
                                // 提示标签已经存在
                                ToastUtils.showToast(getActivity(), getString(R.string.contact_company_add_mark_is_had));
                            }
                        } else {
                            ToastUtils.showToast(getActivity(),
                                    getString(R.string.toast_content_null_error));
                        }
                    }
                }).show();
    }

    /**
     * 标签编辑
     */
    private void shouldEditMark(int id) {
        isAdd = false;

        // The name comes from the first item in markList with a matching ID. If no item matches,
        // or its name is empty, no dialog opens.
        String markName = null;
        if (markList!=null && markList.size() > 0) {
            for (CompanyFlag.MarkItem markItem : markList) {
                if (markItem != null && markItem.TagID == id) {
                    markName = markItem.TagName;
                    break;
                }
            }
        }

        if (!TextUtils.isEmpty(markName)) {
            DialogUtils.get().showInputDialog(getActivity(), 2, 12,
                    getResources().getString(R.string.contact_company_edit_mark), "", "", markName,
                    new DialogUtils.DialogItemBack() {
                        @Override
                        public void clickItem(int position, String content) {
                            if (!TextUtils.isEmpty(content.trim())) {
                                // The duplicate check compares against every tag in markList, the
                                // edited one included.
                                if (checkMarkNameValid(content)) {
                                    // A non-zero ID makes the same modify request rename that tag
                                    // instead of adding one.
                                    requestControlMark(id, content);
                                } else {
                                    ToastUtils.showToast(getActivity(), getString(R.string.contact_company_add_mark_is_had));
                                }

                            } else {
                                ToastUtils.showToast(getActivity(),
                                        getString(R.string.toast_content_null_error));
                            }
                        }
                    });
        }
    }

    /**
     * 删除标签
     */
    private void sholdDeleteMark(int id) {
        // The delete request is sent only after the user confirms the tips dialog.
        DialogUtils.get().showTipsDialog(getActivity(), getString(R.string.you_should_delete), new DialogUtils.TipsCallBack() {
            @Override
            public void positiveClick() {
                requestDeleteMark(id);
            }
        });
    }

    /**
     * 判断所添加的标签名称是否存在
     * @param content 所要添加的标签名称 输入框中的内容
     * @return true : 校验通过, 添加的标签名称有效; false : 该标签已经存在
     */
    private boolean checkMarkNameValid(String content) {
        // Uses exact, case-sensitive String.equals, and a null or empty list accepts any name. For
        // example, with tags "A" and "B", the name "B" returns false and "b" returns true.
        if (markList!=null && markList.size() > 0) {
            for (CompanyFlag.MarkItem markItem : markList) {
                if (markItem != null && content.equals(markItem.TagName)) {
                    return false;
                }
            }
            return true;
        }
        return true;
    }

    private void requestFlagData() {
        // The loading dialog opened here is closed in resultFlagData.
        DialogUtils.get().showLoadDialog(getContext(), getString(R.string.dialog_waitting));
        NetCompanyControl.GET_TAGLIST(companyId);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resultFlagData(CompanyFlag.Response result) {
        DialogUtils.get().closeLoadDialog();
        // On a non-zero code only the dialog is closed; markList and the views keep their previous
        // state.
        if (result.Code == 0) {
            markList = result.Result;
            // Loaded tags are drawn in normal mode.
            addMarkViews(false);
        }
    }
    private void requestControlMark(int tagId, String tagName) {
        DialogUtils.get().showLoadDialog(getContext(), getString(R.string.dialog_waitting));
        NetCompanyControl.POST_COMPANY_TAG(getCompanyID(),
                new CompanyFlagModify.Request(tagId, tagName));
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resultControlMark(CompanyFlagModify.Response result) {
        DialogUtils.get().closeLoadDialog();
        LogUtils.Solterel("返回数据:\n", result);
        // The dialog is closed whatever the code; on failure nothing else happens.
        if (result.Code == 0) {
            if (isAdd) {
                ToastUtils.showToast(getActivity(), getString(R.string.add_success));
            } else {
                ToastUtils.showToast(getActivity(), getString(R.string.edit_success));
            }

            // After a successful add or edit, the whole list is reloaded from the server rather
            // than updating markList in place; the 300 ms delay separates the toast from the next
            // loading dialog. The reload is skipped if the screen was destroyed first.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!isDestroy) {
                        requestFlagData();
                    }
                }
            }, 300);
        }
    }
    private void requestDeleteMark(int markId) {
        DialogUtils.get().showLoadDialog(getContext(), getString(R.string.dialog_waitting));
        // The loading dialog opened here is closed in resultDeleteMark.
        NetCompanyControl.DELETE_COMPANY_TAG(markId, getCompanyID(), markId);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resultDeleteMark(CompanyFlagDel.Response result) {
        DialogUtils.get().closeLoadDialog();
        if (result.Code == 0) {
            ToastUtils.showToast(getActivity(), getString(R.string.delete_success));
            if (markList != null) {
                // Removes every item whose TagID equals the response's eventTag. Stepping i back
                // rechecks the element that shifted into the removed slot. For example, IDs
                // [5,7,7] with eventTag 7: index 1 is removed, index 1 is checked again and
                // removed, leaving [5].
                for (int i = 0; i < markList.size(); i++) {
                    if (markList.get(i).TagID == result.eventTag) {
                        markList.remove(i);
                        i--;
                    }
                }
            }
            // Redraws in manage mode from the trimmed local list, without another server call.
            addMarkViews(true);
        }
    }

}
