package netgear.support.com.support_sdk.interfaces;

import java.util.Map;

/**
 * Events the support screens send back to the app that hosts them.
 */
public interface Sp_IntegrationCallbackListner {
    void invalidTokenCallback(String res);

    void spMaintenanceUrl(String url);

    void productDeregisterSuccessCallback(String serialNumber);

    void onSupportGlassBoxEventCallback(String eventName, Map<String, Object> dataValues);
}
