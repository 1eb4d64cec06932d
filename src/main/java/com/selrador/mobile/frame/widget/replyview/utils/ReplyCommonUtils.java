/*
 * Turns Unicode emoji in text into inline images and builds the emoji keyboard pages. getEmojiMap
 * builds a map from code point to drawable once, under a lock, by reflecting over the emoji
 * library's mipmap fields. getCommonAdapter splits that map into grid pages. The text helpers all
 * run setEmojiSpans, which swaps old emoji spans for fresh ones sized to the view's text. The @
 * mention helper writes names into the text before the emoji pass, so emoji inside names also
 * become images.
 */
package com.selrador.mobile.frame.widget.replyview.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.selrador.mobile.module.entity.OAAtUserBean;
import com.sj.emoji.EmojiBean;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import sj.keyboard.adpater.PageSetAdapter;
import sj.keyboard.data.PageEntity;
import sj.keyboard.data.PageSetEntity;
import sj.keyboard.interfaces.EmoticonClickListener;
import sj.keyboard.widget.EmoticonsEditText;

/**
 * 回复输入的公共方法：emoji 表情键盘页、输入框和文字中 emoji 的显示、@ 人的显示、删除键
 * <p>
 * emoji 以 Unicode 字符保存在文字中，显示时换成 com.sj.emoji 的图片（R.mipmap.emoji_0x 加码点）。
 */
public class ReplyCommonUtils {
    /**
     * A keyboard page is 3 rows by 7 columns: 21 cells, the last of which is the delete key,
     * leaving 20 emoji per page.
     */
    private static final int EMOJI_ROW = 3;
    private static final int EMOJI_COLUMN = 7;
    private static final int AT_COLOR = Color.parseColor("#41A0FF");
    /**
     * 码点 到 图片资源 id
     */
    private static Map<Integer, Integer> emojiMap;

    /**
     * Built on first use and kept for the life of the process; synchronized so two threads never
     * build it at once. The TreeMap keeps code points in ascending order, which fixes the order of
     * emoji on the keyboard.
     */
    private static synchronized Map<Integer, Integer> getEmojiMap() {
        if (emojiMap == null) {
            Map<Integer, Integer> map = new TreeMap<>();
            for (Field field : com.sj.emoji.R.mipmap.class.getFields()) {
                String name = field.getName();
                if (name.startsWith("emoji_0x")) {
                    try {
                        // A field named emoji_0x1f600 gives key 0x1F600 from its hex suffix, and
                        // the static field's int value, the resource id, as the map value.
                        map.put(Integer.parseInt(name.substring("emoji_0x".length()), 16), field.getInt(null));
                    } catch (NumberFormatException | IllegalAccessException e) {
                        // 不是码点命名的图片
                    }
                }
            }
            emojiMap = map;
        }
        return emojiMap;
    }

    /**
     * 表情键盘的表情组：一组 emoji，每页 3 行 7 列（最后一格是删除键）。
     * 点 emoji 回调 (EmojiBean, EMOTICON_CLICK_TEXT, false)，点删除键回调 (null, EMOTICON_CLICK_TEXT, true)。
     */
    public static PageSetAdapter getCommonAdapter(Context context, final EmoticonClickListener listener) {
        final List<EmojiBean> emojis = new ArrayList<>();
        for (Map.Entry<Integer, Integer> entry : getEmojiMap().entrySet()) {
            // Character.toChars turns each code point into its string, two chars for code points
            // above 0xFFFF.
            emojis.add(new EmojiBean(entry.getValue(), new String(Character.toChars(entry.getKey()))));
        }
        int perPage = EMOJI_ROW * EMOJI_COLUMN - 1;
        List<PageEntity> pages = new ArrayList<>();
        // For example, 45 emoji make pages of 20, 20 and 5, and every page still ends with a
        // delete cell.
        for (int start = 0; start < emojis.size(); start += perPage) {
            pages.add(new EmojiPage(emojis.subList(start, Math.min(start + perPage, emojis.size())), listener));
        }
        PageSetAdapter adapter = new PageSetAdapter();
        // The set's icon is the first emoji's image, or 0 when there are no emoji and so no pages.
        adapter.add(new PageSetEntity(emojis.isEmpty() ? 0 : emojis.get(0).icon, pages));
        return adapter;
    }

    /**
     * 一页 emoji
     */
    private static class EmojiPage extends PageEntity {
        private final List<EmojiBean> emojis;
        private final EmoticonClickListener listener;

        EmojiPage(List<EmojiBean> emojis, EmoticonClickListener listener) {
            this.emojis = emojis;
            this.listener = listener;
        }

