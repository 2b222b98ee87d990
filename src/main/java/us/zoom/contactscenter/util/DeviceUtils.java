/*
 * Static helpers that answer questions about the running device: system features from
 * PackageManager, tablet status, a Low/Medium/High hardware rank, picture-in-picture entry, device
 * naming strings and persisted foldable state. Feature lookups go through hasSystemFeature, which
 * memoises successful answers in featureCache, and isTablet memoises checkIsTablet's answer in
 * tabletCache. getDeviceRank combines getCpuCount, getMaxCpuFreq (which counts cores again and
 * reads each core's max-frequency file) and getMemTotal, substitutes defaults for failed reads and
 * keeps the rank in cachedModelRank. Only the folding-info methods are synchronized; the caches
 * are plain static fields shared by every caller.
 */
package us.zoom.contactscenter.util;

import android.app.Activity;
import android.app.PictureInPictureParams;
import android.app.RemoteAction;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Point;
import android.location.LocationManager;
import android.os.Build;
import android.provider.Settings;
import android.util.Rational;
import android.view.Display;
import android.view.WindowManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FilenameFilter;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

import us.zoom.contactscenter.ZoomCCInterface;
import us.zoom.contactscenter.data.DeviceModelRank;

/**
 * Device information helpers.
 */
@SuppressWarnings("WeakerAccess")
public class DeviceUtils {
    public final static String LOG_TAG = "ZmDeviceUtils";
    /**
     * The only key ever stored in tabletCache; isTablet reads and writes its result under it.
     */
    public static final String KEY_IS_TABLET = "DEVICE_INFO_KEY_ISTABLET";
    /**
     * Read line by line by getMemInfoValue; its values are in kB.
     */
    public static final String MEMINFO_PATH = "/proc/meminfo";

    /**
     * checkIsTablet reports a tablet when Configuration.smallestScreenWidthDp is at least this
     * value.
     */
    public static final int TABLET_MIN_SMALLEST_WIDTH_DP = 600;
    public static final int SCREEN_WIDTH_THRESHOLD_DP = 520;

    /**
     * Mode selectors for readCpuFreq, each mapping to one cpufreq file under a core's directory;
     * any other value makes readCpuFreq return 0.
     */
    public final static int MODE_CUR_FREQ = 0;
    public final static int MODE_MIN_FREQ = 1;
    public final static int MODE_MAX_FREQ = 2;


    /**
     * Checks if the device has a camera flash.
     * @return A boolean value determines whether or not the device has a flash: true is yes, false is no.
     */
    public static boolean hasFlash(final Context context) {
        if (context == null) {
            return false;
        }

        return hasSystemFeature(context, PackageManager.FEATURE_CAMERA_FLASH, false);
    }

    /**
     * Checks if the device is a tablet.
     *
     * @return true if it is a tablet.
     * @param context Application context.
     */
    public static boolean isTablet(final Context context) {
        if (context == null) {
            return false;
        }

        // The answer is computed once per process, so later changes to the configuration or the
        // stored flag are not seen until this entry is removed from tabletCache.
        if (tabletCache.containsKey(KEY_IS_TABLET)) {
            final Boolean cacheValue = tabletCache.get(KEY_IS_TABLET);
            // A null entry counts as not a tablet.
            return cacheValue == null ? false : cacheValue;
        }

        final boolean isTablet = checkIsTablet(context);
        tabletCache.put(KEY_IS_TABLET, isTablet);

        return isTablet;
    }

    /**
     * Checks if the device has the telephony feature.
     */
    public static boolean hasTelephonyFeature(final Context context) {
        if (context == null) {
            return false;
        }

        return hasSystemFeature(context, PackageManager.FEATURE_TELEPHONY, false);
    }

    /**
     * Checks if the device has Bluetooth Low Energe feature.
     * @return true if the device has Bluetooth Low Energe feature.
     */
    public static boolean hasBluetoothLe(Context context) {
        if (context == null) {
            return false;
        }

        return hasSystemFeature(context, PackageManager.FEATURE_BLUETOOTH_LE, false);
    }

    public static boolean isLegacyAnyDevice(Context context) {
        if (context == null)  {
            return false;
        }
        // Both shown implementations return false, so this is false on every device.
        return isPipRestricted(context) || isPipBlocked(context);
    }

