/*
 * Hosts a two-page speed test screen. Page 0 holds a SpeedTestFragment that receives the start,
 * intermediate, result, failure and cancel calls forwarded by the public methods here. Page 1
 * holds a SpeedTestHistoryFragment, which is refreshed after its settings are saved or when
 * updateHistory is called. The menu button opens a full-width settings dialog at the bottom of the
 * screen for whichever page is selected, and those settings are stored in localStorageModel. When
 * the activity is launched with a userSetting extra of "0", a one-time tutorial dialog walks
 * bstCurrentState through enabling BST, notifications, a trial run and upload/download limits.
 * Each step either sets the state directly or waits for a reply through the BST or
 * push-registration callbacks, after which showTutorialScreen redraws the dialog.
 */
package com.torvilor.netgearup.core.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.adapter.SpeedTestViewPagerAdapter;
import com.torvilor.netgearup.core.callback_interfaces.RegisterForPushCallback;
import com.torvilor.netgearup.core.control.CIFEngine;
import com.torvilor.netgearup.core.control.DeviceAPIController;
import com.torvilor.netgearup.core.control.NtgrEventManager;
import com.torvilor.netgearup.core.database.DatabaseManager;
import com.torvilor.netgearup.core.handler.LantaViaHandler;
import com.torvilor.netgearup.core.model.RouterStatusModel;
import com.torvilor.netgearup.core.model.responses.BaseResModel;
import com.torvilor.netgearup.core.model.responses.BaseResponseModel;
import com.torvilor.netgearup.core.model.responses.BstDetailsData;
import com.torvilor.netgearup.core.model.responses.BstHistoryData;
import com.torvilor.netgearup.core.model.responses.BstStatusData;
import com.torvilor.netgearup.core.rest_services.ApiConstants;
import com.torvilor.netgearup.core.utils.ActivityUtils;
import com.torvilor.netgearup.core.utils.FeatureListHelper;
import com.torvilor.netgearup.core.utils.NtgrLogger;
import com.torvilor.netgearup.core.utils.ProductTypeUtils;
import com.torvilor.netgearup.core.utils.StringUtils;
import com.torvilor.netgearup.core.utils.UtilityMethods;
import com.torvilor.netgearup.core.view.components.CustomViewPager;

import java.net.HttpURLConnection;
import java.util.Objects;

/**
 * Acts as the click listener for views in the tutorial and speed-test-settings dialogs, as the BST
 * reply handler registered in onResume, and as the push-registration callback handed to
 * lantaViaHandler in isNotificationEnabled.
 */
public class SpeedTestActivity extends BaseActivity implements View.OnClickListener, DeviceAPIController.RouterBSTCallbackHandler, RegisterForPushCallback {
    private static final String TAG = "SpeedTestActivity";
    /**
     * Stays true until isNotificationEnabled first finds notifications disabled. After that, the
     * tutorial stops asking for notifications; it registers for push once they are on, or skips
     * ahead if they are still off.
     */
    private boolean notificationFirstTime = true;
    /**
     * Holds the chart-or-list choice being edited in the history settings dialog. It is seeded
     * from storage in onCreate and written back only when that dialog's Save is tapped.
     */
    private boolean isSelectedChartView = false;
    /**
     * Views of the tutorial dialog, rebound each time showASTutorialPopUp inflates its layout.
     * showTutorialScreen and the button handlers read them, so they need the dialog to have been
     * built first.
     */
    private TextView tvTitle, tvMessage, tvButton, tvSecondaryButton,
            tvHint, tvEditUpload, tvEditDownload;

    private ConstraintLayout clAstSetting;
    private EditText edtUpload, edtDownload;
    private ImageView imgTutorialGraph, clearDownLod, clearUpload;
    private TextView btnHidePing, btnHideISP, btnHideServerLocation;
    private LinearLayout llShowPing, llShowISP, llShowServerLocation;
    /**
     * Working copies of the three speed test display flags. They are loaded from localStorageModel
     * when the settings dialog opens, flipped by onClick, and persisted only by that dialog's save
     * button.
     */
    private boolean showPing, showLocation, showIsp;


    /**
     * Badge on the history tab, visible until page 1 is selected for the first time.
     */
    @Nullable
    protected TextView txtNewHistory;
    /**
     * Badge on the menu button, hidden on the first menu tap and kept hidden through the
     * dots-clicked flag.
     */
    private TextView txtNewDots;

    private CustomViewPager viewPager;
    /**
     * Fragments are looked up by page index through getFragmentSparseArray. Index 0 is expected to
     * hold a SpeedTestFragment and index 1 a SpeedTestHistoryFragment, and every caller checks the
     * type before casting.
     */
    private SpeedTestViewPagerAdapter fragmentAdapter;
    @Nullable
    protected TabLayout tabLayout;
    @Nullable
    private AlertDialog alertDialogTutorial;

    /**
     * Kept as a field so that onClick's save branch can close this dialog through
     * cancelSpeedTestSetting.
     */
    @Nullable
    private Dialog alertDialogSpeedTestSetting;

    /**
     * Current page index, updated by the page-change listener. handleMenuBtnClick and both save
     * handlers use it to choose which dialog to open or which fragment to refresh.
     */
    protected int selectedPosition = 0;

    /**
     * Steps of the tutorial dialog. The usual path is TURN_ON_BST, optionally
     * TURN_ON_NOTIFICATION, then CUSTOMIZE_BST and RUN_BST. From there it goes either through a
     * trial run into BST_RESULT_SETTING, or through manual entry in MANUAL_SETTING and
     * MANUAL_SETTING_FINISH. It ends at BST_TUTORIAL_FINISH, which closes the dialog.
     */
    public enum BSTSTATE {
        TURN_ON_BST,
        TURN_ON_NOTIFICATION,
        CUSTOMIZE_BST,
        RUN_BST,
        MANUAL_SETTING,
        /**
         * Limits have been entered and validated. The primary button saves them, while the
         * secondary button runs a test instead.
         */
        MANUAL_SETTING_FINISH,
        BST_RESULT_SETTING,
        /**
         * Limits are being edited after a test result; a valid save returns the state to
         * BST_RESULT_SETTING.
         */
        BST_RESULT_SETTING_EDIT,
        BST_TUTORIAL_FINISH
    }

    /**
     * Every new activity instance starts at TURN_ON_BST, so the tutorial always opens on that
     * step.
     */
    @NonNull
    private BSTSTATE bstCurrentState = BSTSTATE.TURN_ON_BST;
    private BstDetailsData bstDetailsData; // for Error response

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setTheme runs before setContentView so that the inflated layout picks up the Orbi or
        // Nighthawk styles.
        if (ProductTypeUtils.isOrbi()) {
            setTheme(R.style.OrbiAppTheme_NoTitle);
        } else {
            setTheme(R.style.NighthawkAppTheme_NoTitle);
        }
        setContentView(R.layout.activity_speed_test);
        NtgrLogger.ntgrLog(TAG, "onCreate()");
        // upController is registered here; onResume later registers wanHandler through the same
        // call.
        applicationLifecycleHandler.registerWizardController(upController);
        TextView textViewClose = findViewById(R.id.textView_close);
        ImageButton imageButton = findViewById(R.id.iv_menu_history);
        txtNewHistory = findViewById(R.id.txt_new_history);
        txtNewDots = findViewById(R.id.txt_new_dots);

