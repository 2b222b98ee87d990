/*
 * Helpers for fragments and UI code around a Zoom Video SDK session: finding a context's host,
 * starting and stopping services, posting notifications, entering picture-in-picture, guarded
 * navigation, share and video subscription on SDK users, and measuring chat message text. Most
 * functions take nullable receivers and return false, null or 0, or do nothing, when the receiver
 * or a nested field is null. The share and self checks read global state from
 * ZoomVideoSDK.getInstance(), so they reflect the current session at call time. The remaining
 * helpers cover nulls, iframe sources and dates.
 */
package talrarix

import android.Manifest
import android.app.Activity
import android.app.Application
import android.app.Notification
import android.app.PictureInPictureParams
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.NavGraph
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.regex.Pattern
import us.zoom.contactscenter.CCIImMsg
import us.zoom.contactscenter.app.ZMActivity
import us.zoom.contactscenter.data.ICCIMMsgContentType
import us.zoom.contactscenter.data.MessageItem
import us.zoom.contactscenter.richtext.ZMRichTextUtil
import us.zoom.contactscenter.util.DeviceUtils
import us.zoom.contactscenter.util.ErrorReporter
import us.zoom.contactscenter.util.SdkSupport
import us.zoom.contactscenter.util.ZmStringUtils
import us.zoom.sdk.ZoomVideoSDK
import us.zoom.sdk.ZoomVideoSDKSession
import us.zoom.sdk.ZoomVideoSDKShareStatus
import us.zoom.sdk.ZoomVideoSDKUser
import us.zoom.sdk.ZoomVideoSDKVideoAspect
import us.zoom.sdk.ZoomVideoSDKVideoResolution
import us.zoom.sdk.ZoomVideoSDKVideoView

/**
 * Unwraps context wrappers down to the underlying Application or Activity.
 */
fun getHostContext(context: Context?): Context? {
    return when {
        context == null -> {
            null
        }
        context is Application -> {
            context
        }
        context is FragmentActivity -> {
            context
        }
        context is Activity -> {
            context
        }
        context is ContextWrapper -> {
            // Recursion continues through baseContext until an Application or Activity is found.
            // If the base context's applicationContext is null, the result is null instead.
            if (context.baseContext.applicationContext != null) {
                getHostContext(context.baseContext)
            } else null
        }
        else -> {
            null
        }
    }
}

fun Fragment.startFragmentService(intent: Intent) {
    activity?.startService(intent)
}

fun Fragment.startForegroundFragmentService(intent: Intent) {
    activity?.startForegroundService(intent)
}

fun Fragment.stopFragmentService(intent: Intent) {
    activity?.stopService(intent)
}

fun Context.isContextAlive(): Boolean {
    // The elvis operator turns a missing host into false, which is not an Activity, so no host
    // counts as alive. A non-activity host such as Application also counts as alive.
    val activity = getHostContext(this) ?: false
    return if (activity is Activity) {
        !(activity.isDestroyed || activity.isFinishing)
    } else true
}

fun ZoomVideoSDKUser?.isVideoOn(): Boolean {
    return this?.videoCanvas?.videoStatus?.isOn ?: false
}

fun Fragment?.isSharingOut(): Boolean {
    // The result comes from the SDK's share helper, not from the fragment.
    return ZoomVideoSDK.getInstance().shareHelper.isSharingOut
}


fun ZoomVideoSDKUser?.isShareActive(): Boolean {
    // Only the Start and Resume statuses count as active. Any other status, or a null user or
    // canvas, gives false.
    return this?.shareCanvas?.shareStatus == ZoomVideoSDKShareStatus.ZoomVideoSDKShareStatus_Resume
            ||
            this?.shareCanvas?.shareStatus == ZoomVideoSDKShareStatus.ZoomVideoSDKShareStatus_Start
}

