package com.torvilor.netgearup.core.view;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import com.torvilor.logging.NtgrLog;
import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.adapter.CustomGrid;
import com.torvilor.netgearup.core.callback_interfaces.ArmorAutoActivationCallback;
import com.torvilor.netgearup.core.callback_interfaces.CommonCIFDeviceIdCallback;
import com.torvilor.netgearup.core.control.DeviceAPIController;
import com.torvilor.netgearup.core.model.vo.Satellite;
import com.torvilor.netgearup.core.utils.FeatureListHelper;
import com.torvilor.netgearup.core.utils.LiveDataExtensionsKt;
import com.torvilor.netgearup.core.utils.ProductTypeUtils;
import com.torvilor.netgearup.core.utils.SatellitesUtils;
import com.torvilor.netgearup.core.view.armormodule.nativearmorsdk.NativeArmorSDK;
import com.torvilor.netgearup.core.view.components.AutoResizeTextView;
import com.torvilor.netgearup.lte.handler.LteHandler;
import com.torvilor.nhora.dashboard.addSatellite.detectingSatellite.DetectingSatelliteMeshViewModel;
import com.torvilor.nhora.storage.local.SatelliteSearchingPreferences;
import com.torvilor.nhora.storage.local.SoftBundleSatStatusPreferences;
import com.torvilor.nhora.util.SatelliteTimerViewModel;
import com.torvilor.nhora.util.SoftBundleSatStatusViewModel;
import java.util.List;

