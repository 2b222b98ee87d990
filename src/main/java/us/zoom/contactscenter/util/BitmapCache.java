/*
 * Keeps decoded bitmaps in one shared in-memory LRU cache, found by a key made of two strings and
 * a numeric id. The cache is sized in kilobytes to an eighth of the heap limit. Callers get the
 * singleton through getInstance, build keys with the constructor or the shared obtain instance,
 * then call put and get. get discards bitmaps that were recycled elsewhere, and onTrimMemory
 * shrinks or empties the cache when the system reports memory pressure.
 */
package us.zoom.contactscenter.util;

import android.content.ComponentCallbacks2;
import android.content.res.Configuration;
import android.graphics.Bitmap;

import androidx.collection.LruCache;

public class BitmapCache implements ComponentCallbacks2 {

    public static BitmapCache instance;

    /**
     * 位图缓存的键.
     */
    public static class CacheKey {

        /** 主键 */
        public String primaryKey;

        /** 第二个键 */
        public String secondaryKey;

        /** id，也用作哈希值.  */
        public long id;

        public CacheKey(String primaryKey, String secondaryKey, long id) {
            this.primaryKey = primaryKey;
            this.secondaryKey = secondaryKey;
            this.id = id;
        }

        /**
         * 可重用密钥以减少分配量
         */
        public static CacheKey reusableKey = new CacheKey(null, null, 0);

        /**
         * Returns the same shared object every time after overwriting its fields, so an earlier
         * result of obtain changes with each later call; the cache keeps the key object it is
         * given, so keys passed to put come from the constructor.
         */
        public static CacheKey obtain(String key1, String key2, long id) {
            reusableKey.primaryKey = key1;
            reusableKey.secondaryKey = key2;
            reusableKey.id = id;
            return reusableKey;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) return true;
            if (!(o instanceof CacheKey)) return false;
            CacheKey k = (CacheKey) o;
            return ZmStringUtils.Companion.equalsNullSafe(primaryKey, k.primaryKey) &&
                    ZmStringUtils.Companion.equalsNullSafe(secondaryKey, k.secondaryKey) &&
                    id == k.id;
        }

        @Override
        public int hashCode() {
            // Only the low 32 bits of id count, so ids 5 and 4294967301 share a hash and equals
            // tells them apart.
            return (int) id;
        }
    }

    public LruCache<CacheKey, Bitmap> cache;

    public BitmapCache() {
        int cacheMaxkbSize = (int) (Runtime.getRuntime().maxMemory() / 1024);
        // The capacity and sizeOf both use kilobytes: with a 256 MB heap limit, 262144 KB / 8
        // gives a 32768 KB budget.
        cache = new LruCache<CacheKey, Bitmap>(cacheMaxkbSize / 8) {

            @Override
            public int sizeOf(CacheKey key, Bitmap value) {
                // Integer division makes a bitmap under 1024 bytes count as zero toward the
                // budget.
                return value.getByteCount() / 1024;
            }

            @Override
            public void entryRemoved(boolean evicted, CacheKey key, Bitmap oldValue, Bitmap newValue) {
                super.entryRemoved(evicted, key, oldValue, newValue);
            }
        };

    }

    public void put(CacheKey key, Bitmap bitmap) {
        if (key != null && bitmap != null) {
            cache.put(key, bitmap);
        }
    }

    public Bitmap get(CacheKey key) {
        if (key == null) {
            return null;
        }
        Bitmap bimtap = cache.get(key);
        // A recycled bitmap can't be drawn, so its entry is removed and the caller gets a miss.
        if (bimtap != null && bimtap.isRecycled()) {
            cache.remove(key);
            return null;
        }
        return bimtap;
    }

    public void clear() {
        if (cache != null) {
            cache.evictAll();
        }
    }


    @Override
    public void onTrimMemory(int level) {
        if (level >= TRIM_MEMORY_MODERATE) {
            cache.evictAll();
        } else if (level >= TRIM_MEMORY_BACKGROUND) {
            // trimToSize evicts least recently used entries until the total is at most half the
            // current kilobyte size.
            cache.trimToSize(cache.size() / 2);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

    }

    @Override
    public void onLowMemory() {

    }

    public synchronized static BitmapCache getInstance() {
        if (instance == null) {
            instance = new BitmapCache();
        }
        return instance;
    }
}
