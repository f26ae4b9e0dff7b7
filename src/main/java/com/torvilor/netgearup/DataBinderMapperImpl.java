package com.torvilor.netgearup;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torvilor.netgearup.databinding.ActivityAboutBindingImpl;
import com.torvilor.netgearup.databinding.ActivityAbstractSliderBindingImpl;
import com.torvilor.netgearup.databinding.ActivityAccountManagementBindingImpl;
import com.torvilor.netgearup.databinding.ActivityAddNetworkBindingImpl;
import com.torvilor.netgearup.databinding.ActivityAddTimeLimitToUsageAppBindingImpl;
import com.torvilor.netgearup.databinding.ActivityCircleActivationPendingBindingImpl;
import com.torvilor.netgearup.databinding.ActivityCircleBasicLearnMoreUpsellBindingImpl;
import com.torvilor.netgearup.databinding.ActivityCircleBedTimeSettingsBindingImpl;
import com.torvilor.netgearup.databinding.ActivityCircleCdBindingImpl;
import com.torvilor.netgearup.databinding.ActivityCircleCddetailBindingImpl;
import com.torvilor.netgearup.databinding.ActivityCircleContentLevelBindingImpl;
import com.torvilor.netgearup.databinding.ActivityCircleDebugBindingImpl;
import com.torvilor.netgearup.databinding.ActivityCircleDeviceLimitWarningBindingImpl;
import com.torvilor.netgearup.databinding.ActivityCircleDevicesBindingImpl;
import com.torvilor.netgearup.databinding.ActivityCircleFilterBindingImpl;
import com.torvilor.netgearup.databinding.ActivityCircleFilterV2BindingImpl;
import com.torvilor.netgearup.databinding.ActivityCircleMaxTimeBindingImpl;
import com.torvilor.netgearup.databinding.ActivityCircleOffTimeBindingImpl;
import com.torvilor.netgearup.databinding.ActivityCircleOffTimeListBindingImpl;
import com.torvilor.netgearup.databinding.ActivityCircleProfileListBindingImpl;
import com.torvilor.netgearup.databinding.ActivityCircleProileBindingImpl;
import com.torvilor.netgearup.databinding.ActivityCircleTimeLimitListBindingImpl;
import com.torvilor.netgearup.databinding.ActivityCircleUnmanagedDevicesBindingImpl;
import com.torvilor.netgearup.databinding.ActivityComcastXfinityBindingImpl;
import com.torvilor.netgearup.databinding.ActivityConnectRouterUpdatedBindingImpl;
import com.torvilor.netgearup.databinding.ActivityConnectedDeviceBottomsheetBindingImpl;
import com.torvilor.netgearup.databinding.ActivityCostcoCreditCardBindingImpl;
import com.torvilor.netgearup.databinding.ActivityCostcoCreditCardDebugBindingImpl;
import com.torvilor.netgearup.databinding.ActivityCountryRegionSelectionBindingImpl;
import com.torvilor.netgearup.databinding.ActivityDebugNetgearplusBindingImpl;
import com.torvilor.netgearup.databinding.ActivityDebugSatDefferalBindingImpl;
import com.torvilor.netgearup.databinding.ActivityEmptyScreenRouterBindingImpl;
import com.torvilor.netgearup.databinding.ActivityEndpointBindingImpl;
import com.torvilor.netgearup.databinding.ActivityEuDataCollectionBindingImpl;
import com.torvilor.netgearup.databinding.ActivityEuDataOptBindingImpl;
import com.torvilor.netgearup.databinding.ActivityGuestWifiSettingsBindingImpl;
import com.torvilor.netgearup.databinding.ActivityIotWifiBandsSelectionBindingImpl;
import com.torvilor.netgearup.databinding.ActivityIotWifiSettingsBindingImpl;
import com.torvilor.netgearup.databinding.ActivityLocationPermissionUpdatedBindingImpl;
import com.torvilor.netgearup.databinding.ActivityManualConnectWifiBindingImpl;
import com.torvilor.netgearup.databinding.ActivityMostBlockThreatDetailBindingImpl;
import com.torvilor.netgearup.databinding.ActivityNetgearPlusDashboardBindingImpl;
import com.torvilor.netgearup.databinding.ActivityOnboardingExpectationBindingImpl;
import com.torvilor.netgearup.databinding.ActivityPermissionUpdatedBindingImpl;
import com.torvilor.netgearup.databinding.ActivityPriorityWifiBandSelectionBindingImpl;
import com.torvilor.netgearup.databinding.ActivityProductSelectionBindingImpl;
import com.torvilor.netgearup.databinding.ActivityProfileEducationScreenBindingImpl;
import com.torvilor.netgearup.databinding.ActivityPromotionalResultBindingImpl;
import com.torvilor.netgearup.databinding.ActivityQrcodeScannerBindingImpl;
import com.torvilor.netgearup.databinding.ActivityScanCircleKidDeviceBindingImpl;

