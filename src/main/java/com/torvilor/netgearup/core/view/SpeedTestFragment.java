/*
 * Shows a manual speed test for the connected router and keeps its on-screen state in step with
 * the host SpeedTestActivity. The button's click handler asks parentActivity.wanHandler to start
 * or stop a test. The public methods startSpeedTest, showIntermediateResult, showSpeedTestResult,
 * callSpeedTestFail and showCancelResult then swap the loader animation, fill in the speed fields
 * and reset the button. The button's label doubles as state: the "cancel" label means a test is
 * running, and the "test again" label means the last run has ended. Two one-shot Timers guard a
 * run: a 100-second stop request and a one-minute check for missing results.
 */
package com.torvilor.netgearup.core.view;

import static com.torvilor.netgearup.core.model.RouterStatusModel.BSTState.BST_USER_SETTING_ON;
import static com.torvilor.netgearup.core.utils.NtgrLogger.ntgrLog;
import static com.torvilor.netgearup.core.utils.StringUtils.parseFloat;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.control.NtgrEventManager;
import com.torvilor.netgearup.core.database.DatabaseManager;
import com.torvilor.netgearup.core.model.SpeedTestData;
import com.torvilor.netgearup.core.utils.FeatureListHelper;
import com.torvilor.netgearup.core.utils.ProductTypeUtils;
import com.torvilor.netgearup.core.utils.SpeedTestUtil;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;

public class SpeedTestFragment extends Fragment  {

    /**
     * Set once in onCreate by casting getActivity(). It is null when the fragment is not attached,
     * and the cast throws ClassCastException if the host is any activity other than
     * SpeedTestActivity.
     */
    @Nullable
    protected SpeedTestActivity parentActivity;
    private View view;

    private LinearLayout llLocation, llIsp, llServerLocation, llPing, llTakenTime,llSpeedDescription;
    View viewBelowLocation,viewBelowSpeedData,viewBnIspLocation,viewBelowDateTime;

    private TextView tvIsp,tvLocation,tvPing,tvSpeedTestTakenOn,tvInternet, tvInternetDocs;

    /**
     * Local asset page that plays the running-test animation in loaderWebview. startSpeedTest
     * picks this page or routerUrlAnimation depending on ProductTypeUtils.isOrbi().
     */
    @NonNull
    String orbiUrlAnimation = "file:///android_asset/speedtest/orbi/demo.html";
    @NonNull
    String routerUrlAnimation = "file:///android_asset/speedtest/router/demo.html";
    private ImageView loaderImageview;
    private WebView loaderWebview;
    private AlertDialog alertDialogFail;
    private TextView upSpeedTv;
    private TextView downSpeedTv;

    /**
     * Created in onCreateView, so handleAnimatorUpdate returns early if an animation frame arrives
     * before that.
     */
    @Nullable
    private DecimalFormat decimalFormat = null;
    /**
     * isStart holds the direction last passed to onSpeedTestClick. isByCancel becomes true when
     * the user or the 100-second timeout stops a run. It then suppresses the failure dialog, and
     * animation frames write placeholders instead of numbers.
     */
    protected boolean isStart = true, isByCancel = false;
    /**
     * isResultReceived is cleared by startSpeedTest and set by any intermediate or final result,
     * and the one-minute check reads it. isTestActive is set on a start click and cleared by
     * cancelFastAnimation, and it gates intermediate results.
     */
    private boolean isResultReceived = false, isTestActive = false;

