/*
 * Loads the native library "keys" when the class is initialized, and exposes three native
 * string-returning methods.
 */
package com.example.videodownloader.tik.utils;

public final class Keys {


    static {
        System.loadLibrary("keys");
    }

    public static native String secretKey();
    public static native String ivKey();
    public static native String secretUrl();
}
