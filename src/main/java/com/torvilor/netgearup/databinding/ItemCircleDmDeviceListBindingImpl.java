/*
 * Binds one attached-device list row: it copies a device model's text, icons and internet status
 * into the row's views and sends two taps to a view model. Each setter stores its value, sets a
 * bit in mDirtyFlags and asks for a rebind. executeBindings later takes and clears those bits and
 * updates only the views they cover. The device bit and the full-invalidate bit both refresh every
 * device-driven view, while the view-model bit changes no view, because the view model is read
 * only when a tap arrives.
 */
package com.torvilor.netgearup.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.torvilor.netgearup.R;
import com.torvilor.nhora.dashboard.deviceInfo.attachedDevices.DeviceStatus;

public class ItemCircleDmDeviceListBindingImpl extends ItemCircleDmDeviceListBinding implements com.torvilor.netgearup.generated.callback.OnClickListener.Listener {

    /**
     * No other layouts are included in this row, so mapBindings gets null for them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views with only an id and no binding expression get fixed slots 8 to 10 of the 11-slot
        // bindings array; the tagged views fill slots 0 to 7.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.connected_devices_type, 8);
        sViewsWithIds.put(R.id.view_details_arrow, 9);
        sViewsWithIds.put(R.id.dividerView, 10);
    }
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback89;
    /**
     * Tap handlers created once in the constructor: mCallback89 reports source id 1 and this one
     * source id 2, and both end up in _internalCallbackOnClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback90;


    public ItemCircleDmDeviceListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated view tree once and returns an 11-entry array of views
        // indexed by slot, which the private constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ItemCircleDmDeviceListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable fields this binding watches. Each cast must match the
        // view type at that slot in the layout, or a ClassCastException is thrown here.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.view.View) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            );
        // The tags that mapBindings used to find the bound views are cleared once those views are
        // mapped.
        this.backgroundLayoutDevice.setTag(null);
        this.behindViews.setTag(null);
        this.connectedDeviceImage.setTag(null);
        this.connectedDevicesName.setTag(null);
        this.connectionStatusImg.setTag(null);
        this.container.setTag(null);
        this.ivPaused.setTag(null);
        this.onlineStatus.setTag(null);
        setRootTag(root);
        // listeners
        mCallback89 = new com.torvilor.netgearup.generated.callback.OnClickListener(this, 1);
        mCallback90 = new com.torvilor.netgearup.generated.callback.OnClickListener(this, 2);
        // Marks everything dirty, so the first executeBindings both fills the device views and
        // attaches the two tap listeners.
        invalidateAll();
    }

    /**
     * Replaces the dirty bits rather than adding to them. 0x4 passes both the listener test and
     * the 0x5 device test, so one full pass refreshes everything.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * True from any setter or invalidateAll until the next executeBindings clears the bits.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sets a variable by id: 13 goes to setDevice and 37 to setViewModel, the same ids those
     * setters pass to notifyPropertyChanged. Any other id returns false and changes nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (13 == variableId) {
            setDevice((com.torvilor.nhora.dashboard.deviceInfo.attachedDevices.cdil.AttachedDevicesCdilUIModel) variable);
        }
        else if (37 == variableId) {
            setViewModel((com.torvilor.nhora.dashboard.deviceInfo.attachedDevices.cdil.AttachedDevicesCdilViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x1, which makes the next executeBindings read every device getter again.
     */
    @Override
    public void setDevice(@Nullable com.torvilor.nhora.dashboard.deviceInfo.attachedDevices.cdil.AttachedDevicesCdilUIModel Device) {
        this.mDevice = Device;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    /**
     * Sets bit 0x2, which no view update tests, so a new view model only takes effect on the next
     * tap.
     */
    @Override
    public void setViewModel(@Nullable com.torvilor.nhora.dashboard.deviceInfo.attachedDevices.cdil.AttachedDevicesCdilViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    /**
     * No observable fields are registered, so changes inside the device object after it is set
     * reach the views only when setDevice is called again.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags under the lock means a setter that runs during this pass
        // sets fresh bits for the next pass instead of losing them.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String deviceConnectedDeviceImageText = null;
        com.torvilor.nhora.dashboard.deviceInfo.attachedDevices.cdil.AttachedDevicesCdilUIModel device = mDevice;
        int deviceAccessControlButtonImg = 0;
        android.graphics.drawable.Drawable deviceGetConnectionStatusImgGetRootContextDrawableDeviceGetConnectionStatusImg = null;
        android.graphics.drawable.Drawable deviceGetAccessControlButtonImgGetRootContextDrawableDeviceGetAccessControlButtonImg = null;
        com.torvilor.nhora.dashboard.deviceInfo.attachedDevices.DeviceStatus deviceInternetStatus = null;
        java.lang.String deviceName = null;
        boolean deviceInternetStatusEqualsBLOCKED = false;
        boolean deviceInternetStatusEqualsONLINE = false;
        int deviceConnectionStatusImg = 0;
        int deviceInternetStatusEqualsBLOCKEDBlockedStatusColor = 0;
        int deviceInternetStatusEqualsONLINEDeviceInternetStatusEqualsONLINE = 0;

        if ((dirtyFlags & 0x5L) != 0) {



                // With no device, the locals keep their defaults: null strings, null status and 0
                // for both image resource ids.
                if (device != null) {
                    // read device.connectedDeviceImageText
                    deviceConnectedDeviceImageText = device.getConnectedDeviceImageText();
                    // read device.internetStatus
                    deviceInternetStatus = device.getInternetStatus();
                    // read device.name
                    deviceName = device.getName();
                    // read device.accessControlButtonImg
                    deviceAccessControlButtonImg = device.getAccessControlButtonImg();
                    // read device.connectionStatusImg
                    deviceConnectionStatusImg = device.getConnectionStatusImg();
                }


                // read device.internetStatus == BLOCKED
                deviceInternetStatusEqualsBLOCKED = deviceInternetStatus == DeviceStatus.BLOCKED;
                // read ContextCompat.getDrawable(root.getContext(), device.accessControlButtonImg)
                deviceGetAccessControlButtonImgGetRootContextDrawableDeviceGetAccessControlButtonImg = ContextCompat.getDrawable(getRoot().getContext(), deviceAccessControlButtonImg);
                // read ContextCompat.getDrawable(root.getContext(), device.connectionStatusImg)
                deviceGetConnectionStatusImgGetRootContextDrawableDeviceGetConnectionStatusImg = ContextCompat.getDrawable(getRoot().getContext(), deviceConnectionStatusImg);
            // Records the BLOCKED result as a local bit: 0x40 when blocked, otherwise 0x20, and
            // only 0x20 opens the online/offline check below.
            if((dirtyFlags & 0x5L) != 0) {
                if(deviceInternetStatusEqualsBLOCKED) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
        }
        // Reached only for a status that is not BLOCKED. For example, OFFLINE makes the ONLINE
        // test false, sets 0x8 and picks offline_status_color, while ONLINE sets 0x10 and picks
        // online_status_color.
        if ((dirtyFlags & 0x20L) != 0) {
                // read device.internetStatus == ONLINE
                deviceInternetStatusEqualsONLINE = deviceInternetStatus == DeviceStatus.ONLINE;
            if((dirtyFlags & 0x20L) != 0) {
                if(deviceInternetStatusEqualsONLINE) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
                // read device.internetStatus == ONLINE ? @color/online_status_color : @color/offline_status_color
                deviceInternetStatusEqualsONLINEDeviceInternetStatusEqualsONLINE = ((deviceInternetStatusEqualsONLINE) ? (getColorFromResource(onlineStatus, R.color.online_status_color)) : (getColorFromResource(onlineStatus, R.color.offline_status_color)));
        }
        // Final tint for the status icon: blocked_status_color when BLOCKED, otherwise the online
        // or offline color found above. A null status is neither, so it gets the offline color.
        int olderSdk = 0;
        if ((0x5L & dirtyFlags) != 0) {
                // read device.internetStatus == BLOCKED ? @color/blocked_status_color : online/offline color
                if (deviceInternetStatusEqualsBLOCKED) {
                    deviceInternetStatusEqualsBLOCKEDBlockedStatusColor = getColorFromResource(onlineStatus, R.color.blocked_status_color);
                }
                olderSdk = ((deviceInternetStatusEqualsBLOCKED) ? (deviceInternetStatusEqualsBLOCKEDBlockedStatusColor) : (deviceInternetStatusEqualsONLINEDeviceInternetStatusEqualsONLINE));
        }
        // Listeners are attached only on a full invalidate, because the callback objects never
        // change after construction.
        if ((dirtyFlags & 0x4L) != 0) {

            this.behindViews.setOnClickListener(mCallback89);
            this.container.setOnClickListener(mCallback90);
        }
        if ((0x5L & dirtyFlags) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.connectedDeviceImage, deviceConnectedDeviceImageText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.connectedDevicesName, deviceName);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.connectionStatusImg, deviceGetConnectionStatusImgGetRootContextDrawableDeviceGetConnectionStatusImg);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.ivPaused, deviceGetAccessControlButtonImgGetRootContextDrawableDeviceGetAccessControlButtonImg);
            // setImageTintList exists only from API 21, so builds below that keep the icon's
            // layout tint.
            if (androidx.databinding.ViewDataBinding.getBuildSdkInt() >= 21) {
                this.onlineStatus.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(olderSdk));
            }
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.torvilor.nhora.dashboard.deviceInfo.attachedDevices.cdil.AttachedDevicesCdilViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // device
        com.torvilor.nhora.dashboard.deviceInfo.attachedDevices.cdil.AttachedDevicesCdilUIModel device = mDevice;
        // device != null
        boolean deviceJavaLangObjectNull = false;



        // mViewModel and mDevice were copied into locals first, so a setter running at the same
        // moment cannot swap them between the null check and the call.
        switch (sourceId) {
            // Tap on container: opens the device by its MAC address, but only when both the view
            // model and the device are set; otherwise the tap does nothing.
            case 2: {
                // Listener Callback_2 for event onClick

                viewModelJavaLangObjectNull = (viewModel) != (null);
                deviceJavaLangObjectNull = (device) != (null);
                if (viewModelJavaLangObjectNull && deviceJavaLangObjectNull) {



                    viewModel.openDevice(device.getMacAddress());
                }
                break;
            }
            // Tap on behindViews: passes the whole device model to allowOrUnblockDevice whenever a
            // view model is set.
            case 1: {
                // Listener Callback_1 for event onClick

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.allowOrUnblockDevice(device);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
