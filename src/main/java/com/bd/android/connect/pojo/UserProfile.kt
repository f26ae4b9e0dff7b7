/*
 * Holds a user profile read by Gson, with each property bound to a snake_case JSON key through
 * @SerializedName.
 */
package com.bd.android.connect.pojo

import com.google.gson.annotations.SerializedName

/**
 * Any key may be absent: the strings and both Int values are nullable, and isOwner reads false
 * when is_owner is missing. Every property is var, so parsed profiles can be edited.
 */
data class UserProfile(
    @SerializedName("profile_id")
    var id: String?,
    @SerializedName("first_name")
    var firstName: String?,
    @SerializedName("email")
    var email: String?,
    @SerializedName("phone")
    var phone: String?,
    @SerializedName("birthday")
    var birthday: String?,
    @SerializedName("gender")
    var gender: String?,
    @SerializedName("profile_pic")
    var profilePictureUrl: String?,
    @SerializedName("profile_pic_id")
    var profilePictureId: String?,
    @SerializedName("type")
    var type: String?,
    @SerializedName("profile_created")
    var profileCreated: Int?,
    @SerializedName("profile_modified")
    var profileModified: Int?,
    @SerializedName("is_owner")
    var isOwner: Boolean = false
)
