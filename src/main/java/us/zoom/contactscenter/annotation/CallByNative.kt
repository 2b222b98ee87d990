package us.zoom.contactscenter.annotation

import kotlin.annotation.AnnotationRetention

/**
 * Any constructor, field, or method annotated with `CallByNative` implies that there is a call
 * path from the native side into the Java side. Refrain from removing or renaming otherwise that
 * will break the binary contract with the native side.
 */
@Retention(AnnotationRetention.SOURCE)
annotation class CallByNative
