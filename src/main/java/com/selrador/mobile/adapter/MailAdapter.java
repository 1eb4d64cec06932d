/*
 * Shows mail rows from a list of T_Mail, caching each built row by position instead of recycling
 * convertView. getView builds and fills a row once per position and afterwards returns the cached
 * view unchanged, so changes to a mail appear only after notifyDataSetChanged clears the cache.
 * Unread mails get bold black body text and read mails grey text, and the attachment icon is
 * visible only when the mail has attachments.
 */
package com.selrador.mobile.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.selrador.mobile.R;
import com.selrador.mobile.activity.email.EmailListActivity;
import com.selrador.mobile.db.table.T_Mail;
import com.selrador.mobile.utils.ViewTool;
import com.selrador.mobile.widget.spdwidget.SpdTextView;

import java.util.HashMap;
import java.util.List;

public class MailAdapter extends SpdBaseAdapter {
    private List<T_Mail> mails;
    /**
     * Built rows keyed by position; it gains one entry per position shown and is emptied only by
     * notifyDataSetChanged.
     */
    HashMap<Integer, View> cacheView;
    public List<T_Mail> getMails() {
        return mails;
    }

    /**
     * Replaces the list but not the row cache, so rows already cached keep showing the old mails
     * until notifyDataSetChanged runs.
     */
    public void setMails(List<T_Mail> mails) {
        this.mails = mails;
    }

    LayoutInflater inflate;

    private EmailListActivity context;

    public MailAdapter(EmailListActivity context) {
        this.context = context;
        cacheView = new HashMap<Integer, View>();
        inflate = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mails == null ? 0 : mails.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for every position; the mails themselves are read through getMails.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The passed convertView is discarded: a cached row for this position is returned as is,
        // otherwise a new row is inflated and filled.
        convertView = cacheView.get(position);
        if (convertView == null) {

            Holder holder = null;
            if (convertView == null) {
                holder = new Holder();
                convertView = inflate.inflate(R.layout.mail_item, null);

                holder.sender = (SpdTextView) convertView
                        .findViewById(R.id.sender);
                holder.subject = (SpdTextView) convertView
                        .findViewById(R.id.subject);
                holder.content = (SpdTextView) convertView
                        .findViewById(R.id.content);
                holder.receive_date = (SpdTextView) convertView
                        .findViewById(R.id.receive_date);
                holder.image = (ImageView) convertView.findViewById(R.id.image);
                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }
            T_Mail mail = mails.get(position);

            holder.sender.setText(mail.Sender);
            holder.subject.setText(mail.Subject);
            holder.content.setText(mail.Body);
            // Only the exact value "N" counts as unread; any other IsRead value, including null,
            // gets the read styling.
            if ("N".equals(mail.IsRead)) {
                holder.content.getPaint().setFakeBoldText(true);
                holder.content.setTextColor(Color.BLACK);
            } else {
                holder.content.getPaint().setFakeBoldText(false);
                holder.content.setTextColor(Color.parseColor("#999999"));
            }
            String createDate = mail.SendDate;
            ViewTool.setText(holder.receive_date, createDate);
            boolean isShow = false;
            // The attachment list is read directly, so getAttachments must return a non-null list.
            if(mail.getAttachments().size()>0){
                isShow = true;
            }
            if (isShow) {
                holder.image.setVisibility(View.VISIBLE);
            } else {
                holder.image.setVisibility(View.GONE);
            }
            cacheView.put(position,convertView);
        }
        return convertView;

    }

    @Override
    public void notifyDataSetChanged() {
        // Clearing first makes the following getView calls rebuild every row from the current
        // mails.
        cacheView.clear();
        super.notifyDataSetChanged();
    }

    private class Holder {

        public SpdTextView sender, subject, content, receive_date;
        public ImageView image;

    }

    /**
     * For the other version's mail list (com.selrador.mobile.EmailListActivity): the rows need only
     * its Context.
     */
    public MailAdapter(android.content.Context context) {
        cacheView = new HashMap<Integer, View>();
        inflate = LayoutInflater.from(context);
    }
}
