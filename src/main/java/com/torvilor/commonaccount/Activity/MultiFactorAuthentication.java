package com.torvilor.commonaccount.Activity;

import com.torvilor.commonaccount.CamSdkEvents;
import com.torvilor.commonaccount.Controller.RestController;
import com.torvilor.commonaccount.Model.Mfa.Item;
import com.torvilor.commonaccount.Model.Mfa.MfaResponse;
import com.torvilor.commonaccount.util.Util;

import java.util.ArrayList;

/**
 * The second sign-in step: waits for the user to approve the sign-in on a paired factor.
 */
public class MultiFactorAuthentication extends BaseActivity {
    private boolean actionFromNotification = false;

    /**
     * Reloads the user's factors after a change, and stores them.
     */
    public void callUpdateFactors() {
        cam.getFactorsMfaUsingOneCloud(preferenceManager.getToken(), new RestController.MethodsCallback<MfaResponse>() {
            @Override
            public void failure(Throwable error) {
                Util.hideProgressDialog();
            }

            @Override
            public void success(MfaResponse response) {
                Util.hideProgressDialog();
                if (response.getData() != null && response.getData().getItems() != null) {
                    preferenceManager.saveMfaFactors(Util.addSection(MultiFactorAuthentication.this, new ArrayList<Item>(response.getData().getItems())));
                }
            }

            @Override
            public void error(String error) {
                Util.hideProgressDialog();
            }
        });
    }

    /**
     * Ends the pairing: code 1 paired, 0 refused; the screen closes and the host app learns the
     * user left the two-factor step.
     */
    public void finishDevicePairing(int resultCode, String message) {
        Util.hideProgressDialog();
        CamSdkEvents events = cam.getCamSdkEvents();
        if (events != null) {
            events.onCAMExit2FAScreen();
        }
        setResult(resultCode == 1 ? RESULT_OK : RESULT_CANCELED);
        finish();
    }

    /**
     * The user answered the sign-in approval from the notification.
     */
    public void setActionFromNotificationReceiver() {
        actionFromNotification = true;
        Util.hideProgressDialog();
    }
}
