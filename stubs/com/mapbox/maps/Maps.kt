// Stand-in for the Mapbox Maps SDK for Android (not served): only the types and members that the
// app's Java callable wrappers implement or name. Nothing is rendered.
package com.mapbox.maps

import com.mapbox.bindgen.Expected

class Style {
    interface OnStyleLoaded {
        fun onStyleLoaded(style: Style)
    }
}

class CameraChanged

class RenderFrameStarted

class ScreenCoordinate

class ViewAnnotationAnchorConfig

interface CameraChangedCallback {
    fun run(cameraChanged: CameraChanged)
}

interface RenderFrameStartedCallback {
    fun run(renderFrameStarted: RenderFrameStarted)
}

interface QueryRenderedFeaturesCallback {
    /**
     * Bare here; the SDK's Expected is generic over error and value.
     */
    fun run(features: Expected)
}