    /**
     * Checks if the device supports arc++
     */
    public static boolean hasArc(Context context) {
        // There is no null guard; a null context only works when the feature is already cached,
        // otherwise the exception inside hasSystemFeature yields false without caching.
        return hasSystemFeature(context, "org.chromium.arc", false);
    }

    /**
     * Ranks the device by cpu count, max cpu frequency and total memory, and caches the result.
     */
    public static DeviceModelRank getDeviceRank() {
        // None marks "not computed yet"; once a rank is set, the hardware is never read again.
        if (cachedModelRank != DeviceModelRank.None) {
            return cachedModelRank;
        }

        /*
         * First step, obtain the three numerical values.
         */
        int cpuCount = getCpuCount();

        // -1 means the cpu directory could not be listed; 4 cores alone meets Medium's core count.
        if (cpuCount == -1) {
            cpuCount = 4;
        }

        int cpuMaxFreq = getMaxCpuFreq();

        // Frequencies are in kHz as cpufreq reports them, so the default 2,000,000 is 2 GHz,
        // exactly Medium's threshold.
        if (cpuMaxFreq <= 0) {
            cpuMaxFreq = 2000 * 1000;
        }

        int memTotal = getMemTotal();

        // The fallback 3,000,000 kB is below Medium's 3 * 1024 * 1024 = 3,145,728 kB, so
        // unreadable memory alone drops the rank to Low.
        if (memTotal == -1) {
            memTotal = 3000 * 1000;
        }

        /*
         * Step two, basic judgment.
         */

        if (SdkSupport.Companion.getDefault().supportsAndroid8()
                && cpuCount >= 8
                && cpuMaxFreq >= 2600 * 1000
                && memTotal >= 7 * 1024 * 1024) {

            // High needs Android 8 support, at least 8 cores, at least 2,600,000 kHz and at least
            // 7,340,032 kB; for example 8 cores at 2,840,000 kHz with 7,800,000 kB is High, while
            // the same at 2,400,000 kHz falls to Medium.
            cachedModelRank = DeviceModelRank.High;
        } else if (cpuCount >= 4
                && cpuMaxFreq >= 2000 * 1000
                && memTotal >= 3 * 1024 * 1024) {

            // Medium needs at least 4 cores, 2,000,000 kHz and 3,145,728 kB.
            cachedModelRank = DeviceModelRank.Medium;
        } else {

            // Anything else, for example 8 cores at 2.4 GHz with 3,000,000 kB of memory.
            cachedModelRank = DeviceModelRank.Low;
        }

        return cachedModelRank;
    }

    public static DeviceModelRank cachedModelRank = DeviceModelRank.None;

    /**
     * Uses the application context held by ZoomCCInterface; without one it answers false.
     */
    public static boolean isLegacyDeviceFromApp() {
        final Context context = ZoomCCInterface.INSTANCE.getApplication();
        if (context == null) {
            return false;
        }

        return isLegacyDevice(context);
    }

    /**
     * Get cpu core number
     */
    public static int getCpuCount() {
        File dir = new File("/sys/devices/system/cpu");
        try {
            if (!dir.isDirectory()) {
                return -1;
            }
            // Counts directory entries, so cores present but offline are still included.
            String[] cpuList = dir.list(new FilenameFilter() {
                @Override
                public boolean accept(File dir, String name) {
                    // matches() requires the whole name, so cpu0 to cpu7 count as 8 while cpufreq
                    // and cpuidle are excluded.
                    return Pattern.compile("cpu(\\d+)").matcher(name).matches();
                }
            });
            // list() returns null on an I/O error, reported the same way as a missing directory.
            return cpuList == null ? -1 : cpuList.length;
        } catch (Exception ex) {
            return -1;
        }
    }

    /**
     * Assumes cores are numbered 0 to count-1 and takes the highest cpuinfo_max_freq; for cores at
     * 1,800,000 and 2,840,000 kHz it returns 2,840,000. Unreadable cores contribute 0, so the
     * result is 0 when none can be read.
     */
    public static int getMaxCpuFreq() {
        int maxFreq = 0;
        int cpuCount = getCpuCount();
        if (cpuCount <= 0) {
            return maxFreq;
        }

        for (int i = 0; i < cpuCount; ++i) {
            int freq = readCpuFreq(i, MODE_MAX_FREQ);
            if (freq > maxFreq) {
                maxFreq = freq;
            }
        }
        return maxFreq;
    }

