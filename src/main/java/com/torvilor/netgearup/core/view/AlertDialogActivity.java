/*
 * Shows one alert chosen by boolean flags in the launching intent, checked in order: an
 * expired-message alert, a plain message alert, a circle or VPN service error alert, and otherwise
 * an unable-to-connect dialog with two navigation choices. The custom alerts share one layout and
 * finish the activity when OK is tapped, and the service error alert first calls the given
 * helper's SSO handler. reasonToShowAlert records which branch ran, so onBackPressed can block
 * back for the circle error. The static getters return the extra key strings read in onCreate.
 */
package com.torvilor.netgearup.core.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.utils.CHPServiceBaseHelper;
import com.torvilor.netgearup.core.utils.NtgrLogger;

public class AlertDialogActivity extends BaseActivity {
    /**
     * Starts empty so the equals check in onBackPressed still works when the default dialog is
     * shown.
     */
    private String reasonToShowAlert = "";
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent mIntent = getIntent();
        // Only the first flag that is true counts; an intent with several flags set shows just one
        // alert.
        if(mIntent!=null && mIntent.getBooleanExtra("handleDeeplinkPush",false)){
            reasonToShowAlert = "handleDeeplinkPush";
            showOkAlert(getString(R.string.msg_expired_title), mIntent.getStringExtra("message"));
        }else if(mIntent!=null && mIntent.getBooleanExtra("bby_message",false)){
            reasonToShowAlert = "bby_message";
            // The empty title leaves only the message visible in the custom layout.
            showOkAlert("", mIntent.getStringExtra("message"));
        }else if(mIntent!=null && mIntent.getBooleanExtra("circle_api_error",false)){
            reasonToShowAlert = "circle_api_error";
            showCHPHelperAlert(mIntent.getStringExtra("chp_msg"),
                    mIntent.getStringExtra("chp_email"), circleHelper);
        }else if(mIntent!=null && mIntent.getBooleanExtra("vpn_api_error",false)){
            reasonToShowAlert = "vpn_api_error";
            showCHPHelperAlert(mIntent.getStringExtra("chp_msg"),
                    mIntent.getStringExtra("chp_email"), vpnHelper);
        }
        else{
            // The dialog is not cancelable, so the user must pick a button: one opens the remote
            // device list, the other the overview for the current device class.
            AlertDialog.Builder dialog = new AlertDialog.Builder(this);
            dialog.setTitle(getString(R.string.unable_to_connect_to_router))
                    .setMessage(getString(R.string.we_are_having_trouble))
                    .setCancelable(false)
                    .setPositiveButton(getString(R.string.choose_different_product), (dialog12, which) -> {
                        dialog12.cancel();
                        navController.showRemoteDeviceListActivity(true);
                    })
                    .setNegativeButton(getString(R.string.try_again_later), (dialog1, which) -> {
                        dialog1.cancel();
                        navController.showOverview(routerStatusModel.deviceClass);
                    });
            dialog.create().show();
        }
    }

    /**
     * The builder gets no buttons; OK is the inflated layout's own view, and tapping it dismisses
     * the dialog and finishes the activity.
     */
    private void showOkAlert(@NonNull String tittle, @NonNull String message){
            AlertDialog.Builder dialog = new AlertDialog.Builder(this);
            LayoutInflater inflater = (LayoutInflater)this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View convertView = inflater.inflate(R.layout.layout_alert_message_expired, null);
            TextView txtTitle = convertView.findViewById(R.id.Title);
            TextView txtMessage = convertView.findViewById(R.id.msg);
            txtTitle.setText(tittle);
            txtMessage.setText(message);
            dialog.setCancelable(false);
            dialog.setView(convertView);
            TextView okBtn = convertView.findViewById(R.id.ok_btn);
            AlertDialog customDialog = dialog.create();
            customDialog.show();
            okBtn.setOnClickListener(v -> {
                customDialog.dismiss();
                finish();
            });
    }

    private void showCHPHelperAlert(@NonNull String message, @Nullable String email,
                                   @NonNull final CHPServiceBaseHelper baseHelper){
        NtgrLogger.ntgrLog("AlertDialogActivity", "showCircleHelperAlert->message"+message+":email:"+email+":");
        String displayMsg = "";
        // A non-empty email replaces the message with a formatted string that includes that email;
        // a null or empty email falls back to the message.
        if (!TextUtils.isEmpty(email)) {
            displayMsg = getString(R.string.router_reg_with_other_act_1, email);

        } else {
            displayMsg = message;
        }
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        LayoutInflater inflater = (LayoutInflater)this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View convertView = inflater.inflate(R.layout.layout_alert_message_expired, null);
        TextView txtTitle = convertView.findViewById(R.id.Title);
        // INVISIBLE rather than GONE keeps the title's space in the layout.
        txtTitle.setVisibility(View.INVISIBLE);
        TextView txtMessage = convertView.findViewById(R.id.msg);
        txtMessage.setText(displayMsg);
        dialog.setCancelable(false);
        dialog.setView(convertView);
        TextView okBtn = convertView.findViewById(R.id.ok_btn);
        AlertDialog customDialog = dialog.create();
        customDialog.show();
        okBtn.setOnClickListener(v -> {
            // The helper's SSO handler runs before the dialog is dismissed and the activity
            // finishes.
            baseHelper.chpCommonSSOHandler();
            customDialog.dismiss();
            finish();
        });

    }

    @Override
    public void onBackPressed() {
        // back is ignored while the circle error alert is shown
        if (!reasonToShowAlert.equals("circle_api_error")) {
            // Every other reason, vpn_api_error included, lets back close the activity normally.
            super.onBackPressed();
        }
    }

    @NonNull
    public static String getAlertReasonMsgKey() {
        return "message";
    }

    @NonNull
    public static String getBbyTypeAlertKey() {
        return "bby_message";
    }

    @NonNull
    public static String getChpApiEmailKey() {
        return "chp_email";
    }

    @NonNull
    public static String getChpApiMsgKey() {
        return "chp_msg";
    }

    @NonNull
    public static String getCircleApiErrorAlertKey() {
        return "circle_api_error";
    }

    @NonNull
    public static String getVpnApiErrorAlertKey() {
        return "vpn_api_error";
    }
}
