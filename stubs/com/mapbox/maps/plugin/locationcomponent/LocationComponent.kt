// Stand-in for the Mapbox Maps SDK for Android (not served): only the types and members that the
// app's Java callable wrappers implement or name. Nothing is rendered.
package com.mapbox.maps.plugin.locationcomponent

import com.mapbox.geojson.Point

interface LocationCompassCalibrationListener {
    fun onCompassCalibrationNeeded()
}

interface OnIndicatorAccuracyRadiusChangedListener {
    fun onIndicatorAccuracyRadiusChanged(radius: Double)
}

interface OnIndicatorBearingChangedListener {
    fun onIndicatorBearingChanged(bearing: Double)
}

interface OnIndicatorPositionChangedListener {
    fun onIndicatorPositionChanged(point: Point)
}

interface PuckLocatedAtPointListener {
    fun onResult(isPuckLocatedAtPoint: Boolean)
}
