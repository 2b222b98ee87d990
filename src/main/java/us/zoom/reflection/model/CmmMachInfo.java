/*
 * Holds one process-wide snapshot of Android's Debug.MemoryInfo and exposes its memory figures as
 * plain numbers. Callers get the singleton through getInstance, load a snapshot with build, and
 * then read totals from the getters. Every getter reads the shared field once and returns 0 (or
 * null for named stats) when no snapshot is held, so callers never need their own null checks.
 */
package us.zoom.reflection.model;

import android.os.Debug;

import us.zoom.video_sdk.NumberUtil;

public class CmmMachInfo {

    /**
     * Replaced by build; it is not final, so readers copy it to a local before use.
     */
    private Debug.MemoryInfo memoryInfo;
    private static final CmmMachInfo instance = new CmmMachInfo();

    /**
     * Starts with an empty MemoryInfo, so the getters return zeros until build supplies real
     * figures.
     */
    private CmmMachInfo() {
        this.memoryInfo = new Debug.MemoryInfo();
    }

    public static synchronized CmmMachInfo getInstance() {
        return instance;
    }

    /**
     * Writes to the static instance rather than this object, so every caller of getInstance sees
     * the new snapshot.
     */
    public CmmMachInfo build(Debug.MemoryInfo _memoryInfo) {
        instance.memoryInfo = _memoryInfo;
        return instance;
    }

    /**
     * Unique set size is private clean plus private dirty pages, for example 1200 + 3400 = 4600
     * kB.
     */
    public int getTotalUss() {
        return getTotalPrivateClean() + getTotalPrivateDirty();
    }

    @Override
    public String toString() {
        return "CmmMachInfo{" +
                "TotalPss=" + getTotalPss() +
                ", SummaryCode=" + getSummaryCode() +
                '}';
    }

    public String getMemoryStat(String statName) {
        // Reading the field once keeps the null check and the call on the same object if build
        // runs in between.
        Debug.MemoryInfo memoryInfo = this.memoryInfo;
        if (memoryInfo == null) {
            return null;
        }
        return memoryInfo.getMemoryStat(statName);
    }

    public long getProcessMemUsage() {
        Debug.MemoryInfo memoryInfo = this.memoryInfo;
        if (memoryInfo == null) {
            return 0;
        }
        return memoryInfo.getTotalPss();
    }

    public int getSummaryCode() {
        try {
            Debug.MemoryInfo memoryInfo = this.memoryInfo;
            // A missing or non-numeric "summary.code" stat parses to 0.
            return memoryInfo == null ? 0 : NumberUtil.parseIntOrDefault(memoryInfo.getMemoryStat("summary.code"), 0);
        } catch (Throwable th) {
            // Any failure is handed to the default uncaught-exception handler for reporting, and 0
            // is still returned instead of throwing.
            Thread.UncaughtExceptionHandler uncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread currentThread = Thread.currentThread();
            uncaughtExceptionHandler.uncaughtException(currentThread, th);
            return 0;
        }
    }

    public int getTotalPrivateClean() {
        Debug.MemoryInfo memoryInfo = this.memoryInfo;
        return memoryInfo == null ? 0 : memoryInfo.getTotalPrivateClean();
    }

    public int getTotalPrivateDirty() {
        Debug.MemoryInfo memoryInfo = this.memoryInfo;
        return memoryInfo == null ? 0 : memoryInfo.getTotalPrivateDirty();
    }

    public int getTotalPss() {
        Debug.MemoryInfo memoryInfo = this.memoryInfo;
        return memoryInfo == null ? 0 : memoryInfo.getTotalPss();
    }

    public int getTotalSwappablePss() {
        Debug.MemoryInfo memoryInfo = this.memoryInfo;
        return memoryInfo == null ? 0 : memoryInfo.getTotalSwappablePss();
    }

    public int getUnknown() {
        Debug.MemoryInfo memoryInfo = this.memoryInfo;
        if (memoryInfo == null) {
            return 0;
        }
        // Total PSS minus the "other" private dirty figure, for example 9000 - 2500 = 6500.
        return memoryInfo.getTotalPss() - memoryInfo.otherPrivateDirty;
    }
}
