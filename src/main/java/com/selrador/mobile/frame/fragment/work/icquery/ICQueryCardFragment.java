/*
 * Shows the signed-in user's own business card in a pull-to-refresh list, lets the user search
 * other cards, and shares a card as an image plus link. Requests go out through NetIcqueryControl,
 * and the answers arrive as EventBus events handled on the main thread by the two handleResult
 * overloads. The detail response replaces the list with the single own card, and the list response
 * fills it with search results. datas is the list the adapter shows, and backupDatas keeps a copy
 * taken when the search box is touched so that cancelling restores it. The EventBus registration
 * made in onCreate is undone in reset.
 */
package com.selrador.mobile.frame.fragment.work.icquery;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quadatra.widget.searchview.SearchView;
import com.selrador.mobile.R;
import com.selrador.mobile.admin.control.NetIcqueryControl;
import com.selrador.mobile.frame.fragment.BaseFragment;
import com.selrador.mobile.frame.widget.CommonTitleView;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.module.internet.icquery.BusinessCardDetailsBean;
import com.selrador.mobile.module.internet.icquery.BusinessCardListBean;
import com.selrador.mobile.module.internet.icquery.BusinessCardShareBean;
import com.selrador.mobile.utiltools.baseutils.LogUtils;
import com.selrador.mobile.utiltools.programutils.DialogUtils;
import com.selrador.mobile.utiltools.programutils.ShareUtils;
import com.selrador.mobile.utiltools.programutils.StartUtils;
import com.selrador.mobile.utiltools.viewutils.RefreshLayoutUtils;
import com.selrador.mobile.utiltools.viewutils.ToastUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import jp.solterel.refreshlibrary.pullableview.PullToRefreshLayout;
import jp.solterel.refreshlibrary.pullableview.PullableListView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 我的 名片片夹
 */
public class ICQueryCardFragment extends BaseFragment {

    /**
     * Request code given to StartUtils.GoForResult when a card row is opened; onActivityResult
     * reloads the own card only when this code comes back with RESULT_OK.
     */
    private static final int RESULT_EDT = 100;

    /**
     * Filled by the generated ViewBinder in the same package, which assigns these four fields
     * directly, so they must not be private.
     */
    @Bind(R.id.frg_icquery_card_title)
    CommonTitleView titleView;
    @Bind(R.id.frg_icquery_card_search)
    SearchView searchView;
    @Bind(R.id.refresh_listview_layout)
    PullToRefreshLayout refreshLayout;
    @Bind(R.id.refresh_listview)
    PullableListView listView;

