// Stand-in for the Mapbox Maps SDK for Android (not served): only the types and members that the
// app's Java callable wrappers implement or name. Nothing is rendered.
package com.mapbox.maps.plugin.animation

import android.animation.ValueAnimator

/**
 * No constants here, unlike the SDK, where each names the camera property an animator drives.
 */
enum class CameraAnimatorType

interface CameraAnimationsLifecycleListener {
    fun onAnimatorStarting(type: CameraAnimatorType, animator: ValueAnimator, owner: String?)

    fun onAnimatorInterrupting(type: CameraAnimatorType, runningAnimator: ValueAnimator, runningAnimatorOwner: String?, newAnimator: ValueAnimator, newAnimatorOwner: String?)

    fun onAnimatorEnding(type: CameraAnimatorType, animator: ValueAnimator, owner: String?)

    fun onAnimatorCancelling(type: CameraAnimatorType, animator: ValueAnimator, owner: String?)
}

interface CameraAnimatorChangeListener {
    fun onChanged(updatedValue: Any)
}

interface CameraAnimatorNullableChangeListener {
    fun onChanged(updatedValue: Any?)
}
