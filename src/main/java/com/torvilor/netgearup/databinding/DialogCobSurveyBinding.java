/*
 * Abstract data-binding class for the dialog_cob_survey layout that exposes the submit and close
 * controls, comment label and input, description and title texts, and the radio group with its
 * five radio buttons as final fields. It holds two bindable variables, a SurveyDialogViewModel and
 * a ScreenNameKt value, in protected fields whose setters are abstract, so the concrete binding
 * decides how setting them refreshes the views. The static inflate methods create the layout with
 * its binding and bind wraps an already inflated view. The overloads without a component use
 * DataBindingUtil's default component.
 */
package com.torvilor.netgearup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.torvilor.netgearup.R;
import com.torvilor.nhora.analytics.ScreenNameKt;
import com.torvilor.nhora.survey.SurveyDialogViewModel;

public abstract class DialogCobSurveyBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnSubmit;

  @NonNull
  public final TextView comments;

  /**
   * Holds the TextInputLayout, while the typed text belongs to the TextInputEditText in
   * commentsInputEditText, so read the text from that field.
   */
  @NonNull
  public final TextInputLayout commentsEditText;

  @NonNull
  public final TextInputEditText commentsInputEditText;

  @NonNull
  public final ImageView crossBtn;

  @NonNull
  public final TextView description;

  @NonNull
  public final RadioButton extremelyDelighted;

  @NonNull
  public final RadioButton extremelyFrustrated;

  @NonNull
  public final RadioButton satisfied;

  @NonNull
  public final RadioButton somewhatDelighted;

  @NonNull
  public final RadioButton somewhatFrustrated;

  @NonNull
  public final RadioGroup surveyRadioGroup;

  @NonNull
  public final TextView title;

  @Bindable
  protected SurveyDialogViewModel mViewModel;

  @Bindable
  protected ScreenNameKt mCta;

  /**
   * Takes the thirteen views in declaration order, and the subclass must keep that order exactly:
   * five RadioButton and three TextView parameters share a type, so a swap would still compile and
   * bind the wrong views.
   */
  protected DialogCobSurveyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnSubmit, TextView comments, TextInputLayout commentsEditText,
      TextInputEditText commentsInputEditText, ImageView crossBtn, TextView description,
      RadioButton extremelyDelighted, RadioButton extremelyFrustrated, RadioButton satisfied,
      RadioButton somewhatDelighted, RadioButton somewhatFrustrated, RadioGroup surveyRadioGroup,
      TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSubmit = btnSubmit;
    this.comments = comments;
    this.commentsEditText = commentsEditText;
    this.commentsInputEditText = commentsInputEditText;
    this.crossBtn = crossBtn;
    this.description = description;
    this.extremelyDelighted = extremelyDelighted;
    this.extremelyFrustrated = extremelyFrustrated;
    this.satisfied = satisfied;
    this.somewhatDelighted = somewhatDelighted;
    this.somewhatFrustrated = somewhatFrustrated;
    this.surveyRadioGroup = surveyRadioGroup;
    this.title = title;
  }

  /**
   * Abstract setters; getViewModel and getCta only read the stored fields and return null while
   * nothing is stored.
   */
  public abstract void setViewModel(@Nullable SurveyDialogViewModel viewModel);

  @Nullable
  public SurveyDialogViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setCta(@Nullable ScreenNameKt cta);

  @Nullable
  public ScreenNameKt getCta() {
    return mCta;
  }

  @NonNull
  public static DialogCobSurveyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout parameters, and the view is added to it only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCobSurveyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogCobSurveyBinding>inflateInternal(inflater, R.layout.dialog_cob_survey, root, attachToRoot, component);
  }

  @NonNull
  public static DialogCobSurveyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCobSurveyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false give a detached root view that the caller must add
    // itself.
    return ViewDataBinding.<DialogCobSurveyBinding>inflateInternal(inflater, R.layout.dialog_cob_survey, null, false, component);
  }

  public static DialogCobSurveyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogCobSurveyBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on bind returning the binding for this same layout id, so the view must come
    // from dialog_cob_survey.
    return (DialogCobSurveyBinding)bind(component, view, R.layout.dialog_cob_survey);
  }
}
