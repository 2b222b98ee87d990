package us.zoom.contactscenter.util;

import us.zoom.contactscenter.FeatureFlagRegistry;

/**
 * Device special-casing that a server could configure. The feature follows the registered feature
 * flags, and no device list is configured, so no device matches one.
 */
public class DeviceConfig {
    public static final DeviceConfig INSTANCE = new DeviceConfig();

    public boolean isFeatureEnabled() {
        return FeatureFlagRegistry.isEnabled();
    }

    public boolean isDeviceMatched() {
        return false;
    }
}
