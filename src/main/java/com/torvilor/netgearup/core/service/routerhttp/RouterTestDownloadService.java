package com.torvilor.netgearup.core.service.routerhttp;

import android.app.IntentService;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvilor.netgearup.core.control.ConnectivityController;
import com.torvilor.netgearup.core.control.NtgrEventManager;
import com.torvilor.netgearup.core.utils.ActivityUtils;
import com.torvilor.netgearup.core.utils.NtgrLogger;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.InputStream;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import org.apache.commons.io.IOUtils;

/**
 * Performs one connectivity check per intent. It fetches a fixed file, counts success only when
 * the body is "NETGEAR", and broadcasts the result on the overview-only or the normal response
 * action.
 */
@Deprecated
public class RouterTestDownloadService extends IntentService {
    public static final String CLASS_NAME = "RouterTestDownloadService";

    public static final int DEFAULT_TIMEOUT = 30000;
    /**
     * Response action string for downloadTestFile successful
     */
    public static final String RESPONSE_DOWNLOAD_TEST_FILE_SUCCESS_MICROSOFT = "com.dragonflow.android.orbi.core.service.RESPONSE_DOWNLOAD_TEST_FILE_SUCCESS_MICROSOFT";

    public static final String RESPONSE_DOWNLOAD_TEST_FILE = "com.dragonflow.android.orbi.core.service.action.RESPONSE_DOWNLOAD_TEST_FILE";
    /**
     * Response action string for downloadTestFile. Used when startActionDownloadTestFile() is called with last param as
     * true. Used only for Overview display.
     */
    public static final String RESPONSE_DOWNLOAD_TEST_FILE_FOR_OVERVIEW_ONLY = "com.dragonflow.android.orbi.core.service.action.RESPONSE_DOWNLOAD_TEST_FILE_FOR_OVERVIEW_ONLY";

    public static final String ACTION_DOWNLOAD_TEST_FILE = "com.torvilor.netgearup.core.service.action." +
            "ACTION_DOWNLOAD_TEST_FILE";

    // Arguments
    public static final String EXTRA_TIMEOUT = "com.torvilor.netgearup.core.service.routerhttp." +
            "RouterTestDownloadService.EXTRA_TIMEOUT";

    public static final String EXTRA_FOR_OVERVIEW_DISPLAY = "com.torvilor.netgearup.core.service.routerhttp." +
            "RouterTestDownloadService.EXTRA_FOR_OVERVIEW_DISPLAY";

    // Extras
    public static final String EXTRA_RESPONSE_DOWNLOAD_TEST_FILE_SUCCESS =
            "com.torvilor.netgearup.core.service.EXTRA_RESPONSE_DOWNLOAD_TEST_FILE_SUCCESS";

    /**
     * Shared by the worker thread and the timer thread, and reset at the start of every run.
     */
    protected static boolean completed = false;
    protected static boolean success = false;

    /**
     * Creates the service with the name of its worker thread.
     */
    public RouterTestDownloadService() {
        super("RouterTestDownladService");
    }

    /**
     * Starts this service to perform action in a separate thread.
     *
     * @param context  context
     * @param receiver Receiver receiving the result
     * @param timeout  The time to wait for the resource before giving up (in ms).
     */
    public static void startActionDownloadTestFile(@NonNull final Context context,
                                                   @NonNull final BroadcastReceiver receiver,
                                                   final int timeout) {
        NtgrLogger.ntgrLog(CLASS_NAME, "startActionDownloadTestFile(2), called.");
        // Dispatch the event to the normal requester.
        boolean forOverviewDisplayOnly = false;
        startActionDownloadTestFile(context, receiver, timeout, forOverviewDisplayOnly);
    }

