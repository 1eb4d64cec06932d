package com.sj.emoji;

/**
 * An emoji: its picture (an R.mipmap id of this package) and the text it stands for.
 */
public class EmojiBean {
    public int icon;
    public String emoji;

    public EmojiBean(int icon, String emoji) {
        this.icon = icon;
        this.emoji = emoji;
    }
}