fun ZoomVideoSDKUser?.subscribeVideo(
    videoView: ZoomVideoSDKVideoView, aspect: ZoomVideoSDKVideoAspect
): Int? {
    // Returns the SDK's subscribe result, or null when the user or its video canvas is null.
    // Resolution is always Auto.
    return this?.videoCanvas?.subscribe(
        videoView,
        aspect,
        ZoomVideoSDKVideoResolution.ZoomVideoSDKResolution_Auto
    )
}

fun Fragment?.isOtherUserSharing(): Boolean {
    return ZoomVideoSDK.getInstance().shareHelper.isOtherSharing
}

/**
 * Removes blank lines and the trailing line break of the string.
 */
fun String?.stripBlankLines() = ZmStringUtils.nullToEmpty(this?.replace(Regex("""(?m)^\s*\r?\n|\r?\n\s*\z"""), ""))

fun Fragment.getPermissionResult(permission: String): Int {
    val activity = activity

    // A host that is not a ZMActivity reads as -1, which is PackageManager.PERMISSION_DENIED.
    return if (activity is ZMActivity) {
        activity.checkPermissionResult(permission)
    } else {
        -1
    }
}

fun Fragment.notifyPermissionNotGranted() {
    val activity = activity
    if (activity is ZMActivity) {
        activity.onPermissionDenied(0)
    }
}

