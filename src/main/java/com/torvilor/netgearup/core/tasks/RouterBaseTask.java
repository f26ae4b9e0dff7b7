package com.torvilor.netgearup.core.tasks;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import androidx.annotation.NonNull;

import com.torvilor.netgearup.core.service.SoapResponse;
import com.torvilor.netgearup.core.service.routersoap.RouterBaseSoapService;

import org.jdeferred.Deferred;
import org.jdeferred.Promise;
import org.jdeferred.impl.DeferredObject;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;

/**
 * Base of the router SOAP tasks: an AsyncTask that sends its request the way the router SOAP
 * services do and settles a promise with the response, so that tasks can be chained.
 */
public abstract class RouterBaseTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {

    private final Deferred<SoapResponse, SoapResponse, Void> deferred = new DeferredObject<>();
    private final SoapCaller soapCaller = new SoapCaller();

    public RouterBaseTask(@NonNull Context context) {
        super();
    }

    /** Resolved with the response when the call succeeded, rejected with it otherwise. */
    @NonNull
    public Promise<SoapResponse, SoapResponse, Void> getPromise() {
        return deferred.promise();
    }

    protected void resolveOrRejectBySuccess(@NonNull SoapResponse response) {
        if (response.success) {
            deferred.resolve(response);
        } else {
            deferred.reject(response);
        }
    }

    @NonNull
    protected SoapSerializationEnvelope getSerializationWithSessionId(@NonNull SoapObject request) {
        return soapCaller.getSerializationWithSessionId(request);
    }

    @NonNull
    protected SoapResponse callAndReturnResults(@NonNull String soapAction, @NonNull SoapObject request, int soapPort, int timeout) {
        return soapCaller.callAndReturnResults(soapAction, request, soapPort, timeout);
    }

    /** Gives the task the request building and sending of the router SOAP services. */
    private static final class SoapCaller extends RouterBaseSoapService {

        SoapCaller() {
            super("RouterBaseTask");
        }

        @NonNull
        @Override
        public SoapSerializationEnvelope getSerializationWithSessionId(@NonNull SoapObject request) {
            return super.getSerializationWithSessionId(request);
        }

        @NonNull
        @Override
        public SoapResponse callAndReturnResults(@NonNull String soapAction, @NonNull SoapObject request, int soapPort, int timeout) {
            return super.callAndReturnResults(soapAction, request, soapPort, timeout);
        }

        @Override
        protected void onHandleIntent(Intent intent) {
            // never started as a service
        }
    }
}
