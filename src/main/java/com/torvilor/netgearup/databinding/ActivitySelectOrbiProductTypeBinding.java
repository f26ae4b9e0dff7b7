/*
 * Declares typed fields for the views of the product-type selection layout, and static factories
 * that inflate the layout or bind an existing view tree to it. Every factory resolves through the
 * base class with R.layout.activity_select_orbi_product_type. The base class supplies the concrete
 * binding, whose constructor fills these fields. Overloads without a component use
 * DataBindingUtil's default.
 */
package com.torvilor.netgearup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvilor.netgearup.R;

public abstract class ActivitySelectOrbiProductTypeBinding extends ViewDataBinding {

    @NonNull
    public final RelativeLayout activitySelectOrbiProductType;

    @NonNull
    public final ImageView ivCableLogo;

    @NonNull
    public final ImageView ivLteLogo;

    @NonNull
    public final ImageView ivWifiLogo;

    @NonNull
    public final TextView orbiWizardStatusHead;

    @NonNull
    public final LinearLayout rlCableOrbi;

    @NonNull
    public final LinearLayout rlLteOrbi;

    /**
     * Holds a binding object for an included header layout rather than a plain view, so its views
     * are reached through that binding.
     */
    @NonNull
    public final com.torvilor.netgearup.databinding.CommonAppHeaderBinding rlTop;

    @NonNull
    public final LinearLayout rlWifiOrbi;

    @NonNull
    public final TextView tvCableOrbi;

    @NonNull
    public final TextView tvLteOrbi;

    @NonNull
    public final TextView tvWifiOrbi;

    @NonNull
    public final View viewTop1;

    @NonNull
    public final View viewTop2;

    @NonNull
    public final View viewTop3;

    @NonNull
    public final View viewTop4;

    /**
     * Subclasses pass views already found in the inflated tree. _localFieldCount is how many
     * observable fields the base class tracks.
     */
    protected ActivitySelectOrbiProductTypeBinding(Object _bindingComponent, View _root,
        int _localFieldCount, RelativeLayout activitySelectOrbiProductType, ImageView ivCableLogo,
        ImageView ivLteLogo, ImageView ivWifiLogo, TextView orbiWizardStatusHead,
        LinearLayout rlCableOrbi, LinearLayout rlLteOrbi, CommonAppHeaderBinding rlTop,
        LinearLayout rlWifiOrbi, TextView tvCableOrbi, TextView tvLteOrbi, TextView tvWifiOrbi,
        View viewTop1, View viewTop2, View viewTop3, View viewTop4) {
        super(_bindingComponent, _root, _localFieldCount);
        this.activitySelectOrbiProductType = activitySelectOrbiProductType;
        this.ivCableLogo = ivCableLogo;
        this.ivLteLogo = ivLteLogo;
        this.ivWifiLogo = ivWifiLogo;
        this.orbiWizardStatusHead = orbiWizardStatusHead;
        this.rlCableOrbi = rlCableOrbi;
        this.rlLteOrbi = rlLteOrbi;
        this.rlTop = rlTop;
        this.rlWifiOrbi = rlWifiOrbi;
        this.tvCableOrbi = tvCableOrbi;
        this.tvLteOrbi = tvLteOrbi;
        this.tvWifiOrbi = tvWifiOrbi;
        this.viewTop1 = viewTop1;
        this.viewTop2 = viewTop2;
        this.viewTop3 = viewTop3;
        this.viewTop4 = viewTop4;
    }

    @NonNull
    public static ActivitySelectOrbiProductTypeBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates under root using the default component. When attachToRoot is true, the new tree
        // is added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivitySelectOrbiProductTypeBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout and returns its binding, and the cast gives the
        // declared type.
        return (ActivitySelectOrbiProductTypeBinding)ViewDataBinding.<ActivitySelectOrbiProductTypeBinding>inflateInternal(inflater, R.layout.activity_select_orbi_product_type, root, attachToRoot, component);
    }

    @NonNull
    public static ActivitySelectOrbiProductTypeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent view group.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivitySelectOrbiProductTypeBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // With a null root and attachToRoot false, the caller must add the returned root view to a
        // parent itself.
        return (ActivitySelectOrbiProductTypeBinding)ViewDataBinding.<ActivitySelectOrbiProductTypeBinding>inflateInternal(inflater, R.layout.activity_select_orbi_product_type, null, false, component);
    }

    public static ActivitySelectOrbiProductTypeBinding bind(@NonNull View view) {
        // Binds views that already exist rather than inflating new ones.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivitySelectOrbiProductTypeBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The layout id lets the base binder choose the binding for this layout. The view should
        // be that layout's root.
        return (ActivitySelectOrbiProductTypeBinding)bind(component, view, R.layout.activity_select_orbi_product_type);
    }
}