        viewPager = findViewById(R.id.pager);
        tabLayout = findViewById(R.id.tab_layout);
        fragmentAdapter = new SpeedTestViewPagerAdapter(getSupportFragmentManager(), this, localStorageModel);
        viewPager.setAdapter(fragmentAdapter);
        if (tabLayout != null) {
            tabLayout.setupWithViewPager(viewPager);
        }
        // Preloads the stored chart/list choice. If the user taps neither button in the history
        // dialog, its Save then writes the same value back unchanged.
        isSelectedChartView = localStorageModel.getHistorySettingChart();
        if (txtNewHistory != null) {
            // A false history-tab-clicked flag means page 1 has never been opened, so its badge is
            // shown.
            if (!localStorageModel.getHistoryTabClicked()) {
                txtNewHistory.setVisibility(View.VISIBLE);
            } else {
                txtNewHistory.setVisibility(View.GONE);
            }
        }
        if (!localStorageModel.getDotsClicked()) {
            txtNewDots.setVisibility(View.VISIBLE);
        } else {
            txtNewDots.setVisibility(View.GONE);
        }
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                selectedPosition = position;
                // On the first visit to page 1, the badge is hidden, the tab label is reset to the
                // plain history string, and the flag is persisted; onCreate reads that flag to
                // decide the badge on the next launch.
                if (position == 1 && !localStorageModel.getHistoryTabClicked()) {
                    txtNewHistory.setVisibility(View.GONE);
                    TabLayout.Tab tab = tabLayout.getTabAt(position);
                    if (tab != null) {
                        tab.setText(getString(R.string.speed_test_history_tab));
                    }
                    localStorageModel.saveHistoryTabClicked(true);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Close goes through onBackPressed, so polling resumes and the fragment cleanup runs
        // exactly as with the system back key.
        textViewClose.setOnClickListener(view -> onBackPressed());
        imageButton.setOnClickListener(view -> handleMenuBtnClick());

        // May open the tutorial dialog. It reads the launch Intent's extras, so it only reacts
        // when the activity was started with them.
        checkForBstTutorial();
    }

    private void handleMenuBtnClick() {
        // Page 1 opens the history display settings and page 0 the speed test display settings.
        // The dots badge is cleared whichever page is showing, even when no dialog opens.
        if (selectedPosition == 1) {
            showHistorySettingPopUp();
        } else if (selectedPosition == 0) {
            showSpeedTestPopUp();
        } else {
            NtgrLogger.ntgrLog(TAG, "No action required");
        }
        txtNewDots.setVisibility(View.GONE);
        if (!localStorageModel.getDotsClicked()) {
            localStorageModel.saveDotsClicked(true);
        }
    }

