/*
 * Shows a non-cancelable alert telling the user their token has expired and marks that popup as
 * active in deviceAPIController. Pressing OK may open the remote device list, depending on
 * CamWrapper's state, and then asks navController to close this activity. Between onResume and
 * onPause the activity is registered with navController, so it is only registered while in the
 * foreground.
 */
package com.torvilor.netgearup.core.view;

import android.app.AlertDialog;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.torvilor.netgearup.R;
import com.torvilor.nhora.cam.CamWrapper;

public class TokenExpiredDialogActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            // Portrait is locked only on Android versions before O.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setTitle(getString(R.string.alert))
                .setMessage(getString(R.string.token_expired_msg))
                .setCancelable(false)
                .setPositiveButton(getString(R.string.ok),
                        (dialog, id) -> {
                            // The remote device list opens only when CamWrapper reports that its
                            // SSO flow has not been launched; the close request runs in both
                            // cases.
                            dialog.cancel();
                            if (!CamWrapper.get().isCamSSOLaunched()) {
                                navController.showRemoteDeviceListActivity(true);
                            }
                            navController.closeTokenExpiredDialogActivity();
                        });

        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
        // Set after the dialog is shown; this class never resets it.
        deviceAPIController.setExpiredPopUpActive(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered on every resume and removed on every pause, so navController only holds this
        // activity while it is in the foreground.
        navController.registerTokenExpiredDialogActivity(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        navController.unRegisterTokenExpiredDialogActivity();
    }
}
