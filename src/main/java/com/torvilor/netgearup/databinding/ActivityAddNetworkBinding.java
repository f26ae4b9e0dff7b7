/*
 * Declares typed references to the add-network layout's views and two bindable view models, and
 * leaves the data work to a concrete subclass. The view fields are final and set once through the
 * constructor, while the view models sit in protected fields that the getters read and the
 * subclass setters write. Every static inflate and bind overload ends in ViewDataBinding's
 * inflateInternal or bind with the add-network layout id. The overloads without a component
 * argument supply DataBindingUtil's default component.
 */
package com.torvilor.netgearup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.torvilor.netgearup.R;
import com.torvilor.nhora.ui.customviews.NtgrTextInputEditText;
import com.torvilor.nhora.onboarding.cob.wifi.JoinWiFiShareViewModel;
import com.torvilor.nhora.onboarding.cob.wifi.addwifi.WiFiAddNetworkViewModel;

/**
 * This class holds all the view objects of activity_add_network.xml
 */
public abstract class ActivityAddNetworkBinding extends ViewDataBinding {
  @NonNull
  public final TextInputLayout encryptionMenu;

  /**
   * A custom edit-text subclass; the concrete binding attaches the password text watcher to it.
   */
  @NonNull
  public final NtgrTextInputEditText etPassword;

  @NonNull
  public final TextInputLayout inputLayoutPassword;

  @NonNull
  public final TextInputLayout inputLayoutSsid;

  @NonNull
  public final AppCompatButton save;

  @NonNull
  public final ScrollView scrollView;

  /**
   * Drop-down that the concrete binding fills with the encryption method list.
   */
  @NonNull
  public final AutoCompleteTextView securityMethod;

  @NonNull
  public final TextInputEditText ssidEdittext;

  @NonNull
  public final TextView textBody;

  @NonNull
  public final TextView textHeader;

  /**
   * Binding object of the included toolbar layout, not a plain view.
   */
  @NonNull
  public final CommonToolbarViewBindingBinding toolbarView;

  /**
   * Read by getShareViewModel and written only by subclass setters, which also mark the binding
   * dirty.
   */
  @Bindable
  protected JoinWiFiShareViewModel mShareViewModel;

  @Bindable
  protected WiFiAddNetworkViewModel mViewModel;

  /**
   * _localFieldCount is how many observable objects the subclass tracks. The views arrive already
   * resolved from the mapped binding array.
   */
  protected ActivityAddNetworkBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextInputLayout encryptionMenu, NtgrTextInputEditText etPassword,
      TextInputLayout inputLayoutPassword, TextInputLayout inputLayoutSsid, AppCompatButton save,
      ScrollView scrollView, AutoCompleteTextView securityMethod, TextInputEditText ssidEdittext,
      TextView textBody, TextView textHeader, CommonToolbarViewBindingBinding toolbarView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.encryptionMenu = encryptionMenu;
    this.etPassword = etPassword;
    this.inputLayoutPassword = inputLayoutPassword;
    this.inputLayoutSsid = inputLayoutSsid;
    this.save = save;
    this.scrollView = scrollView;
    this.securityMethod = securityMethod;
    this.ssidEdittext = ssidEdittext;
    this.textBody = textBody;
    this.textHeader = textHeader;
    this.toolbarView = toolbarView;
  }

  /**
   * Abstract so that the subclass can set its dirty bit and request a rebind along with storing
   * the model.
   */
  public abstract void setShareViewModel(@Nullable JoinWiFiShareViewModel shareViewModel);

  @Nullable
  public JoinWiFiShareViewModel getShareViewModel() {
    return mShareViewModel;
  }

  public abstract void setViewModel(@Nullable WiFiAddNetworkViewModel viewModel);

  @Nullable
  public WiFiAddNetworkViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityAddNetworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, using DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAddNetworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root. root may be null, in which case
    // nothing is attached.
    return ViewDataBinding.<ActivityAddNetworkBinding>inflateInternal(inflater, R.layout.activity_add_network, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAddNetworkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAddNetworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so no parent layout params are applied to the
    // root.
    return ViewDataBinding.<ActivityAddNetworkBinding>inflateInternal(inflater, R.layout.activity_add_network, null, false, component);
  }

  public static ActivityAddNetworkBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAddNetworkBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes the layout id so the library can check the view against this layout before the cast.
    return (ActivityAddNetworkBinding)bind(component, view, R.layout.activity_add_network);
  }
}
