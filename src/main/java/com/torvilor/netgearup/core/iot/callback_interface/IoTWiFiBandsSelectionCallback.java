package com.torvilor.netgearup.core.iot.callback_interface;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * Tells the IoT band screen which band the user ticked or unticked, with the bands ticked now.
 */
public interface IoTWiFiBandsSelectionCallback {

    void onIoTWiFiBandSelected(@NonNull String selectedBand, @NonNull List<String> selectedBandList, boolean isChecked);
}
