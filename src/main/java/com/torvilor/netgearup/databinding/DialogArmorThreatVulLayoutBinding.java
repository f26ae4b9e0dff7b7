/*
 * Holds the four views of the armor threat dialog layout, a title, a message, an OK text view and
 * a plain view, and offers factory methods that inflate that layout or bind an already inflated
 * view. The overloads without a component fill in DataBindingUtil's default component and delegate
 * to the deprecated ones, which pass the layout resource to the base class.
 */
package com.torvilor.netgearup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvilor.netgearup.R;

public abstract class DialogArmorThreatVulLayoutBinding extends ViewDataBinding {

    @NonNull
    public final TextView tvMessage;

    @NonNull
    public final TextView tvOkCta;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final View view;

    /**
     * Subclasses pass the views found in the layout; _localFieldCount is the number of observable
     * slots the subclass tracks.
     */
    protected DialogArmorThreatVulLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvMessage, TextView tvOkCta, TextView tvTitle, View view) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvMessage = tvMessage;
        this.tvOkCta = tvOkCta;
        this.tvTitle = tvTitle;
        this.view = view;
    }

    @NonNull
    public static DialogArmorThreatVulLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates the layout under root when one is given; attachToRoot decides whether the result is
     * added to it, as with LayoutInflater.inflate.
     */
    @Deprecated
    @NonNull
    public static DialogArmorThreatVulLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<DialogArmorThreatVulLayoutBinding>inflateInternal(inflater, R.layout.dialog_armor_threat_vul_layout, root, attachToRoot, component);
    }

    @NonNull
    public static DialogArmorThreatVulLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and without attaching, so the caller must place the root view
     * itself.
     */
    @Deprecated
    @NonNull
    public static DialogArmorThreatVulLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<DialogArmorThreatVulLayoutBinding>inflateInternal(inflater, R.layout.dialog_armor_threat_vul_layout, null, false, component);
    }

    public static DialogArmorThreatVulLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Looks up the binding for this layout id on an existing view and casts it to this type.
     */
    @Deprecated
    public static DialogArmorThreatVulLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        return (DialogArmorThreatVulLayoutBinding)bind(component, view, R.layout.dialog_armor_threat_vul_layout);
    }
}
