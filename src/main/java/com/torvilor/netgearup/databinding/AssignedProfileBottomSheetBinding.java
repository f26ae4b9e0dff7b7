/*
 * Holds typed references to the seven named views of the assigned-profile bottom sheet. The static
 * factories either inflate R.layout.assigned_profile_bottom_sheet or attach to a view already
 * inflated from it. Overloads without a component delegate to the ones that take
 * DataBindingUtil.getDefaultComponent().
 */
package com.torvilor.netgearup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torvilor.netgearup.R;

public abstract class AssignedProfileBottomSheetBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bsAssignProfile;

  @NonNull
  public final View extraSpace;

  @NonNull
  public final TextView ivCross;

  @NonNull
  public final RelativeLayout rootHeaderLayout;

  @NonNull
  public final RecyclerView rvAssignProfileList;

  @NonNull
  public final TextView tvAssignTo;

  @NonNull
  public final TextView tvSave;

  /**
   * The local field count goes straight to the superclass; the views are assigned once here and
   * the fields are final.
   */
  protected AssignedProfileBottomSheetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bsAssignProfile, View extraSpace, TextView ivCross,
      RelativeLayout rootHeaderLayout, RecyclerView rvAssignProfileList, TextView tvAssignTo,
      TextView tvSave) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bsAssignProfile = bsAssignProfile;
    this.extraSpace = extraSpace;
    this.ivCross = ivCross;
    this.rootHeaderLayout = rootHeaderLayout;
    this.rvAssignProfileList = rvAssignProfileList;
    this.tvAssignTo = tvAssignTo;
    this.tvSave = tvSave;
  }

  /**
   * root supplies layout parameters for the inflated view, and attachToRoot decides whether that
   * view is also added to root.
   */
  @NonNull
  public static AssignedProfileBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AssignedProfileBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AssignedProfileBottomSheetBinding>inflateInternal(inflater, R.layout.assigned_profile_bottom_sheet, root, attachToRoot, component);
  }

  @NonNull
  public static AssignedProfileBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AssignedProfileBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add getRoot() to a
    // hierarchy itself.
    return ViewDataBinding.<AssignedProfileBottomSheetBinding>inflateInternal(inflater, R.layout.assigned_profile_bottom_sheet, null, false, component);
  }

  /**
   * view must be the root of this layout; binding any other layout's root does not give this type.
   */
  public static AssignedProfileBottomSheetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AssignedProfileBottomSheetBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the binding found for this layout id is this class.
    return (AssignedProfileBottomSheetBinding)bind(component, view, R.layout.assigned_profile_bottom_sheet);
  }
}
