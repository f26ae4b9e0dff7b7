/*
 * Shows a screen for switching BST on or off and for entering manual upload and download speeds,
 * sending each change through bstHandler and applying it to the shared routerStatusModel once the
 * device API reports success. A click on the toggle sends the request at once when BST is off and
 * otherwise asks for confirmation first; the download labels open a dialog whose fields are read
 * both when saving and again when the save result arrives. Results come back through the
 * RouterBSTCallbackHandler methods, which reach this activity only between onResume, where it
 * registers under its key, and onStop, where it unregisters. The static bstStatus holds the value
 * the next toggle will send, which setBstStatueImage sets to the opposite of the shown state.
 */
package com.torvilor.netgearup.core.view;

import android.app.Dialog;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.res.ResourcesCompat;

import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.control.DeviceAPIController;
import com.torvilor.netgearup.core.model.RouterStatusModel.BSTState;
import com.torvilor.netgearup.core.model.responses.BaseResModel;
import com.torvilor.netgearup.core.model.responses.BstDetailsData;
import com.torvilor.netgearup.core.model.responses.BstHistoryData;
import com.torvilor.netgearup.core.model.responses.BstStatusData;
import com.torvilor.netgearup.core.utils.ActivityUtils;
import com.torvilor.netgearup.core.utils.NtgrLogger;
import com.torvilor.netgearup.core.utils.ProductTypeUtils;
import com.torvilor.netgearup.core.utils.SpeedTestUtil;
import com.torvilor.netgearup.core.utils.StringUtils;

import javax.net.ssl.HttpsURLConnection;

public class BstToggleActivity extends BaseActivity implements DeviceAPIController.RouterBSTCallbackHandler {
    /**
     * Used as the key for both registering and unregistering the callback handler, so the same
     * string must be passed to both calls for onStop to remove what onResume added.
     */
    public static final String AUTO_SPEED_TEST_CALLBACK_KEY = "com.torvilor.netgearup.core.view.BstToggleActivity";
    private final static String TAG = "BstToggleActivity";
    private TextView tvDownloadData;
    private TextView tvUploadData;
    private TextView tvMySpeed;
    @NonNull
    private static String bstStatus = "0";
    private ImageView bstBtnToggle;
    private EditText edtUpload;
    private EditText edtDownload;
    private TextView tvEditDownload;
    private AlertDialog alertDialogConfirmation;
    @Nullable
    private Dialog alertDialogDataSetting;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //Setting of theme according to product type
        if (ProductTypeUtils.isOrbi()) {
            // The theme is applied before setContentView so the layout is inflated with the
            // product's styles.
            setTheme(R.style.OrbiAppTheme_NoTitle);
        } else {
            setTheme(R.style.NighthawkAppTheme_NoTitle);
        }
        setContentView(R.layout.bst_toogle_activity);
        bstBtnToggle = findViewById(R.id.claim_device);
        /* OnClickListener for enable/disable BST */
        bstBtnToggle.setOnClickListener(v -> {
            // Only the off state skips confirmation; any other state, including on, goes through
            // the turn-off dialog, and both paths send the current bstStatus.
            if (routerStatusModel.getBST_CURRENT_STATE() == BSTState.BST_USER_SETTING_OFF) {
                navController.showProgressDialog(BstToggleActivity.this, getString(R.string.please_wait));
                bstHandler.toggleBstStatus(bstStatus);
            } else {
                showConfirmPopUp();
            }
        });
        ImageView backButton = findViewById(R.id.iv_back);
        tvDownloadData = findViewById(R.id.et_download);
        tvUploadData = findViewById(R.id.et_upload);
        tvEditDownload = findViewById(R.id.tv_upload);
        tvMySpeed = findViewById(R.id.tv_my_speed);
        TextView downloadLabel = findViewById(R.id.tv_download);
        // Fills the speed labels from the model; they keep their layout text if either value is
        // empty.
        setUploadDownloadData(routerStatusModel.getDownloadData(), routerStatusModel.getUploadData());

        /* OnClickListener for set speed on pop up window */
        downloadLabel.setOnClickListener(v -> showSpeedSettingPopUp());

