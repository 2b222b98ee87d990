/*
 * Classifies the running device by looking up normalized build identifiers in fixed tables that
 * the static initializer fills once. Each predicate reads Build.MANUFACTURER together with
 * Build.DEVICE or Build.MODEL, or reads Build.BRAND. It turns null into an empty string, trims and
 * lowercases, and then tests membership. The maps hold only true values, so a missing key gives
 * false. isLegacyDevice and isSpecialDevice also consult DeviceConfig.INSTANCE, and isLegacyDevice
 * and isDtenDevice build on the two brand-and-model checks.
 */
package us.zoom.contactscenter.util;

import android.os.Build;

import java.util.HashMap;
import java.util.HashSet;

public class DeviceCompatUtil {
    /**
     * Keyed by lowercased manufacturer alone and read by isManufacturerAllowed; it holds two of
     * the three manufacturers found in manufacturerGroupFlags.
     */
    public static HashMap<String, Boolean> manufacturerFlags = new HashMap<>();
    /**
     * Keyed by lowercased manufacturer, a space and Build.DEVICE, and read by
     * isSampleModelFlagged.
     */
    public static HashMap<String, Boolean> sampleModelFlags = new HashMap<>();
    /**
     * Keyed by manufacturer plus Build.MODEL, not DEVICE; the literal is lowercased on insert so
     * it matches the lowercased lookup key.
     */
    public static HashMap<String, Boolean> realWearFlags = new HashMap<>();
    public static HashMap<String, Boolean> manufacturerGroupFlags = new HashMap<>();
    public static HashMap<String, Boolean> manufacturerModelFlags = new HashMap<>();
    /**
     * Set entries are written already lowercase with no toLowerCase call, so a new entry must be
     * lowercase or it can never match the lowercased lookup key.
     */
    public static HashSet<String> legacyDeviceSet = new HashSet<>();
    /**
     * Membership here cancels only the legacyDeviceSet match inside isLegacyDevice.
     */
    public static HashSet<String> gts3lDeviceSet = new HashSet<>();
    public static HashSet<String> manufacturerSet = new HashSet<>();
    /**
     * Read by isSpecialDevice and keyed by manufacturer and Build.DEVICE.
     */
    public static HashSet<String> specialDeviceSet = new HashSet<>();

