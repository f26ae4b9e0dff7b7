/*
 * Sends the router the ConfigurationFinished action of the DeviceConfig service on a background
 * thread, then settles the RouterBaseTask promise with the answer. Callers execute it with one
 * RouterTaskParam once the setting calls are done, then chain on getPromise.
 */
package com.torvilor.netgearup.core.tasks;

import android.content.Context;

import androidx.annotation.NonNull;

import com.torvilor.netgearup.core.service.SoapResponse;
import com.torvilor.netgearup.core.tasks.params.RouterTaskParam;

import org.ksoap2.serialization.SoapObject;

/**
 * Task form of DeviceConfig ConfigurationFinished, sent after the router's settings were changed
 * so that the router applies them.
 */
public class RouterConfigFinishedTask extends RouterBaseTask<RouterTaskParam, Void, SoapResponse> {

    public RouterConfigFinishedTask(@NonNull Context context) {
        super(context);
    }

    @NonNull
    @Override
    protected SoapResponse doInBackground(@NonNull RouterTaskParam... params) {
        // The request carries ChangesApplied as its status; the SOAP action passed below is the
        // same namespace and method name joined by '#'.
        final SoapObject requestSoapObject = new SoapObject("urn:NETGEAR-ROUTER:service:DeviceConfig:1", "ConfigurationFinished");
        requestSoapObject.addProperty("NewStatus", "ChangesApplied");
        // Only params[0] is read, so further parameters are ignored.
        return callAndReturnResults("urn:NETGEAR-ROUTER:service:DeviceConfig:1#ConfigurationFinished",
                getSerializationWithSessionId(requestSoapObject), params[0].soapPort, params[0].timeout);
    }

    @Override
    protected void onPostExecute(@NonNull SoapResponse response) {
        // onPostExecute runs on the main thread, so the promise is settled there, once per task.
        resolveOrRejectBySuccess(response);
    }
}