        /* OnClickListener for set speed on pop up window */
        tvEditDownload.setOnClickListener(v -> {
            showSpeedSettingPopUp();
        });
        backButton.setOnClickListener(v -> {
            onBackPressed();
        });
        // Sets the switch image and bstStatus before the first click can read them.
        setBstStatueImage();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Results delivered after onStop and before the next onResume are not received here.
        deviceAPIController.registerBSTCallBackHandler(this, AUTO_SPEED_TEST_CALLBACK_KEY);
    }

    @Override
    protected void onStop() {
        super.onStop();
        deviceAPIController.unRegisterBSTModeCallBackHandler(AUTO_SPEED_TEST_CALLBACK_KEY);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        NtgrLogger.ntgrLog(TAG, "onDestroy method called");
    }

    @Override
    public void onBackPressed() {
        // The base call runs first, then an open speed dialog is dismissed so it does not stay
        // attached while the activity closes.
        super.onBackPressed();
        if (alertDialogDataSetting != null && alertDialogDataSetting.isShowing()) {
            cancelSettingPopUp();
        }
    }

    @Override
    public void getBstStatusResult(int statusCode, @NonNull BstStatusData bstStatusData) {

    }

    @Override
    public void getBstHistoryResult(int statusCode, @NonNull BstHistoryData bstHistoryData) {

    }

    @Override
    public void getBstDetailResult(int statusCode, @NonNull BstDetailsData baseResModel) {

    }

    /* Set the Result Of the Speed test setting*/
    @Override
    public void setBstSettingResult(int status, @NonNull BaseResModel baseResModel) {
        // The progress dialog is dismissed first so every path below, success or error, leaves it
        // closed.
        navController.cancelProgressDialog();
        // Success needs both HTTP 200 and a body status of 1; anything else falls to an error
        // dialog.
        if (status == HttpsURLConnection.HTTP_OK && baseResModel != null && baseResModel.getStatus() == 1) {
            NtgrLogger.ntgrLog(TAG, "BST Setting results " + baseResModel.toString());
            if (alertDialogDataSetting != null && alertDialogDataSetting.isShowing()) {
                cancelSettingPopUp();
            }
            // The model is updated from the dialog fields with the same parse and rounding used
            // when the request was sent; the fields still hold the last shown dialog's inputs
            // after it is dismissed.
            routerStatusModel.setUploadData(StringUtils.roundOffData(SpeedTestUtil.getParsedSpeedData(edtUpload)));
            routerStatusModel.setDownloadData(StringUtils.roundOffData(SpeedTestUtil.getParsedSpeedData(edtDownload)));
            tvMySpeed.setText(getString(R.string.expected_speed_test));
            setUploadDownloadData(routerStatusModel.getDownloadData(), routerStatusModel.getUploadData());
        } else if (baseResModel != null) {
            NtgrLogger.ntgrLog(TAG, "BST Setting results " + baseResModel.toString());
            navController.showBSTAlertDialog(this, baseResModel.getErrorCode());
        } else {
            NtgrLogger.ntgrLog(TAG, "BST Setting results is null");
            // With no response body, 0 is passed as the error code.
            navController.showBSTAlertDialog(this, 0);
        }
    }

    /* Handles the result of the BST toggle request */
    @Override
    public void bstToggleResult(int status, @NonNull BaseResModel baseResModel) {
        if (status == HttpsURLConnection.HTTP_OK && baseResModel != null && baseResModel.getStatus() == 1) {
            // bstStatus still holds the value that was sent, so "1" means BST was turned on; the
            // model must change before setBstStatueImage, which flips bstStatus for the next
            // click. Example: shown off, bstStatus "1", success sets on, image on, bstStatus "0".
            if (bstStatus.equalsIgnoreCase("1")) {
                routerStatusModel.setBST_CURRENT_STATE(BSTState.BST_USER_SETTING_ON);
            } else if (bstStatus.equalsIgnoreCase("0")) {
                routerStatusModel.setBST_CURRENT_STATE(BSTState.BST_USER_SETTING_OFF);
            } else {
                NtgrLogger.ntgrLog(TAG, " No action required");
            }
            setBstStatueImage();
            dismissConfirmAlert();
        } else if (baseResModel != null) {
            // On failure the model, image and bstStatus are left as they were, so the next click
            // sends the same value again.
            navController.showBSTAlertDialog(this, baseResModel.getErrorCode());
        } else {
            navController.showBSTAlertDialog(this, 0);
        }
        // Dismissed after the result is handled on every path.
        navController.cancelProgressDialog();
    }

    /*Show turn off BST conformation box*/
    private void showConfirmPopUp() {
        // A new dialog is built on each call and is not cancelable, so only its two buttons close
        // it; the positive button sends bstStatus and dismissConfirmAlert runs only once the
        // toggle result succeeds.
        alertDialogConfirmation = new AlertDialog.Builder(this)
                .setMessage(getString(R.string.turn_off_bst_alert_message))
                .setTitle(getString(R.string.turn_off_bst_alert_title))
                .setCancelable(false)
                .setNegativeButton(getString(R.string.cancel),
                        (dialog, which) -> dismissConfirmAlert())
                .setPositiveButton(getString(R.string.turn_off_bst_alert_confirmation__text),
                        (dialog, which) -> {
                            navController.showProgressDialog(BstToggleActivity.this, getString(R.string.please_wait));
                            bstHandler.toggleBstStatus(bstStatus);
                        })
                .create();

        // Shown only while the activity is not finishing, since a window cannot be shown for a
        // closing activity.
        if (!alertDialogConfirmation.isShowing() && !isFinishing()) {
            alertDialogConfirmation.show();
        }
    }

    private void dismissConfirmAlert() {
        if (alertDialogConfirmation != null && alertDialogConfirmation.isShowing()) {
            alertDialogConfirmation.dismiss();
        }
    }

    /**
     * Setting of drawable toggle button with status value according to the current BST state
     */
    private void setBstStatueImage() {
        // Only the two user-setting states change the image and bstStatus; any other state leaves
        // both as they were.
        switch (routerStatusModel.getBST_CURRENT_STATE()) {
            case BST_USER_SETTING_ON:
                bstStatus = "0";
                bstBtnToggle.setImageDrawable(ResourcesCompat.getDrawable(this.getResources(), R.drawable.switch_on, this.getTheme()));
                break;
            case BST_USER_SETTING_OFF:
                bstStatus = "1";
                bstBtnToggle.setImageDrawable(ResourcesCompat.getDrawable(this.getResources(), R.drawable.switch_off, this.getTheme()));
                break;
        }
    }

    /* On click of download for Pop window setting */
    private void showSpeedSettingPopUp() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MyDialog);
        final LayoutInflater inflater =
                this.getLayoutInflater();
        builder.setTitle("");
        final View popUpView =
                inflater.inflate(R.layout.dialog_ast_tutorial_screen, null); // dialog layout
        builder.setView(popUpView);
        // A new dialog is built around this popUpView unless one is still showing; a dialog closed
        // by a touch outside or back is not reused, as its view is not the one bound below.
        if (alertDialogDataSetting == null || !alertDialogDataSetting.isShowing()) {
            alertDialogDataSetting = builder.create();
        }
        alertDialogDataSetting.setCanceledOnTouchOutside(true);
        alertDialogDataSetting.setCancelable(true);
        TextView tvTitle = popUpView.findViewById(R.id.tv_title);
        final TextView tvMessage = popUpView.findViewById(R.id.tv_message);
        TextView tvPositiveButton = popUpView.findViewById(R.id.tv_tutorial_button);
        TextView tvNegativeButton = popUpView.findViewById(R.id.tv_secondary_button);
        ImageView imgAstGraph = popUpView.findViewById(R.id.img_ast_graph);
        ViewGroup clSpeedSettings = popUpView.findViewById(R.id.cl_speed_setting);
        edtUpload = popUpView.findViewById(R.id.et_upload_limit);
        edtDownload = popUpView.findViewById(R.id.et_download_limit);
        ImageView imgClearUpload = popUpView.findViewById(R.id.img_clear_upload);
        ImageView imgClearDownload = popUpView.findViewById(R.id.img_clear_download);
        ScrollView scrollView = popUpView.findViewById(R.id.scrollView);
        TextView tvHint = popUpView.findViewById(R.id.tv_hint);
        imgAstGraph.setVisibility(View.GONE);
        tvMessage.setText(getString(R.string.ast_manual_setting_message));
        tvMessage.setGravity(Gravity.START);
        tvTitle.setText(getString(R.string.ast_manual_setting_title));
        tvPositiveButton.setText(getString(R.string.save));
        tvNegativeButton.setVisibility(View.GONE);
        clSpeedSettings.setVisibility(View.VISIBLE);
        tvHint.setVisibility(View.GONE);
        TextView tvUpload = popUpView.findViewById(R.id.tv_upload_edit);
        // The field is now pointed at the dialog's download label, so later uses of
        // tvEditDownload, such as the listener and colour below, act on the dialog rather than the
        // screen label.
        tvEditDownload = popUpView.findViewById(R.id.tv_download_edit);
        // Caps each speed field at 11 characters.
        edtDownload.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        // Prefills the field with the model value rounded to a whole number, for example "87.6"
        // shown as 88.
        edtDownload.setText(String.format(getString(R.string.ast_setting_data_in_mbps), Math.round(StringUtils.parseFloat(routerStatusModel.getDownloadData(), 0))));
        edtUpload.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        edtUpload.setText(String.format(getString(R.string.ast_setting_data_in_mbps), Math.round(StringUtils.parseFloat(routerStatusModel.getUploadData(), 0))));
        // Each focus change hands both labels and both clear icons to navController, which updates
        // the view for the field gaining or losing focus.
        edtDownload.setOnFocusChangeListener((view, b) -> navController.updateSettingView(BstToggleActivity.this, b, edtDownload, tvEditDownload, tvUpload, imgClearDownload, imgClearUpload));
        edtUpload.setOnFocusChangeListener((view, b) -> navController.updateSettingView(BstToggleActivity.this, b, edtUpload, tvEditDownload, tvUpload, imgClearDownload, imgClearUpload));

        //OnClickListener on the edit labels to focus the Upload and Download fields
        tvUpload.setOnClickListener(v -> edtUpload.requestFocus());

        tvEditDownload.setOnClickListener(v -> edtDownload.requestFocus());

        /* OnClickListener for clearing the speed fields on pop window */
        imgClearDownload.setOnClickListener(v -> edtDownload.setText(""));

        imgClearUpload.setOnClickListener(v -> edtUpload.setText(""));

        /* OnClickListener for Save button on pop window */
        tvPositiveButton.setOnClickListener(v -> {
            // Validation takes download first and upload second, while setBstSettings takes upload
            // first; if validation fails nothing is sent and the dialog stays open.
            if (navController != null && navController.isValidBstSettingsData(BstToggleActivity.this, StringUtils.roundOffData(SpeedTestUtil.getParsedSpeedData(edtDownload)), StringUtils.roundOffData(SpeedTestUtil.getParsedSpeedData(edtUpload)))) {
                navController.showProgressDialog(BstToggleActivity.this, getString(R.string.please_wait));
                bstHandler.setBstSettings(StringUtils.roundOffData(SpeedTestUtil.getParsedSpeedData(edtUpload)), StringUtils.roundOffData(SpeedTestUtil.getParsedSpeedData(edtDownload)));
            }
        });
        // Non-Orbi products recolour the save button and labels purple; Orbi keeps the layout
        // colours.
        if (!ProductTypeUtils.isOrbi()) {
            tvPositiveButton.setBackground(ResourcesCompat.getDrawable(this.getResources(), R.drawable.purple_button_bg, this.getTheme()));
            tvEditDownload.setTextColor(this.getResources().getColor(R.color.sp_color_purple));
            tvNegativeButton.setTextColor(this.getResources().getColor(R.color.sp_color_purple));
            tvUpload.setTextColor(this.getResources().getColor(R.color.sp_color_purple));
        }

        ViewGroup.LayoutParams layoutParams = scrollView.getLayoutParams();
        // Limits the scroll area to half the screen height, for example 960 px on a 1920 px
        // screen.
        layoutParams.height = (ActivityUtils.getDisplayScreenHeight(this) * 1) / 2;
        scrollView.setLayoutParams(layoutParams);

        if (alertDialogDataSetting != null && !alertDialogDataSetting.isShowing()) {
            alertDialogDataSetting.show();
        }
    }

    private void cancelSettingPopUp() {
        if (alertDialogDataSetting != null && alertDialogDataSetting.isShowing()) {
            alertDialogDataSetting.dismiss();
            // Clearing the reference makes the next showSpeedSettingPopUp build a new dialog
            // instead of reusing this one.
            alertDialogDataSetting = null;
        }
    }

    /*To set the Download and upload data internet speed*/
    private void setUploadDownloadData(@NonNull String download, @NonNull String upload) {
        // Both values are required; if either is empty neither label is changed.
        if (!TextUtils.isEmpty(upload) && !TextUtils.isEmpty(download)) {
            int downloadSpeed = 0;
            int uploadSpeed = 0;
            // Each value is parsed in its own try so a bad upload value does not stop the download
            // value; a failed parse shows 0, for example "12.5" shows 13 and "abc" shows 0.
            try {
                uploadSpeed = Math.round(Float.parseFloat(upload));
            } catch (NumberFormatException e) {
                NtgrLogger.ntgrLog(TAG, "setUploadDownloadData, uploadSpeed", e);
            }
            try {
                downloadSpeed = Math.round(Float.parseFloat(download));
            } catch (NumberFormatException e) {
                NtgrLogger.ntgrLog(TAG, "setUploadDownloadData, downloadSpeed", e);
            }
            tvUploadData.setText(String.format(getString(R.string.ast_setting_data_in_mbps), uploadSpeed));
            tvDownloadData.setText(String.format(getString(R.string.ast_setting_data_in_mbps), downloadSpeed));
        }
    }
}