    static {
        manufacturerFlags.put("google".toLowerCase(), true);
        manufacturerFlags.put("oneplus".toLowerCase(), true);

        sampleModelFlags.put("samsung j6primelte".toLowerCase(), true);
        sampleModelFlags.put("samsung j4primelte".toLowerCase(), true);
        sampleModelFlags.put("samsung a10".toLowerCase(), true);

        realWearFlags.put("RealWear inc. T1100G".toLowerCase(), true);

        manufacturerGroupFlags.put("google".toLowerCase(), true);
        manufacturerGroupFlags.put("huawei".toLowerCase(), true);
        manufacturerGroupFlags.put("oneplus".toLowerCase(), true);

        manufacturerModelFlags.put("vivo vivo NEX A".toLowerCase(), true);
        manufacturerModelFlags.put("OnePlus GM1910".toLowerCase(), true);

        gts3lDeviceSet.add("samsung gts3lltechn");
        gts3lDeviceSet.add("samsung gts3llte");
        gts3lDeviceSet.add("samsung gts3lltekx");
        gts3lDeviceSet.add("samsung gts3lwifichn");
        gts3lDeviceSet.add("samsung gts3lltevzw");
        gts3lDeviceSet.add("samsung gts3lwifi");
        gts3lDeviceSet.add("samsung gts3llteusc");

        specialDeviceSet.add("samsung scv44");
        specialDeviceSet.add("samsung winner");
        specialDeviceSet.add("samsung scv47");
        specialDeviceSet.add("samsung bloomq");
        specialDeviceSet.add("samsung scg04");
        specialDeviceSet.add("samsung bloomxq");
        specialDeviceSet.add("samsung f2q");
        specialDeviceSet.add("samsung q2q");
        specialDeviceSet.add("samsung b2q");
        specialDeviceSet.add("surface duo");

        legacyDeviceSet.add("samsung a50");
        legacyDeviceSet.add("samsung a10");
        legacyDeviceSet.add("samsung beyond1q");
        legacyDeviceSet.add("samsung beyond2q");
        legacyDeviceSet.add("samsung greatlte");
        legacyDeviceSet.add("samsung scv37");
        legacyDeviceSet.add("samsung greatqlteue");
        legacyDeviceSet.add("samsung greatqlte");
        legacyDeviceSet.add("samsung greatlteks");
        legacyDeviceSet.add("samsung greatqltecmcc");
        legacyDeviceSet.add("samsung greatqltecs");
        legacyDeviceSet.add("samsung greatqltechn");
        legacyDeviceSet.add("samsung sc-01k");
        legacyDeviceSet.add("samsung on7xreflte");
        legacyDeviceSet.add("samsung on7xreflteins");
        legacyDeviceSet.add("samsung j7topltetmo");
        legacyDeviceSet.add("samsung j7topltemtr");
        legacyDeviceSet.add("samsung jadelte");
        legacyDeviceSet.add("samsung j7velte");
        legacyDeviceSet.add("samsung j7maxlte");
        legacyDeviceSet.add("samsung j7popelteatt");
        legacyDeviceSet.add("samsung j7popelteaio");
        legacyDeviceSet.add("samsung j7popqltetfnvzw");
        legacyDeviceSet.add("samsung j7xelte");
        legacyDeviceSet.add("samsung on7xelte");
        legacyDeviceSet.add("samsung dreamlteks");
        legacyDeviceSet.add("samsung dreamqltecmcc");
        legacyDeviceSet.add("samsung dreamqltechn");
        legacyDeviceSet.add("samsung sc-02j");
        legacyDeviceSet.add("samsung dreamqltecan");
        legacyDeviceSet.add("samsung dreamqltesq");
        legacyDeviceSet.add("samsung dreamqlteue");
        legacyDeviceSet.add("samsung dreamlte");
        legacyDeviceSet.add("samsung scv36");
        legacyDeviceSet.add("huawei hwtas");
        legacyDeviceSet.add("huawei hwlya");
        legacyDeviceSet.add("huawei hwhma");
        legacyDeviceSet.add("huawei hwevr");
        legacyDeviceSet.add("huawei hwbla");
        legacyDeviceSet.add("huawei hwmar");
        legacyDeviceSet.add("huawei hwvog");
        legacyDeviceSet.add("huawei hw-02l");
        legacyDeviceSet.add("huawei hwele");
        legacyDeviceSet.add("redmi phoenix");
        legacyDeviceSet.add("redmi picasso");
        legacyDeviceSet.add("redmi lmi");
        legacyDeviceSet.add("xiaomi phoenix");
        legacyDeviceSet.add("xiaomi whyred");
        legacyDeviceSet.add("xiaomi dipper");
        legacyDeviceSet.add("xiaomi platina");
        legacyDeviceSet.add("xiaomi sirius");
        legacyDeviceSet.add("xiaomi ursa");
        legacyDeviceSet.add("oppo cph1909");
        legacyDeviceSet.add("vivo pd1806b");
        legacyDeviceSet.add("vivo pd1805");
        legacyDeviceSet.add("vivo pd1806");
        legacyDeviceSet.add("oneplus oneplus6tsingle");
        legacyDeviceSet.add("oneplus oneplus6t");
        legacyDeviceSet.add("oneplus oneplus6");
        legacyDeviceSet.add("google sunfish");
        legacyDeviceSet.add("google coral");
        legacyDeviceSet.add("google flame");
        legacyDeviceSet.add("google blueline");
        legacyDeviceSet.add("google crosshatch");
        legacyDeviceSet.add("google sargo");
        legacyDeviceSet.add("google bonito");
        legacyDeviceSet.add("google walleye");
        legacyDeviceSet.add("google taimen");
        legacyDeviceSet.add("google sailfish");
        legacyDeviceSet.add("google marlin");
        legacyDeviceSet.add("poly proline_exec_pilot");

        manufacturerSet.add("oppo");
        manufacturerSet.add("oneplus");
    }


    public static boolean isSpecialDevice() {
        // The DeviceConfig flag is checked first and short-circuits, so the set is not consulted
        // when the feature is off. The key trims each part, joins them with a space and trims
        // again, so an empty DEVICE leaves only the manufacturer. For example, MANUFACTURER "
        // Maker " and DEVICE "X1" give "maker x1".
        return (DeviceConfig.INSTANCE.isFeatureEnabled() && specialDeviceSet.contains((ZmStringUtils.Companion.nullToEmpty(Build.MANUFACTURER).trim() + " " + ZmStringUtils.Companion.nullToEmpty(Build.DEVICE).trim()).trim().toLowerCase()));
    }

