/*
 * Gives typed access to every view of the armor subscription detail layout and holds the view
 * model bound to it. Each inflate and bind factory ends in ViewDataBinding's inflateInternal or
 * bind with R.layout.fragment_armor_subscription_detail_page, which build the concrete subclass.
 * That subclass passes the located views to the protected constructor and implements setViewModel.
 * Callers inflate or bind first, then call setViewModel, which lets the subclass mark its bindings
 * dirty and schedule a rebind that copies the model's values into these views.
 */
package com.torvilor.netgearup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvilor.netgearup.R;
import com.torvilor.nhora.arincentive.ArmorSubscriptionDetailViewModel;

/**
 * Abstract so that view lookup and expression evaluation stay in the subclass, while callers
 * depend only on these fields and the factories.
 */
public abstract class FragmentArmorSubscriptionDetailPageBinding extends ViewDataBinding {
  /**
   * A ConstraintLayout Group, so one setVisibility call shows or hides every view the group
   * references together.
   */
  @NonNull
  public final Group autoRenewOffCase;

  @NonNull
  public final ConstraintLayout bottomCta;

  @NonNull
  public final AppCompatTextView bulletsPointTitle;

  /**
   * Also a Group; its visibility is driven as a whole rather than view by view.
   */
  @NonNull
  public final Group eligibleAndEnrolledCase;

  @NonNull
  public final AppCompatImageView imgInfoIcon;

  @NonNull
  public final AppCompatImageView imgProtects;

  @NonNull
  public final AppCompatImageView imgScan;

  @NonNull
  public final AppCompatImageView imgStopHackersStealing;

  @NonNull
  public final AppCompatImageView imgSub1;

  @NonNull
  public final AppCompatTextView infoText;

  @NonNull
  public final AppCompatTextView protectsAllYourHomeConnectedDevices;

  @NonNull
  public final AppCompatTextView scansYourConnectedDevices;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final AppCompatTextView stopHackersFromStealing;

  @NonNull
  public final AppCompatTextView subTitle;

  @NonNull
  public final AppCompatTextView subscriptionDetailBoxDescription;

  @NonNull
  public final AppCompatTextView subscriptionDetailBoxTitle;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Binding of an included layout rather than a view; the toolbar's own views are reached through
   * that binding's fields.
   */
  @NonNull
  public final CommonToolbarViewBindingBinding toolbar;

  @NonNull
  public final AppCompatTextView txtAfterDiscountPrice;

  @NonNull
  public final AppCompatTextView txtCouponCode;

  @NonNull
  public final AppCompatTextView txtCta;

  @NonNull
  public final AppCompatTextView txtHintNextBillingAmount;

  @NonNull
  public final AppCompatTextView txtHintNextBillingDate;

  @NonNull
  public final AppCompatTextView txtNextBillingAmount;

  @NonNull
  public final AppCompatTextView txtNextBillingDate;

  /**
   * Plain View with no text or image, exposed so code can adjust it directly.
   */
  @NonNull
  public final View viewLine;

  @NonNull
  public final View viewStrikeThrough;

  @Bindable
  protected ArmorSubscriptionDetailViewModel mViewModel;