    @Nullable
    protected Button speedTestButton;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        parentActivity = (SpeedTestActivity) getActivity();
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_speed_test, container, false);

        initView();
        setButtonThemeOrbi();

        if(speedTestButton != null){
            speedTestButton.setOnClickListener(v -> {

                // The label alone decides the action: while it reads "cancel" (case-insensitive),
                // a click requests a stop instead of a new run.
                if (parentActivity != null && speedTestButton != null && speedTestButton.getText().toString().equalsIgnoreCase(parentActivity.getString(R.string.cancel))) {
                    isStart = false;
                    isByCancel = true;
                    parentActivity.wanHandler.onSpeedTestClick(isStart);
                }
                else if(parentActivity != null){
                    // Clears the previous run's ISP, location, ping and description before asking
                    // for a new test, so stale values do not sit beside the fresh animation.
                    NtgrEventManager.startSpeedTestEvent();
                    isTestActive = true;
                    isStart = true;

                    isByCancel = false;
                    tvIsp.setText(getString(R.string.txt_underscore));
                    tvLocation.setText(getString(R.string.txt_underscore));
                    tvPing.setText(getString(R.string.txt_underscore));
                    tvInternet.setText("");
                    tvInternetDocs.setText("");
                    llSpeedDescription.setVisibility(View.GONE);
                    viewBelowLocation.setVisibility(View.INVISIBLE);
                    viewBelowSpeedData.setVisibility(View.INVISIBLE);
                    viewBelowDateTime.setVisibility(View.INVISIBLE);
                    llTakenTime.setVisibility(View.INVISIBLE);
                    parentActivity.wanHandler.onSpeedTestClick(isStart);
                    // Any earlier timeout is cancelled first, so at most one 100-second stop
                    // request is pending at a time.
                    cancelSpeedTestTimer();
                    speedTestStopTimer = new Timer();
                    final TimerTask speedTestStopTask = new TimerTask() {
                // stops the speed test if it has not finished after 100 seconds
                        public void run() {
                            // TimerTask.run executes on the Timer's own thread, so the work is
                            // posted to handlerStopTimer to touch views on that handler's looper
                            // thread.
                            handlerStopTimer.post(() -> {
                                isStart = false;
                                isByCancel = true;
                                cancelSpeedTestTimer();
                                // The stop is sent only if the run still looks live. That means
                                // the label still reads "cancel", or the button is still disabled
                                // as startSpeedTest leaves it when V2 is not supported.
                                if (speedTestButton.getText().toString().equalsIgnoreCase(parentActivity.getString(R.string.cancel)) || !speedTestButton.isEnabled()){
                                    parentActivity.wanHandler.onSpeedTestClick(isStart);
                                }
                            });
                        };
                    };
                    // 100000 ms is 100 seconds after the start click.
                    speedTestStopTimer.schedule(speedTestStopTask, 100000);
                }
            });
        }
        // NumberFormat.getInstance() returns the default locale's format, and this cast relies on
        // it being a DecimalFormat. With at most two fraction digits, 42.356 is formatted as
        // "42.36".
        decimalFormat = (DecimalFormat) NumberFormat.getInstance();
        decimalFormat.setMaximumFractionDigits(2);

        return view;
    }

    /**
     * Must run after the layout is inflated into view, because every lookup here goes through that
     * field.
     */
    private void initView() {
        speedTestButton = view.findViewById(R.id.button_speed_test);
        downSpeedTv = view.findViewById(R.id.download_speed);
        upSpeedTv = view.findViewById(R.id.upload_speed);
        loaderWebview = view.findViewById(R.id.loader_web_view);
        loaderImageview = view.findViewById(R.id.loader_imageview);

        llLocation = view.findViewById(R.id.lnr_location);
        llIsp = view.findViewById(R.id.ll_isp);
        llServerLocation = view.findViewById(R.id.ll_location);
        llPing = view.findViewById(R.id.lnr_ping);
        llTakenTime = view.findViewById(R.id.ll_date_time);
        llSpeedDescription = view.findViewById(R.id.ll_speed_description);
        viewBelowLocation = view.findViewById(R.id.view_below_location);
        viewBelowSpeedData = view.findViewById(R.id.view_below_lnr_cardVw);
        viewBnIspLocation = view.findViewById(R.id.view_horizontal_location);
        viewBelowDateTime = view.findViewById(R.id.view_date_time);

        tvSpeedTestTakenOn = view.findViewById(R.id.txt_date_time);
        tvIsp = view.findViewById(R.id.txt_isp);
        tvLocation = view.findViewById(R.id.txt_location);
        tvPing = view.findViewById(R.id.txt_ping_val);
        tvInternet = view.findViewById(R.id.txt_internet);
        tvInternetDocs = view.findViewById(R.id.txt_internet_decs);

        // The WebView stays hidden until startSpeedTest shows it. Its transparent background lets
        // the animation sit over the layout, and JavaScript is enabled for the asset page.
        loaderWebview.setVisibility(View.GONE);
        loaderWebview.clearCache(true);
        loaderWebview.reload();
        loaderWebview.setBackgroundColor(0x00000000);
        loaderWebview.getSettings().setUseWideViewPort(false);
        loaderWebview.getSettings().setJavaScriptEnabled(true);
        loaderWebview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // Static image shown while no test runs; cancelFastAnimation swaps back to it.
        if (ProductTypeUtils.isOrbi()) {
            loaderImageview.setImageResource(R.drawable.speedtest_orbi);
        } else {
            loaderImageview.setImageResource(R.drawable.speedtest_router);
        }
        //Load the last stored speed test result
        initSetData();
        //Show/hide views according to the speed test settings

        showSpeedTestLayout();
    }

    /**
     * Called with true to start and false to stop. Starting sends the start config; stopping sends
     * the router's current speed-test feature value together with false.
     */
    public void startSpeedTest(boolean isStart) {
        this.isStart = isStart;
        loaderImageview.setVisibility(View.INVISIBLE);
        loaderWebview.setVisibility(View.VISIBLE);
        if (parentActivity != null) {
            if (isStart) {
                parentActivity.deviceAPIController.sendStartConfig();
            } else {
                double currentKeyTimer = parentActivity.routerStatusModel.getFeatureList().getSpeedTest();
                parentActivity.deviceAPIController.sendSetSpeedTestResult(currentKeyTimer, isStart);
            }
            if(speedTestButton != null){
                speedTestButton.setEnabled(true);
                // With V2 support, the button turns into a live "cancel" button and the one-minute
                // result check is armed. Otherwise the button is greyed out and disabled until a
                // callback re-enables it.
                if(FeatureListHelper.isSpeedTestV2Supported(parentActivity.routerStatusModel.getFeatureList().getSpeedTest())){
                    speedTestButton.setText(parentActivity.getString(R.string.cancel));
                    startChecking();

                }
                else{
                    // A trailing space is added when the label reads "test again", so the label no
                    // longer matches that string exactly. showSpeedTestResult therefore does not
                    // take the coming result for a stale one.
                    if(speedTestButton.getText().toString().equalsIgnoreCase(parentActivity.getString(R.string.bst_speed_test_manual_speed_test_again))){
                        speedTestButton.setText(String.format("%s ", parentActivity.getString(R.string.bst_speed_test_manual_speed_test_again)));
                    }
                    speedTestButton.setFocusable(false);
                    speedTestButton.setEnabled(false);
                    speedTestButton.setAlpha(0.5f);
                }
            }
        }
        upSpeedTv.setText(getString(R.string.txt_underscore));
        downSpeedTv.setText(getString(R.string.txt_underscore));
        if (ProductTypeUtils.isOrbi()) {
            loaderWebview.loadUrl(orbiUrlAnimation);
        } else {
            loaderWebview.loadUrl(routerUrlAnimation);
        }
        // Cleared so that the one-minute check counts only results from this run.
        isResultReceived = false;
        // A stop request leaves the button disabled until showCancelResult, a result or a failure
        // re-enables it through disableCancelProgress.
        if(!isStart){
            if(speedTestButton != null){
                speedTestButton.setEnabled(false);
                speedTestButton.setAlpha(0.5f);
            }
        }
    }

    /**
     * Returns early when detached, because getString and the dialog need an attached fragment. The
     * failure dialog appears only for failures not caused by a cancel, and the label becomes "try
     * again" in every case.
     */
    public void callSpeedTestFail() {
        if (getActivity() == null || !isAdded()) {
            return;
        }
        if (!isByCancel) {
            showConfirmPopUp(getString(R.string.speed_test_fail_desc));
        }
        cancelFastAnimation();
        if (speedTestButton != null) {
            speedTestButton.setEnabled(true);
            speedTestButton.setFocusable(true);
            speedTestButton.setAlpha(1.0f);
            speedTestButton.setText(R.string.try_again);
        }
        disableCancelProgress();
    }

    public void setButtonThemeOrbi() {
        if (ProductTypeUtils.isOrbi()) {
            if(speedTestButton != null) {
                speedTestButton.setBackgroundResource(R.drawable.white_button_bg_round_rect);
                speedTestButton.setTextColor(getResources().getColor(R.color.orbi_primary_text_color));
            }
        }
    }

    /**
     * A final result arriving while the label reads exactly "test again" is treated as a failure.
     * That happens after the one-minute check has already ended the run, or after a previous
     * result.
     */
    public void showSpeedTestResult(@NonNull String uploadSpeed, @NonNull String downloadSpeed, @NonNull String ping, @NonNull String isp, @NonNull String location) {
        try {

            if (parentActivity == null || !isAdded()) {
                return;
            }
            isResultReceived = true;
            if(speedTestButton == null || speedTestButton.getText().toString().equalsIgnoreCase(parentActivity.getString(R.string.bst_speed_test_manual_speed_test_again))){
               callSpeedTestFail();
               return;
            }

            upSpeedTv.setText(uploadSpeed);
            downSpeedTv.setText(downloadSpeed);

            if(speedTestButton != null){
                speedTestButton.setEnabled(true);
                speedTestButton.setFocusable(true);
                speedTestButton.setAlpha(1.0f);
                speedTestButton.setText(R.string.bst_speed_test_manual_speed_test_again);
            }
            cancelFastAnimation();
            disableCancelProgress();
            // getTime() gives epoch milliseconds, which are the same whatever zone the Calendar
            // uses. The value is stored as a decimal string.
            Calendar now = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
            Date date = now.getTime();
            long time = date.getTime();
            String serialNumber = parentActivity.routerStatusModel.serialNumber;
            // Without a serial number the method stops here. The speeds and button are already
            // updated, but ISP, location, time and storage are skipped.
            if (serialNumber == null || serialNumber.isEmpty()) {
                return;
            }
            SpeedTestData speedTestData = new SpeedTestData();
            speedTestData.setSerialNumber(parentActivity.routerStatusModel.serialNumber);
            speedTestData.setUpload(uploadSpeed);
            speedTestData.setDownload(downloadSpeed);
            speedTestData.setType("MANUAL");
            speedTestData.setLatency(ping);
            speedTestData.setIsp(isp);
            speedTestData.setServerIp(location);
            speedTestData.setTimestamp(String.valueOf(time));
            float zeroVal = Float.parseFloat("0.00");
            // The ISP text is shown only when StringUtils.parseFloat, given a fallback of 0.0,
            // yields a value above zero; otherwise an underscore placeholder is shown.
            if(Float.compare(parseFloat(speedTestData.getIsp(), 0.0f),zeroVal )>0){
                tvIsp.setText(speedTestData.getIsp());
            }else{
                tvIsp.setText(getString(R.string.txt_underscore));
            }

            // Location uses a fallback of 1.0 instead, so whenever parseFloat returns its fallback
            // the location text is shown.
            if(speedTestData.getServerIp() != null && Float.compare(parseFloat(speedTestData.getServerIp(), 1.0f),zeroVal )>0){
                tvLocation.setText(speedTestData.getServerIp());
            }else{
                tvLocation.setText(getString(R.string.txt_underscore));
            }
            tvSpeedTestTakenOn.setText(SpeedTestUtil.getManualSpeedTestTime(parentActivity,String.valueOf(speedTestData.getTimestamp())));
            if (speedTestData.getLatency() != null) {
                // Float.parseFloat throws NumberFormatException on non-numeric latency, and the
                // outer catch then skips the rest, including storage. A latency of "23.6" is shown
                // as 24.
                tvPing.setText(String.valueOf(Math.round(Float.parseFloat(speedTestData.getLatency()))));
            }
            llTakenTime.setVisibility(View.VISIBLE);
            setTxtForDownload(downloadSpeed);
            viewBelowSpeedData.setVisibility(View.VISIBLE);
            viewBelowDateTime.setVisibility(View.VISIBLE);
            showSpeedTestLayout();
            // With the background speed test on, history is fetched from the router under a
            // progress dialog. Otherwise the result is written to the local database.
            // updateHistory runs in both cases.
            if (parentActivity.routerStatusModel.getBST_CURRENT_STATE() == BST_USER_SETTING_ON) {
                //User opted for Background Speed Test: show progress and fetch the history from the router
                parentActivity.navController.showProgressDialog(parentActivity, getString(R.string.please_wait));
                parentActivity.bstHandler.getBstHistory();
            } else {
                //Otherwise store the result locally
                DatabaseManager.getInstance(parentActivity).addSpeedTestData(speedTestData);
            }
            parentActivity.updateHistory();
        } catch (Exception e) {
            ntgrLog("SpeedTestFragment", "showSpeedTestResult -> Exception" + e.getMessage(), e);
        }
    }

    /**
     * Hides the WebView animation, restores the static image and cancels the one-minute check. The
     * timer field is not cleared, so startChecking still cancels it again harmlessly.
     */
    public void cancelFastAnimation() {
        isTestActive = false;
        //clear loading animation
        loaderWebview.setVisibility(View.GONE);
        loaderImageview.setVisibility(View.VISIBLE);
        if (speedTestTimer != null) {
            speedTestTimer.cancel();
        }
    }

    public void destroyLoaderView() {
        ntgrLog("SpeedTestFragment", "destroyLoaderView : loaderWebview = " + loaderWebview);
        if (loaderWebview != null) {
            loaderWebview.destroy();
        }
    }

    /**
     * Ignored unless a start click set isTestActive. Upload is animated only while download is
     * still exactly zero; for example, upload 12.5 with download 0 updates the upload field. Any
     * positive download updates the download field instead.
     */
    public void showIntermediateResult(@NonNull String uploadSpeed, @NonNull String downloadSpeed,@NonNull String ping) {
        if (isTestActive) {
            isResultReceived = true;
            float uploadFloat = parseFloat(uploadSpeed, 0.0f);
            float downloadFloat = parseFloat(downloadSpeed, 0.0f);
            float pingFloat = parseFloat(ping, 0.0f);
            float zeroVal = Float.parseFloat("0.00");
            if (Float.compare(uploadFloat, zeroVal) != 0 || Float.compare(downloadFloat, 0) != 0) {
                //Always prefer to show download speed
                if(Float.compare(uploadFloat, zeroVal) > 0 && Float.compare(downloadFloat,zeroVal) == 0) {
                    refreshDownloadTestValueAnimation(Float.valueOf(uploadSpeed), upSpeedTv);
                }else if(downloadFloat>zeroVal){
                    refreshDownloadTestValueAnimation(Float.valueOf(downloadSpeed), downSpeedTv);
                }else{
                    ntgrLog("SpeedTestFragment", "No action required");
                }

            }


            // A positive ping is rounded to a whole number; 17.4 shows as 17.
            if (pingFloat > zeroVal ) {
                tvPing.setText(String.valueOf(Math.round(pingFloat)));
            }


        }

    }

    /**
     * Animates the field from 1 up to the value over one second, for example 1 to 85.3. A value of
     * exactly 1 starts from 0 so that the animation still has a range to cover.
     */
    private void refreshDownloadTestValueAnimation(float doubleValue, @NonNull TextView textView) {
        try {
            if (doubleValue != 1) {
                ValueAnimator valueAnimator = ValueAnimator.ofFloat(1, doubleValue);
                valueAnimator.setDuration(1000L);
                valueAnimator.addUpdateListener((valueAnimator1) -> handleAnimatorUpdate(textView, valueAnimator1));
                valueAnimator.start();
            } else {
                ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, doubleValue);
                valueAnimator.setDuration(1000L);
                valueAnimator.addUpdateListener((valueAnimator1) -> handleAnimatorUpdate(textView, valueAnimator1));
                valueAnimator.start();
            }
        } catch (Exception e) {
            ntgrLog("SpeedTestFragment", "refreshDownloadTestValueAnimation -> Exception" + e.getMessage(), e);
        }
    }

    /**
     * Each frame writes the animated value through decimalFormat, so the field shows at most two
     * decimals. If the run was cancelled, both speed fields are reset to placeholders instead.
     */
    private void handleAnimatorUpdate(@Nullable TextView textView, @NonNull ValueAnimator valueAnimator) {
        if (textView == null)
            return;
        try {
            if (decimalFormat == null)
                return;
            String text = decimalFormat.format(valueAnimator.getAnimatedValue());
            textView.setTextColor(getResources().getColor(R.color.white));
            if(!isByCancel){
                textView.setText(text);
            }else {
                upSpeedTv.setText(getString(R.string.txt_underscore));
                downSpeedTv.setText(getString(R.string.txt_underscore));
            }
        } catch (Exception e) {
            ntgrLog("SpeedTestFragment", "refreshDownloadTestValueAnimation -> Exception" + e.getMessage(), e);
        }
    }

    /**
     * One-shot check armed by startChecking; it fires 60 seconds later unless cancelled.
     */
    @Nullable
    private Timer speedTestTimer;

    /**
     * One-shot timeout armed by the start click; cancelSpeedTestTimer cancels and clears it.
     */
    @Nullable
    private Timer speedTestStopTimer;

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the fragment.
     * Posted Timer callbacks run there.
     */
    @NonNull
    protected Handler handler = new Handler();

    @NonNull
    protected final Handler handlerStopTimer = new Handler();

    /**
     * Replaces any earlier check, so only the latest run is watched. After 60000 ms the task posts
     * handleStartChecking to handler.
     */
    public void startChecking() {
        try {
            if (speedTestTimer != null) {
                speedTestTimer.cancel();
                speedTestTimer = null;
            }
            speedTestTimer = new Timer();
            final TimerTask beatTask = new TimerTask() {
                public void run() {
                    try {
                        handler.post(() -> handleStartChecking());

                    } catch (Exception e) {
                        ntgrLog("SpeedTestFragment", "startChecking -> Exception" + e.getMessage(), e);
                    } catch (Error error) {
                        ntgrLog("SpeedTestFragment", "startChecking -> Error " + error.getMessage(), error);
                    }
                }
            };
            speedTestTimer.schedule(beatTask, 60000);// 1 min
        } catch (Exception e) {
            ntgrLog("SpeedTestFragment", "startChecking -> Exception" + e.getMessage(), e);
        }
    }

    /**
     * If no result arrived since startSpeedTest, the run is shown as ended: placeholders, static
     * image and a "test again" label. Because of that label, a later final result is handled as a
     * failure.
     */
    protected void handleStartChecking() {
        try {
            if (!isResultReceived) {
                upSpeedTv.setText(getString(R.string.txt_underscore));
                downSpeedTv.setText(getString(R.string.txt_underscore));
                cancelFastAnimation();
                if (speedTestButton != null) {
                    speedTestButton.setFocusable(true);
                    speedTestButton.setText(R.string.bst_speed_test_manual_speed_test_again);
                }
                disableCancelProgress();
            }
        } catch (Exception e) {
            ntgrLog("SpeedTestFragment", "startChecking -> Exception" + e.getMessage(), e);
        }
    }

    /**
     * On success the run is reset. On failure a toast appears only if the trimmed label is not
     * "test again", meaning the run had not already ended some other way. The button is re-enabled
     * either way.
     */
    public void showCancelResult(boolean isSuccess) {
        if (isSuccess) {
            if(speedTestButton != null){
                speedTestButton.setText(R.string.bst_speed_test_manual_speed_test_again);
            }
            upSpeedTv.setText(getString(R.string.txt_underscore));
            downSpeedTv.setText(getString(R.string.txt_underscore));
            cancelFastAnimation();
        } else if (parentActivity != null) {
            if (speedTestButton != null && !speedTestButton.getText().toString().trim().equalsIgnoreCase(parentActivity.getString(R.string.bst_speed_test_manual_speed_test_again))) {
                Toast.makeText(getActivity(), R.string.please_try_again_later, Toast.LENGTH_SHORT).show();
            }
        }
        disableCancelProgress();
    }

    /**
     * Clears the field after cancelling, so repeated calls and a later start click find no stale
     * Timer.
     */
    protected void cancelSpeedTestTimer() {
        if (speedTestStopTimer != null) {
            speedTestStopTimer.cancel();
            speedTestStopTimer = null;
        }
    }

    /**
     * Re-enables the button and restores full opacity, undoing the greyed state set in
     * startSpeedTest.
     */
    private void disableCancelProgress() {
        if (speedTestButton != null) {
            speedTestButton.setEnabled(true);
            speedTestButton.setAlpha(1.0f);
        }
    }

    @Override
    public void onDetach() {
        // Stops the pending 100-second timeout and the one-minute watchdog so that neither runs
        // against a detached fragment.
        cancelSpeedTestTimer();
        if (speedTestTimer != null) {
            speedTestTimer.cancel();
            speedTestTimer = null;
        }
        super.onDetach();
    }

    /**
     * Hides every location and ISP row first, then shows them according to the stored settings.
     * viewBnIspLocation appears only when both settings are on, while llLocation and
     * viewBelowLocation appear when either is on. The ping row follows its own setting.
     */
    public void showSpeedTestLayout() {
        viewBnIspLocation.setVisibility(View.GONE);
        llLocation.setVisibility(View.GONE);
        llServerLocation.setVisibility(View.GONE);
        llIsp.setVisibility(View.GONE);
        viewBelowLocation.setVisibility(View.GONE);
        if(parentActivity != null){
            if (parentActivity.localStorageModel.getSpeedTestLocationSettingData()
                    && parentActivity.localStorageModel.getSpeedTestIspSettingData()) {
                viewBnIspLocation.setVisibility(View.VISIBLE);
                llLocation.setVisibility(View.VISIBLE);
                llServerLocation.setVisibility(View.VISIBLE);
                llIsp.setVisibility(View.VISIBLE);
                viewBelowLocation.setVisibility(View.VISIBLE);
            } else if (parentActivity.localStorageModel.getSpeedTestLocationSettingData()) {
                llServerLocation.setVisibility(View.VISIBLE);
                llLocation.setVisibility(View.VISIBLE);
                viewBelowLocation.setVisibility(View.VISIBLE);
            } else if (parentActivity.localStorageModel.getSpeedTestIspSettingData()) {
                llLocation.setVisibility(View.VISIBLE);
                llIsp.setVisibility(View.VISIBLE);
                viewBelowLocation.setVisibility(View.VISIBLE);
            }
            else{
                ntgrLog("SpeedTestFragment", "No action required");
            }

            if (parentActivity.localStorageModel.getSpeedTestPingSettingData()) {
                llPing.setVisibility(View.VISIBLE);
            } else {
                llPing.setVisibility(View.GONE);
            }
        }

    }
