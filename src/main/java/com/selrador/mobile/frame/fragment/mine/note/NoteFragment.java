/*
 * Shows the current user's memos in an expandable list: pinned memos go in a leading group, and
 * the rest are grouped by their yearMoth value. The list is read from the local database, and a
 * background SynMemo sync is run whose result, routed through the handler, resets filters and
 * reloads from the database. A header holds a text search box and a row of tag chips; both filter
 * the same cached originData list rather than querying again. Long-pressing a memo pins, unpins or
 * deletes it on the server, and each success triggers another sync. Tapping a memo or the floating
 * button opens the editor, but only once the soft keyboard has closed.
 */
package com.selrador.mobile.frame.fragment.mine.note;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.quadatra.widget.layoutview.FlowLayout;
import com.quadatra.widget.searchview.SearchView;
import com.quadatra.widget.textview.MarkTextView;
import com.selrador.mobile.R;
import com.selrador.mobile.admin.control.NetOAControl;
import com.selrador.mobile.admin.updateData.SynMemo;
import com.selrador.mobile.frame.adatper.NoteAdapter;
import com.selrador.mobile.frame.fragment.BaseFragment;
import com.selrador.mobile.frame.interfaces.KeyboardChangeListener;
import com.selrador.mobile.frame.widget.CommonTitleView;
import com.selrador.mobile.module.internet.oa.MemoDelete;
import com.selrador.mobile.module.internet.oa.MemoDoTop;
import com.selrador.mobile.module.internet.oa.MemoDoTopCancel;
import com.selrador.mobile.module.table.MemoT;
import com.selrador.mobile.utiltools.dbuitils.DbUtils;
import com.selrador.mobile.utiltools.programutils.StartUtils;
import com.selrador.mobile.utiltools.systemutils.KeyBoardUtils;
import com.selrador.mobile.utiltools.systemutils.ScreenUtils;
import com.selrador.mobile.utiltools.viewutils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import sj.keyboard.utils.EmoticonsKeyboardUtils;

public class NoteFragment extends BaseFragment
{
    @Bind(R.id.fragment_note_title)
    CommonTitleView titleView;

    @Bind(R.id.fragment_note_list)
    ExpandableListView listView;

    @Bind(R.id.fragment_note_list_fab)
    FloatingActionButton fabView;

    /**
     * Tags currently chosen as filters, in the order they were picked; a chip's index in this list
     * is stored as that chip's view tag.
     */
    List<String> tagArray;

    /**
     * Group titles and child lists are kept index-aligned: childData.get(i) holds the memos shown
     * under groupData.get(i). Both are cleared and refilled in place and then handed to the
     * adapter.
     */
    List<String> groupData;

    List<List<MemoT>> childData;

    /**
     * Full unfiltered memo list from the last database load; every search filters this list and
     * recovery rebuilds from it.
     */
    List<MemoT> originData;

    NoteAdapter adapter;

    SearchView searchView;

    LinearLayout tagLayout;

    /**
     * Request codes for the two screens started for a result; the edit code is derived so the two
     * can never be equal.
     */
    int RESULT_TAG_CODE = 0x0fec;
    int RESULT_EDIT_CODE = RESULT_TAG_CODE + 1;

    /**
     * Number of pinned memos counted at the last unfiltered rebuild; itemLongClick uses it to
     * enforce the five-pin limit.
     */
    int currentTopNum;

    // 0: sync succeeded, 1: sync failed
    Handler handler = new Handler(new Handler.Callback()
    {
        @Override
        public boolean handleMessage(Message msg)
        {
            switch (msg.what)
            {
                // Both outcomes drop any tag or text filter and close the progress dialog, because
                // the list is about to be rebuilt or kept as is; only a successful sync reloads
                // the database.
                case 0:
                    tagArray.clear();
                    tagLayout.removeAllViews();
                    tagLayout.setVisibility(View.GONE);
                    searchView.initDefaultSearchView();
                    closeProgressDiaLog();
                    loadDbData();

                    break;
                case 1:
                    tagArray.clear();
                    tagLayout.removeAllViews();
                    tagLayout.setVisibility(View.GONE);
                    searchView.initDefaultSearchView();
                    closeProgressDiaLog();
                    break;
            }

            return false;
        }
    });

