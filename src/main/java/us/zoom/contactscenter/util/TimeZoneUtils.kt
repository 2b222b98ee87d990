package us.zoom.contactscenter.util

import android.content.Context
import java.util.TimeZone

/**
 * The time zones a callback can be shown in.
 */
object TimeZoneUtils {

    /**
     * One map per region zone ("Area/City"), ordered by offset: "id" the zone id, "gmt" its
     * offset as GMT+hh:mm, "name" its long name.
     */
    @JvmStatic
    fun getTimeZoneList(context: Context?): List<HashMap<String, Any>> {
        return TimeZone.getAvailableIDs().filter { it.contains('/') }
            .map { TimeZone.getTimeZone(it) }
            .sortedWith(compareBy<TimeZone> { it.rawOffset }.thenBy { it.id })
            .map { hashMapOf<String, Any>("id" to it.id, "gmt" to gmt(it), "name" to it.getDisplayName()) }
    }

    /** The long name of a zone; an unknown id gives GMT's. */
    @JvmStatic
    fun getDisplayName(context: Context?, timeZoneId: String?): String {
        return TimeZone.getTimeZone(timeZoneId ?: "GMT").displayName
    }

    private fun gmt(zone: TimeZone): String {
        val minutes = zone.rawOffset / 60000
        val sign = if (minutes < 0) "-" else "+"
        return String.format("GMT%s%02d:%02d", sign, Math.abs(minutes) / 60, Math.abs(minutes) % 60)
    }
}
