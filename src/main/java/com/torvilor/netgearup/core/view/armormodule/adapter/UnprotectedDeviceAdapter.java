/*
 * Binds router device entries into swipeable rows showing a name, a brand and type line, a device
 * icon and a colored status dot. Each row prefers data from the entry's attached device and falls
 * back to the entry's own display name and type, while router feature flags choose which device
 * type key and icon set are used. The online flag computed during binding later picks the color of
 * the view revealed by a left swipe, whose click is handed to the subclass together with the
 * holder. Each entry's pinned flag records which row rests open: a swipe start clears all pins, a
 * left swipe pins the swiped entry and other results unpin it.
 */
package com.torvilor.netgearup.core.view.armormodule.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.h6ah4i.android.widget.advrecyclerview.swipeable.SwipeableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.swipeable.action.SwipeResultAction;
import com.h6ah4i.android.widget.advrecyclerview.swipeable.action.SwipeResultActionDefault;
import com.h6ah4i.android.widget.advrecyclerview.swipeable.action.SwipeResultActionMoveToSwipedDirection;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractSwipeableItemViewHolder;
import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.circle.util.CircleUIHelper;
import com.torvilor.netgearup.core.model.LocalStorageModel;
import com.torvilor.netgearup.core.model.RouterStatusModel;
import com.torvilor.netgearup.core.model.vo.AttachedDevice;
import com.torvilor.netgearup.core.model.vo.armordevicelist.DeviceList;
import com.torvilor.netgearup.core.rest_services.ApiConstants;
import com.torvilor.netgearup.core.utils.CDManagmentHelper;
import com.torvilor.netgearup.core.utils.DeviceTypeIconFingHelper;
import com.torvilor.netgearup.core.utils.FeatureListHelper;
import com.torvilor.netgearup.core.utils.NtgrLogger;
import com.torvilor.netgearup.core.utils.ProductTypeUtils;
import com.torvilor.netgearup.core.view.BaseActivity;

import java.util.List;

public abstract class UnprotectedDeviceAdapter extends RecyclerView.Adapter<UnprotectedDeviceAdapter.UnprotectedDeviceViewHolder> implements SwipeableItemAdapter<UnprotectedDeviceAdapter.UnprotectedDeviceViewHolder> {

    private final RouterStatusModel routerStatusModel;
    /**
     * Compared with the names of the unprotected and protected device type constants to decide
     * whether the share icon shows. Any other value leaves the icon's visibility unchanged.
     */
    @NonNull
    private final String deviceType;
    private final LocalStorageModel localStorageModel;

    public UnprotectedDeviceAdapter(@NonNull String deviceType, @NonNull List<DeviceList> deviceLists, @NonNull Activity activity, @NonNull RouterStatusModel routerStatusModel, @NonNull LocalStorageModel localStorageModel) {
        this.deviceLists = deviceLists;
        this.activity = activity;
        this.routerStatusModel = routerStatusModel;
        this.deviceType = deviceType;
        this.localStorageModel = localStorageModel;
        setHasStableIds(true);
        // Negative fraction of the row width a row may slide left: -0.10 on tablets and -0.20 on
        // phones.
        swipeWidth = activity.getResources().getBoolean(R.bool.isTablet) ? -0.10f: -0.20f;
    }