fun Fragment.postNotification(id: Int, notification: Notification) {
    // On Android 13 and later, a missing POST_NOTIFICATIONS grant, or a host that is not a
    // ZMActivity, skips posting and reports the denial. Older versions post without any check.
    if (SdkSupport.Default.supportsAndroid13() && getPermissionResult(Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
        notifyPermissionNotGranted()
        return
    }
    try {
        // A fragment with no context returns without posting.
        val context = context ?: return
        NotificationManagerCompat.from(context).notify(id, notification)
    } catch (e: Exception) {
        // Posting a notification is best effort
    }
}

fun Fragment.enterPictureInPicture(params: PictureInPictureParams? = null) {
    val context = context ?: return
    if (!DeviceUtils.isPipSupported(context)) return
    try {
        when {
            // Without params, a default aspect ratio is built. Android 7 uses the deprecated
            // no-argument call, older versions do nothing, and any throwable goes to ErrorReporter.
            SdkSupport.Default.supportsAndroid8() -> {
                if (params == null) {
                    activity?.enterPictureInPictureMode(
                        PictureInPictureParams.Builder()
                            .setAspectRatio(DeviceUtils.getPipAspectRatio(context))
                            .build()
                    )
                } else {
                    activity?.enterPictureInPictureMode(params)
                }
            }
            SdkSupport.Default.supportsAndroid7() -> {
                @Suppress("DEPRECATION")
                activity?.enterPictureInPictureMode()
            }
            else -> {}
        }
    } catch (e: Throwable) {
        ErrorReporter.report(e)
    }
}

/**
 * For example, null.valueOrDefault() gives 0, and 5.valueOrDefault(7) gives 5.
 */
fun Int?.valueOrDefault(defaultValue: Int = 0) = if (this == null) defaultValue else this
/**
 * Navigates only when the action's destination exists in the current graph.
 */
fun NavController.navigateSafely(resId: Int?, args: Bundle? = null) {
    resId ?: return
    // A missing action gives null, which valueOrDefault turns into 0. The check below treats 0 as
    // having no target.
    val actionDestinationId = currentDestination?.getAction(resId)?.destinationId
    val destinationId = actionDestinationId.valueOrDefault()
    val klass = currentDestination
    // If the current destination is itself a NavGraph, it is searched; otherwise its parent graph
    // is.
    val graph = if (klass is NavGraph) klass else klass?.parent
    if (destinationId == 0 || graph == null || graph.findNode(destinationId) == null) {
        return
    }
    navigate(resId, args)
}

/**
 * Returns the receiver unchanged. Calling it on a when makes that when an expression, which Kotlin
 * requires to be exhaustive.
 */
fun <T> T.exhaustive() = this

fun List<ZoomVideoSDKUser>?.firstActiveShareUser(): ZoomVideoSDKUser? {
    // Returns the first user in list order whose share is active.
    if (this.isNullOrEmpty()) return null
    return this.find { it.isShareActive() }
}

fun ZoomVideoSDKUser?.isMySelf(): Boolean {
    // Gives false when the session has no local user. Otherwise it compares user IDs.
    val mySelf = ZoomVideoSDK.getInstance().session.mySelf ?: return false
    return ZmStringUtils.equalsNullSafe(mySelf.userID, this?.userID)
}

fun ZoomVideoSDKUser?.subscribeShareVideo(videoView: ZoomVideoSDKVideoView, aspect: ZoomVideoSDKVideoAspect): Int? {
    return this?.shareCanvas?.subscribe(
        videoView, aspect,
        ZoomVideoSDKVideoResolution.ZoomVideoSDKResolution_Auto
    )
}

fun ZoomVideoSDKUser?.unsubscribeVideo(videoView: ZoomVideoSDKVideoView) {
    // Both the share and the video canvas are unsubscribed, so this works for a view attached by
    // either subscribe helper.
    this?.shareCanvas?.unSubscribe(videoView)
    this?.videoCanvas?.unSubscribe(videoView)
}

fun ZoomVideoSDKUser?.isUserInList(userList: List<ZoomVideoSDKUser>?) = if (userList.isNullOrEmpty()) {
    false
} else {
    // Membership is decided by userID, not by object identity.
    userList.map { it.userID }.contains(this?.userID)
}

fun ZoomVideoSDKSession?.findUserById(id: String?): ZoomVideoSDKUser? {
    if (this == null) return null
    // The local user is checked first, then remote users in order. No match gives null.
    if (mySelf.userID == id) return mySelf
    return remoteUsers.find { it.userID == id }
}

/**
 * Null gives false.
 */
fun Int?.isZero() = this != null && this == 0

fun CCIImMsg?.getMessageTextLength(entryId: String) : Int {
    if (this == null) {
        return 0
    }
    // The message is first converted with the given entryId.
    MessageItem.fromMessage(this, entryId).run {
        return when (contentType) {
            ICCIMMsgContentType.ICCIMMsgContentTypeFormatText,
            ICCIMMsgContentType.ICCIMMsgContentTypeQuickReply,
            ICCIMMsgContentType.ICCIMMsgContentTypeInteractiveQuickReply -> {
                // Formatted kinds are measured on the rendered spanned text, so markup is not
                // counted.
                ZMRichTextUtil.buildSpannedText(formattedText).length
            }
            ICCIMMsgContentType.ICCIMMsgContentTypeURL, ICCIMMsgContentType.ICCIMMsgContentTypeText,
            ICCIMMsgContentType.ICCIMMsgContentTypeTextImage, ICCIMMsgContentType.ICCIMMsgContentTypeUnsupported,
            ICCIMMsgContentType.ICCIMMsgContentTypeCard -> {
                // Plain kinds use the raw text length, where null text counts as 0. Every other
                // content type gives 0.
                text?.length ?: 0
            }
            else -> {
                0
            }
        }
    }
}

fun MessageItem?.isVideoUrl(): Boolean {
    if (this?.contentType == ICCIMMsgContentType.ICCIMMsgContentTypeVideoURL) {
        return true
    }
    return false
}

fun String?.extractIframeSrc() : String? {
    if (isNullOrEmpty()) return null
    // Only the first iframe counts, and only when src uses double quotes. For example, <iframe
    // width="2" src="abc"> yields abc.
    val pattern = Pattern.compile("<iframe[^>]*src=\"([^\"]+)\"[^>]*>")
    val matcher = pattern.matcher(this)
    if (matcher.find()) {
        return matcher.group(1)
    }
    return null
}

fun Date.addOneDay(): Date {
    // The calendar uses the default time zone. Adding to DAY_OF_MONTH rolls over, so the last day
    // of a month moves to the first day of the next.
    val calendar = GregorianCalendar()
    calendar.time = this
    calendar.add(Calendar.DAY_OF_MONTH, 1)
    return calendar.time
}

fun String?.nullToEmpty(): String {
    return this ?: ""
}