        @Override
        public View instantiateItem(ViewGroup container, int position) {
            final Context context = container.getContext();
            GridView gridView = new GridView(context);
            gridView.setNumColumns(EMOJI_COLUMN);
            gridView.setGravity(Gravity.CENTER);
            gridView.setAdapter(new BaseAdapter() {
                @Override
                public int getCount() {
                    // One extra cell after the page's emoji for the delete key.
                    return emojis.size() + 1;
                }

                @Override
                public Object getItem(int position) {
                    return position < emojis.size() ? emojis.get(position) : null;
                }

                @Override
                public long getItemId(int position) {
                    return position;
                }

                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    ImageView imageView = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
                    // Cells are a fixed 36dp, which is 108px at density 3.
                    int size = (int) (36 * context.getResources().getDisplayMetrics().density);
                    imageView.setLayoutParams(new GridView.LayoutParams(size, size));
                    imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    if (position < emojis.size()) {
                        imageView.setImageResource(emojis.get(position).icon);
                    } else {
                        imageView.setImageResource(android.R.drawable.ic_input_delete);
                    }
                    return imageView;
                }
            });
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (listener == null) {
                        return;
                    }
                    if (position < emojis.size()) {
                        listener.onEmoticonClick(emojis.get(position), Constants.EMOTICON_CLICK_TEXT, false);
                    } else {
                        listener.onEmoticonClick(null, Constants.EMOTICON_CLICK_TEXT, true);
                    }
                }
            });
            return gridView;
        }
    }

    /**
     * 输入框中输入的 emoji 显示为图片
     */
    public static void initEmoticonsEditText(final EmoticonsEditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Rescans the whole text after every edit, so the cost grows with the text length.
                setEmojiSpans(editText, s);
            }
        });
        // Covers text that was already in the field before the watcher was added.
        setEmojiSpans(editText, editText.getText());
    }

    /**
     * 删除光标前的一个字符（emoji 整个删除），同按下删除键
     */
    public static void delClick(EditText editText) {
        if (editText == null) {
            return;
        }
        // Sends a key down then a key up, the same pair a physical key press produces, so the
        // field's own delete handling does the work.
        editText.onKeyDown(KeyEvent.KEYCODE_DEL, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        editText.onKeyUp(KeyEvent.KEYCODE_DEL, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
    }

    /**
     * 显示带 emoji 的文字
     */
    public static void converterToTextView(TextView textView, String content) {
        // Null content is shown as empty text.
        SpannableString spannable = new SpannableString(content == null ? "" : content);
        setEmojiSpans(textView, spannable);
        textView.setText(spannable);
    }

    /**
     * 显示已带其它样式（如链接）的文字，并把其中的 emoji 显示为图片
     */
    public static void spannableEmoticonFilter(TextView textView, CharSequence content) {
        // An existing Spannable is used as is, so its spans such as links survive and the caller's
        // object itself receives the emoji spans; any other text is copied into a new
        // SpannableString.
        Spannable spannable = content instanceof Spannable ? (Spannable) content : new SpannableString(content == null ? "" : content);
        setEmojiSpans(textView, spannable);
        textView.setText(spannable);
    }

    /**
     * 显示单据、评论等的文字：文字中的 @ 标记（OAAtUserBean.AtKey）显示为蓝色的 "@名字"；
     *
     * @param isExpr 是否把 emoji 显示为图片
     */
    public static void spannableEmoticonFilter(TextView textView, List<OAAtUserBean> at, String content, boolean isExpr) {
        SpannableStringBuilder builder = new SpannableStringBuilder(content == null ? "" : content);
        if (at != null) {
            for (OAAtUserBean atUser : at) {
                if (atUser == null || TextUtils.isEmpty(atUser.AtKey)) {
                    continue;
                }
                String name = "@" + atUser.Name;
                // Each search runs on the current text, so indexes account for earlier
                // replacements.
                int index = builder.toString().indexOf(atUser.AtKey);
                while (index != -1) {
                    builder.replace(index, index + atUser.AtKey.length(), name);
                    builder.setSpan(new ForegroundColorSpan(AT_COLOR), index, index + name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // Searching resumes after the inserted name, so a name that contains the key
                    // is not replaced again; with key "#1#" and name "Ann", "a#1#b" becomes
                    // "a@Annb", with indexes 1 to 5 colored.
                    index = builder.toString().indexOf(atUser.AtKey, index + name.length());
                }
            }
        }
        if (isExpr) {
            setEmojiSpans(textView, builder);
        }
        textView.setText(builder);
    }

    /**
     * 把文字中有图片的 emoji 换成和文字一样高的图片
     */
    private static void setEmojiSpans(TextView textView, Spannable text) {
        // Removes only this class's EmojiSpan, so image spans from elsewhere stay; without this
        // step each edit would stack another span on every emoji.
        for (ImageSpan span : text.getSpans(0, text.length(), ImageSpan.class)) {
            if (span instanceof EmojiSpan) {
                text.removeSpan(span);
            }
        }
        Map<Integer, Integer> map = getEmojiMap();
        // Images are 1.2 times the text size, for example 48px for 40px text.
        int size = (int) (textView.getTextSize() * 1.2f);
        String str = text.toString();
        int i = 0;
        while (i < str.length()) {
            // Stepping by code point keeps surrogate pairs together, so an emoji above 0xFFFF is
            // one map key and gets one span over both chars.
            int codePoint = str.codePointAt(i);
            int length = Character.charCount(codePoint);
            Integer resId = map.get(codePoint);
            if (resId != null) {
                Drawable drawable = textView.getContext().getResources().getDrawable(resId);
                if (drawable != null) {
                    drawable.setBounds(0, 0, size, size);
                    text.setSpan(new EmojiSpan(drawable), i, i + length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            i += length;
        }
    }

    /**
     * A separate subclass, so setEmojiSpans can tell its own spans from other ImageSpans and
     * remove only those; the image sits bottom-aligned with the text.
     */
    private static class EmojiSpan extends ImageSpan {
        EmojiSpan(Drawable drawable) {
            super(drawable, ALIGN_BOTTOM);
        }
    }
}
