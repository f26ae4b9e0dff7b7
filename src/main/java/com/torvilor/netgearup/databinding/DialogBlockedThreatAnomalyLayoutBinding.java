/*
 * Abstract data-binding class for the dialog_blocked_threat_anomaly_layout layout that declares no
 * bindable variables and only exposes four text views and two plain views as final fields. The
 * inflate overloads create the layout and its binding, either attached to a parent or detached,
 * and bind wraps a view already inflated from that layout. The overloads without a component
 * delegate with DataBindingUtil's default component.
 */
package com.torvilor.netgearup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvilor.netgearup.R;

public abstract class DialogBlockedThreatAnomalyLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvCancelCta;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvYesCta;

  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  /**
   * Receives the views already located by the concrete subclass; with no variables declared, this
   * binding offers view lookup only.
   */
  protected DialogBlockedThreatAnomalyLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvCancelCta, TextView tvMessage, TextView tvTitle,
      TextView tvYesCta, View view1, View view2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCancelCta = tvCancelCta;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
    this.tvYesCta = tvYesCta;
    this.view1 = view1;
    this.view2 = view2;
  }

  @NonNull
  public static DialogBlockedThreatAnomalyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout parameters, and the inflated view is also added to it only when
    // attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogBlockedThreatAnomalyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogBlockedThreatAnomalyLayoutBinding>inflateInternal(inflater, R.layout.dialog_blocked_threat_anomaly_layout, root, attachToRoot, component);
  }

  @NonNull
  public static DialogBlockedThreatAnomalyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogBlockedThreatAnomalyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent the inflated view has no parent layout parameters until the caller adds
    // it somewhere.
    return ViewDataBinding.<DialogBlockedThreatAnomalyLayoutBinding>inflateInternal(inflater, R.layout.dialog_blocked_threat_anomaly_layout, null, false, component);
  }

  public static DialogBlockedThreatAnomalyLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogBlockedThreatAnomalyLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the base-class result, which is the binding for the same layout id, so the view must
    // have been inflated from dialog_blocked_threat_anomaly_layout.
    return (DialogBlockedThreatAnomalyLayoutBinding)bind(component, view, R.layout.dialog_blocked_threat_anomaly_layout);
  }
}
