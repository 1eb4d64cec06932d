/*
 * Lets the user pick at most one stock item from a list grouped by status, then returns that pick
 * to the calling activity. onCreate reads the full list and any preselected item from the
 * arguments. initUI then groups the list through parseData, builds the expandable adapter and
 * opens every group. The child-click handler and ok share the stockModel field as the single
 * current selection. parseData writes to txtTips, so it may only run after the views are bound in
 * initUI, never from onCreate.
 */
package com.selrador.mobile.frame.fragment.work.icquery;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.quadatra.widget.searchview.SearchView;
import com.selrador.mobile.R;
import com.selrador.mobile.frame.adatper.ICQueryCmSelectedPartnerAdapter;
import com.selrador.mobile.frame.fragment.BaseFragment;
import com.selrador.mobile.module.internet.icquery.StockModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ICQueryCmSelectPartnerFragment extends BaseFragment {

    /**
     * KEY_STOCK carries the preselected item in the arguments and also the chosen item in the
     * result intent.
     */
    public static final String KEY_STOCK="key_stock";
    public static final String KEY_STOCKS="key_stocks";
    @Bind(R.id.ic_query_select_partner_search)
    SearchView searchView;
    @Bind(R.id.ic_query_select_partner_list)
    ExpandableListView listview;
    @Bind(R.id.ic_query_select_partner_tips)
    TextView txtTips;
    @Bind(R.id.ic_query_select_partner_ok)
    TextView txtOk;
    private ICQueryCmSelectedPartnerAdapter adapter;

    /**
     * Full list to choose from; stays null when the arguments lack it.
     */
    private List<StockModel> stockModels;
    /**
     * Current selection, or null when nothing is checked; its checked flag is kept in sync with
     * the list rows.
     */
    private StockModel stockModel;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle=getBundle();
        if(bundle!=null){
            // Unchecked casts: the serialized values must be a List of StockModel and a
            // StockModel, or a ClassCastException follows.
            stockModels= (List<StockModel>) bundle.getSerializable(KEY_STOCKS);
            stockModel= (StockModel) bundle.getSerializable(KEY_STOCK);
        }
    }

    @Override
    protected Fragment getFragment() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.frg_ic_query_cm_select_partner;
    }

    @Override
    protected void initUI(Bundle savedInstanceState, View view) {
        // Without a list, parseData is skipped and groups and childs stay null when passed to the
        // adapter.
        if(stockModels!=null){
            parseData();
        }
        adapter = new ICQueryCmSelectedPartnerAdapter(getActivity(),groups,childs);
        listview.setAdapter(adapter);
        // Returning true consumes group clicks, so groups never collapse. Together with the
        // expandGroup loop below, every child row stays visible.
        listview.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return true;
            }
        });
        listview.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View view, int groupPosition, int childPosition, long id) {
                StockModel model=adapter.getChild(groupPosition,childPosition);
                // Toggling sets the flag on the clicked item; checking it also clears the flag on
                // the earlier checked item before stockModel moves to the new one.
                model.checked=!model.checked;
                if(model.checked) {
                    if(stockModel!=null&&stockModel!=model)
                        stockModel.checked=false;
                    // The list instance itself is stored, so the next check or uncheck acts on the
                    // object the adapter draws.
                    stockModel = model;
                    txtTips.setText(model.ItemUserName);
                }
                else {
                    // Unchecking the current item leaves no selection, and ok will then return a
                    // null extra.
                    stockModel=null;
                    txtTips.setText("");
                }
                // A full refresh redraws both the newly checked row and the previously checked
                // one.
                adapter.notifyDataSetChanged();
                return true;
            }
        });
        // Expands each status group once at start-up; the group click handler keeps them open.
        if(groups!=null&&groups.size()>0){
            for(int i=0;i<groups.size();i++){
                listview.expandGroup(i);
            }
        }
    }

    @OnClick(R.id.ic_query_select_partner_ok)
    public void ok(){
        Intent intent=new Intent();
        intent.putExtra(KEY_STOCK,stockModel);
        getActivity().setResult(Activity.RESULT_OK,intent);
        getActivity().finish();
    }

    /**
     * Distinct status values, sorted ascending by parseData; the adapter reads them alongside
     * childs by index.
     */
    List<Integer> groups;
    /**
     * Per-status child lists in status order 1, 2, 3, with one list for each status that has at
     * least one item.
     */
    List<List<StockModel>> childs;

    /**
     * Builds one group per distinct Status in ascending order, and one child list each
     * for statuses 1, 2 and 3, added in the fixed order 1, 2, 3.
     */
    private void parseData(){
        groups=new ArrayList<>();
        childs=new ArrayList<>();
        List<StockModel> statusList1=null;
        List<StockModel> statusList2=null;
        List<StockModel> statusList3=null;
        for (StockModel model:stockModels){
            // The preselected item is matched by ItemID and replaced by the equal instance from
            // the list. Later toggles then clear the flag on the object actually shown.
            if(this.stockModel!=null){
                if(model.ItemID==this.stockModel.ItemID){
                    model.checked=true;
                    this.stockModel=model;
                    txtTips.setText(model.ItemUserName);
                }
            }
            // groups is sorted after the loop so that it follows the same status order as childs.
            if(!groups.contains(model.Status))
                groups.add(model.Status);
            // Status values other than 1, 2 and 3 add a group but fall through the switch, so they
            // are stored in no child list.
            switch (model.Status){
                case 1:
                    if(statusList1==null)
                        statusList1=new ArrayList<>();
                    statusList1.add(model);
                    break;
                case 2:
                    if(statusList2==null)
                        statusList2=new ArrayList<>();
                    statusList2.add(model);
                    break;
                case 3:
                    if(statusList3==null)
                        statusList3=new ArrayList<>();
                    statusList3.add(model);
                    break;
            }
        }
        // Lists stay null for statuses with no items, so only non-empty lists are added, always in
        // the order 1, 2, 3.
        if(statusList1!=null)
            childs.add(statusList1);
        if(statusList2!=null)
            childs.add(statusList2);
        if(statusList3!=null)
            childs.add(statusList3);
        // Example: items A (status 2), B (status 1) and C (status 2) give groups [2, 1] before
        // sorting and [1, 2] after. childs is [[B], [A, C]], so the indices line up.
        Collections.sort(groups);

    }


}
