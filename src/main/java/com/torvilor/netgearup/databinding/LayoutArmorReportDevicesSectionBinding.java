/*
 * Typed holder for the views of the layout `layout_armor_report_devices_section` and for the
 * `ArmorReportViewModel` bound to it, with static factories to build one. Every `inflate` overload
 * that takes no component passes `DataBindingUtil.getDefaultComponent()` to the next one. All of
 * them end in the four-argument `inflate`, which hands the layout resource to
 * `ViewDataBinding.inflateInternal`. `bind` instead wraps a view tree that already exists. A
 * subclass supplies the views through the protected constructor and implements `setViewModel`. The
 * view fields are final, so they are fixed once the constructor runs.
 */
package com.torvilor.netgearup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.github.mikephil.charting.charts.PieChart;
import com.torvilor.netgearup.R;
import com.torvilor.nhora.armor.armor_report.ArmorReportViewModel;

/**
 * Abstract, so instances come only through the static factories or a subclass; each typed field
 * below refers to a view inside the same inflated tree.
 */
public abstract class LayoutArmorReportDevicesSectionBinding extends ViewDataBinding {
  @NonNull
  public final View deviceSectionHorizontalBarFive;

  @NonNull
  public final View deviceSectionHorizontalBarFour;

  @NonNull
  public final View deviceSectionHorizontalBarOne;

  @NonNull
  public final View deviceSectionHorizontalBarThree;

  @NonNull
  public final View deviceSectionHorizontalBarTwo;

  @NonNull
  public final Space deviceSectionHorizontalSpaceFour;

  @NonNull
  public final Space deviceSectionHorizontalSpaceOne;

  @NonNull
  public final Space deviceSectionHorizontalSpaceThree;

  @NonNull
  public final Space deviceSectionHorizontalSpaceTwo;

  @NonNull
  public final ImageView deviceSectionInfoIcon;

  @NonNull
  public final Space deviceSectionSpaceOne;

  @NonNull
  public final Space deviceSectionSpaceThree;

  /**
   * The four shimmer containers are switched by the `Impl` subclass between `VISIBLE` (before the
   * report data is updated) and `INVISIBLE` (after).
   */
  @NonNull
  public final ShimmerFrameLayout devicesSectionShimmerAutoScanView;

  @NonNull
  public final ShimmerFrameLayout devicesSectionShimmerNewDeviceDetected;

  @NonNull
  public final ShimmerFrameLayout devicesSectionShimmerPieChart;

  @NonNull
  public final ShimmerFrameLayout devicesSectionShimmerTotalThreatsBlocked;

  @NonNull
  public final Space horizontalSpaceTwo;

  @NonNull
  public final ImageView imgPieChart;

  @NonNull
  public final TextView labelDevicesProtected;

  @NonNull
  public final TextView labelNewDeviceDetected;

  /**
   * The `Impl` subclass fills this field from binding slot 0 and tags it as the binding root.
   */
  @NonNull
  public final ConstraintLayout llDevices;

  @NonNull
  public final ConstraintLayout llGraphSection;

  /**
   * The `Impl` subclass shows this chart and the two legend lists with `VISIBLE`, or hides them
   * with `INVISIBLE` so they keep their layout space, depending on the view model's
   * `devicesGraphVisibility`.
   */
  @NonNull
  public final PieChart pieChart;

  @NonNull
  public final RecyclerView rcvLegends;

  @NonNull
  public final RecyclerView rcvLegendsCounts;

  @NonNull
  public final TextView txtDeviceNewDevicesCount;

  @NonNull
  public final TextView txtDeviceProtectedCount;

  @NonNull
  public final TextView txtDeviceSectionBottomText;

  @NonNull
  public final TextView txtDeviceSectionHeader;

  @NonNull
  public final TextView txtDeviceSectionSubHeader;

  /**
   * Protected so the subclass setter can store the model; it stays null until `setViewModel` is
   * called, and `getViewModel` returns that null.
   */
  @Bindable
  protected ArmorReportViewModel mViewModel;

