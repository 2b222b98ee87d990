// Stand-in for the Mapbox Maps SDK for Android (not served): only the types and members that the
// app's Java callable wrappers implement or name. Nothing is rendered.
package com.mapbox.maps.plugin.annotation

/**
 * Bare here; in the SDK Annotation is generic over its geometry.
 */
class Annotation

interface OnAnnotationClickListener {
    fun onAnnotationClick(annotation: Annotation): Boolean
}

interface OnAnnotationLongClickListener {
    fun onAnnotationLongClick(annotation: Annotation): Boolean
}

interface OnAnnotationDragListener {
    fun onAnnotationDragStarted(annotation: Annotation)

    fun onAnnotationDrag(annotation: Annotation)

    fun onAnnotationDragFinished(annotation: Annotation)
}

interface OnAnnotationInteractionListener {
    fun onSelectAnnotation(annotation: Annotation)

    fun onDeselectAnnotation(annotation: Annotation)
}
