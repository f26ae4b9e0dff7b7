/*
 * Lets the user pick one of three internet connection types, preselects the type the router
 * reports, and saves a changed choice through lteHandler. Two positions drive the screen:
 * selectedItemPosition holds the router's type read in onResume, currentSelectedItemPosition holds
 * the row the user last tapped, and save is enabled only while they differ. Saving maps the tapped
 * row back to a type string and shows a loader. On success it either returns, or offers to rerun
 * setup through a dialog whose setup button updates routerStatusModel and starts the Orbi or
 * router wizard. The inner adapter reads the activity's lists and tapped position to draw each row
 * and its tick.
 */
package com.torvilor.netgearup.lte.view;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.model.RouterStatusModel;
import com.torvilor.netgearup.core.utils.NtgrLogger;
import com.torvilor.netgearup.core.utils.ProductTypeUtils;
import com.torvilor.netgearup.core.view.BaseActivity;
import com.torvilor.netgearup.lte.handler.LteHandler;

import java.util.ArrayList;
import java.util.List;

public class InternetSelectionActivity extends BaseActivity {

    /**
     * Row index of the type the router reports; it is -1 until setSelectedType matches one of its
     * three known strings, and it stays -1 if the string matches none.
     */
    protected int selectedItemPosition = -1;
    /**
     * Row the user has ticked. onResume sets it equal to selectedItemPosition, and item clicks
     * change it; the adapter shows the tick on this row only.
     */
    protected int currentSelectedItemPosition = -1;
    private ImageView back;
    private ListView internetSettingListView;
    /**
     * Option titles; the adapter reads this list and listDescription by the same position, so
     * index i of each must describe the same option.
     */
    protected @Nullable
    ArrayList<String> list;
    protected @Nullable
    ArrayList<String> listDescription;
    private Button saveButton;
    private InternetSettingListAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Apply Orbi theme on Orbi, Nighthawk theme otherwise
        if (ProductTypeUtils.isOrbi()){
            setTheme(R.style.OrbiAppTheme_NoTitle);
        }else{
            setTheme(R.style.NighthawkAppTheme_NoTitle);
        }

        // The theme is set above, before this inflation, so the layout uses the chosen style.
        setContentView(R.layout.activity_internet_selection);
        // initIds must run before the adapter and listeners below, which use the views it looks
        // up.
        initIds();

        // Adding internet setting options and description to respective ArrayList
        list = new ArrayList<>();
        // Order matters: indexes 0, 1 and 2 are the rows that setSelectedType and getSelectedType
        // map to WAN2_Only, Failover and WAN1_Only.
        list.add(getString(R.string.lte_only));
        list.add(getString(R.string.fallback_option));
        list.add(getString(R.string.eth_only));

        listDescription = new ArrayList<>();
        listDescription.add(getString(R.string.lte_only_dec));
        listDescription.add(getString(R.string.fallback_dec));
        listDescription.add(getString(R.string.eth_only_dec));

        // Setting internet option list using adapter
        adapter = new InternetSettingListAdapter(this, R.layout.list_item_internet_setting, list);
        internetSettingListView.setAdapter(adapter);

        // Internet option item click listener
        internetSettingListView.setOnItemClickListener((parent, view, position, id) -> {
            // Only the tapped position changes here; notifyDataSetChanged redraws the rows so the
            // tick moves, and enableButton compares the new row with the router's saved type.
            currentSelectedItemPosition = position;
            adapter.notifyDataSetChanged();

            enableButton();
        });

        // Click listener for back arrow
        back.setOnClickListener(view -> onBackPressed());

