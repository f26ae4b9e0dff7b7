/*
 * Shows the IoT Wi-Fi bands as checkbox rows and writes the user's choice to the router model as a
 * pending radio. onCreate picks the theme, inflates the layout and reads the generic Wi-Fi
 * architecture flag, then initViews reads the "type" extra and the current selection and hands
 * both to IotWiFiBandsAdaptor. The adapter calls onIoTWiFiBandSelected after each click. With the
 * flag set, several bands may be chosen and leaving needs at least one; without it, one choice
 * closes the screen. selectedBandList is the same list object the adapter mutates in place.
 */
package com.torvilor.netgearup.core.iot;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.iot.adaptor.IotWiFiBandsAdaptor;
import com.torvilor.netgearup.core.iot.callback_interface.IoTWiFiBandsSelectionCallback;
import com.torvilor.netgearup.core.iot.utils.MultipleWiFiUtils;
import com.torvilor.netgearup.core.utils.FeatureListHelper;
import com.torvilor.netgearup.core.utils.NtgrLogger;
import com.torvilor.netgearup.core.utils.ProductTypeUtils;
import com.torvilor.netgearup.core.view.BaseActivity;
import com.torvilor.netgearup.databinding.ActivityIotWifiBandsSelectionBinding;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class IoTWiFiBandsSelectionActivity extends BaseActivity implements IoTWiFiBandsSelectionCallback {
    /**
     * The adapter gets this object and returns that same object in its callback, so the
     * reassignment in onIoTWiFiBandSelected keeps one shared instance.
     */
    List<String> selectedBandList =  new ArrayList<>(); //this list contains the final selected bands by the user
    private ActivityIotWifiBandsSelectionBinding activityIotWifiBandsSelectionBinding; //xml file binding
    /**
     * Filled from the "type" intent extra; only the value "IoT 2.4 GHz Details" makes a click
     * write a pending radio.
     */
    private String type = "";
    private String selectedBand = "";
    /**
     * Chooses multi-select or single-select mode for the back-press check, the callback and the
     * adapter alike.
     */
    private boolean isGenericWiFiArchSupported = false;
    private static final String TAG = "IoTWiFiBandsSelectionActivity";


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setTheme runs before setContentView so that the layout is inflated with the chosen
        // theme.
        if(ProductTypeUtils.isOrbi()){
            setTheme(R.style.OrbiAppTheme_NoTitle);
        }else {
            setTheme(R.style.NighthawkAppTheme_NoTitle);
        }



        activityIotWifiBandsSelectionBinding = DataBindingUtil.setContentView(this, R.layout.activity_iot_wifi_bands_selection);
        applicationLifecycleHandler.registerWizardController(upController);
        // The result is computed once here and fixes the selection mode for the whole life of the
        // screen.
        isGenericWiFiArchSupported = FeatureListHelper.isGenericWiFiArchSupportSupported(routerStatusModel.getFeatureList().getGenericWiFiArchSupport(), 2.0);

        initViews();
    }

    private void initViews(){
        NtgrLogger.ntgrLog(TAG, "updateData");

        Bundle arguments = getIntent().getExtras();
        type = arguments.getString("type");

        List<String> ioTBandsValuesToShow = MultipleWiFiUtils.getIoTBandsValuesToShow(this, routerStatusModel);

        // This is a ", "-joined string, the form the split below expects.
        selectedBand = MultipleWiFiUtils.getWiFiMultipleIoTBand(this, routerStatusModel);

        activityIotWifiBandsSelectionBinding.wifi6SupportWpa3Warning.setText(R.string.iot_wifi_settings_note);
        activityIotWifiBandsSelectionBinding.wifi6SupportWpa3Warning.setVisibility(View.VISIBLE);

        // Splits on ", ", so "2.4 GHz, 5 GHz" becomes ["2.4 GHz", "5 GHz"], and an empty string
        // becomes [] (no entries). It is wrapped in an ArrayList because the adapter
        // adds to and removes from this list, and Arrays.asList is fixed-size.
        selectedBandList = selectedBand.isEmpty() ? new ArrayList<>() : new ArrayList<>(Arrays.asList(selectedBand.split(", ")));
        NtgrLogger.ntgrLog(TAG,"selectedBand "+ selectedBand + "selectedBandList " + selectedBandList);
        // The adapter gets both forms: in generic mode it checks rows from the list, otherwise
        // from the single band string.
        IotWiFiBandsAdaptor wiFiEncriptionListAdaptor = new IotWiFiBandsAdaptor(this, ioTBandsValuesToShow, selectedBandList, selectedBand, isGenericWiFiArchSupported,this);
        activityIotWifiBandsSelectionBinding.recyclerViewIotWifiBands.setLayoutManager(new LinearLayoutManager(this));
        activityIotWifiBandsSelectionBinding.recyclerViewIotWifiBands.setAdapter(wiFiEncriptionListAdaptor);

        activityIotWifiBandsSelectionBinding.wifiHead.setText(R.string.iot_wifi_settings_bands);
        // The on-screen back control and the system back key share one path, so the
        // at-least-one-band rule applies to both.
        activityIotWifiBandsSelectionBinding.tvBack.setOnClickListener(view -> {
            handleBackPressed();
        });

    }

    @Override
    public void onBackPressed() {
       handleBackPressed();
    }

    /**
     * In generic mode the screen cannot be left while the list is empty, for example after the
     * last ticked band is unticked; a toast is shown instead. In single mode leaving is always
     * allowed.
     */
    private void handleBackPressed() {
        if (isGenericWiFiArchSupported){
            if (selectedBandList != null && selectedBandList.size() > 0) {
                super.onBackPressed();
            } else {
                showToast(getString(R.string.please_select_atleast_one_band));
            }
        }else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        // Registers the wizard controller again on every resume, before the superclass runs.
        applicationLifecycleHandler.registerWizardController(upController);
        super.onResume();
    }

    @Override
    public void onIoTWiFiBandSelected(@NonNull final String selectedBand, @NonNull List<String> selectedBandList, boolean isChecked) {
        NtgrLogger.ntgrLog(TAG, "onIoTWiFiBandSelected: selectedBand = " + selectedBand + "isChecked = " + isChecked + "selectedBandList " + selectedBandList);
        this.selectedBand = selectedBand;
        this.selectedBandList = selectedBandList;

        if ("IoT 2.4 GHz Details".equals(type)) {
            if (isGenericWiFiArchSupported) {
                routerStatusModel.getVap().setPendingRadio(MultipleWiFiUtils.getWiFiMultipleIoTBandRadio(routerStatusModel, selectedBandList));
            } else {
                routerStatusModel.getVap().setPendingRadio(MultipleWiFiUtils.getWiFiMultipleIoTBandRadio(this, routerStatusModel, selectedBand));
            }
        } else {
            NtgrLogger.ntgrLog(TAG, "onIoTWiFiBandSelected: default case called, no action available.");
        }

        // In single mode any click, an untick included, closes the screen. Generic mode stays open
        // for more choices.
        if (!isGenericWiFiArchSupported){
            finish();
        }


    }
}
