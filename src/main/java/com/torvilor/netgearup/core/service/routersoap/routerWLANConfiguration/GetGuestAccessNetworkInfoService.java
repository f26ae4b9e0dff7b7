/*
 * Fetches the guest network's settings from the router with the GetGuestAccessNetworkInfo SOAP
 * call and broadcasts them within the app. startGetGuestAccessNetworkInfo packs port, timeout and
 * fromUpdateTask into an intent, and onHandleIntent unpacks them. If the action matches,
 * requestGuestAccessNetworkInfo sends the call with the inherited session-aware envelope. It then
 * hands the result to sendResultBroadcast, which copies the response fields into extras.
 */
package com.torvilor.netgearup.core.service.routersoap.routerWLANConfiguration;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.torvilor.netgearup.core.service.SoapResult;
import com.torvilor.netgearup.core.service.routersoap.RouterBaseSoapService;
import com.torvilor.netgearup.core.util.SoapParser;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class GetGuestAccessNetworkInfoService extends RouterBaseSoapService {
    /**
     * The one action this service accepts. It is set by the starter, matched in onHandleIntent and
     * checked again in sendResultBroadcast.
     */
    private static final String ACTION_WLAN_GET_GUEST_INFO = "com.torvilor.netgearup.core.service.action.WLANGetGuestInfo";

    public static void startGetGuestAccessNetworkInfo(Context context, int port, int timeout, boolean fromUpdateTask) {
        Intent intent = new Intent(context, GetGuestAccessNetworkInfoService.class);
        intent.setAction(ACTION_WLAN_GET_GUEST_INFO);
        intent.putExtra("com.torvilor.netgearup.core.service.action.routersoap.RouterBaseSoapService.EXTRA_SOAP_PORT", port);
        intent.putExtra("com.torvilor.netgearup.core.service.action.RouterBaseSoapService.EXTRA_TIMEOUT", timeout);
        intent.putExtra("com.torvilor.netgearup.core.service.EXTRA_FROM_UPDATE_TASK", fromUpdateTask);
        context.startService(intent);
    }

    public GetGuestAccessNetworkInfoService() {
        super(GetGuestAccessNetworkInfoService.class.getSimpleName());
    }

    @Override
    protected void onHandleIntent(final Intent intent) {
        if (intent != null) {
            final String action = intent.getAction();
            // Port 80 and timeout 6000 apply when extras are missing. An unmatched action sends
            // nothing.
            int port = intent.getIntExtra("com.torvilor.netgearup.core.service.action.routersoap.RouterBaseSoapService.EXTRA_SOAP_PORT", 80);
            int timeout = intent.getIntExtra("com.torvilor.netgearup.core.service.action.RouterBaseSoapService.EXTRA_TIMEOUT", 6000);
            boolean fromUpdateTask = intent.getBooleanExtra("com.torvilor.netgearup.core.service.EXTRA_FROM_UPDATE_TASK", false);
            if (ACTION_WLAN_GET_GUEST_INFO.equals(action)) {
                requestGuestAccessNetworkInfo(port, timeout, fromUpdateTask);
            }
        }
    }

    /**
     * Handle action ACTION_WLAN_GET_GUEST_INFO in the provided background thread with the provided
     * parameters.
     */
    private void requestGuestAccessNetworkInfo(int port, int timeout, boolean fromUpdateTask) {

        // The call takes no arguments, so nothing is added to the SoapObject before the session
        // envelope is built.
        SoapObject request = new SoapObject("urn:NETGEAR-ROUTER:service:WLANConfiguration:1", "GetGuestAccessNetworkInfo");
        SoapSerializationEnvelope envelope = getSerializationWithSessionId(request);
        SoapResult soapResult = callAndReturnResults("urn:NETGEAR-ROUTER:service:WLANConfiguration:1#GetGuestAccessNetworkInfo", envelope, port, timeout);
        Log.v(getClass().getSimpleName(), "SoapResult");
        sendResultBroadcast(soapResult,
                "com.dragonflow.android.orbi.core.service.RESPONSE_ACTION_WLAN_GET_GUEST_INFO_COMPLETED",
                ACTION_WLAN_GET_GUEST_INFO, fromUpdateTask);
    }

    private void sendResultBroadcast(SoapResult soapResult, String completeAction, String requestAction, boolean fromUpdateTask) {
        Intent intent = new Intent();
        intent.setAction(completeAction);
        // setPackage limits delivery to receivers inside this app's package, which matters because
        // the broadcast can carry the guest network key.
        intent.setPackage(getPackageName());
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.putExtra("com.torvilor.netgearup.core.service.EXTRA_WLAN_GET_INFO_SUCCESS", soapResult.success);
        intent.putExtra("com.torvilor.netgearup.core.service.EXTRA_FROM_UPDATE_TASK", fromUpdateTask);

        // Fields are read only on a successful call with a response. Otherwise the broadcast has
        // only the success flag and fromUpdateTask.
        if (soapResult.success && (soapResult.response != null) && requestAction.equals(ACTION_WLAN_GET_GUEST_INFO)) {
            String s = SoapParser.getValue(soapResult.response, "NewSSID");
            // Only the SSID goes through the base class's getFormatedResponse before being put in
            // the intent. The security mode, key and both schedule values are sent exactly as
            // SoapParser returned them.
            s = getFormatedResponse(s);
            String t = SoapParser.getValue(soapResult.response, "NewSecurityMode");
            String k = SoapParser.getValue(soapResult.response, "NewKey");
            String schedule = SoapParser.getValue(soapResult.response, "Schedule");
            String userSetSchedule = SoapParser.getValue(soapResult.response, "UserSetSchedule");

            // Extra names differ from the SOAP field names: NewSecurityMode becomes
            // EXTRA_PAENCRYPTIONMODES and Schedule becomes EXTRA_GUEST_ENABLE_TIME, so receivers
            // must use these keys.
            intent.putExtra("com.torvilor.netgearup.core.service.EXTRA_SSID", s);
            intent.putExtra("com.torvilor.netgearup.core.service.EXTRA_PAENCRYPTIONMODES", t);
            intent.putExtra("com.torvilor.netgearup.core.service.EXTRA_KEY", k);
            intent.putExtra("com.torvilor.netgearup.core.service.EXTRA_GUEST_ENABLE_TIME", schedule);
            intent.putExtra("com.torvilor.netgearup.core.service.EXTRA_USER_SET_SCHEDULE", userSetSchedule);
        }
        sendBroadcast(intent);
    }
}
