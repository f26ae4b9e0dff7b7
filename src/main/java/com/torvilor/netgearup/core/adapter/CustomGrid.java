/*
 * Turns an ordered list of string keys into dashboard tiles for a two-column grid. For each
 * position, getView inflates one tile layout and switches on the key to set its label, logo, info
 * line and status badge, then shows or hides border strips by grid position. Tile content comes
 * from the shared RouterStatusModel and LocalStorageModel, the optional ArmorTileState and the
 * stored speed-test data, and SeALDownloadManager loads logos for service tiles. getView
 * overwrites the tile-info view and its two loading views, which are held in fields, on every
 * tile, so the set-up helpers always act on the tile being built at that moment. Keys that match
 * no fixed case are looked up among the router's discovered services.
 */
package com.torvilor.netgearup.core.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.ImageViewCompat;

import com.torvilor.commonaccount.Model.CustomerGetContracts.CustomerGetContractMFAResponse;
import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.database.DatabaseManager;
import com.torvilor.netgearup.core.model.LocalStorageModel;
import com.torvilor.netgearup.core.model.RouterStatusModel;
import com.torvilor.netgearup.core.model.SpeedTestData;
import com.torvilor.netgearup.core.model.vo.Satellite;
import com.torvilor.netgearup.core.utils.CDManagmentHelper;
import com.torvilor.netgearup.core.utils.DateUtils;
import com.torvilor.netgearup.core.utils.FeatureListHelper;
import com.torvilor.netgearup.core.utils.NetworkUtils;
import com.torvilor.netgearup.core.utils.NtgrLogger;
import com.torvilor.netgearup.core.utils.ProductTypeUtils;
import com.torvilor.netgearup.core.utils.RouterVersionHelper;
import com.torvilor.netgearup.core.utils.StringUtils;
import com.torvilor.netgearup.core.view.components.ShimmerLayout;
import com.torvilor.netgearup.seal.package_manager.SeALDownloadManager;
import com.torvilor.netgearup.seal.services.model.DiscoveryResult;
import com.torvilor.netgearup.seal.services.model.SubscriptionDetail;
import com.torvilor.nhora.armor.ArmorTileState;

import cz.msebera.android.httpclient.util.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.text.WordUtils;

public class CustomGrid extends BaseAdapter {
    /**
     * Inclusive bounds, in days, of the window in which showLeftDaysExpireBanner shows a service
     * expiry banner: 0 through 30 shows it, and anything outside hides it.
     */
    public static final int MIN_EXPITY_DAYS       = 0;
    public static final int MAX_EXPITY_DAYS       = 30;
    /**
     * Tile keys in display order. Position n of the grid renders gridItems.get(n), and the list
     * size is both the tile count and the input to the last-row border rule in manageTileBorder.
     */
    @NonNull
    private final List<String> gridItems;
    boolean set = false;
    private Context  mContext;
    /**
     * Labels for the voice-control EQ presets, filled in the constructor in a fixed order so a
     * preset number read from the router can index it directly. Index 0 holds the default label,
     * which getVoiceControlStatusResults never picks because it only reads presets above 0.
     */
    @NonNull
    private       ArrayList<String> eqList          = new ArrayList<>();

    /**
     * Router state read by almost every tile branch. It is held by reference, so a tile shows
     * whatever the model holds at the moment getView builds it.
     */
    private RouterStatusModel  routerStatusModel;
    /**
     * Local flags such as whether a tile has been tapped, which decide the new-feature dot, plus
     * data that the device-count helper reads.
     */
    private LocalStorageModel  localStorageModel;
    /**
     * May be null. setLantaViaTile turns null into status -1 and leaves the badge invisible, and
     * setArmorBadgeBanner only logs in that case.
     */
    @Nullable
    private final ArmorTileState   armorTileState;
    /**
     * Info line of the tile currently being built. getView reassigns it at the start of each fresh
     * bind and the helper methods then write to it, so those helpers must only run inside getView
     * after the assignment.
     */
    private       TextView         tvTileInfo;
    /**
     * Loading placeholder of the current tile. setLantaViaTile hides it when an armor state
     * exists, and setTileInfoData hides its container when both views are present.
     */
    private       ShimmerLayout    shimmerLayout;
    /**
     * Container of the loading placeholder. setTileInfoData and setUpSpeedTestTile set it to GONE
     * once the tile has content to show.
     */
    private       LinearLayout     llShimmerLayout;
    /**
     * Loads logos by name into an ImageView. It is used for the netduma key and for
     * discovered-service tiles.
     */
    private       SeALDownloadManager seALDownloadManager;
    /**
     * Text for the network map tile when the router reports network map data. It is set from the
     * constructor argument and can be replaced through setNetworkMapText.
     */
    private       String              networkMapText;

