/*
 * Lets the user build a list of contacts and submit them for import into a company. Initial rows
 * come from a server request, sent only when a nonzero code arrives in the arguments, and are
 * delivered back through EventBus to handleResult. More rows come from a picker started with
 * GoForResult and return through onActivityResult into processCheckedList. datas holds every row,
 * checkDatas only the picked rows that will be submitted, and showDatas points at whichever list
 * the adapter shows, either datas or a search result. The title's right button runs
 * processRequest, whose reply arrives in resultAddResult; initUI registers with EventBus and reset
 * unregisters.
 */
package com.selrador.mobile.frame.fragment.work.icquery;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;

import com.afollestad.materialdialogs.MaterialDialog;
import com.quadatra.widget.searchview.SearchView;
import com.selrador.mobile.R;
import com.selrador.mobile.admin.control.NetIcqueryControl;
import com.selrador.mobile.frame.adatper.OAIcqueryImportContactSubAdapter;
import com.selrador.mobile.frame.fragment.BaseFragment;
import com.selrador.mobile.frame.widget.CommonItemView;
import com.selrador.mobile.frame.widget.CommonTitleView;
import com.selrador.mobile.module.entity.ContactLocalMobile;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.module.internet.icquery.ConcernCreateCompany;
import com.selrador.mobile.module.internet.icquery.ConcernImportUserList;
import com.selrador.mobile.utiltools.baseutils.ChineseParserUtils;
import com.selrador.mobile.utiltools.dbuitils.DbUtils;
import com.selrador.mobile.utiltools.programutils.DialogUtils;
import com.selrador.mobile.utiltools.programutils.StartUtils;
import com.selrador.mobile.utiltools.viewutils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ICQueryImportContactSubFragment extends BaseFragment
{

    /**
     * Request code shared by the row click and the footer click; onActivityResult only accepts
     * results that carry it together with RESULT_OK.
     */
    public int               RESULT_CODE = 4001;             // 关联startForResult请求码

    @Bind(R.id.fragment_icquery_import_contact_sub_title)
    CommonTitleView          titleView;                      // 标题

    @Bind(R.id.fragment_icquery_import_contact_sub_lv)
    ListView                 listView;

    /**
     * Defaults to the company in UserConfig when the argument is absent, and stays 0 if the
     * arguments or the company config are null.
     */
    int                      companyID;
    String                   companyName;
    /**
     * A nonzero code selects the code-based server calls: requestData loads existing rows only
     * when code != 0, and processRequest sends the company field text only when code == 0.
     */
    int                      code;

    /**
     * Both views live in the list header, so they are null until intHeadFootView runs.
     */
    SearchView               searchView;
    CommonItemView           companyItemView;

    /**
     * Holds the most recent long-press menu.
     */
    MaterialDialog           materialDialog;

    OAIcqueryImportContactSubAdapter adapter;

    /**
     * Every row in the list, whether loaded from the server or added from the picker; the adapter
     * is created over this list object.
     */
    List<ConcernImportUserList.ResultBean> datas;
    /**
     * Only rows added through the picker, kept unique by MobilePhone; processRequest submits
     * exactly these, so rows loaded from the server are not sent.
     */
    List<ConcernImportUserList.ResultBean> checkDatas;
    /**
     * Rows the adapter currently shows: datas, or the latest search result.
     */
    List<ConcernImportUserList.ResultBean> showDatas;

    @Override
    protected int getLayout()
    {
        return R.layout.fragment_icquery_import_contact_sub;
    }

    @Override
    protected Fragment getFragment()
    {
        return this;
    }

    /**
     * The extra is cast to a list of ContactLocalMobile; a missing extra gives null and nothing is
     * merged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        if (resultCode == Activity.RESULT_OK && requestCode == RESULT_CODE && data != null)
        {
            List<ContactLocalMobile> beans = (ArrayList<ContactLocalMobile>)data
                    .getSerializableExtra("bundle_result_data");
            if (null != beans)
                processCheckedList(beans);
        }
    }

    /**
     * Order matters: arguments are read before intHeadFootView, which uses companyName to lock the
     * company field, and the header and footer are added before setAdapter.
     */
    @Override
    protected void initUI(Bundle savedInstanceState, View view)
    {
        EventBus.getDefault().register(this);

        // 获取bundle里的数据
        Bundle bundle = getArguments();
        // Arguments are read only when both the arguments and the company config exist; otherwise
        // companyID, companyName and code keep 0, null and 0, and requestData then sends nothing.
        if (bundle != null && UserConfig.getInstance().getCompanyConfig() != null)
        {
            companyID = bundle.getInt("bundle_company_id", UserConfig.getInstance().getCompanyConfig().CompanyID);
            companyName = bundle.getString("bundle_company_name");
            code = bundle.getInt("bundle_company_code");
        }

        // 初始化标题
        titleView.setSecondTitleStr(DbUtils.query_Company_Name_By_CompanyID(companyID));

        // The subtitle set above comes from a local database lookup by the resolved companyID. The
        // right button submits through processRequest; the left button finishes the hosting
        // activity.
        titleView.setTitleListener(new CommonTitleView.OnTitleListener()
        {

            @Override
            public void clickTitle(boolean isNoDouble)
            {

            }

            @Override
            public void clickRight(boolean isNoDouble)
            {
                // 发起请求
                processRequest();
            }

            @Override
            public void clickLeft(boolean isNoDouble)
            {
                getActivity().finish();
            }
        });

        datas = new ArrayList<>();
        // showDatas starts as the very same list object as datas, so rows that handleResult writes
        // into datas are seen by the long-press bounds check.
        showDatas = datas;

        checkDatas = new ArrayList<>();

        intHeadFootView();
        adapter = new OAIcqueryImportContactSubAdapter(datas, getActivity());
        listView.setAdapter(adapter);

        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener()
        {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long l)
            {
                // Position 0 is the header view, so list positions are shifted by one to index
                // into the shown rows. The footer position is excluded here.
                if (position >= 1 && position - 1 < showDatas.size())
                {

                    // Example: with three shown rows the footer sits at position 4 and fails the
                    // check, while position 3 opens the menu for index 2.
                    final int pos = position - 1;
                    itemLongClick(pos);
                }
                // Returning true consumes the long press, so the item click does not also fire.
                return true;
            }
        });

        // Any row tap opens the picker with ID 692 and the shared request code; the tapped
        // position is not used.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l)
            {
                Bundle bundle = new Bundle();
                bundle.putInt("ID", 692);
                StartUtils.GoForResult(ICQueryImportContactSubFragment.this, bundle, RESULT_CODE);
            }
        });

        // The reply to this load arrives later in handleResult.
        requestData();
    }

    /**
     * Inflates the header (search box and company field) and the footer, attaches both to listView
     * and wires their listeners; it must run after companyName is read and before
     * listView.setAdapter.
     */
    protected void intHeadFootView()
    {
        View headView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_icquery_import_contact_sub_head,
                null);// 创建头部view
        searchView = (SearchView)headView.findViewById(R.id.fragment_icquery_import_contact_sub_head_search);
        companyItemView = (CommonItemView)headView.findViewById(R.id.fragment_icquery_import_contact_sub_head_itemview);

        View footView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_icquery_import_contact_sub_foot,
                null);

        listView.addHeaderView(headView);// 添加头部view
        listView.addFooterView(footView);

        // A company name from the arguments is shown in the field and made uneditable, so
        // processRequest finds the field non-empty.
        if (!TextUtils.isEmpty(companyName))
        {
            companyItemView.getRightEditTextView().setEnabled(false);
            companyItemView.setRightEditString(companyName);
        }

        searchView.setSearchListener(new SearchView.onSearchInputListener()
        {

            @Override
            public void onTouchSearchLayout()
            {

            }

            // Filters datas by the typed key. On a match the adapter shows the result with the
            // key; otherwise it is updated with null and showDatas becomes an empty list, so every
            // long press fails the bounds check.
            @Override
            public void onClickSearch()
            {
                String key = searchView.getInputText();
                List<ConcernImportUserList.ResultBean> tempList = searchResult(key);
                if (tempList != null && tempList.size() > 0)
                {
                    adapter.update(tempList, key);
                    showDatas = tempList;
                }
                else
                {
                    adapter.update(null, "");
                    showDatas = new ArrayList<>();
                }
            }

            @Override
            public void onClickCancel()
            {
                adapter.update(datas, "");
                showDatas = datas;
            }

            @Override
            public void editTextChanged()
            {
            }
        });

        // The footer also opens the picker, with ID 690 instead of 692; both results come back
        // through onActivityResult.
        footView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                Bundle bundle = new Bundle();
                bundle.putInt("ID", 690);
                StartUtils.GoForResult(ICQueryImportContactSubFragment.this, bundle, RESULT_CODE);
            }
        });
    }

    /**
     * Offers a single "delete" action. It removes the row shown at pos from datas and also removes its
     * first phone match from checkDatas, so the row is no longer submitted.
     */
    private void itemLongClick(final int pos)
    {
        materialDialog = new MaterialDialog.Builder(getActivity()).items(new CharSequence[] { "删除" })
                .itemsCallback(new MaterialDialog.ListCallback()
                {
                    @Override
                    public void onSelection(MaterialDialog materialDialog, View view, int i, CharSequence charSequence)
                    {
                        switch (i)
                        {
                            // The row is read from showDatas at pos because pos was taken from the
                            // shown list, which may be a search result rather than datas.
                            case 0:
                                // 删除
                                ConcernImportUserList.ResultBean pressed = showDatas.get(pos);
                                // Only the first checkDatas entry with the same MobilePhone is
                                // removed, and the loop breaks right after the removal, so the
                                // iterator never advances over the changed list.
                                for (ConcernImportUserList.ResultBean resultBean : checkDatas)
                                {
                                    if (resultBean.MobilePhone.equals(pressed.MobilePhone))
                                    {
                                        checkDatas.remove(resultBean);
                                        break;
                                    }
                                }
                                // List.remove(Object) uses equals, and the view then returns to
                                // the full list even if a search was active.
                                datas.remove(pressed);
                                adapter.update(datas, "");
                                showDatas = datas;
                                break;

                        }
                    }
                }).show();
    }

    /**
     * With code 0 nothing is requested, and the list starts empty and fills only from the picker.
     */
    public void requestData()
    {
        if (code != 0)
        {
            NetIcqueryControl.GET_ALL_CONCERNIMPORT_COMPANYLIST_CODE(companyID, code);
        }
    }

    /**
     * Runs on the main thread for each posted ConcernImportUserList.Response. On Code 0 it
     * replaces the contents of datas in place, so the adapter and showDatas (while it aliases
     * datas) see the new rows; a null Result leaves datas empty. Each row gets nameLetters from
     * UserName for search and stable set to true. Any other Code leaves the list unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleResult(final ConcernImportUserList.Response response)
    {
        if (response.Code == 0)
        {
            datas.clear();
            if (response.Result != null)
            {
                for (ConcernImportUserList.ResultBean bean : response.Result)
                {
                    bean.nameLetters = ChineseParserUtils.getInstance().getSelling(bean.UserName);
                    bean.stable = true;
                }
                datas.addAll(response.Result);
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Needs a non-empty company field and at least one picked row; otherwise it shows a toast and
     * sends nothing.
     */
    private void processRequest()
    {
        if (TextUtils.isEmpty(companyItemView.getRightEditStr()))
        {
            ToastUtils.showToast(getActivity(), "请输入公司名称");
            return;
        }
        if (checkDatas.size() > 0)
        {
            // This loading dialog is closed when resultAddResult receives the reply.
            DialogUtils.get().showLoadDialog(getContext(), getString(R.string.dialog_waitting));

            List<ConcernCreateCompany.Request> list = new ArrayList<>();
            for (ConcernImportUserList.ResultBean bean : checkDatas)
            {
                // With code 0 each request carries the company field text; otherwise the name is
                // null and the code-based endpoint below is used.
                if (code == 0)
                    list.add(new ConcernCreateCompany.Request(bean.MobilePhone, bean.UserName, companyItemView
                            .getRightEditStr()));
                else
                    list.add(new ConcernCreateCompany.Request(bean.MobilePhone, bean.UserName, null));
            }

            if (code == 0)
                NetIcqueryControl.POST_CONCERNCREATECOMPANY(companyID, list);
            else
                NetIcqueryControl.POST_CONCERNCREATECOMPANY_CODE(companyID, code, list);
        }
        else
        {
            ToastUtils.showToast(getActivity(), "请选择导入联系人");
        }
    }

    /**
     * Closes the loading dialog for any reply. On Code 0, IsAllSucc == 1 or at least one success
     * ends the activity with RESULT_OK; zero successes shows a failure toast and stays. Example: 3
     * successes and 1 failure shows the counts 3 and 1, then finishes. Other Code values only
     * close the dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resultAddResult(final ConcernCreateCompany.Response result)
    {
        DialogUtils.get().closeLoadDialog();
        if (result.Code == 0)
        {
            if (result.Result.IsAllSucc == 1)
            {
                ToastUtils.showToast(getActivity(), "导入成功");
                getActivity().setResult(Activity.RESULT_OK);
                getActivity().finish();
            }
            else
            {
                if (result.Result.Success != null && result.Result.Success.size() > 0)
                {
                    ToastUtils.showToast(
                            getActivity(),
                            "成功导入" + (result.Result.Success == null ? 0 : result.Result.Success.size()) + "个，失败"
                                    + (result.Result.Fails == null ? 0 : result.Result.Fails.size()) + "个");

                    getActivity().setResult(Activity.RESULT_OK);
                    getActivity().finish();
                }
                else
                {
                    ToastUtils.showToast(getActivity(), "导入失败");
                }
            }
        }
    }

    /**
     * 添加选中的联系人
     */
    private void processCheckedList(List<ContactLocalMobile> beans)
    {
        // When nothing has been picked yet, every returned contact is added; otherwise contacts
        // whose mobile is already in checkDatas are dropped first. Only checkDatas is compared, so
        // a phone that also appears among the server rows in datas is still added.
        if (checkDatas.size() <= 0)
        {
            for (ContactLocalMobile bean : beans)
            {
                // Separate ResultBean objects go into checkDatas and datas, which is why the
                // long-press delete matches checkDatas by phone and not by object.
                checkDatas.add(new ConcernImportUserList.ResultBean(bean.name, bean.nameLetters, bean.mobile));
                datas.add(new ConcernImportUserList.ResultBean(bean.name, bean.nameLetters, bean.mobile));
            }
        }
        else
        {
            // 按条件去重
            for (int i = beans.size() - 1; i >= 0; i--)
            {
                for (ConcernImportUserList.ResultBean resultBean : checkDatas)
                {
                    if (beans.get(i).mobile.equals(resultBean.MobilePhone))
                    {
                        // This removes from the caller's list. Walking backward keeps the indexes
                        // still to visit in place: removing index 2 of 4 shifts only index 3,
                        // which was already checked.
                        beans.remove(i);
                        break;
                    }
                }
            }

            if (beans.size() > 0)
            {
                for (ContactLocalMobile bean : beans)
                {
                    checkDatas.add(new ConcernImportUserList.ResultBean(bean.name, bean.nameLetters, bean.mobile));
                    datas.add(new ConcernImportUserList.ResultBean(bean.name, bean.nameLetters, bean.mobile));
                }
            }
        }

        // Shows the full list again, leaving any active search.
        adapter.update(datas, "");
        showDatas = datas;
    }

    /**
     * 搜索匹配的 item
     */

    private List<ConcernImportUserList.ResultBean> searchResult(String key)
    {
        // Returns null only when datas is null; otherwise a list that may be empty.
        List<ConcernImportUserList.ResultBean> tempList = null;
        if (datas == null)
        {
            tempList = null;
        }
        else
        {
            // The match tests nameLetters uppercased with spaces removed, under both the Chinese
            // and the default locale; MobilePhone is matched against the key exactly as typed.
            // Example: if nameLetters were "ZHANG SAN", it becomes "ZHANGSAN", and key "gsa"
            // uppercased to "GSA" matches.
            tempList = new ArrayList<>();
            // 遍历字符串源
            for (ConcernImportUserList.ResultBean bean : datas)
            {
                // 如果 名字的拼音，拼音首字母,包含一致,或者名字含有 搜索内容,就在结果源中保存
                if (bean.UserName.toLowerCase(Locale.CHINESE).contains(key.toLowerCase(Locale.CHINESE))
                        || bean.nameLetters.toUpperCase(Locale.CHINESE).replaceAll(" ", "")
                                .contains(key.toUpperCase(Locale.CHINESE))
                        || bean.nameLetters.toUpperCase().replaceAll(" ", "").contains(key.toUpperCase())

                        || bean.MobilePhone.contains(key))
                {
                    // Adds each row to the result at most once.
                    if (!tempList.contains(bean))
                    {
                        tempList.add(bean);
                    }
                }
            }
        }
        return tempList;
    }

    /**
     * Pairs with the register call in initUI; after this, handleResult and resultAddResult stop
     * receiving events.
     */
    @Override
    protected void reset()
    {
        super.reset();
        EventBus.getDefault().unregister(this);
    }
}
