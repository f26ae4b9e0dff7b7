/*
 * Gives each Code a fixed domain and description, set once in init when an ErrorCode is built.
 * Both fields are public vars, so callers can change them afterwards. Equality and hashing look
 * only at the wrapped Code, so changed text never affects matching. toString writes a JSON-like
 * fragment in which only the keys are quoted.
 */
package com.torvilor.netgearup.seal.bridge.error

/**
 * An ErrorCode
 * @param error The Code of the error
 * @property code An Integer representation of the error
 * @property domain The origin domain of the error
 * @property description The description of the error
 */
data class ErrorCode(val error: Code) {

    /**
     * Copied once at construction from the Code's value.
     */
    val code = error.value
    /**
     * Domain and description start empty and are filled by the when in init; any Code without a
     * branch there keeps these empty defaults.
     */
    var domain = ""
    var description = ""

    init {
        when (error) {
            Code.NativeUnknown -> {
                domain = "native"
                description = "Unknown"
            }
            Code.NativeInvalidUrlBuilder -> {
                domain = "native"
                description = "Invalid URL builder"
            }
            Code.ApiError -> {
                domain = "api"
                description = "An error was returned"
            }
            Code.ApiNoResponse -> {
                domain = "api"
                description = "No response received"
            }
            Code.ApiBadResponse -> {
                domain = "api"
                description = "Bad response received"
            }
            Code.ApiNoData -> {
                domain = "api"
                description = "No data received"
            }
            Code.BridgeUnimplementedRoute -> {
                domain = "bridge"
                description = "Unimplemented route"
            }
            Code.BridgeUnimplementedHook -> {
                domain = "bridge"
                description = "Unimplemented hook"
            }
            Code.BridgeUnexpectedVoidReturn -> {
                domain = "bridge"
                description = "Unexpected VoidReturn"
            }
            Code.BridgeNoInput -> {
                domain = "bridge"
                description = "No input provided"
            }
            Code.DataMismatch -> {
                domain = "data"
                description = "Mismatch"
            }
            Code.DataPayloadInvalid -> {
                domain = "data"
                description = "Invalid payload"
            }
            Code.DataPayloadMissingField -> {
                domain = "data"
                description = "Payload missing field(s)"
            }
            Code.DataJsonInvalid -> {
                domain = "data"
                description = "Invalid JSON"
            }
            Code.DataJsonMissingField -> {
                domain = "data"
                description = "JSON missing field(s)"
            }
        }
    }

    override fun toString(): String {
        return "\"errorCode\": {" +
                "\"code\": $code, " +
                "\"description\": $description, " +
                "\"domain\": $domain, " +
                "\"error\": $error }"
    }

    /**
     * Compares only the Code, so ErrorCode(Code.ApiError) equals any other ApiError instance even
     * if its domain or description were reassigned.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ErrorCode) return false

        return error == other.error
    }

    /**
     * Hashes the same single field as equals, so equal instances hash alike in sets and maps.
     */
    override fun hashCode(): Int {
        return error.hashCode()
    }
}
