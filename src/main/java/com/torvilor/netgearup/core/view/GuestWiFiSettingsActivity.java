/*
 * Shows and edits one guest Wi-Fi network: its name, key, security mode, on/off state and optional
 * time limit. The "type" extra picks which guest band. Data comes from one of two models. When
 * generic Wi-Fi arch support is checked against level 2.0, the screen edits a Vap. Otherwise it
 * edits a GuestStatus shared with routerStatusModel. onCreate binds the views, loads the fields,
 * resets pending values to the current ones and only then adds listeners, so loading does not fire
 * the text watchers. Each edit runs enableSaveButton, which sets the change flags that
 * isValidAndChanged reads on save. toggleGuestWifi then either calls WifiHandler or starts a
 * start-config, set-virtual-network, set-vap, finish-config chain, which the callbacks at the end
 * advance one step each.
 */
package com.torvilor.netgearup.core.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputLayout;
import com.torvilor.logging.NtgrLog;
import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.handler.BaseHandler;
import com.torvilor.netgearup.core.handler.WifiHandler;
import com.torvilor.netgearup.core.iot.handler.MultipleWiFiHandler;
import com.torvilor.netgearup.core.iot.model.Vap;
import com.torvilor.netgearup.core.iot.model.VirtualNetwork;
import com.torvilor.netgearup.core.iot.utils.MultipleWiFiUtils;
import com.torvilor.netgearup.core.model.vo.BandStatus;
import com.torvilor.netgearup.core.model.vo.GuestStatus;
import com.torvilor.netgearup.core.remote.RemoteHelper;
import com.torvilor.netgearup.core.utils.FeatureListHelper;
import com.torvilor.netgearup.core.utils.NetworkUtils;
import com.torvilor.netgearup.core.utils.ProductTypeUtils;
import com.torvilor.netgearup.core.utils.RouterVersionHelper;
import com.torvilor.netgearup.core.utils.UtilityMethods;
import com.torvilor.netgearup.core.utils.WifiSettingHelper;
import com.torvilor.netgearup.core.view.components.ProgressActivity;

import java.util.ArrayList;
import java.util.List;

public class GuestWiFiSettingsActivity extends BaseActivity implements WifiHandler.WiFiDataChangeListener, MultipleWiFiHandler.MultipleWiFiChangeListener {
	private static final String LOG_TAG = "GuestWiFiSettingsActivity";
	@NonNull
	protected String type = "";
	@Nullable
	protected GuestStatus guestStatus = null;
	/**
	 * Set by the key watcher when the typed key differs from the stored one. While true,
	 * updatePwdFieldByEncryption puts localPwdUpdatedStr back into the field. Choosing None clears
	 * both.
	 */
	protected boolean isPwdUpdatedLocally = false;
	@NonNull
	protected String localPwdUpdatedStr = "";
	@Nullable
	protected EditText ssidGuestVal;
	@Nullable
	protected EditText keyGuestVal;
	@Nullable
	protected Button saveGuest;
	@Nullable
	protected TextView networkNameErrorText;
	/**
	 * Fixed in onCreate. True selects the Vap model (guestVap and mainVap) and the
	 * start/finish-config save chain. False selects the GuestStatus model and the WifiHandler
	 * calls. Nearly every method branches on it.
	 */
	protected boolean isGenericWiFiArchSupported = false;
	@Nullable
	protected Vap guestVap;
	private TextView tvBack;
	private String networkPassword = "";
	private String networkName = "";
	private CheckBox enabledGuestVal;
	private ConstraintLayout encryptionGuest;
	private ConstraintLayout timeBaseGuestNetwork;
	/**
	 * Pending encryption position captured at the end of setData. enableSaveButton treats any
	 * later difference from it as an encryption change on the legacy path.
	 */
	private int encrypPos;
	private TextView networkPasswordErrorText;
	private ConstraintLayout shareIcon;
	private ConstraintLayout shareIconQRCode;
	private TextView wifiEncryption;
	TextView enableGuestWiFi;

