/*
 * Holds the twelve views of list_item_content_level that have ids, as final fields assigned once
 * by the protected constructor. The static factories inflate that layout or bind an existing view,
 * both using the default binding component. A concrete subclass supplies the views, in the
 * constructor's parameter order, after locating them in the inflated tree.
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
 * Views of list_item_content_level.
 */
public abstract class ListItemContentLevelBinding extends ViewDataBinding {
  /**
   * Typed as plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final android.view.View behindViews;

  @NonNull
  public final android.widget.FrameLayout container;

  @NonNull
  public final android.widget.ImageView defaultImg;

  @NonNull
  public final android.widget.TextView descContainer;

  @NonNull
  public final android.widget.TextView descText;

  @NonNull
  public final android.widget.TextView expandedListItem;

  @NonNull
  public final android.widget.LinearLayout optionA;

  @NonNull
  public final android.widget.LinearLayout optionB;

  /**
   * An ImageView here, while timeLimit is a TextView.
   */
  @NonNull
  public final android.widget.ImageView status;

  @NonNull
  public final android.widget.TextView timeLimit;

  @NonNull
  public final android.widget.TextView tvOptionA;

  @NonNull
  public final android.widget.TextView tvOptionB;

  /**
   * Each parameter is stored as is, so the subclass must pass the views in this exact order to
   * match its id slots.
   */
  protected ListItemContentLevelBinding(Object _bindingComponent, View _root, int _localFieldCount, android.view.View behindViews, android.widget.FrameLayout container, android.widget.ImageView defaultImg, android.widget.TextView descContainer, android.widget.TextView descText, android.widget.TextView expandedListItem, android.widget.LinearLayout optionA, android.widget.LinearLayout optionB, android.widget.ImageView status, android.widget.TextView timeLimit, android.widget.TextView tvOptionA, android.widget.TextView tvOptionB) {
    super(_bindingComponent, _root, _localFieldCount);
    this.behindViews = behindViews;
    this.container = container;
    this.defaultImg = defaultImg;
    this.descContainer = descContainer;
    this.descText = descText;
    this.expandedListItem = expandedListItem;
    this.optionA = optionA;
    this.optionB = optionB;
    this.status = status;
    this.timeLimit = timeLimit;
    this.tvOptionA = tvOptionA;
    this.tvOptionB = tvOptionB;
  }

  /**
   * If attachToRoot is true the view is added to root; otherwise root only provides layout
   * parameters.
   */
  @NonNull
  public static ListItemContentLevelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ListItemContentLevelBinding>inflateInternal(inflater, R.layout.list_item_content_level, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListItemContentLevelBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated detached with no parent; the caller must add the returned root to a hierarchy.
    return ViewDataBinding.<ListItemContentLevelBinding>inflateInternal(inflater, R.layout.list_item_content_level, null, false, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view should be the root of list_item_content_level; the result is cast to this type.
   */
  public static ListItemContentLevelBinding bind(@NonNull View view) {
    return (ListItemContentLevelBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.list_item_content_level);
  }
}
