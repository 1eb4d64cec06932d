package com.sj.emoji;

public class EmojiBean {
}
