/*
 * Lists companies that can be authorized. Each row shows the company avatar, its name and a
 * control button whose text and style follow the item's status. Clicks on the control are handled
 * outside the adapter. setControlListener supplies the listener, and each bind tags the button
 * with its row position so that listener can find the item. The list is kept as passed, not
 * copied.
 */
package com.selrador.mobile.frame.adatper;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selrador.mobile.R;
import com.selrador.mobile.frame.fragment.work.WorkOAAvatarHelp;
import com.selrador.mobile.module.internet.icquery.GetMyCanAuthorizedImportCompany;

import java.util.List;

/**
 * 合作伙伴授权适配器
 */
public class ICQueryPartnerAuthSelectAdapter extends BaseAdapter {
    private Context context;
    private List<GetMyCanAuthorizedImportCompany.ResultBean> datalist;
    /**
     * This listener is attached to each control on every bind. Before setControlListener is called
     * it is null, so the control gets no click listener.
     */
    private View.OnClickListener listener;

    public ICQueryPartnerAuthSelectAdapter(List<GetMyCanAuthorizedImportCompany.ResultBean> data, Context context) {
        this.context = context;
        this.datalist = data;
    }

    public void setControlListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return datalist == null ? 0 : datalist.size();
    }

    @Override
    public GetMyCanAuthorizedImportCompany.ResultBean getItem(int i) {
        // Returns null for a null or empty list; otherwise the index must be within the list's
        // range.
        return datalist != null && datalist.size() > 0 ? datalist.get(i) : null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            view = View.inflate(context, R.layout.item_ic_partner_auth_select, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        viewHolder.nameView.setText(datalist.get(i).CompanyName);

        WorkOAAvatarHelp.getHelp().showAvatar(context, viewHolder.avatarView, datalist.get(i).IconUrl,R.mipmap.default_company_icon);
        // The position is rewritten on every bind because a recycled row may now show a different
        // item.
        viewHolder.controlView.setTag(R.id.position, i);
        viewHolder.controlView.setOnClickListener(listener);
        // Status 0 shows a gray 授权 (authorize) button, 1 a blue one, and 2 a blue 取消授权 (cancel
        // authorization). Any other value leaves the text and style from the row's previous use.
        switch (datalist.get(i).status) {
            case 0:
                viewHolder.controlView.setText("授权");
                viewHolder.controlView.setTextColor(context.getResources().getColor(R.color.common_style_gray_hint_9));
                viewHolder.controlView.setBackgroundResource(R.drawable.shape_rect_and_stroke_gray_and_corners_3dp);
                break;
            case 1:
                viewHolder.controlView.setText("授权");
                viewHolder.controlView.setTextColor(context.getResources().getColor(R.color.common_style_blue));
                viewHolder.controlView.setBackgroundResource(R.drawable.shape_rect_and_stroke_blue_and_corners_3dp);
                break;
            case 2:
                viewHolder.controlView.setText("取消授权");
                viewHolder.controlView.setTextColor(context.getResources().getColor(R.color.common_style_blue));
                viewHolder.controlView.setBackgroundResource(R.drawable.shape_rect_and_stroke_blue_and_corners_3dp);
                break;

        }
        return view;
    }

    public class ViewHolder {
        @Bind(R.id.item_ic_partner_auth_select_avatar)
        ImageView avatarView;
        @Bind(R.id.item_ic_partner_auth_select_name)
        TextView nameView;
        @Bind(R.id.item_ic_partner_auth_select_control)
        TextView controlView;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
