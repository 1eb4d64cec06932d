/*
 * Builds the header of an order-tracking detail screen: order text fields, a horizontal strip of
 * attachment images and a list of attachment files. Construction inflates the layout, binds the
 * fields and creates the image and file lists, which the two adapters read directly. setData
 * clears both lists, sorts the order's attachments into them and calls refreshUI. refreshUI fills
 * the text views, refreshes both adapters and chooses how the file section is shown. Taps on an
 * image or a file are forwarded to the HeadClickListener when one has been set.
 */
package com.selrador.mobile.frame.fragment.work.ordertrack;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.widget.fulllistview.NestFullListView;
import com.selrador.mobile.frame.widget.fulllistview.NestFullListViewAdapter;
import com.selrador.mobile.frame.widget.fulllistview.NestFullViewHolder;
import com.selrador.mobile.module.entity.OAAttachmentBean;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.module.internet.ordertrack.OrderTrackBean;
import com.selrador.mobile.utiltools.baseutils.DateFormatUtils;
import com.selrador.mobile.utiltools.ioutils.FileFormatUtil;
import com.selrador.mobile.utiltools.ioutils.FileUtils;

import java.util.ArrayList;
import java.util.List;

public class OrderTrackDetailHeadView extends LinearLayout {
    @Bind(R.id.order_track_detail_order)
    TextView txtOrder;
    @Bind(R.id.order_track_detail_company)
    TextView txtCompany;
    @Bind(R.id.order_track_detail_name)
    TextView txtName;
    @Bind(R.id.order_track_detail_factory)
    TextView txtFactory;
    @Bind(R.id.order_track_detail_contact)
    TextView txtContact;
    @Bind(R.id.order_track_detail_date)
    TextView txtDate;
    @Bind(R.id.order_track_detail_imgs)
    RecyclerView imgList;
    @Bind(R.id.order_track_detail_file_container)
    RelativeLayout layoutFile;
    @Bind(R.id.order_track_detail_file_txt)
    TextView txtExtend;
    @Bind(R.id.order_track_detail_file_list)
    NestFullListView fileList;

    /**
     * Holds the same imgs list object that initImgs creates, so changes to imgs appear once
     * notifyDataSetChanged runs.
     */
    private OrderTrackDetailImgAdapter adapter;

    private List<OAAttachmentBean> imgs;

    private List<OAAttachmentBean> files;

    private HeadClickListener clickListener;

    /**
     * Receives item taps. clickImg gets the tapped index and the full-size URLs of all images in
     * strip order; clickFile gets the tapped attachment.
     */
    public interface HeadClickListener {
        void clickImg(int position, List<String> urls);

        void clickFile(OAAttachmentBean file);
    }

