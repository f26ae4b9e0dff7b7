/*
 * Turns a billing event into a map and passes it to the host's handler held by
 * NetgearBillingManager, dropping it when no handler is set. addAppEvent sends Status and
 * Description keys under the given name; addAppGlassboxEventsForWeb sends the page's text under
 * Message with a fixed event name. Nothing is queued, so events sent before setBillingSDKEvents or
 * after removeBillingSDK are lost.
 */
package com.torvilor.commonbillingsdk.billingcommonutils;

import com.torvilor.commonbillingsdk.NetgearBillingManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Passes the billing screens' analytics events to the host app's billing event handler.
 */
public class BillingSDKGlassboxManager {
    private static BillingSDKGlassboxManager instance;

    public static synchronized BillingSDKGlassboxManager getInstance() {
        if (instance == null) {
            instance = new BillingSDKGlassboxManager();
        }
        return instance;
    }

    public void addAppEvent(String eventName, String status, String description) {
        Map<String, Object> data = new HashMap<>();
        data.put("Status", status);
        data.put("Description", description);
        send(eventName, data);
    }

    /**
     * An event the plans web page posted, as its raw message.
     */
    public void addAppGlassboxEventsForWeb(String plan) {
        Map<String, Object> data = new HashMap<>();
        data.put("Message", plan);
        send("BLSDK-Web event", data);
    }

    private void send(String eventName, Map<String, Object> data) {
        NetgearBillingManager.CommonBillingHandler handler = NetgearBillingManager.getInstance().getBillingEventHandler();
        if (handler != null) {
            handler.onBillingGlassBoxEventCallback(eventName, data);
        }
    }
}
