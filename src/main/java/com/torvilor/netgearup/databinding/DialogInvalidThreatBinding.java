/*
 * Binding base for the dialog_invalid_threat layout, which exposes no views by id. Both inflate
 * overloads and bind pass the layout id and the default binding component to ViewDataBinding, and
 * the subclass finishes construction.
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
 * Views of dialog_invalid_threat.
 */
public abstract class DialogInvalidThreatBinding extends ViewDataBinding {
  /**
   * Takes only the root and field count, since no view of this layout is exposed as a field.
   */
  protected DialogInvalidThreatBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the caller adds the view
   * itself.
   */
  @NonNull
  public static DialogInvalidThreatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<DialogInvalidThreatBinding>inflateInternal(inflater, R.layout.dialog_invalid_threat, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogInvalidThreatBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<DialogInvalidThreatBinding>inflateInternal(inflater, R.layout.dialog_invalid_threat, null, false, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Builds the binding for a view already inflated from dialog_invalid_threat.
   */
  public static DialogInvalidThreatBinding bind(@NonNull View view) {
    return (DialogInvalidThreatBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_invalid_threat);
  }
}
