/*
 * Shows one band's scanned networks (2.4G or 5G, set by the "band_name" extra) sorted by signal
 * strength, followed by an "Other network" row. It records the user's choice or skip in the
 * inherited wizard controller and status model. onResume registers the screen with the navigation
 * controller and rebuilds the adapter from the router status model's per-band map. A row click, a
 * skip, or a result from the other-network screen each completes the band's step, stores or clears
 * the chosen BandStatus, then asks the controller to check wizard progress.
 */
package com.torvilor.netgearup.extender.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.model.vo.BandStatus;
import com.torvilor.netgearup.core.utils.NtgrLogger;
import com.torvilor.netgearup.core.view.BaseActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class NetworkListActivity extends BaseActivity {
    private Button btnSkip;
    private RecyclerView rvNetworkList;
    /**
     * The list currently shown, and the same object the adapter holds unless it was null, so flags
     * set through either are seen by both; null when the map has no entry for the band.
     */
    @Nullable
    protected ArrayList<BandStatus> bandStatusList;
    private TextView tvHeading;
    private TextView tvInstHead;

    /**
     * "2.4G", or by the checks below anything else meaning 5G; set from the intent in onCreate and
     * again in setNetworkListAdapter.
     */
    @NonNull
    protected String bandName = "";
    /**
     * Index in the sorted list of the row last clicked for each band, or -1 when none; skip uses
     * it to clear that row's selected flag.
     */
    protected int twoGSelectedPosition = -1;
    protected int fiveGSelectedPosition = -1;
    @Nullable
    public SwipeRefreshLayout swipeRefreshLayout;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_network_list);
        // Keeps the display awake while this screen is in front.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Only stored here; onResume passes it to setNetworkListAdapter, which builds the list, so
        // nothing is listed before the first resume.
        bandName = getIntent().getExtras().getString("band_name");

        ImageButton ibBackBtn = findViewById(R.id.nighthawk_back);
        tvHeading = findViewById(R.id.tv_heading);
        tvInstHead = findViewById(R.id.instruction_head);
        rvNetworkList = findViewById(R.id.rv_network_list);
        btnSkip = findViewById(R.id.skip_button);
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorDark);
        ibBackBtn.setOnClickListener(view -> onBackPressed());
        btnSkip.setOnClickListener(view -> handleSkipBtnClick());
        // Pull-to-refresh hands the current band to the controller's refereshNetworkList.
        swipeRefreshLayout.setOnRefreshListener(() -> extenderWizardController.refereshNetworkList(bandName));

    }

    /**
     * Skipping still marks the band's list step completed, but with no chosen network: the stored
     * selection is nulled and the previously clicked row, if any, loses its selected flag.
     */
    private void handleSkipBtnClick() {
        // Any value other than "5G", ignoring case, counts as 2.4G here, while
        // setNetworkListAdapter treats any value other than exactly "2.4G" as 5G.
        if (bandName.equalsIgnoreCase("5G")) {
            wizardStatusModel.stepShow5GNetworksList.setCompleted(true);
            extenderWizardController.selected5GBandStatus = null;
            if (bandStatusList != null && fiveGSelectedPosition != -1) {
                bandStatusList.get(fiveGSelectedPosition).setSelected(false);
            }
        } else {
            wizardStatusModel.stepShow2GNetworksList.setCompleted(true);
            extenderWizardController.selected2GBandStatus = null;
            if (bandStatusList != null && twoGSelectedPosition != -1) {
                bandStatusList.get(twoGSelectedPosition).setSelected(false);
            }
        }
        extenderWizardController.checkExtenderWizardProgress();
    }

    /**
     * Rebuilds the heading, instructions, skip button and list for the band, then attaches a fresh
     * adapter and layout manager; onResume calls it on every resume.
     */
    public void setNetworkListAdapter(@NonNull String bandName) {
        this.bandName = bandName;
        NtgrLogger.ntgrLog("NetworkListActivity", "bandname: " + this.bandName, NtgrLogger.LogType.E);
        if (this.bandName.equals("2.4G")) {
            tvHeading.setText(R.string.two_p_four_nw);
            btnSkip.setText(R.string.skip_to_5g_network);
            tvInstHead.setText(R.string.two_p_four_ntw_ext_desc);
            // A missing map key leaves bandStatusList null, and the adapter then shows only the
            // Other network row.
            bandStatusList = routerStatusModel.getBandStatusExtHashMap().get("2.4G");
            btnSkip.setClickable(true);
            btnSkip.setFocusable(true);
            btnSkip.setAlpha(1f);
        } else {
            tvHeading.setText(R.string.five_ghz_nw);
            btnSkip.setText(R.string.skip);
            tvInstHead.setText(R.string.five_g_ntw_ext_desc);
            bandStatusList = routerStatusModel.getBandStatusExtHashMap().get("5G");
            // On 5G the skip button is dimmed to half opacity and made unclickable until a 2.4G
            // selection exists, so the 5G step can only be skipped after a 2.4G network was
            // chosen.
            if (extenderWizardController.selected2GBandStatus == null) {
                btnSkip.setClickable(false);
                btnSkip.setFocusable(false);
                btnSkip.setAlpha(0.5f);
            } else {
                btnSkip.setClickable(true);
                btnSkip.setFocusable(true);
                btnSkip.setAlpha(1f);
            }
        }

        // Sorting happens in place on the map's list before the adapter is built, so row positions
        // and the stored selected positions refer to the sorted order.
        sortBandStatusListAccToSignalStrength();

        CustomNetworkListAdapterExt adapterExt = new CustomNetworkListAdapterExt(this, bandStatusList);
        rvNetworkList.setLayoutManager(new LinearLayoutManager(this));
        rvNetworkList.setAdapter(adapterExt);
    }

    private void sortBandStatusListAccToSignalStrength() {
        if (bandStatusList != null)
            Collections.sort(bandStatusList, this::sortBasedOnSignalStrength);
    }

    /**
     * Puts higher signal strength first. For example, "80" and "45" give 45 - 80 = -35, so "80"
     * comes first. A value that fails to parse counts as 0. Each value is parsed on its own, so
     * one failure does not affect the other.
     */
    private int sortBasedOnSignalStrength(BandStatus bandStatus1, BandStatus bandStatus2) {
        int num1 = 0, num2 = 0;
        try {
            num1 = Integer.parseInt(bandStatus1.getSignalStrength());
        } catch (Exception exception) {
            NtgrLogger.ntgrLog("NetworkListActivity", "sortBandStatusListAccToSignalStrength -> Exception" + exception.getMessage(), exception);
        }
        try {
            num2 = Integer.parseInt(bandStatus2.getSignalStrength());
        } catch (Exception exception) {
            NtgrLogger.ntgrLog("NetworkListActivity", "sortBandStatusListAccToSignalStrength -> Exception" + exception.getMessage(), exception);
        }

        return num2 - num1;
    }

    /**
     * Adapter over the band's list plus one trailing row for entering a network by hand; view type
     * 2 marks that row and 1 marks the networks. For 3 networks getItemCount is 4 and position 3
     * is the Other network row.
     */
    class CustomNetworkListAdapterExt extends RecyclerView.Adapter<CustomNetworkListAdapterExt.ViewHolder> {

        private final Context context;
        protected List<BandStatus> twoGBandStatusList;

        public CustomNetworkListAdapterExt(Context context, List<BandStatus> bandStatusList) {
            this.context = context;
            this.twoGBandStatusList = bandStatusList;
            // A null list becomes empty so the size and index calls below work; the list then
            // shows only the Other network row.
            if (twoGBandStatusList == null) {
                twoGBandStatusList = new ArrayList<>();
            }
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.row_network_list_ext, null, false);
            return new ViewHolder(view, viewType);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

            // Each branch sets every icon's visibility explicitly because RecyclerView reuses
            // holders across positions.
            if (position == twoGBandStatusList.size()) {
                holder.tvSsid.setText(R.string.other_network);
                holder.ivLock.setVisibility(View.GONE);
                holder.ivTick.setVisibility(View.GONE);
                holder.ivSignalStrength.setVisibility(View.GONE);
            } else {
                BandStatus bandStatus = twoGBandStatusList.get(position);
                holder.tvSsid.setText(bandStatus.getSsid());
                navController.setSignalStrengthImage(bandStatus.getSignalStrength(), holder.ivSignalStrength);
                // A security mode of "None", in any case, hides the lock and any other value shows
                // it; getSecurityMode() must not return null here, or equalsIgnoreCase cannot be
                // called.
                if (bandStatus.getSecurityMode().equalsIgnoreCase("None")) {
                    holder.ivLock.setVisibility(View.GONE);
                } else {
                    holder.ivLock.setImageResource(R.drawable.ic_lock);
                    holder.ivLock.setVisibility(View.VISIBLE);
                }
                if (bandStatus.isSelected()) {
                    holder.ivTick.setVisibility(View.VISIBLE);
                } else {
                    // INVISIBLE keeps the tick's space in the row, unlike the Other network row,
                    // where it is GONE.
                    holder.ivTick.setVisibility(View.INVISIBLE);
                }
            }
        }

        @Override
        public int getItemCount() {
            return twoGBandStatusList.size() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            // Only the last position gets type 2; RecyclerView reuses a holder only for the same
            // view type, so the type a holder was built with stays valid for it.
            return position == twoGBandStatusList.size() ? 2 : 1;
        }


        public class ViewHolder extends RecyclerView.ViewHolder {
            protected final TextView tvSsid;
            protected final ImageView ivLock;
            protected final ImageView ivSignalStrength;
            protected final ImageView ivTick;

            public ViewHolder(@NonNull View itemView, int viewType) {
                super(itemView);
                itemView.setClickable(true);
                tvSsid = itemView.findViewById(R.id.tv_ssid);
                ivLock = itemView.findViewById(R.id.iv_lock);
                ivSignalStrength = itemView.findViewById(R.id.iv_signal);
                ivTick = itemView.findViewById(R.id.iv_tick);
                // viewType is captured when the holder is created, which fixes what a click on
                // this holder does.
                itemView.setOnClickListener(view -> handleListClick(viewType));
            }


            /**
             * Type 2 opens the other-network screen for a result with request code 100; a network
             * row clears every flag, marks the clicked row, stores its index and BandStatus for
             * the current band, completes that band's step and asks the controller to check
             * progress.
             */
            private void handleListClick(int viewType) {
                if (viewType == 2) {
                    navController.openOtherNetworkExtScreen(NetworkListActivity.this, 100);
                } else {
                    clearAllIsSelected();
                    // getAdapterPosition is read at click time, so it indexes the current sorted
                    // list.
                    twoGBandStatusList.get(getAdapterPosition()).setSelected(true);
                    if (bandName.equalsIgnoreCase("2.4G")) {
                        twoGSelectedPosition = getAdapterPosition();
                        wizardStatusModel.stepShow2GNetworksList.setCompleted(true);
                        extenderWizardController.selected2GBandStatus = twoGBandStatusList.get(getAdapterPosition());
                    } else {
                        fiveGSelectedPosition = getAdapterPosition();
                        wizardStatusModel.stepShow5GNetworksList.setCompleted(true);
                        extenderWizardController.selected5GBandStatus = twoGBandStatusList.get(getAdapterPosition());
                    }
                    extenderWizardController.checkExtenderWizardProgress();
                }
            }

            private void clearAllIsSelected() {
                // Clears the activity's bandStatusList, the same object the adapter reads unless a
                // later setNetworkListAdapter call replaced it.
                if (bandStatusList != null) {
                    for (BandStatus bandStatus : bandStatusList) {
                        bandStatus.setSelected(false);
                    }
                }
            }
        }
    }

    @Override
    protected void showDetectionIndicatorForResume() {
        // No detection indicator on this screen
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers this instance with the navigation controller on every resume; only the 2.4G
        // back path unregisters it.
        navController.registerNetworkListActivity(this);
        setNetworkListAdapter(bandName);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the 2.4G screen, even briefly for the other-network screen, marks its list step
        // incomplete; a later click, skip or result sets it again.
        if (bandName.equals("2.4G"))
            wizardStatusModel.stepShow2GNetworksList.setCompleted(false);
    }

    @Override
    public void onBackPressed() {
        // Going back from 2.4G clears both selections and the scan and connect-to-router steps as
        // well, then finishes the activity before unregistering it.
        if (bandName.equals("2.4G")) {
            extenderWizardController.selected2GBandStatus = null;
            extenderWizardController.selected5GBandStatus = null;
            wizardStatusModel.stepShow2GNetworksList.setCompleted(false);
            wizardStatusModel.stepScanNetworks.setCompleted(false);
            wizardStatusModel.stepLetsConnectToRouter.setCompleted(false);
            super.onBackPressed();
            navController.unRegisterNetworkListActivity(this);
        } else {
            // From 5G super is not called, so the activity does not finish here; it clears the 5G
            // selection and both list steps, keeps the 2.4G selection, and hands over to the
            // controller's progress check.
            extenderWizardController.selected5GBandStatus = null;
            wizardStatusModel.stepShow5GNetworksList.setCompleted(false);
            wizardStatusModel.stepShow2GNetworksList.setCompleted(false);
            extenderWizardController.checkExtenderWizardProgress();
        }



    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any OK result carrying data is taken as a hand-entered network, whatever the request
        // code; "securityMode" and "ssid" are the extras OtherNetworkActivity sets.
        if (resultCode == RESULT_OK && data != null) {
            String securityMode = data.getStringExtra("securityMode");
            String ssid = data.getStringExtra("ssid");
            // This BandStatus holds only SSID and security mode; it is stored as the band's choice
            // but not added to the list.
            BandStatus bandStatus = new BandStatus();
            bandStatus.setSecurityMode(securityMode);
            bandStatus.setSsid(ssid);
            if (bandName.equalsIgnoreCase("2.4G")) {
                wizardStatusModel.stepShow2GNetworksList.setCompleted(true);
                extenderWizardController.selected2GBandStatus = bandStatus;
            } else {
                wizardStatusModel.stepShow5GNetworksList.setCompleted(true);
                extenderWizardController.selected5GBandStatus = bandStatus;
            }
            extenderWizardController.checkExtenderWizardProgress();
        }
    }

    @Nullable
    public SwipeRefreshLayout getSwipeRefreshLayout() {
        return swipeRefreshLayout;
    }
}
