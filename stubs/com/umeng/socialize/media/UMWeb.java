// Stand-in for the Umeng share SDK (not served by any registry): a web link to share.
package com.umeng.socialize.media;

public class UMWeb {
    private final String url;
    private String title;
    private String description;
    private UMImage thumb;

    public UMWeb(String url) {
        this.url = url;
    }

    public void setTitle(String title) { this.title = title; }
    public void setDescription(String description) { this.description = description; }
    public void setThumb(UMImage thumb) { this.thumb = thumb; }
    public String toUrl() { return url; }
    public String getTitle() { return title; }
    public String getDescription() { return description; }
}
