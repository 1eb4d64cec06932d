// Stand-in for the FM radio's music-player module (UAMP-based, not served by any registry): one
// playlist entry as the player keeps it (audio address, local copy, title, episode data).
package com.example.android.uamp.model;

public class FmMusicBean {
    private String source;
    private String sourceNet;
    private String title;
    private String album;
    private String artist;
    private String genre;
    private String image;
    private String site;
    private String date;
    private String channelName;
    private long duration;
    private long totalTrackCount;
    private long trackNumber;
    private long commont;
    private long playCode;
    private long playConut;
    private long usersign;
    private int downStates;

    public String getSource() { return source; }
    public void setSource(String source) { this.source = source; }
    public String getSourceNet() { return sourceNet; }
    public void setSourceNet(String sourceNet) { this.sourceNet = sourceNet; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getAlbum() { return album; }
    public void setAlbum(String album) { this.album = album; }
    public String getArtist() { return artist; }
    public void setArtist(String artist) { this.artist = artist; }
    public String getGenre() { return genre; }
    public void setGenre(String genre) { this.genre = genre; }
    public String getImage() { return image; }
    public void setImage(String image) { this.image = image; }
    public String getSite() { return site; }
    public void setSite(String site) { this.site = site; }
    public String getDate() { return date; }
    public void setDate(String date) { this.date = date; }
    public String getChannelName() { return channelName; }
    public void setChannelName(String channelName) { this.channelName = channelName; }
    public long getDuration() { return duration; }
    public void setDuration(long duration) { this.duration = duration; }
    public long getTotalTrackCount() { return totalTrackCount; }
    public void setTotalTrackCount(long totalTrackCount) { this.totalTrackCount = totalTrackCount; }
    public long getTrackNumber() { return trackNumber; }
    public void setTrackNumber(long trackNumber) { this.trackNumber = trackNumber; }
    public long getCommont() { return commont; }
    public void setCommont(long commont) { this.commont = commont; }
    public long getPlayCode() { return playCode; }
    public void setPlayCode(long playCode) { this.playCode = playCode; }
    public long getPlayConut() { return playConut; }
    public void setPlayConut(long playConut) { this.playConut = playConut; }
    public long getUsersign() { return usersign; }
    public void setUsersign(long usersign) { this.usersign = usersign; }
    public int getDownStates() { return downStates; }
    public void setDownStates(int downStates) { this.downStates = downStates; }
}
