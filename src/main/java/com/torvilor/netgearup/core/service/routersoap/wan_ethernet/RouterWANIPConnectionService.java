/*
 * Sends router WAN connection settings over SOAP from a background intent service. The static
 * start methods pack their arguments into an explicit Intent. onHandleIntent unpacks them on the
 * worker thread and routes by action to one of two handlers. Each handler builds a WANIPConnection
 * request, wraps it with the session id through the base class, and sends it to the given port
 * with the given timeout. It then broadcasts the outcome as a boolean extra under an action named
 * for that request. The action and extra keys are plain strings written in the start methods and
 * read back in onHandleIntent, so both sides must spell them the same.
 */
package com.torvilor.netgearup.core.service.routersoap.wan_ethernet;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvilor.netgearup.core.service.SoapResponse;
import com.torvilor.netgearup.core.service.routersoap.RouterBaseSoapService;
import com.torvilor.netgearup.core.utils.ActivityUtils;
import com.torvilor.netgearup.core.utils.NtgrLogger;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class RouterWANIPConnectionService extends RouterBaseSoapService {
    /**
     * Result broadcast actions that the caller's receiver filters on; each handler sends exactly
     * one of these after its SOAP call returns.
     */
    public static final String RESPONSE_ROUTER_SET_CONNECTION_TYPE = "com.torvilor.netgearup.core.service.RESPONSE_ROUTER_SET_CONNECTION_TYPE";
    public static final String RESPONSE_ROUTER_SET_IP_INTERFACE_INFO = "com.torvilor.netgearup.core.service.RESPONSE_ROUTER_SET_IP_INTERFACE_INFO";

    /**
     * Key of the boolean extra that carries SoapResponse.success in both result broadcasts.
     */
    public static final String EXTRA_RESPONSE_ROUTER_WAN_IP_CONNECTION_SERVICE_SUCCESS = "com.torvilor.netgearup.core.service.EXTRA_RESPONSE_ROUTER_WAN_IP_CONNECTION_SERVICE_SUCCESS";

    /**
     * Values sent verbatim as NewConnectionType; handleSetConnectionType compares the requested
     * type against them to choose which extra properties to add.
     */
    public static final String CONNECTION_TYPE_PPPOE = "PPPoE";
    public static final String CONNECTION_TYPE_DHCP = "DHCP";
    public static final String CONNECTION_TYPE_STATIC = "Static";

    public RouterWANIPConnectionService() {
        super("RouterWANIPConnectionService");
    }

    /**
     * Starts this service to perform action Set Connection Type with the given parameters.
     */
    public static void startActionSetConnectionType(@NonNull Context context, @NonNull BroadcastReceiver receiver,
                                                    @NonNull String connectionType, @NonNull String userName, @NonNull String password,
                                                    int soapPort, int requestTimeout) {
        Intent intent = new Intent(context, RouterWANIPConnectionService.class);
        // Must equal the action tested in onHandleIntent; any other action is only logged, and no
        // broadcast is sent.
        intent.setAction("com.torvilor.netgearup.core.service.action.ACTION_ROUTER_SET_CONNECTION_TYPE");
        intent.putExtra("PARAM_CONNECTION_TYPE", connectionType);
        intent.putExtra("PARAM_LOGIN_NAME", userName);
        intent.putExtra("PARAM_PASSWORD", password);
        // The port and timeout keys differ in their middle segment (one has "routersoap", one does
        // not), and onHandleIntent reads them with the same spellings; renaming one side alone
        // makes the service fall back to its defaults.
        intent.putExtra("com.torvilor.netgearup.core.service.action.routersoap.RouterBaseSoapService.EXTRA_SOAP_PORT", soapPort);
        intent.putExtra("com.torvilor.netgearup.core.service.action.RouterBaseSoapService.EXTRA_TIMEOUT", requestTimeout);

        // The receiver is handed to ActivityUtils.startService together with the intent.
        ActivityUtils.startService(context, receiver, intent);
    }

    /**
     * Starts this service to perform action Set IP Interface Info with the given parameters.
     */
    public static void startActionSetIpInterfaceInfo(@NonNull Context context, @NonNull BroadcastReceiver receiver,
                                                     @NonNull String ip, @NonNull String subnet, @NonNull String gateway,
                                                     @NonNull String dns, int soapPort, int requestTimeout) {
        Intent intent = new Intent(context, RouterWANIPConnectionService.class);
        intent.setAction("com.torvilor.netgearup.core.service.action.ACTION_ROUTER_SET_IP_INTERFACE_INFO");
        intent.putExtra("PARAM_IP_ADDRESS", ip);
        intent.putExtra("PARAM_SUBNET_MASK", subnet);
        intent.putExtra("PARAM_GATEWAY", gateway);
        intent.putExtra("PARAM_PRIMARY_DNS", dns);
        intent.putExtra("com.torvilor.netgearup.core.service.action.routersoap.RouterBaseSoapService.EXTRA_SOAP_PORT", soapPort);
        // Same port and timeout keys as in startActionSetConnectionType, so both actions share the
        // same defaults in onHandleIntent.
        intent.putExtra("com.torvilor.netgearup.core.service.action.RouterBaseSoapService.EXTRA_TIMEOUT", requestTimeout);

        ActivityUtils.startService(context, receiver, intent);
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        // A null intent does nothing at all, so no result broadcast is sent for it.
        if (intent != null) {
            final String action = intent.getAction();

            // When the extras are absent, both actions use port 80 and a timeout of 6000 passed on
            // as requestTimeout.
            final int soapPort = intent.getIntExtra("com.torvilor.netgearup.core.service.action.routersoap.RouterBaseSoapService.EXTRA_SOAP_PORT", 80);
            final int timeout = intent.getIntExtra("com.torvilor.netgearup.core.service.action.RouterBaseSoapService.EXTRA_TIMEOUT", 6000);
            if ("com.torvilor.netgearup.core.service.action.ACTION_ROUTER_SET_CONNECTION_TYPE".equals(action)) {
                final String connectionType = intent.getStringExtra("PARAM_CONNECTION_TYPE");
                final String userName = intent.getStringExtra("PARAM_LOGIN_NAME");
                final String password = intent.getStringExtra("PARAM_PASSWORD");
                handleSetConnectionType(connectionType, userName, password, soapPort, timeout);
            } else if ("com.torvilor.netgearup.core.service.action.ACTION_ROUTER_SET_IP_INTERFACE_INFO".equals(action)) {
                final String ip = intent.getStringExtra("PARAM_IP_ADDRESS");
                final String subnet = intent.getStringExtra("PARAM_SUBNET_MASK");
                final String gateway = intent.getStringExtra("PARAM_GATEWAY");
                final String dns = intent.getStringExtra("PARAM_PRIMARY_DNS");
                handleSetIpInterfaceInfo(ip, subnet, gateway, dns, soapPort, timeout);
            } else {
                // Unknown actions also produce no broadcast, so a receiver waiting on a result
                // would hear nothing.
                NtgrLogger.ntgrLog("No action required");
            }
        }
    }

    /**
     * Handle action Set Connection Type in the provided background thread with the provided parameters.
     */
    private void handleSetConnectionType(String connectionType, String userName, String password,
                                         int soapPort, int requestTimeout) {
        final SoapObject requestSoapObject = new SoapObject("urn:NETGEAR-ROUTER:service:WANIPConnection:1", "SetConnectionType");

        // NewConnectionType is always added, even for a type that no branch below matches. For
        // example, "PPTP" sends only this property with no NewConnectionMode, and the request
        // still goes out.
        requestSoapObject.addProperty("NewConnectionType", connectionType);
        // PPPoE carries the ISP credentials and the AlwaysOn mode. DHCP and Static carry no
        // credentials, and their mode is "N/A".
        if (CONNECTION_TYPE_PPPOE.equals(connectionType)) {
            requestSoapObject.addProperty("NewISPLoginname", userName);
            requestSoapObject.addProperty("NewISPPassword", password);
            requestSoapObject.addProperty("NewConnectionMode", "AlwaysOn");
        } else if (CONNECTION_TYPE_DHCP.equals(connectionType) ||
                CONNECTION_TYPE_STATIC.equals(connectionType)) {
            requestSoapObject.addProperty("NewConnectionMode", "N/A");
        } else {
            NtgrLogger.ntgrLog("No action required");
        }

        final String soapAction = "urn:NETGEAR-ROUTER:service:WANIPConnection:1#SetConnectionType";
        // The base class attaches the session id while building the envelope.
        final SoapSerializationEnvelope requestEnvelope = getSerializationWithSessionId(requestSoapObject);
        // For any response code other than the two checked below, success is left as
        // callAndReturnResults returned it.
        final SoapResponse response = callAndReturnResults(soapAction, requestEnvelope,
                soapPort, requestTimeout);
        // The router reports either "001" or "1" when the request was accepted
        if ("001".equals(response.responseCode) ||
                "1".equals(response.responseCode)) {
            response.success = true;
        }
        dispatchWANIPConResponseIntent(response, RESPONSE_ROUTER_SET_CONNECTION_TYPE);
    }

    /**
     * Handle action Set IP Interface Info in the provided background thread with the provided parameters.
     */
    private void handleSetIpInterfaceInfo(String ip, String subnet, String gateway, String dns,
                                          int soapPort, int requestTimeout) {
        final SoapObject requestSoapObject = new SoapObject("urn:NETGEAR-ROUTER:service:WANIPConnection:1", "SetIPInterfaceInfo");

        // The addressing type is always Static. The four address values are passed through as
        // strings, exactly as received.
        requestSoapObject.addProperty("NewAddressingType", CONNECTION_TYPE_STATIC);
        requestSoapObject.addProperty("NewExternalIPAddress", ip);
        requestSoapObject.addProperty("NewSubnetMask", subnet);
        requestSoapObject.addProperty("NewDefaultGateway", gateway);
        requestSoapObject.addProperty("NewPrimaryDNS", dns);

        final String soapAction = "urn:NETGEAR-ROUTER:service:WANIPConnection:1#SetIPInterfaceInfo";
        final SoapSerializationEnvelope requestEnvelope = getSerializationWithSessionId(requestSoapObject);
        final SoapResponse response = callAndReturnResults(soapAction, requestEnvelope,
                soapPort, requestTimeout);

        // Unlike the connection type handler, this one does not derive success from the response
        // code, so the broadcast carries whatever callAndReturnResults set.
        dispatchWANIPConResponseIntent(response, RESPONSE_ROUTER_SET_IP_INTERFACE_INFO);
    }

    /**
     * Notify the UI with the results of the service.
     */
    private void dispatchWANIPConResponseIntent(@NonNull SoapResponse response, String intentName) {
        // No component or package is set, so the broadcast reaches receivers whose filter matches
        // this action and the default category.
        Intent localIntent = new Intent();
        localIntent.setAction(intentName);
        localIntent.addCategory(Intent.CATEGORY_DEFAULT);
        localIntent.putExtra(EXTRA_RESPONSE_ROUTER_WAN_IP_CONNECTION_SERVICE_SUCCESS, response.success);

        sendBroadcast(localIntent);
    }
}
