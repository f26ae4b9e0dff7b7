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
 * Views of shielded_threat_unblocked_row.
 */
public abstract class ShieldedThreatUnblockedRowBinding extends ViewDataBinding {
  @NonNull
  public final android.view.View urlDetails;

  protected ShieldedThreatUnblockedRowBinding(Object _bindingComponent, View _root, int _localFieldCount, android.view.View urlDetails) {
    super(_bindingComponent, _root, _localFieldCount);
    this.urlDetails = urlDetails;
  }

  @NonNull
  public static ShieldedThreatUnblockedRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ShieldedThreatUnblockedRowBinding>inflateInternal(inflater, R.layout.shielded_threat_unblocked_row, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ShieldedThreatUnblockedRowBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ShieldedThreatUnblockedRowBinding>inflateInternal(inflater, R.layout.shielded_threat_unblocked_row, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ShieldedThreatUnblockedRowBinding bind(@NonNull View view) {
    return (ShieldedThreatUnblockedRowBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.shielded_threat_unblocked_row);
  }
}
