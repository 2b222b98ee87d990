/*
 * Groups a country code with its display label and phone value.
 */
package us.zoom.contactscenter

data class CountryData(
    val code: String,
    val label: String,
    val phone: String
)
