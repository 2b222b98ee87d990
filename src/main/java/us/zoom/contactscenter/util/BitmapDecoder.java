/*
 * Decodes image files into bitmaps, either as a size-limited thumbnail through ThumbnailLoader or
 * as a full decode with BitmapFactory, and keeps results in the shared BitmapCache singleton. Each
 * overload fills in defaults and forwards to the six-argument decodeFile. That method builds a
 * cache key from the path, a settings string and the file's last-modified time, checks the cache,
 * decodes on a miss and stores each successful result.
 */
package us.zoom.contactscenter.util;

import us.zoom.contactscenter.ZoomCCInterface;

public class BitmapDecoder {

    public static final java.lang.String TAG;

    public BitmapDecoder() {
    }

    static {
        TAG = "ZMBitmapFactory";
    }

    public static android.graphics.Bitmap decodeFile(java.lang.String path) {
        return BitmapDecoder.decodeFile(path, false);
    }

    public static android.graphics.Bitmap decodeFile(java.lang.String path, android.graphics.Bitmap.Config config) {
        // Config-only overloads pass useCache false, so they neither read nor fill the cache.
        return BitmapDecoder.decodeFile(path, -1, false, false, config);
    }

    public static android.graphics.Bitmap decodeFile(java.lang.String path, android.graphics.Bitmap.Config config, int sampleSize) {
        return BitmapDecoder.decodeFile(path, -1, false, false, config, sampleSize);
    }

    public static android.graphics.Bitmap decodeFile(java.lang.String path, int maxSize) {
        return BitmapDecoder.decodeFile(path, maxSize, false);
    }

    public static android.graphics.Bitmap decodeFile(java.lang.String path, boolean cacheOnly) {
        return BitmapDecoder.decodeFile(path, -1, cacheOnly);
    }

    public static android.graphics.Bitmap decodeFile(java.lang.String path, int maxSize, boolean cacheOnly) {
        // From here the chain turns caching on, so decodeFile(path) ends up as maxSize -1,
        // useCache true, cacheOnly false, ARGB_8888 and sample size 1.
        return BitmapDecoder.decodeFile(path, maxSize, true, cacheOnly);
    }

    public static android.graphics.Bitmap decodeFile(java.lang.String path, int maxSize, boolean useCache, boolean cacheOnly) {
        return BitmapDecoder.decodeFile(path, maxSize, useCache, cacheOnly, android.graphics.Bitmap.Config.ARGB_8888);
    }

    public static android.graphics.Bitmap decodeFile(java.lang.String path, int maxSize, boolean useCache, boolean cacheOnly, android.graphics.Bitmap.Config config) {
        return BitmapDecoder.decodeFile(path, maxSize, useCache, cacheOnly, config, 1);
    }

    /**
     * Returns null for an empty path, a missing file, a cache-only miss, or a failed decode. Cache
     * entries are keyed by path, decode settings and the file's last-modified time, so an edited
     * file misses its old entry.
     */
    public static android.graphics.Bitmap decodeFile(java.lang.String path, int maxSize, boolean useCache, boolean cacheOnly, android.graphics.Bitmap.Config config, int sampleSize) {
        if ((ZmStringUtils.Companion.isNullOrEmpty(path))) {
            return null;
        }
        android.graphics.Bitmap bitmap = null;
        java.io.File file = new java.io.File(path);
        if ((!file.exists())) {
            return null;
        }
        long lastModified = file.lastModified();
        java.lang.String settingsKey = BitmapDecoder.settingsKeyFor(maxSize, config, sampleSize);
        if ((useCache)) {
            bitmap = BitmapDecoder.getCachedBitmap(path, settingsKey, lastModified);
        }
        if ((bitmap != null)) {
            return bitmap;
        }
        // cacheOnly matters only when useCache is set; with caching off the file is decoded
        // anyway.
        if (((useCache) && (cacheOnly))) {
            return null;
        }
        if ((maxSize > 0)) {
            // A positive maxSize takes the thumbnail path, where config and sampleSize are not
            // used.
            bitmap = ThumbnailLoader.loadThumbnail(ZoomCCInterface.INSTANCE.getApplication(), android.net.Uri.fromFile(file), maxSize, false);
        } else {
            android.graphics.BitmapFactory.Options options = new android.graphics.BitmapFactory.Options();
            // A zero or negative sample size is treated as 1, which means full resolution.
            if ((sampleSize <= 0)) {
                options.inSampleSize = 1;
            } else {
                options.inSampleSize = sampleSize;
            }
            if ((config != null)) {
                options.inPreferredConfig = config;
            }
            try {
                // Retry with a larger sample size while decoding runs out of memory.
                while(true) {
                    try {
                        bitmap = android.graphics.BitmapFactory.decodeFile(path, options);
                        break;
                    } catch(OutOfMemoryError ignoredException) {
                    }
                    // After each OutOfMemoryError the sample size grows by one: starting from 1,
                    // tries run at 1, 2, ... 32, and an error at 32 lifts it to 33, which ends the
                    // loop with null. BitmapFactory rounds inSampleSize down to a power of two, so
                    // several tries decode at the same scale.
                    options.inSampleSize = options.inSampleSize + 1;
                    if ((options.inSampleSize <= 32)) {
                        continue;
                    }
                    bitmap = null;
                    break;
                }
            } catch(Exception ignoredException0) {
                bitmap = null;
            }
        }
        if (((bitmap != null) && (useCache))) {
            BitmapDecoder.cacheBitmap(path, settingsKey, bitmap, lastModified);
        }
        return bitmap;
    }

    private static java.lang.String settingsKeyFor(int maxSize, android.graphics.Bitmap.Config config, int sampleSize) {
        // Thumbnail keys depend only on maxSize, for example "maxSize=200", since config and
        // sample size don't reach that path.
        if ((maxSize > 0)) {
            return "maxSize=" + maxSize;
        }
        // The default full decode (ARGB_8888 with a sample size of 1 or less) gets a null key, so
        // it is cached under path and timestamp alone. Other settings give keys such as
        // "config=RGB_565,sampleSize=2".
        if (((config == android.graphics.Bitmap.Config.ARGB_8888) && (sampleSize <= 1))) {
            return null;
        }
        return "config=" + config + ",sampleSize=" + sampleSize;
    }

    public static void cacheBitmap(java.lang.String path, java.lang.String key, android.graphics.Bitmap bitmap, long lastModified) {
        // Needs a bitmap and at least one of path or key; decodeFile always supplies a non-empty
        // path.
        if ((((path == null) && ((key == null))) || (bitmap == null))) {
            return;
        }
        BitmapCache cache = BitmapCache.getInstance();
        cache.put(new BitmapCache.CacheKey(path, key, lastModified), bitmap);
    }

    public static android.graphics.Bitmap getCachedBitmap(java.lang.String path, java.lang.String key, long lastModified) {
        if (((path == null) && ((key == null)))) {
            return null;
        }
        BitmapCache cache = BitmapCache.getInstance();
        BitmapCache.CacheKey cacheKey = new BitmapCache.CacheKey(path, key, lastModified);
        return cache.get(cacheKey);
    }
}
