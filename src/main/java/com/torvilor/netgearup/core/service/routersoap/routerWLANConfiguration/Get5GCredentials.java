/*
 * Fetches the router's WPA passphrase through the Get5GWPASecurityKeys SOAP action and broadcasts
 * it inside the app. launch starts this service with an explicit intent carrying port, timeout and
 * update-task flag. onHandleIntent checks the action and calls requestInfo, which adds the session
 * id, calls the router and hands the result to broadcastResult. Unlike the info services alongside
 * it, this class writes its action strings inline and reports success under its own extra key.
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
//** Get5GCredentials
//** get wpa security keys (key)
//**
//******************************************************************************
@SuppressWarnings("deprecation")
public class Get5GCredentials extends RouterBaseSoapService {

    // constructors
    public Get5GCredentials() {
        super("Get5GCredentials");
    }

    //**
    //** launch
    //**
    public static void launch(Context context, int port, int timeout, boolean fromUpdateTask) {
        Intent intent = new Intent(context, Get5GCredentials.class);
        // This literal is repeated in onHandleIntent, and the two copies must stay identical or
        // requests are ignored.
        intent.setAction("com.torvilor.netgearup.core.service.action.ACTION_GET_5G_WPA_SECURITY_KEYS");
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
            final int timeout = intent.getIntExtra("com.torvilor.netgearup.core.service.action.RouterBaseSoapService.EXTRA_TIMEOUT", 6000);
            final boolean fromUpdateTask = intent.getBooleanExtra("com.torvilor.netgearup.core.service.EXTRA_FROM_UPDATE_TASK", false);
            // An intent carrying any other action produces no SOAP call and no broadcast.
            if ("com.torvilor.netgearup.core.service.action.ACTION_GET_5G_WPA_SECURITY_KEYS".equals(action)) {
                requestInfo(port, timeout, fromUpdateTask);
            }
        }
    }

    //**
    //** requestInfo
    //**
    private void requestInfo(int port, int timeout, boolean fromUpdateTask) {
        SoapObject serialation = new SoapObject("urn:NETGEAR-ROUTER:service:WLANConfiguration:1", "Get5GWPASecurityKeys");
        // The session-bearing object returned here is what gets sent.
        serialation = getSerializationWithSessionId(serialation);
        // The SOAP action is the URN, '#' and the method name. The method name must equal the one
        // passed to the SoapObject.
        SoapResult results = callAndReturnResults("urn:NETGEAR-ROUTER:service:WLANConfiguration:1" + "#" + "Get5GWPASecurityKeys", serialation, port, timeout);
        Log.v(getClass().getSimpleName(), "SoapResult");
        // Only the response action is passed, since broadcastResult here has no request-action
        // parameter.
        broadcastResult(results, "com.dragonflow.android.orbi.core.service.RESPONSE_GET_5G_WPA_SECURITY_KEYS",fromUpdateTask);
    }

    //**
    //** broadcastResult
    //**
    private void broadcastResult(SoapResult result, String action, boolean fromUpdateTask) {
        Intent intent = new Intent();
        intent.setAction(action);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setPackage(getPackageName());
        // The success flag uses EXTRA_GET_WPA_SECURITY_KEY_SUCCESS, not the
        // EXTRA_WLAN_GET_INFO_SUCCESS key used by the info services. Receivers must read this key.
        intent.putExtra("com.torvilor.netgearup.core.service.EXTRA_GET_WPA_SECURITY_KEY_SUCCESS", result.success);
        intent.putExtra("com.torvilor.netgearup.core.service.EXTRA_FROM_UPDATE_TASK", fromUpdateTask);
        // The passphrase extra is added only on success with a response. It is sent exactly as
        // parsed, without getFormatedResponse.
        if ((result.success) && (result.response != null)) {
            intent.putExtra("com.torvilor.netgearup.core.service.EXTRA_WPA_PASSPHRASE", SoapParser.getValue(result.response, "NewWPAPassphrase"));
        }
        sendBroadcast(intent);
    }
}
