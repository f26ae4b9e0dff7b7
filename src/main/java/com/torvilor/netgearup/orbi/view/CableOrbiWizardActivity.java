/*
 * Runs one screen of a multi-step cable setup wizard, whose visible views and behaviour are
 * switched by an enum state. A controller first calls setWizardState, which stores currentState
 * and shows or hides views, then setCurrentWizardStep and setContent. setContent renders the
 * step's text and images through updateUI and starts per-state work: the provider grid, the
 * self-activation web page, or a full-screen progress overlay. Click, list and back handlers mark
 * WizardStep objects completed and ask cableOrbiWizardController to re-evaluate progress. A
 * 5-second Timer requests cable and connectivity status, and the replies arrive through
 * cableStatusResult and cableOrbiInternetConnResult, which either relabel a button as Next or
 * count failed attempts. startAppFlow is the common exit: it stops polling, hands off to the
 * detecting step and finishes the activity.
 */
package com.torvilor.netgearup.orbi.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.control.NtgrEventManager;
import com.torvilor.netgearup.core.model.RouterStatusModel;
import com.torvilor.netgearup.core.model.vo.ProviderList;
import com.torvilor.netgearup.core.model.vo.WizardStep;
import com.torvilor.netgearup.core.model.vo.WizardStepContent;
import com.torvilor.netgearup.core.utils.NetworkUtils;
import com.torvilor.netgearup.core.utils.NtgrLogger;
import com.torvilor.netgearup.core.utils.ProductTypeUtils;
import com.torvilor.netgearup.core.utils.UtilityMethods;
import com.torvilor.netgearup.core.view.CableWizardActivity;
import com.torvilor.netgearup.core.view.components.ExpandableHeightGridView;
import com.torvilor.netgearup.core.view.components.RouterBlurView;
import com.torvilor.nhora.internet.InternetCheckResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import pl.droidsonroids.gif.GifImageView;

/**
 ************************************************
 ** CableOrbiWizardActivity is used for the cable orbi setup wizard flows.
 ** @see CableWizardActivity
 **
 ***********************************************
 */

public class CableOrbiWizardActivity extends CableWizardActivity {
	/**
	 * Step object that handlers mark completed before asking a controller to advance; every use in
	 * this class null-checks it first.
	 */
	@Nullable
	public WizardStep currentWizardStep;
    // Wizard Fit UI Components
	private TextView orbiWizardStatusHead, orbiWizardStatusDescription, orbiWizardPrimaryButton, tvSecondaryButton, tvMacAddress, tvModelNum;
	/**
	 * Hidden by both setWizardState and updateUI, even though updateUI still loads the step's
	 * image resource into it.
	 */
	private GifImageView orbiWizardImageView;
	private ImageButton orbiWizardBackButton, cableOrbiWizardHelp;
	/**
	 * Visible only in CABLE_SELF_ACTIVATION; loaded by updateUI and loaded again by the try-again
	 * action of the web error popup.
	 */
	private WebView wvSelfActivation;
	private ImageView ivPlugInCoax;
	private RelativeLayout rlProvider, rlProviderNameSetupLayout;
	private ExpandableHeightGridView rvProviderList;
	private TextView tvCableStatusHeadDesc, tvProviderSetupNtConnViaQR, tvSerialNumber, tvSelfActDone;
	private TextView tvCableInternetStatus, tvCableInternetStatusSelfAct;
	/**
	 * Grid index of the tapped provider, or -1 when none is chosen; index 0 selects the first
	 * registration page. Saved across recreation and reset to -1 by the provider-not-listed link.
	 */
	private int selectedProviderPos = -1;
	private Button btnCancel;

	/**
	 * Set only by setWizardState; updateUI, onResume, both click handlers and onBackPressed all
	 * branch on it.
	 */
	private CableOrbiWizardActivityState currentState;
	/**
	 * Overwritten by every connectivity result; setNextButtonEnable and
	 * internetCableHandlingForXfinity require it together with a cableStatus of "5".
	 */
	private boolean isCableInternetAvailable = false; //In case of failure it will always false.
	/**
	 * Counts non-success results on the isXfinityUser path; reset to 0 when that progress state
	 * renders, on success, and when it reaches 6.
	 */
	private int internetPollingCount = 0;

	/**
	 * Regenerated whenever CABLE_SELECT_PROVIDER renders and restored from the saved bundle. After
	 * a restore it is null if the key was never saved, and every reader guards against that.
	 */
	@Nullable
	protected List<ProviderList> providerListArrayList = new ArrayList<>();

	/**
	 * Null until setContent is called; while null, updateUI does nothing and the back handlers for
	 * controller-driven states skip their call.
	 */
	private WizardStepContent wizardStepContent;

	/**
	 * startPolling cancels any existing timer first, so at most one timer is live. It is cleared
	 * by stopPolling, startAppFlow, the self-activation back path and onDestroy.
	 */
	private Timer pollingTimer;
	/**
	 * Each showFullScreenProgressDialog call stores a new dialog here, and cancelProgressDialog
	 * acts on the latest one.
	 */
	private Dialog progressDialog;
	private AlertDialog alertDialogWebViewError;
	private AlertDialog alertDialogSkipActivation;
	/**
	 * Shared by the provider help dialog and the internet-failure alert; creating either one
	 * replaces the reference.
	 */
	private AlertDialog mAlertDialog;

	/**
	 * States of this screen. Each value selects the visible views in setWizardState and the
	 * behaviour in updateUI, the click handlers and onBackPressed.
	 */
	public enum CableOrbiWizardActivityState {

		CABLE_PLUG_IN_AC_ADAPTER,
		CABLE_SELECT_PROVIDER,
		CABLE_SELF_ACTIVATION,
		CABLE_PROVIDER_NAME_SETUP,
		CABLE_CHECK_LEDS,
		CABLE_PROVIDER_NAME_SETUP_WO_NUM,
		CABLE_PLUG_IN_COAX,
		CABLE_XFINITY_PROVIDER

	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The theme is applied before setContentView so the inflated layout picks it up.
		if (ProductTypeUtils.isOrbi()) {
			// Set Orbi based UI theme
			setTheme(R.style.OrbiAppTheme_NoTitle);
		} else {
			setTheme(R.style.NighthawkAppTheme_NoTitle);
		}

		setContentView(R.layout.activity_cable_orbi_wizard);
        // Keeps the display awake through the long cable checks and page loads of this wizard.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		// Recover data after activity rebirth
		if(savedInstanceState != null) {
			// Restores the chosen provider so a recreated activity can still build the call label
			// and the self-activation URL.
			selectedProviderPos = savedInstanceState.getInt("selectedProviderPos");
			// Null when the list was not saved; the code that reads the list checks for this.
			providerListArrayList = savedInstanceState.getParcelableArrayList("providerListArrayList");
		}