        // Click listener for save button
        saveButton.setOnClickListener(view -> {
            // Callbacks are registered before the request so the handler can deliver its result;
            // the loader stays up until success or failure hides it.
            lteHandler.registerLteHandlerCallbacks();
            showLoader(true);
            hitSetConnectionTypeApi();
        });
    }

    private void initIds() {
        back = findViewById(R.id.iv_back);
        internetSettingListView = findViewById(R.id.list_internet);
        saveButton = findViewById(R.id.btn_save);
    }

    protected void showLoader(boolean isVisible) {
        if (isVisible)
            navController.showProgressDialog(this, getString(R.string.please_wait));
        else
            navController.cancelProgressDialog();
    }

    /**
     * Maps the router's type string to a row and sets both positions to it, so after this call
     * save is disabled until the user picks a different row; for example "Failover" sets both to
     * 1. An unknown string is only logged, and both positions keep their earlier values. The
     * adapter is refreshed when present so the tick follows.
     */
    private void setSelectedType() {

        switch (routerStatusModel.getWanAccessType()) {
            case "WAN1_Only":
                currentSelectedItemPosition = 2;
                selectedItemPosition = 2;
                break;
            case "Failover":
                currentSelectedItemPosition = 1;
                selectedItemPosition = 1;
                break;
            case "WAN2_Only":
                currentSelectedItemPosition = 0;
                selectedItemPosition = 0;
                break;
            default:
                NtgrLogger.ntgrLog("InternetSelectionActivity", "setSelectedType: default case called, no action available.");
                break;
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Inverse of setSelectedType: row 0 gives "WAN2_Only", row 2 gives "WAN1_Only", and any other
     * value, including 1 or -1, gives "Failover".
     */
    private String getSelectedType() {

        switch (currentSelectedItemPosition) {
            case 0:
                return "WAN2_Only";
            case 2:
                return "WAN1_Only";
            default:
                return "Failover";
        }
    }

    /**
     * Save is enabled at full opacity only when the ticked row differs from the router's type. For
     * example, saved 1 with ticked 0 enables it; both at 1 dims it to half opacity and disables
     * it.
     */
    private void enableButton() {
        if (selectedItemPosition != currentSelectedItemPosition) {
            saveButton.setAlpha(1f);
            saveButton.setEnabled(true);
        } else {
            saveButton.setAlpha(0.5f);
            saveButton.setEnabled(false);
        }
    }

    /**
     * Sends the type for the ticked row. Both callbacks hide the loader; failure does nothing
     * else, so the ticked row and the button state stay as they were.
     */
    private void hitSetConnectionTypeApi() {
        lteHandler.setConnectionType(new LteHandler.SetConnectionTypeCallback() {
            @Override
            public void success() {
                showLoader(false);
                // This branches on currentSelectedItemPosition, the row just saved. Any type other
                // than Failover offers to rerun setup; Failover just navigates back.
                if (currentSelectedItemPosition != 1) {
                    showAlertDialog(getString(R.string.change_internet_type_desc));
                } else {
                    onBackPressed();
                }
            }

            @Override
            public void failure() {
                showLoader(false);
            }
        }, getSelectedType());

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears any loader left from an earlier visit before re-reading the router's type.
        showLoader(false);

        // setSelectedType must run before enableButton, which compares the two positions it sets.
        setSelectedType();
        enableButton();
        lteHandler.registerLteHandlerCallbacks();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        showLoader(false);
    }

    /**
     * The dialog is not cancelable, so the user must choose. Setup goes through addPositiveBtn;
     * skip dismisses the dialog through navController and leaves the screen. It is shown only
     * while the activity is not finishing.
     */
    public void showAlertDialog(@NonNull String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(message).setTitle(getString(R.string.change_internet_type)).setCancelable(false).setPositiveButton(getString(R.string.setup), (dialog, id) -> {
            addPositiveBtn(dialog);
        }).setNegativeButton(getString(R.string.skip), ((dialog, which) -> {
            navController.dismissAlertDialog(dialog, this);

            onBackPressed();
        }));
        AlertDialog dialog = builder.create();
        if (!dialog.isShowing() && !isFinishing()) {
            dialog.show();
        }
    }

    /**
     * Dismisses the dialog, sets isFromSetting on the wizard controller, and picks the setup
     * flavour from the row just saved. Row 0 sets LTE_WIFI_ORBI with LAN setup on, and row 2 sets
     * LTE_ORBI with LAN setup off; both then call startSetup. Any other row is only logged.
     * Exceptions are logged and not rethrown, and a null dialog does nothing.
     */
    private void addPositiveBtn(DialogInterface dialog) {
        if (dialog != null) {
            try {
                dialog.dismiss();
                lteWizardController.isFromSetting = true;
                // LTE_WIFI Router Setup
                if (currentSelectedItemPosition == 0) {
                    routerStatusModel.orbiSelected = RouterStatusModel.OrbiType.LTE_WIFI_ORBI;
                    routerStatusModel.setLteLanSetupSelected(true);
                    startSetup();
                }

                // LTE Router Setup (No WIFI)
                else if (currentSelectedItemPosition == 2) {
                    routerStatusModel.orbiSelected = RouterStatusModel.OrbiType.LTE_ORBI;
                    routerStatusModel.setLteLanSetupSelected(false);
                    startSetup();
                }

                else {
                    NtgrLogger.ntgrLog("InternetSelectionActivity", "No action required");
                }

            } catch (Exception e) {
                NtgrLogger.ntgrLog("InternetSelectionActivity", "Exception in InternetSelectionActivity try to finish mAlertDialog", e);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        showLoader(false);
        lteHandler.unRegisterLteHandlerCallbacks();
        onBackPressed();

    }

    /**
     * On Orbi products this reruns the Orbi Ethernet setup. Otherwise it first marks the model as
     * an LTE router, then reruns the router setup.
     */
    private void startSetup() {
        if (ProductTypeUtils.isOrbi()) {
            orbiWizardController.reRunEthSetup();
        } else {
            routerStatusModel.setLteRouter(true);
            routerWizardController.reRunSetup();
        }
    }

    @Override
    protected void showDetectionIndicatorForResume() {

    }

    /**
     * Reuses convertView when one is given and inflates the row layout otherwise. Each row takes
     * its title and description from the activity's two lists at the same position. The tick is
     * shown only on currentSelectedItemPosition and uses INVISIBLE elsewhere, so every row keeps
     * the tick's space.
     */
    public class InternetSettingListAdapter extends ArrayAdapter<String> {

        InternetSettingListAdapter(Context context, int textViewResourceName, List<String> item) {
            super(context, textViewResourceName, item);
        }

        @Override
        public @NonNull
        View getView(final int position, @Nullable View convertView, @NonNull ViewGroup parent) {
            if (convertView == null) {
                LayoutInflater vi = LayoutInflater.from(this.getContext());
                convertView = vi.inflate(R.layout.list_item_internet_setting, null);
            }

            // Set option title
            TextView title = convertView.findViewById(R.id.internet_settings_title);
            if (list != null)
                title.setText(list.get(position));

            // Set description
            TextView description = convertView.findViewById(R.id.internet_settings_info);
            if (listDescription != null)
                description.setText(listDescription.get(position));

            ImageView tickImageView = convertView.findViewById(R.id.iv_tick);
            tickImageView.setVisibility((currentSelectedItemPosition == position) ? View.VISIBLE : View.INVISIBLE);

            return convertView;
        }
    }
}
