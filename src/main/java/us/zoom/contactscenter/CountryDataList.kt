/*
 * Wraps a list of CountryData under a single data property.
 */
package us.zoom.contactscenter

data class CountryDataList(
    val data: List<CountryData>
)
