/*
 * Runs two LTE firmware SOAP calls against the router's WAN3GinterfaceConfig service,
 * CheckAndDownloadNewLTEFirmware and UpdateNewLTEFirmware, and reports each result as a broadcast.
 * startLteCheckAndDownload and startLteUpdate build the intents. onHandleIntent picks the handler
 * by action, and each handler sends its request and passes the SoapResponse to its own dispatch
 * method. Static fields, shared by all instances and callers, hold an in-progress flag, a 005
 * handling timer with its start time, and the timer length. The check path stores the length from
 * its intent and clears the timer when its response is dispatched, while start_005_handlingTimer
 * is the public way to start that timer.
 */
package com.torvilor.netgearup.core.service.routersoap.lte;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvilor.netgearup.core.ntg_ksoap.NtgKSOAPHelper;
import com.torvilor.netgearup.core.service.SoapResponse;
import com.torvilor.netgearup.core.service.routersoap.RouterBaseSoapService;
import com.torvilor.netgearup.core.utils.ActivityUtils;
import com.torvilor.netgearup.core.utils.NtgrLogger;

import java.util.Timer;
import java.util.TimerTask;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;

/**
 * The service to check for firmware update and update the LTE firmware
 * <p>
 * See {@link RouterBaseSoapService}
 */
public class LteFirmwareSoapService extends RouterBaseSoapService
{
    public static final  String CLASS_NAME                        = "LteFirmwareSoapService";
    public static final  String SOAP_SERVICE_NAMESPACE            = "urn:NETGEAR-ROUTER:service:WAN3GinterfaceConfig:1";
    public static final String METHOD_NAME_LTE_CHECK_NEW_FIRMWARE =
            "CheckAndDownloadNewLTEFirmware";
    /**
     * The SOAPAction value is the namespace, a hash, then the method, giving
     * urn:NETGEAR-ROUTER:service:WAN3GinterfaceConfig:1#CheckAndDownloadNewLTEFirmware.
     */
    public static final  String SOAP_ACTION_LTE_CHECK_NEW_FIRMWARE = SOAP_SERVICE_NAMESPACE + "#" + METHOD_NAME_LTE_CHECK_NEW_FIRMWARE;

    public static final String METHOD_NAME_LTE_UPDATE_NEW_FIRMWARE = "UpdateNewLTEFirmware";
    public static final String SOAP_ACTION_LTE_UPDATE_NEW_FIRMWARE = SOAP_SERVICE_NAMESPACE + "#" + METHOD_NAME_LTE_UPDATE_NEW_FIRMWARE;


    public static final  String ACTION_LTE_CHECK_NEW_FIRMWARE  = "com.torvilor.netgearup.core.service.action.ACTION_LTE_CHECK_NEW_FIRMWARE";
    public static final  String EXTRA_LTE_CHECK_FW_005_TIMER_LENGTH = "com.torvilor.netgearup.core.service.EXTRA_LTE_CHECK_FW_005_TIMER_LENGTH";
    public static final String RESPONSE_LTE_CHECK_NEW_FIRMWARE = "com.dragonflow.android.orbi.core.service.RESPONSE_LTE_CHECK_NEW_FIRMWARE";
    // Extras populated from the CheckAndDownloadNewLTEFirmware response
    public static final  String EXTRA_RESPONSE_LTE_FIRMWARE_CHECK_SUCCESS = "com.torvilor.netgearup.core.service.EXTRA_RESPONSE_LTE_FIRMWARE_CHECK_SUCCESS";
    public static final  String EXTRA_RESPONSE_LTE_FIRMWARE_CURRENT_VERSION = "com.torvilor.netgearup.core.service.EXTRA_RESPONSE_LTE_FIRMWARE_CURRENT_VERSION";
    public static final  String EXTRA_RESPONSE_LTE_FIRMWARE_NEW_VERSION = "com.torvilor.netgearup.core.service.EXTRA_RESPONSE_LTE_FIRMWARE_NEW_VERSION";
    // Response code of the CheckAndDownloadNewLTEFirmware call
    public static final  String EXTRA_RESPONSE_LTE_RESPONSE_CODE = "com.torvilor.netgearup.core.service.EXTRA_RESPONSE_LTE_RESPONSE_CODE";

