/*
 * Handles the broadcasts sent by notification buttons and passes the user's choice to the PingID
 * SDK. Each of the four handled actions first records an approve or deny selection with PingID,
 * then, for pairing only, tells the current activity (MultiFactorAuthentication or LoginActivity)
 * what happened, and last removes the notification through PingIDSdkManager. An action with no
 * matching case does nothing, and the notification stays.
 */
package com.torvilor.commonaccount.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.torvilor.commonaccount.Activity.LoginActivity;
import com.torvilor.commonaccount.Activity.MultiFactorAuthentication;
import com.torvilor.commonaccount.CommonAccountManager;
import com.torvilor.commonaccount.singleton.PingIDSdkManager;

import pingidsdkclient.PIDUserSelectionObject;
import pingidsdkclient.PingID;

/**
 * Trigger actual action
 *  1. APPROVE_AUTHENTICATION
 *  2. DENY_AUTHENTICATION
 *  3. APPROVE_PAIRING
 *  4. DENY_PAIRING
 */
public class NotificationActionReceiver extends BroadcastReceiver {
    /**
     * Extra key holding the trust level name; only APPROVE_PAIRING reads it.
     */
    public static final String TRUST_LEVEL="TRUST_LEVEL";


    /**
     * First step where action received is decided
     */
    @Override
    public void onReceive(Context context, Intent intent) {

        // A null action makes the String switch throw a NullPointerException, which the catch
        // below only logs.
        try {//In case  not proper intent received
            switch (intent.getAction()) {//identify the action received
                case "APPROVE_AUTHENTICATION":
                    PingID.getInstance().setAuthenticationUserSelection(PingID.PIDActionType.PIDActionTypeApprove);
                    PingIDSdkManager.getInstance().removeNotification();
                    break;

                case "DENY_AUTHENTICATION":
                    PingID.getInstance().setAuthenticationUserSelection(PingID.PIDActionType.PIDActionTypeDeny);
                    PingIDSdkManager.getInstance().removeNotification();
                    break;

                case "APPROVE_PAIRING":

                    // Trusted is the default; Primary is chosen only when the extra exactly equals
                    // the name of PIDTrustLevelPrimary, so a missing or unknown value stays
                    // Trusted.
                    PingID.PIDTrustLevel mPidTrustLevel = PingID.PIDTrustLevel.PIDTrustLevelTrusted;
                    if (intent.getExtras() != null) {
                        if (intent.getExtras().getString(TRUST_LEVEL) != null){
                            if (intent.getExtras().getString(TRUST_LEVEL).equals(PingID.PIDTrustLevel.PIDTrustLevelPrimary.getName())) {
                                mPidTrustLevel = PingID.PIDTrustLevel.PIDTrustLevelPrimary;
                            }
                        }
                    }
                    // The selection goes to PingID before the activity is told, so the activity
                    // can act on a pairing that is already approved.
                    PIDUserSelectionObject mSelectionObject = new PIDUserSelectionObject();
                    mSelectionObject.setPidActionType(PingID.PIDActionType.PIDActionTypeApprove);
                    mSelectionObject.setPidTrustLevel(mPidTrustLevel);
                    PingID.getInstance().setUserSelection(mSelectionObject);
                    if (CommonAccountManager.getInstance().getCurrentActivity() instanceof MultiFactorAuthentication){
                        ((MultiFactorAuthentication)CommonAccountManager.getInstance().getCurrentActivity()).setActionFromNotificationReceiver();
                    } else if (CommonAccountManager.getInstance().getCurrentActivity() instanceof LoginActivity){
                        ((LoginActivity)CommonAccountManager.getInstance().getCurrentActivity()).setActionFromNotificationReceiver();
                    }
                    PingIDSdkManager.getInstance().removeNotification();
                    break;

                case "DENY_PAIRING":

                    // Denial carries no trust level. The MFA screen is told to finish pairing with
                    // 0 and null, while the login screen gets pairingFailed(true).
                    PIDUserSelectionObject mSelectionObject1 = new PIDUserSelectionObject();
                    mSelectionObject1.setPidActionType(PingID.PIDActionType.PIDActionTypeDeny);
                    PingID.getInstance().setUserSelection(mSelectionObject1);
                    if (CommonAccountManager.getInstance().getCurrentActivity() instanceof MultiFactorAuthentication){
                        ((MultiFactorAuthentication)CommonAccountManager.getInstance().getCurrentActivity()).finishDevicePairing(0, null);
                    } else if (CommonAccountManager.getInstance().getCurrentActivity() instanceof LoginActivity){
                        ((LoginActivity)CommonAccountManager.getInstance().getCurrentActivity()).pairingFailed(true);
                    }
                    PingIDSdkManager.getInstance().removeNotification();
                    break;

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
