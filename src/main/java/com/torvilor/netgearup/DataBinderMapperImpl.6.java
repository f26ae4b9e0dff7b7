package com.torvilor.netgearup;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.torvilor.netgearup.databinding.LayoutValueImageHeaderBodyBindingImpl;
import com.torvilor.netgearup.databinding.LayoutValuePropBindingImpl;
import com.torvilor.netgearup.databinding.LayoutValuePropNewBindingImpl;
import com.torvilor.netgearup.databinding.ListGroupContentLevelBindingImpl;
import com.torvilor.netgearup.databinding.ListItemArmorReportDevicesCountBindingImpl;
import com.torvilor.netgearup.databinding.ListItemArmorReportDevicesTypeBindingImpl;
import com.torvilor.netgearup.databinding.ListItemCircleDeviceBindingImpl;
import com.torvilor.netgearup.databinding.ListItemContentLevelBindingImpl;
import com.torvilor.netgearup.databinding.ListItemLearnMoreArticleBindingImpl;
import com.torvilor.netgearup.databinding.ListItemLearnMoreBindingImpl;
import com.torvilor.netgearup.databinding.ListItemOffTimeBindingImpl;
import com.torvilor.netgearup.databinding.ListItemSsidBindingImpl;
import com.torvilor.netgearup.databinding.ListItemTsStepBindingImpl;
import com.torvilor.netgearup.databinding.ModalConnectWifiBindingImpl;
import com.torvilor.netgearup.databinding.NdsBottomSheetMolecule1LayoutBindingImpl;
import com.torvilor.netgearup.databinding.NdsBottomSheetMolecule2LayoutBindingImpl;
import com.torvilor.netgearup.databinding.NplusSupportFragmentBindingImpl;
import com.torvilor.netgearup.databinding.OnboardingContentBindingImpl;
import com.torvilor.netgearup.databinding.ProductItemListLayoutBindingImpl;
import com.torvilor.netgearup.databinding.RowAlwaysOnSpcDashboardBindingImpl;
import com.torvilor.netgearup.databinding.RowAssignedProfileBindingImpl;
import com.torvilor.netgearup.databinding.RowCircleDmDevicelistBindingImpl;
import com.torvilor.netgearup.databinding.RowCircleDmProfileBindingImpl;
import com.torvilor.netgearup.databinding.RowFilterItemProfileBindingImpl;
import com.torvilor.netgearup.databinding.RowProfileListBindingImpl;
import com.torvilor.netgearup.databinding.RowRewardListBindingImpl;
import com.torvilor.netgearup.databinding.RowServicesPromoResultBindingImpl;
import com.torvilor.netgearup.databinding.RowSliderMessageBindingImpl;
import com.torvilor.netgearup.databinding.RowUnmanagedDevicesGroupBindingImpl;
import com.torvilor.netgearup.databinding.ScoreActivityBottomSheetBindingImpl;
import com.torvilor.netgearup.databinding.ServicePromoLearnMoreItemLayoutBindingImpl;
import com.torvilor.netgearup.databinding.ServicePromoLearnMoreLayoutBindingImpl;
import com.torvilor.netgearup.databinding.SetupWifiLayoutBindingImpl;
import com.torvilor.netgearup.databinding.ShieldedThreatRowBindingImpl;
import com.torvilor.netgearup.databinding.ShieldedThreatUnblockedRowBindingImpl;
import com.torvilor.netgearup.databinding.SpinnerDialogLayoutBindingImpl;
import com.torvilor.netgearup.databinding.SsidNameItemBindingImpl;
import com.torvilor.netgearup.databinding.TermsConditionsBottomSheetBindingImpl;
import com.torvilor.netgearup.databinding.TermsLayoutBindingImpl;
import com.torvilor.netgearup.databinding.V3FragmentManualConnectWifiBindingImpl;
import com.torvilor.netgearup.databinding.WeakSpotAdapterBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps layout ids and tags to their generated view bindings. Factories are split into
 * groups of 50 internal ids; this group covers ids 251 to 291.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Maps public layout resource ids to the internal 1-based ids used by the switch groups. The
   * initial capacity of 291 equals the highest internal id handled here.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(291);

  /**
   * Builds the binding for internal ids 251 to 291. Each case accepts only the exact tag
   * "layout/<name>_0" for its layout. Calling equals on the literal keeps a non-string or
   * unexpected tag from throwing NullPointerException. Such a tag instead reaches the
   * IllegalArgumentException, which reports the received value.
   */
  private final ViewDataBinding internalGetViewDataBinding5(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // This switch runs on the internal id from INTERNAL_LAYOUT_ID_LOOKUP, not on the layout
    // resource id.
    switch (internalId) {
      case  251: {
        // A view whose tag names another layout or variant is rejected. It never gets a binding
        // built for the wrong layout.
        if ("layout/layout_value_image_header_body_0".equals(tag)) {
          return new LayoutValueImageHeaderBodyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_value_image_header_body is invalid. Received: " + tag);
      }
      case  252: {
        if ("layout/layout_value_prop_0".equals(tag)) {
          return new LayoutValuePropBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_value_prop is invalid. Received: " + tag);
      }
      case  253: {
        if ("layout/layout_value_prop_new_0".equals(tag)) {
          return new LayoutValuePropNewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_value_prop_new is invalid. Received: " + tag);
      }
      case  254: {
        if ("layout/list_group_content_level_0".equals(tag)) {
          return new ListGroupContentLevelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_group_content_level is invalid. Received: " + tag);
      }
      case  255: {
        if ("layout/list_item_armor_report_devices_count_0".equals(tag)) {
          return new ListItemArmorReportDevicesCountBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_armor_report_devices_count is invalid. Received: " + tag);
      }
      case  256: {
        if ("layout/list_item_armor_report_devices_type_0".equals(tag)) {
          return new ListItemArmorReportDevicesTypeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_armor_report_devices_type is invalid. Received: " + tag);
      }
      case  257: {
        if ("layout/list_item_circle_device_0".equals(tag)) {
          return new ListItemCircleDeviceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_circle_device is invalid. Received: " + tag);
      }
      case  258: {
        if ("layout/list_item_content_level_0".equals(tag)) {
          return new ListItemContentLevelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_content_level is invalid. Received: " + tag);
      }
      case  259: {
        if ("layout/list_item_learn_more_0".equals(tag)) {
          return new ListItemLearnMoreBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_learn_more is invalid. Received: " + tag);
      }
      case  260: {
        if ("layout/list_item_learn_more_article_0".equals(tag)) {
          return new ListItemLearnMoreArticleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_learn_more_article is invalid. Received: " + tag);
      }
      case  261: {
        if ("layout/list_item_off_time_0".equals(tag)) {
          return new ListItemOffTimeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_off_time is invalid. Received: " + tag);
      }
      case  262: {
        if ("layout/list_item_ssid_0".equals(tag)) {
          return new ListItemSsidBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_ssid is invalid. Received: " + tag);
      }
      case  263: {
        if ("layout/list_item_ts_step_0".equals(tag)) {
          return new ListItemTsStepBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_ts_step is invalid. Received: " + tag);
      }
      case  264: {
        if ("layout/modal_connect_wifi_0".equals(tag)) {
          return new ModalConnectWifiBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for modal_connect_wifi is invalid. Received: " + tag);
      }
      case  265: {
        if ("layout/nds_bottom_sheet_molecule1_layout_0".equals(tag)) {
          return new NdsBottomSheetMolecule1LayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for nds_bottom_sheet_molecule1_layout is invalid. Received: " + tag);
      }
      case  266: {
        if ("layout/nds_bottom_sheet_molecule2_layout_0".equals(tag)) {
          return new NdsBottomSheetMolecule2LayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for nds_bottom_sheet_molecule2_layout is invalid. Received: " + tag);
      }
      case  267: {
        if ("layout/nplus_support_fragment_0".equals(tag)) {
          return new NplusSupportFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for nplus_support_fragment is invalid. Received: " + tag);
      }
      case  268: {
        if ("layout/onboarding_content_0".equals(tag)) {
          return new OnboardingContentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for onboarding_content is invalid. Received: " + tag);
      }
      case  269: {
        if ("layout/product_item_list_layout_0".equals(tag)) {
          return new ProductItemListLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for product_item_list_layout is invalid. Received: " + tag);
      }
      case  270: {
        if ("layout/row_always_on_spc_dashboard_0".equals(tag)) {
          return new RowAlwaysOnSpcDashboardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_always_on_spc_dashboard is invalid. Received: " + tag);
      }
      case  271: {
        if ("layout/row_assigned_profile_0".equals(tag)) {
          return new RowAssignedProfileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_assigned_profile is invalid. Received: " + tag);
      }
      case  272: {
        if ("layout/row_circle_dm_devicelist_0".equals(tag)) {
          return new RowCircleDmDevicelistBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_circle_dm_devicelist is invalid. Received: " + tag);
      }
      case  273: {
        if ("layout/row_circle_dm_profile_0".equals(tag)) {
          return new RowCircleDmProfileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_circle_dm_profile is invalid. Received: " + tag);
      }
      case  274: {
        if ("layout/row_filter_item_profile_0".equals(tag)) {
          return new RowFilterItemProfileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_filter_item_profile is invalid. Received: " + tag);
      }
      case  275: {
        if ("layout/row_profile_list_0".equals(tag)) {
          return new RowProfileListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_profile_list is invalid. Received: " + tag);
      }
      case  276: {
        if ("layout/row_reward_list_0".equals(tag)) {
          return new RowRewardListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_reward_list is invalid. Received: " + tag);
      }
      case  277: {
        if ("layout/row_services_promo_result_0".equals(tag)) {
          return new RowServicesPromoResultBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_services_promo_result is invalid. Received: " + tag);
      }
      case  278: {
        if ("layout/row_slider_message_0".equals(tag)) {
          return new RowSliderMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_slider_message is invalid. Received: " + tag);
      }
      case  279: {
        if ("layout/row_unmanaged_devices_group_0".equals(tag)) {
          return new RowUnmanagedDevicesGroupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_unmanaged_devices_group is invalid. Received: " + tag);
      }
      case  280: {
        if ("layout/score_activity_bottom_sheet_0".equals(tag)) {
          return new ScoreActivityBottomSheetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for score_activity_bottom_sheet is invalid. Received: " + tag);
      }
      case  281: {
        if ("layout/service_promo_learn_more_item_layout_0".equals(tag)) {
          return new ServicePromoLearnMoreItemLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for service_promo_learn_more_item_layout is invalid. Received: " + tag);
      }
      case  282: {
        if ("layout/service_promo_learn_more_layout_0".equals(tag)) {
          return new ServicePromoLearnMoreLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for service_promo_learn_more_layout is invalid. Received: " + tag);
      }
      case  283: {
        if ("layout/setup_wifi_layout_0".equals(tag)) {
          return new SetupWifiLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for setup_wifi_layout is invalid. Received: " + tag);
      }
      case  284: {
        if ("layout/shielded_threat_row_0".equals(tag)) {
          return new ShieldedThreatRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for shielded_threat_row is invalid. Received: " + tag);
      }
      case  285: {
        if ("layout/shielded_threat_unblocked_row_0".equals(tag)) {
          return new ShieldedThreatUnblockedRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for shielded_threat_unblocked_row is invalid. Received: " + tag);
      }
      case  286: {
        if ("layout/spinner_dialog_layout_0".equals(tag)) {
          return new SpinnerDialogLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for spinner_dialog_layout is invalid. Received: " + tag);
      }
      case  287: {
        if ("layout/ssid_name_item_0".equals(tag)) {
          return new SsidNameItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ssid_name_item is invalid. Received: " + tag);
      }
      case  288: {
        if ("layout/terms_conditions_bottom_sheet_0".equals(tag)) {
          return new TermsConditionsBottomSheetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for terms_conditions_bottom_sheet is invalid. Received: " + tag);
      }
      case  289: {
        if ("layout/terms_layout_0".equals(tag)) {
          return new TermsLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for terms_layout is invalid. Received: " + tag);
      }
      case  290: {
        if ("layout/v3_fragment_manual_connect_wifi_0".equals(tag)) {
          return new V3FragmentManualConnectWifiBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v3_fragment_manual_connect_wifi is invalid. Received: " + tag);
      }
      case  291: {
        if ("layout/weak_spot_adapter_0".equals(tag)) {
          return new WeakSpotAdapterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for weak_spot_adapter is invalid. Received: " + tag);
      }
    }
    // An internal id outside 251 to 291 matches no case here and yields null.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // SparseIntArray.get returns 0 for a key it does not hold, so 0 means "not a layout of this
    // module". Valid internal ids start at 1. Unknown ids skip the tag check and return null.
    if(localizedLayoutId > 0) {
      // The root tag is what confirms which layout variant was inflated. Without a tag the view
      // cannot be matched to a binding, so this fails loudly instead of returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Internal ids are 1-based, so subtracting 1 before dividing keeps each group at exactly 50
      // ids. For example, 50 gives 49/50 = 0 (group 0), 251 gives 250/50 = 5 and 291 gives 290/50
      // = 5. A group index with no matching case falls through to null.
      switch((localizedLayoutId - 1) / 50) {
        case 0: {
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        case 1: {
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
        case 2: {
          return internalGetViewDataBinding2(component, view, localizedLayoutId, tag);
        }
        case 3: {
          return internalGetViewDataBinding3(component, view, localizedLayoutId, tag);
        }
        case 4: {
          return internalGetViewDataBinding4(component, view, localizedLayoutId, tag);
        }
        case 5: {
          return internalGetViewDataBinding5(component, view, localizedLayoutId, tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before the lookup, so views[0] below is never read out of
    // bounds.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked. When the tag is present this method still returns
      // null; only a missing tag throws.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0, the same value returned for any tag that is not in the map.
    if (tag == null) {
      return 0;
    }
    // The lookup result is checked for null before unboxing. Returning tmpVal directly for a
    // missing key would throw NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single dependency added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The base adapters mapper is reported as a dependency, so that library's own binder mapper is
    // returned alongside this one.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holding the map in a nested class means it is initialized only when getLayoutId first reads
   * sKeys, not when DataBinderMapperImpl is loaded. The capacity of 291 matches the number of
   * internal layout ids.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(291);
  }
}
