/*
 * Builds list rows for agenda entries held in an OAMasterData. Each row shows an avatar, two text
 * lines and a content block made by getContentViewByType. The content block holds the entry text,
 * a note naming the creator when that user is not the current one, attachments, and clickable
 * linked contacts and customers that open a detail screen. Each row is built once per position and
 * kept in cacheView. notifyDataSetChanged clears that cache, so rows are rebuilt from current data
 * after setData.
 */
package com.selrador.mobile.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.database.DataSetObserver;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.selrador.mobile.R;
import com.selrador.mobile.widget.spdwidget.SpdTextView;
import com.selrador.mobile.widget.spdwidget.SpdTextViewAddLinked;
import com.selrador.mobile.bean.others.Attachment;
import com.selrador.mobile.bean.others.OAMasterData;
import com.selrador.mobile.bean.others.OAMasterEntity;
import com.selrador.mobile.custom.MasterDataContactsItems;
import com.selrador.mobile.custom.MasterDataPartnersItems;
import com.selrador.mobile.data.Company;
import com.selrador.mobile.utils.UserImage;
import com.selrador.mobile.utils.UtilTool;
import com.selrador.mobile.utils.ViewTool;

import java.util.HashMap;

public class AgendaListAdapter extends SpdBaseAdapter{
    OAMasterData data;
    Activity context;
    /**
     * Maps each position to its built row. Only notifyDataSetChanged clears it.
     */
    private HashMap<Integer, View> cacheView;
    private Resources res;
    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        if(observer != null){
            super.unregisterDataSetObserver(observer);
        }
    }
    /**
     * Only this constructor sets the context, cacheView and res that getView and
     * getContentViewByType need.
     */
    public AgendaListAdapter(Activity context){
        this.context = context;
        cacheView = new HashMap<Integer, View>();
        res = context.getResources();
    }
    public OAMasterData getData() {
        return data;
    }
    public void setData(OAMasterData data) {
        this.data = data;
    }
    public AgendaListAdapter() {
        super();
    }

    @Override
    public int getCount() {
        // With no data set, a new OAMasterData is stored, so the count is the size of its items
        // list.
        if(data == null){
            data = new OAMasterData();
        }
        return data.getItems().size();
    }

    @Override
    public Object getItem(int position) {
        // Entries cannot be read back through getItem or getItemId. Callers use getData instead.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The passed convertView is ignored. A cached row is returned as it stands, and a new row
        // is bound only when its position has no cache entry.
        convertView = cacheView.get(position);
        Holder holder = null;
        if (null == convertView) {
            if (null == convertView) {
                holder = new Holder();
                convertView = LayoutInflater.from(context).inflate(R.layout.agenda_list_item, null);
                holder.avatar = (ImageView) convertView.findViewById(R.id.avatar);
                holder.name = (SpdTextView) convertView.findViewById(R.id.name);
                holder.send_time = (SpdTextView) convertView.findViewById(R.id.send_time);
                holder.send_type = (SpdTextView) convertView.findViewById(R.id.send_type);
                holder.content_linear = (LinearLayout) convertView.findViewById(R.id.content_linear);
            }
            OAMasterEntity entity = data.getItems().get(position);
            // Clearing content_linear first keeps it to one content block.
            holder.content_linear.removeAllViews();
            //根据不同的类型显示不同的view(现在只有日程)
            View type_linear = getContentViewByType(entity);
            holder.content_linear.addView(type_linear);
            holder.send_type.setVisibility(View.GONE);
            // The name view receives the entry's FinishDate and the time view its Report2.
            ViewTool.setText(holder.name, entity.FinishDate);
            holder.send_time.setText(entity.Report2);
            UserImage.getUserImage(holder.avatar, entity.UserSign);
            cacheView.put(position, convertView);
        }
        return convertView;
    }

    @Override
    public void notifyDataSetChanged() {
        cacheView.clear();
        super.notifyDataSetChanged();
    }
    /**
     * Inflates the type_share_ll block and fills it from one entry. The linked contact and
     * customer sections stay as the layout sets them unless an attachment of their type is found.
     */
    private View getContentViewByType(OAMasterEntity oaMasterEntity) {
        View type_linear = LayoutInflater.from(context).inflate(R.layout.type_share_ll, null);;
        SpdTextView content_tv = (SpdTextView) type_linear.findViewById(R.id.content_tv);
        LinearLayout list_band_linear = (LinearLayout) type_linear.findViewById(R.id.list_band_linear);
        ViewTool.signActUser(content_tv, oaMasterEntity.Content);
        LinearLayout attach_ll = (LinearLayout) type_linear.findViewById(R.id.attach_ll);
        SpdTextView sign_tv = (SpdTextView) type_linear.findViewById(R.id.sign_tv);
        LinearLayout association_client_ll = (LinearLayout) type_linear.findViewById(R.id.association_client_ll);
        SpdTextView client_num = (SpdTextView) type_linear.findViewById(R.id.client_num);
        LinearLayout association_client_list = (LinearLayout) type_linear.findViewById(R.id.association_client_list);
        LinearLayout association_contacts_ll = (LinearLayout) type_linear.findViewById(R.id.association_contacts_ll);
        SpdTextView contacts_num = (SpdTextView) type_linear.findViewById(R.id.contacts_num);
        LinearLayout contacts_list = (LinearLayout) type_linear.findViewById(R.id.contacts_list);
        
        //显示为他人创建 
        if (oaMasterEntity.UserSign != Company.getInstance().userSign) {
            sign_tv.setVisibility(View.VISIBLE);
            sign_tv.setText("该日程由" + oaMasterEntity.UserName + "为您创建");
        }
        // Attachment views and every MediaType check below run only when the entry has at least
        // one attachment.
        if (oaMasterEntity.getAttachments().size() > 0) {
            attach_ll.setVisibility(View.VISIBLE);
            //附件列表
            ViewTool.createAttachLinear(oaMasterEntity.getAttachments(), (Context) context, attach_ll);
            boolean isContact = false;
            int contactCount = 0;
            StringBuffer contactBuffer = new StringBuffer();
            contactBuffer.append(res.getString(R.string.associsation_constact) + "(" + 1 + ") : ");
            
            boolean isCustomer = false;
            int customerCount = 0;
            StringBuffer customerBuffer = new StringBuffer();
            customerBuffer.append(res.getString(R.string.associsation_customer) + "(" + 1 + ") : ");
            for (int i = 0; i < oaMasterEntity.getAttachments().size(); i++) {
                final Attachment attment = oaMasterEntity.getAttachments().get(i);
                // A type 5 attachment writes the sign address into sign_tv and replaces any
                // creator note set above. With several type 5 attachments, the last one wins.
                if (attment.MediaType == 5) {
                    sign_tv.setVisibility(View.VISIBLE);
                    sign_tv.setText(res.getString(R.string.sign_address) + attment.Content);
                }
                // Type 7 attachments are linked contacts and type 6 are linked customers. The
                // first of each kind makes its section visible, and each one adds its own
                // clickable line.
                if (attment.MediaType == 7) {
                    contactCount = contactCount + 1;
                    if (!isContact) {
                        isContact = true;
                        association_contacts_ll.setVisibility(View.VISIBLE);
                    }
                    
                    SpdTextView tv = new SpdTextViewAddLinked(context);
                    tv.setTextColor(res.getColor(R.color.contact_select));
                    tv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    contacts_list.addView(tv);
                    SpannableString spannableString = new SpannableString(attment.Content);
                    // Attachment is captured as final, so each span opens the detail screen for
                    // its own contact: type 2, with a MasterDataContactsItems holding the
                    // CntctCode and name.
                    ClickableSpan clickSpan = new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            MasterDataContactsItems m = new MasterDataContactsItems();
                            m.setCntctCode(attment.CntctCode);
                            m.setName(attment.Content);
                            
                            UtilTool.openCommonInformation(context, 2, 0, m, null);
                        }
                        
                        @Override
                        public void updateDrawState(TextPaint ds) {
                            ds.setColor(res.getColor(R.color.dynamic_bule_association));
                            ds.setUnderlineText(false); // 去掉下划线
                        }
                    };
                    
                    // The span covers the whole Content text, so tapping anywhere on the line
                    // triggers it.
                    spannableString.setSpan(clickSpan, 0, attment.Content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tv.setText(spannableString);
                    // This movement method lets the TextView pass taps to the ClickableSpan.
                    tv.setMovementMethod(SpdTextViewAddLinked.LocalLinkMovementMethod.getInstance());
                    
                } else if (attment.MediaType == 6) {
                    customerCount = customerCount + 1;
                    if (!isCustomer) {
                        isCustomer = true;
                        association_client_ll.setVisibility(View.VISIBLE);
                    }
                    
                    SpdTextView tv = new SpdTextViewAddLinked(context);
                    tv.setTextColor(res.getColor(R.color.contact_select));
                    tv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    association_client_list.addView(tv);
                    SpannableString spannableString01 = new SpannableString(attment.Content);
                    ClickableSpan clickSpan01 = new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            MasterDataPartnersItems mp = new MasterDataPartnersItems();
                            mp.setCardCode(attment.CardCode);
                            mp.setCardName(attment.Content);
                            
                            // Customers open with type 3, passing a MasterDataPartnersItems
                            // holding the CardCode and name in the last argument.
                            UtilTool.openCommonInformation(context, 3, 0, null, mp);
                        }
                        
                        @Override
                        public void updateDrawState(TextPaint ds) {
                            ds.setColor(res.getColor(R.color.dynamic_bule_association));
                            ds.setUnderlineText(false); // 去掉下划线
                        }
                    };
                    
                    spannableString01.setSpan(clickSpan01, 0, attment.Content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tv.setText(spannableString01);
                    tv.setMovementMethod(SpdTextViewAddLinked.LocalLinkMovementMethod.getInstance());
                    
                }
            }
            // Headers show the counts. For example, two type 7 attachments and one type 6 give
            // contact count 2 and customer count 1.
            if (contactCount > 0) {
                contacts_num.setText("关联联系人(" + contactCount + "):");
            }
            if (customerCount > 0) {
                client_num.setText("关联客户(" + customerCount + "):");
            }
            
        }
        return type_linear;
    }
    
    
    
    /**
     * Child views of a row found in getView. Only avatar, name, send_time, send_type and
     * content_linear are assigned there.
     */
    class Holder {

        ImageView avatar;// 头像

        SpdTextView name;// 人名

        SpdTextView send_time;// 发布时间

        SpdTextView send_type;// 发布的类型

        RelativeLayout more_rl;// 更多布局

        RelativeLayout praise_rl;// 点赞布局

        RelativeLayout comment_rl;// 评论布局


        ImageView praise_image;// 赞的图片
        SpdTextView praise_num;// 赞的人数
        ImageView comment_image;// 评论的图片
        SpdTextView comment_num;// 评论的人数

        LinearLayout type_linear;

        LinearLayout content_linear;

    }
}
