/*
 * Declares typed references to each view of the activity_service_questionnaire layout and to the
 * binding of its included header. It also offers static factories that inflate that layout or wrap
 * a view that is already inflated. Each factory ends in ViewDataBinding, which returns the binding
 * for this layout id, and the factory casts it to this type. The fields are final and set once in
 * the constructor, so they stay fixed for the binding's life.
 */
package com.torvilor.netgearup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvilor.netgearup.R;

public abstract class ActivityServiceQuestionnaireBinding extends ViewDataBinding {
  @NonNull
  public final Button btnPrimary;

  @NonNull
  public final Button btnSecondary;

  @NonNull
  public final ImageView imageIntro;

  @NonNull
  public final LinearLayout llBody;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llProgress;

  /**
   * Holds the binding of the included header layout rather than a View; the header's root view is
   * reached through that binding.
   */
  @NonNull
  public final CommonAppHeaderBinding topHeader;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * _localFieldCount is passed unchanged to ViewDataBinding. Each view argument is stored in the
   * field of the same name.
   */
  protected ActivityServiceQuestionnaireBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnPrimary, Button btnSecondary, ImageView imageIntro,
      LinearLayout llBody, LinearLayout llBottom, LinearLayout llProgress,
      CommonAppHeaderBinding topHeader, TextView tvSubtitle, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnPrimary = btnPrimary;
    this.btnSecondary = btnSecondary;
    this.imageIntro = imageIntro;
    this.llBody = llBody;
    this.llBottom = llBottom;
    this.llProgress = llProgress;
    this.topHeader = topHeader;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ActivityServiceQuestionnaireBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil, so callers without a custom component need
    // not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityServiceQuestionnaireBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters, and the inflated view is
    // not added to it.
    return ViewDataBinding.<ActivityServiceQuestionnaireBinding>inflateInternal(inflater, R.layout.activity_service_questionnaire, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityServiceQuestionnaireBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityServiceQuestionnaireBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated root gets no layout parameters from a container and
    // stays detached.
    return ViewDataBinding.<ActivityServiceQuestionnaireBinding>inflateInternal(inflater, R.layout.activity_service_questionnaire, null, false, component);
  }

  public static ActivityServiceQuestionnaireBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityServiceQuestionnaireBinding bind(@NonNull View view,
      @Nullable Object component) {
    // This resolves to the protected three-argument ViewDataBinding.bind, which returns the
    // binding for this layout id; the cast narrows it to this type.
    return (ActivityServiceQuestionnaireBinding)bind(component, view, R.layout.activity_service_questionnaire);
  }
}
