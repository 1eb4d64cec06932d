/*
 * Binds contact search results to list rows and handles taps on each row. getView fills a row from
 * a MasterDataContactsItems and tags the row body and the phone icon with the item position, so
 * the single onClick can find the item again. A body tap hands the item to
 * UtilTool.openCommonInformation, while a phone tap gathers the contact's numbers and either dials
 * the only one or lets the user pick from a menu. The chosen number is kept in phoneNum until
 * callPhone runs, and when the CALL_PHONE permission is missing the context is cast to
 * CRMContactActivity to request it.
 */
package com.selrador.mobile.adapter;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.selrador.mobile.R;
import com.selrador.mobile.activity.contact.CRMContactActivity;
import com.selrador.mobile.bean.others.MasterDataContactsItems;
import com.selrador.mobile.utils.UtilTool;
import com.selrador.mobile.widget.MyDialog;
import com.selrador.mobile.widget.spdwidget.SpdTextView;

import java.util.ArrayList;
import java.util.List;

public class ContactSearchAdapter extends ArrayAdapter<MasterDataContactsItems> implements View.OnClickListener {
    /**
     * The built-in simple_list_item_1 id is only handed to the superclass, because getView below
     * inflates view_item_contact itself.
     */
    public ContactSearchAdapter(Context context, List<MasterDataContactsItems> contactsItemses) {
        super(context, android.R.layout.simple_list_item_1, contactsItemses);
        this.context = context;
    }

    /**
     * Used for inflating rows, showing dialogs and toasts, and starting the call, so it must stay
     * the hosting activity.
     */
    private Context context;


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = null;
        ViewHolder holder = null;
        // A recycled row already carries its ViewHolder as a tag, so the findViewById lookups run
        // only when a row is created.
        if (convertView == null) {
            view = LayoutInflater.from(context).inflate(R.layout.view_item_contact,null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        }else {
            view = convertView;

            holder = (ViewHolder) convertView.getTag();
        }
        MasterDataContactsItems data =getItem(position);
        if(data!= null){
            holder.name.setText(data.getName());
            holder.position.setText(data.getPosition());
            holder.compand_name.setText(data.getCardName());
            // The position is rewritten on every bind because recycled views keep the tags of the
            // row they last showed.
            holder.img_phone.setTag(R.id.child_position, position);
            holder.img_phone.setOnClickListener(this);
            holder.rl.setTag(R.id.child_position, position);
            holder.rl.setOnClickListener(this);
        }
        return view;
    }

    /**
     * Caches the child views of one row so rebinding a recycled row needs no further lookups.
     */
    static class ViewHolder {
        SpdTextView name;
        SpdTextView position;
        SpdTextView compand_name;
        ImageView img_phone;
        RelativeLayout rl;
        public ViewHolder(View view) {
            name = (SpdTextView) view.findViewById(R.id.name);
            position = (SpdTextView) view.findViewById(R.id.position);
            compand_name = (SpdTextView) view.findViewById(R.id.compand_name);
            img_phone = (ImageView) view.findViewById(R.id.img_phone);
            rl = (RelativeLayout)view.findViewById(R.id.rl);
        }
    }

    @Override
    public void onClick(View v) {
        int position = (int) v.getTag(R.id.child_position);
        MasterDataContactsItems data =getItem(position);
        if(data!= null) {
            // Both clickable views share this listener, so the view id decides whether to dial or
            // to open the contact.
            if (v.getId()==R.id.img_phone){
                callPhoneClick(data);
            }else if (v.getId()==R.id.rl){
                UtilTool.openCommonInformation(context,2,-1,data,null);
            }
        }
    }

    private String phoneNum;
    /**
     * Collects tel1 and then tel2, skipping nulls, so the list holds zero, one or two numbers; for
     * example, a null tel1 and tel2 "555" gives ["555"].
     */
    private void callPhoneClick(MasterDataContactsItems m){
        final List<String> items = new ArrayList<String>();
        if(m.getTel1() != null){
            items.add(m.getTel1());
        }
        if(m.getTel2() != null){
            items.add(m.getTel2());
        }

        if(items != null && !items.isEmpty()){
            // With two numbers the user picks one from a menu; with one, it is dialed without
            // asking.
            if(items.size() >= 2){
                MyDialog.showMenu(context, "请选择要拨打的电话号码", items, new MyDialog.MenuItemClickListener() {
                    @Override
                    public void confirm(int which) {
                        // The menu reports -1 and -2 as non-item choices, and both are ignored;
                        // any other value indexes items.
                        if(which == -1){
                        }
                        else if(which == -2){
                        }
                        else{
                            // phoneNum is stored before the permission request, so dialing after
                            // the grant can still use the number.
                            phoneNum = items.get(which);
                            if (ContextCompat.checkSelfPermission(context,
                                    Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                                ActivityCompat.requestPermissions(((CRMContactActivity)context),
                                        new String[]{Manifest.permission.CALL_PHONE},
                                        ContactAdapter.Call_Phone_RequestCode);

                            } else {
                                callPhone();
                            }
                        }
                    }
                });
            }else{
                phoneNum = items.get(0);
                if (ContextCompat.checkSelfPermission(context,
                        Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(((CRMContactActivity)context),
                            new String[]{Manifest.permission.CALL_PHONE},
                            ContactAdapter.Call_Phone_RequestCode);

                } else {
                    callPhone();
                }
            }
        }else{
            // Neither tel1 nor tel2 is set, so a toast with the nophone string is shown instead.
            UtilTool.toastShow(context, context.getResources().getString(R.string.nophone));
        }
    }

    /**
     * Builds a "tel:" URI from phoneNum, and starts the call only when
     * UtilTool.isExterProgramResponse accepts the intent for this context.
     */
    private void callPhone() {
        Intent intent=new Intent(Intent.ACTION_CALL, Uri.parse("tel:"+phoneNum));
        if (UtilTool.isExterProgramResponse(intent,context)){
            context.startActivity(intent);
        }
    }

}
