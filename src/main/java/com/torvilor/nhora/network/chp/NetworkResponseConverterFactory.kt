/*
 * Lets Retrofit deserialize NetworkResponse<T> return types: the factory claims only that
 * parameterized raw type and passes its inner T, with the shared Gson, to
 * NetworkResponseConverter.
 */
package com.torvilor.nhora.network.chp

import com.google.gson.Gson
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

class NetworkResponseConverterFactory(
	val gson: Gson
): Converter.Factory() {

	companion object {

		fun create(gson: Gson = Gson()) = NetworkResponseConverterFactory(gson)

	}

	override fun responseBodyConverter(
		type: Type,
		annotations: Array<out Annotation>,
		retrofit: Retrofit
	):

	Converter<ResponseBody, *>? {
		val wrappedType = (type as? ParameterizedType)

		// Other types, including non-parameterized ones, get null so Retrofit tries its next
		// converter factory.
		return if (wrappedType?.rawType == NetworkResponse::class.java) {
			// Just a passband filter. Producing the appropriate T type for network callback
			val actualType = type.actualTypeArguments[0]
			NetworkResponseConverter<Any>(actualType, gson)
		} else {
			null
		}
	}

}
