/*
 * Holds typed references to the views of the fragment_static_ip_network layout, along with the
 * StaticIPNetworkSetupViewModel that layout displays. The views include four text inputs, each
 * paired with its own TextInputLayout, the action buttons and a nested toolbar binding. The static
 * inflate and bind methods pass the fixed layout resource to ViewDataBinding to create the
 * binding. A subclass supplies setViewModel, which pushes the model into the views.
 */
package com.torvilor.netgearup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.torvilor.netgearup.R;
import com.torvilor.nhora.onboarding.checkInternet.staticIp.StaticIPNetworkSetupViewModel;
import com.torvilor.nhora.ui.customviews.NtgrTextInputEditText;

public abstract class FragmentStaticIpNetworkBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatButton btnApply;
    @NonNull
    public final AppCompatButton buttonCancel;
    @NonNull
    public final NtgrTextInputEditText defaultGatewayEdittext;
    @NonNull
    public final TextView description;
    @NonNull
    public final NtgrTextInputEditText dnsServerEdittext;
    @NonNull
    public final NtgrTextInputEditText ipAddressEdittext;
    @NonNull
    public final Flow mainFlow;
    @Bindable
    protected StaticIPNetworkSetupViewModel mViewModel;
    @NonNull
    public final NtgrTextInputEditText subnetMaskEdittext;
    @NonNull
    public final TextInputLayout textInputLayoutDefaultGateway;
    @NonNull
    public final TextInputLayout textInputLayoutDnsServer;
    @NonNull
    public final TextInputLayout textInputLayoutIpAddress;
    @NonNull
    public final TextInputLayout textInputLayoutSubnetMask;
    @NonNull
    public final TextView title;
    /**
     * The included toolbar layout, exposed as its own binding rather than as a view.
     */
    @NonNull
    public final CommonToolbarViewBindingNoShadowBinding toolbar;

    /**
     * Each field is assigned once here from views already found in the layout, so the references
     * stay fixed for the binding's life. _localFieldCount goes to the base class to size its table
     * of observed fields.
     */
    protected FragmentStaticIpNetworkBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                             AppCompatButton btnApply, AppCompatButton buttonCancel, NtgrTextInputEditText defaultGatewayEdittext,
                                             TextView description, NtgrTextInputEditText dnsServerEdittext,
                                             NtgrTextInputEditText ipAddressEdittext, Flow mainFlow,
                                             NtgrTextInputEditText subnetMaskEdittext, TextInputLayout textInputLayoutDefaultGateway,
                                             TextInputLayout textInputLayoutDnsServer, TextInputLayout textInputLayoutIpAddress,
                                             TextInputLayout textInputLayoutSubnetMask, TextView title,
                                             CommonToolbarViewBindingNoShadowBinding toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnApply = btnApply;
        this.buttonCancel = buttonCancel;
        this.defaultGatewayEdittext = defaultGatewayEdittext;
        this.description = description;
        this.dnsServerEdittext = dnsServerEdittext;
        this.ipAddressEdittext = ipAddressEdittext;
        this.mainFlow = mainFlow;
        this.subnetMaskEdittext = subnetMaskEdittext;
        this.textInputLayoutDefaultGateway = textInputLayoutDefaultGateway;
        this.textInputLayoutDnsServer = textInputLayoutDnsServer;
        this.textInputLayoutIpAddress = textInputLayoutIpAddress;
        this.textInputLayoutSubnetMask = textInputLayoutSubnetMask;
        this.title = title;
        this.toolbar = toolbar;
    }

    @Nullable
    public StaticIPNetworkSetupViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Left abstract so the concrete binding decides how a new model marks its views for refresh;
     * null is accepted.
     */
    public abstract void setViewModel(@Nullable StaticIPNetworkSetupViewModel viewModel);

    @NonNull
    public static FragmentStaticIpNetworkBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component; attachToRoot decides whether the inflated root is added to
        // root straight away.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentStaticIpNetworkBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The inflate variants all end here or in the two-argument form below, with the layout
        // fixed to fragment_static_ip_network.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_static_ip_network, root,
                attachToRoot, component);
    }

    @NonNull
    public static FragmentStaticIpNetworkBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentStaticIpNetworkBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable Object component) {
        // No parent is given, so the root view gets no layout params from a container and the
        // caller must attach it.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_static_ip_network, null, false, component);
    }

    public static FragmentStaticIpNetworkBinding bind(@NonNull View view) {
        // Binds a view already inflated from this layout, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentStaticIpNetworkBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells ViewDataBinding which layout the view came from; the cast narrows
        // the result to this type.
        return (FragmentStaticIpNetworkBinding) ViewDataBinding.bind(component, view, R.layout.fragment_static_ip_network);
    }
}
