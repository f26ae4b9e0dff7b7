/*
 * Declares the typed view handles and the bindable view-model slot for the
 * fragment_internet_check_fail layout, along with static factories that inflate or bind that
 * layout. The protected constructor assigns the view references once, and a subclass supplies
 * setViewModel and the binding work.
 */
package com.torvilor.netgearup.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.torvilor.nhora.onboarding.checkInternet.internetCheckFail.InternetCheckFailViewModel;

public abstract class FragmentInternetCheckFailBinding extends ViewDataBinding {

    // variables
    @Bindable
    protected InternetCheckFailViewModel mViewModel;
    // views
    @NonNull
    public final androidx.appcompat.widget.AppCompatButton btnPrimary;
    @NonNull
    public final androidx.appcompat.widget.AppCompatButton btnSecondary;
    @NonNull
    public final android.widget.TextView description;
    @NonNull
    public final androidx.constraintlayout.widget.Guideline guideline;
    @NonNull
    public final android.widget.ImageView internetCheckFailImage;
    @NonNull
    public final android.widget.TextView title;
    @NonNull
    public final com.torvilor.netgearup.databinding.CommonToolbarViewBindingNoShadowBinding toolbar;
    // getters/setters/abstracts

    public abstract void setViewModel(@Nullable InternetCheckFailViewModel ViewModel);

    /**
     * Returns whatever the subclass's setViewModel last stored, or null before any view model is
     * set.
     */
    @Nullable
    public InternetCheckFailViewModel getViewModel() {
        return mViewModel;
    }


    /**
     * Subclasses must pass the views in exactly this order; _localFieldCount is the number of
     * observable fields the subclass tracks.
     */
    protected FragmentInternetCheckFailBinding(Object _bindingComponent, View _root, int _localFieldCount
        ,  androidx.appcompat.widget.AppCompatButton btnPrimary
        ,  androidx.appcompat.widget.AppCompatButton btnSecondary
        ,  android.widget.TextView description
        ,  androidx.constraintlayout.widget.Guideline guideline
        ,  android.widget.ImageView internetCheckFailImage
        ,  android.widget.TextView title
        ,  com.torvilor.netgearup.databinding.CommonToolbarViewBindingNoShadowBinding toolbar
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    this.btnPrimary = btnPrimary;
    this.btnSecondary = btnSecondary;
    this.description = description;
    this.guideline = guideline;
    this.internetCheckFailImage = internetCheckFailImage;
    this.title = title;
    this.toolbar = toolbar;
    }

    /**
     * Uses the default DataBindingComponent; attachToRoot decides whether the inflated layout is
     * added to root.
     */
    @NonNull
    public static FragmentInternetCheckFailBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentInternetCheckFailBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<FragmentInternetCheckFailBinding>inflateInternal(inflater, com.torvilor.netgearup.R.layout.fragment_internet_check_fail, root, attachToRoot, component);
    }

    /**
     * With no parent, the layout is inflated detached (null root, attachToRoot false).
     */
    @NonNull
    public static FragmentInternetCheckFailBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentInternetCheckFailBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<FragmentInternetCheckFailBinding>inflateInternal(inflater, com.torvilor.netgearup.R.layout.fragment_internet_check_fail, null, false, component);
    }

    /**
     * view must be the root of a fragment_internet_check_fail layout, because the result is cast
     * to this type.
     */
    public static FragmentInternetCheckFailBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentInternetCheckFailBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        return (FragmentInternetCheckFailBinding)bind(component, view, com.torvilor.netgearup.R.layout.fragment_internet_check_fail);
    }
}
