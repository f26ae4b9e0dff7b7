/*
 * Binding type for list_item_learn_more_article with no view fields; callers reach the layout
 * through the inherited root view. The static inflate and bind methods go through the default
 * binding component.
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
 * Views of list_item_learn_more_article.
 */
public abstract class ListItemLearnMoreArticleBinding extends ViewDataBinding {
  /**
   * The local field count is forwarded unchanged; the subclass in this package passes 0.
   */
  protected ListItemLearnMoreArticleBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the view stays detached.
   */
  @NonNull
  public static ListItemLearnMoreArticleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ListItemLearnMoreArticleBinding>inflateInternal(inflater, R.layout.list_item_learn_more_article, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListItemLearnMoreArticleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent; the caller must attach the returned root.
    return ViewDataBinding.<ListItemLearnMoreArticleBinding>inflateInternal(inflater, R.layout.list_item_learn_more_article, null, false, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Expects this layout's root view; the result is cast to this type.
   */
  public static ListItemLearnMoreArticleBinding bind(@NonNull View view) {
    return (ListItemLearnMoreArticleBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.list_item_learn_more_article);
  }
}
