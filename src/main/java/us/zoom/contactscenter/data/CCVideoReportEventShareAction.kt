/*
 * Gives each share action a fixed integer code: Start 1, Stop 2.
 */
package us.zoom.contactscenter.data

enum class CCVideoReportEventShareAction(val value: Int) {
    Start(1),

    Stop(2);
}
