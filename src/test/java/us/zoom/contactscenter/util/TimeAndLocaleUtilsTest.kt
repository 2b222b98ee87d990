/*
 * Checks the time-formatting, relative-time, date-parsing and saved-locale helpers against fixed
 * inputs. The tests run on Robolectric, which supplies the application Context and string
 * resources. The last test changes the JVM default locale, and restoreLocale puts it back after
 * every test.
 */
package us.zoom.contactscenter.util

import android.content.Context
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import us.zoom.contactscenter.R

@RunWith(RobolectricTestRunner::class)
class TimeAndLocaleUtilsTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val defaultLocale = Locale.getDefault()

    @After
    fun restoreLocale() {
        // Locale.setDefault is process-wide, so without this the UK default set below would carry
        // into later tests.
        Locale.setDefault(defaultLocale)
    }

    @Test
    fun durationsAreFormattedWithoutWrappingTheirLargestUnit() {
        // 3725 s is 1 h 2 min 5 s. 90000 s is 25 h, kept as 25 rather than wrapped at a day.
        assertEquals("01:02:05", TimeUtils.formatHoursMinutesSeconds(3725))
        assertEquals("25:00:00", TimeUtils.formatHoursMinutesSeconds(90000))
        // formatMinutesSeconds takes milliseconds and drops the remainder: 125400 ms is 125 s, or
        // 02:05, and 9999 ms is 9 s, not rounded up to 10.
        assertEquals("02:05", TimeUtils.formatMinutesSeconds(125_400))
        assertEquals("00:09", TimeUtils.formatMinutesSeconds(9_999))
        assertEquals("60:00", TimeUtils.formatMinutesSeconds(3_600_000))
    }

    @Test
    fun relativeTimeCountsBackFromNow() {
        val now = System.currentTimeMillis()
        assertEquals(context.getString(R.string.zm_lbl_sec_ago_271177), TimeUtils.formatRelativeTime(context, now - 5_000))
        // 5 min 1 s back still reads as 5 minutes, because only whole minutes are counted.
        assertEquals(context.getString(R.string.zm_lbl_min_ago_271177, 5L), TimeUtils.formatRelativeTime(context, now - 5 * 60_000 - 1_000))
        assertTrue(TimeUtils.isSameDay(now, now))
        assertFalse(TimeUtils.isSameDay(now, now - TimeUtils.MILLIS_PER_DAY))
    }

    @Test
    fun datesParseWithTheFirstMatchingPatternInGmt() {
        // 86400000 ms is exactly one day after the epoch, so the text is read in GMT and not in
        // the default zone.
        assertEquals(86_400_000L, TimeUtils.parseDateToMillis("1970-01-02T00:00:00Z", TimeUtils.PATTERN_ISO_QUOTED_Z))
        // The slash pattern fails on this text, so the ISO pattern parses it: 02:00 at +0100 is
        // 01:00 GMT, which is 3600000 ms.
        assertEquals(3_600_000L, TimeUtils.parseDateToMillis("1970-01-01T02:00:00+0100", "yyyy/MM/dd", TimeUtils.PATTERN_ISO_Z))
        assertEquals(-1L, TimeUtils.parseDateToMillis("not a date", TimeUtils.PATTERN_ISO_Z))
        assertEquals(-1L, TimeUtils.parseDateToMillis("", TimeUtils.PATTERN_ISO_Z))
    }

    @Test
    fun savedLocaleRoundTripsWithItsCountryAndTheCurrentTagIsLanguageDashCountry() {
        LocaleUtils.saveLocale(context, Locale.SIMPLIFIED_CHINESE)
        assertEquals(Locale("zh", "CN"), LocaleUtils.getSavedLocale(context))
        LocaleUtils.saveLocale(context, Locale("fr"))
        assertEquals(Locale("fr"), LocaleUtils.getSavedLocale(context))
        // A locale with only a country reads back as null.
        LocaleUtils.saveLocale(context, Locale("", "US"))
        assertNull(LocaleUtils.getSavedLocale(context))

        Locale.setDefault(Locale.UK)
        assertEquals("en-GB", LocaleUtils.getCurrentLocaleTag())
        assertTrue(LocaleUtils.isEnglishLocale())
        assertFalse(LocaleUtils.isChineseLocale())
    }
}
