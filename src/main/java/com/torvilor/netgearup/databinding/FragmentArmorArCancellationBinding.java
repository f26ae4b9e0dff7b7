/*
 * Holds references to every view of the auto-renew cancellation layout, plus its view-model
 * variable. These are five image views, three buttons, eleven text views, a scroll container and
 * an embedded toolbar binding. The references are set once in the constructor by a subclass that
 * has already found the views. The static inflate and bind methods create or fetch an instance for
 * this layout. Only mViewModel changes afterwards, through the subclass's setViewModel.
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
 * Views and variables of fragment_armor_ar_cancellation.
 */
public abstract class FragmentArmorArCancellationBinding extends ViewDataBinding {
  /**
   * Five image views, kept as found; this class reads and sets nothing on them.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView armorLantavia;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView armorShield;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView armorThreat;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView armorVpn;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView armorVulnerability;

  /**
   * Three button references; this class only holds them and sets no listeners.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatButton btnCancelNow;

  @NonNull
  public final androidx.appcompat.widget.AppCompatButton btnContinue;

  @NonNull
  public final androidx.appcompat.widget.AppCompatButton btnSecondary;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView lblRemember;

  /**
   * Exposed as a ScrollView, so callers can use its scroll methods directly without a cast.
   */
  @NonNull
  public final android.widget.ScrollView scrollView;

  /**
   * A nested binding for an included toolbar layout rather than a plain view; the toolbar's own
   * views and variables are reached through it.
   */
  @NonNull
  public final com.torvilor.netgearup.databinding.CommonToolbarViewBindingBinding toolbar;

  /**
   * Ten text view references, from tvBdDesc to tvVulnerabilityScans, kept as found with nothing
   * set on them here.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvBdDesc;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvLblOnthego;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvLblSecurity;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvSecurityDescription;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvThreatBlocking;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvThreatDesc;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvVpn;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvVpnDesc;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvVulnerabilityDesc;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvVulnerabilityScans;

  @Bindable
  protected com.torvilor.nhora.arincentive.cancelSubscription.ArmorARCancellationViewModel mViewModel;

  /**
   * Takes the 20 views and the toolbar binding in a fixed order. Many neighbouring parameters
   * share a type, so a swapped argument would compile but store the wrong view in a field.
   */
  protected FragmentArmorArCancellationBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.appcompat.widget.AppCompatImageView armorLantavia, androidx.appcompat.widget.AppCompatImageView armorShield, androidx.appcompat.widget.AppCompatImageView armorThreat, androidx.appcompat.widget.AppCompatImageView armorVpn, androidx.appcompat.widget.AppCompatImageView armorVulnerability, androidx.appcompat.widget.AppCompatButton btnCancelNow, androidx.appcompat.widget.AppCompatButton btnContinue, androidx.appcompat.widget.AppCompatButton btnSecondary, androidx.appcompat.widget.AppCompatTextView lblRemember, android.widget.ScrollView scrollView, com.torvilor.netgearup.databinding.CommonToolbarViewBindingBinding toolbar, androidx.appcompat.widget.AppCompatTextView tvBdDesc, androidx.appcompat.widget.AppCompatTextView tvLblOnthego, androidx.appcompat.widget.AppCompatTextView tvLblSecurity, androidx.appcompat.widget.AppCompatTextView tvSecurityDescription, androidx.appcompat.widget.AppCompatTextView tvThreatBlocking, androidx.appcompat.widget.AppCompatTextView tvThreatDesc, androidx.appcompat.widget.AppCompatTextView tvVpn, androidx.appcompat.widget.AppCompatTextView tvVpnDesc, androidx.appcompat.widget.AppCompatTextView tvVulnerabilityDesc, androidx.appcompat.widget.AppCompatTextView tvVulnerabilityScans) {
    super(_bindingComponent, _root, _localFieldCount);
    this.armorLantavia = armorLantavia;
    this.armorShield = armorShield;
    this.armorThreat = armorThreat;
    this.armorVpn = armorVpn;
    this.armorVulnerability = armorVulnerability;
    this.btnCancelNow = btnCancelNow;
    this.btnContinue = btnContinue;
    this.btnSecondary = btnSecondary;
    this.lblRemember = lblRemember;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
    this.tvBdDesc = tvBdDesc;
    this.tvLblOnthego = tvLblOnthego;
    this.tvLblSecurity = tvLblSecurity;
    this.tvSecurityDescription = tvSecurityDescription;
    this.tvThreatBlocking = tvThreatBlocking;
    this.tvThreatDesc = tvThreatDesc;
    this.tvVpn = tvVpn;
    this.tvVpnDesc = tvVpnDesc;
    this.tvVulnerabilityDesc = tvVulnerabilityDesc;
    this.tvVulnerabilityScans = tvVulnerabilityScans;
  }

  /**
   * Declared here so callers holding this base type can set the view model without knowing the
   * concrete class.
   */
  public abstract void setViewModel(@Nullable com.torvilor.nhora.arincentive.cancelSubscription.ArmorARCancellationViewModel viewModel);

  @Nullable
  public com.torvilor.nhora.arincentive.cancelSubscription.ArmorARCancellationViewModel getViewModel() {
    // Returns whatever was last stored, possibly null; it triggers no binding work.
    return mViewModel;
  }

  @NonNull
  public static FragmentArmorArCancellationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Inflates the layout and returns its binding. attachToRoot decides whether the new view is
    // added to root, and root may be null.
    return ViewDataBinding.<FragmentArmorArCancellationBinding>inflateInternal(inflater, R.layout.fragment_armor_ar_cancellation, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentArmorArCancellationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the new root view unattached.
    return ViewDataBinding.<FragmentArmorArCancellationBinding>inflateInternal(inflater, R.layout.fragment_armor_ar_cancellation, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentArmorArCancellationBinding bind(@NonNull View view) {
    // Fetches the binding of a view already inflated from this layout, using the default binding
    // component, and casts it to this type.
    return (FragmentArmorArCancellationBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_armor_ar_cancellation);
  }
}
