package com.bumptech.glide.util.pool;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.util.Pools;

import java.util.ArrayList;
import java.util.List;

/**
 * Pools that create new instances on demand through a factory and reset instances when they are
 * released back into the pool.
 */
public final class FactoryPools {

    /**
     * Creates new instances of the pooled type.
     *
     * @param <T> The type of object that will be created.
     */
    public interface Factory<T> {
        T create();
    }

    /**
     * Pooled types expose a verifier that the pool marks recycled on release and not recycled on
     * acquire.
     */
    public interface Poolable {
        @NonNull
        StateVerifier getVerifier();
    }

    /**
     * Runs on every release, before the instance is offered to the wrapped pool.
     */
    public interface Resetter<T> {
        void reset(@NonNull T object);
    }

    @NonNull
    private static <T extends Poolable> Pools.Pool<T> build(
            @NonNull Pools.Pool<T> pool, @NonNull Factory<T> factory) {
        // Uses the shared no-op resetter, so instances from this pool get only the recycled flag
        // change on acquire and release.
        return build(pool, factory, FactoryPools.<T>emptyResetter());
    }

    @NonNull
    private static <T> Pools.Pool<T> build(
            @NonNull Pools.Pool<T> pool, @NonNull Factory<T> factory, @NonNull Resetter<T> resetter) {
        return new FactoryPool<>(pool, factory, resetter);
    }

    @NonNull
    private static <T> Resetter<T> emptyResetter() {
        // This unchecked cast holds for any T because the shared resetter never reads its
        // argument.
        return (Resetter<T>) EMPTY_RESETTER;
    }

    /**
     * A single no-op instance shared by every pool that has no reset of its own.
     */
    private static final Resetter<Object> EMPTY_RESETTER =
            new Resetter<Object>() {
                @Override
                public void reset(@NonNull Object object) {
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
    public static <T extends Poolable> Pools.Pool<T> threadSafe(
            int size, @NonNull Factory<T> factory) {
        // The size caps stored instances, not created ones. With size 1, two acquires without a
        // release create two instances. Releasing both keeps one, and the second release returns
        // false.
        return build(new Pools.SynchronizedPool<T>(size), factory);
    }

    /**
     * Wraps another pool. The wrapped pool only stores instances; this class creates them when it
     * is empty and resets them when they are handed back.
     */
    private static final class FactoryPool<T> implements Pools.Pool<T> {
        private final Factory<T> factory;
        private final Resetter<T> resetter;
        private final Pools.Pool<T> pool;

        FactoryPool(@NonNull Pools.Pool<T> pool, @NonNull Factory<T> factory,
                    @NonNull Resetter<T> resetter) {
            this.pool = pool;
            this.factory = factory;
            this.resetter = resetter;
        }

        @Override
        public T acquire() {
            // A null from the wrapped pool means it is empty, so the factory builds a fresh
            // instance.
            T result = pool.acquire();
            if (result == null) {
                result = factory.create();
                // Creation is logged only when verbose logging is enabled for the FactoryPools
                // tag.
                if (Log.isLoggable(TAG, Log.VERBOSE)) {
                    String message = "Created new " + result.getClass();
                    Log.v(TAG, message);
                }
            }
            // The flag is cleared on every acquire, for reused and newly created instances alike.
            if (result instanceof Poolable) {
                ((Poolable) result).getVerifier().setRecycled(false /*isRecycled*/);
            }
            return result;
        }

        /**
         * The instance must not already be stored. The synchronized pool throws
         * IllegalStateException for a double release, and by then the flag and reset have already
         * run.
         */
        @Override
        public boolean release(@NonNull T instance) {
            if (instance instanceof Poolable) {
                ((Poolable) instance).getVerifier().setRecycled(true /*isRecycled*/);
            }
            // The reset runs before the instance goes back, even when the wrapped pool is full and
            // release returns false.
            resetter.reset(instance);
            return pool.release(instance);
        }
    }


    /**
     * The default maximum pool size for {@link #threadSafeList()}.
     */
    private static final int DEFAULT_POOL_SIZE = 20;

    /**
     * Log tag checked through Log.isLoggable before a creation is logged.
     */
    private static final String TAG = "FactoryPools";

    /**
     * Returns a pool of ArrayList instances with a default maximum pool size that are
     * automatically cleared before being returned to the pool.
     */
    @NonNull
    public static <T> Pools.Pool<List<T>> threadSafeList() {
        // Uses DEFAULT_POOL_SIZE, so at most 20 idle lists are kept.
        return threadSafeList(DEFAULT_POOL_SIZE);
    }

    /**
     * Returns a pool of ArrayList instances that are automatically cleared before being returned
     * to the pool.
     *
     * @param size The maximum number of instances that will ever be stored in the pool.
     * @param <T>  The type of the instances in the pool.
     * @see #threadSafe(int, Factory)
     */
    @NonNull
    public static <T> Pools.Pool<List<T>> threadSafeList(int size) {
        // Lists do not implement Poolable, so no recycled flag is set. Only the clear runs on
        // release.
        return build(new Pools.SynchronizedPool<List<T>>(size),
                new Factory<List<T>>() {
                    @NonNull
                    @Override
                    public List<T> create() {
                        return new ArrayList<>();
                    }
                }, new Resetter<List<T>>() {
                    @Override
                    public void reset(@NonNull List<T> object) {
                        // Clearing on release means the next caller to acquire a list always gets
                        // an empty one.
                        object.clear();
                    }
                });
    }
}
