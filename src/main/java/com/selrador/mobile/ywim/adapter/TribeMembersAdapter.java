package com.selrador.mobile.ywim.adapter;

import android.content.Context;

import com.selrador.mobile.adapter.ColleagueAdapter;

import jp.solterel.refreshlibrary.pullableview.PullableStickySwipeExpandableListView;

/**
 * Members of a discussion group, grouped under letters, with swipe-to-remove: the colleague list's
 * adapter (ColleagueAdapter) used for the group's members.
 */
public class TribeMembersAdapter extends ColleagueAdapter {

    public TribeMembersAdapter(Context context, PullableStickySwipeExpandableListView listView) {
        super(context, listView);
    }
}
