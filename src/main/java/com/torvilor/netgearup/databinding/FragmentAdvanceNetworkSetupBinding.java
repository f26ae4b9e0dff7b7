/*
 * Binds the fragment_advance_network_setup layout. Its final fields expose three option rows for
 * DHCP, PPPoE and static IP, each with a container, title, description, arrow and bottom view.
 * They also expose a retry button, a title, a Flow helper and a nested toolbar binding. Unlike a
 * plain view holder, it carries one bindable variable, an AdvanceNetworkSetupViewModel kept in
 * mViewModel: a subclass stores it through setViewModel and getViewModel reads it back. The static
 * inflate and bind factories route through the ViewDataBinding library with this layout id.
 */
package com.torvilor.netgearup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvilor.netgearup.R;
import com.torvilor.nhora.onboarding.checkInternet.advanceSetup.AdvanceNetworkSetupViewModel;

public abstract class FragmentAdvanceNetworkSetupBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnRetryWanDetection;

  /**
   * These are the DHCP row parts. The PPPoE and static IP rows repeat the same five roles, so a
   * change to one row usually needs the same change in the other two.
   */
  @NonNull
  public final ImageView dhcpArrow;

  @NonNull
  public final View dhcpBottomView;

  @NonNull
  public final TextView dhcpDescription;

  @NonNull
  public final TextView dhcpTitle;

  @NonNull
  public final ConstraintLayout dhcpView;

  /**
   * A ConstraintLayout Flow places the views it references, so on-screen order depends on its
   * referenced ids rather than on the order of the XML elements.
   */
  @NonNull
  public final Flow mainFlow;

  @NonNull
  public final ImageView pppoeArrow;

  @NonNull
  public final View pppoeBottomView;

  @NonNull
  public final TextView pppoeDescription;

  @NonNull
  public final TextView pppoeTitle;

  @NonNull
  public final ConstraintLayout pppoeView;

  @NonNull
  public final ImageView staticIpArrow;

  @NonNull
  public final View staticIpBottomView;

  @NonNull
  public final TextView staticIpDescription;

  @NonNull
  public final TextView staticIpTitle;

  @NonNull
  public final ConstraintLayout staticIpView;

  @NonNull
  public final TextView title;

  /**
   * Another binding object rather than a view. Views inside the toolbar are reached through this
   * object's own fields, and its root through getRoot().
   */
  @NonNull
  public final CommonToolbarViewBindingNoShadowBinding toolbar;

  @Bindable
  protected AdvanceNetworkSetupViewModel mViewModel;

  /**
   * Nineteen views plus the toolbar binding arrive in field order. Several arguments share a type,
   * so a swap would compile but bind the wrong widget.
   */
  protected FragmentAdvanceNetworkSetupBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatButton btnRetryWanDetection, ImageView dhcpArrow,
      View dhcpBottomView, TextView dhcpDescription, TextView dhcpTitle, ConstraintLayout dhcpView,
      Flow mainFlow, ImageView pppoeArrow, View pppoeBottomView, TextView pppoeDescription,
      TextView pppoeTitle, ConstraintLayout pppoeView, ImageView staticIpArrow,
      View staticIpBottomView, TextView staticIpDescription, TextView staticIpTitle,
      ConstraintLayout staticIpView, TextView title,
      CommonToolbarViewBindingNoShadowBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnRetryWanDetection = btnRetryWanDetection;
    this.dhcpArrow = dhcpArrow;
    this.dhcpBottomView = dhcpBottomView;
    this.dhcpDescription = dhcpDescription;
    this.dhcpTitle = dhcpTitle;
    this.dhcpView = dhcpView;
    this.mainFlow = mainFlow;
    this.pppoeArrow = pppoeArrow;
    this.pppoeBottomView = pppoeBottomView;
    this.pppoeDescription = pppoeDescription;
    this.pppoeTitle = pppoeTitle;
    this.pppoeView = pppoeView;
    this.staticIpArrow = staticIpArrow;
    this.staticIpBottomView = staticIpBottomView;
    this.staticIpDescription = staticIpDescription;
    this.staticIpTitle = staticIpTitle;
    this.staticIpView = staticIpView;
    this.title = title;
    this.toolbar = toolbar;
  }

  /**
   * The subclass implements this and decides how the layout's expressions are refreshed after the
   * model changes. The parameter is nullable, so null may be passed.
   */
  public abstract void setViewModel(@Nullable AdvanceNetworkSetupViewModel viewModel);

  /**
   * Returns the last stored model, or null if none was stored. It does not trigger a bind.
   */
  @Nullable
  public AdvanceNetworkSetupViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * With attachToRoot false, root only provides layout params and the inflated view is not added
   * to it.
   */
  @NonNull
  public static FragmentAdvanceNetworkSetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAdvanceNetworkSetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAdvanceNetworkSetupBinding>inflateInternal(inflater, R.layout.fragment_advance_network_setup, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root element's layout params are not resolved against any
   * container.
   */
  @NonNull
  public static FragmentAdvanceNetworkSetupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAdvanceNetworkSetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentAdvanceNetworkSetupBinding>inflateInternal(inflater, R.layout.fragment_advance_network_setup, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout. The view model still has to be set afterwards
   * through setViewModel.
   */
  public static FragmentAdvanceNetworkSetupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAdvanceNetworkSetupBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast narrows the library's general binding, which is looked up by this layout id.
    return (FragmentAdvanceNetworkSetupBinding)bind(component, view, R.layout.fragment_advance_network_setup);
  }
}
