/*
 * Base type for the fragment_wifi_physical_setup binding. It holds seven references, one of them
 * the binding of the included toolbar, plus a BaseWiFiPhysicalSetupViewModel variable, and offers
 * static inflate and bind entry points. The subclass finds the views, passes them to the
 * constructor and implements setViewModel. All three factories go through the data binding library
 * with R.layout.fragment_wifi_physical_setup and the default component.
 */
package com.torvilor.netgearup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvilor.netgearup.R;

/**
 * Views and variables of fragment_wifi_physical_setup.
 */
public abstract class FragmentWifiPhysicalSetupBinding extends ViewDataBinding {
  /**
   * These fields are final and set once in the constructor, so the references stay fixed for the
   * life of the binding.
   */
  @NonNull
  public final androidx.constraintlayout.widget.Barrier barrier;

  @NonNull
  public final androidx.appcompat.widget.AppCompatButton btnContinue;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView description;

  @NonNull
  public final androidx.legacy.widget.Space emptySpace;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView image;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView title;

  /**
   * This is a nested binding rather than a view, so code reaches the toolbar's views and variables
   * through it.
   */
  @NonNull
  public final com.torvilor.netgearup.databinding.CommonToolbarViewBindingBinding toolbar;

  /**
   * The subclass's setViewModel writes this field; getViewModel returns null until that has run.
   */
  @Bindable
  protected com.torvilor.nhora.onboarding.wifi.physicalsetup.BaseWiFiPhysicalSetupViewModel mViewModel;

  protected FragmentWifiPhysicalSetupBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.constraintlayout.widget.Barrier barrier, androidx.appcompat.widget.AppCompatButton btnContinue, androidx.appcompat.widget.AppCompatTextView description, androidx.legacy.widget.Space emptySpace, androidx.appcompat.widget.AppCompatImageView image, androidx.appcompat.widget.AppCompatTextView title, com.torvilor.netgearup.databinding.CommonToolbarViewBindingBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barrier = barrier;
    this.btnContinue = btnContinue;
    this.description = description;
    this.emptySpace = emptySpace;
    this.image = image;
    this.title = title;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(@Nullable com.torvilor.nhora.onboarding.wifi.physicalsetup.BaseWiFiPhysicalSetupViewModel viewModel);

  @Nullable
  public com.torvilor.nhora.onboarding.wifi.physicalsetup.BaseWiFiPhysicalSetupViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentWifiPhysicalSetupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentWifiPhysicalSetupBinding>inflateInternal(inflater, R.layout.fragment_wifi_physical_setup, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentWifiPhysicalSetupBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, null and false are passed, so the root gets no container layout params and
    // is not attached.
    return ViewDataBinding.<FragmentWifiPhysicalSetupBinding>inflateInternal(inflater, R.layout.fragment_wifi_physical_setup, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentWifiPhysicalSetupBinding bind(@NonNull View view) {
    // Wraps a view that was already inflated from this layout.
    return (FragmentWifiPhysicalSetupBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_wifi_physical_setup);
  }
}
