/*
 * Asks the router, through the Get5GGuestAccessEnabled SOAP action, whether guest access is on,
 * and broadcasts the answer. launch starts this service with the request action and connection
 * settings. onHandleIntent checks that action and calls requestInfo, which adds the session id,
 * makes the call and passes the result to broadcastResult. The answer goes out as an EXTRA_ENABLE
 * string alongside a success flag.
 */
package com.torvilor.netgearup.core.service.routersoap.routerWLANConfiguration;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.torvilor.netgearup.core.util.SoapParser;
import com.torvilor.netgearup.core.service.SoapResult;
import com.torvilor.netgearup.core.service.routersoap.RouterBaseSoapService;

import org.ksoap2.serialization.SoapObject;

//******************************************************************************
//**
//** Get5GGuestAccessEnabledService
//** check if guest 5G wireless is enabled or not
//**
//******************************************************************************
@SuppressWarnings("deprecation")
public class Get5GGuestAccessEnabledService extends RouterBaseSoapService {

    // constructors
    public Get5GGuestAccessEnabledService() {
        super("Get5GGuestAccessEnabledService");
    }

    //**
    //** launch
    //**
    public static void launch(Context context, int port, int timeout, boolean fromUpdateTask) {
        Intent intent = new Intent(context, Get5GGuestAccessEnabledService.class);
        // The same literal appears in onHandleIntent and requestInfo, and all three copies must
        // match.
        intent.setAction("com.torvilor.netgearup.core.service.action.ACTION_WLAN_GET_5G_GUEST_ENABLED");
        intent.putExtra("com.torvilor.netgearup.core.service.action.routersoap.RouterBaseSoapService.EXTRA_SOAP_PORT", port);
        intent.putExtra("com.torvilor.netgearup.core.service.action.RouterBaseSoapService.EXTRA_TIMEOUT", timeout);
        intent.putExtra("com.torvilor.netgearup.core.service.EXTRA_FROM_UPDATE_TASK", fromUpdateTask);
        context.startService(intent);
    }

    //**
    //** onHandleIntent
    //**
    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            final String action = intent.getAction();
            final int port = intent.getIntExtra("com.torvilor.netgearup.core.service.action.routersoap.RouterBaseSoapService.EXTRA_SOAP_PORT", 80);
            // Without the extras the port falls back to 80 and the timeout to 6000. launch always
            // sets both.
            final int timeout = intent.getIntExtra("com.torvilor.netgearup.core.service.action.RouterBaseSoapService.EXTRA_TIMEOUT", 6000);
            final boolean fromUpdateTask = intent.getBooleanExtra("com.torvilor.netgearup.core.service.EXTRA_FROM_UPDATE_TASK", false);
            // Only this action triggers a request; other intents are dropped without a broadcast.
            if ("com.torvilor.netgearup.core.service.action.ACTION_WLAN_GET_5G_GUEST_ENABLED".equals(action)) {
                requestInfo(port, timeout, fromUpdateTask);
            }
        }
    }

    //**
    //** requestInfo
    //**
    private void requestInfo(int port, int timeout, boolean fromUpdateTask) {
        SoapObject serialation = new SoapObject("urn:NETGEAR-ROUTER:service:WLANConfiguration:1", "Get5GGuestAccessEnabled");
        // The returned object carries the session id and is the one sent to the router.
        serialation = getSerializationWithSessionId(serialation);
        SoapResult results = callAndReturnResults("urn:NETGEAR-ROUTER:service:WLANConfiguration:1" + "#" + "Get5GGuestAccessEnabled", serialation, port, timeout);
        Log.v(getClass().getSimpleName(), "SoapResult");
        // The request action passed here is the same literal that broadcastResult tests, so that
        // test passes whenever the call succeeds with a response.
        broadcastResult(results, "com.dragonflow.android.orbi.core.service.RESPONSE_ACTION_WLAN_GET_5G_GUEST_ENABLED_COMPLETED", "com.torvilor.netgearup.core.service.action.ACTION_WLAN_GET_5G_GUEST_ENABLED",fromUpdateTask);
    }

    //**
    //** broadcastResult
    //**
    private void broadcastResult(SoapResult result, String action, String REQUEST_ACTION,boolean fromUpdateTask) {
        Intent intent = new Intent();
        intent.setAction(action);
        // A receiver's intent filter must include CATEGORY_DEFAULT to match this broadcast.
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // Always attached, so receivers can detect a failed call, in which case EXTRA_ENABLE is
        // absent.
        intent.putExtra("com.torvilor.netgearup.core.service.EXTRA_WLAN_GET_INFO_SUCCESS", result.success);
        intent.putExtra("com.torvilor.netgearup.core.service.EXTRA_FROM_UPDATE_TASK", fromUpdateTask);
        if ((result.success) && (result.response != null) && (REQUEST_ACTION.equals("com.torvilor.netgearup.core.service.action.ACTION_WLAN_GET_5G_GUEST_ENABLED"))) {
        	// NewGuestAccessEnabled is sent as the raw string, with no conversion to boolean.
        	intent.putExtra("com.torvilor.netgearup.core.service.EXTRA_ENABLE",  SoapParser.getValue(result.response, "NewGuestAccessEnabled"));
        }
        sendBroadcast(intent);
    }

}
