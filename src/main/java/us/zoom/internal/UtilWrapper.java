/*
 * Gives the package one static entry point for string and collection checks, display unit
 * conversion and screen size, temp and content-URI file paths, hardware facts, platform version
 * checks and logging. Each method forwards its arguments unchanged to a helper in the video SDK or
 * libtools utilities and returns that helper's result. No state is kept, so the methods can be
 * called in any order. Only the device rank lookup adds logic of its own, translating the libtools
 * rank into this class's nested enum.
 */
package us.zoom.internal;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Collection;
import java.util.List;

import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.video_sdk.CollectionUtils;
import us.zoom.video_sdk.DisplayUtils;
import us.zoom.video_sdk.FileUtils;
import us.zoom.video_sdk.LogUtil;
import us.zoom.video_sdk.StringUtils;
import us.zoom.video_sdk.VersionUtils;

public class UtilWrapper {
    public static <T> boolean isCollectionEmpty(@Nullable Collection<T> collection) {
        return CollectionUtils.isEmpty(collection);
    }

    public static <T> boolean isListEmpty(@Nullable List<T> list) {
        return CollectionUtils.isEmpty(list);
    }

    public static boolean isSameString(@Nullable String s1, @Nullable String s2) {
        return StringUtils.isSame(s1, s2);
    }

    public static boolean isEmptyOrNull(@Nullable String s) {
        return StringUtils.isEmptyOrNull(s);
    }

    @NonNull
    public static String safeString(@Nullable String s) {
        return StringUtils.safeString(s);
    }

    public static int getFirstNumberInString(@Nullable String s) {
        return StringUtils.getFirstNumber(s);
    }

    /**
     * Hands the float value to DisplayUtils for the given context's display and returns that
     * helper's int pixel result; sp2px below works the same way for scaled units.
     */
    public static int dip2px(final Context context, final float dipValue) {
        return DisplayUtils.dp2px(context, dipValue);
    }

    public static int sp2px(final Context context, final float spValue) {
        return DisplayUtils.sp2px(context, spValue);
    }

    public static int getDisplayRealWidth(@NonNull Context context) {
        return DisplayUtils.getRealWidth(context);
    }

    public static int getDisplayRealHeight(@NonNull Context context) {
        return DisplayUtils.getRealHeight(context);
    }

    public static int getMaxDisplayRealSize(@NonNull Context context) {
        return DisplayUtils.getMaxRealSize(context);
    }


    @Nullable
    public static String getTempPath(@Nullable Context context) {
        return FileUtils.getTempPath(context);
    }

    /**
     * The result is annotated nullable, so callers must handle a null path for a URI the helper
     * cannot resolve.
     */
    @Nullable
    public static String  getPathFromUri(final @NonNull Context context, final @NonNull Uri uri) {
        return FileUtils.getPathFromUri(context, uri);
    }

   public static int getCPUKernalNumbers() {
       return ZmDeviceUtils.getCPUKernalNumbers();
    }

    public static String getGPUVersion() {
        return  ZmDeviceUtils.getGPUVersion();
    }

    public static int getTotalMemorySizeInKB() {
        return ZmDeviceUtils.getTotalMemorySizeInKB();
    }

    /**
     * Translates the libtools rank constant by constant into the nested enum, keeping the libtools
     * type out of callers' hands.
     */
    public static DeviceModelRank getDeviceModelRank() {
        ZmDeviceUtils.DeviceModelRank zmDeviceModelRank = ZmDeviceUtils.getDeviceModelRank();
        switch (zmDeviceModelRank) {
            case High:
                return DeviceModelRank.High;
            case Medium:
                return DeviceModelRank.Medium;
            case Low:
                return DeviceModelRank.Low;
        }
        // Java requires this return because the switch has no default, and it maps any rank value
        // outside the three cases to Low.
        return DeviceModelRank.Low;
    }

    public static boolean isAtLeastN() {
        return VersionUtils.isAtLeastN();
    }

    public static boolean isAtLeastO() {
        return VersionUtils.isAtLeastO();
    }

    public static boolean isAtLeastQ() {
        return VersionUtils.isAtLeastQ();
    }

    public static void printFunctionCallStack(String flag) {
        ZmDeviceUtils.printFunctionCallStack(flag);
    }

    /**
     * Logging shims: the tag, message and varargs args reach LogUtil as given, so any use of args
     * happens there; the overloads that take a Throwable pass it on beside the message.
     */
    public static void d(@Nullable String tag, @NonNull String message, Object... args) {
        LogUtil.d(tag, message, args);
    }

    public static void e(@Nullable String tag, @Nullable Throwable e, @NonNull String message, Object... args) {
        LogUtil.e(tag, e, message, args);
    }

    public static void e(@Nullable String tag, @NonNull String message, Object... args) {
        LogUtil.e(tag, message, args);
    }

    public static void i(@Nullable String tag, @NonNull String message, Object... args) {
        LogUtil.i(tag, message, args);
    }

    public static void w(@Nullable String tag, @Nullable Throwable e, @NonNull String message, Object... args) {
        LogUtil.w(tag, e, message, args);
    }

    public static void w(@Nullable String tag, @NonNull String message, Object... args) {
        LogUtil.w(tag, message, args);
    }

    /**
     * Rank scale returned by getDeviceModelRank, independent of the libtools enum it mirrors.
     */
    public enum DeviceModelRank {
        High,
        Medium,
        Low
    }
}
