// Stand-in for the vendor's device information helper (it can't be had): reads what the Java
// runtime and /proc tell of this device.
package us.zoom.libtools.utils;

import android.util.Log;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

public class ZmDeviceUtils {
    public enum DeviceModelRank {
        High,
        Medium,
        Low
    }

    public static int getCPUKernalNumbers() {
        return Runtime.getRuntime().availableProcessors();
    }

    /**
     * No GL context is made here to ask the GPU, so its version is unknown.
     */
    public static String getGPUVersion() {
        return "";
    }

    /**
     * MemTotal of /proc/meminfo; 0 when it can't be read.
     */
    public static int getTotalMemorySizeInKB() {
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/meminfo"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.startsWith("MemTotal:")) {
                    return Integer.parseInt(line.replaceAll("\\D", ""));
                }
            }
        } catch (IOException | NumberFormatException e) {
            return 0;
        }
        return 0;
    }

    /**
     * By cores and memory: 8 cores and 6 GB or more is high, 4 cores and 3 GB medium, less low.
     */
    public static DeviceModelRank getDeviceModelRank() {
        int cores = getCPUKernalNumbers();
        int memoryKB = getTotalMemorySizeInKB();
        if (cores >= 8 && memoryKB >= 6 * 1024 * 1024) {
            return DeviceModelRank.High;
        }
        return cores >= 4 && memoryKB >= 3 * 1024 * 1024 ? DeviceModelRank.Medium : DeviceModelRank.Low;
    }

    public static void printFunctionCallStack(String flag) {
        Log.d(flag, Log.getStackTraceString(new Throwable(flag)));
    }
}
