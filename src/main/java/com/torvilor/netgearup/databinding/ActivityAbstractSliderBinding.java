/*
 * Declares the typed view fields of activity_abstract_slider and the static ways to obtain them.
 * The two inflate overloads create the layout and its binding, while bind wraps a view tree that
 * already exists. The fields are final and set once by the protected constructor, which a concrete
 * subclass calls after locating the views.
 */
package com.torvilor.netgearup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvilor.netgearup.R;

/**
 * Views of activity_abstract_slider.
 */
public abstract class ActivityAbstractSliderBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button btnContinue;

  @NonNull
  public final androidx.viewpager.widget.ViewPager educationalViewPager;

  @NonNull
  public final android.view.View extraMargin;

  @NonNull
  public final android.widget.ProgressBar pbEducationalSlider;

  /**
   * Holds the included common_app_header's binding rather than a view, so the header's views are
   * reached through it.
   */
  @NonNull
  public final com.torvilor.netgearup.databinding.CommonAppHeaderBinding sliderHeader;

  @NonNull
  public final com.google.android.material.tabs.TabLayout tabLayout;

  @NonNull
  public final android.widget.TextView tvProgressMsg;

  /**
   * _localFieldCount is forwarded to the base class, which sizes its observed-field tracking from
   * it. Each view argument is then stored in the field of the same name.
   */
  protected ActivityAbstractSliderBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.Button btnContinue, androidx.viewpager.widget.ViewPager educationalViewPager, android.view.View extraMargin, android.widget.ProgressBar pbEducationalSlider, com.torvilor.netgearup.databinding.CommonAppHeaderBinding sliderHeader, com.google.android.material.tabs.TabLayout tabLayout, android.widget.TextView tvProgressMsg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnContinue = btnContinue;
    this.educationalViewPager = educationalViewPager;
    this.extraMargin = extraMargin;
    this.pbEducationalSlider = pbEducationalSlider;
    this.sliderHeader = sliderHeader;
    this.tabLayout = tabLayout;
    this.tvProgressMsg = tvProgressMsg;
  }

  @NonNull
  public static ActivityAbstractSliderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default DataBindingComponent. With attachToRoot false, root only supplies layout
    // parameters and the new tree stays detached.
    return ViewDataBinding.<ActivityAbstractSliderBinding>inflateInternal(inflater, R.layout.activity_abstract_slider, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAbstractSliderBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attachment.
    return ViewDataBinding.<ActivityAbstractSliderBinding>inflateInternal(inflater, R.layout.activity_abstract_slider, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityAbstractSliderBinding bind(@NonNull View view) {
    // The cast assumes the view heads a tree inflated from activity_abstract_slider.
    return (ActivityAbstractSliderBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_abstract_slider);
  }
}
