/*
 * Serializable user profile with identity, display and picture fields, all optional.
 */
package us.zoom.contactscenter

import java.io.Serializable
import us.zoom.contactscenter.data.ICCPictureSourceType
import us.zoom.contactscenter.data.ICCUserType

data class CCUserProfile(
    val userType: ICCUserType? = ICCUserType.ICCUserTypeUnknown,
    val displayName: String? = null,

    val name:String? = null,
    val userId: String? = null,
    val pictureSourceType: ICCPictureSourceType? = ICCPictureSourceType.ICCPictureSourceTypeUnknown,
    val pictureUrl: FileContent? = null,
    val pictureAvatar: FileContent? = null,
    val pictureBackgroundColor: String? = null,
    val enterId: String? = null,
) : Serializable
