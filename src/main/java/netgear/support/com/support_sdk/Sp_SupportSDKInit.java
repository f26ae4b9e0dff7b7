/*
 * Keeps the support screens' settings and the signed-in user in one instance for the whole
 * process. The host app first calls initSupportSDK to store the context and app keys and may call
 * the setters. It then calls startSupportSDK with the user's token, cloud id, country and email,
 * which loads the user's products in the background and opens the landing screen with them.
 * Screens and requests read the values back through the getters, and the listener carries their
 * events back to the host app.
 */
package netgear.support.com.support_sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import com.torvilor.commonaccount.CommonAccountManager;
import netgear.support.com.support_sdk.activities.Sp_LandingActivity;
import netgear.support.com.support_sdk.asyncTasks.Sp_AsyncGetProduct;
import netgear.support.com.support_sdk.beans.Sp_BaseModel;
import netgear.support.com.support_sdk.beans.Sp_CustomerGetProductModel;
import netgear.support.com.support_sdk.interfaces.Sp_IntegrationCallbackListner;
import netgear.support.com.support_sdk.response.Sp_RedisCache_Status_Data;

/**
 * Holds the support SDK's set-up (app name, cloud key, signed-in user, theme) that its screens and
 * requests read, and the listener that receives their events.
 */
public class Sp_SupportSDKInit {

    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static Sp_SupportSDKInit instance;

    /**
     * The application context, set by initSupportSDK; until it is set, startSupportSDK only stores
     * the user and opens nothing.
     */
    private Context context;
    private String integratingAppName;
    private String ocApiKey;
    private String appIdentifier;
    private TransitionTrackerSupport transitionTracker;
    private String source;
    private String ocToken;
    private String xCloudId;
    private String countryCode;
    private String email;
    private Integer sdkThemeToBeUsed;
    private String deviceSerialNumber;
    private boolean registerNewDeviceEnable;
    private boolean rtlSupport;
    private boolean logsEnable;
    private String appVersion;
    private String myVideoURLParam;
    private String videoDurationURLParam;
    private String vidKeyParam;
    private String videoNetworkBaseUrlParam;
    private Sp_RedisCache_Status_Data downTimeValues;
    private String contractsEmail;
    private String contractsResponse;
    private boolean contractsFromBilling;
    private boolean chatOpen;
    private Sp_IntegrationCallbackListner callbackListener;

    /**
     * Synchronized so that two threads calling it at once still get the same single instance.
     */
    public static synchronized Sp_SupportSDKInit getInstance() {
        if (instance == null) {
            instance = new Sp_SupportSDKInit();
        }
        return instance;
    }

    public void initSupportSDK(Context context, String appName, String ocApiKey, String appIdentifier,
                               TransitionTrackerSupport transitionTracker) {
        // Keeps the application context rather than the one passed in, so the long-lived instance
        // does not hold on to an Activity.
        this.context = context.getApplicationContext();
        this.integratingAppName = appName;
        this.ocApiKey = ocApiKey;
        this.appIdentifier = appIdentifier;
        this.transitionTracker = transitionTracker;
    }

    /**
     * Stores the signed-in user the support requests are made for, loads the user's registered
     * products and opens the support screens with them (their articles, chat, community and returns;
     * they are what cases are created for).
     */
    @SuppressWarnings("unchecked")
    public void startSupportSDK(String ocToken, String xCloudId, String countryCode, String email) {
        // The user's values are stored before the context check, so they are kept even when
        // initSupportSDK has not run yet and no screen opens.
        this.ocToken = ocToken;
        this.xCloudId = xCloudId;
        this.countryCode = countryCode;
        this.email = email;
        if (context == null) {
            return;
        }
        Sp_AsyncGetProduct products = new Sp_AsyncGetProduct();
        // The listener gets the task's result on the main thread, and the cast expects a base
        // model that holds a product list.
        products.setListener(result -> {
            Sp_BaseModel<List<Sp_CustomerGetProductModel>> answer = (Sp_BaseModel<List<Sp_CustomerGetProductModel>>) result;
            ArrayList<Sp_CustomerGetProductModel> productList = new ArrayList<>();
            // A null answer or null data still opens the landing screen, with an empty list, so
            // the support screens appear without products.
            if (answer != null && answer.getData() != null) {
                productList.addAll(answer.getData());
            }
            Intent intent = new Intent(context, Sp_LandingActivity.class);
            // Needed because the activity is started from the application context, which has no
            // task of its own.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Passed as an ArrayList, which is Serializable, so the landing screen can read it
            // back with getSerializableExtra.
            intent.putExtra("productList", productList);
            context.startActivity(intent);
        });
        products.execute();
    }

    /**
     * The cloud API base URL is the account SDK's.
     */
    public String getBaseUrl() {
        // Read from the account manager on each call, so a change made there shows up here at
        // once.
        return CommonAccountManager.getInstance().getBaseUrl();
    }

    public String getIntegratingAppName() {
        return integratingAppName;
    }

    public String getOcApiKey() {
        return ocApiKey;
    }

    public String getOcToken() {
        return ocToken;
    }

    public String getxCloudId() {
        return xCloudId;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getEmail() {
        return email;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public Integer getSdkThemeToBeUsed() {
        return sdkThemeToBeUsed;
    }

    /**
     * Stores the theme resource the support screens are to use; the getter returns null if this
     * was never called.
     */
    public void initCustomTheme(Integer themeResourceID) {
        this.sdkThemeToBeUsed = themeResourceID;
    }

    public void setDeviceSerialNumber(String deviceSerialNumber) {
        this.deviceSerialNumber = deviceSerialNumber;
    }

    public void setRegisterNewDeviceEnable(boolean registerNewDeviceEnable) {
        this.registerNewDeviceEnable = registerNewDeviceEnable;
    }

    public void setRTLSupport(boolean rtlSupport) {
        this.rtlSupport = rtlSupport;
    }

    public void setLogsEnable(boolean logsEnable) {
        this.logsEnable = logsEnable;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setYoutubeVideoKeys(String myVideoURLParam, String videoDurationURLParam, String vidKeyParam,
                                    String videoNetworkBaseUrlParam) {
        this.myVideoURLParam = myVideoURLParam;
        this.videoDurationURLParam = videoDurationURLParam;
        this.vidKeyParam = vidKeyParam;
        this.videoNetworkBaseUrlParam = videoNetworkBaseUrlParam;
    }

    public void setDownTimeValues(Sp_RedisCache_Status_Data downTimeValues) {
        this.downTimeValues = downTimeValues;
    }

    /**
     * Keeps the contracts the billing screens returned for the support page to show.
     */
    public void checkContractsResponseForSupport(String email, String contracts, boolean fromBilling) {
        // Replaces any earlier contracts, and the three values are always set together.
        this.contractsEmail = email;
        this.contractsResponse = contracts;
        this.contractsFromBilling = fromBilling;
    }

    public boolean isChatOpen() {
        return chatOpen;
    }

    public void endChatSession() {
        chatOpen = false;
    }

    public void finishActivity(Activity activity) {
        // Skips a null activity and one that is already finishing, so a second call does not
        // finish it again.
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }

    public Sp_IntegrationCallbackListner getCallbackListener() {
        return callbackListener;
    }

    /**
     * Only one listener is kept: setting another replaces it, and null clears it.
     */
    public void setCallbackListener(Sp_IntegrationCallbackListner callbackListener) {
        this.callbackListener = callbackListener;
    }
}
