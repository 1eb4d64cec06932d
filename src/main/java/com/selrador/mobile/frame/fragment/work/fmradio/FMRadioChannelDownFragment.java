/*
 * Shows a list of channel entries that the user can mark for download, with a running count of the
 * marked ones. Row taps and the title's right button change the checked flags on the shared beans
 * list, notify the adapter and rewrite the count text. Entries flagged as downloaded are never
 * toggled and never counted. allChecked tracks which label the right button offers.
 */
package com.selrador.mobile.frame.fragment.work.fmradio;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.adatper.FmChannelRecordSelectAdapter;
import com.selrador.mobile.frame.fragment.BaseFragment;
import com.selrador.mobile.frame.widget.CommonTitleView;
import com.selrador.mobile.module.table.ChannelT;

import java.util.ArrayList;
import java.util.List;

public class FMRadioChannelDownFragment extends BaseFragment {
    @Bind(R.id.fragment_fm_radio_channel_select_down_title)
    CommonTitleView titleView;
    @Bind(R.id.fragment_fm_radio_channel_select_down_lv)
    ListView listView;
    @Bind(R.id.fragment_fm_radio_channel_select_down_left_tv)
    TextView downLeftTv;
    @Bind(R.id.fragment_fm_radio_channel_select_down_episode)
    TextView episodeView;

    /**
     * Built over the same beans list object, so flag changes made here reach the rows after
     * notifyDataSetChanged.
     */
    FmChannelRecordSelectAdapter adapter;
    List<ChannelT> beans;

    boolean allChecked;

    @Override
    protected Fragment getFragment() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_fm_radio_channel_select_down;
    }

    @Override
    protected void initUI(Bundle savedInstanceState, View view) {
        initTitle();
        initList();
    }

    private void initTitle() {
        titleView.setTitleListener(new CommonTitleView.OnTitleListener() {
            @Override
            public void clickLeft(boolean noDouble) {
                getActivity().finish();
            }

            @Override
            public void clickTitle(boolean noDouble) {

            }

            @Override
            public void clickRight(boolean noDouble) {
                // Flips between select-all and unselect-all, and the label left showing offers the
                // opposite of the action just applied.
                if (allChecked) {
                    allChecked = false;
                    titleView.setRightTextStr(getResources().getString(R.string.select_all));
                } else {
                    allChecked = true;
                    titleView.setRightTextStr(getResources().getString(R.string.unselect_all));
                }
                selectALL(allChecked);
            }
        });
    }

    private void initList() {
        beans = new ArrayList<>();
        adapter = new FmChannelRecordSelectAdapter(getActivity(), beans);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row's holder supplies the check view, and a row view without a holder tag is
                // ignored.
                FmChannelRecordSelectAdapter.ViewHolder holder = (FmChannelRecordSelectAdapter.ViewHolder) view.getTag();
                if (holder == null) return;

                // Downloaded entries stay locked in whatever checked state they already have.
                if (beans.get(position).downloaded) return;
                // The new state comes from the check view, not from the bean, and is then written
                // to both.
                boolean b = !holder.checkView.isChecked();
                holder.checkView.setChecked(b);
                setChecked(position, b);
            }
        });
    }

    private void setChecked(int position, boolean b) {
        beans.get(position).checked = b;
        adapter.notifyDataSetChanged();
        // Unchecking any entry drops the select-all state, but checking one never sets it, even
        // when every entry ends up checked.
        if (!b) {
            allChecked = false;
            titleView.setRightTextStr(getResources().getString(R.string.select_all));
        }
        refreshSelectText();
    }

    private void selectALL(boolean b) {
        for (ChannelT t : beans) {
            // Downloaded entries keep their previous checked value.
            if (!t.downloaded)
                t.checked = b;
        }
        adapter.notifyDataSetChanged();
        refreshSelectText();
    }

    private void refreshSelectText() {
        String selectStr = "已选";
        int c = 0;
        for (ChannelT t : beans) {
            if (!t.downloaded && t.checked) {
                c++;
            }
        }
        // The count part is added only when at least one entry is marked. With 3 marked the text
        // is "已选 3条声音", and with none it is "已选 " with a trailing space.
        selectStr += " " + (c > 0 ? c + "条声音" : "");
        downLeftTv.setText(selectStr);
    }
}
