/*
 * Shows a searchable list of partners and lets the user tick one or several, then returns them as
 * the hosting activity's result. A non-empty list passed in the arguments is used directly (local
 * mode). Otherwise the list is requested from the server, and the response arrives through
 * EventBus in handleResult. Both paths sort by pinyin initial, merge previousChilds into
 * CheckChilds on the first load only, and re-tick every item found in CheckChilds. Row taps update
 * CheckChilds and the summary label, and the bottom button sends CheckChilds back and finishes the
 * activity.
 */
package com.selrador.mobile.frame.fragment.work.icquery;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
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
import com.selrador.mobile.admin.control.NetIcqueryControl;
import com.selrador.mobile.frame.adatper.ICQuerySelectPartnerAdapter2;
import com.selrador.mobile.frame.fragment.BaseFragment;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.module.internet.icquery.LookICContactList;
import com.selrador.mobile.utiltools.baseutils.ChineseParserUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Describe:--choiceType:if true,several partners can be chosen.
 */

public class ICQuerySelectPartnerFragment extends BaseFragment {

    @Override
    protected Fragment getFragment() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_icquery_select_partner;
    }

    ICQuerySelectPartnerAdapter2 adapter;

    /**
     * partners chosen before, the current choice and the shown list.
     */
    List<LookICContactList.ChildModel> previousChilds;
    List<LookICContactList.ChildModel> CheckChilds;
    List<LookICContactList.ChildModel> childs;

    public static final String PREVIOUS_DATA = "previous_data";
    public static final String CONTENT_DATA = "content_data";
    static final String CHOICE_TYPE = "choice_type";
    static final String MODLE_TYPE = "modeltype";
    public static final String RESULT_CONTENT = "result_content";
    /**
     * Read from the arguments and sent unchanged, together with DocEntry, in every server request.
     */
    String modeltype;
    /**
     * true when the list came with the arguments instead of from the server.
     */
    boolean localData;
    /**
     * True lets several rows stay ticked; false keeps at most one, as handled in checkedModel.
     */
    boolean choiceType;
    /**
     * Gate for row taps: it is false while checkedModel, refreshChecked or processPreviousChilds
     * is updating flags, and onItemClick ignores taps while it is false.
     */
    boolean isClicked;
    @Bind(R.id.fragment_icquery_select_partner_lv)
    ListView listView;
    @Bind(R.id.view_select_user_result_bottom_left_tv)
    TextView leftTv;
    SearchView searchView;
    /**
     * In local mode, the full list saved when the search bar is touched; every filter runs against
     * it, and cancel restores childs from it.
     */
    List<LookICContactList.ChildModel> temporarDatas;
    PinyinComparatorForRole pinyinComparatorRole;
    long DocEntry;
    int companyID;
    /**
     * Set on the first list shown, so previousChilds is merged into CheckChilds once and not again
     * on later responses or searches.
     */
    boolean alreadyInit;

    @Override
    protected void initUI(Bundle savedInstanceState, View view) {
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // Paired with the unregister in reset; without this registration handleResult never
        // receives responses.
        EventBus.getDefault().register(this);
        Bundle bundle = getArguments();
        List<LookICContactList.ChildModel> tempData = null;
        if (null != bundle) {
            modeltype = bundle.getString(MODLE_TYPE);
            previousChilds = (List<LookICContactList.ChildModel>) bundle.getSerializable(PREVIOUS_DATA);
            tempData = (List<LookICContactList.ChildModel>) bundle.getSerializable(CONTENT_DATA);
            choiceType = bundle.getBoolean(CHOICE_TYPE);
            // Falls back to the current user config's company when the caller passes no company
            // id.
            companyID = bundle.getInt("bundle_company_id", UserConfig.getInstance().getCompanyConfig().getCompanyID());
            DocEntry = bundle.getLong("key_docentry");
        }
        // A null or empty list leaves localData false, which switches to server mode.
        if (null != tempData && tempData.size() > 0) {
            childs = tempData;
            localData = true;
        }
        loadData();
    }

    private void loadData() {
        isClicked = true;
        if (null == childs) {
            childs = new ArrayList<>();
        }
        // CheckChilds starts empty; preset ticks can come only from previousChilds.
        CheckChilds = new ArrayList<>();
        temporarDatas = new ArrayList<>();
        // The search header is added before setAdapter, which ListView requires for header views
        // on older Android versions.
        initSearchView();
        adapter = new ICQuerySelectPartnerAdapter2(getActivity(), childs);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // the search view is the list's first header
                int pos = position - 1;
                // The tag holds the row's view holder; flipping its checkbox here gives immediate
                // feedback before the model and the label change.
                ICQuerySelectPartnerAdapter2.ViewHolder holder = (ICQuerySelectPartnerAdapter2.ViewHolder) view.getTag();
                if (null != holder && isClicked) {
                    boolean check = !holder.itemView.checkLeft.isChecked();
                    holder.itemView.checkLeft.setChecked(check);
                    checkedModel(check, pos);
                }
            }
        });
        // Server mode fetches the list and waits for handleResult; local mode already has its list
        // and shows it at once.
        if (!localData) {
            request(null);
        } else {
            sortList();
            if (!alreadyInit) {
                alreadyInit = true;
                processPreviousChilds();
            }
            refreshChecked();
            adapter.update(childs);
        }
    }

    private void initSearchView() {
        searchView = new SearchView(getActivity());
        listView.addHeaderView(searchView);
        searchView.setSearchListener(new SearchView.onSearchInputListener() {
            @Override
            public void editTextChanged() {
                String key = searchView.getInputText();
                // In server mode each text change sends a new request, and handleResult replaces
                // childs with the returned list.
                if (!localData) {
                    request(key);
                } else {
                    updateSearch(key);
                }
            }

            @Override
            public void onTouchSearchLayout() {
                // Touching the bar in local mode saves the current list in temporarDatas as the
                // base for filtering.
                if (localData) {
                    startOrCancel(false);
                }
            }

            @Override
            public void onClickCancel() {
                if (localData) {
                    // Cancel puts the saved full list back into childs and shows it again.
                    startOrCancel(true);
                    updateSearch(null);
                }
            }

            @Override
            public void onClickSearch() {
            }
        });
    }

    private void request(String searchText) {
        // request(null) is used for the initial load; the answer reaches handleResult through
        // EventBus, not through a return value.
        NetIcqueryControl.POST_LOOK_ICCONTACTLIST(companyID, new LookICContactList.Request(modeltype, searchText, DocEntry));
    }

    /**
     * Runs on the main thread because it updates views. A response with a non-zero Code is
     * ignored, and the current list stays as it is.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleResult(LookICContactList.Response response) {
        if (response.Code == 0) {
            // childs is emptied in place before refilling, so rows from an earlier response do not
            // remain.
            childs.clear();
            if (null != response.Result) {
                List<LookICContactList.ChildModel> childTemps = LookICContactList.processChildData(response.Result);
                if (childTemps.size() > 0) {
                    childs.addAll(childTemps);
                }
                sortList();
            }
            if (!alreadyInit) {
                alreadyInit = true;
                processPreviousChilds();
            }
            // Re-applies ticks from CheckChilds, so a partner chosen earlier is still ticked when
            // it shows up again in a later search response.
            refreshChecked();
            adapter.update(childs);
        }
    }

    /**
     * Applies a tap on row position of childs, which is the list actually shown because a search
     * replaces childs. In multiple mode the item is added to or removed from CheckChilds. In
     * single mode every flag is cleared first: with A ticked, tapping B leaves only B checked and
     * CheckChilds equal to [B].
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
            for (LookICContactList.ChildModel model : childs) {
                model.checked = false;
            }
            CheckChilds.clear();
            childs.get(position).checked = ischecked;
            if (ischecked) {
                CheckChilds.add(childs.get(position));
            }
            // Only single mode refreshes the adapter, because other rows may have lost their tick;
            // in multiple mode the tapped checkbox was already flipped in onItemClick.
            adapter.update(childs);
        }
        processChioceText();
        isClicked = true;
    }

    /**
     * Sets each item's flag from CheckChilds membership, found through contains and so through
     * ChildModel's equals, then rebuilds the label.
     */
    private void refreshChecked() {
        isClicked = false;
        for (LookICContactList.ChildModel model : childs) {
            if (CheckChilds.contains(model)) {
                model.checked = true;
            } else model.checked = false;
        }
        processChioceText();
        isClicked = true;
    }

    /**
     * Ticks the items that appear in previousChilds and appends all of previousChilds to
     * CheckChilds, including entries absent from the current list, so they still count in the
     * label and the result.
     */
    private void processPreviousChilds() {
        isClicked = false;
        if (null != previousChilds && previousChilds.size() > 0) {
            for (LookICContactList.ChildModel model : childs) {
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
     * Produces the prefix alone when nothing is chosen, the prefix plus the name for one choice,
     * or the prefix plus the count and a suffix otherwise; for example, three choices give the
     * prefix, then 3, then the suffix.
     */
    private void processChioceText() {
        String text = "已选： ";
        if (CheckChilds.size() > 0) {
            if (CheckChilds.size() == 1) {
                text += CheckChilds.get(0).UserName;
            } else {
                text += CheckChilds.size() + "个合作伙伴";
            }
        }
        leftTv.setText(text);
    }

    @OnClick(R.id.view_select_user_result_bottom_tv)
    protected void choiceButton() {
        Intent intent = new Intent();
        // The cast holds because loadData always creates CheckChilds as an ArrayList, and the list
        // travels as a Serializable extra that the caller reads in onActivityResult.
        intent.putExtra(RESULT_CONTENT, (ArrayList) CheckChilds);
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

    /**
     * Derives each item's PinYin from UserName, and its sortLetter from the first pinyin character
     * uppercased: A to Z keep the letter, anything else becomes #. For example, a PinYin starting
     * with z gives Z, and one starting with a digit gives #.
     */
    private void sortList() {
        if (null == pinyinComparatorRole) {
            pinyinComparatorRole = new PinyinComparatorForRole();
        }
        for (LookICContactList.ChildModel model : childs) {
            model.PinYin = ChineseParserUtils.getInstance().getSelling(model.UserName);
            String sortLetter = model.PinYin.substring(0, 1).toUpperCase();
            if (sortLetter.matches("[A-Z]")) {
                model.sortLetter = sortLetter.toUpperCase();
            } else {
                model.sortLetter = "#";
            }
        }
        // Collections.sort is stable, so items that share a letter keep their earlier relative
        // order.
        Collections.sort(childs, pinyinComparatorRole);
    }

    /**
     * Orders by sortLetter alone: letters in alphabetical order, with # after every letter. For
     * example, compare(B, #) returns -1 because o2 is #, so B comes first.
     */
    public class PinyinComparatorForRole implements Comparator<LookICContactList.ChildModel> {

        public int compare(LookICContactList.ChildModel o1, LookICContactList.ChildModel o2) {
            if (o1.sortLetter.equals(o2.sortLetter)) {
                return 0;
            } else if (o1.sortLetter.equals("@")
                    || o2.sortLetter.equals("#")) {
                return -1;
            } else if (o1.sortLetter.equals("#")
                    || o2.sortLetter.equals("@")) {
                return 1;
            } else {
                return o1.sortLetter.compareTo(o2.sortLetter);
            }
        }
    }

    /**
     * A null key shows the saved full list without touching childs, since the cancel path has
     * already reset it. Any other key filters the saved list, and the result both replaces childs
     * and feeds the adapter, so tap positions index the rows shown.
     */
    public void updateSearch(String key) {
        if (null == key) {
            adapter.update(temporarDatas);
        } else {
            List<LookICContactList.ChildModel> tempList = searchResult(key);
            if (null == tempList) {
                childs.clear();
            } else {
                childs = tempList;
            }
            adapter.update(tempList);
        }
    }

    private void startOrCancel(boolean judge) {
        if (judge) {
            childs = temporarDatas;
        } else {
            temporarDatas = childs;
        }
    }

    /**
     * An item matches if the key occurs in UserName ignoring case, in the uppercased PinYin with
     * spaces removed, or in the first PinYin letter. For example, the key z matches every item
     * whose PinYin starts with z. The contains check stops an item from being added twice, and
     * null is returned when no base list was saved.
     */
    private List<LookICContactList.ChildModel> searchResult(String key) {
        List<LookICContactList.ChildModel> tempList;
        if (null == temporarDatas) {
            tempList = null;
        } else {
            tempList = new ArrayList<>();
            for (LookICContactList.ChildModel bean : temporarDatas) {
                if ((bean.UserName.toLowerCase(Locale.CHINESE).contains(key.toLowerCase(Locale.CHINESE))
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

    @Override
    protected void reset() {
        super.reset();
        // Balances the EventBus registration made in initUI.
        EventBus.getDefault().unregister(this);
    }
}
