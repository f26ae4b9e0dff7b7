/*
 * Shows shielded threat records as swipeable RecyclerView rows, each with a time, a blocked URL,
 * an optional date header and the device the threat was found on. The constructor first marks
 * which rows start a new calendar day. onBindViewHolder then reads those flags, the device map and
 * the router status to fill each row. Swiping relies on the pinned flag of each
 * ShieldedThreatDetail as shared state: a left swipe pins a row so it stays slid open over a
 * button behind it, while starting any swipe or replacing the list unpins every row and rebinds
 * them all. Subclasses decide what that revealed button does through clickedOnBlockedUnblocked.
 */
package com.torvilor.netgearup.core.view.armormodule.adapter;

import android.app.Activity;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.h6ah4i.android.widget.advrecyclerview.swipeable.SwipeableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.swipeable.action.SwipeResultAction;
import com.h6ah4i.android.widget.advrecyclerview.swipeable.action.SwipeResultActionDefault;
import com.h6ah4i.android.widget.advrecyclerview.swipeable.action.SwipeResultActionMoveToSwipedDirection;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractSwipeableItemViewHolder;
import com.torvilor.logging.NtgrLog;
import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.control.NtgrEventManager;
import com.torvilor.netgearup.core.model.RouterStatusModel;
import com.torvilor.netgearup.core.model.vo.AttachedDevice;
import com.torvilor.netgearup.core.model.vo.armordevicelist.DeviceList;
import com.torvilor.netgearup.core.model.vo.armorshieldedthreatmodel.ShieldedObject;
import com.torvilor.netgearup.core.model.vo.armorshieldedthreatmodel.ShieldedThreatDetail;
import com.torvilor.netgearup.core.utils.ArmorUtils;
import com.torvilor.netgearup.core.utils.CDManagmentHelper;
import com.torvilor.netgearup.core.utils.DateUtils;
import com.torvilor.netgearup.core.utils.NtgrLogger;
import com.torvilor.netgearup.core.view.BaseActivity;
import com.torvilor.netgearup.databinding.ShieldedThreatRowBinding;

