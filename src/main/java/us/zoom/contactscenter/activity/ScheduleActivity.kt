/*
 * Shows the scheduling screen by inflating its layout; the rest comes from CCBaseActivity.
 */
package us.zoom.contactscenter.activity

import android.os.Bundle

import us.zoom.contactscenter.R

class ScheduleActivity :  CCBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_schedule)
    }
}