// speed test failed alert
    private void showConfirmPopUp(@NonNull String desc) {
        // The dialog cannot be dismissed by tapping outside it. Its retry button calls
        // onSpeedTestClick(true) directly, so unlike a button click it neither clears the old
        // fields nor arms the 100-second timeout.
        if(parentActivity == null){
            return;
        }
        alertDialogFail = new AlertDialog.Builder(parentActivity)
                .setMessage(desc)
                .setTitle(getString(R.string.connection_failed))
                .setCancelable(false)
                .setNegativeButton(getString(R.string.cancel), (dialog, which) -> dismissConfirmAlert())
                .setPositiveButton(getString(R.string.try_again), (dialog, which) -> {
                    if(parentActivity != null){
                        parentActivity.wanHandler.onSpeedTestClick(true);
                    }
                })
                .create();
        // Shown only while the activity is not finishing.
        if(alertDialogFail!= null && !alertDialogFail.isShowing() && !parentActivity.isFinishing()){
            alertDialogFail.show();
        }

    }

    private void dismissConfirmAlert() {
        if (alertDialogFail != null && alertDialogFail.isShowing()) {
            alertDialogFail.dismiss();
        }
    }

    /**
     * If the label still reads "cancel" on return, a run was live when the fragment paused. A
     * start run asks the router for its result, and a stop request is reported as a failure.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (parentActivity != null && speedTestButton != null && speedTestButton.getText().toString().equalsIgnoreCase(parentActivity.getString(R.string.cancel))) {
            if (isStart) {
                parentActivity.deviceAPIController.sendGetSpeedTestResult();
            } else {
                callSpeedTestFail();
            }
        }
    }

    /**
     * Maps a download speed to a label and description, checking the highest threshold first. For
     * example, "75.4" is above 50 but not above 100, so it gets the "fast" texts. Negative values
     * hide the description. Unparsable text is only logged and leaves the previous description as
     * it was.
     */
    private void setTxtForDownload(@Nullable String speed) {
        if (speed != null) {
            try {
                double dSpeed = Double.parseDouble(speed);
                ntgrLog("SpeedTestFragment", "setTxtForDownload() dSpeed = " + dSpeed);
                llSpeedDescription.setVisibility(View.VISIBLE);
                if (dSpeed > 2000) {
                    tvInternet.setText(R.string.internet_speed_super_fast);
                    tvInternetDocs.setText(R.string.internet_speed_extremely_fast_desc);
                } else if (dSpeed > 100) {
                    tvInternet.setText(R.string.internet_speed_very_fast);
                    tvInternetDocs.setText(R.string.internet_speed_super_fast_desc);
                } else if (dSpeed > 50) {
                    tvInternet.setText(R.string.internet_speed_fast);
                    tvInternetDocs.setText(R.string.internet_speed_fast_desc);
                } else if (dSpeed > 20) {
                    tvInternet.setText(R.string.internet_speed_good);
                    tvInternetDocs.setText(R.string.internet_speed_good_desc);
                } else if (dSpeed >= 0) {
                    tvInternet.setText(R.string.internet_speed_moderate);
                    tvInternetDocs.setText(R.string.internet_speed_moderate_desc);
                } else {
                    //Looks we are in faulty condition.
                    tvInternet.setText("");
                    tvInternetDocs.setText("");
                    llSpeedDescription.setVisibility(View.GONE);
                }
            } catch (NumberFormatException e) {
                ntgrLog("SpeedTestFragment", "setTxtForDownload", e);
            }
        } else {
            tvInternet.setText("");
            tvInternetDocs.setText("");
            llSpeedDescription.setVisibility(View.GONE);
        }

    }


    /**
     * Runs on every view creation from initView. It shows the first stored result for the router's
     * serial number, including speeds, rounded ping, description and time.
     */
    private void initSetData() {
        if (getContext() != null && parentActivity != null) {
            List<SpeedTestData> speedTestData = DatabaseManager.getInstance(getContext()).getSpeedTestData(parentActivity.routerStatusModel.serialNumber);
            if (!speedTestData.isEmpty()) {

                downSpeedTv.setText(speedTestData.get(0).getDownload());
                upSpeedTv.setText(speedTestData.get(0).getUpload());
                tvPing.setText(String.valueOf(Math.round(parseFloat(speedTestData.get(0).getLatency(), 0.0f))));
                viewBelowSpeedData.setVisibility(View.VISIBLE);
                setTxtForDownload(speedTestData.get(0).getDownload());
                tvSpeedTestTakenOn.setText(SpeedTestUtil.getManualSpeedTestTime(parentActivity,String.valueOf(speedTestData.get(0).getTimestamp())));
                llTakenTime.setVisibility(View.VISIBLE);
            }
        }
        // Applies the row visibility whether or not a stored result exists; initView then applies
        // it once more.
        showSpeedTestLayout();
    }

}