    /**
     * Starts this service to perform action in a separate thread.
     *
     * @param context                context
     * @param receiver               Receiver receiving the result
     * @param timeout                The time to wait for the resource before giving up (in ms).
     * @param forOverviewDisplayOnly True to answer with the overview-only response action. See more details in
     *                               {@link #RESPONSE_DOWNLOAD_TEST_FILE_FOR_OVERVIEW_ONLY}
     */
    public static void startActionDownloadTestFile(@NonNull final Context context,
                                                   @NonNull final BroadcastReceiver receiver,
                                                   final int timeout,
                                                   final boolean forOverviewDisplayOnly) {
        NtgrLogger.ntgrLog(CLASS_NAME, "startActionDownloadTestFile(3), called.");
        Intent intent = new Intent(context, RouterTestDownloadService.class);
        intent.setAction(ACTION_DOWNLOAD_TEST_FILE);
        intent.putExtra(EXTRA_TIMEOUT, timeout);
        intent.putExtra(EXTRA_FOR_OVERVIEW_DISPLAY, forOverviewDisplayOnly);
        ActivityUtils.startService(context, receiver, intent);
    }

    /**
     * @param intent input intent
     */
    @Override
    public void onHandleIntent(@Nullable Intent intent) {
        NtgrLogger.ntgrLog(CLASS_NAME, "onHandleIntent(), called.");

        if (intent != null) {
            final String action = intent.getAction();
            // A missing extra falls back to 30000 ms. The value drives the connect timeout, the
            // read timeout and the timer delay.
            final int timeout = intent.getIntExtra(EXTRA_TIMEOUT, DEFAULT_TIMEOUT);
            final Boolean forOverviewDisplayOnly = intent.getBooleanExtra(EXTRA_FOR_OVERVIEW_DISPLAY, false);

            // Other actions are ignored and produce no broadcast.
            if (ACTION_DOWNLOAD_TEST_FILE.equals(action)) {
                handleActionDownloadTestFile(timeout, forOverviewDisplayOnly);
            }
        }
    }