    @NonNull
    @Override
    public UnprotectedDeviceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The inflated row is also kept in the view field, which therefore refers to the most
        // recently created row.
        view = LayoutInflater.from(activity).inflate(R.layout.unprotected_device_list_item, parent, false);
        final UnprotectedDeviceViewHolder holder = new UnprotectedDeviceViewHolder(view);
        // The Nighthawk background is set once per holder here rather than on each bind.
        if(ProductTypeUtils.isNighthawk()) {
            holder.rlContainer.setBackgroundColor(activity.getResources().getColor(R.color.nighthawk_bg_color));
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull final UnprotectedDeviceViewHolder holder, final int position) {
        final DeviceList deviceList = deviceLists.get(position);
        final AttachedDevice attachedDevice = deviceLists.get(position).getAttachedDevice();
        if(deviceType.equals(ApiConstants.DeviceType.FOR_UNPROTECTED_DEVICES.name())) {
            holder.shareIcon.setVisibility(View.VISIBLE);
        } else if(deviceType.equals(ApiConstants.DeviceType.FOR_PROTECTED_DEVICES.name())) {
            holder.shareIcon.setVisibility(View.GONE);
        } else {
            NtgrLogger.ntgrLog("No action required");
        }
        // Key for the icon lookup below. It stays empty when no type can be found, and that empty
        // key is still passed on.
        String deviceTypeToMap = "";
        // A non-empty attached-device name wins; otherwise the entry's display name is shown.
        if (attachedDevice != null && !TextUtils.isEmpty(attachedDevice.getName())) {
            holder.connectedDeviceName.setText(attachedDevice.getName());
        } else {
            holder.connectedDeviceName.setText(deviceList.getDisplayName());
        }

        // With an attached device, the type line shows brand and type text, which the status block
        // below may replace with the blocked label.
        if (attachedDevice != null) {
            holder.connectedDevicesType.setText(CDManagmentHelper.getBrandWithType(activity, attachedDevice, CircleUIHelper.isConnectedToGuest(attachedDevice.getConnectionType()), holder.connectedDevicesType, (int) activity.getResources().getDimension(R.dimen.cam_80_dp)));
            // Choosing the key: with the V3 icon set, the raw device type is used when CDIL and
            // Circle v2 are supported and the attached-device type otherwise. Without V3, the raw
            // type is mapped through mapDeviceNameToDeviceTypeNewerVersion. An empty
            // attached-device type falls back to the entry's own type.
            if (!TextUtils.isEmpty(attachedDevice.getDeviceType())) {
                if (FeatureListHelper.isDeviceTypeV3Supported(routerStatusModel.getFeatureList().getSupportDeviceTypeIcon())) {
                    if(FeatureListHelper.isCDILAndCirclev2Supported(routerStatusModel, localStorageModel)) {
                        deviceTypeToMap = attachedDevice.getDeviceType();
                    } else {
                        deviceTypeToMap = attachedDevice.getAttachedDeviceType();
                    }
                } else {
                    deviceTypeToMap = CDManagmentHelper.mapDeviceNameToDeviceTypeNewerVersion(activity, attachedDevice.getDeviceType());

                }
            } else {

                if (deviceList.getDeviceType() != null) {
                    deviceTypeToMap = CDManagmentHelper.mapDeviceNameToDeviceTypeNewerVersion(activity, deviceList.getDeviceType());
                }
            }


        } else {
            // Without an attached device, the entry's raw type is both the type text and, when
            // present, the source of the icon key.
            holder.connectedDevicesType.setText(deviceList.getDeviceType());
            if (deviceList.getDeviceType() != null) {
                deviceTypeToMap = CDManagmentHelper.mapDeviceNameToDeviceTypeNewerVersion(activity, deviceList.getDeviceType());
            }
        }

        // With the V3 icon set, the helper prepares the icon view first and then supplies its
        // text; otherwise the older mapping supplies the text.
        if (FeatureListHelper.isDeviceTypeV3Supported(routerStatusModel.getFeatureList().getSupportDeviceTypeIcon())) {
            DeviceTypeIconFingHelper.setTTFFileFing(activity, holder.connectedDeviceImage);
            holder.connectedDeviceImage.setText(DeviceTypeIconFingHelper.getDeviceTypeIconImageFing(activity, deviceTypeToMap));
        } else {
            holder.connectedDeviceImage.setText(CDManagmentHelper.getDeviceTypeToImageNewerVersion(activity, deviceTypeToMap));
        }

        // Status decides both the dot color and the online flag. With CDIL and Circle v2, cdStatus
        // 1 means online, and an online device with cdBlockedStatus 1 gets the blocked color and
        // label while staying online; any other cdStatus is offline. Without them, a status of
        // "Block" is offline and blocked, and anything else is online. No attached device means
        // offline with a gray dot. The activity must be a BaseActivity for the shape calls.
        if (attachedDevice != null) {
            if(FeatureListHelper.isCDILAndCirclev2Supported(routerStatusModel, localStorageModel)) {
                if(attachedDevice.getCdStatus() == 1) {
                    holder.setOnline(true);
                    if (attachedDevice.getCdBlockedStatus() == 1) {
                        ((BaseActivity) activity).changeTheShape(holder.onlineStatus, R.color.blocked_status_color);
                        holder.connectedDevicesType.setText(R.string.blocked);
                    } else {
                        ((BaseActivity) activity).changeTheShape(holder.onlineStatus, R.color.online_status_color);
                    }
                } else {
                    holder.setOnline(false);
                    ((BaseActivity) activity).changeTheShape(holder.onlineStatus, R.color.offline_status_color);
                }
            } else {
                if (attachedDevice.getStatus().equals("Block")) {
                    holder.setOnline(false);
                    ((BaseActivity) activity).changeTheShape(holder.onlineStatus, R.color.blocked_status_color);
                    holder.connectedDevicesType.setText(R.string.blocked);
                } else {
                    holder.setOnline(true);
                    ((BaseActivity) activity).changeTheShape(holder.onlineStatus, R.color.online_status_color);
                }
            }
        } else {
            holder.setOnline(false);
            ((BaseActivity) activity).changeTheShape(holder.onlineStatus, R.color.gray3);
        }

        // These listeners look up the entry by the holder's current adapter position when clicked,
        // so they follow the row if it has moved since binding.
        holder.unprotectedParentView.setOnClickListener(view -> clickOnUnprotectedParentView(deviceLists.get(holder.getAdapterPosition())));
        holder.shareIcon.setOnClickListener(view -> clickOnShareIcon(deviceLists.get(holder.getAdapterPosition())));
        holder.setMaxLeftSwipeAmount(swipeWidth);
        // A pinned entry rebinds already slid left by swipeWidth so its behind view stays
        // uncovered.
        holder.setSwipeItemHorizontalSlideAmount(deviceLists.get(position).isPinned() ? swipeWidth : 0);
        // Must run after the status block above: an online device gets a gray behind view and an
        // offline one a red one. Under CDIL and Circle v2, a blocked but online device therefore
        // gets gray.
        holder.rlBehindView.setBackgroundColor(holder.isOnline ? Color.GRAY : activity.getResources().getColor(R.color.pro_gaming_red));
        // The delete click passes the position captured at this bind, along with the holder.
        holder.rlBehindView.setOnClickListener(view ->
                clickOnDeleteIcon(position, holder));
    }

