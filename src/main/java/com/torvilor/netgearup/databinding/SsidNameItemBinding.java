/*
 * Gives typed access to the two views of the ssid_name_item layout and holds its one bindable
 * value, the SSID name. A caller gets an instance from inflate, which inflates the layout and
 * returns its binding, or from bind on a view already inflated from that layout. The name is then
 * set through setSsidName, which the concrete subclass implements so that the change also marks
 * the binding for a rebind.
 */
package com.torvilor.netgearup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvilor.netgearup.R;

/**
 * Views and variables of ssid_name_item.
 */
public abstract class SsidNameItemBinding extends ViewDataBinding {
  /**
   * The dot image of the row, taken from the layout when the binding is built.
   */
  @NonNull
  public final android.widget.ImageView icDot;

  @NonNull
  public final android.widget.TextView tvSsidName;

  /**
   * Backing value of the ssidName variable; only the subclass setter writes it, and getSsidName
   * returns it as stored, null included.
   */
  @Bindable
  protected java.lang.String mSsidName;

  protected SsidNameItemBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView icDot, android.widget.TextView tvSsidName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icDot = icDot;
    this.tvSsidName = tvSsidName;
  }

  public abstract void setSsidName(@Nullable java.lang.String ssidName);

  @Nullable
  public java.lang.String getSsidName() {
    return mSsidName;
  }

  /**
   * root and attachToRoot are passed to the inflation as with LayoutInflater.inflate, and the
   * default binding component is used.
   */
  @NonNull
  public static SsidNameItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<SsidNameItemBinding>inflateInternal(inflater, R.layout.ssid_name_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same inflation with no parent, so the returned root view is attached nowhere.
   */
  @NonNull
  public static SsidNameItemBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<SsidNameItemBinding>inflateInternal(inflater, R.layout.ssid_name_item, null, false, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of an ssid_name_item layout; the result is cast to this type.
   */
  public static SsidNameItemBinding bind(@NonNull View view) {
    return (SsidNameItemBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.ssid_name_item);
  }
}
