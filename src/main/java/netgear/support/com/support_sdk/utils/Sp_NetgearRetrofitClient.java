package netgear.support.com.support_sdk.utils;

import android.os.Handler;
import android.os.Looper;

import netgear.support.com.support_sdk.Sp_SupportSDKInit;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit for the support cloud: the base URL and API key set in Sp_SupportSDKInit.
 */
public class Sp_NetgearRetrofitClient {

    public static Retrofit getClient() {
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> {
            Request.Builder request = chain.request().newBuilder();
            String apiKey = Sp_SupportSDKInit.getInstance().getOcApiKey();
            if (apiKey != null) {
                request.header("X-DreamFactory-Api-Key", apiKey);
            }
            return chain.proceed(request.build());
        }).build();
        return new Retrofit.Builder()
                .baseUrl(Sp_SupportSDKInit.getInstance().getBaseUrl())
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                // answers on the main thread, as Retrofit does on Android by default
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build();
    }
}
