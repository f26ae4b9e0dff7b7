/*
 * Declares the binding for a feature list item: a feature text view, a dot view and one bindable
 * string, mArmorFeatureText. The setter for that string is left abstract for a concrete subclass.
 * Static factories inflate or bind item_armor_auto_activation_feature_list through the data
 * binding library, either with the default binding component or with one given by the caller.
 */
package com.torvilor.netgearup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvilor.netgearup.R;

public abstract class ItemArmorAutoActivationFeatureListBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView armorFeatureListItem;

  @NonNull
  public final AppCompatTextView dotView;

  @Bindable
  protected String mArmorFeatureText;

  protected ItemArmorAutoActivationFeatureListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView armorFeatureListItem, AppCompatTextView dotView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.armorFeatureListItem = armorFeatureListItem;
    this.dotView = dotView;
  }

  /**
   * Each concrete binding decides how the value reaches the views; the getter below only returns
   * whatever was stored in the field.
   */
  public abstract void setArmorFeatureText(@Nullable String armorFeatureText);

  @Nullable
  public String getArmorFeatureText() {
    return mArmorFeatureText;
  }

  @NonNull
  public static ItemArmorAutoActivationFeatureListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is taken from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemArmorAutoActivationFeatureListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates into root and attaches only when attachToRoot is true.
    return ViewDataBinding.<ItemArmorAutoActivationFeatureListBinding>inflateInternal(inflater, R.layout.item_armor_auto_activation_feature_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemArmorAutoActivationFeatureListBinding inflate(@NonNull LayoutInflater inflater) {
    // The parentless variant also uses the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemArmorAutoActivationFeatureListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated without a parent and left unattached.
    return ViewDataBinding.<ItemArmorAutoActivationFeatureListBinding>inflateInternal(inflater, R.layout.item_armor_auto_activation_feature_list, null, false, component);
  }

  public static ItemArmorAutoActivationFeatureListBinding bind(@NonNull View view) {
    // Binds a view that was already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemArmorAutoActivationFeatureListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of this layout for the cast to succeed.
    return (ItemArmorAutoActivationFeatureListBinding)bind(component, view, R.layout.item_armor_auto_activation_feature_list);
  }
}