  /**
   * Each view argument is stored in the field of the same name. `_localFieldCount` is the number
   * of observable objects the subclass tracks; `Impl` passes 2, for the state and graph-visibility
   * `LiveData`.
   */
  protected LayoutArmorReportDevicesSectionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View deviceSectionHorizontalBarFive, View deviceSectionHorizontalBarFour,
      View deviceSectionHorizontalBarOne, View deviceSectionHorizontalBarThree,
      View deviceSectionHorizontalBarTwo, Space deviceSectionHorizontalSpaceFour,
      Space deviceSectionHorizontalSpaceOne, Space deviceSectionHorizontalSpaceThree,
      Space deviceSectionHorizontalSpaceTwo, ImageView deviceSectionInfoIcon,
      Space deviceSectionSpaceOne, Space deviceSectionSpaceThree,
      ShimmerFrameLayout devicesSectionShimmerAutoScanView,
      ShimmerFrameLayout devicesSectionShimmerNewDeviceDetected,
      ShimmerFrameLayout devicesSectionShimmerPieChart,
      ShimmerFrameLayout devicesSectionShimmerTotalThreatsBlocked, Space horizontalSpaceTwo,
      ImageView imgPieChart, TextView labelDevicesProtected, TextView labelNewDeviceDetected,
      ConstraintLayout llDevices, ConstraintLayout llGraphSection, PieChart pieChart,
      RecyclerView rcvLegends, RecyclerView rcvLegendsCounts, TextView txtDeviceNewDevicesCount,
      TextView txtDeviceProtectedCount, TextView txtDeviceSectionBottomText,
      TextView txtDeviceSectionHeader, TextView txtDeviceSectionSubHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deviceSectionHorizontalBarFive = deviceSectionHorizontalBarFive;
    this.deviceSectionHorizontalBarFour = deviceSectionHorizontalBarFour;
    this.deviceSectionHorizontalBarOne = deviceSectionHorizontalBarOne;
    this.deviceSectionHorizontalBarThree = deviceSectionHorizontalBarThree;
    this.deviceSectionHorizontalBarTwo = deviceSectionHorizontalBarTwo;
    this.deviceSectionHorizontalSpaceFour = deviceSectionHorizontalSpaceFour;
    this.deviceSectionHorizontalSpaceOne = deviceSectionHorizontalSpaceOne;
    this.deviceSectionHorizontalSpaceThree = deviceSectionHorizontalSpaceThree;
    this.deviceSectionHorizontalSpaceTwo = deviceSectionHorizontalSpaceTwo;
    this.deviceSectionInfoIcon = deviceSectionInfoIcon;
    this.deviceSectionSpaceOne = deviceSectionSpaceOne;
    this.deviceSectionSpaceThree = deviceSectionSpaceThree;
    this.devicesSectionShimmerAutoScanView = devicesSectionShimmerAutoScanView;
    this.devicesSectionShimmerNewDeviceDetected = devicesSectionShimmerNewDeviceDetected;
    this.devicesSectionShimmerPieChart = devicesSectionShimmerPieChart;
    this.devicesSectionShimmerTotalThreatsBlocked = devicesSectionShimmerTotalThreatsBlocked;
    this.horizontalSpaceTwo = horizontalSpaceTwo;
    this.imgPieChart = imgPieChart;
    this.labelDevicesProtected = labelDevicesProtected;
    this.labelNewDeviceDetected = labelNewDeviceDetected;
    this.llDevices = llDevices;
    this.llGraphSection = llGraphSection;
    this.pieChart = pieChart;
    this.rcvLegends = rcvLegends;
    this.rcvLegendsCounts = rcvLegendsCounts;
    this.txtDeviceNewDevicesCount = txtDeviceNewDevicesCount;
    this.txtDeviceProtectedCount = txtDeviceProtectedCount;
    this.txtDeviceSectionBottomText = txtDeviceSectionBottomText;
    this.txtDeviceSectionHeader = txtDeviceSectionHeader;
    this.txtDeviceSectionSubHeader = txtDeviceSectionSubHeader;
  }

  /**
   * Implementations must store the model in `mViewModel` and schedule a rebind, as the `Impl`
   * subclass does.
   */
  public abstract void setViewModel(@Nullable ArmorReportViewModel viewModel);

  @Nullable
  public ArmorReportViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Inflates with a null parent and `attachToRoot` false, so the returned root view is detached
   * and the caller must add it to a hierarchy.
   */
  @NonNull
  public static LayoutArmorReportDevicesSectionBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated because it takes an explicit binding component; the component-free overloads pass
   * the default one.
   */
  @NonNull
  @Deprecated
  public static LayoutArmorReportDevicesSectionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return inflate(inflater, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one; the result is
   * cast, so the view must come from this layout.
   */
  public static LayoutArmorReportDevicesSectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutArmorReportDevicesSectionBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (LayoutArmorReportDevicesSectionBinding) ViewDataBinding.bind(component, view,
      R.layout.layout_armor_report_devices_section);
  }

  /**
   * When `attachToRoot` is true the new tree is added to `root`; when false, `root` is only used
   * for layout parameters, as with `LayoutInflater`.
   */
  @NonNull
  public static LayoutArmorReportDevicesSectionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Final step of every `inflate` path: the layout id fixed here decides which XML is inflated and
   * bound.
   */
  @NonNull
  @Deprecated
  public static LayoutArmorReportDevicesSectionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutArmorReportDevicesSectionBinding>inflateInternal(inflater, R.layout.layout_armor_report_devices_section, root, attachToRoot, component);
  }
}
