/*
 * Shows a weekly summary report whose kind is picked by the integer passed under ORDER_TYPE: a
 * list of per-user week rows and a grid of the users listed in the response. It also has an
 * end-side drawer for choosing templates. initUI reads the argument, wires listeners, picks the
 * data source (restoring the last one saved for this kind) and calls loadData. loadData creates
 * the shared lists and adapters and sends the first request. Changes to the week offset, the data
 * source or the confirmed template selection call request(), which builds an OAjouralWeek.Request
 * from offset, currDataSouce, templates and deptList. Responses arrive through EventBus on the
 * main thread and refill weekBeans, userTs and the icon grid.
 */
package com.selrador.mobile.frame.fragment.work.oajournal;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.quadatra.widget.listview.MeasureListView;
import com.selrador.mobile.R;
import com.selrador.mobile.admin.control.NetOAControl;
import com.selrador.mobile.frame.adatper.WorkOAJouralWeekAdapter;
import com.selrador.mobile.frame.adatper.WorkOAJouralWeekTemplateAdapter;
import com.selrador.mobile.frame.fragment.BaseFragment;
import com.selrador.mobile.frame.fragment.work.WorkOAData;
import com.selrador.mobile.frame.fragment.work.WorkUIFactory;
import com.selrador.mobile.frame.fragment.work.info.OABaseInfoFragment;
import com.selrador.mobile.frame.widget.CommonItemView;
import com.selrador.mobile.frame.widget.CommonTitleView;
import com.selrador.mobile.frame.widget.SelectListPopView;
import com.selrador.mobile.frame.widget.UserIconGridView;
import com.selrador.mobile.module.entity.ChooseDeptBean;
import com.selrador.mobile.module.entity.OAJournalWeekBean;
import com.selrador.mobile.module.entity.UnionRelatsBean;
import com.selrador.mobile.module.entity.WorkHomeUIBean;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.module.internet.oa.OAjouralWeek;
import com.selrador.mobile.module.table.DeptT;
import com.selrador.mobile.module.table.UserT;
import com.selrador.mobile.utiltools.baseutils.DateFormatUtils;
import com.selrador.mobile.utiltools.dbuitils.DbUtils;
import com.selrador.mobile.utiltools.ioutils.PreferencesUtils;
import com.selrador.mobile.utiltools.programutils.StartUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OAJournalWeekSummary extends BaseFragment {
    @Override
    protected Fragment getFragment() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_work_oa_journal_week;
    }


    /**
     * Argument key for OrderType; the code has branches for the values 12, 15, 23 and 25.
     */
    public static final String ORDER_TYPE = "order_type";
    @Bind(R.id.frag_work_oa_journal_week_drawer_layout)
    protected DrawerLayout drawerLayout;

    @Bind(R.id.frag_work_oa_journal_week_title)
    protected CommonTitleView titleView;
    @Bind(R.id.frag_work_oa_journal_week_filter_title)
    protected CommonTitleView filterTitleView;
    @Bind(R.id.frag_work_oa_journal_week_list)
    protected MeasureListView listView;
    @Bind(R.id.frag_work_oa_journal_week_more)
    protected CommonItemView weekMore;

    @Bind(R.id.frag_work_oa_journal_week_time)
    protected TextView weekTimeView;
    @Bind(R.id.frag_work_oa_journal_filter_dept)
    protected CommonItemView filterDeptView;

    @Bind(R.id.frag_work_oa_journal_filter_all)
    protected CommonItemView filterAllView;


    /**
     * Created only when OrderType is 12; for other kinds the filter list gets no adapter.
     */
    WorkOAJouralWeekTemplateAdapter templateAdapter;
    @Bind(R.id.frag_work_oa_journal_filter_list)
    protected ListView filterListView;
    @Bind(R.id.frag_work_oa_journal_week_gridview)
    protected UserIconGridView weekGridview;
    /**
     * All users from the latest response that were found in the local database; the full list, not
     * the grid subset, is passed on when weekMore is clicked.
     */
    ArrayList<UserT> userTs;
    /**
     * The subset shown in weekGridview, rebuilt in processUserData on every response.
     */
    ArrayList<UserT> tempUsers;

    @Bind(R.id.frag_work_oa_journal_week_time_layout)
    protected RelativeLayout timeLayout;
    @Bind(R.id.frag_work_oa_journal_week_time_splayout)
    protected RelativeLayout timeSpLayout;

    @Bind(R.id.frag_work_oa_journal_week_time_spleft)
    protected ImageView spLeftImageView;
    @Bind(R.id.frag_work_oa_journal_week_time_up)
    protected TextView upTextView;
    @Bind(R.id.frag_work_oa_journal_week_time_down)
    protected TextView downTextView;
    @Bind(R.id.frag_work_oa_journal_week_time_spright)
    protected ImageView spRightImageView;
    @Bind(R.id.frag_work_oa_journal_week_time_dept)
    protected TextView deptTextView;
    /**
     * Last department selection received; reused on later chooser launches so its fields
     * (including the checked departments) are sent back to the chooser.
     */
    ChooseDeptBean chooseDeptBean;
    /**
     * Timestamp set on each chooser launch; ChooseDeptBean events with any other tag are ignored.
     */
    long eventTagFilterDept;
    //0 为本周，负数往前，正数往后
    int offset = 0;
    /**
     * Backing list of adapter; it is cleared and refilled in place on each response so the adapter
     * keeps the same reference.
     */
    List<OAJournalWeekBean> weekBeans;
    WorkOAJouralWeekAdapter adapter;

    /**
     * Stays 0 when no arguments were given, in which case none of the type-specific branches run.
     */
    int OrderType;
    //模板
    List<WorkHomeUIBean.WorkModuleTempLateBean> tempLateBeans;

    /**
     * Entries in menu order: the pop menu position indexes this array directly. The int is what is
     * sent as request.DataSouce and what is persisted per report kind.
     */
    DataSouceModel[] dataSouce = new DataSouceModel[]{new DataSouceModel("所有", -1),
            new DataSouceModel("我创建的", 1),
            new DataSouceModel("我的直接下属", 2),
            new DataSouceModel("我的所有下属", 3),
            new DataSouceModel("关联同事", 4)};
    /**
     * Built once from dataSouce descriptions in array order, which keeps menu positions aligned
     * with dataSouce indices.
     */
    List<String> popStrs;
    String titleStr = "";
    /**
     * Mirrors the "all templates" checkbox; it starts true because loadData pre-checks every
     * template.
     */
    boolean isAll = true;

    /**
     * OAFormID/TemplateID pairs handed to startOAByTime when a cell is clicked; rebuilt on drawer
     * confirm and on the all-toggle.
     */
    ArrayList<UnionRelatsBean> datas;
    /**
     * TemplateIDs sent with the request; an empty list is sent as null.
     */
    List<Integer> templates;
    /**
     * DeptCodes from the department chooser; an empty list is sent as null.
     */
    List<String> deptList;

    /**
     * Must be non-null before setTitleStr or request runs; initUI sets it before loadData.
     */
    DataSouceModel currDataSouce;

    @Override
    protected void initUI(Bundle savedInstanceState, View view) {
        // Paired with the unregister in reset; without it neither the department result nor the
        // report response would reach this fragment.
        EventBus.getDefault().register(this);
        Bundle bundle = getArguments();
        if (bundle != null) {
            OrderType = bundle.getInt(ORDER_TYPE);
        }
        // Both this row and the department label open the same chooser.
        filterDeptView.setOnItemClickListener(new CommonItemView.OnItemClickListener() {
            @Override
            public void clickItem(int ViewId) {
                goDeptChoice();
            }
        });
        // The checkbox itself is made unclickable so only the row listener changes it, keeping
        // isAll and the check mark in step.
        filterAllView.checkLeft.setClickable(false);
        filterAllView.checkLeft.setChecked(true);
        filterAllView.setOnItemClickListener(new CommonItemView.OnItemClickListener() {
            @Override
            public void clickItem(int ViewId) {
                // Flips every template to the new state. datas is rebuilt from scratch, so turning
                // the toggle off leaves datas empty, while turning it on adds one pair per
                // template. templates is not touched until the drawer is confirmed.
                isAll = !isAll;
                datas.clear();
                filterAllView.checkLeft.setChecked(isAll);
                for (int i = 0; i < tempLateBeans.size(); i++) {
                    tempLateBeans.get(i).checked = isAll;
                    if (isAll)
                        datas.add(new UnionRelatsBean(tempLateBeans.get(i).OAFormID, tempLateBeans.get(i).TemplateID));
                }
                templateAdapter.notifyDataSetChanged();
            }
        });
        filterListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int index, long l) {
                // The row's check mark and its bean's checked flag are flipped together from the
                // same old value. Unchecking any row clears isAll; checking rows back does not set
                // it again.
                WorkOAJouralWeekTemplateAdapter.ViewHolder holder = (WorkOAJouralWeekTemplateAdapter.ViewHolder) view.getTag();
                boolean ischecked = holder.itemView.checkLeft.isChecked();
                holder.itemView.checkLeft.setChecked(!ischecked);
                tempLateBeans.get(index).checked = !ischecked;
                if (ischecked) {
                    isAll = false;
                    filterAllView.setLeftCheckStatus(false);
                }
            }
        });

        weekMore.setOnItemClickListener(new CommonItemView.OnItemClickListener() {
            @Override
            public void clickItem(int ViewId) {
                // Picks the list-screen title by report kind; other kinds keep the first title.
                String title = "本周未写日志人员";
                if (OrderType == 12) {
                    title = "本周未写日志人员";
                }
                if (OrderType == 23) {
                    title = "本周未写访客报告人员";
                }
                if (OrderType == 15) {
                    title = "本周未外勤签到人员";
                }
                Bundle bundle = new Bundle();
                bundle.putSerializable("bundle_user_sign", userTs);
                StartUtils.Go(getActivity(), bundle, 652, title);
            }

        });

        // Default entry; restoreLast may replace it, and both must run before loadData because
        // request reads currDataSouce.
        currDataSouce = dataSouce[0];
        restoreLast();
        loadData();

    }

    @Override
    protected void initTitle(String title) {
        super.initTitle(title);
        // Second title line is the company name looked up by the current CompanyID.
        titleView.setSecondTitleStr(DbUtils.query_Company_Name_By_CompanyID(UserConfig.getInstance().getCompanyConfig().CompanyID));
        this.titleStr = title;
        setTitleStr();

        // Locked closed so an edge swipe cannot open the drawer; only the title's right button
        // opens it. While open it is unlocked so it can be swiped shut, and it is relocked on
        // close.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(View drawerView) {
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);

            }

            @Override
            public void onDrawerClosed(View drawerView) {
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });

        titleView.setTitleListener(new CommonTitleView.OnTitleListener() {

            @Override
            public void clickLeft(boolean isNoDouble) {
                getActivity().finish();
            }

            @Override
            public void clickRight(boolean isNoDouble) {
                drawerLayout.openDrawer(Gravity.END);
            }

            @Override
            public void clickTitle(boolean isNoDouble) {
                SelectListPopView popView = new SelectListPopView(getActivity(), popStrs);
                popView.show(titleView);
                popView.setOnPopMenuListener(new SelectListPopView.onClickPopMenuListener() {
                    @Override
                    public void onItem(int position) {
                        // Position maps straight to dataSouce because popStrs was built from it in
                        // order.
                        currDataSouce = dataSouce[position];
                        setTitleStr();
                        request();

                        // Each report kind saves under its own key, the same keys restoreLast
                        // reads, so each kind remembers its own data source.
                        if (OrderType == 12) {
                            PreferencesUtils.put("key_order_log", currDataSouce.dataSouce);
                        } else if (OrderType == 23) {
                            PreferencesUtils.put("key_order_visitor", currDataSouce.dataSouce);
                        } else if (OrderType == 15) {
                            PreferencesUtils.put("key_order_work_sign", currDataSouce.dataSouce);
                        } else if (OrderType == 25) {
                            PreferencesUtils.put("key_order_remark_extend", currDataSouce.dataSouce);
                        }
                    }
                });

            }
        });

        filterTitleView.setTitleListener(new CommonTitleView.OnTitleListener() {
            @Override
            public void clickLeft(boolean isNoDouble) {
                drawerLayout.closeDrawer(Gravity.END);
            }

            @Override
            public void clickRight(boolean isNoDouble) {
                // Confirm: templates and datas are rebuilt only from beans still checked, then a
                // new request goes out. The left button only closes, so check changes stay on the
                // beans but are not applied until a later confirm.
                drawerLayout.closeDrawer(Gravity.END);
                templates.clear();
                datas.clear();
                if (tempLateBeans.size() > 0)
                    for (WorkHomeUIBean.WorkModuleTempLateBean bean : tempLateBeans) {
                        if (bean.checked) {
                            templates.add(bean.TemplateID);
                            datas.add(new UnionRelatsBean(bean.OAFormID, bean.TemplateID));
                        }
                    }
                request();
            }

            @Override
            public void clickTitle(boolean isNoDouble) {

            }
        });

    }

    private void setTitleStr() {
        // Kind 25 builds its title from the title passed to initTitle and hides the missing-users
        // grid and row; other kinds use fixed titles. Kind 23 also swaps to the split time layout.
        if (OrderType == 25) {
            titleView.setTitleStr(titleStr + "周报表(" + currDataSouce.description + ")");
            weekGridview.setVisibility(View.GONE);
            weekMore.setVisibility(View.GONE);
        } else {
            //根据OA 的类型区分
            if (OrderType == 12) {
                titleView.setTitleStr("日志周报表" + "(" + currDataSouce.description + ")");
                weekMore.setLeftTextString("本周未写日志人员");
            }
            if (OrderType == 23) {
                titleView.setTitleStr("访客报告周报表" + "(" + currDataSouce.description + ")");
                weekMore.setLeftTextString("本周未写访客报告人员");
                timeLayout.setVisibility(View.GONE);
                timeSpLayout.setVisibility(View.VISIBLE);
                titleView.initView(5);
            }
            if (OrderType == 15) {
                titleView.setTitleStr("外勤签到周报表" + "(" + currDataSouce.description + ")");
                weekMore.setLeftTextString("本周未外勤签到人员");
            }
        }

    }

    /**
     * Reads the saved data-source value for this kind, defaulting to 0. It then finds the entry by
     * its stored value, not by index. A saved 3 selects dataSouce[3]; a saved -1 is non-zero and
     * selects dataSouce[0]; 0 or an unmatched value leaves currDataSouce as it was.
     */
    private void restoreLast() {
        int lastDataSouce = 0;
        if (OrderType == 12) {
            lastDataSouce = (int) PreferencesUtils.get("key_order_log", 0);
        } else if (OrderType == 23) {
            lastDataSouce = (int) PreferencesUtils.get("key_order_visitor", 0);
        } else if (OrderType == 15) {
            lastDataSouce = (int) PreferencesUtils.get("key_order_work_sign", 0);
        } else if (OrderType == 25) {
            lastDataSouce = (int) PreferencesUtils.get("key_order_remark_extend", 0);
        }
        if (lastDataSouce != 0) {
            for (DataSouceModel model : dataSouce) {
                if (model.dataSouce == lastDataSouce) {
                    currDataSouce = model;
                    break;
                }
            }
        }

    }

    /**
     * Creates the lists that the listeners from initUI and request() use, so it must run once
     * before any of those can fire.
     */
    private void loadData() {
        templates = new ArrayList<>();
        datas = new ArrayList<>();
        deptList = new ArrayList<>();
        userTs = new ArrayList<>();
        setTimeView();
        weekGridview.showName();
        // The grid starts empty until the first response arrives.
        weekGridview.setData(null, 1, false);
        if (popStrs == null) {
            popStrs = new ArrayList<>();
            for (DataSouceModel model : dataSouce) {
                popStrs.add(model.description);
            }
        }

        tempLateBeans = new ArrayList<>();
        // Only kind 12 gets a template list, with every template pre-checked. templates and datas
        // still start empty, so the first request carries no template filter.
        if (OrderType == 12) {
            filterAllView.setVisibility(View.VISIBLE);
            if (WorkOAData.get().getOABean(12) != null) {
                for (WorkHomeUIBean.WorkModuleTempLateBean bean : WorkOAData.get().getOABean(12).TemplateList) {
                    bean.checked = true;
                    tempLateBeans.add(bean);
                }
                templateAdapter = new WorkOAJouralWeekTemplateAdapter(getActivity(), tempLateBeans);
            }
            templateAdapter = new WorkOAJouralWeekTemplateAdapter(getActivity(), tempLateBeans);
            filterListView.setAdapter(templateAdapter);
        }


        weekBeans = new ArrayList<>();
        adapter = new WorkOAJouralWeekAdapter(getActivity(), weekBeans);
        listView.setAdapter(adapter);
        adapter.setNumberOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Week position and user sign come from view tags set by the adapter; the position
                // is reduced by one before being passed with offset to the date helpers.
                int weekPosition = (int) v.getTag(R.id.week_position);
                long userSign = (long) v.getTag(R.id.usersign);
                String start = DateFormatUtils.getWeekOffetUTCByStart(offset, weekPosition - 1);
                String end = DateFormatUtils.getWeekOffetUTCByEnd(offset, weekPosition - 1);
                WorkUIFactory.get().startOAByTime(getActivity(), datas, userSign, UserConfig.getInstance().getCompanyConfig().CompanyID, OrderType, start, end, 0, "");
            }
        });
        adapter.setWeekOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long userSign = (long) v.getTag(R.id.usersign);
                // The week cell covers Monday to Sunday of the week chosen by offset, the same
                // range request() uses.
                String start = DateFormatUtils.getMondayUTC(offset);
                String end = DateFormatUtils.getSundayUTC(offset);
                WorkUIFactory.get().startOAByTime(getActivity(), datas, userSign, UserConfig.getInstance().getCompanyConfig().CompanyID, OrderType, start, end, 0, "");
            }
        });
        adapter.setMonthOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long userSign = (long) v.getTag(R.id.usersign);
                // The month cell asks the month helpers with the same week offset.
                String start = DateFormatUtils.getFirstOfMonth(offset);
                String end = DateFormatUtils.getLastOfMonth(offset);
                WorkUIFactory.get().startOAByTime(getActivity(), datas, userSign, UserConfig.getInstance().getCompanyConfig().CompanyID, OrderType, start, end, 0, "");
            }
        });
        adapter.setNameOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                long userSign = (long) view.getTag(R.id.usersign);
                // String.valueOf turns a missing tag into the text "null" rather than throwing.
                String UserName = String.valueOf(view.getTag(R.id.username));
                OABaseInfoFragment.BaseInfoModel infoBean = new OABaseInfoFragment.BaseInfoModel();
                infoBean.value = UserName;
                infoBean.title = "个人信息";
                infoBean.style = 0;
                infoBean.id = userSign + "";
                infoBean.company = UserConfig.getInstance().getCompanyConfig().CompanyID;
                StartUtils.GoUserInfoActivity(getActivity(), infoBean);

            }
        });

        request();
    }

    private void setTimeView() {
        // Kind 23 shows Monday and Sunday in two separate views of the split layout; other kinds
        // show one "Monday - Sunday" string.
        if (OrderType == 23) {
            upTextView.setText(DateFormatUtils.getMonday(offset));
            downTextView.setText(DateFormatUtils.getSunday(offset));
        } else {
            weekTimeView.setText(DateFormatUtils.getMonday(offset) + " - " + DateFormatUtils.getSunday(offset));
        }
    }

    /**
     * Always asks for page 1 of the week given by offset; the result is handled by the
     * OAjouralWeek.Response subscriber below.
     */
    private void request() {
        OAjouralWeek.Request request = new OAjouralWeek.Request();
        request.CurrentPage = 1;
        request.DataSouce = currDataSouce.dataSouce;
        request.StartDate = DateFormatUtils.getMondayUTC(offset);
        request.EndDate = DateFormatUtils.getSundayUTC(offset);
        request.OrderType = OrderType;
        request.FormID = String.valueOf(getFormID());
        request.Templates = templates.size() > 0 ? templates : null;
        request.Depts = deptList.size() > 0 ? deptList : null;
        NetOAControl.POST_WEEK_SUMMARY(request);
    }

    /**
     * Only kind 23 sends a non-zero form id; all other kinds send "0".
     */
    private int getFormID() {
        int formID = 0;
        if (OrderType == 23) {
            formID = 28005;
        }
        return formID;
    }

    /**
     * 切换周数据
     */

    @OnClick(R.id.frag_work_oa_journal_week_time_left)
    public void onTimeLeftClick() {
        // The label is updated before the request so it already shows the week being loaded.
        offset--;
        setTimeView();
        request();
    }

    /**
     * 切换周数据 for 专属 (访客报告周报表)
     */
    @OnClick(R.id.frag_work_oa_journal_week_time_spleft)
    public void onTimeSpLeftClick() {
        // Same step as onTimeLeftClick, reached from the split time layout used by kind 23.
        offset--;
        setTimeView();
        request();
    }

    @OnClick(R.id.frag_work_oa_journal_week_time_right)
    public void onTimeRightClick() {
        offset++;
        setTimeView();
        request();
    }

    /**
     * 切换周数据 for 专属 (访客报告周报表)
     */
    @OnClick(R.id.frag_work_oa_journal_week_time_spright)
    public void onTimeSpRightClick() {
        // Same step as onTimeRightClick, for the split time layout.
        offset++;
        setTimeView();
        request();
    }

    @OnClick(R.id.frag_work_oa_journal_week_time_dept)
    public void ondeptClick() {
        goDeptChoice();
    }

    private void goDeptChoice() {
        Bundle bundle = new Bundle();
        // A fresh tag on each launch means only the result of the most recent chooser passes the
        // check in receiveFilterDeptResult.
        eventTagFilterDept = DateFormatUtils.getTimeStamp();
        if (chooseDeptBean == null) {
            chooseDeptBean = new ChooseDeptBean();
            chooseDeptBean.companyID = UserConfig.getInstance().getCompanyConfig().CompanyID;
            chooseDeptBean.isChooseAllCompany = false;
            chooseDeptBean.isShowCompany = false;
            chooseDeptBean.isCancelSendControl = true;
            chooseDeptBean.eventTag = eventTagFilterDept;
        } else {
            chooseDeptBean.eventTag = eventTagFilterDept;
        }
        // A clone is sent, so the kept bean is replaced only when a result with the matching tag
        // comes back.
        bundle.putSerializable("bundle_chouse_dept", chooseDeptBean.clone());
        StartUtils.Go(getActivity(), bundle, 232);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveFilterDeptResult(ChooseDeptBean chooseDeptBean) {
        // Results carrying another tag belong to a different launch and are dropped.
        if (chooseDeptBean.eventTag == eventTagFilterDept) {
            this.chooseDeptBean = chooseDeptBean;
            deptList.clear();
            List<DeptT> deptListChecked = chooseDeptBean.checkedDeptList;
            if (deptListChecked != null && deptListChecked.size() > 0) {
                for (DeptT deptT : deptListChecked) {
                    deptList.add(deptT.DeptCode);
                }
            }
            // Only kind 23 reloads at once; other kinds keep the new deptList for their next
            // request.
            if (OrderType == 23) {
                request();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveFilterDeptResult(OAjouralWeek.Response response) {
        // A response with a non-zero Code is ignored and the previous rows stay on screen.
        if (response.Code == 0) {
            weekBeans.clear();
            List<Integer> temps = new ArrayList<>();
            // Calling with an empty list first clears userTs, the grid and the count in the label.
            // This way a response without results also resets the user area.
            processUserData(temps);
            if (response.Result != null && response.Result.size() > 0) {
                // Only the first entry of Result is used, for both the rows and the user list.
                if (response.Result.get(0).Items != null && response.Result.get(0).Items.size() > 0)
                    weekBeans.addAll(response.Result.get(0).Items);
                processUserData(response.Result.get(0).Users);
            }
            adapter.notifyDataSetChanged();

        }
    }

    /**
     * Resolves user signs to UserT rows, skipping signs not in the local database. A null list
     * still clears the grid but leaves the weekMore label as it was. The count in the label is the
     * size of the incoming list, not of the users found.
     */
    private void processUserData(List<Integer> users) {
        userTs.clear();
        if (users != null) {
            if (OrderType == 12) {
                weekMore.setLeftTextString("本周未写日志人员" + (users.size() > 0 ? "（" + users.size() + "）人" : ""));
            }
            if (OrderType == 23) {
                weekMore.setLeftTextString("本周未写访客报告人员" + (users.size() > 0 ? "（" + users.size() + "）人" : ""));
            }
            if (OrderType == 15) {
                weekMore.setLeftTextString("本周未外勤签到人员" + (users.size() > 0 ? "（" + users.size() + "）人" : ""));
            }
            for (Integer user : users) {
                UserT userT = DbUtils.query_User_By_CompanyID_UserSign(UserConfig.getInstance().getCompanyConfig().CompanyID, user);
                if (userT != null) {
                    userTs.add(userT);
                }
            }
        }

        if (tempUsers == null) {
            tempUsers = new ArrayList<>();
        }
        tempUsers.clear();
        // With more than 10 users the last 8 are shown: for 12 users that is indices 4 to 11. With
        // 10 or fewer all are shown. Either way the order is reversed, so the last user appears
        // first.
        if (userTs.size() > 10) {
            tempUsers.addAll(userTs.subList(userTs.size() - 8, userTs.size()));
        } else {
            tempUsers.addAll(userTs);
        }
        Collections.reverse(tempUsers);
        weekGridview.setData(tempUsers);
        // The old icon listener is dropped before the new one is set.
        weekGridview.setOnIconClickListener(null);
        weekGridview.setOnIconClickListener(new UserIconGridView.OnIconClickListener() {
            @Override
            public void click(boolean isAddIcon, String userName, long userSign) {
                OABaseInfoFragment.BaseInfoModel infoBean = new OABaseInfoFragment.BaseInfoModel();
                infoBean.value = userName;
                infoBean.title = "个人信息";
                infoBean.style = 0;
                infoBean.id = userSign + "";
                infoBean.company = UserConfig.getInstance().getCompanyConfig().CompanyID;
                StartUtils.GoUserInfoActivity(getActivity(), infoBean);
            }
        });
    }

    @Override
    protected void reset() {
        super.reset();
        // Undoes the register from initUI so events stop reaching this fragment once it is reset.
        EventBus.getDefault().unregister(this);
    }


    /**
     * Pairs a menu label with the integer sent as DataSouce and saved in preferences.
     */
    class DataSouceModel {
        public DataSouceModel(String description, int dataSouce) {
            this.description = description;
            this.dataSouce = dataSouce;
        }

        String description;
        int dataSouce;
    }
}
