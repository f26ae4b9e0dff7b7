/*
 * Holds the five views of list_group_content_level that have ids, as final fields filled once by
 * the constructor. Static factories either inflate that layout or bind an existing view, both
 * through the default binding component. Callers get instances from inflate or bind; the protected
 * constructor is called by a concrete subclass with the views it found.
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
 * Views of list_group_content_level.
 */
public abstract class ListGroupContentLevelBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView arrow;

  @NonNull
  public final android.widget.TextView listTitle;

  @NonNull
  public final android.view.View status;

  @NonNull
  public final android.view.View timeLimit;

  @NonNull
  public final android.widget.TextView tvNoOfSelection;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks; it is passed straight
   * to ViewDataBinding.
   */
  protected ListGroupContentLevelBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView arrow, android.widget.TextView listTitle, android.view.View status, android.view.View timeLimit, android.widget.TextView tvNoOfSelection) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrow = arrow;
    this.listTitle = listTitle;
    this.status = status;
    this.timeLimit = timeLimit;
    this.tvNoOfSelection = tvNoOfSelection;
  }

  /**
   * With attachToRoot true the inflated view is added to root; with false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static ListGroupContentLevelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ListGroupContentLevelBinding>inflateInternal(inflater, R.layout.list_group_content_level, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListGroupContentLevelBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a hierarchy.
    return ViewDataBinding.<ListGroupContentLevelBinding>inflateInternal(inflater, R.layout.list_group_content_level, null, false, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view is expected to be the root of list_group_content_level; the result is cast to this
   * type.
   */
  public static ListGroupContentLevelBinding bind(@NonNull View view) {
    return (ListGroupContentLevelBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.list_group_content_level);
  }
}