    /**
     * Method to delete the item
     * @param position position of the item
     * @param holder ViewHolder of {@link UnprotectedDeviceAdapter.UnprotectedDeviceViewHolder}
     */
    protected abstract void clickOnDeleteIcon(final int position, @NonNull final UnprotectedDeviceViewHolder holder);

    @Override
    public int getItemCount() {
        return deviceLists.size();
    }
    /**
     * Overwritten on every onCreateViewHolder call and never cleared.
     */
    @Nullable
    protected View view;
    @NonNull
    protected List<DeviceList> deviceLists;
    @NonNull
    protected Activity activity;
    private final float swipeWidth;
    /**
     * Ids come from each entry object's identity, so an entry keeps its id when others are
     * inserted or removed before it.
     */
    @Override
    public long getItemId(int position) {
        return System.identityHashCode(deviceLists.get(position));
    }

    /**
     * Every row can be swiped left regardless of device state.
     */
    @Override
    public int onGetSwipeReactionType(@NonNull UnprotectedDeviceViewHolder holder, int position, int x, int y) {
        // 2: can swipe left
        return 2;
    }

    /**
     * Clears every pin and redraws all rows before the swipe goes on, which closes any row left
     * open.
     */
    @Override
    public void onSwipeItemStarted(@NonNull UnprotectedDeviceViewHolder holder, int position) {
        setAllDeviceListPinnedFalse();
        notifyDataSetChanged();
    }

    /**
     * Clears pins in place without notifying, so its caller must refresh afterwards.
     */
    private void setAllDeviceListPinnedFalse() {
        for (int i =0; i<deviceLists.size(); i++) {
            deviceLists.get(i).setPinned(false);
        }
    }

