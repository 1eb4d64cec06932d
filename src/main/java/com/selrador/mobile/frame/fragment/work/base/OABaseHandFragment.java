/*
 * Adds per-tab caching on top of the OA list. localData holds one list per entry of
 * getItemMeRelat(), and curPosition selects the active tab. Switching tabs restores the pre-search
 * data when a search is active, then copies the new tab's cache into datas. A load starts only
 * when that cache is empty. Network results are written into the active tab's cache first and then
 * shown, and the per-tab query values come from getMeRelat and getStatusRelat.
 */
package com.selrador.mobile.frame.fragment.work.base;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.quadatra.widget.searchview.SearchView;
import com.selrador.mobile.frame.widget.OABaseHeadView;
import com.selrador.mobile.module.entity.BaseOABean;
import com.selrador.mobile.module.internet.oa.OAList;
import com.selrador.mobile.utiltools.viewutils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * description: 按 tab 分别缓存 OA 列表数据
 **/
public abstract class OABaseHandFragment extends OABaseListFragment {


    /**
     * baseHeadView sits in the list header and tabHeadView in topTabLayout; a tab change on either
     * one updates the other, so both show the same tab.
     */
    protected OABaseHeadView baseHeadView;
    protected OABaseHeadView tabHeadView;
    /**
     * Its size equals getItemMeRelat().length, or zero when that array is null, and it is indexed
     * by curPosition.
     */
    protected List<List<BaseOABean>> localData;   //本地的数据
    protected int curPosition;


    @Override
    protected void initUI(Bundle savedInstanceState, View view) {
        // The tab count comes from getItemMeRelat(), not getTabStrings(). A tab beyond this count
        // has no cache: changeData shows it as empty, and handlerResult passes its results to the
        // superclass.
        localData = new ArrayList<>();
        if(getItemMeRelat() != null){
            for (int i=0;i<getItemMeRelat().length;i++){
                List<BaseOABean> baseBeans = new ArrayList<>();
                localData.add(baseBeans);   //每个tab一份数据
            }
        }
        super.initUI(savedInstanceState,view);
        emptyView.setVisibility(View.GONE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        baseHeadView = null;
        tabHeadView = null;
        localData = null;
        // curPosition goes back to 0 so a recreated view starts on the first tab.
        curPosition = 0;
    }


    @Override
    protected View getHeadView() {
        // With tab strings, the header is an OABaseHeadView that contains its own search view;
        // without them, it is a bare SearchView. Both are wired through setSearchViewListener.
        String[] array = getTabStrings();
        LinearLayout headView;
        if(array != null){
            baseHeadView = new OABaseHeadView(getActivity());
            baseHeadView.initView(array);
            baseHeadView.setListener(new OABaseHeadView.TabChangeListener() {
                @Override
                public void changed(int position) {
                    HandlerHeadTabClick(position);
                }
            });
            setSearchViewListener(baseHeadView.getSearchView());
            headView = baseHeadView;
        }else{
            SearchView searchView = new SearchView(getActivity());
            headView = searchView;
            setSearchViewListener(searchView);
        }
        return headView;
    }

    @Override
    protected void initHintTab() {
        String[] array = getTabStrings();
        if(array != null){
            tabHeadView = new OABaseHeadView(getActivity());
            tabHeadView.initView(array);
            tabHeadView.setListener(new OABaseHeadView.TabChangeListener() {
                @Override
                public void changed(int position) {
                    if(baseHeadView != null){
                        baseHeadView.notifyUI(position,false);
                    }
                    HandlerHeadTabClick(position);
                }
            });
            topTabLayout.removeAllViews();
            // The top strip's search view is removed, so topTabLayout shows only the tabs.
            tabHeadView.removeView(tabHeadView.searchView);
            topTabLayout.addView(tabHeadView);
        }
    }

    /**
     * 头部切换tab之后的更改
     *
     * @param position
     */
    protected void HandlerHeadTabClick(int position) {
        if(tabHeadView != null){
            tabHeadView.notifyUI(position,false);
        }
        // This must run before curPosition changes. The tab being left gets its pre-search data
        // back from backupDatas; doing it later would write that data into the new tab.
        if(isSearch){
            baseHeadView.getSearchView().initDefaultSearchView();
            localData.get(curPosition).clear();
            localData.get(curPosition).addAll(backupDatas);
            cancelSearchOA();
        }
        curPosition = position;
        // Passing false lets an empty tab start loadData.
        changeData(false);
    }

    protected abstract String[] getTabStrings();

    @Override
    protected int getMeRelat() {
        // Example: with getItemMeRelat() = {1, 2}, curPosition 1 gives 2 and curPosition 2 gives
        // -1. A null array also gives -1.
        return (getItemMeRelat()!=null && getItemMeRelat().length > curPosition) ? getItemMeRelat()[curPosition] : -1 ;
    }

    @Override
    protected int getStatusRelat() {
        return (getItemStatusRelat()!= null && getItemStatusRelat().length > curPosition) ? getItemStatusRelat()[curPosition] : -1;
    }

    protected abstract int[] getItemMeRelat();

    protected abstract int[] getItemStatusRelat();

    @Override
    protected void handlerResult(OAList.Response result) {
        // Locks on the fragment instance, so result handling never overlaps itself.
        synchronized (this) {
            if (result.Code == 0) {
                if(localData != null && localData.size() > curPosition){
                    // When IsGetNew is 1 the tab's cache is replaced; any other value appends, as
                    // when loading more pages.
                    if(IsGetNew == 1){
                        localData.get(curPosition).clear();
                    }
                    localData.get(curPosition).addAll(result.Result);
                    changeData(true);
                    handlerMore(result);
                }else{
                    super.handlerResult(result);
                }
            } else {
                ToastUtils.showToast(getActivity(), result.Msg);
            }
        }
    }

    /**
     * Rebuilds datas from the active tab's cache and refreshes the adapter.
     */
    public void changeData(boolean isFromNet){
        datas.clear();
        if(curPosition < localData.size()){
            datas.addAll(localData.get(curPosition));
        }
        adapter.notifyDataSetChanged();
        // Loading more is allowed only for a nonzero multiple of 20 items. For example, 40 allows
        // it, while 35 or 0 do not.
        if (datas.size() != 0 && datas.size()%20 == 0) {
            listView.setIsCanLoad(true);
        }else {
            listView.setIsCanLoad(false);
        }
        // Only a tab switch can trigger loadData here, so an empty server result does not start
        // another request.
        if(!isFromNet){
            if(datas.size() <= 0){
                loadData();
            }
        }
    }

    /**
     * Called after each successful result stored in a tab's cache; empty here, for subclasses to
     * override.
     */
    protected void handlerMore(OAList.Response result){

    }
}
