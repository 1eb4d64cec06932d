// Stand-in for the XhsEmoticonsKeyboard library (not served by any registry): a set of emoticon
// pages with the icon its toolbar button shows.
package sj.keyboard.data;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class PageSetEntity {
    private final String uuid = UUID.randomUUID().toString();
    private final int iconResId;
    private final List<PageEntity> pages;

    public PageSetEntity(int iconResId, List<? extends PageEntity> pages) {
        this.iconResId = iconResId;
        this.pages = new ArrayList<>(pages);
    }

    public String getUuid() { return uuid; }
    public int getIconResId() { return iconResId; }
    public int getPageCount() { return pages.size(); }
    public List<PageEntity> getPageEntityList() { return pages; }
}