		// Get UI components
		orbiWizardStatusHead = findViewById(R.id.orbi_wizard_status_head);
		orbiWizardStatusDescription = findViewById(R.id.orbi_wizard_status_description);
		orbiWizardPrimaryButton = findViewById(R.id.orbi_wizard_primary_button);
		orbiWizardImageView = findViewById(R.id.orbi_wizard_animation);
		orbiWizardBackButton = findViewById(R.id.orbi_wizard_back);
		rvProviderList = findViewById(R.id.rv_provider_list);
		wvSelfActivation = findViewById(R.id.wv_self_activation);
		ivPlugInCoax = findViewById(R.id.iv_plug_in_coax);
		rlProvider = findViewById(R.id.rl_cable_provider);
		rlProviderNameSetupLayout = findViewById(R.id.rl_provider_setup_conn_via_qr);
		tvProviderSetupNtConnViaQR = findViewById(R.id.rl_provider_setup_nt_conn_via_qr);
		tvSerialNumber = findViewById(R.id.tv_serial_no);
		tvMacAddress = findViewById(R.id.tv_mac_address);
		TextView tvMacHead = findViewById(R.id.tv_mac_head);
		tvModelNum = findViewById(R.id.tv_model_num);
		tvSelfActDone = findViewById(R.id.tv_done);
		tvCableStatusHeadDesc = findViewById(R.id.cable_orbi_head_desc);
		tvSecondaryButton = findViewById(R.id.orbi_wizard_secondary_button);
		tvCableInternetStatusSelfAct = findViewById(R.id.tv_cable_internet_status_self_act);
		TextView tvProviderNotListed = findViewById(R.id.tv_provider_not_listed);
		cableOrbiWizardHelp = findViewById(R.id.orbi_wizard_help);

		// Handle clicks
		orbiWizardPrimaryButton.setOnClickListener(v -> onPrimaryClicked());
		tvSecondaryButton.setOnClickListener(v -> onSecondaryClicked());
		orbiWizardBackButton.setOnClickListener(v -> onBackPressed());
		rvProviderList.setOnItemClickListener((parent, view, position, id) -> handleProviderListClick(position));
		tvProviderSetupNtConnViaQR.setOnClickListener(v -> showProviderSetupNtConnViaQRDialog());
		// This view acts as Skip or Next depending on its current label. setNextButtonEnable
		// relabels it Next once the cable reports ready; before that, Skip asks for confirmation.
		tvSelfActDone.setOnClickListener(view -> {
			if (tvSelfActDone.getText().toString().equalsIgnoreCase(getString(R.string.skip))) {
				showSkipActivationPopUp();
			} else{
				startAppFlow();
			}
		});
		// Provider not listed: marks self-activation and provider-name-setup completed and leaves
		// stepProviderNameSetupWONumber uncompleted before the controller re-checks progress, then
		// clears the selection.
		tvProviderNotListed.setOnClickListener(view -> {
			if (currentWizardStep != null)
				currentWizardStep.setCompleted(true);

			wizardStatusModel.stepProviderNameSetupWONumber.setCompleted(false);
			wizardStatusModel.stepSelfActivation.setCompleted(true);
			wizardStatusModel.stepProviderNameSetup.setCompleted(true);
			cableOrbiWizardController.checkCableOrbiWizardProgress();
			selectedProviderPos = -1;
		});
		cableOrbiWizardHelp.setOnClickListener(view -> showWizardHelpDialog());

		// Make the MAC value and its head bold.
		makeCustomTextViewStyleBold(tvMacAddress, tvMacHead);

	}

    /**
     * Handles click event on provider item
     *
     * @param position item index
     */
    private void handleProviderListClick(int position) {
        // Positions come from the grid, whose adapter reports the size of providerListArrayList,
        // so the index matches the list the grid was built from.
        this.selectedProviderPos = position;
        if (providerListArrayList != null) {
            // Name and phone number go into the shared routerStatusModel for later steps to read.
            routerStatusModel.cableProviderName = providerListArrayList.get(position).getProviderName();
            routerStatusModel.cableProviderNumber = providerListArrayList.get(position).getProviderPhoneNum();
            // A provider flagged for self-activation leaves this wizard for a separate activity.
            // Any other provider clears the isXfinityUser flag and leaves stepProviderNameSetup as
            // the uncompleted step before the progress check.
            if (providerListArrayList.get(position).getSelfActivation()) {
            	navController.showComcastXfinityActivity(false); //Calling xfinity flow
            } else {
				routerStatusModel.setXfinityUser(false);
                if (currentWizardStep != null)
					currentWizardStep.setCompleted(true);
                wizardStatusModel.stepSelfActivation.setCompleted(true);
                wizardStatusModel.stepProviderNameSetup.setCompleted(false);
                cableOrbiWizardController.checkCableOrbiWizardProgress();
            }
        }
    }

	/**
	 * Keeps each view's current typeface family and switches it to the bold style.
	 */
	private void makeCustomTextViewStyleBold(TextView... textViews){
		for (TextView textView : textViews) {
			textView.setTypeface(textView.getTypeface(), Typeface.BOLD);
		}
	}

	/**
	 * Sets the current wizard step
	 *
	 * @param wizardStep current wizard step
	 */
    public void setCurrentWizardStep(@Nullable WizardStep wizardStep) {
        this.currentWizardStep = wizardStep;
    }

	/**
	 * Sets the current content step
	 *
	 * @param wizardStepContent current content of the step
	 */
    public void setContent(@Nullable WizardStepContent wizardStepContent) {
        // Storing new content re-renders at once, so the state must already be set through
        // setWizardState for updateUI to choose the right branch.
        this.wizardStepContent = wizardStepContent;
        updateUI();
    }

