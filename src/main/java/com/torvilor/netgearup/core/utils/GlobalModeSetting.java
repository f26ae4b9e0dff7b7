package com.torvilor.netgearup.core.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvilor.logging.NtgrLog;
import com.torvilor.netgearup.core.app.NetgearUpApp;

@SuppressWarnings("ConstantConditions")
public class GlobalModeSetting {

    /**
     * Process-wide state shared by every caller; it starts offline.
     */
    private static MODE appMode = MODE.OFFLINE;

    /**
     * Throwing here also blocks subclasses, since their constructors must call this one.
     */
    protected GlobalModeSetting() {
        throw new UnsupportedOperationException();
    }

    @NonNull
    public static MODE getMode() {
        return appMode;
    }

    public static void setMode(@NonNull MODE mode) {
        appMode = mode;
    }

    public static final double MIN_LOGIN_METHOD = 2;
    public static final double ROUTER_SSO_LOGIN_METHOD = 3;

    /**
     * Stays -1 until setLoginMethod is called, and returns to -1 after resetLoginMethod.
     */
    private static float loginMethod = -1;

    public static float getLoginMethod() {
        return loginMethod;
    }

    public static void setLoginMethod(@NonNull String version) {

        try {
            loginMethod = Float.parseFloat(version);
        } catch (Exception e) {
            NtgrLogger.ntgrLog("GlobalModeSetting", "setLoginMethod -> Exception" + e.getMessage(), e);
            // A version that cannot be parsed is stored as 0. This differs from the unset value -1
            // and counts as below MIN_LOGIN_METHOD.
            loginMethod = 0;
        }
    }

    public static void resetLoginMethod() {
        loginMethod = -1;
    }

    /**
     * Checks whether the logout workaround applies to the current login method.
     *
     * @return true only if the login method version is set and below MIN_LOGIN_METHOD
     */
    public static boolean logoutWorkaroundEnabled() {

        // -1 means no version has been set, so an unset method never enables the workaround. A
        // version that failed to parse is stored as 0 and does enable it. For example, "1.5" gives
        // true and "2" gives false.
        return getLoginMethod() > -1 && getLoginMethod() < MIN_LOGIN_METHOD;
    }

    private static double supportXMLEncoded = -1;
    public static double minSupportXmlEncoded = 1;

    @NonNull
    public static String soapToken = "";

    public static double getSupportXMLEncoded() {
        return supportXMLEncoded;
    }

    public static void setSupportXMLEncoded(double version) {
        NtgrLogger.ntgrLog("GlobalModeSetting", "setSupportXMLEncoded : " + version);
        supportXMLEncoded = version;
    }

    public static void setMinSupportXMLEncoded(double version) {
        NtgrLogger.ntgrLog("GlobalModeSetting", "setMinSupportXMLEncoded : " + version);
        minSupportXmlEncoded = version;
    }

    public static boolean isXMLEncodingSupported() {
        NtgrLogger.ntgrLog("GlobalModeSetting", "minSupportXmlEncoded: " + minSupportXmlEncoded);
        NtgrLogger.ntgrLog("GlobalModeSetting", "getSupportXMLEncoded: " + getSupportXMLEncoded());
        // While no version has been set, -1 stays below the default minimum of 1, so encoding
        // counts as unsupported.
        return getSupportXMLEncoded() >= minSupportXmlEncoded;
    }

    private static PROTOCOL protocol = PROTOCOL.HTTP;

    @NonNull
    public static PROTOCOL getProtocol() {
        return protocol;
    }

    public static void setProtocol(@NonNull PROTOCOL protocol) {
        GlobalModeSetting.protocol = protocol;
    }

    private static Integer soapHttpPort = null;

    public static int getSoapHttpPort() {
        // Falls back to port 80 until a port has been set. The int setter offers no way back to
        // this default.
        return soapHttpPort == null ? 80 : soapHttpPort;
    }

    public static void setSoapHttpPort(int mSoapHttpPort) {
        GlobalModeSetting.soapHttpPort = mSoapHttpPort;
    }

    private static boolean connected = false;

    public static boolean isConnected() {
        return connected;
    }

    public static void setConnected(boolean isConnected) {
        NtgrLogger.ntgrLog("GlobalModeSetting", "RouterConnectedListener -> setConnected -> " + isConnected);
        connected = isConnected;
    }

    private static boolean isLogOutFromAccountManagement = false;

    @Nullable
    private static Boolean ssoMandateInProgress;

    @Nullable
    public static Boolean getSsoMandateInProgress() {
        return ssoMandateInProgress;
    }

    public static void setSsoMandateInProgress(@Nullable Boolean ssoMandateInProgress) {
        GlobalModeSetting.ssoMandateInProgress = ssoMandateInProgress;
    }

