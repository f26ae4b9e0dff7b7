package com.bd.android.shared.cloudcom;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The answer of one cloud call: the HTTP status (or a negative local error code) and the body. A
 * JSON-RPC body is split into its "error" object and its "result" (an object or a list).
 */
public class BdCloudCommResponse {
    private final int mHttpResponseCode;
    private final String mPlainTextResponse;
    private JSONObject mErrorResponse;
    private JSONObject mResultResponse;
    private JSONArray mResultListResponse;

    public BdCloudCommResponse(int httpResponseCode, String plainTextResponse) {
        mHttpResponseCode = httpResponseCode;
        mPlainTextResponse = plainTextResponse;
        if (plainTextResponse == null || plainTextResponse.isEmpty()) {
            return;
        }
        try {
            Object body = new org.json.JSONTokener(plainTextResponse).nextValue();
            if (body instanceof JSONObject) {
                JSONObject jBody = (JSONObject) body;
                mErrorResponse = jBody.optJSONObject("error");
                Object result = jBody.opt("result");
                if (result instanceof JSONObject) {
                    mResultResponse = (JSONObject) result;
                } else if (result instanceof JSONArray) {
                    mResultListResponse = (JSONArray) result;
                }
            }
        } catch (JSONException e) {
            // not JSON: only the plain text is kept
        }
    }

    public int getHttpResponseCode() {
        return mHttpResponseCode;
    }

    public String getPlainTextResponse() {
        return mPlainTextResponse;
    }

    public JSONObject getErrorResponse() {
        return mErrorResponse;
    }

    public JSONObject getResultResponse() {
        return mResultResponse;
    }

    public JSONArray getResultListResponse() {
        return mResultListResponse;
    }
}