    /**
     * Stores the shared models and builds eqList. Nothing is inflated here; tiles are built on
     * demand in getView.
     */
    public CustomGrid(@NonNull Context c,
                      @NonNull RouterStatusModel models,
                      @NonNull List<String> gridItems,
                      @NonNull LocalStorageModel localStorageModel,
                      @Nullable ArmorTileState armorTileState,
                      @NonNull SeALDownloadManager seALDownloadManager,
                      @NonNull String nmTileBubbleUpText) {
        NtgrLogger.ntgrLog("CustomGrid", "CustomGrid Constructor");
        mContext = c;
        this.gridItems = gridItems;
        routerStatusModel = models;
        this.localStorageModel = localStorageModel;
        this.armorTileState = armorTileState;
        this.seALDownloadManager = seALDownloadManager;
        networkMapText = nmTileBubbleUpText;
        // Order matters here: index 0 is the default label and indices 1 to 5 follow in the order
        // written. getVoiceControlStatusResults uses the preset number directly as the index, so
        // inserting or reordering an entry changes which label each preset shows.
        eqList.add(c.getString(R.string.defaults));
        eqList.add(mContext.getString(R.string.custom));
        eqList.add(mContext.getString(R.string.classical));
        eqList.add(mContext.getString(R.string.jazz));
        eqList.add(mContext.getString(R.string.rb));
        eqList.add(mContext.getString(R.string.rock));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void unregisterDataSetObserver(@NonNull DataSetObserver observer) {
        // The platform observable throws IllegalStateException when the observer was never
        // registered or was already removed. Catching it means a repeated or unmatched unregister
        // is only logged and does not crash the caller.
        try {
            super.unregisterDataSetObserver(observer);
        } catch (IllegalStateException e) {
            NtgrLogger.ntgrLog("CustomGrid", e.getLocalizedMessage(), e);
        }
    }

    /**
     * The tile count equals the number of keys, null entries included; getView renders such
     * positions as tiles without bound content.
     */
    @Override
    public int getCount() { return gridItems.size(); }

    /**
     * Returns the raw key string. A position outside the list throws, as List.get does.
     */
    @Override
    @NonNull
    public Object getItem(int position) { return gridItems.get(position); }

    /**
     * Positions double as ids, so an id names the same tile only while the key list stays
     * unchanged.
     */
    @Override
    public long getItemId(int position) { return position; }

    /**
     * Builds a tile in three steps. It inflates grid_layout and looks up the child views, storing
     * the info and loading views in fields. It then binds content by switching on the key, and
     * finally adjusts the border strips with manageTileBorder. A non-null convertView is handed
     * back through a call with null, so every call ends in a fresh inflate and the recycled view
     * is never returned.
     */
    @Override
    @Nullable
    public View getView(final int position, @Nullable View convertView, @Nullable ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        NtgrLogger.ntgrLog("CustomGrid", "getView: position = " + position);

        View grid;

        // A tile is built and bound only when there is no view to recycle. A recycled convertView
        // is not reused, since it keeps state from its earlier position, so a fresh tile is built
        // and bound for the new one.
        if (convertView == null) {
            // Inflated without a parent, so the root's layout attributes are not resolved against
            // the grid at inflate time.
            grid = inflater.inflate(R.layout.grid_layout, null);
            TextView label   = grid.findViewById(R.id.overview_item_label);
            ImageView logo   = grid.findViewById(R.id.overview_item_logo);
            ImageView imgNewFeatureTapped = grid.findViewById(R.id.img_tapped_status);
            final ImageView  imgUpload  = grid.findViewById(R.id.img_upload);
            final ImageView imgDownload = grid.findViewById(R.id.img_download);
            // These are field assignments, not locals. The helpers called below read tvTileInfo,
            // shimmerLayout and llShimmerLayout from the fields, so all three must be set before
            // the switch runs.
            shimmerLayout = grid.findViewById(R.id.shimmer_layout);
            tvTileInfo = grid.findViewById(R.id.item_info);
            TextView tvDownload  = grid.findViewById(R.id.tv_download_speed);
            TextView tvUpload    = grid.findViewById(R.id.tv_upload_speed);
            llShimmerLayout = grid.findViewById(R.id.ll_simmer_layout);
            final LinearLayout llSpeedTest = grid.findViewById(R.id.ll_internet_speed);
            final ConstraintLayout rltv_armorbadgeTile = grid.findViewById(R.id.rltv_armorbadgeTile);
            TextView armorbadgeTileTxt = grid.findViewById(R.id.armorbadgeTileTxt);
            TextView armorexpiryDaysTxt = grid.findViewById(R.id.armorexpiryDaysTxt);

            // Guards against an out-of-range position and a null key, since a switch on a null
            // String throws NullPointerException. Such a tile keeps the layout's own content but
            // still has its borders adjusted below.
            if (position < gridItems.size() && gridItems.get(position) != null) {
                NtgrLogger.ntgrLog("CustomGrid", "getView: gridItems.get(position) = " + gridItems.get(position));

                // Each case sets the label and the logo, through setLogoAccordingToRouter, which
                // also regenerates view ids. Where the router reports the data, it also sets the
                // info line. A case that sets no info leaves the info and loading views as the
                // layout declares them.
                switch (gridItems.get(position)) {
                    case "connected_devices_list":
                        label.setText(mContext.getString(R.string.cloud_connected_devices));
                        // No info line is written for this key, so the tile carries only its label
                        // and logo.
                        setLogoAccordingToRouter(gridItems.get(position), label, logo, grid);
                        StringUtils.wrapLongWord("\u2013 ", label);
                        break;
                    case "device_list":
                        // On the device list, the new-feature dot can only appear when the CDIL
                        // and Circle v2 check passes, and then only until the device manager tile
                        // has been tapped.
                        if (FeatureListHelper.isCDILAndCirclev2Supported(routerStatusModel, localStorageModel)) {
                            showNewFeatureDotOnTile(imgNewFeatureTapped, localStorageModel.isDeviceManagerCircleV2Tapped());
                        }

                        label.setText(R.string.overview_device_list);
                        setLogoAccordingToRouter(gridItems.get(position), label, logo, grid);

                        //Set value to tile info
                        if (routerStatusModel.isAttachedDevice()) {
                            // getAttachedDevices chooses between the helper's online count and the
                            // size of attachedDevices.
                            setTileInfoData(getAttachedDevices(), tvTileInfo, shimmerLayout, llShimmerLayout, true);
                        }
                        StringUtils.wrapLongWord("\u2013 ", label);
                        break;
                    case "network_map":
                        label.setText(R.string.overview_network_map);
                        setLogoAccordingToRouter(gridItems.get(position), label, logo, grid);

                        //Set value to tile info
                        if (routerStatusModel.isNetworkMap()) {
                            // With network map data, the text passed at construction or through
                            // setNetworkMapText is shown. Otherwise, extenders and products
                            // outside the Orbi device class show the extender count from
                            // getNetworkMapForRouter, and Orbi-class routers get no info line.
                            setTileInfoData(getNetworkMapText(), tvTileInfo, shimmerLayout, llShimmerLayout, true);
                        } else {
                            if (ProductTypeUtils.isExtender(routerStatusModel) || !ProductTypeUtils.isOrbiDeviceClass(routerStatusModel)) {
                                setTileInfoData(getNetworkMapForRouter(), tvTileInfo, shimmerLayout, llShimmerLayout, true);
                            } else {
                                NtgrLogger.ntgrLog("CustomGrid", "No action required");
                            }
                        }
                        StringUtils.wrapLongWord("\u2013 ", label);
                        break;
                    case "wifi_settings":
                        label.setText(R.string.overview_wifi_settings);
                        setLogoAccordingToRouter(gridItems.get(position), label, logo, grid);
                        // Set Band Status data to tile info
                        setUpWifiSetting();
                        StringUtils.wrapLongWord("\u2013 ", label);
                        break;
                    case "guest_wifi":
                        // NetworkUtils builds the guest label from two string resources and the
                        // router model; which form it returns is decided there.
                        label.setText(NetworkUtils.getGuestWiFiString(mContext.getResources().getString(R.string.overview_guest_wifi_setings),
                                mContext.getResources().getString(R.string.overview_guest_wifi_setings_two), routerStatusModel));
                        setLogoAccordingToRouter(gridItems.get(position), label, logo, grid);
                        // Set Value related to Guest WiFi Connection Status
                        if (routerStatusModel.guestStatus != null && !TextUtils.isEmpty(routerStatusModel.guestStatus.getEnabledString())) {
                            // Runs only when guestStatus is non-null with a non-empty enabled
                            // string. getGuestConnectionStatus relies on this because it reads
                            // guestStatus without its own null check. The text is set without HTML
                            // parsing, so the quotes around the SSID appear as written.
                            setTileInfoData(getGuestConnectionStatus(), tvTileInfo, shimmerLayout, llShimmerLayout, false);
                        }
                        StringUtils.wrapLongWord("\u2013 ", label);
                        break;
                    case "parental_control":
                        // Unlike the device list tile, this dot depends only on the tapped flag,
                        // with no feature-support check.
                        showNewFeatureDotOnTile(imgNewFeatureTapped, localStorageModel.isParentalControlTapped());
                        label.setText(R.string.overview_parental_control);
                        setLogoAccordingToRouter(gridItems.get(position), label, logo, grid);
                        // Set Value to Parental Control Tile
                        if (routerStatusModel.isCircleEnable()) {
                            // Set Circle Parental Control Active Status
                            setTileInfoData(getCircleEnabled(), tvTileInfo, shimmerLayout, llShimmerLayout, false);
                        }
                        StringUtils.wrapLongWord("\u2013 ", label);
                        break;
                    case "outdoor_lights":
                        label.setText(R.string.overview_outdoor_satellites);
                        setLogoAccordingToRouter(gridItems.get(position), label, logo, grid);
                        if (routerStatusModel.isLightingLEDSettingsAllSatellites()) {
                            // outdoorLEDLighteningStatus is shown exactly as the model holds it,
                            // parsed as HTML.
                            setTileInfoData(routerStatusModel.outdoorLEDLighteningStatus, tvTileInfo, shimmerLayout, llShimmerLayout, true);
                        }
                        StringUtils.wrapLongWord("\u2013 ", label);
                        break;
                    case "orbi_music":
                        label.setText(R.string.overview_orbi_music);
                        setLogoAccordingToRouter(gridItems.get(position), label, logo, grid);
                        StringUtils.wrapLongWord("\u2013 ", label);
                        break;
                    case "voice_orbi":
                        label.setText(R.string.overview_voice_controls);
                        setLogoAccordingToRouter(gridItems.get(position), label, logo, grid);
                        // Set Voice Control preset to tile info
                        if (routerStatusModel.isVoiceOrbiStatus()) {
                            // Shows the EQ preset label of the first voice-capable satellite, or
                            // of an extender's own voice control. It shows an empty string when no
                            // preset above 0 is found.
                            setTileInfoData(getVoiceControlStatusResults(), tvTileInfo, shimmerLayout, llShimmerLayout, true);
                        }
                        StringUtils.wrapLongWord("\u2013 ", label);
                        break;

                    case "traffic_meter":
                        setLogoAccordingToRouter(gridItems.get(position), label, logo, grid);
                        // setUpTrafficMeeter sets the label itself, which is why this case sets
                        // none. It writes the info line only when the firmware supports the meter.
                        setUpTrafficMeeter(label);
                        StringUtils.wrapLongWord("\u2013 ", label);
                        break;
                    case "wifi_analytics":
                        label.setText(R.string.wifi_analy_app_name);
                        setLogoAccordingToRouter(gridItems.get(position), label, logo, grid);
                        StringUtils.wrapLongWord("\u2013 ", label);
                        break;
                    case "support":
                        // Support has no status to show, so the info line is cleared;
                        // setTileInfoData also hides the loading container.
                        setTileInfoData("", tvTileInfo, shimmerLayout, llShimmerLayout, false);
                        // capitalizeFully lowercases the rest of every word, so the resource text
                        // appears in title case whatever its stored casing.
                        label.setText(WordUtils.capitalizeFully(mContext.getString(R.string.overview_support)));
                        setLogoAccordingToRouter(gridItems.get(position), label, logo, grid);
                        StringUtils.wrapLongWord("\u2013 ", label);
                        break;
                    case "bit_defender":
                        showNewFeatureDotOnTile(imgNewFeatureTapped, localStorageModel.isLantaViaTapped());
                        // Badge and label are set here, before setLogoAccordingToRouter
                        // regenerates the label's id.
                        setLantaViaTile(label, rltv_armorbadgeTile, armorbadgeTileTxt, armorexpiryDaysTxt);
                        setLogoAccordingToRouter(gridItems.get(position), label, logo, grid);
                        StringUtils.wrapLongWord("\u2013 ", label);
                        break;
                    case "best_buy":
                        label.setText(R.string.best_buy_tile_txt);
                        setLogoAccordingToRouter(gridItems.get(position), label, logo, grid);
                        StringUtils.wrapLongWord("\u2013 ", label);
                        break;
                    case "speed_test":
                        // The dot stays until speed test state is marked initialized in local
                        // storage.
                        showNewFeatureDotOnTile(imgNewFeatureTapped, localStorageModel.isBstInitialized());
                        label.setText(R.string.overview_speed_test);
                        setLogoAccordingToRouter(gridItems.get(position), label, logo, grid);
                        // Shows the stored download and upload figures for this router's serial
                        // number, or clears the info line when none are stored.
                        setUpSpeedTestTile(llSpeedTest, tvDownload, tvUpload, imgDownload, imgUpload);
                        StringUtils.wrapLongWord("\u2013 ", label);
                        break;
                    case "vpn":
                        label.setText(R.string.overview_vpn);
                        setLogoAccordingToRouter(gridItems.get(position), label, logo, grid);
                        StringUtils.wrapLongWord("\u2013 ", label);
                        break;
                    case "parental_control_v2":
                        showNewFeatureDotOnTile(imgNewFeatureTapped, localStorageModel.isParentalControlV2Tapped());
                        label.setText(R.string.overview_parental_control);
                        setLogoAccordingToRouter(gridItems.get(position), label, logo, grid);

                        // The badge views are looked up again after setLogoAccordingToRouter. That
                        // call only changes the ids of the tile root, label and logo, so these
                        // children are still found by their layout ids.
                        ConstraintLayout rltvArmorbadgeTile = grid.findViewById(R.id.rltv_armorbadgeTile);
                        TextView armorBadgeTileTxt = grid.findViewById(R.id.armorbadgeTileTxt);
                        setSPCTileStatus(rltvArmorbadgeTile, armorBadgeTileTxt);

                        StringUtils.wrapLongWord("\u2013 ", label);
                        break;
                    case "netduma":
                        label.setText(R.string.game_booster_label);
                        setLogoAccordingToRouter(gridItems.get(position), label, logo, grid);
                        StringUtils.wrapLongWord("\u2013 ", label);
                        break;
                    default:
                        // Any other key is treated as a discovered service name. The loop does not
                        // stop at the first match, so when two discovered services share a name,
                        // the later one's title, badge and logo are what remain. A service whose
                        // app is not installable leaves the tile with the layout's content.
                        if (routerStatusModel.getDiscoveredServices() != null) {
                            for (DiscoveryResult result : routerStatusModel.getDiscoveredServices()) {
                                if (gridItems.get(position).equals(result.getName())) {
                                    if (result.getApp().getInstallable()) {
                                        String serviceName = result.getName();
                                        showNewFeatureDotOnTile(imgNewFeatureTapped, localStorageModel.isServiceTileTapped(serviceName));
                                        label.setText(result.getTitle());
                                        if (ProductTypeUtils.isOrbi()) {
                                            // This path skips setLogoAccordingToRouter, so the
                                            // label color and view ids are handled only here. The
                                            // label is black on Orbi, and the ids stay as the
                                            // layout declares them.
                                            label.setTextColor(ContextCompat.getColor(mContext, R.color.black));
                                        }
                                        setServiceTileStatus(serviceName, rltv_armorbadgeTile, armorbadgeTileTxt, armorexpiryDaysTxt);
                                        seALDownloadManager.getLogo(logo, result.getName());
                                    }
                                }
                            }
                        }
                        StringUtils.wrapLongWord("\u2013 ", label);
                        break;
                }
            } else {
                NtgrLogger.ntgrLog("CustomGrid", "getView: gridItems.get(position) position doesn't exist in the list");
            }
            // Runs for every freshly built tile, empty ones included, so the border pattern does
            // not depend on whether a key was valid.
            manageTileBorder(grid, position);
        } else {
            // Recycled views are discarded. The call recurses with a null convertView so the first
            // branch inflates a new tile. The recursion is only one level deep because the inner
            // call always receives null.
            grid = getView(position, null, parent);
        }
        return grid;
    }

    /**
     * For routers, shows the 2G band SSID in quotes, or clears the info line when the band status
     * or its SSID is missing. For extenders it writes only when extender Wi-Fi settings are
     * reported, using getExtenderWifiSettingBand; otherwise the tile keeps the layout's loading
     * state. The text is always set without HTML parsing.
     */
    private void setUpWifiSetting() {
        if (!ProductTypeUtils.isExtender(routerStatusModel)) {
            if (routerStatusModel.getBand2GStatus() != null && !TextUtils.isEmpty(routerStatusModel.getBand2GStatus().getSsid())) {
                setTileInfoData("\"" + routerStatusModel.getBand2GStatus().getSsid() + "\"", tvTileInfo, shimmerLayout, llShimmerLayout, false);
            } else {
                setTileInfoData("", tvTileInfo, shimmerLayout, llShimmerLayout, false);
            }
        } else {
            if (routerStatusModel.isWifiSettingsExt()) {
                setTileInfoData(getExtenderWifiSettingBand(), tvTileInfo, shimmerLayout, llShimmerLayout, false);
            }
        }
    }

    /**
     * Sets the label first, then requires both a positive trafficMeter value and firmware at least
     * trafficMeterSupportMinVer. When both hold, the info line shows the monthly usage from
     * getTrafficMeterStatus if the meter status is on, or the off string if it is not. If either
     * check fails, the info line is left untouched.
     */
    private void setUpTrafficMeeter(@NonNull TextView label) {
        label.setText(R.string.overview_traffic_meter);
        if (routerStatusModel.getTrafficMeter() > 0) {
            // The helper returns a boxed Boolean. Boolean.TRUE.equals treats a null answer the
            // same as false instead of throwing while unboxing.
            Boolean versionFlag = RouterVersionHelper.isVersionStringEqualOrGreater(routerStatusModel.firmware, routerStatusModel.trafficMeterSupportMinVer);
            if (Boolean.TRUE.equals(versionFlag)) {
                if (routerStatusModel.isTrafficMeterStatus()) {
                    setTileInfoData(getTrafficMeterStatus(), tvTileInfo, shimmerLayout, llShimmerLayout, true);
                } else {
                    setTileInfoData(mContext.getString(R.string.off), tvTileInfo, shimmerLayout, llShimmerLayout, true);
                }
            }
        }
    }

    /**
     * Maps a null armor state to -1 so that a single comparison decides the badge; a state whose
     * status is itself -1 is treated the same as no state. With a state, the badge is shown and
     * filled by setArmorBadgeBanner, and the shared loading placeholder is hidden. Without one,
     * the badge becomes INVISIBLE, which unlike GONE keeps its space in the layout. In both cases
     * the info line is cleared and the label set last.
     */
    private void setLantaViaTile(@NonNull TextView label, @NonNull ConstraintLayout rltvArmorbadgeTile, @NonNull TextView armorbadgeTileTxt, @NonNull TextView armorExpiryDaysTV) {

        int armorTileStatus = armorTileState != null ? armorTileState.getStatus() : -1;

        if (armorTileStatus != -1) {
            rltvArmorbadgeTile.setVisibility(View.VISIBLE);
            setArmorBadgeBanner(armorbadgeTileTxt, armorExpiryDaysTV);
            shimmerLayout.setVisibility(View.GONE);
        } else {
            rltvArmorbadgeTile.setVisibility(View.INVISIBLE);
        }
        setTileInfoData("", tvTileInfo, shimmerLayout, llShimmerLayout, false);
        label.setText(R.string.bit_defender);
    }

    /**
     * Reads the stored speed test entries for the router's serial number and uses only the first
     * entry's download and upload values, each formatted with data_unit_mbps. With data, the speed
     * row replaces the info line and the loading container, and both arrow icons are tinted gray.
     * With a null or empty list, the info line is cleared instead and the speed row keeps its
     * layout visibility.
     */
    private void setUpSpeedTestTile(@NonNull LinearLayout llSpeedTest, @NonNull TextView tvDownload, @NonNull TextView tvUpload, @NonNull ImageView imgDownload, @NonNull ImageView imgUpload) {
        //Sets the last saved speed test value on the tiles
        List<SpeedTestData> speedTestData = DatabaseManager.getInstance(mContext).getSpeedTestData(routerStatusModel.serialNumber);
        if (speedTestData != null && !speedTestData.isEmpty()) {
            llSpeedTest.setVisibility(View.VISIBLE);
            tvDownload.setText(mContext.getString(R.string.data_unit_mbps, speedTestData.get(0).getDownload()));
            tvUpload.setText(mContext.getString(R.string.data_unit_mbps, speedTestData.get(0).getUpload()));
            tvTileInfo.setVisibility(View.GONE);
            llShimmerLayout.setVisibility(View.GONE);
            imgUpload.setColorFilter(mContext.getResources().getColor(R.color.gray4));
            imgDownload.setColorFilter(mContext.getResources().getColor(R.color.gray4));
        } else {
            //Set value to tile info
            setTileInfoData("", tvTileInfo, shimmerLayout, llShimmerLayout, true);
        }
    }

    /**
     * Shows or hides border strips for a two-column grid. Example with 5 tiles: positions 1 and 3
     * are odd, so they lose the vertical strip, and positions 0 and 1 lose the top horizontal
     * strip. Because 5 is odd and 3 equals 5 - 2, position 3 shows its bottom strip; that is the
     * tile directly above the lone tile at position 4.
     */
    private void manageTileBorder(@NonNull View grid, int position) {
        RelativeLayout margin_vertical = grid.findViewById(R.id.margin_vertical);
        RelativeLayout margin_horizontal = grid.findViewById(R.id.margin_horizontal);
        RelativeLayout margin_horizontal_bottom = grid.findViewById(R.id.margin_horizontal_bottom);

        // For non-negative positions, (position + 2) % 2 equals position % 2, so this test is true
        // for odd positions; for example, 3 gives 5 % 2 = 1.
        if ((position + 2) % 2 == 1) {
            //it's the last column of the row
            margin_vertical.setVisibility(View.GONE);
        }

        if (position == 0 || position == 1) {
            //it's in the first row
            margin_horizontal.setVisibility(View.GONE);
        }

        /*if there is a single tile in the last row it needs to be placed in the center*/
        if (position == gridItems.size() - 2 && gridItems.size() % 2 == 1) {
            margin_horizontal_bottom.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only ever shows the dot and never hides it, so the tapped case relies on the dot's initial
     * visibility in the layout. That holds because getView inflates every tile fresh.
     */
    private void showNewFeatureDotOnTile(@NonNull ImageView imgNewFeatureTapped, boolean isTileTapped) {
        // Set New Feature dot
        if (!isTileTapped) {
            imgNewFeatureTapped.setVisibility(ImageView.VISIBLE);
        }
    }

    /**
     * Copies the tile text, expiry text and their colors from the armor state, each resolved
     * against the context, and shows the expiry text only when getExpiredVisible is true. It is
     * called only from setLantaViaTile after that method has confirmed a state exists, so the null
     * branch just logs.
     */
    private void setArmorBadgeBanner(@NonNull TextView armorbadgeTileTxt, @NonNull TextView armorExpiryTV) {
        NtgrLogger.ntgrLog("CustomGrid", "setArmorBadgeBanner armorTileStatus "
                + (armorTileState != null ? armorTileState.getStatus() : 0));

        if (armorTileState != null) {
            armorbadgeTileTxt.setText(armorTileState.getTileText().resolve(mContext));
            armorbadgeTileTxt.setTextColor(armorTileState.getTileTextColor().resolve(mContext));

            armorExpiryTV.setText(armorTileState.getExpiryText().resolve(mContext));
            armorExpiryTV.setTextColor(armorTileState.getExpiryTextColor().resolve(mContext));

            if (armorTileState.getExpiredVisible()) {
                armorExpiryTV.setVisibility(View.VISIBLE);
            } else {
                armorExpiryTV.setVisibility(View.GONE);
            }

        } else {
            NtgrLogger.ntgrLog("CustomGrid", "No action required");
        }
    }

    /**
     * Makes the badge visible and picks its text from the service's subscription. A null
     * subscription, or a status of activated, renewed or extended in any letter case, goes to the
     * activation check. ACTIVATED with agent ENABLED gives green activated text, and ACTIVATED
     * with any other agent status gives red off text; both then try the expiry banner. Anything
     * else there, a null subscription included, gives grey not-activated text. A cancelled or
     * expired status gives red expired text. Any other status leaves the badge text as inflated.
     */
    private void setServiceTileStatus(String serviceName, @NonNull ConstraintLayout rltvArmorbadgeTile, @NonNull TextView armorbadgeTileTxt, @NonNull TextView armorExpiryTV) {

        NtgrLogger.ntgrLog("CustomGrid", "setServiceTileStatus : " + serviceName);
        rltvArmorbadgeTile.setVisibility(View.VISIBLE);
        SubscriptionDetail subscription = routerStatusModel.getServicesSubscriptionStatus(serviceName);
        if (subscription == null || ("activated".equalsIgnoreCase(subscription.getStatus())
                || "renewed".equalsIgnoreCase(subscription.getStatus()) || "extended".equalsIgnoreCase(subscription.getStatus()))) {

            NtgrLogger.ntgrLog("CustomGrid", "Services: plan available, Or Null. ****");
            // Null is checked again here because the outer condition lets a null subscription
            // through.
            if (subscription != null && "ACTIVATED".equalsIgnoreCase(subscription.getActivationStatus())) {

                if ("ENABLED".equalsIgnoreCase(subscription.getAgentStatus())) {
                    NtgrLogger.ntgrLog("CustomGrid", "Services: activated + enabled ****");
                    armorbadgeTileTxt.setText(mContext.getString(R.string.activated));
                    armorbadgeTileTxt.setTextColor(mContext.getResources().getColor(R.color.accent_green));
                    showLeftDaysExpireBanner(subscription, armorExpiryTV, serviceName);

                } else {
                    NtgrLogger.ntgrLog("CustomGrid", "Services: activated + disabled ****");
                    armorbadgeTileTxt.setText(mContext.getString(R.string.armor_auto_activated_off));
                    armorbadgeTileTxt.setTextColor(mContext.getResources().getColor(R.color.accent_red));
                    showLeftDaysExpireBanner(subscription, armorExpiryTV, serviceName);
                }
            } else {
                NtgrLogger.ntgrLog("CustomGrid", " Services: Not activated ****");
                armorbadgeTileTxt.setText(mContext.getString(R.string.armor_auto_Notactivated));
                armorbadgeTileTxt.setTextColor(mContext.getResources().getColor(R.color.common_grey));
            }
        } else if ("cancelled".equalsIgnoreCase(subscription.getStatus()) || "expired".equalsIgnoreCase(subscription.getStatus())) {

            NtgrLogger.ntgrLog("CustomGrid", "Services: expired or cancelled, " + subscription.getStatus() + " ****");
            armorbadgeTileTxt.setText(mContext.getString(R.string.service_subscription_Expired));
            armorbadgeTileTxt.setTextColor(mContext.getResources().getColor(R.color.accent_red));
        } else {
            NtgrLogger.ntgrLog("CustomGrid", "No action required");
        }
    }

    /**
     * Shows a days-left banner only when a contract exists for the service and its auto-renew
     * value is not the string True, compared case-insensitively, so null or any other value counts
     * as not renewing. DateUtils computes the day count from the expiry date. For example, 12 days
     * shows the banner, while 45 or -2 hides it. With no contract, or with auto-renew on, the
     * banner's visibility is left unchanged.
     */
    private void showLeftDaysExpireBanner(@NonNull SubscriptionDetail subscription, @NonNull TextView tvExpiryBanner, String serviceName) {
        CustomerGetContractMFAResponse.DataBean.ContractsBean servicesContract = routerStatusModel.getContractForService(serviceName);
        if (servicesContract != null && !"True".equalsIgnoreCase(servicesContract.getIsAutoRenew())) {  // expiry banner to be shown only if auto renew is disabled
            int days = DateUtils.getCurrentAndFutureDateDifference(subscription.getExpiryDate());
            NtgrLogger.ntgrLog("CustomGrid", "showExpireBanner: Plan will be expire in : " + days + " days ****");
            if (days <= MAX_EXPITY_DAYS && days >= MIN_EXPITY_DAYS) {
                expiryBannerForServices(tvExpiryBanner, days);
            } else {
                tvExpiryBanner.setVisibility(View.GONE);
            }
        } else {
            NtgrLogger.ntgrLog("CustomGrid", "showExpireBanner: contract: " + servicesContract);
        }
    }

    /**
     * Colors the banner by urgency and picks the singular or plural string. 1 day gives red with
     * the singular form. 0 or 5 days give red with the plural form. 8 or 30 days give green with
     * the plural form.
     */
    private void expiryBannerForServices(@NonNull TextView tvExpiryBanner, int daysLeft) {
        tvExpiryBanner.setVisibility(View.VISIBLE);
        if (daysLeft <= 7) {
            tvExpiryBanner.setTextColor(mContext.getResources().getColor(R.color.accent_red));
        } else {
            tvExpiryBanner.setTextColor(mContext.getResources().getColor(R.color.accent_green));
        }
        if (daysLeft == 1) {
            tvExpiryBanner.setText(mContext.getString(R.string.armor_day_remaining, daysLeft));
        } else {
            tvExpiryBanner.setText(mContext.getString(R.string.armor_days_remaining, daysLeft));
        }
    }


    /**
     * Picks the tile icon by key: one drawable on Nighthawk and usually a different one elsewhere,
     * with the label set black on non-Nighthawk products. On Nighthawk, best_buy and network_map
     * icons are tinted white, and voice_orbi and wifi_analytics labels are set white. The
     * bit_defender icon is tinted medium light blue only off Nighthawk. netduma always loads its
     * logo through SeALDownloadManager and leaves the label color alone. Unknown keys get the
     * support icon.
     */
    private void setLogoAccordingToRouter(@NonNull String itemKey, @NonNull TextView label, @NonNull ImageView logo, @NonNull View grid) {
        switch (itemKey) {
            case "device_list":
            case "connected_devices_list":
                if (ProductTypeUtils.isNighthawk()) {
                    logo.setImageResource(R.drawable.icon_device_list);
                } else {
                    logo.setImageResource(R.drawable.icon_device_list_orbi);
                    label.setTextColor(ContextCompat.getColor(mContext, R.color.black));
                }
                break;
            case "vpn":
                if (ProductTypeUtils.isNighthawk()) {
                    logo.setImageResource(R.drawable.icon_support_dashboard);
                } else {
                    logo.setImageResource(R.drawable.icon_support_dashboard_orbi);
                    label.setTextColor(ContextCompat.getColor(mContext, R.color.black));
                }
                break;
            case "parental_control":
            case "parental_control_v2":
                if (ProductTypeUtils.isNighthawk()) {
                    logo.setImageResource(R.drawable.icon_parental);
                } else {
                    logo.setImageResource(R.drawable.icon_parental_orbi);
                    label.setTextColor(ContextCompat.getColor(mContext, R.color.black));
                }
                break;
            case "bit_defender":
                if (ProductTypeUtils.isNighthawk()) {
                    logo.setImageResource(R.drawable.bit_defender);
                } else {
                    logo.setImageResource(R.drawable.bit_defender);
                    ImageViewCompat.setImageTintList(logo, ColorStateList.valueOf(mContext.getResources().getColor(R.color.medium_light_blue)));
                    label.setTextColor(ContextCompat.getColor(mContext, R.color.black));
                }
                break;
            case "best_buy":
                if (ProductTypeUtils.isNighthawk()) {
                    logo.setImageResource(R.drawable.bby_icon);
                    ImageViewCompat.setImageTintList(logo, ColorStateList.valueOf(mContext.getResources().getColor(R.color.white)));
                } else {
                    logo.setImageResource(R.drawable.bby_icon);
                    label.setTextColor(ContextCompat.getColor(mContext, R.color.black));
                }
                break;
            case "network_map":
                if (ProductTypeUtils.isNighthawk()) {
                    logo.setImageResource(R.drawable.icon_network_map_dashboard);
                    ImageViewCompat.setImageTintList(logo, ColorStateList.valueOf(mContext.getResources().getColor(R.color.white)));
                } else {
                    logo.setImageResource(R.drawable.icon_network_map_dashboard);
                    label.setTextColor(ContextCompat.getColor(mContext, R.color.black));
                }
                break;
            case "speed_test":
                if (ProductTypeUtils.isNighthawk()) {
                    logo.setImageResource(R.drawable.icon_speed_test);
                } else {
                    logo.setImageResource(R.drawable.icon_speed_test_orbi);
                    label.setTextColor(ContextCompat.getColor(mContext, R.color.black));
                }
                break;
            case "netduma":
                seALDownloadManager.getLogo(logo, "netduma");
                break;
            case "voice_orbi":
                if (ProductTypeUtils.isNighthawk()) {
                    logo.setImageResource(R.drawable.icon_voice_nh);
                    label.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                } else {
                    logo.setImageResource(R.drawable.icon_voice_orbi);
                    label.setTextColor(ContextCompat.getColor(mContext, R.color.black));
                }
                break;
            case "orbi_music":
                if (ProductTypeUtils.isNighthawk()) {
                    logo.setImageResource(R.drawable.icon_support_dashboard); //For NH icon not available
                } else {
                    logo.setImageResource(R.drawable.icon_orbi_music);
                    label.setTextColor(ContextCompat.getColor(mContext, R.color.black));
                }
                break;
            case "guest_wifi":
                if (ProductTypeUtils.isNighthawk()) {
                    logo.setImageResource(R.drawable.icon_guest);
                } else {
                    logo.setImageResource(R.drawable.icon_guest_orbi);
                    label.setTextColor(ContextCompat.getColor(mContext, R.color.black));
                }
                break;
            case "traffic_meter":
                if (ProductTypeUtils.isNighthawk()) {
                    logo.setImageResource(R.drawable.icon_traffic);
                } else {
                    logo.setImageResource(R.drawable.icon_traffic_orbi);
                    label.setTextColor(ContextCompat.getColor(mContext, R.color.black));
                }
                break;
            case "wifi_settings":
                if (ProductTypeUtils.isNighthawk()) {
                    logo.setImageResource(R.drawable.icon_wifi_settings);
                } else {
                    logo.setImageResource(R.drawable.icon_wifi_settings_orbi);
                    label.setTextColor(ContextCompat.getColor(mContext, R.color.black));
                }
                break;
            case "wifi_analytics":
                if (ProductTypeUtils.isNighthawk()) {
                    logo.setImageResource(R.drawable.icon_wifi_analytics);
                    label.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                } else {
                    logo.setImageResource(R.drawable.icon_wifi_analytics_orbi);
                    label.setTextColor(ContextCompat.getColor(mContext, R.color.black));
                }
                break;
            case "outdoor_lights":
                if (ProductTypeUtils.isNighthawk()) {
                    logo.setImageResource(R.drawable.icon_support_dashboard); //For NH icon not available
                } else {
                    logo.setImageResource(R.drawable.icon_outdoor_orbi);
                    label.setTextColor(ContextCompat.getColor(mContext, R.color.black));
                }
                break;
            default:
                if (ProductTypeUtils.isNighthawk()) {
                    logo.setImageResource(R.drawable.icon_support_dashboard);
                } else {
                    logo.setImageResource(R.drawable.icon_support_dashboard_orbi);
                    label.setTextColor(ContextCompat.getColor(mContext, R.color.black));
                }
                break;
        }
        // Gives the root, label and logo fresh generated ids, so each tile's views have distinct
        // ids even though every tile comes from the same layout. After this call those three views
        // can no longer be found by their layout ids, so any lookup of them must happen first, as
        // getView does.
        setViewDynamicId(grid);
        setViewDynamicId(label);
        setViewDynamicId(logo);
    }

    /**
     * View.generateViewId returns a value that does not collide with build-time R.id values, so
     * replacing a layout id this way keeps ids unique across tiles.
     */
    private void setViewDynamicId(@NonNull View view) {
        view.setId(View.generateViewId());
    }

    /**
     * Writes data into the info view and does nothing when that view is null. When the placeholder
     * and its container are both present, the container is hidden, null or empty data becomes "",
     * and that is set as HTML. The branch below then sets the text again, so the final content is
     * HTML-parsed only when htmlParsingRequired is true and is otherwise the plain string. The
     * replacement with "" happens only inside the first block.
     */
    private void setTileInfoData(String data, @Nullable TextView tvInfo, @Nullable ShimmerLayout shimmerLayout, @Nullable LinearLayout linearLayout, boolean htmlParsingRequired) {
        if (tvInfo != null) {
            if (shimmerLayout != null && linearLayout != null) {
                linearLayout.setVisibility(View.GONE);
                if (TextUtils.isEmpty(data)) {
                    data = "";
                }
                tvInfo.setText(StringUtils.fromHtml(data));
            }
            if (htmlParsingRequired) {
                tvInfo.setText(StringUtils.fromHtml(data));
            } else {
                tvInfo.setText(data);
            }
        }
    }

    /**
     * Returns the label of the current EQ preset, or an empty string when no preset above 0 is
     * found. With satellites present, only the first satellite with avsSupport of at least 1 is
     * examined. With no satellites, an extender's own voice control is used. Example: a first AVS
     * satellite with preset 4 returns eqList.get(4), the fifth label added in the constructor.
     */
    private String getVoiceControlStatusResults() {
        String voiceStatus = "";
        if (routerStatusModel.currentSatellites != null && !routerStatusModel.currentSatellites.isEmpty()) {
            for (Satellite satellite : routerStatusModel.currentSatellites) {
                if (satellite.getAvsSupport() >= 1) {
                    if (satellite.getVoiceControl() != null && satellite.getVoiceControl().getCurrentPresetEQ() > 0) {
                        voiceStatus = eqList.get(satellite.getVoiceControl().getCurrentPresetEQ());
                    }
                    // The break sits outside the preset check, so a satellite with AVS support but
                    // no preset still ends the search, with an empty result.
                    break;
                }
            }
        } else if (ProductTypeUtils.isExtender(routerStatusModel) && routerStatusModel.getVoiceControl() != null) {
            if (routerStatusModel.getVoiceControl().getCurrentPresetEQ() > 0) {
                voiceStatus = eqList.get(routerStatusModel.getVoiceControl().getCurrentPresetEQ());
            }
        } else {
            NtgrLogger.ntgrLog("CustomGrid", "No action required");
        }
        return voiceStatus;
    }

    /**
     * Parses a statistics string into a float. It keeps only the text before the first slash,
     * removes commas, and parses with 0.0f as the fallback. Example: "1,234.5/980.2" becomes
     * "1,234.5", then "1234.5", giving 1234.5f. An empty string, or text that starts with a slash,
     * gives 0.
     */
    private float getValue(@NonNull String value) {
        int sub = 0;
        if (value.contains("/")) {
            sub = value.indexOf("/");
            value = value.substring(0, sub);
        }
        value = value.replace(",", "");

        float data = 0.0f;
        if (value.length() != 0) {
            data = StringUtils.parseFloat(value, 0.0f);
        }

        return data;
    }

    /**
     * Get Circle Enabled Value
     *
     * @return enable Value
     */
    private String getCircleEnabled() {
        // Only feature-list codes 0 and 1 produce text, off and on respectively. Any other code
        // gives an empty string, which leaves the parental control info line blank.
        String enable;
        switch (routerStatusModel.getFeatureList().circleEnableStatus) {
            case 0:
                enable = mContext.getString(R.string.off);
                break;
            case 1:
                enable = mContext.getString(R.string.dashboard_tile_on);
                break;
            default:
                enable = "";
                break;
        }
        return enable;
    }

    /**
     * Get value for Attached Devices
     *
     * @return data
     */
    private String getAttachedDevices() {
        // With CDIL and Circle v2 support, the first element of the helper's count-and-timestamp
        // array becomes the online count, parsed by parseIntWithDefaultZero, when it is not null
        // or empty. Otherwise, or without that support, the size of attachedDevices is used.
        // Either count fills dashboard_device_list_tile_info. Example: the helper returns "7", so
        // 7 is shown even if attachedDevices holds 9 entries.
        String info;
        if (FeatureListHelper.isCDILAndCirclev2Supported(routerStatusModel, localStorageModel)) {
            String[] onlineDeviceCountSPC = CDManagmentHelper.getOnlineDeviceCountWithTimeStampForSPC(localStorageModel, routerStatusModel);
            if(!TextUtils.isEmpty(onlineDeviceCountSPC[0])) {
                int onlineCountForSPC = StringUtils.parseIntWithDefaultZero(onlineDeviceCountSPC[0]);
                info = mContext.getString(R.string.dashboard_device_list_tile_info, onlineCountForSPC);
            } else {
                int onlineCount = routerStatusModel.attachedDevices.size();
                info = mContext.getString(R.string.dashboard_device_list_tile_info, onlineCount);
            }

        } else {
            int onlineCount = routerStatusModel.attachedDevices.size();
            info = mContext.getString(R.string.dashboard_device_list_tile_info, onlineCount);
        }
        return info;
    }

    /**
     * Get Value of Guest WiFi Connection Status
     *
     * @return value
     */
    private String getGuestConnectionStatus() {
        // Returns the quoted SSID of the first guest network whose enabled string is "1". It
        // checks guestStatus first, then guest5GStatus, guest5G1Status and guest6GStatus, and
        // returns the off string if none is enabled. Example: base guest disabled and 5G guest
        // enabled with SSID Visitors returns the text Visitors in double quotes. guestStatus
        // itself is read without a null check, which getView ensures beforehand.
        String value;

        if (routerStatusModel.guestStatus.getEnabledString().equals("1")) {
            value = "\"" + routerStatusModel.guestStatus.getSsid() + "\"";
        } else if (routerStatusModel.guest5GStatus != null && routerStatusModel.guest5GStatus.getEnabledString().equals("1")) {
            value = "\"" + routerStatusModel.guest5GStatus.getSsid() + "\"";
        } else if (routerStatusModel.guest5G1Status != null && routerStatusModel.guest5G1Status.getEnabledString().equals("1")) {
            value = "\"" + routerStatusModel.guest5G1Status.getSsid() + "\"";
        } else if (routerStatusModel.guest6GStatus != null && routerStatusModel.guest6GStatus.getEnabledString().equals("1")) {
            value = "\"" + routerStatusModel.guest6GStatus.getSsid() + "\"";
        } else {
            value = mContext.getString(R.string.off);
        }
        return value;
    }

    /**
     * Get Traffic Meter Value(Status)
     *
     * @return status
     */
    private String getTrafficMeterStatus() {
        // Sums the month's download and upload values after getValue parsing. If the sum divided
        // by 1024 exceeds 1, it reports in the GB unit; otherwise it reports in MB. The value is
        // formatted by roundOffTo2DecPlaces and replaces the * in the info string. Example: 2048 +
        // 512 = 2560 gives 2.5 in GB, while 500 gives 0.49, so 500 is shown in MB; exactly 1024
        // also stays in MB. A zero total gives an empty string. Missing statistics or a disabled
        // meter give the off string.
        float currentMonthTotalUsage = 0;
        String info = "";
        if (routerStatusModel.trafficMeterStatistics != null && routerStatusModel.trafficMeterEnabled) {
            // Calculating Traffic Meter current month usage
            currentMonthTotalUsage = getValue(routerStatusModel.trafficMeterStatistics.getMonthDownload()) + getValue(routerStatusModel.trafficMeterStatistics.getMonthUpload());

            if (currentMonthTotalUsage > 0) {
                float gigaByteusage = currentMonthTotalUsage / 1024f;
                if (gigaByteusage > 1) {
                    info = mContext.getString(R.string.dashboard_traffic_meter_tile_info).replace("*", StringUtils.roundOffTo2DecPlaces(gigaByteusage)) + " " + mContext.getString(R.string.dashboard_traffic_meter_tile_unit_gb);
                } else {
                    info = mContext.getString(R.string.dashboard_traffic_meter_tile_info).replace("*", "" + StringUtils.roundOffTo2DecPlaces(currentMonthTotalUsage)) + " " + mContext.getString(R.string.dashboard_traffic_meter_tile_unit_mb);
                }

            } else {
                info = "";
            }
        } else {
            info = mContext.getString(R.string.off);
        }
        return info;
    }

    /**
     * Only replaces the stored text. A tile already built keeps its old text until getView builds
     * it again.
     */
    public void setNetworkMapText(@NonNull String networkBubbleUpString){ networkMapText = networkBubbleUpString; }

    @NonNull
    public String getNetworkMapText(){ return networkMapText; }

    /**
     * Fills dash_board_network_map_tile_info_extenders with the number of entries in
     * extServiceHashMap; for example, 2 entries give a count of 2. A null or empty map gives an
     * empty string.
     */
    private String getNetworkMapForRouter() {
        String info = "";
        if ((routerStatusModel.extServiceHashMap != null) && (routerStatusModel.extServiceHashMap.size() > 0)) {
            info = mContext.getString(R.string.dash_board_network_map_tile_info_extenders, routerStatusModel.extServiceHashMap.size());
        }
        return info;
    }

    /**
     * Get Value Wifi Setting Band
     * @return band
     */
    @NonNull
    private String getExtenderWifiSettingBand() {
        // Checks radio modes in the order 2G, 5G, 5G1, and the first band whose mode the helper
        // recognizes decides the result. A recognized band with an SSID returns it in quotes. If
        // that band has no SSID, the method returns "" without trying later bands, so a recognized
        // 2G mode with an empty SSID returns "" even when 5G has one. No recognized mode also
        // returns "".
        if (ProductTypeUtils.isAPOrExtenderModeFound(routerStatusModel.getNew2GRadioModeExt())) {
            if (routerStatusModel.band2GStatus != null && !TextUtils.isEmpty(routerStatusModel.band2GStatus.getSsid())) {
                return "\"" + routerStatusModel.band2GStatus.getSsid() + "\"";
            } else {
                return "";
            }
        } else if (ProductTypeUtils.isAPOrExtenderModeFound(routerStatusModel.getNew5GRadioModeExt())) {
            if (routerStatusModel.band5GStatus != null && !TextUtils.isEmpty(routerStatusModel.band5GStatus.getSsid())) {
                return "\"" + routerStatusModel.band5GStatus.getSsid() + "\"";
            } else {
                return "";
            }
        } else {
            if (ProductTypeUtils.isAPOrExtenderModeFound(routerStatusModel.getNew5G1RadioModeExt())) {
                if (routerStatusModel.band5G1Status != null && !TextUtils.isEmpty(routerStatusModel.band5G1Status.getSsid())) {
                    return "\"" + routerStatusModel.band5G1Status.getSsid() + "\"";
                }
            }
            NtgrLogger.ntgrLog("CustomGrid", "No action required");
        }
        return "";
    }

    /**
     * Sets the parental control badge from the router's PC subscription status. Activation 1 gives
     * green activated text if Circle v2 is enabled, or red off text if not. With activation 0, a
     * BASIC plan with subscription status 2 or 3 gives red expired text. Otherwise, with
     * activation 0 and a non-empty profile list, the helper's profile list is counted and shown in
     * gray. All other cases only log, leaving the badge visible with its layout text.
     */
    private void setSPCTileStatus(@NonNull ConstraintLayout rltvArmorbadgeTile, @NonNull TextView armorBadgeTileTxt) {

        rltvArmorbadgeTile.setVisibility(View.VISIBLE);
        if (routerStatusModel.getPcSubscriptionStatus() != null) {
            if (routerStatusModel.getPcSubscriptionStatus().getActivationStatus() == 1 &&
                    routerStatusModel.getPcSubscriptionStatus().isCirclev2Enabled()) {

                NtgrLogger.ntgrLog("CustomGrid", "**** SPCBubble: CircleV2 is activated + enabled ****");
                armorBadgeTileTxt.setText(mContext.getString(R.string.activated));
                armorBadgeTileTxt.setTextColor(mContext.getResources().getColor(R.color.accent_green));
            } else if (routerStatusModel.getPcSubscriptionStatus().getActivationStatus() == 1 &&
                    !routerStatusModel.getPcSubscriptionStatus().isCirclev2Enabled()) {

                NtgrLogger.ntgrLog("CustomGrid", "**** SPCBubble: CircleV2 is activated + disabled ****");
                armorBadgeTileTxt.setText(mContext.getString(R.string.armor_auto_activated_off));
                armorBadgeTileTxt.setTextColor(mContext.getResources().getColor(R.color.accent_red));

            } else {
                int subscriptionStatus = routerStatusModel.getPcSubscriptionStatus().getSubscriptionStatus();
                if (routerStatusModel.getPcSubscriptionStatus().getActivationStatus() == 0 &&
                        routerStatusModel.getPcSubscriptionStatus().getPlan().equals("BASIC") &&
                        (subscriptionStatus == 2 || subscriptionStatus == 3)) {

                    NtgrLogger.ntgrLog("CustomGrid", "**** SPCBubble: CircleV2 is expired or cancelled, " + subscriptionStatus + " ****");
                    armorBadgeTileTxt.setText(mContext.getString(R.string.armor_auto_Expired));
                    armorBadgeTileTxt.setTextColor(mContext.getResources().getColor(R.color.accent_red));

                } else if (routerStatusModel.getPcSubscriptionStatus().getActivationStatus() == 0
                        && routerStatusModel.getPcProfileList() != null && !routerStatusModel.getPcProfileList().isEmpty()) {

                    // Only the size of this raw list is used. No profiles prompts the user to set
                    // some up, one uses the singular text, and 3 fills spc_bubble_no_of_profiles
                    // with 3.
                    List customProfiles = CDManagmentHelper.getProfileLisWOHomeUnmanaged(routerStatusModel);
                    armorBadgeTileTxt.setTextColor(mContext.getResources().getColor(R.color.gray4));

                    if (customProfiles.isEmpty()) {

                        NtgrLogger.ntgrLog("CustomGrid", "**** SPCBubble: No user profiles ****");
                        armorBadgeTileTxt.setText(mContext.getString(R.string.spc_bubble_setup_profiles));

                    } else if (!customProfiles.isEmpty()) {

                        NtgrLogger.ntgrLog("CustomGrid", "**** SPCBubble: " + customProfiles.size() + " custom profiles ****");
                        if (customProfiles.size() == 1){
                            armorBadgeTileTxt.setText(mContext.getString(R.string.spc_bubble_1_profile));
                        } else {
                            armorBadgeTileTxt.setText(mContext.getString(R.string.spc_bubble_no_of_profiles, customProfiles.size()));
                        }

                    }
                } else {
                    NtgrLogger.ntgrLog("CustomGrid", "**** SPCBubble: None ****");
                }
            }
        } else {
            NtgrLogger.ntgrLog("CustomGrid", "**** SPCBubble: None, PcSubscriptionStatus model null ****");
        }
    }
}
