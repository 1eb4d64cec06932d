/*
 * Lists saved drafts read from the local database, lets the user delete one or all of them, and
 * reopens a tapped draft for editing. initUI reads the company id and user sign, then
 * loadDbDraftData queries drafts by the user sign and fills DraftListAdapter, whose rows carry
 * their position as a tag so the shared click and long-click listeners know which draft was hit. A
 * tap maps the draft's saveType to a frgID in clickListItem, and start parses the stored JSON into
 * a BaseOABean and packs it into the launch bundle. Deletes go to the database first, then the
 * list is refreshed by reloading or by removing the row in place.
 */
package com.selrador.mobile.frame.fragment.mine;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selrador.mobile.R;
import com.selrador.mobile.admin.constants.OAConstants;
import com.selrador.mobile.frame.adatper.CommonBaseAdapter;
import com.selrador.mobile.frame.fragment.BaseFragment;
import com.selrador.mobile.frame.widget.CommonTitleView;
import com.selrador.mobile.frame.widget.TextViewFixTouchConsume;
import com.selrador.mobile.frame.widget.replyview.utils.ReplyCommonUtils;
import com.selrador.mobile.module.entity.BaseOABean;
import com.selrador.mobile.module.table.DraftBoxT;
import com.selrador.mobile.oadesign.utils.OADesignViewUtils;
import com.selrador.mobile.utiltools.baseutils.DateFormatUtils;
import com.selrador.mobile.utiltools.baseutils.GsonUtils;
import com.selrador.mobile.utiltools.dbuitils.DbUtils;
import com.selrador.mobile.utiltools.programutils.DialogUtils;
import com.selrador.mobile.utiltools.programutils.StartUtils;

import java.util.List;

public class DraftBoxFragment extends BaseFragment {
    @Bind(R.id.fragment_draft_layout_title_view)
    CommonTitleView titleView;
    @Bind(R.id.fragment_draft_layout_listview)
    ListView listView;
    @Bind(R.id.fragment_draft_layout_tv_empty)
    TextView tvEmpty;
    /**当前公司ID*/
    private int companyId;
    /**
     * Drafts are queried and cleared by this value alone, so the list shows the drafts of all
     * companies.
     */
    private long userSign;
    /**
     * Drafts from the last query; longClickItem removes from it by the same position the adapter
     * hands out, so both must keep the same order.
     */
    private List<DraftBoxT> draftList;
    /**
     * Set only when the query finds drafts; the row listeners read it.
     */
    private DraftListAdapter adapter;


