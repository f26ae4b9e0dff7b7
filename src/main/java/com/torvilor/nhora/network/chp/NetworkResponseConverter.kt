package com.torvilor.nhora.network.chp

import com.google.gson.Gson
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
        // The same JSON is parsed twice: first for the status envelope, then for the target type.
        val meta = gson.fromJson(json, ResponseMeta::class.java)

        // Only status 1 counts as success; any other status becomes statusCode.
        return if (meta.status == 1) {
            NetworkResponse.Success(value = gson.fromJson(json, type) as T)
        } else {
            NetworkResponse.Failure(
                NetworkError(
                    type = ErrorType.CHP_SERVER_ERROR.code,
                    status = meta.status,
                    code = meta.errorCode.toIntOrNull() ?: 0,
                    message = meta.message,
                    data = json
                )
            )
        }
    }
}
