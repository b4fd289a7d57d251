package com.example.videodownloader.tik.utils;

/**
 * Plain mutable holder. timeoutMillis defaults to 10000, meaning 10 seconds.
 */
public class RequestOptions {
    public String userAgent = "";
    public String referer = "";
    public boolean cancelled;
    public int state;
    public long timeoutMillis = 10000;
    public int retryCount;
    public long startTime = 0;
}