import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public abstract class ShieldedThreatAdapter extends RecyclerView.Adapter<ShieldedThreatAdapter.ShieldedThreatViewHolder> implements SwipeableItemAdapter<ShieldedThreatAdapter.ShieldedThreatViewHolder> {

    public static class ShieldedThreatViewHolder extends AbstractSwipeableItemViewHolder {

        /**
         * Row views come from the shielded_threat_row layout; urlDetails is the part that slides
         * during a swipe, and rlBehindViews sits underneath it.
         */
        protected final ShieldedThreatRowBinding shieldedThreatRowBinding;

        ShieldedThreatViewHolder(@NonNull ShieldedThreatRowBinding shieldedThreatRowBinding) {
            super(shieldedThreatRowBinding.getRoot());
            this.shieldedThreatRowBinding = shieldedThreatRowBinding;
        }

        @NonNull
        @Override
        public View getSwipeableContainerView() {
            return shieldedThreatRowBinding.urlDetails;
        }

    }

    private final Activity activity;
    @NonNull
    protected List<ShieldedThreatDetail> shieldedThreatDetails;
    /**
     * Keyed by the device id of each threat; a missing key leaves the device line empty unless
     * another source gives a name.
     */
    private final Map<String, DeviceList> filteredDeviceList;
    /**
     * When true, rows show no device line, get no swipe amounts set, and ignore taps on the row.
     */
    private final boolean fromMostBlockedThreat;
    private final RouterStatusModel routerStatusModel;
    /**
     * One-shot flag set from outside: the next non-neutral swipe background call hides the behind
     * view once and then resets it to false.
     */
    public boolean isFromAddToUnBlocked = false;
    private final String boxDeviceId;
    /**
     * Compared case-insensitively with "threat_group_list" to suppress date headers, and passed on
     * to the details screen.
     */
    private final String fromActivity;
    /**
     * Fraction of the row width, negative because rows slide to the left: -0.25 on phones and -0.2
     * on tablets. It serves both as the swipe limit and as the offset of a pinned row.
     */
    private final float swipeWidth;

    protected ShieldedThreatAdapter(@NonNull Activity activity,
                                    @NonNull List<ShieldedThreatDetail> shieldedThreatDetails,
                                    @NonNull Map<String, DeviceList> filteredDeviceList,
                                    boolean fromMostBlockedThreat,
                                    @NonNull RouterStatusModel routerStatusModel,
                                    @Nullable String boxDeviceId,
                                    @NonNull String fromActivity) {
        this.activity = activity;
        this.shieldedThreatDetails = shieldedThreatDetails;
        this.filteredDeviceList = filteredDeviceList;
        this.fromMostBlockedThreat = fromMostBlockedThreat;
        this.routerStatusModel = routerStatusModel;
        this.boxDeviceId = boxDeviceId;
        this.fromActivity = fromActivity;

        // Header flags are computed once here from the list passed in, before any bind reads them.
        setShowLabel();

        setHasStableIds(true);

        final Resources res = activity.getResources();
        final boolean isTablet = res.getBoolean(R.bool.isTablet);
        // Example: with isTablet false, a pinned row rests a quarter of its width to the left.
        swipeWidth = isTablet ? -0.2f : -0.25f;
    }

    /**
     * Writes shouldShowLabel into the items themselves, so the flags travel with the list objects.
     */
    private void setShowLabel() {

        // An empty list is skipped; otherwise the first row always gets a header.
        if (shieldedThreatDetails.size() > 0) {
            shieldedThreatDetails.get(0).setShouldShowLabel(true);

            // Compares each row with the next one by their medium-format local date strings. For
            // dates on day 1, day 1 and day 2 the flags come out true, false, true.
            for (int i = 0; i < shieldedThreatDetails.size(); i++) {
                int nextIndex = i + 1;

                if (nextIndex < shieldedThreatDetails.size()) {

                    String prevDateStr = "";
                    String nextDateStr = "";

                    // If either date is null, both strings stay empty and compare equal, so row
                    // nextIndex gets no header.
                    if (shieldedThreatDetails.get(i).getDate() != null && shieldedThreatDetails.get(nextIndex).getDate() != null) {
                        Date prevDate = DateUtils.getDateFromUTCFormat(shieldedThreatDetails.get(i).getDate());
                        prevDateStr = DateUtils.getDateLocaleMedium(prevDate);

                        Date nextDate = DateUtils.getDateFromUTCFormat(shieldedThreatDetails.get(nextIndex).getDate());
                        nextDateStr = DateUtils.getDateLocaleMedium(nextDate);
                    }

                    if (prevDateStr.equals(nextDateStr)) {
                        shieldedThreatDetails.get(nextIndex).setShouldShowLabel(false);
                    } else {
                        shieldedThreatDetails.get(nextIndex).setShouldShowLabel(true);
                    }
                }
            }

        }
    }

    @NonNull
    @Override
    public ShieldedThreatViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ShieldedThreatRowBinding shieldedThreatRowBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.shielded_threat_row, parent, false);
        return new ShieldedThreatViewHolder(shieldedThreatRowBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull final ShieldedThreatViewHolder holder, final int position) {

        // set data
        holder.shieldedThreatRowBinding.setShieldedThreatDetail(shieldedThreatDetails.get(position));

        // show/hide divider view
        holder.shieldedThreatRowBinding.dividerView.setVisibility(position == 0 ? View.GONE : View.VISIBLE);


        // set device name or unknown device
        String deviceName = "";
        // Name lookup order: the attached device found through the first MAC of the matching
        // DeviceList, then that DeviceList's display name, else empty, which hides the line.
        if (!fromMostBlockedThreat) {
            holder.shieldedThreatRowBinding.deviceInfo.setVisibility(View.VISIBLE);

            DeviceList deviceList = filteredDeviceList.get(shieldedThreatDetails.get(position).getDeviceId());

            AttachedDevice attachedDevice = null;
            // Every link in the MAC chain is checked so that a missing list, null MAC list, empty
            // list or null first MAC skips the router lookup.
            if (deviceList != null && deviceList.getMacs() != null && !deviceList.getMacs().isEmpty() && deviceList.getMacs().get(0) != null) {
                attachedDevice = CDManagmentHelper.getAttachDeviceFromMACAddress(deviceList.getMacs().get(0), routerStatusModel);
            }


            if (attachedDevice != null && !TextUtils.isEmpty(attachedDevice.getName())) {
                deviceName = attachedDevice.getName();
            } else if (deviceList != null) {
                deviceName = deviceList.getDisplayName();
            } else {
                NtgrLogger.ntgrLog("No action required");
            }


            if (!TextUtils.isEmpty(deviceName)) {
                String msg = activity.getResources().getString(R.string.found_on, deviceName);
                holder.shieldedThreatRowBinding.deviceInfo.setText(msg);
                holder.shieldedThreatRowBinding.deviceInfo.setVisibility(View.VISIBLE);
            } else {
                holder.shieldedThreatRowBinding.deviceInfo.setVisibility(View.GONE);
            }

        } else {
            holder.shieldedThreatRowBinding.deviceInfo.setVisibility(View.GONE);
        }


        // set threat time to time section
        Date date = null;
        // Stay empty when the item has no date, so the time and date fields are shown blank
        // instead of failing.
        String dateShort = "";
        String timeShort = "";

        String shieldedDate = shieldedThreatDetails.get(position).getDate();

        if (shieldedDate != null) {

            date = DateUtils.getDateFromUTCFormat(shieldedDate);

            dateShort = DateUtils.getDateLocaleMedium(date);
            timeShort = DateUtils.getTimeLocaleShort(date);

        }

        // Short time is upper-cased with the default locale, which turns locale AM/PM markers into
        // capitals.
        holder.shieldedThreatRowBinding.riskTime.setText(timeShort.toUpperCase(Locale.getDefault()));


        NtgrLog.log("ShieldedThreatAdapter", "shieldedThreatDetails size: " +
                shieldedThreatDetails.size() + ", position " +
                position + ", date " + dateShort + ", shouldShowLabel " +
                shieldedThreatDetails.get(position).isShouldShowLabel() + "act comparison " + "threat_group_list".equalsIgnoreCase(fromActivity));

        // set threat date
        if (shieldedThreatDetails.get(position).isShouldShowLabel() &&
                !"threat_group_list".equalsIgnoreCase(fromActivity)) {
            holder.shieldedThreatRowBinding.riskDate.setVisibility(View.VISIBLE);
        } else {
            holder.shieldedThreatRowBinding.riskDate.setVisibility(View.GONE);
        }

        // Dates that fall on the current day read as the "today" string instead of the medium
        // date.
        if (date != null && DateUtils.isToday(date)) {
            holder.shieldedThreatRowBinding.riskDate.setText(activity.getString(R.string.today));
        } else {
            holder.shieldedThreatRowBinding.riskDate.setText(dateShort);
        }


        // set domain url
        ShieldedObject shieldedObject = shieldedThreatDetails.get(position).getObject();
        if (shieldedObject != null && !TextUtils.isEmpty(shieldedObject.getBlockedUrl())) {
            holder.shieldedThreatRowBinding.riskUrl.setVisibility(View.VISIBLE);
            holder.shieldedThreatRowBinding.riskUrl.setText(shieldedObject.getBlockedUrl());
        } else {
            holder.shieldedThreatRowBinding.riskUrl.setVisibility(View.GONE);
        }

        // Only the last row shows the bottom divider, just as only rows after the first show the
        // top divider.
        if (position == getItemCount() - 1) {
            holder.shieldedThreatRowBinding.dividerBottom.setVisibility(View.VISIBLE);
        } else {
            holder.shieldedThreatRowBinding.dividerBottom.setVisibility(View.GONE);
        }


        // Rows from the most-blocked list skip this, so they keep whatever swipe amounts the
        // holder had.
        if (!fromMostBlockedThreat) {

            // assign values to swipe layout
            holder.setMaxLeftSwipeAmount(swipeWidth);
            // Pinned rows are placed at the full swipe width so they stay open after rebinding;
            // unpinned rows return to zero.
            holder.setSwipeItemHorizontalSlideAmount(shieldedThreatDetails.get(position).isPinned() ? swipeWidth : 0);

        }


        // assign click listener to right side swipe blocked unblocked button
        holder.shieldedThreatRowBinding.rlBehindViews.setBackgroundColor(activity.getResources().getColor(R.color.threat_blocked));
        // The position captured at bind time is handed to the subclass action.
        holder.shieldedThreatRowBinding.rlBehindViews.setOnClickListener((View view) -> this.clickedOnBlockedUnblocked(position));

        // Copied into a final local because the lambda below must capture a value that does not
        // change.
        String finalDeviceName = deviceName;
        holder.shieldedThreatRowBinding.urlDetails.setOnClickListener((View view) -> {
            // Taps open details only when hosted by a BaseActivity, whose navController does the
            // navigation, and only outside the most-blocked list; an analytics event with the
            // router serial number is sent first.
            if (activity instanceof BaseActivity && !fromMostBlockedThreat) {

                NtgrEventManager.armorLandingCTAEvent("viewthreatsdetail", routerStatusModel.getSerialNumber());

                // open shielded threat details
                ShieldedThreatDetail shieldedThreatDetailSelected = shieldedThreatDetails.get(position);
                ((BaseActivity) activity).navController.showShieldedDevicesDetailsAct(activity, shieldedThreatDetailSelected, boxDeviceId, fromActivity, finalDeviceName);
            }
        });


        // Show / hide threat icon
        if (ArmorUtils.isThreatBlockedByBDAgent(shieldedThreatDetails.get(position).getAppId())) {
            holder.shieldedThreatRowBinding.riskIcon.setVisibility(View.GONE);
        } else {
            holder.shieldedThreatRowBinding.riskIcon.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Called when the revealed button behind a row is tapped, with the position the row had when
     * bound.
     */
    protected abstract void clickedOnBlockedUnblocked(int position);

    @Override
    public long getItemId(int position) {
        // Ids follow the item, so they do not shift when items before it are removed.
        return System.identityHashCode(shieldedThreatDetails.get(position));
    }

    @Override
    public int getItemCount() {
        // Also decides which row counts as the last one for the bottom divider.
        return shieldedThreatDetails.size();
    }

    @Override
    public int onGetSwipeReactionType(@NonNull ShieldedThreatViewHolder holder, int position, int x, int y) {
        // 2: can swipe left, 0: can not swipe any
        return ArmorUtils.isEnableArmorWhitelisting() ? 2 : 0;
    }

    @Override
    public void onSwipeItemStarted(@NonNull ShieldedThreatViewHolder holder, int position) {
        // Unpins every row and refreshes all of them, so a row left open closes as soon as another
        // swipe begins.
        updateBlockedThreatsSwipe();
    }

    @Override
    public void onSetSwipeBackground(@NonNull ShieldedThreatViewHolder holder, int position, int type) {
        // 0: neutral background
        if (type == 0) {
            holder.shieldedThreatRowBinding.rlBehindViews.setVisibility(View.GONE);
        } else {
            if (isFromAddToUnBlocked) {
                holder.shieldedThreatRowBinding.rlBehindViews.setVisibility(View.GONE);
                isFromAddToUnBlocked = false;
            } else {
                holder.shieldedThreatRowBinding.rlBehindViews.setVisibility(View.VISIBLE);
            }
        }
    }

    @Nullable
    @Override
    public SwipeResultAction onSwipeItem(@NonNull ShieldedThreatViewHolder holder, final int position, int result) {

        // 2: swiped left
        if (result == 2) {
            return new SwipeLeftResultAction(this, position);
        } else if (position != RecyclerView.NO_POSITION) {
            return new UnpinResultAction(this, position);
        } else {
            return null;
        }
    }

    /**
     * Keeps the row in its swiped-left place and records that through the pinned flag, so later
     * binds keep it open.
     */
    private class SwipeLeftResultAction extends SwipeResultActionMoveToSwipedDirection {

        private final ShieldedThreatAdapter shieldedThreatAdapter;
        private final int position;

        SwipeLeftResultAction(ShieldedThreatAdapter shieldedThreatAdapter, int position) {
            this.position = position;
            this.shieldedThreatAdapter = shieldedThreatAdapter;
        }

        @Override
        protected void onPerformAction() {
            super.onPerformAction();

            // The item is read from the adapter's current list using the position given to
            // onSwipeItem.
            ShieldedThreatDetail shieldedThreatDetail = shieldedThreatDetails.get(position);
            // A change is reported only when the flag really flips, which avoids needless rebinds.
            if (!shieldedThreatDetail.isPinned()) {
                shieldedThreatDetail.setPinned(true);
                shieldedThreatAdapter.notifyItemChanged(position);
            }
        }
    }

    /**
     * Lets the row return to its default place and clears the pin so the next bind sets a zero
     * slide.
     */
    private class UnpinResultAction extends SwipeResultActionDefault {

        private final ShieldedThreatAdapter shieldedThreatAdapter;
        private final int position;

        UnpinResultAction(ShieldedThreatAdapter shieldedThreatAdapter, int position) {
            this.position = position;
            this.shieldedThreatAdapter = shieldedThreatAdapter;
        }

        @Override
        protected void onPerformAction() {
            super.onPerformAction();

            ShieldedThreatDetail shieldedThreatDetail = shieldedThreatDetails.get(position);
            // Mirrors the pin action: a change is reported only for a row that was pinned.
            if (shieldedThreatDetail.isPinned()) {
                shieldedThreatDetail.setPinned(false);
                shieldedThreatAdapter.notifyItemChanged(position);
            }
        }
    }

    /**
     * Resets the shared pin state on every item in the current list.
     */
    private void setAllShieldThreatsListPinnedFalse() {
        for (ShieldedThreatDetail blockedThreatDetail : shieldedThreatDetails) {
            blockedThreatDetail.setPinned(false);
        }
    }

    /**
     * Swaps in the new list by reference and clears its pins; header flags are not computed again
     * here.
     */
    public void updateList(@NonNull List<ShieldedThreatDetail> shieldedThreatDetails) {
        this.shieldedThreatDetails = shieldedThreatDetails;
        updateBlockedThreatsSwipe();
    }

    /**
     * Full refresh after clearing pins, used both when a swipe starts and when the list is
     * replaced.
     */
    public void updateBlockedThreatsSwipe() {
        this.setAllShieldThreatsListPinnedFalse();
        this.notifyDataSetChanged();
    }

}
