/*
 * Detects ROM traits (MIUI, EMUI, Meizu, Samsung) from Build fields, system properties and the
 * system build.prop file, and runs shell commands. getProperty sends "getprop" through execute,
 * which starts sh or su, writes each command and then exit, and reads stdout and stderr to the
 * end; hasProperty, isMiui and isEmui build on it. The Context-taking isMiui and isEmui store a
 * probe result as 1 or 0 in the preferences file named by PREF_NAME, with -1 meaning no stored
 * answer. getMiuiVersionCode caches in the static miuiVersionCode, where -2 means not yet read.
 */
package us.zoom.contactscenter.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;
import java.util.Properties;

public class RomUtils {

    public static final String TAG = "ZmRomUtils";

    public static final int MIUI_VERSION_UNINITIALIZED = -2;

    public static final int MIUI_VERSION_NONE = -1;

    public static final int MIUI_VERSION_CODE_0 = 0;

    public static final int MIUI_VERSION_CODE_1 = 1;

    public static final int MIUI_VERSION_CODE_2 = 2;

    public static final int MIUI_VERSION_CODE_3 = 3;

    public static final int MIUI_VERSION_CODE_4 = 4;

    public static final int ROM_FLAG_UNKNOWN = -1;

    public static final int ROM_FLAG_FALSE = 0;

    public static final int ROM_FLAG_TRUE = 1;

    public static final String ROM_TYPE_MIUI = "rom_type_miui";

    public static final String ROM_TYPE_EMUI = "rom_type_emui";

    public static final String PREF_NAME = "rom_band";

    public static int miuiVersionCode = -2;

    /**
     * Result of execute: exitCode stays -1 when no commands were given, the shell could not start,
     * or the run threw before waitFor. The output fields hold stdout and stderr with line breaks
     * removed, or null when not captured.
     */
    public static class CommandResult {
        public int exitCode;
        public String output;
        public String errorOutput;

        public CommandResult(int exitCode, String output, String errorOutput) {
            this.exitCode = exitCode;
            this.output = output;
            this.errorOutput = errorOutput;
        }
    }

    /**
     * Runs "getprop <name>" in a non-root shell with output captured; a missing property, a failed
     * start and empty output all give "".
     */
    public static String getProperty(String property) {
        CommandResult result = execute("getprop " + property, false);
        if (!TextUtils.isEmpty(result.output)) {
            return result.output;
        }
        return "";
    }

    /**
     * A property set to an empty value counts as absent.
     */
    public static boolean hasProperty(String property) {
        String property2 = getProperty(property);
        if (TextUtils.isEmpty(property2)) {
            return false;
        }
        return true;
    }

    /**
     * Sets -1 before parsing, so a missing build.prop, a missing key or a non-numeric value all
     * cache -1 and are not retried; e.g. a value "8" caches 8.
     */
    public static int getMiuiVersionCode() {
        if (miuiVersionCode != -2) {
            return miuiVersionCode;
        }
        miuiVersionCode = -1;
        try {
            miuiVersionCode = Integer.parseInt(getBuildProp("ro.miui.ui.version.code", "-1"));
        } catch (Exception unused) {
        }
        return miuiVersionCode;
    }

    /**
     * Version code 4 or above counts here; codes 0 to 3 and -1 fall through to the Meizu
     * fingerprint check.
     */
    public static boolean isMiuiOrMeizu() {
        if (getMiuiVersionCode() >= 4) {
            return true;
        }
        return isMeizu();
    }

    public static boolean isMeizu() {
        String str = Build.FINGERPRINT;
        if (str == null) {
            return false;
        }
        return str.contains("Meizu");
    }

    public static boolean isSamsung() {
        return "samsung".equals(Build.BRAND);
    }

    public static boolean isMiui(Context context) {
        return isMiui(context, true);
    }

    /**
     * Samsung is checked first and returns false. With unknownTypeAsFalse true, a missing Context
     * or missing stored value gives false without probing; with it false, the probe runs and, when
     * a Context is given, its result is stored so later calls read 1 or 0 from preferences.
     */
    public static boolean isMiui(Context context, boolean unknownTypeAsFalse) {
        if (isSamsung()) {
            return false;
        }
        if (context == null) {
            if (unknownTypeAsFalse) {
                return false;
            }
            return isMiui();
        }
        int romType = loadInt(context, ROM_TYPE_MIUI, -1);
        if (romType == -1) {
            if (unknownTypeAsFalse) {
                return false;
            }
            boolean miui = isMiui();
            saveInt(context, ROM_TYPE_MIUI, miui ? 1 : 0);
            return miui;
        }
        return romType == 1;
    }

    /**
     * Either MIUI property being non-empty is enough; each check starts its own shell.
     */
    public static boolean isMiui() {
        if (hasProperty("ro.miui.ui.version.code") || hasProperty("ro.miui.ui.version.name")) {
            return true;
        }
        return false;
    }

    /**
     * The ^ true inverts the ZmStringUtils result, so a non-empty EMUI version property gives
     * true.
     */
    public static boolean isEmui() {
        return ZmStringUtils.Companion.isNullOrEmpty(getProperty("ro.build.version.emui")) ^ true;
    }

