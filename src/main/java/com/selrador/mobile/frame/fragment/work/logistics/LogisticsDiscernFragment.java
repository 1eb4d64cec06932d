/*
 * Shows a list of picked images, decodes a QR code from each, and posts each decoded code to the
 * server for one logistics document while showing every row's progress. onCreate turns the passed
 * images into DiscernModel entries that start at state 0, and initUI attaches the adapter and
 * starts decoding. Each decode callback and post callback updates its own model's state and calls
 * notifyDataSetChanged, and the adapter then redraws every row from that state.
 */
package com.selrador.mobile.frame.fragment.work.logistics;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.selrador.mobile.R;
import com.selrador.mobile.admin.control.NetLogisticsControl;
import com.selrador.mobile.frame.adatper.CommonBaseAdapter;
import com.selrador.mobile.frame.fragment.BaseFragment;
import com.selrador.mobile.frame.widget.CommonTitleView;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.module.internet.logistics.PostLogisticsItemConfirm;
import com.selrador.mobile.zoo.gallery.bean.ImageBean;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import jp.solterel.refreshlibrary.pullableview.PullToRefreshLayout;
import jp.solterel.refreshlibrary.pullableview.PullableListView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * VIN码识别列表界面
 */
public class LogisticsDiscernFragment extends BaseFragment {
    @Bind(R.id.fragment_contact_principal_title)
    CommonTitleView mTitleView;
    @Bind(R.id.refresh_listview_layout)
    PullToRefreshLayout refreshLayout;
    @Bind(R.id.refresh_listview)
    PullableListView mListView;

