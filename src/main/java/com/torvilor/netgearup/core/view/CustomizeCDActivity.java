/*
 * Screen for renaming a connected device and choosing its type icon, then saving through either a
 * cloud customize request or a local set-name-by-MAC request to the router, chosen by the
 * CDIL/Circle v2 feature check. onCreate finds the device by the MAC passed in the intent and
 * seeds a baseline name and type. The name watcher and the icon dialogs update deviceTypePosition
 * and re-run enableDisableButton, so save is live only when something changed and the name is
 * valid. Save resolves a type and calls hitEditApi. The outcome arrives through
 * getCDCustomizeStatusResult or editDeviceNameResult, which patch the matching AttachedDevice in
 * routerStatusModel and close the screen. Three icon schemes (older grid, V2 grid, V3 Fing list)
 * are picked from the router's feature list.
 */
package com.torvilor.netgearup.core.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.textfield.TextInputLayout;
import com.torvilor.logging.NtgrLog;
import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.adapter.FingDeviceIconAdapter;
import com.torvilor.netgearup.core.adapter.FingDeviceIconGroupAdapter;
import com.torvilor.netgearup.core.callback_interfaces.FingDeviceIconCallback;
import com.torvilor.netgearup.core.control.DeviceAPIController;
import com.torvilor.netgearup.core.model.responses.BaseResModel;
import com.torvilor.netgearup.core.model.vo.AttachedDevice;
import com.torvilor.netgearup.core.model.vo.FingDeviceIconModel;
import com.torvilor.netgearup.core.model.vo.Satellite;
import com.torvilor.netgearup.core.rest_services.ApiConstants;
import com.torvilor.netgearup.core.utils.CDManagmentHelper;
import com.torvilor.netgearup.core.utils.CustomRecyclerViewItemDecoration;
import com.torvilor.netgearup.core.utils.DeviceTypeIconFingHelper;
import com.torvilor.netgearup.core.utils.FeatureListHelper;
import com.torvilor.netgearup.core.utils.ProductTypeUtils;
import com.torvilor.netgearup.core.utils.StringUtils;
import com.torvilor.netgearup.core.utils.UtilityMethods;
import com.torvilor.netgearup.core.utils.ValidatorResult;
import com.torvilor.netgearup.core.view.components.AttachedDeviceFragment;
import com.torvilor.netgearup.databinding.DialogEditDeviceIconFingBinding;
import com.torvilor.nhora.cam.CamWrapper;
import com.torvilor.nhora.internet.InternetCheckResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Acts as its own click listener, Fing icon callback and receiver for cloud customize results and
 * router extra-info results. Among the controller callbacks, only getCDCustomizeStatusResult and
 * editDeviceNameResult do any work.
 */
