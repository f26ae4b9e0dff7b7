/*
 * Holds typed references to the views of the check-internet-status layout, together with the
 * bindable view model that drives them. The static inflate and bind factories all end in the base
 * class's inflateInternal or bind for the same layout resource. The variants without a component
 * pass the default binding component. The subclass does the actual wiring: it must implement
 * setViewModel, which stores the model so getViewModel can return it.
 */
package com.torvilor.netgearup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvilor.netgearup.R;
import com.torvilor.nhora.onboarding.checkInternet.CheckInternetStatusViewModel;

public abstract class FragmentCheckInternetStatusBinding extends ViewDataBinding {
  @NonNull
  public final ImageView checkEthernetIv;

  @NonNull
  public final ProgressBar checkEthernetProgressBar;

  @NonNull
  public final TextView checkEthernetTv;

  @NonNull
  public final ImageView checkInternetIv;

  @NonNull
  public final ProgressBar checkInternetProgressBar;

  @NonNull
  public final TextView checkInternetTv;

  @NonNull
  public final Flow ethernetCheckFlow;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView heroImage;

  @NonNull
  public final Flow internetCheckFlow;

  @NonNull
  public final TextView title;

  /**
   * Binding of the included toolbar layout, kept as a nested binding object rather than a plain
   * view.
   */
  @NonNull
  public final CommonToolbarViewBindingNoShadowBinding toolbar;

  /**
   * Written only by the subclass's setViewModel; it stays null until a model is set, and
   * getViewModel then returns null.
   */
  @Bindable
  protected CheckInternetStatusViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass tracks; the view
   * arguments arrive already resolved from the inflated layout.
   */
  protected FragmentCheckInternetStatusBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView checkEthernetIv, ProgressBar checkEthernetProgressBar,
      TextView checkEthernetTv, ImageView checkInternetIv, ProgressBar checkInternetProgressBar,
      TextView checkInternetTv, Flow ethernetCheckFlow, Guideline guideline, ImageView heroImage,
      Flow internetCheckFlow, TextView title, CommonToolbarViewBindingNoShadowBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkEthernetIv = checkEthernetIv;
    this.checkEthernetProgressBar = checkEthernetProgressBar;
    this.checkEthernetTv = checkEthernetTv;
    this.checkInternetIv = checkInternetIv;
    this.checkInternetProgressBar = checkInternetProgressBar;
    this.checkInternetTv = checkInternetTv;
    this.ethernetCheckFlow = ethernetCheckFlow;
    this.guideline = guideline;
    this.heroImage = heroImage;
    this.internetCheckFlow = internetCheckFlow;
    this.title = title;
    this.toolbar = toolbar;
  }

  /**
   * Implementations store the model in mViewModel and schedule a rebind; null is accepted.
   */
  public abstract void setViewModel(@Nullable CheckInternetStatusViewModel viewModel);

  @Nullable
  public CheckInternetStatusViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentCheckInternetStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, but with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCheckInternetStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout into root when attachToRoot is true; otherwise root only supplies layout
    // parameters.
    return ViewDataBinding.<FragmentCheckInternetStatusBinding>inflateInternal(inflater, R.layout.fragment_check_internet_status, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCheckInternetStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCheckInternetStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // itself.
    return ViewDataBinding.<FragmentCheckInternetStatusBinding>inflateInternal(inflater, R.layout.fragment_check_internet_status, null, false, component);
  }

  public static FragmentCheckInternetStatusBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCheckInternetStatusBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds a view that is already inflated; the cast holds only if the view came from this same
    // layout.
    return (FragmentCheckInternetStatusBinding)bind(component, view, R.layout.fragment_check_internet_status);
  }
}
