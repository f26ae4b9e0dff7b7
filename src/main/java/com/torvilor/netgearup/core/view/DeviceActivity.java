/*
 * Shows one device's details, passed in as string extras of the launching intent, and lets the
 * user switch blocking on or off for it. onCreate copies each extra into a DeviceInfo and writes
 * the fields into the text views. It then decides whether the block checkbox is shown and sets its
 * checked state from the status text. The listener is attached only after that, so setting the
 * initial state does not send a block request. Later toggles go to the inherited presenter along
 * with the device MAC, and onResume writes the stored fields into the views again.
 */
package com.torvilor.netgearup.core.view;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.text.format.Formatter;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.model.device.DeviceInfo;

public class DeviceActivity extends BaseActivity{

    private TextView nameView;
    private TextView ipView;
    private TextView linkRateView;
    private TextView macView;
    private TextView signalStrengthView;
    private TextView statusView;
    private TextView connectionTypeView;
    private TextView deviceTypeView;
    private  TextView uploadView;
    private TextView downloadView;
    private TextView qosPriorityView;
    /**
     * The label and its checkbox below are always hidden or shown together.
     */
    private TextView blockEnableView;
    private CheckBox blockEnableCheckBox;

    //Data structure holding the information about a Device
    private DeviceInfo deviceInfo = new DeviceInfo();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device);

        // Each key is read with getString, so a key the intent lacks leaves that DeviceInfo field
        // null.
        Bundle bundle = getIntent().getExtras();

        deviceInfo.name = bundle.getString("name");
        deviceInfo.ip = bundle.getString("ip");
        deviceInfo.linkRate = bundle.getString("linkRate");
        deviceInfo.mac = bundle.getString("mac");
        deviceInfo.signalStrength = bundle.getString("signalStrength");
        deviceInfo.status = bundle.getString("status");
        deviceInfo.connectionType = bundle.getString("connectionType");
        deviceInfo.deviceType = bundle.getString("deviceType");
        deviceInfo.upload = bundle.getString("upload");
        deviceInfo.download = bundle.getString("download");
        deviceInfo.qosPriority = bundle.getString("qosPriority");


        nameView = (TextView) findViewById(R.id.device_name);
        ipView = (TextView) findViewById(R.id.device_ip);
        linkRateView = (TextView) findViewById(R.id.device_linkRate);
        macView = (TextView) findViewById(R.id.device_mac);
        signalStrengthView = (TextView) findViewById(R.id.device_signalStrength);
        statusView = (TextView) findViewById(R.id.device_status);
        connectionTypeView = (TextView) findViewById(R.id.device_connection_type);
        deviceTypeView = (TextView) findViewById(R.id.device_type);
        uploadView = (TextView) findViewById(R.id.device_upload);
        downloadView = (TextView) findViewById(R.id.device_download);
        qosPriorityView = (TextView) findViewById(R.id.device_qos_priority);
        blockEnableView = (TextView) findViewById(R.id.device_block_enable);
        blockEnableCheckBox = (CheckBox) findViewById(R.id.device_block_enable_val);

        // setText accepts null and shows an empty view for any field whose extra was absent.
        nameView.setText(deviceInfo.name);
        ipView.setText(deviceInfo.ip);
        linkRateView.setText(deviceInfo.linkRate);
        macView.setText(deviceInfo.mac);
        signalStrengthView.setText(deviceInfo.signalStrength);
        statusView.setText(deviceInfo.status);
        connectionTypeView.setText(deviceInfo.connectionType);
        deviceTypeView.setText(deviceInfo.deviceType);
        uploadView.setText(deviceInfo.upload);
        downloadView.setText(deviceInfo.download);
        qosPriorityView.setText(deviceInfo.qosPriority);

        //hide the block enable switch for the current device or when blocking is not supported
        WifiManager manager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        String connectedMac = manager.getConnectionInfo().getMacAddress();
        String connectedIp = Formatter.formatIpAddress(manager.getConnectionInfo().getIpAddress());
        // The block controls are hidden when the shown device is the phone running the app,
        // matched by MAC ignoring case or by exact IP string, or when the config reports blocking
        // as unsupported.
        if(deviceInfo.mac.equalsIgnoreCase(connectedMac) || connectedIp.equals(deviceInfo.ip) || ! appConfig.isBlockSupported()){
            blockEnableView.setVisibility(View.GONE);
            blockEnableCheckBox.setVisibility(View.GONE);
        }
        // Only the exact, case-sensitive status "Block" starts the box checked; any other status
        // text starts it unchecked.
        if(deviceInfo.status.equals("Block")){
            blockEnableCheckBox.setChecked(true);
        }else{
            blockEnableCheckBox.setChecked(false);
        }

        // Registered after setChecked above, so the initial state does not reach the presenter;
        // only user changes do.
        blockEnableCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
               // Passes the checkbox itself, the new checked state and the device MAC; what
               // happens next is decided by the presenter.
               presenter.setBlockEnabled(buttonView,isChecked,deviceInfo.mac);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        nameView.setText(deviceInfo.name);
        ipView.setText(deviceInfo.ip);
        linkRateView.setText(deviceInfo.linkRate);
        macView.setText(deviceInfo.mac);
        signalStrengthView.setText(deviceInfo.signalStrength);
        statusView.setText(deviceInfo.status);
        connectionTypeView.setText(deviceInfo.connectionType);
        deviceTypeView.setText(deviceInfo.deviceType);
        uploadView.setText(deviceInfo.upload);
        downloadView.setText(deviceInfo.download);
        qosPriorityView.setText(deviceInfo.qosPriority);
    }

    @Override
    public void onBackPressed() {
       super.onBackPressed();
       finish();
    }
}
