/*
 * Base for WiFi analytics screens that ties a fragment to the shared broadcast callback and fills
 * in its status banner and SSID name strip. onVisible registers this fragment as the
 * WifiBroadcastInterface on the SingalStringceAPI instance and records it in a static field, so
 * that onDestroy clears the callback only if no other fragment has registered since.
 * updateWifiStatusBanner picks which banner parts to fill from a class name the caller passes in.
 * setSsidNames submits the names to the adapter and wires the previous/next arrows to the grid
 * layout manager's visible positions.
 */
package com.torvilor.netgearup.core.wifianalytics.fragment;

import android.annotation.SuppressLint;
import android.util.Pair;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvilor.logging.NtgrLog;
import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.utils.ProductTypeUtils;
import com.torvilor.netgearup.core.wifianalytics.adapter.SsidNameAdapter;
import com.torvilor.netgearup.core.wifianalytics.api.SingalStringceAPI;
import com.torvilor.netgearup.core.wifianalytics.bo.WifiDataInfo;
import com.torvilor.netgearup.core.wifianalytics.common.system.CommonString;
import com.torvilor.netgearup.core.wifianalytics.data.WifiBroadcastInterface;
import com.torvilor.netgearup.core.wifianalytics.data.WifiInfoManager;
import com.torvilor.netgearup.core.wifianalytics.widget.WiFiAnalyticsFoldLineHelp;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public abstract class BaseVisibleFragment extends Fragment implements WifiBroadcastInterface {
    /**
     * Resolved from the runtime subclass, so log lines name the concrete fragment rather than this
     * base class.
     */
    private final String className = this.getClass().getSimpleName();

    // The fragment that last registered itself on the shared API instance.
    private static BaseVisibleFragment registeredFragment;

    // No-op by default; subclasses may override.
    protected void onInvisible() {}

    protected void onVisible() {
        try {
            // The registration comes first and the static field is only updated once it has
            // succeeded; if createInstance or the setter throws, registeredFragment keeps pointing
            // at the previous holder.
            SingalStringceAPI.createInstance().setWifiBroadcastInterface(this);
            registeredFragment = this;
        } catch (Exception e) {
            NtgrLog.log(className, "Error when setting the WifiBroadcastInterface", e);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Drops the callback, if this fragment still holds it, so the shared API no longer calls
        // into this fragment.
        if (registeredFragment == this) {
            SingalStringceAPI.createInstance().setWifiBroadcastInterface(null);
            registeredFragment = null;
        }
    }

    /**
     * Updates the WiFi Status banner to show the SSID and, depending on the fragment, the filter values.
     */
    protected void updateWifiStatusBanner(
            @NonNull TextView wifiStatusSsid,
            @Nullable Pair<TextView, Object> statusFilter,
            @Nullable String[] wifiBandsArray,
            @NonNull String fragmentClassName) {

        NtgrLog.log(className, "updateWifiStatusBanner: fragmentClassName = " + fragmentClassName);

        try {
            // Dispatch goes by the passed-in name, not by this object's own class; for example
            // "SignalStrengthFragment" fills the SSID and the interval text, while an unrecognized
            // name only writes a log line and changes nothing.
            if (fragmentClassName.equals(HomeTestFragment.class.getSimpleName()) ||
                    fragmentClassName.equals(ChannelInterferenceFragment.class.getSimpleName())) {

                setWiFiStatus(wifiStatusSsid);

            } else if (fragmentClassName.equals(SignalStrengthFragment.class.getSimpleName())) {

                setWiFiStatus(wifiStatusSsid);
                setIntervalFilter(statusFilter);

            } else if (fragmentClassName.equals(NetworkStatusFragment.class.getSimpleName()) ||
                    fragmentClassName.equals(ChannelGraphFragment.class.getSimpleName()) ||
                    fragmentClassName.equals(SignalGraphFragment.class.getSimpleName())) {

                setWiFiStatus(wifiStatusSsid);
                setWifiBandsFilter(statusFilter, wifiBandsArray);

            } else {
                NtgrLog.log(className, "updateWifiStatusBanner: Unrecognized fragment class - " + fragmentClassName);
            }

        } catch (Exception e) {
            // Any exception from the helpers, such as a too-short bands array, ends up here and is
            // logged under the caller's class name.
            NtgrLog.log(fragmentClassName, "updateWifiStatusBanner: Error when updating the WiFi status banner", e);
        }
    }

    private void setWiFiStatus(TextView wifiStatusSsid) {

        String wifiSSID = WifiInfoManager.getInstance().getWifiSSID();
        if (wifiStatusSsid != null) {
            // When CommonString.isEmpty2 rejects the SSID, the not-connected string resource is
            // shown in its place.
            if (CommonString.isEmpty2(wifiSSID)) {
                wifiStatusSsid.setText(R.string.wifi_analy_wifi_not_connected);
            } else {
                wifiStatusSsid.setText(wifiSSID);
            }
        }
    }

    private void setIntervalFilter(@Nullable Pair<TextView, Object> statusFilter) {

        if (statusFilter != null && statusFilter.first != null) {
            // Joins the label, a space, the raw second value and the suffix with no space between
            // the last two; for example a second value of 5 gives the label, a space, "5", then
            // the suffix.
            String s = String.format("%s %s%s", getString(R.string.wifi_analy_time_interval), statusFilter.second, getString(R.string.wifi_analy_s));
            statusFilter.first.setText(s);
        }
    }

    private void setWifiBandsFilter(@Nullable Pair<TextView, Object> statusFilter, @Nullable String[] wifiBandsArray) {

        if (statusFilter != null && statusFilter.first != null && wifiBandsArray != null) {

            String s;
            Object o = statusFilter.second;
            // The filter value is compared by reference against the three FilterSSID constants,
            // and any other value, including null, falls through to index 3, so the array must
            // hold at least four entries.
            if (o == WifiDataInfo.FilterSSID.WIFI_2_GHZ) s = ": " + wifiBandsArray[0];
            else if (o == WifiDataInfo.FilterSSID.WIFI_5_GHZ) s = ": " + wifiBandsArray[1];
            else if (o == WifiDataInfo.FilterSSID.WIFI_6_GHZ) s = ": " + wifiBandsArray[2];
            else s = ": " + wifiBandsArray[3];

            // The filter label goes in front of the ": band" text, giving "<filter label>: <band
            // name>".
            s = getString(R.string.wifi_analy_filter) + s;
            statusFilter.first.setText(s);
        }
    }

    /**
     * Updates the SSID name adapter and sets up the horizontal scroll arrows.
     */
    void setSsidNames(@NonNull List<WiFiAnalyticsFoldLineHelp> graphDataList,
                      @NonNull SsidNameAdapter ssidNameAdapter,
                      @NonNull RecyclerView recyclerWifiNames,
                      @NonNull GridLayoutManager gridLayoutManager,
                      @NonNull ImageView icNext,
                      @NonNull ImageView icPrev) {

        // update the adapter
        ssidNameAdapter.submitList(graphDataList);

        // The arrow listeners capture this graphDataList, so the end-of-list checks rely on its
        // size matching what was submitted to the adapter.
        setScrolling(graphDataList, recyclerWifiNames, gridLayoutManager, icNext, icPrev);
    }

    /**
     * Sets up the OnScrollChangeListener, which updates the arrows, and the icPrev and icNext click listeners.
     */
    @SuppressLint("NewApi")
    private void setScrolling(
            @NonNull List<WiFiAnalyticsFoldLineHelp> graphDataList,
            @NonNull RecyclerView recyclerWifiNames,
            @NonNull GridLayoutManager gridLayoutManager,
            @NonNull ImageView icNext,
            @NonNull ImageView icPrev) {

        // Arrow state is recomputed only when the list scrolls, not at setup. On Nighthawk an
        // enabled arrow uses ic_arrow_right_gray and a disabled one ic_arrow_right_dark_gray, and
        // on other products the pair is swapped.
        recyclerWifiNames.setOnScrollChangeListener((view, scrollX, scrollY, oldScrollX, oldScrollY) -> {

            // With an empty list the right side is -1, which equals RecyclerView.NO_POSITION, so
            // the next arrow ends up disabled.
            if (gridLayoutManager.findLastCompletelyVisibleItemPosition() == graphDataList.size() - 1) {

                icNext.setEnabled(false);
                if (ProductTypeUtils.isNighthawk()) {
                    icNext.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_arrow_right_dark_gray, getContext().getTheme()));
                } else {
                    icNext.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_arrow_right_gray, getContext().getTheme()));
                }
            } else {
                icNext.setEnabled(true);
                if (ProductTypeUtils.isNighthawk()) {
                    icNext.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_arrow_right_gray, getContext().getTheme()));
                } else {
                    icNext.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_arrow_right_dark_gray, getContext().getTheme()));
                }
            }

            // The previous arrow is disabled once item 0 is fully visible; it takes the same
            // right-arrow drawables as the next arrow.
            if (gridLayoutManager.findFirstCompletelyVisibleItemPosition() == 0) {

                icPrev.setEnabled(false);
                if (ProductTypeUtils.isNighthawk()) {
                    icPrev.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_arrow_right_dark_gray, getContext().getTheme()));
                } else {
                    icPrev.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_arrow_right_gray, getContext().getTheme()));
                }
            } else {
                icPrev.setEnabled(true);
                if (ProductTypeUtils.isNighthawk()) {
                    icPrev.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_arrow_right_gray, getContext().getTheme()));
                } else {
                    icPrev.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_arrow_right_dark_gray, getContext().getTheme()));
                }
            }
        });
        // END of ----- setOnScrollChangeListener

        icPrev.setOnClickListener(view -> {
            // When item 0 is only partly visible, the list scrolls to item 0 to reveal it whole.
            // Otherwise it moves back one item, clamped at 0; for example, a first visible
            // position of 3 scrolls to 2.
            if (gridLayoutManager.findFirstCompletelyVisibleItemPosition() != 0 && gridLayoutManager.findFirstVisibleItemPosition() == 0) {
                recyclerWifiNames.getLayoutManager().smoothScrollToPosition(recyclerWifiNames, new RecyclerView.State(), gridLayoutManager.findFirstVisibleItemPosition());
            } else {
                recyclerWifiNames.getLayoutManager().smoothScrollToPosition(recyclerWifiNames, new RecyclerView.State(), Math.max(0, gridLayoutManager.findFirstVisibleItemPosition() - 1));
            }
        });
        // END of ----- OnClickListener prev

        icNext.setOnClickListener(view -> {
            // Mirrors the previous arrow. When the last item is only partly visible, the list
            // scrolls to that item. Otherwise it moves forward one; for example, a last visible
            // position of 4 in a list of 10 scrolls to 5.
            if (gridLayoutManager.findLastCompletelyVisibleItemPosition() < (graphDataList.size() - 1) && gridLayoutManager.findLastVisibleItemPosition() == (graphDataList.size() - 1)) {
                recyclerWifiNames.getLayoutManager().smoothScrollToPosition(recyclerWifiNames, new RecyclerView.State(), gridLayoutManager.findLastVisibleItemPosition());
            } else {
                recyclerWifiNames.getLayoutManager().smoothScrollToPosition(recyclerWifiNames, new RecyclerView.State(), gridLayoutManager.findLastVisibleItemPosition() + 1);
            }
        });
        // END of ----- OnClickListener next
    }
}//END of --- BaseVisibleFragment
