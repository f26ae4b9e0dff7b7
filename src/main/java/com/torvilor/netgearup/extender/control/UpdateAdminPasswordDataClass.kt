/*
 * Groups the values of one admin password change into an immutable value: credentials, recovery
 * setting, two question-answer pairs and a remember flag.
 */
package com.torvilor.netgearup.extender.control

/**
 * As a data class, equals, hashCode and copy cover all nine constructor fields.
 */
data class UpdateAdminPasswordDataClass(
    val adminUsername: String,
    val oldPassword: String,
    val newPassword: String,
    val enableRecovery: String,
    val securityQuestion1: Int,
    val answer1: String,
    val securityQuestion2: Int,
    val answer2: String,
    val rememberPassword: Boolean
)
