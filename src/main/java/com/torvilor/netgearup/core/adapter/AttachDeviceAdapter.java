/*
 * Binds a list of AttachedDevice records into RecyclerView rows showing name, addresses,
 * connection type, signal, link rate, the access point a device uses and a block/allow switch,
 * plus an expandable detail section and a band header. onBindViewHolder wires the click handlers
 * first. commonCode then fills the row and stores the row's connection type in a field, which
 * newSupportConnectedDeviceLayout and setBandVisibility read afterwards, so that order must hold.
 * Block/allow and edit actions go to the hosting ConnectedDevicesActivity or
 * SatelliteInfoActivity; any other host only gets a log line. Editing opens a dialog whose
 * GridImageAdapter writes the chosen icon into deviceTypePosition, which handleSaveBtnClick
 * converts before calling the host's update API.
 */
package com.torvilor.netgearup.core.adapter;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.control.DeviceAPIController;
import com.torvilor.netgearup.core.database.DatabaseManager;
import com.torvilor.netgearup.core.model.RouterStatusModel;
import com.torvilor.netgearup.core.model.vo.AttachedDevice;
import com.torvilor.netgearup.core.model.vo.Satellite;
import com.torvilor.netgearup.core.utils.CDManagmentHelper;
import com.torvilor.netgearup.core.utils.DeviceTypeIconFingHelper;
import com.torvilor.netgearup.core.utils.FeatureListHelper;
import com.torvilor.netgearup.core.utils.NtgrLogger;
import com.torvilor.netgearup.core.utils.ProductTypeUtils;
import com.torvilor.netgearup.core.utils.RouterVersionHelper;
import com.torvilor.netgearup.core.utils.StringUtils;
import com.torvilor.netgearup.core.utils.ValidatorResult;
import com.torvilor.netgearup.core.view.BaseActivity;
import com.torvilor.netgearup.core.view.ConnectedDevicesActivity;
import com.torvilor.netgearup.orbi.view.SatelliteInfoActivity;

import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Use to update connected device list
 */
public class AttachDeviceAdapter extends RecyclerView.Adapter<AttachDeviceAdapter.DeviceHolder> {
	/**
	 * Host context. It is cast to BaseActivity for the validator and sort settings and checked
	 * against the two activity types, so it has to be an activity of that kind rather than the
	 * application context.
	 */
	protected final Context context;
	@NonNull
	public String connectionTypeTemp = "";
	@NonNull
	public List<AttachedDevice> attachedDeviceList;
	@NonNull
	private List<String> connectionTypes = new ArrayList<>();
	@NonNull
	private final ArrayList<Integer> uniqueIdList = new ArrayList<>();
	/**
	 * The phone's own MAC, compared case-insensitively with each row's MAC to hide the switch for
	 * this device.
	 */
	private String currentDeviceMacAddress;
	/**
	 * Error label of the most recently opened edit dialog. It is null until the first dialog
	 * opens, which is why validateEditDeviceName checks it.
	 */
	private TextView deviceNameValidTv;
	/**
	 * Router serial read once from RouterStatusModel; it keys the persisted expanded state in
	 * handleExpandImageClick.
	 */
	private String netgearProductSerialNumber = "";
	@Nullable
	private AttachedDevice mEditedDevice = null;
	@Nullable
	private Dialog alertDialogBandsType = null;
	/**
	 * Connection type resolved for the row being bound. commonCode writes it and setBandVisibility
	 * reads it in the same bind.
	 */
	private String connectionType = "";
	private final boolean isFromAttachedDeviceActivity;
	@NonNull
	protected String deviceTypePosition = "";

	protected final RouterStatusModel routerStatusModel;
	private final DeviceAPIController deviceAPIController;

	public AttachDeviceAdapter(@NonNull Context context, @NonNull List<AttachedDevice> attachedDeviceList, @NonNull RouterStatusModel routerStatusModel, @NonNull DeviceAPIController deviceAPIController, boolean isFromAttachedDeviceActivity) {
		this.context = context;
		this.attachedDeviceList = attachedDeviceList;
		this.routerStatusModel = routerStatusModel;
		this.deviceAPIController = deviceAPIController;
		this.isFromAttachedDeviceActivity = isFromAttachedDeviceActivity;

		// initValues reads resources and the router model, so every field it uses must be assigned
		// before this call.
		initValues();
	}

