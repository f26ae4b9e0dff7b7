/*
 * Exposes every view of the activity_wizard layout as a typed public field and provides static
 * factories that inflate that layout or bind to an existing view tree. All four inflate overloads
 * end in ViewDataBinding.inflateInternal with R.layout.activity_wizard and differ only in the
 * parent, attach flag and component they pass. Both bind overloads go through the base bind with
 * the same layout id. The fields mix platform widgets, views from animation and GIF libraries, and
 * a nested binding for an included bottom sheet, and all of them are set once in the constructor.
 */
package com.torvilor.netgearup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.torvilor.netgearup.R;

import pl.droidsonroids.gif.GifImageView;

/**
 * Abstract: inflate and bind return a concrete subclass chosen by the data binding library, which
 * passes each view to the constructor.
 */
public abstract class ActivityWizardBinding extends ViewDataBinding {
  @NonNull
  public final WebView animationWeb;

  @NonNull
  public final ImageView bgDetectingImage;

  @NonNull
  public final ImageView bgLogoImage;

  @NonNull
  public final Button btnAgree;

  @NonNull
  public final CheckBox cbTermsConditions;

  /**
   * A Lottie library view that plays vector animations; it is held here like any other view.
   */
  @NonNull
  public final LottieAnimationView detectingAnimationImage;

  /**
   * A Guideline is an invisible ConstraintLayout helper that only positions other views, so it
   * shows no content of its own.
   */
  @NonNull
  public final Guideline guidelineTop;

  /**
   * A nested binding for an included layout; the bottom sheet's own views are reached through this
   * object, not through fields here.
   */
  @NonNull
  public final TermsConditionsBottomSheetBinding inclBottomSheet;

  @NonNull
  public final ConstraintLayout llTermsConditions;

  @NonNull
  public final ImageView netgearNameTxt;

  @NonNull
  public final TextView networkLabel;

  /**
   * pbSplashSlider and progressBar are both plain ProgressBar instances, so their type alone does
   * not say which one is determinate.
   */
  @NonNull
  public final ProgressBar pbSplashSlider;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * ContentLoadingProgressBar delays both showing and hiding, so a quick show() followed by hide()
   * avoids a brief flash instead of toggling at once.
   */
  @NonNull
  public final ContentLoadingProgressBar progressBarDeterminate;

  @NonNull
  public final TextView progressPercent;

  @NonNull
  public final TextView showIntersectionToUser;

  @NonNull
  public final ImageView splashLogo;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView tvAnalyticsPrivacy;

  @NonNull
  public final TextView tvApplicationVersion;

  @NonNull
  public final TextView tvArmorTrail;

  @NonNull
  public final TextView tvSplashProgressbar;

  @NonNull
  public final TextView tvTermsConditions;

  /**
   * A GifImageView from the pl.droidsonroids.gif library, which plays animated GIF drawables.
   */
  @NonNull
  public final GifImageView wizardAnimation;

  @NonNull
  public final CoordinatorLayout wizardBackground;

  @NonNull
  public final TextView wizardImageLabel;

  @NonNull
  public final Button wizardPrimaryButton;

  @NonNull
  public final Button wizardSecondaryButton;

  @NonNull
  public final TextView wizardStatusDescription;

  @NonNull
  public final TextView wizardStatusHead;

  /**
   * Parameters arrive in alphabetical order of the field names and are matched by position, so a
   * subclass that passes two same-typed views in swapped order compiles but assigns the wrong
   * views; _localFieldCount is handed to the base class unchanged.
   */
  protected ActivityWizardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      WebView animationWeb, ImageView bgDetectingImage, ImageView bgLogoImage, Button btnAgree,
      CheckBox cbTermsConditions, LottieAnimationView detectingAnimationImage,
      Guideline guidelineTop, TermsConditionsBottomSheetBinding inclBottomSheet,
      ConstraintLayout llTermsConditions, ImageView netgearNameTxt, TextView networkLabel,
      ProgressBar pbSplashSlider, ProgressBar progressBar,
      ContentLoadingProgressBar progressBarDeterminate, TextView progressPercent,
      TextView showIntersectionToUser, ImageView splashLogo, TextView statusText,
      TextView tvAnalyticsPrivacy, TextView tvApplicationVersion, TextView tvArmorTrail,
      TextView tvSplashProgressbar, TextView tvTermsConditions, GifImageView wizardAnimation,
      CoordinatorLayout wizardBackground, TextView wizardImageLabel, Button wizardPrimaryButton,
      Button wizardSecondaryButton, TextView wizardStatusDescription, TextView wizardStatusHead) {
    super(_bindingComponent, _root, _localFieldCount);
    this.animationWeb = animationWeb;
    this.bgDetectingImage = bgDetectingImage;
    this.bgLogoImage = bgLogoImage;
    this.btnAgree = btnAgree;
    this.cbTermsConditions = cbTermsConditions;
    this.detectingAnimationImage = detectingAnimationImage;
    this.guidelineTop = guidelineTop;
    this.inclBottomSheet = inclBottomSheet;
    this.llTermsConditions = llTermsConditions;
    this.netgearNameTxt = netgearNameTxt;
    this.networkLabel = networkLabel;
    this.pbSplashSlider = pbSplashSlider;
    this.progressBar = progressBar;
    this.progressBarDeterminate = progressBarDeterminate;
    this.progressPercent = progressPercent;
    this.showIntersectionToUser = showIntersectionToUser;
    this.splashLogo = splashLogo;
    this.statusText = statusText;
    this.tvAnalyticsPrivacy = tvAnalyticsPrivacy;
    this.tvApplicationVersion = tvApplicationVersion;
    this.tvArmorTrail = tvArmorTrail;
    this.tvSplashProgressbar = tvSplashProgressbar;
    this.tvTermsConditions = tvTermsConditions;
    this.wizardAnimation = wizardAnimation;
    this.wizardBackground = wizardBackground;
    this.wizardImageLabel = wizardImageLabel;
    this.wizardPrimaryButton = wizardPrimaryButton;
    this.wizardSecondaryButton = wizardSecondaryButton;
    this.wizardStatusDescription = wizardStatusDescription;
    this.wizardStatusHead = wizardStatusHead;
  }

  @NonNull
  public static ActivityWizardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityWizardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Follows LayoutInflater rules: attachToRoot true adds the new views to root, and false uses
    // root only for layout parameters. The cast holds because the library returns the binding
    // registered for this layout id.
    return (ActivityWizardBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_wizard, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWizardBinding inflate(@NonNull LayoutInflater inflater) {
    // Parent-less form using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityWizardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the returned root detached and without parent
    // layout parameters until the caller adds it to a container.
    return (ActivityWizardBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_wizard, null, false, component);
  }

  public static ActivityWizardBinding bind(@NonNull View view) {
    // Uses the default component so existing views bind the same way as freshly inflated ones.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWizardBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of an inflated activity_wizard tree; the layout id
    // selects which binding class the base class returns.
    return (ActivityWizardBinding)bind(component, view, R.layout.activity_wizard);
  }
}
