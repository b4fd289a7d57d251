package com.bumptech.glide.r.l;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.util.Pools;

import java.util.ArrayList;
import java.util.List;

/**
 * Pools that create new instances on demand through a factory and reset instances when they are
 * released back into the pool.
 */
public final class a_2 {

    /**
     * Creates new instances of the pooled type.
     *
     * @param <T> The type of object that will be created.
     */
    public interface d_2<T> {
        T a();
    }

    public interface f_2 {
        @NonNull
        c_2 i();
    }

    public interface g<T> {
        void a(@NonNull T object);
    }

    @NonNull
    private static <T extends f_2> Pools.Pool<T> a(
            @NonNull Pools.Pool<T> pool, @NonNull d_2<T> factory) {
        // Uses the shared no-op resetter, so instances from this pool get only the recycled flag
        // change on acquire and release.
        return b(pool, factory, a_2.<T>c());
    }

    @NonNull
    private static <T> Pools.Pool<T> b(
            @NonNull Pools.Pool<T> pool, @NonNull d_2<T> factory, @NonNull g<T> resetter) {
        return new e_2<>(pool, factory, resetter);
    }

    @NonNull
    private static <T> g<T> c() {
        // This unchecked cast holds for any T because the shared resetter never reads its
        // argument.
        return (g<T>) a;
    }

    private static final g<Object> a =
            new g<Object>() {
                @Override
                public void a(@NonNull Object object) {
                    // Do nothing.
                }

            };

    /**
     * Returns a thread safe pool that creates new instances on demand.
     *
     * @param size    The maximum number of instances that will ever be stored in the pool.
     * @param factory The factory to use to construct new instances when the pool is empty.
     * @param <T>     The type of the instances in the pool.
     */
    @NonNull
    public static <T extends f_2> Pools.Pool<T> d(
            int size, @NonNull d_2<T> factory) {
        return a(new Pools.SynchronizedPool<T>(size), factory);
    }

    /**
     * Wraps another pool. The wrapped pool only stores instances; this class creates them when it
     * is empty and resets them when they are handed back.
     */
    private static final class e_2<T> implements Pools.Pool<T> {
        private final d_2<T> a;
        private final g<T> b;
        private final Pools.Pool<T> c;

        e_2(@NonNull Pools.Pool<T> pool, @NonNull d_2<T> factory,
                    @NonNull g<T> resetter) {
            this.c = pool;
            this.a = factory;
            this.b = resetter;
        }

        @Override
        public T acquire() {
            // A null from the wrapped pool means it is empty, so the factory builds a fresh
            // instance.
            T result = c.acquire();
            if (result == null) {
                result = a.a();
                if (Log.isLoggable(TAG, Log.VERBOSE)) {
                    String message = "Created new " + result.getClass();
                    Log.v(TAG, message);
                }
            }
            // The flag is cleared on every acquire, for reused and newly created instances alike.
            if (result instanceof f_2) {
                ((f_2) result).i().b(false /*isRecycled*/);
            }
            return result;
        }

        @Override
        public boolean release(@NonNull T instance) {
            if (instance instanceof f_2) {
                ((f_2) instance).i().b(true /*isRecycled*/);
            }
            // The reset runs before the instance goes back, even when the wrapped pool is full and
            // release returns false.
            b.a(instance);
            return c.release(instance);
        }
    }


    /**
     * The default maximum pool size for {@link #e()}.
     */
    private static final int DEFAULT_POOL_SIZE = 20;

    private static final String TAG = "FactoryPools";

    /**
     * Returns a pool of ArrayList instances with a default maximum pool size that are
     * automatically cleared before being returned to the pool.
     */
    @NonNull
    public static <T> Pools.Pool<List<T>> e() {
        return f(DEFAULT_POOL_SIZE);
    }

    /**
     * Returns a pool of ArrayList instances that are automatically cleared before being returned
     * to the pool.
     *
     * @param size The maximum number of instances that will ever be stored in the pool.
     * @param <T>  The type of the instances in the pool.
     * @see #d(int, d_2)
     */
    @NonNull
    public static <T> Pools.Pool<List<T>> f(int size) {
        return b(new Pools.SynchronizedPool<List<T>>(size),
                new d_2<List<T>>() {
                    @NonNull
                    @Override
                    public List<T> a() {
                        return new ArrayList<>();
                    }
                }, new g<List<T>>() {
                    @Override
                    public void a(@NonNull List<T> object) {
                        // Clearing on release means the next caller to acquire a list always gets
                        // an empty one.
                        object.clear();
                    }
                });
    }
}
