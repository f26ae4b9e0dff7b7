/*
 * Abstract binding type for activity_reboot_modem_updated. It exposes two nested bindings, a
 * layout_value_header_image_body and a common_app_header, plus one primary button. The static
 * factories inflate the layout or attach to an existing view through the default binding
 * component.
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
 * Views of activity_reboot_modem_updated.
 */
public abstract class ActivityRebootModemUpdatedBinding extends ViewDataBinding {
  /**
   * This is a nested binding, so the header, image and body views are reached through its own
   * fields.
   */
  @NonNull
  public final com.torvilor.netgearup.databinding.LayoutValueHeaderImageBodyBinding body;

  @NonNull
  public final android.widget.Button btnPrimary;

  @NonNull
  public final com.torvilor.netgearup.databinding.CommonAppHeaderBinding headerLayout;

  /**
   * The parameters follow field order (body, btnPrimary, headerLayout), which differs from the
   * slot order the subclass maps.
   */
  protected ActivityRebootModemUpdatedBinding(Object _bindingComponent, View _root, int _localFieldCount, com.torvilor.netgearup.databinding.LayoutValueHeaderImageBodyBinding body, android.widget.Button btnPrimary, com.torvilor.netgearup.databinding.CommonAppHeaderBinding headerLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.body = body;
    this.btnPrimary = btnPrimary;
    this.headerLayout = headerLayout;
  }

  @NonNull
  public static ActivityRebootModemUpdatedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params for the inflated tree.
    return ViewDataBinding.<ActivityRebootModemUpdatedBinding>inflateInternal(inflater, R.layout.activity_reboot_modem_updated, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityRebootModemUpdatedBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the layout params on the layout's root element are not applied.
    return ViewDataBinding.<ActivityRebootModemUpdatedBinding>inflateInternal(inflater, R.layout.activity_reboot_modem_updated, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityRebootModemUpdatedBinding bind(@NonNull View view) {
    // The cast holds only for the root view of activity_reboot_modem_updated.
    return (ActivityRebootModemUpdatedBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_reboot_modem_updated);
  }
}