    public static int readCpuFreq(int id, int mode) {
        String path = "/sys/devices/system/cpu/cpu" + id;
        switch (mode) {
            case MODE_CUR_FREQ:
                path = path + "/cpufreq/scaling_cur_freq";
                break;
            case MODE_MIN_FREQ:
                path = path + "/cpufreq/cpuinfo_min_freq";
                break;
            case MODE_MAX_FREQ:
                path = path + "/cpufreq/cpuinfo_max_freq";
                break;
            default:
                return 0;
        }

        File file = new File(path);
        // Only the first line is parsed; a missing file, empty file or non-numeric text all end in
        // 0, and try-with-resources closes both readers.
        try (FileReader fileReader = new FileReader(file);
             BufferedReader bufferedReader = new BufferedReader(fileReader)) {
            String line = bufferedReader.readLine();
            return line != null ? Integer.parseInt(line) : 0;

        } catch (Exception ex) {
            return 0;
        }
    }

    public static int getMemTotal() {
        // Passes the whole matching line, label and unit included, for example "MemTotal: 5801232
        // kB"; an empty string reaches the parser when the line is absent or unreadable.
        String mem = getMemInfoValue("MemTotal:");
        return ZmStringUtils.Companion.parseFirstInt(mem);
    }

    public static int isTelephonyFreeMem() {
        // Same lookup as getMemTotal but for the MemFree line.
        String mem = getMemInfoValue("MemFree:");
        return ZmStringUtils.Companion.parseFirstInt(mem);
    }

