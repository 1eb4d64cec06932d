/*
 * Renders a customer-service first-push menu carried as JSON in a custom element marked by its
 * description. The outgoing constructor serializes a FirstPushMenu and sets the marker;
 * showMessage checks the marker, parses the data back and fills the push container with either a
 * title-and-content card or a title card with one row per item. showMessage also stores the
 * context that the view builders and click listeners use, so they rely on it having run first.
 * getSummary supplies no text for this type.
 */
package com.selrador.mobile.zoo.im.sapmodel.message;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selrador.mobile.R;
import com.selrador.mobile.module.internet.customerservice.CustomerServiceGetSettingMenu;
import com.selrador.mobile.utiltools.baseutils.GsonUtils;
import com.selrador.mobile.utiltools.baseutils.LogUtils;
import com.selrador.mobile.utiltools.programutils.GlideUtils;
import com.selrador.mobile.utiltools.programutils.StartUtils;
import com.selrador.mobile.zoo.im.adapters.SapChatAdapter;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMMessage;

public class FirstPushMessage extends Message {


    /**
     * Description marker for a first-push menu element; showMessage draws nothing for any other
     * description.
     */
    public static final String FIRST_PUSH_MENU = "firstPushMenu";

    /**
     * showMessage casts element 0 to a custom element, so the wrapped message must start with one.
     */
    FirstPushMessage(TIMMessage message) {
        this.message = message;
    }

    public FirstPushMessage(CustomerServiceGetSettingMenu.FirstPushMenu firstPushMenu){
        message = new TIMMessage();
        TIMCustomElem timCustomElem = new TIMCustomElem();
        // getBytes here and new String(data) in showMessage both use the platform default charset,
        // so encoding and decoding match.
        timCustomElem.setData(GsonUtils.getInstance().toJson(firstPushMenu).getBytes());
        timCustomElem.setDesc(FIRST_PUSH_MENU);
        message.addElement(timCustomElem);
    }

    @Override
    public void showMessage(SapChatAdapter.ViewHolder viewHolder, Context context1) {
        this.context = context1;
        // Hides the chat panels and the system line so a reused row shows only the push container,
        // then empties the container so views from an earlier binding do not pile up.
        viewHolder.leftPanel.setVisibility(View.GONE);
        viewHolder.rightPanel.setVisibility(View.GONE);
        viewHolder.systemMessage.setVisibility(View.GONE);
        viewHolder.pushMessageContainer.setVisibility(View.VISIBLE);
        if (viewHolder.pushMessageContainer.getChildCount() > 0) {
            viewHolder.pushMessageContainer.removeAllViews();
        }
        TIMCustomElem element = (TIMCustomElem) message.getElement(0);
        if (element.getDesc().equals(FIRST_PUSH_MENU)) {
            byte[] data = element.getData();
            // Null or empty data leaves the container visible but empty.
            if (data != null && data.length > 0) {
                try {

                    CustomerServiceGetSettingMenu.FirstPushMenu firstPushMenu = GsonUtils.getSingleBean(new String(data), CustomerServiceGetSettingMenu.FirstPushMenu.class);
                    if(firstPushMenu != null){
                        // A non-empty Items list selects the card with rows; a null or empty list
                        // selects the title-and-content card.
                        if(firstPushMenu.Items != null && !firstPushMenu.Items.isEmpty()){
                            viewHolder.pushMessageContainer.addView(getHaveItemView(firstPushMenu));
                        }else {
                            viewHolder.pushMessageContainer.addView(getZeroItemView(firstPushMenu));
                        }
                    }
                } catch (Exception e) {
                    // Any failure while parsing or building is logged, and nothing is added to the
                    // container.
                    e.printStackTrace();
                    LogUtils.I("dragon","FirstPushMenu 转换出现异常 " + e.toString());
                }
            }
        }
    }

