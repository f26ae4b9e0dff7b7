/*
 * Declares the debug endpoint screen's views and three bound variables, plus static factories that
 * inflate or bind the layout with DataBindingUtil's default component. The concrete subclass
 * passes every view to the constructor, which stores each one in a final public field. The
 * subclass also implements the three abstract setters. The getters here only return the protected
 * fields that back those variables, so a value is visible to callers once it has been assigned
 * there.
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
 * Views and variables of activity_endpoint.
 */
public abstract class ActivityEndpointBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView appCobChecklist;

  @NonNull
  public final android.widget.TextView appCobPhysicalSetup;

  @NonNull
  public final android.widget.TextView appEducationSlider;

  @NonNull
  public final android.widget.TextView appManualConnect;

  @NonNull
  public final android.widget.TextView appSatDefer;

  /**
   * One of two AppCompatAutoCompleteTextView fields; the other is checkpoints.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatAutoCompleteTextView autoCompleteTextView;

  /**
   * The only button field, an AppCompatButton.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatButton btnLaunchApp;

  @NonNull
  public final android.widget.CheckBox cbAppCobChecklist;

  @NonNull
  public final android.widget.CheckBox cbAppCobPhysicalSetup;

  @NonNull
  public final android.widget.CheckBox cbAppEducationSlider;

  @NonNull
  public final android.widget.CheckBox cbAppManualConnect;

  @NonNull
  public final android.widget.CheckBox cbAppSatDefer;

  @NonNull
  public final android.widget.CheckBox cbCobKillSwitch;

  @NonNull
  public final android.widget.CheckBox cbIgnoreFwUpdate;

  @NonNull
  public final android.widget.CheckBox cbIgnoreStatusEvent;

  @NonNull
  public final android.widget.CheckBox cbOptimizelyEnabled;

  @NonNull
  public final androidx.appcompat.widget.AppCompatAutoCompleteTextView checkpoints;

  @NonNull
  public final android.widget.TextView cobKillSwitch;

  @NonNull
  public final android.view.View divider;

  @NonNull
  public final android.view.View divider1;

  @NonNull
  public final android.widget.CheckBox enableSoapProtocolHttp;

  @NonNull
  public final android.widget.TextView ignoreFwUpdate;

  @NonNull
  public final android.widget.TextView ignoreStatusEvent;

  /**
   * A custom input type from the project's customviews package rather than a platform EditText.
   */
  @NonNull
  public final com.torvilor.nhora.ui.customviews.NtgrTextInputEditText inputPostDelay;

  @NonNull
  public final android.widget.TextView legacyOptimizelyFlag;

  @NonNull
  public final android.widget.TextView optimizelyEnabled;

  @NonNull
  public final android.widget.TextView optimizelyFlag;

  @NonNull
  public final android.widget.TextView postDelay;

  @NonNull
  public final android.widget.TextView remoteTitle;

  /**
   * One of two Material TextInputLayout fields; the other is textInputLayout.
   */
  @NonNull
  public final com.google.android.material.textfield.TextInputLayout selectCheckpointLayout;

  @NonNull
  public final android.widget.TextView soapProtocol;

  /**
   * Two ConstraintLayout groups, held as fields so callers can act on a whole group at once.
   */
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout subLegacyOptimizelyOptions;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout subOptimizelyOptions;

  @NonNull
  public final com.google.android.material.textfield.TextInputLayout textInputLayout;

  @NonNull
  public final android.widget.TextView title;

  @Bindable
  protected com.torvilor.nhora.network.chp.ChpRetrofitUtil mChpUtil;

  /**
   * The screen's activity is itself a bound variable here, so layout expressions can reach it.
   */
  @Bindable
  protected com.torvilor.nhora.debugMenu.DebugMenuActivity mActivity;

  @Bindable
  protected com.torvilor.nhora.debugMenu.DebugMenuViewModel mViewModel;

  /**
   * Thirty-five views arrive in field-name order, fifteen of them TextViews and ten CheckBoxes.
   * The concrete subclass must pass them in exactly this order, because a swap between views of
   * the same type still compiles and binds the wrong view.
   */
  protected ActivityEndpointBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView appCobChecklist, android.widget.TextView appCobPhysicalSetup, android.widget.TextView appEducationSlider, android.widget.TextView appManualConnect, android.widget.TextView appSatDefer, androidx.appcompat.widget.AppCompatAutoCompleteTextView autoCompleteTextView, androidx.appcompat.widget.AppCompatButton btnLaunchApp, android.widget.CheckBox cbAppCobChecklist, android.widget.CheckBox cbAppCobPhysicalSetup, android.widget.CheckBox cbAppEducationSlider, android.widget.CheckBox cbAppManualConnect, android.widget.CheckBox cbAppSatDefer, android.widget.CheckBox cbCobKillSwitch, android.widget.CheckBox cbIgnoreFwUpdate, android.widget.CheckBox cbIgnoreStatusEvent, android.widget.CheckBox cbOptimizelyEnabled, androidx.appcompat.widget.AppCompatAutoCompleteTextView checkpoints, android.widget.TextView cobKillSwitch, android.view.View divider, android.view.View divider1, android.widget.CheckBox enableSoapProtocolHttp, android.widget.TextView ignoreFwUpdate, android.widget.TextView ignoreStatusEvent, com.torvilor.nhora.ui.customviews.NtgrTextInputEditText inputPostDelay, android.widget.TextView legacyOptimizelyFlag, android.widget.TextView optimizelyEnabled, android.widget.TextView optimizelyFlag, android.widget.TextView postDelay, android.widget.TextView remoteTitle, com.google.android.material.textfield.TextInputLayout selectCheckpointLayout, android.widget.TextView soapProtocol, androidx.constraintlayout.widget.ConstraintLayout subLegacyOptimizelyOptions, androidx.constraintlayout.widget.ConstraintLayout subOptimizelyOptions, com.google.android.material.textfield.TextInputLayout textInputLayout, android.widget.TextView title) {
    // _localFieldCount is passed straight to ViewDataBinding, which uses it to size its tracking
    // of observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.appCobChecklist = appCobChecklist;
    this.appCobPhysicalSetup = appCobPhysicalSetup;
    this.appEducationSlider = appEducationSlider;
    this.appManualConnect = appManualConnect;
    this.appSatDefer = appSatDefer;
    this.autoCompleteTextView = autoCompleteTextView;
    this.btnLaunchApp = btnLaunchApp;
    this.cbAppCobChecklist = cbAppCobChecklist;
    this.cbAppCobPhysicalSetup = cbAppCobPhysicalSetup;
    this.cbAppEducationSlider = cbAppEducationSlider;
    this.cbAppManualConnect = cbAppManualConnect;
    this.cbAppSatDefer = cbAppSatDefer;
    this.cbCobKillSwitch = cbCobKillSwitch;
    this.cbIgnoreFwUpdate = cbIgnoreFwUpdate;
    this.cbIgnoreStatusEvent = cbIgnoreStatusEvent;
    this.cbOptimizelyEnabled = cbOptimizelyEnabled;
    this.checkpoints = checkpoints;
    this.cobKillSwitch = cobKillSwitch;
    this.divider = divider;
    this.divider1 = divider1;
    this.enableSoapProtocolHttp = enableSoapProtocolHttp;
    this.ignoreFwUpdate = ignoreFwUpdate;
    this.ignoreStatusEvent = ignoreStatusEvent;
    this.inputPostDelay = inputPostDelay;
    this.legacyOptimizelyFlag = legacyOptimizelyFlag;
    this.optimizelyEnabled = optimizelyEnabled;
    this.optimizelyFlag = optimizelyFlag;
    this.postDelay = postDelay;
    this.remoteTitle = remoteTitle;
    this.selectCheckpointLayout = selectCheckpointLayout;
    this.soapProtocol = soapProtocol;
    this.subLegacyOptimizelyOptions = subLegacyOptimizelyOptions;
    this.subOptimizelyOptions = subOptimizelyOptions;
    this.textInputLayout = textInputLayout;
    this.title = title;
  }

  /**
   * Implemented by the concrete subclass. getChpUtil returns whatever mChpUtil holds, and null is
   * accepted per the annotation.
   */
  public abstract void setChpUtil(@Nullable com.torvilor.nhora.network.chp.ChpRetrofitUtil chpUtil);

  /**
   * Returns mChpUtil as last assigned, or null before any assignment.
   */
  @Nullable
  public com.torvilor.nhora.network.chp.ChpRetrofitUtil getChpUtil() {
    return mChpUtil;
  }

  /**
   * Implemented by the concrete subclass. getActivity reads mActivity.
   */
  public abstract void setActivity(@Nullable com.torvilor.nhora.debugMenu.DebugMenuActivity activity);

  @Nullable
  public com.torvilor.nhora.debugMenu.DebugMenuActivity getActivity() {
    return mActivity;
  }

  /**
   * Implemented by the concrete subclass. getViewModel reads mViewModel.
   */
  public abstract void setViewModel(@Nullable com.torvilor.nhora.debugMenu.DebugMenuViewModel viewModel);

  @Nullable
  public com.torvilor.nhora.debugMenu.DebugMenuViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityEndpointBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Inflates activity_endpoint under root. With attachToRoot false, root only supplies layout
    // parameters.
    return ViewDataBinding.<ActivityEndpointBinding>inflateInternal(inflater, R.layout.activity_endpoint, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityEndpointBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent; the caller must place the binding's root view in a hierarchy
    // itself.
    return ViewDataBinding.<ActivityEndpointBinding>inflateInternal(inflater, R.layout.activity_endpoint, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityEndpointBinding bind(@NonNull View view) {
    // Wraps a view already inflated from activity_endpoint. The layout id tells ViewDataBinding
    // which binding class to create, and the result is cast to this type.
    return (ActivityEndpointBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_endpoint);
  }
}
