/*
 * Abstract binding for fragment_chat_support_ar_incentive with no view fields and no variables, so
 * an instance mainly offers the inflated root. Each static factory passes this layout id and the
 * default binding component. The concrete subclass is the binding that actually gets built.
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
 * Views of fragment_chat_support_ar_incentive.
 */
public abstract class FragmentChatSupportArIncentiveBinding extends ViewDataBinding {
  /**
   * Forwards the slot count unchanged; the subclass passes 0.
   */
  protected FragmentChatSupportArIncentiveBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentChatSupportArIncentiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentChatSupportArIncentiveBinding>inflateInternal(inflater, R.layout.fragment_chat_support_ar_incentive, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentChatSupportArIncentiveBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToRoot false, the caller must add the returned root to a view
    // hierarchy.
    return ViewDataBinding.<FragmentChatSupportArIncentiveBinding>inflateInternal(inflater, R.layout.fragment_chat_support_ar_incentive, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentChatSupportArIncentiveBinding bind(@NonNull View view) {
    return (FragmentChatSupportArIncentiveBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_chat_support_ar_incentive);
  }
}