    @Override
    protected Fragment getFragment() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_draft_layout;
    }

    @Override
    protected void initUI(Bundle savedInstanceState, View view) {
        // The user sign must be read before the query, because loadDbDraftData filters by it.
        getBundleData();
        loadDbDraftData();
    }

    @Override
    protected void initTitle(String title) {
        super.initTitle(title);
        // Left closes the hosting activity, right asks before deleting every draft, and a title
        // tap does nothing.
        titleView.setTitleListener(new CommonTitleView.OnTitleListener() {
            @Override
            public void clickLeft(boolean isNoDouble) {
                getActivity().finish();
            }

            @Override
            public void clickRight(boolean isNoDouble) {
                shouldDeleteAll();
            }

            @Override
            public void clickTitle(boolean isNoDouble) {
            }
        });
    }

    @Override
    protected void reset() {
        super.reset();
    }

    private void getBundleData() {
        companyId = getCompanyID();
        userSign = getUserSign();
    }

    /**
     * Reloads drafts for userSign and switches between two states: with none (null or empty), the
     * list is hidden and titleView.initView(0) is used; otherwise initView(2) with a clear-all
     * right text and a new adapter over the fresh list. shouldDeleteAll calls this again after its
     * delete so the screen follows the table.
     */
    private void loadDbDraftData() {
        draftList = DbUtils.query_DraftBox_By_CompanyId_UserSign(userSign);
        if (draftList == null || draftList.size() == 0) {
            listView.setVisibility(View.GONE);
            titleView.initView(0);
            return;
        }
        titleView.initView(2);
        titleView.setRightTextStr(getString(R.string.all_clear));
        adapter = new DraftListAdapter(getActivity(), draftList);
        listView.setVisibility(View.VISIBLE);
        listView.setAdapter(adapter);
    }

    /**
     * Confirms through a tips dialog; the delete and reload run only from positiveClick.
     */
    public void shouldDeleteAll() {
        String content = getString(R.string.you_should_delete_all);
        DialogUtils.get().showTipsDialog(getActivity(), content, new DialogUtils.TipsCallBack() {
            @Override
            public void positiveClick() {
                // Deletes by userSign only, the same filter loading uses.
                DbUtils.delete_DraftBoxT(userSign);
                loadDbDraftData();
            }
        });
    }

    /**
     * Shared by every row; it reads the row's position from the tag setItemView puts on rlParent.
     */
    View.OnClickListener itemClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int position = (int) view.getTag();
            clickListItem(position);
        }
    };

    /**
     * Maps the draft's saveType to a frgID and opens it via start, e.g. saveType 11 gives
     * start(item, 11, 647) and 1008 gives start(item, 1008, 534). A saveType with no case shows a
     * notice naming it and opens nothing. The activity is finished after the switch in every case,
     * the default included.
     */
    private void clickListItem(int position) {
        DraftBoxT item = adapter.getItem(position);
        int orderType = item.saveType;
        switch (orderType) {
            case 1014:
                start(item, 1014, 649);
                break;
            case 11:
                start(item, 11, 647);
                break;
            case 12:
                start(item, 12, 648);
                break;
            case 2:
                start(item, 2, 649);
                break;
            case 23:
                start(item, 23, 557);
                break;
            case 21:
                start(item, 21, 528);
                break;
            // These two groups share frgID 534 but are told apart in start, which fills
            // key_docentry from different places for each.
            case 1001:
            case 1005:
            case 1006:
                start(item, orderType, 534);
                break;
            case 1003:
            case 1008:
            case 1010:
            case 1004:
                start(item, orderType, 534);
                break;
            case 26:
                start(item, 26, 547);
                break;
            case 15:
                start(item, 15, 541);
                break;
            case 22:
                start(item, 22, 530);
                break;
            case 17:
                start(item, 17, 655);
                break;
            case 6:
                start(item, 6, 650);
                break;
            case 16:
                start(item, 16, 224);
                break;
            default:
                OADesignViewUtils.ShowUnFinish(getActivity(), "类型是 " + item.saveType + " 的单据，草稿箱恢复跳转尚未接入");
                break;
        }
        getActivity().finish();
    }

    /**
     * Builds the launch bundle for a draft and opens it for result with request code 300 from this
     * fragment. Title, template and company id come from the parsed bean, the time stamp from the
     * table row. Example: a 1005 draft also gets key_ordertype, plus key_docentry, basecode and
     * approveid from oaBean.commentBean, whereas a 1004 draft gets key_ordertype and key_docentry
     * from the bean itself and nothing from commentBean.
     */
    private void start(DraftBoxT item, int orerType, int frgID) {
        Bundle bundle = new Bundle();
        BaseOABean oaBean = GsonUtils.getFillInstance().fromJson(item.beanJson,BaseOABean.class);

        if (oaBean.Attachments != null) {
            // Scans from the end, so only the last attachment with MediaType 100 is moved into the
            // bundle (its dataSource, FileName and formID as a string) and removed; earlier ones
            // stay in Attachments.
            for (int i = oaBean.Attachments.size()-1; i >= 0 ; i--) {
                if (oaBean.Attachments.get(i).MediaType == 100){
                    bundle.putString("bundle_oa_design_data_source", oaBean.Attachments.get(i).dataSource);
                    bundle.putString("bundle_oa_design_documenT_name", oaBean.Attachments.get(i).FileName);
                    bundle.putString("bundle_form_id", oaBean.Attachments.get(i).formID + "");
                    // Removing before putSerializable means the bean passed on no longer lists
                    // that attachment; its data travels only in the three string keys.
                    oaBean.Attachments.remove(i);
                    break;
                }
            }
        }
        bundle.putSerializable("bundle_draft_recover_info", oaBean);
        bundle.putLong("bundle_draft_recover_time_stamp", item.timeStamp);
        bundle.putInt("ID", frgID);
        bundle.putInt("key_style", orerType);
        bundle.putString("title", OAConstants.getOrderString(orerType, oaBean.CompanyID));
        bundle.putInt("key_templateid", oaBean.TemplateID);
        bundle.putInt("bundle_company_id", oaBean.CompanyID);
        if (orerType == 1001 || orerType == 1005 || orerType == 1006) {
            bundle.putInt("key_ordertype", oaBean.OrderType);
            bundle.putLong("key_docentry", oaBean.commentBean.DocEntry);
            bundle.putInt("bundle_key_basecode", oaBean.commentBean.BaseCode);
            bundle.putLong("bundle_key_approveid", oaBean.commentBean.ApproveID);
        }
        if (orerType == 1003 || orerType == 1008 || orerType == 1010 || orerType == 1004) {
            bundle.putInt("key_ordertype", oaBean.OrderType);
            bundle.putLong("key_docentry", oaBean.DocEntry);
        }
        StartUtils.GoForResult(this, bundle, 300);
    }

    /**
     * Static form of start for callers outside this fragment: builds the same bundle from the same
     * draft and opens it for result with request code 300 from startFragment.
     */
    public static void jumpToOAWritePage(DraftBoxT item,int orerType,int frgID,Fragment startFragment) {
        Bundle bundle = new Bundle();
        BaseOABean oaBean = GsonUtils.getFillInstance().fromJson(item.beanJson,BaseOABean.class);

        if (oaBean.Attachments != null) {
            for (int i = oaBean.Attachments.size()-1; i >= 0 ; i--) {
                if (oaBean.Attachments.get(i).MediaType == 100){
                    bundle.putString("bundle_oa_design_data_source", oaBean.Attachments.get(i).dataSource);
                    bundle.putString("bundle_oa_design_documenT_name", oaBean.Attachments.get(i).FileName);
                    bundle.putString("bundle_form_id", oaBean.Attachments.get(i).formID + "");
                    oaBean.Attachments.remove(i);
                    break;
                }
            }
        }
        bundle.putSerializable("bundle_draft_recover_info", oaBean);
        bundle.putLong("bundle_draft_recover_time_stamp", item.timeStamp);
        bundle.putInt("ID", frgID);
        bundle.putInt("key_style", orerType);
        bundle.putString("title", OAConstants.getOrderString(orerType, oaBean.CompanyID));
        bundle.putInt("key_templateid", oaBean.TemplateID);
        bundle.putInt("bundle_company_id", oaBean.CompanyID);
        if (orerType == 1001 || orerType == 1005 || orerType == 1006) {
            bundle.putInt("key_ordertype", oaBean.OrderType);
            bundle.putLong("key_docentry", oaBean.commentBean.DocEntry);
            bundle.putInt("bundle_key_basecode", oaBean.commentBean.BaseCode);
            bundle.putLong("bundle_key_approveid", oaBean.commentBean.ApproveID);
        }
        if (orerType == 1003 || orerType == 1008 || orerType == 1010 || orerType == 1004) {
            bundle.putInt("key_ordertype", oaBean.OrderType);
            bundle.putLong("key_docentry", oaBean.DocEntry);
        }
        StartUtils.GoForResult(startFragment, bundle, 300);
    }

    View.OnLongClickListener itemLongClick = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {
            int position = (int) view.getTag();
            longClickItem(position);
            // Returning true consumes the long press, so a normal click is not fired as well.
            return true;
        }
    };

    /**
     * Asks before deleting the draft at position; on confirm it deletes the database row matching
     * that draft's timeStamp, then drops the same position from draftList and refreshes the
     * adapter instead of querying again.
     */
    public void longClickItem(final int position) {
        DialogUtils.get().showTipsDialog(getActivity(), getString(R.string.you_should_delete_this).replace("%","草稿"), new DialogUtils.TipsCallBack() {
            @Override
            public void positiveClick() {
                // The item is read through the adapter before draftList.remove, since after
                // removal the position would point at the next draft.
                DbUtils.delete_DraftBoxT_By_UserSign_Stamp(adapter.getItem(position).timeStamp);
                draftList.remove(position);
                adapter.notifyDataSetChanged();
            }
        });
    }


    class DraftListAdapter extends CommonBaseAdapter<DraftBoxT> {

        public DraftListAdapter(Context context, List<DraftBoxT> dataList) {
            super(context, dataList);
        }

        /**
         * Inflates a row only when convertView is null and otherwise reuses the HolderView stored
         * in its tag. Position and listeners are set on rlParent on every call, because a recycled
         * row would otherwise keep the position of the row it last showed.
         */
        @Override
        protected View setItemView(int position, View convertView, ViewGroup parent) {
            HolderView holder = null;
            if (convertView == null) {
                convertView = View.inflate(getActivity(), R.layout.item_draft_boxt_layout, null);
                holder = new HolderView(convertView);
                convertView.setTag(holder);
            } else {
                holder = (HolderView) convertView.getTag();
            }
            setView(holder, getItem(position));
            holder.rlParent.setTag(position);
            holder.rlParent.setOnClickListener(itemClick);
            holder.rlParent.setOnLongClickListener(itemLongClick);
            return convertView;
        }

        /**
         * Fills one row: title, creation time formatted from createDateUTC with a pattern that
         * includes the weekday name, content passed through spannableEmoticonFilter with the
         * bean's At list, and remark.
         */
        private void setView(HolderView holder, DraftBoxT item) {
            holder.tvTitle.setText(item.title);
            holder.tvTime.setText(DateFormatUtils.translateUTCToDate(item.createDateUTC,"yyyy.MM.dd (EEEE) HH:mm:ss"));
            BaseOABean oaContentBean = GsonUtils.getFillInstance().fromJson(item.beanJson,BaseOABean.class);
            // beanJson is parsed again for every row shown; a null bean passes null in place of
            // its At list.
            ReplyCommonUtils.spannableEmoticonFilter(holder.tvContent, oaContentBean == null ? null : oaContentBean.At, item.content, false);

            // Remark and content are each hidden when empty, so rows without them take no space;
            // content has its text set first either way.
            if (!TextUtils.isEmpty(item.remark)){
                holder.tvRemark.setText(item.remark);
                holder.tvRemark.setVisibility(View.VISIBLE);
            }else {
                holder.tvRemark.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(item.content)){
                holder.tvContent.setVisibility(View.VISIBLE);
            }else {
                holder.tvContent.setVisibility(View.GONE);
            }
        }
    }

    class HolderView {
        @Bind(R.id.item_draft_boxt_layout_parent)
        RelativeLayout rlParent;
        @Bind(R.id.item_draft_boxt_layout_tv_title)
        TextView tvTitle;
        @Bind(R.id.item_draft_boxt_layout_tv_time)
        TextView tvTime;
        @Bind(R.id.item_draft_boxt_layout_tv_content)
        TextView tvContent;
        @Bind(R.id.item_draft_boxt_layout_tv_remark)
        TextView tvRemark;

        public HolderView(View view) {
            // Binding must come first, since tvContent is null until ButterKnife.bind fills it.
            ButterKnife.bind(this, view);

            // Replaces the movement method of tvContent, which governs how touches on its text are
            // handled.
            tvContent.setMovementMethod(TextViewFixTouchConsume.LocalLinkMovementMethod.getInstance());
        }
    }

}
