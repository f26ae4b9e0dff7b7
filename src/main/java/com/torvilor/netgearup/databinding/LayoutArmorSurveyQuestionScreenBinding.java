/*
 * Gives typed access to layout_armor_survey_question_screen, which exposes no child views by id,
 * so callers reach only the root. The static methods inflate the layout or wrap an existing view
 * of it. Both use the data binding runtime and its default component, which builds the concrete
 * binding class.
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
 * Views of layout_armor_survey_question_screen.
 */
public abstract class LayoutArmorSurveyQuestionScreenBinding extends ViewDataBinding {
  /**
   * The count is how many observed fields the binding watches;
   * LayoutArmorSurveyQuestionScreenBindingImpl passes 0.
   */
  protected LayoutArmorSurveyQuestionScreenBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static LayoutArmorSurveyQuestionScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<LayoutArmorSurveyQuestionScreenBinding>inflateInternal(inflater, R.layout.layout_armor_survey_question_screen, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and does not attach, so the root's layout params stay unresolved until
   * the caller places the view.
   */
  @NonNull
  public static LayoutArmorSurveyQuestionScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<LayoutArmorSurveyQuestionScreenBinding>inflateInternal(inflater, R.layout.layout_armor_survey_question_screen, null, false, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one.
   */
  public static LayoutArmorSurveyQuestionScreenBinding bind(@NonNull View view) {
    return (LayoutArmorSurveyQuestionScreenBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_armor_survey_question_screen);
  }
}
