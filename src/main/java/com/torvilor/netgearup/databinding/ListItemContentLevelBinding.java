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
 * Views of list_item_content_level.
 */
public abstract class ListItemContentLevelBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout container;

  @NonNull
  public final android.view.View status;

  @NonNull
  public final android.view.View timeLimit;

  protected ListItemContentLevelBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.FrameLayout container, android.view.View status, android.view.View timeLimit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.status = status;
    this.timeLimit = timeLimit;
  }

  @NonNull
  public static ListItemContentLevelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ListItemContentLevelBinding>inflateInternal(inflater, R.layout.list_item_content_level, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListItemContentLevelBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ListItemContentLevelBinding>inflateInternal(inflater, R.layout.list_item_content_level, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ListItemContentLevelBinding bind(@NonNull View view) {
    return (ListItemContentLevelBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.list_item_content_level);
  }
}
