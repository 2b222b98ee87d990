// Stand-in for the Mapbox Maps SDK for Android (not served): only the types and members that the
// app's Java callable wrappers implement or name. Nothing is rendered.
package com.mapbox.maps.renderer

class RendererError

interface OnFpsChangedListener {
    fun onFpsChanged(fps: Double)
}

interface RendererSetupErrorListener {
    fun onError(error: RendererError)
}
