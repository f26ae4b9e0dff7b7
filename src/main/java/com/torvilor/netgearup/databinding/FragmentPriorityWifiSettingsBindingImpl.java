/*
 * Fills the parent binding's view fields from the inflated layout, keeps six observable values of
 * the view model in sync with the views, and routes view events back into the model. A long bit
 * set, mDirtyFlags, records what changed: observer callbacks and setViewModel set bits and request
 * a rebind, and executeBindings takes and clears them, then rereads and reapplies only the
 * expressions whose bits are set. Clicks and checkbox changes come back through listener objects
 * tagged with numeric source ids and are dispatched to view-model methods. The checkbox is
 * two-way: its checked state is pushed from keepWifiEnable and written back to it. The included
 * toolbar binding is invalidated, checked for pending work, given the lifecycle owner and executed
 * together with this one.
 */
package com.torvilor.netgearup.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.torvilor.netgearup.BR;
import com.torvilor.netgearup.R;
import com.torvilor.nhora.settings.wifiSettings.priorityWiFiSettings.PriorityWiFiSettingsViewModel;

public class FragmentPriorityWifiSettingsBindingImpl extends FragmentPriorityWifiSettingsBinding implements com.torvilor.netgearup.generated.callback.OnClickListener.Listener, com.torvilor.netgearup.generated.callback.OnCheckedChangeListener.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // 22 slots, one per indexed view; the toolbar layout is included under the root at index 0,
    // and its binding lands in slot 10.
    sIncludes = new ViewDataBinding.IncludedLayouts(22);
    sIncludes.setIncludes(0, 
            new String[] {"common_toolbar_wifi_settings_view_binding"},
            new int[] {10},
            new int[] {R.layout.common_toolbar_wifi_settings_view_binding});
    // Views found by id instead of by tag fill slots 11 to 21; none of them carry bound
    // expressions, so they are only handed to the parent constructor.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.view1, 11);
    sViewsWithIds.put(R.id.view2, 12);
    sViewsWithIds.put(R.id.view3, 13);
    sViewsWithIds.put(R.id.scroll_view, 14);
    sViewsWithIds.put(R.id.tv_enable_priority_wifi, 15);
    sViewsWithIds.put(R.id.view_two, 16);
    sViewsWithIds.put(R.id.tv_priority_wifi_desc, 17);
    sViewsWithIds.put(R.id.view_three, 18);
    sViewsWithIds.put(R.id.text_input_layout_wifi_text, 19);
    sViewsWithIds.put(R.id.input_layout_priority_wifi_settings_password, 20);
    sViewsWithIds.put(R.id.view_one, 21);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
  /**
   * The container whose visibility follows keepWifiEnable in executeBindings.
   */
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView2;
  // listeners
  @Nullable
  private final android.view.View.OnClickListener mCallback77;
  /**
   * Each listener field wraps this binding with a fixed source id: 6 is the save button, 2 and 3
   * are the security text views, 4 and 5 are the band text views, and 1 is the checkbox. The id is
   * the switch key in the _internalCallback methods, so changing one number in the constructor
   * without the matching case silently drops that event.
   */
  @Nullable
  private final android.view.View.OnClickListener mCallback74;
  @Nullable
  private final android.widget.CompoundButton.OnCheckedChangeListener mCallback72;
  @Nullable
  private final android.view.View.OnClickListener mCallback76;
  @Nullable
  private final android.view.View.OnClickListener mCallback75;
  @Nullable
  private final android.view.View.OnClickListener mCallback73;
  /**
   * Attached through CompoundButtonBindingAdapter.setListeners and fired on checkbox toggles; it
   * copies the checked state into keepWifiEnable, and does nothing if the model or that LiveData
   * is null.
   */
  private InverseBindingListener cbEnabledPriorityandroidCheckedAttrChanged = new InverseBindingListener() {
    @Override
    public void onChange() {
      // Inverse of viewModel.keepWifiEnable.getValue()
      //         is viewModel.keepWifiEnable.setValue((Boolean) callbackArg_0)
      boolean callbackArg_0 = cbEnabledPriority.isChecked();
      // localize variables for thread safety
      // viewModel.keepWifiEnable != null
      boolean viewModelKeepWifiEnableGetJavaLangBooleanNull = false;
      // viewModel
      PriorityWiFiSettingsViewModel viewModel = mViewModel;
      // viewModel.keepWifiEnable
      androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelKeepWifiEnable = null;
      // viewModel != null
      boolean viewModelJavaLangObjectNull = false;
      viewModelJavaLangObjectNull = (viewModel) != (null);
      if (viewModelJavaLangObjectNull) {
        viewModelKeepWifiEnable = viewModel.getKeepWifiEnable();

        viewModelKeepWifiEnableGetJavaLangBooleanNull = (viewModelKeepWifiEnable) != (null);
        if (viewModelKeepWifiEnableGetJavaLangBooleanNull) {




          // This fires the observer on local field 3, which sets bit 0x8 and rebinds;
          // CompoundButtonBindingAdapter.setChecked skips views already in that state, so the
          // write does not loop back into another change.
          viewModelKeepWifiEnable.setValue(((boolean) (callbackArg_0)));
        }
      }
    }
  };

  /**
   * mapBindings walks the view tree under root and fills the 22-slot array using the include and
   * id tables above.
   */
  public FragmentPriorityWifiSettingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
  }
  private FragmentPriorityWifiSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 6 matches the local field ids 0 to 5 handled in onFieldChange. The slot indexes here
    // must agree with the layout: for example slot 9 is the save button and slot 1 the checkbox.
    super(bindingComponent, root, 6
        , (android.widget.Button) bindings[9]
        , (android.widget.CheckBox) bindings[1]
        , (com.google.android.material.textfield.TextInputLayout) bindings[20]
        , (com.torvilor.nhora.ui.customviews.NtgrTextInputEditText) bindings[4]
        , (android.widget.ScrollView) bindings[14]
        , (com.torvilor.nhora.ui.customviews.NtgrTextInputEditText) bindings[3]
        , (com.google.android.material.textfield.TextInputLayout) bindings[19]
        , (com.torvilor.netgearup.databinding.CommonToolbarWifiSettingsViewBindingBinding) bindings[10]
        , (android.widget.TextView) bindings[15]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[17]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[8]
        , (android.view.View) bindings[11]
        , (android.view.View) bindings[12]
        , (android.view.View) bindings[13]
        , (android.view.View) bindings[21]
        , (android.view.View) bindings[18]
        , (android.view.View) bindings[16]
        );
    // Clears the tags that mapBindings used to locate the bound views.
    this.btnSavePriority.setTag(null);
    this.cbEnabledPriority.setTag(null);
    this.keyPriorityVal.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView2 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
    this.mboundView2.setTag(null);
    this.ssidPriorityVal.setTag(null);
    // Registers the toolbar as a child binding, so its change notifications arrive here as local
    // field 1.
    setContainedBinding(this.toolbar);
    this.tvPrioritySecurityMethod.setTag(null);
    this.tvPriorityWifiSettingsBands.setTag(null);
    this.tvSecurity.setTag(null);
    this.tvWifiBands.setTag(null);
    // Links root to this binding so it can later be looked up from the view.
    setRootTag(root);
    // listeners
    mCallback77 = new com.torvilor.netgearup.generated.callback.OnClickListener(this, 6);
    mCallback74 = new com.torvilor.netgearup.generated.callback.OnClickListener(this, 3);
    mCallback72 = new com.torvilor.netgearup.generated.callback.OnCheckedChangeListener(this, 1);
    mCallback76 = new com.torvilor.netgearup.generated.callback.OnClickListener(this, 5);
    mCallback75 = new com.torvilor.netgearup.generated.callback.OnClickListener(this, 4);
    mCallback73 = new com.torvilor.netgearup.generated.callback.OnClickListener(this, 2);
    // Runs last so the first rebind sees every listener field already assigned.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs: 0x80 alone is enough, because every read mask in
        // executeBindings (0xc1, 0xc4, 0xc8, 0xd0, 0xe0) contains 0x80, so all expressions are
        // reread. The listener block, keyed on 0x80 alone, also runs. This replaces the all-ones
        // starting value.
        mDirtyFlags = 0x80L;
    }
    toolbar.invalidateAll();
    // Schedules executeBindings for a later frame rather than running it now.
    requestRebind();
  }

  /**
   * Reports pending work when either this binding's flags or the toolbar's bindings are still
   * unapplied.
   */
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (toolbar.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 37 is the id this class uses for the viewModel variable, the same id setViewModel notifies.
    // Any other id returns false and is not applied.
    if (37 == variableId) {
      setViewModel((com.torvilor.nhora.settings.wifiSettings.priorityWiFiSettings.PriorityWiFiSettingsViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable com.torvilor.nhora.settings.wifiSettings.priorityWiFiSettings.PriorityWiFiSettingsViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
        // Bit 0x40 is in every read mask, so a new model, or null, makes executeBindings reread
        // all five model expressions and move each registration onto the new model's observables.
        mDirtyFlags |= 0x40L;
    }
    notifyPropertyChanged(37);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    // LiveData-backed expressions are observed through this owner, so the toolbar needs the same
    // owner to react to its own LiveData.
    super.setLifecycleOwner(lifecycleOwner);
    toolbar.setLifecycleOwner(lifecycleOwner);
  }

  /**
   * localFieldId is the index passed to updateRegistration or updateLiveDataRegistration;
   * returning true makes the base class schedule a rebind.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelPassphrase((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
      case 1 :
        return onChangeToolbar((com.torvilor.netgearup.databinding.CommonToolbarWifiSettingsViewBindingBinding) object, fieldId);
      case 2 :
        return onChangeViewModelState((androidx.lifecycle.LiveData<com.torvilor.nhora.settings.wifiSettings.priorityWiFiSettings.PriorityWiFiSettingsViewModel.PriorityWiFiUIState>) object, fieldId);
      case 3 :
        return onChangeViewModelKeepWifiEnable((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
      case 4 :
        return onChangeViewModelSsid((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
      case 5 :
        return onChangeViewModelIsPriorityEnable((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
    }
    return false;
  }
  /**
   * Handles only BR._all, meaning the whole value changed; any other property id returns false and
   * triggers no rebind. The five handlers below follow the same pattern, each with its own bit.
   */
  private boolean onChangeViewModelPassphrase(androidx.databinding.ObservableField<java.lang.String> ViewModelPassphrase, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeToolbar(com.torvilor.netgearup.databinding.CommonToolbarWifiSettingsViewBindingBinding Toolbar, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          // Bit 0x2 appears in none of the masks that executeBindings tests; the toolbar's own
          // bindings are run through executeBindingsOn.
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelState(androidx.lifecycle.LiveData<com.torvilor.nhora.settings.wifiSettings.priorityWiFiSettings.PriorityWiFiSettingsViewModel.PriorityWiFiUIState> ViewModelState, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelKeepWifiEnable(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelKeepWifiEnable, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelSsid(androidx.databinding.ObservableField<java.lang.String> ViewModelSsid, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelIsPriorityEnable(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsPriorityEnable, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // Snapshots and zeroes the flags under the lock, so a change arriving mid-run sets fresh bits
    // for the next pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.Boolean viewModelKeepWifiEnableGetJavaLangBooleanNull = null;
    java.lang.Boolean viewModelKeepWifiEnableGetValue = null;
    androidx.databinding.ObservableField<java.lang.String> viewModelPassphrase = null;
    java.lang.String viewModelSsidGet = null;
    java.lang.Boolean viewModelIsPriorityEnableGetJavaLangBooleanNull = null;
    java.lang.Boolean viewModelIsPriorityEnableGetValue = null;
    com.torvilor.nhora.settings.wifiSettings.priorityWiFiSettings.PriorityWiFiSettingsViewModel viewModel = mViewModel;
    androidx.databinding.ObservableField<java.lang.String> viewModelSsid = null;
    java.lang.String viewModelPassphraseGet = null;
    boolean viewModelKeepWifiEnableGetJavaLangBooleanUnboxViewModelKeepWifiEnableGetJavaLangBoolean = false;
    com.torvilor.nhora.ui.ToolbarState viewModelStateToolbarState = null;
    boolean viewModelIsPriorityEnableGetJavaLangBooleanUnboxViewModelIsPriorityEnableGetJavaLangBoolean = false;
    androidx.lifecycle.LiveData<com.torvilor.nhora.settings.wifiSettings.priorityWiFiSettings.PriorityWiFiSettingsViewModel.PriorityWiFiUIState> viewModelState = null;
    PriorityWiFiSettingsViewModel.PriorityWiFiUIState viewModelStateGetValue = null;
    androidx.lifecycle.LiveData<java.lang.Boolean> viewModelKeepWifiEnable = null;
    androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsPriorityEnable = null;

    // 0xfd is every bit except 0x2, so a toolbar-only change skips all model reads.
    if ((dirtyFlags & 0xfdL) != 0) {


        // Passphrase bit, model bit or full invalidation; for example, dirty 0x41 after
        // setViewModel passes because 0x41 & 0xc1 is 0x41.
        if ((dirtyFlags & 0xc1L) != 0) {

                if (viewModel != null) {
                    // read viewModel.passphrase
                    viewModelPassphrase = viewModel.getPassphrase();
                }
                // Runs even when the model is null, so observation moves to the current field, or
                // is dropped when the field is null.
                updateRegistration(0, viewModelPassphrase);


                // A null model or field leaves the text null, and that null is pushed to
                // keyPriorityVal below.
                if (viewModelPassphrase != null) {
                    // read viewModel.passphrase.get()
                    viewModelPassphraseGet = viewModelPassphrase.get();
                }
        }
        // read viewModel.state
        if ((dirtyFlags & 0xc4L) != 0) {
                if (viewModel != null) {
                    // read viewModel.state
                    viewModelState = viewModel.getState();
                }
                // Local field 2 is watched as LiveData, so it only updates while the lifecycle
                // owner is active.
                updateLiveDataRegistration(2, viewModelState);


                if (viewModelState != null) {
                    // read viewModel.state.getValue()
                    viewModelStateGetValue = viewModelState.getValue();
                }


                // Any null along model, state or value leaves the toolbar state null, and that
                // null is still passed to the toolbar.
                if (viewModelStateGetValue != null) {
                    // read viewModel.state.getValue().getToolbarState()
                    viewModelStateToolbarState = viewModelStateGetValue.getToolbarState();
                }
        }
        // read viewModel.keepWifiEnable
        if ((dirtyFlags & 0xc8L) != 0) {
                if (viewModel != null) {
                    // read viewModel.keepWifiEnable
                    viewModelKeepWifiEnable = viewModel.getKeepWifiEnable();
                }
                // Re-registering on each pass keeps the checkbox tied to whichever LiveData the
                // current model returns.
                updateLiveDataRegistration(3, viewModelKeepWifiEnable);


                if (viewModelKeepWifiEnable != null) {
                    // read viewModel.keepWifiEnable.getValue()
                    viewModelKeepWifiEnableGetValue = viewModelKeepWifiEnable.getValue();
                }


                // A null value skips this copy, so the boxed variable stays null.
                if (viewModelKeepWifiEnableGetValue != null) {
                    // read viewModel.keepWifiEnable.getValue()
                    viewModelKeepWifiEnableGetJavaLangBooleanNull = viewModelKeepWifiEnableGetValue;
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.keepWifiEnable.getValue())
                viewModelKeepWifiEnableGetJavaLangBooleanUnboxViewModelKeepWifiEnableGetJavaLangBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelKeepWifiEnableGetJavaLangBooleanNull);
        }
        // read viewModel.ssid
        if ((dirtyFlags & 0xd0L) != 0) {
                if (viewModel != null) {
                    // read viewModel.ssid
                    viewModelSsid = viewModel.getSsid();
                }
                updateRegistration(4, viewModelSsid);


                if (viewModelSsid != null) {
                    // read viewModel.ssid.get()
                    viewModelSsidGet = viewModelSsid.get();
                }
        }
        // read viewModel.isPriorityEnable
        if ((dirtyFlags & 0xe0L) != 0) {
                if (viewModel != null) {
                    // read viewModel.isPriorityEnable
                    viewModelIsPriorityEnable = viewModel.isPriorityEnable();
                }
                // Same pattern as keepWifiEnable, under local field 5.
                updateLiveDataRegistration(5, viewModelIsPriorityEnable);


                if (viewModelIsPriorityEnable != null) {
                    // read viewModel.isPriorityEnable.getValue()
                    viewModelIsPriorityEnableGetValue = viewModelIsPriorityEnable.getValue();
                }


                if (viewModelIsPriorityEnableGetValue != null) {
                    // read viewModel.isPriorityEnable.getValue()
                    viewModelIsPriorityEnableGetJavaLangBooleanNull = viewModelIsPriorityEnableGetValue;
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isPriorityEnable.getValue())
                viewModelIsPriorityEnableGetJavaLangBooleanUnboxViewModelIsPriorityEnableGetJavaLangBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsPriorityEnableGetJavaLangBooleanNull);
        }
    }
    // The save button is enabled only when isPriorityEnable holds true; null or false disables it.
    if ((dirtyFlags & 0xe0L) != 0) {

        this.btnSavePriority.setEnabled(viewModelIsPriorityEnableGetJavaLangBooleanUnboxViewModelIsPriorityEnableGetJavaLangBoolean);
    }
    // Only full invalidation sets 0x80, so the listeners are attached once after construction;
    // they are final fields and never change.
    if ((dirtyFlags & 0x80L) != 0) {

        this.btnSavePriority.setOnClickListener(mCallback77);
        // Combines the view-model callback and the inverse listener into the checkbox's single
        // change listener, so both see each toggle.
        androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.cbEnabledPriority, (android.widget.CompoundButton.OnCheckedChangeListener)mCallback72, (androidx.databinding.InverseBindingListener)cbEnabledPriorityandroidCheckedAttrChanged);
        this.tvPrioritySecurityMethod.setOnClickListener(mCallback73);
        this.tvPriorityWifiSettingsBands.setOnClickListener(mCallback75);
        this.tvSecurity.setOnClickListener(mCallback74);
        this.tvWifiBands.setOnClickListener(mCallback76);
    }
    if ((dirtyFlags & 0xc8L) != 0) {

        // The same unboxed value drives the checked state and the container visibility, keeping
        // them in step.
        androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.cbEnabledPriority, viewModelKeepWifiEnableGetJavaLangBooleanUnboxViewModelKeepWifiEnableGetJavaLangBoolean);
        com.torvilor.nhora.ui.util.ViewExtensionsKt.showView(this.mboundView2, viewModelKeepWifiEnableGetJavaLangBooleanUnboxViewModelKeepWifiEnableGetJavaLangBoolean);
    }
    if ((dirtyFlags & 0xc1L) != 0) {

        // TextViewBindingAdapter.setText leaves the view alone when the text is unchanged, so the
        // user's cursor is not reset.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.keyPriorityVal, viewModelPassphraseGet);
    }
    if ((dirtyFlags & 0xd0L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ssidPriorityVal, viewModelSsidGet);
    }
    if ((dirtyFlags & 0xc4L) != 0) {

        this.toolbar.setToolbarState(viewModelStateToolbarState);
    }
    // Runs after setToolbarState, so the toolbar applies the state just pushed on this same pass.
    executeBindingsOn(toolbar);
  }
  // callback impls
  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // localize variables for thread safety
    // viewModel
    com.torvilor.nhora.settings.wifiSettings.priorityWiFiSettings.PriorityWiFiSettingsViewModel viewModel = mViewModel;
    // viewModel != null
    boolean viewModelJavaLangObjectNull = false;


    // viewModel != null
    viewModelJavaLangObjectNull = (viewModel) != (null);
    // With no model bound, every click is ignored.
    if (viewModelJavaLangObjectNull) {




        // Two sources share each handler: 2 and 3 both open security, 4 and 5 both open bands, and
        // 6 is save. An unknown id falls through and does nothing.
        switch(sourceId) {
            case 6: {
                // viewModel.handleSaveBtnClick()
                viewModel.handleSaveBtnClick();
                break;
            }
            case 3: {
                // viewModel.observeSecurityClick()
                viewModel.observeSecurityClick();
                break;
            }
            case 2: {
                // viewModel.observeSecurityClick()
                viewModel.observeSecurityClick();
                break;
            }
            case 5: {
                // viewModel.observerBandBtnClick()
                viewModel.observerBandBtnClick();
                break;
            }
            case 4: {
                // viewModel.observerBandBtnClick()
                viewModel.observerBandBtnClick();
                break;
            }
        }
    }
  }
  @Override
  public final void _internalCallbackOnCheckedChanged(int sourceId , android.widget.CompoundButton callbackArg_0, boolean callbackArg_1) {
    // localize variables for thread safety
    // viewModel
    com.torvilor.nhora.settings.wifiSettings.priorityWiFiSettings.PriorityWiFiSettingsViewModel viewModel = mViewModel;
    // viewModel != null
    boolean viewModelJavaLangObjectNull = false;


    // viewModel != null
    viewModelJavaLangObjectNull = (viewModel) != (null);
    // Forwards the new checked state. The inverse listener separately stores the same value in
    // keepWifiEnable.
    if (viewModelJavaLangObjectNull) {


        // viewModel.onCheckedChange(callbackArg_1)
        viewModel.onCheckedChange(callbackArg_1);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel.passphrase
      flag 1 (0x2L): toolbar
      flag 2 (0x4L): viewModel.state
      flag 3 (0x8L): viewModel.keepWifiEnable
      flag 4 (0x10L): viewModel.ssid
      flag 5 (0x20L): viewModel.isPriorityEnable
      flag 6 (0x40L): viewModel
      flag 7 (0x80L): null
    flag mapping end*/
}