    /**
     * commit() writes synchronously, so the stored flag is saved before isMiui or isEmui returns.
     */
    public static void saveInt(Context context, String key, int value) {
        SharedPreferences.Editor edit = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit();
        edit.putInt(key, value);
        edit.commit();
    }

    /**
     * A missing key returns defaultValue; callers pass -1 to mean no stored answer.
     */
    public static int loadInt(Context context, String key, int defaultValue) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_MULTI_PROCESS).getInt(key, defaultValue);
    }

    public static boolean isEmui(Context context) {
        return isEmui(context, true);
    }

    /**
     * Same probing and caching rules as isMiui(Context, boolean), under the ROM_TYPE_EMUI key.
     */
    public static boolean isEmui(Context context, boolean unknownTypeAsFalse) {
        if (isSamsung()) {
            return false;
        }
        if (context == null) {
            if (unknownTypeAsFalse) {
                return false;
            }
            return isEmui();
        }
        int romType = loadInt(context, ROM_TYPE_EMUI, -1);
        if (romType == -1) {
            if (unknownTypeAsFalse) {
                return false;
            }
            boolean emui = isEmui();
            saveInt(context, ROM_TYPE_EMUI, emui ? 1 : 0);
            return emui;
        }
        return romType == 1;
    }

    /**
     * Loads build.prop from the system root directory with java.util.Properties; a null key, an
     * unreadable file or a missing key gives defaultValue, and try-with-resources closes the
     * stream.
     */
    public static String getBuildProp(String property, String defaultValue) {
        if (property == null) {
            return defaultValue;
        }
        Properties properties = new Properties();
        try {
            File file = new File(Environment.getRootDirectory(), "build.prop");
            try (FileInputStream in = new FileInputStream(file)) {
                properties.load(in);
                return properties.getProperty(property, defaultValue);
            }
        } catch (Exception unused) {
            return defaultValue;
        }
    }

    /**
     * A null list becomes a null array, which the array overload turns into exitCode -1 with no
     * output.
     */
    public static CommandResult execute(List<String> commands, boolean asRoot, boolean catchOutput) {
        return execute(commands == null ? null : commands.toArray(new String[0]),
                asRoot, catchOutput);
    }

    public static CommandResult execute(String command, boolean asRoot) {
        return execute(new String[]{command}, asRoot, true);
    }

    /**
     * All commands go to one sh or su process, one per line with null entries skipped, followed by
     * exit so the shell ends and its streams reach end of file; e.g. {"getprop a"} sends "getprop
     * a\nexit\n".
     */
    public static CommandResult execute(String[] commands, boolean asRoot, boolean catchOutput) {
        int result = -1;
        if (commands == null || commands.length == 0) {
            return new CommandResult(result, null, null);
        }
        Process process;
        try {
            process = Runtime.getRuntime()
                    .exec(asRoot ? "su" : "sh");
        } catch (IOException e) {
            return new CommandResult(-1, null, null);
        }
        DataOutputStream os = null;
        BufferedReader successResult = null;
        BufferedReader errorResult = null;
        StringBuilder outputsb = null;
        StringBuilder errorsb = null;
        try {
            os = new DataOutputStream(process.getOutputStream());
            for (String command : commands) {
                if (command != null) {
                    os.write(command.getBytes());
                    os.writeBytes("\n");
                    os.flush();
                }
            }
            os.writeBytes("exit\n");
            os.flush();
            // With catchOutput false both output fields stay null, though the streams are still read.
            if (catchOutput) {
                outputsb = new StringBuilder();
                errorsb = new StringBuilder();
            }
            successResult = new BufferedReader(new InputStreamReader(process.getInputStream(),
                    Encodings.defaultCharset()));
            errorResult = new BufferedReader(new InputStreamReader(process.getErrorStream(),
                    Encodings.defaultCharset()));
            final BufferedReader errReader = errorResult;
            final StringBuilder errBuilder = errorsb;
            // Standard error is read on its own thread so that neither pipe fills and blocks the shell.
            Thread errThread = new Thread(() -> {
                try {
                    drain(errReader, errBuilder);
                } catch (IOException ignored) {
                }
            });
            errThread.start();
            drain(successResult, outputsb);
            // Joining before waitFor ensures stderr is fully read into errorsb before the result
            // is built.
            errThread.join();
            result = process.waitFor();
        } catch (Throwable th) {
            // failures keep whatever output was read so far
        } finally {
            // Streams are closed and the process destroyed on every path, including after an
            // exception.
            closeQuietly(os, successResult, errorResult);
            process.destroy();
        }
        return new CommandResult(result, outputsb == null ? null : outputsb.toString(),
                errorsb == null ? null : errorsb.toString());
    }

    /**
     * Reads to end of stream even when sb is null, so the pipe keeps emptying; lines are appended
     * with no separator, so "a" and "b" become "ab".
     */
    private static void drain(BufferedReader reader, StringBuilder sb) throws IOException {
        String line;
        while ((line = reader.readLine()) != null) {
            if (sb != null) {
                sb.append(line);
            }
        }
    }

    /**
     * Closes each non-null argument in order; an IOException from one does not stop the rest.
     */
    private static void closeQuietly(java.io.Closeable... closeables) {
        for (java.io.Closeable closeable : closeables) {
            try {
                if (closeable != null) {
                    closeable.close();
                }
            } catch (java.io.IOException ignored) {
            }
        }
    }
}
