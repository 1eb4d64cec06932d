/*
 * Builds the views for the customer-service shortcut menu in the chat input. getTabView inflates
 * one tab per top-level menu and getTabChildItemsView builds a vertical list of a menu's child
 * entries. Both hand taps back to the caller's ChatInputTabView, so the caller decides what a tap
 * does. Every view is created with the application context. The child list also stores its own
 * computed pixel height as the view's tag, so a caller can size a container before layout has run.
 */
package com.selrador.mobile.zoo.im.utils;

import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selrador.mobile.R;
import com.selrador.mobile.admin.application.SpdApplication;
import com.selrador.mobile.module.internet.customerservice.CustomerServiceGetSettingMenu;
import com.selrador.mobile.utiltools.systemutils.ScreenUtils;
import com.selrador.mobile.zoo.im.viewinterface.ChatInputTabView;

import java.util.List;

public class ChatInputCustomerServiceUtil {

    /**
     * Lazily created shared instance returned by getInstance; the class has no other state.
     */
    private static ChatInputCustomerServiceUtil helper;

    private ChatInputCustomerServiceUtil() {
    }

    /**
     * Returns the shared instance, creating it on the first call.
     */
    public static ChatInputCustomerServiceUtil getInstance() {
        if (helper == null) {
            synchronized (ChatInputCustomerServiceUtil.class) {
                helper = new ChatInputCustomerServiceUtil();
            }
        }
        return helper;
    }

    /**
     * i is the tab's zero-based position and size the tab count, used only to hide the trailing
     * divider on the last tab: with size 3, only i = 2 hides it. A null shortcutMenus keeps the
     * layout's default title, indicator and divider, and a tap still passes null to the callback.
     */
    public LinearLayout getTabView(final CustomerServiceGetSettingMenu.ShortcutMenus shortcutMenus, int i, int size, final ChatInputTabView chatInputTabView) {
        final LinearLayout convertView = (LinearLayout) View.inflate(SpdApplication.getContext(), R.layout.item_chat_input_cs_tab_view, null);
        TextView tvContent = (TextView) convertView.findViewById(R.id.item_chat_input_cs_tab_view_tv_content);
        ImageView ivTabIndicate = (ImageView) convertView.findViewById(R.id.item_chat_input_cs_tab_view_iv_tab_indicate);
        View lineView=convertView.findViewById(R.id.item_chat_input_cs_tab_view_iv_line_view);
        if(shortcutMenus!=null){
            // An empty title leaves whatever text the layout defines rather than clearing it.
            if(!TextUtils.isEmpty(shortcutMenus.Title))
                tvContent.setText(shortcutMenus.Title);

            // The indicator is hidden when the menu has nothing to expand, whether ChildItems is
            // null or empty.
            if(shortcutMenus.ChildItems==null||shortcutMenus.ChildItems.isEmpty()){
                ivTabIndicate.setVisibility(View.GONE);
            }

            if((i+1)==size)
                lineView.setVisibility(View.GONE);
        }

        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The tab view itself goes to the receiver together with its menu, so the receiver
                // knows which tab was tapped.
                chatInputTabView.returnShortcutMenu(shortcutMenus,convertView);
            }
        });
        return convertView;
    }

    /**
     * Each child becomes a fixed-size centred TextView followed by a 1px divider. Taps return that
     * child to the callback. A null or empty list yields an empty bordered container.
     */
    public View getTabChildItemsView(final List<CustomerServiceGetSettingMenu.ChildItems> childItems, final ChatInputTabView chatInputTabView) {
        LinearLayout convertView=new LinearLayout(SpdApplication.getContext());
        convertView.setOrientation(LinearLayout.VERTICAL);
        convertView.setBackground(ContextCompat.getDrawable(SpdApplication.getContext(),R.drawable.tab_child_item_shape_bg));
        LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        convertView.setLayoutParams(layoutParams);
        // The background shows through this 1px padding on the top and sides. There is no bottom
        // padding because every item already ends with its own divider.
        convertView.setPadding(1,1,1,0);
        int height=0;
        if(!(childItems==null||childItems.isEmpty())){
            for (int i=0;i<childItems.size();i++) {
                final TextView textView=new TextView(SpdApplication.getContext());
                textView.setText(TextUtils.isEmpty(childItems.get(i).Title)?"":childItems.get(i).Title);
                textView.setGravity(Gravity.CENTER);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
                textView.setTextColor(ContextCompat.getColor(SpdApplication.getContext(),R.color.common_style_black));

                textView.setBackground(ContextCompat.getDrawable(SpdApplication.getContext(),R.drawable.selector_white_normal_and_gray_pressed));
                // Width and height come from integer resources read as dp and converted to pixels,
                // so each row has the same size on a given screen.
                LinearLayout.LayoutParams layoutParamsTextView=new LinearLayout.LayoutParams(ScreenUtils.dp2px(SpdApplication.getContext(),
                        textView.getResources().getInteger(R.integer.xxxdpi_440px)),
                        ScreenUtils.dp2px(SpdApplication.getContext(),
                                textView.getResources().getInteger(R.integer.xxxdpi_192px)));
                convertView.addView(textView,layoutParamsTextView);
                // The same row height is added here as in the layout params, so the tag matches
                // what the rows will occupy.
                height+=ScreenUtils.dp2px(SpdApplication.getContext(),
                        textView.getResources().getInteger(R.integer.xxxdpi_192px));

                View view=new View(SpdApplication.getContext());
                view.setBackgroundColor(ContextCompat.getColor(SpdApplication.getContext(),R.color.common_style_gray_divider));
                LinearLayout.LayoutParams layoutParamsView=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,1);
                convertView.addView(view,layoutParamsView);
                height+=1;
                // The loop index is copied into a final local because the anonymous listener can
                // only capture effectively final variables.
                final int finalI = i;
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        chatInputTabView.returnChildItem(childItems.get(finalI));
                    }
                });
            }

        }
        // Tag = rows × row height + one pixel per divider + 2. For example, 3 rows of 60px give
        // 3×60 + 3 + 2 = 185. A null or empty list gives 2.
        convertView.setTag(height+2);
        return convertView;
    }
}
