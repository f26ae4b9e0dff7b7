/*
 * Binds one attached-device row: setDevice and setViewModel store their argument, set a dirty bit
 * and request a rebind, and executeBindings later reads the device model, derives texts,
 * drawables, a status tint and the access switch's visibility, and pushes them into the row's
 * views. The dirty flags are shared state guarded by synchronized(this): 0x1 marks a new device,
 * 0x2 a new view model and 0x4 a full invalidate, while bits 0x8 to 0x400 only record branch
 * outcomes inside one executeBindings pass. Taps on the row and on the access switch reach
 * _internalCallbackOnClick with source ids 1 and 2, which forward the device's MAC address to the
 * view model.
 */
package com.torvilor.netgearup.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvilor.netgearup.R;

/**
 * Implementing the Listener lets each click listener created in the constructor call back into
 * _internalCallbackOnClick with its own source id.
 */
public class ItemAttachedDeviceBindingImpl extends ItemAttachedDeviceBinding implements com.torvilor.netgearup.generated.callback.OnClickListener.Listener {

    /**
     * Null because the layout is mapped with no included layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps the connected_devices_type view id to slot 6 of the bindings array, so mapBindings
        // finds that view by its id and the constructor hands it to the superclass.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.connected_devices_type, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback62;
    /**
     * Both listeners are created once in the constructor and attached during the first bind;
     * mCallback61 carries source id 1 and mCallback62 carries source id 2.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback61;

    /**
     * mapBindings walks the root view hierarchy and returns an array of 7 views, which the private
     * constructor splits between the superclass and mboundView0.
     */
    public ItemAttachedDeviceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemAttachedDeviceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 says the binding observes no fields of its variables, which is why onFieldChange
        // can return false.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            );
        // After mapping, the tags on the bound views are reset to null, except the switch, which
        // is given the string "allow".
        this.connectedDeviceImage.setTag(null);
        this.connectedDevicesName.setTag(null);
        this.connectionStatusImg.setTag(null);
        this.internetAccessSwitch.setTag("allow");
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.onlineStatus.setTag(null);
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // listeners
        mCallback62 = new com.torvilor.netgearup.generated.callback.OnClickListener(this, 2);
        mCallback61 = new com.torvilor.netgearup.generated.callback.OnClickListener(this, 1);
        // Schedules the first bind; the 0x4 bit makes that pass read the device and attach both
        // click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough because 0x4 passes the 0x5 and 0x4 masks, which gate
                // every device read and view update, so 0x1 and 0x2 add nothing on top of it.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any remaining bit, including one set by a setter after the last pass, counts as
            // pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Routes a layout variable by its numeric id: 13 goes to setDevice and 37 to setViewModel;
        // any other id returns false to tell the caller the variable was not accepted, and a value
        // of the wrong type fails at the cast.
        if (13 == variableId) {
            setDevice((com.torvilor.nhora.dashboard.deviceInfo.attachedDevices.soap.AttachedDeviceSoapUIModel) variable);
        }
        else if (37 == variableId) {
            setViewModel((com.torvilor.nhora.dashboard.deviceInfo.attachedDevices.soap.AttachedDevicesSoapViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setDevice(@Nullable com.torvilor.nhora.dashboard.deviceInfo.attachedDevices.soap.AttachedDeviceSoapUIModel Device) {
        // Stores the value first and then sets 0x1 under the lock, so the next executeBindings
        // sees the new device; notifyPropertyChanged uses the same id 13 as setVariable.
        this.mDevice = Device;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.torvilor.nhora.dashboard.deviceInfo.attachedDevices.soap.AttachedDevicesSoapViewModel ViewModel) {
        // The 0x2 bit is not tested by any block in executeBindings, so a new view model changes
        // no view; the click handlers read mViewModel only when a tap happens.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, changes made inside the device object reach the views only when
        // setDevice or invalidateAll runs again.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags in one locked step, so a setter that runs while the views
        // are being updated sets fresh bits for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.torvilor.nhora.dashboard.deviceInfo.attachedDevices.soap.AttachedDeviceSoapUIModel Device = mDevice;
        com.torvilor.nhora.dashboard.deviceInfo.attachedDevices.DeviceStatus DeviceInternetStatus = null;
        java.lang.String DeviceConnectedDeviceImageText = null;
        java.lang.String DeviceName = null;
        int DeviceAccessControlSwitchImg = 0;
        int DeviceConnectionStatusImg = 0;
        boolean DeviceIsAccessControlSupported = false;
        boolean DeviceInternetStatusBlocked = false;
        boolean DeviceIsAccessControlSupportedNot = false;
        android.graphics.drawable.Drawable accessControlSwitchDrawable = null;
        android.graphics.drawable.Drawable connectionStatusDrawable = null;
        boolean DeviceShouldAllowAccessControl = false;
        int internetAccessSwitchVisibility = 0;
        boolean DeviceInternetStatusOnline = false;
        int onlineStatusColor = 0;
        int onlineStatusTint = 0;

        // Mask 0x5 means a new device or a full invalidate; every device read in this method
        // happens inside this block.
        if ((dirtyFlags & 0x5L) != 0) {

                // With a null device every value keeps its default: null status, text and name,
                // resource ids of 0 and false for both booleans.
                if (Device != null) {
                    // read Device.internetStatus
                    DeviceInternetStatus = Device.getInternetStatus();
                    // read Device.connectedDeviceImageText
                    DeviceConnectedDeviceImageText = Device.getConnectedDeviceImageText();
                    // read Device.accessControlSwitchImg
                    DeviceAccessControlSwitchImg = Device.getAccessControlSwitchImg();
                    // read Device.name
                    DeviceName = Device.getName();
                    // read Device.isAccessControlSupported
                    DeviceIsAccessControlSupported = Device.isAccessControlSupported();
                    // read Device.connectionStatusImg
                    DeviceConnectionStatusImg = Device.getConnectionStatusImg();
                }

                // read Device.internetStatus == DeviceStatus.BLOCKED
                DeviceInternetStatusBlocked = (DeviceInternetStatus) == (com.torvilor.nhora.dashboard.deviceInfo.attachedDevices.DeviceStatus.BLOCKED);
                // Both drawables are resolved from the root view's context using the resource ids
                // read above.
                accessControlSwitchDrawable = androidx.core.content.ContextCompat.getDrawable(getRoot().getContext(), DeviceAccessControlSwitchImg);
                // read !Device.isAccessControlSupported
                DeviceIsAccessControlSupportedNot = !DeviceIsAccessControlSupported;
                connectionStatusDrawable = androidx.core.content.ContextCompat.getDrawable(getRoot().getContext(), DeviceConnectionStatusImg);
            // The outcome goes only into the local dirtyFlags and selects which later block runs:
            // a blocked device sets 0x100 and skips the online-colour block, any other status sets
            // 0x80.
            if((dirtyFlags & 0x5L) != 0) {
                if(DeviceInternetStatusBlocked) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                // Unsupported access control sets 0x400; supported sets 0x200, the only case in
                // which shouldAllowAccessControl is read.
                if(DeviceIsAccessControlSupportedNot) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
        }
        if ((dirtyFlags & 0x200L) != 0) {

                if (Device != null) {
                    // read Device.shouldAllowAccessControl
                    DeviceShouldAllowAccessControl = Device.getShouldAllowAccessControl();
                }
            if((dirtyFlags & 0x200L) != 0) {
                // Allowed gives VISIBLE, otherwise INVISIBLE, so a supported switch keeps taking
                // up its space in the row.
                if(DeviceShouldAllowAccessControl) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }

                // read Device.shouldAllowAccessControl ? View.VISIBLE : View.INVISIBLE
                internetAccessSwitchVisibility = ((DeviceShouldAllowAccessControl)) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE);
        }
        // Runs only for devices that are not blocked. Example: status ONLINE picks
        // online_status_color, while any other status or a null device picks offline_status_color.
        if ((dirtyFlags & 0x80L) != 0) {

                // read Device.internetStatus == DeviceStatus.ONLINE
                DeviceInternetStatusOnline = (DeviceInternetStatus) == (com.torvilor.nhora.dashboard.deviceInfo.attachedDevices.DeviceStatus.ONLINE);
            if((dirtyFlags & 0x80L) != 0) {
                if(DeviceInternetStatusOnline) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }

                // read Device.internetStatus == DeviceStatus.ONLINE ? online_status_color : offline_status_color
                onlineStatusColor = androidx.databinding.ViewDataBinding.getColorFromResource(onlineStatus, ((DeviceInternetStatusOnline) ? (com.torvilor.netgearup.R.color.online_status_color) : (com.torvilor.netgearup.R.color.offline_status_color)));
        }
        // Blocked wins over the online check: a BLOCKED device gets blocked_status_color, even
        // though onlineStatusColor stayed 0 because its block was skipped.
        if ((dirtyFlags & 0x5L) != 0) {

                // read Device.internetStatus == DeviceStatus.BLOCKED ? blocked_status_color : (online or offline color)
                onlineStatusTint = ((DeviceInternetStatusBlocked)) ? (androidx.databinding.ViewDataBinding.getColorFromResource(onlineStatus, com.torvilor.netgearup.R.color.blocked_status_color)) : (onlineStatusColor);
                // unsupported access control hides the switch entirely
                if (DeviceIsAccessControlSupportedNot) {
                    // For an unsupported device the 0x200 block never ran, so this GONE replaces
                    // the default of 0, which equals View.VISIBLE, and the switch gives up its
                    // space.
                    internetAccessSwitchVisibility = android.view.View.GONE;
                }
        }
        // Every view update depends only on the device, so all of them share the 0x5 mask.
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.connectedDeviceImage, DeviceConnectedDeviceImageText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.connectedDevicesName, DeviceName);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.connectionStatusImg, connectionStatusDrawable);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.internetAccessSwitch, accessControlSwitchDrawable);
            this.internetAccessSwitch.setVisibility(internetAccessSwitchVisibility);
            // setImageTintList needs API level 21, so on older builds the status icon keeps its
            // untinted image.
            if(getBuildSdkInt() >= 21) {
                this.onlineStatus.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(onlineStatusTint));
            }
        }
        // Listeners are attached only on a full invalidate, since neither setter ever sets 0x4.
        if ((dirtyFlags & 0x4L) != 0) {

            this.internetAccessSwitch.setOnClickListener(mCallback62);
            this.mboundView0.setOnClickListener(mCallback61);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Source id 1 comes from the row's root layout and 2 from the access switch, matching the
        // listeners attached in executeBindings.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // Device != null
                boolean DeviceJavaLangObjectNull = false;
                // viewModel
                com.torvilor.nhora.dashboard.deviceInfo.attachedDevices.BaseAttachedDevicesViewModel viewModel = mViewModel;
                // Device.macAddress
                java.lang.String DeviceMacAddress = null;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // Device
                com.torvilor.nhora.dashboard.deviceInfo.attachedDevices.soap.AttachedDeviceSoapUIModel Device = mDevice;



                // Both variables are read into locals once, so a setter running during the tap
                // cannot swap one of them halfway; a tap while either is null does nothing.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                DeviceJavaLangObjectNull = (Device) != (null);
                if ((viewModelJavaLangObjectNull) && (DeviceJavaLangObjectNull)) {


                    DeviceMacAddress = Device.getMacAddress();

                    // Row tap: asks the view model to open the device identified by its MAC
                    // address.
                    viewModel.openDevice(DeviceMacAddress);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // Device != null
                boolean DeviceJavaLangObjectNull = false;
                // viewModel
                com.torvilor.nhora.dashboard.deviceInfo.attachedDevices.soap.AttachedDevicesSoapViewModel viewModel = mViewModel;
                // Device.macAddress
                java.lang.String DeviceMacAddress = null;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // Device
                com.torvilor.nhora.dashboard.deviceInfo.attachedDevices.soap.AttachedDeviceSoapUIModel Device = mDevice;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                DeviceJavaLangObjectNull = (Device) != (null);
                if ((viewModelJavaLangObjectNull) && (DeviceJavaLangObjectNull)) {


                    DeviceMacAddress = Device.getMacAddress();

                    // Switch tap: passes the MAC address and the device's current internet access
                    // state to allowOrUnblockDevice.
                    viewModel.allowOrUnblockDevice(DeviceMacAddress, Device.getInternetAccessState());
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: Device
        0x2L: viewModel
        0x4L: null
        0x8L: Device.shouldAllowAccessControl false
        0x10L: Device.shouldAllowAccessControl true
        0x20L: Device.internetStatus == DeviceStatus.ONLINE false
        0x40L: Device.internetStatus == DeviceStatus.ONLINE true
        0x80L: Device.internetStatus == DeviceStatus.BLOCKED false
        0x100L: Device.internetStatus == DeviceStatus.BLOCKED true
        0x200L: !Device.isAccessControlSupported false
        0x400L: !Device.isAccessControlSupported true
    flag mapping end*/
}
