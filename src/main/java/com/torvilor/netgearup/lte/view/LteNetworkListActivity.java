/*
 * Lets the user flip the router's LTE network mode between "1" and "2" and, in mode "2", scan for
 * providers and save one. onCreate applies a theme, binds views, draws the screen for the current
 * mode and wires clicks. Tapping the switch calls setNetworkMode; on success into mode "2",
 * startProgressing runs a three-minute progress timer and polls getNetworkProviderList every ten
 * seconds while the handler reports scanning. On success createScanNetworks builds rows, a row tap
 * goes through updateNetworkList, and save calls setNetworkProvider, which closes the screen on
 * success. scannedNetworkLists, scanNetworkList and shownNetworkIndexes must stay aligned.
 */
package com.torvilor.netgearup.lte.view;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.model.vo.lte.ScannedNetworkList;
import com.torvilor.netgearup.core.utils.NtgrLogger;
import com.torvilor.netgearup.core.utils.ProductTypeUtils;
import com.torvilor.netgearup.core.view.BaseActivity;
import com.torvilor.netgearup.lte.handler.LteHandler;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class LteNetworkListActivity extends BaseActivity  implements View.OnClickListener{

    /**
     * Scan window in minutes: the timer uses SCANNING_TIME*1000*60 = 180000 ms and the polling
     * limit uses SCANNING_TIME*60 = 180 s.
     */
    private static final int SCANNING_TIME = 3;
    private ImageView backButton;
    @Nullable protected TextView switchNetworkText;
    @Nullable protected ImageView selectionSwitch;
    @Nullable protected RecyclerView recyclerView;
    @Nullable protected Button saveButton;
    @Nullable protected String setNetworkMode;
    @Nullable protected RelativeLayout progressBarLayout;
    @Nullable protected ProgressBar progressBar;
    /**
     * Created in startProgressing and cancelled by either provider-list outcome, so the progress
     * bar stops once results or an error arrive.
     */
    @Nullable protected CountDownTimer countDownTimer;
    /**
     * Set when a scan starts; timeDifference subtracts it, so it must be set before any scanning
     * callback, which holds because getNetworkProviderList is first called from startProgressing.
     */
    private Date startTime;
    @NonNull protected Date currentTime;
    /**
     * Index into scannedNetworkLists, not a row position; it stays 0 until a row is picked, so
     * save without a tap targets the first scanned entry.
     */
    private int currentNetwork;
    /**
     * Raw scan results, replaced from routerStatusModel on each createScanNetworks call.
     */
    private List<ScannedNetworkList> scannedNetworkLists;
    /**
     * Displayed rows; row i corresponds to scanned entry shownNetworkIndexes.get(i).
     */
    @NonNull protected  List<ScanNetwork> scanNetworkList;
    // The scanned list's index of each displayed row, as stat "3" entries are not displayed.
    private final List<Integer> shownNetworkIndexes = new ArrayList<>();

    private ScanNetworkAdapter scanNetworkAdapter;

    /**
     * The lists start empty so updateUI, createScanNetworks and the isEmpty checks work before any
     * scan result arrives.
     */
    public LteNetworkListActivity() {
        scanNetworkList = new ArrayList<>();
        currentTime = Calendar.getInstance().getTime();
        scannedNetworkLists = new ArrayList<>();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Picks one of two no-title themes by product type before setContentView, so the layout
        // inflates with that theme.
        if (ProductTypeUtils.isOrbi()) {
            setTheme(R.style.OrbiAppTheme_NoTitle);
        }else {
            setTheme(R.style.NighthawkAppTheme_NoTitle);
        }

        setContentView(R.layout.activity_lte_scan_network_list);

        initViews();
        updateUI();
        setListeners();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Callbacks are registered again on every resume; each API method below also registers
        // them before its request.
        lteHandler.registerLteHandlerCallbacks();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Dismisses any wait dialog, then asks to go back, which onBackPressed honours only if no
        // scan progress is showing.
        showLoader(false);
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Back is honoured only when the progress layout exists and is not visible, so leaving is
        // blocked while a scan's progress is shown; if the layout was not found, back does
        // nothing.
        if (progressBarLayout != null && progressBarLayout.getVisibility() != View.VISIBLE) {
            super.onBackPressed();
        }
    }

    /**
     * Init views
     */
    public void initViews(){
        backButton = findViewById(R.id.iv_back);
        switchNetworkText = findViewById(R.id.tv_switch_network);
        selectionSwitch = findViewById(R.id.iv_selection_switch);
        recyclerView = findViewById(R.id.recyclerview_scan_network);
        saveButton = findViewById(R.id.bt_save);
        progressBar = findViewById(R.id.progress_bar);
        progressBarLayout = findViewById(R.id.rl_progress_bar);
    }

    /**
     * update UI
     */
    public void updateUI(){

        // Rows are dropped on every redraw; both modes hide the list and save button, so rows
        // reappear only after a new scan.
        scanNetworkList.clear();
        // Mode "1" shows the switch message with the switch drawn on; mode "2" hides the message
        // with the switch drawn off; any other value leaves the views unchanged.
        if (checkMode("1")){
            if (switchNetworkText != null) {
                switchNetworkText.setVisibility(View.VISIBLE);
                switchNetworkText.setText(getString(R.string.switch_network_message));
            }
            if (selectionSwitch != null) {
                selectionSwitch.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.switch_on, getTheme()));
            }
            if (saveButton != null) {
                saveButton.setVisibility(View.INVISIBLE);
            }
            if (recyclerView != null) {
                recyclerView.setVisibility(View.INVISIBLE);
            }
            if (progressBarLayout != null) {
                progressBarLayout.setVisibility(View.GONE);
            }
        }else if (checkMode("2")){
            if (switchNetworkText != null) {
                switchNetworkText.setVisibility(View.INVISIBLE);
            }
            if (selectionSwitch != null) {
                selectionSwitch.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.switch_off, getTheme()));
            }
            if (saveButton != null) {
                saveButton.setVisibility(View.INVISIBLE);
            }
            if (recyclerView != null) {
                recyclerView.setVisibility(View.INVISIBLE);
            }
            if (progressBarLayout != null) {
                progressBarLayout.setVisibility(View.GONE);
            }
        }else {
            NtgrLogger.ntgrLog(LteNetworkListActivity.class.getSimpleName(),"No action required");
        }

    }


    public boolean checkMode(@NonNull String mode){
        // Plain string equality against the mode stored in routerStatusModel; a null stored mode
        // would throw here.
        return routerStatusModel.getNetworkMode().equals(mode);
    }

    /**
     * initialize on click listeners
     */
    public void setListeners() {
        backButton.setOnClickListener(this);
        if (saveButton != null) {
            saveButton.setOnClickListener(this);
        }
        if (selectionSwitch != null) {
            selectionSwitch.setOnClickListener(this);
        }
    }

    /**
     * Marks only the entry at position as selected and remembers its scanned entry's index as
     * currentNetwork for the save action. Save is disabled when the chosen scanned entry has
     * stat "2".
     */
    public void updateNetworkList(int position) {
        // Example: scanned stats ["1","3","2"] give shownNetworkIndexes [0,2]; tapping row 1
        // selects it, sets currentNetwork to 2 and, since that entry's stat is "2", disables save.
        for (int i = 0; i < scanNetworkList.size(); i++) {
            if (i == position) {
                scanNetworkList.get(i).setSelected(true);
                currentNetwork = shownNetworkIndexes.get(i);
            }else {
                scanNetworkList.get(i).setSelected(false);
            }
            // Uses the tapped position, so this check gives the same result on every pass; with an
            // empty list the loop body never runs and the save state is unchanged.
            if (scannedNetworkLists.get(shownNetworkIndexes.get(position)) != null) {
                enableSaveButton(!scannedNetworkLists.get(shownNetworkIndexes.get(position)).getStat().equals("2"));
            }
        }

        if (scanNetworkAdapter != null) {
            scanNetworkAdapter.notifyDataSetChanged();
        }
    }

    protected void setNetworkListData(){
        // createScanNetworks refills scanNetworkList from the latest routerStatusModel data before
        // the adapter is built.
        scanNetworkAdapter = new ScanNetworkAdapter(createScanNetworks(), this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        if (recyclerView != null) {
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.setAdapter(scanNetworkAdapter);
        }
        if (checkMode("2")) {
            // The list and save button show only in mode "2", with at least one row and the switch
            // message hidden; otherwise only the progress layout is hidden.
            if (switchNetworkText != null && !scanNetworkList.isEmpty() && switchNetworkText.getVisibility() != View.VISIBLE) {
                recyclerView.setVisibility(View.VISIBLE);
                if (saveButton != null) {
                    saveButton.setVisibility(View.VISIBLE);
                }
            }
            if (progressBarLayout != null) {
                progressBarLayout.setVisibility(View.GONE);
            }
        }
    }

    @NonNull
    public List<ScanNetwork> createScanNetworks(){

        scanNetworkList.clear();
        shownNetworkIndexes.clear();
        // The new list from routerStatusModel replaces the field, so later index lookups by
        // currentNetwork use this scan's entries.
        scannedNetworkLists = routerStatusModel.getScannedNetworklist();
        for (int i = 0; i < scannedNetworkLists.size(); i++){
            ScanNetwork scanNetwork = new ScanNetwork();
            scanNetwork.setNetwork(scannedNetworkLists.get(i).getLongName());
            // Entries with stat "3" get no row and no index; entries with stat "2" are added
            // pre-selected.
            if (!scannedNetworkLists.get(i).getStat().equals("3")) {
                scanNetworkList.add(scanNetwork);
                shownNetworkIndexes.add(i);
                if (scannedNetworkLists.get(i).getStat().equals("2")) {
                    scanNetwork.setSelected(true);
                }
            }
        }

        return scanNetworkList;
    }

public void startProgressing(){

        // Any wait dialog is dismissed because the progress layout takes over as the indicator
        // during the scan.
        showLoader(false);
        startTime =  Calendar.getInstance().getTime();
        if (progressBarLayout != null) {
            progressBarLayout.setVisibility(View.VISIBLE);
        }
        // Ticks every 1000 ms over 180000 ms; onTick computes elapsed seconds, e.g. 179000 ms
        // remaining gives (180000-179000)/1000 = 1.
        countDownTimer = new CountDownTimer((long)SCANNING_TIME*1000*60,1000){

            @Override
            public void onTick(long response) {
                if (progressBar != null) {
                    progressBar.setProgress(Math.abs((int)((long)SCANNING_TIME*1000*60-response)/1000));
                }
            }
            @Override
            public void onFinish() {
                // Runs only if no provider-list outcome cancelled the timer; with no rows it
                // replaces the switch message with the no-network text.
                progressBarLayout.setVisibility(View.GONE);
                if (scanNetworkList.isEmpty() && switchNetworkText != null) {
                    switchNetworkText.setVisibility(View.VISIBLE);
                    switchNetworkText.setText(getString(R.string.no_network_available));
                }
            }
        }.start();
        // Started after the timer so startTime is already set for the scanning callback's
        // timeDifference check.
        getNetworkProviderList();
}

    @Override
    public void onClick(@NonNull View view) {
        int viewId = view.getId();
        if (viewId == R.id.iv_back) {
            onBackPressed();
        } else if (viewId == R.id.iv_selection_switch) {
            // The dialog is dismissed in the success and failure callbacks of the request started
            // next.
            showLoader(true);
            setNetworkMode();

        } else if (viewId == R.id.bt_save) {
            showLoader(true);
            // List get throws for an index past the end rather than returning null, so the request
            // is sent for any in-range index.
            if (scannedNetworkLists.get(currentNetwork) != null) {
                setNetworkProvider(currentNetwork);
            }

        } else {
            NtgrLogger.ntgrLog(LteNetworkListActivity.class.getSimpleName(), "onClick: default case called, no action available.");
        }
    }

    @Override
    protected void showDetectionIndicatorForResume() {

    }

    /**
     * Invokes set network mode API
     */
    public void setNetworkMode() {
        // Requests the opposite of the current mode: "1" becomes "2", any other value becomes "1".
        setNetworkMode = checkMode("1") ? "2" : "1";
        lteHandler.registerLteHandlerCallbacks();
        lteHandler.setNetworkMode(setNetworkMode,new LteHandler.SetNetworkModeCallback() {
            @Override
            public void success() {

                showLoader(false);
                // The new mode is stored before the checkMode calls below, so the redraw follows
                // the requested mode.
                routerStatusModel.setNetworkMode(setNetworkMode);
                scanNetworkList.clear();
                if (checkMode("1")){
                    if (switchNetworkText != null) {
                        switchNetworkText.setVisibility(View.VISIBLE);
                    }
                    switchNetworkText.setText(getString(R.string.switch_network_message));
                    if (selectionSwitch != null) {
                        selectionSwitch.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.switch_on, getTheme()));
                    }
                    if (recyclerView != null) {
                        recyclerView.setVisibility(View.INVISIBLE);
                    }
                    if (saveButton != null) {
                        saveButton.setVisibility(View.INVISIBLE);
                    }
                    if (progressBarLayout != null) {
                        progressBarLayout.setVisibility(View.GONE);
                    }
                }else if (checkMode("2")){
                    if (switchNetworkText != null) {
                        switchNetworkText.setVisibility(View.INVISIBLE);
                    }
                    if (selectionSwitch != null) {
                        selectionSwitch.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.switch_off, getTheme()));
                    }
                    // Entering mode "2" starts a fresh provider scan and its progress timer.
                    startProgressing();

                }else {
                    NtgrLogger.ntgrLog(LteNetworkListActivity.class.getSimpleName(),"No action required");
                }
            }

            @Override
            public void failure() {
                showLoader(false);
                handleAPIError();
            }
        });
    }

    /**
     * Invokes set network provider API
     */
    public void setNetworkProvider(int currentNetwork){

        // PLMN and access type are read from the raw scanned entry, which is why currentNetwork
        // holds a scanned-list index.
        String selectedPLMN = scannedNetworkLists.get(currentNetwork).getPlmn() ;
        String selectedAccessType = scannedNetworkLists.get(currentNetwork).getAct();

        lteHandler.registerLteHandlerCallbacks();
        lteHandler.setNetworkProvider(selectedPLMN, selectedAccessType,new LteHandler.SetNetworkProviderCallback() {
            @Override
            public void success() {

                showLoader(false);
                // Closing the screen on success is the only way a saved selection leaves this
                // activity.
                finish();

            }

            @Override
            public void failure() {
                showLoader(false);
                handleAPIError();

            }
        });
    }

    /**
     * Invokes Get Network List Provider API
     */
    protected void getNetworkProviderList(){
        lteHandler.registerLteHandlerCallbacks();
        lteHandler.getNetworkProviderList(new LteHandler.GetNetworkProviderListCallback() {
            @Override
            public void success() {
                showLoader(false);
                // Builds rows from the model and, in mode "2", reveals them; cancelling the timer
                // afterwards keeps onFinish from showing the no-network text.
                setNetworkListData();
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }

            }

            @Override
            public void failure() {
                if (recyclerView != null) {
                    recyclerView.setVisibility(View.INVISIBLE);
                }
                if (saveButton != null) {
                    // Save is shown but disabled, so the user sees the control without being able
                    // to submit an empty choice.
                    saveButton.setVisibility(View.VISIBLE);
                }
                enableSaveButton(false);
                if (progressBarLayout != null) {
                    progressBarLayout.setVisibility(View.GONE);
                }
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                showLoader(false);
                handleAPIError();
            }

            @Override
            public void scanning() {
                // Each scanning reply refreshes currentTime and schedules another request ten
                // seconds later while at most 180 s have passed, about 18 polls; after that
                // polling stops and the timer's onFinish reports the outcome.
                currentTime = Calendar.getInstance().getTime();
                if (timeDifference() <= SCANNING_TIME * 60L){
                    new Handler().postDelayed(() ->{
                        getNetworkProviderList();
                    },10000);

                }

            }
        });
    }

    /**
     * get time stamp
     * @return difference of total time spend in seconds
     */
    protected long timeDifference(){
        // Whole seconds between the start of the scan and the last scanning reply, e.g. 95400 ms
        // gives 95.
        long difference = currentTime.getTime() - startTime.getTime();
        return difference / 1000;
    }

    /**
     * This method shows or hides progress loader having text please wait.
     * @param isNeedToShow true for show progress loader.
     */
    protected void showLoader(boolean isNeedToShow) {
        if (isNeedToShow) {
            // Shown through navController with the please-wait text; every request path that shows
            // it dismisses it in its callbacks.
            navController.showProgressDialog(this, getString(R.string.please_wait));
        } else {
            navController.cancelProgressDialog();
        }
    }

    /**
     * Alert dialog for unknown error.
     */
    public void handleAPIError(){
        navController.showAlertDialog(this, getString(R.string.unknown_error));
    }

    /**
     * Enables or disables the save button.
     *
     * @param enable true to enable the save button, false to disable it
     */
    protected void enableSaveButton(boolean enable){
        if (saveButton != null) {
            if (enable) {
            // Disabled state is also shown by half opacity, so enabling must restore full alpha as
            // well as the enabled flag.
            saveButton.setAlpha(1.0F);
            saveButton.setEnabled(true);
        } else {
            saveButton.setAlpha(0.5F);
            saveButton.setEnabled(false);
        }
        }
    }
}