    // LTE Firmware Update
    public static final  String ACTION_LTE_UPDATE_NEW_FIRMWARE  = "com.torvilor.netgearup.core.service.action.ACTION_LTE_UPDATE_NEW_FIRMWARE";
    public static final String RESPONSE_LTE_UPDATE_NEW_FIRMWARE = "com.dragonflow.android.orbi.core.service.RESPONSE_LTE_UPDATE_NEW_FIRMWARE";
    public static final  String EXTRA_RESPONSE_LTE_FIRMWARE_UPDATE_SUCCESS = "com.torvilor.netgearup.core.service.EXTRA_RESPONSE_LTE_FIRMWARE_UPDATE_SUCCESS";
    public static final  String EXTRA_RESPONSE_REBOOT_TIME = "com.torvilor.netgearup.core.service.EXTRA_RESPONSE_REBOOT_TIME";

    public static final String PROPERTY_REBOOT_TIME                         = "RebootTime";

    /**
     * Both firmware calls pass this as the last argument of the five-argument
     * callAndReturnResults.
     */
    public static final int FIRMWARE_ATTEMPT_LIMIT = 1;

    /**
     * Static, so the value is shared by every service instance and caller; the check handler sets
     * it to true when it starts, and within this class only the public setter changes it
     * otherwise.
     */
    public static boolean lteCheckFwapiInProgress = false;
    /**
     * Wall-clock milliseconds at which the current timer was started; it is 0 before any start and
     * again after cancelLteCheckFwApi_005_handlingTimer.
     */
    public static long startTime005HandlingTimer;

    public static long getStartTime_005HandlingTimer() {
        return startTime005HandlingTimer;
    }

    public static boolean isLteCheckFwapiInProgress() {
        return lteCheckFwapiInProgress;
    }

    public static long getLteCheckFwApi005HandlingTimerLength() {
        return lteCheckFwApi005HandlingTimerLength;
    }

    public static void setIsLteCheckFwapiInProgress(boolean lteCheckfwapiInProgress) {
        LteFirmwareSoapService.lteCheckFwapiInProgress = lteCheckfwapiInProgress;
    }

    @Nullable
    public static Timer getLteCheckFwApi005HandlingTimer() {
        return lteCheckFwApi005HandlingTimer;
    }

    /**
     * Null when no timer has been started or after a cancel; start_005_handlingTimer treats null
     * as the sign that it may create a new timer.
     */
    @Nullable
    protected static Timer lteCheckFwApi005HandlingTimer;

    // Default 005 handling timer period: 300 seconds - which is 5 minutes
    public static long lteCheckFwApi005HandlingTimerLength = 300000;


    public LteFirmwareSoapService() {
        super(LteFirmwareSoapService.class.getSimpleName());
    }

    /**
     * Starts the Lte Service to check for new firmware upgrade
     */
    public static void startLteCheckAndDownload(@NonNull final Context context, @NonNull final BroadcastReceiver receiver, final int soapPort,final int timeout, final long orbiCheck_005_timer_length) {
        final Intent intent = new Intent(context, LteFirmwareSoapService.class);
        intent.setAction(ACTION_LTE_CHECK_NEW_FIRMWARE);
        intent.putExtra("com.torvilor.netgearup.core.service.action.routersoap.RouterBaseSoapService.EXTRA_SOAP_PORT", soapPort);
        intent.putExtra("com.torvilor.netgearup.core.service.action.RouterBaseSoapService.EXTRA_TIMEOUT", timeout);
        // Carries the caller's timer length in milliseconds; onHandleIntent stores it in the
        // static length before the check runs.
        intent.putExtra(EXTRA_LTE_CHECK_FW_005_TIMER_LENGTH, orbiCheck_005_timer_length);
        ActivityUtils.startService(context, receiver, intent);
    }

    /**
     * Starts the Lte Service to start firmware upgrade
     */
    public static void startLteUpdate(@NonNull final Context context, @NonNull final BroadcastReceiver receiver, final int soapPort,final int timeout) {
        final Intent intent = new Intent(context, LteFirmwareSoapService.class);
        intent.setAction(ACTION_LTE_UPDATE_NEW_FIRMWARE);
        intent.putExtra("com.torvilor.netgearup.core.service.action.routersoap.RouterBaseSoapService.EXTRA_SOAP_PORT", soapPort);
        intent.putExtra("com.torvilor.netgearup.core.service.action.RouterBaseSoapService.EXTRA_TIMEOUT", timeout);
        ActivityUtils.startService(context, receiver, intent);
    }


