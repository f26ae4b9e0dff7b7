/*
 * General settings: firmware-update and status-event ignore flags plus a post delay.
 */
package com.torvilor.nhora.network.chp.model

data class General(val ignoreFWUpdate: Boolean, val postDelay: Int, val ignoreStatusEvents: Boolean)
