/*
 * Concrete binding for the activity_wifi_settings layout. It resolves 28 layout nodes into one
 * array, passes them to the parent constructor in field order, and observes only the included
 * toolbar. mDirtyFlags records pending work under the object lock: invalidateAll and toolbar
 * changes set bits, a rebind is then scheduled, and executeBindings clears the flags and runs the
 * pass on the toolbar. No layout variables are stored, so the toolbar is the only thing ever
 * rebound.
 */
package com.torvilor.netgearup.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.textfield.TextInputLayout;
import com.torvilor.netgearup.R;

public class ActivityWifiSettingsBindingImpl extends ActivityWifiSettingsBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  /**
   * The outer ConstraintLayout taken from slot 0; the parent class has no public field for it.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  // bit 0: included toolbar changed, bit 1: full rebind requested
  private long mDirtyFlags = -1L;
  static {
    // The 28 slots match the array size passed to mapBindings; setIncludes on the root (index 0)
    // places the included common_toolbar_wifi_settings binding in slot 1.
    sIncludes = new ViewDataBinding.IncludedLayouts(28);
    sIncludes.setIncludes(0, 
      new String[] {"common_toolbar_wifi_settings"},
      new int[] {1},
      new int[] {R.layout.common_toolbar_wifi_settings});
    // Maps each view id to a slot from 2 through 27; the private constructor reads these same
    // indexes, so changing one side alone would give a field the wrong view or throw a
    // ClassCastException.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.view1, 2);
    sViewsWithIds.put(R.id.view2, 3);
    sViewsWithIds.put(R.id.view3, 4);
    sViewsWithIds.put(R.id.layout_enable_wifi, 5);
    sViewsWithIds.put(R.id.enable_wifi, 6);
    sViewsWithIds.put(R.id.enable_wifi_val, 7);
    sViewsWithIds.put(R.id.view_two, 8);
    sViewsWithIds.put(R.id.tv_main_wifi_desc, 9);
    sViewsWithIds.put(R.id.view_three, 10);
    sViewsWithIds.put(R.id.setting_layout, 11);
    sViewsWithIds.put(R.id.text_input_layout_wifi_text, 12);
    sViewsWithIds.put(R.id.ssid_2g_val, 13);
    sViewsWithIds.put(R.id.network_name_error, 14);
    sViewsWithIds.put(R.id.input_layout_password, 15);
    sViewsWithIds.put(R.id.passphrase_2g_val, 16);
    sViewsWithIds.put(R.id.network_password_error, 17);
    sViewsWithIds.put(R.id.qrImageView, 18);
    sViewsWithIds.put(R.id.img_scanbar, 19);
    sViewsWithIds.put(R.id.tv_share_wifi_with_qr_code, 20);
    sViewsWithIds.put(R.id.share_wifi_ll, 21);
    sViewsWithIds.put(R.id.img_wifi_setting_share, 22);
    sViewsWithIds.put(R.id.shareTv, 23);
    sViewsWithIds.put(R.id.encryption_guest, 24);
    sViewsWithIds.put(R.id.tv_encryption, 25);
    sViewsWithIds.put(R.id.wifi_encryption, 26);
    sViewsWithIds.put(R.id.save_2g, 27);
  }

  public ActivityWifiSettingsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the view tree once, using sIncludes and sViewsWithIds to place each view
    // or included binding into the array that the private constructor unpacks.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
  }
  private ActivityWifiSettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 is the count of observed local fields: only the toolbar, watched as local field 0,
    // which onFieldChange switches on.
    super(bindingComponent, root, 1
      , (TextView) bindings[6]
      , (CheckBox) bindings[7]
      , (ConstraintLayout) bindings[24]
      , (ImageView) bindings[19]
      , (ImageView) bindings[22]
      , (TextInputLayout) bindings[15]
      , (ConstraintLayout) bindings[5]
      , (TextView) bindings[14]
      , (TextView) bindings[17]
      , (EditText) bindings[16]
      , (ConstraintLayout) bindings[18]
      , (Button) bindings[27]
      , (ConstraintLayout) bindings[11]
      , (TextView) bindings[23]
      , (ConstraintLayout) bindings[21]
      , (EditText) bindings[13]
      , (TextInputLayout) bindings[12]
      , (CommonToolbarWifiSettingsBinding) bindings[1]
      , (TextView) bindings[25]
      , (TextView) bindings[9]
      , (TextView) bindings[20]
      , (View) bindings[2]
      , (View) bindings[3]
      , (View) bindings[4]
      , (View) bindings[10]
      , (View) bindings[8]
      , (TextView) bindings[26]
      );
    this.rootLayout = (ConstraintLayout) bindings[0];
    // Clears the root's view tag after mapBindings has used it to find this view.
    this.rootLayout.setTag(null);
    // Registers the toolbar as a child binding so this binding can drive its passes.
    setContainedBinding(this.toolbar);
    // Stores this binding on the root view, so a later bind() on the same view returns this
    // instance instead of building another.
    setRootTag(root);
    // Replaces the initial -1L, where every bit reads as dirty, with only the full-rebind bit and
    // schedules the first pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
            // Assigns rather than ORs, so a pending toolbar bit is folded into the full-rebind
            // request.
            mDirtyFlags = 0x2L;
    }
    // Marks the toolbar dirty too, so executeBindingsOn has work to do for it on the coming pass.
    toolbar.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Checked outside the lock, so pending work in the toolbar alone still makes this return true.
    if (toolbar.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Forwarded so the included toolbar follows the same lifecycle owner as this binding.
    toolbar.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only local field 0, the toolbar, is observed; any other id reports no change.
    switch (localFieldId) {
      case 0 :
        return onChangeToolbar((CommonToolbarWifiSettingsBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeToolbar(CommonToolbarWifiSettingsBinding Toolbar, int fieldId) {
    // Only fieldId 0 sets bit 0 and returns true to request a rebind; any other toolbar property
    // id is ignored.
    if (fieldId == 0) {
      synchronized(this) {
              mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Flags are cleared before the toolbar runs, so a change raised during that pass sets bits
      // again and is not lost.
      mDirtyFlags = 0;
    }
    executeBindingsOn(toolbar);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Stores nothing and reports every variable id as handled.
    return true;
  }
}
