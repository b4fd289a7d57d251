package com.example.videodownloader.tik.utils;

import java.util.ArrayList;

/**
 * Plain mutable holder for one download in the list. status 1 means every file is done and at
 * least one saved, -1 that every file failed; taskId is the row id of its DownloadRecord.
 */
public class DownloadTask {
    public String url;
    public String uniqueId;
    public String nickName;
    public String cover;
    public String description;
    /**
     * One entry per file of the download.
     */
    public ArrayList<MediaItem> items = new ArrayList<>();
    /**
     * A percentage from 0 to 100; the list shows it next to the bar.
     */
    public int progress;
    public int status;
    public String filePath;
    public long taskId;
}
