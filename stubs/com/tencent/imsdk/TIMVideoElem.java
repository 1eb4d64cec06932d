// Stand-in for the Tencent IM SDK (not served by any registry): a video part (video file plus snapshot).
package com.tencent.imsdk;

public class TIMVideoElem extends TIMElem {
    private String videoPath = "";
    private String snapshotPath = "";
    private TIMSnapshot snapshot = new TIMSnapshot();
    private TIMVideo video = new TIMVideo();

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath == null ? "" : videoPath;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void setSnapshotPath(String snapshotPath) {
        this.snapshotPath = snapshotPath == null ? "" : snapshotPath;
    }

    public String getSnapshotPath() {
        return snapshotPath;
    }

    public void setSnapshot(TIMSnapshot snapshot) {
        this.snapshot = snapshot;
    }

    public TIMSnapshot getSnapshotInfo() {
        return snapshot;
    }

    public void setVideo(TIMVideo video) {
        this.video = video;
    }

    public TIMVideo getVideoInfo() {
        return video;
    }

    @Override
    public TIMElemType getType() {
        return TIMElemType.Video;
    }
}
