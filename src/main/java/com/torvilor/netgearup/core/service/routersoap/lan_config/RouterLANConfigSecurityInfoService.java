/*
 * Asks the router's LANConfigSecurity SOAP service for its LAN IP and MAC address and broadcasts
 * the answer. A caller starts the flow with startActionLANConfigSecurityGetInfo, which packs the
 * SOAP port and timeout into an intent. onHandleIntent unpacks them and handleActionGetInfo sends
 * the GetInfo request through the base class's envelope and call helpers. dispatchResponseIntent
 * then turns the SoapResponse into a RESPONSE_ROUTER_GET_INFO broadcast. The extra key strings
 * must match exactly between the starter and the handler, or the handler silently uses its default
 * port and timeout.
 */
package com.torvilor.netgearup.core.service.routersoap.lan_config;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvilor.netgearup.core.ntg_ksoap.NtgKSOAPHelper;
import com.torvilor.netgearup.core.service.SoapResponse;
import com.torvilor.netgearup.core.service.routersoap.RouterBaseSoapService;
import com.torvilor.netgearup.core.utils.ActivityUtils;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class RouterLANConfigSecurityInfoService extends RouterBaseSoapService
{
    public static final String METHOD_NAME_GET_INFO = "GetInfo";

    public static final String  SOAP_SERVICE_NAMESPACE = "urn:NETGEAR-ROUTER:service:LANConfigSecurity:1";

    /**
     * Joins namespace and method into the SOAPAction value, giving
     * urn:NETGEAR-ROUTER:service:LANConfigSecurity:1#GetInfo.
     */
    public static final String SOAP_ACTION_GET_INFO =
            SOAP_SERVICE_NAMESPACE + "#" + METHOD_NAME_GET_INFO;

    /**
     * Supported Actions list
     */
    public static final  String ACTION_GET_INFO =
            "com.torvilor.netgearup.core.service.RouterLANConfigSecurityInfoService.ACTION_GET_INFO";
    /**
     * Action of the broadcast sent after each GetInfo call, whether it succeeded or not; receivers
     * read the success extra to tell the two cases apart.
     */
    public static final String RESPONSE_ROUTER_GET_INFO =
            "com.dragonflow.android.orbi.core.service.RouterLANConfigSecurityInfoService.RESPONSE_ROUTER_GET_INFO";
    /**
     * Supported Extras list
     */
    public static final String EXTRA_RESPONSE_ACTION_GET_INFO_SUCCESS =
            "com.torvilor.netgearup.core.service.RouterLANConfigSecurityInfoService.EXTRA_RESPONSE_ACTION_GET_INFO_SUCCESS";
    /**
     * This extra and the MAC address extra are filled only when the call succeeded and returned a
     * body; otherwise they are absent from the broadcast.
     */
    public static final String EXTRA_RESPONSE_ACTION_GET_INFO_IP_ADDRESS =
            "com.torvilor.netgearup.core.service.RouterLANConfigSecurityInfoService.EXTRA_RESPONSE_ACTION_GET_INFO_IP_ADDRESS";
    public static final String EXTRA_RESPONSE_ACTION_GET_INFO_MAC_ADDR =
            "com.torvilor.netgearup.core.service.RouterLANConfigSecurityInfoService.EXTRA_RESPONSE_ACTION_GET_INFO_MAC_ADDR";

    public RouterLANConfigSecurityInfoService()
    {
        super(RouterLANConfigSecurityInfoService.class.getSimpleName());
    }

    /**
     * Starts this service to perform action GetInfo with the given parameters. If
     * the service is already performing a task this action will be queued.
     *
     * @see RouterBaseSoapService
     */
    public static void startActionLANConfigSecurityGetInfo(@NonNull final Context context,
                                                           @NonNull final BroadcastReceiver receiver,
                                                           final int soapPort,
                                                           final int timeout)
    {
        // Targets this service explicitly, and ActivityUtils.startService also gets the receiver
        // that is meant to hear the response broadcast.
        Intent intent = new Intent(context, RouterLANConfigSecurityInfoService.class);
        intent.setAction(ACTION_GET_INFO);

        /* Extra Parameters */
        intent.putExtra("com.torvilor.netgearup.core.service.action.routersoap.RouterBaseSoapService.EXTRA_SOAP_PORT", soapPort);
        intent.putExtra("com.torvilor.netgearup.core.service.action.RouterBaseSoapService.EXTRA_TIMEOUT", timeout);
        ActivityUtils.startService(context, receiver, intent);

    }

    @Override
    public void onHandleIntent(@Nullable Intent intent)
    {
        if (intent != null)
        {
            final String action = intent.getAction();

            // Missing extras fall back to port 80 and a timeout of 6000, so an intent built
            // without the start helper still runs with those values.
            final int soapPort = intent.getIntExtra("com.torvilor.netgearup.core.service.action.routersoap.RouterBaseSoapService.EXTRA_SOAP_PORT", 80);
            final int timeout = intent.getIntExtra("com.torvilor.netgearup.core.service.action.RouterBaseSoapService.EXTRA_TIMEOUT", 6000);

            // Any other action, or a null action, is ignored without a broadcast, so a waiting
            // receiver hears nothing.
            if (ACTION_GET_INFO.equals(action))
            {
                handleActionGetInfo(soapPort, timeout);
            }

        }
    }


    /**
     * Handle GetInfo action in the provided background thread with the
     * provided parameters.
     */
    public final void handleActionGetInfo(final int soapPort, final int timeout)
    {
        // GetInfo carries no properties, so the request is only the namespace and method name.
        SoapObject soapObject = new SoapObject(SOAP_SERVICE_NAMESPACE, METHOD_NAME_GET_INFO);
        SoapSerializationEnvelope envelope = getSerializationWithSessionId(soapObject);


        SoapResponse response = callAndReturnResults(SOAP_ACTION_GET_INFO, envelope, soapPort,timeout);

        // The result is broadcast even on failure, so each call that reaches this point produces
        // exactly one response intent.
        dispatchResponseIntent(response);
    }

    /**
     * Helper method to dispatch the response intent.
     *
     * <p>
     * <p>
     * Set action = {@code RESPONSE_ROUTER_GET_INFO} to determine whether, it was a successful call or ERROR response
     * <p>
     * Default category is {@code android.intent.category.DEFAULT}
     */
    private void dispatchResponseIntent(@NonNull SoapResponse response)
    {
        Intent responseIntent = new Intent();
        responseIntent.setAction(RESPONSE_ROUTER_GET_INFO);
        responseIntent.addCategory(Intent.CATEGORY_DEFAULT);

        // The success flag is always put first, so receivers can check it before looking for the
        // address extras.
        responseIntent.putExtra(EXTRA_RESPONSE_ACTION_GET_INFO_SUCCESS, response.success);

        // Anything other than an explicit true, or a missing body, leaves out both address extras,
        // and a receiver then gets null from getStringExtra.
        if (Boolean.TRUE.equals(response.success) && (response.soapObject != null))
        {
            final String retMacAddressStr = NtgKSOAPHelper.safelyGetPropertyAsString(response.soapObject, "NewLANMACAddress");
            final String retIPAddressStr = NtgKSOAPHelper.safelyGetPropertyAsString(response.soapObject, "NewLANIP");

            responseIntent.putExtra(EXTRA_RESPONSE_ACTION_GET_INFO_IP_ADDRESS, retIPAddressStr);
            responseIntent.putExtra(EXTRA_RESPONSE_ACTION_GET_INFO_MAC_ADDR, retMacAddressStr);
        }

        sendBroadcast(responseIntent);
    }
}
