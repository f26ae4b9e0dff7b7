/*
 * Wraps an ErrorCode with the name of the source that raised it, an optional message, an optional
 * status code and optional internal error text. The companion factories fix the Code for each kind
 * of error and set only the fields that kind uses; every one of them leaves internalErrorString
 * null. getApiMessage flattens the error into a map of strings, and getInternalMessage nests that
 * map beside the source and internal text. displayDetails is computed once, when the object is
 * built.
 */
package com.torvilor.netgearup.seal.bridge.error

class SeALBridgeError(
    val errorCode: ErrorCode,
    val source: String,
    val message: String?,
    val statusCode: Int?,
    val internalErrorString: String?
) {

    /**
     * For Code.ApiNoData the title is "api Error" and the message is the constant name
     * "ApiNoData", not the description; an empty domain gives " Error".
     */
    val displayDetails = ErrorInformation(
        title = errorCode.domain + " Error",
        message = errorCode.error.name
    )

    /**
     * Every value is a String: code and statusCode are converted, and domain is prefixed, e.g.
     * "com.torvilor.sealbridge::api". The message and statusCode keys are left out, not set to
     * null, when absent.
     */
    fun getApiMessage(): HashMap<String, Any> {
        val output = HashMap<String, Any>()
        output["code"] = errorCode.code.toString()
        output["domain"] = "com.torvilor.sealbridge::${errorCode.domain}"
        output["description"] = errorCode.description
        // additionalInfo is always present and always empty.
        output["additionalInfo"] = ""
        message?.let { output["message"] = it }
        statusCode?.let { output["statusCode"] = it.toString() }
        return output
    }

    /**
     * Message and statusCode reach this map only inside the nested apiMessage map; a null
     * internalErrorString becomes "N/A" rather than being left out.
     */
    fun getInternalMessage(): HashMap<String, Any> {
        val output = HashMap<String, Any>()
        output["apiMessage"] = getApiMessage()
        output["source"] = source
        output["internalError"] = internalErrorString ?: "N/A"
        return output
    }

    /**
     * Unlike getApiMessage, null message and statusCode print as the word null here; the embedded
     * ErrorCode text already begins with its own errorCode key.
     */
    override fun toString(): String {
        return "{" +
                "\"errorCode\" : ${errorCode}, " +
                "\"source\" : $source, " +
                "\"message\" : $message, " +
                "\"statusCode\" : $statusCode" +
                "}"
    }

    companion object {

        /**
         * Holds only an ErrorCode and a source, so getApiMessage for it carries no message or
         * statusCode keys.
         */
        fun unknown(source: String): SeALBridgeError =
            SeALBridgeError(
                errorCode = ErrorCode(error = Code.NativeUnknown),
                source = source,
                message = null,
                statusCode = null,
                internalErrorString = null
            )

        fun noInput(source: String): SeALBridgeError =
            SeALBridgeError(
                errorCode = ErrorCode(error = Code.BridgeNoInput),
                source = source,
                message = null,
                statusCode = null,
                internalErrorString = null
            )

        /**
         * The field name is quoted into the message, e.g. field "id" gives "missing 'id'"; field
         * comes before source here, while jsonInvalid takes source first.
         */
        fun jsonMissing(field: String, source: String): SeALBridgeError =
            SeALBridgeError(
                errorCode = ErrorCode(error = Code.DataJsonMissingField),
                source = source,
                message = "missing '$field'",
                statusCode = null,
                internalErrorString = null
            )

        /**
         * The raw value, possibly null, becomes the message unchanged.
         */
        fun jsonInvalid(source: String, value: String?): SeALBridgeError =
            SeALBridgeError(
                errorCode = ErrorCode(error = Code.DataJsonInvalid),
                source = source,
                message = value,
                statusCode = null,
                internalErrorString = null
            )

        fun payloadInvalid(source: String): SeALBridgeError =
            SeALBridgeError(
                errorCode = ErrorCode(error = Code.DataPayloadInvalid),
                source = source,
                message = null,
                statusCode = null,
                internalErrorString = null
            )

        fun payloadMissing(field: String, source: String): SeALBridgeError =
            SeALBridgeError(
                errorCode = ErrorCode(error = Code.DataPayloadMissingField),
                source = source,
                message = "missing '$field'",
                statusCode = null,
                internalErrorString = null
            )

        /**
         * Uses BridgeUnimplementedHook, not BridgeUnimplementedRoute, and always sets the same
         * fixed message.
         */
        fun unimplemented(source: String): SeALBridgeError =
            SeALBridgeError(
                errorCode = ErrorCode(error = Code.BridgeUnimplementedHook),
                source = source,
                message = "Hook is not yet implemented",
                statusCode = null,
                internalErrorString = null
            )

        /**
         * apiBadResponse and apiError carry the caller's status code; apiNoData always leaves it
         * null.
         */
        fun apiBadResponse(source: String, value: String?, statusCode: Int?): SeALBridgeError =
            SeALBridgeError(
                errorCode = ErrorCode(error = Code.ApiBadResponse),
                source = source,
                message = value,
                statusCode = statusCode,
                internalErrorString = null
            )

        fun apiError(source: String, value: String?, statusCode: Int?): SeALBridgeError =
            SeALBridgeError(
                errorCode = ErrorCode(error = Code.ApiError),
                source = source,
                message = value,
                statusCode = statusCode,
                internalErrorString = null
            )

        fun apiNoData(source: String, value: String?): SeALBridgeError =
            SeALBridgeError(
                errorCode = ErrorCode(error = Code.ApiNoData),
                source = source,
                message = value,
                statusCode = null,
                internalErrorString = null
            )

    }
}
