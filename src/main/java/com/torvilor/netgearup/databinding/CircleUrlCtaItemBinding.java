/*
 * Exposes the five views of one circle_url_cta_item row: the row container, an icon text, an
 * option text, a description text and a radio button. The binding is created by inflating the
 * layout or by binding an inflated view, always through ViewDataBinding with the layout id and the
 * default component.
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
 * Views of circle_url_cta_item.
 */
public abstract class CircleUrlCtaItemBinding extends ViewDataBinding {
  /**
   * The row's ConstraintLayout is kept as its own field, so a click target or background can be
   * set on the whole row apart from the radio button.
   */
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clUrlRow;

  @NonNull
  public final android.widget.TextView tvCtaIcon;

  @NonNull
  public final android.widget.TextView tvCtaOption;

  @NonNull
  public final android.widget.TextView tvDesc;

  /**
   * Typed as a RadioButton despite its prefix, so checked-state methods are available on it.
   */
  @NonNull
  public final android.widget.RadioButton tvRadio;

  protected CircleUrlCtaItemBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.constraintlayout.widget.ConstraintLayout clUrlRow, android.widget.TextView tvCtaIcon, android.widget.TextView tvCtaOption, android.widget.TextView tvDesc, android.widget.RadioButton tvRadio) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clUrlRow = clUrlRow;
    this.tvCtaIcon = tvCtaIcon;
    this.tvCtaOption = tvCtaOption;
    this.tvDesc = tvDesc;
    this.tvRadio = tvRadio;
  }

  @NonNull
  public static CircleUrlCtaItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // For list rows, the usual call passes the parent with attachToRoot false and lets the list
    // container attach the view.
    return ViewDataBinding.<CircleUrlCtaItemBinding>inflateInternal(inflater, R.layout.circle_url_cta_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CircleUrlCtaItemBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<CircleUrlCtaItemBinding>inflateInternal(inflater, R.layout.circle_url_cta_item, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static CircleUrlCtaItemBinding bind(@NonNull View view) {
    return (CircleUrlCtaItemBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.circle_url_cta_item);
  }
}
