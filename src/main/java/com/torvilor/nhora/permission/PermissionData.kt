/*
 * Holds camera and location counts, both zero unless given.
 */
package com.torvilor.nhora.permission

data class PermissionData(
    val cameraCount: Int = 0,
    val locationCount: Int = 0
)
