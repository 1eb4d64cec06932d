/*
 * Shows a paged list of score entries. initUI copies the fragment's arguments into one shared
 * request and attaches the adapter, loadData sends the request, and responses reach
 * receiveScoreDetail as EventBus events on the main thread. The isLoad flag, set by the
 * pull-to-refresh listener, decides whether a page replaces or extends the adapter list and
 * whether a failure rolls the page number back. ScoreDetailAdapter draws each entry's cash and
 * honor amounts, dates, creator and optional type, project and remark rows, and on click opens a
 * screen chosen by the entry's operation type.
 */
package com.selrador.mobile.frame.fragment.work.oascore;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selrador.mobile.R;
import com.selrador.mobile.admin.control.NetScoreControl;
import com.selrador.mobile.frame.fragment.LazyLoadFragment;
import com.selrador.mobile.frame.widget.CommonItemView;
import com.selrador.mobile.frame.widget.CommonTitleView;
import com.selrador.mobile.frame.widget.UserIconGridView;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.module.internet.score.ScoreDetailList;
import com.selrador.mobile.utiltools.baseutils.DateFormatUtils;
import com.selrador.mobile.utiltools.programutils.StartUtils;
import com.selrador.mobile.utiltools.viewutils.RefreshLayoutUtils;

import java.util.List;
import java.util.Locale;

import jp.solterel.refreshlibrary.pullableview.PullToRefreshLayout;
import jp.solterel.refreshlibrary.pullableview.PullableListView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 积分明细
 */

public class ScoreDetailFragment extends LazyLoadFragment {
    //积分类型
    public static final String SCORE_TYPE = "score_type";
    //用户标识
    public static final String USER_SIGN = "user_sign";
    //积分类别
    public static final String CATEGORY_CODE = "category_code";
    /**
     * True after a load-more until the next refresh. receiveScoreDetail reads it to choose between
     * appending and replacing, and to pick which end call to make. It starts false, so the first
     * response replaces the list.
     */
    private boolean isLoad;

    @Bind(R.id.fragment_score_detail_commonTitleView)
    CommonTitleView commonTitleView;

    @Bind(R.id.fragment_score_detail_pullToRefreshLayout)
    PullToRefreshLayout refreshLayout;

    @Bind(R.id.fragment_score_detail_listview)
    PullableListView listView;
    private ScoreDetailAdapter scoreDetailAdapter;

    /**
     * One mutable request is reused for every call, and its CurrentPage holds the paging state.
     * Each request sends whatever filters and page number the object holds at that moment.
     */
    ScoreDetailList.Request request = new ScoreDetailList.Request();

    @Override
    protected Fragment getFragment() {
        return this;
    }

    @Override
    protected int getLayout() {

        return R.layout.fragment_score_detail;
    }

    @Override
    protected void initUI(Bundle savedInstanceState, View rootView) {
        // This registration must be matched by the unregister in reset. Without it,
        // receiveScoreDetail keeps receiving events after teardown, and registering the same
        // subscriber twice fails.
        EventBus.getDefault().register(this);
        Bundle bundle = getBundle();

        // Without arguments nothing is set up: the adapter stays null and no refresh listener is
        // attached.
        if (bundle != null) {
            request.IntegralType = bundle.getInt(SCORE_TYPE);
            // USER_SIGN arrives as a string and is parsed only when it is non-empty. A missing or
            // empty value leaves UserSign at its default, and a non-numeric string makes
            // Integer.valueOf throw NumberFormatException.
            if (!TextUtils.isEmpty(bundle.getString(USER_SIGN))) {
                request.UserSign = Integer.valueOf(bundle.getString(USER_SIGN));
            }
            request.CategoryCode = bundle.getInt(CATEGORY_CODE);
            request.CurrentPage = 1;
            request.StartDate = bundle.getString("bundle_key_start_date");
            request.EndDate = bundle.getString("bundle_key_end_date");

            //初始化标题栏
            commonTitleView.setSecondTitleStr(UserConfig.getInstance().getCompanyConfig().getShortName());

            //初始化下拉刷新
            listView.setIsCanRefresh(false);
            // Loading more stays off until a successful response whose ReadOver is not 1 turns it
            // on in receiveScoreDetail.
            listView.setIsCanLoad(false);
            scoreDetailAdapter = new ScoreDetailAdapter();
            listView.setAdapter(scoreDetailAdapter);
            setRefreshListener();

        }

    }


