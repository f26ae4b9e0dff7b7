/*
 * Exposes the views of the activity_setup_menu layout as typed fields and offers static factories
 * that either inflate that layout or attach to a view already inflated from it. The constructor
 * only stores the references it is given, so a subclass must first locate them in the view tree
 * and then pass them in. Both inflate overloads and bind use the default binding component from
 * DataBindingUtil.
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
 * Views of activity_setup_menu.
 */
public abstract class ActivitySetupMenuBinding extends ViewDataBinding {
  /**
   * Holds the binding of an included layout rather than a view, so the views inside that layout
   * are reached through this object's own fields.
   */
  @NonNull
  public final com.torvilor.netgearup.databinding.LayoutValueImageHeaderBodyBinding body;

  @NonNull
  public final android.widget.Button btnPrimary;

  @NonNull
  public final android.widget.Button btnSecondary;

  /**
   * Holds the binding of the included common header, not the header view itself.
   */
  @NonNull
  public final com.torvilor.netgearup.databinding.CommonAppHeaderBinding headerLayout;

  protected ActivitySetupMenuBinding(Object _bindingComponent, View _root, int _localFieldCount, com.torvilor.netgearup.databinding.LayoutValueImageHeaderBodyBinding body, android.widget.Button btnPrimary, android.widget.Button btnSecondary, com.torvilor.netgearup.databinding.CommonAppHeaderBinding headerLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.body = body;
    this.btnPrimary = btnPrimary;
    this.btnSecondary = btnSecondary;
    this.headerLayout = headerLayout;
  }

  @NonNull
  public static ActivitySetupMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, the parent is used only for layout parameters, and the caller adds
    // the returned root to the hierarchy.
    return ViewDataBinding.<ActivitySetupMenuBinding>inflateInternal(inflater, R.layout.activity_setup_menu, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySetupMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root view receives no layout parameters from a container
    // until someone adds it to one.
    return ViewDataBinding.<ActivitySetupMenuBinding>inflateInternal(inflater, R.layout.activity_setup_menu, null, false, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps a view that was already inflated from activity_setup_menu, and the cast assumes the
   * binding found there belongs to this layout.
   */
  public static ActivitySetupMenuBinding bind(@NonNull View view) {
    return (ActivitySetupMenuBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_setup_menu);
  }
}
