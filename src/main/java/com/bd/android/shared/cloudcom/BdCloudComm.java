/*
 * Sends JSON-RPC calls over HTTP POST: request and requestbatch build the body, post repeats
 * postOnce only for local failures, and postOnce maps each network exception to its own negative
 * code before BdCloudCommResponse parses the text. The server name, retry flag and timeout are
 * per-instance and must be set before a request. The id counter and the async thread pool are
 * static, so all instances share them.
 */
package com.bd.android.shared.cloudcom;

import androidx.core.util.Pair;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.SSLHandshakeException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSON-RPC client of the connect cloud. Each call is an HTTP POST of
 * {"id", "jsonrpc", "method", "params"} to &lt;server root&gt;&lt;service&gt;, the connect source
 * going into params as "connect_source". The server root is a setting: the system property
 * "cloud.url.&lt;server name&gt;", else "cloud.base.url" (default http://localhost:8090/) followed by
 * the server name.
 */
public class BdCloudComm {
    private static final String DEFAULT_SERVER_NAME = "nimbus";
    /**
     * Creates a thread for each concurrent async call and reuses idle ones.
     */
    private static final ExecutorService sAsyncExecutor = Executors.newCachedThreadPool();
    /**
     * Guarded by the class lock through nextId, so ids are unique across instances and threads.
     */
    private static int sRequestId = 0;

    private String mServerName = DEFAULT_SERVER_NAME;
    private boolean mUseRetries = true;
    /**
     * Used for both the connect and the read timeout: with retries on, three timed-out attempts
     * can take about 3 × (30 + 30) = 180 seconds.
     */
    private int mTimeoutSeconds = 30;

    public interface ResponseCallback {
        void onResponseCallback(BdCloudCommResponse response);
    }

    public void setServerName(String serverName) {
        mServerName = serverName;
    }

    public void setUseRetries(boolean useRetries) {
        mUseRetries = useRetries;
    }

    public void setTimeout(int timeoutSeconds) {
        mTimeoutSeconds = timeoutSeconds;
    }

    private String serverRoot() {
        String base = System.getProperty("cloud.base.url", "http://localhost:8090/");
        if (!base.endsWith("/")) {
            base = base + "/";
        }
        String root = System.getProperty("cloud.url." + mServerName, base + mServerName + "/");
        return root.endsWith("/") ? root : root + "/";
    }

    /** Login-server call: params are sent without a method. */
    public BdCloudCommResponse request(String service, JSONObject params) {
        return request(service, null, params, null);
    }

    public BdCloudCommResponse request(String service, String method, JSONObject params, JSONObject connectSource) {
        JSONObject body = new JSONObject();
        try {
            // Copies params through their text, so adding connect_source leaves the caller's
            // object unchanged.
            JSONObject jParams = params != null ? new JSONObject(params.toString()) : new JSONObject();
            if (connectSource != null) {
                jParams.put("connect_source", connectSource);
            }
            // The id is taken once here, so every retry in post sends the same body and id.
            body.put("id", nextId());
            body.put("jsonrpc", "2.0");
            if (method != null) {
                body.put("method", method);
            }
            body.put("params", jParams);
        } catch (JSONException e) {
            // -106 marks a body that could not be built; nothing is sent.
            return new BdCloudCommResponse(-106, null);
        }
        return post(service, body.toString());
    }

    public void requestAsync(final String service, final String method, final JSONObject params, final JSONObject connectSource,
                             final ResponseCallback callback) {
        sAsyncExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // Runs on a pool thread, so the callback also runs there and not on the main
                // thread.
                BdCloudCommResponse response = request(service, method, params, connectSource);
                if (callback != null) {
                    callback.onResponseCallback(response);
                }
            }
        });
    }

    /** Sends each (method, [params]) pair as one JSON-RPC call of a batch array. */
    public BdCloudCommResponse requestbatch(String service, JSONObject connectSource, List<Pair<String, Object[]>> batches) {
        JSONArray batch = new JSONArray();
        try {
            for (Pair<String, Object[]> entry : batches) {
                JSONObject jParams = new JSONObject();
                Object[] args = entry.second;
                // Only a JSONObject as the first argument becomes params; other arguments, or
                // none, give empty params.
                if (args != null && args.length > 0 && args[0] instanceof JSONObject) {
                    jParams = new JSONObject(args[0].toString());
                }
                if (connectSource != null) {
                    jParams.put("connect_source", connectSource);
                }
                JSONObject call = new JSONObject();
                call.put("id", nextId());
                call.put("jsonrpc", "2.0");
                call.put("method", entry.first);
                call.put("params", jParams);
                batch.put(call);
            }
        } catch (JSONException e) {
            return new BdCloudCommResponse(-106, null);
        }
        return post(service, batch.toString());
    }

    private static synchronized int nextId() {
        return ++sRequestId;
    }

    private BdCloudCommResponse post(String service, String body) {
        // Retries only when the code is 0 or below, that is, on a local failure; any HTTP status,
        // even 500, is returned at once. For example, -103 followed by 200 makes two attempts.
        int attempts = mUseRetries ? 3 : 1;
        BdCloudCommResponse response = null;
        for (int i = 0; i < attempts; i++) {
            response = postOnce(service, body);
            if (response.getHttpResponseCode() > 0) {
                break;
            }
        }
        // Never null, because at least one attempt runs and postOnce always returns a response.
        return response;
    }

    private BdCloudCommResponse postOnce(String service, String body) {
        HttpURLConnection connection = null;
        try {
            // The service path is appended to the root as given, for example root +
            // "connect/login".
            connection = (HttpURLConnection) new URL(serverRoot() + service).openConnection();
            connection.setConnectTimeout(mTimeoutSeconds * 1000);
            connection.setReadTimeout(mTimeoutSeconds * 1000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            OutputStream out = connection.getOutputStream();
            out.write(body.getBytes(StandardCharsets.UTF_8));
            out.close();
            int code = connection.getResponseCode();
            // Statuses of 400 and above are read from the error stream, so a JSON-RPC error body
            // is still parsed; a null stream gives null text.
            InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
            String text;
            try {
                text = in == null ? null : readAll(in);
            } catch (IOException e) {
                // -107 means a status arrived but its body could not be read.
                return new BdCloudCommResponse(-107, null);
            }
            return new BdCloudCommResponse(code, text);
        } catch (UnknownHostException e) {
            return new BdCloudCommResponse(-102, null);
        } catch (SocketTimeoutException e) {
            return new BdCloudCommResponse(-103, null);
        } catch (java.net.ConnectException e) {
            return new BdCloudCommResponse(-104, null);
        } catch (SSLHandshakeException e) {
            return new BdCloudCommResponse(-105, null);
        } catch (IOException e) {
            return new BdCloudCommResponse(-101, null);
        } finally {
            if (connection != null) {
                // Runs for every outcome, including the early return in the inner catch.
                connection.disconnect();
            }
        }
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        int n;
        while ((n = in.read(chunk)) != -1) {
            buffer.write(chunk, 0, n);
        }
        in.close();
        // Decodes as UTF-8 whatever charset the server declares.
        return buffer.toString("UTF-8");
    }
}