/**
 * Maps a layout id and its tag to the matching generated view binding
 * implementation, throwing an error when the tag does not match.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Builds the binding for a layout whose internal id is 1 through 50. It first checks that the
   * view's tag names the same layout, and constructs nothing if it does not. The component and
   * view are passed unchanged to the chosen binding constructor.
   */
  private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // Each case pairs one id with one layout name and one binding class. The ids here run without
    // gaps from 1 to 50 and follow the alphabetical order of the layout names. Moving a
    // constructor to a different case would bind a view with the wrong class, so an id, its tag
    // string and its constructor must change together.
    switch(internalId) {
      case 1: {
        // Calling equals on the literal means a null tag does not raise a NullPointerException. A
        // null tag fails the check and reaches the throw below, whose message then ends in
        // "Received: null".
        if ("layout/activity_about_0".equals(tag)) {
          // A new binding object is created on every call; nothing here reuses an earlier one for
          // the same view.
          return new ActivityAboutBindingImpl(component, view);
        }
        // For example, id 1 with tag "layout/activity_abstract_slider_0" ends here with "The tag
        // for activity_about is invalid. Received: layout/activity_abstract_slider_0". A tag from
        // another layout is never accepted under an id.
        throw new IllegalArgumentException("The tag for activity_about is invalid. Received: " + tag);
      }
      case 2: {
        if ("layout/activity_abstract_slider_0".equals(tag)) {
          return new ActivityAbstractSliderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_abstract_slider is invalid. Received: " + tag);
      }
      case 3: {
        if ("layout/activity_account_management_0".equals(tag)) {
          return new ActivityAccountManagementBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_account_management is invalid. Received: " + tag);
      }
      case 4: {
        if ("layout/activity_add_network_0".equals(tag)) {
          return new ActivityAddNetworkBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_add_network is invalid. Received: " + tag);
      }
      case 5: {
        if ("layout/activity_add_time_limit_to_usage_app_0".equals(tag)) {
          return new ActivityAddTimeLimitToUsageAppBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_add_time_limit_to_usage_app is invalid. Received: " + tag);
      }
      case 6: {
        if ("layout/activity_circle_activation_pending_0".equals(tag)) {
          return new ActivityCircleActivationPendingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_circle_activation_pending is invalid. Received: " + tag);
      }
      case 7: {
        if ("layout/activity_circle_basic_learn_more_upsell_0".equals(tag)) {
          return new ActivityCircleBasicLearnMoreUpsellBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_circle_basic_learn_more_upsell is invalid. Received: " + tag);
      }
      case 8: {
        if ("layout/activity_circle_bed_time_settings_0".equals(tag)) {
          return new ActivityCircleBedTimeSettingsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_circle_bed_time_settings is invalid. Received: " + tag);
      }
      case 9: {
        if ("layout/activity_circle_cd_0".equals(tag)) {
          return new ActivityCircleCdBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_circle_cd is invalid. Received: " + tag);
      }
      case 10: {
        if ("layout/activity_circle_cddetail_0".equals(tag)) {
          return new ActivityCircleCddetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_circle_cddetail is invalid. Received: " + tag);
      }
      case 11: {
        if ("layout/activity_circle_content_level_0".equals(tag)) {
          return new ActivityCircleContentLevelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_circle_content_level is invalid. Received: " + tag);
      }
      case 12: {
        if ("layout/activity_circle_debug_0".equals(tag)) {
          return new ActivityCircleDebugBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_circle_debug is invalid. Received: " + tag);
      }
      case 13: {
        if ("layout/activity_circle_device_limit_warning_0".equals(tag)) {
          return new ActivityCircleDeviceLimitWarningBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_circle_device_limit_warning is invalid. Received: " + tag);
      }
      case 14: {
        if ("layout/activity_circle_devices_0".equals(tag)) {
          return new ActivityCircleDevicesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_circle_devices is invalid. Received: " + tag);
      }
      case 15: {
        if ("layout/activity_circle_filter_0".equals(tag)) {
          return new ActivityCircleFilterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_circle_filter is invalid. Received: " + tag);
      }
      case 16: {
        // The v2 tag names a separate layout. Under id 15 it throws, and only id 16 builds
        // ActivityCircleFilterV2BindingImpl.
        if ("layout/activity_circle_filter_v2_0".equals(tag)) {
          return new ActivityCircleFilterV2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_circle_filter_v2 is invalid. Received: " + tag);
      }
      case 17: {
        if ("layout/activity_circle_max_time_0".equals(tag)) {
          return new ActivityCircleMaxTimeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_circle_max_time is invalid. Received: " + tag);
      }
      case 18: {
        if ("layout/activity_circle_off_time_0".equals(tag)) {
          return new ActivityCircleOffTimeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_circle_off_time is invalid. Received: " + tag);
      }
      case 19: {
        if ("layout/activity_circle_off_time_list_0".equals(tag)) {
          return new ActivityCircleOffTimeListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_circle_off_time_list is invalid. Received: " + tag);
      }
      case 20: {
        if ("layout/activity_circle_profile_list_0".equals(tag)) {
          return new ActivityCircleProfileListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_circle_profile_list is invalid. Received: " + tag);
      }
      case 21: {
        // Tag strings are compared character for character with the layout name as it stands. This
        // case accepts only "layout/activity_circle_proile_0".
        if ("layout/activity_circle_proile_0".equals(tag)) {
          return new ActivityCircleProileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_circle_proile is invalid. Received: " + tag);
      }
      case 22: {
        if ("layout/activity_circle_time_limit_list_0".equals(tag)) {
          return new ActivityCircleTimeLimitListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_circle_time_limit_list is invalid. Received: " + tag);
      }
      case 23: {
        if ("layout/activity_circle_unmanaged_devices_0".equals(tag)) {
          return new ActivityCircleUnmanagedDevicesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_circle_unmanaged_devices is invalid. Received: " + tag);
      }
      case 24: {
        if ("layout/activity_comcast_xfinity_0".equals(tag)) {
          return new ActivityComcastXfinityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_comcast_xfinity is invalid. Received: " + tag);
      }
      case 25: {
        if ("layout/activity_connect_router_updated_0".equals(tag)) {
          return new ActivityConnectRouterUpdatedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_connect_router_updated is invalid. Received: " + tag);
      }
      case 26: {
        if ("layout/activity_connected_device_bottomsheet_0".equals(tag)) {
          return new ActivityConnectedDeviceBottomsheetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_connected_device_bottomsheet is invalid. Received: " + tag);
      }
      case 27: {
        // The comparison is exact, not a prefix test. So
        // "layout/activity_costco_credit_card_debug_0" fails here and is accepted only under id
        // 28.
        if ("layout/activity_costco_credit_card_0".equals(tag)) {
          return new ActivityCostcoCreditCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_costco_credit_card is invalid. Received: " + tag);
      }
      case 28: {
        if ("layout/activity_costco_credit_card_debug_0".equals(tag)) {
          return new ActivityCostcoCreditCardDebugBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_costco_credit_card_debug is invalid. Received: " + tag);
      }
      case 29: {
        if ("layout/activity_country_region_selection_0".equals(tag)) {
          return new ActivityCountryRegionSelectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_country_region_selection is invalid. Received: " + tag);
      }
      case 30: {
        if ("layout/activity_debug_netgearplus_0".equals(tag)) {
          return new ActivityDebugNetgearplusBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_debug_netgearplus is invalid. Received: " + tag);
      }
      case 31: {
        if ("layout/activity_debug_sat_defferal_0".equals(tag)) {
          return new ActivityDebugSatDefferalBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_debug_sat_defferal is invalid. Received: " + tag);
      }
      case 32: {
        if ("layout/activity_empty_screen_router_0".equals(tag)) {
          return new ActivityEmptyScreenRouterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_empty_screen_router is invalid. Received: " + tag);
      }
      case 33: {
        if ("layout/activity_endpoint_0".equals(tag)) {
          return new ActivityEndpointBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_endpoint is invalid. Received: " + tag);
      }
      case 34: {
        if ("layout/activity_eu_data_collection_0".equals(tag)) {
          return new ActivityEuDataCollectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_eu_data_collection is invalid. Received: " + tag);
      }
      case 35: {
        if ("layout/activity_eu_data_opt_0".equals(tag)) {
          return new ActivityEuDataOptBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_eu_data_opt is invalid. Received: " + tag);
      }
      case 36: {
        if ("layout/activity_guest_wifi_settings_0".equals(tag)) {
          return new ActivityGuestWifiSettingsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_guest_wifi_settings is invalid. Received: " + tag);
      }
      case 37: {
        if ("layout/activity_iot_wifi_bands_selection_0".equals(tag)) {
          return new ActivityIotWifiBandsSelectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_iot_wifi_bands_selection is invalid. Received: " + tag);
      }
      case 38: {
        if ("layout/activity_iot_wifi_settings_0".equals(tag)) {
          return new ActivityIotWifiSettingsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_iot_wifi_settings is invalid. Received: " + tag);
      }
      case 39: {
        if ("layout/activity_location_permission_updated_0".equals(tag)) {
          return new ActivityLocationPermissionUpdatedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_location_permission_updated is invalid. Received: " + tag);
      }
      case 40: {
        if ("layout/activity_manual_connect_wifi_0".equals(tag)) {
          return new ActivityManualConnectWifiBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_manual_connect_wifi is invalid. Received: " + tag);
      }
      case 41: {
        if ("layout/activity_most_block_threat_detail_0".equals(tag)) {
          return new ActivityMostBlockThreatDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_most_block_threat_detail is invalid. Received: " + tag);
      }
      case 42: {
        if ("layout/activity_netgear_plus_dashboard_0".equals(tag)) {
          return new ActivityNetgearPlusDashboardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_netgear_plus_dashboard is invalid. Received: " + tag);
      }
      case 43: {
        if ("layout/activity_onboarding_expectation_0".equals(tag)) {
          return new ActivityOnboardingExpectationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_onboarding_expectation is invalid. Received: " + tag);
      }
      case 44: {
        if ("layout/activity_permission_updated_0".equals(tag)) {
          return new ActivityPermissionUpdatedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_permission_updated is invalid. Received: " + tag);
      }
      case 45: {
        if ("layout/activity_priority_wifi_band_selection_0".equals(tag)) {
          return new ActivityPriorityWifiBandSelectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_priority_wifi_band_selection is invalid. Received: " + tag);
      }
      case 46: {
        if ("layout/activity_product_selection_0".equals(tag)) {
          return new ActivityProductSelectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_product_selection is invalid. Received: " + tag);
      }
      case 47: {
        if ("layout/activity_profile_education_screen_0".equals(tag)) {
          return new ActivityProfileEducationScreenBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_profile_education_screen is invalid. Received: " + tag);
      }
      case 48: {
        if ("layout/activity_promotional_result_0".equals(tag)) {
          return new ActivityPromotionalResultBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_promotional_result is invalid. Received: " + tag);
      }
      case 49: {
        if ("layout/activity_qrcode_scanner_0".equals(tag)) {
          return new ActivityQrcodeScannerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_qrcode_scanner is invalid. Received: " + tag);
      }
      case 50: {
        if ("layout/activity_scan_circle_kid_device_0".equals(tag)) {
          return new ActivityScanCircleKidDeviceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_scan_circle_kid_device is invalid. Received: " + tag);
      }
    }
    // Reached only when internalId matches no case, meaning it is below 1 or above 50. Every case
    // either returns a binding or throws, so none falls through to here. An unknown id therefore
    // gives null, while a known id with a wrong tag always throws.
    return null;
  }

}
