/*
 * Abstract binding for activity_circle_content_level, which exposes no views or variables. Its
 * static methods create the layout through the data binding inflater, or wrap a view that already
 * exists, and return the binding.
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
 * Views of activity_circle_content_level.
 */
public abstract class ActivityCircleContentLevelBinding extends ViewDataBinding {
  protected ActivityCircleContentLevelBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityCircleContentLevelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot decides whether the new view is added to root; root may be null.
    return ViewDataBinding.<ActivityCircleContentLevelBinding>inflateInternal(inflater, R.layout.activity_circle_content_level, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCircleContentLevelBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so placing the returned root is left to the caller.
    return ViewDataBinding.<ActivityCircleContentLevelBinding>inflateInternal(inflater, R.layout.activity_circle_content_level, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityCircleContentLevelBinding bind(@NonNull View view) {
    // Uses the default binding component and expects a view inflated from this layout.
    return (ActivityCircleContentLevelBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_circle_content_level);
  }
}