public class OverviewActivity extends NativeArmorSDK implements
        DeviceAPIController.RouterExtraInfoCallbackHandler,
        DeviceAPIController.ParentalControlCallbackHandler,
        DeviceAPIController.PushReceivedHandler,
        DeviceAPIController.DeviceNameCallbackHandler,
        DeviceAPIController.VoiceOrbiCallbackHandler,
        ArmorAutoActivationCallback,
        DeviceAPIController.ExtenderModeCallbackHandler,
        DeviceAPIController.RouterBSTCallbackHandler,
        CommonCIFDeviceIdCallback,
        DeviceAPIController.OneCloudApiCallbackHandler,
        LteHandler.LteDataChangeListener,
        SsoInstructionActivity.SsoMismatchDoneCallback
{

    private static final String TAG = "OverviewActivity";

	private CustomGrid adapter;

	private TextView tvSatellitesTitle;
	private TextView tvSatellitesOnline;
	private AutoResizeTextView tvSatellitesNumber;
	private TextView tvSatellitesSearch;

    private boolean isFromOnBoardingSoftBundle = false;
	private String nmTileBubbleUpText = "";

	private SatelliteTimerViewModel satelliteTimerViewModel;
	private SoftBundleSatStatusViewModel softBundleSatStatusViewModel;

	private boolean isSatelliteSearchFinished = false;

    @Override
    public void getAllSatelliteResult(boolean success, @NonNull List<Satellite> satelliteArrayList, boolean fromPullToRefresh) {
        NtgrLog.log(TAG, "getAllSatelliteResult");
        if (success) {
            // The stored list is replaced only on success, but the offline filter below always
            // runs on the list passed in.
            routerStatusModel.allSatellites = satelliteArrayList;
        }
        routerStatusModel.setNetworkMap(true);
        setTilesGridAdapter(routerStatusModel.getArmorCurrentStatus());
        List<Satellite> onlineSatellites = SatellitesUtils.removeOfflineSatellites(satelliteArrayList);

        // Only the online satellites are passed on as the current satellites.
        getCurrentSatellitesResult(success, onlineSatellites);
    }

    @Override
    public void getCurrentSatellitesResult(boolean success, @NonNull List<Satellite> satellitesArray) {
        NtgrLog.log(TAG, "getCurrentSatellitesResult: success = " + success);
        if (success) {
            NtgrLog.log(TAG, "getCurrentSatellitesResult() success... list size" + satellitesArray.size());
            routerStatusModel.setCurrentSatellites(satellitesArray);
            getOutdoorConnected();
            getVoiceConnected();
            populateGridItemList(false);
        }
        // This runs even on failure, using the current satellites kept from an earlier result.
        showSatelliteCountAndCTA();

        // Attached devices are requested here only when CDIL with Circle v2 is not supported. The
        // v2 request is preferred when either the flag or the feature pair allows it.
        if (!FeatureListHelper.isCDILAndCirclev2Supported(routerStatusModel, localStorageModel)) {

            if(routerStatusModel.getAttachDevice2Support){
                deviceAPIController.sendGetAttachDevices2(true);
            }else if (FeatureListHelper.isGetAttachDevice2Supportted(routerStatusModel.getFeatureList().getDynamicQoS(),
                    routerStatusModel.getFeatureList().getSupportDeviceTypeIcon())) {
                deviceAPIController.sendGetAttachDevices2(true);
            } else {
                deviceAPIController.sendGetAttachDevices(true);
            }
        }

    }
    private void showSatelliteCountAndCTA() {
        NtgrLog.log(TAG, "showSatelliteCountAndCTA");
        // The count is taken before posting, and the posted block uses this value.
        int onlineSatellitesCount = routerStatusModel.getCurrentSatellites().size();

        if (FeatureListHelper.isNighthawkMeshSupported(routerStatusModel.getFeatureList().getSupportNHMesh())) {
            showSatelliteStatusForNHMesh();
        } else {
            // Posting to the UI thread lets the views change whatever thread delivers the result.
            runOnUiThread(() -> {
                tvSatellitesTitle.setVisibility(View.VISIBLE);
                tvSatellitesOnline.setVisibility(View.GONE);
                int noOfSatellitesFromQROrManual = localStorageModel.getNoOfSatellites(routerStatusModel.getSerialNumber());
                NtgrLog.log(TAG, "showSatelliteCountAndCTA, noOfSatellitesFromQROrManual = " + noOfSatellitesFromQROrManual);

                if (checkToShowSatCountFromQROrManual(onlineSatellitesCount, noOfSatellitesFromQROrManual)) {
                    String satDeferralCtaTapped = localStorageModel.getSatDeferralCtaTapped(routerStatusModel.getSerialNumber());
                    NtgrLog.log(TAG, "showSatelliteCountAndCTA, CTA tapped: " + satDeferralCtaTapped);

                    switch (satDeferralCtaTapped) {
                        case "cta_setup_later":
                            showSatCountForDoItLaterCTA(onlineSatellitesCount, noOfSatellitesFromQROrManual);
                            break;

                        case "cta_already_plugged_in":
                            showSatCountForPluggedInCTA(onlineSatellitesCount, noOfSatellitesFromQROrManual);
                            break;

                        default:
                            showSatelliteCountFromSoap();
                            break;
                    }

                } else {
                    showSatelliteCountFromSoap();
                }

                // The adapter may not exist yet, so the bubble text is applied only when it does.
                if (adapter != null) {
                    adapter.setNetworkMapText(nmTileBubbleUpText);
                    adapter.notifyDataSetChanged();
                }
            });
        }
    }
    private void showSatelliteStatusForNHMesh() {
        tvSatellitesOnline.setVisibility(View.GONE);
        LiveData<String> cTATappedLiveData = SoftBundleSatStatusPreferences.Companion.getInstance().getSoftBundleDetectingSatCtaTapped(routerStatusModel.getSerialNumber());
        // The stored CTA for this serial number is read once, not followed for later changes.
        LiveDataExtensionsKt.observeOnce(cTATappedLiveData, cTATapped -> {
            NtgrLog.log(TAG, "showSatelliteStatusForNHMesh, Nighthawk mesh CTA tapped: " + cTATapped);
            // Add/apply and search-again resume the connecting countdown, and setup later shows
            // the router count. NONE compares online satellites with candidates. Any other stored
            // value, such as the empty string after a reset, goes to the soft bundle first-open
            // handling.
            if (cTATapped.equals(DetectingSatelliteMeshViewModel.CTATapped.ADD_APPLY.name())
                    || cTATapped.equals(DetectingSatelliteMeshViewModel.CTATapped.DISCOVER_SEARCH_AGAIN.name())) {
                showConnectingTimer();
            } else if (cTATapped.equals(DetectingSatelliteMeshViewModel.CTATapped.ADD_SETUP_LATER.name())
                    || cTATapped.equals(DetectingSatelliteMeshViewModel.CTATapped.DISCOVER_SETUP_LATER.name())) {
                showSatelliteCountFromSoap();
            } else if (cTATapped.equals(DetectingSatelliteMeshViewModel.CTATapped.NONE.name())) {
                showSatCountWhenConnectingTimeElapsed();
            } else {
                showSatCountWhenNoCTATappedForSoftBundle();
            }
        });
    }
    private void showSatCountWhenNoCTATappedForSoftBundle() {
        // For other products this method leaves the views unchanged.
        if (ProductTypeUtils.isNHMeshSoftBundle(routerStatusModel)) {
            LiveData<Integer> appCountLiveData = SoftBundleSatStatusPreferences.Companion.getInstance().getAppOpenCountSoftBundle(routerStatusModel.getSerialNumber());
            LiveDataExtensionsKt.observeOnce(appCountLiveData, appCount -> {
                // This value is read directly rather than observed, so it can still be null when
                // the preference has not loaded yet. The null case is handled below.
                LiveData<Integer> isFinishedLiveData = SoftBundleSatStatusPreferences.Companion.getInstance().isSatConnectingTimerFinished(routerStatusModel.getSerialNumber());
                Integer isFinished = isFinishedLiveData.getValue();
                NtgrLog.log(TAG, "showSatCountWhenNoCTATappedForSoftBundle, Nighthawk mesh app open count: " + appCount +
                        ", isConnectingTimerFinished: " + isFinished);

                // On the first open after soft bundle onboarding, the add dialog is posted 1000 ms
                // later on the current looper. The views below are updated right away.
                if (isFromOnBoardingSoftBundle && appCount == 0) {
                    new Handler(Looper.myLooper()).postDelayed(this::showAddSatellitesDialog, 1000);
                    tvSatellitesTitle.setVisibility(View.VISIBLE);
                    tvSatellitesNumber.setVisibility(View.GONE);
                    showSatelliteInstallCTA("add");
                    initNetworkMapBubbleUpText(true, 0, 0);
                } else if ((isFinished != null ? isFinished : -1) == -1 && appCount < 3 && appCount >= 0) {
                    tvSatellitesTitle.setVisibility(View.VISIBLE);
                    tvSatellitesNumber.setVisibility(View.GONE);
                    showSatelliteInstallCTA("add");
                    initNetworkMapBubbleUpText(true, 0, 0);
                } else {
                    showSatelliteCountFromSoap();
                }

            });
        }
    }
    private void showSatCountWhenConnectingTimeElapsed() {
        int onlineSatellitesCount = routerStatusModel.getCurrentSatellites().size();
        int expectedSatCount = routerStatusModel.getSatelliteCandidateMacAddrList().size();
        NtgrLog.log(TAG, "showSatCountWhenConnectingTimeElapsed, X = " + onlineSatellitesCount + ", Y= " + expectedSatCount);

        // X is the number online and Y the number of candidate MAC addresses. For example, 1 of 3
        // shows "1 of 3" with the "discover" CTA.
        if (onlineSatellitesCount < expectedSatCount) {
            tvSatellitesTitle.setVisibility(View.VISIBLE);
            tvSatellitesOnline.setVisibility(View.GONE);
            tvSatellitesNumber.setVisibility(View.VISIBLE);
            tvSatellitesNumber.setText(getString(R.string.satellite_count_online, onlineSatellitesCount, expectedSatCount));
            showSatelliteInstallCTA("discover");
            initNetworkMapBubbleUpText(false, onlineSatellitesCount, expectedSatCount);
        } else {
            showSatelliteCountFromSoap();
        }
    }
    private void showSatCountWhenConnectingTimeRunning() {

        int onlineSatellitesCount = routerStatusModel.getCurrentSatellites().size();
        int expectedSatCount = routerStatusModel.getSatelliteCandidateMacAddrList().size();
        NtgrLog.log(TAG, "showSatCountWhenConnectingTimeRunning, X = " + onlineSatellitesCount + ", Y= " + expectedSatCount);

        tvSatellitesTitle.setVisibility(View.VISIBLE);
        tvSatellitesOnline.setVisibility(View.GONE);
        // Once every candidate is online, only the connecting timer is stopped and the views are
        // left as they are.
        if (onlineSatellitesCount < expectedSatCount) {
            // With none online, the number is hidden and the bubble text uses its initial form.
            if (onlineSatellitesCount > 0) {
                tvSatellitesNumber.setVisibility(View.VISIBLE);
                tvSatellitesNumber.setText(getString(R.string.satellite_count_online, onlineSatellitesCount, expectedSatCount));
                initNetworkMapBubbleUpText(false, onlineSatellitesCount, expectedSatCount);
            } else {
                tvSatellitesNumber.setVisibility(View.GONE);
                initNetworkMapBubbleUpText(true, onlineSatellitesCount, expectedSatCount);
            }
            showSatelliteInstallCTA("connecting");
        } else {
            satelliteTimerViewModel.stopSatelliteConnectingTimer();
        }
    }
    private void showConnectingTimer() {
        LiveData<Long> pressedTimeLiveData = SatelliteSearchingPreferences.Companion.getInstance().getSatConnectingTimeForSoftBundle();
        LiveData<Integer> isFinishedLiveData = SoftBundleSatStatusPreferences.Companion.getInstance().isSatConnectingTimerFinished(routerStatusModel.getSerialNumber());
        LiveDataExtensionsKt.observeOnce(isFinishedLiveData, isFinished -> {
            NtgrLog.log(TAG, "showConnectingTimer isFinished = " + isFinished);
            // The value 1 means the connecting timer has already been recorded as finished for
            // this serial number.
            if (isFinished == 1) {
                tvSatellitesNumber.setVisibility(View.GONE);
                satelliteTimerViewModel.saveSatelliteConnectingTimerFinished();
            } else {
                // 120000 ms is two minutes.
                long totalTime = 120000L;

                NtgrLog.log(TAG, "showConnectingTimer totalTime = " + totalTime);
                LiveDataExtensionsKt.observeOnce(pressedTimeLiveData, pressedTime -> {
                    // Remaining time is the 120000 ms window minus the time since the stored
                    // press. For example, a press 30000 ms ago leaves 90000 ms to count down. At
                    // zero or below, the finished state is saved both in the timer view model and
                    // per serial number.
                    long time = totalTime - (System.currentTimeMillis() - pressedTime);
                    NtgrLog.log(TAG, "showConnectingTimer: time = " + time + " pressedTime = " + pressedTime + " System.currentTimeMillis() = " + System.currentTimeMillis());
                    if (time <= 0) {
                        satelliteTimerViewModel.saveSatelliteConnectingTimerFinished();
                        softBundleSatStatusViewModel.saveSatConnectingTimerFinished(1, routerStatusModel.getSerialNumber());
                    } else {
                        CountDownTimer countDownTimer = satelliteTimerViewModel.callSatelliteConnectingTimer(time);
                        countDownTimer.start();
                        showSatCountWhenConnectingTimeRunning();
                    }
                });
            }
        });

    }
    /**
     * This is true only for a Nighthawk mesh soft bundle reached from onboarding.
     */
    public boolean needToShowAddPopupAndCTAForNHMesh() {
        return isFromOnBoardingSoftBundle && ProductTypeUtils.isNHMeshSoftBundle(routerStatusModel);
    }

    /**
     * Method to check need for showing sat logic
     * @param onlineSatellitesCount - Online satellites Count
     * @param noOfSatellitesFromQROrManual - no Of Satellites From QROrManual
     * @return need to show sat logic
     */
    private boolean checkToShowSatCountFromQROrManual(int onlineSatellitesCount, int noOfSatellitesFromQROrManual ) {
        // All three must hold. For example, 1 online with 2 entered gives true, while 2 online
        // with 2 entered gives false and the router count is shown.
        return  (FeatureListHelper.isOnboardingDoneViaSatDeferFlow(localStorageModel, routerStatusModel)
                  && noOfSatellitesFromQROrManual > 0
                && onlineSatellitesCount < noOfSatellitesFromQROrManual);
    }

    /**
     * Method to show satellite count for "Do it Later" CTA logic
     * @param onlineSatellitesCount - Online satellites Count
     * @param noOfSatellitesFromQROrManual - no Of Satellites From QROrManual
     */
    private void showSatCountForDoItLaterCTA(int onlineSatellitesCount, int noOfSatellitesFromQROrManual) {
        NtgrLog.log(TAG, "showSatCountForDoItLaterCTA, onlineSatellitesCount -> " + onlineSatellitesCount +
                ", noOfSatellitesFromQROrManual -> " + noOfSatellitesFromQROrManual);

        // With at least one satellite online, the plugged-in logic handles both the count and the
        // CTA.
        if (onlineSatellitesCount > 0) {

            tvSatellitesNumber.setVisibility(View.VISIBLE);
            // propagate to already plugged in CTA logic
            showSatCountForPluggedInCTA(onlineSatellitesCount, noOfSatellitesFromQROrManual);

        } else {
            // no satellite online
            tvSatellitesNumber.setVisibility(View.GONE);
            tvSatellitesSearch.setVisibility(View.GONE);
            hideSatSearchEllipsisAnimation();
            if (onlineSatellitesCount < noOfSatellitesFromQROrManual) {
                showSatelliteInstallCTA("discover");
            }
        }
    }

    /**
     * Method to show satellite count for "Already plugged/turned on" CTA logic
     * @param onlineSatellitesCount - Online satellites Count
     * @param noOfSatellitesFromQROrManual - no Of Satellites From QROrManual
     */
    private void showSatCountForPluggedInCTA(int onlineSatellitesCount, int noOfSatellitesFromQROrManual) {
        NtgrLog.log(TAG, "showSatCountForPluggedInCTA, onlineSatellitesCount -> " + onlineSatellitesCount +
                ", noOfSatellitesFromQROrManual -> " + noOfSatellitesFromQROrManual +
                ", serialNumber -> " + routerStatusModel.getSerialNumber());

        LiveData<Boolean> satelliteSearchFinishedLiveData = SatelliteSearchingPreferences.Companion.getInstance().getSatelliteSearchFinished(routerStatusModel.getSerialNumber());

        LiveDataExtensionsKt.observeOnce(satelliteSearchFinishedLiveData, isFinished -> {
            NtgrLog.log(TAG, "showSatCountForPluggedInCTA, satelliteSearchFinishedLiveData : isFinished = " + isFinished);
            // A finished search clears the started flag, so a later shortfall starts a new
            // searching timer.
            if (isFinished) {
                routerStatusModel.setSatelliteTimerStarted(false);
                isSatelliteSearchFinished = true;
            } else {
                isSatelliteSearchFinished = false;
            }

            NtgrLog.log(TAG, "showSatCountForPluggedInCTA, isSatelliteTimerStarted = " + routerStatusModel.isSatelliteTimerStarted());
            if (onlineSatellitesCount < noOfSatellitesFromQROrManual) {
                if (!routerStatusModel.isSatelliteTimerStarted()) {
                    startSatelliteSearchingTimer();
                }
                setSearchButtonView(onlineSatellitesCount);

            } else {
                tvSatellitesNumber.setVisibility(View.VISIBLE);
                // The timer is stopped only while it is running and has not already finished.
                if (routerStatusModel.isSatelliteTimerStarted() && !isSatelliteSearchFinished) {
                    satelliteTimerViewModel.stopSatelliteSearchTimer(routerStatusModel.getSerialNumber());
                }

                tvSatellitesSearch.setVisibility(View.GONE);
                hideSatSearchEllipsisAnimation();
            }
            // This text is set inside the observer, but the bubble text below is set without
            // waiting for the stored search flag.
            tvSatellitesNumber.setText(getString(R.string.satellite_count_online, onlineSatellitesCount, noOfSatellitesFromQROrManual));

        });
        initNetworkMapBubbleUpText(false, onlineSatellitesCount, noOfSatellitesFromQROrManual);
    }

    public void setSearchButtonView(int onlineSatellitesCount) {
        // This depends on isSatelliteSearchFinished as last set by the observer in
        // showSatCountForPluggedInCTA.
        if (isSatelliteSearchFinished) {
            tvSatellitesNumber.setVisibility(View.VISIBLE);
            showSatelliteInstallCTA("discover");
        } else {
            showSatelliteInstallCTA("searching");
            if (onlineSatellitesCount == 0) {
                tvSatellitesNumber.setVisibility(View.GONE);
            } else {
                tvSatellitesNumber.setVisibility(View.VISIBLE);
            }
        }
    }

    private void startSatelliteSearchingTimer() {
        NtgrLog.log(TAG, "startSatelliteSearchingTimer()");
        // The flag is set before the asynchronous reads, so a repeated call from
        // showSatCountForPluggedInCTA does not start a second countdown.
        routerStatusModel.setSatelliteTimerStarted(true);
        LiveData<Boolean> satelliteSearchFinishedLiveData = SatelliteSearchingPreferences.Companion.getInstance().getSatelliteSearchFinished(routerStatusModel.getSerialNumber());
        LiveData<Long> pressedTimeLiveData = SatelliteSearchingPreferences.Companion.getInstance().getSatelliteAlreadyPluggedInPressed();

        LiveDataExtensionsKt.observeOnce(satelliteSearchFinishedLiveData, isFinished -> {
            NtgrLog.log(TAG, "startSatelliteSearchingTimer isFinished = " + isFinished);
            if (isFinished) {
                satelliteTimerViewModel.saveSatelliteSearchingFinished(routerStatusModel.getSerialNumber());
            } else {
                // 600000 ms is ten minutes.
                long totalTime = 600000L;
                NtgrLog.log(TAG, "startSatelliteSearchingTimer totalTime = " + totalTime);

                LiveDataExtensionsKt.observeOnce(pressedTimeLiveData, pressedTime -> {
                    // Remaining time is the 600000 ms window minus the time since "already plugged
                    // in" was pressed. For example, a press 240000 ms ago leaves 360000 ms. Only a
                    // negative remainder marks the search as finished without starting a timer.
                    long time = totalTime - (System.currentTimeMillis() - pressedTime);
                    NtgrLog.log(TAG, "startSatelliteSearchingTimer: time = " + time + " pressedTime = " + pressedTime + " System.currentTimeMillis() = " + System.currentTimeMillis());
                    if (time < 0) {
                        satelliteTimerViewModel.saveSatelliteSearchingFinished(routerStatusModel.getSerialNumber());
                    } else {
                        CountDownTimer countDownTimer = satelliteTimerViewModel.callSatelliteSearchTimer(time, routerStatusModel.getSerialNumber());
                        countDownTimer.start();
                    }
                });
            }
        });
    }

	/**
	 * Shows the satellite count reported by the router and clears the stored
	 * satellite deferral state.
	 */
	private void showSatelliteCountFromSoap() {
		int onlineSatellitesCount = routerStatusModel.getCurrentSatellites().size();
		int allSatelliteCount = routerStatusModel.getAllSatellites().size();
		NtgrLog.log(TAG, "showSatelliteCountFromSoap, onlineSatellitesCount -> "+onlineSatellitesCount);

		// Clearing the stored CTA makes the switch in showSatelliteCountAndCTA fall through to its
		// default on later calls. The deferral router entry is removed for this serial number as
		// well.
		localStorageModel.saveSatDeferralCtaTapped("",routerStatusModel.getSerialNumber());
		localStorageModel.removeOnboardedSatDefRouter(routerStatusModel.getSerialNumber());

        if (FeatureListHelper.isNighthawkMeshSupported(routerStatusModel.getFeatureList().getSupportNHMesh())){
            // Storing 3 puts the soft bundle open count outside the 0..2 range that shows the
            // "add" CTA. The empty CTA string matches no CTATapped name, so later calls take the
            // last branch of showSatelliteStatusForNHMesh.
            softBundleSatStatusViewModel.saveAppOpenCountSoftBundle(3, routerStatusModel.getSerialNumber());
            softBundleSatStatusViewModel.saveSoftBundleDetectingSatCtaTapped("", routerStatusModel.getSerialNumber());
        }

        NtgrLog.log(TAG, "showSatelliteCountFromSoap, allSatelliteCount -> "+allSatelliteCount);
        NtgrLog.log(TAG, "showSatelliteCountFromSoap, serialNumber -> "+routerStatusModel.getSerialNumber());
		if (ProductTypeUtils.isOrbiDeviceClassORNHMeshSupported(routerStatusModel) && allSatelliteCount > 0) {
			tvSatellitesTitle.setVisibility(View.VISIBLE);
			tvSatellitesNumber.setVisibility(View.VISIBLE);
			// The total is the larger of the online and all-satellite counts, so the text never
			// shows more online than total. For example, 3 online with 2 known gives "3 of 3".
			int satelliteCount = onlineSatellitesCount > allSatelliteCount ? onlineSatellitesCount : allSatelliteCount;
			tvSatellitesNumber.setText(getString(R.string.satellite_count_online, onlineSatellitesCount, satelliteCount));
            showNotReadyState();
            initNetworkMapBubbleUpText(false, onlineSatellitesCount, satelliteCount);
		} else {
			tvSatellitesTitle.setVisibility(View.GONE);
			tvSatellitesOnline.setVisibility(View.GONE);
			tvSatellitesNumber.setVisibility(View.GONE);
			tvSatellitesSearch.setVisibility(View.GONE);
			hideSatSearchEllipsisAnimation();
            initNetworkMapBubbleUpText(true, 0, 0);
		}
		showFirmwareUpdateIfReq();
	}

}