    /**
     * Card for a menu with no items: title and content fall back to empty text, the image has a
     * placeholder resource, and a tap opens TitleLinkUrl with the title only when that URL is
     * non-empty.
     */
    private View getZeroItemView(final CustomerServiceGetSettingMenu.FirstPushMenu firstPushMenu){
        View view = View.inflate(context, R.layout.view_first_push_message_zero_item,null);
        TextView tvTitle = (TextView) view.findViewById(R.id.view_first_push_message_zero_item_tv_title);
        ImageView ivImage = (ImageView) view.findViewById(R.id.view_first_push_message_zero_item_iv_image);
        TextView tvContent = (TextView) view.findViewById(R.id.view_first_push_message_zero_item_tv_content);
        tvTitle.setText(TextUtils.isEmpty(firstPushMenu.Title)?"":firstPushMenu.Title);
        GlideUtils.getInstance().loadIcon(context,firstPushMenu.TitleImageUrl,R.mipmap.first_push_message_image_view,ivImage);
        tvContent.setText(TextUtils.isEmpty(firstPushMenu.Content)?"":firstPushMenu.Content);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!TextUtils.isEmpty(firstPushMenu.TitleLinkUrl)){
                    StartUtils.GoUrlFragment(context,new String[]{firstPushMenu.TitleLinkUrl,firstPushMenu.Title});
                }
            }
        });
        return view;
    }

    /**
     * Same header as the zero-item card but without content, plus one row per item; a tap on the
     * card opens TitleLinkUrl just as the zero-item card does.
     */
    private View getHaveItemView(final CustomerServiceGetSettingMenu.FirstPushMenu firstPushMenu){
        View view = View.inflate(context, R.layout.view_first_push_message_have_item,null);
        TextView tvTitle = (TextView) view.findViewById(R.id.view_first_push_message_have_item_tv_title);
        ImageView ivImage = (ImageView) view.findViewById(R.id.view_first_push_message_have_item_iv_image);
        LinearLayout llItemContainer = (LinearLayout)view.findViewById(R.id.view_first_push_message_have_item_ll_item_container);
        tvTitle.setText(TextUtils.isEmpty(firstPushMenu.Title)?"":firstPushMenu.Title);
        GlideUtils.getInstance().loadIcon(context,firstPushMenu.TitleImageUrl,R.mipmap.first_push_message_image_view,ivImage);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!TextUtils.isEmpty(firstPushMenu.TitleLinkUrl)){
                    StartUtils.GoUrlFragment(context,new String[]{firstPushMenu.TitleLinkUrl,firstPushMenu.Title});
                }
            }
        });
        for(CustomerServiceGetSettingMenu.Items item : firstPushMenu.Items){
            llItemContainer.addView(getItemView(item));
        }
        return view;
    }

    /**
     * Returns null for a null item; otherwise builds a row with the title or empty text and a
     * placeholder image.
     */
    private View getItemView(final CustomerServiceGetSettingMenu.Items item){
        View view = null;
        if(item != null){
            view = View.inflate(context, R.layout.view_first_push_message_have_item_item,null);
            TextView tvTitle = (TextView) view.findViewById(R.id.view_first_push_message_have_item_item_tv_title);
            ImageView ivImage = (ImageView) view.findViewById(R.id.view_first_push_message_have_item_item_iv_image);
            tvTitle.setText(TextUtils.isEmpty(item.Title)?"":item.Title);
            GlideUtils.getInstance().loadIcon(context,item.ImageUrl,R.mipmap.first_push_message_rect,ivImage);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only LinkType 0 with a non-empty LinkUrl opens a page; other link types do
                    // nothing on tap.
                    if(item.LinkType == 0 && !TextUtils.isEmpty(item.LinkUrl)){
                        StartUtils.GoUrlFragment(context,new String[]{item.LinkUrl,item.Title});
                    }
                }
            });
        }
        return view;
    }

    /**
     * Written by showMessage and read by the view builders and listeners, so they use the context
     * of the latest binding.
     */
    private Context context;

    @Override
    public String getSummary() {
        // No summary text is produced for this message type.
        return null;
    }

    @Override
    public void save() {

    }
}