  /**
   * The subclass must pass the views in exactly this parameter order, because each argument is
   * stored in the field of the same position; _localFieldCount is the number of observables the
   * subclass tracks.
   */
  protected FragmentArmorSubscriptionDetailPageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Group autoRenewOffCase, ConstraintLayout bottomCta,
      AppCompatTextView bulletsPointTitle, Group eligibleAndEnrolledCase,
      AppCompatImageView imgInfoIcon, AppCompatImageView imgProtects, AppCompatImageView imgScan,
      AppCompatImageView imgStopHackersStealing, AppCompatImageView imgSub1,
      AppCompatTextView infoText, AppCompatTextView protectsAllYourHomeConnectedDevices,
      AppCompatTextView scansYourConnectedDevices, ScrollView scrollView,
      AppCompatTextView stopHackersFromStealing, AppCompatTextView subTitle,
      AppCompatTextView subscriptionDetailBoxDescription,
      AppCompatTextView subscriptionDetailBoxTitle, AppCompatTextView title,
      CommonToolbarViewBindingBinding toolbar, AppCompatTextView txtAfterDiscountPrice,
      AppCompatTextView txtCouponCode, AppCompatTextView txtCta,
      AppCompatTextView txtHintNextBillingAmount, AppCompatTextView txtHintNextBillingDate,
      AppCompatTextView txtNextBillingAmount, AppCompatTextView txtNextBillingDate, View viewLine,
      View viewStrikeThrough) {
    // Must run first: ViewDataBinding sets up the binding component, the root and the per-field
    // observer slots before the fields are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.autoRenewOffCase = autoRenewOffCase;
    this.bottomCta = bottomCta;
    this.bulletsPointTitle = bulletsPointTitle;
    this.eligibleAndEnrolledCase = eligibleAndEnrolledCase;
    this.imgInfoIcon = imgInfoIcon;
    this.imgProtects = imgProtects;
    this.imgScan = imgScan;
    this.imgStopHackersStealing = imgStopHackersStealing;
    this.imgSub1 = imgSub1;
    this.infoText = infoText;
    this.protectsAllYourHomeConnectedDevices = protectsAllYourHomeConnectedDevices;
    this.scansYourConnectedDevices = scansYourConnectedDevices;
    this.scrollView = scrollView;
    this.stopHackersFromStealing = stopHackersFromStealing;
    this.subTitle = subTitle;
    this.subscriptionDetailBoxDescription = subscriptionDetailBoxDescription;
    this.subscriptionDetailBoxTitle = subscriptionDetailBoxTitle;
    this.title = title;
    this.toolbar = toolbar;
    this.txtAfterDiscountPrice = txtAfterDiscountPrice;
    this.txtCouponCode = txtCouponCode;
    this.txtCta = txtCta;
    this.txtHintNextBillingAmount = txtHintNextBillingAmount;
    this.txtHintNextBillingDate = txtHintNextBillingDate;
    this.txtNextBillingAmount = txtNextBillingAmount;
    this.txtNextBillingDate = txtNextBillingDate;
    this.viewLine = viewLine;
    this.viewStrikeThrough = viewStrikeThrough;
  }

  /**
   * Nullable: with a null model, the subclass shown clears the texts and hides the
   * visibility-bound views on its next rebind, because every value it reads stays null or false.
   */
  public abstract void setViewModel(@Nullable ArmorSubscriptionDetailViewModel viewModel);

  @Nullable
  public ArmorSubscriptionDetailViewModel getViewModel() {
    // Returns the last model stored by setViewModel, or null before one has been set.
    return mViewModel;
  }

  @NonNull
  public static FragmentArmorSubscriptionDetailPageBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Uses the process-wide default binding component and creates the layout with no parent and
    // without attaching it.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentArmorSubscriptionDetailPageBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
    // A null parent with attachToRoot false means the inflated root gets no layout params from a
    // container; the caller adds it to a parent later.
    return androidx.databinding.ViewDataBinding.<FragmentArmorSubscriptionDetailPageBinding>inflateInternal(inflater, R.layout.fragment_armor_subscription_detail_page, null, false, bindingComponent);
  }

  @NonNull
  public static FragmentArmorSubscriptionDetailPageBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form but with the default binding component; with attachToRoot
    // true the new views are added to root.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentArmorSubscriptionDetailPageBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object bindingComponent) {
    return androidx.databinding.ViewDataBinding.<FragmentArmorSubscriptionDetailPageBinding>inflateInternal(inflater, R.layout.fragment_armor_subscription_detail_page, root, attachToRoot, bindingComponent);
  }

  /**
   * For a view hierarchy already inflated from this layout; the view must be that layout's root.
   */
  public static FragmentArmorSubscriptionDetailPageBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentArmorSubscriptionDetailPageBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast matches the subclass that the binding component produces for this layout id.
    return (FragmentArmorSubscriptionDetailPageBinding)bind(bindingComponent, view, R.layout.fragment_armor_subscription_detail_page);
  }
}
