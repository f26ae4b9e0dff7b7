/*
 * Exposes the views of the activity_sso_instruction layout as typed final fields, with static
 * factories that either inflate that layout or attach to a view tree that already exists. Each
 * factory without a component argument forwards to its component-taking twin, passing
 * DataBindingUtil's default component. The component-taking inflate variants give the layout id to
 * ViewDataBinding.inflateInternal, and the bind pair forwards the same way to ViewDataBinding's
 * bind. The constructor only stores what a subclass hands it, so the fields are only as complete
 * as the subclass that maps the views.
 */
package com.torvilor.netgearup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvilor.netgearup.R;

/**
  * Provides direct access to the children views via a binding object.
 */
public abstract class ActivitySsoInstructionBinding extends ViewDataBinding {
  @NonNull
  public final Button btnContractedSupport;

  @NonNull
  public final Button btnSignInAboveAccount;

  @NonNull
  public final Button btnUseCurrentAct;

  @NonNull
  public final TextView deviceRegisterDesc;

  @NonNull
  public final TextView deviceRegisterHead;

  @NonNull
  public final ImageView imageSsoMismatch;

  /**
   * Holds the binding of an included layout, not a plain view, so callers reach the header's own
   * views through this object.
   */
  @NonNull
  public final CommonAppHeaderBinding ssoMismatchHeader;

  /**
   * The local field count goes to ViewDataBinding unchanged; ActivitySsoInstructionBindingImpl
   * passes 1, its single observed field being the included header binding.
   */
  protected ActivitySsoInstructionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnContractedSupport, Button btnSignInAboveAccount, Button btnUseCurrentAct,
      TextView deviceRegisterDesc, TextView deviceRegisterHead, ImageView imageSsoMismatch,
      CommonAppHeaderBinding ssoMismatchHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnContractedSupport = btnContractedSupport;
    this.btnSignInAboveAccount = btnSignInAboveAccount;
    this.btnUseCurrentAct = btnUseCurrentAct;
    this.deviceRegisterDesc = deviceRegisterDesc;
    this.deviceRegisterHead = deviceRegisterHead;
    this.imageSsoMismatch = imageSsoMismatch;
    this.ssoMismatchHeader = ssoMismatchHeader;
  }

  @NonNull
  public static ActivitySsoInstructionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Follows LayoutInflater rules: with attachToRoot true the inflated view is added to root, and
    // with false root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   *
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static ActivitySsoInstructionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The fixed layout id ties every instance of this binding to activity_sso_instruction,
    // whichever overload the caller used.
    return ViewDataBinding.<ActivitySsoInstructionBinding>inflateInternal(inflater, R.layout.activity_sso_instruction, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySsoInstructionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   *
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static ActivitySsoInstructionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null root and attachToRoot false, so the returned view has no parent until
    // the caller adds it somewhere.
    return ViewDataBinding.<ActivitySsoInstructionBinding>inflateInternal(inflater, R.layout.activity_sso_instruction, null, false, component);
  }

  public static ActivitySsoInstructionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   *
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static ActivitySsoInstructionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id selects which binding is produced for the view, and the cast narrows that
    // result to this type.
    return (ActivitySsoInstructionBinding)bind(component, view, R.layout.activity_sso_instruction);
  }
}
