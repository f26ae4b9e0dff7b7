/*
 * Builds an ApiServices exactly as AppRetrofit does, but with 90-second connect and read timeouts
 * for slow backend calls. It logs through the standard OkHttp logger at BODY level and redacts two
 * credential headers. It has no per-request timeout headers and no mock interceptor, and it reads
 * the base URL from RetrofitHelper once, during setApiServices.
 */
package com.torvilor.netgearup.core.rest_services;

import androidx.annotation.NonNull;

import com.google.gson.GsonBuilder;

import java.lang.reflect.Modifier;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ExtendedTimeAppRetrofit {

    @NonNull
    private ApiServices apiServices;

    @Inject
    public ExtendedTimeAppRetrofit() {
        setApiServices();
    }

    @NonNull
    public ApiServices getApiServices() {
        return apiServices;
    }

    public void setApiServices() {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        // set your desired log level
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);
        // keep credentials out of the log
        logging.redactHeader("ssoToken");
        // Redacted headers still appear in the log, but with their values hidden.
        logging.redactHeader("X-DreamFactoryAPIKey");

        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        // The write timeout is left at OkHttp's default.
        httpClient.readTimeout(90, TimeUnit.SECONDS);
        httpClient.connectTimeout(90, TimeUnit.SECONDS);

        httpClient.addInterceptor(logging);
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(RetrofitHelper.getUpBackEndURL())
                .client(httpClient.build())
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().excludeFieldsWithModifiers(Modifier.FINAL, Modifier.TRANSIENT, Modifier.STATIC).create()))
                .build();
        apiServices = retrofit.create(ApiServices.class);
    }
}
