/*
 * Holds typed references to the views of R.layout.layout_step and provides the static entry points
 * that produce them. Each inflate and bind overload without a component argument forwards to its
 * deprecated twin, adding DataBindingUtil.getDefaultComponent(). Those twins hand
 * R.layout.layout_step to ViewDataBinding, which builds the instance. The class is abstract and
 * its constructor protected, so callers reach an instance only through these factories, after
 * which the nine view fields stay fixed.
 */
package com.torvilor.netgearup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvilor.netgearup.R;

public abstract class LayoutStepBinding extends ViewDataBinding {
  @NonNull
  public final TextView cta;

  @NonNull
  public final TextView ctaMain;

  @NonNull
  public final LinearLayout llDetails;

  @NonNull
  public final ConstraintLayout rlBody;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvIcon;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final View view;

  protected LayoutStepBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cta, TextView ctaMain, LinearLayout llDetails, ConstraintLayout rlBody,
      TextView tvDescription, TextView tvHeader, TextView tvIcon, TextView tvSubtitle, View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cta = cta;
    this.ctaMain = ctaMain;
    this.llDetails = llDetails;
    this.rlBody = rlBody;
    this.tvDescription = tvDescription;
    this.tvHeader = tvHeader;
    this.tvIcon = tvIcon;
    this.tvSubtitle = tvSubtitle;
    this.view = view;
  }

  @NonNull
  public static LayoutStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates layout_step under root. When attachToRoot is false, the returned root view is not
    // yet a child of root, and the caller must add it.
    return ViewDataBinding.<LayoutStepBinding>inflateInternal(inflater, R.layout.layout_step, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutStepBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutStepBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and false, so the returned root view is detached and must be added by
    // the caller.
    return ViewDataBinding.<LayoutStepBinding>inflateInternal(inflater, R.layout.layout_step, null, false, component);
  }

  public static LayoutStepBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutStepBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be the root of layout_step. The cast narrows the ViewDataBinding
    // that the library returns for that layout id.
    return (LayoutStepBinding)bind(component, view, R.layout.layout_step);
  }
}
