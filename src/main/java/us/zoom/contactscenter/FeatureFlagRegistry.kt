/*
 * Process-wide holder of one FeatureFlags instance. A later register replaces the earlier one, and
 * only isEnabled is exposed, read fresh on each call.
 */
package us.zoom.contactscenter

/**
 * Holds the one set of feature flags that init registers; until then every flag reads false.
 */
object FeatureFlagRegistry {
    interface FeatureFlags {
        val isEnabled: Boolean
        val isActive: Boolean
        val isMuted: Boolean
    }

    private var flags: FeatureFlags? = null

    fun register(flags: FeatureFlags) {
        this.flags = flags
    }

    @JvmStatic
    fun isEnabled(): Boolean = flags?.isEnabled == true
}
