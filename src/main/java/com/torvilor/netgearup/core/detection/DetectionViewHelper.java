/*
 * Shows a Snackbar that tracks the detection controller's connection status. When the status is
 * offline, its Reconnect action opens either a connect-to-WiFi modal or a "can't find device"
 * dialog, depending on the next value from the view model's modal flow. The device dialog's text
 * is put together in a TTDErrorModel and chosen from the controller's detection error list. When
 * no special error applies, the text rotates through five priorities kept on the controller, so
 * each time the dialog opens it can show the next hint. The static snackbar field and the
 * controller's error priority are the only state that carries over between calls.
 */
package com.torvilor.netgearup.core.detection;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.FlowLiveDataConversions;

import com.google.android.material.snackbar.Snackbar;
import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.model.vo.TTDErrorModel;
import com.torvilor.netgearup.core.utils.LiveDataExtensionsKt;
import com.torvilor.netgearup.core.utils.NtgrLogger;
import com.torvilor.netgearup.core.utils.ProductTypeUtils;
import com.torvilor.netgearup.core.utils.SpanUtils;
import com.torvilor.netgearup.core.view.BaseActivity;
import com.torvilor.nhora.core.ConnectToWiFiModal;
import com.torvilor.nhora.dashboard.ConnectToWiFiViewModel;

/**
 * DetectionView helper class is to show/ hide Snack bar channel
 * Decide on the error notification based on the error received
 */
public final class DetectionViewHelper {

    /**
     * Only the most recently created Snackbar is held, until it is dismissed. hideSnackbar and isSnackbarShowing act on
     * that one alone, so an older Snackbar still on screen is no longer reachable from here.
     */
    private static Snackbar snackbar;

    /**
     * Every member is static, so the private constructor keeps the class from being instantiated.
     */
    private DetectionViewHelper() {

    }