    public static boolean isManufacturerFlagged() {
        // Uses manufacturerGroupFlags, a different table from the one isManufacturerAllowed reads,
        // so the two disagree for the manufacturer listed only here.
        Boolean flagged = manufacturerGroupFlags.get(ZmStringUtils.Companion.nullToEmpty(Build.MANUFACTURER).trim().toLowerCase());
        return flagged != null && flagged;
    }

    public static boolean isModelFlagged() {
        // Joins manufacturer with Build.MODEL rather than the Build.DEVICE used by
        // isSpecialDevice, so it matches a different identifier of the same device.
        Boolean flagged = manufacturerModelFlags.get((ZmStringUtils.Companion.nullToEmpty(Build.MANUFACTURER).trim() + " " + ZmStringUtils.Companion.nullToEmpty(Build.MODEL).trim()).trim().toLowerCase());
        return flagged != null && flagged;
    }

    public static boolean isManufacturerAllowed() {
        Boolean value = manufacturerFlags.get(ZmStringUtils.Companion.nullToEmpty(Build.MANUFACTURER).trim().toLowerCase());
        return value != null && value;
    }

    public static boolean isAmazon() {
        return ZmStringUtils.Companion.nullToEmpty(Build.MANUFACTURER).trim().equalsIgnoreCase("Amazon");
    }

    public static boolean isLegacyDevice() {
        // True when the manufacturer-device key is in legacyDeviceSet and not in gts3lDeviceSet,
        // or when DeviceConfig.INSTANCE.isDeviceMatched() is true, or when either brand-and-model
        // check matches. The gts3l exclusion cancels only the set match, never the other three
        // conditions. The same key string is built twice, once for each set.
        return (!gts3lDeviceSet.contains((ZmStringUtils.Companion.nullToEmpty(Build.MANUFACTURER).trim() + " " + ZmStringUtils.Companion.nullToEmpty(Build.DEVICE).trim()).trim().toLowerCase()) && legacyDeviceSet.contains((ZmStringUtils.Companion.nullToEmpty(Build.MANUFACTURER).trim() + " " + ZmStringUtils.Companion.nullToEmpty(Build.DEVICE).trim()).trim().toLowerCase())) || DeviceConfig.INSTANCE.isDeviceMatched() || isDtenOnDevice() || isDtenGoDevice();
    }

    public static boolean isRealWearDevice() {
        Boolean flagged = realWearFlags.get((ZmStringUtils.Companion.nullToEmpty(Build.MANUFACTURER).trim() + " " + ZmStringUtils.Companion.nullToEmpty(Build.MODEL).trim()).trim().toLowerCase());
        return flagged != null && flagged;
    }

    public static boolean isDtenGoDevice() {
        // Unlike the manufacturer-based checks, MODEL and BRAND are compared untrimmed but
        // case-insensitively, so "go" matches while " GO" does not.
        return "GO".equalsIgnoreCase(ZmStringUtils.Companion.nullToEmpty(Build.MODEL)) && "DTEN".equalsIgnoreCase(ZmStringUtils.Companion.nullToEmpty(Build.BRAND));
    }

    public static boolean isSamsung() {
        return ZmStringUtils.Companion.nullToEmpty(Build.MANUFACTURER).trim().equalsIgnoreCase("samsung");
    }

    public static boolean isDtenOnDevice() {
        // Uses the same untrimmed, case-insensitive comparison as isDtenGoDevice, with a different
        // model literal.
        return "ON".equalsIgnoreCase(ZmStringUtils.Companion.nullToEmpty(Build.MODEL)) && "DTEN".equalsIgnoreCase(ZmStringUtils.Companion.nullToEmpty(Build.BRAND));
    }

    public static boolean isSampleModelFlagged() {
        // sampleModelFlags and legacyDeviceSet share one key, so a device with that key is
        // reported both by this method and by isLegacyDevice.
        Boolean flagged = sampleModelFlags.get((ZmStringUtils.Companion.nullToEmpty(Build.MANUFACTURER).trim() + " " + ZmStringUtils.Companion.nullToEmpty(Build.DEVICE).trim()).trim().toLowerCase());
        return flagged != null && flagged;
    }

    public static String getEmptyValue() {
        return "";
    }

    public static boolean isOppoOrOnePlus() {
        // Looks up the manufacturer alone, so every model from a listed manufacturer matches.
        return manufacturerSet.contains(ZmStringUtils.Companion.nullToEmpty(Build.MANUFACTURER).trim().toLowerCase());
    }

    public static boolean isDtenDevice() {
        // True when either brand-and-model check matches; isLegacyDevice includes the same two
        // checks among its conditions.
        return isDtenOnDevice() || isDtenGoDevice();
    }
}