    /**
     * The behind view is visible whenever the row is off its neutral state, with no one-shot
     * exception.
     */
    @Override
    public void onSetSwipeBackground(@NonNull UnprotectedDeviceViewHolder holder, int position, int type) {
        // 0: neutral background
        if(type == 0){
            holder.rlBehindView.setVisibility(View.GONE);
        }else{
            holder.rlBehindView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Result 2 pins the swiped entry and other results unpin it. Position -1 means the row is no
     * longer in the adapter, so no action is returned.
     */
    @Nullable
    @Override
    public SwipeResultAction onSwipeItem(@NonNull UnprotectedDeviceViewHolder holder, int position, int result) {
        // 2: swiped left
        if(result == 2){
            return new SwipeLeftResultAction(this, position);
        }else{
            if(position!=-1){
                return new UnpinResultAction(this, position);
            } else {
                return null;
            }
        }
    }





    /**
     * Keeps the row slid left after the swipe and pins its entry; notifyItemChanged runs only when
     * the pin actually changes.
     */
    private static class SwipeLeftResultAction extends SwipeResultActionMoveToSwipedDirection {
        private final int position;
        private final UnprotectedDeviceAdapter unprotectedDeviceAdapter;
        public SwipeLeftResultAction(@NonNull UnprotectedDeviceAdapter unprotectedDeviceAdapter, int position) {
            this.position = position;
            this.unprotectedDeviceAdapter = unprotectedDeviceAdapter;
        }

        @Override
        protected void onPerformAction() {
            super.onPerformAction();
            final DeviceList deviceList = unprotectedDeviceAdapter.deviceLists.get(position);
            if(!deviceList.isPinned()){
                deviceList.setPinned(true);
                unprotectedDeviceAdapter.notifyItemChanged(position);
            }
        }
    }

    /**
     * Lets the row settle back and unpins its entry, rebinding only if it was pinned.
     */
    private static class UnpinResultAction extends SwipeResultActionDefault {
        private final int position;
        private final UnprotectedDeviceAdapter unprotectedDeviceAdapter;

        public UnpinResultAction(@NonNull UnprotectedDeviceAdapter unprotectedDeviceAdapter, int position) {
            this.position = position;
            this.unprotectedDeviceAdapter = unprotectedDeviceAdapter;
        }

        @Override
        protected void onPerformAction() {
            super.onPerformAction();

            final DeviceList deviceList = unprotectedDeviceAdapter.deviceLists.get(position);
            if (deviceList.isPinned()) {
                deviceList.setPinned(false);
                unprotectedDeviceAdapter.notifyItemChanged(position);
            }
        }
    }


    /**
     * Both callbacks receive the entry found at the holder's adapter position at the moment of the
     * click.
     */
    public abstract void clickOnShareIcon(@NonNull DeviceList deviceList);
    public abstract void clickOnUnprotectedParentView(@NonNull DeviceList deviceList);


    /**
     * Inner rather than static because the constructor reads the adapter's activity for the
     * divider color, so holders must be created by an adapter instance.
     */
    public class UnprotectedDeviceViewHolder extends AbstractSwipeableItemViewHolder{
        protected final TextView connectedDeviceName;
        protected final TextView connectedDevicesType;
        protected final TextView connectedDeviceImage;
        protected final View dividerView;
        protected final View onlineStatus;
        protected final FrameLayout unprotectedParentView;
        protected final ImageView shareIcon;
        protected final RelativeLayout rlBehindView;
        protected final RelativeLayout rlContainer;
        /**
         * Written by the status block during binding and read right after it for the behind view
         * color, so it reflects the last bind only.
         */
        protected boolean isOnline;
        public boolean isOnline() {
            return isOnline;
        }

        public void setOnline(boolean online) {
            isOnline = online;
        }

        public UnprotectedDeviceViewHolder(@NonNull View itemView) {
            super(itemView);
            connectedDeviceName = itemView.findViewById(R.id.connected_devices_name);
            connectedDevicesType = itemView.findViewById(R.id.connected_devices_type);
            dividerView = itemView.findViewById(R.id.dividerView);
            onlineStatus = itemView.findViewById(R.id.online_status);
            connectedDeviceImage = itemView.findViewById(R.id.connected_device_image);
            unprotectedParentView = itemView.findViewById(R.id.unprotected_parent_view);
            shareIcon = itemView.findViewById(R.id.share_icon);
            // Outside Orbi products the divider is painted white once, when the holder is built.
            if (!ProductTypeUtils.isOrbi()) {
                dividerView.setBackgroundColor(activity.getResources().getColor(R.color.white));
            }
            rlBehindView = itemView.findViewById(R.id.behind_views);
            rlContainer = itemView.findViewById(R.id.rl_container);

        }

        /**
         * Only the rl_container layout moves with a swipe, while the behind views stay underneath.
         */
        @NonNull
        @Override
        public View getSwipeableContainerView() {
            return rlContainer;
        }
    }
}
