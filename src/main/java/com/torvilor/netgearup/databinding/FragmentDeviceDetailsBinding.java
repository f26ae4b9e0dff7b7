/*
 * Exposes the views of the fragment_device_details layout as typed final fields and holds the
 * DeviceDetailsViewModel that feeds them. The static inflate and bind factories all pass
 * R.layout.fragment_device_details to the Data Binding library, which builds the concrete binding.
 * The shorter overloads fill in DataBindingUtil's default component and delegate to the deprecated
 * overloads that take one explicitly. Which values reach the views, and when, is decided by the
 * subclass through the abstract setViewModel.
 */
package com.torvilor.netgearup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.torvilor.netgearup.R;
import com.torvilor.nhora.dashboard.deviceInfo.deviceDetails.DeviceDetailsViewModel;

public abstract class FragmentDeviceDetailsBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView connTypeImg;
    @NonNull
    public final AppCompatTextView connTypeLabel;
    @NonNull
    public final AppCompatTextView deviceTypeLabel;
    @NonNull
    public final AppCompatTextView fwVerLabel;
    @NonNull
    public final AppCompatTextView hardwareVerLabel;
    @NonNull
    public final AppCompatTextView lteFwVerLabel;
    @NonNull
    public final AppCompatTextView satelliteIp;
    @NonNull
    public final AppCompatTextView satelliteIpLabel;
    @NonNull
    public final AppCompatTextView satelliteMac;
    @NonNull
    public final AppCompatTextView satelliteMacLabel;
    @NonNull
    public final AppCompatTextView satelliteSerialNumber;
    @NonNull
    public final AppCompatTextView satelliteSerialNumberLabel;
    /**
     * The separators are typed as plain View, so only generic View calls such as setVisibility
     * apply to them.
     */
    @NonNull
    public final View separatorConnType;
    @NonNull
    public final View separatorDeviceType;
    @NonNull
    public final View separatorFwVer;
    @NonNull
    public final View separatorHwVer;
    @NonNull
    public final View separatorIp;
    @NonNull
    public final View separatorLteFwVer;
    @NonNull
    public final View separatorMac;
    @NonNull
    public final View separatorName;
    @NonNull
    public final View separatorSerialNumber;
    /**
     * The satellite name input is a Material TextInputLayout, the one field that is neither an
     * AppCompat widget nor a plain View.
     */
    @NonNull
    public final TextInputLayout textInputLayoutSatelliteName;
    @NonNull
    public final AppCompatTextView tvConnType;
    @NonNull
    public final AppCompatTextView tvDeviceType;
    @NonNull
    public final AppCompatTextView tvFwVer;
    @NonNull
    public final AppCompatTextView tvHardwareVer;
    @NonNull
    public final AppCompatTextView tvLteFwVer;
    @NonNull
    public final AppCompatTextView tvSatelliteName;

    @Bindable
    protected DeviceDetailsViewModel mViewModel;

    /**
     * _localFieldCount is the number of observable slots the subclass tracks and goes straight to
     * ViewDataBinding. The view arguments arrive in field-declaration order, so adding or moving a
     * view means changing this signature and the matching argument in the subclass call.
     */
    protected FragmentDeviceDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                           AppCompatImageView connTypeImg,
                                           AppCompatTextView connTypeLabel,
                                           AppCompatTextView deviceTypeLabel,
                                           AppCompatTextView fwVerLabel,
                                           AppCompatTextView hardwareVerLabel,
                                           AppCompatTextView lteFwVerLabel,
                                           AppCompatTextView satelliteIp,
                                           AppCompatTextView satelliteIpLabel,
                                           AppCompatTextView satelliteMac,
                                           AppCompatTextView satelliteMacLabel,
                                           AppCompatTextView satelliteSerialNumber,
                                           AppCompatTextView satelliteSerialNumberLabel,
                                           View separatorConnType,
                                           View separatorDeviceType,
                                           View separatorFwVer,
                                           View separatorHwVer,
                                           View separatorIp,
                                           View separatorLteFwVer,
                                           View separatorMac,
                                           View separatorName,
                                           View separatorSerialNumber,
                                           TextInputLayout textInputLayoutSatelliteName,
                                           AppCompatTextView tvConnType,
                                           AppCompatTextView tvDeviceType,
                                           AppCompatTextView tvFwVer,
                                           AppCompatTextView tvHardwareVer,
                                           AppCompatTextView tvLteFwVer,
                                           AppCompatTextView tvSatelliteName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.connTypeImg = connTypeImg;
        this.connTypeLabel = connTypeLabel;
        this.deviceTypeLabel = deviceTypeLabel;
        this.fwVerLabel = fwVerLabel;
        this.hardwareVerLabel = hardwareVerLabel;
        this.lteFwVerLabel = lteFwVerLabel;
        this.satelliteIp = satelliteIp;
        this.satelliteIpLabel = satelliteIpLabel;
        this.satelliteMac = satelliteMac;
        this.satelliteMacLabel = satelliteMacLabel;
        this.satelliteSerialNumber = satelliteSerialNumber;
        this.satelliteSerialNumberLabel = satelliteSerialNumberLabel;
        this.separatorConnType = separatorConnType;
        this.separatorDeviceType = separatorDeviceType;
        this.separatorFwVer = separatorFwVer;
        this.separatorHwVer = separatorHwVer;
        this.separatorIp = separatorIp;
        this.separatorLteFwVer = separatorLteFwVer;
        this.separatorMac = separatorMac;
        this.separatorName = separatorName;
        this.separatorSerialNumber = separatorSerialNumber;
        this.textInputLayoutSatelliteName = textInputLayoutSatelliteName;
        this.tvConnType = tvConnType;
        this.tvDeviceType = tvDeviceType;
        this.tvFwVer = tvFwVer;
        this.tvHardwareVer = tvHardwareVer;
        this.tvLteFwVer = tvLteFwVer;
        this.tvSatelliteName = tvSatelliteName;
    }

    /**
     * Returns whatever setViewModel last stored, or null before the first call.
     */
    @Nullable
    public DeviceDetailsViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * The implementation stores the model, marks it dirty and requests a rebind, so the views
     * change on the next binding pass rather than inside this call.
     */
    public abstract void setViewModel(@Nullable DeviceDetailsViewModel viewModel);

    /**
     * With attachToRoot false the optional parent only supplies layout parameters, as with
     * LayoutInflater; with true the new view is also added to it.
     */
    @NonNull
    public static FragmentDeviceDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentDeviceDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal is generic, so its result takes this method's return type without an
        // explicit cast.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_device_details, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentDeviceDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default component, like the three-argument inflate.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentDeviceDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent and false mean the new view is neither attached nor given parent layout
        // parameters; the caller must add getRoot() to a container itself.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_device_details, null, false, component);
    }

    /**
     * Wraps a view hierarchy that was already inflated from this layout, using the default
     * component.
     */
    public static FragmentDeviceDetailsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentDeviceDetailsBinding bind(@NonNull View view, @Nullable Object component) {
        // The superclass bind returns a ViewDataBinding, hence the cast to this type.
        return (FragmentDeviceDetailsBinding)bind(component, view, R.layout.fragment_device_details);
    }
}