    public static void start_005_handlingTimer() {
        // Does nothing while a timer reference is held, so repeated calls keep the first start
        // time and the first length.
        if (lteCheckFwApi005HandlingTimer == null) {
            lteCheckFwApi005HandlingTimer = new Timer();
            startTime005HandlingTimer = System.currentTimeMillis();
            // The delay and period both equal the length read at this moment, so changing the
            // length later does not affect a timer that is already scheduled. Timer throws
            // IllegalArgumentException for a negative delay or a non-positive period, so the
            // length must be above zero.
            lteCheckFwApi005HandlingTimer.scheduleAtFixedRate(new TimerTask() {
                @Override
                public void run() {
                    // The first run cancels the timer, so the task fires once, length milliseconds
                    // after the start. The static reference stays set, so later start calls do
                    // nothing until cancelLteCheckFwApi_005_handlingTimer clears it.
                    if (lteCheckFwApi005HandlingTimer != null) {
                        lteCheckFwApi005HandlingTimer.cancel();
                        lteCheckFwApi005HandlingTimer.purge();
                    }
                }
            }, lteCheckFwApi005HandlingTimerLength, lteCheckFwApi005HandlingTimerLength);
        }
    }

    public static void setLteCheckFirmwareTimeOut(long timeOut) {
        lteCheckFwApi005HandlingTimerLength = timeOut;
    }


    @Override
    public void onHandleIntent(@Nullable Intent intent) {
        if (intent != null) {
            final String action = intent.getAction();

            // Missing extras fall back to port 80 and a timeout of 6000, the same defaults the
            // other router services here use.
            final int soapPort = intent.getIntExtra("com.torvilor.netgearup.core.service.action.routersoap.RouterBaseSoapService.EXTRA_SOAP_PORT", 80);
            final int timeout = intent.getIntExtra("com.torvilor.netgearup.core.service.action.RouterBaseSoapService.EXTRA_TIMEOUT", 6000);

            if (ACTION_LTE_CHECK_NEW_FIRMWARE.equals(action)) {
                // The current static length is the default, so an intent without the extra keeps
                // the last value. For example, a check intent carrying 120000 makes any timer
                // started afterwards fire after 120 s.
                setLteCheckFirmwareTimeOut(intent.getLongExtra(EXTRA_LTE_CHECK_FW_005_TIMER_LENGTH, lteCheckFwApi005HandlingTimerLength));
                handleActionCheckLteFirmwareUpdate(soapPort, timeout);
            } else if (ACTION_LTE_UPDATE_NEW_FIRMWARE.equals(action)) {
                handleActionUpdateLteFirmwareUpdate(soapPort, timeout);
            } else {
                // Unknown actions are only logged and no broadcast is sent, so a waiting receiver
                // hears nothing.
                NtgrLogger.ntgrLog(CLASS_NAME,"No action required");
            }
        }
    }

    /**
     * Handle the LTE firmware check action in the provided background thread with the
     * provided parameters.
     *
     * @param soapPort - The port number for API
     * @param timeout - The connectTimeout to open a connection to, connectTimeout during the callAndReturnResults call
     */
    public final void handleActionCheckLteFirmwareUpdate(final int soapPort, final int timeout) {
        // Set before the call and not lowered in this method, so readers see true from here on
        // until a caller uses setIsLteCheckFwapiInProgress(false).
        lteCheckFwapiInProgress = true;

        // Create the soap Object.
        SoapObject soapObject = new SoapObject(SOAP_SERVICE_NAMESPACE, METHOD_NAME_LTE_CHECK_NEW_FIRMWARE);
        SoapSerializationEnvelope envelope = getSerializationWithSessionId(soapObject);
        // The check request carries no properties.
        SoapResponse                       response = callAndReturnResults(SOAP_ACTION_LTE_CHECK_NEW_FIRMWARE, envelope, soapPort, timeout, FIRMWARE_ATTEMPT_LIMIT);
        dispatchFirmwareCheckResponse(response);
    }


