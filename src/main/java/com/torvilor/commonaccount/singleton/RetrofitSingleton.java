/*
 * Builds Retrofit clients for three backends: the main account API, a downtime check at a
 * caller-given URL, and a payments API. Each builder adds a header-injecting interceptor,
 * optionally a logging interceptor, fixed timeouts and a lenient Gson converter, then returns a
 * fresh Retrofit. Auth headers, API keys, app metadata and an optional WAF cookie are read from
 * CommonAccountManager when each request runs, not when the client is built. When report logging
 * is on, a custom logger masks sensitive values in each logged line before writing it to Logcat.
 */
package com.torvilor.commonaccount.singleton;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.torvilor.commonaccount.CommonAccountManager;
import com.torvilor.commonaccount.util.Util;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitSingleton {

    /**
     * Text that masking writes in place of a sensitive value, both as a JSON field value and as a
     * splice into raw log lines.
     */
    private static String AsteriskSymbol = "*********";

    private static final String TAG = "RetrofitSingleton";

    private static OkHttpClient.Builder httpClientBuilder;

    /**
     * Read timeout in seconds. It is paired with the 5-second connect timeout below in every
     * builder here.
     */
    private static final long readTimeOut = 30L;
    private static final long connectTimeOut = 5L;

    /**
     * Holds whichever Retrofit was built most recently by any of the three factory methods. Each
     * call overwrites it, so it is not a cache.
     */
    private static Retrofit restAdapter;

    /**
     * Field names masked only inside a response's "data" object when that object has no "items"
     * array. A name listed twice is just set to the mask twice.
     */
    private static String[] sensitiveKeys = {"factorPairingCode", "phone",
            "currentPassword", "factorAuthCode", "X-DreamFactory-Api-Key",
            "session_token", "session_id", "factorData", "token", "password",
            "factorId", "accessToken", "factorNickname", "token",
            "applicationId", "x-dreamfactory-session-token", "displayName",
            "newPassword", "serverPayload", "otp", "access_token",
            "old_email_factor_id", "application_id", "factorData",
            "mobilePayload", "email", "newEmail", "path"};

    private RetrofitSingleton() {

    }

    /**
     * Returns the retrofit instance to make the api call.
     *
     * @param apiName The name of the api to be called.
     * @param token   The authentication token.
     * @return Returns the retrofit instance to make the api call.
     */
    public static Retrofit getInstance(final String apiName, final String token) {
        // A new builder per call, so each Retrofit gets its own OkHttpClient and interceptor
        // chain. The static field of the same name is not touched.
        OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();
        // Added before any logging interceptor. OkHttp runs application interceptors in the order
        // they are added, so the logger sees the headers this one adds.
        addApiKeyInterceptor(httpClientBuilder, apiName, token);


        // Full API logs take precedence. If both flags are set, the stock BODY logger is used,
        // which prints lines unmasked. The masking logger runs only when API logs are off and the
        // report status equals 1.
        if (CommonAccountManager.getInstance() != null
                && CommonAccountManager.getInstance().getEnableAPILogs()) {

            final HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
            interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            httpClientBuilder.readTimeout(readTimeOut, TimeUnit.SECONDS)
                    .connectTimeout(connectTimeOut, TimeUnit.SECONDS)
                    .retryOnConnectionFailure(false).addInterceptor(interceptor).build();

        } else if (CommonAccountManager.getInstance() != null
                && CommonAccountManager.getInstance().getInstaReportStatus() == 1) {
            // Installs the masking logger instead of the stock one. With neither flag set, no
            // logging interceptor is added at all.
            addLoggingInterceptor(httpClientBuilder);
            httpClientBuilder.readTimeout(readTimeOut, TimeUnit.SECONDS)
                    .connectTimeout(connectTimeOut, TimeUnit.SECONDS)
                    .retryOnConnectionFailure(false).build();
        } else {
            httpClientBuilder.readTimeout(readTimeOut, TimeUnit.SECONDS)
                    .connectTimeout(connectTimeOut, TimeUnit.SECONDS)
                    .retryOnConnectionFailure(false).build();


        }


        OkHttpClient client = httpClientBuilder.build();

        // Lenient parsing lets Gson accept JSON that strict mode would reject, such as unquoted
        // names or single-quoted strings.
        Gson gson = new GsonBuilder().setLenient().create();


        // Base URL is read from the account manager on every call, so a changed URL is picked up
        // by the next client built.
        Retrofit retrofit = new Retrofit.Builder().baseUrl(CommonAccountManager.getInstance().getBaseUrl())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(client)
                .build();
        restAdapter = retrofit;

        return retrofit;
    }

    /**
     * Returns the retrofit instance to make the api call for down time call.
     *
     * @return The retrofit instance.
     */
    public static Retrofit getInstanceForDownTime(String baseUrl) {


        // Downtime client: no auth, key or WAF headers are added, only timeouts and optional
        // logging.
        OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();

        httpClientBuilder.addInterceptor(new Interceptor() {

            @Override
            public Response intercept(Chain chain) throws IOException {
                // Rebuilds the request with its own method and body and adds no headers, so it
                // reaches the server as the caller made it.
                final Request original = chain.request();
                final Request authorized = original.newBuilder()
                        .method(original.method(), original.body()).build();
                return chain.proceed(authorized);
            }
        });


        // Only the full-logs flag is checked here. The report-status masking logger is never
        // installed on this client.
        if (CommonAccountManager.getInstance() != null
                && CommonAccountManager.getInstance().getEnableAPILogs()) {

            final HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
            interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            httpClientBuilder.readTimeout(readTimeOut, TimeUnit.SECONDS)
                    .connectTimeout(connectTimeOut, TimeUnit.SECONDS)
                    .retryOnConnectionFailure(false).addInterceptor(interceptor).build();

        } else {

            httpClientBuilder.readTimeout(readTimeOut, TimeUnit.SECONDS)
                    .connectTimeout(connectTimeOut, TimeUnit.SECONDS)
                    .retryOnConnectionFailure(false).build();


        }


        OkHttpClient client = httpClientBuilder.build();

        Gson gson = new GsonBuilder().setLenient().create();

        // Uses the baseUrl argument, unlike the payment builder below, which reads its URL from
        // the account manager.
        restAdapter = new Retrofit.Builder().baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(client)
                .build();

        return restAdapter;

    }

    /**
     * Returns the retrofit instance to make the api call.
     *
     * @return Returns the retrofit instance to make the api call.
     */
    public static Retrofit getInstancePaymentAPICall(String baseUrl) {

        OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();

        // Same header set as the main API interceptor, but it uses the payments key and names the
        // initials header appInitialsP. There is no session-token or accessToken branch.
        httpClientBuilder.addInterceptor(new Interceptor() {

            @Override
            public Response intercept(Chain chain) throws IOException {
                final Request original = chain.request();
                final Request.Builder requestBuilder = chain.request().newBuilder();

                // Cookie is set before the other headers. header() replaces any existing value of
                // that name, so a Cookie the caller set is overwritten when the WAF token is used.
                addAwsTokenCookie(requestBuilder);

                String apiKey = CommonAccountManager.getInstance().getPaymentsAPI_key();

                requestBuilder.header("X-DreamFactory-Api-Key", apiKey);
                requestBuilder.header("Content-Type", "application/json");
                // Sends the key's first five characters. For example, key "abcdefgh" sends
                // "abcde". Null keys and keys shorter than five characters get no initials header.
                if (apiKey != null && apiKey.length() >= 5) {
                    String initial = apiKey.substring(0, 5);
                    requestBuilder.header("appInitialsP", initial);
                }

                requestBuilder.header("appVersion", CommonAccountManager.getInstance().getAppVersion());
                requestBuilder.header("appType", "Android");
                requestBuilder.header("appName", CommonAccountManager.getInstance().getAppContextId());

                // Keeps the original method and body so the copy differs from the request only in
                // the headers set above.
                requestBuilder.method(original.method(), original.body());
                Request request = requestBuilder.build();
                return chain.proceed(request);
            }
        });


        if (CommonAccountManager.getInstance() != null
                && CommonAccountManager.getInstance().getEnableAPILogs()) {

            final HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
            interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            httpClientBuilder.readTimeout(readTimeOut, TimeUnit.SECONDS)
                    .connectTimeout(connectTimeOut, TimeUnit.SECONDS)
                    .retryOnConnectionFailure(false).addInterceptor(interceptor).build();

        } else {

            httpClientBuilder.readTimeout(readTimeOut, TimeUnit.SECONDS)
                    .connectTimeout(connectTimeOut, TimeUnit.SECONDS)
                    .retryOnConnectionFailure(false).build();


        }

        OkHttpClient client = httpClientBuilder.build();


        Gson gson = new GsonBuilder().setLenient().create();
        // The URL comes from getPaymentsAPIUrl(), not from the baseUrl parameter.
        restAdapter = new Retrofit.Builder().baseUrl(CommonAccountManager.getInstance().getPaymentsAPIUrl())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(client)
                .build();

        return restAdapter;
    }


    /**
     * True when the string parses as a JSON object or, failing that, as a JSON array. A bare value
     * such as a number or a quoted string returns false. The masking logger uses it to choose
     * between structured masking and text splicing.
     */
    public static boolean isJSONValid(String test) {

        try {
            new JSONObject(test);

        } catch (JSONException ex) {
            try {
                new JSONArray(test);

            } catch (JSONException ex1) {

                return false;
            }
        }
        return true;
    }

    /**
     * Adds the WAF cookie only when the manager says to use WAF and the token is non-empty.
     * Otherwise the request keeps its own Cookie header, if any.
     */
    private static void addAwsTokenCookie(@NonNull Request.Builder requestBuilder) {
        if (CommonAccountManager.getInstance().shouldUseAwsWaf()) {
            final String token = CommonAccountManager.getInstance().getAwsWafToken();
            if (!TextUtils.isEmpty(token)) {
                requestBuilder.header("Cookie", "aws-waf-token=" + token);
            }
        }
    }

    /**
     * Main API interceptor. The token and apiName captured here are fixed for the life of the
     * client, while the key, version and app name are read anew on each request.
     */
    private static void addApiKeyInterceptor(@NonNull OkHttpClient.Builder httpClientBuilder, final String apiName, final String token) {
        httpClientBuilder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                final Request original = chain.request();
                final Request.Builder requestBuilder = chain.request().newBuilder();

                addAwsTokenCookie(requestBuilder);

                // A session token wins. Without one, only the user-details-by-serial-number call
                // gets an accessToken header, and every other call proceeds with no auth header,
                // only a log line.
                if (token != null) {
                    requestBuilder.header("x-dreamfactory-session-token", token);
                } else {

                    if (apiName.equalsIgnoreCase("ocGetUserDetailsFromSerialNumber_MFA")) {//Get User Details From SerialNumber
                        requestBuilder.header("accessToken", CommonAccountManager.getInstance().getAccessToken());
                    } else {
                        Util.showLog(TAG, "Token is null and api not matched with preferred end point ");

                    }

                }

                // The key header is set on every request. Initials are sent under appInitials, not
                // the payments name appInitialsP.
                String apiKey = CommonAccountManager.getInstance().getOneCloudAPIKey();
                requestBuilder.header("X-DreamFactory-Api-Key", apiKey);
                requestBuilder.header("Content-Type", "application/json");
                if (apiKey != null && apiKey.length() >= 5) {
                    String initial = apiKey.substring(0, 5);
                    requestBuilder.header("appInitials", initial);
                }
                requestBuilder.header("appVersion", CommonAccountManager.getInstance().getAppVersion());
                requestBuilder.header("appType", "Android");
                requestBuilder.header("appName", CommonAccountManager.getInstance().getAppContextId());


                requestBuilder.method(original.method(), original.body());
                Request request = requestBuilder.build();
                return chain.proceed(request);
            }
        });
    }

    /**
     * The stock logger calls log() once per line: request line, each header, and the body. Each
     * message is therefore one line, and the masking below works on that line alone.
     */
    private static void addLoggingInterceptor(@NonNull final OkHttpClient.Builder httpClientBuilder) {

        HttpLoggingInterceptor.Logger loggerInterceptor = new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(@NonNull String message) {
                // Empty lines and any line containing one of these names are dropped outright.
                // This covers the key and session-token headers and bodies holding passwords, and
                // every Content-Type and Content-Length line is dropped too.
                if (!message.isEmpty() &&
                        (!message.contains("X-DreamFactory-Api-Key")
                                && !message.contains("x-dreamfactory-session-token")
                                && !message.contains("currentPassword")
                                && !message.contains("password")
                                && !message.contains("passwordResetCode")
                                && !message.contains("newPassword")
                                && !message.contains("Content-Type")
                                && !message.contains("Content-Length"))) {

                    // JSON bodies are masked field by field. Other lines fall through a
                    // first-match chain of substring checks, so only the first matching name in
                    // the chain is masked.
                    if (isJSONValid(message)) {

                        try {
                            JSONObject jsonObjectRootHeader = new JSONObject(message);
                            // Only a root "data" or "meta" gets logged. A JSON body with neither,
                            // such as a bare array, is parsed and then not logged at all.
                            if (jsonObjectRootHeader.has("data")) {

                                JSONObject jsonObject = jsonObjectRootHeader.getJSONObject("data");
                                if (jsonObject.has("items")) {
                                    JSONArray jsonArray = jsonObject.getJSONArray("items");
                                    // An empty items array is logged unchanged, because there is
                                    // nothing to mask.
                                    if (jsonArray.length() > 0) {

                                        // put() adds each of the five fields even if an item
                                        // lacked it, so every logged item shows all five as
                                        // asterisks. Names outside these five stay visible.
                                        for (int i = 0; i < jsonArray.length(); i++) {
                                            JSONObject jsonInnerObject = (JSONObject) jsonArray.get(i);

                                            jsonInnerObject.put("displayName", AsteriskSymbol);
                                            jsonInnerObject.put("factorNickname", AsteriskSymbol);
                                            jsonInnerObject.put("applicationId", AsteriskSymbol);
                                            jsonInnerObject.put("factorData", AsteriskSymbol);
                                            jsonInnerObject.put("factorId", AsteriskSymbol);
                                        }

                                        // Logs the re-serialized root object, which now holds the
                                        // masked copies.
                                        showLogs(jsonObjectRootHeader.toString());

                                    } else {
                                        showLogs(message);
                                    }
                                } else {
                                    // Masks listed names only one level deep in "data". Names at
                                    // the root or in nested objects are logged as they are.
                                    for (String key : sensitiveKeys) {
                                        if (jsonObject.has(key)) {
                                            jsonObject.put(key, AsteriskSymbol);
                                        }
                                    }
                                    showLogs(jsonObjectRootHeader.toString());
                                }

                            } else if (jsonObjectRootHeader.has("meta")) {
                                // Meta-only bodies are logged with no masking.
                                showLogs(jsonObjectRootHeader.toString());
                            }

                        } catch (JSONException e) {

                            // If "data" is not an object, or some other parse step fails, the
                            // whole body is replaced with asterisks.
                            showLogs(AsteriskSymbol);
                        }

                    } else if (message.contains("accessToken")) {

                        try {
                            // Cuts from the name itself to the end of the line. For example, "x
                            // accessToken=abc" becomes "x " followed by the asterisks.
                            int start = message.indexOf("accessToken");
                            int end = message.length();
                            StringBuffer myStringBuffer = new StringBuffer(message);
                            myStringBuffer.replace(start, end, AsteriskSymbol);
                            showLogs(myStringBuffer.toString());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } else if (message.contains("\"phone\"")) {
                        try {
                            //phone number
                            int start = message.indexOf("phone") + 8;
                            // If no quote follows, end is -1 and replace() throws. The catch
                            // prints the stack trace and this line is not logged at all, and the
                            // same holds for every branch below.
                            int end = message.indexOf("\"", start);

                            StringBuffer myStringBuffer = new StringBuffer(message);
                            myStringBuffer.replace(start, end, AsteriskSymbol);
                            showLogs(myStringBuffer.toString());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } else if (message.contains("\"serverPayload\"") && message.contains("\"FactorPairingCode\"")) {
                        try {
                            // 16 is the 13-letter name plus the quote, colon and quote, so the
                            // value of the serverPayload field is replaced up to its closing
                            // quote.
                            int start = message.indexOf("serverPayload") + 16;
                            int end = message.indexOf("\"", start);

                            StringBuffer myStringBuffer = new StringBuffer(message);
                            myStringBuffer.replace(start, end, AsteriskSymbol);
                            showLogs(myStringBuffer.toString());

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (message.contains("otp")) {

                        try {
                            // The name and everything after it on the line is replaced, the same
                            // cut-to-end approach as accessToken.
                            int start = message.indexOf("otp");
                            int end = message.length();

                            StringBuffer myStringBuffer = new StringBuffer(message);
                            myStringBuffer.replace(start, end, AsteriskSymbol);
                            showLogs(myStringBuffer.toString());

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (message.contains("applicationId")) {
                        try {
                            int start = message.indexOf("applicationId");
                            int end = message.length();

                            StringBuffer myStringBuffer = new StringBuffer(message);
                            myStringBuffer.replace(start, end, AsteriskSymbol);
                            showLogs(myStringBuffer.toString());

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (message.contains("access_token")) {
                        try {
                            int start = message.indexOf("access_token");
                            // Starts just after the equals sign, so the name stays visible and
                            // only the value onward is masked. For example, "access_token=xyz&a=1"
                            // becomes "access_token=" plus the asterisks.
                            start = start + 13;   //access_token=
                            int end = message.length();

                            StringBuffer myStringBuffer = new StringBuffer(message);
                            myStringBuffer.replace(start, end, AsteriskSymbol);
                            showLogs(myStringBuffer.toString());

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (message.contains("factorData")) {
                        try {
                            // Everything from the name to the end of the line is masked. Any later
                            // fields on the line, including factorRole, go with it.
                            int start = message.indexOf("factorData");
                            int end = message.length();

                            StringBuffer myStringBuffer = new StringBuffer(message);
                            myStringBuffer.replace(start, end, AsteriskSymbol);
                            showLogs(myStringBuffer.toString());

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (message.contains("factorPairingCode")) {

                        try {
                            // 20 is the 17-letter name plus the quote, colon and quote before the
                            // value.
                            int start = message.indexOf("factorPairingCode") + 20;
                            int end = message.indexOf("\"", start);

                            StringBuffer myStringBuffer = new StringBuffer(message);
                            myStringBuffer.replace(start, end, AsteriskSymbol);
                            showLogs(myStringBuffer.toString());

                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                    } else if (message.contains("mobilePayload")) {
                        try {
                            // Masks from the name to the end of the line.
                            int start = message.indexOf("mobilePayload");
                            int end = message.length();

                            StringBuffer myStringBuffer = new StringBuffer(message);
                            myStringBuffer.replace(start, end, AsteriskSymbol);
                            showLogs(myStringBuffer.toString());

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (message.contains("factorAuthCode")) {

                        try {
                            // Masks from the name to the end of the line.
                            int start = message.indexOf("factorAuthCode");
                            int end = message.length();

                            StringBuffer myStringBuffer = new StringBuffer(message);
                            myStringBuffer.replace(start, end, AsteriskSymbol);
                            showLogs(myStringBuffer.toString());

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (message.contains("factorId")) {
                        try {
                            int start = message.indexOf("factorId");
                            // 11 assumes JSON form, the 8-letter name plus the quote, colon and
                            // quote. If no quote follows, the fallback below assumes form form,
                            // "factorId=" being 9 characters, and masks to the end of the line.
                            start = start + 11;
                            int end = message.indexOf("\"", start);

                            if (end == 0 || end == -1) {
                                start = message.indexOf("factorId");
                                start = start + 9;
                                end = message.length();

                                StringBuffer myStringBuffer = new StringBuffer(message);
                                myStringBuffer.replace(start, end, AsteriskSymbol);
                                showLogs(myStringBuffer.toString());
                            } else {
                                StringBuffer myStringBuffer = new StringBuffer(message);
                                myStringBuffer.replace(start, end, AsteriskSymbol);
                                showLogs(myStringBuffer.toString());
                            }


                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (message.contains("email")) {
                        try {
                            int start = message.indexOf("email");
                            // Same two-form approach as factorId: 8 skips the name plus the quote,
                            // colon and quote in JSON. The fallback skips "email=" (6 characters)
                            // and masks to the end of the line.
                            start = start + 8;
                            int end = message.indexOf("\"", start);

                            if (end == 0 || end == -1) {
                                start = message.indexOf("email");
                                start = start + 6;
                                end = message.length();

                                StringBuffer myStringBuffer = new StringBuffer(message);
                                myStringBuffer.replace(start, end, AsteriskSymbol);
                                showLogs(myStringBuffer.toString());
                            } else {
                                StringBuffer myStringBuffer = new StringBuffer(message);
                                myStringBuffer.replace(start, end, AsteriskSymbol);
                                showLogs(myStringBuffer.toString());
                            }


                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (message.contains("factorType=SMS&factorData") && message.contains("factorRole")) {

                        try {
                            int start = message.indexOf("factorType");
                            // 26 is the length of the text "factorType=SMS&factorData=", so
                            // masking starts at the value. It runs up to factorRole, taking the
                            // ampersand before it along with the value.
                            start = start + 26;
                            int end = message.indexOf("factorRole");

                            StringBuffer myStringBuffer = new StringBuffer(message);
                            myStringBuffer.replace(start, end, AsteriskSymbol);
                            showLogs(myStringBuffer.toString());

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (message.contains("factorType=SMS&factorData")) {
                        try {
                            int start = message.indexOf("factorType");
                            // Same 26-character offset, but with no factorRole to stop at,
                            // everything after the value's start is masked.
                            start = start + 26;
                            int end = message.length();

                            StringBuffer myStringBuffer = new StringBuffer(message);
                            myStringBuffer.replace(start, end, AsteriskSymbol);
                            showLogs(myStringBuffer.toString());

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // Lines with none of the checked names are logged unchanged.
                        showLogs(message);

                    }

                }
            }
        };
        // BODY level makes the interceptor emit headers and bodies through the masking logger
        // above.
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor(loggerInterceptor).setLevel(HttpLoggingInterceptor.Level.BODY);


        httpClientBuilder.addInterceptor(logging);
    }

    private static void showLogs(String message) {
        // Every line that passes masking goes to Logcat at debug level under one fixed tag,
        // whichever client it came from.
        Log.d("OkHttp-->>  ", message);

    }
}
