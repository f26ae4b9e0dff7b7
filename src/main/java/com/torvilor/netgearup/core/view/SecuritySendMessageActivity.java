/*
 * Lets the user type a message and sends it to a device through devicePlaySound, inherited from
 * NativeArmorSDK, with this activity as the result listener. The target device comes from the
 * intent: a serialized DeviceList is used when present, otherwise the device is looked up by an id
 * extra in the router's native armor device list. Results arrive through the base class callbacks.
 * Only the two-argument onErrorI and devicePlaySoundI act here: both close the progress dialog,
 * and success also finishes the screen. Every other callback is left empty.
 */
package com.torvilor.netgearup.core.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lantavia.csdklib.DataError;
import com.lantavia.csdklib.TasksRequests;
import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.control.NtgrEventManager;
import com.torvilor.netgearup.core.model.vo.armordevicelist.DeviceList;
import com.torvilor.netgearup.core.utils.CDManagmentHelper;
import com.torvilor.netgearup.core.utils.NtgrLogger;
import com.torvilor.netgearup.core.utils.ProductTypeUtils;
import com.torvilor.netgearup.core.view.armormodule.nativearmorsdk.NativeArmorAntiTheftInterface;
import com.torvilor.netgearup.core.view.armormodule.nativearmorsdk.NativeArmorSDK;

public class SecuritySendMessageActivity extends NativeArmorSDK implements NativeArmorAntiTheftInterface {

    @Nullable
    private DeviceList device;
    private EditText etMessage;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is set before setContentView so the layout inflates with the product's styles.
        if (ProductTypeUtils.isOrbi()) {
            setTheme(R.style.OrbiAppTheme_NoTitle);
        }else {
            setTheme(R.style.NighthawkAppTheme_NoTitle);
        }

        setContentView(R.layout.activity_security_send_message);
        etMessage = findViewById(R.id.et_message);

        Intent intent = getIntent();
        // Without an intent, device stays null and the send button reports a generic error.
        if (intent != null) {
            String cDeviceId = intent.getStringExtra("connected_device_mac");
            device = (DeviceList) intent.getSerializableExtra("connected_bd_device_object");
            // The lookup is used only when no serialized object came in and the id extra is
            // non-empty. If both are missing, device remains null.
            if (device == null && !TextUtils.isEmpty(cDeviceId)) {
                device = CDManagmentHelper.getDeviceListObject(cDeviceId, routerStatusModel.getNativeArmorSdkDeviceList());
            }
        }

        findViewById(R.id.icon_close).setOnClickListener(v -> onBackPressed());
        findViewById(R.id.btn_send_msg).setOnClickListener(v -> handleSendMsgBtnClick());
    }

    private void handleSendMsgBtnClick() {
        // Whitespace-only input such as "   " counts as empty and is rejected with a toast before
        // any event or request.
        if (etMessage.getText().toString().trim().isEmpty()) {
            Toast.makeText(this, getString(R.string.please_enter_msg), Toast.LENGTH_SHORT).show();
            return;
        }

        // The analytics event fires before the device check, so it is sent even when no request
        // follows.
        NtgrEventManager.setArmorDeviceSecurityCTA("sendmsg", routerStatusModel.getSerialNumber());

        // A request needs both a device and a non-empty device id. Otherwise only a toast is shown
        // and no progress dialog opens.
        if (device != null && !TextUtils.isEmpty(device.getDeviceId())) {
            navController.showProgressDialog(this, getString(R.string.please_wait));
            // The message is trimmed, so "  hi  " is sent as "hi". The progress dialog opened
            // above is closed in onErrorI or devicePlaySoundI.
            devicePlaySound(getAppContext(), device.getDeviceId(), device.getDeviceOs(), false, etMessage.getText().toString().trim(), this);
        }else {
            Toast.makeText(this, getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void activeDevicesI(@NonNull Object response) {

    }

    @Override
    protected void onErrorI(@NonNull Object response, @NonNull String method) {
        // On failure the dialog is closed and the screen stays open, so the user can edit the
        // message and send again.
        navController.cancelProgressDialog();
        NtgrLogger.ntgrLog("SecuritySendMessageActivity", "AntiTheft: Send message error, " + response.toString());
        Toast.makeText(this, getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void devicePlaySoundI(@NonNull Object response) {
        // On success the dialog is closed and the screen finishes, returning to the previous one.
        navController.cancelProgressDialog();
        NtgrLogger.ntgrLog("SecuritySendMessageActivity", "AntiTheft: Send message success, " + response.toString());
        finish();
    }

    @Override
    protected void getThreatsInfoI(@NonNull Object response) {

    }

    @Override
    public void eraseDeviceI(@NonNull Object response) {

    }

    @Override
    protected void getTaskSummaryI(@NonNull Object response, @NonNull TasksRequests.TASKS tasks, @NonNull DeviceList deviceList) {

    }

    @Override
    protected void getScanReportSummary(@NonNull Object response, @NonNull TasksRequests.TASKS tasks) {

    }

    @Override
    protected void startScanReportResult(@NonNull Object response, @NonNull TasksRequests.TASKS tasks) {

    }

    @Override
    protected void onScanReportError(@NonNull DataError dataError, @NonNull TasksRequests.TASKS tasks, boolean isStartScan) {

    }

    @Override
    protected void deviceListI(@NonNull Object response) {

    }

    @Override
    protected void getThreatI(@NonNull Object response) {

    }

    @Override
    protected void onErrorI(@NonNull Object response, @NonNull String method, @NonNull TasksRequests.TASKS tasks, @NonNull DeviceList deviceList) {

    }

    @Override
    protected void loginResponseI(@NonNull Object response) {

    }

    @Override
    public void lockDeviceI(@NonNull Object response) {

    }

    @Override
    public void locateI(@NonNull Object response) {

    }

    @Override
    protected void setRuleI(@NonNull Object response, boolean currentSite) {

    }

    @Override
    protected void removeRuleI(@NonNull Object response) {

    }

    @Override
    protected void listRuleI(@NonNull Object response) {

    }

    @Override
    protected void getThreatGroupInfoI(@NonNull Object response) {

    }

    @Override
    public void onDeviceCapabilityErrorI(@NonNull DataError dataError) {

    }

    @Override
    public void getDeviceCapabilityI(@NonNull Object response) {

    }

    @Override
    public void getDeviceLastKnownLocationI(@NonNull Object response) {

    }
}