	/**
	 * Change flags are set by enableSaveButton; enableDisableChanged is set by
	 * handleEnableGuestToggle. isValidAndChanged and onGetVap read them. enableDisableChanged is
	 * never set back to false, so once the toggle is used, isValidAndChanged keeps seeing a
	 * change.
	 */
	private boolean isSSIDChanged = false, isSSIDPwdChanged = false, isEncryptionChanged = false, enableDisableChanged = false, isTimePeriodChanged = false;
	/**
	 * selectedTimePosition is the index 0 to 5 of the chosen period. perviousSelectedTimePosition
	 * stays -1 until the time dialog first opens and resetAllCheckBox records a baseline, so
	 * before that a time change cannot enable Save.
	 */
	private int selectedTimePosition = 0, perviousSelectedTimePosition = -1;
	/**
	 * This value is sent as the schedule on save and is compared with the Vap schedule in
	 * checkFields.
	 */
	private String enableTimeSelected = "0"; //set 0,3600,18000,36000,86400,604800 sec
	private ConstraintLayout settingParentLayout;
	private TextView timePeriodValueTv;
	/**
	 * Radio images inside the time-period dialog. They are null until openTimePeriodList inflates
	 * it, which is the only caller of resetAllCheckBox.
	 */
	private ImageView alwaysCheckBox, oneHourCheckBox, fiveHourCheckBox, tenHourCheckBox, oneDayCheckBox, oneWeekCheckBox;
	private String selectedWifiEncryption = "";
	/**
	 * Encryption option labels. On the legacy path, the pending encryption position is an index
	 * into this list. updateEncryptionVal refreshes it. While it is empty, enableSaveButton skips
	 * password validation, and on the legacy path isValidAndChanged leaves the key invalid.
	 */
	private List<String> listWiFiSettingsSelection = new ArrayList<>();
	private Vap mainVap;
	/**
	 * Latches after the first resetAllCheckBox call, so the baseline time position is recorded
	 * only once per screen.
	 */
	private boolean isFirstTimeSelect;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The theme is picked from the product type before setContentView, so the inflated layout
		// uses it.
		if (ProductTypeUtils.isOrbi())
			setTheme(R.style.OrbiAppTheme_NoTitle);
		else setTheme(R.style.NighthawkAppTheme_NoTitle);
		setContentView(R.layout.activity_guest_wifi_settings);
		applicationLifecycleHandler.registerWizardController(upController);
		NtgrLog.log(LOG_TAG, "onCreate()");
		Bundle extras = getIntent().getExtras();
		type = extras != null ? extras.getString("type") : "";
		// The Vap path depends on this check against level 2.0. It must be known before setData,
		// which branches on it.
		isGenericWiFiArchSupported = FeatureListHelper.isGenericWiFiArchSupportSupported(routerStatusModel.getFeatureList().getGenericWiFiArchSupport(), 2.0);
		// Order matters here. Views are bound before the visibility and data steps touch them.
		// Listeners are added last, so the setText calls made while loading do not reach the
		// watchers or the toggle handler.
		intiView();
		setTimeBasedGuestNetworkVisivility();
		setData();
		initEventListener();
		// Marks the shared handler idle. The Vap save chain later moves it through STARTED,
		// IN_PROGRESS and FINISHED in the callbacks below.
		wifiHandler.isWiFiUpdating = BaseHandler.WiFiUpdateStatus.IDLE;
	}


	/**
	 * Loads the chosen band into the fields and resets pending values. updateGuestMainVap or
	 * updateData must run first, because every later step reads guestVap or guestStatus. The
	 * pending reset makes pending equal current, so enableSaveButton starts from nothing changed.
	 * Called from onCreate and again from onGetVap when fresh router data arrives.
	 */
	private void setData() {
		if (isGenericWiFiArchSupported) {
			updateGuestMainVap();
		} else {
			updateData();
			// Re-binds guestStatus to the model object for the type, creating an empty one in
			// routerStatusModel if needed, and refreshes the encryption label.
			setEncryptionVal();
		}
		updateGuestPendingFields();
		updatePendingFields();
		updatePwdFieldByEncryption();
		updateEncryptionVal();
		updateSelectedTime();
		// Baseline for encryption-change detection, taken after the pending position was reset to
		// the stored one.
		if (guestStatus != null)
			encrypPos = guestStatus.getPendingEncryptionPosition();
		enableOrDisableShareOptions();
	}

	@Override
	protected void onResume() {
		super.onResume();
		navController.registerGuestWifiSettingActivity(this);
		applicationLifecycleHandler.registerWizardController(upController);
		// Registered under a package-name key, which onBackPressed uses to remove the listener.
		wifiHandler.registerWiFiDataChangeListener("com.torvilor.netgearup.core.view", this);
		wifiHandler.registerWifiHandlerCallbacks();
		// Legacy path: guestStatus is re-read from the model. Vap callbacks are registered only
		// when the router fully supports getVap.
		if (!isGenericWiFiArchSupported) {
			setEncryptionVal();
			if (FeatureListHelper.isGetVapFullySupported(routerStatusModel)) {
				multipleWiFiHandler.registerWiFiDataChangeListener(this);
			}
		} else {
			multipleWiFiHandler.registerWiFiDataChangeListener(this);
			multipleWiFiHandler.registerMultipleWifiHandlerCallbacks();
			// Copies the pending security mode back from routerStatusModel's Vap with the same
			// vapId and shows it.
			updateEncryptionVal();
		}
		// Save state and the key field are recomputed on every resume, because the pending
		// encryption may have changed while the screen was paused.
		enableSaveButton();
		updatePwdFieldByEncryption();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Only the WifiHandler listener is removed here. onDestroy removes the navigation and
		// multiple-Wi-Fi registrations.
		wifiHandler.unRegisterWiFiDataChangeListener("com.torvilor.netgearup.core.view");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		navController.unRegisterGuestWifiSettingActivity(this);
		NtgrLog.log(LOG_TAG, "onDestroy()");
		multipleWiFiHandler.unRegisterMultipleWifiHandlerCallbacks();
	}

	/**
	 * Main-band callbacks required by WifiHandler.WiFiDataChangeListener. This screen acts on none
	 * of them.
	 */
	@Override
	public void onBand2GChange(@NonNull BandStatus bandStatus) {

	}

	@Override
	public void onBand2GPassphraseChange(@NonNull String passphrase) {

	}

	@Override
	public void onBand5GChange(@NonNull BandStatus bandStatus) {

	}

	@Override
	public void onBand5GPassphraseChange(@NonNull String passphrase) {

	}

	@Override
	public void onBand5G1Change(@NonNull BandStatus bandStatus) {

	}

	@Override
	public void onBand5G1PassphraseChange(@NonNull String passphrase) {

	}

	@Override
	public void onBand6GChange(@NonNull BandStatus bandStatus) {

	}

	@Override
	public void onBand6GPassphraseChange(@NonNull String passphrase) {

	}

	@Override
	public void onBand60GChange(@NonNull BandStatus bandStatus) {

	}

	@Override
	public void onBand60GPassphraseChange(@NonNull String passphrase) {

	}

	@Override
	public void onGuest2GChange(@NonNull GuestStatus mGuestStatus) {
		// Pushed guest data is applied only while the loaded guest still has an empty SSID,
		// meaning data was missing at load and a progress dialog is up. Once an SSID is loaded,
		// later pushes leave the fields as they are. The 5 GHz, 5 GHz 1 and 6 GHz callbacks follow
		// the same rule.
		if (guestStatus != null && type.equals("Guest 2.4 GHz Details") && guestStatus.getSsid().equals("")) { // if guest status do not exists
			NtgrLog.log(LOG_TAG, "onGuest2GChange()");
			updateUI(mGuestStatus);
		}
	}

	@Override
	public void onGuest5GChange(@NonNull GuestStatus mGuestStatus) {
		if (type.equals("Guest 5 GHz Details") && guestStatus != null && guestStatus.getSsid().equals("")) {
			NtgrLog.log(LOG_TAG, "onGuest5GChange()");
			updateUI(mGuestStatus);
		}
	}

	@Override
	public void onGuest5G1Change(@NonNull GuestStatus mGuestStatus) {
		if (type.equals("Guest 5 GHz 1 Details") && guestStatus != null && guestStatus.getSsid().equals("")) {
			NtgrLog.log(LOG_TAG, "onGuest5G1Change()");
			updateUI(mGuestStatus);
		}
	}

	@Override
	public void onGuest6GChange(@NonNull GuestStatus mGuestStatus) {
		if (type.equals("Guest 6 GHz Details") && guestStatus != null && guestStatus.getSsid().equals("")) {
			NtgrLog.log(LOG_TAG, "onGuest6GChange()");
			updateUI(mGuestStatus);
		}
	}

	@Override
	public void onGuest2GEnableChange(@NonNull String newEnable) {
		// Enable changes are applied whenever the type matches, with no empty-SSID condition,
		// unlike the data callbacks above.
		if (type.equals("Guest 2.4 GHz Details")) {
			NtgrLog.log(LOG_TAG, "onGuest2GEnableChange()");
			WifiSettingHelper.toggleSettingByEnabledState(newEnable, enabledGuestVal, settingParentLayout);
		}
	}

	@Override
	public void onGuest5GEnableChange(@NonNull String newEnable) {
		if (type.equals("Guest 5 GHz Details")) {
			NtgrLog.log(LOG_TAG, "onGuest5GEnableChange()");
			WifiSettingHelper.toggleSettingByEnabledState(newEnable, enabledGuestVal, settingParentLayout);
		}
	}

	@Override
	public void onGuest5G1EnableChange(@NonNull String newEnable) {
		if (type.equals("Guest 5 GHz 1 Details")) {
			NtgrLog.log(LOG_TAG, "onGuest5G1EnableChange()");
			WifiSettingHelper.toggleSettingByEnabledState(newEnable, enabledGuestVal, settingParentLayout);
		}
	}

	private void intiView() {
		NtgrLog.log(LOG_TAG, "initView()");
		saveGuest = findViewById(R.id.save_guest);
		ssidGuestVal = findViewById(R.id.ssid_guest_val);
		keyGuestVal = findViewById(R.id.key_guest_val);
		enabledGuestVal = findViewById(R.id.enabled_guest_val);
		encryptionGuest = findViewById(R.id.encryption_guest);
		timeBaseGuestNetwork = findViewById(R.id.time_period_layout);
		networkNameErrorText = findViewById(R.id.network_name_error);
		networkPasswordErrorText = findViewById(R.id.network_password_error);
		wifiEncryption = findViewById(R.id.wifi_encryption);
		shareIcon = findViewById(R.id.share_wifi_ll);
		shareIconQRCode = findViewById(R.id.share_wifi_qr_ll);
		settingParentLayout = findViewById(R.id.settings_parent_layout);
		timePeriodValueTv = findViewById(R.id.timeperiod_value_tv);
		tvBack = findViewById(R.id.toolbar_back_arrow);
		enableGuestWiFi = findViewById(R.id.enable_guest_wifi);
		TextView toolbarTitle = findViewById(R.id.toolbar_title);
		// getGuestWiFiString picks one of two string resources depending on routerStatusModel, so
		// the title wording follows the router.
		toolbarTitle.setText(NetworkUtils.getGuestWiFiString(getResources().getString(R.string.overview_guest_wifi_setings), getResources().getString(R.string.head_guest_wifi_settings_two), routerStatusModel));
		TextView shareTv = findViewById(R.id.shareTv);
		String shareFourth = getResources().getString(R.string.share_wifi_1);
		shareTv.setText(NetworkUtils.getGuestWiFiString(getResources().getString(R.string.share_wifi_1), shareFourth, routerStatusModel));
		TextInputLayout networkNameTextInputLayout = findViewById(R.id.text_input_layout_wifi_text);

		networkNameTextInputLayout.setHint(NetworkUtils.getGuestWiFiString(getResources().getString(R.string.iot_wifi_settings_ssid), getResources().getString(R.string.guest_wifi_name_two), routerStatusModel));
	}

	/**
	 * Vap-path loader. It takes the guest and main Vap for the band from routerStatusModel, resets
	 * the model Vap's pending security mode to its current one, and fills the SSID, key and enable
	 * views. Only the 2.4, 5 and 6 GHz guests have Vap cases. Other types, including "Guest 5 GHz
	 * 1 Details", get new empty Vaps.
	 */
	private void updateGuestMainVap() {
		switch (type) {
			case "Guest 2.4 GHz Details":
				guestVap = routerStatusModel.getGuestVap();
				mainVap = routerStatusModel.getMainVap();
				// The pending mode is written through routerStatusModel's Vap, because
				// updateEncryptionVal later copies the pending mode back from there by vapId.
				routerStatusModel.getGuestVap().setPendingSecurityMode(guestVap.getCurrentSecurityMode());
				NtgrLog.log(LOG_TAG, "updateGuestMainVap(): BAND_TITLE_GUEST_2G");
				break;
			case "Guest 5 GHz Details":
				guestVap = routerStatusModel.getGuestVap5G();
				mainVap = routerStatusModel.getMainVap5G();
				routerStatusModel.getGuestVap5G().setPendingSecurityMode(guestVap.getCurrentSecurityMode());
				NtgrLog.log(LOG_TAG, "updateGuestMainVap(): BAND_TITLE_GUEST_5G");
				break;
			case "Guest 6 GHz Details":
				guestVap = routerStatusModel.getGuestVap6G();
				mainVap = routerStatusModel.getMainVap6G();
				routerStatusModel.getGuestVap6G().setPendingSecurityMode(guestVap.getCurrentSecurityMode());
				NtgrLog.log(LOG_TAG, "updateGuestMainVap(): BAND_TITLE_GUEST_6G");
				break;
			default:
				guestVap = new Vap();
				mainVap = new Vap();
				NtgrLog.log(LOG_TAG, "updateGuestVap(): default case called, no action available.");
				NtgrLog.log(LOG_TAG, "updateGuestMainVap(): MainVap = " + vapForLog(mainVap));
				break;
		}
		NtgrLog.log(LOG_TAG, "updateGuestMainVap(): GuestVap = " + vapForLog(guestVap));
		try {
			// An empty SSID means guest data has not arrived yet. onGetVap or updateUI cancels
			// this dialog when data loads.
			if (guestVap.getSsid().equals("")) { // if guest status do not exists
				navController.showProgressDialog(this, getString(R.string.updating));
			}
			if (ssidGuestVal != null) {
				ssidGuestVal.setText(guestVap.getSsid());
				// Puts the cursor at the end of the loaded SSID.
				ssidGuestVal.setSelection(guestVap.getSsid().length());
			}
			if (keyGuestVal != null) {
				keyGuestVal.setText(guestVap.getPassphrase());
			}
			setGuestWiFiEnableText(guestVap.getEnabled() == 1);
		} catch (NullPointerException e) {
			NtgrLog.log(LOG_TAG, "updateGuestMainVap -> Exception" + e.getMessage(), e);
			WifiSettingHelper.setSsidPasswordNotAvailable(this, ssidGuestVal, keyGuestVal);//self help
		}

		try {
			// The integer enabled flag is turned into the "1"/"0" string the helper also receives
			// from the legacy path.
			WifiSettingHelper.toggleSettingByEnabledState(guestVap.getEnabled() == 1 ? "1" : "0", enabledGuestVal, settingParentLayout);
		} catch (NullPointerException e) {
			NtgrLog.log(LOG_TAG, "updateGuestMainVap -> Exception" + e.getMessage(), e);
			enabledGuestVal.setEnabled(false);//self help
			WifiSettingHelper.hideWifiSettingsLayout(settingParentLayout);
		}
	}

	// Describes a VAP for logging without exposing its passphrase
	@NonNull
	private String vapForLog(@Nullable Vap vap) {
		if (vap == null) {
			return "null";
		}
		return "{vapId: " + vap.getVapId() + ", ssid: " + vap.getSsid() + ", enabled: " + vap.getEnabled() + "}";
	}

	private void initEventListener() {
		NtgrLog.log(LOG_TAG, "initEventListener()");
		tvBack.setOnClickListener(v -> onBackPressed());
		if (saveGuest != null) {
			saveGuest.setOnClickListener(v -> handleSaveBtnClick());
		}
		enabledGuestVal.setOnCheckedChangeListener(this::handleEnableGuestToggle);
		// The encryption choice is made on a separate screen keyed by type. onResume refreshes the
		// label when this screen returns.
		encryptionGuest.setOnClickListener(v -> navController.openWiFiEncriptionSelectionScreen(type));
		timeBaseGuestNetwork.setOnClickListener(v -> openTimePeriodList());
		if (ssidGuestVal != null) {
			ssidGuestVal.addTextChangedListener(new TextWatcher() {
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				}

				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
					// Only text changes while the SSID field has focus re-check Save here. setText
					// calls made while another view has focus skip this step.
					View view = GuestWiFiSettingsActivity.this.getCurrentFocus();
					if (view == ssidGuestVal) {
						enableSaveButton();
					}
				}

				@Override
				public void afterTextChanged(Editable s) {
					// The previous pending SSID comes from whichever model is active. The legacy
					// path falls back to an empty string when there is no guest status.
					String lastSsid = isGenericWiFiArchSupported ? guestVap.getPendingNewSsid() : (guestStatus != null ? guestStatus.getPendingNewSsid() : "");
					WifiSettingHelper.onSsidTextChanged(ssidGuestVal, lastSsid, networkNameErrorText, routerStatusModel,
							validator, getString(R.string.duplicate_ssid), saveGuest, type);
				}
			});
		}
		if (keyGuestVal != null) {
			keyGuestVal.addTextChangedListener(new TextWatcher() {
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				}

				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
					View view = GuestWiFiSettingsActivity.this.getCurrentFocus();
					if (view == keyGuestVal) {

						// Typing a key while security is None switches the pending mode to WPA2,
						// then refreshes the label. On the Vap path this uses the mode string, on
						// the legacy path position 1.
						if (s.length() > 0 && "None".equals(getCurrentSecurityOption())) {
							if (isGenericWiFiArchSupported) {
								guestVap.setPendingSecurityMode("WPA2-Personal");
							} else {
								if (guestStatus != null) {
									guestStatus.setPendingEncryptionPosition(1); // WPA2 index
								}
							}
							updateEncryptionVal();
						}
						enableSaveButton();
					}

					// Keeps the typed key so updatePwdFieldByEncryption can put it back after an
					// encryption change. This runs whether or not the field has focus. A change
					// only in letter case is also recorded.
					if ((isGenericWiFiArchSupported && !keyGuestVal.getText().toString().equals(guestVap.getPassphrase())) || (guestStatus != null && !keyGuestVal.getText().toString().equals(guestStatus.getKey()))) {
						isPwdUpdatedLocally = true;
						localPwdUpdatedStr = keyGuestVal.getText().toString();
					}
				}

				@Override
				public void afterTextChanged(Editable s) {
					// Runs after every change, focused or not, so Save also follows programmatic
					// key updates.
					enableSaveButton();
				}
			});
		}

		shareIcon.setOnClickListener(v -> handleShareBtnClick());

		shareIconQRCode.setOnClickListener(v -> navController.openWiFiShareQRCode(type, true));
	}

	private void handleSaveBtnClick() {
		// Turning the guest on needs confirmation first. This applies when the toggle was used,
		// the box is now checked and it differs from the stored state. Example: stored enabled is
		// 0 and the user checks the box, so showConfirmationDialog runs even if nothing else
		// changed.
		if (isGenericWiFiArchSupported && enableDisableChanged
				&& enabledGuestVal.isChecked() && (enabledGuestVal.isChecked() != (guestVap.getEnabled() == 1))) {
			showConfirmationDialog();
		} else if (!isGenericWiFiArchSupported && enableDisableChanged
				&& enabledGuestVal.isChecked() && guestStatus != null && (enabledGuestVal.isChecked() != guestStatus.getEnabled())) {
			showConfirmationDialog();
		} else {
			// Every other save must pass validation and have a change flag set. A key change gets
			// its own confirmation before setSecurityMethodVal sends it.
			if (isValidAndChanged()) {
				if (isSSIDPwdChanged) {
					showPwdChangeConfirmationDialog();
				} else {
					setSecurityMethodVal(enabledGuestVal.isChecked());
				}
			}
		}
	}

	private void handleShareBtnClick() {
		if (isGenericWiFiArchSupported) {
			// The Vap path shares the stored SSID and the passphrase chosen by
			// UtilityMethods.getPassphraseToShare, not the text in the fields.
			navController.shareDataThroughShareIntent(this, guestVap.getSsid(), UtilityMethods.getPassphraseToShare(guestVap), false);
		} else {
			// The type is first mapped to an index, then to a share method. Example: "Guest 5 GHz
			// 1 Details" gives 2 and runs share5g1GuestInfo. An unknown type gives -1 and only
			// logs.
			int index;
			switch (type) {
				case "Guest 2.4 GHz Details":
					index = 3;
					break;
				case "Guest 5 GHz Details":
					index = 1;
					break;
				case "Guest 5 GHz 1 Details":
					index = 2;
					break;
				case "Guest 6 GHz Details":
					index = 0;
					break;
				default:
					index = -1;
					break;
			}
			switch (index) {
				case 0:
					share6gGuestInfo();
					break;
				case 1:
					share5gGuestInfo();
					break;
				case 2:
					share5g1GuestInfo();
					break;
				case 3:
					share2gGuestInfo();
					break;
				default:
					NtgrLog.log(LOG_TAG, "onClick: default case called, no action available.");
					break;
			}
		}
	}

	/**
	 * Runs on every checkbox change, including the one made by the confirmation dialog's Cancel,
	 * which passes false. Checking refills the fields and shows the settings. Unchecking discards
	 * edits and hides them.
	 */
	private void handleEnableGuestToggle(CompoundButton compoundButton, boolean b) {

		// On the Vap path any toggle made while the stored Vap is enabled counts as a change. On
		// the legacy path only a value differing from the stored one counts.
		if ((guestStatus != null && b != guestStatus.getEnabled()) ||
				(isGenericWiFiArchSupported && guestVap.isEnabled())) {
			enableDisableChanged = true;
		}
		if (b) {
			compoundButton.setPressed(b);
			// If localStorageModel has no record of a save from this screen for this router serial
			// and type, the fields are filled from the router model. A default encryption is then
			// picked unless the current mode is None. Otherwise the current guest values are
			// restored and the label refreshed.
			if (!localStorageModel.isGuestModified(routerStatusModel.serialNumber, type)
					&& ssidGuestVal != null && keyGuestVal != null) {
				if (isGenericWiFiArchSupported && guestVap != null) {
					// On the Vap path only the SSID is refilled in this branch, and the key field
					// keeps its text.
					ssidGuestVal.setText(guestVap.getSsid());
				} else if (type.equalsIgnoreCase("Guest 2.4 GHz Details")) {
					ssidGuestVal.setText(routerStatusModel.guestStatus.getSsid());
					keyGuestVal.setText(routerStatusModel.guestStatus.getKey());
				} else if (type.equalsIgnoreCase("Guest 5 GHz Details")) {
					if (routerStatusModel.guest5GStatus != null) {
						ssidGuestVal.setText(routerStatusModel.guest5GStatus.getSsid());
						keyGuestVal.setText(routerStatusModel.guest5GStatus.getKey());
					}
				} else if (type.equalsIgnoreCase("Guest 5 GHz 1 Details")) {
					if (routerStatusModel.guest5G1Status != null) {
						ssidGuestVal.setText(routerStatusModel.guest5G1Status.getSsid());
						keyGuestVal.setText(routerStatusModel.guest5G1Status.getKey());
					}
				} else if (type.equalsIgnoreCase("Guest 6 GHz Details")) {
					if (routerStatusModel.guest6GStatus != null) {
						ssidGuestVal.setText(routerStatusModel.guest6GStatus.getSsid());
						keyGuestVal.setText(routerStatusModel.guest6GStatus.getKey());
					}
				} else {
					NtgrLog.log(LOG_TAG, "No action required");
				}
				if (!"None".equals(getCurrentSecurityOption())) {
					setDefaultEncryptionVal();
				}
			} else {
				if (ssidGuestVal != null) {
					if(isGenericWiFiArchSupported)
						ssidGuestVal.setText(guestVap.getSsid());
					else
						ssidGuestVal.setText(guestStatus.getSsid());
				}
				if (keyGuestVal != null) {
					if (isGenericWiFiArchSupported)
						keyGuestVal.setText(guestVap.getPassphrase());
					else
						keyGuestVal.setText(guestStatus.getKey());
				}
				updateEncryptionVal();
			}
			WifiSettingHelper.showWifiSettingsLayout(settingParentLayout);
			enableSaveButton();
			// Set unconditionally on this path, so turning the guest on always counts as a change
			// for isValidAndChanged.
			enableDisableChanged = true;
		} else {
			// Turning the guest off puts back the stored SSID, key, encryption and time period,
			// then hides the settings.
			if (ssidGuestVal != null) {
				if(isGenericWiFiArchSupported){
					ssidGuestVal.setText(guestVap.getSsid());
				}else {
					if (guestStatus != null) {
						ssidGuestVal.setText(guestStatus.getSsid());
					}
				}
			}
			if (keyGuestVal != null) {
				if (isGenericWiFiArchSupported)
					keyGuestVal.setText(guestVap.getPassphrase());
				if (guestStatus != null) {
					keyGuestVal.setText(guestStatus.getKey());
				}
			}
			if(isGenericWiFiArchSupported){
				guestVap.setPendingSecurityMode(guestVap.getCurrentSecurityMode());
			}else{
				guestStatus.setPendingEncryptionPosition(guestStatus.getEncryptionPosition());
			}
			updateEncryptionVal();
			String userSetSchedule = "";
			if (isGenericWiFiArchSupported) {
				// String concatenation gives the schedule in the string form setSelectedTime
				// matches against.
				userSetSchedule = "" + guestVap.getUserSetSchedule();
			} else {
				if (guestStatus != null) {
					userSetSchedule = guestStatus.getUserSetSchedule();
				}
			}
			// The legacy GuestStatus may return null for the schedule, in which case the time row
			// is left as it is.
			if (userSetSchedule != null) {
				setSelectedTime(userSetSchedule);
			}
			WifiSettingHelper.hideWifiSettingsLayout(settingParentLayout);
			enableSaveButton();
		}
	}

	/**
	 * Share and QR options are dimmed to alpha 0.4 and disabled while the stored guest is off. On
	 * the legacy path a missing guestStatus leaves them enabled at full alpha.
	 */
	private void enableOrDisableShareOptions() {
		NtgrLog.log(LOG_TAG, "enableOrDisableShareOptions()");
		if(isGenericWiFiArchSupported){
			if(guestVap.getEnabled()!=1) {
				setShareEnableDisable(0.4f, false);
			}else{
				setShareEnableDisable(1.0f, true);
			}
		}else {
			if (guestStatus != null && !guestStatus.getEnabledString().equals("1")) {
				setShareEnableDisable(0.4f, false);
			} else {
				setShareEnableDisable(1.0f, true);
			}
		}
	}

	private void setShareEnableDisable(float value, boolean b) {
		shareIcon.setAlpha(value);
		shareIconQRCode.setAlpha(value);
		shareIcon.setEnabled(b);
		shareIconQRCode.setEnabled(b);
	}

	private void setTimeBasedGuestNetworkVisivility() {
		NtgrLog.log(LOG_TAG, "setTimeBasedGuestNetworkVisivility()");
		// The time-period row is shown only when the feature list reports guest schedule support
		// and isVersionStringEqualOrGreater returns TRUE for the firmware against
		// guestTimerMinVer. Boolean.TRUE.equals treats a null result as false.
		if (FeatureListHelper.isGuestScheduleSupported(routerStatusModel.getFeatureList().getGuestSchedule())
				&& Boolean.TRUE.equals(RouterVersionHelper.isVersionStringEqualOrGreater(routerStatusModel.firmware,
				routerStatusModel.guestTimerMinVer))) {
			timeBaseGuestNetwork.setVisibility(View.VISIBLE);
		} else {
			timeBaseGuestNetwork.setVisibility(View.GONE);
		}
	}

	/**
	 * Resolves the encryption key to send, then starts the save with b as the checkbox state. The
	 * legacy path takes the key of the encryption value at the pending position. A negative
	 * position leaves the previous selectedWifiEncryption in place. Nothing is sent when the
	 * result is null or empty.
	 */
	private void setSecurityMethodVal(boolean b) {
		NtgrLog.log(LOG_TAG, "setSecurityMethodVal()");
		if (isGenericWiFiArchSupported) {
			selectedWifiEncryption = guestVap.getPendingSecurityMode();
		} else if (guestStatus != null && guestStatus.getPendingEncryptionPosition() >= 0) {
			NtgrLog.log(LOG_TAG, "setSecurityMethodVal() ListFrom-routerStatusModel.guestStatus: " + routerStatusModel.guestStatus.getEncryptionValues());
			NtgrLog.log(LOG_TAG, "setSecurityMethodVal() ListFrom-guestStatus: " + guestStatus.getEncryptionValues());
			NtgrLog.log(LOG_TAG, "setSecurityMethodVal() guestStatus.getPendingEncryptionPosition()- " + guestStatus.getPendingEncryptionPosition());
			selectedWifiEncryption = guestStatus.getEncryptionValues().get(guestStatus.getPendingEncryptionPosition()).getKey();
		}
		if (selectedWifiEncryption != null && !selectedWifiEncryption.equalsIgnoreCase("")) {
			toggleGuestWifi(b, selectedWifiEncryption);
		}
	}

	/**
	 * Sets Save from the first difference found, checked in a fixed order: invalid key, changed
	 * SSID, changed key, changed encryption, changed on/off, changed time period. A matching
	 * branch sets its own flag and leaves some others untouched. Example: an edited SSID plus a
	 * new time period sets isSSIDChanged and keeps whatever isTimePeriodChanged held before.
	 */
	protected void enableSaveButton() {
		String encry = "";
		String ssid = "";
		String key = "";
		boolean isEnable = false;
		int encryptionPosition = 0;
		// The Vap path compares with pending values. The legacy path compares the SSID with the
		// pending SSID but the key with the stored key.
		if (isGenericWiFiArchSupported) {
			encry = guestVap.getPendingSecurityMode();
			ssid = guestVap.getPendingNewSsid();
			key = guestVap.getPendingNewPassPhrase();
			isEnable = guestVap.getEnabled() == 1;
		} else if (guestStatus != null) {
			ssid = guestStatus.getPendingNewSsid();
			key = guestStatus.getKey();
			isEnable = guestStatus.getEnabled();
			encryptionPosition = guestStatus.getPendingEncryptionPosition();
			if (listWiFiSettingsSelection != null && listWiFiSettingsSelection.size() != 0)
				encry = listWiFiSettingsSelection.get(guestStatus.getPendingEncryptionPosition());
		}
		// The key is checked first, so an invalid key disables Save even when other fields
		// changed. The check is skipped while the option list is empty.
		if (listWiFiSettingsSelection.size() != 0 && !WifiSettingHelper.validateNetworkPassword(keyGuestVal, validator,
				networkPasswordErrorText, encry,
				routerStatusModel.getFeatureList().getWpa3Encryption(), routerStatusModel.getModel())) {
			WifiSettingHelper.setPrimaryButtonEnabled(false, saveGuest);
			NtgrLog.log(LOG_TAG, "enableSaveButton() -> password invalid -> disable save button");
		} else if (ssidGuestVal != null && ssidGuestVal.getText() != null && ssid != null && !ssidGuestVal.getText().toString().equals(ssid)) { //ssid changed
			boolean isValid = WifiSettingHelper.validateNetworkName(ssidGuestVal, networkNameErrorText, routerStatusModel,
					validator, getString(R.string.duplicate_ssid), saveGuest, type);
			if (isValid) {
				WifiSettingHelper.setPrimaryButtonEnabled(true, saveGuest);
				isSSIDChanged = true;
				NtgrLog.log(LOG_TAG, "enableSaveButton() -> ssid changed & valid -> enable save button");
			} else {
				WifiSettingHelper.setPrimaryButtonEnabled(false, saveGuest);
				isSSIDChanged = false;
				NtgrLog.log(LOG_TAG, "enableSaveButton() -> ssid invalid -> disable save button");
			}
		} else if (keyGuestVal != null && keyGuestVal.getText() != null && !keyGuestVal.getText().toString().equals(key)) { //password changed
			WifiSettingHelper.setPrimaryButtonEnabled(true, saveGuest);
			isSSIDChanged = false;
			isSSIDPwdChanged = true;
			NtgrLog.log(LOG_TAG, "enableSaveButton() -> password changed & valid -> enable save button");
		} else if (!isGenericWiFiArchSupported && guestStatus != null && encrypPos != encryptionPosition) { //encryption changed
			WifiSettingHelper.setPrimaryButtonEnabled(true, saveGuest);
			isSSIDChanged = false;
			isSSIDPwdChanged = false;
			isEncryptionChanged = true;
			NtgrLog.log(LOG_TAG, "enableSaveButton() -> encryption changed -> enable save button");
		} else if (isGenericWiFiArchSupported && guestVap.getCurrentSecurityMode() != null && !guestVap.getCurrentSecurityMode().equals(encry)) { //encryption changed
			WifiSettingHelper.setPrimaryButtonEnabled(true, saveGuest);
			isSSIDChanged = false;
			isSSIDPwdChanged = false;
			isEncryptionChanged = true;
			NtgrLog.log(LOG_TAG, "enableSaveButton() -> encryption changed -> enable save button");
		} else if (enabledGuestVal.isChecked() != isEnable) {
			WifiSettingHelper.setPrimaryButtonEnabled(true, saveGuest);
			NtgrLog.log(LOG_TAG, "enableSaveButton() -> wifi enabled/disabled state changed -> enable save button");
		} else if (perviousSelectedTimePosition != -1 && perviousSelectedTimePosition != selectedTimePosition) { //time period changed
			WifiSettingHelper.setPrimaryButtonEnabled(true, saveGuest);
			isTimePeriodChanged = true;
			isSSIDChanged = false;
			isSSIDPwdChanged = false;
			isEncryptionChanged = false;
			NtgrLog.log(LOG_TAG, "enableSaveButton() -> time period changed -> enable save button");
		} else {
			isTimePeriodChanged = false;
			isSSIDChanged = false;
			isSSIDPwdChanged = false;
			isEncryptionChanged = false;
			WifiSettingHelper.setPrimaryButtonEnabled(false, saveGuest);
			NtgrLog.log(LOG_TAG, "enableSaveButton() -> nothing changed -> disable save button");
		}
	}

	/**
	 * Makes sure routerStatusModel holds a GuestStatus for the band, creating an empty one if it
	 * is null, and points guestStatus at it. The 5 GHz, 5 GHz 1 and 6 GHz versions below do the
	 * same with their own model fields.
	 */
	private void set2GGuestStatus() {
		if (routerStatusModel.guestStatus == null) {
			routerStatusModel.guestStatus = new GuestStatus();
		}
		guestStatus = routerStatusModel.guestStatus;
		guestStatus.setEncryption(guestStatus.getEncryption());
	}

	private void set5GGuestStatus() {
		if (routerStatusModel.guest5GStatus == null) {
			routerStatusModel.guest5GStatus = new GuestStatus();
		}
		guestStatus = routerStatusModel.guest5GStatus;
		guestStatus.setEncryption(guestStatus.getEncryption());
	}

	private void set5G1GuestStatus() {
		if (routerStatusModel.guest5G1Status == null) {
			routerStatusModel.guest5G1Status = new GuestStatus();
		}
		guestStatus = routerStatusModel.guest5G1Status;
		guestStatus.setEncryption(guestStatus.getEncryption());
	}

	private void set6GGuestStatus() {
		if (routerStatusModel.guest6GStatus == null) {
			routerStatusModel.guest6GStatus = new GuestStatus();
		}
		guestStatus = routerStatusModel.guest6GStatus;
		guestStatus.setEncryption(guestStatus.getEncryption());
	}

	/**
	 * Re-binds guestStatus for the type, then refreshes the encryption label. An unknown type
	 * keeps the current guestStatus.
	 */
	private void setEncryptionVal() {
		NtgrLog.log(LOG_TAG, "setEncryptionVal");
		switch (type) {
			case "Guest 2.4 GHz Details":
				set2GGuestStatus();
				break;
			case "Guest 5 GHz Details":
				set5GGuestStatus();
				break;
			case "Guest 5 GHz 1 Details":
				set5G1GuestStatus();
				break;
			case "Guest 6 GHz Details":
				set6GGuestStatus();
				break;
			default:
				NtgrLog.log(LOG_TAG, "setEncryptionVal: default case called, no action available.");
				break;
		}
		updateEncryptionVal();
	}

	/**
	 * Keeps the key field in line with the pending security mode. None empties it and forgets any
	 * locally typed key. Otherwise a locally typed key is restored, or an empty field is filled
	 * from the pending passphrase or key. The branches are tried in order and the first match
	 * wins.
	 */
	private void updatePwdFieldByEncryption() {
		NtgrLog.log(LOG_TAG, "updatePwdFieldByEncryption" + getCurrentSecurityOption());
		if ("None".equals(getCurrentSecurityOption())) {
			if (keyGuestVal != null) {
				keyGuestVal.setText("");
			}
			isPwdUpdatedLocally = false;
			localPwdUpdatedStr = "";
		} else if (keyGuestVal != null && isPwdUpdatedLocally) {
			keyGuestVal.setText(localPwdUpdatedStr);
		} else if (keyGuestVal != null) {
			try {
				// Only an empty field is filled, so text already in the field is kept.
				if (keyGuestVal.getText() != null && keyGuestVal.getText().toString().length() == 0) {
					if(isGenericWiFiArchSupported){
						if(guestVap.getPendingNewPassPhrase() !=null && guestVap.getPendingNewPassPhrase().length() > 0) {
							keyGuestVal.setText(guestVap.getPendingNewPassPhrase());
						}
					}else {
						if (guestStatus != null && guestStatus.getPendingKey() != null && guestStatus.getPendingKey().length() > 0) {
							keyGuestVal.setText(guestStatus.getPendingKey());
						}
					}
				}
			} catch (NullPointerException e) {
				NtgrLog.log(LOG_TAG, "updatePwdFieldByEncryption -> Exception" + e.getMessage(), e);
				WifiSettingHelper.setPasswordNotAvailable(this, keyGuestVal);//self help
			}
		} else if (keyGuestVal != null && keyGuestVal.getText() != null) {
			if(isGenericWiFiArchSupported){
				setguestKeyVal(guestVap.getPassphrase());
			}else if (guestStatus != null && guestStatus.getKey().length() > 0) {
				setguestKeyVal(guestStatus.getKey());
			}
		} else {
			NtgrLog.log(LOG_TAG, "No action required");
		}
	}

	/**
	 * Writes the key only when it is non-empty, so an empty stored key leaves the field as it is.
	 */
	private void setguestKeyVal(String key) {
		NtgrLog.log(LOG_TAG, "setguestKeyVal()");
		try {
			if (keyGuestVal != null && key != null && !key.isEmpty()) {
				keyGuestVal.setText(key);
			}
		} catch (NullPointerException e) {
			NtgrLog.log(LOG_TAG, "setguestKeyVal -> Exception" + e.getMessage(), e);
			WifiSettingHelper.setPasswordNotAvailable(this, keyGuestVal);//self help
		}
	}

	protected void updateEncryptionVal() {
		NtgrLog.log(LOG_TAG, "updateEncryptionVal()");
		if (isGenericWiFiArchSupported) {
			// Vap path: the options are the Vap's supported modes. The pending mode is copied from
			// routerStatusModel's Vap with the same vapId: 4 from getGuestVap, 5 from
			// getGuestVap5G, 6 from getGuestVap6G. Any other id keeps its own pending mode.
			listWiFiSettingsSelection = guestVap.getSupportedSecurityMode();
			switch (guestVap.getVapId()) {
				case 4:
					guestVap.setPendingSecurityMode(routerStatusModel.getGuestVap().getPendingSecurityMode());
					break;

				case 5:
					guestVap.setPendingSecurityMode(routerStatusModel.getGuestVap5G().getPendingSecurityMode());
					break;
				case 6:
					guestVap.setPendingSecurityMode(routerStatusModel.getGuestVap6G().getPendingSecurityMode());
					break;
			}


			wifiEncryption.setText(guestVap.getPendingSecurityMode());
			if ("None".equals(guestVap.getPendingSecurityMode())) {
				// With no security there is no key to validate, so a stale password error is
				// cleared.
				networkPasswordErrorText.setText("");
			}
		} else {
			// Legacy option labels are always built from routerStatusModel.guestStatus, with this
			// screen's type and the model passed in.
			listWiFiSettingsSelection = routerStatusModel.guestStatus.getEncryptionValuesToShow(this, type, routerStatusModel);
			// The label is set only when the pending position is within the option list.
			// Otherwise the previous label stays.
			if (guestStatus != null && !listWiFiSettingsSelection.isEmpty() && guestStatus.getPendingEncryptionPosition() < listWiFiSettingsSelection.size()) {
				wifiEncryption.setText(listWiFiSettingsSelection.get(guestStatus.getPendingEncryptionPosition()));
			}

			if ("None".equals(getCurrentSecurityOption())) {
				networkPasswordErrorText.setText("");
			}
		}
	}

	/**
	 * Picks a starting encryption when the guest is turned on without a recorded save. The Vap
	 * path only shows the first supported mode and leaves the pending mode unchanged. The legacy
	 * path sets the pending position, then shows the matching label unless the option list is
	 * empty.
	 */
	private void setDefaultEncryptionVal() {
		NtgrLog.log(LOG_TAG, "setDefaultEncryptionVal()");
		if (isGenericWiFiArchSupported) {
			if (guestVap.getSupportedSecurityMode().size() > 0) {
				wifiEncryption.setText(guestVap.getSupportedSecurityMode().get(0));
			}

		} else {
			List<String> list = routerStatusModel.guestStatus.getEncryptionValuesToShow(this, type, routerStatusModel);
			if (guestStatus != null) {
				// In the family checked by ProductTypeUtils.isRSFamily, the 2.4 and 5 GHz guests
				// look up WPA2-Personal, falling back to 0 if it is not found; other bands get 0.
				// 6E routers get 0. Generic-arch level 1.0 routers look up WPA2-Personal. All
				// others get position 1.
				if (ProductTypeUtils.isRSFamily(routerStatusModel.getModel())) {
					if ("Guest 2.4 GHz Details".equals(type) || "Guest 5 GHz Details".equals(type)) { //by default select WPA2
						int position = guestStatus.getEncryptionPosition("WPA2-Personal");
						guestStatus.setPendingEncryptionPosition(position != -1 ? position : 0);
					} else {
						guestStatus.setPendingEncryptionPosition(0); // No security
					}
				} else if (routerStatusModel.is6ESupport()) {
					guestStatus.setPendingEncryptionPosition(0); // No security
				} else if (FeatureListHelper.isGenericWiFiArchSupportSupported(routerStatusModel.getFeatureList().getGenericWiFiArchSupport(), 1.0)) {
					int position = guestStatus.getEncryptionPosition("WPA2-Personal");
					guestStatus.setPendingEncryptionPosition(position != -1 ? position : 0);
				} else {
					guestStatus.setPendingEncryptionPosition(1); // By default WPA2
				}
				if (!list.isEmpty()) {
					wifiEncryption.setText(list.get(guestStatus.getPendingEncryptionPosition()));
				}
			}
		}
	}

	/**
	 * Discards pending guest edits by copying current values into the pending fields. On the
	 * legacy path it resets every guest band held in routerStatusModel, not only the one shown.
	 */
	private void updateGuestPendingFields() {
		NtgrLog.log(LOG_TAG, "updateGuestPendingFields()");
		if (isGenericWiFiArchSupported) {
			guestVap.setPendingNewSsid(guestVap.getSsid());
			guestVap.setPendingNewPassPhrase(guestVap.getPassphrase());
			guestVap.setPendingSecurityMode(guestVap.getCurrentSecurityMode());
			guestVap.setPendingRadio(guestVap.getRadios());
			guestVap.setPendingEnable(guestVap.getEnabled());
		} else {
			routerStatusModel.guestStatus.setPendingNewSsid(routerStatusModel.guestStatus.getSsid());
			routerStatusModel.guestStatus.setPendingKey(routerStatusModel.guestStatus.getKey());
			routerStatusModel.guestStatus.setPendingEncryption(routerStatusModel.guestStatus.getEncryption());
			routerStatusModel.guestStatus.setPendingEncryptionPosition(routerStatusModel.guestStatus.getEncryptionPosition());
			if (routerStatusModel.guest5GStatus != null) {
				routerStatusModel.guest5GStatus.setPendingNewSsid(routerStatusModel.guest5GStatus.getSsid());
				routerStatusModel.guest5GStatus.setPendingKey(routerStatusModel.guest5GStatus.getKey());
				routerStatusModel.guest5GStatus.setPendingEncryption(routerStatusModel.guest5GStatus.getEncryption());
				routerStatusModel.guest5GStatus.setPendingEncryptionPosition(routerStatusModel.guest5GStatus.getEncryptionPosition());
			}
			if (routerStatusModel.guest5G1Status != null) {
				routerStatusModel.guest5G1Status.setPendingNewSsid(routerStatusModel.guest5G1Status.getSsid());
				routerStatusModel.guest5G1Status.setPendingKey(routerStatusModel.guest5G1Status.getKey());
				routerStatusModel.guest5G1Status.setPendingEncryption(routerStatusModel.guest5G1Status.getEncryption());
				routerStatusModel.guest5G1Status.setPendingEncryptionPosition(routerStatusModel.guest5G1Status.getEncryptionPosition());
			}
			if (routerStatusModel.guest6GStatus != null) {
				routerStatusModel.guest6GStatus.setPendingNewSsid(routerStatusModel.guest6GStatus.getSsid());
				routerStatusModel.guest6GStatus.setPendingKey(routerStatusModel.guest6GStatus.getKey());
				routerStatusModel.guest6GStatus.setPendingEncryption(routerStatusModel.guest6GStatus.getEncryption());
				routerStatusModel.guest6GStatus.setPendingEncryptionPosition(routerStatusModel.guest6GStatus.getEncryptionPosition());
			}
		}
	}

	/**
	 * Same reset for the main networks: mainVap on the Vap path, then each main band status in
	 * routerStatusModel. 2.4 GHz is always reset; the other bands only when present and flagged as
	 * supported.
	 */
	private void updatePendingFields() {
		NtgrLog.log(LOG_TAG, "updatePendingFields()  mainVap: " + vapForLog(mainVap));
		if (isGenericWiFiArchSupported && mainVap != null) {
			mainVap.setPendingNewSsid(mainVap.getSsid());
			mainVap.setPendingNewPassPhrase(mainVap.getPassphrase());
			mainVap.setPendingSecurityMode(mainVap.getCurrentSecurityMode());
			mainVap.setPendingRadio(mainVap.getRadios());
			mainVap.setPendingEnable(mainVap.getEnabled());
		}
		routerStatusModel.band2GStatus.setPendingNewSsid(routerStatusModel.band2GStatus.getSsid());
		routerStatusModel.band2GStatus.setPendingNewPassPhrase(routerStatusModel.band2GStatus.getPassphrase());
		routerStatusModel.band2GStatus.setPendingEncryptionPosition(routerStatusModel.band2GStatus.getEncryptionPosition(routerStatusModel));

		if (routerStatusModel.band5GStatus != null && routerStatusModel.supports5G == 1) {
			routerStatusModel.band5GStatus.setPendingNewSsid(routerStatusModel.band5GStatus.getSsid());
			routerStatusModel.band5GStatus.setPendingNewPassPhrase(routerStatusModel.band5GStatus.getPassphrase());
			routerStatusModel.band5GStatus.setPendingEncryptionPosition(routerStatusModel.band5GStatus.getEncryptionPosition(routerStatusModel));
		}

		// With supports5G equal to 2, both 5 GHz band statuses are reset through the getters. With
		// supports5G equal to 1, only band5GStatus is reset, in the block above.
		if (routerStatusModel.getBand5GStatus() != null && routerStatusModel.getBand5G1Status() != null && routerStatusModel.getSupports5G() == 2) {
			routerStatusModel.getBand5GStatus().setPendingNewSsid(routerStatusModel.getBand5GStatus().getSsid());
			routerStatusModel.getBand5GStatus().setPendingNewPassPhrase(routerStatusModel.getBand5GStatus().getPassphrase());
			routerStatusModel.getBand5GStatus().setPendingEncryptionPosition(routerStatusModel.getBand5GStatus().getEncryptionPosition(routerStatusModel));
			routerStatusModel.getBand5G1Status().setPendingNewSsid(routerStatusModel.getBand5G1Status().getSsid());
			routerStatusModel.getBand5G1Status().setPendingNewPassPhrase(routerStatusModel.getBand5G1Status().getPassphrase());
			routerStatusModel.getBand5G1Status().setPendingEncryptionPosition(routerStatusModel.getBand5G1Status().getEncryptionPosition(routerStatusModel));
		}

		if (routerStatusModel.band6GStatus != null && routerStatusModel.is6GSupported()) {
			routerStatusModel.band6GStatus.setPendingNewSsid(routerStatusModel.band6GStatus.getSsid());
			routerStatusModel.band6GStatus.setPendingNewPassPhrase(routerStatusModel.band6GStatus.getPassphrase());
			routerStatusModel.band6GStatus.setPendingEncryptionPosition(routerStatusModel.band6GStatus.getEncryptionPosition(routerStatusModel));
		}

		if (routerStatusModel.band60GStatus != null && routerStatusModel.supports60G == 1) {
			routerStatusModel.band60GStatus.setPendingNewSsid(routerStatusModel.band60GStatus.getSsid());
			routerStatusModel.band60GStatus.setPendingNewPassPhrase(routerStatusModel.band60GStatus.getPassphrase());
			routerStatusModel.band60GStatus.setPendingEncryptionPosition(routerStatusModel.band60GStatus.getEncryptionPosition(routerStatusModel));
		}
	}

	/**
	 * Legacy-path loader. It binds guestStatus for the type and fills the SSID, key and heading.
	 * The 5, 5-1 and 6 GHz cases use an empty GuestStatus when the model has none. The 2.4 GHz
	 * case takes the model field as it is.
	 */
	private void updateData() {
		NtgrLog.log(LOG_TAG, "updateData()");
		switch (type) {
			case "Guest 2.4 GHz Details":
				guestStatus = routerStatusModel.guestStatus;
				break;
			case "Guest 5 GHz Details":
				if (routerStatusModel.guest5GStatus != null) {
					guestStatus = routerStatusModel.guest5GStatus;
				} else {
					guestStatus = new GuestStatus();
				}
				break;
			case "Guest 5 GHz 1 Details":
				if (routerStatusModel.guest5G1Status != null) {
					guestStatus = routerStatusModel.guest5G1Status;
				} else {
					guestStatus = new GuestStatus();
				}
				break;
			case "Guest 6 GHz Details":
				if (routerStatusModel.guest6GStatus != null) {
					guestStatus = routerStatusModel.guest6GStatus;
				} else {
					guestStatus = new GuestStatus();
				}
				break;
			default:
				NtgrLog.log(LOG_TAG, "updateData: default case called, no action available.");
				break;
		}
		try {
			if (guestStatus != null) {
				NtgrLog.log(LOG_TAG, "updateData() EncryptionValues = " + guestStatus.getEncryptionValuesToShow
						(GuestWiFiSettingsActivity.this, type, routerStatusModel).size());
				// The progress dialog is shown when the SSID is empty, or when there are no
				// encryption options on a router that fully supports getVap. onGetVap and updateUI
				// cancel it when data arrives.
				if (guestStatus.getSsid().equals("") || (guestStatus.getEncryptionValuesToShow(GuestWiFiSettingsActivity.this,
						type, routerStatusModel).isEmpty() && FeatureListHelper.isGetVapFullySupported(routerStatusModel))) { // if guest status do not exists
					navController.showProgressDialog(this, getString(R.string.updating));
				}
				if (ssidGuestVal != null) {
					ssidGuestVal.setText(guestStatus.getSsid());
					ssidGuestVal.setSelection(guestStatus.getSsid().length());
				}
				if (keyGuestVal != null) {
					keyGuestVal.setText(guestStatus.getKey());
				}
				setGuestWiFiEnableText(guestStatus.getEnabled());
			}
		} catch (NullPointerException e) {
			NtgrLog.log(LOG_TAG, "updateData -> Exception" + e.getMessage(), e);
			WifiSettingHelper.setSsidPasswordNotAvailable(this, ssidGuestVal, keyGuestVal);//self help
		}

		try {
			// The enabled string drives both the checkbox and the settings layout. A failure
			// disables the checkbox and hides the settings.
			WifiSettingHelper.toggleSettingByEnabledState(guestStatus.getEnabledString(), enabledGuestVal, settingParentLayout);
		} catch (NullPointerException e) {
			NtgrLog.log(LOG_TAG, "updateData -> Exception" + e.getMessage(), e);
			enabledGuestVal.setEnabled(false);//self help
			WifiSettingHelper.hideWifiSettingsLayout(settingParentLayout);
		}
		// The pending position starts equal to the stored one, so enableSaveButton begins with no
		// encryption change.
		guestStatus.setPendingEncryptionPosition(guestStatus.getEncryptionPosition());
	}

	/**
	 * The heading uses one wording while the stored guest is enabled and the general guest
	 * settings wording otherwise.
	 */
	private void setGuestWiFiEnableText(boolean b) {
		String str;
		if (b) {
			str = NetworkUtils.getGuestWiFiString(getResources().getString(R.string.guest_wifi_enabled), getResources().getString(R.string.label_guest_wifi_enabled_two), routerStatusModel);
		} else {
			str = NetworkUtils.getGuestWiFiString(getResources().getString(R.string.overview_guest_wifi_setings), getResources().getString(R.string.label_guest_wifi_enabled_two), routerStatusModel);
		}
		enableGuestWiFi.setText(str);
	}

	/**
	 * Shown when the key changed. OK sends the save with the current checkbox state. Cancel leaves
	 * the edits in place.
	 */
	private void showPwdChangeConfirmationDialog() {
		NtgrLog.log(LOG_TAG, "showPwdChangeConfirmationDialog()");
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(R.string.save_wifi_settings_pwd_change_confirmation_text)
				.setPositiveButton(R.string.ok, (dialog, id) -> setSecurityMethodVal(enabledGuestVal.isChecked()))
				.setNegativeButton(R.string.cancel, (dialog, id) -> {
				});
		AlertDialog d = builder.show();
		TextView messageText = d.findViewById(android.R.id.message);
		// The message view exists only once the dialog is shown, so centring happens after show().
		messageText.setGravity(Gravity.CENTER);
	}

	/**
	 * Confirms turning the guest on. Enable runs the validation again and saves. Cancel unchecks
	 * the box, which runs handleEnableGuestToggle with false and restores the stored values.
	 */
	private void showConfirmationDialog() {
		NtgrLog.log(LOG_TAG, "showConfirmationDialog()");
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		AlertDialog.Builder builder1 = builder.setTitle(NetworkUtils.getGuestWiFiString(getResources().getString(R.string.save_wifi_settings_confirmation_title), getResources().getString(R.string.save_wifi_settings_confirmation_title_two), routerStatusModel)).setMessage(R.string.save_wifi_settings_confirmation_text)
				.setPositiveButton(R.string.enable, (dialog, id) -> {
					if (isValidAndChanged()) {
						setSecurityMethodVal(enabledGuestVal.isChecked());
					}
				})
				.setNegativeButton(R.string.cancel, (dialog, id) -> enabledGuestVal.setChecked(false));


		AlertDialog d = builder1.show();
		TextView messageText = d.findViewById(android.R.id.message);
		messageText.setGravity(Gravity.CENTER);
	}

	@Override
	public void startConfigResults(boolean success, @NonNull String responseCode) {
		NtgrLog.log(LOG_TAG, "startConfigResults : success = "+success+" responseCode = " + responseCode);
		if(isGenericWiFiArchSupported) {
			if (success) {
				wifiHandler.isWiFiUpdating = BaseHandler.WiFiUpdateStatus.STARTED;
				VirtualNetwork updatedVirtualNetwork = routerStatusModel.getGuestVirtualNetwork();
				updatedVirtualNetwork.setEnabled(getEnableValue());
				deviceAPIController.setVirtualNetwork(updatedVirtualNetwork);
			} else {
				navController.showProgressWizardContent(contentModel.stepOrbiApplyConfigErrorContent, wizardStatusModel.stepOrbiApplyConfig,
						ProgressActivity.ProgressWizardActivityState.APPLYING_CONFIG_ERROR);
			}
		}
	}

	@Override
	public void configFinishedResults(boolean success, @NonNull String responseCode) {
		NtgrLog.log(LOG_TAG, "configFinishedResults: "+success+" responseCode = " + responseCode);
		if(isGenericWiFiArchSupported) {
			wifiHandler.isWiFiUpdating = BaseHandler.WiFiUpdateStatus.FINISHED;
			wifiHandler.showUIAndConnectToRouter();
			deviceAPIController.callWiFiNetworkAPIs();
		}
	}

	/**
	 * Returns 0 only when all three guest bands will be off after this save, otherwise 1. Example:
	 * 2.4 GHz turned off here while 5 GHz stays on gives 1.
	 */
	private int getEnableValue() {
		Boolean isGuest24Enable = getUpdatedVap(routerStatusModel.getGuestVap());
		Boolean isGuest5GEnable = getUpdatedVap(routerStatusModel.getGuestVap5G());
		Boolean isGuest6GEnable = getUpdatedVap(routerStatusModel.getGuestVap6G());
		return (!isGuest24Enable && !isGuest5GEnable && !isGuest6GEnable) ? 0 : 1;
	}

	/**
	 * For this screen's band (same vapId) the pending on/off choice is used. Other bands keep
	 * their current state.
	 */
	private Boolean getUpdatedVap(Vap vap) {
		if (guestVap.getVapId() == (vap).getVapId())
			return guestVap.getPendingEnable() == 1;
		else
			return vap.isEnabled();
	}


	/**
	 * Opens a full-screen dialog of six time periods. resetAllCheckBox marks the row that matches
	 * the current label and, on the first open, records it as the baseline. Each row stores its
	 * index and seconds, closes the dialog and checks Save again.
	 */
	public void openTimePeriodList() {
		NtgrLog.log(LOG_TAG, "openTimePeriodList()");
		Dialog mDialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar);

		mDialog.setContentView(R.layout.layout_guest_wifi_setting_time_period_dialog);
		Drawable buttonBg = new ColorDrawable(Color.WHITE);
		// White at alpha 200 of 255 lets the screen behind show through slightly.
		buttonBg.setAlpha(200);
		alwaysCheckBox = mDialog.findViewById(R.id.alwaysCheckBox);
		oneHourCheckBox = mDialog.findViewById(R.id.oneHourCheckBox);
		fiveHourCheckBox = mDialog.findViewById(R.id.fiveHourCheckBox);
		tenHourCheckBox = mDialog.findViewById(R.id.tenHourCheckBox);
		oneDayCheckBox = mDialog.findViewById(R.id.oneDayCheckBox);
		oneWeekCheckBox = mDialog.findViewById(R.id.oneWeekCheckBox);
		TextView tvTimePeriodBack = mDialog.findViewById(R.id.tv_back);
		resetAllCheckBox();
		mDialog.show();

		if (mDialog.getWindow() != null) {
			mDialog.getWindow().setBackgroundDrawable(buttonBg);
		}

		tvTimePeriodBack.setOnClickListener(view -> mDialog.dismiss());
		mDialog.findViewById(R.id.ll_always).setOnClickListener(view -> { //0
			resetAllCheckBox();
			alwaysCheckBox.setImageResource(R.drawable.radio_on);
			updateTimePosition(0, "0", getString(R.string.always));
			mDialog.dismiss();
			enableSaveButton();
		});
		mDialog.findViewById(R.id.ll_one_hour).setOnClickListener(view -> { //3600
			resetAllCheckBox();
			// One hour is 3600 seconds. The rows below send 18000 for 5 hours, 36000 for 10 hours,
			// 86400 for one day and 604800 for one week.
			updateTimePosition(1, "3600", getString(R.string._1_hour));
			mDialog.dismiss();
			enableSaveButton();
		});
		mDialog.findViewById(R.id.ll_five_hour).setOnClickListener(view -> { //18000
			resetAllCheckBox();
			updateTimePosition(2, "18000", getString(R.string._5_hour));
			mDialog.dismiss();
			enableSaveButton();
		});
		mDialog.findViewById(R.id.ll_ten_hour).setOnClickListener(view -> { //36000
			resetAllCheckBox();
			updateTimePosition(3, "36000", getString(R.string._10_hour));
			mDialog.dismiss();
			enableSaveButton();
		});
		mDialog.findViewById(R.id.ll_one_day).setOnClickListener(view -> { //86400
			resetAllCheckBox();
			updateTimePosition(4, "86400", getString(R.string._1_day));
			mDialog.dismiss();
			enableSaveButton();
		});
		mDialog.findViewById(R.id.ll_one_week).setOnClickListener(view -> { //604800
			resetAllCheckBox();
			updateTimePosition(5, "604800", getString(R.string._1_week));
			mDialog.dismiss();
			enableSaveButton();

		});


	}

	/**
	 * Restores the time row from the stored userSetSchedule of the active model.
	 */
	private void updateSelectedTime() {
		NtgrLog.log(LOG_TAG, "updateSelectedTime(): isGenericWiFiArchSupported = "+isGenericWiFiArchSupported);
		String userSetSchedule = "";
		if (isGenericWiFiArchSupported) {
			userSetSchedule = "" + guestVap.getUserSetSchedule();
		} else {
			if (guestStatus != null) {
				userSetSchedule = guestStatus.getUserSetSchedule();
			}
		}
		if (userSetSchedule != null) {
			setSelectedTime(userSetSchedule);
		}
	}

	/**
	 * Maps a schedule in seconds to a position and label. An unlisted value such as "7200" falls
	 * back to Always. An empty string changes nothing.
	 */
	private void setSelectedTime(@NonNull String lastSelectedPosition) {
		NtgrLog.log(LOG_TAG, "setSelectedTime(): userSetSchedule = "+lastSelectedPosition);
		if (!lastSelectedPosition.isEmpty()) {
			if (lastSelectedPosition.equalsIgnoreCase("0")) {
				updateTimePosition(0, "0", getString(R.string.always));
			} else if (lastSelectedPosition.equalsIgnoreCase("3600")) {
				updateTimePosition(1, "3600", getString(R.string._1_hour));
			} else if (lastSelectedPosition.equalsIgnoreCase("18000")) {
				updateTimePosition(2, "18000", getString(R.string._5_hour));
			} else if (lastSelectedPosition.equalsIgnoreCase("36000")) {
				updateTimePosition(3, "36000", getString(R.string._10_hour));
			} else if (lastSelectedPosition.equalsIgnoreCase("86400")) {
				updateTimePosition(4, "86400", getString(R.string._1_day));
			} else if (lastSelectedPosition.equalsIgnoreCase("604800")) {
				updateTimePosition(5, "604800", getString(R.string._1_week));
			} else {
				updateTimePosition(0, "0", getString(R.string.always));
			}
		}
	}

	/**
	 * Keeps the position, the seconds string and the label together. resetAllCheckBox later reads
	 * the label back to find the position.
	 */
	private void updateTimePosition(int pos, String selectTimePeriod, String time) {
		NtgrLog.log(LOG_TAG, "updateTimePosition()");
		selectedTimePosition = pos;
		enableTimeSelected = selectTimePeriod;
		timePeriodValueTv.setText(time);
	}

	/**
	 * Clears all six radios, then turns on the one whose label equals the displayed time text,
	 * ignoring case, and sets selectedTimePosition to it.
	 */
	private void resetAllCheckBox() {
		NtgrLog.log(LOG_TAG, "resetAllCheckBox()");
		alwaysCheckBox.setImageResource(R.drawable.radio_off);
		oneHourCheckBox.setImageResource(R.drawable.radio_off);
		fiveHourCheckBox.setImageResource(R.drawable.radio_off);
		tenHourCheckBox.setImageResource(R.drawable.radio_off);
		oneDayCheckBox.setImageResource(R.drawable.radio_off);
		oneWeekCheckBox.setImageResource(R.drawable.radio_off);

		if (timePeriodValueTv.getText().toString().equalsIgnoreCase(getResources().getString(R.string.always))) {
			selectedTimePosition = 0;
			alwaysCheckBox.setImageResource(R.drawable.radio_on);
		}
		if (timePeriodValueTv.getText().toString().equalsIgnoreCase(getResources().getString(R.string._1_hour))) {
			selectedTimePosition = 1;
			oneHourCheckBox.setImageResource(R.drawable.radio_on);
		}
		if (timePeriodValueTv.getText().toString().equalsIgnoreCase(getResources().getString(R.string._5_hour))) {
			selectedTimePosition = 2;
			fiveHourCheckBox.setImageResource(R.drawable.radio_on);
		}
		if (timePeriodValueTv.getText().toString().equalsIgnoreCase(getResources().getString(R.string._10_hour))) {
			selectedTimePosition = 3;
			tenHourCheckBox.setImageResource(R.drawable.radio_on);
		}
		if (timePeriodValueTv.getText().toString().equalsIgnoreCase(getResources().getString(R.string._1_day))) {
			selectedTimePosition = 4;
			oneDayCheckBox.setImageResource(R.drawable.radio_on);
		}
		if (timePeriodValueTv.getText().toString().equalsIgnoreCase(getResources().getString(R.string._1_week))) {
			selectedTimePosition = 5;
			oneWeekCheckBox.setImageResource(R.drawable.radio_on);
		}
		// The first call records the starting position as the baseline for enableSaveButton. Later
		// opens leave it unchanged.
		if(!isFirstTimeSelect){
			isFirstTimeSelect = true;
			perviousSelectedTimePosition = selectedTimePosition;
		}
	}

	/**
	 * Sends the save. It shows the apply-progress screen and reads the SSID and key from the
	 * fields. It records in localStorageModel that this router and type were saved, which
	 * handleEnableGuestToggle checks later. Then it either writes every pending value into
	 * guestVap and starts the config chain, or passes the values to the WifiHandler method for the
	 * band.
	 */
	private void toggleGuestWifi(boolean currentStatus, String selectedWifiEncryption) {
		NtgrLog.log(LOG_TAG, "toggleGuestWifi() selectedWifiEncryption = " + selectedWifiEncryption);
		ProgressActivity.ProgressWizardActivityState progressWizardActivityState = ProgressActivity.ProgressWizardActivityState.APPLYING_CONFIG;
		navController.showProgressWizardContent(contentModel.stepOrbiApplyConfigContent, wizardStatusModel.stepOrbiApplyConfig, progressWizardActivityState);
		if (ssidGuestVal != null) {
			networkName = ssidGuestVal.getText().toString();
		}
		if (keyGuestVal != null) {
			networkPassword = keyGuestVal.getText().toString();
		}
		// Records whether the phone is on the router's Wi-Fi, judged from the current SSID.
		RemoteHelper.setIsRouterWifi(RemoteHelper.isRouterWifi(routerStatusModel, NetworkUtils.getCurrentSsid()));
		localStorageModel.saveGuestModified(routerStatusModel.serialNumber, type);

		if (isGenericWiFiArchSupported) {
			guestVap.setPendingNewSsid(networkName);
			guestVap.setPendingNewPassPhrase(networkPassword);
			guestVap.setPendingSecurityMode(selectedWifiEncryption);
			guestVap.setPendingEnable(enabledGuestVal.isChecked() ? 1 : 0);
			guestVap.setSchedule(enableTimeSelected);
			guestVap.setUserSetSchedule(enableTimeSelected);
			// The main 2.4 GHz pending fields are refreshed from its current SSID and passphrase
			// before the config is started.
			if(routerStatusModel.getBand2GStatus().getSsid() != null){
				//main vap 2g details
				MultipleWiFiUtils.updatePendingFields("2.4 GHz Details",routerStatusModel.getBand2GStatus().getSsid(),routerStatusModel.getBand2GStatus().getPassphrase(),routerStatusModel);
			}
			deviceAPIController.sendStartConfig();
		} else {
			switch (type) {
				case "Guest 2.4 GHz Details":
					// currentStatus is the checkbox state. The time period is passed as the
					// seconds string.
					wifiHandler.enableOrDisableAndUpdateGuest(currentStatus, networkName, networkPassword, selectedWifiEncryption, enableTimeSelected);
					break;

				case "Guest 5 GHz Details":
					wifiHandler.enableOrDisableAndUpdate5GGuest(currentStatus, networkName, networkPassword, selectedWifiEncryption, enableTimeSelected);
					break;

				case "Guest 5 GHz 1 Details":
					wifiHandler.enableOrDisableAndUpdate5G1Guest(currentStatus, networkName, networkPassword, selectedWifiEncryption, enableTimeSelected);
					break;

				case "Guest 6 GHz Details":
					wifiHandler.enableOrDisableAndUpdate6GGuest(currentStatus, networkName, networkPassword, selectedWifiEncryption, enableTimeSelected);
					break;

				default:
					NtgrLog.log(LOG_TAG, "toggleGuestWifi: default case called, no action available.");
					break;
			}
		}
	}


	/**
	 * The legacy share methods send the stored SSID and key from routerStatusModel, not the edited
	 * fields. The 5, 5-1 and 6 GHz versions read their own band fields.
	 */
	private void share2gGuestInfo() {
		NtgrLog.log(LOG_TAG, "share2gGuestInfo()");
		navController.shareDataThroughShareIntent(this, routerStatusModel.guestStatus.getSsid(),
				routerStatusModel.guestStatus.getKey(), true);
	}

	private void share5gGuestInfo() {
		NtgrLog.log(LOG_TAG, "share5gGuestInfo()");
		navController.shareDataThroughShareIntent(this, routerStatusModel.guest5GStatus.getSsid(),
				routerStatusModel.guest5GStatus.getKey(), true);
	}

	private void share5g1GuestInfo() {
		NtgrLog.log(LOG_TAG, "share5g1GuestInfo()");
		navController.shareDataThroughShareIntent(this, routerStatusModel.guest5G1Status.getSsid(),
				routerStatusModel.guest5G1Status.getKey(), true);
	}

	private void share6gGuestInfo() {
		NtgrLog.log(LOG_TAG, "share6gGuestInfo()");
		navController.shareDataThroughShareIntent(this, routerStatusModel.guest6GStatus.getSsid(), routerStatusModel.guest6GStatus.getKey(), true);
	}

	/**
	 * Applies pushed guest data. It adopts the new GuestStatus, fills the fields and label, and
	 * cancels the progress dialog only when encryption options exist. The local list shadows the
	 * field, so listWiFiSettingsSelection itself is not updated here.
	 */
	private void updateUI(GuestStatus mGuestStatus) {
		NtgrLog.log(LOG_TAG, "updateUI()");
		guestStatus = mGuestStatus;
		NtgrLog.log(LOG_TAG, "updateUI() guestStatus ssid: " + mGuestStatus.getSsid());
		if (ssidGuestVal != null) {
			ssidGuestVal.setText(mGuestStatus.getSsid());
		}
		if (keyGuestVal != null) {
			keyGuestVal.setText(mGuestStatus.getKey());
		}
		List<String> listWiFiSettingsSelection = mGuestStatus.getEncryptionValuesToShow(this, type,
				routerStatusModel);
		if (!listWiFiSettingsSelection.isEmpty()) {
			wifiEncryption.setText(listWiFiSettingsSelection.get(mGuestStatus.getPendingEncryptionPosition()));
			NtgrLog.log(LOG_TAG, "updateUI() cancelProgressDialog()");
			navController.cancelProgressDialog();
		} else {
			NtgrLog.log(LOG_TAG, "updateUI() listWiFiSettingsSelection " + listWiFiSettingsSelection);
		}
		WifiSettingHelper.toggleSettingByEnabledState(mGuestStatus.getEnabledString(), enabledGuestVal, settingParentLayout);

	}

	/**
	 * True only when three things hold: the SSID passes validateNetworkName called with true
	 * first, the key is valid for the pending encryption, and a change flag is set. On the legacy
	 * path an empty option list leaves the key invalid, so saving waits for options to load.
	 */
	private boolean isValidAndChanged() {
		boolean isValid;
		boolean isValidPwd = false;
		boolean isChanged = false;
		// for now we are ensuring network name is valid or empty, key should be valid

		isValid = WifiSettingHelper.validateNetworkName(true, ssidGuestVal, networkNameErrorText, routerStatusModel,
				validator, getString(R.string.duplicate_ssid), saveGuest, type);

		if (isGenericWiFiArchSupported)
			isValidPwd = WifiSettingHelper.validateNetworkPassword(keyGuestVal, validator, networkPasswordErrorText, guestVap.getPendingSecurityMode(),
					routerStatusModel.getFeatureList().getWpa3Encryption(), routerStatusModel.getModel());
		else if (guestStatus != null && !listWiFiSettingsSelection.isEmpty())
			isValidPwd = WifiSettingHelper.validateNetworkPassword(keyGuestVal, validator, networkPasswordErrorText, listWiFiSettingsSelection.get(guestStatus.getPendingEncryptionPosition()),
					routerStatusModel.getFeatureList().getWpa3Encryption(), routerStatusModel.getModel());

		if (isSSIDChanged || isSSIDPwdChanged || isEncryptionChanged || enableDisableChanged || isTimePeriodChanged) {
			isChanged = true;
		}

		return isValid && isValidPwd && isChanged;
	}

	@Nullable
	protected String getCurrentSecurityOption() {
		if (isGenericWiFiArchSupported) {
			return guestVap.getPendingSecurityMode();
		} else if (guestStatus != null) {
			if (guestStatus.getEncryptionValues().size() == 0
					|| guestStatus.getPendingEncryptionPosition() >= guestStatus.getEncryptionValues().size()) {
				NtgrLog.log(LOG_TAG, "Out Of Bounds: " + guestStatus.getEncryptionValues().size()
						+ ", " + guestStatus.getPendingEncryptionPosition() + ", default to " + guestStatus.getPendingEncryption());
				return guestStatus.getPendingEncryption();
			} else if (guestStatus.getEncryptionValues().get(guestStatus.getPendingEncryptionPosition()) != null) {
				return guestStatus.getEncryptionValues().get(guestStatus.getPendingEncryptionPosition()).getKey();
			}
		}
		return null;
	}

	@Override
	public void onGetVirtualNetwork(boolean success, @NonNull String responseCode, int vapId, @NonNull String networkName) {
		NtgrLog.log(LOG_TAG, "onGetVirtualNetwork: : success = "+success+" responseCode = "+responseCode+ " networkId = "+vapId);
	}

	@Override
	public void onSetVirtualNetwork(boolean success, @NonNull String responseCode, int vapId, @NonNull String networkName) {
		NtgrLog.log(LOG_TAG, "onSetVirtualNetwork: : success = "+success+" responseCode = "+responseCode+ " networkId = "+vapId);
		if(networkName.equals("Guest")) {
			if (success) {
				NtgrLog.log(LOG_TAG, "onSetVirtualNetwork : GuestVap = " + vapForLog(guestVap));

				deviceAPIController.setVap(guestVap);
			} else {
				navController.showProgressWizardContent(contentModel.stepOrbiApplyConfigErrorContent, wizardStatusModel.stepOrbiApplyConfig,
						ProgressActivity.ProgressWizardActivityState.APPLYING_CONFIG_ERROR);
			}
		}
	}

	@Override
	public void onGetVap(boolean success, @NonNull String responseCode, int vapId, @NonNull String networkName) {
		NtgrLog.log(LOG_TAG, "onGetVap: : success = "+success+" responseCode = "+responseCode+ " vapId = "+vapId + " FeatureListHelper.isGetVapFullySupported(routerStatusModel) "+FeatureListHelper.isGetVapFullySupported(routerStatusModel));
		if (success) {
			boolean isSettingChanged = isSSIDChanged || isSSIDPwdChanged || isEncryptionChanged || enableDisableChanged || isTimePeriodChanged;
			NtgrLog.log(LOG_TAG, "onGetVap() -> isSettingChanged: " + isSettingChanged + " isSSIDChanged: " + isSSIDChanged + " isSSIDPwdChanged: " + isSSIDPwdChanged + " isEncryptionChanged: " + isEncryptionChanged + " enableDisableChanged: " + enableDisableChanged + " isTimePeriodChanged: " + isTimePeriodChanged);
			if ((!isSettingChanged && guestVap != null && checkDataUpdated()) || (guestStatus != null && !isGenericWiFiArchSupported && listWiFiSettingsSelection.isEmpty())) {
				NtgrLog.log(LOG_TAG, "onGetVap: setData() will be called");
				navController.cancelProgressDialog();
				setData();
			}
		} else if (vapId == 0) {
			navController.cancelProgressDialog();
			showToast(getString(R.string.some_thing_went_wrong));
		}
	}

	/**
	 * Compares against the model's Vap for this type. 5 GHz 1 and unknown types report no update.
	 */
	private boolean checkDataUpdated() {
		boolean isDataUpdated = false;
		switch (type) {
			case "Guest 2.4 GHz Details":
				isDataUpdated = checkFields(routerStatusModel.getGuestVap());
				break;
			case "Guest 5 GHz Details":
				isDataUpdated = checkFields(routerStatusModel.getGuestVap5G());
				break;
			case "Guest 6 GHz Details":
				isDataUpdated = checkFields(routerStatusModel.getGuestVap6G());
				break;
			default:
				NtgrLog.log(LOG_TAG, "checkDataUpdated() -> default case called, no action available.");
				break;
		}
		NtgrLog.log(LOG_TAG, "checkDataUpdate() dataUpdated: "+isDataUpdated);
		return isDataUpdated;

	}

	/**
	 * True at the first pending value that differs from compareVap, checked in this order: on/off,
	 * SSID, passphrase, security mode, then schedule. A null pending value skips that field.
	 * Example: pending enable 1 against enabled 0 returns true at once.
	 */
	private boolean checkFields(@NonNull Vap compareVap) {
		NtgrLog.log(LOG_TAG, "checkFields: guestVAP: " + vapForLog(guestVap) + " \ncompareVAP: " + vapForLog(compareVap));
		if(guestVap == null) return false;
		if(guestVap.getPendingEnable() != compareVap.getEnabled()){
			return true;
		}else if((guestVap.getPendingNewSsid() != null) && (!guestVap.getPendingNewSsid().equals(compareVap.getSsid()))){
			return true;
		}else if((guestVap.getPendingNewPassPhrase() != null) && (compareVap.getPassphrase() != null)
				&& (!guestVap.getPendingNewPassPhrase().equals(compareVap.getPassphrase()))){
			return true;
		}else if((guestVap.getPendingSecurityMode() != null) && (compareVap.getCurrentSecurityMode() != null)
				&& (!guestVap.getPendingSecurityMode().equals(compareVap.getCurrentSecurityMode()))){
			return true;
		}
		else return !enableTimeSelected.equals(compareVap.getSchedule());
	}

	@Override
	public void onSetVap(boolean success, @NonNull String responseCode, int vapId, @NonNull String networkName) {
		NtgrLog.log(LOG_TAG, "onSetVap: success = "+success+" responseCode = "+responseCode+ "vapId = "+vapId);
		if(networkName.equals("Guest")) {
			if (success) {
				wifiHandler.isWiFiUpdating = BaseHandler.WiFiUpdateStatus.IN_PROGRESS;
				deviceAPIController.sendFinishConfig();
			} else {
				navController.showProgressWizardContent(contentModel.stepOrbiApplyConfigErrorContent, wizardStatusModel.stepOrbiApplyConfig, ProgressActivity.ProgressWizardActivityState.APPLYING_CONFIG_ERROR);
			}
		}
	}
}
