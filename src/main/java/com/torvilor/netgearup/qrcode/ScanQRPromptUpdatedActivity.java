/*
 * A variant of the camera prompt that reuses the parent's permission request, denial handling,
 * help dialog, back and manual navigation. It shows a swipeable row of hint images with tabs and
 * product-specific texts. onCreate runs the parent's onCreate first and then sets its own
 * data-bound layout, so clicks arrive through its own onClick with the new layout's ids. isOrbi is
 * set once in onCreate and selects the header color, the texts and the hint images. onResume ends
 * the "Screen_PermissionCamera" timing that navigation calls begin.
 */
package com.torvilor.netgearup.qrcode;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.control.NtgrEventManager;
import com.torvilor.netgearup.core.utils.NtgrLogger;
import com.torvilor.netgearup.core.utils.ProductTypeUtils;
import com.torvilor.netgearup.core.utils.StringUtils;
import com.torvilor.netgearup.databinding.ActivityPermissionUpdatedBinding;
import com.torvilor.netgearup.qrcode.utils.QRCodeUtils;
import com.torvilor.nhora.core.TransitionTracker;

public class ScanQRPromptUpdatedActivity extends ScanQRPromptActivity {

    private ActivityPermissionUpdatedBinding activityPermissionUpdatedBinding;
    /**
     * Set in onCreate before initViews and setCameraPermissionPromptContents, which both read it.
     */
    protected boolean isOrbi;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        if (ProductTypeUtils.isOrbi()) {
            isOrbi = true;
            setTheme(R.style.OrbiAppTheme_NoTitle);
        } else {
            isOrbi = false;
            setTheme(R.style.NighthawkAppTheme_NoTitle);
        }

        // Replaces the content view the parent set; every view used below comes from this binding.
        activityPermissionUpdatedBinding = DataBindingUtil.setContentView(this, R.layout.activity_permission_updated);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        NtgrEventManager.sendOnBoardingScreenEvent("Screen_PermissionCamera", "started");
        initViews();
        setCameraPermissionPromptContents();
    }

    private void initViews() {
        NtgrLogger.ntgrLog("ScanQRPromptUpdatedActivity", "initViews called");
        // Reads the same extras as the parent again; isFromCOB keeps the value the parent read.
        isFromDashBoard = getIntent().getBooleanExtra("isFromDashBoard", false);
        productName = getIntent().getStringExtra("product");

        // The cross button shows the help glyph from the icomoon typeface, and a click on it opens
        // the help dialog.
        activityPermissionUpdatedBinding.permissionHeader.crossBtn.setText(R.string.help_icon);
        activityPermissionUpdatedBinding.permissionHeader.crossBtn.setVisibility(View.VISIBLE);

        activityPermissionUpdatedBinding.permissionHeader.crossBtn.setTypeface(StringUtils.getIcomoonTtfTypeface(this));
        activityPermissionUpdatedBinding.permissionHeader.backBtn.setTypeface(StringUtils.getIcomoonTtfTypeface(this));
        // The adapter makes one page per hint-image id, and setupWithViewPager then builds one tab
        // per page.
        activityPermissionUpdatedBinding.permissionViewPager.setAdapter(new QRScanViewPagerAdapter(getSupportFragmentManager(), QRCodeUtils.getQRScanHintImages(isOrbi, activityPermissionUpdatedBinding.tabLayout)));
        activityPermissionUpdatedBinding.tabLayout.setupWithViewPager(activityPermissionUpdatedBinding.permissionViewPager);

        // All four buttons share this activity as listener and are told apart by id in onClick.
        activityPermissionUpdatedBinding.permissionHeader.backBtn.setOnClickListener(this);
        activityPermissionUpdatedBinding.permissionHeader.crossBtn.setOnClickListener(this);
        activityPermissionUpdatedBinding.btnPrimary.setOnClickListener(this);
        activityPermissionUpdatedBinding.btnSecondary.setOnClickListener(this);

        setUpUI();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Closes the timing started by the begin calls before a screen change.
        TransitionTracker.get().end("Screen_PermissionCamera");
    }


    private void setUpUI() {
        // Orbi gets the primary color and every other product gets black.
        activityPermissionUpdatedBinding.permissionHeader.rootHeaderLayout.setBackgroundColor(isOrbi ? getResources().getColor(R.color.colorPrimary) : getResources().getColor(R.color.netgear_black));
    }

    private void setCameraPermissionPromptContents() {
        String header = isOrbi ? getString(R.string.camera_header_orbi) : getString(R.string.camera_header_nh);
        String desc = isOrbi ? getString(R.string.camera_description_orbi) : getString(R.string.camera_description_nh);
        String primaryBtnText = getString(R.string.enable_camera_and_scan);
        String secondaryBtnText = isOrbi ? getString(R.string.camera_secondary_cta_orbi) : getString(R.string.camera_secondary_cta_nh);
        String title = getString(R.string.camera_header_bar_title);

        activityPermissionUpdatedBinding.tvHeader.setText(header);
        activityPermissionUpdatedBinding.tvBody.setText(desc);
        activityPermissionUpdatedBinding.btnPrimary.setText(primaryBtnText);
        activityPermissionUpdatedBinding.btnSecondary.setText(secondaryBtnText);
        activityPermissionUpdatedBinding.permissionHeader.title.setText(title);
    }

    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClick(@NonNull View view) {

        switch (view.getId()) {
            case R.id.back_btn: //back button
                backClicked();
                break;
            case R.id.cross_btn: // help button
                showWizardHelpDialog();
                break;

            case R.id.btn_secondary:
                // Timing starts here because selectManually itself does not begin a transition.
                TransitionTracker.get().begin("Screen_PermissionCamera");
                selectManually();
                break;
            case R.id.btn_primary:
                enableCamera();
                // Runs after enableCamera returns, which has either started the system permission
                // request or already opened the scanner and finished this screen.
                disableButtons(activityPermissionUpdatedBinding.btnPrimary, activityPermissionUpdatedBinding.btnSecondary);
                break;

            default:
                NtgrLogger.ntgrLog("ScanQRPromptUpdatedActivity", "onClick: default case called, no action available.");
                break;
        }

    }

    @Override
    protected void showDetectionIndicatorForResume() {
        // do nothing, let's override function for prevent open Detection Indicator when resume
    }
}
