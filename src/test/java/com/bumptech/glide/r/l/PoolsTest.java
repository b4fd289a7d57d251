package com.bumptech.glide.r.l;

import static org.junit.Assert.*;

import androidx.core.util.Pools;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PoolsTest {

    static class Item implements a_2.f_2 {
        final c_2 state = new c_2();

        @Override
        public c_2 i() {
            return state;
        }
    }

    @Test
    public void listPoolHandsBackClearedLists() {
        Pools.Pool<List<String>> pool = a_2.f(2);
        List<String> list = pool.acquire();
        list.add("used");
        pool.release(list);
        List<String> again = pool.acquire();
        assertSame(list, again);
        assertTrue(again.isEmpty());
    }

    @Test
    public void pooledInstanceIsRecycledOnReleaseOnly() {
        Pools.Pool<Item> pool = a_2.d(1, Item::new);
        Item item = pool.acquire();
        assertFalse(item.state.a);
        pool.release(item);
        assertTrue(item.state.a);
        assertSame(item, pool.acquire());
        assertFalse(item.state.a);
    }
}
