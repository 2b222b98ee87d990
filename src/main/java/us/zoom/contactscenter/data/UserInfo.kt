package us.zoom.contactscenter.data

import java.io.Serializable

/**
 * This data class represents the information of a user.
 *
 * - [userId]: The unique identifier of the user (optional).
 * - [userType]: The type of the user, represented by the ICCUserType enum (optional, default is ICCUserTypeUnknown).
 * - [displayName]: The display name of the user (optional).
 * - [fullName]: The full name of the user (optional).
 * - [avatarUrl]: The URL of the user's avatar image (optional).
 * - [pictureSourceType]: The type of picture source of the user's avatar, represented by the ICCPictureSourceType enum (optional, default is ICCPictureSourceTypeUnknown).
 * - [pictureBackgroundColor]: The background color of the user's avatar (optional).
 */
data class UserInfo(
    val userId: String? = null,
    val userType: ICCUserType? = ICCUserType.ICCUserTypeUnknown,
    val displayName: String? = null,
    val fullName: String? = null,
    val avatarUrl: String? = null,
    val pictureSourceType: ICCPictureSourceType? = ICCPictureSourceType.ICCPictureSourceTypeUnknown,
    val pictureBackgroundColor: String? = null,
) : Serializable
