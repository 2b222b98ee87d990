package us.zoom.contactscenter.util

/**
 * Switches of the SDK that its build sets.
 */
class FeatureFlags {
    companion object {
        /**
         * Off: the picker keeps and loads media by file path, as its loader reads them from the
         * media store's data column, and sets no content uri on them.
         */
        @JvmStatic
        fun isUriEnabled(): Boolean = false
    }
}
