package com.torvilor.netgearup.core.handler;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvilor.netgearup.core.control.BaseApiController;
import com.torvilor.netgearup.core.control.DeviceAPIController;
import com.torvilor.netgearup.core.control.NavController;
import com.torvilor.netgearup.core.model.LocalStorageModel;
import com.torvilor.netgearup.core.model.RouterStatusModel;
import com.torvilor.netgearup.core.service.routersoap.device_config.RouterSsoSOAPSecurityQAVerifyAns;
import com.torvilor.netgearup.core.service.routersoap.device_config.RouterSsoSoapAccessToken;
import com.torvilor.netgearup.core.utils.GlobalModeSetting;
import com.torvilor.netgearup.core.utils.NtgrLogger;
import com.torvilor.nhora.cam.CamWrapper;

import javax.inject.Inject;

/**
 * Router SSO: the SOAP access token (sent as the jwt_local cookie on every SOAP call), the
 * security question login, and the admin passwords used when the admin password is changed.
 */
public class RouterSsoHandler extends BaseApiController {
    private static final String TAG = "RouterSsoHandler";

    @NonNull
    private final DeviceAPIController deviceAPIController;
    @NonNull
    private final NavController navController;
    @NonNull
    private final RouterStatusModel routerStatusModel;
    @NonNull
    private final LocalStorageModel localStorageModel;

    @Nullable
    private SoapAccessTokenCallback accessTokenCallback;
    @Nullable
    private SecurityQALoginCallback securityQALoginCallback;

    public interface SoapAccessTokenCallback {
        void onAccessTokenResult(boolean status, boolean hasToken, @NonNull String response);
    }

    public interface SecurityQALoginCallback {
        void onSecurityQALoginResult(boolean success, boolean accessDenied, @NonNull String errorCode);
    }

    @Inject
    public RouterSsoHandler(@NonNull Context context, @NonNull DeviceAPIController deviceAPIController,
                            @NonNull NavController navController, @NonNull RouterStatusModel routerStatusModel,
                            @NonNull LocalStorageModel localStorageModel) {
        this.appContext = context;
        this.deviceAPIController = deviceAPIController;
        this.navController = navController;
        this.routerStatusModel = routerStatusModel;
        this.localStorageModel = localStorageModel;
    }

    /** The admin password the router has now: the one stored for this device class. */
    @Nullable
    public String getOldAdminPassword() {
        return localStorageModel.getPassword(routerStatusModel.getDeviceClass());
    }

    /** The admin password the user chose and that is waiting to be sent; null when there is none. */
    @Nullable
    public String getNewAdminPassword() {
        return routerStatusModel.getPendingNewAdmin();
    }

    /** Forgets the router SSO token, so later SOAP calls go without it. */
    public void clearSoapAccessToken() {
        NtgrLogger.ntgrLog(TAG, "clearSoapAccessToken()");
        GlobalModeSetting.soapToken = "";
    }

    /** Asks the router for a SOAP access token of the signed-in account and keeps it. */
    public void getSoapAccessTokenRemotely(@NonNull SoapAccessTokenCallback callback) {
        NtgrLogger.ntgrLog(TAG, "getSoapAccessTokenRemotely()");
        accessTokenCallback = callback;
        registerReceiver(accessTokenReceiver, RouterSsoSoapAccessToken.RESPONSE_ACTION_SOAP_ACCESS_TOKEN);
        RouterSsoSoapAccessToken.startAction(appContext, accessTokenReceiver, routerStatusModel.soapPort, getConfigModel().getSoapRequestTimeout());
    }

    /**
     * A router SSO login's result (DeviceAPIController.login hands it here). Refused while the app has the account's
     * session but not yet the router's token: asks the router for it and logs in again, the token going as the jwt_local
     * cookie; true while that runs. Otherwise, or when the router gives no token, the result goes on to the wizards.
     */
    public boolean loginAgainWithAccessToken(boolean success) {
        if (success || !GlobalModeSetting.soapToken.isEmpty() || CamWrapper.get().getAccessToken().isEmpty()) {
            return false;
        }
        getSoapAccessTokenRemotely((status, hasToken, response) -> {
            if (hasToken) {
                deviceAPIController.login(localStorageModel.getUsername(routerStatusModel.getDeviceClass()), getOldAdminPassword(), this);
            } else {
                deviceAPIController.dispatchRouterSsoLoginResults(false, true);
            }
        });
        return true;
    }

    /** Logs in to the router with the answers to its two security questions. */
    public void callRouterSsoSecurityQALogin(@NonNull String answer1, @NonNull String answer2, @NonNull SecurityQALoginCallback callback) {
        NtgrLogger.ntgrLog(TAG, "callRouterSsoSecurityQALogin()");
        securityQALoginCallback = callback;
        registerReceiver(securityQAReceiver, RouterSsoSOAPSecurityQAVerifyAns.RESPONSE_ACTION_SOAP_SECURITYQA_VERIFY_ANS);
        RouterSsoSOAPSecurityQAVerifyAns.startAction(appContext, securityQAReceiver, answer1, answer2, routerStatusModel.soapPort, getConfigModel().getSoapRequestTimeout());
    }

    private void unregister(@NonNull BroadcastReceiver receiver) {
        try {
            appContext.unregisterReceiver(receiver);
        } catch (IllegalArgumentException e) {
            NtgrLogger.ntgrLog(TAG, "receiver was not registered");
        }
    }

    @NonNull
    private final BroadcastReceiver accessTokenReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(@NonNull Context context, @NonNull Intent intent) {
            unregister(this);
            boolean success = intent.getBooleanExtra(RouterSsoSoapAccessToken.EXTRA_ACTION_SOAP_ACCESS_TOKEN_SUCCESS, false);
            String responseCode = intent.getStringExtra(RouterSsoSoapAccessToken.EXTRA_RESPONSE_CODE);
            String token = intent.getStringExtra(RouterSsoSoapAccessToken.EXTRA_SOAP_ACCESS_TOKEN);
            boolean hasToken = success && token != null && !token.isEmpty();
            if (hasToken) {
                GlobalModeSetting.soapToken = token;
            }
            NtgrLogger.ntgrLog(TAG, "access token result " + success + " responseCode " + responseCode + " hasToken " + hasToken);
            SoapAccessTokenCallback callback = accessTokenCallback;
            accessTokenCallback = null;
            if (callback != null) {
                callback.onAccessTokenResult(success, hasToken, responseCode == null ? "" : responseCode);
            }
        }
    };

    @NonNull
    private final BroadcastReceiver securityQAReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(@NonNull Context context, @NonNull Intent intent) {
            unregister(this);
            boolean success = intent.getBooleanExtra(RouterSsoSOAPSecurityQAVerifyAns.EXTRA_ACTION_SOAP_SECURITYQA_VERIFY_ANS_SUCCESS, false);
            String responseCode = intent.getStringExtra(RouterSsoSOAPSecurityQAVerifyAns.EXTRA_RESPONSE_CODE);
            boolean accessDenied = intent.getBooleanExtra(RouterSsoSOAPSecurityQAVerifyAns.EXTRA_ROUTER_ACCESS_DENIED, false);
            NtgrLogger.ntgrLog(TAG, "security QA login result " + success + " responseCode " + responseCode);
            SecurityQALoginCallback callback = securityQALoginCallback;
            securityQALoginCallback = null;
            if (callback != null) {
                callback.onSecurityQALoginResult(success, accessDenied, responseCode == null ? "" : responseCode);
            }
        }
    };
}
