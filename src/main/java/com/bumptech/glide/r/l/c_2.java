package com.bumptech.glide.r.l;

/**
 * The recycled state of a pooled instance, set by the pools in a_2 through b(isRecycled).
 */
public class c_2 {
    volatile boolean a;

    public void b(boolean isRecycled) {
        a = isRecycled;
    }
}
