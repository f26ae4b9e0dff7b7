/*
 * Sends the router the ConfigurationStarted action of the DeviceConfig service on a background
 * thread and settles the RouterBaseTask promise with the answer: resolved on success, rejected
 * otherwise. It opens the sequence of setting calls, which RouterConfigFinishedTask closes.
 */
package com.torvilor.netgearup.core.tasks;

import android.content.Context;

import androidx.annotation.NonNull;

import com.torvilor.netgearup.core.service.SoapResponse;
import com.torvilor.netgearup.core.tasks.params.RouterTaskParam;

import org.ksoap2.serialization.SoapObject;

/**
 * Task form of DeviceConfig ConfigurationStarted, sent before the router's settings are changed.
 */
public class RouterConfigStartedTask extends RouterBaseTask<RouterTaskParam, Void, SoapResponse> {

    public RouterConfigStartedTask(@NonNull Context context) {
        super(context);
    }

    @NonNull
    @Override
    protected SoapResponse doInBackground(@NonNull RouterTaskParam... params) {
        final SoapObject requestSoapObject = new SoapObject("urn:NETGEAR-ROUTER:service:DeviceConfig:1", "ConfigurationStarted");
        // The NewSessionID value is a fixed literal, sent unchanged on every run.
        requestSoapObject.addProperty("NewSessionID", "A7D88AE69687E58D9A0");
        // Only params[0] supplies the port and timeout; any further parameters are ignored.
        return callAndReturnResults("urn:NETGEAR-ROUTER:service:DeviceConfig:1#ConfigurationStarted",
                getSerializationWithSessionId(requestSoapObject), params[0].soapPort, params[0].timeout);
    }

    @Override
    protected void onPostExecute(@NonNull SoapResponse response) {
        // onPostExecute runs on the main thread, so the promise is settled there, once per task.
        resolveOrRejectBySuccess(response);
    }
}
