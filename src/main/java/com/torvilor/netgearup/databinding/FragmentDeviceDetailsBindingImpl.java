/*
 * Implements the device details binding by recording changes as bits in mDirtyFlags and copying
 * view model values into the views on each binding pass. setViewModel, invalidateAll and the five
 * change handlers only set bits under the binding's lock and request a rebind. executeBindings
 * later takes and clears the mask, reads only the view model members whose bits are set, and
 * re-registers the matching StateFlow or LiveData so later emissions come back through
 * onFieldChange. It then writes text, drawables, visibility and the click handler. Bits 0x1 to
 * 0x10 stand for the five observed values, 0x20 for a new view model and 0x40 for a full refresh;
 * taps on the satellite name reach the view model through _internalCallbackOnClick.
 */
package com.torvilor.netgearup.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torvilor.netgearup.R;

/**
 * Implements the listener interface so the single click callback built in the constructor can
 * report taps back to this binding.
 */
public class FragmentDeviceDetailsBindingImpl extends FragmentDeviceDetailsBinding implements com.torvilor.netgearup.generated.callback.OnClickListener.Listener {

    /**
     * The layout has no included layouts, so mapBindings has nothing extra to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps ids of views that have an id but no expression to their slot in the bindings array,
     * slots 15 to 28; slots 0 to 14 hold the root and the views this class writes to.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Each put pairs a view id with the index the private constructor reads, so changing an
        // index here means changing the matching bindings[...] cast as well.
        sViewsWithIds.put( R.id.text_input_layout_satellite_name , 15 );
        sViewsWithIds.put( R.id.separator_conn_type , 16 );
        sViewsWithIds.put( R.id.device_type_label , 17 );
        sViewsWithIds.put( R.id.separator_device_type , 18 );
        sViewsWithIds.put( R.id.hardware_ver_label , 19 );
        sViewsWithIds.put( R.id.separator_hw_ver , 20 );
        sViewsWithIds.put( R.id.fw_ver_label , 21 );
        sViewsWithIds.put( R.id.separator_lte_fw_ver , 22 );
        sViewsWithIds.put( R.id.satellite_serial_number_label , 23 );
        sViewsWithIds.put( R.id.separator_serial_number , 24 );
        sViewsWithIds.put( R.id.satellite_mac_label , 25 );
        sViewsWithIds.put( R.id.separator_mac , 26 );
        sViewsWithIds.put( R.id.satellite_ip_label , 27 );
        sViewsWithIds.put( R.id.separator_ip , 28 );
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    /**
     * One click listener, created once in the constructor and reused on every pass rather than
     * rebuilt each time.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback27;

    /**
     * mapBindings walks the root's hierarchy and fills a 29-slot array (indices 0 to 28) with the
     * views it finds through their tags or through sViewsWithIds.
     */
    public FragmentDeviceDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    /**
     * Each index must line up with the superclass constructor's parameter order, e.g. bindings[5]
     * becomes connTypeImg, bindings[2] separatorName and bindings[1] tvSatelliteName.
     */
    private FragmentDeviceDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of observable slots, matching the local field ids 0 to 4 handled in
        // onFieldChange.
        super(bindingComponent, root, 5
        , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[21]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[27]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[25]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[23]
        , (android.view.View) bindings[16]
        , (android.view.View) bindings[18]
        , (android.view.View) bindings[9]
        , (android.view.View) bindings[20]
        , (android.view.View) bindings[28]
        , (android.view.View) bindings[22]
        , (android.view.View) bindings[26]
        , (android.view.View) bindings[2]
        , (android.view.View) bindings[24]
        , (com.google.android.material.textfield.TextInputLayout) bindings[15]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
        );
        // Clears the tags that mapBindings used to find these fifteen views, leaving each view's
        // tag free again.
        this.connTypeImg.setTag(null);
        this.connTypeLabel.setTag(null);
        this.lteFwVerLabel.setTag(null);
        // The root scroll view is kept only in this class because the superclass declares no field
        // for it.
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.satelliteIp.setTag(null);
        this.satelliteMac.setTag(null);
        this.satelliteSerialNumber.setTag(null);
        this.separatorFwVer.setTag(null);
        this.separatorName.setTag(null);
        this.tvConnType.setTag(null);
        this.tvDeviceType.setTag(null);
        this.tvFwVer.setTag(null);
        this.tvHardwareVer.setTag(null);
        this.tvLteFwVer.setTag(null);
        this.tvSatelliteName.setTag(null);
        // setRootTag links the root view back to this binding so it can be found again from that
        // view.
        setRootTag(root);
        // listeners
        mCallback27 = new com.torvilor.netgearup.generated.callback.OnClickListener(this, 1);
        // Schedules the first pass; it also replaces the all-ones starting value of mDirtyFlags
        // with 0x40.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting 0x40 alone is enough because every block in executeBindings tests a mask
                // containing 0x40 (0x60, 0x61, 0x62, 0x64, 0x68, 0x70), so all of them run;
                // assigning rather than OR-ing also drops bits that were pending.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The flags are read under the same lock the writers use, so a bit set on another thread
        // is seen here.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any other variable id, telling the caller this layout does not declare
        // that variable.
        boolean variableSet = true;
        // 37 is the binding id of the viewModel variable
        if (37 == variableId) {
            setViewModel((com.torvilor.nhora.dashboard.deviceInfo.deviceDetails.DeviceDetailsViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.torvilor.nhora.dashboard.deviceInfo.deviceDetails.DeviceDetailsViewModel ViewModel) {
        // The field is written before the flag, so the pass this call triggers already reads the
        // new model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Every block's mask contains 0x20, so a new model re-reads all values and moves each
            // registration onto the new model's flows and LiveData.
            mDirtyFlags |= 0x20L;
        }
        // Notifies property listeners of this binding that the viewModel property changed.
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed when the observable was registered in executeBindings: 0
        // image visibility, 1 LTE support, 2 image, 3 connection type, 4 UI state; any other id
        // returns false and schedules nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelConnectionTypeImgVisible((kotlinx.coroutines.flow.StateFlow<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelIsLteFWUpdateSupportedLiveData((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelConnectionTypeImg((kotlinx.coroutines.flow.StateFlow<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeViewModelConnectionType((kotlinx.coroutines.flow.StateFlow<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelUiState((kotlinx.coroutines.flow.StateFlow<com.torvilor.nhora.dashboard.deviceInfo.deviceDetails.DeviceDetailsViewModel.ProductDetailsUiState>) object, fieldId);
        }
        return false;
    }
    // field id 0 means the whole observable changed
    private boolean onChangeViewModelConnectionTypeImgVisible(kotlinx.coroutines.flow.StateFlow<java.lang.Boolean> ViewModelConnectionTypeImgVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern with bit 0x2, which reruns only the LTE visibility block; a true result lets
     * the caller schedule a rebind.
     */
    private boolean onChangeViewModelIsLteFWUpdateSupportedLiveData(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsLteFWUpdateSupportedLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 reruns only the connection image block, reloading the drawable.
     */
    private boolean onChangeViewModelConnectionTypeImg(kotlinx.coroutines.flow.StateFlow<java.lang.Integer> ViewModelConnectionTypeImg, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 reruns only the connection type text block.
     */
    private boolean onChangeViewModelConnectionType(kotlinx.coroutines.flow.StateFlow<java.lang.String> ViewModelConnectionType, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 reruns the UI state block, which refreshes the IP, MAC, serial number, device type,
     * firmware, model name, device name and the name separator.
     */
    private boolean onChangeViewModelUiState(kotlinx.coroutines.flow.StateFlow<com.torvilor.nhora.dashboard.deviceInfo.deviceDetails.DeviceDetailsViewModel.ProductDetailsUiState> ViewModelUiState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The mask is copied and cleared in one locked step, so a change arriving while the views
        // are written sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reading mViewModel once keeps the whole pass on one model even if setViewModel runs
        // meanwhile.
        com.torvilor.nhora.dashboard.deviceInfo.deviceDetails.DeviceDetailsViewModel viewModel = mViewModel;
        // These defaults stand when the model or a value is null: false, zero and null, which end
        // as GONE for the image and LTE rows, VISIBLE for the connection type row and GONE for the
        // name separator.
        boolean viewModelDeviceNameEditable = false;
        boolean viewModelRouter = false;
        int viewModelRouterViewGONEViewVISIBLE = 0;
        kotlinx.coroutines.flow.StateFlow<java.lang.Boolean> viewModelConnectionTypeImgVisible = null;
        boolean viewModelConnectionTypeImgVisibleSafeUnbox = false;
        int viewModelConnectionTypeImgVisibleViewVISIBLEViewGONE = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsLteFWUpdateSupportedLiveData = null;
        boolean viewModelIsLteFWUpdateSupportedLiveDataSafeUnbox = false;
        int viewModelIsLteFWUpdateSupportedLiveDataViewVISIBLEViewGONE = 0;
        kotlinx.coroutines.flow.StateFlow<java.lang.Integer> viewModelConnectionTypeImg = null;
        int viewModelConnectionTypeImgSafeUnbox = 0;
        android.graphics.drawable.Drawable viewModelConnectionTypeImgDrawable = null;
        kotlinx.coroutines.flow.StateFlow<java.lang.String> viewModelConnectionType = null;
        java.lang.String viewModelConnectionTypeValue = null;
        kotlinx.coroutines.flow.StateFlow<com.torvilor.nhora.dashboard.deviceInfo.deviceDetails.DeviceDetailsViewModel.ProductDetailsUiState> viewModelUiState = null;
        com.torvilor.nhora.dashboard.deviceInfo.deviceDetails.DeviceDetailsViewModel.ProductDetailsUiState viewModelUiStateValue = null;
        com.torvilor.nhora.dashboard.deviceInfo.DeviceInfoModel viewModelUiStateDeviceInfo = null;
        java.lang.String viewModelUiStateDeviceInfoSerialNumber = null;
        int viewModelUiStateDeviceInfoTypeText = 0;
        java.lang.String viewModelUiStateDeviceInfoFirmwareVersion = null;
        java.lang.String viewModelUiStateDeviceInfoMacAddress = null;
        java.lang.String viewModelUiStateDeviceInfoModelName = null;
        java.lang.String viewModelUiStateDeviceInfoIpAddress = null;
        java.lang.String viewModelUiStateDeviceInfoDeviceName = null;
        java.lang.String viewModelUiStateDeviceInfoBHConnType = null;
        boolean viewModelUiStateDeviceInfoBHConnTypeNull = false;
        int viewModelUiStateDeviceInfoBHConnTypeViewGONEViewVISIBLE = 0;

        // 0x7f covers all seven input bits, 0x1 through 0x40; with none of them set nothing is
        // read or written.
        if ((dirtyFlags & 0x7fL) != 0) {

            // Device name editability and router status are plain reads with no registration, so
            // they refresh only on a new model or a full refresh.
            if ((dirtyFlags & 0x60L) != 0) {

                if (viewModel != null) {
                    // read viewModel.deviceNameEditable
                    viewModelDeviceNameEditable = viewModel.getDeviceNameEditable();
                    // read viewModel.isRouter()
                    viewModelRouter = viewModel.isRouter();
                }
                if((dirtyFlags & 0x60L) != 0) {
                    if(viewModelRouter) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }

                // read viewModel.isRouter() ? View.GONE : View.VISIBLE
                viewModelRouterViewGONEViewVISIBLE = ((viewModelRouter) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            // Example: after invalidateAll the mask is 0x40, and 0x40 & 0x61 is nonzero, so this
            // block runs along with every other one.
            if ((dirtyFlags & 0x61L) != 0) {

                if (viewModel != null) {
                    // read viewModel.connectionTypeImgVisible
                    viewModelConnectionTypeImgVisible = viewModel.getConnectionTypeImgVisible();
                }
                // Registers slot 0 on the current flow, or clears the slot when it is null; this
                // registration is what calls onFieldChange with id 0 when the flow emits.
                androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 0, viewModelConnectionTypeImgVisible);

                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.connectionTypeImgVisible.getValue())
                viewModelConnectionTypeImgVisibleSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(viewModelConnectionTypeImgVisible != null ? viewModelConnectionTypeImgVisible.getValue() : null);
                if((dirtyFlags & 0x61L) != 0) {
                    if(viewModelConnectionTypeImgVisibleSafeUnbox) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }

                // A missing flow or a null value unboxes to false, so the image is hidden.
                viewModelConnectionTypeImgVisibleViewVISIBLEViewGONE = ((viewModelConnectionTypeImgVisibleSafeUnbox) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Example: a LiveData change alone sets 0x2; 0x2 & 0x62 is nonzero but 0x2 & 0x61 and
            // 0x2 & 0x64 are zero, so only this block runs.
            if ((dirtyFlags & 0x62L) != 0) {

                if (viewModel != null) {
                    // read viewModel.isLteFWUpdateSupportedLiveData
                    viewModelIsLteFWUpdateSupportedLiveData = viewModel.isLteFWUpdateSupportedLiveData();
                }
                // LiveData uses slot 1 and its own registration call; LiveData changes are only
                // observed once a lifecycle owner is set on the binding.
                updateLiveDataRegistration(1, viewModelIsLteFWUpdateSupportedLiveData);

                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isLteFWUpdateSupportedLiveData.getValue())
                viewModelIsLteFWUpdateSupportedLiveDataSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsLteFWUpdateSupportedLiveData != null ? viewModelIsLteFWUpdateSupportedLiveData.getValue() : null);
                if((dirtyFlags & 0x62L) != 0) {
                    if(viewModelIsLteFWUpdateSupportedLiveDataSafeUnbox) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }

                // True shows the LTE firmware row; false or null hides it.
                viewModelIsLteFWUpdateSupportedLiveDataViewVISIBLEViewGONE = ((viewModelIsLteFWUpdateSupportedLiveDataSafeUnbox) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // The unboxed integer is used as a drawable resource id and resolved with the root
            // view's context.
            if ((dirtyFlags & 0x64L) != 0) {

                if (viewModel != null) {
                    // read viewModel.connectionTypeImg
                    viewModelConnectionTypeImg = viewModel.getConnectionTypeImg();
                }
                // Slot 2 tracks the image flow, so a new resource id reloads the drawable.
                androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 2, viewModelConnectionTypeImg);

                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.connectionTypeImg.getValue())
                viewModelConnectionTypeImgSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(viewModelConnectionTypeImg != null ? viewModelConnectionTypeImg.getValue() : null);

                // read androidx.core.content.ContextCompat.getDrawable(getRoot().getContext(), androidx.databinding.ViewDataBinding.safeUnbox(viewModel.connectionTypeImg.getValue()))
                viewModelConnectionTypeImgDrawable = androidx.core.content.ContextCompat.getDrawable(getRoot().getContext(), viewModelConnectionTypeImgSafeUnbox);
            }
            // Unlike the other flows, the string is not unboxed; a null flow or value reaches
            // tvConnType as null text.
            if ((dirtyFlags & 0x68L) != 0) {

                if (viewModel != null) {
                    // read viewModel.connectionType
                    viewModelConnectionType = viewModel.getConnectionType();
                }
                androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 3, viewModelConnectionType);

                if (viewModelConnectionType != null) {
                    // read viewModel.connectionType.getValue()
                    viewModelConnectionTypeValue = viewModelConnectionType.getValue();
                }
            }
            // The values come through a null-checked chain of uiState, its value and
            // getDeviceInfo; a null at any link leaves every string null and the type text 0.
            if ((dirtyFlags & 0x70L) != 0) {

                if (viewModel != null) {
                    // read viewModel.uiState
                    viewModelUiState = viewModel.getUiState();
                }
                // Slot 4 tracks the UI state flow, so each new state rewrites the device info
                // fields.
                androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 4, viewModelUiState);

                if (viewModelUiState != null) {
                    // read viewModel.uiState.getValue()
                    viewModelUiStateValue = viewModelUiState.getValue();
                }

                if (viewModelUiStateValue != null) {
                    // read viewModel.uiState.getValue().getDeviceInfo()
                    viewModelUiStateDeviceInfo = viewModelUiStateValue.getDeviceInfo();
                }

                // All eight device info values are read together, so a change to any one rewrites
                // every view in the 0x70 write block.
                if (viewModelUiStateDeviceInfo != null) {
                    // read viewModel.uiState.getValue().getDeviceInfo().getSerialNumber()
                    viewModelUiStateDeviceInfoSerialNumber = viewModelUiStateDeviceInfo.getSerialNumber();
                    // read viewModel.uiState.getValue().getDeviceInfo().getTypeText()
                    viewModelUiStateDeviceInfoTypeText = viewModelUiStateDeviceInfo.getTypeText();
                    // read viewModel.uiState.getValue().getDeviceInfo().getFirmwareVersion()
                    viewModelUiStateDeviceInfoFirmwareVersion = viewModelUiStateDeviceInfo.getFirmwareVersion();
                    // read viewModel.uiState.getValue().getDeviceInfo().getMacAddress()
                    viewModelUiStateDeviceInfoMacAddress = viewModelUiStateDeviceInfo.getMacAddress();
                    // read viewModel.uiState.getValue().getDeviceInfo().getModelName()
                    viewModelUiStateDeviceInfoModelName = viewModelUiStateDeviceInfo.getModelName();
                    // read viewModel.uiState.getValue().getDeviceInfo().getIpAddress()
                    viewModelUiStateDeviceInfoIpAddress = viewModelUiStateDeviceInfo.getIpAddress();
                    // read viewModel.uiState.getValue().getDeviceInfo().getDeviceName()
                    viewModelUiStateDeviceInfoDeviceName = viewModelUiStateDeviceInfo.getDeviceName();
                    // read viewModel.uiState.getValue().getDeviceInfo().getBHConnType()
                    viewModelUiStateDeviceInfoBHConnType = viewModelUiStateDeviceInfo.getBHConnType();
                }

                // read (viewModel.uiState.getValue().getDeviceInfo().getBHConnType()) == (null)
                viewModelUiStateDeviceInfoBHConnTypeNull = (viewModelUiStateDeviceInfoBHConnType) == (null);
                if((dirtyFlags & 0x70L) != 0) {
                    if(viewModelUiStateDeviceInfoBHConnTypeNull) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }

                // read ((viewModel.uiState.getValue().getDeviceInfo().getBHConnType()) == (null)) ? (android.view.View.GONE) : (android.view.View.VISIBLE)
                viewModelUiStateDeviceInfoBHConnTypeViewGONEViewVISIBLE = ((viewModelUiStateDeviceInfoBHConnTypeNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
        }
        // Writes start here; each block reuses the mask that computed its values, so a view is
        // touched only when one of its inputs changed.
        if ((dirtyFlags & 0x64L) != 0) {

            // The adapter sets the drawable on the image view; a null drawable clears it.
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.connTypeImg, viewModelConnectionTypeImgDrawable);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            // Visibility comes from the boolean flow, separately from the drawable, and follows
            // its own 0x61 mask.
            this.connTypeImg.setVisibility(viewModelConnectionTypeImgVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x60L) != 0) {

            // The connection type label and value hide together when the model reports a router
            // and show otherwise.
            this.connTypeLabel.setVisibility(viewModelRouterViewGONEViewVISIBLE);
            this.tvConnType.setVisibility(viewModelRouterViewGONEViewVISIBLE);
            // setOnClick installs the shared callback and sets clickable from deviceNameEditable,
            // so the name reacts to taps only when editing is allowed.
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.tvSatelliteName, mCallback27, viewModelDeviceNameEditable);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            // The LTE firmware label, its value and the firmware separator share one visibility
            // value.
            this.lteFwVerLabel.setVisibility(viewModelIsLteFWUpdateSupportedLiveDataViewVISIBLEViewGONE);
            this.separatorFwVer.setVisibility(viewModelIsLteFWUpdateSupportedLiveDataViewVISIBLEViewGONE);
            this.tvLteFwVer.setVisibility(viewModelIsLteFWUpdateSupportedLiveDataViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            // The IP, MAC and serial number texts go through the text adapter, which receives null
            // when device info is missing.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.satelliteIp, viewModelUiStateDeviceInfoIpAddress);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.satelliteMac, viewModelUiStateDeviceInfoMacAddress);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.satelliteSerialNumber, viewModelUiStateDeviceInfoSerialNumber);
            // separatorName is hidden when getBHConnType is null, which includes the case where
            // device info itself is null.
            this.separatorName.setVisibility(viewModelUiStateDeviceInfoBHConnTypeViewGONEViewVISIBLE);
            // getTypeText is an int, so it goes to the setText overload that takes a string
            // resource id.
            this.tvDeviceType.setText(viewModelUiStateDeviceInfoTypeText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvFwVer, viewModelUiStateDeviceInfoFirmwareVersion);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvHardwareVer, viewModelUiStateDeviceInfoModelName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLteFwVer, viewModelUiStateDeviceInfoFirmwareVersion);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSatelliteName, viewModelUiStateDeviceInfoDeviceName);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            // Written only on the 0x68 mask, so a UI state change leaves this text alone.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvConnType, viewModelConnectionTypeValue);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        boolean viewModelJavaLangObjectNull = false;
        // Copied to a local so a concurrent setViewModel cannot null it between the check and the
        // call; sourceId is not examined because this binding creates a single callback.
        com.torvilor.nhora.dashboard.deviceInfo.deviceDetails.DeviceDetailsViewModel viewModel = mViewModel;



        // True when a view model is present; with none the tap is ignored.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            // Only runs when tvSatelliteName has the click listener, which the 0x60 block installs
            // from deviceNameEditable.
            viewModel.onEditDeviceNameClicked();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
