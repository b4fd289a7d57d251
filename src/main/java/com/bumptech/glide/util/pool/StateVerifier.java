package com.bumptech.glide.util.pool;

/**
 * The recycled state of a pooled instance, set by the pools in FactoryPools through
 * setRecycled(isRecycled).
 */
public class StateVerifier {
    /**
     * Volatile, so a flag written by one thread through the thread-safe pool is seen by the next
     * thread that acquires the instance.
     */
    volatile boolean isRecycled;

    public void setRecycled(boolean isRecycled) {
        this.isRecycled = isRecycled;
    }
}
