/*
 * Shows a searchable list of one company's partners read from the local database and lets the user
 * tick one or several, returning them as the hosting activity's result. The stored rows appear at
 * once. SynPartnerManager then synchronizes partners, and on success posts to handler, which
 * reloads from the database and redraws. Each load sorts by FirstPinYin, merges previousChilds
 * into CheckChilds on the first load only, and re-ticks items found in CheckChilds. Search always
 * filters in memory against a snapshot taken when the search bar is touched.
 */
package com.selrador.mobile.frame.fragment.work.icquery;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.quadatra.widget.searchview.SearchView;
import com.selrador.mobile.R;
import com.selrador.mobile.admin.updateData.SynPartnerManager;
import com.selrador.mobile.frame.adatper.ICQuerySelectPartnerAdapter3;
import com.selrador.mobile.frame.fragment.BaseFragment;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.module.internet.icquery.ConcernList;
import com.selrador.mobile.module.table.PartnerT;
import com.selrador.mobile.utiltools.dbuitils.DbUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class ICQuerySelectPartnerFragment2 extends BaseFragment {
    @Override
    protected Fragment getFragment() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_icquery_select_partner;
    }

    ICQuerySelectPartnerAdapter3 adapter;
    List<PartnerT> previousChilds;
    List<PartnerT> CheckChilds;
    List<PartnerT> childs;

    static final String PREVIOUS_DATA = "previous_data";
    static final String RESULT_CONTENT = "result_content";
    static final String CHOICE_TYPE = "choice_type";
    /**
     * True lets several rows stay ticked; false keeps at most one, as handled in checkedModel.
     */
    boolean choiceType;

    /**
     * False while a selection update runs; onItemClick ignores taps until it is true again.
     */
    boolean isClicked;
    @Bind(R.id.fragment_icquery_select_partner_lv)
    ListView listView;
    @Bind(R.id.view_select_user_result_bottom_left_tv)
    TextView leftTv;
    SearchView searchView;
    /**
     * The full list saved when the search bar is touched; filters run against it, and cancel
     * restores childs from it.
     */
    List<PartnerT> temporarDatas;
    int companyID;
    /**
     * Makes processPreviousChilds run only on the first showData, not on the reload after a sync.
     */
    boolean alreadyInit;
    PinyinComparator pinyinComparator;

    @Override
    protected void initUI(Bundle savedInstanceState, View view) {
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        Bundle bundle = getArguments();
        if (null != bundle) {
            previousChilds = (List<PartnerT>) bundle.getSerializable(PREVIOUS_DATA);
            choiceType = bundle.getBoolean(CHOICE_TYPE);
            // Falls back to the current user config's company; the same id drives both the
            // database query and the sync.
            companyID = bundle.getInt("bundle_company_id", UserConfig.getInstance().getCompanyConfig().getCompanyID());
        }
        // The lists must exist before initSearchView and loadData read them; CheckChilds starts
        // empty and receives preset picks only from previousChilds.
        isClicked = true;
        childs = new ArrayList<>();
        temporarDatas = new ArrayList<>();
        CheckChilds = new ArrayList<>();
        // The search header is added before setAdapter, which ListView requires for headers on
        // older Android versions.
        initSearchView();
        // The adapter starts without data; showData supplies the rows through update.
        adapter = new ICQuerySelectPartnerAdapter3(getActivity());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // the search view is the list's first header
                int pos = position - 1;
                // The tag holds the row's view holder; flipping its checkbox gives immediate
                // feedback before the model and the label change.
                ICQuerySelectPartnerAdapter3.ViewHolder holder = (ICQuerySelectPartnerAdapter3.ViewHolder) view.getTag();
                if (null != holder && isClicked) {
                    boolean check = !holder.itemView.checkLeft.isChecked();
                    holder.itemView.checkLeft.setChecked(check);
                    checkedModel(check, pos);
                }
            }
        });
        loadData();
    }

    private void initSearchView() {
        searchView = new SearchView(getActivity());
        listView.addHeaderView(searchView);
        searchView.setSearchListener(new SearchView.onSearchInputListener() {
            @Override
            public void editTextChanged() {
                String key = searchView.getInputText();
                // Every text change filters the saved list in memory; nothing is fetched.
                updateSearch(key);
            }

            @Override
            public void onTouchSearchLayout() {
                startOrCancel(false);
            }

            @Override
            public void onClickCancel() {
                startOrCancel(true);
                updateSearch(null);

            }

            @Override
            public void onClickSearch() {
            }
        });
    }

    private void loadData() {
        // Stored rows are shown before the sync starts, so the list does not wait for the network.
        showData();
        SynPartnerManager manager = new SynPartnerManager();
        manager.start(companyID, new SynPartnerManager.UpdateListener() {
            @Override
            public void updateSucess(ConcernList.AuthsBean AuthsBean, int ViewShowAuth) {
                // Posts to handler instead of touching views from the callback; nothing is posted
                // when isDestroy is set.
                if (!isDestroy) {
                    handler.sendEmptyMessage(0);
                }
            }

            @Override
            public void updateFailure(String errorMsg) {
                if (!isDestroy) {
                    // Message 1 matches no case in handleMessage, so after a failure the rows
                    // already shown stay.
                    handler.sendEmptyMessage(1);
                }
            }
        });
    }

    private void showData() {

        // Reloads childs in place from the database for companyID, so the reload after a sync
        // replaces the earlier rows.
        childs.clear();
        List<PartnerT> datas = DbUtils.query_Partner_By_CompanyID(companyID);
        if (datas.size() > 0) {
            childs.addAll(datas);
        }
        sortList();
        if (!alreadyInit) {
            alreadyInit = true;
            processPreviousChilds();
        }
        // Re-ticks from CheckChilds, so choices made before a sync reload survive it.
        refreshChecked();
        adapter.update(childs);
    }

    /**
     * Created without a Looper argument, so it runs on the looper of the thread that builds the
     * fragment; message 0 reloads the list. Returning false lets the Handler's own handleMessage
     * run as well.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    showData();
                    break;
            }
            return false;
        }
    });

    /**
     * Applies a tap on row position of childs, the list shown, since a search replaces childs.
     * Multiple mode adds or removes the item. Single mode clears every flag first: with A ticked,
     * tapping B leaves CheckChilds equal to [B].
     */
    private void checkedModel(boolean ischecked, int position) {
        isClicked = false;
        if (choiceType) {
            childs.get(position).checked = ischecked;
            if (ischecked) {
                CheckChilds.add(childs.get(position));
            } else {
                CheckChilds.remove(childs.get(position));
            }
        } else {
            for (PartnerT model : childs) {
                model.checked = false;
            }
            CheckChilds.clear();
            childs.get(position).checked = ischecked;
            if (ischecked) {
                CheckChilds.add(childs.get(position));
            }
            // Only single mode refreshes the adapter, because other rows may have lost their tick;
            // in multiple mode onItemClick already flipped the tapped checkbox.
            adapter.update(childs);
        }
        processChioceText();
        isClicked = true;
    }

    /**
     * Sets each flag from CheckChilds membership, found through contains and thus PartnerT's
     * equals, then rebuilds the label.
     */
    private void refreshChecked() {
        isClicked = false;
        for (PartnerT model : childs) {
            if (CheckChilds.contains(model)) {
                model.checked = true;
            } else model.checked = false;
        }
        processChioceText();
        isClicked = true;
    }

    /**
     * Ticks items present in previousChilds and appends all of previousChilds to CheckChilds,
     * including entries absent from the current rows.
     */
    private void processPreviousChilds() {
        isClicked = false;
        if (null != previousChilds && previousChilds.size() > 0) {
            for (PartnerT model : childs) {
                if (previousChilds.contains(model)) {
                    model.checked = true;
                } else {
                    model.checked = false;
                }
            }
            CheckChilds.addAll(previousChilds);
            processChioceText();
        }
        isClicked = true;
    }

    /**
     * Produces the prefix alone when nothing is chosen, the prefix plus TargetUserName for one
     * choice, or the prefix, the count and a suffix for more.
     */
    private void processChioceText() {
        String text = "已选： ";
        if (CheckChilds.size() > 0) {
            if (CheckChilds.size() == 1) {
                text += CheckChilds.get(0).TargetUserName;
            } else {
                text += CheckChilds.size() + "个合作伙伴";
            }
        }
        leftTv.setText(text);
    }

    @OnClick(R.id.view_select_user_result_bottom_tv)
    protected void choiceButton() {
        Intent intent = new Intent();
        // The cast holds because initUI creates CheckChilds as an ArrayList; the caller reads it
        // as a Serializable extra in onActivityResult.
        intent.putExtra(RESULT_CONTENT, (ArrayList) CheckChilds);
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

    /**
     * A null key shows the saved full list, with childs already reset by cancel. Otherwise the
     * filtered list replaces childs and feeds the adapter, so tap positions match the rows shown.
     */
    public void updateSearch(String key) {
        if (null == key) {
            adapter.update(temporarDatas);
        } else {
            List<PartnerT> tempList = searchResult(key);
            if (null == tempList) {
                childs.clear();
            } else {
                childs = tempList;
            }
            adapter.update(tempList);
        }
    }

    /**
     * True restores childs from the snapshot (cancel); false saves the current childs as the
     * snapshot (touching the bar).
     */
    private void startOrCancel(boolean judge) {
        if (judge) {
            childs = temporarDatas;
        } else {
            temporarDatas = childs;
        }
    }

    /**
     * Matches on TargetUserName ignoring case, on the uppercased PinYin with spaces removed, or on
     * the first PinYin letter; for example, the key k matches every item whose PinYin starts with
     * k. The contains check prevents duplicates, and null is returned when no snapshot exists.
     */
    private List<PartnerT> searchResult(String key) {
        List<PartnerT> tempList;
        if (null == temporarDatas) {
            tempList = null;
        } else {
            tempList = new ArrayList<>();
            for (PartnerT bean : temporarDatas) {
                if ((bean.TargetUserName.toLowerCase(Locale.CHINESE).contains(key.toLowerCase(Locale.CHINESE))
                        || ((bean.PinYin.toUpperCase(Locale.CHINESE).replaceAll(" ", ""))
                        .contains(key.toUpperCase(Locale.CHINESE)))
                        || (bean.PinYin.substring(0, 1).toUpperCase()
                        .replaceAll(" ", "")).contains(key.toUpperCase())) && !tempList.contains(bean)) {
                    tempList.add(bean);
                }
            }
        }
        return tempList;
    }

    /**
     * Uses the stored FirstPinYin. Only a value that is exactly one uppercase letter is kept;
     * anything else becomes #. For example, K stays K, while k or KA becomes #.
     */
    private void sortList() {
        if (null == pinyinComparator) {
            pinyinComparator = new PinyinComparator();
        }
        for (PartnerT model : childs) {
            if (model.FirstPinYin.matches("[A-Z]")) {
                model.FirstPinYin = model.FirstPinYin.toUpperCase();
            } else {
                model.FirstPinYin = "#";
            }
        }
        // Collections.sort is stable, so partners sharing a letter keep their database order.
        Collections.sort(childs, pinyinComparator);
    }

    /**
     * Orders by FirstPinYin alone: letters alphabetically, with # after every letter. For example,
     * compare(#, C) returns 1, so C comes first.
     */
    public class PinyinComparator implements Comparator<PartnerT> {

        public int compare(PartnerT o1, PartnerT o2) {
            if (o1.FirstPinYin.equals(o2.FirstPinYin)) {
                return 0;
            } else if (o1.FirstPinYin.equals("@")
                    || o2.FirstPinYin.equals("#")) {
                return -1;
            } else if (o1.FirstPinYin.equals("#")
                    || o2.FirstPinYin.equals("@")) {
                return 1;
            } else {
                return o1.FirstPinYin.compareTo(o2.FirstPinYin);
            }
        }
    }
}
