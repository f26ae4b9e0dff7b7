/*
 * Keeps at most one non-cancelable progress dialog through a lazily created singleton.
 * showProgressHud closes any earlier dialog before it builds a new one on the given activity.
 * dismissProgressHud closes the dialog and forgets it.
 */
package com.torvilor.commonbillingsdk.billingcommonutils;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * The one progress dialog the billing screens show while they wait.
 */
public class ProgressHudManager {
    private static ProgressHudManager instance;
    private ProgressDialog progressDialog;

    public static synchronized ProgressHudManager getInstance() {
        if (instance == null) {
            instance = new ProgressHudManager();
        }
        return instance;
    }

    public void showProgressHud(Activity activity, String message) {
        // A missing or finishing activity can't host a window, so nothing is shown and any earlier
        // dialog stays as it is.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        dismissProgressHud();
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage(message);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public void dismissProgressHud() {
        if (progressDialog != null && progressDialog.isShowing()) {
            try {
                progressDialog.dismiss();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
        progressDialog = null;
    }
}
