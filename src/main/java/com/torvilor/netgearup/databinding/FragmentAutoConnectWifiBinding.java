/*
 * Abstract binding for fragment_auto_connect_wifi. It exposes the layout's buttons, text views,
 * card views and constraint layouts as final fields, the included common toolbar as a nested
 * CommonToolbarViewBindingBinding, and one bindable AutoConnectWifiViewModel. A concrete subclass
 * passes every view into the constructor and implements setViewModel. Callers obtain an instance
 * through the inflate or bind factories and then set the view model.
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
 * Views and variables of fragment_auto_connect_wifi.
 */
public abstract class FragmentAutoConnectWifiBinding extends ViewDataBinding {
  @NonNull
  public final androidx.appcompat.widget.AppCompatButton btnChooseNtw;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clChooseWifi;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clNetworkInfo;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clWifiConnected;

  @NonNull
  public final androidx.appcompat.widget.AppCompatButton copyPassword;

  @NonNull
  public final androidx.cardview.widget.CardView cvNetwork;

  @NonNull
  public final androidx.cardview.widget.CardView cvPassword;

  @NonNull
  public final androidx.cardview.widget.CardView cvWifi;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout mainLayout;

  @NonNull
  public final androidx.appcompat.widget.AppCompatButton primaryCta;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView secondaryBtn;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView title;

  /**
   * This is an included layout's binding rather than a View; its own views and variables are
   * reached through this object.
   */
  @NonNull
  public final com.torvilor.netgearup.databinding.CommonToolbarViewBindingBinding toolbar;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvChooseWifiDesc;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvChooseWifiDesc2;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvChooseWifiTitle;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvNetworkName;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvNetworkNameTitle;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvWifiConnectedTitle;

  /**
   * Backing field for getViewModel; setViewModel is abstract, so how and when this field is
   * written is up to the subclass.
   */
  @Bindable
  protected com.torvilor.nhora.onboarding.autoconnect.AutoConnectWifiViewModel mViewModel;

  protected FragmentAutoConnectWifiBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.appcompat.widget.AppCompatButton btnChooseNtw, androidx.constraintlayout.widget.ConstraintLayout clChooseWifi, androidx.constraintlayout.widget.ConstraintLayout clNetworkInfo, androidx.constraintlayout.widget.ConstraintLayout clWifiConnected, androidx.appcompat.widget.AppCompatButton copyPassword, androidx.cardview.widget.CardView cvNetwork, androidx.cardview.widget.CardView cvPassword, androidx.cardview.widget.CardView cvWifi, androidx.constraintlayout.widget.ConstraintLayout mainLayout, androidx.appcompat.widget.AppCompatButton primaryCta, androidx.appcompat.widget.AppCompatTextView secondaryBtn, androidx.appcompat.widget.AppCompatTextView title, com.torvilor.netgearup.databinding.CommonToolbarViewBindingBinding toolbar, androidx.appcompat.widget.AppCompatTextView tvChooseWifiDesc, androidx.appcompat.widget.AppCompatTextView tvChooseWifiDesc2, androidx.appcompat.widget.AppCompatTextView tvChooseWifiTitle, androidx.appcompat.widget.AppCompatTextView tvNetworkName, androidx.appcompat.widget.AppCompatTextView tvNetworkNameTitle, androidx.appcompat.widget.AppCompatTextView tvWifiConnectedTitle) {
    // _localFieldCount tells ViewDataBinding how many observable slots the subclass will register.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnChooseNtw = btnChooseNtw;
    this.clChooseWifi = clChooseWifi;
    this.clNetworkInfo = clNetworkInfo;
    this.clWifiConnected = clWifiConnected;
    this.copyPassword = copyPassword;
    this.cvNetwork = cvNetwork;
    this.cvPassword = cvPassword;
    this.cvWifi = cvWifi;
    this.mainLayout = mainLayout;
    this.primaryCta = primaryCta;
    this.secondaryBtn = secondaryBtn;
    this.title = title;
    this.toolbar = toolbar;
    this.tvChooseWifiDesc = tvChooseWifiDesc;
    this.tvChooseWifiDesc2 = tvChooseWifiDesc2;
    this.tvChooseWifiTitle = tvChooseWifiTitle;
    this.tvNetworkName = tvNetworkName;
    this.tvNetworkNameTitle = tvNetworkNameTitle;
    this.tvWifiConnectedTitle = tvWifiConnectedTitle;
  }

  /**
   * Implemented by the concrete binding; the base class keeps only the field and the getter.
   */
  public abstract void setViewModel(@Nullable com.torvilor.nhora.onboarding.autoconnect.AutoConnectWifiViewModel viewModel);

  /**
   * Returns the last stored view model, or null if none has been set.
   */
  @Nullable
  public com.torvilor.nhora.onboarding.autoconnect.AutoConnectWifiViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentAutoConnectWifiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Inflates with the given parent; attachToRoot decides whether the new root is added to that
    // parent.
    return ViewDataBinding.<FragmentAutoConnectWifiBinding>inflateInternal(inflater, R.layout.fragment_auto_connect_wifi, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentAutoConnectWifiBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and does not attach, so the caller adds the root view itself.
    return ViewDataBinding.<FragmentAutoConnectWifiBinding>inflateInternal(inflater, R.layout.fragment_auto_connect_wifi, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentAutoConnectWifiBinding bind(@NonNull View view) {
    // Binds a view already inflated from fragment_auto_connect_wifi, using the default binding
    // component.
    return (FragmentAutoConnectWifiBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_auto_connect_wifi);
  }
}
