/*
 * Checks two behaviours of FactoryPools: list pools hand back a released list emptied, and object
 * pools set the recycled flag through each instance's StateVerifier on release and clear it again
 * on acquire.
 */
package com.bumptech.glide.util.pool;

import static org.junit.Assert.*;

import androidx.core.util.Pools;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PoolsTest {

    /**
     * Minimal pooled type whose verifier the pool flips.
     */
    static class Item implements FactoryPools.Poolable {
        final StateVerifier state = new StateVerifier();

        @Override
        public StateVerifier getVerifier() {
            return state;
        }
    }

    @Test
    public void listPoolHandsBackClearedLists() {
        Pools.Pool<List<String>> pool = FactoryPools.threadSafeList(2);
        List<String> list = pool.acquire();
        list.add("used");
        pool.release(list);
        List<String> again = pool.acquire();
        // A pool of size 2 returns the same list it received, but emptied.
        assertSame(list, again);
        assertTrue(again.isEmpty());
    }

    @Test
    public void pooledInstanceIsRecycledOnReleaseOnly() {
        Pools.Pool<Item> pool = FactoryPools.threadSafe(1, Item::new);
        Item item = pool.acquire();
        assertFalse(item.state.isRecycled);
        pool.release(item);
        assertTrue(item.state.isRecycled);
        assertSame(item, pool.acquire());
        assertFalse(item.state.isRecycled);
    }
}
