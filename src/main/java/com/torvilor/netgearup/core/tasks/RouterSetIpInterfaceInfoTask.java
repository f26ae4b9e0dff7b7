/*
 * Sends one SetIPInterfaceInfo SOAP request as a background task, setting a static WAN address,
 * subnet mask, gateway and primary DNS from the first parameter object. The task then resolves or
 * rejects through the base class according to the response's success flag.
 */
package com.torvilor.netgearup.core.tasks;

import android.content.Context;

import androidx.annotation.NonNull;

import com.torvilor.netgearup.core.service.SoapResponse;
import com.torvilor.netgearup.core.tasks.params.RouterSetIpInterfaceParam;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class RouterSetIpInterfaceInfoTask extends RouterBaseTask<RouterSetIpInterfaceParam, Void, SoapResponse> {

    public RouterSetIpInterfaceInfoTask(@NonNull Context context) {
        super(context);
    }

    @NonNull
    @Override
    protected SoapResponse doInBackground(@NonNull RouterSetIpInterfaceParam... params) {
        // Only params[0] is used, so an empty array throws.
        return callAndReturnResponse(params[0]);
    }

    @Override
    protected void onPostExecute(@NonNull SoapResponse response) {
        resolveOrRejectBySuccess(response);
    }

    private SoapResponse callAndReturnResponse(RouterSetIpInterfaceParam param) {
        final SoapObject requestSoapObject = new SoapObject("urn:NETGEAR-ROUTER:service:WANIPConnection:1", "SetIPInterfaceInfo");

        // The addressing type is always "Static", and the address strings are sent exactly as
        // given.
        requestSoapObject.addProperty("NewAddressingType", "Static");
        requestSoapObject.addProperty("NewExternalIPAddress", param.ip);
        requestSoapObject.addProperty("NewSubnetMask", param.subnet);
        requestSoapObject.addProperty("NewDefaultGateway", param.gateway);
        requestSoapObject.addProperty("NewPrimaryDNS", param.dns);

        final String soapAction = "urn:NETGEAR-ROUTER:service:WANIPConnection:1#SetIPInterfaceInfo";
        final SoapSerializationEnvelope requestEnvelope = getSerializationWithSessionId(requestSoapObject);
        // No response-code check is made here, so success is left as callAndReturnResults set it.
        final SoapResponse response = callAndReturnResults(soapAction, requestEnvelope,
                param.soapPort, param.timeout);
        return response;
    }
}
