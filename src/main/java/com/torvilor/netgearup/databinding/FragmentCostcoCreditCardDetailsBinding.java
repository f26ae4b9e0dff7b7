/*
 * Exposes the 23 ID-bearing views of the credit card details layout as public final fields: a
 * button, nine text inputs, nine error text views, a checkbox and three more text views. The
 * layout declares no bindable variables, so nothing here sets text, listeners or errors; the views
 * are only stored. The constructor takes the views the Impl subclass looked up by ID, and the
 * static factories inflate the layout or attach to an existing view with the default binding
 * component.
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
 * Views of fragment_costco_credit_card_details.
 */
public abstract class FragmentCostcoCreditCardDetailsBinding extends ViewDataBinding {
  /**
   * Declared as Button, so the view the subclass casts into it must be a Button or one of its
   * subclasses.
   */
  @NonNull
  public final android.widget.Button btnActivate;

  /**
   * The inputs and error views come in name pairs such as edtCvv and errorCvv; the binding itself
   * keeps no link between them.
   */
  @NonNull
  public final android.widget.EditText edtCardName;

  @NonNull
  public final android.widget.EditText edtCity;

  @NonNull
  public final android.widget.EditText edtCountry;

  @NonNull
  public final android.widget.EditText edtCreditCard;

  @NonNull
  public final android.widget.EditText edtCvv;

  @NonNull
  public final android.widget.EditText edtMonth;

  @NonNull
  public final android.widget.EditText edtState;

  @NonNull
  public final android.widget.EditText edtYear;

  @NonNull
  public final android.widget.EditText edtZipcode;

  @NonNull
  public final android.widget.TextView errorCard;

  @NonNull
  public final android.widget.TextView errorCardname;

  @NonNull
  public final android.widget.TextView errorCity;

  @NonNull
  public final android.widget.TextView errorCountry;

  @NonNull
  public final android.widget.TextView errorCvv;

  @NonNull
  public final android.widget.TextView errorMonth;

  @NonNull
  public final android.widget.TextView errorState;

  @NonNull
  public final android.widget.TextView errorYear;

  @NonNull
  public final android.widget.TextView errorZipcode;

  /**
   * A CheckBox rather than a TextView; the binding never reads or sets its checked state.
   */
  @NonNull
  public final android.widget.CheckBox termCheckbox;

  @NonNull
  public final android.widget.TextView textInfo;

  @NonNull
  public final android.widget.TextView textTermCondition;

  @NonNull
  public final android.widget.TextView topHeaderText;

  /**
   * Takes the 23 views in field order, each already cast by the subclass, and stores each once in
   * its final field.
   */
  protected FragmentCostcoCreditCardDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.Button btnActivate, android.widget.EditText edtCardName, android.widget.EditText edtCity, android.widget.EditText edtCountry, android.widget.EditText edtCreditCard, android.widget.EditText edtCvv, android.widget.EditText edtMonth, android.widget.EditText edtState, android.widget.EditText edtYear, android.widget.EditText edtZipcode, android.widget.TextView errorCard, android.widget.TextView errorCardname, android.widget.TextView errorCity, android.widget.TextView errorCountry, android.widget.TextView errorCvv, android.widget.TextView errorMonth, android.widget.TextView errorState, android.widget.TextView errorYear, android.widget.TextView errorZipcode, android.widget.CheckBox termCheckbox, android.widget.TextView textInfo, android.widget.TextView textTermCondition, android.widget.TextView topHeaderText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnActivate = btnActivate;
    this.edtCardName = edtCardName;
    this.edtCity = edtCity;
    this.edtCountry = edtCountry;
    this.edtCreditCard = edtCreditCard;
    this.edtCvv = edtCvv;
    this.edtMonth = edtMonth;
    this.edtState = edtState;
    this.edtYear = edtYear;
    this.edtZipcode = edtZipcode;
    this.errorCard = errorCard;
    this.errorCardname = errorCardname;
    this.errorCity = errorCity;
    this.errorCountry = errorCountry;
    this.errorCvv = errorCvv;
    this.errorMonth = errorMonth;
    this.errorState = errorState;
    this.errorYear = errorYear;
    this.errorZipcode = errorZipcode;
    this.termCheckbox = termCheckbox;
    this.textInfo = textInfo;
    this.textTermCondition = textTermCondition;
    this.topHeaderText = topHeaderText;
  }

  /**
   * Uses the default binding component; with attachToRoot false, root only supplies layout
   * parameters.
   */
  @NonNull
  public static FragmentCostcoCreditCardDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentCostcoCreditCardDetailsBinding>inflateInternal(inflater, R.layout.fragment_costco_credit_card_details, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as a null root with attachToRoot false; the caller must add the returned root view.
   */
  @NonNull
  public static FragmentCostcoCreditCardDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<FragmentCostcoCreditCardDetailsBinding>inflateInternal(inflater, R.layout.fragment_costco_credit_card_details, null, false, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Expects a view inflated from this layout; its layout ID picks the binding class to build.
   */
  public static FragmentCostcoCreditCardDetailsBinding bind(@NonNull View view) {
    return (FragmentCostcoCreditCardDetailsBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_costco_credit_card_details);
  }
}