    /**
     * Handle action handleActionDownloadTestFile download in the provided background thread with
     * the provided parameters. The system property "internet.check.url" (scheme and host) replaces
     * the file's host, so a run points the check at a stand-in.
     */
    public final void handleActionDownloadTestFile(final int timeout, final Boolean forOverviewDisplayOnly) {
        NtgrLogger.ntgrLog(CLASS_NAME, "handleActionDownloadTestFile(), called.");
        // Reset before the timer is scheduled, so a finished earlier run cannot suppress this
        // run's broadcast.
        completed = false;
        success = false;
        OkHttpClient client;
        final Timer timer = new Timer();
        long startMs = System.currentTimeMillis();
        long elapsedTime = 0;

        try {
            client = new OkHttpClient();
            client.setConnectTimeout(timeout, TimeUnit.MILLISECONDS);
            client.setReadTimeout(timeout, TimeUnit.MILLISECONDS);

            /**
             * Run this call on the appnetwork, unless it is for the overview display only.
             */
            if (!(Boolean.TRUE.equals(forOverviewDisplayOnly)) && ConnectivityController.getAppNetwork() != null) {
                // Binds the request to the app network's sockets. Overview-only checks, or a null
                // app network, use the default network.
                client.setSocketFactory(ConnectivityController.getAppNetwork().getSocketFactory());
            }
            final Call call = client.newCall(new Request.Builder()
                    .url(System.getProperty("internet.check.url", "http://updates1.example") + "/sw-apps/internet-check/connection-check.ntgr")
                    .build());
            // Fires once after the same timeout used for connect and read. If no response has been
            // broadcast yet, it cancels the call and broadcasts the current success flag, which is
            // false unless the body already matched. The cancel makes execute() throw, so the
            // catch and finally still run, and finally sees completed set and skips a second
            // broadcast.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    /**
                     * Have we completed already? If not, let the receiver know. The check and the
                     * dispatch hold the class lock, as finally's do, so only one thread broadcasts.
                     */
                    synchronized (RouterTestDownloadService.class) {
                        if (!completed) {
                            call.cancel();
                            NtgrLogger.ntgrLog(CLASS_NAME, "timeout. Dispatching Event");

                            if (Boolean.TRUE.equals(forOverviewDisplayOnly)) {
                                dispatchResponseIntent(success, RESPONSE_DOWNLOAD_TEST_FILE_FOR_OVERVIEW_ONLY);
                            } else {
                                dispatchResponseIntent(success, RESPONSE_DOWNLOAD_TEST_FILE);
                            }

                            // Must follow the dispatch, which resets completed to false.
                            completed = true;
                        }
                    }
                }
            }, timeout);
            final Response response = call.execute();
            final int status = response.code();
            long endMs = System.currentTimeMillis();
            elapsedTime = endMs - startMs;
            String result = null;
            // Any 2xx or 3xx status is read as a response. Other codes skip the body.
            if (status >= 200 && status <= 399) {
                InputStream inputStream = response.body().byteStream();
                String body = IOUtils.toString(inputStream);
                NtgrLogger.ntgrLog(CLASS_NAME, "Status: " + status + ", Body: " + body);
                // Exact, case-sensitive match with no trimming. A body with a trailing newline is
                // reported as err_parse.
                if (body.equals("NETGEAR")) {
                    success = true;
                    result = "success";
                } else {
                    result = "err_parse";
                }

            } else {
                // For example, status 404 gives "err_http404".
                result = "err_http" + status;
            }

            NtgrLogger.ntgrLog(CLASS_NAME, "Status: " + status + "elapsedTime: " + elapsedTime);

            // Elapsed time is reported only on success, otherwise 0. For example, start 1000 ms
            // and end 1350 ms gives 350.
            NtgrEventManager.sendInternetCheckEvent("http://updates1.example/sw-apps/internet-check/connection-check.ntgr",
                    result, (success ? elapsedTime : 0));
        } catch (Exception e) {
            NtgrLogger.ntgrLog(CLASS_NAME, "Cause: " + e.getCause() + ", Message: " + e.getMessage(), e);

            // The result names the exception, for example "err_SocketTimeoutException".
            // elapsedTime stays 0 if the failure came before the response was received.
            NtgrEventManager.sendInternetCheckEvent("http://updates1.example/sw-apps/internet-check/connection-check.ntgr",
                    "err_" + e.getClass().getSimpleName(), (success ? elapsedTime : 0));
        } finally {
            /**
             * Have we completed already? If not, let the receiver know. Under the class lock, as
             * the timer's check, so only one thread broadcasts.
             */
            synchronized (RouterTestDownloadService.class) {
                if (!completed) {
                    NtgrLogger.ntgrLog(CLASS_NAME, "Not completed. Dispatching event");
                    if (Boolean.TRUE.equals(forOverviewDisplayOnly)) {
                        dispatchResponseIntent(success, RESPONSE_DOWNLOAD_TEST_FILE_FOR_OVERVIEW_ONLY);
                    } else {
                        dispatchResponseIntent(success, RESPONSE_DOWNLOAD_TEST_FILE);
                    }
                    completed = true;
                } else {
                    NtgrLogger.ntgrLog(CLASS_NAME, "Completed. NOT Dispatching event");
                }
            }
            // Stops a pending timeout task and ends the timer's thread.
            timer.cancel();
        }
    }

    /**
     * @param result The result from the service
     */
    public void dispatchResponseIntent(final boolean result, @NonNull final String action) {
        // Clears the flag on every dispatch, so callers must set completed to true after this
        // returns, never before.
        completed = false;

        NtgrLogger.ntgrLog(CLASS_NAME, "dispatchResponseIntent() " + action);
        Intent outgoingIntent = new Intent();
        outgoingIntent.setAction(action);
        outgoingIntent.addCategory(Intent.CATEGORY_DEFAULT);
        outgoingIntent.putExtra(EXTRA_RESPONSE_DOWNLOAD_TEST_FILE_SUCCESS, result);

        sendBroadcast(outgoingIntent);
    }
}
