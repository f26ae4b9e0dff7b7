/*
 * Concrete binding that finds the devices-section views and keeps their text and visibility in
 * step with two `LiveData` values on `ArmorReportViewModel`: `state` and `devicesGraphVisibility`.
 * `mDirtyFlags` records what needs recomputing: 0x1 means the state changed, 0x2 the graph
 * visibility changed, 0x4 the view model was replaced, and 0x8 everything must be redone.
 * `setViewModel`, `invalidateAll` and `onFieldChange` only set bits and request a rebind.
 * `executeBindings` later reads and clears the bits under the object lock, recomputes only the
 * groups whose masks match, and re-registers the `LiveData` observers. Through those observers,
 * later value changes come back through `onFieldChange` as new dirty bits.
 */
package com.torvilor.netgearup.databinding;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.torvilor.netgearup.R;
import com.torvilor.nhora.armor.armor_report.ArmorReportViewModel;

public class LayoutArmorReportDevicesSectionBindingImpl extends LayoutArmorReportDevicesSectionBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static  {
    // Null because this layout includes no other binding layouts.
    sIncludes = null;
    // Maps view ids to slots 14–29 of the bindings array. Views listed here are found by their id;
    // slots 0–13 hold the views carrying binding expressions, whose tags the constructor clears
    // once they are found.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.txt_device_section_header,14);
    sViewsWithIds.put(R.id.txt_device_section_sub_header,15);
    sViewsWithIds.put(R.id.device_section_space_three,16);
    sViewsWithIds.put(R.id.img_pie_chart,17);
    sViewsWithIds.put(R.id.device_section_horizontal_bar_one,18);
    sViewsWithIds.put(R.id.device_section_horizontal_space_one,19);
    sViewsWithIds.put(R.id.device_section_horizontal_bar_two,20);
    sViewsWithIds.put(R.id.device_section_horizontal_space_two,21);
    sViewsWithIds.put(R.id.device_section_horizontal_bar_three,22);
    sViewsWithIds.put(R.id.device_section_horizontal_space_three,23);
    sViewsWithIds.put(R.id.device_section_horizontal_bar_four,24);
    sViewsWithIds.put(R.id.device_section_horizontal_space_four,25);
    sViewsWithIds.put(R.id.device_section_horizontal_bar_five,26);
    sViewsWithIds.put(R.id.horizontal_space_two,27);
    sViewsWithIds.put(R.id.device_section_space_one,28);
    sViewsWithIds.put(R.id.device_section_info_icon,29);
  }

  /**
   * 30 is the total slot count (0–29) that `mapBindings` fills from the inflated tree before the
   * private constructor casts each slot to its typed field.
   */
  public LayoutArmorReportDevicesSectionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
  }
  /**
   * Slot indexes must match the `sViewsWithIds` table and the layout tags. For example, slot 0
   * becomes `llDevices`, the root, and slot 9 becomes `pieChart`. The 2 is the count of observed
   * local fields, indexed 0 and 1 in `onFieldChange`.
   */
  private LayoutArmorReportDevicesSectionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 2
      , (android.view.View) bindings[26]
      , (android.view.View) bindings[24]
      , (android.view.View) bindings[18]
      , (android.view.View) bindings[22]
      , (android.view.View) bindings[20]
      , (android.widget.Space) bindings[25]
      , (android.widget.Space) bindings[19]
      , (android.widget.Space) bindings[23]
      , (android.widget.Space) bindings[21]
      , (android.widget.ImageView) bindings[29]
      , (android.widget.Space) bindings[28]
      , (android.widget.Space) bindings[16]
      , (com.facebook.shimmer.ShimmerFrameLayout) bindings[12]
      , (com.facebook.shimmer.ShimmerFrameLayout) bindings[4]
      , (com.facebook.shimmer.ShimmerFrameLayout) bindings[8]
      , (com.facebook.shimmer.ShimmerFrameLayout) bindings[1]
      , (android.widget.Space) bindings[27]
      , (android.widget.ImageView) bindings[17]
      , (android.widget.TextView) bindings[3]
      , (android.widget.TextView) bindings[6]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
      , (com.github.mikephil.charting.charts.PieChart) bindings[9]
      , (androidx.recyclerview.widget.RecyclerView) bindings[10]
      , (androidx.recyclerview.widget.RecyclerView) bindings[11]
      , (android.widget.TextView) bindings[5]
      , (android.widget.TextView) bindings[2]
      , (android.widget.TextView) bindings[13]
      , (android.widget.TextView) bindings[14]
      , (android.widget.TextView) bindings[15]
      );
    // Clears the tags that `mapBindings` used to locate these views, leaving the views' tags free
    // after mapping.
    this.devicesSectionShimmerAutoScanView.setTag(null);
    this.devicesSectionShimmerNewDeviceDetected.setTag(null);
    this.devicesSectionShimmerPieChart.setTag(null);
    this.devicesSectionShimmerTotalThreatsBlocked.setTag(null);
    this.labelDevicesProtected.setTag(null);
    this.labelNewDeviceDetected.setTag(null);
    this.llDevices.setTag(null);
    this.llGraphSection.setTag(null);
    this.pieChart.setTag(null);
    this.rcvLegends.setTag(null);
    this.rcvLegendsCounts.setTag(null);
    this.txtDeviceNewDevicesCount.setTag(null);
    this.txtDeviceProtectedCount.setTag(null);
    this.txtDeviceSectionBottomText.setTag(null);
    // Marks the root view with this binding so later lookups on the same view can find it.
    setRootTag(root);
    // Schedules the first binding pass, so the views show model data (or the shimmer placeholders)
    // without the caller doing anything more.
    invalidateAll();
  }

  /**
   * Assigns rather than ORs because 0x8 alone hits both the 0xd and 0xe masks in
   * `executeBindings`, forcing every group to recompute.
   */
  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  /**
   * True while any dirty bit is set, including the all-ones value the field starts with.
   */
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
      return false;
    }
  }

  /**
   * Only variable id 37, the same id `setViewModel` notifies, is accepted. Any other id returns
   * false so the caller knows this layout does not declare it.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (37 == variableId) {
      setViewModel((com.torvilor.nhora.armor.armor_report.ArmorReportViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * Bit 0x4 is part of both the 0xd and 0xe masks, so the next pass rereads and re-observes both
   * `LiveData` objects of the new model.
   */
  @Override
  public void setViewModel(@Nullable com.torvilor.nhora.armor.armor_report.ArmorReportViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(37);
    super.requestRebind();
  }

  /**
   * `localFieldId` is the index passed to `updateLiveDataRegistration`: 0 for `state` and 1 for
   * `devicesGraphVisibility`. Returning true tells the base class a rebind is needed.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelState((androidx.lifecycle.LiveData<com.torvilor.nhora.armor.armor_report.ArmorReportViewModel.ArmorReportState>) object, fieldId);
      case 1 :
        return onChangeViewModelDevicesGraphVisibility((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
    }
    return false;
  }
  /**
   * `fieldId` 0 means the `LiveData` value itself changed; that sets bit 0x1, so only the state
   * group (mask 0xd) recomputes.
   */
  private boolean onChangeViewModelState(androidx.lifecycle.LiveData<com.torvilor.nhora.armor.armor_report.ArmorReportViewModel.ArmorReportState> ViewModelState, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  /**
   * Sets bit 0x2, which matches only the 0xe mask, so a visibility change leaves the state texts
   * untouched.
   */
  private boolean onChangeViewModelDevicesGraphVisibility(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelDevicesGraphVisibility, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  /**
   * Runs on the rebind pass scheduled by the setters. Locals start at defaults (null, 0, false),
   * and those defaults are what gets displayed when the model or its values are missing.
   */
  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Taking and clearing the flags inside the lock means a change arriving during this pass
      // sets fresh bits and triggers another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String viewModelStateDeviceSectionLabel = null;
    LiveData<ArmorReportViewModel.ArmorReportState> viewModelState = null;
    ArmorReportViewModel.ArmorReportState viewModelStateValue = null;
    int dataVisibility = 0;
    java.lang.String viewModelStateTotalProtectedDevice = null;
    MutableLiveData<java.lang.Boolean> viewModelDevicesGraphVisibility = null;
    java.lang.String viewModelStateNewDetectedDeviceCountStr = null;
    boolean viewModelIsNonEmptyAndValid = false;
    ArmorReportViewModel viewModel = mViewModel;
    int shimmerVisibility = 0;
    java.lang.String totalProtectedLabel = null;
    int viewModelStateNewDetectedDeviceCount = 0;
    boolean viewModelStateNewDetectedDeviceCountGreaterThanOne = false;
    java.lang.Boolean viewModelDevicesGraphVisibilityGetValue = null;
    java.lang.String newDetectedLabel = null;
    boolean viewModelDevicesGraphVisibilityBoolean = false;
    int viewModelDevicesGraphVisibilityViewVISIBLEViewINVISIBLE = 0;
    int viewModelDevicesGraphVisibilityViewVISIBLEViewGONE = 0;
    boolean viewModelDataUpdated = false;
    java.lang.String labelDevicesProtectedText = null;
    java.lang.String labelNewDeviceDetectedText = null;

    if ((dirtyFlags & 0xfL) != 0) {

        // 0xd is 0x1 | 0x4 | 0x8: the state changed, the model was replaced, or a full refresh was
        // requested.
        if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    // read viewModel.state
                    viewModelState = viewModel.getState();
                }
                // Registers this binding as an observer of the current `state` under slot 0; that
                // registration is what later delivers `onFieldChange(0, …)`.
                updateLiveDataRegistration(0, viewModelState);

                if (viewModelState != null) {
                    // read viewModel.state.getValue()
                    viewModelStateValue = viewModelState.getValue();
                }

                // With no state value, the count stays 0, the two strings stay null and
                // `dataUpdated` stays false, so the section shows shimmers, "0" as the new-device
                // count and empty texts.
                if (viewModelStateValue != null) {
                    viewModelStateNewDetectedDeviceCount = viewModelStateValue.getNewDetectedDeviceCount();
                    viewModelStateTotalProtectedDevice = viewModelStateValue.getTotalProtectedDevice();
                    viewModelStateDeviceSectionLabel = viewModelStateValue.getDeviceSectionLabel();
                    viewModelDataUpdated = viewModelStateValue.getDataUpdated();
                }

                viewModelStateNewDetectedDeviceCountStr = java.lang.String.valueOf(viewModelStateNewDetectedDeviceCount);

                // Bits 0x20 and 0x200, set only when `dataUpdated` is true, gate the two label
                // lookups below, so those resource strings are read only once data has arrived.
                if ((dirtyFlags & 0xdL) != 0) {
                    if (viewModelDataUpdated) {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x20000L;
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x10000L;
                            dirtyFlags |= 0x40000L;
                    }
                }
                // Data and shimmer visibilities are always opposite: updated data gives data
                // `VISIBLE` and shimmer `INVISIBLE`, otherwise the reverse.
                if (viewModelDataUpdated) {
                        dataVisibility = View.VISIBLE;
                        shimmerVisibility = View.INVISIBLE;
                }
                else {
                        dataVisibility = View.INVISIBLE;
                        shimmerVisibility = View.VISIBLE;
                }
        }
        // 0xe is 0x2 | 0x4 | 0x8: the graph visibility changed, the model was replaced, or a full
        // refresh was requested.
        if ((dirtyFlags & 0xeL) != 0) {

                if (viewModel != null) {
                    // read viewModel.devicesGraphVisibility
                    viewModelDevicesGraphVisibility = viewModel.getDevicesGraphVisibility();
                }
                updateLiveDataRegistration(1, viewModelDevicesGraphVisibility);

                if (viewModelDevicesGraphVisibility != null) {
                    // read viewModel.devicesGraphVisibility.getValue()
                    viewModelDevicesGraphVisibilityGetValue = viewModelDevicesGraphVisibility.getValue();
                }

                // `safeUnbox` turns a null `Boolean` into false, so a missing value hides the
                // graph.
                viewModelDevicesGraphVisibilityBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelDevicesGraphVisibilityGetValue);

                if ((dirtyFlags & 0xeL) != 0) {
                    if (viewModelDevicesGraphVisibilityBoolean) {
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x1000L;
                    }
                }
                // The section container collapses with `GONE`, while the chart and legends use
                // `INVISIBLE` and keep their space inside it.
                if (viewModelDevicesGraphVisibilityBoolean) {
                        viewModelDevicesGraphVisibilityViewVISIBLEViewINVISIBLE = View.VISIBLE;
                        viewModelDevicesGraphVisibilityViewVISIBLEViewGONE = View.VISIBLE;
                }
                else {
                        viewModelDevicesGraphVisibilityViewVISIBLEViewINVISIBLE = View.INVISIBLE;
                        viewModelDevicesGraphVisibilityViewVISIBLEViewGONE = View.GONE;
                }
        }
    }

        if ((dirtyFlags & 0x20L) != 0) {

                // With a null model the flag stays false, so the `total_device_protected` string
                // is used instead of `total_devices_protected`.
                if (viewModel != null) {
                    // read viewModel.isNonEmptyAndValid(viewModelState.totalProtectedDevice)
                    viewModelIsNonEmptyAndValid = viewModel.isNonEmptyAndValid(viewModelStateTotalProtectedDevice);
                }

            if((dirtyFlags & 0x20L) != 0) {
                if(viewModelIsNonEmptyAndValid) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            totalProtectedLabel = ((viewModelIsNonEmptyAndValid) ? (labelDevicesProtected.getResources().getString(R.string.total_devices_protected)) : (labelDevicesProtected.getResources().getString(R.string.total_device_protected)));
        }
        // Picks the plural string only above one: a count of 2 gives `new_devices_detected`, while
        // 1 or 0 gives `new_device_detected`.
        if ((dirtyFlags & 0x200L) != 0) {

                // read viewModelState.newDetectedDeviceCount > 1
                viewModelStateNewDetectedDeviceCountGreaterThanOne = viewModelStateNewDetectedDeviceCount > 1;

            if((dirtyFlags & 0x200L) != 0) {
                if(viewModelStateNewDetectedDeviceCountGreaterThanOne) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }

                Resources labelNewDeviceDetectedGetResourcesResVar = labelNewDeviceDetected.getResources();

                newDetectedLabel = ((viewModelStateNewDetectedDeviceCountGreaterThanOne) ? (labelNewDeviceDetectedGetResourcesResVar.getString(R.string.new_devices_detected)) : (labelNewDeviceDetectedGetResourcesResVar.getString(R.string.new_device_detected)));
        }

        // `totalProtectedLabel` and `newDetectedLabel` are computed only when `dataUpdated` is
        // true, and the ternaries read them only in that same case.
        if ((dirtyFlags & 0xdL) != 0) {

                // placeholder labels are shown until the report data is updated
                labelDevicesProtectedText = ((viewModelDataUpdated) ? (totalProtectedLabel) : (labelDevicesProtected.getResources().getString(R.string.total_devices_protected)));
                labelNewDeviceDetectedText = ((viewModelDataUpdated) ? (newDetectedLabel) : (labelNewDeviceDetected.getResources().getString(R.string.new_devices_detected)));
        }
        // The two count texts and the bottom label are set even while hidden, so they are already
        // filled when `dataUpdated` flips and the shimmers give way.
        if ((dirtyFlags & 0xdL) != 0) {
            this.devicesSectionShimmerAutoScanView.setVisibility(shimmerVisibility);
            this.devicesSectionShimmerNewDeviceDetected.setVisibility(shimmerVisibility);
            this.devicesSectionShimmerPieChart.setVisibility(shimmerVisibility);
            this.devicesSectionShimmerTotalThreatsBlocked.setVisibility(shimmerVisibility);
            TextViewBindingAdapter.setText(this.labelDevicesProtected, labelDevicesProtectedText);
            TextViewBindingAdapter.setText(this.labelNewDeviceDetected, labelNewDeviceDetectedText);
            TextViewBindingAdapter.setText(this.txtDeviceNewDevicesCount, viewModelStateNewDetectedDeviceCountStr);
            this.txtDeviceNewDevicesCount.setVisibility(dataVisibility);
            TextViewBindingAdapter.setText(this.txtDeviceProtectedCount, viewModelStateTotalProtectedDevice);
            TextViewBindingAdapter.setText(this.txtDeviceSectionBottomText, viewModelStateDeviceSectionLabel);
            this.txtDeviceSectionBottomText.setVisibility(dataVisibility);
        }
        // Applied on a graph-visibility change, a model change or a full refresh, using the two
        // visibility values chosen above.
        if ((dirtyFlags & 0xeL) != 0) {
            this.llGraphSection.setVisibility(viewModelDevicesGraphVisibilityViewVISIBLEViewGONE);
            this.pieChart.setVisibility(viewModelDevicesGraphVisibilityViewVISIBLEViewINVISIBLE);
            this.rcvLegends.setVisibility(viewModelDevicesGraphVisibilityViewVISIBLEViewINVISIBLE);
            this.rcvLegendsCounts.setVisibility(viewModelDevicesGraphVisibilityViewVISIBLEViewINVISIBLE);
        }
  }
  /**
   * Starts with all bits set so the binding reports pending work from creation; the constructor's
   * `invalidateAll` then narrows it to 0x8.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
