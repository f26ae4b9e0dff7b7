/*
 * Holds typed references to the views of the fragment_educational_slider layout and offers the
 * ways to obtain them. Every inflate overload funnels into ViewDataBinding.inflateInternal with
 * that layout id. The overloads without a component argument pass DataBindingUtil's default
 * component. bind wraps a view that is already inflated instead of creating one. The class
 * declares no layout variables, so it only exposes views, which a concrete subclass supplies
 * through the protected constructor.
 */
package com.torvilor.netgearup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.legacy.widget.Space;
import androidx.recyclerview.widget.RecyclerView;

import com.torvilor.netgearup.R;

public abstract class FragmentEducationalSliderBinding extends ViewDataBinding {
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ConstraintLayout clImage;

  @NonNull
  public final TextView educationalSubTitle;

  @NonNull
  public final Space emptySpace;

  @NonNull
  public final ImageView imSliderIllustration;

  @NonNull
  public final RecyclerView messageRecyclerView;

  @NonNull
  public final TextView sliderIcon;

  /**
   * Subclasses pass each view already looked up from the inflated layout. The references are
   * final, so they stay fixed for the binding's lifetime. _localFieldCount tells the base class
   * how many observable fields it must track.
   */
  protected FragmentEducationalSliderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier barrier, ConstraintLayout clImage, TextView educationalSubTitle, Space emptySpace,
      ImageView imSliderIllustration, RecyclerView messageRecyclerView, TextView sliderIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barrier = barrier;
    this.clImage = clImage;
    this.educationalSubTitle = educationalSubTitle;
    this.emptySpace = emptySpace;
    this.imSliderIllustration = imSliderIllustration;
    this.messageRecyclerView = messageRecyclerView;
    this.sliderIcon = sliderIcon;
  }

  @NonNull
  public static FragmentEducationalSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With no component argument the default one is used, which DataBindingUtil holds as null
    // unless the app sets one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentEducationalSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentEducationalSliderBinding>inflateInternal(inflater, R.layout.fragment_educational_slider, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentEducationalSliderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentEducationalSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false means the view comes back detached, and the caller adds
    // it to a parent later.
    return ViewDataBinding.<FragmentEducationalSliderBinding>inflateInternal(inflater, R.layout.fragment_educational_slider, null, false, component);
  }

  public static FragmentEducationalSliderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEducationalSliderBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base-class helper returns a plain ViewDataBinding, hence the cast to this type.
    return (FragmentEducationalSliderBinding)bind(component, view, R.layout.fragment_educational_slider);
  }
}
