/*
 * Represents an SDK error as a numeric id plus an optional JSON payload, and holds the error codes
 * and the factories that build such errors. The companion factories map a code to a fixed local
 * message and wrap it as a JSON object with "code", "message" and sometimes "data", storing the id
 * alongside. Callers then read the cloud code back through cloudErrorId and a combined message
 * through getCloudErrorMessage, and sort transport failures with isNetworkConnectionError.
 */
package com.lantavia.csdklib

import org.json.JSONException
import org.json.JSONObject

/**
 * id defaults to -1, the same value as ERROR_CLOUD_UNKNOWN, and extraData to null; both stay
 * mutable after construction.
 */
open class DataError(
        var id: Int = -1,
        var extraData: JSONObject? = null
) {

    /**
     * Looks up "data.code" first, then "data.err_code", then the top-level "code", else -1; e.g.
     * {"data":{"err_code":32701}} gives 32701, while a data.code of -1 also falls through to
     * err_code.
     */
    val cloudErrorId: Int get() {
        val dataObject = extraData?.optJSONObject("data")

        if (dataObject != null) {
            val statusCode = dataObject.optInt("code", -1)
            return if (statusCode == -1) {
                dataObject.optInt("err_code", -1)
            } else {
                statusCode
            }
        }

        return extraData?.optInt("code", -1)?: -1
    }

    /**
     * Example: {"message":"Fail","data":{"message":"m","data":"d"}} gives "Fail. m. d."; with no
     * message the result still begins with ". ".
     */
    fun getCloudErrorMessage(): String {

        var dataString = ""

        var message = extraData?.optString("message")?: ""
        // A missing "data" becomes "", which counts as a String, so the result ends with a bare
        // "." after the message.
        val dataObject = extraData?.opt("data")?: ""

        message += ". "

        if (dataObject is String) {
            dataString += "$dataObject."
        } else if (dataObject is JSONObject) {
            val jMessage = dataObject.optString("message")
            val jData = dataObject.optString("data")
            dataString += "$jMessage. $jData."
        }

        return message + dataString
    }


    /**
     * The range covers -109 through -101 inclusive, so every transport code from
     * ERROR_NO_HTTP_RESPONSE_EXCEPTION to ERROR_UNKNOWN_COMMUNICATION_PROBLEM, plus
     * ERROR_LOCAL_NO_INTERNET (-4), counts.
     */
    val isNetworkConnectionError: Boolean
        get() = id == ERROR_LOCAL_NO_INTERNET || id in ERROR_NO_HTTP_RESPONSE_EXCEPTION..ERROR_UNKNOWN_COMMUNICATION_PROBLEM

    override fun toString(): String {
        // The hash code tells apart instances that carry the same id and data.
        return "DataError ${hashCode()} instance {id=$id extraData=$extraData}"
    }

    companion object : DataError() {

        // Local errors
        const val ERROR_LOCAL_INVALID_PARAMS = -2
        const val ERROR_CLOUD_UNINIT = -3
        const val ERROR_LOCAL_NO_INTERNET = -4
        const val ERROR_LOGIN = -5
        const val ERROR_LOGOUT = -6
        const val ERROR_CLOUD_UNKNOWN = -1
        const val ERROR_LOCAL_INVALID_MAC = -10
        const val ERROR_WRONG_LOGIN_CREDENTIALS = -11
        const val ERROR_CLOUD_UNKWNON_RESPONSE = -9
        const val ERROR_UNKNOWN_EXCEPTION = -8
        const val ERROR_CLOUD = -7
        const val ERROR_INVALID_PARTNER_USER_TOKEN = 1017


        const val ERROR_CLOUD_SERVER = -32000

        const val ERROR_COMMUNICATION_ERROR = 32801


        const val ERROR_UNKNOWN_COMMUNICATION_PROBLEM = -101

        // Cloud communication specific
        const val ERROR_HTTP_UNKNOWN_HOST_EXCEPTION = -102

        const val ERROR_SOCKET_TIMEOUT = -103

        const val ERROR_CONNECTION_TIMEOUT = -104


        const val ERROR_SSL_HANDSHAKE_EXCEPTION = -105

        const val ERROR_READING_RESPONSE_BODY = -107

        const val ERROR_MALFORMED_SERVER_RESPONSE = -108

        const val ERROR_NO_HTTP_RESPONSE_EXCEPTION = -109

        // Cloud db error
        const val ERROR_CLOUD_DATABASE_ERROR = 32701

        // Cloud wrong user credentials code
        const val ERROR_CLOUD_WRONG_CREDENTIALS = 32004

        // Cloud error in function
        const val ERROR_CLOUD_HANDLER_FUNCTION_ERROR = 32005

        /**
         * Returns the local error message for the given error code.
         * @param errorId The error code.
         * @return The error message for the code, or an empty string if the code is unknown
         */
        private fun getLocalErrorMessageById(errorId: Int): String {

           // No named code lies in 100..599, so any HTTP status there, e.g. 404, gets the generic
           // http text, and any other unlisted code, e.g. 700, gives "".
           return when (errorId) {
                ERROR_CLOUD_UNINIT -> "Csdklib is not initialized. have you call a InitClass.init() method?"
                ERROR_CLOUD_UNKNOWN -> "Cloud unknown error. Received wrong data format from cloud"
                ERROR_LOCAL_INVALID_PARAMS -> "Invalid parameters Check if Context, Service or a Method is correct"
                ERROR_CLOUD_SERVER -> "Cloud internal server error"
                ERROR_CLOUD_DATABASE_ERROR -> "Database error"
                ERROR_LOCAL_NO_INTERNET -> "No internet connection. check your internet connection and try again"
                ERROR_LOGIN -> "Login has failed"
                ERROR_LOGOUT -> "Logout has failed"
                ERROR_UNKNOWN_EXCEPTION -> "Unknown exception"
                ERROR_CLOUD_UNKWNON_RESPONSE -> "Unknown or incorrect cloud response"
                ERROR_LOCAL_INVALID_MAC -> "Invalid mac format"
                ERROR_COMMUNICATION_ERROR -> "Communication error"
                ERROR_WRONG_LOGIN_CREDENTIALS -> "Wrong login credentials. csdklib class will be uninited"
                ERROR_CLOUD_WRONG_CREDENTIALS -> "Wrong credentials code"
                ERROR_CLOUD_HANDLER_FUNCTION_ERROR -> "Handler function error"
                ERROR_INVALID_PARTNER_USER_TOKEN -> "Invalid partner user token"
                ERROR_UNKNOWN_COMMUNICATION_PROBLEM -> "Unknown communication problem"
                ERROR_HTTP_UNKNOWN_HOST_EXCEPTION -> "Unknown host exception"
                ERROR_SOCKET_TIMEOUT -> "Socket timeout"
                ERROR_CONNECTION_TIMEOUT -> "Connection timeout"
                ERROR_SSL_HANDSHAKE_EXCEPTION -> "Handshake exception"
                ERROR_READING_RESPONSE_BODY -> "Receiving corrupted data"
                ERROR_MALFORMED_SERVER_RESPONSE -> "Malformed server response"
                ERROR_NO_HTTP_RESPONSE_EXCEPTION -> "Error no http response"

                in 100..599 -> {
                    "http error. Check http status codes."
                }

                else -> ""
            }

        }

        /**
         * Example: composeCustomDataError(-103) yields id -103 and {"code":-103,"message":"Socket
         * timeout"}, for which isNetworkConnectionError is true.
         */
        fun composeCustomDataError(errorCode: Int): DataError {
            val errorData = JSONObject()

            try {
                errorData.put("code", errorCode)
                errorData.put("message", getLocalErrorMessageById(errorCode))
            } catch (e: Exception) {
                // A failed put is only printed, so the returned error can lack "message" or both
                // keys.
                e.printStackTrace()
            }

            return DataError(errorCode, errorData)
        }


        @Throws(JSONException::class)
        fun composeErrorForLogin(errorCode: Int, isLogin: Boolean): DataError {
            val errorData = JSONObject()


            // Example: composeErrorForLogin(-103, true) yields id -5, message "Login has failed"
            // and data "Socket timeout"; because data is a String, cloudErrorId then reads the
            // top-level code -5.
            errorData.put("code", if (isLogin) ERROR_LOGIN else ERROR_LOGOUT)
            errorData.put("message", getLocalErrorMessageById(if (isLogin) ERROR_LOGIN else ERROR_LOGOUT))
            errorData.put("data", getLocalErrorMessageById(errorCode))


            return DataError(if (isLogin) ERROR_LOGIN else ERROR_LOGOUT, errorData)
        }


        fun composeUnknownResponseError(): DataError {
            // Yields id -9 with the message "Unknown or incorrect cloud response".
            return composeCustomDataError(ERROR_CLOUD_UNKWNON_RESPONSE)
        }
    }

}
