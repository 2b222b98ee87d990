// Stand-in for the Mapbox Maps SDK for Android (not served): only the types and members that the
// app's Java callable wrappers implement or name. Nothing is rendered.
package com.mapbox.maps.plugin.delegates.listeners

import com.mapbox.maps.extension.observable.eventdata.*

interface OnCameraChangeListener {
    // Unlike the Mapbox SDK, which declares this as a fun interface, this stub makes it a plain
    // interface, so Kotlin lambdas cannot be passed for it.
    fun onCameraChanged(eventData: CameraChangedEventData)
}

interface OnMapIdleListener {
    fun onMapIdle(eventData: MapIdleEventData)
}

interface OnMapLoadErrorListener {
    fun onMapLoadError(eventData: MapLoadingErrorEventData)
}

interface OnMapLoadedListener {
    fun onMapLoaded(eventData: MapLoadedEventData)
}

interface OnRenderFrameFinishedListener {
    fun onRenderFrameFinished(eventData: RenderFrameFinishedEventData)
}

interface OnRenderFrameStartedListener {
    fun onRenderFrameStarted(eventData: RenderFrameStartedEventData)
}

interface OnSourceAddedListener {
    fun onSourceAdded(eventData: SourceAddedEventData)
}

interface OnSourceDataLoadedListener {
    fun onSourceDataLoaded(eventData: SourceDataLoadedEventData)
}

interface OnSourceRemovedListener {
    fun onSourceRemoved(eventData: SourceRemovedEventData)
}

interface OnStyleDataLoadedListener {
    fun onStyleDataLoaded(eventData: StyleDataLoadedEventData)
}

interface OnStyleImageMissingListener {
    fun onStyleImageMissing(eventData: StyleImageMissingEventData)
}

interface OnStyleImageUnusedListener {
    fun onStyleImageUnused(eventData: StyleImageUnusedEventData)
}

interface OnStyleLoadedListener {
    fun onStyleLoaded(eventData: StyleLoadedEventData)
}
