/*
 * Lists material items passed in the fragment's bundle and returns the tapped item to the hosting
 * activity as its result. If the bundle's AllowInputQty is 1, the item is returned at once.
 * Otherwise a detail-log request for the item and the bundle's barcode is posted first, and the
 * item is returned only when the server replies with Code 0. The same bundle supplies the list
 * under KEY_MATERIEL as well as docEntry, barCode and companyId for the request. MaterielAdapter
 * renders each item in a recycled row through ViewHolder.
 */
package com.selrador.mobile.frame.fragment.work.scantask.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selrador.mobile.R;
import com.selrador.mobile.admin.control.NetScanTaskControl;
import com.selrador.mobile.frame.fragment.BaseFragment;
import com.selrador.mobile.frame.widget.CommonTitleView;
import com.selrador.mobile.module.internet.scantask.ScanTaskAddDetailLog;
import com.selrador.mobile.module.internet.scantask.ScanTaskDetailList.ScanTaskDetailItem;
import com.selrador.mobile.utiltools.programutils.DialogUtils;
import com.selrador.mobile.utiltools.viewutils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ScanTaskSelectMateriel extends BaseFragment {

    /**
     * The same key holds the item list in the incoming bundle and the chosen item in the result
     * intent.
     */
    public static final String KEY_MATERIEL = "Materiel";

    @Bind(R.id.frag_icquery_auth_company_select_title)
    public CommonTitleView titleView;
    @Bind(R.id.frag_icquery_auth_company_select_list)
    public ListView listView;

    private List<ScanTaskDetailItem> datas;
    private MaterielAdapter adapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getBundle();
        if (bundle != null) {
            // The stored list is cast unchecked. A missing entry leaves datas null, and the check
            // below then replaces it with an empty list so the adapter never receives null.
            datas = (List<ScanTaskDetailItem>) bundle.getSerializable(KEY_MATERIEL);
        }
        if (datas == null) {
            datas = new ArrayList<ScanTaskDetailItem>();
        }
    }

    @Override
    protected Fragment getFragment() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_icquery_auth_company_select;
    }


    @Override
    protected void initUI(Bundle savedInstanceState, View view) {
        initTitle();
        initListView();
    }

    private void initTitle() {
        titleView.initView(0);
        titleView.setTitleStr("选择物料");
    }

    private void initListView() {
        // The adapter is built over datas itself. No header view is added, so a click position
        // indexes datas directly.
        adapter = new MaterielAdapter(getActivity(), datas);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                final ScanTaskDetailItem item = datas.get(position);
                Bundle bundle = getBundle();
                // Bundle getters return 0 for absent keys. A bundle without "AllowInputQty"
                // therefore reads 0 and goes to the server path.
                final Long docEntry = bundle.getLong("docEntry");
                final String barCode = bundle.getString("barCode");
                int companyId = bundle.getInt("companyId");
                int allowInputQty = bundle.getInt("AllowInputQty");
                if (allowInputQty == 1) {
                    Intent intent = new Intent();
                    intent.putExtra(KEY_MATERIEL, item);
                    getActivity().setResult(Activity.RESULT_OK, intent);
                    getActivity().finish();
                } else {
                    // The loading dialog is closed in both the success and the failure callback.
                    DialogUtils.get().showLoadDialog(getContext(), getString(R.string.dialog_loading));
                    ScanTaskAddDetailLog.Request request = new ScanTaskAddDetailLog.Request();
                    request.DocEntry = docEntry;
                    request.ParentLineNum = item.LineNum;
                    request.BarCode = barCode;
                    request.Qty1 = item.Qty1;
                    request.Qty2 = item.Qty2;

                    NetScanTaskControl.POST_ADD_SCAN_ORDER_DETAIL_LOG(companyId, request, new Callback<ScanTaskAddDetailLog.Response>() {
                        @Override
                        public void onResponse(Call<ScanTaskAddDetailLog.Response> call, Response<ScanTaskAddDetailLog.Response> response) {
                            DialogUtils.get().closeLoadDialog();
                            // A response without HTTP success only closes the dialog; the list
                            // stays open so the user can tap again.
                            if (response.isSuccess()) {
                                ScanTaskAddDetailLog.Response result = response.body();
                                // Code 0 means the server accepted the log. The item is then
                                // returned exactly as in the direct path; any other code shows the
                                // server's Msg and keeps the list open.
                                if (result.Code == 0) {
                                    Intent intent = new Intent();
                                    intent.putExtra(KEY_MATERIEL, item);
                                    getActivity().setResult(Activity.RESULT_OK, intent);
                                    getActivity().finish();
                                } else {
                                    ToastUtils.showToast(getActivity(), result.Msg);
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<ScanTaskAddDetailLog.Response> call, Throwable t) {
                            DialogUtils.get().closeLoadDialog();
                            ToastUtils.showToast(getActivity(), "网络连接失败");
                        }
                    });
                }
            }
        });
    }


    /**
     * The adapter passes 0 as the layout resource to the base class because getView inflates
     * item_select_materiel itself.
     */
    public class MaterielAdapter extends ArrayAdapter<ScanTaskDetailItem> {

        private Context context;

        public MaterielAdapter(Context context, List<ScanTaskDetailItem> datas) {
            super(context, 0, datas);
            this.context = context;
        }

        @NonNull
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A recycled row already carries its ViewHolder as a tag, so views are only looked up
            // when a row is first inflated.
            if (convertView != null) {
                holder = (ViewHolder) convertView.getTag();
            } else {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_select_materiel, parent, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            }
            ScanTaskDetailItem item = getItem(position);
            if (item != null) {
                holder.txtCode.setText(item.ItemCode);
                holder.txtType.setText(item.ItemSpec);
                holder.txtDesc.setText(item.LineRemark);
            }

            return convertView;
        }
    }

    static class ViewHolder {
        @Bind(R.id.materiel_code)
        TextView txtCode;
        @Bind(R.id.materiel_type)
        TextView txtType;
        @Bind(R.id.materiel_desc)
        TextView txtDesc;

        /**
         * Binding in the constructor fills all three text views before the holder is stored as the
         * row's tag.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