    /**
     * Handle the LTE firmware update action in the provided background thread with the
     * provided parameters.
     *
     * @param soapPort - The port number for API
     * @param timeout - The connectTimeout to open a connection to, connectTimeout during the callAndReturnResults call
     */
    public final void handleActionUpdateLteFirmwareUpdate(final int soapPort, final int timeout) {
        // Create the soap Object.
        final SoapObject                      soapObject = new SoapObject(SOAP_SERVICE_NAMESPACE, METHOD_NAME_LTE_UPDATE_NEW_FIRMWARE);
        // The update request's single argument, YesOrNo, is sent as the integer 1.
        soapObject.addProperty("YesOrNo",1);
        final SoapSerializationEnvelope envelope = getSerializationWithSessionId(soapObject);
        final SoapResponse                       response = callAndReturnResults(SOAP_ACTION_LTE_UPDATE_NEW_FIRMWARE, envelope, soapPort, timeout, FIRMWARE_ATTEMPT_LIMIT);
        dispatchFirmwareUpdateResponse(response);
    }


    /**
     * Helper method to dispatch the response intent.
     * <p>
     * <p>
     * Set action = {@code RESPONSE_LTE_CHECK_NEW_FIRMWARE} to determine whether, it was a successful call or ERROR response.
     */
    private void dispatchFirmwareCheckResponse(@NonNull SoapResponse response) {
        // Runs before anything else, so every check response, success or failure, stops the timer
        // and resets its start time to 0.
        this.cancelLteCheckFwApi_005_handlingTimer();
        Intent responseIntent = new Intent();
        responseIntent.setAction(RESPONSE_LTE_CHECK_NEW_FIRMWARE);
        responseIntent.addCategory(Intent.CATEGORY_DEFAULT);
        // Versions are read only when a body came back and the response code is "0" or "000".
        // TextUtils.equals returns false for a null code, so a missing code skips them, as does
        // any other code.
        if (response.soapObject != null &&
                (TextUtils.equals("0", response.responseCode) ||
                        TextUtils.equals("000", response.responseCode))) {
            try {
                // If the response is 000 the response object contains the currentVersion and the newVersion
                final String currentVersion = NtgKSOAPHelper.safelyGetPropertyAsString(response.soapObject, "CurrentVersion");
                final String newVersion = NtgKSOAPHelper.safelyGetPropertyAsString(response.soapObject, "NewVersion");
                responseIntent.putExtra(EXTRA_RESPONSE_LTE_FIRMWARE_CURRENT_VERSION, currentVersion);
                responseIntent.putExtra(EXTRA_RESPONSE_LTE_FIRMWARE_NEW_VERSION, newVersion);
            } catch (Exception exception) {
                NtgrLogger.ntgrLog(CLASS_NAME, "dispatchFirmwareCheckResponse -> Exception" + exception.getMessage(), exception);
            }
        }

        // The code and success extras are put outside the body check, so receivers get them even
        // when the call failed.
        responseIntent.putExtra(EXTRA_RESPONSE_LTE_RESPONSE_CODE, response.responseCode);
        responseIntent.putExtra(EXTRA_RESPONSE_LTE_FIRMWARE_CHECK_SUCCESS, response.success);
        sendBroadcast(responseIntent);
    }

    /**
     * Helper method to dispatch the response intent.
     * <p>
     * <p>
     * Set action = {@code RESPONSE_LTE_UPDATE_NEW_FIRMWARE} to determine whether, it was a successful call or ERROR response.
     */
    private void dispatchFirmwareUpdateResponse(@NonNull SoapResponse response) {
        Intent responseIntent = new Intent();
        responseIntent.setAction(RESPONSE_LTE_UPDATE_NEW_FIRMWARE);
        responseIntent.addCategory(Intent.CATEGORY_DEFAULT);
        // RebootTime is read whenever a body came back, whatever the success flag says.
        if (response.soapObject != null) {
            final String rebootTime = NtgKSOAPHelper.safelyGetPropertyAsString(response.soapObject, PROPERTY_REBOOT_TIME);
            responseIntent.putExtra(EXTRA_RESPONSE_REBOOT_TIME, rebootTime);
        }

        responseIntent.putExtra(EXTRA_RESPONSE_LTE_FIRMWARE_UPDATE_SUCCESS, response.success);
        sendBroadcast(responseIntent);
    }


    /**
     * With no timer this only resets the start time and the reference. Otherwise it also cancels
     * and purges the timer, and dropping the reference lets start_005_handlingTimer create a fresh
     * one.
     */
    public void cancelLteCheckFwApi_005_handlingTimer()
    {
        if(lteCheckFwApi005HandlingTimer!=null)
        {
            lteCheckFwApi005HandlingTimer.cancel();
            lteCheckFwApi005HandlingTimer.purge();

        }
        startTime005HandlingTimer = 0;
        lteCheckFwApi005HandlingTimer = null;

    }
}