    private List<DiscernModel> discernModels;
    private CashAdapter adapter;
    private int docEntry;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        discernModels = new ArrayList<>();
        Bundle bundle = getBundle();
        if (null != bundle) {
            // An absent key yields 0, which is then sent as the document id with every post.
            docEntry = bundle.getInt("bundle_doc_entry");
            // The images arrive as a serialized list; if the list is missing, the screen stays
            // empty.
            List<ImageBean> imageBeans = (List<ImageBean>) bundle.getSerializable("key_extra_result");
            if (null != imageBeans) {
                for (ImageBean imageBean : imageBeans)
                    discernModels.add(new DiscernModel(imageBean));
            }
        }
    }

    @Override
    protected void initTitle(String title) {
        super.initTitle(title);
        mTitleView.initView(0);
        mTitleView.setTitleStr("图片识别");
        mTitleView.setTitleListener(new CommonTitleView.OnTitleListener() {
            @Override
            public void clickLeft(boolean isNoDouble) {
                getActivity().finish();
            }

            @Override
            public void clickRight(boolean isNoDouble) {
            }

            @Override
            public void clickTitle(boolean isNoDouble) {
            }
        });
    }

    @Override
    protected Fragment getFragment() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_contact_principal;
    }

    @Override
    protected void initUI(Bundle savedInstanceState, View view) {
        adapter = new CashAdapter(discernModels);
        mListView.setAdapter(adapter);
        mListView.setDivider(null);
        // Pulling is disabled in both directions because the list is fixed to the images passed
        // in.
        mListView.setIsCanLoad(false);
        mListView.setIsCanRefresh(false);
        analyBitmap();
    }

    /**
     * 识别二维码
     */
    private void analyBitmap() {
        for (final DiscernModel bean : discernModels) {
            // Entries without an image path are skipped and stay at state 0, so their rows keep
            // showing the loading label.
            if (null == bean.imageBean || TextUtils.isEmpty(bean.imageBean.path))
                continue;
            try {
                // On success the decoded text is stored and posted. A decode failure or a thrown
                // exception sets state 1, which shows the failure panel, and posts nothing.
                CodeUtils.analyzeBitmap(bean.imageBean.path, new CodeUtils.AnalyzeCallback() {
                    @Override
                    public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
                        bean.vinCode = result;
                        postGetVINCode(bean);
                    }

                    @Override
                    public void onAnalyzeFailed() {
                        bean.state = 1;
                        adapter.notifyDataSetChanged();
                    }
                });
            } catch (Exception e) {
                bean.state = 1;
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 提交识别出的VIN码
     */
    private void postGetVINCode(final DiscernModel bean) {
        // Each post carries a one-element list, so every image is confirmed by its own request.
        List<String> strings = new ArrayList<>();
        strings.add(bean.vinCode);
        NetLogisticsControl.POST_LOGISTICS_ITEMCONFIRM(UserConfig.getInstance()
                .getCompanyConfig().CompanyID, docEntry, strings, new Callback<PostLogisticsItemConfirm.Response>() {
            @Override
            public void onResponse(Call<PostLogisticsItemConfirm.Response> call, Response<PostLogisticsItemConfirm.Response> response) {
                // A body is read only for HTTP 200: server Code 0 gives state 2, and any other
                // code gives state 3 with the server's Msg.
                if (response.code() == 200) {
                    PostLogisticsItemConfirm.Response responseBody = response.body();
                    if (null != responseBody) {
                        if (responseBody.Code == 0) {
                            bean.state = 2;
                            adapter.notifyDataSetChanged();
                        } else {
                            bean.state = 3;
                            bean.errorMsg = responseBody.Msg;
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
                // Catches the cases still at state 0, a non-200 status or an empty body, and marks
                // them 3 with no error message, so the row shows blank status text beside the
                // code.
                if (bean.state == 0) {
                    bean.state = 3;
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<PostLogisticsItemConfirm.Response> call, Throwable t) {
                // A network failure also ends at state 3 with no message.
                bean.state = 3;
                adapter.notifyDataSetChanged();
            }
        });
    }

    private class CashAdapter extends CommonBaseAdapter<DiscernModel> {
        public CashAdapter(List<DiscernModel> cashList) {
            super(cashList);
        }

        @Override
        protected View setItemView(int position, View convertView, ViewGroup parent) {
            HolderView holder;
            // A new row view is inflated and tagged with its holder, and a recycled view gets its
            // holder back from the tag.
            if (convertView == null) {
                convertView = View.inflate(getActivity(), R.layout.item_logistics_discern, null);
                holder = new HolderView(convertView);
                convertView.setTag(holder);
            } else {
                holder = (HolderView) convertView.getTag();
            }
            setView(holder, getItem(position));
            return convertView;
        }

        private void setView(HolderView holder, DiscernModel item) {
            // All three status views are hidden first because a recycled row still shows the
            // previous item's state; the switch then reveals the one that applies.
            holder.txtLoading.setVisibility(View.GONE);
            holder.layoutState.setVisibility(View.GONE);
            holder.layoutfailed.setVisibility(View.GONE);
            if (item == null) return;
            Glide.with(getActivity()).load(item.imageBean == null ? "" : new File(item.imageBean.path))
                    .placeholder(R.mipmap.item_gallery_default_error)
                    .centerCrop().into(holder.imageView);
            // States outside 0 to 3 leave every status view hidden.
            switch (item.state) {
                case 0:
                    holder.txtLoading.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    holder.layoutfailed.setVisibility(View.VISIBLE);
                    break;
                case 2:
                case 3:
                    holder.layoutState.setVisibility(View.VISIBLE);
                    // States 2 and 3 share one panel: 2 shows the success text and 3 the server
                    // message, each in its own color, and both show the decoded code.
                    holder.txtState.setText(item.state == 2 ? "识别成功" : item.errorMsg);
                    holder.txtState.setTextColor(Color.parseColor(item.state == 2 ? "#41A0FF" : "#ffcc0000"));
                    holder.txtVIN.setText(item.vinCode);
                    break;
            }
        }
    }

    class HolderView {
        @Bind(R.id.item_logistics_discern_img)
        ImageView imageView;
        @Bind(R.id.item_logistics_discern_loading)
        TextView txtLoading;
        @Bind(R.id.item_logistics_discern_state_layout)
        RelativeLayout layoutState;
        @Bind(R.id.item_logistics_discern_state)
        TextView txtState;
        @Bind(R.id.item_logistics_discern_code)
        TextView txtVIN;
        @Bind(R.id.item_logistics_discern_failed_layout)
        RelativeLayout layoutfailed;

        public HolderView(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Per-image row state; callbacks change it in place and the adapter reads it on each redraw.
     */
    private class DiscernModel {
        public String vinCode;//二维码内容
        public ImageBean imageBean;
        /**
         * Starts at the int default of 0, so each new entry shows as in progress until a callback
         * moves it on.
         */
        public int state;//状态码；0:识别中，1:识别失败,2:提交成功,3:提交失败
        public String errorMsg;

        public DiscernModel(ImageBean imageBean) {
            this.imageBean = imageBean;
        }
    }
}
