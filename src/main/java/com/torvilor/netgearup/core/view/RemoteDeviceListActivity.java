/*
 * Shows the account's cloud-registered devices together with the router found on the local
 * network, and lets the user pick which one to manage. Each resume shows a progress dialog, starts
 * router detection polling with this screen as a listener, and checks the access token; a valid
 * token leads to an HTTP fetch whose JSON records are filtered in loadDevices and shown through
 * the inner adapter. Detection callbacks fill the local-device card, and tapping an online list
 * row switches to remote mode while tapping the card returns to local mode. The list filter, the
 * adapter and the empty view all read routerStatusModel for the stored device list, the router
 * serial and whether that router is registered.
 */
package com.torvilor.netgearup.core.view;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvilor.commonaccount.CamSdkEvents;
import com.torvilor.commonaccount.CommonAccountManager;
import com.torvilor.commonaccount.isAccessTokenValidCallback;
import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.callbacks.detection.DeviceEventListener;
import com.torvilor.netgearup.core.model.router.DeviceInfo2;
import com.torvilor.netgearup.core.remote.RemoteDevice;
import com.torvilor.netgearup.core.remote.RemoteDeviceApi;
import com.torvilor.netgearup.core.remote.RemoteDeviceUtils;
import com.torvilor.netgearup.core.service.routerhttp.RouterDetectionService;
import com.torvilor.netgearup.core.utils.ConnectionMode;
import com.torvilor.netgearup.core.utils.ConnectionMode.ConnectionModeType;
import com.torvilor.netgearup.core.utils.DeviceInfoUtils;
import com.torvilor.netgearup.core.utils.DeviceTypeUtils;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Receives account events from CommonAccountManager once registered in onCreate, and detection
 * results through onRouterDetected while it is added as a listener under its class name.
 */
public class RemoteDeviceListActivity extends BaseActivity implements CamSdkEvents, DeviceEventListener {