    /**
     * Shares the datas list instance, so changing datas and then calling notifyDataSetChanged is
     * how the screen is updated.
     */
    private CardAdapter cardAdapter;
    /**
     * 当前页数
     */
    private int CurrentPage;
    /**
     * 搜索框输入字符
     */
    private String SearchText;
    /**
     * 请求参数CompanyID
     */
    private int CompanyID;
    /**
     * Rows shown by cardAdapter; assigned in initListView, which initUI runs before the first load
     * is sent.
     */
    private List<BusinessCardListBean.BCard> datas;
    /**
     * Snapshot of datas taken in onTouchSearchLayout and copied back in onClickCancel, so leaving
     * a search brings back the earlier rows without a network call.
     */
    private List<BusinessCardListBean.BCard> backupDatas;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registered before any request is sent, so both handleResult subscribers receive the
        // response to the first loadData; reset unregisters it.
        EventBus.getDefault().register(this);
        Bundle bundle = this.getBundle();
        if (bundle != null) {
            // Without a bundle the id stays 0 and is still sent in every request.
            CompanyID = bundle.getInt("bundle_company_id");
        }
        // Nothing in this class changes CurrentPage afterwards, so every search asks for page 1
        // and its handler replaces the rows instead of appending.
        CurrentPage = 1;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return counts; a cancelled edit screen leaves the list as it is.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case RESULT_EDT:
                    loadData();
                    break;
            }
        }
    }

    @Override
    protected Fragment getFragment() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.frg_ic_query_card;
    }

    @Override
    protected void initUI(Bundle savedInstanceState, View rootView) {
        // initListView must run before loadData, because it creates datas and the adapter that the
        // response handler writes to.
        initSearchView();
        initListView();
        loadData();
    }

    /**
     * 初始化搜索框
     */
    private void initSearchView() {
        // 监听搜索变化情况
        searchView.getEditInput().addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Keeps SearchText in step with each keystroke, so searchData sends whatever is in
                // the box when search is pressed.
                SearchText = s.toString();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        searchView.setSearchListener(new SearchView.onSearchInputListener() {
            @Override
            public void editTextChanged() {

            }

            @Override
            public void onTouchSearchLayout() {
                // Snapshots the current rows and turns off pull-to-refresh, so a refresh cannot
                // swap search results for the own card while searching.
                backupDatas.clear();
                backupDatas.addAll(datas);
                listView.setIsCanRefresh(false);
            }

            @Override
            public void onClickCancel() {
                // Cancel restores the title, re-enables refresh, clears the query and puts back
                // the rows saved in onTouchSearchLayout.
                titleView.setTitleStr("我的名片");
                listView.setIsCanRefresh(true);
                SearchText = "";
                datas.clear();
                datas.addAll(backupDatas);
                cardAdapter.notifyDataSetChanged();
            }

            @Override
            public void onClickSearch() {
                titleView.setTitleStr("搜索结果");
                // This dialog is closed by the list-response handleResult, on success and on error
                // alike.
                DialogUtils.get().showLoadDialog(getActivity(), "加载中");
                searchData();
            }
        });
    }

    /**
     * 初始化PullToRefresh
     */
    private void initListView() {
        datas = new ArrayList<>();
        backupDatas = new ArrayList<>();
        // 设置lisetview
        cardAdapter = new CardAdapter(getActivity(), datas);
        cardAdapter.setClickListener(new CardAdapter.ClickListener() {
            @Override
            public void clickLayout(BusinessCardListBean.BCard data) {
                // Passes the tapped card and the company id on; the adapter calls this only for
                // the user's own card.
                Bundle bundle = new Bundle();
                bundle.putSerializable("bundle_key_card", data);
                bundle.putInt("bundle_company_id", CompanyID);
                // Started with RESULT_EDT so that onActivityResult can reload the card when that
                // screen returns OK.
                StartUtils.GoForResult(ICQueryCardFragment.this, bundle, 589, RESULT_EDT);
            }

        });
        listView.setAdapter(cardAdapter);
        listView.setDividerHeight(0);
        // 设置PullToRefresh监听
        refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // Pull-down always reloads the own card, even after a search; load-more below does
                // nothing.
                loadData();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
            }
        });

    }

    /**
     * 执行分享
     *
     * @param activity
     * @param title
     * @param desc
     * @param share_image 分享的图片
     * @param url         分享的链接
     */
    private static void share(Activity activity, String title, String desc, File share_image, String url) {
        // Builds the share action from image, link, title and description and opens it; the
        // listener only logs each outcome and closes the action once a share completes.
        final ShareAction shareAction = ShareUtils.GoUMengShare_MyNameCard(activity, share_image, url, title, desc);
        UMShareListener listener = new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                LogUtils.I("dragon", "开始分享");
            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {
                LogUtils.I("dragon", "分享完成");
                shareAction.close();
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                LogUtils.I("dragon", "分享失败");
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
                LogUtils.I("dragon", "取消分享");
            }
        };
        shareAction.setCallback(listener).open();
    }

    @Override
    protected void reset() {
        super.reset();

        // Pairs with the register call in onCreate; without it EventBus would keep a reference to
        // this fragment and deliver responses to it after reset.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 获取我的名片
     */
    private void loadData() {
        // Only sends the request; the answer arrives later as a BusinessCardDetailsBean.Response
        // event for the handleResult below.
        BusinessCardDetailsBean.Request request = new BusinessCardDetailsBean.Request();
        request.CompanyID = CompanyID;
        request.UserSign = UserConfig.getInstance().getUserSign();
        NetIcqueryControl.POST_LOOK_MY_BUSINESSCARD(CompanyID, request);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleResult(BusinessCardDetailsBean.Response result) {
        // The refresh indicator is ended before the code is checked, so a pull-to-refresh stops
        // whether or not the request succeeded.
        RefreshLayoutUtils.refreshEnd(refreshLayout, result.Code);
        if (result.Code == 0) {
            // Success replaces all rows with the single own card; a null Result leaves the list
            // empty.
            datas.clear();
            if (result.Result != null) {
                datas.add(result.Result);
            }
            cardAdapter.notifyDataSetChanged();
        } else {
            ToastUtils.showToast(getActivity(), result.Msg);
        }
    }

    /**
     * 搜索获取名片列表
     */
    private void searchData() {
        // Sends page and query only; the answer comes back as a BusinessCardListBean.Response
        // event.
        BusinessCardListBean.Request request = new BusinessCardListBean.Request();
        request.CurrentPage = CurrentPage;
        request.SearchText = SearchText;
        NetIcqueryControl.POST_LOOK_BUSINESS_CARDLIST(CompanyID, request);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleResult(BusinessCardListBean.Response result) {
        // Closes the dialog opened in onClickSearch before the result is examined.
        DialogUtils.get().closeLoadDialog();
        if (result.Code == 0) {
            // Page 1 replaces the rows and any later page would append; for example, with the own
            // card shown and 3 hits returned for page 1, the list ends with 3 rows.
            if (CurrentPage == 1) {
                datas.clear();
            }
            if (result.Result != null) {
                datas.addAll(result.Result);
            }
            cardAdapter.notifyDataSetChanged();
        } else {
            ToastUtils.showToast(getActivity(), result.Msg);
        }
    }

    /**
     * 获取视图快照
     *
     * @param v
     * @return
     */
    public static Bitmap getCacheBitmapFromView(View v) {
        // The cache is enabled and built so that getDrawingCache returns the view's current
        // rendering.
        v.setDrawingCacheEnabled(true);
        v.buildDrawingCache(true);
        final Bitmap drawingCache = v.getDrawingCache();
        Bitmap bitmap = null;
        if (drawingCache != null) {
            // Copied with createBitmap because the cache bitmap belongs to the view and is
            // discarded when the cache is disabled on the next line; if no cache was built, null
            // is returned and the cache stays enabled.
            bitmap = Bitmap.createBitmap(drawingCache);
            v.setDrawingCacheEnabled(false);
        }
        return bitmap;
    }

    /**
     * Adapter for card rows; it handles row taps itself in onClick and forwards them to
     * clickListener, while share taps get a fresh listener in each getView.
     */
    public static class CardAdapter extends ArrayAdapter<BusinessCardListBean.BCard> implements View.OnClickListener {

        private Activity context;
        private ClickListener clickListener;

        public CardAdapter(Activity context, List<BusinessCardListBean.BCard> datas) {
            super(context, 0, datas);
            this.context = context;
        }

        @Override
        public
        @NonNull
        View getView(final int position, View convertView, ViewGroup parent) {
            final ViewHolder shareHolder;
            // Recycled rows reuse the holder kept in the view tag; the row click listener is set
            // only on inflation because onClick reads the position from a tag instead of capturing
            // it.
            if (convertView != null) {
                shareHolder = (ViewHolder) convertView.getTag();
            } else {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_ic_card, parent, false);
                shareHolder = new ViewHolder(convertView);
                convertView.setTag(shareHolder);
                // 为视图设置监听
                shareHolder.itemLayout.setOnClickListener(this);
            }
            // 设置数据
            BusinessCardListBean.BCard bean = getItem(position);
            // The position tags are set inside this check, so onClick sees the position of the
            // card this row last showed.
            if (bean != null) {
                // 姓名
                shareHolder.txtName.setText(bean.UserName);
                // 职务
                setText(shareHolder.txtPosition, bean.Position);
                // 品牌 1-3 可为空
                setText(shareHolder.txtBrand1, bean.AdvantageBrand1);
                setText(shareHolder.txtBrand2, bean.AdvantageBrand2);
                setText(shareHolder.txtBrand3, bean.AdvantageBrand3);
                // 手机号码
                shareHolder.txtPhone.setText(bean.MobilePhone);
                // 公司名称
                shareHolder.txtCompany.setText(bean.CompanyName);
                // 地址
                shareHolder.txtAddress.setText(bean.Address);
                // onClick reads this tag to find the tapped card, since the same view is reused
                // for other positions.
                shareHolder.itemLayout.setTag(R.id.position, position);
                // 设置TAG
                shareHolder.txtShare.setTag(R.id.position, position);
            }

            // 分享的监听
            shareHolder.txtShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This listener is replaced on each getView, so it captures this call's
                    // position and holder and a recycled row shares the card it currently shows.
                    final BusinessCardListBean.BCard bean = getItem(position);
                    if (bean != null) {
                        // Text is built from the card owner's name; for a UserName of A the title
                        // becomes A的名片.
                        String desc = UserConfig.getInstance().getUserName() + "向您推荐了" + bean.UserName;
                        String title = bean.UserName + "的名片";
                        // The row's rendered layout becomes the share image: snapshot, save to
                        // file, then request the link, stopping without a message if the snapshot
                        // or file is null.
                        Bitmap cacheBitmapFromView = getCacheBitmapFromView(shareHolder.itemLayout);
                        if (cacheBitmapFromView != null) {
                            File shareImage = saveImageToFile(cacheBitmapFromView);
                            if (shareImage != null) {
                                BusinessCardShareBean.Request request = new BusinessCardShareBean.Request();
                                request.CompanyID = bean.CompanyID;
                                request.UserSign = bean.UserSign;
                                // The link is requested under the signed-in user's company id,
                                // while the request body carries the card's own company id and
                                // user sign.
                                getShareUrl(request, context, title, desc, shareImage, UserConfig.getInstance().getCompanyConfig().getCompanyID());
                            }
                        }
                    }
                }
            });
            return convertView;
        }

        /**
         * 获取分享链接
         */
        private void getShareUrl(BusinessCardShareBean.Request request, final Activity activity, final String title, final String desc, final File shareImage, int companyId) {
            NetIcqueryControl.POST_MY_BUSINESS_CARDSHARE(companyId, request, new Callback<BusinessCardShareBean.Response>() {
                @Override
                public void onResponse(Call<BusinessCardShareBean.Response> call, Response<BusinessCardShareBean.Response> response) {
                    // The share sheet opens only for a successful HTTP response with Code 0 and a
                    // non-empty Url; a non-zero Code shows the server message.
                    if (response != null && response.isSuccess()) {
                        BusinessCardShareBean.Response result = response.body();
                        if (result.Code == 0) {
                            BusinessCardShareBean.Result result1 = result.Result;
                            if (!TextUtils.isEmpty(result1.Url)) {
                                share(activity, title, desc, shareImage, result1.Url);
                            }
                        } else {
                            ToastUtils.showToast(context, result.Msg);
                        }
                    }
                }

                @Override
                public void onFailure(Call<BusinessCardShareBean.Response> call, Throwable t) {

                }
            });
        }

        private File saveImageToFile(Bitmap bmp) {
            if (bmp == null || context == null) {
                return null;
            }

            // Named after the current time in milliseconds, so repeated shares write separate
            // files.
            String fileName = System.currentTimeMillis() + ".jpg";
            File file = new File(UserConfig.getInstance().getUserPath().getUserImgPath(), fileName);
            try {
                FileOutputStream fos = new FileOutputStream(file);
                bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
                fos.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                // Besides the copy under the user image path, the image is inserted into the
                // system media store, and a media scan is broadcast for the file.
                MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), fileName, null);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + file)));
            return file;
        }

        /**
         * 设置文字值和控件状态
         *
         * @param textView
         * @param text
         */
        public void setText(TextView textView, String text) {
            // Null or empty text hides the view with GONE so it takes no space; otherwise it is
            // made visible again, which recycled rows need after being hidden for another card.
            if (TextUtils.isEmpty(text)) {
                textView.setVisibility(View.GONE);
            } else {
                textView.setText(text);
                textView.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onClick(View v) {
            // The position comes from the tag set in getView; only the row layout id is handled.
            int position = (int) v.getTag(R.id.position);
            switch (v.getId()) {
                case R.id.item_card_layout:
                    if (clickListener != null) {
                        BusinessCardListBean.BCard bean = getItem(position);
                        // Only the user's own card is forwarded to clickLayout; taps on other
                        // cards do nothing.
                        if (bean.UserSign == UserConfig.getInstance().getUserSign()) {
                            clickListener.clickLayout(bean);
                        }
                    }
                    break;
            }
        }

        public void setClickListener(ClickListener clickListener) {
            this.clickListener = clickListener;
        }

        public interface ClickListener {
            /**
             * 更多操作
             *
             * @param data 点击的item的数据
             */
            void clickLayout(BusinessCardListBean.BCard data);
        }

        /**
         * Holds one row's views; the constructor fills them through the generated binder, and
         * getView keeps the holder in the row's tag.
         */
        static class ViewHolder {
            @Bind(R.id.item_card_layout)
            RelativeLayout itemLayout;
            @Bind(R.id.item_card_name)
            TextView txtName;
            @Bind(R.id.item_card_position)
            TextView txtPosition;
            @Bind(R.id.item_card_share)
            TextView txtShare;
            @Bind(R.id.item_card_advantagebrand1)
            TextView txtBrand1;
            @Bind(R.id.item_card_advantagebrand2)
            TextView txtBrand2;
            @Bind(R.id.item_card_advantagebrand3)
            TextView txtBrand3;
            @Bind(R.id.item_card_phone)
            TextView txtPhone;
            @Bind(R.id.item_card_company)
            TextView txtCompany;
            @Bind(R.id.item_card_address)
            TextView txtAddress;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }

        }

    }

}
