/*
 * Shares timing values in milliseconds and count limits across the app.
 */
package us.zoom.contactscenter.util;

public class ZoomConstants {

    /**
     * Static final primitives are compile-time constants copied into calling classes, so changing
     * one needs those classes recompiled.
     */
    public static final long LONG_TIMEOUT_MS = 20_000;
    public static final int HALF_SECOND_MS = 500;
    public static final int DELAY_1S_MS = 1000;
    public static final long ONE_SECOND_MS = 1000L;
    public static final long SIX_HUNDRED_MS = 600L;
    public static final int PAIR_COUNT = 2;
    public static final int MIN_COUNT = 2;
    public static final int UNIT_COUNT = 1;
    public static final int SINGLE_COUNT = 1;
    public static final int COUNT_ONE = 1;
    public static final int SMALL_COUNT = 8;
    public static final int DELAY_2000_MS = 2000;
    public static final int BUFFER_SIZE = 5000;
    public static final long THREE_HUNDRED_MS = 300L;

    public static final int MAX_TIMEOUT_MS = 30000;
    public static final long DEFAULT_DELAY_MS = 3000L;
    public static final long HOLD_MS = 600L;

    public static final int ITEM_LIMIT = 100;
    public static final int LARGE_LIMIT = 25000;

    /**
     * These fields are not final, so they can be reassigned at runtime and are read from the field
     * on each use rather than inlined.
     */
    public static int BATCH_SIZE = 200;
    public static int RETRY_LIMIT = 10000;
    public static int RETRY_DELAY_MS = 1000;
    public static int MAX_ITEMS = 100;
    public static int SHORT_DELAY_MS = 3000;
    public static int LONG_DELAY_MS = 6000;
    public static int DELAY_2S_MS = 2000;

}
