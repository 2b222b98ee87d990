/*
 * Implements the SDK delegate by delegating to one shared dynamic proxy whose handler returns null
 * for every call, so a subclass overrides only the callbacks it needs.
 */
package base

import androidx.lifecycle.ViewModel
import java.lang.reflect.Proxy
import us.zoom.sdk.ZoomVideoSDKDelegate

/**
 * A view model that listens to the video SDK. Every callback does nothing unless a subclass
 * overrides it.
 */
abstract class VideoSDKListenerViewModel : ViewModel(), ZoomVideoSDKDelegate by IGNORE_ALL

private val IGNORE_ALL = Proxy.newProxyInstance(
    ZoomVideoSDKDelegate::class.java.classLoader,
    arrayOf(ZoomVideoSDKDelegate::class.java)
) { _, _, _ -> null } as ZoomVideoSDKDelegate