	private void initValues() {
		// RecyclerView rejects this call once observers are registered, so it is made here before
		// the adapter can be attached. The ids come from getItemId, which returns the position.
		setHasStableIds(true);
		connectionTypes = Arrays.asList(context.getResources().getStringArray(R.array.array_connection_type));
		netgearProductSerialNumber = routerStatusModel.serialNumber;

		// From API 23 (M) the MAC is read from the wlan0 network interface; older versions take it
		// from WifiInfo.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			currentDeviceMacAddress = getMacAddress();
		} else {
			currentDeviceMacAddress = getCurrentDeviceMacAddress();
		}
	}

	@Override
	@NonNull
	public DeviceHolder onCreateViewHolder(@Nullable ViewGroup parent, int viewType) {
		// Inflated with no parent, so the root's layout_ attributes from the XML are not applied
		// and RecyclerView supplies default layout params.
		@SuppressLint("InflateParams") View view = LayoutInflater.from(context).inflate(R.layout.list_item_connected_devices, null, false);
		return new DeviceHolder(view);
	}

	@Override
	public void onBindViewHolder(@NonNull final DeviceHolder holder, int position) {
		// The listeners capture this bind's position; a row rebound at another position gets new
		// listeners.
		manageClickOnRowView(holder, position);
		// Must run before newSupportConnectedDeviceLayout, because it sets connectionType for
		// setBandVisibility. The switch visibility set here may also be overridden to GONE there.
		commonCode(holder, position);
		newSupportConnectedDeviceLayout(holder, position);
	}

	private void commonCode(@NonNull DeviceHolder holder, int position) {
		holder.deviceName.setText(attachedDeviceList.get(position).getName());
		holder.ipAddress.setText(attachedDeviceList.get(position).getIpAddress());
		holder.macAddress.setText(attachedDeviceList.get(position).getMacAddress());

		// From the connected devices list the raw value is normalized through
		// getConnectionTypeFromResource. Elsewhere the raw connection type, or getType() when that
		// is empty, is used as is.
		if (isFromAttachedDeviceActivity) {
			if (attachedDeviceList.get(position).getConnectionType() != null && !attachedDeviceList.get(position).getConnectionType().isEmpty()) {
				//this condition for getting proper value for wired and wireless only
				connectionType = getConnectionTypeFromResource(attachedDeviceList.get(position).getConnectionType());
			} else {
				connectionType = getConnectionTypeFromResource(attachedDeviceList.get(position).getType() != null ? attachedDeviceList.get(position).getType() : "");
			}
		} else {
			if (attachedDeviceList.get(position).getConnectionType() != null && !attachedDeviceList.get(position).getConnectionType().isEmpty()) {
				connectionType = attachedDeviceList.get(position).getConnectionType();
			} else {
				connectionType = attachedDeviceList.get(position).getType() != null ? attachedDeviceList.get(position).getType() : "";
			}
		}

		String connType;
		// An empty connection type is shown as the unknown_device string instead of being
		// localized.
		if (connectionType != null && !connectionType.isEmpty()) {
			connType = routerStatusModel.getLocalizedConnectionType(connectionType, context);
		} else {
			connType = context.getString(R.string.unknown_device);
		}

		holder.connType.setText(connType);

		// Extender rows never show the device type; other rows show it only when it is non-empty.
		if (ProductTypeUtils.isExtender(routerStatusModel)) {
			holder.rlDeviceType.setVisibility(View.GONE);
		} else {
			if (attachedDeviceList.get(position).getDeviceType() != null && !attachedDeviceList.get(position).getDeviceType().isEmpty()) {
				holder.deviceType.setText(attachedDeviceList.get(position).getDeviceType());
				holder.rlDeviceType.setVisibility(View.VISIBLE);
			} else {
				holder.rlDeviceType.setVisibility(View.GONE);
			}
		}

		// The link rate row appears only for a non-empty value other than "0". For example, "866"
		// is shown through the data_unit_mbps format.
		if (attachedDeviceList.get(position).getLinkRate() != null && !attachedDeviceList.get(position).getLinkRate().isEmpty() && !attachedDeviceList.get(position).getLinkRate().equals("0")) {
			holder.linkRate.setText(context.getString(R.string.data_unit_mbps, attachedDeviceList.get(position).getLinkRate()));
			holder.rlLinkRate.setVisibility(View.VISIBLE);
		} else {
			holder.rlLinkRate.setVisibility(View.GONE);
		}

		// The access point label appears only when deviceClass contains the PRODUCT_ORBI string.
		// It uses a name from getOrbiSatelliteName first, then the raw connAPMAC, and hides the
		// row when both are empty.
		if (routerStatusModel.deviceClass.contains(context.getString(R.string.PRODUCT_ORBI))) {
			holder.rlConnOrbi.setVisibility(View.VISIBLE);
			String satName;
			String tempSatName = getOrbiSatelliteName(attachedDeviceList.get(position).getConnAPMAC());
			if (tempSatName != null && !tempSatName.isEmpty()) {
				satName = tempSatName;
				holder.tvConnOrbi.setText(satName);
			} else if (attachedDeviceList.get(position).getConnAPMAC() != null && !attachedDeviceList.get(position).getConnAPMAC().isEmpty()) {
				satName = attachedDeviceList.get(position).getConnAPMAC();
				holder.tvConnOrbi.setText(satName);
			} else {
				holder.rlConnOrbi.setVisibility(View.GONE);
			}
		} else {
			holder.rlConnOrbi.setVisibility(View.GONE);
		}

		// Stays 0 when parsing fails or throws, which later selects the no-signal icon.
		int signalStr = 0;
		try {
			signalStr = StringUtils.parseInt(attachedDeviceList.get(position).getSignalStrength(), 0);
		} catch (Exception e) {
			NtgrLogger.ntgrLog("AttachDeviceAdapter", "Unexpected signal strength format. Recieved: " + attachedDeviceList.get(position).getSignalStrength(), e);
		}

		// A value of 0 or below disables the switch and shows the grey image. Otherwise the image
		// follows the status, and a status other than Allow or Block sets no image and is only
		// logged.
		if (routerStatusModel.getAccessControl() <= 0) {
			holder.toggleBtn.setEnabled(false);
			holder.toggleBtn.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.switch_on_grey));
		} else {
			holder.toggleBtn.setEnabled(true);
			if (attachedDeviceList.get(position).getStatus().equalsIgnoreCase("Allow")) {
				holder.toggleBtn.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.switch_on));
			} else if (attachedDeviceList.get(position).getStatus().equalsIgnoreCase("Block")) {
				holder.toggleBtn.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.switch_off));
			} else {
				NtgrLogger.ntgrLog("AttachDeviceAdapter", "Device Connection type is not wired & not wireless Device is : " + attachedDeviceList.get(position).getMacAddress() + " and connection type is :" + connectionType);
			}
		}

		// Not show pause button to current android device
		if (attachedDeviceList.get(position).getMacAddress().equalsIgnoreCase(currentDeviceMacAddress)) {
			// INVISIBLE keeps the switch's space in the row layout while hiding it for the phone's
			// own entry.
			holder.toggleBtn.setVisibility(View.INVISIBLE);
		} else {
			holder.toggleBtn.setVisibility(View.VISIBLE);
		}

		// Any resolved type other than "wired" is drawn as wireless. The thresholds are: above 60
		// high, 31 to 60 mid, 21 to 30 low, and 20 or below no signal. For example, 45 gives
		// signal_mid.
		if (connectionType.equalsIgnoreCase("wired")) {
			holder.signalText.setVisibility(View.GONE);
			holder.signalStrength.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.connected_device_wired));
		} else {
			holder.signalText.setVisibility(View.GONE);
			holder.signalStrength.setVisibility(View.VISIBLE);
			if (signalStr > 60) {
				holder.signalStrength.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.signal_high));
			} else if (signalStr > 30) {
				holder.signalStrength.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.signal_mid));
			} else if (signalStr > 20) {
				holder.signalStrength.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.signal_low));
			} else {
				holder.signalStrength.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_no_signal));
			}
		}

		// The edit icon is shown when edit is supported and the host is one of the two activities.
		// Failing that, it is hidden for extenders and shown in every remaining case.
		if (FeatureListHelper.isEditDeviceSupported(routerStatusModel.getFeatureList().getEditDeviceSupport()) && (context instanceof ConnectedDevicesActivity || context instanceof SatelliteInfoActivity)) {
			holder.editDevice.setVisibility(View.VISIBLE);
		} else if (ProductTypeUtils.isExtender(routerStatusModel)) {
			holder.editDevice.setVisibility(View.GONE);
		} else {
			holder.editDevice.setVisibility(View.VISIBLE);
		}

		//Nighthawk Changes
		if (ProductTypeUtils.isNighthawk()) {
			holder.backgroundLayouConnectedDevice.setBackgroundColor(context.getResources().getColor(R.color.nighthawk_bg_color));
		}

		// setDynamicIDAutomation gives the views fresh ids on every bind; assignUniqueIds adds the
		// relative layout rules only on the first bind of a position.
		setDynamicIDAutomation(holder);
		assignUniqueIds(holder, position);
	}

	/**
	 * New code of connected device for New UI change
	 *
	 * @param holder   list item connected device
	 * @param position index of device from attachedDeviceList
	 */
	private void newSupportConnectedDeviceLayout(@NonNull DeviceHolder holder, int position) {
		// Reads the connectionType that commonCode just set.
		setBandVisibility(holder, position);

		// The icon glyph source depends on the router's icon support level. The V3 path sets a
		// custom typeface on the text view before setting the glyph; the V2 and older paths map
		// through CDManagmentHelper.
		if (FeatureListHelper.isDeviceTypeV3Supported(routerStatusModel.getFeatureList().getSupportDeviceTypeIcon())) {
			NtgrLogger.ntgrLog("AttachDeviceAdapter", "newSupportConnectedDeviceLayout: isDeviceTypeV3Supported = true");
			DeviceTypeIconFingHelper.setTTFFileFing(context, holder.expandImage);
			holder.expandImage.setText(DeviceTypeIconFingHelper.getDeviceTypeIconImageFing(context, attachedDeviceList.get(position).getAttachedDeviceType()));
		} else if (FeatureListHelper.isDeviceTypeV2Supported(routerStatusModel.getFeatureList().getSupportDeviceTypeIcon())) {
			holder.expandImage.setText(CDManagmentHelper.getDeviceTypeToImageNewerVersion(context, attachedDeviceList.get(position).getAttachedDeviceType()));
		} else {
			holder.expandImage.setText(CDManagmentHelper.getDeviceTypeToImage(context, attachedDeviceList.get(position).getAttachedDeviceType()));
		}

		// 1 means expanded; handleExpandImageClick toggles and persists the value.
		if (attachedDeviceList.get(position).getIsExpanded() == 1) {
			holder.exapndedLayout.setVisibility(View.VISIBLE);
		} else {
			holder.exapndedLayout.setVisibility(View.GONE);
		}

		if (ProductTypeUtils.isExtender(routerStatusModel)) {
			holder.tvDeviceNameType.setVisibility(View.GONE);
		} else {
			holder.tvDeviceNameType.setVisibility(View.VISIBLE);
			holder.tvDeviceNameType.setText(attachedDeviceList.get(position).getDeviceType());
		}

		holder.expandImage.setTextColor(ContextCompat.getColor(context, R.color.white));

		// Runs after the icon text is set, so unknown devices can swap the icon for the
		// abbreviation circle.
		setAbbreviationImage(holder, position);

		// Each bind replaces the listener, and every row shares one dialog.
		holder.infoAboutBand.setOnClickListener(view -> showBandInfo());

		// Hides the switch entirely when the firmware comparison against aclBlockMinVer does not
		// return TRUE, or when the router is an extender. This overrides the visibility set in
		// commonCode.
		if (!Boolean.TRUE.equals(RouterVersionHelper.isVersionStringEqualOrGreater(routerStatusModel.firmware, routerStatusModel.aclBlockMinVer)) || ProductTypeUtils.isExtender(routerStatusModel)) {
			holder.toggleBtn.setVisibility(View.GONE);
		}

		// When the host is the connected devices list and the sort type is not 2, the band
		// grouping from setBandVisibility is replaced. Only row 0 keeps a header, showing the
		// pause/resume label without band text or the info icon.
		if (((BaseActivity) context).localStorageModel.getConnDevicesSortType() != 2 && isFromAttachedDeviceActivity) {
			holder.bandHeaderLayout.setVisibility(View.GONE);
			if (position == 0) {
				holder.bandHeaderLayout.setVisibility(View.VISIBLE);
				holder.tvPauseResume.setVisibility(View.VISIBLE);
				holder.infoAboutBand.setVisibility(View.GONE);
				holder.tvBandType.setVisibility(View.GONE);
			} else {
				holder.bandHeaderLayout.setVisibility(View.GONE);
			}
		}
	}

	private void setBandVisibility(@NonNull DeviceHolder holder, int position) {
		// A header appears at position 0 and wherever the resolved type differs from
		// connectionTypeTemp. For example, rows wired, wired, 5G bound in that order get headers
		// at 0 and 2. connectionTypeTemp holds the type of the last row bound, which is not
		// necessarily the row above.
		if (position != 0 && connectionTypeTemp.equalsIgnoreCase(connectionType)) {
			holder.tvBandType.setVisibility(View.GONE);
			holder.viewBand.setVisibility(View.GONE);
			holder.tvPauseResume.setVisibility(View.GONE);
			holder.bandHeaderLayout.setVisibility(View.GONE);
		} else {
			// Remembers this type so that following rows of the same type skip the header.
			connectionTypeTemp = connectionType;
			holder.tvBandType.setText(connectionTypeTemp);
			holder.tvBandType.setVisibility(View.VISIBLE);
			holder.viewBand.setVisibility(View.VISIBLE);
			holder.infoAboutBand.setVisibility(View.VISIBLE);
			// The pause/resume label belongs only to the header at position 0.
			if (position == 0) {
				holder.tvPauseResume.setVisibility(View.VISIBLE);
			} else {
				holder.tvPauseResume.setVisibility(View.GONE);
			}
			holder.bandHeaderLayout.setVisibility(View.VISIBLE);
		}
	}

	private void showBandInfo() {
		// The dialog is built once. Later calls only show it again, and show is skipped while it
		// is already visible.
		if (alertDialogBandsType == null) {
			AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context, R.style.MyDialog);
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			dialogBuilder.setTitle("");
			dialogBuilder.setCancelable(true);
			View dialogView = inflater.inflate(R.layout.dialog_band_info, null);
			dialogBuilder.setView(dialogView);
			alertDialogBandsType = dialogBuilder.create();

			TextView tvOk = dialogView.findViewById(R.id.tv_ok_button);
			TextView tvLearnMore = dialogView.findViewById(R.id.connected_device_learn_more);

			if (ProductTypeUtils.isOrbi()) {
				tvOk.setBackground(ContextCompat.getDrawable(context, R.drawable.button_bg_gradient_orbi));
			}

			tvOk.setOnClickListener(view -> {
				if (alertDialogBandsType != null) {
					alertDialogBandsType.dismiss();
				}
			});

			tvLearnMore.setOnClickListener(view -> {
				// Opens a fixed help article through an ACTION_VIEW intent started from the host
				// context.
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://kb.example/29396/what-is-the-difference-between-2-4-GHz-and-5GHz"));
				context.startActivity(intent);
			});
		}
		if (alertDialogBandsType != null) {
			if (!alertDialogBandsType.isShowing())
				alertDialogBandsType.show();
		}
	}

	private void setAbbreviationImage(@NonNull DeviceHolder holder, int position) {
		// Only rows whose device type equals the unknown_device string get a two-letter
		// abbreviation in place of the icon. The position is checked against the list size first.
		if (position < attachedDeviceList.size() && attachedDeviceList.get(position).getDeviceType().equalsIgnoreCase(context.getString(R.string.unknown_device))) {
			String abbrNameForDevice;

			if (attachedDeviceList.get(position).getName() != null &&
					attachedDeviceList.get(position).getName().length() >= 2) {

				// A multi-word name uses the first letters of its first two words after
				// StringUtils.removeExtraSpace, so "Living Room TV" gives "LR". A single-word name
				// uses its first two characters, so "Phone" gives "Ph".
				if (attachedDeviceList.get(position).getName().trim().contains(" ")) {

					String removeMultipleSpaceToSingleSpace = StringUtils.removeExtraSpace(attachedDeviceList.get(position).getName().trim(), " ");
					if (!TextUtils.isEmpty(removeMultipleSpaceToSingleSpace)) {
						String deviceNameArray[] = removeMultipleSpaceToSingleSpace.split(" ");
						if (deviceNameArray.length > 1) {
							if (deviceNameArray[0] != null && deviceNameArray[0].length() > 0 &&
									deviceNameArray[1] != null && deviceNameArray[1].length() > 0) {
								abbrNameForDevice = deviceNameArray[0].charAt(0) + "" + deviceNameArray[1].charAt(0);
							} else {
								// If the split yields fewer than two non-empty parts, the first
								// two characters of the trimmed name are used instead.
								abbrNameForDevice = attachedDeviceList.get(position).getName().trim().substring(0, 2);
							}
						} else {
							abbrNameForDevice = attachedDeviceList.get(position).getName().trim().substring(0, 2);
						}
					} else {
						abbrNameForDevice = attachedDeviceList.get(position).getName().trim().substring(0, 2);
					}

				} else {
					abbrNameForDevice = attachedDeviceList.get(position).getName().substring(0, 2);
				}
			} else {
				// A name shorter than two characters, or null, is passed to the text view
				// unchanged.
				abbrNameForDevice = attachedDeviceList.get(position).getName();
			}
			holder.tvAbbreviationType.setText(abbrNameForDevice);
			holder.tvAbbreviationType.setVisibility(View.VISIBLE);
			holder.expandImage.setVisibility(View.GONE);
		} else {
			holder.tvAbbreviationType.setVisibility(View.GONE);
			holder.expandImage.setVisibility(View.VISIBLE);
		}
	}

	private void setDynamicIDAutomation(@NonNull DeviceHolder holder) {
		// expandImageLayout, centerLayout and closedLayout are not touched here, so the layout
		// rules added in assignUniqueIds keep pointing at valid ids on later binds.
		holder.expandImage.setId(View.generateViewId());
		holder.deviceName.setId(View.generateViewId());
		holder.signalStrength.setId(View.generateViewId());
		holder.toggleBtn.setId(View.generateViewId());
		holder.ipAddress.setId(View.generateViewId());
		holder.macAddress.setId(View.generateViewId());
	}

	@Nullable
	private String getOrbiSatelliteName(@Nullable String connAPMAC) {
		String satName = null;
		// The router's LAN MAC is formatted into colon-separated pairs before being compared with
		// connAPMAC; a match yields the router's own device name.
		if (routerStatusModel.lanMacAddress != null && !routerStatusModel.lanMacAddress.isEmpty() &&
				getFormattedMacAddress(routerStatusModel.lanMacAddress).equalsIgnoreCase(connAPMAC) &&
				!TextUtils.isEmpty(routerStatusModel.deviceName)) {
			satName = routerStatusModel.deviceName;
		}

		// Otherwise the satellites are searched for a case-insensitive MAC match. The first
		// match's name wins, and null is returned when nothing matches.
		if (satName == null && routerStatusModel.currentSatellites != null && !routerStatusModel.currentSatellites.isEmpty() && connAPMAC != null && !connAPMAC.isEmpty()) {
			for (Satellite satellite : routerStatusModel.getCurrentSatellites()) {
				if (satellite.getMacAddress() != null && satellite.getMacAddress().equalsIgnoreCase(connAPMAC)) {
					satName = satellite.getDeviceName();
					break;
				}
			}
		}
		return satName;
	}

	private void assignUniqueIds(@NonNull DeviceHolder holder, int position) {
		// Runs only on the first bind of a position; later binds reuse the rules set here.
		if (!uniqueIdList.contains(position)) {
			uniqueIdList.add(position);
			holder.deviceName.setId(View.generateViewId());
			holder.exapndedLayout.setId(View.generateViewId());
			holder.expandImage.setId(View.generateViewId());
			holder.expandImageLayout.setId(View.generateViewId());
			holder.ipAddress.setId(View.generateViewId());
			holder.macAddress.setId(View.generateViewId());
			holder.signalStrength.setId(View.generateViewId());
			holder.toggleBtn.setId(View.generateViewId());
			holder.centerLayout.setId(View.generateViewId());

			// The ids were just regenerated, so the RIGHT_OF and BELOW rules are added with the
			// new ids. Both views' params must be RelativeLayout.LayoutParams or the casts throw.
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.centerLayout.getLayoutParams();
			params.addRule(RelativeLayout.RIGHT_OF, holder.expandImageLayout.getId());
			holder.centerLayout.setLayoutParams(params);

			params = (RelativeLayout.LayoutParams) holder.exapndedLayout.getLayoutParams();
			params.addRule(RelativeLayout.BELOW, holder.closedLayout.getId());
			holder.exapndedLayout.setLayoutParams(params);
		}
	}

	private void manageClickOnRowView(@NonNull final DeviceHolder holder, final int position) {
		// Each listener reads attachedDeviceList at click time, using the position captured at
		// bind.
		holder.toggleBtn.setOnClickListener(view -> handleToggleBtnClick(position));

		holder.expandImageLayout.setOnClickListener(view -> handleExpandImageClick(holder, position));

		holder.editDevice.setOnClickListener(view -> handleEditDeviceClick(position));
	}

	private void handleToggleBtnClick(int position) {
		// Stops the periodic update task before the block/allow request is sent.
		deviceAPIController.stopUpdateTask();
		AttachedDevice attachedDevice = attachedDeviceList.get(position);
		// A device whose status is Allow is sent with true, and any other status with false. The
		// MAC and the device object go to the host's hitBlockUnblockApi.
		if (attachedDeviceList.get(position).getStatus().equalsIgnoreCase("Allow")) {
			if (context instanceof ConnectedDevicesActivity) {
				((ConnectedDevicesActivity) context).hitBlockUnblockApi(true, attachedDeviceList.get(position).getMacAddress(), attachedDevice);
			} else if (context instanceof SatelliteInfoActivity) {
				((SatelliteInfoActivity) context).hitBlockUnblockApi(true, attachedDeviceList.get(position).getMacAddress(), attachedDevice);
			} else {
				NtgrLogger.ntgrLog("AttachDeviceAdapter", " No action required");
			}
		} else {
			if (context instanceof ConnectedDevicesActivity) {
				((ConnectedDevicesActivity) context).hitBlockUnblockApi(false, attachedDeviceList.get(position).getMacAddress(), attachedDevice);
			} else if (context instanceof SatelliteInfoActivity) {
				((SatelliteInfoActivity) context).hitBlockUnblockApi(false, attachedDeviceList.get(position).getMacAddress(), attachedDevice);
			} else {
				NtgrLogger.ntgrLog("AttachDeviceAdapter", " No action required");
			}
		}
	}

	private void handleExpandImageClick(@NonNull DeviceHolder holder, int position) {
		AttachedDevice device = attachedDeviceList.get(position);
		// Toggles between 1 and 0 and persists the value under the router serial. Only this row's
		// visibility is updated; the adapter is not notified.
		if (device.getIsExpanded() == 1) {
			device.setIsExpanded(0);
			DatabaseManager.getInstance(context).setDeviceStatusExpended(netgearProductSerialNumber, device);
			holder.exapndedLayout.setVisibility(View.GONE);
		} else {
			device.setIsExpanded(1);
			DatabaseManager.getInstance(context).setDeviceStatusExpended(netgearProductSerialNumber, device);
			holder.exapndedLayout.setVisibility(View.VISIBLE);
		}
	}

	private void handleEditDeviceClick(int position) {
		mEditedDevice = attachedDeviceList.get(position);
		String text = attachedDeviceList.get(position).getName();
		String macAddr = attachedDeviceList.get(position).getMacAddress();
		String deviceType = attachedDeviceList.get(position).getDeviceType();
		int deviceTypeInt;
		// Converts the device type into a zero-based grid index for GridImageAdapter. The V3 path
		// adds 1 to the icon position so that the shared subtraction below cancels it. The other
		// paths map to a 1-based type number, so "3" becomes index 2.
		if (FeatureListHelper.isDeviceTypeV3Supported(routerStatusModel.getFeatureList().getSupportDeviceTypeIcon())) {
			NtgrLogger.ntgrLog("AttachDeviceAdapter", "onClick: isDeviceTypeV3Supported = true");
			deviceTypeInt = StringUtils.parseInt(DeviceTypeIconFingHelper.getDeviceTypeIconPositionFing(DeviceTypeIconFingHelper.getDeviceTypeIconIdFing(deviceType))) + 1;
		} else if (FeatureListHelper.isDeviceTypeV2Supported(routerStatusModel.getFeatureList().getSupportDeviceTypeIcon())) {
			deviceTypeInt = StringUtils.parseInt(CDManagmentHelper.mapDeviceNameToDeviceTypeNewerVersion(context, deviceType));
		} else {
			deviceTypeInt = StringUtils.parseInt(CDManagmentHelper.mapDeviceNameToDeviceType(context, deviceType));
		}
		deviceTypeInt = deviceTypeInt - 1;
		showEditIconAndName(text, macAddr, deviceTypeInt);
	}

	@Override
	public int getItemCount() {
		return attachedDeviceList.size();
	}

	private String getConnectionTypeFromResource(@NonNull String type) {
		// Reload the default list if it is incomplete
		if (connectionTypes.size() < 8) {
			connectionTypes = Arrays.asList(context.getResources().getStringArray(R.array.array_connection_type));
		}
		// "wired" in any case maps to entry 0, and any type that contains "wireless" once
		// lowercased maps to entry 1, so "2.4G Wireless" gives entry 1. All other values pass
		// through unchanged.
		if (type.equalsIgnoreCase("wired")) {
			return connectionTypes.get(0);
		} else if (type.toLowerCase(Locale.US).contains("wireless")) {
			return connectionTypes.get(1);
		}
		return type;
	}

	private @NonNull String getMacAddress() {
		try {
			// Only the interface named wlan0 is used. Its hardware bytes become upper-case
			// two-digit hex pairs, and the trailing colon is removed afterwards.
			List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
			for (NetworkInterface nif : all) {
				if (!nif.getName().equalsIgnoreCase("wlan0")) continue;

				byte[] macBytes = nif.getHardwareAddress();
				// An interface without a hardware address yields an empty string.
				if (macBytes == null) {
					return "";
				}

				StringBuilder macAddress = new StringBuilder();
				for (byte b : macBytes) {
					macAddress.append(String.format("%02X:", b));
				}

				if (macAddress.length() > 0) {
					macAddress.deleteCharAt(macAddress.length() - 1);
				}
				return macAddress.toString();
			}
		} catch (SocketException e) {
			NtgrLogger.ntgrLog("AttachDeviceAdapter", "Inside SocketException catch block " + e.getMessage(), e);
		} catch (StringIndexOutOfBoundsException e) {
			NtgrLogger.ntgrLog("AttachDeviceAdapter", "Inside StringIndexOutOfBoundsException catch block " + e.getMessage(), e);
		}
		// Reached when no wlan0 interface exists or an exception was caught; returns a fixed
		// fallback address.
		return "02:00:00:00:00:00";
	}

	@SuppressLint("MissingPermission")
	private String getCurrentDeviceMacAddress() {
		// Used only before API 23; WifiManager is taken from the application context.
		WifiManager wifiMan = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);

		WifiInfo wifiInf = wifiMan.getConnectionInfo();
		return wifiInf.getMacAddress();
	}

	@NonNull
	private String getFormattedMacAddress(@NonNull String macAddress) {
		// Inserts a colon after every two characters, so "A1B2C3D4E5F6" gives "A1:B2:C3:D4:E5:F6".
		// A string shorter than two characters or of odd length throws
		// StringIndexOutOfBoundsException.
		StringBuilder finalMacAddressStringBuilder = new StringBuilder(macAddress.substring(0, 2));
		for (int j = 2; j < macAddress.length(); j += 2) {
			finalMacAddressStringBuilder.append(":" + macAddress.substring(j, j + 2));
		}
		return finalMacAddressStringBuilder.toString();
	}

	@Override
	public long getItemId(int i) {
		// Ids equal positions, matching the stable-ids flag set in initValues.
		return i;
	}

	@Override
	public int getItemViewType(int i) {
		// Each position has its own view type, so RecyclerView reuses a row's views only for that
		// same position.
		return i;
	}

	/**
	 * Looks up every row view once; as an inner class it reads the adapter's context.
	 */
	class DeviceHolder extends RecyclerView.ViewHolder {
		protected final TextView deviceName;
		protected final TextView editDevice;
		protected final ImageView toggleBtn;
		protected final TextView ipAddress;
		protected final TextView macAddress;
		protected final TextView connType;
		protected final TextView deviceType;
		protected final TextView linkRate;
		protected final ImageView signalStrength;
		protected final TextView signalText;
		protected final TextView expandImage;
		protected final LinearLayout exapndedLayout;
		protected final LinearLayout centerLayout;
		protected final RelativeLayout closedLayout;
		protected final RelativeLayout expandImageLayout;
		protected final LinearLayout rlDeviceType;
		protected final LinearLayout rlLinkRate;
		protected final LinearLayout rlConnOrbi;
		protected final TextView tvConnOrbi;
		protected final TextView tvBandType;
		protected final View viewBand;
		protected final TextView tvDeviceNameType;
		protected final TextView tvPauseResume;
		protected final TextView tvConnOrbiLabel;
		protected final TextView tvAbbreviationType;
		protected final LinearLayout bandHeaderLayout;
		protected final ImageView infoAboutBand;
		protected final LinearLayout backgroundLayouConnectedDevice;

		DeviceHolder(@NonNull View itemView) {
			super(itemView);
			deviceName = itemView.findViewById(R.id.device_name);
			editDevice = itemView.findViewById(R.id.edit_device_name);
			toggleBtn = itemView.findViewById(R.id.block_unblock_switch);
			ipAddress = itemView.findViewById(R.id.ip_address);
			macAddress = itemView.findViewById(R.id.mac_address);
			connType = itemView.findViewById(R.id.conn_type);
			deviceType = itemView.findViewById(R.id.device_type);
			linkRate = itemView.findViewById(R.id.link_rate);
			signalStrength = itemView.findViewById(R.id.singal_image);
			signalText = itemView.findViewById(R.id.signal_text);
			expandImage = itemView.findViewById(R.id.expande_image);
			exapndedLayout = itemView.findViewById(R.id.exapnded_layout);
			centerLayout = itemView.findViewById(R.id.centreLayout);
			closedLayout = itemView.findViewById(R.id.closed_layout);
			expandImageLayout = itemView.findViewById(R.id.exapnd_image_layout);
			rlDeviceType = itemView.findViewById(R.id.rl_device_type);
			rlLinkRate = itemView.findViewById(R.id.rl_link_rate);
			rlConnOrbi = itemView.findViewById(R.id.rl_conn_orbi);
			tvConnOrbi = itemView.findViewById(R.id.tv_conn_orbi);
			tvBandType = itemView.findViewById(R.id.connectionType);
			viewBand = itemView.findViewById(R.id.bandView);
			tvDeviceNameType = itemView.findViewById(R.id.device_type_name);
			tvPauseResume = itemView.findViewById(R.id.tv_block_allow_label);
			tvConnOrbiLabel = itemView.findViewById(R.id.tv_conn_orbi_label);
			tvAbbreviationType = itemView.findViewById(R.id.abbreviation_circle);
			bandHeaderLayout = itemView.findViewById(R.id.band_header);
			infoAboutBand = itemView.findViewById(R.id.info_about_band);
			backgroundLayouConnectedDevice = itemView.findViewById(R.id.background_layout_device);

			// When isNighthawk() is true, the access point label text is replaced with the
			// connected_router string.
			if (ProductTypeUtils.isNighthawk())
				tvConnOrbiLabel.setText(context.getString(R.string.connected_router));
		}
	}

	/**
	 * Grid of device-type icons inside the edit dialog. It tracks one selected cell and, as an
	 * inner class, writes that selection into the enclosing adapter's deviceTypePosition.
	 */
	public class GridImageAdapter extends BaseAdapter {
		private final LayoutInflater mInflater;
		private final Context mContext;
		private int currentSelectedItemPosition;

		public GridImageAdapter(@NonNull Context context, int currentSelectedItemPosition) {
			mInflater = LayoutInflater.from(context);
			mContext = context;
			this.currentSelectedItemPosition = currentSelectedItemPosition;
		}

		@Override
		public int getCount() {
			// The cell count is the length of the icon array for the router's icon support level,
			// the same array that getView indexes.
			if (FeatureListHelper.isDeviceTypeV3Supported(routerStatusModel.getFeatureList().getSupportDeviceTypeIcon())) {
				NtgrLogger.ntgrLog("AttachDeviceAdapter", "getCount: isDeviceTypeV3Supported = true");
				return CDManagmentHelper.getConnectedDeviceImagesFing().length;
			} else if (FeatureListHelper.isDeviceTypeV2Supported(routerStatusModel.getFeatureList().getSupportDeviceTypeIcon())) {
				return CDManagmentHelper.getConnectedDeviceImages().length;
			} else {
				return CDManagmentHelper.getConnectedDeviceImagesOlderVersion().length;
			}
		}

		@Override
		@Nullable
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		@Nullable
		public View getView(final int position, @Nullable View convertView, @Nullable ViewGroup parent) {
			ViewHolder holder;

			// Reuses convertView together with the ViewHolder stored in its tag; a new view is
			// inflated and tagged only once.
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.grid_image, null);
				holder = new ViewHolder();
				holder.icon = (TextView) convertView.findViewById(R.id.connected_device_image);
				holder.selectedImage = (ImageView) convertView.findViewById(R.id.selected_image);
				holder.relativeLayoutShowBackground = (RelativeLayout) convertView.findViewById(R.id.grid_image);
				holder.gridLayout = convertView.findViewById(R.id.image_grid_layout);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			//Nighthawk Style changes
			if (ProductTypeUtils.isNighthawk()) {
				holder.gridLayout.setBackgroundColor(context.getResources().getColor(R.color.nighthawk_bg_color));
			}

			// Called on every getView, so deviceTypePosition holds the initial selection even if
			// the user never taps a cell.
			updateSelectedDeviceIcon(position);

			// The selected cell gets the rounded white background, the check image and black text;
			// every other cell gets a transparent background and white text.
			if (position == currentSelectedItemPosition) {
				holder.relativeLayoutShowBackground.setBackground(ContextCompat.getDrawable(context, R.drawable.round_rect_corner_white_bg));
				holder.selectedImage.setVisibility(View.VISIBLE);
				holder.icon.setTextColor(mContext.getResources().getColor(R.color.black));
			} else {
				holder.relativeLayoutShowBackground.setBackgroundColor(mContext.getResources().getColor(R.color.transparent));
				holder.icon.setTextColor(mContext.getResources().getColor(R.color.white));
				holder.selectedImage.setVisibility(View.GONE);
			}
			// A tap moves the selection and redraws the whole grid, so the previously selected
			// cell loses its highlight.
			holder.relativeLayoutShowBackground.setOnClickListener(view -> {
				currentSelectedItemPosition = position;
				updateSelectedDeviceIcon(position);
				notifyDataSetChanged();

			});

			if (FeatureListHelper.isDeviceTypeV3Supported(routerStatusModel.getFeatureList().getSupportDeviceTypeIcon())) {
				NtgrLogger.ntgrLog("AttachDeviceAdapter", "getView: isDeviceTypeV3Supported = true");
				DeviceTypeIconFingHelper.setTTFFileFing(context, holder.icon);
				holder.icon.setText(CDManagmentHelper.getConnectedDeviceImagesFing()[position]);
			} else if (FeatureListHelper.isDeviceTypeV2Supported(routerStatusModel.getFeatureList().getSupportDeviceTypeIcon())) {
				holder.icon.setText(CDManagmentHelper.getConnectedDeviceImages()[position]);
			} else {
				holder.icon.setText(CDManagmentHelper.getConnectedDeviceImagesOlderVersion()[position]);
			}
			return convertView;
		}

		/**
		 * deviceTypePosition is shared with the enclosing adapter and read when saving. Under V3
		 * it holds the Fing icon id for the selected cell, otherwise the selected cell index as a
		 * string.
		 */
		private void updateSelectedDeviceIcon(int position) {
			if (FeatureListHelper.isDeviceTypeV3Supported(routerStatusModel.getFeatureList().getSupportDeviceTypeIcon())) {
				deviceTypePosition = DeviceTypeIconFingHelper.getDeviceTypeIconIdFromPositionFing("" + currentSelectedItemPosition);
			} else {
				deviceTypePosition = "" + currentSelectedItemPosition;
			}
		}

		class ViewHolder {
			RelativeLayout gridLayout;
			TextView icon;
			ImageView selectedImage;
			RelativeLayout relativeLayoutShowBackground;
		}
	}

	private void showEditIconAndName(final String currentDeviceName, final String deviceMac, int imageDeviceType) {
		// A new dialog is built for each edit, and deviceNameValidTv is replaced with this
		// dialog's error label.
		final Dialog dialog = new Dialog(context, R.style.DialogTheme);
		dialog.setContentView(R.layout.dialog_edit_device_icon);

		GridView gridView;
		final EditText etDeviceName;
		Button saveButton;
		Button cancelButton;
		RelativeLayout rootLayout;

		gridView = (GridView) dialog.findViewById(R.id.gridview);
		etDeviceName = (EditText) dialog.findViewById(R.id.et_device_name);
		saveButton = (Button) dialog.findViewById(R.id.save_button_device);
		cancelButton = (Button) dialog.findViewById(R.id.cancel_button_device);
		deviceNameValidTv = (TextView) dialog.findViewById(R.id.device_name_error);
		rootLayout = (RelativeLayout) dialog.findViewById(R.id.root_layout);

		etDeviceName.setText(currentDeviceName);
		// Places the cursor at the end of the prefilled name.
		etDeviceName.setSelection(etDeviceName.getText().length());

		etDeviceName.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Validates on every text change, showing or hiding the error label as the user
				// types.
				validateEditDeviceName(etDeviceName);
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

		//Nighthawk Style changes
		if (ProductTypeUtils.isNighthawk()) {
			saveButton.setBackgroundColor(context.getResources().getColor(R.color.insight));
			saveButton.setTextColor(context.getResources().getColor(R.color.white));
			rootLayout.setBackgroundColor(context.getResources().getColor(R.color.nighthawk_bg_color));
		}

		cancelButton.setOnClickListener(view -> dialog.dismiss());

		saveButton.setOnClickListener(view -> handleSaveBtnClick(deviceMac, dialog, etDeviceName));

		// imageDeviceType is the zero-based grid index from handleEditDeviceClick and becomes the
		// initially selected cell.
		gridView.setAdapter(new GridImageAdapter(context, imageDeviceType));
		dialog.show();
	}

	private void handleSaveBtnClick(String deviceMac, @NonNull Dialog dialog, @NonNull EditText etDeviceName) {
		// On an invalid name the dialog stays open and the error is shown.
		final ValidatorResult validatorResult = validateEditDeviceName(etDeviceName);
		if (validatorResult.valid) {
			// Under V2 the zero-based grid index is sent 1-based, so "4" becomes "5"; otherwise
			// CDManagmentHelper converts the value.
			if (FeatureListHelper.isDeviceTypeV2Supported(routerStatusModel.getFeatureList().getSupportDeviceTypeIcon())) {
				deviceTypePosition = String.valueOf(StringUtils.parseIntWithDefaultZero(deviceTypePosition) + 1);
			} else {
				deviceTypePosition = CDManagmentHelper.getActualPositionSendToServerOlderVersion(deviceTypePosition);
			}
			//call edit device api
			if (context instanceof ConnectedDevicesActivity) {
				((ConnectedDevicesActivity) context).updateEditDeviceAPI(etDeviceName.getEditableText().toString(), deviceMac, deviceTypePosition, mEditedDevice);
			} else if (context instanceof SatelliteInfoActivity) {
				((SatelliteInfoActivity) context).updateEditDeviceAPI(etDeviceName.getEditableText().toString(), deviceMac, deviceTypePosition);
			} else {
				NtgrLogger.ntgrLog("AttachDeviceAdapter", " No action required");
			}

			// The dialog is dismissed right after the request is handed to the host.
			dialog.dismiss();
		} else {
			showErrorMessage(deviceNameValidTv, validatorResult);
		}
	}

	@NonNull
	protected ValidatorResult validateEditDeviceName(@NonNull EditText etDeviceName) {
		// The name is trimmed before validation, and the context must be a BaseActivity to supply
		// the validator.
		String name = etDeviceName.getText().toString().trim();
		ValidatorResult validatorResult = ((BaseActivity) context).validator.validateDeviceName(name, routerStatusModel);
		// The label is null before any edit dialog has opened; the result is still returned.
		if (deviceNameValidTv != null) {
			showErrorMessage(deviceNameValidTv, validatorResult);
		}
		return validatorResult;
	}

	private void showErrorMessage(@NonNull TextView deviceNameErrorMsgTextView, @NonNull ValidatorResult validatorResult) {
		deviceNameErrorMsgTextView.setText(validatorResult.error);
		// The error text is set in both cases; only the visibility follows validity.
		deviceNameErrorMsgTextView.setVisibility(validatorResult.valid ? View.GONE : View.VISIBLE);
	}
}
