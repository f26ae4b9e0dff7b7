/*
 * Lists band regions for the LTE router, ticks the one the router reports, and sends a changed
 * choice through lteHandler. createBands fills bandList, which both the activity and BandAdapter
 * read. updateBandSelection marks the stored region, and updateUI handles taps by moving the
 * selection and recording the band's id in currentBandRegion. Save stays disabled until a row
 * whose id differs from routerStatusModel's band region is picked. Success hides the loader and
 * goes back; failure shows a generic error.
 */
package com.torvilor.netgearup.lte.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.utils.NtgrLogger;
import com.torvilor.netgearup.core.utils.ProductTypeUtils;
import com.torvilor.netgearup.core.view.BaseActivity;
import com.torvilor.netgearup.lte.handler.LteHandler;

import java.util.ArrayList;
import java.util.List;

public class LteBandSettingActivity extends BaseActivity implements View.OnClickListener {
    BandAdapter bandAdapter;
    private Button saveBt;
    private List<Band> bandList = new ArrayList<>();
    /**
     * Numeric region id to send, parsed from a band id; it stays 0 until updateBandSelection or
     * updateUI sets it.
     */
    private int currentBandRegion;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Apply Orbi theme on Orbi, Nighthawk theme otherwise
        if (ProductTypeUtils.isOrbi()){
            setTheme(R.style.OrbiAppTheme_NoTitle);
        }else{
            setTheme(R.style.NighthawkAppTheme_NoTitle);
        }

        setContentView(R.layout.activity_band_setting);

        RecyclerView recyclerView = findViewById(R.id.recyclerview_band_setting);

        ImageView backBt = findViewById(R.id.iv_back);
        backBt.setOnClickListener(this);

        saveBt = findViewById(R.id.bt_save);
        saveBt.setOnClickListener(this);
        // Save starts disabled; only updateUI can enable it.
        enableDisableButton(false);

        // createBands must fill bandList before updateBandSelection runs. The adapter receives the
        // same list instance, so selection flags changed later show after notifyDataSetChanged.
        bandAdapter = new BandAdapter(createBands(), this);
        updateBandSelection(routerStatusModel.getBandRegion());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(bandAdapter);

    }


    /**
     * Appends options with ids "1", "2" and "3" to the bandList field and returns that same list.
     * The id "2" row is left out when the model name matches NBR75 followed by one digit, so ids
     * are not always position plus one. Each call appends to bandList rather than replacing it.
     */
    public @NonNull
    List<Band> createBands() {
        Band band = new Band();
        band.setBand("AUTO");
        band.setSelected(false);
        band.setBand_id("1");
        bandList.add(band);

        if (!routerStatusModel.getModel().matches("NBR75\\d")) {
            band = new Band();
            band.setBand("WCDMA All");
            band.setSelected(false);
            band.setBand_id("2");
            bandList.add(band);
        }

        band = new Band();
        band.setBand("LTE All");
        band.setSelected(false);
        band.setBand_id("3");
        bandList.add(band);

        return bandList;
    }


    /**
     * Selects the first band whose id equals bandRegion and parses that id into currentBandRegion;
     * for example "3" selects "LTE All" and sets 3. An empty or null region, or no match, leaves
     * every band unselected. Other bands' flags are not cleared here.
     */
    public void updateBandSelection(String bandRegion) {
        if (!bandList.isEmpty()) {
            for (int i = 0; i < bandList.size(); i++) {
                if (!TextUtils.isEmpty(bandRegion) && (!TextUtils.isEmpty(bandList.get(i).bandId)) && bandList.get(i).bandId.equals(bandRegion)) {
                    bandList.get(i).setSelected(true);
                    currentBandRegion = Integer.parseInt(bandList.get(i).getBand_id());
                    break;
                }
            }
        } else {
            NtgrLogger.ntgrLog("LteBandSettingActivity", "BandList is empty");
        }
    }


    private void setBandRegionData() {
        lteHandler.setBandRegion(currentBandRegion, new LteHandler.SetBandRegionCallback() {
            @Override
            public void success() {
                showLoader(false);

                onBackPressed();
            }

            @Override
            public void failure() {
                handleAPIError();
            }
        });
    }

    public void showLoader(boolean isVisible) {
        if (isVisible)
            navController.showProgressDialog(this, getString(R.string.please_wait));
        else
            navController.cancelProgressDialog();
    }


    public void handleAPIError() {
        showLoader(false);
        navController.showAlertDialog(this, getString(R.string.unknown_error));
    }

    public void enableDisableButton(boolean isEnable) {

        saveBt.setEnabled(isEnable);
        if (isEnable) {
            saveBt.setAlpha(1f);
        } else {
            saveBt.setAlpha(0.5f);
        }
    }

    /**
     * Selects only the row at position and clears the rest. If the tapped band's id equals the
     * router's stored region, save is disabled and currentBandRegion is left unchanged. Otherwise
     * save is enabled and the id is parsed into it; for example, tapping id "2" while the router
     * has "1" sets it to 2.
     */
    public void updateUI(int position) {
        for (int i = 0; i < bandList.size(); i++) {
            if (i == position) {
                bandList.get(i).setSelected(true);
                if (routerStatusModel.getBandRegion().equals(bandList.get(i).getBand_id())) {
                    enableDisableButton(false);
                } else {
                    enableDisableButton(true);
                    currentBandRegion = Integer.parseInt(bandList.get(i).getBand_id());
                }
            } else {
                bandList.get(i).setSelected(false);
            }
        }
        bandAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        showLoader(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        showLoader(false);
    }

    @Override
    protected void onPause() {
        super.onPause();
        showLoader(false);
    }

    @Override
    public void onClick(@NonNull View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {
            onBackPressed();
        } else if (id == R.id.bt_save) {
            showLoader(true);
            // Callbacks are registered before the request so setBandRegionData's success or
            // failure can be delivered.
            lteHandler.registerLteHandlerCallbacks();
            setBandRegionData();
        } else {
            NtgrLogger.ntgrLog("LteBandSettingActivity", "onClick: default case called, no action available.");
        }
    }



    @Override
    protected void showDetectionIndicatorForResume() {

    }
}