    private void checkForBstTutorial() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null){
            String userSetting = bundle.getString("userSetting");
            String adminSetting = bundle.getString("adminSetting");

            // Both extras must be present and non-empty. Only userSetting is compared afterwards,
            // and only the value "0" can lead to the tutorial.
            if(!TextUtils.isEmpty(userSetting) && !TextUtils.isEmpty(adminSetting))
            {
                if(userSetting.equalsIgnoreCase("0")) {
                    // The tutorial shows only when isBstFirstTime returns false for this router's
                    // serialNumber, and saveBstFirstTime(true, ...) is written before the dialog
                    // is built.
                    if(!localStorageModel.isBstFirstTime(routerStatusModel.serialNumber)) {
                        localStorageModel.saveBstFirstTime(true, routerStatusModel.serialNumber);
                        showASTutorialPopUp();
                    }
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Resumes polling, pairing with stopUpdateTask in onResume, and unregisters this activity
        // from navController, which registered it in onResume.
        NtgrEventManager.sendPollingDebug("SoapPollingResumed", TAG, UtilityMethods.getLineNum(), UtilityMethods.isNeedToStartPooling());
        deviceAPIController.resumePolling();
        navController.unregisterSpeedTestActivity();
        // Only the page on screen is cleaned up. If that page is the speed test fragment, its
        // animation is cancelled and its loader view destroyed.
        Fragment fragment = fragmentAdapter.getFragmentSparseArray().get(viewPager.getCurrentItem());
        if (fragment instanceof SpeedTestFragment) {
            SpeedTestFragment selectFragment = (SpeedTestFragment) fragment;
            selectFragment.cancelFastAnimation();
            selectFragment.destroyLoaderView();
        }
        navController.setDelayToShowReviewScreen(localStorageModel, routerStatusModel);
    }

    @Override
    protected void onResume() {
        super.onResume();
        NtgrLogger.ntgrLog(TAG, "onResume()");
        // Every resume clears all callback handlers on deviceAPIController, then re-adds only the
        // WAN handler and this activity as the BST handler.
        applicationLifecycleHandler.registerWizardController(wanHandler);
        deviceAPIController.unRegisterAllCallbackHandlers();
        deviceAPIController.registerWANCallBackHandler(wanHandler, "com.torvilor.netgearup.core.handler.WANHandler");
        // This key string must stay identical to the one passed to
        // unRegisterBSTModeCallBackHandler in onStop.
        deviceAPIController.registerBSTCallBackHandler(this, "com.torvilor.netgearup.core.view.LantaViaSettingActivity.UpBackendApiController");
        // stopUpdateTask here pairs with resumePolling in onBackPressed.
        deviceAPIController.stopUpdateTask();
        navController.registerSpeedTestActivity(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        NtgrLogger.ntgrLog(TAG, "onPause method called");
    }

    @Override
    protected void onStop() {
        super.onStop();
        deviceAPIController.unRegisterBSTModeCallBackHandler("com.torvilor.netgearup.core.view.LantaViaSettingActivity.UpBackendApiController");
    }

    /**
     * Forwards the call to the fragment at page 0. Nothing happens if that fragment has not been
     * created yet or is not a SpeedTestFragment. The forwarding methods below use the same lookup.
     */
    public void startSpeedTest(boolean shouldRunSpeedTest) {
        if (fragmentAdapter != null) {
            Fragment fragment = fragmentAdapter.getFragmentSparseArray().get(0);
            if (fragment instanceof SpeedTestFragment) {
                SpeedTestFragment selectFragment = (SpeedTestFragment) fragment;
                selectFragment.startSpeedTest(shouldRunSpeedTest);
            }
        }
    }

    /**
     * Shows the final result on page 0, records success, and then lets
     * cancelCustomAPITimerProgress move the tutorial to its result step.
     */
    public void showSpeedTestResult(@NonNull String uploadSpeed, @NonNull String downloadSpeed, @NonNull String ispProvider,
                                    @NonNull String testServer, @NonNull String ping) {
        if (fragmentAdapter != null) {
            Fragment fragment = fragmentAdapter.getFragmentSparseArray().get(0);
            if (fragment instanceof SpeedTestFragment) {
                SpeedTestFragment selectFragment = (SpeedTestFragment) fragment;
                selectFragment.showSpeedTestResult(uploadSpeed, downloadSpeed, ispProvider, testServer, ping);
                // During the tutorial's own trial run (RUN_BST), routerStatusModel's completion
                // flag is left as it was; in any other state it is set to TRUE.
                if (bstCurrentState != BSTSTATE.RUN_BST) {
                    routerStatusModel.successfullySpeedTestCompleted = Boolean.TRUE;
                }
                NtgrLogger.ntgrLog(TAG, "ReviewScreen SpeedTest successfully completed");
                // Success is saved only when neither speed is written as 0, 0.0 or 0.00. For
                // example, upload "12.5" with download "0.0" is not saved.
                if (!uploadSpeed.equalsIgnoreCase("0")
                        && !downloadSpeed.equalsIgnoreCase("0")
                        && !uploadSpeed.equalsIgnoreCase("0.0")
                        && !downloadSpeed.equalsIgnoreCase("0.0")
                        && !uploadSpeed.equalsIgnoreCase("0.00")
                        && !downloadSpeed.equalsIgnoreCase("0.00")){
                    localStorageModel.saveSpeedTestSuccess(true);
                    NtgrLogger.ntgrLog(TAG, "ReviewScreen SpeedTest successfully completed without zero result");
                }
            }
        }
        // This runs even when page 0 holds no SpeedTestFragment, so the tutorial still advances
        // and its progress popup is closed.
        cancelCustomAPITimerProgress(downloadSpeed, uploadSpeed);
    }

    public void callSpeedTestFail() {
        if (fragmentAdapter != null) {
            Fragment fragment = fragmentAdapter.getFragmentSparseArray().get(0);
            if (fragment instanceof SpeedTestFragment) {
                SpeedTestFragment selectFragment = (SpeedTestFragment) fragment;
                selectFragment.callSpeedTestFail();
            }
        }
        // Empty speeds make setUploadDownloadData return before it touches the limit fields. The
        // tutorial still moves from RUN_BST to BST_RESULT_SETTING, and the progress popup is still
        // dismissed.
        cancelCustomAPITimerProgress("", "");

    }


    /**
     * Passes in-progress speeds and runningType straight to page 0's fragment; the tutorial state
     * is not touched.
     */
    public void showSpeedTestIntermediateResult(@NonNull String uploadSpeed, @NonNull String downloadSpeed, @NonNull String runningType) {
        if (fragmentAdapter != null) {
            Fragment fragment = fragmentAdapter.getFragmentSparseArray().get(0);
            if (fragment instanceof SpeedTestFragment) {
                SpeedTestFragment selectFragment = (SpeedTestFragment) fragment;
                selectFragment.showIntermediateResult(uploadSpeed, downloadSpeed, runningType);
            }
        }
    }


    /**
     * Forwards a cancelled test to page 0. Unlike callSpeedTestFail, it leaves the tutorial state
     * and the progress popup alone.
     */
    public void showSpeedTestCancelResult(boolean shouldRunSpeedTest) {
        if (fragmentAdapter != null) {
            Fragment fragment = fragmentAdapter.getFragmentSparseArray().get(0);
            if (fragment instanceof SpeedTestFragment) {
                SpeedTestFragment selectFragment = (SpeedTestFragment) fragment;
                selectFragment.showCancelResult(shouldRunSpeedTest);
            }
        }
    }


    /**
     * Builds the tutorial dialog, binds its views into fields, wires both buttons to the state
     * handlers, and shows the dialog at the current bstCurrentState.
     */
    private void showASTutorialPopUp() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this, R.style.MyDialog);
        LayoutInflater layoutInflaterAndroid = getLayoutInflater();
        alertDialogBuilder.setTitle("");
        View bstTutorial = layoutInflaterAndroid.inflate(R.layout.dialog_ast_tutorial_screen, null);
        alertDialogBuilder.setView(bstTutorial);
        // A new dialog is built around this layout unless one is still showing, since the view
        // fields below are rebound from the newly inflated layout on every call.
        if(alertDialogTutorial == null || !alertDialogTutorial.isShowing()) {
            alertDialogTutorial = alertDialogBuilder.create();
        }
        // Dismissing the dialog with back or an outside tap leaves bstCurrentState unchanged.
        alertDialogTutorial.setCanceledOnTouchOutside(true);
        alertDialogTutorial.setCancelable(true);
        tvTitle = bstTutorial.findViewById(R.id.tv_title);
        tvMessage = bstTutorial.findViewById(R.id.tv_message);
        tvButton = bstTutorial.findViewById(R.id.tv_tutorial_button);
        tvSecondaryButton = bstTutorial.findViewById(R.id.tv_secondary_button);
        imgTutorialGraph = bstTutorial.findViewById(R.id.img_ast_graph);
        clAstSetting = bstTutorial.findViewById(R.id.cl_speed_setting);
        edtUpload = bstTutorial.findViewById(R.id.et_upload_limit);
        edtDownload = bstTutorial.findViewById(R.id.et_download_limit);
        clearUpload = bstTutorial.findViewById(R.id.img_clear_upload);
        clearDownLod = bstTutorial.findViewById(R.id.img_clear_download);
        ScrollView scrollView = bstTutorial.findViewById(R.id.scrollView);
        tvHint = bstTutorial.findViewById(R.id.tv_hint);
        // Long-press is disabled so that the text selection menu does not appear on the limit
        // fields.
        edtDownload.setLongClickable(false);
        edtUpload.setLongClickable(false);
        // Focus changes on both fields run updateSettingView, which switches between bare digits
        // while editing and formatted text afterwards.
        setCrossIconToEditText(edtDownload, edtUpload) ;

        tvEditUpload = bstTutorial.findViewById(R.id.tv_upload_edit);
        tvEditDownload = bstTutorial.findViewById(R.id.tv_download_edit) ;

        tvEditUpload.setOnClickListener(this);
        tvEditDownload.setOnClickListener(this);
        clearDownLod.setOnClickListener(this);
        clearUpload.setOnClickListener(this);

        // Non-Orbi products get purple styling; Orbi keeps the layout's own colors.
        if (!ProductTypeUtils.isOrbi()) {
            tvButton.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.purple_button_bg, getTheme()));
            tvEditDownload.setTextColor(getResources().getColor(R.color.sp_color_purple));
            tvSecondaryButton.setTextColor(getResources().getColor(R.color.sp_color_purple));
            tvEditUpload.setTextColor(getResources().getColor(R.color.sp_color_purple));
        }
        ViewGroup.LayoutParams params = scrollView.getLayoutParams();
        // For example, a 2000 px tall screen gives the scroll area 1000 px.
        params.height = (ActivityUtils.getDisplayScreenHeight(this) * 1) / 2; // 50% of Screen Height for tutorial screen
        scrollView.setLayoutParams(params);
        // Fills in the texts for the current state before the listeners are attached and the
        // dialog is shown.
        showTutorialScreen();
        tvButton.setOnClickListener(v -> handleBtnClick(v));

        tvSecondaryButton.setOnClickListener(v -> handleSecondaryBtnClick());

        // The dialog is shown only if it is not already visible, so a second call does not show it
        // twice.
        if(alertDialogTutorial != null && !alertDialogTutorial.isShowing()) {
            alertDialogTutorial.show();
        }
    }

    /**
     * Secondary-button transitions; every path ends by redrawing the dialog through
     * showTutorialScreen.
     */
    private void handleSecondaryBtnClick() {
        switch (bstCurrentState) {
            // Switches from a trial run to manual limit entry: the secondary button is hidden and
            // the limit fields are shown.
            case RUN_BST:
                bstCurrentState = BSTSTATE.MANUAL_SETTING;
                tvSecondaryButton.setVisibility(View.GONE);
                clAstSetting.setVisibility(View.VISIBLE);
                break;
            case MANUAL_SETTING_FINISH:
                bstCurrentState = BSTSTATE.RUN_BST;
                runSpeedTest();
                break;
            // Running again keeps the state at BST_RESULT_SETTING, so the next result refills the
            // fields in place.
            case BST_RESULT_SETTING:
                runSpeedTest();
                break;
            // Any other state falls back to RUN_BST and starts a test.
            default:
                bstCurrentState = BSTSTATE.RUN_BST;
                runSpeedTest();
        }
        showTutorialScreen();
    }

    /**
     * Primary-button transitions. Most steps change the state directly. TURN_ON_BST and
     * TURN_ON_NOTIFICATION wait for bstToggleResult or onActivityResult to move on, so the
     * showTutorialScreen call at the end redraws the same step.
     */
    private void handleBtnClick(@NonNull View v) {
        switch (bstCurrentState) {
            case RUN_BST:
                runSpeedTest();
                break;
            case MANUAL_SETTING_FINISH:
                // Sends digits only, without rounding. On the usual path, the fields were filled
                // from rounded values when this step was entered.
                setBstSettingDetail(getParsedSpeedData(edtUpload), getParsedSpeedData(edtDownload));
                bstCurrentState = BSTSTATE.BST_TUTORIAL_FINISH;
                break;
            case BST_RESULT_SETTING:
                setBstSettingDetail(getParsedSpeedData(edtUpload), getParsedSpeedData(edtDownload));
                bstCurrentState = BSTSTATE.BST_TUTORIAL_FINISH;
                break;
            // bstCurrentState stays at TURN_ON_BST here; bstToggleResult moves it on once the
            // reply arrives.
            case TURN_ON_BST:
                imgTutorialGraph.setVisibility(View.GONE);
                navController.showProgressDialog(this,
                        getString(R.string.please_wait));
                bstHandler.toggleBstStatus("1");
                break;
            // Opens notification settings through navController. On return, onActivityResult
            // handles request code 7 by calling isNotificationEnabled again.
            case TURN_ON_NOTIFICATION:
                navController.showNotificationSetting(this);
                break;
            case CUSTOMIZE_BST:
                tvSecondaryButton.setVisibility(View.VISIBLE);
                bstCurrentState = BSTSTATE.RUN_BST;
                break;
            // Both values are rounded to tens before validation and display. For example, a typed
            // download of 94 and upload of 26 are checked and shown as 90 and 30.
            case MANUAL_SETTING:
                if(isValidBstSettingsData(roundOffData(getParsedSpeedData(edtDownload)), roundOffData(getParsedSpeedData(edtUpload)))) {
                    bstCurrentState = BSTSTATE.MANUAL_SETTING_FINISH;
                    setUploadDownloadData(roundOffData(getParsedSpeedData(edtDownload)), roundOffData(getParsedSpeedData(edtUpload)));
                    tvSecondaryButton.setVisibility(View.VISIBLE);
                    hideKeyBoard(v, edtDownload, edtUpload);
                }
                break;
            case BST_RESULT_SETTING_EDIT:
                if(isValidBstSettingsData(roundOffData(getParsedSpeedData(edtDownload)), roundOffData(getParsedSpeedData(edtUpload)))) {
                    bstCurrentState = BSTSTATE.BST_RESULT_SETTING;
                    tvSecondaryButton.setVisibility(View.VISIBLE);
                    setUploadDownloadData(roundOffData(getParsedSpeedData(edtDownload)), roundOffData(getParsedSpeedData(edtUpload)));
                    hideKeyBoard(v, edtDownload, edtUpload);
                }
                break;
            default:
                NtgrLogger.ntgrLog(TAG, "showASTutorialPopUp: default case called, no action available.");
        }
        showTutorialScreen();
    }

    /**
     * Varargs let both limit fields share one focus listener body.
     */
    private void setCrossIconToEditText(@NonNull EditText... editTextsList) {
        for(EditText editText : editTextsList) {
            editText.setOnFocusChangeListener((v, hasFocus) -> updateSettingView(hasFocus, (EditText) v));
        }
    }

    /**
     * A fresh dialog is built on each menu tap. The chart/list buttons change only the in-memory
     * isSelectedChartView, while the download/upload buttons write to localStorageModel at once.
     */
    private void showHistorySettingPopUp() {
        Dialog dialogHistorySetting = new Dialog(this, R.style.my_dialog);
        dialogHistorySetting.setContentView(R.layout.dialog_history_settings);
        dialogHistorySetting.setCancelable(true);
        dialogHistorySetting.setCanceledOnTouchOutside(true);
        MaterialButton btnList = dialogHistorySetting.findViewById(R.id.btn_view_list);
        MaterialButton btnChart = dialogHistorySetting.findViewById(R.id.btn_view_chart);
        Button btnViewDownload = dialogHistorySetting.findViewById(R.id.btn_view_download);
        Button btnViewUpload = dialogHistorySetting.findViewById(R.id.btn_view_upload);
        TextView txtSave = dialogHistorySetting.findViewById(R.id.history_btn_save);
        View viewBelowBtns = dialogHistorySetting.findViewById(R.id.view_below_lnr_btn_speed);
        LinearLayout lnr_btn_speed = dialogHistorySetting.findViewById(R.id.lnr_btn_speed);
        TextView txtChartSetting = dialogHistorySetting.findViewById(R.id.txt_chart);
        if (!ProductTypeUtils.isOrbi()) {
            txtSave.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.purple_button_bg, getTheme()));
        }
        setDownloadUploadButtonView(btnViewDownload,btnViewUpload);
        // The download/upload toggles and the chart label are shown only in chart mode.
        if (localStorageModel.getHistorySettingChart()) {
            viewBelowBtns.setVisibility(View.VISIBLE);
            lnr_btn_speed.setVisibility(View.VISIBLE);
            txtChartSetting.setVisibility(View.VISIBLE);
            setChartButtonView(btnList, btnChart);
        } else {
            viewBelowBtns.setVisibility(View.GONE);
            lnr_btn_speed.setVisibility(View.GONE);
            txtChartSetting.setVisibility(View.GONE);
            setListButtonView(btnList, btnChart);
        }
        btnChart.setOnClickListener(view -> {
            viewBelowBtns.setVisibility(View.VISIBLE);
            lnr_btn_speed.setVisibility(View.VISIBLE);
            isSelectedChartView = true;
            setChartButtonView(btnList, btnChart);
            txtChartSetting.setVisibility(View.VISIBLE);
        });
        btnList.setOnClickListener(view -> {
            viewBelowBtns.setVisibility(View.GONE);
            lnr_btn_speed.setVisibility(View.GONE);
            isSelectedChartView = false;
            setListButtonView(btnList, btnChart);
            txtChartSetting.setVisibility(View.GONE);
        });
        // Save persists the chart/list choice and refreshes the history page by calling its
        // onResume directly.
        txtSave.setOnClickListener(view -> {
            dialogHistorySetting.dismiss();
            localStorageModel.saveHistorySettingChart(isSelectedChartView);
            Fragment fragment = fragmentAdapter.getFragmentSparseArray().get(selectedPosition);
            if (fragment instanceof SpeedTestHistoryFragment) {
                fragment.onResume();
            }
        });

        // Toggle rule shared with the upload button: a flag is turned on only when both flags are
        // off, turned off when it is on, and otherwise left alone. So at most one of the two
        // becomes true through this dialog. For example, with both off, tapping download sets it,
        // and tapping upload then does nothing until download is tapped again.
        btnViewDownload.setOnClickListener(view -> {
            if (!localStorageModel.getChartUpload() && !localStorageModel.getChartDownLoad()) {
                localStorageModel.saveChartDownLoad(true);
                setDownloadUploadButtonView(btnViewDownload, btnViewUpload);
            } else if (localStorageModel.getChartDownLoad()) {
                localStorageModel.saveChartDownLoad(false);
                setDownloadUploadButtonView(btnViewDownload, btnViewUpload);
            } else {
                NtgrLogger.ntgrLog(TAG, "No action required");
            }
        });

        btnViewUpload.setOnClickListener(view -> {
            if (!localStorageModel.getChartDownLoad() && !localStorageModel.getChartUpload()) {
                localStorageModel.saveChartUpload(true);
                setDownloadUploadButtonView(btnViewDownload, btnViewUpload);
            } else if (localStorageModel.getChartUpload()) {
                localStorageModel.saveChartUpload(false);
                setDownloadUploadButtonView(btnViewDownload, btnViewUpload);
            } else {
                NtgrLogger.ntgrLog(TAG, "No action required");
            }
        });
        if (!dialogHistorySetting.isShowing()) {
            showCancelAleAlert(dialogHistorySetting);
        }
    }

    /**
     * A false flag draws the button in the product color with white text; a true flag draws it
     * grey.
     */
    private void setDownloadUploadButtonView(@NonNull Button viewDownload, @NonNull Button viewUpload){

        if(!localStorageModel.getChartDownLoad()){

            if (!ProductTypeUtils.isOrbi()) {
                viewDownload.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.round_rect_chart_purple, getTheme()));
            }
            else {
                viewDownload.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.round_rect_chart_blue, getTheme()));
            }
            viewDownload.setTextColor(getResources().getColor(R.color.white));

        }else{
            viewDownload.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.round_rect_chart_grey, getTheme()));
            viewDownload.setTextColor(getResources().getColor(R.color.gray3));
        }
        if (!localStorageModel.getChartUpload()) {
            if (!ProductTypeUtils.isOrbi()) {
                viewUpload.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.round_rect_chart_purple, getTheme()));
            }
            else {
                viewUpload.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.round_rect_chart_blue, getTheme()));
            }
            viewUpload.setTextColor(getResources().getColor(R.color.white));

        } else {
            viewUpload.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.round_rect_chart_grey, getTheme()));
            viewUpload.setTextColor(getResources().getColor(R.color.gray3));
        }
    }
    /**
     * Marks chart as the selected mode: the list button turns grey, and the chart button gets the
     * product color with white text and icon.
     */
    private void setChartButtonView(@NonNull MaterialButton btnList, @NonNull MaterialButton btnChart) {

        // requireNonNull throws if this drawable resolves to null; the Orbi blue drawable below is
        // null-checked instead.
        Drawable backgroundLightGrey = Objects.requireNonNull(ResourcesCompat.getDrawable(getResources(), R.drawable.grey_light_button_bg, getTheme()));
        btnList.setBackground(backgroundLightGrey);
        btnList.setIconTint(ColorStateList.valueOf(getResources().getColor(R.color.gray5)));
        btnList.setTextColor(getResources().getColor(R.color.gray5));
        btnChart.setTextColor(getResources().getColor(R.color.white));
        btnChart.setIconTint(ColorStateList.valueOf(getResources().getColor(R.color.white)));
        if (!ProductTypeUtils.isOrbi()) {
            Drawable backgroundPurple = Objects.requireNonNull(ResourcesCompat.getDrawable(getResources(), R.drawable.purple_button_bg_min_radius, getTheme()));
            btnChart.setBackground(backgroundPurple);
        } else {
            Drawable backgroundBlue = ResourcesCompat.getDrawable(getResources(), R.drawable.blue_button_bg_with_min_radius, getTheme());
            if (backgroundBlue != null) {
                btnChart.setBackground(backgroundBlue);
            }
        }
    }

    private void setListButtonView(@NonNull MaterialButton btnList, @NonNull MaterialButton btnChart) {

        Drawable backgroundLightGrey = Objects.requireNonNull(ResourcesCompat.getDrawable(getResources(), R.drawable.grey_light_button_bg, getTheme()));
        btnChart.setBackground(backgroundLightGrey);
        btnChart.setIconTint(ColorStateList.valueOf(getResources().getColor(R.color.gray5)));
        btnChart.setTextColor(getResources().getColor(R.color.gray5));
        btnList.setTextColor(getResources().getColor(R.color.white));
        btnList.setIconTint(ColorStateList.valueOf(getResources().getColor(R.color.white)));
        if (!ProductTypeUtils.isOrbi()) {
            Drawable backgroundPurple = Objects.requireNonNull(ResourcesCompat.getDrawable(getResources(), R.drawable.purple_button_bg_min_radius, getTheme()));
            btnList.setBackground(backgroundPurple);
        } else {
            Drawable backgroundBlue = ResourcesCompat.getDrawable(getResources(), R.drawable.blue_button_bg_with_min_radius, getTheme());
            if (backgroundBlue != null) {
                btnList.setBackground(backgroundBlue);
            }
        }
    }

    /**
     * Handles clicks for views in both the tutorial dialog and the speed test settings dialog,
     * matched by view id.
     */
    @Override
    public void onClick(@NonNull View view) {
        int i = view.getId();
        if (i == R.id.tv_upload_edit) {
            onEditTextTap(true);

        } else if (i == R.id.tv_download_edit) {
            onEditTextTap(false);

        } else if (i == R.id.img_clear_download) {
            edtDownload.setText("");
        } else if (i == R.id.img_clear_upload) {
            edtUpload.setText("");
        } else if (i == R.id.ll_ping_show) {
            // Tapping a visible "show" row sets its flag false, and tapping the "hide" button sets
            // it true. showSpeedTestSettingLayout then swaps which of the pair is visible;
            // location and ISP work the same way.
            showPing = false;
            showSpeedTestSettingLayout(showPing, llShowPing, btnHidePing);
        } else if (i == R.id.btn_hide_ping) {
            showPing = true;
            showSpeedTestSettingLayout(showPing, llShowPing, btnHidePing);
        } else if (i == R.id.ll_location_show) {
            showLocation = false;
            showSpeedTestSettingLayout(showLocation, llShowServerLocation, btnHideServerLocation);
        } else if (i == R.id.btn_hide_location) {
            showLocation = true;
            showSpeedTestSettingLayout(showLocation, llShowServerLocation, btnHideServerLocation);
        } else if (i == R.id.ll_show_isp) {
            showIsp = false;
            showSpeedTestSettingLayout(showIsp, llShowISP, btnHideISP);
        } else if (i == R.id.btn_hide_isp) {
            showIsp = true;
            showSpeedTestSettingLayout(showIsp, llShowISP, btnHideISP);
        } else if (i == R.id.btn_save_speed_test_setting) {
            // The flags are saved and the dialog is closed. The current page is then redrawn with
            // the saved flags if it is the speed test fragment.
            localStorageModel.saveSpeedTestIspSettingData(showIsp);
            localStorageModel.saveSpeedTestLocationSettingData(showLocation);
            localStorageModel.saveSpeedTestPingSettingData(showPing);
            cancelSpeedTestSetting();
            Fragment fragment = fragmentAdapter.getFragmentSparseArray().get(selectedPosition);
            if (fragment instanceof SpeedTestFragment) {
                SpeedTestFragment selectFragment = (SpeedTestFragment) fragment;
                selectFragment.showSpeedTestLayout();
            }
        } else {
            NtgrLogger.ntgrLog(TAG, "default on click is executed " + view.getId());
        }
    }

    /**
     * An edit tap moves BST_RESULT_SETTING into its edit step and MANUAL_SETTING_FINISH back to
     * MANUAL_SETTING, then focuses the matching field.
     */
    private void onEditTextTap(boolean isUploadEditTapped) {

        // Other states keep their value, but the tapped field still gets focus and the screen is
        // still redrawn.
        if (bstCurrentState == BSTSTATE.MANUAL_SETTING_FINISH) {
            bstCurrentState = BSTSTATE.MANUAL_SETTING;

        } else if (bstCurrentState == BSTSTATE.BST_RESULT_SETTING) {
            bstCurrentState = BSTSTATE.BST_RESULT_SETTING_EDIT;

        } else {
            NtgrLogger.ntgrLog(TAG, "No action required");
        }

        // Focus is set through updateSettingView, which also reduces the field to rounded digits
        // and shows its clear icon.
        if (isUploadEditTapped) {
            updateSettingView(true, edtUpload);
        } else {
            updateSettingView(true, edtDownload);
        }
        showTutorialScreen();
    }

    /**
     * Rounds to the nearest multiple of 10, with halves going up: 94 becomes 90, 95 becomes 100,
     * and 4 becomes 0. Empty or null input returns "". Parsing goes through StringUtils.parseInt
     * with 0 as its fallback argument.
     */
    @NonNull
    private String roundOffData(@Nullable String data) {
        if(!TextUtils.isEmpty(data)) {
            return String.valueOf(10 * Math.round((StringUtils.parseInt(data, 0))/10.0));
        }
        return "";
    }

    /**
     * Trims the text and keeps only ASCII digits, so "1,200" becomes "1200" and text with no
     * digits becomes "".
     */
    @NonNull
    private String getParsedSpeedData(@NonNull EditText editText) {
        String data = editText.getText().toString().trim();
        if(!TextUtils.isEmpty(data)) {
            return data.replaceAll("[^0-9]", "");
        }
        return "";
    }

    /**
     * Cancels the progress dialog whatever the outcome. History rows are stored only for HTTP 200
     * with a body status of 1, keyed by the router serial number.
     */
    @Override
    public void getBstHistoryResult(int status, @NonNull BstHistoryData bstHistoryData) {
        navController.cancelProgressDialog();
        if (status == HttpURLConnection.HTTP_OK && bstHistoryData.getStatus() == 1) {
            DatabaseManager.getInstance(this).addSpeedTestData(bstHistoryData.getBstHistoryArray(), routerStatusModel.getSerialNumber());
        }
    }

    /**
     * Reply to setBstSettingDetail. On success it finishes the tutorial; otherwise it shows an
     * alert with bstDetailsData's error code, or 0 when that field is null.
     */
    @Override
    public void setBstSettingResult(int status, @NonNull BaseResModel baseResModel) {
        NtgrLogger.ntgrLog(TAG, "setBstSettingResult: status = " + status);
        navController.cancelProgressDialog();
        if (status == HttpURLConnection.HTTP_OK && baseResModel.getStatus() == 1) {
            bstCurrentState = BSTSTATE.BST_TUTORIAL_FINISH;
            showTutorialScreen();
        } else {
            if (bstDetailsData != null) {
                navController.showBSTAlertDialog(this, bstDetailsData.getErrorCode());
            } else {
                navController.showBSTAlertDialog(this, 0);
            }
        }
    }

    @Override
    public void getBstDetailResult(int status, @NonNull BstDetailsData baseResModel) {

    }

    /**
     * Reply to the TURN_ON_BST step. On success, the router's BST state is set to
     * BST_USER_SETTING_OFF, the notification step is decided, and history is fetched. On failure,
     * the tutorial is closed before the alert appears. The progress dialog is cancelled last in
     * both cases.
     */
    @Override
    public void bstToggleResult(int status, @NonNull BaseResModel baseResModel) {
        NtgrLogger.ntgrLog(TAG, "bstToggleResult:  status = " + status);
        if (status == HttpURLConnection.HTTP_OK && baseResModel.getStatus() == 1) {
            routerStatusModel.setBST_CURRENT_STATE(RouterStatusModel.BSTState.BST_USER_SETTING_OFF);
            isNotificationEnabled();
            bstHandler.getBstHistory();
        } else {
            cancelASTutorialPopUp();
            if (bstDetailsData != null) {
                navController.showBSTAlertDialog(this, bstDetailsData.getErrorCode());
            } else {
                navController.showBSTAlertDialog(this, 0);
            }
        }
        navController.cancelProgressDialog();
    }

    @Override
    public void getBstStatusResult(int status, @NonNull BstStatusData bstStatusData) {
    }

    /**
     * Only acts when the dialog is showing. Dropping the reference makes the next
     * showASTutorialPopUp build a new dialog, and the state is set to BST_TUTORIAL_FINISH.
     */
    private void cancelASTutorialPopUp() {
        if (alertDialogTutorial != null && alertDialogTutorial.isShowing()) {
            alertDialogTutorial.cancel();
            alertDialogTutorial = null;
            bstCurrentState = BSTSTATE.BST_TUTORIAL_FINISH;
        }
    }

    /**
     * Maps bstCurrentState to the four dialog texts. All four start empty, so a step with no
     * secondary text clears that label.
     */
    private void showTutorialScreen() {
        String title = "";
        String message = "";
        String buttonText = "";
        String secondaryButtonText = "";
        switch (bstCurrentState) {
            case RUN_BST:
                title = getString(R.string.run_ast_title);
                message = getString(R.string.run_ast_message);
                buttonText = getString(R.string.run_ast_button);
                secondaryButtonText = getString(R.string.ast_customize_let_me_try);
                break;

            case MANUAL_SETTING_FINISH:
                title = getString(R.string.ast_manual_setting_title);
                message = getString(R.string.ast_manual_setting_message);
                buttonText = getString(R.string.ast_setting_done);
                break;

            case BST_RESULT_SETTING:
                title = getString(R.string.ast_result_setting_title);
                message = getString(R.string.ast_setting_confirmation);
                buttonText = getString(R.string.ast_setting_looks_good);
                secondaryButtonText = getString(R.string.run_ast_again);
                break;

            case TURN_ON_BST:
                title = getString(R.string.auto_speed_test_title);
                message = getString(R.string.auto_speed_test_message);
                buttonText = getString(R.string.auto_speed_test_button);
                break;

            case TURN_ON_NOTIFICATION:
                title = getString(R.string.notifications_title);
                message = getString(R.string.auto_speed_test_enable_notification_message);
                buttonText = getString(R.string.auto_speed_test_enable_notification_button);
                break;

            case CUSTOMIZE_BST:
                title = getString(R.string.ast_customize_title);
                message = getString(R.string.ast_customize_message);
                buttonText = getString(R.string.ast_customize_button);
                break;

            case MANUAL_SETTING:
                title = getString(R.string.ast_manual_setting_title);
                message = getString(R.string.ast_manual_setting_message);
                buttonText = getString(R.string.save);
                break;

            case BST_RESULT_SETTING_EDIT:
                title = getString(R.string.ast_result_setting_title);
                message = getString(R.string.ast_setting_confirmation);
                buttonText = getString(R.string.save);
                break;

            // Closes the dialog; the setText calls below still run and write empty strings into
            // its views.
            case BST_TUTORIAL_FINISH:
                cancelASTutorialPopUp();
                break;

            default:
                NtgrLogger.ntgrLog(TAG, "default of show tutorial message  executed " + bstCurrentState);
        }
        // tvTitle and the other dialog views are null until showASTutorialPopUp has run, so this
        // method must not be reached before the dialog is built.
        tvTitle.setText(title);
        tvMessage.setText(message);
        tvButton.setText(buttonText);
        tvSecondaryButton.setText(secondaryButtonText);
    }

    /**
     * Decides the step after BST is turned on. On the first call, enabled notifications go
     * straight to CUSTOMIZE_BST, while disabled ones show TURN_ON_NOTIFICATION and clear
     * notificationFirstTime. On later calls, enabled notifications trigger push registration
     * behind a progress dialog; if still disabled, the tutorial skips to CUSTOMIZE_BST.
     */
    private void isNotificationEnabled() {
        NotificationManagerCompat manager = NotificationManagerCompat.from(this);
        if (manager.areNotificationsEnabled()) {
            if (!notificationFirstTime) {
                // to back-end api call for register of notification.
                navController.showProgressDialog(this,
                        getString(R.string.please_wait));
                lantaViaHandler.registerForPushNotification(this);
            } else {
                showCustomizeBSTScreen();
            }
        } else if (notificationFirstTime) {
            bstCurrentState = BSTSTATE.TURN_ON_NOTIFICATION;
            showTutorialScreen();
            notificationFirstTime = false;
        } else {
            showCustomizeBSTScreen();
        }
    }

    @Override
    public void onHandlePushNotificationResponse(@NonNull String ssoToken, @NonNull String mobileToken) {
        // Called back by lantaViaHandler with the two tokens; registration uses device type
        // "ANDROID" and no CIFEngine.
        hitRegistrationForPushApi(ssoToken, mobileToken, "ANDROID", lantaViaHandler, null);
    }

    private void hitRegistrationForPushApi(@NonNull final String sso_token, @NonNull final String mobile_token,
                                           @NonNull final String device_type, @NonNull final LantaViaHandler lantaViaHandler,
                                           @Nullable final CIFEngine cifEngine) {
        // The reply lambda routes to handleRegisterForPushNotificationResponse, which advances the
        // tutorial whatever the status.
        armorHelper.hitRegisterForPushNotificationApi(sso_token, mobile_token, device_type, lantaViaHandler,
                cifEngine, (status, baseResponseModel) -> handleRegisterForPushNotificationResponse(status, baseResponseModel));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 7 is handled. It re-runs isNotificationEnabled, which, once
        // notificationFirstTime is false, either registers for push or moves to CUSTOMIZE_BST.
        if (requestCode == 7) {
            isNotificationEnabled();
        }
    }

    /**
     * Note the parameter order: download first, then upload. The keyboard is set to stay hidden
     * even when the method returns early on an empty value. Floats are rounded to whole numbers,
     * so "87.6" gives 88, and text that Float.parseFloat rejects is logged and leaves that side at
     * 0.
     */
    private void setUploadDownloadData(@Nullable String downloadSpeed, @Nullable String uploadSpeed) {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        if (TextUtils.isEmpty(uploadSpeed) || TextUtils.isEmpty(downloadSpeed)) return;

        int upSpeed = 0;
        int downSpeed = 0;

        try {
            upSpeed = Math.round(uploadSpeed != null ? Float.parseFloat(uploadSpeed) : 0);
        } catch (NumberFormatException e) {
            NtgrLogger.ntgrLog(TAG, "setUploadDownloadData, uploadSpeed", e);
        }

        try {
            downSpeed = Math.round(downloadSpeed != null ? Float.parseFloat(downloadSpeed) : 0);
        } catch (NumberFormatException e) {
            NtgrLogger.ntgrLog(TAG, "setUploadDownloadData, downloadSpeed", e);
        }

        edtUpload.setText(String.format(getString(R.string.ast_setting_data_in_mbps), upSpeed));
        edtDownload.setText(String.format(getString(R.string.ast_setting_data_in_mbps), downSpeed));
    }

    private void runSpeedTest() {
        // Starts a test through wanHandler and shows a progress popup.
        // cancelCustomAPITimerProgress dismisses that popup and stops its timer when a result or
        // failure arrives in RUN_BST or BST_RESULT_SETTING.
        wanHandler.onSpeedTestClick(true);
        navController.showCustomProgressPopUp(this, getString(R.string.run_ast_wait_message), ApiConstants.ProgressApi.AST_PROGRESS, 1000, 60);
    }

    private void showCustomizeBSTScreen() {
        // The graph is hidden on entry to CUSTOMIZE_BST, and no later step shows it again.
        imgTutorialGraph.setVisibility(View.GONE);
        bstCurrentState = BSTSTATE.CUSTOMIZE_BST;
        showTutorialScreen();
    }

    private boolean isValidBstSettingsData(@Nullable String downloadSpeed, @Nullable String uploadSpeed) {
        // Validation and any error message are left to navController; the arguments are the
        // rounded download and upload strings, in that order.
        return navController.isValidBstSettingsData(this, downloadSpeed, uploadSpeed);
    }

    /**
     * The state is set to BST_TUTORIAL_FINISH immediately, before the reply. setBstSettingResult
     * sets it again on success, or shows an alert on failure.
     */
    private void setBstSettingDetail(@NonNull String uploadSpeed, @NonNull String downloadSpeed) {
        navController.showProgressDialog(this,
                getString(R.string.please_wait));
        bstHandler.setBstSettings(uploadSpeed,downloadSpeed);
        bstCurrentState = BSTSTATE.BST_TUTORIAL_FINISH;
    }

    /**
     * When the field loses focus, it shows formatted, rounded text and its edit label. When it
     * gains focus, it shows bare rounded digits and a clear icon.
     */
    private void updateSettingView(boolean isFocus, @NonNull EditText editText) {
        if (!isFocus) {
            // The wider filter is set before setText because TextView applies its input filters to
            // setText as well; with the 4-character limit still in place, the formatted text would
            // be cut short.
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
            if (!TextUtils.isEmpty(editText.getText().toString().trim())) {
                editText.setText(String.format(getString(R.string.ast_setting_data_in_mbps), StringUtils.parseInt(roundOffData(getParsedSpeedData(editText)), 0)));
            }
            if (editText.getId() == R.id.et_download_limit) {
                tvEditDownload.setVisibility(View.VISIBLE);
                clearDownLod.setVisibility(View.GONE);
            } else if (editText.getId() == R.id.et_upload_limit)  {
                tvEditUpload.setVisibility(View.VISIBLE);
                clearUpload.setVisibility(View.GONE);
                tvHint.requestFocus();
            } else {
                NtgrLogger.ntgrLog(TAG, "default of updateSettingView  executed "+editText.getId());
            }
        } else {
            // Allows at most 4 characters while editing, so values up to 9999 can be typed. The
            // filter also applies to the setText below, trimming longer rounded text to its first
            // four characters.
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
            editText.requestFocus();
            if (!TextUtils.isEmpty(editText.getText().toString().trim())) {
                editText.setText(roundOffData(getParsedSpeedData(editText)));
            }
            if (editText.getId() == R.id.et_download_limit) {
                tvEditDownload.setVisibility(View.GONE);
                // Focusing the download field also shows the upload edit label; focusing the
                // upload field leaves the download label as it is.
                tvEditUpload.setVisibility(View.VISIBLE);
                clearDownLod.setVisibility(View.VISIBLE);
            } else if (editText.getId() == R.id.et_upload_limit)  {
                tvEditUpload.setVisibility(View.GONE);
                clearUpload.setVisibility(View.VISIBLE);
            } else {
                NtgrLogger.ntgrLog(TAG, "default of updateSettingView  executed "+editText.getId());
            }
        }
    }

    /**
     * Advances the tutorial when a test ends during RUN_BST or BST_RESULT_SETTING, and does
     * nothing in any other state. Those states are reached only through the tutorial dialog, so
     * its views are bound by then.
     */
    private void cancelCustomAPITimerProgress(@NonNull String downloadSpeed, @NonNull String uploadSpeed) {
        if (bstCurrentState == BSTSTATE.RUN_BST || bstCurrentState == BSTSTATE.BST_RESULT_SETTING) {
            bstCurrentState = BSTSTATE.BST_RESULT_SETTING;
            clAstSetting.setVisibility(View.VISIBLE);
            // The filters are widened before setUploadDownloadData writes formatted text, for the
            // same reason as in updateSettingView.
            edtUpload.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
            edtDownload.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
            showTutorialScreen();
            navController.dismissCustomAPIProgressPopUp();
            navController.stopCustomAPIProgressTimer();
            setUploadDownloadData(downloadSpeed,uploadSpeed);
        }
    }

    /**
     * Hides the keyboard using v's window token when v is given. Then it makes the fields and
     * tvHint non-focusable and non-clickable, and clears tvHint's focus.
     */
    private void hideKeyBoard(@Nullable View v, @NonNull EditText... editTexts) {
        if (v != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
            if (inputMethodManager != null) {
                inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
        }

        for(EditText editText : editTexts) {
            editText.setClickable(false);
            editText.setFocusable(false);
            editText.setLongClickable(false);
        }
        tvHint.setFocusable(false);
        tvHint.setClickable(false);
        tvHint.setLongClickable(false);
        tvHint.clearFocus();
    }

    // callback function of hitRegisterForPushNotificationApi
    public void handleRegisterForPushNotificationResponse(int responseCode, @NonNull BaseResponseModel baseResponseModel) {
        // Neither responseCode nor the body is checked: the progress dialog is closed and the
        // tutorial moves to CUSTOMIZE_BST either way.
        navController.cancelProgressDialog();
        showCustomizeBSTScreen();
    }

    private void showSpeedTestPopUp() {
        // Rebuilds the display-settings dialog each time, storing its row views in fields because
        // onClick reads them.
        alertDialogSpeedTestSetting = new Dialog(this, R.style.my_dialog);
        alertDialogSpeedTestSetting.setContentView(R.layout.dialog_speed_test_seeting);
        llShowPing = alertDialogSpeedTestSetting.findViewById(R.id.ll_ping_show);
        btnHidePing = alertDialogSpeedTestSetting.findViewById(R.id.btn_hide_ping);
        ConstraintLayout llLocation = alertDialogSpeedTestSetting.findViewById(R.id.ll_location);
        llShowServerLocation = alertDialogSpeedTestSetting.findViewById(R.id.ll_location_show);
        btnHideServerLocation = alertDialogSpeedTestSetting.findViewById(R.id.btn_hide_location);
        ConstraintLayout llIsp = alertDialogSpeedTestSetting.findViewById(R.id.ll_isp);
        llShowISP = alertDialogSpeedTestSetting.findViewById(R.id.ll_show_isp);
        Button btnSpeedSetting = alertDialogSpeedTestSetting.findViewById(R.id.btn_save_speed_test_setting);
        btnHideISP = alertDialogSpeedTestSetting.findViewById(R.id.btn_hide_isp);
        TextView tvHelpDesc = alertDialogSpeedTestSetting.findViewById(R.id.tv_help_des);
        TextView tvHelpBottom = alertDialogSpeedTestSetting.findViewById(R.id.tv_help_bottom);
        tvHelpBottom.setText(Html.fromHtml(getString(R.string.spd_tst_hlp_dialog_btm_text)));
        // The two-argument fromHtml with FROM_HTML_MODE_LEGACY exists from API 24; older versions
        // use the single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Here the Orbi help text is chosen by routerStatusModel.deviceClass equal to "Orbi",
            // whereas the styling below uses ProductTypeUtils.isOrbi().
            if (routerStatusModel.deviceClass.equals("Orbi")) {
                tvHelpDesc.setText(Html.fromHtml(getString(R.string.speed_test_help_desc_orbi), Html.FROM_HTML_MODE_LEGACY));
            } else {
                tvHelpDesc.setText(Html.fromHtml(getString(R.string.speed_test_help_desc), Html.FROM_HTML_MODE_LEGACY));
            }
        } else {
            if (routerStatusModel.deviceClass.equals("Orbi")) {
                tvHelpDesc.setText(Html.fromHtml(getString(R.string.speed_test_help_desc_orbi)));
            } else {
                tvHelpDesc.setText(Html.fromHtml(getString(R.string.speed_test_help_desc)));
            }
        }
        // Lets the links in the help text respond to taps.
        tvHelpDesc.setMovementMethod(LinkMovementMethod.getInstance());
        // The field copies are loaded before the listeners are attached, so onClick starts from
        // the stored values.
        showIsp = localStorageModel.getSpeedTestIspSettingData();
        showLocation = localStorageModel.getSpeedTestLocationSettingData();
        showPing = localStorageModel.getSpeedTestPingSettingData();
        showSpeedTestSettingLayout(localStorageModel.getSpeedTestPingSettingData(), llShowPing, btnHidePing);
        showSpeedTestSettingLayout(localStorageModel.getSpeedTestLocationSettingData(), llShowServerLocation, btnHideServerLocation);
        showSpeedTestSettingLayout(localStorageModel.getSpeedTestIspSettingData(), llShowISP, btnHideISP);

        llShowPing.setOnClickListener(this);
        btnHidePing.setOnClickListener(this);
        llShowServerLocation.setOnClickListener(this);
        btnHideServerLocation.setOnClickListener(this);
        llShowISP.setOnClickListener(this);
        btnHideISP.setOnClickListener(this);
        btnSpeedSetting.setOnClickListener(this);
        if (!ProductTypeUtils.isOrbi()) {
            btnSpeedSetting.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.purple_button_bg, getTheme()));
            llShowISP.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.purple_button_bg, getTheme()));
            llShowServerLocation.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.purple_button_bg, getTheme()));
            llShowPing.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.purple_button_bg, getTheme()));
        }
        // Without BST support, the location and ISP rows are hidden and only ping remains.
        if (!FeatureListHelper.isBSTSupported(routerStatusModel.getFeatureList().getBstSupported())) {
            llLocation.setVisibility(View.GONE);
            llIsp.setVisibility(View.GONE);
        }
        showCancelAleAlert(alertDialogSpeedTestSetting);
    }

    private void cancelSpeedTestSetting() {
        if (alertDialogSpeedTestSetting != null && alertDialogSpeedTestSetting.isShowing()) {
            alertDialogSpeedTestSetting.dismiss();
            alertDialogSpeedTestSetting = null;
        }
    }

    /**
     * Lays the dialog out full width at the bottom of the screen. In the platform Dialog,
     * setCanceledOnTouchOutside(true) turns cancelable back on, so after these two calls the
     * dialog closes on an outside tap and with back.
     */
    private void showCancelAleAlert(@Nullable Dialog dialog) {
        if (dialog != null && !dialog.isShowing()) {
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();

        }
    }

    /**
     * Despite the ISP parameter names, this serves all three rows: true shows the row and hides
     * its hide button, and false does the reverse.
     */
    private void showSpeedTestSettingLayout(boolean setting, @NonNull LinearLayout llShowISP, @NonNull TextView btnHideISP) {
        if (setting) {
            btnHideISP.setVisibility(View.GONE);
            llShowISP.setVisibility(View.VISIBLE);
        } else {
            btnHideISP.setVisibility(View.VISIBLE);
            llShowISP.setVisibility(View.GONE);
        }
    }

    /**
     * Posts the refresh through a Handler on the calling thread's looper, so it runs after the
     * current message. It does nothing if page 1 is not a SpeedTestHistoryFragment.
     */
    public void updateHistory() {
        Fragment fragment = fragmentAdapter.getFragmentSparseArray().get(1);
        if (fragment instanceof SpeedTestHistoryFragment) {
            new Handler().post(() -> {
                SpeedTestHistoryFragment selectFragment = (SpeedTestHistoryFragment) fragment;
                selectFragment.updateHistory(true);
            });
        }
    }

    public void updateTouchViewPager(boolean b) {
        // Passes b to the pager's setPagingEnabled.
        viewPager.setPagingEnabled(b);
    }
}
