package us.zoom.contactscenter.util

import android.content.Context
import com.google.i18n.phonenumbers.PhoneNumberUtil
import java.util.Locale
import us.zoom.contactscenter.CountryData

/**
 * The countries a callback number may be in, with their calling codes from the phone-number
 * library.
 */
object CountryUtils {

    /** Every region the library dials, named in the device language, by name. */
    @JvmStatic
    fun getCountryList(context: Context?): List<CountryData> {
        val phone = PhoneNumberUtil.getInstance()
        return phone.supportedRegions.map {
            CountryData(it, Locale("", it).displayCountry, "+" + phone.getCountryCodeForRegion(it))
        }.sortedBy { it.label }
    }

    /** The calling code of the region a time zone belongs to; "" when the zone has none. */
    @JvmStatic
    fun getPhoneByTimeZone(context: Context?, timeZoneId: String): String {
        val region = runCatching { android.icu.util.TimeZone.getRegion(timeZoneId) }.getOrNull() ?: return ""
        val code = PhoneNumberUtil.getInstance().getCountryCodeForRegion(region)
        return if (code == 0) "" else "+$code"
    }
}
