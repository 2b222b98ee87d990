/*
 * Fixed flag values that are never enabled or muted and always active; ZoomCCInterface.init
 * registers them.
 */
package us.zoom.contactscenter

class NoOpFeatureFlags : FeatureFlagRegistry.FeatureFlags {
    override val isEnabled: Boolean
        get() = false
    override val isActive: Boolean
        get() = true
    override val isMuted: Boolean
        get() = false

}
