/*
 * Answers whether the running device meets an Android API level by comparing Build.VERSION.SDK_INT
 * with fixed thresholds. Checks is stateless, so the companion's shared Default instance serves
 * every caller.
 */
package us.zoom.contactscenter.util

class SdkSupport {

    class Checks {
        fun supportsAndroid13(): Boolean = 
            android.os.Build.VERSION.SDK_INT >= 33
        fun supportsAndroid12(): Boolean = 
            android.os.Build.VERSION.SDK_INT >= 31
        fun supportsAndroid11(): Boolean = 
            android.os.Build.VERSION.SDK_INT >= 30
        fun supportsAndroid10(): Boolean = 
            android.os.Build.VERSION.SDK_INT >= 29
        fun supportsAndroid14(): Boolean =
            android.os.Build.VERSION.SDK_INT >= 34

        fun supportsAndroid9(): Boolean = android.os.Build.VERSION.SDK_INT >= 28

        fun supportsAndroid6(): Boolean = android.os.Build.VERSION.SDK_INT >= 23

        fun supportsAndroid7(): Boolean = android.os.Build.VERSION.SDK_INT >= 24

        fun supportsAndroid8(): Boolean = android.os.Build.VERSION.SDK_INT >= 26
        /**
         * API 25 sits between the Android 7 and Android 8 thresholds.
         */
        fun supportsAndroid7_1(): Boolean = android.os.Build.VERSION.SDK_INT >= 25

        /**
         * Strict comparison: true only from API 32 up, so on API 31 supportsAndroid12 is true but
         * this is false.
         */
        fun supportsAboveAndroid12(): Boolean = android.os.Build.VERSION.SDK_INT > 31

        /**
         * These return true on every device, whatever its API level.
         */
        fun hasByteSupport(): Boolean = true
        fun hasCharSupport(): Boolean = true
        fun hasIntSupport(): Boolean = true
        fun hasElseSupport(): Boolean = true
        fun hasIfSupport(): Boolean = true
        fun hasForSupport(): Boolean = true
        fun hasTrySupport(): Boolean = true
        fun hasCaseSupport(): Boolean = true
        fun hasNewSupport(): Boolean = true
    }

    companion object {
        val Default = Checks()
    }
}