	/**
	 * Updates ui components with current content and state
	 */
    public void updateUI() {
        // With no content, nothing is rendered and no per-state work starts: no polling, overlay
        // or page load.
        if (wizardStepContent == null) {
			return;
		}

        // Set wizard content params
        orbiWizardStatusDescription.setText(wizardStepContent.getDescription());
        orbiWizardStatusHead.setText(wizardStepContent.getTitle());
        orbiWizardPrimaryButton.setText(wizardStepContent.getPrimaryButtonLabel());

        // Handle animation,for now we are showing static images
        int imageResource = wizardStepContent.getImageResource();
        // A resource id of 0 means the step has no image, so the previous one is kept.
        if (imageResource != 0) {
            orbiWizardImageView.setImageResource(imageResource);
        }
		orbiWizardImageView.setVisibility(View.INVISIBLE);

		// Do more stuff based on current state of wizard
		if (currentState == CableOrbiWizardActivityState.CABLE_SELECT_PROVIDER) {

			// Set provider list
			rvProviderList.setExpanded(true);

            // The list is rebuilt on every render of this state and replaces any restored list.
            // The adapter reads the field directly, so the new list is what the grid shows.
            providerListArrayList = UtilityMethods.generateProviderList(getApplicationContext());

            ProviderAdapter providerAdapter = new ProviderAdapter(this);
            rvProviderList.setAdapter(providerAdapter);

		} else if (currentState == CableOrbiWizardActivityState.CABLE_XFINITY_PROVIDER) {

			// The attempt counter is reset before the overlay opens, because
			// showFullScreenProgressDialog starts polling immediately. Passing true hides the
			// overlay's skip, cancel and status views.
			internetPollingCount = 0;
			showFullScreenProgressDialog(this, getString(R.string.comcast_internet_check_progress_title), true);

		} else if (currentState == CableOrbiWizardActivityState.CABLE_SELF_ACTIVATION) {

            // The page loads only when a provider is chosen: position 0 loads the first
            // registration address and any other position the second. Polling starts in either
            // case.
            if(selectedProviderPos != -1) {
                // Checks for an existing progress dialog so a second one is not stacked on top.
                if (navController.getProgressDialog() == null || !navController.getProgressDialog().isShowing()) {
                    navController.showProgressDialog(CableOrbiWizardActivity.this, "");
                }
                if (selectedProviderPos == 0) {
                    navController.initWebViewPropertiesForCable(wvSelfActivation, "https://register.xfinity.com/");
                } else {
                    navController.initWebViewPropertiesForCable(wvSelfActivation, "https://www.vendor.example/orbi/");
                }
                // The progress dialog closes when the page finishes loading or reports an error;
                // an error also opens the retry popup.
                wvSelfActivation.setWebViewClient(new WebViewClient() {

                    @Override
                    public void onPageStarted(WebView view, String url, Bitmap favicon) {
                        super.onPageStarted(view, url, favicon);

                        NtgrLogger.ntgrLog("CableOrbiWizardActivity", "onPageStarted method called");
                    }

                    @Override
                    public void onPageFinished(WebView view, String url) {
                        super.onPageFinished(view, url);
                        navController.cancelProgressDialog();
                    }


                    @Override
                    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                        super.onReceivedError(view, errorCode, description, failingUrl);
                        navController.cancelProgressDialog();
                        showWebViewErrorPopUp();
                    }
                });

            }
			// Polling keeps running while the user works in the page, so the done link can switch
			// to Next when the cable reports ready.
			startPolling();

		} else if (currentState == CableOrbiWizardActivityState.CABLE_PROVIDER_NAME_SETUP
				|| currentState == CableOrbiWizardActivityState.CABLE_PROVIDER_NAME_SETUP_WO_NUM) {

			tvCableStatusHeadDesc.setText(wizardStepContent.getTopLayoutdDescription());
			// Let's show SN and MAC Details in the row
			String scannedSKU;
			// Scanned details are shown only when a scan succeeded, scan results are not being
			// handled, the scanned SKU contains "CB", and MAC, serial and model are all non-empty.
			// Otherwise router-reported WAN details are used, and if neither set qualifies the
			// rows keep their previous text.
			if (routerStatusModel.scanSuccesful
					&& !orbiWizardController.isHandlingScanningResults()
					&& (scannedSKU = routerStatusModel.scannedSKU) != null
					&& scannedSKU.contains("CB")
					&& (routerStatusModel.scannedMacAddress != null && !routerStatusModel.scannedMacAddress.isEmpty())
					&& (routerStatusModel.scannedSerialNumber != null && !routerStatusModel.scannedSerialNumber.isEmpty())
					&& (routerStatusModel.model != null && !routerStatusModel.model.isEmpty())) {

				// Show SKU based details
				tvSerialNumber.setText(routerStatusModel.scannedSerialNumber);
				tvMacAddress.setText(getFormattedMacAddress(routerStatusModel.scannedMacAddress));
				tvModelNum.setText(routerStatusModel.model);

			} else if ((routerStatusModel.wanMACAddress != null && !routerStatusModel.wanMACAddress.isEmpty())
					&& (routerStatusModel.serialNumber != null && !routerStatusModel.serialNumber.isEmpty())
					&& (routerStatusModel.model != null && !routerStatusModel.model.isEmpty())) {
				// Show Router Status Received Details
				tvSerialNumber.setText(routerStatusModel.serialNumber);
				tvMacAddress.setText(getFormattedMacAddress(routerStatusModel.wanMACAddress));
				tvModelNum.setText(routerStatusModel.model);
			} else {
				NtgrLogger.ntgrLog("CableOrbiWizardActivity", "No action required");
			}

            // With a selection, the phone number replaces every "{?}" in the call-button template
            // and the provider name replaces every "{?}" in the title.
            if (selectedProviderPos != -1) {
                if (providerListArrayList != null) {
                    orbiWizardPrimaryButton.setText(getString(R.string.cable_provider_num).replace("{?}", providerListArrayList.get(selectedProviderPos).getProviderPhoneNum()));
					if(wizardStepContent.getTitle() != null) {
						orbiWizardStatusHead.setText(wizardStepContent.getTitle().replace("{?}", providerListArrayList.get(selectedProviderPos).getProviderName()));
					}
                } else {
                    // This hides the call button even though setWizardState made it visible for
                    // CABLE_PROVIDER_NAME_SETUP.
                    orbiWizardPrimaryButton.setVisibility(View.GONE);
                    orbiWizardStatusHead.setText(wizardStepContent.getTitle());
                }
            } else {
                orbiWizardPrimaryButton.setVisibility(View.GONE);
                orbiWizardStatusHead.setText(wizardStepContent.getTitle());
            }

		} else if ((currentState == CableOrbiWizardActivityState.CABLE_PLUG_IN_COAX || currentState == CableOrbiWizardActivityState.CABLE_PLUG_IN_AC_ADAPTER || currentState == CableOrbiWizardActivityState.CABLE_CHECK_LEDS)
				&& wizardStepContent.getBackgroundResource() != 0) {

			ivPlugInCoax.setImageResource(wizardStepContent.getBackgroundResource());

		} else {
			NtgrLogger.ntgrLog("CableOrbiWizardActivity", "No action required");
		}
	}

	/**
	 * Only a 12-character string is reformatted; any other length, or null, is returned unchanged.
	 * For example, "A1B2C3D4E5F6" becomes "A1:B2:C3:D4:E5:F6".
	 */
	private String getFormattedMacAddress(String scannedMacAddress) {
        if (scannedMacAddress != null && scannedMacAddress.length() == 12) {
			scannedMacAddress = getFormatteMacAddres(scannedMacAddress);
        }
        return scannedMacAddress;
	}

	/**
	 * Joins the input two characters at a time with colons. It needs an even length of at least
	 * two characters; the only caller here passes exactly 12.
	 */
	@NonNull
	public String getFormatteMacAddres(@NonNull String hex) {
		StringBuilder formattedMac = new StringBuilder(hex.substring(0, 2));
		for (int i = 2; i < hex.length(); i += 2) {
			formattedMac.append(":" + hex.substring(i, i+2));
		}
		return formattedMac.toString();
	}

	/**
	 * Based on wizard state shows/hide the subset of UI Components
	 */
	public void setWizardState(@NonNull CableOrbiWizardActivityState cableOrbiWizardActivityState) {

		// The state is stored first because updateUI, which runs later from setContent, branches
		// on it.
		this.currentState = cableOrbiWizardActivityState;
		// Every view starts hidden except the back button; each case below turns on the views that
		// state needs.
		boolean isOrbiWizardStatusHeadVisible = false;
		boolean isOrbiWizardStatusDescriptionVisible = false;
		boolean isOrbiWizardBackButtonVisible = true;
		boolean isOrbiWizardPrimaryButtonVisible = false;
		boolean isProviderListVisible = false;
		boolean isSelfActivationVisible = false;
		boolean isPlugInCoaxVisible = false;
		boolean isProviderNameSetup = false;
		boolean isProviderNameSetupNtConnViaQR = false;
		boolean isSelfActDone = false;
		boolean isSecondaryButton = false;
		boolean isCableStatusHeadDescVisible = false;
		boolean isOrbiWizardCableHelp = false;

		switch (cableOrbiWizardActivityState) {

			case CABLE_PLUG_IN_COAX:
			case CABLE_PLUG_IN_AC_ADAPTER:

				isOrbiWizardStatusHeadVisible = true;
				isOrbiWizardStatusDescriptionVisible = true;
				isOrbiWizardPrimaryButtonVisible = true;
				isPlugInCoaxVisible = true;
				break;
			case CABLE_CHECK_LEDS:
				isOrbiWizardStatusHeadVisible = true;
				isOrbiWizardStatusDescriptionVisible = true;
				isOrbiWizardPrimaryButtonVisible = true;
				isPlugInCoaxVisible = true;
				isOrbiWizardCableHelp = true;
				break;
			case CABLE_SELECT_PROVIDER:

				isOrbiWizardStatusHeadVisible = true;
				isProviderListVisible = true;
				break;

			case CABLE_XFINITY_PROVIDER:
				// The progress dialog is shown from updateUI().
				isOrbiWizardBackButtonVisible = false;
				break;

			case CABLE_SELF_ACTIVATION:
				isSelfActivationVisible = true;
				isSelfActDone = true;
				break;
			case CABLE_PROVIDER_NAME_SETUP:
				// The details row is shown when model is set and either scanned details (SKU
				// containing "CB" with MAC and serial) or router-reported WAN MAC and serial
				// exist; otherwise the QR help link is shown instead. Unlike updateUI, this test
				// does not check scanSuccesful or isHandlingScanningResults.
				if ((routerStatusModel.model != null && !routerStatusModel.model.isEmpty())
						&& (
						(routerStatusModel.scannedSKU != null && routerStatusModel.scannedSKU.contains("CB")
								&& (routerStatusModel.scannedMacAddress != null && !routerStatusModel.scannedMacAddress.isEmpty())
								&& (routerStatusModel.scannedSerialNumber != null && !routerStatusModel.scannedSerialNumber.isEmpty()))
								|| ((routerStatusModel.wanMACAddress != null && !routerStatusModel.wanMACAddress.isEmpty())
								&& (routerStatusModel.serialNumber != null && !routerStatusModel.serialNumber.isEmpty())))) {
					isCableStatusHeadDescVisible = true;
					isOrbiWizardStatusHeadVisible = true;
					isOrbiWizardPrimaryButtonVisible = true;
					isProviderNameSetup = true;
					isSecondaryButton = true;
				} else {
					isOrbiWizardStatusHeadVisible = true;
					isOrbiWizardPrimaryButtonVisible = true;
					isSecondaryButton = true;
					isProviderNameSetupNtConnViaQR = true;
					isCableStatusHeadDescVisible = true;
				}
				break;
			// Same test as the case above, but no primary call button is shown, because this state
			// has no number to dial.
			case CABLE_PROVIDER_NAME_SETUP_WO_NUM:
                if ((routerStatusModel.model != null && !routerStatusModel.model.isEmpty())
						&& (
						(routerStatusModel.scannedSKU != null && routerStatusModel.scannedSKU.contains("CB")
								&& (routerStatusModel.scannedMacAddress != null && !routerStatusModel.scannedMacAddress.isEmpty())
								&& (routerStatusModel.scannedSerialNumber != null && !routerStatusModel.scannedSerialNumber.isEmpty()))
								|| ((routerStatusModel.wanMACAddress != null && !routerStatusModel.wanMACAddress.isEmpty())
								&& (routerStatusModel.serialNumber != null && !routerStatusModel.serialNumber.isEmpty())))) {
					isCableStatusHeadDescVisible = true;
					isOrbiWizardStatusHeadVisible = true;
					isProviderNameSetup = true;
					isSecondaryButton = true;
				} else {
					isOrbiWizardStatusHeadVisible = true;
					isSecondaryButton = true;
					isProviderNameSetupNtConnViaQR = true;
					isCableStatusHeadDescVisible = true;
				}
				break;
			default:
				isOrbiWizardBackButtonVisible = false;
				break;
		}

		// Applies the flags. The animation view and the self-activation status text are hidden in
		// every state.
		showOrHideView(orbiWizardBackButton, isOrbiWizardBackButtonVisible);
		showOrHideView(orbiWizardStatusHead, isOrbiWizardStatusHeadVisible);
		showOrHideView(orbiWizardStatusDescription, isOrbiWizardStatusDescriptionVisible);
		showOrHideView(orbiWizardPrimaryButton, isOrbiWizardPrimaryButtonVisible);
		showOrHideView(rlProvider, isProviderListVisible);
		showOrHideView(wvSelfActivation, isSelfActivationVisible);
		showOrHideView(orbiWizardImageView, Boolean.FALSE);
		showOrHideView(ivPlugInCoax, isPlugInCoaxVisible);
		showOrHideView(rlProviderNameSetupLayout, isProviderNameSetup);
		showOrHideView(tvProviderSetupNtConnViaQR, isProviderNameSetupNtConnViaQR);
		showOrHideView(tvSelfActDone, isSelfActDone);
		showOrHideView(tvSecondaryButton, isSecondaryButton);
		showOrHideView(tvCableStatusHeadDesc, isCableStatusHeadDescVisible);
		showOrHideView(tvCableInternetStatusSelfAct, false);
		showOrHideView(cableOrbiWizardHelp, isOrbiWizardCableHelp);

	}

    private void showOrHideView(View view, Boolean value) {
        // Boolean.TRUE.equals treats a null flag as hidden.
        view.setVisibility(Boolean.TRUE.equals(value) ? View.VISIBLE : View.GONE);
    }

	/**
	 * Primary button click handler for different current states of wizard
	 */
	private void onPrimaryClicked() {

		switch (currentState) {
			case CABLE_PLUG_IN_AC_ADAPTER:
			case CABLE_PLUG_IN_COAX:
				if (currentWizardStep != null)
					currentWizardStep.setCompleted(true);
				// The plug-in steps complete and let the controller pick the next state.
				cableOrbiWizardController.checkCableOrbiWizardProgress();
				break;

			case CABLE_CHECK_LEDS:
				if (currentWizardStep != null)
					currentWizardStep.setCompleted(true);
				// Completing the LED check hands control to orbiWizardController.initialize rather
				// than to the cable controller.
				orbiWizardController.initialize(true, "");
				break;
			case CABLE_PROVIDER_NAME_SETUP:
				if (isTelephonySupported()) {
					// Strips everything except digits and dots from the call label to get the
					// number. For example, "Call 1-800-555" yields "1800555"; makeCall then runs
					// only if isPermissionGranted returns true.
					setButtonString(orbiWizardPrimaryButton.getText().toString().replaceAll("[^\\d.]", ""));
					if (isPermissionGranted()) {
						makeCall();
					}
				} else
					Toast.makeText(this, R.string.calling_feature_not_available, Toast.LENGTH_SHORT).show();
				break;
			default:
				NtgrLogger.ntgrLog("CableOrbiWizardActivity", "onPrimaryClicked: default case called, no action available.");
				break;
		}
	}

	private void onSecondaryClicked() {

		switch (currentState) {

			case CABLE_PROVIDER_NAME_SETUP:
			case CABLE_PROVIDER_NAME_SETUP_WO_NUM:
				// Both name-setup states open the overlay with Skip visible, and opening it also
				// starts polling.
				showFullScreenProgressDialog(this, getString(R.string.activating_loading_msg), false);
				break;
			default:
				NtgrLogger.ntgrLog("CableOrbiWizardActivity", "onSecondaryClicked: default case called, no action available.");
				break;
		}
	}

	/**
	 * Shows progress overlay dialog
	 *
	 * @param activity  current activity
	 * @param mMessage  message for progress
	 * @param inXfinity to check if this calling from Xfinity flow.
	 */
	public void showFullScreenProgressDialog(@NonNull Activity activity, @NonNull String mMessage, boolean inXfinity) {
		// Any failure while building the overlay is logged and the dialog is not shown, even
		// though polling may already have started.
		try {
			progressDialog = new Dialog(CableOrbiWizardActivity.this, android.R.style.Theme_Black_NoTitleBar);
			LayoutInflater inflater = LayoutInflater.from(activity);
			View view = inflater.inflate(R.layout.custom_full_screen_progress_dialog, null);
			WebView spinerAnimation = (WebView) view.findViewById(R.id.progressBar);
			// The cancel button and status text are kept in fields so the later status callbacks
			// can relabel and update them.
			btnCancel = view.findViewById(R.id.btn_cancel);
			tvCableInternetStatus = view.findViewById(R.id.tv_cable_internet_status);

			Button btnSkip = view.findViewById(R.id.btn_skip);
			// In the isXfinityUser flow the overlay offers no skip or cancel, so it can only be
			// closed by the result handling. Otherwise the status view is INVISIBLE, which keeps
			// its space in the layout.
			if (inXfinity) {
				btnSkip.setVisibility(View.GONE);
				tvCableInternetStatus.setVisibility(View.GONE);
				btnCancel.setVisibility(View.GONE);
			} else {
				btnSkip.setVisibility(View.VISIBLE);
				tvCableInternetStatus.setVisibility(View.INVISIBLE);
			}
			// The spinner is a bundled HTML animation that needs JavaScript; its background is set
			// fully transparent so the dialog shows through.
			spinerAnimation.clearCache(true);
			spinerAnimation.reload();
			String url = "file:///android_asset/rebootanim/load_spineer.html";
			spinerAnimation.loadUrl(url);
			spinerAnimation.getSettings().setUseWideViewPort(false);
			spinerAnimation.getSettings().setJavaScriptEnabled(true);
			spinerAnimation.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
			spinerAnimation.setBackgroundColor(0x00000000);
			startPolling();

			TextView loadingText = view.findViewById(R.id.loading_text);
			loadingText.setText(mMessage);

			// The label decides the action: while it still reads Cancel the overlay is only
			// dismissed, and after setNextButtonEnable relabels it Next, the click runs
			// startAppFlow.
			btnCancel.setOnClickListener(v -> {

				if (btnCancel.getText().toString().equalsIgnoreCase(getString(R.string.cancel))) {
					cancelProgressDialog();
				} else {
					startAppFlow();
				}
			});

			btnSkip.setOnClickListener(v -> showSkipActivationPopUp());

			progressDialog.show();
			progressDialog.setContentView(view);
		} catch (Exception e) {
			NtgrLogger.ntgrLog("CableOrbiWizardActivity", "showFullScreenProgressDialog -> Exception"+e.getMessage(), e);
		}
	}

	/**
	 * Starts polling for current state with period of 5 seconds each tick.
	 */
	public void startPolling() {

		// Clears every device API callback and registers the cable handler, so status replies are
		// routed to this screen's result methods.
		deviceAPIController.unRegisterAllCallbackHandlers();
		cableOrbiHandler.registerCableOrbiCallBackHandler();
		// Cancels any running timer first, so repeated calls never leave two timers ticking.
		stopPolling();
		pollingTimer = new Timer();
		// The first tick runs immediately (delay 0), then every 5000 ms on the Timer's own
		// background thread, not the UI thread.
		pollingTimer.scheduleAtFixedRate(new TimerTask() {
			@Override
			public void run() {

				//Cable Restatus Get Call and get Cable Status
				NtgrLogger.ntgrLog("CableOrbiWizardActivity", "Update GetCableStatus and GetTestDownloadService Every 5 seconds");
				// Both requests are sent on every tick whether or not the previous replies have
				// arrived.
				deviceAPIController.sendGetCableStatus(false);

				//Call getTestDownloadService (provider: "cable")
				deviceAPIController.sendGetConnectivityStatusInit();

				// Outside the isXfinityUser flow, a change of Wi-Fi SSID from the one the
				// controller recorded stops polling and triggers auto-reconnect on the UI thread.
				// An unchanged SSID clears the reconnect flag.
				if(!routerStatusModel.isXfinityUser()) {
					String currSSID = NetworkUtils.getCurrentSsid();

					String oldSSID = orbiWizardController.getCurrentSSID();
					if (!currSSID.equals(oldSSID)) {
						NtgrLogger.ntgrLog("CableOrbiWizardActivity", "startPolling() currSSID " + currSSID + " oldSSID " + oldSSID);

						// Cancelling the timer from inside its own task is allowed; the current
						// run finishes and no further runs happen.
						stopPolling();
						runOnUiThread(() -> orbiWizardController.autoReconnectAfterProviderSetup());
					} else {
						orbiWizardController.handlingProviderSetupAutoReconnect = false;
					}
				}
			}
		}, 0, 5 * 1000);
	}

	public void cancelProgressDialog() {
		try {
			// Dismisses only a dialog that is currently showing; an IllegalStateException from
			// dismiss is logged instead of propagating.
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
		}
		catch(IllegalStateException e){
			NtgrLogger.ntgrLog("CableOrbiWizardActivity", "Inside cancelProgressDialog catch block "+e.getMessage(), e);
		}
	}

	/**
	 * Clearing the field lets startPolling create a fresh timer; a second call finds it null and
	 * does nothing.
	 */
	protected void stopPolling() {
		if (pollingTimer != null) {
			pollingTimer.cancel();
			pollingTimer.purge();
			pollingTimer = null;
		}
	}

	/**
	 * Stops the timer inline, then opens the detecting step, which finishes this activity. The
	 * handler unregister and dialog dismissal still run afterwards, because finish() does not
	 * return early.
	 */
	private void startAppFlow() {
		if (pollingTimer != null) {
			pollingTimer.cancel();
			pollingTimer.purge();
			pollingTimer = null;
		}

		openOrbiIsNowActiveScreen();
		cableOrbiHandler.unRegisterCableOrbiCallBackHandler();
		cancelProgressDialog();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void onResume() {

		super.onResume();

		// Registers with navController so controller calls can reach this instance.
		navController.registerCableOrbiWizardActivity(CableOrbiWizardActivity.this);
		// States that are still loading a page, waiting on provider setup, or showing the progress
		// overlay are not re-rendered on resume; the other states are refreshed through the
		// controller.
		if ((currentState != CableOrbiWizardActivityState.CABLE_SELF_ACTIVATION
				&& currentState != CableOrbiWizardActivityState.CABLE_PROVIDER_NAME_SETUP
				&& currentState != CableOrbiWizardActivityState.CABLE_PROVIDER_NAME_SETUP_WO_NUM
				&& currentState != CableOrbiWizardActivityState.CABLE_XFINITY_PROVIDER)) {
			navController.updateCableOrbiWizardUI();
		}

		// Re-registers the cable handler so status replies keep arriving for the overlay after a
		// resume.
		if (currentState == CableOrbiWizardActivityState.CABLE_XFINITY_PROVIDER) {
			cableOrbiHandler.registerCableOrbiCallBackHandler();
		}
		IntentFilter intentFilter = new IntentFilter("com.torvilor.netgearup.core.service.action.RESPONSE_ACTION_PHONE_CALL_STATE_DISCONNECT");
		intentFilter.addCategory(Intent.CATEGORY_DEFAULT);
		// The receiver listens for the phone-call disconnect broadcast in the default category.
		registerReceiver(phoneCallDisconnectReceiver, intentFilter);
	}

	/**
	 * Receiver for the phone call disconnect broadcast
	 */
	private BroadcastReceiver phoneCallDisconnectReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			// Only logs the event; no wizard state changes when a call ends.
			NtgrLogger.ntgrLog("CableOrbiWizardActivity", "phoneCallDisconnectReceiver onReceive()");
		}
	};

	@Override
	protected void showDetectionIndicatorForResume() {
		//This is overridden in order to avoid default behaviour of CableWizardActivity
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// No polling tick outlives the screen.
		stopPolling();
		NtgrLogger.ntgrLog("CableOrbiWizardActivity", "onDestroy method called");
	}

	@Override
	public void onBackPressed() {

		switch (currentState) {

			// If scan results are being handled, clears that flag and reopens the scanning screen.
			// This step then finishes in every case.
			case CABLE_PLUG_IN_COAX:
				if (routerStatusModel.scanSuccesful && orbiWizardController.isHandlingScanningResults()) {
					orbiWizardController.setHandlingScanningResults(false);
					navController.openScaningActivity(false, "Orbi");
				}
				finish();
				break;
			case CABLE_PLUG_IN_AC_ADAPTER:
                // Controller-driven back navigation runs only once content has been set.
                if (wizardStepContent != null) {
                    cableOrbiWizardController.plugInACAdapterBackPressed();
                }
				break;
			case CABLE_CHECK_LEDS:
                if (wizardStepContent != null) {
                    cableOrbiWizardController.checkLEDsBackPressed();
                }
				break;

			case CABLE_SELECT_PROVIDER:
                if (wizardStepContent != null) {
                    navController.showExitWizardAlertDialog(this);
                }
				break;

			// Leaving self-activation delegates to the controller, then stops the timer and
			// unregisters the cable handler so no further results reach this screen.
			case CABLE_SELF_ACTIVATION:

                if (wizardStepContent != null) {
                    cableOrbiWizardController.selfActivationBackPressed();
                }

				if (pollingTimer != null) {
					pollingTimer.cancel();
					pollingTimer.purge();
					pollingTimer = null;
				}
				cableOrbiHandler.unRegisterCableOrbiCallBackHandler();
				break;

			case CABLE_PROVIDER_NAME_SETUP:
                if (wizardStepContent != null) {
                    cableOrbiWizardController.providerNameSetupBackPressed();
                }
				break;

			case CABLE_PROVIDER_NAME_SETUP_WO_NUM:
                if (wizardStepContent != null) {
                    cableOrbiWizardController.providerNameSetupWONumBackPressed();
                }
				break;

			// Back is ignored during the progress overlay; setWizardState also hides the back
			// button in this state.
			case CABLE_XFINITY_PROVIDER:
				break;

			default:
				navController.showExitWizardAlertDialog(this);
				break;
		}
	}

	public void showProviderSetupNtConnViaQRDialog() {

		// A non-cancelable help message whose Close button simply dismisses it.
		mAlertDialog = new AlertDialog.Builder(this).setMessage(R.string.provider_setup_help_msg).setTitle(getString(R.string.app_name))
				.setCancelable(false).setPositiveButton(getString(R.string.close_text), (dialog, which) -> {

					if (mAlertDialog != null && mAlertDialog.isShowing())
						mAlertDialog.dismiss();

				}).create();
		// A newly created dialog is not yet showing, so in practice this guard depends on
		// isFinishing.
		if (!mAlertDialog.isShowing() && !isFinishing()) {
			mAlertDialog.show();
		}
	}

	/**
	 * Gets the ethernet connectivity results
	 */
	public void cableOrbiEthernetConnResult(boolean isSuccess, boolean isEthernetUp) {

		NtgrLogger.ntgrLog("CableOrbiWizardActivity","cableOrbiEthernetConnResult() success " + isSuccess + "ethernetUp " + isEthernetUp);
		// Records "yes" only when the check succeeded and ethernet is up; any other combination
		// records "no".
		if (isSuccess && isEthernetUp) {
			// Record the ethernet check result for the onboarding event
			NtgrEventManager.setEthernetCheckDuringOnboarding("yes");
		} else {
			NtgrEventManager.setEthernetCheckDuringOnboarding("no");

		}
	}

	/**
	 * Gets the internet connectivity results
	 */
	public void cableOrbiInternetConnResult(@NonNull InternetCheckResult internetCheckResult) {

		Boolean isSuccess = internetCheckResult.getSuccess();
		NtgrLogger.ntgrLog("CableOrbiWizardActivity","cableOrbiInternetConnResult()  success " + isSuccess + "  routerStatusModel.isXfinityUser()  " + routerStatusModel.isXfinityUser());
		// The isXfinityUser flow only stores the result and defers to the shared success-or-count
		// logic. Otherwise the event is recorded, Next may be enabled, and both status texts are
		// refreshed.
		if (routerStatusModel.isXfinityUser()) {
			isCableInternetAvailable = isSuccess;
			internetCableHandlingForXfinity();

		} else {
			if (isSuccess) {
				NtgrEventManager.setInternetCheckDuringOnboarding(internetCheckResult); // NTgr event
				isCableInternetAvailable = true;
				setNextButtonEnable();
			} else {
				NtgrEventManager.setInternetCheckDuringOnboarding(internetCheckResult); //NTgr event
				isCableInternetAvailable = false;
            }

			// tvCableInternetStatus exists only after an overlay has been built, hence the null
			// check.
			if (tvCableInternetStatus != null) {
				tvCableInternetStatus.setText(getString(R.string.cable_status, routerStatusModel.cableStatus, isCableInternetAvailable));
			}
			tvCableInternetStatusSelfAct.setText(getString(R.string.cable_status, routerStatusModel.cableStatus, isCableInternetAvailable));
		}
	}

	private void setNextButtonEnable() {
		// Both conditions are required: a cableStatus of "5" (compared ignoring case) and a
		// successful internet check. When they hold, the overlay button and, in self-activation,
		// the done link are relabelled Next.
		if (routerStatusModel.cableStatus.equalsIgnoreCase("5") && isCableInternetAvailable) {
			if (btnCancel != null) {
				btnCancel.setText(getString(R.string.next));
			}

			if (currentState == CableOrbiWizardActivityState.CABLE_SELF_ACTIVATION) {
				tvSelfActDone.setText(getString(R.string.next));
				tvSelfActDone.setVisibility(View.VISIBLE);
			}
		}
	}

	public void cableStatusResult(boolean isSuccess, @NonNull String statusCode) {

		NtgrLogger.ntgrLog("CableOrbiWizardActivity","cableStatusResult()  success " + isSuccess + "  routerStatusModel.isXfinityUser()  " + routerStatusModel.isXfinityUser());
		// The isXfinityUser flow reuses the internet flag stored by the last connectivity result.
		// Elsewhere, a failure shows the returned statusCode in place of the cable status.
		if (routerStatusModel.isXfinityUser()) {
			internetCableHandlingForXfinity();

		} else {
			if (isSuccess) {
				setNextButtonEnable();

				if (tvCableInternetStatus != null) {
					tvCableInternetStatus.setText(getString(R.string.cable_status, routerStatusModel.cableStatus, isCableInternetAvailable));
				}
				tvCableInternetStatusSelfAct.setText(getString(R.string.cable_status, routerStatusModel.cableStatus, isCableInternetAvailable));

			} else {
				if (tvCableInternetStatus != null) {
					tvCableInternetStatus.setText(getString(R.string.cable_status_fail_with, statusCode, isCableInternetAvailable));
				}
				tvCableInternetStatusSelfAct.setText(getString(R.string.cable_status_fail_with, statusCode, isCableInternetAvailable));

			}
		}
	}

	/**
	 * Check for internet connectivity for Xfinity User
	 */
	private void internetCableHandlingForXfinity() {

		NtgrLogger.ntgrLog("CableOrbiWizardActivity","internetCableHandlingForXfinity() routerStatusModel.cableStatus " + routerStatusModel.cableStatus + "  isCableInternetAvailable " + isCableInternetAvailable);
		// Both result callbacks call this method in the isXfinityUser flow, so each failing
		// callback, not each timer tick, adds one to the count.
		if (routerStatusModel.cableStatus.equalsIgnoreCase("5") && isCableInternetAvailable) {
			internetPollingCount = 0;
			cableOrbiWizardController.onInternetCableSuccessForXfinity();
			startAppFlow();

		} else {
			internetPollingCount++;
			NtgrLogger.ntgrLog("CableOrbiWizardActivity","internetCableHandlingForXfinity()  internetPollingCount  " + internetPollingCount);
			// On the sixth failure, polling stops, the handler is unregistered, the count resets,
			// and the failure alert appears.
			if (internetPollingCount == 6) {
				stopPolling();
				cableOrbiHandler.unRegisterCableOrbiCallBackHandler();
				internetPollingCount = 0;
				showAlertOnInternetFailForXfinity();
			}
		}
	}

	/**
	 * Shows AlertDialog for Internet Failed for Xfinity User
	 */
	public void showAlertOnInternetFailForXfinity() {
		NtgrLogger.ntgrLog("CableOrbiWizardActivity", "showAlertOnInternetFailForXfinity()");
		// The alert cannot be cancelled; its only button closes everything and returns to the
		// provider activity.
		mAlertDialog = new AlertDialog.Builder(this).setMessage(getString(R.string.comcast_internet_failed_popup_desc))
				.setTitle(getString(R.string.comcast_internet_failed_popup_head))
				.setCancelable(false).setPositiveButton(getString(R.string.ok_btn), (dialog, which) -> setPositiveBtn2())
				.create();
		if (!mAlertDialog.isShowing() && !isFinishing()) {
			mAlertDialog.show();
		}
	}

	private void setPositiveBtn2() {
		if (mAlertDialog != null && mAlertDialog.isShowing()) {
			try {
				mAlertDialog.dismiss();
			} catch (Exception e) {
				NtgrLogger.ntgrLog("CableOrbiWizardActivity", "showAlertOnInternetFailForXfinity : Exception in CableOrbi Activity try to finish mAlertDialog", e);
			}
		}
		// The overlay is closed before finishing so it does not outlive the activity.
		cancelProgressDialog();
		finish();
		navController.showComcastXfinityActivity(false);
	}

	/**
	 * Shows status page
	 */
	private void openOrbiIsNowActiveScreen() {
		// Marks the router type before handing off, so later screens read the cable variant.
		routerStatusModel.orbiSelected = RouterStatusModel.OrbiType.CABLE_ORBI;
		try {
			// Removes any pending auto-reconnect callback so it cannot fire after this screen has
			// handed off; failures here are logged and do not stop the handoff.
			if(orbiWizardController.getProviderSetupAutoReconnHandler() != null && orbiWizardController.getProviderSetupAutoReconnRunnable() != null) {
				orbiWizardController.getProviderSetupAutoReconnHandler().removeCallbacks(orbiWizardController.getProviderSetupAutoReconnRunnable());
			}
		} catch (Exception e) {
			NtgrLogger.ntgrLog("CableOrbiWizardActivity", "Inside catch block "+e.getMessage(), e);
		}

		if (currentWizardStep != null)
			currentWizardStep.setCompleted(true);
		// Resets the detect-router and authenticate steps and marks the ethernet, internet and
		// blank-state steps completed before detection restarts.
		wizardStatusModel.stepDetectRouter.setCompleted(false);
		wizardStatusModel.stepAuthenticate.setCompleted(false);
		wizardStatusModel.stepOrbiEthernetDetected.setCompleted(true);
		wizardStatusModel.stepOrbiInternetDetected.setCompleted(true);
		wizardStatusModel.stepCheckBlankState.setCompleted(true);
		// Switches to the detect content in the DETECTING state, initialises the controller for
		// cable, then unregisters and finishes this activity.
		navController.showOrbiWizardContent(contentModel.orbiDetectRouterContent, wizardStatusModel.stepDetectOrbi, OrbiWizardActivity.OrbiWizardActivityState.DETECTING);
		orbiWizardController.initializeForCableOrbi(true);
		navController.unRegisterCableOrbiWizardActivity(CableOrbiWizardActivity.this);
		finish();

	}

	protected void showWebViewErrorPopUp(){
		// Try again reloads the page through setPositiveBtn; Cancel only dismisses and leaves the
		// page as it is.
		alertDialogWebViewError = new AlertDialog.Builder(this)
				.setMessage(getString(R.string.self_act_error_msg))
				.setTitle(getString(R.string.self_act_error_title))
				.setCancelable(false)
				.setPositiveButton(getString(R.string.try_again), (dialog, which) -> setPositiveBtn())
				.setNegativeButton(getString(R.string.cancel), (dialog, which) -> {
					if (alertDialogWebViewError != null && alertDialogWebViewError.isShowing())
						alertDialogWebViewError.dismiss();
				})
				.create();
		if (!alertDialogWebViewError.isShowing() && !isFinishing()) {
			// Any exception thrown by show is logged rather than propagated.
			try {
				alertDialogWebViewError.show();
			} catch (Exception e) {
				NtgrLogger.ntgrLog("CableOrbiWizardActivity", "showWebViewErrorPopUp -> Exception" + e.getMessage(), e);
			}
		}
	}

	private void setPositiveBtn() {
		// Repeats updateUI's page loading for the same selection; the WebViewClient set earlier
		// stays attached to the view.
		if (selectedProviderPos != -1) {
			if (navController.getProgressDialog() == null || !navController.getProgressDialog().isShowing()) {
				navController.showProgressDialog(CableOrbiWizardActivity.this, "");
			}
			if (selectedProviderPos == 0) {
				navController.initWebViewPropertiesForCable(wvSelfActivation, "https://register.xfinity.com/");
			} else {
				navController.initWebViewPropertiesForCable(wvSelfActivation, "https://www.vendor.example/orbi/");
			}
		}
		if (alertDialogWebViewError != null && alertDialogWebViewError.isShowing())
			alertDialogWebViewError.dismiss();
	}

	/**
	 * Method called when Help is clicked from Cable Wizard Activity
	 */
	public void showWizardHelpDialog(){
		// A full-screen dialog whose dark background is made partly transparent with an alpha of
		// 200 out of 255; the blur view is hidden.
		Dialog dialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar);
		dialog.setContentView(R.layout.dialog_cable_wizard_help);
		Drawable drawable = new ColorDrawable(getResources().getColor(R.color.transparent_dark_blue));
		drawable.setAlpha(200);
		ImageButton imageButtonExitSkipTutorial = dialog
				.findViewById(R.id.imageView_close);
		RouterBlurView routerBlurView = dialog.findViewById(R.id.router_blur_view);
		routerBlurView.setVisibility(View.GONE);

		imageButtonExitSkipTutorial.setOnClickListener( view -> {
			if (dialog.isShowing()) {
				dialog.dismiss();
			}
		});
		if (!dialog.isShowing() && !isFinishing()) {
			dialog.show();
		}
		// The background is applied after show, and only when the dialog has a window.
		if(dialog.getWindow() != null){
			dialog.getWindow().setBackgroundDrawable(drawable);
		}
		dialog.setOnCancelListener(dialog1 -> {
			if (dialog.isShowing()) {
				dialog.dismiss();
			}
		});
	}

	/**
	 * Grid adapter that reads the outer providerListArrayList live. Items and ids are not used;
	 * the click handler works from the position alone.
	 */
	private class ProviderAdapter extends BaseAdapter {

		private Context context;

		public ProviderAdapter(Context context) {
			this.context = context;
		}

		@Override
		public int getCount() {
			return providerListArrayList != null ? providerListArrayList.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			LayoutInflater inflater = (LayoutInflater) context.getSystemService(LAYOUT_INFLATER_SERVICE);
			View rowView = inflater.inflate(R.layout.row_cable_provider, parent, false);
			ImageView iv = rowView.findViewById(R.id.iv_item);
			// The image is looked up by drawable name from the provider entry; getIdentifier
			// returns 0 when no drawable has that name.
			iv.setImageResource(getResources().getIdentifier(providerListArrayList != null ? providerListArrayList.get(position).getProviderImage() : null, "drawable", getPackageName()));

			return rowView;
		}
	}

	/*
	 * Skip the activation flow by showing pop up
	 */
	private void showSkipActivationPopUp() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		LayoutInflater inflater = getLayoutInflater();
		builder.setTitle("");
		builder.setCancelable(false);
		View view = inflater.inflate(R.layout.dialog_skip_activation, null);

		builder.setView(view);
		// The dialog is built once and reused on later calls.
		if (alertDialogSkipActivation == null) {
			alertDialogSkipActivation = builder.create();
		}
		View tvCancel = view.findViewById(R.id.tv_cancel);
		View tvYesSkip = view.findViewById(R.id.tv_yes_skip);

		tvCancel.setOnClickListener(v -> {
			if (alertDialogSkipActivation != null && alertDialogSkipActivation.isShowing()) {
				alertDialogSkipActivation.dismiss();
			}
		});

		// Confirming the skip dismisses the dialog and leaves the wizard through startAppFlow.
		tvYesSkip.setOnClickListener(v -> {

			if (alertDialogSkipActivation != null && alertDialogSkipActivation.isShowing()) {
				alertDialogSkipActivation.dismiss();
			}

			startAppFlow();
		});

		if (!alertDialogSkipActivation.isShowing() && !isFinishing()) {
			alertDialogSkipActivation.show();
		}
	}

	public void afterRouterBootUpSlider() {
		cableOrbiWizardController.afterRouterBootUpSlider();
	}

	@Override
	public void onSaveInstanceState(@NonNull Bundle outState) {
		// The list is copied into an ArrayList because putParcelableArrayList requires that type;
		// the key is left out when the list is null.
		outState.putInt("selectedProviderPos", selectedProviderPos);
		if(this.providerListArrayList != null) {
			outState.putParcelableArrayList("providerListArrayList", new ArrayList<>(this.providerListArrayList));
		}
		super.onSaveInstanceState(outState);
	}
}
