package com.example.videodownloader.tik.utils;

/**
 * Plain mutable holder for one file of a download. totalBytes starts at 10000 so that progress
 * reads 0 until the downloader reports the real size.
 */
public class MediaItem {
    /**
     * Empty strings rather than null until the real values are set.
     */
    public String url = "";
    public String thumbnail = "";
    public boolean isVideo;
    public int state;
    /**
     * For example, 0 of 10000 bytes gives 0%; the placeholder also keeps a progress division from
     * dividing by zero.
     */
    public long totalBytes = 10000;
    public int downloadId;
    public long downloadedBytes = 0;
}