    @Override
    protected void loadData() {
        // Sends the request as initUI set it up. The result is handled later in
        // receiveScoreDetail, not here.
        requestScoreDetail();
    }

    @Override
    protected void reset() {
        super.reset();
        EventBus.getDefault().unregister(this);
    }


    private void setRefreshListener() {

        // Both callbacks set isLoad before any response arrives, so receiveScoreDetail can tell
        // which action the response belongs to.
        refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                isLoad = false;
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                isLoad = true;
                // The page is incremented before the request and is rolled back in
                // receiveScoreDetail if the request fails, so a retry asks for the same page.
                request.CurrentPage++;
                requestScoreDetail();
            }
        });
    }

    private void requestScoreDetail() {
        // Posts the shared request with the current company ID. The answer is handled as a
        // ScoreDetailList.Response event.
        NetScoreControl.POST_SCORE_DETAIL(UserConfig.getInstance().getCompanyConfig().CompanyID, request);
    }

    //获取加减分列表的信息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveScoreDetail(ScoreDetailList.Response response) {
        // Success means a non-null response with Code 0. Anything else takes the failure branch.
        if (response != null && response.Code == 0) {
            List<ScoreDetailList.Result> result = response.Result;
            // In load mode the page is appended. Otherwise it replaces the list, so a refresh or
            // the first load drops any earlier pages.
            if (isLoad) {
                scoreDetailAdapter.addList(result);
            } else {
                scoreDetailAdapter.setData(result);
            }
            // When ReadOver is 1, load-more is switched off. Any other value switches it back on,
            // so the setting always follows the latest page.
            if (response.ReadOver == 1) {
                listView.setIsCanLoad(false);
            } else {
                listView.setIsCanLoad(true);
            }
            // The second argument is 0 in both success calls and 1 in both failure calls. isLoad
            // picks whether the load or the refresh is ended.
            if (isLoad) {
                RefreshLayoutUtils.loadEnd(refreshLayout, 0);
            } else {
                RefreshLayoutUtils.refreshEnd(refreshLayout, 0);
            }
        } else {
            if (isLoad) {
                // Example: loading page 3 raises CurrentPage to 3, and a failure sets it back to
                // 2, so the next load-more asks for page 3 again.
                request.CurrentPage--;
                RefreshLayoutUtils.loadEnd(refreshLayout, 1);
            } else {
                RefreshLayoutUtils.refreshEnd(refreshLayout, 1);
            }
        }

    }


    public class ScoreDetailAdapter extends BaseAdapter {

        /**
         * Null until the first setData. setData keeps the caller's list object itself, so addList
         * appends into that same object.
         */
        private List<ScoreDetailList.Result> list;

        public void setData(List<ScoreDetailList.Result> list) {

            this.list = list;

            notifyDataSetChanged();
        }

        public List<ScoreDetailList.Result> getList() {
            return list;
        }

        public void addList(List<ScoreDetailList.Result> results) {
            // A null page is ignored. Otherwise its entries go after the existing ones and the
            // list view is told to redraw.
            if (results != null) {
                list.addAll(results);
                notifyDataSetChanged();
            }
        }


        @Override
        public int getCount() {
            // A null list counts as empty, so the list view shows no rows before the first
            // response.
            return list == null ? 0 : list.size();
        }

        @Override
        public ScoreDetailList.Result getItem(int position) {
            // Returns null when there is no data. For a non-empty list, the position is passed
            // straight to List.get.
            return list == null || list.isEmpty() ? null : list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // View recycling: a new row is inflated and its ViewHolder is stored in the tag. A
            // reused row gets its holder back from the tag and is not bound again.
            if (convertView == null) {
                convertView = LayoutInflater.from(ScoreDetailFragment.this.getActivity()).inflate(R.layout.item_score_my_add, null);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // These three views are hidden on every row, because this list never uses them.
            viewHolder.flClose.setVisibility(View.GONE);
            viewHolder.civAlreadyChooseUser.setVisibility(View.GONE);
            viewHolder.userIconGridView.setVisibility(View.GONE);
            final ScoreDetailList.Result item = getItem(position);

            //绘制item

            //设置积分类型
            int scoreType = item.IntegralType;
            //设置现金积分和荣誉积分数量
            int cashScore = item.IntegralQty1;
            // Zero counts as positive for the text colors below, so a zero amount gets the same
            // color as a gain.
            int honorScore = item.IntegralQty2;
            //正积分现金和荣誉数量为红色
            if (cashScore >= 0) {
                viewHolder.tvCashScore.setTextColor(Color.parseColor("#ff4242"));
            } else {
                viewHolder.tvCashScore.setTextColor(Color.parseColor("#2cd528"));
            }
            if (honorScore >= 0) {
                viewHolder.tvHonorScore.setTextColor(Color.parseColor("#ff4242"));
            } else {
                viewHolder.tvHonorScore.setTextColor(Color.parseColor("#2cd528"));
            }
            //设置积分类型icon(加号/减号)
            if (scoreType == 1) {
                // Example: type 1 with cash 5 and honor 0 shows the cash row with "5" and the add
                // icon, and no honor row. Any other type with honor -3 hides the cash row and
                // shows "-3" with the minus icon.
                viewHolder.llCash.setVisibility(View.VISIBLE);
                viewHolder.tvCashScore.setText(String.valueOf(cashScore));
                // The icon follows strictly positive amounts, so cash 0 gets the minus icon even
                // though its text uses the gain color.
                if (cashScore > 0) {
                    viewHolder.ivScoreType.setBackgroundResource(R.mipmap.score_add_points);
                } else {
                    viewHolder.ivScoreType.setBackgroundResource(R.mipmap.score_minus_points);

                }
                // Each branch sets visibility for both outcomes, because a recycled row still
                // carries the previous item's state.
                if (honorScore != 0) {
                    viewHolder.llHonor.setVisibility(View.VISIBLE);
                    viewHolder.tvHonorScore.setText(String.valueOf(honorScore));
                } else {
                    viewHolder.llHonor.setVisibility(View.GONE);
                }

            } else {
                viewHolder.llCash.setVisibility(View.GONE);
                viewHolder.llHonor.setVisibility(View.VISIBLE);
                if (honorScore > 0) {
                    viewHolder.ivScoreType.setBackgroundResource(R.mipmap.score_add_points);
                } else {
                    viewHolder.ivScoreType.setBackgroundResource(R.mipmap.score_minus_points);
                }
                viewHolder.tvHonorScore.setText(String.valueOf(honorScore));
            }

            //显示加减分的日期
            int[] bechanceDateArray = DateFormatUtils.translateUTCToDate(item.BechanceDate);

            // The array must hold at least three entries, read as year, month and day. A null or
            // shorter result hides the date instead of reading past the end.
            if (bechanceDateArray != null && bechanceDateArray.length >= 3) {

                viewHolder.tvDate.setVisibility(View.VISIBLE);
                viewHolder.tvDate.setText(String.format(Locale.CHINESE, "%d年%d月%d日", bechanceDateArray[0], bechanceDateArray[1], bechanceDateArray[2]));
            } else {
                viewHolder.tvDate.setVisibility(View.GONE);
            }
            //设置创建者和创建时间
            String createTime = DateFormat.format("yyyy.MM.dd", DateFormatUtils.translateUTCToCalendar(item.CreateDate)) + "";
            // createTime comes from DateFormat.format as a CharSequence in yyyy.MM.dd form.
            // Appending "" makes it a String before it goes into the description with the entry's
            // user name.
            viewHolder.tvCreateDesc.setText(String.format(Locale.CHINESE, "此积分由 %s 于%s录入", item.UserName,createTime));
            //类型为空不显示
            if (TextUtils.isEmpty(item.CategoryName)) {
                viewHolder.llType.setVisibility(View.GONE);

            } else {
                viewHolder.llType.setVisibility(View.VISIBLE);
                viewHolder.tvTypeContent.setText(item.CategoryName);

            }

            //项目名，为空不显示
            if (TextUtils.isEmpty(item.RuleName)) {
                viewHolder.llProject.setVisibility(View.GONE);
            } else {

                viewHolder.llProject.setVisibility(View.VISIBLE);
                viewHolder.tvProjectContent.setText(item.RuleName);
            }
            //备注内容
            String remark = item.Remark;
            if (TextUtils.isEmpty(remark)) {
                viewHolder.llRemarkContentContainer.setVisibility(View.GONE);
            } else {
                viewHolder.llRemarkContentContainer.setVisibility(View.VISIBLE);

                viewHolder.tvRemarkContent.setText(remark);
            }
            // A new listener is set on every getView call, so a recycled row opens the item it now
            // shows, which is captured in the final local item.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // OptType chooses the target screen. Any value other than 1, 2, 4, 13 or 9
                    // makes the click do nothing.
                    switch (item.OptType) {
                        case 1:
                        case 2:
                        case 4:

                            Bundle bundle = new Bundle();

                            // 535 is stored under "ID" and is also passed as the last argument to
                            // StartUtils.Go. The order type and document entry come from the item.
                            bundle.putInt("ID", 535);
                            bundle.putInt("key_ordertype", item.OrderType);
                            bundle.putLong("key_docentry", item.DocEntry);
                            StartUtils.Go(ScoreDetailFragment.this.getActivity(), bundle,
                                    535);
                            break;
                        case 13:
                            Bundle companyBundle = new Bundle();
                            companyBundle.putInt("bundle_company_id", UserConfig.getInstance().getCompanyConfig()
                                    .getCompanyID());
                            // For type 13 the order type is fixed at 2, and the company ID comes
                            // from the user config instead of the item.
                            companyBundle.putInt("key_ordertype", 2);
                            companyBundle.putLong("key_docentry", item.DocEntry);
                            StartUtils.Go(ScoreDetailFragment.this.getActivity(), companyBundle, 535);
                            break;
                        case 9:
                            int orderType = item.OrderType;
                            Bundle bundle1 = new Bundle();
                            bundle1.putInt("bundle_score_function", 2);
                            bundle1.putLong("bundle_score_list_id", item.DocEntry);
                            // The add style is 1 only when the item's OrderType is 1, and 0 for
                            // any other value. Function 2 and the item's DocEntry as the list ID
                            // are always sent.
                            if (orderType == 1) {
                                bundle1.putInt("score_add_fragment_add_style", 1);
                            } else {

                                bundle1.putInt("score_add_fragment_add_style", 0);
                            }

                            StartUtils.Go(ScoreDetailFragment.this.getActivity(), bundle1, 253);
                            break;
                    }
                }
            });
            return convertView;
        }

        /**
         * Holds one row's views. ButterKnife.bind fills them through the generated binder for this
         * class, once for each inflated row.
         */
        public class ViewHolder {
            @Bind(R.id.item_score_my_add_tv_date)
            TextView tvDate;
            @Bind(R.id.item_score_my_add_fl_close)
            FrameLayout flClose;
            @Bind(R.id.item_score_my_add_ll_type)
            LinearLayout llType;
            @Bind(R.id.item_score_my_add_tv_type_content)
            TextView tvTypeContent;
            @Bind(R.id.item_score_my_add_ll_project)
            LinearLayout llProject;
            @Bind(R.id.item_score_my_add_tv_project_content)
            TextView tvProjectContent;
            @Bind(R.id.item_score_my_add_ll_cash)
            LinearLayout llCash;
            @Bind(R.id.item_score_my_add_iv_score_type)
            ImageView ivScoreType;
            @Bind(R.id.item_score_my_add_tv_cash_score)
            TextView tvCashScore;
            @Bind(R.id.item_score_my_add_ll_honor)
            LinearLayout llHonor;
            @Bind(R.id.item_score_my_add_tv_honor_score)
            TextView tvHonorScore;
            @Bind(R.id.item_score_my_add_tv_remark_content)
            TextView tvRemarkContent;
            @Bind(R.id.item_score_my_add_ll_remark_content_container)
            LinearLayout llRemarkContentContainer;
            @Bind(R.id.item_score_my_add_civ_already_chouse_user)
            CommonItemView civAlreadyChooseUser;
            @Bind(R.id.item_score_my_add_userIconGridView)
            UserIconGridView userIconGridView;
            @Bind(R.id.item_score_my_add_tv_create_desc)
            TextView tvCreateDesc;

            public ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }
}
