/*
 * Gson-mapped record of one app entry, with each property bound to the snake_case JSON key named
 * in its SerializedName.
 */
package com.torvilor.netgearup.core.model.vo.armordevicelist

import com.google.gson.annotations.SerializedName

/**
 * Every property is a nullable String that defaults to null, so keys missing from the JSON stay
 * null.
 */
data class Apps (

  @SerializedName("app_id"           ) var appId           : String? = null,
  @SerializedName("installed_version") var installedVersion: String? = null,
  @SerializedName("state"            ) var state           : String? = null,
  @SerializedName("enable"           ) var enable          : String? = null,
  @SerializedName("last_op_result"   ) var lastOPResult    : String? = null,
  @SerializedName("patch"            ) var patch           : String? = null

)
