/*
 * Gives each share type a fixed integer code: Screen 1, Photo 2.
 */
package us.zoom.contactscenter.data

enum class CCVideoReportEventShareType(val value: Int) {
    Screen(1),

    Photo(2);
}