    private LinearLayout backgroundLayout;
    private RelativeLayout localView;
    private ListView deviceList;
    private TextView modelText;
    private TextView statusText;
    private LinearLayout noDeviceLayout;
    private ImageView heroImage;
    private ImageView onlineIcon;
    private ImageView checkIcon;
    private ImageView backButton;
    private RemoteDeviceAdapter deviceAdapter;
    /**
     * Read from the "fromWizard" intent extra and false when there are no extras; it decides how
     * back navigation behaves and is handed to navController after a login.
     */
    private Boolean fromWizard = false;
    // set once a fresh login has been started, so the next resume leaves the screen
    private boolean loginRetried = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remote_device_list);
        // Registers this activity for account events, so onLoginSuccess and onRegistrationSuccess
        // below are called here.
        CommonAccountManager.getInstance().setCamSDKEvents(this);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            fromWizard = extras.getBoolean("fromWizard");
        }
        backgroundLayout = (LinearLayout) findViewById(R.id.remote_bg);
        localView = (RelativeLayout) findViewById(R.id.local_view);
        deviceList = (ListView) findViewById(R.id.device_list);
        modelText = (TextView) findViewById(R.id.local_remote_model);
        statusText = (TextView) findViewById(R.id.local_status);
        noDeviceLayout = (LinearLayout) findViewById(R.id.no_device);
        heroImage = (ImageView) findViewById(R.id.local_remote_hero);
        onlineIcon = (ImageView) findViewById(R.id.local_remote_online_icon);
        checkIcon = (ImageView) findViewById(R.id.local_check);
        backButton = (ImageView) findViewById(R.id.iv_back);

        if (DeviceTypeUtils.isOrbi()) {
            backgroundLayout.setBackground(getResources().getDrawable(R.drawable.orbi_bg_gradient));
        }
        // The first adapter wraps whatever list routerStatusModel already holds; loadDevices later
        // replaces both the list and the adapter.
        deviceAdapter = new RemoteDeviceAdapter(RemoteDeviceListActivity.this, routerStatusModel.remoteDevices);
        deviceList.setAdapter(deviceAdapter);
        deviceList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                RemoteDevice device = (RemoteDevice) parent.getItemAtPosition(position);
                // if device is online
                if (device.getOnline().equals("true")) {
                    RemoteDeviceUtils.setDeviceId(device.getId());
                    // Detection is detached and stopped before the remote flow starts, so later
                    // detection results no longer reach this screen.
                    routerDetectionManager.removeListener(RemoteDeviceListActivity.class.getName());
                    routerDetectionManager.stopPolling();
                    navController.launchRemoteFlow();
                    // Device type and model are written after resetRouterState, taken from the
                    // tapped device's model looked up in the product list, and then the connection
                    // mode becomes remote.
                    routerStatusModel.resetRouterState();

                    // set device type
                    routerStatusModel.deviceType = DeviceTypeUtils.getDeviceType(device.getModel(), appSettings.productList);
                    // set device model
                    routerStatusModel.routerModel = device.getModel();
                    // set connection mode
                    connectionManager.setConnectionMode(ConnectionMode.ConnectionModeType.REMOTE);
                } else {
                    showError(getString(R.string.device_offline1));
                }
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Tapping the local card stops detection and finishes; when the app is in remote mode it
        // first switches back to local.
        localView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                routerDetectionManager.removeListener(RemoteDeviceListActivity.class.getName());
                routerDetectionManager.stopPolling();
                if (ConnectionMode.getMode().equals(ConnectionModeType.REMOTE)) {
                    connectionManager.setConnectionMode(ConnectionModeType.LOCAL);
                    finish();
                } else {
                    finish();
                }
            }
        });


    }

    @Override
    protected void onResume() {
        super.onResume();
        // The dialog is dismissed on each exit path of checkConnection and fetchRemoteDevices, and
        // again in onDestroy.
        navController.showProgressDialog(RemoteDeviceListActivity.this, getResources().getString(R.string.updating_device));
        // Polling and the listener are started on every resume and removed again by back
        // navigation or a tap on a row or the local card.
        routerDetectionManager.startPolling();
        routerDetectionManager.addListener(RemoteDeviceListActivity.this, RemoteDeviceListActivity.class.getName());
        checkConnection();
        RouterDetectionService.startDetection(this, appSettings.routerDetectionConfig);
    }

    @Override
    public void onBackPressed() {
        routerDetectionManager.removeListener(RemoteDeviceListActivity.class.getName());
        // When opened from the wizard, back forces local mode and finishes instead of using the
        // default back handling.
        if (fromWizard) {
            connectionManager.setConnectionMode(ConnectionModeType.LOCAL);
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Closes a dialog still open from onResume together with the activity.
        navController.dismissProgressDialog();
        super.onDestroy();
    }

    // load devices and update view
    public void loadDevices(JSONArray deviceRecords) {
        ArrayList<RemoteDevice> remoteDeviceList = new ArrayList<>();
        // Cleared first and set true when any record's hardwareId equals the router serial, even
        // if that record is later filtered out; updateEmptyView relies on this flag.
        routerStatusModel.currentRouterRegistered = false;
        for (int i = 0; i < deviceRecords.length(); i++) {
            try {
                RemoteDevice remoteDevice = new RemoteDevice();
                JSONObject jsonDevice = deviceRecords.getJSONObject(i);
                // With org.json a missing key makes getString throw, so a record lacking any of
                // these keys is skipped whole by the catch below rather than added half filled.
                if (jsonDevice.getString("_type") != null) {
                    remoteDevice.setType(jsonDevice.getString("_type"));
                }
                if (jsonDevice.getString("_id") != null) {
                    remoteDevice.setId(jsonDevice.getString("_id"));
                }
                if (jsonDevice.getString("hardwareId") != null) {
                    if (jsonDevice.getString("hardwareId").equals(routerStatusModel.routerSerialNumber)) {
                        routerStatusModel.currentRouterRegistered = true;
                    }
                    remoteDevice.setHardwareId(jsonDevice.getString("hardwareId"));
                }
                if (jsonDevice.getString("model") != null) {
                    remoteDevice.setModel(jsonDevice.getString("model"));
                }
                if (jsonDevice.getString("online") != null) {
                    remoteDevice.setOnline(jsonDevice.getString("online"));
                }

                // An Orbi build keeps only records typed "Orbi" and a router build only "Router".
                // In local mode a record is kept only when a router serial is known and differs
                // from its hardwareId: with serial "A1" and records "A1" and "B2", only "B2" is
                // listed, since "A1" is shown in the local card. With no serial, nothing is listed
                // in local mode.
                if (DeviceTypeUtils.isOrbi() && DeviceTypeUtils.getDeviceType(remoteDevice.getModel(), appSettings.productList).equals("Orbi")) {
                    if (ConnectionMode.getMode().equals(ConnectionModeType.LOCAL)) {
                        if (routerStatusModel.routerSerialNumber != null && !routerStatusModel.routerSerialNumber.isEmpty() && !routerStatusModel.routerSerialNumber.equals(remoteDevice.getHardwareId())) {
                            remoteDeviceList.add(remoteDevice);
                        }
                    } else {
                        // In remote mode every record of the matching family is kept, including
                        // the current router.
                        remoteDeviceList.add(remoteDevice);
                    }
                }

                if (DeviceTypeUtils.isRouter() && DeviceTypeUtils.getDeviceType(remoteDevice.getModel(), appSettings.productList).equals("Router")) {
                    if (ConnectionMode.getMode().equals(ConnectionModeType.LOCAL)) {
                        if (routerStatusModel.routerSerialNumber != null && !routerStatusModel.routerSerialNumber.isEmpty() && !routerStatusModel.routerSerialNumber.equals(remoteDevice.getHardwareId())) {
                            remoteDeviceList.add(remoteDevice);
                        }
                    } else {
                        remoteDeviceList.add(remoteDevice);
                    }
                }

            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
        // store the filtered list
        routerStatusModel.remoteDevices = remoteDeviceList;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                deviceAdapter = new RemoteDeviceAdapter(getActivityContext(), routerStatusModel.remoteDevices);
                deviceList.setAdapter(deviceAdapter);
                updateEmptyView();
            }
        });
    }

    /**
     * Requests the device list with the current access token; transport failures and unreadable
     * bodies show a generic error, and other HTTP errors go to handleErrorResponse, each followed
     * by an empty-view refresh.
     */
    private void fetchRemoteDevices() {
        RemoteDeviceApi.execute(RemoteDeviceUtils.buildDevicesRequest(CommonAccountManager.getInstance().getAccessToken()), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                navController.dismissProgressDialog();
                showError(getResources().getString(R.string.generic_error_desc));
                updateEmptyView();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                navController.dismissProgressDialog();
                if (response.isSuccessful()) {
                    // Polling is turned off on any successful response, before the body is parsed.
                    routerDetectionManager.setPollingEnabled(false);
                    try {
                        String s = response.body().string();
                        JSONObject deviceObj = new JSONObject(s);
                        // Only a top-level "_type" of "_Collection", in any case, has its "items"
                        // loaded; any other type leaves the list and empty view as they were.
                        if (deviceObj.getString("_type") != null && deviceObj.getString("_type").equalsIgnoreCase("_Collection")) {
                            JSONArray devicesArray = deviceObj.getJSONArray("items");
                            loadDevices(devicesArray);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        showError(getResources().getString(R.string.generic_error_desc));
                        updateEmptyView();
                    }
                } else {
                    navController.handleErrorResponse(response, RemoteDeviceListActivity.this);
                    updateEmptyView();
                }
            }
        });
    }

    @Override
    public void onLoginRequired() {
    }

    /**
     * Passes on where the screen was opened from before navigation continues after a login;
     * registration success does the same.
     */
    @Override
    public void onLoginSuccess() {
        navController.setLaunchedFromWizard(fromWizard);
        navController.continueAfterLogin();
    }

    @Override
    public void onRegistrationSuccess() {
        navController.setLaunchedFromWizard(fromWizard);
        navController.continueAfterLogin();
    }

    @Override
    public void onLogout() {
    }

    @Override
    public void onNetworkError() {

    }

    @Override
    public void onChangeEmailSuccess() {

    }

    @Override
    public void onChangePasswordSuccess() {

    }

    /**
     * Fills the local-device card when a router is detected and hides it when detection fails.
     */
    @Override
    public void onRouterDetected(Boolean status, String serial, String deviceName, String username, String model, String available,
                      String webAccess, String remoteAccess, String deviceIp, String port, String mac, String certificateData, String router) {

        if (status) {
            DeviceInfo2 deviceInfo = DeviceInfoUtils.findDevice(model, serial, appSettings.productList);
            // 1 only when the model and serial match a known product and the serial fits that
            // product's pattern; otherwise the card is hidden again at the end of this method.
            int isAvailable =
                    deviceInfo != null && DeviceInfoUtils.matchesSerial(serial, deviceInfo.serialPattern) ? 1 : 0;
            // The port is stored even when the card ends up hidden.
            routerStatusModel.routerPort = port;
            localView.setVisibility(View.VISIBLE);
            modelText.setText(model);
            heroImage.setImageResource(routerStatusModel.getProductImage(model));
            // Green dot when available is "UP" in any case, red for any other value.
            onlineIcon.setImageDrawable(available.equalsIgnoreCase("UP") ? getResources().getDrawable(R.drawable.green_circle) : getResources().getDrawable(R.drawable.red_circle));
            // In local mode the card is marked as the current connection; in remote mode it is
            // offered as an available local connection.
            if (ConnectionMode.getMode().equals(ConnectionModeType.LOCAL)) {
                statusText.setText(getString(R.string.local_connection));
                checkIcon.setVisibility(View.VISIBLE);
            } else {
                statusText.setText(getString(R.string.local_connection_available));
                checkIcon.setVisibility(View.GONE);
            }
            if (isAvailable == 0) {
                localView.setVisibility(View.GONE);
            }
        } else {
            localView.setVisibility(View.GONE);
        }
    }

    /**
     * check network connection, or re-authenticate access token
     */
    private void checkConnection() {
        if (loginRetried) {
            onBackPressed();
        } else if (routerStatusModel.internetAvailable) {
            CommonAccountManager.getInstance().isTokenValid(CommonAccountManager.getInstance().getAccessToken(), new isAccessTokenValidCallback() {
                @Override
                public void isValid(boolean isValid) {
                    if (!isValid) {
                        navController.dismissProgressDialog();
                        if (!sessionManager.canReauthenticate()) {
                            navController.openLogin(false);
                        } else {
                            loginRetried = true;
                            CommonAccountManager.getInstance().initLoginAuthentication();
                        }
                    } else {
                        fetchRemoteDevices();
                    }
                }
            });
        } else {
            // Without internet no token check or fetch happens; the error is shown and the empty
            // view refreshed.
            showError("Check your Internet Connection!!!");
            updateEmptyView();
            navController.dismissProgressDialog();
        }
    }

    /**
     * Shows the no-device panel only when the adapter is empty and the current router is not
     * registered: if the only record was the local router, filtered out in local mode, the list is
     * empty yet the panel stays hidden. Posted to the UI thread because HTTP callbacks call it.
     */
    private void updateEmptyView() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (deviceAdapter.getCount() == 0 && !routerStatusModel.currentRouterRegistered) {
                    noDeviceLayout.setVisibility(View.VISIBLE);
                } else {
                    noDeviceLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Resource id 0 is passed because getView inflates its own row layout.
     */
    public class RemoteDeviceAdapter extends ArrayAdapter<RemoteDevice> {

        public RemoteDeviceAdapter(Context context, ArrayList<RemoteDevice> remoteDevices) {
            super(context, 0, remoteDevices);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final RemoteDevice remoteDevice = getItem(position);
            // A new row is inflated only when no recycled view is offered; each field, the check
            // icon included, is set again for every row so recycled rows keep no old values.
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.list_item_remote_device, parent, false);
            }
            TextView deviceNameView = (TextView) convertView.findViewById(R.id.remote_model);
            TextView availableView = (TextView) convertView.findViewById(R.id.remote_status);
            TextView serialView = (TextView) convertView.findViewById(R.id.remote_serial);
            ImageView availableIcon = (ImageView) convertView.findViewById(R.id.remote_online_icon);
            ImageView heroImage = (ImageView) convertView.findViewById(R.id.remote_hero);
            ImageView checkIcon = (ImageView) convertView.findViewById(R.id.remote_check);

            if (remoteDevice != null) {
                heroImage.setImageResource(routerStatusModel.getProductImage(remoteDevice.getModel()));
                deviceNameView.setText(remoteDevice.getModel());
                availableView.setText(remoteDevice.getOnline().equals("true") ? getString(R.string.remote_connection_available) : getString(R.string.remote_connection_unavailable));
                availableIcon.setImageDrawable(remoteDevice.getOnline().equals("true") ? getResources().getDrawable(R.drawable.green_circle) : getResources().getDrawable(R.drawable.red_circle));
                serialView.setText(getString(R.string.remote_serial_number, remoteDevice.getHardwareId()));

                // The row whose hardwareId equals the router serial while in remote mode is marked
                // as the current connection, replacing the status text set above.
                if (remoteDevice.getHardwareId().equals(routerStatusModel.routerSerialNumber) && ConnectionMode.getMode().equals(ConnectionModeType.REMOTE)) {
                    availableView.setText(getString(R.string.remote_connection));
                    checkIcon.setVisibility(View.VISIBLE);
                } else {
                    checkIcon.setVisibility(View.GONE);
                }

            }
            return convertView;
        }
    }
}