    public void setClickListener(HeadClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public OrderTrackDetailHeadView(Context context) {
        this(context, null);
    }

    public OrderTrackDetailHeadView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The two shorter constructors chain here, so init runs exactly once on every construction
     * path.
     */
    public OrderTrackDetailHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * The order matters. The layout must be inflated before ButterKnife.bind can find the fields,
     * and both init methods use imgList and fileList, so they must come after the bind.
     */
    private void init() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_order_track_detail_head, this);
        ButterKnife.bind(this);
        initImgs();
        initFiles();
    }

    public void setData(OrderTrackBean orderTrackBean) {
        if (imgs == null || files == null) {
            return;
        }
        if (imgs.size() > 0) {
            imgs.clear();
        }
        if (files.size() > 0) {
            files.clear();
        }
        // Attachments with MediaType 1 go to the image strip and 4 to the file list; any other
        // type is dropped. A null bean or null attachment list leaves both lists empty, and
        // refreshUI still runs so the previous items disappear.
        if (orderTrackBean != null && orderTrackBean.Attachments != null) {
            for (OAAttachmentBean bean : orderTrackBean.Attachments) {
                switch (bean.MediaType) {
                    case 1:
                        imgs.add(bean);
                        break;
                    case 4:
                        files.add(bean);
                        break;
                    default:
                        break;
                }
            }
        }
        refreshUI(orderTrackBean);
    }

    /**
     * The download label in bindFileData is read from the file system only when a row is bound, so
     * it changes only when the list redraws, which this call requests.
     */
    public void refreshFileLayout() {
        if (fileList != null) {
            fileList.updateUI();
        }
    }

    private void refreshUI(OrderTrackBean orderTrackBean) {
        if (orderTrackBean != null) {
            txtOrder.setText(String.format("订单信息：%s", orderTrackBean.OrderDesc));
            txtCompany.setText(String.format("发起公司：%s", orderTrackBean.CompanyName));
            txtName.setText(String.format("发起人：%s", orderTrackBean.UserName));
            txtFactory.setText(String.format("加工厂：%s", orderTrackBean.CardName));
            String conStr = "";
            // Joins contact names with "、", for example "A、B". A null Cntcts leaves the text empty.
            if (orderTrackBean.Cntcts != null) {
                for (OrderTrackBean.Cntcts cntct : orderTrackBean.Cntcts) {
                    conStr += cntct.CntctName + "、";
                }
            }
            // Drops the single trailing separator the loop leaves after the last name.
            if (conStr.length() > 0) {
                conStr = conStr.substring(0, conStr.length() - 1);
            }
            txtContact.setText(String.format("联系人：%s", conStr));
            txtDate.setText(String.format("下单日期：%s", DateFormatUtils.getYearTimeNow(orderTrackBean.CreateDate)));
        }
        // These run even for a null bean, so lists just cleared by setData are still redrawn
        // empty.
        adapter.notifyDataSetChanged();
        fileList.updateUI();
        // With no files, both views are hidden. With exactly one file, the list shows directly and
        // there is no toggle. With two or more, the expand row shows and the list stays hidden
        // until fileExtendClick opens it.
        switch (files.size()) {
            case 0:
                layoutFile.setVisibility(View.GONE);
                fileList.setVisibility(View.GONE);
                break;
            case 1:
                layoutFile.setVisibility(View.GONE);
                fileList.setVisibility(View.VISIBLE);
                break;
            default:
                layoutFile.setVisibility(View.VISIBLE);
                fileList.setVisibility(View.GONE);
                break;
        }
    }

    private void initImgs() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        imgList.setLayoutManager(layoutManager);
        imgs = new ArrayList<>();
        adapter = new OrderTrackDetailImgAdapter(getContext(), imgs);
        adapter.setClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position tag is set in the adapter's onBindViewHolder; the cast unboxes it,
                // so the tag has to be present on the tapped view.
                int position = (int) view.getTag(R.id.position);
                if (clickListener != null) {
                    // The URL list is rebuilt from imgs on every tap, so it always matches what
                    // the strip currently holds.
                    clickListener.clickImg(position,imgBeanToString());
                }
            }
        });
        imgList.setAdapter(adapter);
    }

    private void initFiles() {
        files = new ArrayList<>();
        // The adapter gets the files list itself, so after updateUI it shows whatever setData's
        // clear and add calls left in it.
        fileList.setAdapter(new NestFullListViewAdapter<OAAttachmentBean>(R.layout.item_work_oa_accessory_file, files) {
            @Override
            public void onBind(int i, final OAAttachmentBean model, NestFullViewHolder nestFullViewHolder) {
                bindFileData(i, model, nestFullViewHolder);
            }
        });
    }

    /**
     * Prepares one file row: margins are zeroed and a pressed-state background is applied, then a
     * tap on the row reports this row's attachment to clickListener.
     */
    private void bindFileData(int i, final OAAttachmentBean model, NestFullViewHolder nestFullViewHolder) {
        RelativeLayout layout = nestFullViewHolder.getView(R.id.item_work_oa_acce_container);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) layout.getLayoutParams();
        lp.setMargins(0, 0, 0, 0);
        layout.setLayoutParams(lp);
        layout.setBackgroundResource(R.drawable.selector_white_normal_and_gray_pressed);
        layout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null) {
                    clickListener.clickFile(model);
                }
            }
        });
        nestFullViewHolder.setImageBitmap(R.id.item_work_oa_acce_icon, FileFormatUtil.get().getCategoryFromPath(getContext(), model.FileName));
        nestFullViewHolder.setText(R.id.item_work_oa_acce_list_name, model.FileName);
        nestFullViewHolder.setText(R.id.item_work_oa_acce_list_size, FileUtils.convertStorage(model.FileSize));
        // The label reads 已下载 when a file with this FileName exists in the user's file folder, and
        // 未下载 otherwise. It is checked only at bind time.
        nestFullViewHolder.setText(R.id.item_work_oa_acce_download, FileUtils.isFileExist(UserConfig.getInstance().getUserPath().getUserFilePath() + model.FileName) ? "已下载" : "未下载");
    }

    //    附件 展开闭合
    @OnClick(R.id.order_track_detail_file_container)
    public void fileExtendClick() {
        // The text is set after the toggle, so it reflects the new state: 收起 when the list is now
        // shown, 展开 when it is hidden.
        fileList.setVisibility(fileList.getVisibility() == VISIBLE ? GONE : VISIBLE);
        txtExtend.setText(fileList.getVisibility() == VISIBLE ? "收起" : "展开");
    }

    /**
     * Builds the full-size URLs for the viewer. When "-s" stands right before the extension, it
     * is cut, so "a-s.jpg" becomes "a.jpg".
     */
    private List<String> imgBeanToString() {
        List<String> strings = new ArrayList<>();
        for (int i = 0; i < imgs.size(); i++) {
            String url = imgs.get(i).DownLoadLink;
            // When the URL has no dot, the start offset is -3, and String.startsWith returns false
            // for a negative offset, so such a URL is added unchanged.
            if(url.startsWith("-s", url.lastIndexOf('.') - 2)){
                int dotPosition = url.lastIndexOf('.');
                String ext = "";
                if (dotPosition != -1)
                    ext = url.substring(dotPosition, url.length());
                // For "a-s.jpg" the dot is at index 3, so substring(0, 1) gives "a" and the
                // extension ".jpg" is appended after it.
                strings.add(url.substring(0,dotPosition - 2) + ext);
            }else{
                strings.add(url);
            }
        }
        return strings;
    }
}
