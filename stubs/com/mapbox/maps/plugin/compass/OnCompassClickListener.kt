// Stand-in for the Mapbox Maps SDK for Android (not served): only the types and members that the
// app's Java callable wrappers implement or name. Nothing is rendered.
package com.mapbox.maps.plugin.compass

interface OnCompassClickListener {
    fun onCompassClick()
}
