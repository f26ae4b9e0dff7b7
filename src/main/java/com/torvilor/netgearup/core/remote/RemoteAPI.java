package com.torvilor.netgearup.core.remote;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvilor.netgearup.core.service.routersoap.RouterBaseSoapService;
import com.torvilor.netgearup.core.utils.ValHelper;
import com.torvilor.nhora.cam.CamWrapper;

import java.util.HashMap;

public final class RemoteAPI {

    private static String accessToken = "";
    private static String deviceId = "";
    public static final int DEFAULT_RETRY_DELAY = 500;
    public static final int DEFAULT_ATTEMPT_LIMIT = 2;
    private RemoteAPI() {
    }

    @NonNull
    public static String getAccessToken() {
        return accessToken;
    }

    public static void setAccessToken(@NonNull String accessToken) {
        RemoteAPI.accessToken = accessToken;
    }

    @NonNull
    public static String getDeviceId() {
        return deviceId;
    }

    public static void setDeviceId(@NonNull String deviceId) {
        RemoteAPI.deviceId = deviceId;
    }

    public static final String X_CD_400_CODE_INCRCT = "5060"; //Incorrect old or new password
    public static final String X_CD_400_OLD_TKN = "5173";     //The token provided is an old/expired token. The client should restart the authentication process.
    public static final String X_CD_400_TKN_REVOKED = "5172"; //The token provided is revoked. The client should restart the authentication process.
    public static final String X_CD_400_DEVICE_ALRDY_CLMD = "5066";//The device is already claimed

    public static final String X_CD_401_TKN_NOT_FND = "5020"; //There is no Authorization header field in the HTTP Header
    public static final String X_CD_401_TKN_EMPTY = "5021";   //The specified authorization token is empty
    public static final String X_CD_401_TKN_INVALID = "5022"; //The specified authorization token is invalid
    public static final String X_CD_401_TKN_EXPR = "5025";    //The specified authorization token has expired

    public static final String X_CD_403_ACCESS_VIOL = "5024"; //Access violation. Trying to access a different user's information.
    public static final String X_CD_403_DEVICE_CLMD_BY_DIFF_USER = "5065"; //The device claimed by different user

    public static final String X_CD_404_DVCE_NT_FND = "5064"; //The router has not found/set the uniqueId value that was sent in call to /devices/:id

    @NonNull
    public static RemoteParam remoteAuthParam(@NonNull final String email, @NonNull final String password){
        final RemoteParam rp = new RemoteParam();
        rp.setPathurl(getGenieURL() + "auth");
        rp.setTimeout(30000);
        final HashMap<String,String> paramMap = new HashMap<>();
        paramMap.put("email", email);
        paramMap.put("password", password);
        rp.setParammap(paramMap);
        return rp;
    }


    @NonNull
    public static RemoteParam remoteDevices(@NonNull final String accessToken){
        return remoteDevices(accessToken, 30000);
    }

    @NonNull
    public static RemoteParam remoteDevices(@NonNull final String accessToken, final int timeoutMillis){
        final RemoteParam rp = new RemoteParam();
        rp.setPathurl(getGenieURL() + "devices" + "?t=" + accessToken);
        rp.setTimeout(timeoutMillis);
        return rp;
    }


    @NonNull
    public static RemoteParam remoteClaimDevice(@NonNull final String accessToken, @NonNull final String password){

        final RemoteParam rp = new RemoteParam();

        rp.setPathurl("http://" + RouterBaseSoapService.getAddress() + "/cgi-bin/genie.cgi" + "?t=" + accessToken);
        rp.setUsername("admin");
        rp.setPassword(password);
        rp.setTimeout(60000);
        return rp;
    }

    @NonNull
    public static RemoteParam remoteReleaseDevice(@NonNull final String accessToken, @Nullable final String deviceId){

        final RemoteParam rp = new RemoteParam();

        rp.setPathurl(getGenieURL() + "releaseDevice" + "?t=" + accessToken + "&d=" + deviceId);
        rp.setTimeout(30000);
        return rp;
    }

    @NonNull
    public static RemoteParam remoteSendSOAP(@NonNull final String soapAction, @NonNull final String soapPayload){
        return remoteSendSOAP(soapAction, soapPayload, 30000);
    }

    @NonNull
    public static RemoteParam remoteSendSOAP(@NonNull final String soapAction, @NonNull final String soapPayload, final int timeoutMillis){

        final RemoteParam rp = new RemoteParam();
        rp.setPathurl(getGenieURL() + "notify/" + deviceId + "?t=" + CamWrapper.get().getAccessToken());
        rp.setTimeout(timeoutMillis);
        rp.setSoapAction(soapAction);
        rp.setSoapPayload(soapPayload);

        return rp;
    }

    private static String getGenieURL(){
        return ValHelper.getInstance().valGetRU();
    }
}
