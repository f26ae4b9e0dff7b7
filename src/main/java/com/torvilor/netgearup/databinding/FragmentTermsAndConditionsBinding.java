/*
 * Holds the views and the two bindable variables, a view model and its State, for the terms and
 * conditions layout, and builds bindings for it. Setting the variables is left to subclasses. The
 * static inflate and bind methods all end up with the same layout resource and the default binding
 * component unless a component is given.
 */
package com.torvilor.netgearup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvilor.netgearup.R;
import com.torvilor.nhora.terms.TermsViewModel;

public abstract class FragmentTermsAndConditionsBinding extends ViewDataBinding {

    @NonNull
    public final ImageView bgLogoImage;

    @NonNull
    public final AppCompatButton btnAgree;

    @NonNull
    public final CheckBox cbTermsConditions;

    @NonNull
    public final ProgressBar pbSplashSlider;

    @NonNull
    public final RelativeLayout termsConditionsBox;

    @NonNull
    public final TextView tvAnalyticsPrivacy;

    @NonNull
    public final TextView tvArmorTrail;

    @NonNull
    public final TextView tvSplashProgressbar;

    @NonNull
    public final TextView tvTermsConditions;

    /**
     * Read by the subclass binding code and returned by getViewModel; it is changed only through
     * setViewModel.
     */
    @Bindable
    protected TermsViewModel mViewModel;

    /**
     * Held apart from the view model, so a subclass can bind to a State object given directly, not
     * only one read from the view model.
     */
    @Bindable
    protected TermsViewModel.State mState;

    /**
     * Stores the view references the subclass finds in the inflated layout; _localFieldCount tells
     * the parent how many observable fields the subclass tracks.
     */
    protected FragmentTermsAndConditionsBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView bgLogoImage, AppCompatButton btnAgree, CheckBox cbTermsConditions,
        ProgressBar pbSplashSlider, RelativeLayout termsConditionsBox,
        TextView tvAnalyticsPrivacy, TextView tvArmorTrail, TextView tvSplashProgressbar,
        TextView tvTermsConditions) {
      super(_bindingComponent, _root, _localFieldCount);
      this.bgLogoImage = bgLogoImage;
      this.btnAgree = btnAgree;
      this.cbTermsConditions = cbTermsConditions;
      this.pbSplashSlider = pbSplashSlider;
      this.termsConditionsBox = termsConditionsBox;
      this.tvAnalyticsPrivacy = tvAnalyticsPrivacy;
      this.tvArmorTrail = tvArmorTrail;
      this.tvSplashProgressbar = tvSplashProgressbar;
      this.tvTermsConditions = tvTermsConditions;
    }

    /**
     * Left to the subclass, which must store the value and mark it dirty so that the views are
     * refreshed.
     */
    public abstract void setViewModel(@Nullable TermsViewModel viewModel);

    @Nullable
    public TermsViewModel getViewModel() {
      return mViewModel;
    }

    public abstract void setState(@Nullable TermsViewModel.State state);

    @Nullable
    public TermsViewModel.State getState() {
      return mState;
    }

    /**
     * Uses the default component from DataBindingUtil; if attachToRoot is true, the inflated
     * layout is added to root.
     */
    @NonNull
    public static FragmentTermsAndConditionsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentTermsAndConditionsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
      return ViewDataBinding.<FragmentTermsAndConditionsBinding>inflateInternal(inflater, R.layout.fragment_terms_and_conditions, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, so the layout parameters of the root view are not resolved against
     * any container.
     */
    @NonNull
    public static FragmentTermsAndConditionsBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentTermsAndConditionsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
      return ViewDataBinding.<FragmentTermsAndConditionsBinding>inflateInternal(inflater, R.layout.fragment_terms_and_conditions, null, false, component);
    }

    /**
     * Binds a view that is already inflated; the view must come from fragment_terms_and_conditions
     * for the binding to match it.
     */
    public static FragmentTermsAndConditionsBinding bind(@NonNull View view) {
      return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentTermsAndConditionsBinding bind(@NonNull View view,
        @Nullable Object component) {
      return (FragmentTermsAndConditionsBinding)bind(component, view, R.layout.fragment_terms_and_conditions);
    }
  }