    /**
     * Get the android id.
     *
     * @param appContext the context to use.
     * @return the android id.
     */
    @SuppressLint("HardwareIds")
    @NonNull
    public static String getAndroidID(@Nullable Context appContext) {
        if (appContext != null) {
            return Settings.Secure.getString(appContext.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
        }
        return "";
    }

    /**
     * Get the android id.
     *
     * @return the android id.
     */
    @NonNull
    public static String getAndroidID() {
        return getAndroidID(NetgearUpApp.getContext());
    }

    public enum PROTOCOL {
        HTTP, HTTPS
    }

    public enum MODE {

        OFFLINE("offline"),
        LOCAL("local"),
        REMOTE("remote");

        @NonNull
        public final String value;

        MODE(@NonNull String value) {
            this.value = value;
        }

    }

    /**
     * This method will return status for Log out from Account Management OR Account sign in
     *
     * @return isLogOutFromAccountManagement
     */
    public static boolean isLogOutFromAccountManagement() {
        return isLogOutFromAccountManagement;
    }

    /**
     * This method will set value for  logout from Account Management
     *
     * @param logOutFromAccountManagement Logout from Account Management
     */
    public static void setLogOutFromAccountManagement(boolean logOutFromAccountManagement) {
        isLogOutFromAccountManagement = logOutFromAccountManagement;
    }


    /**
     * This Method is used to check the Login process is SOL or Router SSO.
     *
     * @return true if if the login method is Router SSO otherwise false
     */
    public static boolean isRouterSsoSupported() {

        // This is an exact float comparison. "3" or "3.0" parse to 3.0 and match, while "3.1" or
        // the unset -1 do not.
        return getLoginMethod() == ROUTER_SSO_LOGIN_METHOD;
    }

    private static boolean enableSoapHttpProtocolForDebug = false;
    private static boolean fallbackToSoapHttpProtocol = false;
    private static boolean optimizelySoapHttpProtocol = false;

    public static boolean isEnableSoapHttpProtocolForDebug() {
        return enableSoapHttpProtocolForDebug;
    }

    public static boolean isEnableSoapHttpProtocol() {
        // The debug switch alone turns SOAP over HTTP on. Otherwise both the fallback flag and the
        // Optimizely flag must be true.
        return enableSoapHttpProtocolForDebug || (fallbackToSoapHttpProtocol && optimizelySoapHttpProtocol);
    }

    public static void setEnableSoapHttpProtocolForDebug(boolean enable) {
        NtgrLogger.ntgrLog("GlobalModeSetting", "setEnableSoapHttpProtocolForDebug : " + enable);
        GlobalModeSetting.enableSoapHttpProtocolForDebug = enable;
    }

    public static void setOptimizelySoapHttpProtocol(boolean enable) {
        NtgrLogger.ntgrLog("GlobalModeSetting", "setOptimizelySoapHttpProtocol : " + enable);
        GlobalModeSetting.optimizelySoapHttpProtocol = enable;
    }

    public static void setFallbackToSoapHttpProtocol(boolean enable) {
        NtgrLogger.ntgrLog("GlobalModeSetting", "setFallbackToSoapHttpProtocol : " + enable);
        GlobalModeSetting.fallbackToSoapHttpProtocol = enable;
    }

    /**
     * Leaves the debug switch untouched, so SOAP over HTTP can stay on after this call.
     */
    public static void clearSoapHttpProtocolConfigs() {
        GlobalModeSetting.fallbackToSoapHttpProtocol = false;
        GlobalModeSetting.optimizelySoapHttpProtocol = false;
    }

    /**
     * The method is used to set the status Ezmesh Char supported in router.
     *
     * @param isEnabled current Ezmesh Char Enabled status.
     */
    public static void setEzmeshCharEnabled(boolean isEnabled) {
        NtgrLog.log("GlobalModeSetting", "ezmeshCharEnabled: " + isEnabled);
        GlobalModeSetting.ezmeshCharEnabled = isEnabled;
    }

    /**
     * The method is used to get the status Ezmesh Char supported in router.
     *
     * @return  currently supported status Ezmesh Char enabled , default it is true.
     */
    public static boolean getEzmeshCharEnabled() {
        NtgrLog.log("GlobalModeSetting", "getEzmeshCharEnabled: " + ezmeshCharEnabled);
        return GlobalModeSetting.ezmeshCharEnabled;
    }

    /**
     * Stays true until setEzmeshCharEnabled is called.
     */
    private static boolean ezmeshCharEnabled = true;

    @NonNull
    public static String getAddress() { return GlobalModeSetting.address;}

    public static void setAddress(@NonNull String address) {
        GlobalModeSetting.address = address;
    }

    @NonNull
    private static String address = "routerlogin.net";
}
