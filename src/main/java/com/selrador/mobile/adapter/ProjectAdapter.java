/*
 * Backs the project list in a SidebarFragment. It loads pages from the server and filters the
 * loaded rows locally by search text. Server loads go through ProjectListView.getShowData with
 * mHandler, whose WHAT_HANDLER messages carry an HttpParse.ProjectData that showProjectData turns
 * into rows. A local search waits one second after a text change, filters mAllEntitys in
 * searchByEditText and hands the result to mSearchHandler, which replaces only entitys. entitys is
 * what the rows show, while mAllEntitys keeps the unfiltered set, so each new query filters the
 * full list again. The constructor registers its callbacks on the fragment and its activity, so it
 * needs a SidebarFragment hosted by a WorkbenSearchActivity.
 */
package com.selrador.mobile.adapter;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.selrador.mobile.R;
import com.selrador.mobile.activity.contact.WorkbenSearchActivity;
import com.selrador.mobile.base.BasePresenterAdapter;
import com.selrador.mobile.bean.others.ProjectDataItems;
import com.selrador.mobile.fragment.SidebarFragment;
import com.selrador.mobile.http.HttpParse;
import com.selrador.mobile.http.ReqParam;
import com.selrador.mobile.utils.UtilTool;
import com.selrador.mobile.vus.AdapterProjectVu;
import com.selrador.mobile.vus.FragSidebarVu;
import com.selrador.mobile.vus.VuCallBack;
import com.selrador.mobile.widget.clearedit.ClearEditSearchView;
import com.selrador.mobile.widget.spdwidget.ProjectListView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ProjectAdapter extends BasePresenterAdapter<AdapterProjectVu> {

    Fragment mSidebarFragment;

    /**
     * Both handlers hold the fragment weakly and reach this adapter through the fragment's adapter
     * field, so a message that arrives after the fragment is collected is dropped.
     */
    private MyBaseHandler mHandler;
    private MySearchHandler mSearchHandler;
    public static final int WHAT_HANDLER = 1;
    public static final int WHAT_SEARCHHANDLER = 999;

    private ClearEditSearchView mSearchView;    // 有搜索框的Adapter要添加
    /**
     * These are the rows currently shown; a search result replaces this list alone and leaves
     * mAllEntitys as the full set.
     */
    private List<ProjectDataItems> entitys;
    /**
     * setList points this and entitys at the same list object, so the create callback's insert
     * also changes what is shown.
     */
    private List<ProjectDataItems> mAllEntitys;
    private String searTextContent;
    private String dataType;
    /**
     * The adapter callback sets this to 1 before each of its reloads; until then it keeps its
     * default 0, which the other requests send as is.
     */
    private int currentPage;

    /**
     * One list is reused for every server load: it is cleared and refilled in place, and because
     * setList shares it, clearing it also empties entitys and mAllEntitys.
     */
    private List<ProjectDataItems> mProjectDataItems;
    private HttpParse.ProjectData mProjectData;

    /**
     * Appends the c_arr string array from the fragment's resources to the list the activity passes
     * in.
     */
    VuCallBack<List> mTitleCountsCallBack = new VuCallBack<List>() {
        @Override
        public void execute(List key) {
            key.addAll(Arrays.asList(UtilTool.getStringArrValue(mSidebarFragment.getActivity(), R.array.c_arr)));
        }
    };

    /**
     * Registered with the activity as its pop menu item click listener in the constructor.
     */
    VuCallBack<FragSidebarVu> mPopItemClickCallBack = new VuCallBack<FragSidebarVu>() {
        @Override
        public void execute(FragSidebarVu key) {
            key.setSubName(-1);
        }
    };

    VuCallBack<Integer> mAdapterCallBack = new VuCallBack<Integer>() {

        @Override
        public void execute(Integer key) {
            // Keys 1, 2 and 3 all reset to the first page; any other key keeps the current page
            // but still reloads.
            switch (key) {
                case 1:
                    currentPage = 1;
                    break;
                case 2:
                    currentPage = 1;
                    break;
                case 3:
                    currentPage = 1;
                    break;
            }
            // The type is read again from the activity's static WHAT on each reload, so a change
            // there applies to the next request.
            dataType = String.valueOf(WorkbenSearchActivity.WHAT);
            // Sends the current search text along with the type and page, so an earlier query is
            // still passed on a reload.
            ProjectListView.getShowData(mHandler, ProjectAdapter.WHAT_HANDLER, String.valueOf(dataType), searTextContent, 0, currentPage, 0, "", ReqParam.master_data_project_data, 0);

        }
    };

    VuCallBack<Intent> mProjectDoCreate2 = new VuCallBack<Intent>() {
        @Override
        public void execute(Intent key) {
            // A newly created project arrives as a parcelable extra. When present, it goes to the
            // top unless ProjectDataItems.equals finds it already in the list.
            ProjectDataItems projectDataItemsTemp = key.getParcelableExtra("projectDataItems");
            if (projectDataItemsTemp != null) {
                if (mAllEntitys == null) {
                    mAllEntitys = new ArrayList<ProjectDataItems>();
                }
                if (!mAllEntitys.contains(projectDataItemsTemp)) {
                    mAllEntitys.add(0, projectDataItemsTemp);
                }
            }
            // Runs even without an extra, which makes entitys the full list again and drops any
            // active local filter.
            setList(mAllEntitys);
            notifyDataSetChanged();

        }
    };

    VuCallBack<Integer> mSearchTextChangedCallBack = new VuCallBack<Integer>() {

        @Override
        public void execute(Integer key) {
            // Key 4 reacts to the search text. Key 5 empties the box and reloads from the server
            // with the type and page already set. Other keys are ignored.
            switch (key) {
                case 4:
                    searTextContent = ((SidebarFragment) mSidebarFragment)
                            .getSearchView().getInputText();
                    // When the query is cleared, the full list held in mAllEntitys is shown again
                    // without a new request.
                    if ("".equals(searTextContent) && TextUtils.isEmpty(searTextContent) && mAllEntitys != null && mAllEntitys.size() > 0) {
                        setList(mAllEntitys);
                        notifyDataSetChanged();
                    }
                    if (searTextContent.length() > 0) {
                        // Each change posts another delayed run without removing the earlier ones.
                        // Every run reads searTextContent only when it fires, so all of them
                        // filter by the latest text.
                        mSearchHandler.postDelayed(sRunnable, 1000);
                    }
                    break;
                case 5:
                    ((SidebarFragment) mSidebarFragment).getSearchView()
                            .setEditText("");
                    ProjectListView.getShowData(mHandler, ProjectAdapter.WHAT_HANDLER, String.valueOf(dataType), searTextContent, 0, currentPage, 0, "", ReqParam.master_data_project_data, 0);
                    break;
            }
        }
    };

    private final Runnable sRunnable = new Runnable() {
        @Override
        public void run() {
            searchByEditText(searTextContent);
        }
    };

    /**
     * Wires the adapter to its fragment: two handlers, the activity's pop menu and title
     * callbacks, the fragment's reload, create and search callbacks, and the search box's button.
     */
    public ProjectAdapter(Fragment frag) {
        mSidebarFragment = frag;
        if (mHandler == null) {
            mHandler = new MyBaseHandler(((SidebarFragment) mSidebarFragment));
        }
        if (mSearchHandler == null) {
            mSearchHandler = new MySearchHandler(((SidebarFragment) mSidebarFragment));
        }
        ((WorkbenSearchActivity) frag.getActivity()).setPopmenuItemClickListener(mPopItemClickCallBack);

        if (frag instanceof SidebarFragment) {
            ((SidebarFragment) frag).setProjectAdapterCallBack(mAdapterCallBack);
            ((SidebarFragment) frag).setProjectDoCreate2CallBack(mProjectDoCreate2);
            ((SidebarFragment) frag).setSearchTextChangedCallBack(mSearchTextChangedCallBack);
            ((WorkbenSearchActivity) frag.getActivity()).setTitleCountsCallBack(mTitleCountsCallBack);
        }

        mSearchView = ((SidebarFragment) mSidebarFragment)
                .getSearchView();
        // The button is wired only when the box exists and is enabled; otherwise searches come
        // only from text changes.
        if (mSearchView != null && mSearchView.isEnabled()) {
            mSearchView.setSearchButtonColor(R.drawable.bg_top_text);
            mSearchView.setOnSearchApiClickListener(new ClearEditSearchView.OnSearchClickListener() {

                @Override
                public void onSearchClicked() {
                    searTextContent = mSearchView.getInputText();
                    // An empty box shows a prompt toast and sends nothing. Otherwise the query
                    // goes to the server rather than to the local filter.
                    if (TextUtils.isEmpty(searTextContent)) {
                        UtilTool.toastShow(
                                mSidebarFragment.getActivity(),
                                mSidebarFragment.getActivity().getString(R.string.please_insert_search_text));
                    } else {
                        ProjectListView.getShowData(mHandler, ProjectAdapter.WHAT_HANDLER, String.valueOf(dataType), searTextContent, 0, currentPage, 0, "", ReqParam.master_data_project_data, 0);
                    }
                }
            });
        }

    }

    @Override
    public void setList(List list) {
        // Both references take the same list object, so null here leaves getCount at 0 and gives
        // local searches nothing to filter.
        entitys = list;
        mAllEntitys = list;
    }

    @Override
    protected Class<AdapterProjectVu> getVuClass() {
        return AdapterProjectVu.class;
    }

    @Override
    protected void onBindListItemVu(int position) {
        // Binds name, card name, manager and director; the card number that searching also matches
        // is not displayed.
        ProjectDataItems m = entitys.get(position);
        vu.setTextViewContent(m.getPrjName(), m.getCardName(), m.getMangerName(), m.getDirectorName());
    }

    @Override
    public int getCount() {
        // A null list and an empty list both count as zero rows.
        return entitys != null && entitys.size() > 0 ? entitys.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return entitys.get(position);
    }

    /**
     * Does a case-insensitive substring match over mAllEntitys; for example, "AB" becomes "ab" and
     * matches a project named "Lab". When mAllEntitys is null or empty, no message is sent and the
     * shown rows stay as they are.
     */
    private void searchByEditText(String search) {
        List<ProjectDataItems> list = new ArrayList<ProjectDataItems>();
        if (mAllEntitys != null && mAllEntitys.size() > 0) {
            for (ProjectDataItems s : mAllEntitys) {
                String name = s.getPrjName();
                String numAtCard = s.getNumAtCard();
                String mangerName = s.getMangerName();
                try {
                    String search_temp = search;
                    if (search_temp != null) {
                        search_temp = search_temp.toLowerCase();
                    }
                    // Items with none of the three fields set can never match, so they are
                    // skipped.
                    if (name == null && numAtCard == null
                            && mangerName == null) {
                        continue;
                    }
                    // Name, manager and card number are each matched
                    if ((name != null && name.toLowerCase().contains(search_temp))
                            || (mangerName != null && mangerName.toLowerCase().contains(search_temp))
                            || (numAtCard != null && numAtCard.toLowerCase().contains(search_temp))) {
                        list.add(s);
                    }
                } catch (Exception e) {
                    // A failure on one item is printed and that item is left out, while the
                    // remaining items are still checked.
                    e.printStackTrace();
                }
            }
            if (mSearchHandler != null) {
                Message msg = mSearchHandler.obtainMessage();
                msg.what = ProjectAdapter.WHAT_SEARCHHANDLER;
                // An empty result falls back to the unfiltered list, so a search that matches
                // nothing leaves the full list in place.
                if (list.size() == 0) {
                    msg.obj = mAllEntitys;
                } else {
                    msg.obj = list;
                }
                mSearchHandler.sendMessage(msg);
            }
        }
    }

    private void showProjectData(HttpParse.ProjectData projectData) {
        if (projectData != null) {
            mProjectData = projectData;
            List<ProjectDataItems> list = projectData.getItems();
            /**
             * 分页的参数
             */
            projectData.getCurrentPage();
            projectData.getTotalPage();
            // Each load clears and refills the same list object, so a new page replaces the
            // earlier rows rather than adding to them.
            if (mProjectDataItems != null) {
                mProjectDataItems.clear();
            } else {
                mProjectDataItems = new ArrayList<ProjectDataItems>();
            }
            if (list != null && list.size() > 0) {
                mProjectDataItems.addAll(list);
                setList(mProjectDataItems);
                notifyDataSetChanged();
            } else {
                // A page with no items clears both the shown list and the full list, leaving zero
                // rows.
                setList(null);
                notifyDataSetChanged();
            }
        } else {
            setList(null);
            notifyDataSetChanged();
        }
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    /**
     * Applies local search results and changes only entitys. A null or empty list is ignored,
     * though searchByEditText falls back to the non-empty full list rather than sending an empty
     * one.
     */
    private static class MySearchHandler extends Handler {

        private final WeakReference<SidebarFragment> mFragment;

        private MySearchHandler(SidebarFragment frag) {
            mFragment = new WeakReference<>(frag);
        }

        @SuppressWarnings({"unchecked"})
        @Override
        public void handleMessage(Message msg) {
            SidebarFragment frag = mFragment.get();
            if (frag != null) {
                switch (msg.what) {
                    case ProjectAdapter.WHAT_SEARCHHANDLER:
                        try {
                            List<ProjectDataItems> dataTempProjectData = (List<ProjectDataItems>) msg.obj;
                            if (dataTempProjectData != null && dataTempProjectData.size() > 0) {
                                ((ProjectAdapter) frag.adapter).entitys = dataTempProjectData;
                                frag.adapter.notifyDataSetChanged();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                }
            }
        }
    }

    /**
     * Receives the replies to project loads and passes them to showProjectData. A cast failure or
     * any error while showing is printed and not rethrown.
     */
    private static class MyBaseHandler extends Handler {

        private final WeakReference<SidebarFragment> mFragment;

        private MyBaseHandler(SidebarFragment frag) {
            mFragment = new WeakReference<>(frag);
        }

        @Override
        public void handleMessage(Message msg) {
            SidebarFragment frag = mFragment.get();
            if (frag != null) {
                switch (msg.what) {
                    case ProjectAdapter.WHAT_HANDLER:
                        if (msg != null) {
                            try {
                                HttpParse.ProjectData result = (HttpParse.ProjectData) msg.obj;
                                ((ProjectAdapter) frag.adapter).showProjectData(result);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        break;
                }
            }
        }
    }

}
