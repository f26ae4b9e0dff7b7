/*
 * Abstract binding for the activity_circle_cd layout, which exposes no views and no variables. Its
 * static methods inflate the layout, or wrap a view that already exists, and return the binding
 * for it.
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
 * Views of activity_circle_cd.
 */
public abstract class ActivityCircleCdBinding extends ViewDataBinding {
  protected ActivityCircleCdBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityCircleCdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot decides whether the inflated view is added to root; root may be null.
    return ViewDataBinding.<ActivityCircleCdBinding>inflateInternal(inflater, R.layout.activity_circle_cd, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCircleCdBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the caller must place the root view itself.
    return ViewDataBinding.<ActivityCircleCdBinding>inflateInternal(inflater, R.layout.activity_circle_cd, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityCircleCdBinding bind(@NonNull View view) {
    // Uses the default binding component; the view must have been inflated from this layout.
    return (ActivityCircleCdBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_circle_cd);
  }
}