    /**
     * Builds a fresh Snackbar for the current status, replaces the held reference with it, and
     * shows it with a leading icon or spinner placed before the message.
     */
    public static void showSnackBar(@NonNull BaseActivity baseActivity) {
        NtgrLogger.ntgrLog("DetectionViewHelper", "showSnackBar -> " + baseActivity.detectionController.getStatus().name());

        // Indefinite is the default, so offline and connecting messages stay until dismissed; only
        // CONNECTED switches to LENGTH_LONG and hides on its own.
        int length = Snackbar.LENGTH_INDEFINITE;
        boolean showProgressBar = false;
        TextView icon = null;
        String title = null;
        String snackBarButtonCaption = null;
        View.OnClickListener onClickListener = null;

        // Each status that reaches the default branch shows a spinner and leaves icon null.
        // OFFLINE and CONNECTED always set an icon, which the else branch further down relies on.
        switch (baseActivity.detectionController.getStatus()) {
            case OFFLINE:
                icon = getIcon(baseActivity, R.string.about_icon, R.color.accent_red);
                title = baseActivity.getString(R.string.ttd_offline);
                snackBarButtonCaption = baseActivity.getString(R.string.ttd_reconnect);
                // Only the offline message gets an action; tapping it starts the dialog chain
                // through showErrorDialog with the same activity.
                onClickListener = v -> showErrorDialog(baseActivity);
                break;
            case CONNECTED:
                length = Snackbar.LENGTH_LONG;
                icon = getIcon(baseActivity, R.string.round_tick_icon, R.color.accent_green);
                title = baseActivity.getString(R.string.ttd_connected);
                break;
            default:
                title = baseActivity.getString(R.string.ttd_connecting);
                showProgressBar = true;
                break;
        }

        try {
            // Snackbar.make throws IllegalArgumentException when it finds no suitable parent from
            // the given view. In that case the field is not reassigned and the catch below only
            // logs.
            snackbar = Snackbar.make(baseActivity.findViewById(android.R.id.content), title, length);
            // The callback clears the field only if the dismissed bar is still the one held. An
            // older bar dismissed after a newer one was made must not null out the newer
            // reference.
            snackbar.addCallback(new Snackbar.Callback() {
                @Override
                public void onDismissed(Snackbar transientBottomBar, int event) {
                    if (snackbar == transientBottomBar)
                        snackbar = null;
                }
            });
            // For CONNECTED and connecting, both caption and listener are null; Material then
            // hides the action view, so no button appears.
            snackbar.setAction(snackBarButtonCaption, onClickListener);
            snackbar.setActionTextColor(ContextCompat.getColor(baseActivity, R.color.colorPrimary));

            // The message TextView is looked up by the library's snackbar_text id. Its parent is
            // the row that holds the message and action, so index 0 below puts the extra view
            // before the text.
            Snackbar.SnackbarLayout snackBarView = (Snackbar.SnackbarLayout) snackbar.getView();
            TextView textView = snackBarView.findViewById(R.id.snackbar_text);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, baseActivity.getResources().getDimension(R.dimen.text_size_very_small));
            textView.setText(title);
            ViewGroup parent = (ViewGroup) textView.getParent();
            // One 20dp square, vertically centred LayoutParams serves whichever leading view is
            // added; it is a LinearLayout type because it goes into that row.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(baseActivity.getResources().getDimensionPixelSize(R.dimen._20dp), baseActivity.getResources().getDimensionPixelSize(R.dimen._20dp));
            lp.gravity = Gravity.CENTER_VERTICAL;

            // The spinner and icon are exclusive: showProgressBar is true only in the default
            // branch, the only one that leaves icon null.
            if (showProgressBar) {
                ProgressBar progressBar = new ProgressBar(baseActivity);
                progressBar.setIndeterminate(true);
                progressBar.setLayoutParams(lp);
                parent.addView(progressBar, 0);
            } else {
                icon.setLayoutParams(lp);
                parent.addView(icon, 0);
            }

            // show is called only after all decoration, so the bar appears with its icon already
            // in place.
            snackbar.show();
        } catch (IllegalArgumentException e) {
            // When creation fails nothing is shown, and the field may still point to the previous
            // bar.
            NtgrLogger.ntgrLog("DetectionViewHelper", "Exception thrown when creating SnackBar: " + e.getMessage(), e);
        }
    }

    /**
     * Acts only on the held bar. Dismissing it fires onDismissed, which clears the field, so a
     * second call does nothing.
     */
    public static void hideSnackbar() {
        NtgrLogger.ntgrLog("DetectionViewHelper", "hideSnackbar");
        if (snackbar != null && snackbar.isShown())
            snackbar.dismiss();
    }

    /**
     * Reports only on the most recent bar; a null field, because it was dismissed or never
     * created, gives false.
     */
    public static boolean isSnackbarShowing() {
        NtgrLogger.ntgrLog("DetectionViewHelper", "isSnackbarShowing");
        return snackbar != null && snackbar.isShown();
    }

    /**
     * Makes an icon as a TextView. The glyph comes from a string resource and is drawn with the
     * icomoon font from assets, coloured and sized large. The font is loaded from assets again on
     * every call.
     */
    private static TextView getIcon(@NonNull Context context, int stringID, int colorID) {
        TextView icon = new TextView(context);
        icon.setText(context.getString(stringID));
        icon.setTextColor(ContextCompat.getColor(context, colorID));
        icon.setGravity(Gravity.CENTER);
        icon.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.text_size_large));
        Typeface custom_font = Typeface.createFromAsset(context.getAssets(), "fonts/icomoon.ttf");
        icon.setTypeface(custom_font);
        return icon;
    }

    /**
     * Each call observes the flow once; only the next value it emits runs the dialog choice.
     */
    public static void showErrorDialog(@NonNull BaseActivity baseActivity) {
        // The view model comes from the activity, so both dialogs below read the same model the
        // activity holds.
        ConnectToWiFiViewModel connectToWiFiViewModel = baseActivity.getConnectToWiFiViewModel();
        LiveDataExtensionsKt.observeOnce(
                FlowLiveDataConversions.asLiveData(connectToWiFiViewModel.shouldShowModalFlow()),
                showRemoteSetupModal -> showErrorDialogActual(baseActivity, showRemoteSetupModal, connectToWiFiViewModel));
    }

    private static void showErrorDialogActual(@NonNull BaseActivity baseActivity,
                                              @NonNull Boolean showRemoteSetupModal,
                                              @NonNull ConnectToWiFiViewModel connectToWiFiViewModel) {
        // true leads to the WiFi modal, which asks the view model again for the screen to show;
        // false goes straight to the device dialog.
        if (showRemoteSetupModal)
            showConnectToWiFiDialog(baseActivity, connectToWiFiViewModel);
        else
            showCantFindDeviceDialog(baseActivity);
    }

    private static void showConnectToWiFiDialog(@NonNull final BaseActivity baseActivity,
                                                @NonNull  ConnectToWiFiViewModel viewModel) {
        // Uses the same one-shot pattern as showErrorDialog: only the next screen value builds a
        // modal. The modal is hosted on the activity's offline dialog and shown only when that
        // dialog exists.
        LiveDataExtensionsKt.observeOnce(
                FlowLiveDataConversions.asLiveData(viewModel.getScreenFlow()), screen -> {
                    if (baseActivity.getOfflineDialog() != null) {
                        final ConnectToWiFiModal connectToWiFiModal =
                                new ConnectToWiFiModal(baseActivity.getOfflineDialog(), screen);
                        connectToWiFiModal.show();
                    }
                });
    }

    /**
     * Reuses the activity's offline Dialog and fills it with the device layout. When the activity
     * has none, nothing is shown.
     */
    private static void showCantFindDeviceDialog(@NonNull BaseActivity baseActivity) {
        NtgrLogger.ntgrLog("DetectionViewHelper", "showErrorDialog");

        Dialog dialog = baseActivity.getOfflineDialog();
        if(dialog != null) {
            // setContentView must run before the lookups below, because those views exist only in
            // this layout. Each call inflates fresh views, so listeners from earlier calls do not
            // pile up.
            dialog.setContentView(R.layout.layout_offline_dialog);

            TextView tv_title = dialog.findViewById(R.id.tv_title);
            TextView tv_close = dialog.findViewById(R.id.tv_close);
            TextView tv_secondary_cta = dialog.findViewById(R.id.tv_secondary_cta);
            TextView tv_body1 = dialog.findViewById(R.id.tv_body1);
            TextView tv_body2 = dialog.findViewById(R.id.tv_body2);
            TextView tv_body2_icon = dialog.findViewById(R.id.tv_body2_icon);
            Button btn_primary_cta = dialog.findViewById(R.id.btn_primary_cta);

            // Texts are filled before the listeners are attached and before show. This call also
            // advances the controller's error priority as a side effect.
            updateDialogDetails(baseActivity, tv_title, tv_body1, tv_body2, tv_body2_icon);

            // The secondary action marks a retry and opens the remote device list with false, then
            // closes the dialog.
            tv_secondary_cta.setOnClickListener(view -> {
                baseActivity.detectionController.setConnectionAttemptRetry(true);
                baseActivity.navController.showRemoteDeviceListActivity(false);
                dialog.dismiss();
            });

            // The primary action marks a retry and asks the controller to connect to the router
            // again with true, then closes.
            btn_primary_cta.setOnClickListener(view -> {
                baseActivity.detectionController.setConnectionAttemptRetry(true);
                baseActivity.detectionController.connectToRouter(true);
                dialog.dismiss();
            });

            // Close only dismisses and leaves the retry flag as it was.
            tv_close.setOnClickListener(view -> dialog.dismiss());

            dialog.show();
        }
    }

    /**
     * Chooses the dialog's title, body texts and icon from the controller's error list and current
     * priority, then writes them to the four views. It may set the controller's error priority.
     */
    private static void updateDialogDetails(@Nullable BaseActivity baseActivity,
                                            @NonNull TextView tv_title,
                                            @NonNull TextView tv_body1,
                                            @NonNull TextView tv_body2,
                                            @NonNull TextView tv_body2_icon) {
        NtgrLogger.ntgrLog("DetectionViewHelper", "updateDialogDetails");

        // With no activity there are no strings or controller to use, so the views keep their
        // layout text.
        if (baseActivity == null) {
            NtgrLogger.ntgrLog("DetectionViewHelper", "updateDialogDetails: baseActivity is null");
            return;
        }

        boolean isORBI = ProductTypeUtils.isOrbi();
        TTDErrorModel ttdErrorModel = new TTDErrorModel();
        // The priority-1 connectivity text is filled first as the fallback. An empty error list
        // keeps it and leaves the stored priority unchanged.
        updateErrorMsgDeviceConnectivityPriority1(baseActivity, ttdErrorModel, isORBI);

        if (!baseActivity.detectionController.getDetectionErrorList().isEmpty()) {
            NtgrLogger.ntgrLog("DetectionViewHelper", "updateDialogDetails : getDetectionErrorList = " + baseActivity.detectionController.getDetectionErrorList().toString());
            // Normally the first error decides the message. With a remote primary config and at
            // least two errors, the second is used: for [A, B] it picks B, and for [A] it still
            // picks A.
            DetectionController.DetectionError detectionError = baseActivity.detectionController.getDetectionErrorList().get(0);

            if(baseActivity.detectionController.isRemotePrimaryConfig() &&
                    baseActivity.detectionController.getDetectionErrorList().size() > 1)
                detectionError = baseActivity.detectionController.getDetectionErrorList().get(1);

            NtgrLogger.ntgrLog("DetectionViewHelper", "updateDialogDetails : detectionError = " + detectionError.toString());

            // The LTE-not-found, get-info and blank-state errors set UNIQUE and a fixed message.
            // Any other error is checked further in the default branch.
            switch (detectionError) {
                case LOCAL_ERROR_NOT_FOUND_LTE:
                    baseActivity.detectionController.setDetectionErrorPriority(DetectionController.DetectionErrorPriority.UNIQUE);
                    updateErrorMsgLTEUnique(baseActivity, ttdErrorModel, isORBI);
                    break;
                case LOCAL_GET_INFO_FAIL:
                case LOCAL_BLANK_STATE_FAIL:
                    baseActivity.detectionController.setDetectionErrorPriority(DetectionController.DetectionErrorPriority.UNIQUE);
                    updateErrorMsgDeviceDetectionFailUnique(baseActivity, ttdErrorModel, isORBI);
                    break;
                default:
                    // Missing internet beats the error itself: any error that reaches this branch
                    // shows the no-internet text when the router status says the internet is
                    // unavailable.
                    if (!baseActivity.routerStatusModel.internetAvailable) {
                        baseActivity.detectionController.setDetectionErrorPriority(DetectionController.DetectionErrorPriority.UNIQUE);
                        updateErrorMsgDeviceNoInternetUnique(baseActivity, ttdErrorModel);
                    }
                    else if (detectionError.toString().equals(DetectionController.DetectionError.LOCAL_WIFI_OFF.toString())) {
                        baseActivity.detectionController.setDetectionErrorPriority(DetectionController.DetectionErrorPriority.UNIQUE);
                        updateErrorMsgLTEUnique(baseActivity, ttdErrorModel, isORBI);
                    } else {
                        // Any remaining error rotates through the priority messages, so repeated
                        // opens show different hints.
                        updateDialogDetailsSubSequentErrors(baseActivity, ttdErrorModel, isORBI);
                    }
                    break;
            }
        }
        NtgrLogger.ntgrLog("DetectionViewHelper", "updateDialogDetails : priority = " + baseActivity.detectionController.getDetectionErrorPriority());
        tv_title.setText(ttdErrorModel.getTitleMsg());
        tv_body1.setText(ttdErrorModel.getBody1Msg());

        // When deviceSettings is true, body2 is set through SpanUtils as clickable span text
        // instead of plain text.
        if (ttdErrorModel.isDeviceSettings()) {
            SpanUtils.setDeviceDetectSpanTextWithClick(baseActivity, tv_body2, ttdErrorModel.getBody2Msg());
        } else {
            tv_body2.setText(ttdErrorModel.getBody2Msg());
        }

        // The icon is a glyph string drawn by whatever font the layout gives this view.
        tv_body2_icon.setText(ttdErrorModel.getBody2Icon());
    }

    /**
     * Steps the stored priority and fills the matching message: PRIORITY1 goes to 2 (VPN), 2 to 3
     * (guest network), 3 to 4 (bridge mode) and 4 to 5 (router offline). Any other value,
     * including PRIORITY5 and UNIQUE, goes back to PRIORITY1 (connectivity). For example, starting
     * from UNIQUE, five opens in a row show priorities 1, 2, 3, 4 and 5, and the sixth shows 1
     * again.
     */
    private static void updateDialogDetailsSubSequentErrors(@NonNull BaseActivity baseActivity, @NonNull TTDErrorModel ttdErrorModel, boolean isORBI) {

        NtgrLogger.ntgrLog("DetectionViewHelper", "updateDialogDetailsSubSequentErrors");
        switch (baseActivity.detectionController.getDetectionErrorPriority()) {
            case PRIORITY1:
                baseActivity.detectionController.setDetectionErrorPriority(DetectionController.DetectionErrorPriority.PRIORITY2);
                updateErrorMsgVPNPriority2(baseActivity, ttdErrorModel, isORBI);
                break;
            case PRIORITY2:
                baseActivity.detectionController.setDetectionErrorPriority(DetectionController.DetectionErrorPriority.PRIORITY3);
                updateErrorMsgGuestWiFiPriority3(baseActivity, ttdErrorModel, isORBI);
                break;
            case PRIORITY3:
                baseActivity.detectionController.setDetectionErrorPriority(DetectionController.DetectionErrorPriority.PRIORITY4);
                updateErrorMsgGuestWiFiPriority4(baseActivity, ttdErrorModel, isORBI);
                break;
            case PRIORITY4:
                baseActivity.detectionController.setDetectionErrorPriority(DetectionController.DetectionErrorPriority.PRIORITY5);
                updateErrorMsgRouterOfflinePriority5(baseActivity, ttdErrorModel, isORBI);
                break;
            default:
                baseActivity.detectionController.setDetectionErrorPriority(DetectionController.DetectionErrorPriority.PRIORITY1);
                updateErrorMsgDeviceConnectivityPriority1(baseActivity, ttdErrorModel, isORBI);
                break;
        }
    }

    /**
     * Fills the LTE text. It is used both for LTE-not-found and for WiFi-off, and its body2 is a
     * clickable span.
     */
    private static void updateErrorMsgLTEUnique(@NonNull BaseActivity baseActivity, @NonNull TTDErrorModel ttdErrorModel, boolean isORBI) {
        ttdErrorModel.setTitleMsg(baseActivity.getString(isORBI ? R.string.ttd_offline_title_not_find_orbi : R.string.ttd_offline_title_not_find_nh));
        ttdErrorModel.setBody1Msg(baseActivity.getString(isORBI ? R.string.ttd_offline_body1_local_lte_orbi :  R.string.ttd_offline_body1_local_lte_nh));
        ttdErrorModel.setBody2Msg(baseActivity.getString(R.string.ttd_offline_body2_local_lte));
        ttdErrorModel.setBody2Icon(baseActivity.getString(R.string.mobile_icon));
        ttdErrorModel.setDeviceSettings(true);
    }

    /**
     * Shown when device info or blank-state detection fails; it uses the cable icon and plain
     * body2 text.
     */
    private static void updateErrorMsgDeviceDetectionFailUnique(@NonNull BaseActivity baseActivity, @NonNull TTDErrorModel ttdErrorModel, boolean isORBI) {
        ttdErrorModel.setTitleMsg(baseActivity.getString(isORBI ? R.string.ttd_offline_title_not_find_orbi : R.string.ttd_offline_title_not_find_nh));
        ttdErrorModel.setBody1Msg(baseActivity.getString(isORBI ? R.string.ttd_offline_body1_local_device_detection_fail_orbi :  R.string.ttd_offline_body1_local_device_detection_fail_nh));
        ttdErrorModel.setBody2Msg(baseActivity.getString(isORBI ? R.string.ttd_offline_body2_local_device_detection_fail_orbi : R.string.ttd_offline_body2_local_device_detection_fail_nh));
        ttdErrorModel.setBody2Icon(baseActivity.getString(R.string.cable_icon));
        ttdErrorModel.setDeviceSettings(false);
    }

    /**
     * The only message with no Orbi variant: title and bodies are the same for every product, so
     * it takes no isORBI flag.
     */
    private static void updateErrorMsgDeviceNoInternetUnique(@NonNull BaseActivity baseActivity, @NonNull TTDErrorModel ttdErrorModel) {
        ttdErrorModel.setTitleMsg(baseActivity.getString(R.string.ttd_offline_title_no_internet_connection));
        ttdErrorModel.setBody1Msg(baseActivity.getString(R.string.ttd_offline_body1_no_internet));
        ttdErrorModel.setBody2Msg(baseActivity.getString(R.string.ttd_offline_body2_no_internet));
        ttdErrorModel.setBody2Icon(baseActivity.getString(R.string.wifi_icon));
        ttdErrorModel.setDeviceSettings(true);
    }

    /**
     * Serves both as the fallback filled at the start of updateDialogDetails and as the first step
     * of the rotation.
     */
    private static void updateErrorMsgDeviceConnectivityPriority1(@NonNull BaseActivity baseActivity, @NonNull TTDErrorModel ttdErrorModel, boolean isORBI) {
        ttdErrorModel.setTitleMsg(baseActivity.getString(isORBI ? R.string.ttd_offline_title_not_find_orbi : R.string.ttd_offline_title_not_find_nh));
        ttdErrorModel.setBody1Msg(baseActivity.getString(R.string.ttd_offline_body1_local_device_connectivity));
        ttdErrorModel.setBody2Msg(baseActivity.getString(isORBI ? R.string.ttd_offline_body2_local_device_connectivity_orbi : R.string.ttd_offline_body2_local_device_connectivity_nh));
        ttdErrorModel.setBody2Icon(baseActivity.getString(R.string.router_icon));
        ttdErrorModel.setDeviceSettings(true);
    }

    /**
     * Only the title depends on the product; both VPN body texts are shared, and body2 is plain
     * text.
     */
    private static void updateErrorMsgVPNPriority2(@NonNull BaseActivity baseActivity, @NonNull TTDErrorModel ttdErrorModel, boolean isORBI) {
        ttdErrorModel.setTitleMsg(baseActivity.getString(isORBI ? R.string.ttd_offline_title_not_find_orbi : R.string.ttd_offline_title_not_find_nh));
        ttdErrorModel.setBody1Msg(baseActivity.getString(R.string.ttd_offline_body1_local_vpn));
        ttdErrorModel.setBody2Msg(baseActivity.getString(R.string.ttd_offline_body2_local_vpn));
        ttdErrorModel.setBody2Icon(baseActivity.getString(R.string.test_vpn_server_connection_icon));
        ttdErrorModel.setDeviceSettings(false);
    }

    /**
     * Guest-network text with product-specific bodies; body2 is a clickable span.
     */
    private static void updateErrorMsgGuestWiFiPriority3(@NonNull BaseActivity baseActivity, @NonNull TTDErrorModel ttdErrorModel, boolean isORBI) {
        ttdErrorModel.setTitleMsg(baseActivity.getString(isORBI ? R.string.ttd_offline_title_not_find_orbi : R.string.ttd_offline_title_not_find_nh));
        ttdErrorModel.setBody1Msg(baseActivity.getString(isORBI ? R.string.ttd_offline_body1_local_guest_network_orbi : R.string.ttd_offline_body1_local_guest_network_nh));
        ttdErrorModel.setBody2Msg( baseActivity.getString(isORBI ? R.string.ttd_offline_body2_local_guest_network_orbi : R.string.ttd_offline_body2_local_guest_network_nh));
        ttdErrorModel.setBody2Icon(baseActivity.getString(R.string.guest_wifi_icon));
        ttdErrorModel.setDeviceSettings(true);
    }

    /**
     * Fills the bridge-mode text with the orbi system icon for every product; body2 is plain and
     * not product-specific.
     */
    private static void updateErrorMsgGuestWiFiPriority4(@NonNull BaseActivity baseActivity, @NonNull TTDErrorModel ttdErrorModel, boolean isORBI) {
        ttdErrorModel.setTitleMsg(baseActivity.getString(isORBI ? R.string.ttd_offline_title_not_find_orbi : R.string.ttd_offline_title_not_find_nh));
        ttdErrorModel.setBody1Msg(baseActivity.getString(isORBI ? R.string.ttd_offline_body1_bridge_mode_orbi : R.string.ttd_offline_body1_bridge_mode_nh));
        ttdErrorModel.setBody2Msg(baseActivity.getString(R.string.ttd_offline_body2_bridge_mode));
        ttdErrorModel.setBody2Icon(baseActivity.getString(R.string.orbi_system_icon));
        ttdErrorModel.setDeviceSettings(false);
    }

    /**
     * The last step before the rotation goes back to PRIORITY1; it fills the router-offline text
     * with the account settings icon.
     */
    private static void updateErrorMsgRouterOfflinePriority5(@NonNull BaseActivity baseActivity, @NonNull TTDErrorModel ttdErrorModel, boolean isORBI) {
        ttdErrorModel.setTitleMsg(baseActivity.getString(isORBI ? R.string.ttd_offline_title_not_find_orbi : R.string.ttd_offline_title_not_find_nh));
        ttdErrorModel.setBody1Msg(baseActivity.getString(isORBI ? R.string.ttd_offline_body1_router_offline_orbi : R.string.ttd_offline_body1_router_offline_nh));
        ttdErrorModel.setBody2Msg(baseActivity.getString(isORBI ? R.string.ttd_offline_body2_router_offline_orbi : R.string.ttd_offline_body2_router_offline_nh));
        ttdErrorModel.setBody2Icon(baseActivity.getString(R.string.account_settings_icon));
        ttdErrorModel.setDeviceSettings(false);
    }
}
