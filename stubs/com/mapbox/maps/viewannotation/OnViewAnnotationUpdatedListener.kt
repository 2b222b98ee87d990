// Stand-in for the Mapbox Maps SDK for Android (not served): only the types and members that the
// app's Java callable wrappers implement or name. Nothing is rendered.
package com.mapbox.maps.viewannotation

import android.view.View
import com.mapbox.geojson.Point
import com.mapbox.maps.ScreenCoordinate
import com.mapbox.maps.ViewAnnotationAnchorConfig

interface OnViewAnnotationUpdatedListener {
    fun onViewAnnotationPositionUpdated(view: View, leftTopCoordinate: ScreenCoordinate, width: Double, height: Double)

    fun onViewAnnotationVisibilityUpdated(view: View, visible: Boolean)

    fun onViewAnnotationAnchorCoordinateUpdated(view: View, anchorCoordinate: Point)

    fun onViewAnnotationAnchorUpdated(view: View, anchor: ViewAnnotationAnchorConfig)
}
