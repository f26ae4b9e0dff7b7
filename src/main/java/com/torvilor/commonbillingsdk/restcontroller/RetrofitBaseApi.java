/*
 * Builds Retrofit clients for the billing APIs and caches them by request URL, API key and base
 * URL. getInstance looks the triple up and builds a client only on a miss. Each built client uses
 * a 15 second read timeout, a 5 second connect timeout and no retry on connection failure. Its
 * header interceptor stamps every request with the key, app details and an optional WAF cookie, an
 * optional body logger follows, and responses are converted with lenient Gson.
 */
package com.torvilor.commonbillingsdk.restcontroller;

import android.text.TextUtils;
import android.util.LruCache;

import androidx.annotation.NonNull;

import com.google.gson.GsonBuilder;
import com.torvilor.commonbillingsdk.NetgearBillingManager;
import com.torvilor.commonbillingsdk.billingcommonutils.BillingUtils;

import java.util.concurrent.TimeUnit;

import kotlin.Triple;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitBaseApi {

    private static final LruCache<Triple<String, String, String>, Retrofit> retrofits;

    static {
        // Capacity three: a fourth distinct key evicts the least recently used client.
        retrofits = new LruCache<>(3);
    }

    private RetrofitBaseApi() {
        //private constructor
    }

    @NonNull
    public static Retrofit getInstance(@NonNull String requestUrl, @NonNull String apiKey, @NonNull String baseUrl) {
        // Triple compares its three strings by value, so any call with equal strings reuses the
        // cached client.
        final Triple<String, String, String> reference = new Triple<>(requestUrl, apiKey, baseUrl);
        Retrofit retrofit = retrofits.get(reference);
        if (retrofit == null) {
            retrofit = makeRetrofitClient(requestUrl, apiKey, baseUrl);
            retrofits.put(reference, retrofit);
        }
        return retrofit;
    }

    private static Retrofit makeRetrofitClient(String requestUrl, String apiKey, String baseUrl) {
        final OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder()
                .readTimeout(15, TimeUnit.SECONDS)
                .connectTimeout(5, TimeUnit.SECONDS)
                .retryOnConnectionFailure(false);

        // The header interceptor is added before the logger, and OkHttp runs application
        // interceptors in the order added, so the logger sees the finished headers.
        addApiKeyInterceptor(clientBuilder, apiKey);
        addLoggingInterceptor(clientBuilder);

        final OkHttpClient client = clientBuilder.build();

        return new Retrofit.Builder()
                .baseUrl(requestUrl)
                .addConverterFactory(getGsonConverterFactory())
                .client(client)
                .build();
    }

    private static void addApiKeyInterceptor(OkHttpClient.Builder clientBuilder, String apiKey) {
        clientBuilder.addInterceptor(chain -> {
            final Request original = chain.request();
            final Request.Builder builder = original.newBuilder();

            addAwsTokenCookie(builder);
            // header() replaces any earlier value with the same name rather than adding a second
            // one.
            builder.header("X-DreamFactory-Api-Key", apiKey);
            builder.header("Content-Type", "application/json");

            // Keys shorter than five characters get no initials header, which keeps substring(0,
            // 5) in range; for the key "abcdefgh" the header value is "abcde".
            if(apiKey.length() >= 5) {
                String appInitialKey = "";
                // The header name depends on the key: "appInitials" when it equals the OneCloud
                // key, otherwise "appInitialsP".
                if(apiKey.equals(NetgearBillingManager.getInstance().getOneCloudAPIKey()))
                    appInitialKey = "appInitials";
                else
                    appInitialKey = "appInitialsP";
                builder.header(appInitialKey, apiKey.substring(0, 5));
            }

            builder.header("appVersion", NetgearBillingManager.getInstance().getAppVersion());
            builder.header("appType", "Android");
            builder.header("appName",NetgearBillingManager.getInstance().getAppNameContext());

            // Keeps the caller's HTTP method and body on the rebuilt request.
            builder.method(original.method(), original.body());

            final Request request = builder.build();
            return chain.proceed(request);
        });
    }

    private static void addLoggingInterceptor(OkHttpClient.Builder clientBuilder) {
        // Whether logging is on is decided once, when the client is built, so changing the setting
        // later does not affect clients already in the cache.
        if(NetgearBillingManager.getInstance() != null && NetgearBillingManager.getInstance().getEnableAPILogs()) {
            final HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(message -> BillingUtils.showLog("NetgearLoggingInterceptor", message));
            // keep the API key and WAF token out of the logs
            loggingInterceptor.redactHeader("X-DreamFactory-Api-Key");
            loggingInterceptor.redactHeader("Cookie");
            // BODY level logs the headers and bodies of requests and responses, with the two
            // redacted headers masked.
            final HttpLoggingInterceptor logger = loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            clientBuilder.addInterceptor(logger);
        }
    }

    @NonNull
    private static GsonConverterFactory getGsonConverterFactory() {
        // Lenient parsing lets Gson accept loosely formed JSON that strict mode would reject.
        return GsonConverterFactory.create(new GsonBuilder().setLenient().create());
    }

    private static void addAwsTokenCookie(@NonNull Request.Builder builder) {
        // The cookie is set only when WAF is enabled and the token is non-empty, and it replaces
        // any Cookie header already on the request.
        if (NetgearBillingManager.getInstance().shouldUseAwsWaf()) {
            final String awsToken = NetgearBillingManager.getInstance().getAwsWafToken();
            if (!TextUtils.isEmpty(awsToken)) {
                builder.header("Cookie", "aws-waf-token=" + awsToken);
            }
        }
    }
}