    @OnClick(R.id.fragment_note_list_fab)
    public void clickfab()
    {
        handlerItemClick(0);
    }

    MaterialDialog materialDialog;

    MaterialDialog progressDialog;

    @Override
    protected int getLayout()
    {
        return R.layout.fragment_note;
    }

    @Override
    protected Fragment getFragment()
    {
        return this;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intentData)
    {
        super.onActivityResult(requestCode, resultCode, intentData);
        // Results that are not RESULT_OK, such as a cancelled editor or picker, change nothing.
        if (resultCode == Activity.RESULT_OK)
        {
            if (requestCode == RESULT_TAG_CODE)
            {
                String tag = intentData.getStringExtra("bundle_result_data");
                tagLayout.setVisibility(View.VISIBLE);
                // Picking a tag that is already active only reveals the chip row; re-filtering
                // would give the same result.
                if (!tagArray.contains(tag))
                {
                    tagArray.add(tag);
                    loadMarkViews();

                    List<MemoT> data = searchResult(tag, tagArray);
                    processDataBySearch(data);
                }

            } else if (requestCode == RESULT_EDIT_CODE)
            {
                // After the editor returns, the memos are synced again so the edit shows up once
                // the handler reloads.
                requestData();
            }
        }
    }

    @Override
    protected void initUI(Bundle savedInstanceState, View view)
    {
        // The header has to exist before the adapter is set (older ListView versions reject
        // addHeaderView after setAdapter), and it creates searchView and tagLayout, which the
        // listeners below use.
        intHeadView();
        tagArray = new ArrayList<>();
        groupData = new ArrayList<>();
        childData = new ArrayList<>();
        originData = new ArrayList<>();

        adapter = new NoteAdapter(getActivity());
        listView.setAdapter(adapter);
        // Consuming group clicks stops groups from collapsing, so every group stays expanded as
        // processData* leaves it.
        listView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener()
        {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id)
            {
                return true;
            }
        });

        listView.setOnChildClickListener(new ExpandableListView.OnChildClickListener()
        {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id)
            {
                // Child positions line up with the adapter because the adapter was given these
                // same childData lists.
                handlerItemClick(childData.get(groupPosition).get(childPosition).DocEntry);
                return true;
            }
        });

        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener()
        {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id)
            {
                // The flat position counts the header view, so it is mapped to a packed
                // group/child position; long presses on group rows or the header fall through.
                long packedPosition = listView.getExpandableListPosition(position);
                int itemType = ExpandableListView.getPackedPositionType(packedPosition);
                if (itemType == ExpandableListView.PACKED_POSITION_TYPE_CHILD)
                {
                    int childPosition = ExpandableListView.getPackedPositionChild(packedPosition);
                    int groupPosition = ExpandableListView.getPackedPositionGroup(packedPosition);
                    itemLongClick(groupPosition, childPosition);
                    return true;//返回true,不再传递事件
                } else
                {
                    return false;
                }
            }
        });
        // Tapping a tag inside a memo row behaves like picking that tag from the tag screen: it
        // adds a chip and filters by every active tag.
        adapter.setOnClickTag(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                String tag = (String) view.getTag();
                tagLayout.setVisibility(View.VISIBLE);
                if (!tagArray.contains(tag))
                {
                    tagArray.add(tag);
                    loadMarkViews();

                    List<MemoT> data = searchResult(tag, tagArray);
                    processDataBySearch(data);
                }
            }
        });
        new KeyboardChangeListener(getActivity()).setKeyBoardListener(new KeyboardChangeListener.KeyBoardListener()
        {
            @Override
            public void onKeyboardChange(boolean isShow, int keyboardHeight)
            {
                // A height of 0 means the keyboard has closed; if handlerItemClick deferred
                // opening the editor, it is opened now and the flag is reset so later keyboard
                // changes do nothing.
                if (keyboardHeight == 0)
                {
                    if (isCreate)
                    {
                        startNoteCreate();
                        isCreate = false;
                    }
                }
            }
        });
        // The local data is shown at once while the sync runs; a successful sync then reloads it
        // through the handler.
        requestData();
        loadDbData();
    }

    @Override
    protected void initTitle(String title)
    {
        super.initTitle(title);
        titleView.setTitleListener(new CommonTitleView.OnTitleListener()
        {
            @Override
            public void clickLeft(boolean isNoDouble)
            {
                getActivity().finish();
            }

            @Override
            public void clickRight(boolean isNoDouble)
            {
                // Opens the tag picker; the chosen tag comes back in onActivityResult under
                // RESULT_TAG_CODE.
                StartUtils.GoForResult(NoteFragment.this, null, 698, RESULT_TAG_CODE);
            }

            @Override
            public void clickTitle(boolean isNoDouble)
            {

            }
        });
    }

    private void requestData()
    {
        // The listener only posts a message, so all view updates happen in the handler on the
        // Looper it was created with, and nothing is posted once the fragment is destroyed.
        new SynMemo().start(new SynMemo.UpdateListener()
        {
            @Override
            public void updateSuccess()
            {
                if (!isDestroy)
                {
                    handler.sendEmptyMessage(0);
                }
            }

            @Override
            public void updateFailure()
            {
                if (!isDestroy)
                {
                    handler.sendEmptyMessage(1);
                }
            }
        });
    }

    private void loadDbData()
    {
        List<MemoT> data = DbUtils.query_MemoT_CurrentUserSign();
        // originData is cleared here because processDataByInit appends to it; without this a
        // reload would duplicate every memo.
        originData.clear();
        processDataByInit(data);
    }

    private void intSearchView()
    {
        searchView.setSearchListener(new SearchView.onSearchInputListener()
        {
            @Override
            public void onClickSearch()
            {

            }

            @Override
            public void editTextChanged()
            {
                // Text search matches only on Summary, ignores the active tags, and shows no
                // pinned group.
                String key = searchView.getInputText();
                List<MemoT> data = searchResult(key, null);
                processDataBySearch(data);
            }

            @Override
            public void onClickCancel()
            {
                // Cancelling drops any tag filter along with the text, then rebuilds the full
                // grouped list with its pinned group.
                if (tagLayout.getVisibility() == View.VISIBLE)
                {
                    tagLayout.removeAllViews();
                    tagLayout.setVisibility(View.GONE);
                    tagArray.clear();
                }
                processRecoverData();
            }

            @Override
            public void onTouchSearchLayout()
            {
                // Touching the search area while tag chips are shown switches from tag filtering
                // back to the full list, so the user can start a text search.
                if (tagLayout.getVisibility() == View.VISIBLE)
                {
                    tagLayout.removeAllViews();
                    tagLayout.setVisibility(View.GONE);
                    tagArray.clear();
                    processRecoverData();
                }
            }
        });
    }

    private void itemLongClick(int groupPosition, int childPosition)
    {
        // Pin state and id are read when the dialog opens, so the menu label and the chosen action
        // both refer to this memo.
        final boolean isTop = childData.get(groupPosition).get(childPosition).IsTop;
        final long DocEntry = childData.get(groupPosition).get(childPosition).DocEntry;


        materialDialog = new MaterialDialog.Builder(getActivity()).items(isTop ? "取消置顶" : "置顶", "删除").itemsCallback(new MaterialDialog.ListCallback()
        {
            @Override
            public void onSelection(MaterialDialog dialog, View view, int position, CharSequence text)
            {
                if (position == 0)
                {
                    if (!isTop)
                    {
                        // The limit applies only to pinning; unpinning is always allowed.
                        // currentTopNum comes from the last unfiltered rebuild.
                        if (currentTopNum >= 5)
                        {
                            ToastUtils.showToast(getActivity(), "最多置顶5项");
                            return;
                        }
                    }

                    if (!isTop)
                    {
                        requestTop(DocEntry);
                    } else
                    {
                        requestCancelTop(DocEntry);
                    }

                }

                if (position == 1)
                {
                    requestDelete(DocEntry);
                }
            }
        }).show();
    }

    private void requestTop(long docEntry)
    {
        // On success the progress dialog stays open, because requestData runs a sync and the
        // handler closes the dialog when it ends; every other path closes it here.
        showProgressDiaLog();
        NetOAControl.GET_MEMO_DOTOP(docEntry, new Callback<MemoDoTop.Response>()
        {
            @Override
            public void onResponse(Call<MemoDoTop.Response> call, Response<MemoDoTop.Response> response)
            {
                if (!isDestroy)
                {
                    if (response.isSuccess())
                    {
                        MemoDoTop.Response result = response.body();
                        if (result.Code == 0)
                        {
                            // Code 0 in the response body counts as success; any other code closes
                            // the dialog without refreshing.
                            requestData();
                        } else
                        {
                            closeProgressDiaLog();
                        }
                    } else
                    {
                        closeProgressDiaLog();
                    }
                }
            }

            @Override
            public void onFailure(Call<MemoDoTop.Response> call, Throwable t)
            {
                closeProgressDiaLog();
            }
        });
    }

    private void requestCancelTop(long docEntry)
    {
        showProgressDiaLog();
        NetOAControl.GET_MEMO_DOTOPCANCEL(docEntry, new Callback<MemoDoTopCancel.Response>()
        {
            @Override
            public void onResponse(Call<MemoDoTopCancel.Response> call, Response<MemoDoTopCancel.Response> response)
            {
                if (!isDestroy)
                {
                    if (response.isSuccess())
                    {
                        MemoDoTopCancel.Response result = response.body();
                        if (result.Code == 0)
                        {
                            requestData();
                        } else
                        {
                            closeProgressDiaLog();
                        }
                    } else
                    {
                        closeProgressDiaLog();
                    }
                }
            }

            @Override
            public void onFailure(Call<MemoDoTopCancel.Response> call, Throwable t)
            {
                closeProgressDiaLog();
            }
        });
    }

    private void requestDelete(long docEntey)
    {
        showProgressDiaLog();
        // Delete follows the same pattern as pinning: show the dialog, then sync on success or
        // close the dialog on any failure.
        NetOAControl.DELETE_MEMO_DELETE(27, docEntey, new Callback<MemoDelete.Response>()
        {
            @Override
            public void onResponse(Call<MemoDelete.Response> call, Response<MemoDelete.Response> response)
            {
                if (!isDestroy)
                {
                    if (response.isSuccess())
                    {
                        MemoDelete.Response result = response.body();
                        if (result.Code == 0)
                        {
                            requestData();
                        } else
                        {
                            closeProgressDiaLog();
                        }
                    } else
                    {
                        closeProgressDiaLog();
                    }
                }
            }

            @Override
            public void onFailure(Call<MemoDelete.Response> call, Throwable t)
            {
                closeProgressDiaLog();
            }
        });
    }

    protected void intHeadView()
    {
        View headView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_note_head, null);
        searchView = (SearchView) headView.findViewById(R.id.fragment_note_head_search);
        tagLayout = (LinearLayout) headView.findViewById(R.id.fragment_note_head_tag_layout);
        tagLayout.setVisibility(View.GONE);

        // The header scrolls with the list as its first row, which is why list positions need
        // mapping in the long-click handler.
        listView.addHeaderView(headView);
        intSearchView();
    }

    private long currDocEntry;

    private boolean isCreate;

    private void handlerItemClick(long docEntry)
    {
        // The target id is stored because the editor may open later from the keyboard listener; 0,
        // as passed by the floating button, means a new memo.
        currDocEntry = docEntry;
        // With the keyboard up, only a flag is set and the keyboard is closed; the keyboard
        // listener opens the editor once its height reaches 0.
        if (KeyBoardUtils.isSoftInputShown(getActivity()))
        {
            isCreate = true;
            EmoticonsKeyboardUtils.closeSoftKeyboard(getActivity());
        } else
        {
            startNoteCreate();
        }

    }

    private void startNoteCreate()
    {
        Bundle bundle = null;
        // A new memo gets no bundle at all, so the editor receives no key_docentry.
        if (currDocEntry != 0)
        {
            bundle = new Bundle();
            bundle.putLong("key_docentry", currDocEntry);
        }

        StartUtils.GoForResult(this, bundle, 583, RESULT_EDIT_CODE);
    }

    /**
     * Stores the loaded list in originData, then splits it into a pinned group and one group per
     * distinct yearMoth in the order each value first appears. For example, [A(top, Jan), B(Jan),
     * C(Feb)] gives groups [置顶, Jan, Feb] with children [[A], [B], [C]] and currentTopNum 1.
     */
    private void processDataByInit(List<MemoT> data)
    {
        currentTopNum = 0;
        groupData.clear();
        childData.clear();
        List<MemoT> headData = new ArrayList<>();
        if (data != null)
        {

            originData.addAll(data);

            // The loop runs backwards so remove(i) does not shift entries still to be checked; as
            // a result, pinned memos end up in reverse of their loaded order. This removes from
            // the passed list only after originData has already copied it.
            for (int i = data.size() - 1; i >= 0; i--)
            {
                if (data.get(i).IsTop)
                {
                    headData.add(data.get(i));
                    data.remove(i);
                    currentTopNum++;
                }
            }

            for (MemoT memoT : data)
            {
                if (!groupData.contains(memoT.yearMoth))
                {
                    groupData.add(memoT.yearMoth);
                }

                // A new group is always appended last, so when the matching index equals
                // childData.size() its child list is created just in time, keeping the two lists
                // aligned.
                for (int i = 0; i < groupData.size(); i++)
                {

                    if (groupData.get(i).equals(memoT.yearMoth))
                    {

                        if (childData.size() <= i)
                        {
                            childData.add(new ArrayList<MemoT>());
                        }
                        childData.get(i).add(memoT);
                    }
                }
            }

            // The pinned group is inserted at index 0 only when it has entries, so with no pinned
            // memos the first group is a month.
            if (headData.size() > 0)
            {
                groupData.add(0, "置顶");
                childData.add(0, headData);
            }
        }


        adapter.update(groupData, childData);
        if (groupData != null && groupData.size() > 0)
        {
            for (int i = 0; i < groupData.size(); i++)
            {
                listView.expandGroup(i);
            }
        }
    }

    /**
     * Groups filtered results by yearMoth only; pinned memos stay in their month group, and
     * currentTopNum is left unchanged. A null or empty input gives an empty list.
     */
    private void processDataBySearch(List<MemoT> data)
    {
        groupData.clear();
        childData.clear();
        if (data != null)
        {
            for (MemoT memoT : data)
            {
                if (!groupData.contains(memoT.yearMoth))
                {
                    groupData.add(memoT.yearMoth);
                }

                for (int i = 0; i < groupData.size(); i++)
                {

                    if (groupData.get(i).equals(memoT.yearMoth))
                    {
                        if (childData.size() <= i)
                        {
                            childData.add(new ArrayList<MemoT>());
                        }
                        childData.get(i).add(memoT);
                    }
                }
            }
        }

        adapter.update(groupData, childData);
        if (groupData != null && groupData.size() > 0)
        {
            for (int i = 0; i < groupData.size(); i++)
            {
                listView.expandGroup(i);
            }
        }
    }

    /**
     * Rebuilds the unfiltered view from originData using the same pinned-then-month grouping as
     * processDataByInit, without reading the database again.
     */
    private void processRecoverData()
    {
        currentTopNum = 0;
        groupData.clear();
        childData.clear();
        List<MemoT> headData = new ArrayList<>();
        // Pinned memos are removed from the list returned by cloneList, not from originData, so
        // later searches still see every memo.
        List<MemoT> data = MemoT.cloneList(originData);
        if (data != null)
        {
            for (int i = data.size() - 1; i >= 0; i--)
            {
                if (data.get(i).IsTop)
                {
                    headData.add(data.get(i));
                    data.remove(i);
                    currentTopNum++;
                }
            }


            for (MemoT memoT : data)
            {
                if (!groupData.contains(memoT.yearMoth))
                {
                    groupData.add(memoT.yearMoth);
                }

                for (int i = 0; i < groupData.size(); i++)
                {

                    if (groupData.get(i).equals(memoT.yearMoth))
                    {
                        if (childData.size() <= i)
                        {
                            childData.add(new ArrayList<MemoT>());
                        }
                        childData.get(i).add(memoT);
                    }
                }
            }

            if (headData.size() > 0)
            {
                groupData.add(0, "置顶");
                childData.add(0, headData);
            }
        }

        adapter.update(groupData, childData);
        if (groupData != null && groupData.size() > 0)
        {
            for (int i = 0; i < groupData.size(); i++)
            {
                listView.expandGroup(i);
            }
        }
    }

    /**
     * With tags null, returns the memos whose Summary contains key, ignoring case; otherwise key
     * is not used, and a memo is included if its TagString contains any active tag, so chips
     * combine as OR. Results keep originData order and hold no duplicates.
     */
    private List<MemoT> searchResult(String key, List<String> tags)
    {
        List<MemoT> tempList = null;
        if (originData != null)
        {
            tempList = new ArrayList<>();
            for (MemoT bean : originData)
            {
                if (tags == null)
                {
                    // Both sides are lower-cased with the same fixed locale, so matching ignores
                    // case and does not depend on the device locale.
                    if (bean.Summary.toLowerCase(Locale.CHINESE).contains(key.toLowerCase(Locale.CHINESE)))
                    {
                        if (!tempList.contains(bean))
                        {
                            tempList.add(bean);
                        }
                    }
                } else
                {
                    // A memo that matches several tags is added once, thanks to the contains check
                    // below.
                    for (String tag : tagArray)
                    {
                        if (!TextUtils.isEmpty(bean.TagString) && bean.TagString.toLowerCase(Locale.CHINESE).contains(tag.toLowerCase(Locale.CHINESE)))
                        {
                            if (!tempList.contains(bean))
                            {
                                tempList.add(bean);
                            }
                        }
                    }
                }
            }
        }

        return tempList;
    }

    private void loadMarkViews()
    {
        // The chip row is rebuilt from scratch each time, because each chip stores its index in
        // tagArray and removing a tag shifts later indexes.
        FlowLayout flowLayout = new FlowLayout(getActivity());
        flowLayout.setSpace(ScreenUtils.dp2px(getActivity(), 17), ScreenUtils.dp2px(getActivity(), 17));
        flowLayout.setPadding(ScreenUtils.dp2px(getActivity(), 17), ScreenUtils.dp2px(getActivity(), 17), ScreenUtils.dp2px(getActivity(), 17), ScreenUtils.dp2px(getActivity(), 17));
        flowLayout.setBackgroundResource(R.color.common_style_white);
        for (int i = 0; i < tagArray.size(); i++)
        {
            // The trailing "  X" only shows that tapping the chip removes it; chip taps are
            // handled in markClickListener.clickItem.
            flowLayout.addView(createMarkView(tagArray.get(i) + "  X", i));
        }
        tagLayout.removeAllViews();
        tagLayout.addView(flowLayout);
    }

    private MarkTextView createMarkView(String tagText, int position)
    {
        MarkTextView markTextView = new MarkTextView(getActivity(), tagText, false);
        // The index stored here is read back in markClickListener to remove the matching tag.
        markTextView.setTag(position);
        markTextView.setMarkClickListener(markClickListener);
        markTextView.setMarkTextColor(ContextCompat.getColor(getActivity(), R.color.white));
        markTextView.setMarkBg(R.drawable.shape_rect_blue_and_corners_small);
        markTextView.setMarkVisible(View.GONE);
        return markTextView;
    }

    MarkTextView.OnMarkClickListener markClickListener = new MarkTextView.OnMarkClickListener()
    {
        @Override
        public void clickItem(View view)
        {
            int position = (int) view.getTag();
            // position is an int, so this removes by index, not by value; the chips are then
            // rebuilt so the remaining indexes stay correct.
            tagArray.remove(position);
            // Removing the last tag hides the chip row and restores the full list with its pinned
            // group, instead of filtering by an empty tag set, which would show nothing.
            if (tagArray.size() == 0)
            {
                tagLayout.setVisibility(View.GONE);
                processRecoverData();
            } else
            {
                loadMarkViews();
                List<MemoT> data = searchResult(null, tagArray);
                processDataBySearch(data);
            }
        }

        @Override
        public void clickDelete(View view)
        {

        }
    };


    private void showProgressDiaLog()
    {
        // The dialog is built once and reused; it cannot be cancelled, so it stays until
        // closeProgressDiaLog runs.
        if (progressDialog == null)
        {
            progressDialog = new MaterialDialog.Builder(getActivity()).content(getResources().getString(R.string.dialog_waitting)).progress(true, 0).cancelable(false).build();
        }

        progressDialog.show();
    }

    private void closeProgressDiaLog()
    {
        // Safe to call before the dialog has ever been shown, as the sync handler may do on its
        // first result.
        if (progressDialog != null)
        {
            progressDialog.dismiss();
        }
    }
}
