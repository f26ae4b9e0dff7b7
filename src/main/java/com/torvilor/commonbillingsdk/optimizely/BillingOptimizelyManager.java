package com.torvilor.commonbillingsdk.optimizely;

import com.optimizely.ab.android.sdk.OptimizelyClient;
import com.torvilor.commonbillingsdk.NetgearBillingManager;

/**
 * Reads the billing screens' experiment flags from the client the host app handed over; with no
 * valid client every flag is off.
 */
public class BillingOptimizelyManager {
    private static final String ARMOR_AUTO_RENEWAL_ALERT = "armor_auto_renewal_alert";

    public static OptimizelyClient getmOptimizelyClient() {
        return NetgearBillingManager.getInstance().getOptimizelyClient();
    }

    public static boolean isArmorAutoRenewalAlertEnabled(String userId) {
        OptimizelyClient client = getmOptimizelyClient();
        return client != null && client.isValid() && client.isFeatureEnabled(ARMOR_AUTO_RENEWAL_ALERT, userId);
    }

    public static String getFeatureVarJSON(String featureKey, String variableKey, String userId) {
        OptimizelyClient client = getmOptimizelyClient();
        if (client == null || !client.isValid()) {
            return null;
        }
        return client.getFeatureVariableString(featureKey, variableKey, userId);
    }
}
