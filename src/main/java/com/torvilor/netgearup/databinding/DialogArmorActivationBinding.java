/*
 * Holds the two views of the armor activation dialog layout, an OK text view and a feature
 * RecyclerView, and offers factory methods that inflate that layout or bind an already inflated
 * view. The overloads without a component fill in DataBindingUtil's default component and delegate
 * to the deprecated ones, which pass the layout resource to the base class.
 */
package com.torvilor.netgearup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torvilor.netgearup.R;

public abstract class DialogArmorActivationBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatTextView armorBtnOk;

    @NonNull
    public final RecyclerView armorFeatureList;

    /**
     * Subclasses supply the views found in the layout; _localFieldCount is the number of
     * observable slots the subclass tracks.
     */
    protected DialogArmorActivationBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView armorBtnOk, RecyclerView armorFeatureList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.armorBtnOk = armorBtnOk;
        this.armorFeatureList = armorFeatureList;
    }

    /**
     * root, when given, supplies layout parameters, and attachToRoot decides whether the new
     * layout is added to it, as with LayoutInflater.inflate.
     */
    @NonNull
    public static DialogArmorActivationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogArmorActivationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<DialogArmorActivationBinding>inflateInternal(inflater, R.layout.dialog_armor_activation, root, attachToRoot, component);
    }

    @NonNull
    public static DialogArmorActivationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and without attaching, so the caller must add the root view itself.
     */
    @Deprecated
    @NonNull
    public static DialogArmorActivationBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<DialogArmorActivationBinding>inflateInternal(inflater, R.layout.dialog_armor_activation, null, false, component);
    }

    public static DialogArmorActivationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Looks up the binding for this layout id on an existing view and casts it to this type.
     */
    @Deprecated
    public static DialogArmorActivationBinding bind(@NonNull View view, @Nullable Object component) {
        return (DialogArmorActivationBinding)bind(component, view, R.layout.dialog_armor_activation);
    }
}
