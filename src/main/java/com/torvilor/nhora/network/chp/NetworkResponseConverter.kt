/*
 * Converts a raw CHP reply into a NetworkResponse. The body is read once as text, and its status
 * envelope decides success or failure. The same text is then decoded as the target type or kept as
 * the error data.
 */
package com.torvilor.nhora.network.chp

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.torvilor.nhora.network.ErrorType
import com.torvilor.nhora.network.NetworkError
import okhttp3.ResponseBody
import retrofit2.Converter
import java.lang.reflect.Type

class NetworkResponseConverter<T : Any>(
    val type: Type,
    val gson: Gson
) : Converter<ResponseBody, NetworkResponse<out T>> {

    override fun convert(value: ResponseBody): NetworkResponse<T> {
        val json = value.string()
        val meta = gson.fromJson(json, ResponseMeta::class.java)

        return if (meta.status == 1) {
            // A number or text answer cannot be the whole reply beside the envelope, so it is read from its data member.
            val scalar = type is Class<*> && (Number::class.java.isAssignableFrom(type) || type == String::class.java)
            NetworkResponse.Success(value = (if (scalar) gson.fromJson<Any>(gson.fromJson(json, JsonObject::class.java).get("data"), type)
                else gson.fromJson<Any>(json, type)) as T)
        } else {
            // Any status other than 1 fails. For example, status 0 with errorCode "8061" gives
            // code 8061, and a non-numeric errorCode gives 0.
            NetworkResponse.Failure(
                NetworkError(
                    type = ErrorType.CHP_SERVER_ERROR.code,
                    status = meta.status,
                    code = (meta.errorCode as String?)?.toIntOrNull() ?: 0,
                    message = (meta.message as String?) ?: "",
                    data = json
                )
            )
        }
    }
}
