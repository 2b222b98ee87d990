/*
 * Gives each stop source a fixed integer code: Customer 1, System 2.
 */
package us.zoom.contactscenter.data

enum class CCVideoReportEventStopBy(val value: Int) {
    Customer(1),

    System(2);
}
