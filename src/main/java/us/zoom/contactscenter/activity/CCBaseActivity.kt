/*
 * Abstract base for the activities here; its onCreate only defers to ZMActivity.
 */
package us.zoom.contactscenter.activity

import android.os.Bundle

import us.zoom.contactscenter.app.ZMActivity

abstract class CCBaseActivity : ZMActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }
}
