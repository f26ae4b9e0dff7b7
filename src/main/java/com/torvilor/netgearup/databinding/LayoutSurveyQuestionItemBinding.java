/*
 * Gives typed access to the three views of R.layout.layout_survey_question_item: a LinearLayout
 * row and two TextViews. Instances come only from the static inflate and bind factories. The
 * overloads without a component fill in DataBindingUtil.getDefaultComponent() and delegate, and
 * the component overloads pass the layout id to ViewDataBinding. Once built, the view fields stay
 * fixed for the life of the binding.
 */
package com.torvilor.netgearup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvilor.netgearup.R;

public abstract class LayoutSurveyQuestionItemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout clSurveyQuestionRow;

  @NonNull
  public final TextView tvCheckbox;

  @NonNull
  public final TextView tvCtaOption;

  /**
   * Assigns each view once. The final fields cannot later point at other views, so any change must
   * go through the views themselves.
   */
  protected LayoutSurveyQuestionItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout clSurveyQuestionRow, TextView tvCheckbox,
      TextView tvCtaOption) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clSurveyQuestionRow = clSurveyQuestionRow;
    this.tvCheckbox = tvCheckbox;
    this.tvCtaOption = tvCtaOption;
  }

  @NonNull
  public static LayoutSurveyQuestionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutSurveyQuestionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutSurveyQuestionItemBinding>inflateInternal(inflater, R.layout.layout_survey_question_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutSurveyQuestionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutSurveyQuestionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the root view comes back detached for the
    // caller to place.
    return ViewDataBinding.<LayoutSurveyQuestionItemBinding>inflateInternal(inflater, R.layout.layout_survey_question_item, null, false, component);
  }

  public static LayoutSurveyQuestionItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutSurveyQuestionItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an already inflated layout_survey_question_item root. The cast narrows the library's
    // result to this type.
    return (LayoutSurveyQuestionItemBinding)bind(component, view, R.layout.layout_survey_question_item);
  }
}
