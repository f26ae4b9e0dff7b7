/*
 * Shows and edits the estimated upload and download speeds used by BST for the connected router.
 * On creation it asks the BST handler for the current details and shows a progress dialog until an
 * answer arrives. Answers come back through the RouterBSTCallbackHandler methods, which fill the
 * fields, write the raw response into the result box and close the dialog. This activity receives
 * those callbacks only while it is registered, from onResume until onStop.
 */
package com.torvilor.netgearup.core.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.control.DeviceAPIController;
import com.torvilor.netgearup.core.model.responses.BaseResModel;
import com.torvilor.netgearup.core.model.responses.BstDetailsData;
import com.torvilor.netgearup.core.model.responses.BstHistoryData;
import com.torvilor.netgearup.core.model.responses.BstStatusData;
import com.torvilor.netgearup.core.utils.NtgrLogger;

/**
 * This file is used to create setting screen for BST
 */

public class BstSettingActivity extends BaseActivity implements DeviceAPIController.RouterBSTCallbackHandler {
    /**
     * The result box shows each response's toString text, so a maintainer can see exactly what the
     * router returned.
     */
    private EditText edUpload, edDownload, etResult;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bst_setting_activity);
        edUpload = findViewById(R.id.editText_upload);
        edDownload = findViewById(R.id.editText_download);
        etResult = findViewById(R.id.editText_result);
        Button btnNext = findViewById(R.id.btn_next);
        Button btnUpdate = findViewById(R.id.btn_update);
        ImageView imgBack = findViewById(R.id.img_back);
        imgBack.setOnClickListener(view -> onBackPressed());
        // The progress dialog opened next is closed only by getBstDetailResult or
        // setBstSettingResult, so a request that never answers leaves it showing.
        bstHandler.getBstDetail();
        navController.showProgressDialog(this, getString(R.string.please_wait));


        btnNext.setOnClickListener(view -> navController.showBstHistoryScreen());

        btnUpdate.setOnClickListener(view -> {
            // Upload is checked first, so when both fields are empty only the upload error toast
            // appears and nothing is sent.
            if (TextUtils.isEmpty(edUpload.getText().toString())) {
                showToast(getString(R.string.bst_upload_data_error_message));
            } else if (TextUtils.isEmpty(edDownload.getText().toString())) {
                showToast(getString(R.string.bst_download_data_error_message));
            } else {
                navController.showProgressDialog(this, getString(R.string.please_wait));
                // Both speeds are sent as the raw text typed by the user, with no numeric check
                // here.
                bstHandler.setBstSettings(edUpload.getText().toString(), edDownload.getText().toString());
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The class name is the key for this registration, and onStop must pass the same string to
        // remove it.
        deviceAPIController.registerBSTCallBackHandler(this, "com.torvilor.netgearup.core.view.BstSettingActivity");
    }

    @Override
    protected void onStop() {
        super.onStop();
        deviceAPIController.unRegisterBSTModeCallBackHandler("com.torvilor.netgearup.core.view.BstSettingActivity");
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        NtgrLogger.ntgrLog("BstSettingActivity", "onBackPressed method called");
    }

    @Override
    public void setBstSettingResult(int status, @NonNull BaseResModel responseData) {
        etResult.setText(responseData.toString());
        navController.cancelProgressDialog();
    }

    /**
     * Required by the callback interface; this screen sends no toggle request and ignores the
     * result.
     */
    @Override
    public void bstToggleResult(int status, @NonNull BaseResModel responseData) {

    }

    @Override
    public void getBstDetailResult(int status, @NonNull BstDetailsData responseData) {
        etResult.setText(responseData.toString());
        navController.cancelProgressDialog();
        // Success is judged by the status inside the response body, not by the status argument. A
        // value of 1 fills both fields; anything else keeps what the user typed and shows a
        // generic error.
        if (responseData.getStatus() == 1) {
            edDownload.setText(responseData.getEstimatedDownloadSpeed());
            edUpload.setText(responseData.getEstimatedUploadSpeed());
        } else {
            showToast(getString(R.string.something_went_wrong));
        }
    }

    /**
     * Ignored here; the history screen opened by the Next button has its own data.
     */
    @Override
    public void getBstHistoryResult(int status, @NonNull BstHistoryData data) {

    }

    @Override
    public void getBstStatusResult(int status, @NonNull BstStatusData responseData) {

    }


}
