/*
 * Sends one SetConnectionType SOAP request to the router as a background task and settles the task
 * through the base class by the response's success flag. doInBackground builds the request from
 * the first parameter object, and onPostExecute passes the result to resolveOrRejectBySuccess.
 * Besides PPPoE and DHCP, this request builder also supports PPTP, and it leaves success exactly
 * as callAndReturnResults reports it.
 */
package com.torvilor.netgearup.core.tasks;

import android.content.Context;

import androidx.annotation.NonNull;

import com.torvilor.netgearup.core.service.SoapResponse;
import com.torvilor.netgearup.core.tasks.params.RouterSetConnectionTypeParam;
import com.torvilor.netgearup.core.utils.NtgrLogger;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class RouterSetConnectionTypeTask extends RouterBaseTask<RouterSetConnectionTypeParam, Void, SoapResponse> {

    public RouterSetConnectionTypeTask(@NonNull Context context) {
        super(context);
    }

    @NonNull
    @Override
    protected SoapResponse doInBackground(@NonNull RouterSetConnectionTypeParam... params) {
        // Only params[0] is read, so any further params are ignored and an empty array throws.
        return callAndReturnResponse(params[0]);
    }

    @Override
    protected void onPostExecute(@NonNull SoapResponse response) {
        resolveOrRejectBySuccess(response);
    }

    private SoapResponse callAndReturnResponse(RouterSetConnectionTypeParam param) {
        final SoapObject requestSoapObject = new SoapObject("urn:NETGEAR-ROUTER:service:WANIPConnection:1", "SetConnectionType");

        requestSoapObject.addProperty("NewConnectionType", param.connectionType);
        // PPPoE sends the credentials with the AlwaysOn mode, while DHCP sends the mode "N/A".
        if ("PPPoE".equals(param.connectionType)) {
            requestSoapObject.addProperty("NewISPLoginname", param.loginName);
            requestSoapObject.addProperty("NewISPPassword", param.password);
            requestSoapObject.addProperty("NewConnectionMode", "AlwaysOn");
        } else if ("DHCP".equals(param.connectionType)) {
            requestSoapObject.addProperty("NewConnectionMode", "N/A");
        } else if ("PPTP".equals(param.connectionType)) {
            // PPTP sends the PPPoE fields plus the idle timer, connection id, local and server
            // IPs, auth server and both DNS values, with NewNATEnable fixed at "0".
            requestSoapObject.addProperty("NewISPLoginname", param.loginName);
            requestSoapObject.addProperty("NewISPPassword", param.password);
            requestSoapObject.addProperty("NewConnectionMode", "AlwaysOn");
            requestSoapObject.addProperty("Newidletimer", param.idleTime);
            requestSoapObject.addProperty("NewConnectionID", param.connectionId);
            requestSoapObject.addProperty("NewPPTPMyIP", param.pptpIpAdress);
            requestSoapObject.addProperty("NewPPTPServerIP", param.serverIpAddress);
            requestSoapObject.addProperty("NewBigpondAuthServer", param.bigPondAuthServer);
            requestSoapObject.addProperty("NewPrimaryDNS", param.primaryDns);
            requestSoapObject.addProperty("NewSecondaryDNS", param.secondaryDns);
            requestSoapObject.addProperty("NewNATEnable", "0");
        } else {
            // Any other type, including "Static", sends only NewConnectionType.
            NtgrLogger.ntgrLog("No action required");
        }

        String soapAction = "urn:NETGEAR-ROUTER:service:WANIPConnection:1#SetConnectionType";
        final SoapSerializationEnvelope requestEnvelope = getSerializationWithSessionId(requestSoapObject);
        // The port and timeout come from the parameter object rather than from defaults.
        return callAndReturnResults(soapAction, requestEnvelope, param.soapPort, param.timeout);
    }
}