public class CustomizeCDActivity extends BaseActivity implements DeviceAPIController.RouterCDCallbackHandler,
        DeviceAPIController.RouterExtraInfoCallbackHandler, View.OnClickListener, FingDeviceIconCallback {


    /**
     * Fing group currently shown in the icon dialog. Because it is static, one value is shared by
     * every instance of this class and outlives the activity. showEditIconAndNameFromFing sets it
     * again on each open.
     */
    @Nullable
    protected static String selectedGroup;
    /**
     * Device being edited, looked up once in onCreate from the intent MAC. When the lookup gives
     * null, setValues does nothing and the edit-icon click only shows the no-longer-connected
     * toast.
     */
    private AttachedDevice attachedDevice;
    private Button saveButton;
    private TextView mTempHero;
    @Nullable
    protected EditText deviceNameEdit;
    private TextView iconClose, editIcon;
    private LinearLayout mBrandView, mModelView, mBackground;
    private TextView headerTv, deviceNameTV, brandTitleTV, brandNameTv, modelTileTv, modelNameTv;
    @Nullable
    protected String[] fingDeviceIconGroupList;
    /**
     * Type chosen in this session. Empty means no icon was picked; enableDisableButton treats that
     * as unchanged and onClick fills it from the device. While the grid dialog is open it holds a
     * 0-based grid index. After that dialog's save it holds the value sent to the server, and in
     * the Fing dialog it holds an icon id.
     */
    @NonNull
    protected String deviceTypePosition = "";
    /**
     * Values of the last request sent; the result callbacks read them back to find the device by
     * MAC and write the new name.
     */
    private String newDeviceName = "";
    private String newDeviceType = "";
    private String macAddress = "";
    /**
     * Baseline for enableDisableButton, taken from the device in setValues and re-read from it
     * when a local rename fails.
     */
    private String previousDeviceName = "";
    private String previousDeviceTypePosition = "";
    private TextInputLayout nameTextInputLayout;
    @NonNull
    protected List<FingDeviceIconModel> fingDeviceIconModelList = new ArrayList<>();
    @Nullable
    protected FingDeviceIconAdapter fingDeviceIconAdapter;
    /**
     * False until the spinner's first selection callback after a Fing dialog opens, so the
     * callback caused by the initial setSelection is skipped.
     */
    protected boolean isGroupSelectedManually = false;
    /**
     * Binding of the most recent Fing dialog; null until one has been opened, which
     * onFingDeviceIconSelected checks before touching that dialog's save button.
     */
    @Nullable
    protected DialogEditDeviceIconFingBinding binding;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The theme is applied before setContentView so the inflated layout resolves its
        // attributes against the product theme.
        if (ProductTypeUtils.isOrbi()) {
            setTheme(R.style.OrbiAppTheme_NoTitle);
        } else {
            setTheme(R.style.NighthawkAppTheme_NoTitle);
        }

        setContentView(R.layout.connected_device_customize_activity);
        // Detaches the handler registered under AttachedDeviceFragment's key, so extra-info
        // results are not routed there while this screen is open. This activity registers its own
        // handler only when it sends a local rename.
        deviceAPIController.unRegisterExtraInfoCallBackHandler(AttachedDeviceFragment.getInfoCallbackHandlerKey());

        initViews();
        Intent intent = getIntent();
        if (intent != null) {
            // The device is matched by the MAC extra against routerStatusModel. setValues must run
            // after initViews, because it writes into the views found there and its setText fires
            // the name watcher.
            attachedDevice = CDManagmentHelper.getAttachDeviceFromMACAddress(intent.getStringExtra("connected_device_mac"), routerStatusModel);
            setValues();
        }
    }

    private void initViews() {
        saveButton = findViewById(R.id.saveButton);
        deviceNameEdit = findViewById(R.id.deviceNameEdit);
        mTempHero = findViewById(R.id.temp_hero);
        iconClose = findViewById(R.id.icon_close);
        // Registered here, then removed or restored by enableDisableButton. A disabled save button
        // has no listener, so onClick never sees its id.
        saveButton.setOnClickListener(this);

        /* Circle V2 views*/
        mBrandView = findViewById(R.id.ll_brandView);
        mModelView = findViewById(R.id.ll_modelView);
        mBackground = findViewById(R.id.rl_background);
        headerTv = findViewById(R.id.tv_header);
        editIcon = findViewById(R.id.edit_icon);
        deviceNameTV = findViewById(R.id.tv_device_name);
        brandTitleTV = findViewById(R.id.tv_brandNameTitle);
        brandNameTv = findViewById(R.id.brandNameTxt);
        modelTileTv = findViewById(R.id.tv_model_title);
        modelNameTv = findViewById(R.id.modelNameTxt);
        iconClose.setOnClickListener(this);
        editIcon.setOnClickListener(this);

        // Must be assigned before the watcher below is added, because validateEditDeviceName
        // writes the error to it on every text change, including the setText in setValues.
        nameTextInputLayout = findViewById(R.id.name_input_layout);

        // to listen the change on device name
        if (deviceNameEdit != null) {
            deviceNameEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    // validate device name for error message
                    validateEditDeviceName(deviceNameEdit);
                }

                // For the same edit, onTextChanged runs before afterTextChanged, so the error set
                // there is already in place when enableDisableButton reads getError().
                @Override
                public void afterTextChanged(@NonNull Editable showUpdateButton) {
                    // enable or disable save button based on entered/changed device name
                    enableDisableButton(showUpdateButton.toString());
                }

            });
        }

        setTheme();
    }

    private void setTheme() {

        // White background and grey text for CDIL/Circle v2 routers; otherwise white text,
        // dividers and buttons on the darker background. The same split is applied in
        // setThemeForDialog and in the grid cells.
        if (FeatureListHelper.isCDILAndCirclev2Supported(routerStatusModel, localStorageModel)) {
            mTempHero.setTextColor(ContextCompat.getColor(this, R.color.gray4));
            mBackground.setBackgroundColor(ContextCompat.getColor(this, R.color.white));

            if (ProductTypeUtils.isOrbi()) {
                saveButton.setBackground(ContextCompat.getDrawable(this, R.drawable.blue_button_bg));
            }


            iconClose.setTextColor(ContextCompat.getColor(this, R.color.insight));
        } else {
            headerTv.setTextColor(ContextCompat.getColor(this, R.color.white));
            iconClose.setTextColor(ContextCompat.getColor(this, R.color.white));
            mTempHero.setTextColor(ContextCompat.getColor(this, R.color.white));
            editIcon.setTextColor(ContextCompat.getColor(this, R.color.white));
            deviceNameTV.setTextColor(ContextCompat.getColor(this, R.color.white));
            findViewById(R.id.dividerView2).setBackgroundColor(ContextCompat.getColor(this, R.color.white));
            findViewById(R.id.dividerView3).setBackgroundColor(ContextCompat.getColor(this, R.color.white));
            findViewById(R.id.dividerView4).setBackgroundColor(ContextCompat.getColor(this, R.color.white));

            if (deviceNameEdit != null) {
                deviceNameEdit.setTextColor(ContextCompat.getColor(this, R.color.white));
                deviceNameEdit.setHintTextColor(ContextCompat.getColor(this, R.color.white));
            }
            brandTitleTV.setTextColor(ContextCompat.getColor(this, R.color.white));
            brandNameTv.setTextColor(ContextCompat.getColor(this, R.color.white));
            modelTileTv.setTextColor(ContextCompat.getColor(this, R.color.white));
            modelNameTv.setTextColor(ContextCompat.getColor(this, R.color.white));
            saveButton.setBackground(ContextCompat.getDrawable(this, R.drawable.white_button_background));
            if (ProductTypeUtils.isOrbi()) {
                saveButton.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
            } else {
                saveButton.setTextColor(ContextCompat.getColor(this, R.color.insight));
            }
        }


    }

    /**
     * Keeps save live only when something would change and the name has no error. Example:
     * baseline "TV", field "TV", no icon picked gives disabled. Field "TV2" with no error gives
     * enabled. Name unchanged with a picked type equal to the baseline type also gives disabled.
     * Disabling removes the click listener as well as dimming the button to 50%.
     */
    protected void enableDisableButton(@NonNull String name) {
        if (name.equals(previousDeviceName) && (deviceTypePosition.isEmpty() || previousDeviceTypePosition.equals(deviceTypePosition))) {
            saveButton.setOnClickListener(null);
            saveButton.setClickable(false);
            saveButton.setAlpha(0.5f);
        } else {
            // A changed value still stays disabled while the input layout shows a validation
            // error, or when the layout was not found.
            if (nameTextInputLayout != null && nameTextInputLayout.getError() == null) {
                saveButton.setOnClickListener(this);
                saveButton.setClickable(true);
                saveButton.setAlpha(1f);
            } else {
                saveButton.setOnClickListener(null);
                saveButton.setClickable(false);
                saveButton.setAlpha(0.5f);
            }
        }
    }

    /**
     * Sets the hero TextView's text from the type. V3 routers first apply the Fing TTF to the view
     * and take the text from the Fing lookup. Other routers use the newer or older type-to-image
     * map, depending on V2 support.
     */
    private void setEditImage(String deviceType) {
        if (FeatureListHelper.isDeviceTypeV3Supported(routerStatusModel.getFeatureList().getSupportDeviceTypeIcon())) {
            NtgrLog.log("CustomizeCDActivity", "setEditImage: isDeviceTypeV3Supported = true");
            DeviceTypeIconFingHelper.setTTFFileFing(this, mTempHero);
            mTempHero.setText(DeviceTypeIconFingHelper.getDeviceTypeIconImageFing(this, deviceType));
        } else {
            mTempHero.setText(FeatureListHelper.isDeviceTypeV2Supported(
                    routerStatusModel.getFeatureList().getSupportDeviceTypeIcon())
                    ? CDManagmentHelper.getDeviceTypeToImageNewerVersion(this, deviceType)
                    : CDManagmentHelper.getDeviceTypeToImage(this, deviceType));

        }
    }

    /**
     * Seeds the screen from attachedDevice. previousDeviceName is set before the name goes into
     * the field, so the watcher fired by setText compares equal values with no icon picked and
     * leaves save disabled. On CDIL/Circle v2 routers, the brand and model rows show only when
     * non-empty and the baseline type comes from getCDILDeviceTypePosition. Otherwise both rows
     * are hidden and the baseline is the stored attached-device type.
     */
    private void setValues() {

        if (attachedDevice != null) {
            TextView brandNameView = findViewById(R.id.brandNameTxt);
            TextView modelNameView = findViewById(R.id.modelNameTxt);

            previousDeviceName = attachedDevice.getName();

            if (FeatureListHelper.isCDILAndCirclev2Supported(routerStatusModel, localStorageModel)) {
                mBrandView.setVisibility(View.VISIBLE);
                mModelView.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(attachedDevice.getCdModel())) {
                    modelNameView.setText(attachedDevice.getCdModel());
                } else {
                    mModelView.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(attachedDevice.getCdBrand())) {
                    brandNameView.setText(attachedDevice.getCdBrand());
                } else {
                    mBrandView.setVisibility(View.GONE);
                }
                macAddress = attachedDevice.getMacAddress();
                previousDeviceTypePosition = getCDILDeviceTypePosition();

            } else {
                mBrandView.setVisibility(View.GONE);
                mModelView.setVisibility(View.GONE);

                macAddress = attachedDevice.getMacAddress();
                previousDeviceTypePosition = attachedDevice.getAttachedDeviceType();
            }

            setEditImage(previousDeviceTypePosition);

            if (deviceNameEdit != null) {
                deviceNameEdit.setText(attachedDevice.getName());
            }

        }

    }

    @Override
    protected void onStop() {
        super.onStop();
        NtgrLog.log("CustomizeCDActivity", "onStop method called");
    }

    /**
     * Cloud path for CDIL/Circle v2 routers. The numeric type is converted to the CDIL form and
     * kept in newDeviceType, and the name and MAC are kept for the result handler. The request
     * goes out only when the access token, the device id looked up for this router's serial and
     * token, the MAC, the name and the raw type are all non-empty. Otherwise the method returns
     * with no progress dialog and no message.
     */
    private void hitCustomizeCDApi(String macAddress, String deviceName, String deviceType) {
        NtgrLog.log("CustomizeCDActivity", "hitCustomizeCDApi:: type is:: " + deviceType);
        // set new device name and type in customer CD API
        this.macAddress = macAddress;
        this.newDeviceName = deviceName;
        this.newDeviceType = CDManagmentHelper.mapNumericDeviceTypeToOriginalCDIL(deviceType, routerStatusModel);
        NtgrLog.log("CustomizeCDActivity", "hitCustomizeCDApi:: converted type is:: " + newDeviceType);

        String token = CamWrapper.get().getAccessToken();
        if (!token.isEmpty()) {
            String deviceId = localStorageModel.getDeviceId(routerStatusModel.serialNumber, token);
            if (!deviceId.isEmpty() && !macAddress.isEmpty() && !deviceName.isEmpty() && !deviceType.isEmpty()) {
                navController.showProgressDialog(this, getString(R.string.loading_attach_devices));
                // Registered just before the call and removed first thing when the response is
                // handled in handleUpCloudApiResponse.
                deviceAPIController.registerCDCallBackHandler(this, CustomizeCDActivity.class.getName());
                deviceAPIController.hitDeviceCustomizeApi(token, deviceId, macAddress, deviceName, newDeviceType, ApiConstants.UpCloudApi.GET_UPCLOUD_CUSTOMIZE_CONNECTED_DEVICE_STATUS);
            }
        }
    }

    @Override
    public void getCDCustomizeStatusResult(int resultId, @NonNull BaseResModel model, @NonNull ApiConstants.UpCloudApi upCloudApi) {
        handleUpCloudApiResponse(resultId, model, upCloudApi);
    }

    /**
     * Closes out a cloud request. The handler is unregistered and the progress dialog dismissed
     * before branching, so every result kind below starts with no spinner showing.
     */
    private void handleUpCloudApiResponse(int resultId, BaseResModel model, ApiConstants.UpCloudApi upCloudApi) {
        deviceAPIController.unRegisterCDModeCallBackHandler(CustomizeCDActivity.class.getName());  //unregistering from UpCloudAPI interface
        navController.cancelProgressDialog();

        switch (upCloudApi) {

            case GET_UPCLOUD_CUSTOMIZE_CONNECTED_DEVICE_STATUS:

                switch (resultId) {

                    // Result 1 is success. The device whose trimmed MAC matches the saved one,
                    // compared case-insensitively, gets the new name and type in the shared model,
                    // then the screen closes with a toast. If no device matches, the model is left
                    // as is but the screen still closes.
                    case 1:
                        for (AttachedDevice device : routerStatusModel.attachedDevices) {
                            if (macAddress.equalsIgnoreCase(device.getMacAddress().trim())) {
                                updateAttachedDeviceData(device, newDeviceType, newDeviceName, deviceTypePosition);
                                break;
                            }
                        }

                        finishActivity();
                        break;
                    // Timeout and no-network results report their own constant; any other code
                    // reports the server's error code from the model.
                    case ApiConstants.CLIENT_SOCKET_TIMEOUT:
                        navController.showUpCloudError(ApiConstants.CLIENT_SOCKET_TIMEOUT);
                        break;
                    case ApiConstants.NETWORK_NOT_CONNECTE_ERROR:
                        navController.showUpCloudError(ApiConstants.NETWORK_NOT_CONNECTE_ERROR);
                        break;
                    default:
                        navController.showUpCloudError(model.getErrorCode());
                        break;
                }

                break;

            // Update-status responses are consumed with no action and no message.
            case GET_UPCLOUD_UPDATE_CONNECTED_DEVICE_STATUS:

                break;

            default:
                navController.showUpCloudError(model.getErrorCode());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Stops the controller's update task and clears the need-to-start-polling flag while this
        // screen is in front. It then registers with navController as the customize progress
        // activity, which onDestroy undoes.
        deviceAPIController.stopUpdateTask();
        UtilityMethods.setNeedToStartPooling(false);

        navController.registerCustomizeCDProgressActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        navController.unRegisterCustomizeCDProgressActivity();
        // Removes the extra-info handler that updateEditDeviceAPI registers under this class name.
        deviceAPIController.unRegisterExtraInfoCallBackHandler(CustomizeCDActivity.class.getName());
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Back also asks navController to finish the customize progress activity, which the close
        // icon in onClick does not do.
        navController.finishConnectedDeviceCustomizeProgressActivity();
    }

    @Override
    public void editDeviceNameResult(boolean result) {
        navController.cancelProgressDialog();
        securityHandler.setCDoperationInProgress(false);
        if (result) {
            // A null newDeviceType left by the mapping in updateEditDeviceAPI is replaced with the
            // unknown-device label before being passed on.
            if (newDeviceType == null) {
                newDeviceType = getString(R.string.unknown_device);
            }
            // Device name is updated successfully
            // need to update AttachedDevice object and close the activity
            for (AttachedDevice device : routerStatusModel.attachedDevices) {
                if (macAddress.equalsIgnoreCase(device.getMacAddress())) {
                    updateAttachedDeviceData(device, newDeviceType, newDeviceName, deviceTypePosition);
                    break;
                }
            }

            finishActivity();

        } else {
            previousDeviceName = attachedDevice.getName();
            previousDeviceTypePosition = FeatureListHelper.isCDILAndCirclev2Supported(routerStatusModel, localStorageModel) ? getCDILDeviceTypePosition() : attachedDevice.getAttachedDeviceType();
            Toast.makeText(this, getString(R.string.please_try_again_later), Toast.LENGTH_LONG).show();
            // device name is not updated, show a toast
        }
    }

    /**
     * Shared success exit of both save paths: shows the updated toast, then finishes.
     */
    private void finishActivity() {
        Toast.makeText(this, getString(R.string.device_if_update), Toast.LENGTH_LONG).show();
        finish();
    }

    /**
     * Opens the grid picker for V2 and older routers with setPosition (0-based) highlighted. The
     * old deviceTypePosition is captured before the adapter is built, because the GridImageAdapter
     * constructor overwrites it with setPosition. Cancel, by the cancel button or back, restores
     * the captured value. Save ends with dismiss, which does not fire the cancel listener.
     */
    private void showEditIconAndName(final int setPosition) {
        final Dialog dialog = new Dialog(this, R.style.DialogTheme);
        dialog.setContentView(R.layout.dialog_cd_edit_device_icon);
        final String typePositionBeforeDialog = deviceTypePosition;

        GridView gridView = dialog.findViewById(R.id.gridview);
        Button saveButton = dialog.findViewById(R.id.save_button_device);
        Button cancelButton = dialog.findViewById(R.id.cancel_button_device);
        RelativeLayout rootLayout = dialog.findViewById(R.id.root_layout);
        TextView headerTv = dialog.findViewById(R.id.tv_header);

        setThemeForDialog(saveButton, cancelButton, rootLayout, headerTv);

        cancelButton.setOnClickListener(v -> dialog.cancel());
        dialog.setOnCancelListener(dialogInterface -> deviceTypePosition = typePositionBeforeDialog);

        saveButton.setOnClickListener(v -> handleSaveBtnClick(dialog));

        GridImageAdapter gridImageAdapter = new GridImageAdapter(this, setPosition);
        gridView.setAdapter(gridImageAdapter);
        gridView.smoothScrollToPosition(setPosition);
        dialog.show();
    }

    /**
     * Converts the grid index the adapter left in deviceTypePosition into the value sent to the
     * server. With V2 the grid is 0-based and server types are 1-based, so index 4 becomes "5".
     * Older routers use getActualPositionSendToServerOlderVersion for that mapping. The hero icon
     * and save button are then refreshed from the converted value.
     */
    private void handleSaveBtnClick(Dialog dialog) {

        if (FeatureListHelper.isDeviceTypeV2Supported(routerStatusModel.getFeatureList().getSupportDeviceTypeIcon())) {
            deviceTypePosition = String.valueOf(StringUtils.parseIntWithDefaultZero(deviceTypePosition) + 1);
        } else {
            deviceTypePosition = CDManagmentHelper.getActualPositionSendToServerOlderVersion(deviceTypePosition);
        }

        setEditImage(deviceTypePosition);
        if (deviceNameEdit != null)
            enableDisableButton(deviceNameEdit.getText().toString());
        dialog.dismiss();
    }

    /**
     * Opens the V3 picker: a spinner of Fing icon groups and a RecyclerView of the chosen group's
     * icons. The starting group is derived from the current icon name, and the spinner is set to
     * it. Taps go through onFingDeviceIconSelected, which stores the icon id in
     * deviceTypePosition. So save here only redraws the hero and rechecks the button, and cancel
     * restores the value captured before the dialog.
     */
    private void showEditIconAndNameFromFing(String selectedDeviceIconName) {
        NtgrLog.log("CustomizeCDActivity", "showEditIconAndNameFromFing: selectedDeviceIconName = " + selectedDeviceIconName);
        final Dialog dialog = new Dialog(this, R.style.DialogTheme);
        binding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.dialog_edit_device_icon_fing, null, false);
        final String typePositionBeforeDialog = deviceTypePosition;
        dialog.setContentView(binding.getRoot());

        // Reset on every open, so each new dialog skips its own initial selection callback.
        isGroupSelectedManually = false;
        binding.titleHeader.rootHeaderLayout.setBackgroundColor(ContextCompat.getColor(this, ProductTypeUtils.isOrbi() ? R.color.colorPrimary : R.color.netgear_black));

        // selectedGroup and fingDeviceIconModelList must be set before the adapters below are
        // built from them and before getDeviceIconPosition searches the list.
        selectedGroup = DeviceTypeIconFingHelper.getFingDeviceIconGroupName(selectedDeviceIconName);
        fingDeviceIconGroupList = getResources().getStringArray(R.array.array_fing_device_type_icons_group);

        fingDeviceIconModelList = DeviceTypeIconFingHelper.getFingDeviceIconList(this, selectedGroup);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        binding.rvDeviceTypeGroup.setLayoutManager(linearLayoutManager);
        final FingDeviceIconGroupAdapter fingDeviceIconGroupAdapter = new FingDeviceIconGroupAdapter(this, fingDeviceIconGroupList, selectedGroup);
        binding.spDeviceTypeGroup.setAdapter(fingDeviceIconGroupAdapter);
        binding.spDeviceTypeGroup.setSelection(DeviceTypeIconFingHelper.getFingDeviceIconGroupNamePosition(selectedGroup));
        // The same index map is handed to every FingDeviceIconAdapter built for this dialog,
        // including one built after a group change.
        Map mapIndex = DeviceTypeIconFingHelper.calculateIndexesForName();

        binding.titleHeader.title.setText(getString(R.string.edit_device_title));

        binding.titleHeader.backBtn.setOnClickListener(v -> dialog.cancel());
        dialog.setOnCancelListener(dialogInterface -> deviceTypePosition = typePositionBeforeDialog);

        binding.btnSave.setOnClickListener(v -> {
            setEditImage(deviceTypePosition);
            if (deviceNameEdit != null) {
                enableDisableButton(deviceNameEdit.getText().toString());
            }
            dialog.dismiss();
        });

        binding.spDeviceTypeGroup.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                NtgrLog.log("CustomizeCDActivity", "onItemSelected: position = " + position);

                // the first callback comes from the initial setSelection, not from the user
                if (isGroupSelectedManually) {
                    if (fingDeviceIconGroupList != null) {
                        selectedGroup = fingDeviceIconGroupList[position];
                    }
                    fingDeviceIconGroupAdapter.updateSelectedGroup(selectedGroup);
                    fingDeviceIconModelList = DeviceTypeIconFingHelper.getFingDeviceIconList(CustomizeCDActivity.this, selectedGroup);
                    // The field is normally already set when a user picks a group, since it is
                    // assigned below before the dialog shows. The null branch builds one with the
                    // same arguments.
                    if (fingDeviceIconAdapter == null) {
                        fingDeviceIconAdapter = new FingDeviceIconAdapter(CustomizeCDActivity.this, fingDeviceIconModelList, selectedDeviceIconName, mapIndex, CustomizeCDActivity.this);
                        binding.rvDeviceTypeGroup.setAdapter(fingDeviceIconAdapter);
                    } else {
                        // Reusing the adapter keeps the RecyclerView's binding and only swaps the
                        // list for the new group.
                        fingDeviceIconAdapter.updateFingDeviceIconList(fingDeviceIconModelList);
                    }

                } else {
                    isGroupSelectedManually = true;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Replaces any adapter left from an earlier dialog, so onItemSelected updates the one
        // bound here.
        fingDeviceIconAdapter = new FingDeviceIconAdapter(this, fingDeviceIconModelList, selectedDeviceIconName, mapIndex, this);
        // Scrolls toward the current icon's index in the starting group's list, or to 0 when it is
        // not found.
        binding.rvDeviceTypeGroup.smoothScrollToPosition(getDeviceIconPosition(selectedDeviceIconName));
        binding.rvDeviceTypeGroup.setAdapter(fingDeviceIconAdapter);

        final CustomRecyclerViewItemDecoration deviceIconHeaderDiv = new CustomRecyclerViewItemDecoration(this);
        binding.rvDeviceTypeGroup.addItemDecoration(deviceIconHeaderDiv);
        binding.rvDeviceTypeGroup.setItemAnimator(new DefaultItemAnimator());

        dialog.show();
    }

    /**
     * Linear search of the current group's list by device name. Example: list [A, B, C] with name
     * "C" returns 2. An empty or unmatched name returns 0, the first row.
     */
    private int getDeviceIconPosition(String selectedDeviceIconName) {
        NtgrLog.log("CustomizeCDActivity", "getDeviceIconPosition: selectedDeviceIconName = " + selectedDeviceIconName);
        if (!TextUtils.isEmpty(selectedDeviceIconName)) {
            for (int i = 0; i < fingDeviceIconModelList.size(); i++) {
                if (selectedDeviceIconName.equals(fingDeviceIconModelList.get(i).getDeviceName())) {
                    return i;
                }
            }
        }
        return 0;
    }

    /**
     * Same light/dark split as setTheme, applied to the grid dialog's buttons, header and
     * background. CDIL/Circle v2 routers that are not Orbi keep the layout's own styling.
     */
    private void setThemeForDialog(Button saveButton, Button cancelButton, RelativeLayout rootLayout, TextView headerTv) {

        if (FeatureListHelper.isCDILAndCirclev2Supported(routerStatusModel, localStorageModel)) {
            if (ProductTypeUtils.isOrbi()) {
                saveButton.setBackground(ContextCompat.getDrawable(this, R.drawable.blue_button_bg));
                cancelButton.setBackground(ContextCompat.getDrawable(this, R.drawable.sec_btn_outline_blue_bg));
                cancelButton.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
            }
        } else {
            headerTv.setTextColor(ContextCompat.getColor(this, R.color.white));
            cancelButton.setTextColor(ContextCompat.getColor(this, R.color.white));
            cancelButton.setBackground(ContextCompat.getDrawable(this, R.drawable.sec_btn_outline_bg_white));
            saveButton.setBackground(ContextCompat.getDrawable(this, R.drawable.white_button_background));

            if (ProductTypeUtils.isOrbi()) {
                rootLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary));
                saveButton.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
            } else {
                rootLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.nighthawk_bg_color));
                saveButton.setTextColor(ContextCompat.getColor(this, R.color.insight));
            }
        }
    }

    /**
     * Local path for routers without CDIL/Circle v2. The raw type goes to the router with the name
     * and MAC. newDeviceType is replaced by the name mapped from the type: the Fing mapping on V3,
     * the newer or older map otherwise. The extra-info handler is registered before sending, so
     * editDeviceNameResult reaches this screen. That callback also clears the CD-operation flag
     * set here.
     */
    public void updateEditDeviceAPI(@NonNull final String deviceName, @NonNull final String macAddress, @NonNull final String type) {
        newDeviceName = deviceName;
        this.macAddress = macAddress;
        newDeviceType = type;

        if (FeatureListHelper.isDeviceTypeV3Supported(routerStatusModel.getFeatureList().getSupportDeviceTypeIcon())) {
            NtgrLog.log("CustomizeCDActivity", "updateEditDeviceAPI: isDeviceTypeV3Supported = true");
            newDeviceType = DeviceTypeIconFingHelper.getDeviceTypeIconNameFing(type);
        } else {
            newDeviceType = FeatureListHelper.isDeviceTypeV2Supported(routerStatusModel.getFeatureList().getSupportDeviceTypeIcon())
                    ? CDManagmentHelper.mapDeviceTypeToDeviceStringNewerVersion(this, type)
                    : CDManagmentHelper.mapDeviceTypeToDeviceString(this, type);
        }


        deviceAPIController.registerExtraInfoCallBackHandler(this, CustomizeCDActivity.class.getName());
        securityHandler.setCDoperationInProgress(true);
        deviceAPIController.sendSetDeviceNameByMAC(deviceName, macAddress, String.valueOf(type));


        navController.showProgressDialog(this, getString(R.string.updating));

    }

    /**
     * Writes a successful save into the shared AttachedDevice. In both branches the type is
     * derived from newDeviceTypePosition; the newDeviceType argument is only logged. On
     * CDIL/Circle v2 routers deviceType gets the position as-is on V3, or its mapped name
     * otherwise. On other routers deviceType gets the mapped name and attachedDeviceType the raw
     * position, so later reads find both forms.
     */
    private void updateAttachedDeviceData(AttachedDevice attachedDevice, String newDeviceType, String newDeviceName, String newDeviceTypePosition) {

        NtgrLog.log("CustomizeCDActivity", "updateAttachedDeviceData:: new DeviceType:" + newDeviceType + ":::" + newDeviceTypePosition);

        if (attachedDevice != null) {

            NtgrLog.log("CustomizeCDActivity", "updateAttachedDeviceData:: newDeviceTypePosition = " + newDeviceTypePosition + " getAttachedDeviceType = " + attachedDevice.getAttachedDeviceType() + " getDeviceType " + attachedDevice.getDeviceType());

            if (FeatureListHelper.isCDILAndCirclev2Supported(routerStatusModel, localStorageModel)) {
                attachedDevice.setName(newDeviceName);

                if (FeatureListHelper.isDeviceTypeV3Supported(routerStatusModel.getFeatureList().getSupportDeviceTypeIcon())) {
                    NtgrLog.log("CustomizeCDActivity", "updateAttachedDeviceData: isDeviceTypeV3Supported = true");
                } else {
                    newDeviceTypePosition = FeatureListHelper.isDeviceTypeV2Supported(routerStatusModel.getFeatureList().getSupportDeviceTypeIcon()) ?
                            CDManagmentHelper.mapDeviceTypeToDeviceStringNewerVersion(this, newDeviceTypePosition)
                            :CDManagmentHelper.mapDeviceTypeToDeviceString(this, newDeviceTypePosition);
                }

                attachedDevice.setDeviceType(newDeviceTypePosition);

            } else {
                attachedDevice.setName(newDeviceName);
                String deviceTypeName = "";
                if (FeatureListHelper.isDeviceTypeV3Supported(routerStatusModel.getFeatureList().getSupportDeviceTypeIcon())) {
                    NtgrLog.log("CustomizeCDActivity", "updateAttachedDeviceData: isDeviceTypeV3Supported = true");
                    deviceTypeName = DeviceTypeIconFingHelper.getDeviceTypeIconNameFing(newDeviceTypePosition);
                } else {
                    deviceTypeName = FeatureListHelper.isDeviceTypeV2Supported(routerStatusModel.getFeatureList().getSupportDeviceTypeIcon()) ?
                            CDManagmentHelper.mapDeviceTypeToDeviceStringNewerVersion(this, newDeviceTypePosition) :
                            CDManagmentHelper.mapDeviceTypeToDeviceString(this, newDeviceTypePosition);
                }
                attachedDevice.setDeviceType(deviceTypeName);
                attachedDevice.setAttachedDeviceType(newDeviceTypePosition);
                NtgrLog.log("CustomizeCDActivity", "updateAttachedDeviceData:: DeviceType = " + attachedDevice.getDeviceType() + " AttachedDeviceType = " + attachedDevice.getAttachedDeviceType());
            }


        }


    }

    /**
     * This and the following callbacks have empty bodies, so results of those kinds delivered
     * while this activity is registered are dropped.
     */
    @Override
    public void getAllSatelliteResult(boolean result, @NonNull List<Satellite> satelliteList, boolean fromStatus) {

    }

    @Override
    public void getCDTaggingStatusResult(int resultId, @NonNull BaseResModel model, @NonNull ApiConstants.UpCloudApi upCloudApi) {

    }

    @Override
    public void getCDUpdateStatusResult(int resultId, @NonNull BaseResModel model, @NonNull ApiConstants.UpCloudApi upCloudApi) {

    }


    @Override
    public void getCableStatusResults(boolean isFromCache, @NonNull String cmStatus, @NonNull String docsisWanMode) {

    }

    @Override
    public void getCMMACAddressResults(boolean result, @NonNull String cmMacAddress) {

    }

    @Override
    public void getCurrentSatellitesResult(boolean result, @NonNull List<Satellite> satelliteArrayList) {
    }

    @Override
    public void getSatelliteNumber(boolean result, int satelliteNumber) {

    }

    @Override
    public void getTrafficMeterEnabledResults(boolean result, @NonNull String isEnabled, boolean isFromGetStatus) {

    }

    @Override
    public void getTrafficMeterStatisticsResults(boolean result, @NonNull String todayConnTime, @NonNull String todayDownload, @NonNull String todayUpload,
                                                 @NonNull String yesterdayConnTime, @NonNull String yesterdayDownload, @NonNull String yesterdayUpload,
                                                 @NonNull String weekConnTime, @NonNull String weekDownload, @NonNull String weekUpload,
                                                 @NonNull String monthConnTime, @NonNull String monthDownload, @NonNull String monthUpload,
                                                 @NonNull String lastMonthConnTime, @NonNull String lastMonthDownload, @NonNull String lastMonthUpload,
                                                 boolean fromStatus) {

    }

    @Override
    public void getWPSStatusResult(boolean successful, @NonNull Satellite satellite, @NonNull String wpsStatus) {

    }

    @Override
    public void netgearFileDownloadResult(@NonNull InternetCheckResult result) {

    }

    @Override
    public void updateAttachedDevices(boolean result, @NonNull List<AttachedDevice> attachedDeviceList, boolean fromGetStatus) {

    }

    @Override
    public void wanIPInfoResult(boolean result, boolean validPublicIP) {

    }


    @Override
    public void editRouterNameResult(boolean result) {

    }


    /**
     * Handles the close icon, the save button and the edit-icon control. Close finishes without
     * the navController call that back makes.
     */
    @Override
    public void onClick(@NonNull View view) {

        NtgrLog.log("CustomizeCDActivity", "onClick: called");
        int id = view.getId();

        if (id == R.id.icon_close) {
            finish();
        } else if (id == R.id.saveButton) {

            if (deviceNameEdit != null) {
                ValidatorResult validatorResult = validateEditDeviceName(deviceNameEdit);
                if (validatorResult.valid) {
                    // With no icon picked, the device's current type is resolved so the request
                    // carries an unchanged type rather than an empty one, which hitCustomizeCDApi
                    // would not send.
                    if (deviceTypePosition.isEmpty()) {
                        getDeviceType();
                    }
                    hitEditApi();
                } else {
                    if (nameTextInputLayout != null) {
                        nameTextInputLayout.setError(validatorResult.error);
                    }
                }
            }

        } else if (id == R.id.edit_icon) {
            if (attachedDevice != null) {
                String deviceType = attachedDevice.getDeviceType();

                // Each scheme opens its own picker. V3 starts from the Fing icon name of the
                // stored type: deviceType on CDIL/Circle v2, attachedDeviceType otherwise. V2 and
                // older turn the stored type name into its 1-based number and subtract one for the
                // 0-based grid; a name mapping to "3" opens the grid with index 2 selected.
                if (FeatureListHelper.isDeviceTypeV3Supported(routerStatusModel.getFeatureList().getSupportDeviceTypeIcon())) {

                    String selectedDeviceIconName = FeatureListHelper.isCDILAndCirclev2Supported(routerStatusModel, localStorageModel) ? attachedDevice.getDeviceType() : attachedDevice.getAttachedDeviceType();
                    NtgrLog.log("CustomizeCDActivity", "onClick: isDeviceTypeV3Supported = true");
                    showEditIconAndNameFromFing(DeviceTypeIconFingHelper.getDeviceTypeIconNameFing(selectedDeviceIconName));

                } else if (FeatureListHelper.isDeviceTypeV2Supported(routerStatusModel.getFeatureList().getSupportDeviceTypeIcon())) {
                    NtgrLog.log("CustomizeCDActivity", "onClick: isDeviceTypeV2Supported = true");
                    showEditIconAndName(StringUtils.parseInt(CDManagmentHelper.mapDeviceNameToDeviceTypeNewerVersion(this, deviceType)) - 1);
                } else {
                    NtgrLog.log("CustomizeCDActivity", "onClick: niether isDeviceTypeV2Supported nor isDeviceTypeV3Supported");
                    showEditIconAndName(StringUtils.parseInt(CDManagmentHelper.mapDeviceNameToDeviceType(this, deviceType)) - 1);
                }

            } else {
                Toast.makeText(this, R.string.device_no_longer_connected, Toast.LENGTH_LONG).show();
            }
        } else {
            NtgrLog.log("CustomizeCDActivity", "onClick: default case called, no action available.");
        }
    }

    /**
     * Sends the trimmed field text with the MAC taken in setValues. The cloud API is used on
     * CDIL/Circle v2 routers and the router's own set-name call otherwise.
     */
    private void hitEditApi() {
        if (deviceNameEdit != null) {
            if (FeatureListHelper.isCDILAndCirclev2Supported(routerStatusModel, localStorageModel)) {
                hitCustomizeCDApi(macAddress, deviceNameEdit.getText().toString().trim(), deviceTypePosition);
            } else {
                updateEditDeviceAPI(deviceNameEdit.getText().toString().trim(), macAddress, deviceTypePosition);
            }

        }
    }

    /**
     * Fills deviceTypePosition from the device when the user saves without picking an icon. V3
     * uses the raw type (deviceType or attachedDeviceType, by the CDIL check), V2 uses the mapped
     * number passed through parseInt, and older routers use the stored attached-device type. With
     * attachedDevice null it stays empty.
     */
    private void getDeviceType() {
        if (attachedDevice != null) {
            String deviceType = attachedDevice.getDeviceType();
            NtgrLog.log("CustomizeCDActivity", "attachedDevice is non-null , deviceType: " + deviceType);
            if (FeatureListHelper.isDeviceTypeV3Supported(routerStatusModel.getFeatureList().getSupportDeviceTypeIcon())) {
                NtgrLog.log("CustomizeCDActivity", "getDeviceType: isDeviceTypeV3Supported = true");
                deviceTypePosition = FeatureListHelper.isCDILAndCirclev2Supported(routerStatusModel, localStorageModel) ? deviceType : attachedDevice.getAttachedDeviceType();
            } else if (FeatureListHelper.isDeviceTypeV2Supported(routerStatusModel.getFeatureList().getSupportDeviceTypeIcon())) {
                deviceTypePosition = String.valueOf(StringUtils.parseInt(CDManagmentHelper.mapDeviceNameToDeviceTypeNewerVersion(this, deviceType)));
            } else {
                deviceTypePosition = attachedDevice.getAttachedDeviceType();
            }
        } else
            NtgrLog.log("CustomizeCDActivity", "attachedDevice is null");
    }

    @NonNull
    protected ValidatorResult validateEditDeviceName(@NonNull EditText deviceNameEdit) {
        String deviceName = deviceNameEdit.getText().toString().trim();
        ValidatorResult validatorResult = validator.validateDeviceName(deviceName, routerStatusModel);
        nameTextInputLayout.setError(validatorResult.error);

        return validatorResult;
    }

    /*
     *To get the Position of device type, because we are converting position to manufacturer CDIL
     * and on next time if user click on change icon/title we need to get position of icon/title type
     * */
    private String getCDILDeviceTypePosition() {
        // V3 keeps the stored deviceType as-is. Other schemes map the stored name back to its type
        // number through the V2 or older table. Reads attachedDevice without a null check.
        String deviceTypePosition;
        if (FeatureListHelper.isDeviceTypeV3Supported(routerStatusModel.getFeatureList().getSupportDeviceTypeIcon())) {
            NtgrLog.log("CustomizeCDActivity", "getCDILDeviceTypePosition: isDeviceTypeV3Supported = true");
            deviceTypePosition = attachedDevice.getDeviceType();
        } else {
            deviceTypePosition = FeatureListHelper.isDeviceTypeV2Supported(routerStatusModel.getFeatureList().getSupportDeviceTypeIcon())
                    ? CDManagmentHelper.mapDeviceNameToDeviceTypeNewerVersion(this, attachedDevice.getDeviceType())
                    : CDManagmentHelper.mapDeviceNameToDeviceType(this, attachedDevice.getDeviceType());
        }
        return deviceTypePosition;
    }

    @Override
    public void onFingDeviceIconSelected(@Nullable String deviceIcon, @NonNull String prevSelectedDeviceIconName) {
        if (deviceIcon != null) {
            NtgrLog.log("CustomizeCDActivity", "onFingDeviceIconSelected: selectedIcon = " + deviceIcon + " prevSelectedDeviceIconName = " + prevSelectedDeviceIconName);
            if (binding != null) {
                if (!deviceIcon.equals(prevSelectedDeviceIconName)) {
                    binding.btnSave.setAlpha(1f);
                    binding.btnSave.setEnabled(true);
                    this.deviceTypePosition = DeviceTypeIconFingHelper.getDeviceTypeIconIdFing(deviceIcon);
                } else {
                    binding.btnSave.setAlpha(0.5f);
                    binding.btnSave.setEnabled(false);
                }
            }
        }
    }

    /**
     * Grid adapter for V2 and older routers. The cell index is the value kept in
     * deviceTypePosition while the dialog is open. So the order of each icon array, together with
     * its matching name array, defines which type a cell stands for.
     */
    public class GridImageAdapter extends BaseAdapter {

        /**
         * 28 cells for V2 routers. The name array array_connected_device_image_name_new needs at
         * least as many entries, since getView indexes both arrays by position.
         */
        private final Integer[] connectedDeviceImages = {
                R.string.computer_icon,
                R.string.laptop_icon,
                R.string.desktop_icon,
                R.string.video_icon,
                R.string.tv_icon,
                R.string.media_streamer_icon,
                R.string.gaming_icon,
                R.string.smart_speaker_icon,
                R.string.home_office_icon,
                R.string.printer_icon,
                R.string.iot_wifi_icon,
                R.string.smart_plug_icon,
                R.string.refrigerator_icon,
                R.string.lighting_icon,
                R.string.thermostat_icon,
                R.string.frame_icon,
                R.string.mobile_icon,
                R.string.tablet_icon,
                R.string.generic_icon,
                R.string.nas_icon,
                R.string.wifi_router_icon,
                R.string.extender_icon,
                R.string.ip_phone_icon,
                R.string.iot_shield_icon,
                R.string.camera_icon,
                R.string.doorbell_icon,
                R.string.smart_lock_icon,
                R.string.wearable_icon
        };

        /**
         * 15 cells for older routers, paired with array_connected_device_image_name_old in the
         * same way.
         */
        private final Integer[] connectedDeviceImagesOlderVersion = {
                R.string.computer_icon,
                R.string.laptop_icon,
                R.string.video_icon,
                R.string.tv_icon,
                R.string.media_streamer_icon,
                /*gaming console*/R.string.gaming_icon,
                /*Home/Office controller*/R.string.home_office_icon,
                /*printer*/R.string.printer_icon,
                /*Phone*/R.string.mobile_icon,
                R.string.tablet_icon,
                /*custom*/R.string.generic_icon,
                R.string.nas_icon,
                R.string.wifi_router_icon,
                R.string.extender_icon,
                R.string.camera_icon,
        };
        String[] connectedDeviceImagesNames;      //image names from the string array resource
        String[] connectedDeviceImagesOlderVersionNames;      //image names from the string array resource
        private final LayoutInflater mInflater;
        private final Context mContext;
        private int currentSelectedItemPosition;

        /**
         * Marks selectedPos as the current choice and also writes it to deviceTypePosition, so
         * saving without tapping a cell still converts and sends the starting index.
         */
        public GridImageAdapter(@NonNull final Context context, int selectedPos) {
            connectedDeviceImagesNames = getResources().getStringArray(R.array.array_connected_device_image_name_new);
            connectedDeviceImagesOlderVersionNames = getResources().getStringArray(R.array.array_connected_device_image_name_old);

            mInflater = LayoutInflater.from(context);
            mContext = context;
            currentSelectedItemPosition = selectedPos;
            deviceTypePosition = "" + selectedPos;

        }

        @Override
        public int getCount() {
            int count;
            // getCount and getView pick the table with the same V2 check, so every position
            // requested exists in the array used.
            if (FeatureListHelper.isDeviceTypeV2Supported(routerStatusModel.getFeatureList().getSupportDeviceTypeIcon())) {
                count = connectedDeviceImages.length;
            } else {
                count = connectedDeviceImagesOlderVersion.length;
            }

            return count;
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
        @NonNull
        public View getView(final int position, @Nullable View convertView, @Nullable ViewGroup parent) {
            ViewHolder holder;


            // Cells are recycled: a new one caches its views in a ViewHolder tag, and a reused one
            // reads them back. Background and tick visibility are set in both branches below, so a
            // recycled cell does not keep the highlight from its earlier position.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.grid_image, null);
                holder = new ViewHolder();
                holder.icon = convertView.findViewById(R.id.connected_device_image);
                holder.iconName = convertView.findViewById(R.id.connected_device_name);
                holder.selectedImage = convertView.findViewById(R.id.selected_image);
                holder.relativeLayoutShowBackground = convertView.findViewById(R.id.grid_image);
                holder.gridLayout = convertView.findViewById(R.id.image_grid_layout);
                convertView.setTag(holder);

            } else {
                holder = (ViewHolder) convertView.getTag();
            }


            if (position == currentSelectedItemPosition) {

                if (!FeatureListHelper.isCDILAndCirclev2Supported(routerStatusModel, localStorageModel)) {
                    holder.icon.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                    holder.relativeLayoutShowBackground.setBackground(ContextCompat.getDrawable(mContext, R.drawable.round_rect_corner_white_bg));
                } else {
                    holder.relativeLayoutShowBackground.setBackground(ContextCompat.getDrawable(mContext, R.drawable.round_grey_rectacle));
                    holder.iconName.setTextColor(ContextCompat.getColor(mContext, R.color.gray4));
                }
                holder.selectedImage.setVisibility(View.VISIBLE);
                // Runs after the branch above, so the selected icon is black in both styles.
                holder.icon.setTextColor(ContextCompat.getColor(mContext, R.color.black));

            } else {
                holder.relativeLayoutShowBackground.setBackgroundColor(ContextCompat.getColor(mContext, R.color.transparent));

                if (FeatureListHelper.isCDILAndCirclev2Supported(routerStatusModel, localStorageModel)) {
                    holder.icon.setTextColor(ContextCompat.getColor(mContext, R.color.gray4));
                    holder.iconName.setTextColor(ContextCompat.getColor(mContext, R.color.gray4));
                } else {
                    holder.icon.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                    holder.iconName.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                }
                holder.selectedImage.setVisibility(View.INVISIBLE);
            }

            // Tapping a cell moves the selection, writes the index to deviceTypePosition and
            // redraws, so only that cell is highlighted.
            holder.gridLayout.setOnClickListener(v -> {
                currentSelectedItemPosition = position;
                deviceTypePosition = "" + currentSelectedItemPosition;
                notifyDataSetChanged();
            });


            if (FeatureListHelper.isDeviceTypeV2Supported(routerStatusModel.getFeatureList().getSupportDeviceTypeIcon())) {
                holder.icon.setText(connectedDeviceImages[position]);
                holder.iconName.setText(connectedDeviceImagesNames[position]);
            } else {
                holder.icon.setText(connectedDeviceImagesOlderVersion[position]);
                holder.iconName.setText(connectedDeviceImagesOlderVersionNames[position]);
            }
            return convertView;
        }

        /**
         * Views of one cell, found once at inflation and reused on each rebind.
         */
        class ViewHolder {
            TextView icon;
            TextView iconName;
            ImageView selectedImage;
            RelativeLayout gridLayout;
            RelativeLayout relativeLayoutShowBackground;


        }

    }
}
