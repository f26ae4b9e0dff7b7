/*
 * Exposes the views of the dialog_wizard_help layout as typed, non-null final fields, and offers
 * static factories that either inflate that layout or wrap a view tree that is already inflated.
 * Every factory ends in a ViewDataBinding library call keyed to R.layout.dialog_wizard_help. That
 * call builds the concrete subclass, which passes the views it finds into the protected
 * constructor. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(). Each field is assigned once in the constructor and never
 * reassigned, so a binding instance stays tied to one view tree for its whole life.
 */
package com.torvilor.netgearup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.view.components.OrbiBlurView;
import com.torvilor.netgearup.core.view.components.RouterBlurView;
import com.torvilor.netgearup.core.view.components.WhiteBlurView;

/**
 * Abstract, so callers obtain instances through inflate or bind rather than by calling a
 * constructor.
 */
public abstract class DialogWizardHelpBinding extends ViewDataBinding {
  /**
   * tryAgainBtn and tryAgainBtn2 are two separate views, so a change meant for both buttons has to
   * be applied to each field.
   */
  @NonNull
  public final TextView advanceBtn;

  @NonNull
  public final LinearLayout bottomButtonLayout;

  /**
   * Both dividers are typed as plain View, so only View methods are available on them without a
   * cast.
   */
  @NonNull
  public final View dialogDivider1;

  @NonNull
  public final View dialogDivider3;

  @NonNull
  public final View helpLink;

  /**
   * The concrete subclass fills this from binding slot 0, which makes it the root of the inflated
   * tree.
   */
  @NonNull
  public final RelativeLayout layoutBackground;

  @NonNull
  public final LinearLayout llBottomLayout;

  @NonNull
  public final OrbiBlurView orbiBlurView;

  /**
   * There are three numbered groups of block, headline and text. Nothing but their names links
   * them, so code that treats them as a set must list each field by hand.
   */
  @NonNull
  public final LinearLayout orbiWizardHelpBlock1;

  @NonNull
  public final LinearLayout orbiWizardHelpBlock2;

  @NonNull
  public final LinearLayout orbiWizardHelpBlock3;

  @NonNull
  public final TextView orbiWizardHelpHeadline1;

  @NonNull
  public final TextView orbiWizardHelpHeadline2;

  @NonNull
  public final TextView orbiWizardHelpHeadline3;

  @NonNull
  public final TextView orbiWizardHelpText1;

  @NonNull
  public final TextView orbiWizardHelpText2;

  @NonNull
  public final TextView orbiWizardHelpText3;

  @NonNull
  public final RouterBlurView routerBlurView;

  @NonNull
  public final TextView textViewClose;

  @NonNull
  public final TextView tryAgainBtn;

  @NonNull
  public final TextView tryAgainBtn2;

  @NonNull
  public final TextView tvLteAdvBtn;

  @NonNull
  public final WhiteBlurView whiteBlurView;

  /**
   * Only subclasses call this constructor. _localFieldCount tells the base class how many
   * observable fields it must track. The views must arrive in exactly this order, because swapping
   * two arguments of the same type would still compile but bind the wrong widget to a field.
   */
  protected DialogWizardHelpBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView advanceBtn, LinearLayout bottomButtonLayout, View dialogDivider1,
      View dialogDivider3, View helpLink, RelativeLayout layoutBackground,
      LinearLayout llBottomLayout, OrbiBlurView orbiBlurView, LinearLayout orbiWizardHelpBlock1,
      LinearLayout orbiWizardHelpBlock2, LinearLayout orbiWizardHelpBlock3,
      TextView orbiWizardHelpHeadline1, TextView orbiWizardHelpHeadline2,
      TextView orbiWizardHelpHeadline3, TextView orbiWizardHelpText1,
      TextView orbiWizardHelpText2, TextView orbiWizardHelpText3, RouterBlurView routerBlurView,
      TextView textViewClose, TextView tryAgainBtn, TextView tryAgainBtn2, TextView tvLteAdvBtn,
      WhiteBlurView whiteBlurView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.advanceBtn = advanceBtn;
    this.bottomButtonLayout = bottomButtonLayout;
    this.dialogDivider1 = dialogDivider1;
    this.dialogDivider3 = dialogDivider3;
    this.helpLink = helpLink;
    this.layoutBackground = layoutBackground;
    this.llBottomLayout = llBottomLayout;
    this.orbiBlurView = orbiBlurView;
    this.orbiWizardHelpBlock1 = orbiWizardHelpBlock1;
    this.orbiWizardHelpBlock2 = orbiWizardHelpBlock2;
    this.orbiWizardHelpBlock3 = orbiWizardHelpBlock3;
    this.orbiWizardHelpHeadline1 = orbiWizardHelpHeadline1;
    this.orbiWizardHelpHeadline2 = orbiWizardHelpHeadline2;
    this.orbiWizardHelpHeadline3 = orbiWizardHelpHeadline3;
    this.orbiWizardHelpText1 = orbiWizardHelpText1;
    this.orbiWizardHelpText2 = orbiWizardHelpText2;
    this.orbiWizardHelpText3 = orbiWizardHelpText3;
    this.routerBlurView = routerBlurView;
    this.textViewClose = textViewClose;
    this.tryAgainBtn = tryAgainBtn;
    this.tryAgainBtn2 = tryAgainBtn2;
    this.tvLteAdvBtn = tvLteAdvBtn;
    this.whiteBlurView = whiteBlurView;
  }

  /**
   * With attachToRoot false, root only supplies layout params and the inflated view is not added
   * to it. With true, the view is added to root.
   */
  @NonNull
  public static DialogWizardHelpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * A null component is accepted; inflateInternal then binds without a custom component.
   */
  @Deprecated
  @NonNull
  public static DialogWizardHelpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogWizardHelpBinding>inflateInternal(inflater, R.layout.dialog_wizard_help, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root element's layout params are not resolved against any
   * container.
   */
  @NonNull
  public static DialogWizardHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogWizardHelpBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DialogWizardHelpBinding>inflateInternal(inflater, R.layout.dialog_wizard_help, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from dialog_wizard_help, for example one set through
   * setContentView, instead of inflating a new tree.
   */
  public static DialogWizardHelpBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogWizardHelpBinding bind(@NonNull View view, @Nullable Object component) {
    // The library bind call returns a general ViewDataBinding chosen by layout id, hence the cast.
    return (DialogWizardHelpBinding)bind(component, view, R.layout.dialog_wizard_help);
  }
}
