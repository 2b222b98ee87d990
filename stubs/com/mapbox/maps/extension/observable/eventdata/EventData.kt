// Stand-in for the Mapbox Maps SDK for Android (not served): only the types and members that the
// app's Java callable wrappers implement or name. Nothing is rendered.
package com.mapbox.maps.extension.observable.eventdata

/**
 * Fieldless here, unlike the SDK's event data, which carry timestamps.
 */
class CameraChangedEventData

class MapIdleEventData

class MapLoadingErrorEventData

class MapLoadedEventData

class RenderFrameFinishedEventData

class RenderFrameStartedEventData

class SourceAddedEventData

class SourceDataLoadedEventData

class SourceRemovedEventData

class StyleDataLoadedEventData

class StyleImageMissingEventData

class StyleImageUnusedEventData

class StyleLoadedEventData
