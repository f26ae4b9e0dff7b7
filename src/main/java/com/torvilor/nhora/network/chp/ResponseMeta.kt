/*
 * Status code with a message and error code that both default to empty strings.
 */
package com.torvilor.nhora.network.chp

data class ResponseMeta(
	val status: Int,
	val message: String = "",
	val errorCode: String = ""
)
