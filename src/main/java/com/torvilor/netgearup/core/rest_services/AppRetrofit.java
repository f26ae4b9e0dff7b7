/*
 * Builds a Retrofit-backed ApiServices when constructed, on an OkHttp client with 30-second
 * connect and read timeouts, a logging interceptor and a timeout interceptor. A request can
 * override its connect or read timeout by carrying CONNECT_TIMEOUT or READ_TIMEOUT headers, given
 * in milliseconds; the interceptor strips them before the request is sent. Alpha builds also add a
 * mock interceptor. The base URL comes from RetrofitHelper when the client is built, so a later
 * change of backend takes effect only after setAPIServices runs again.
 */
package com.torvilor.netgearup.core.rest_services;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.GsonBuilder;
import com.torvilor.netgearup.core.utils.NtgrLogger;
import com.torvilor.netgearup.core.utils.ProductTypeUtils;
import com.torvilor.nhora.network.interceptor.MockInterceptor;
import com.torvilor.nhora.network.interceptor.NetgearLoggingInterceptor;

import java.lang.reflect.Modifier;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class AppRetrofit {

    /**
     * Set by the constructor; calling setAPIServices again replaces it with a new instance.
     */
    @NonNull
    private ApiServices apiServices;

    @Inject
    public AppRetrofit() {
        setAPIServices();
    }


    public @NonNull
    ApiServices getApiServices() {
        return apiServices;
    }

    public void setAPIServices() {

        // Per-request timeouts: header values replace the client defaults for this request only,
        // while the write timeout is carried over unchanged.
        Interceptor timeoutInterceptor = chain -> {
            Request originalRequest = chain.request();
            int connectTimeout = chain.connectTimeoutMillis();
            int readTimeout = chain.readTimeoutMillis();
            int writeTimeout = chain.writeTimeoutMillis();

            String connectNew = originalRequest.header("CONNECT_TIMEOUT");
            String readNew = originalRequest.header("READ_TIMEOUT");
            if (!TextUtils.isEmpty(connectNew)) {
                // A header of "60000" gives a 60-second connect timeout; a non-numeric value
                // throws NumberFormatException and fails the request.
                connectTimeout = Integer.parseInt(connectNew);
            }
            if (!TextUtils.isEmpty(readNew)) {
                readTimeout = Integer.parseInt(readNew);
            }
            Request.Builder builder = originalRequest.newBuilder();
            // The pseudo headers are removed so they never reach the server.
            builder.removeHeader("CONNECT_TIMEOUT");
            builder.removeHeader("READ_TIMEOUT");

            final Request newRequest = builder.build();
            NtgrLogger.ntgrLog("AppRetrofit", "timeoutInterceptor Request header: " + newRequest.headers()
                    .toString() + ", connectTimeout: " + connectTimeout + ", readTimeout: " + readTimeout);

            return chain.withConnectTimeout(connectTimeout, TimeUnit.MILLISECONDS)
                    .withReadTimeout(readTimeout, TimeUnit.MILLISECONDS)
                    .withWriteTimeout(writeTimeout, TimeUnit.MILLISECONDS)
                    .proceed(newRequest);
        };

        NetgearLoggingInterceptor logging = new NetgearLoggingInterceptor();
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        // No write timeout is set, so OkHttp's default applies.
        httpClient.readTimeout(30, TimeUnit.SECONDS);
        httpClient.connectTimeout(30, TimeUnit.SECONDS);
        httpClient.addInterceptor(logging);
        // Interceptors run in the order added, so the logger sees the request before the timeout
        // headers are stripped.
        httpClient.addInterceptor(timeoutInterceptor);

        if (ProductTypeUtils.isAlpha()) {
            // Added last, so it runs after the timeout interceptor.
            httpClient.addInterceptor(new MockInterceptor());
        }
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(RetrofitHelper.getUpBackEndURL())
                .client(httpClient.build())
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().excludeFieldsWithModifiers(Modifier.FINAL, Modifier
                        .TRANSIENT, Modifier.STATIC).create()))
                .build();
        apiServices = retrofit.create(ApiServices.class);
    }
}