    /**
     * Returns the first line containing the key anywhere, not only at the start; an empty string
     * means either the key is absent or the file could not be read, and callers cannot tell which.
     */
    public static String getMemInfoValue(String key) {
        try (FileReader fileReader = new FileReader(MEMINFO_PATH);
             BufferedReader bufferedReader = new BufferedReader(fileReader)) {
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                if (line.contains(key)) {
                    return line;
                }
            }
        } catch (Exception ex) {
            return "";
        }
        return "";
    }

    public static boolean hasTouchscreen(final Context context) {
        if (context == null) {
            // Defaults the opposite way to the other checks: a null context or a failed lookup
            // counts as having a touchscreen.
            return true;
        }

        return hasSystemFeature(context, PackageManager.FEATURE_TOUCHSCREEN, true);
    }

    /**
     * Always reports the device as not legacy.
     */
    public static boolean isLegacyDevice(final Context context) {
        return false;
    }

    public static boolean isTelephonyDevice(final Context context) {
        // Same query as hasTelephonyFeature without its null guard; a null context falls into the
        // exception path and yields false.
        return hasSystemFeature(context, PackageManager.FEATURE_TELEPHONY, false);
    }

    /**
     * Only successful lookups are cached; a null PackageManager or an exception returns
     * defaultValue uncached, so the query is retried next time. The cache is keyed by feature name
     * alone, so defaultValue is ignored on a hit.
     */
    public static boolean hasSystemFeature(Context context, String feature, boolean defaultValue) {
        boolean result;
        if (featureCache.containsKey(feature)) {
            result = featureCache.get(feature).booleanValue();
        } else {
            try {
                PackageManager pm = context.getPackageManager();
                if (pm == null) {
                    return defaultValue;
                }
                result = pm.hasSystemFeature(feature);
                featureCache.put(feature, result);
                return result;
            } catch (Exception e) {
                result = defaultValue;
            }
        }

        return result;
    }

    /**
     * Check if is whether pip feature supported.
     */
    public static boolean isPipSupported(final Context context) {
        if (context == null) {
            return false;
        }

        // PictureInPictureParams needs API 26, so older releases are rejected before any feature
        // lookup.
        if (!SdkSupport.Companion.getDefault().supportsAndroid8()) {
            return false;
        }

        // Both the system feature and WindowModeHelper.isPipEnabled must agree.
        return hasSystemFeature(context, PackageManager.FEATURE_PICTURE_IN_PICTURE, false) && WindowModeHelper.isPipEnabled(context);
    }

    public static boolean isPipBlocked(final Context context) {
        if (context == null) {
            return false;
        }

        return false;
    }

    public static boolean isPipRestricted(final Context context) {
        return false;
    }

    public static boolean enterPipMode(final Activity activity, final List<RemoteAction> actionList) {
        if (activity == null) {
            return false;
        }

        // The aspect ratio is computed before the support check, so a missing screen size returns
        // false without querying features.
        Rational aspectRatio = getPipAspectRatio(activity);
        if (aspectRatio == null) {
            return false;
        }

        if (isPipSupported(activity)) {
            try {
                PictureInPictureParams params = new PictureInPictureParams.Builder()
                        .setAspectRatio(aspectRatio)
                        .setActions(actionList)
                        .build();
                // Any failure building the params or entering PiP is reported to ErrorReporter and
                // ends in false.
                return activity.enterPictureInPictureMode(params);
            } catch (Throwable ex) {
                ErrorReporter.report(ex);
            }
        }
        return false;
    }

    public static String getCpuAbi() {
        final String[] abis = Build.SUPPORTED_ABIS;
        // The first supported ABI is the preferred one; Build.CPU_ABI is used only when the array
        // is empty.
        if (abis != null && abis.length > 0) {
            return abis[0];
        }

        return Build.CPU_ABI;
    }

    public static int getRotation(Context context) {
        WindowManager manager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        Display display = manager.getDefaultDisplay();
        try {
            // A successful read refreshes cachedRotation; on failure the previous value, initially
            // 0, is returned.
            cachedRotation = display.getRotation();
        } catch (Exception e) {
            ErrorReporter.report(e);
        }

        return cachedRotation;
    }

    /**
     * Last known display rotation, returned when reading the rotation fails.
     */
    public static int cachedRotation = 0;


    public static Rational getPipAspectRatio(Context context) {
        if (context == null) {
            return null;
        }

        Point point = ZmUIUtils.getScreenSize(context);
        if (point == null) {
            return null;
        }

        // Taking the longer side as width makes the choice independent of current orientation.
        int screenWidth = Math.max(point.x, point.y);
        int screenHeight = Math.min(point.x, point.y);

        Rational pipAspect = null;

        if (screenWidth > 0 && screenHeight > 0) {
            final float screenDensity = ((float) screenWidth) / (screenHeight * 1.0f);

            final float threshold1 = 16.0f / 9.0f;
            final float threshold2 = 4.0f / 3.0f;
            // Picks whichever of 16:9 and 4:3 the screen is closer to; the switch point is their
            // midpoint, about 1.556. A 2400x1080 screen gives 2.22, nearer 16:9, so 9:16; a
            // 2048x1536 screen gives 1.333, so 3:4. Ties go to 9:16 because the comparison is
            // strict.
            if (Math.abs(screenDensity - threshold1) > Math.abs(screenDensity - threshold2)) {
                pipAspect = new Rational(3, 4);
            }
        }

        // Returned ratios are portrait-shaped; a zero dimension also ends here with 9:16.
        if (pipAspect == null) {
            pipAspect = new Rational(9, 16);
        }

        return pipAspect;
    }

    public static boolean isLenovoAndroid10(Context context) {
        // Requires API 29 and an exact, case-sensitive uppercase manufacturer match, and because
        // isLegacyDevice returns false this method returns false on every device.
        if (android.os.Build.VERSION.SDK_INT == android.os.Build.VERSION_CODES.Q) {
            if ("LENOVO".equals(android.os.Build.MANUFACTURER) && isLegacyDevice(context)) {
                return true;
            }
        }
        return false;
    }


    public static boolean isLocationEnabled(final Context context) {
        try {
            // LOCATION_MODE is read first; if reading it throws, the enabled GPS and network
            // providers are checked instead.
            return Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE) != Settings.Secure.LOCATION_MODE_OFF;
        } catch (Throwable ex) {
            // Fall back to checking the location providers.
        }

        // If compatibility is not good enough the following method may solve some issues.
        LocationManager locationManager = (LocationManager)context.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager != null) {
            boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            boolean network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            // Either provider being enabled counts as location being on.
            return gps || network;
        }

        return false;
    }

    public static int getSdkInt() {
        return Build.VERSION.SDK_INT;
    }

    public static String getBluetoothName() {
        String name = null;
        try {
            final BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            if (adapter == null) {
                return null;
            }

            // Requires the application context from ZoomCCInterface; without one the name is null.
            final Context context = ZoomCCInterface.INSTANCE.getApplication();
            if (context == null) {
                return null;
            }

            // On Android 12 and later the adapter name needs BLUETOOTH_CONNECT, so without that
            // grant null is returned instead of calling getName.
            if (SdkSupport.Companion.getDefault().supportsAndroid12() && !PermissionUtils.checkPermissions(context, new String[]{"android.permission.BLUETOOTH_CONNECT"})) {
                return null;
            }

            name = adapter.getName();
        } catch (Exception e) {
            // The adapter name is optional; fall through with null.
        }

        return name;
    }

    public static String getManufacturer() {
        try {
            String manufacturer = Build.MANUFACTURER;
            // A null manufacturer becomes an empty string and surrounding spaces are removed.
            return (ZmStringUtils.Companion.nullToEmpty(manufacturer))
                    .trim();
        } catch (Throwable ex) {
            // Any throwable is handed to the default uncaught-exception handler, then an empty
            // string is returned.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), ex);
        }
        return "";
    }

    public static String getModel() {
        try {
            return (ZmStringUtils.Companion.nullToEmpty(Build.MODEL)).trim();
        } catch (Throwable ex) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), ex);
        }
        return "";
    }

    /**
     * Unlike getManufacturer, values are neither trimmed nor null-mapped; a manufacturer equal to
     * "Unknown" in any case is omitted, so "Maker" and "M2" give "Maker M2".
     */
    public static String getManufacturerAndModel() {
        StringBuilder builder = new StringBuilder();
        final String manufacturer = Build.MANUFACTURER;
        if (!"Unknown".equalsIgnoreCase(manufacturer)) {
            builder.append(manufacturer)
                    .append(' ');
        }

        builder.append(Build.MODEL);

        return builder.toString();
    }


    public static String getDeviceName() {
        // The Bluetooth adapter name wins; the manufacturer and model string is built only when it
        // is null or empty.
        String name = getBluetoothName();

        if (ZmStringUtils.Companion.isNullOrEmpty(name)) {
            StringBuilder builder = new StringBuilder();

            String manufacturer = Build.MANUFACTURER;
            String model = Build.MODEL;
            if (ZmStringUtils.Companion.isNullOrEmpty(manufacturer)) {
                manufacturer = "Unknown";
            }
            if (ZmStringUtils.Companion.isNullOrEmpty(model)) {
                model = "Unknown";
            }

            if (!"Unknown".equalsIgnoreCase(manufacturer)) {
                // This one manufacturer is always written in capitalised form and prefixed, even
                // when the model already starts with it.
                if ("samsung".equalsIgnoreCase(manufacturer)) {
                    builder.append("Samsung ");
                } else {
                    // Avoids repeating the manufacturer: "Maker" with model "Maker M2" gives
                    // "Maker M2", while model "Z5" gives "Maker Z5".
                    if (!model.toLowerCase().startsWith(manufacturer.toLowerCase())) {
                        builder.append(manufacturer)
                                .append(" ");
                    }
                }
            }

            // With both values missing the result is just "Unknown".
            builder.append(model);

            name = builder.toString();
        }

        return name;
    }

    public static String getOsVersion() {
        try {
            String release = Build.VERSION.RELEASE;

            // Same null-to-empty and trim handling as getManufacturer.
            return (ZmStringUtils.Companion.nullToEmpty(release)).trim();
        } catch (Throwable ex) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), ex);
        }
        return "";
    }

    /**
     * Reads the private preferences file; before any save it returns "", 0, false, false, so
     * isFoldable becomes true only after saveFoldingInfo runs. Synchronized on the class together
     * with the two writers.
     */
    public static synchronized FoldingInfo getFoldingInfo(Context ctx) {
        FoldingInfo info = new FoldingInfo();

        SharedPreferences preferences = ctx.getSharedPreferences("PREFERENCE_PROVIDER_FOLDABLE_DEVICE_INFO", Context.MODE_PRIVATE);
        info.state = preferences.getString("KEY_FOLD_STATE", "");
        info.smallestScreenWidthDp = preferences.getInt("KEY_SMALLEST_WIDTH", 0);
        info.isCompletelyFolded = preferences.getBoolean("KEY_IS_COMPLETELY_FOLDED", false);
        info.isFoldable = preferences.getBoolean("KEY_IS_FOLDABLE", false);

        return info;
    }

    public static synchronized boolean setFoldingInfo(Context ctx, String foldingState, int smallestWidthDp, boolean isCompletelyFolded) {
        FoldingInfo foldingInfo = new FoldingInfo();
        foldingInfo.state = foldingState;
        foldingInfo.smallestScreenWidthDp = smallestWidthDp;
        foldingInfo.isCompletelyFolded = isCompletelyFolded;
        // Any caller of this setter marks the device foldable.
        foldingInfo.isFoldable = true;
        return saveFoldingInfo(ctx, foldingInfo);
    }

    /**
     * An empty state or a non-positive width is skipped, leaving the previously stored value in
     * place; both booleans are always written, and KEY_IS_FOLDABLE is written true whatever
     * foldingInfo.isFoldable holds.
     */
    public static synchronized boolean saveFoldingInfo(final Context context, final FoldingInfo foldingInfo) {
        boolean ret = false;
        final SharedPreferences preferences = context.getSharedPreferences("PREFERENCE_PROVIDER_FOLDABLE_DEVICE_INFO", Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = preferences.edit();
        if (!ZmStringUtils.Companion.isNullOrEmpty(foldingInfo.state)) {
            editor.putString("KEY_FOLD_STATE", foldingInfo.state);
        }

        if (foldingInfo.smallestScreenWidthDp > 0) {
            editor.putInt("KEY_SMALLEST_WIDTH", foldingInfo.smallestScreenWidthDp);
        }

        editor.putBoolean("KEY_IS_COMPLETELY_FOLDED", foldingInfo.isCompletelyFolded);
        editor.putBoolean("KEY_IS_FOLDABLE", true);
        // commit() writes synchronously and reports whether the write succeeded, which becomes the
        // return value.
        ret = editor.commit();

        return ret;
    }

    /**
     * Plain holder whose four fields mirror the four preference keys read and written above.
     */
    public static class FoldingInfo {
        public String state;
        public int smallestScreenWidthDp;
        public boolean isCompletelyFolded;
        public boolean isFoldable;

        @Override
        public String toString() {
            return "FoldingInfo{" + "state=" + state + ", smallestScreenWidthDp=" + smallestScreenWidthDp + ", isCompletelyFolded=" + isCompletelyFolded + ", isFoldable=" + isFoldable + '}';
        }
    }

    public static boolean isFoldable(Context context) {
        if (context == null) {
            return false;
        }

        // Reads the preferences on every call; nothing here caches it.
        return getFoldingInfo(context).isFoldable;
    }

    public static boolean checkIsTablet(final Context context) {
        if (context == null) {
            return false;
        }

        final boolean isSinglePage = WindowModeHelper.isSinglePage();

        // Outside single-page mode the flag stored by an earlier single-page check is returned,
        // false if none was ever stored.
        if (!isSinglePage) {
            // Use the stored tablet flag.
            final boolean sinlgePageTablet = PreferenceUtil.getBoolean("IS_TABLET", false);

            return sinlgePageTablet;
        }

        Configuration config = ConfigurationUtils.getConfiguration(context);
        if (config == null) {
            return false;
        }

        final int stableWidth = config.smallestScreenWidthDp;
        // 0 means the smallest width is undefined; this returns false without storing anything.
        if (stableWidth == 0) {
            return false;
        }

        // For example 800dp gives true and 411dp gives false.
        final boolean result = stableWidth >= TABLET_MIN_SMALLEST_WIDTH_DP;


        // Stores the result so later non-single-page checks reuse it.
        PreferenceUtil.putBoolean("IS_TABLET", result);

        return result;
    }

    /**
     * featureCache maps a system feature name to its PackageManager answer; tabletCache holds only
     * the KEY_IS_TABLET entry.
     */
    public static final HashMap<String, Boolean> featureCache = new HashMap<>();
    public static final HashMap<String, Boolean> tabletCache = new HashMap<>();
}
