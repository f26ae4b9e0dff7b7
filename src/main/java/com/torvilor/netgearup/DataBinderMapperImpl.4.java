package com.torvilor.netgearup;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.torvilor.netgearup.databinding.FragmentCostcoCreditCardDetailsBindingImpl;
import com.torvilor.netgearup.databinding.FragmentCostcoHomeBindingImpl;
import com.torvilor.netgearup.databinding.FragmentCustomizeAdminBindingImpl;
import com.torvilor.netgearup.databinding.FragmentCustomizeSecurityQaBindingImpl;
import com.torvilor.netgearup.databinding.FragmentDetectProductBindingImpl;
import com.torvilor.netgearup.databinding.FragmentDetectingSatellitesMeshBindingImpl;
import com.torvilor.netgearup.databinding.FragmentDeviceDetailsBindingImpl;
import com.torvilor.netgearup.databinding.FragmentDeviceInfoBindingImpl;
import com.torvilor.netgearup.databinding.FragmentDeviceListCdilBindingImpl;
import com.torvilor.netgearup.databinding.FragmentEducationalSliderBindingImpl;
import com.torvilor.netgearup.databinding.FragmentFilterV2AppsCategoryBindingImpl;
import com.torvilor.netgearup.databinding.FragmentHelpBindingImpl;
import com.torvilor.netgearup.databinding.FragmentInternetCheckFailBindingImpl;
import com.torvilor.netgearup.databinding.FragmentJoinNetworkBindingImpl;
import com.torvilor.netgearup.databinding.FragmentJoinWifiBindingImpl;
import com.torvilor.netgearup.databinding.FragmentLearnMoreBindingImpl;
import com.torvilor.netgearup.databinding.FragmentLearnMoreDetailBindingImpl;
import com.torvilor.netgearup.databinding.FragmentLedSolidWhiteBindingImpl;
import com.torvilor.netgearup.databinding.FragmentLocationPermissionBindingImpl;
import com.torvilor.netgearup.databinding.FragmentMhsSetupTutorialBindingImpl;
import com.torvilor.netgearup.databinding.FragmentMobileHotspotConnectionBindingImpl;
import com.torvilor.netgearup.databinding.FragmentMobileHotspotScanQrCodeBindingImpl;
import com.torvilor.netgearup.databinding.FragmentMockApiBindingImpl;
import com.torvilor.netgearup.databinding.FragmentNetgearPlusLearnMoreFeatureBindingImpl;
import com.torvilor.netgearup.databinding.FragmentNetgearPlusValuePropBindingImpl;
import com.torvilor.netgearup.databinding.FragmentNetworkMapBindingImpl;
import com.torvilor.netgearup.databinding.FragmentNewSystemSetupBindingImpl;
import com.torvilor.netgearup.databinding.FragmentOfferAcceptedBindingImpl;
import com.torvilor.netgearup.databinding.FragmentPhysicallySetupBindingImpl;
import com.torvilor.netgearup.databinding.FragmentPosSatHelpBindingImpl;
import com.torvilor.netgearup.databinding.FragmentPositionSatBindingImpl;
import com.torvilor.netgearup.databinding.FragmentPositionSatellitesBindingImpl;
import com.torvilor.netgearup.databinding.FragmentPppoeNetworkBindingImpl;
import com.torvilor.netgearup.databinding.FragmentPriorityWifiBandSelectionBindingImpl;
import com.torvilor.netgearup.databinding.FragmentPriorityWifiSettingsBindingImpl;
import com.torvilor.netgearup.databinding.FragmentPushEducationBindingImpl;
import com.torvilor.netgearup.databinding.FragmentQrEducationBindingImpl;
import com.torvilor.netgearup.databinding.FragmentSpecialDiscountBindingImpl;
import com.torvilor.netgearup.databinding.FragmentSplashBindingImpl;
import com.torvilor.netgearup.databinding.FragmentStaticIpNetworkBindingImpl;
import com.torvilor.netgearup.databinding.FragmentTermsAndConditionsBindingImpl;
import com.torvilor.netgearup.databinding.FragmentThreatsBlockedUnblockedBindingImpl;
import com.torvilor.netgearup.databinding.FragmentTroubleshootingBindingImpl;
import com.torvilor.netgearup.databinding.FragmentUnprotectedDevicesBindingImpl;
import com.torvilor.netgearup.databinding.FragmentWifiPhysicalSetupBindingImpl;
import com.torvilor.netgearup.databinding.HeaderLayoutBindingImpl;
import com.torvilor.netgearup.databinding.ItemArmorAutoActivationFeatureListBindingImpl;
import com.torvilor.netgearup.databinding.ItemArmorBdUprotectedDeviceActionsBindingImpl;
import com.torvilor.netgearup.databinding.ItemArmorDefaultDataBindingImpl;
import com.torvilor.netgearup.databinding.ItemArmorExpiredAverageDataBindingImpl;

/**
 * Maps layout ids to their binding classes. Only ids 151 to 200 are handled here. Each id is
 * paired with exactly one layout name and one binding class, and the three must stay in step.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Builds the binding for one layout id in the range 151 to 200. The view's tag must equal
   * "layout/<layout name>_0" exactly. Any other tag, including null, throws
   * IllegalArgumentException naming the layout and the tag received. An id outside the range falls
   * through to null, so null here always means "id not handled by this method", never "bad tag".
   */
  private final ViewDataBinding internalGetViewDataBinding3(DataBindingComponent component, View view, int internalId, Object tag) {
    // Case labels run consecutively from 151 to 200 in alphabetical order of layout name: the
    // fragment_ layouts first, then header_layout, then the item_ layouts. If a label is changed
    // without its tag string and class, a view is handed the wrong layout's check and the call
    // throws.
    switch(internalId) {
      case 151 :
        // The literal is the receiver of equals, so a null tag yields false instead of a
        // NullPointerException and reaches the throw below. Only the "_0" suffix is accepted; a
        // tag with any other suffix for the same layout is rejected.
        if ("layout/fragment_costco_credit_card_details_0".equals(tag)) {
          // Every successful branch constructs a new binding for the given view and nothing is
          // cached here, so two calls for the same view return two distinct instances.
          return new FragmentCostcoCreditCardDetailsBindingImpl(component, view);
        }
        // The tag is joined into the message by string concatenation, so a null tag prints as
        // "null" rather than failing while the message is built. Throwing instead of returning
        // null keeps a tag mismatch distinct from an id outside this range.
        throw new IllegalArgumentException("The tag for fragment_costco_credit_card_details is invalid. Received: " + tag);
      case 152 :
        if ("layout/fragment_costco_home_0".equals(tag)) {
          return new FragmentCostcoHomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_costco_home is invalid. Received: " + tag);
      case 153 :
        if ("layout/fragment_customize_admin_0".equals(tag)) {
          return new FragmentCustomizeAdminBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_customize_admin is invalid. Received: " + tag);
      case 154 :
        if ("layout/fragment_customize_security_qa_0".equals(tag)) {
          return new FragmentCustomizeSecurityQaBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_customize_security_qa is invalid. Received: " + tag);
      case 155 :
        if ("layout/fragment_detect_product_0".equals(tag)) {
          return new FragmentDetectProductBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_detect_product is invalid. Received: " + tag);
      case 156 :
        if ("layout/fragment_detecting_satellites_mesh_0".equals(tag)) {
          return new FragmentDetectingSatellitesMeshBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_detecting_satellites_mesh is invalid. Received: " + tag);
      case 157 :
        if ("layout/fragment_device_details_0".equals(tag)) {
          return new FragmentDeviceDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_device_details is invalid. Received: " + tag);
      case 158 :
        if ("layout/fragment_device_info_0".equals(tag)) {
          return new FragmentDeviceInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_device_info is invalid. Received: " + tag);
      case 159 :
        if ("layout/fragment_device_list_cdil_0".equals(tag)) {
          return new FragmentDeviceListCdilBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_device_list_cdil is invalid. Received: " + tag);
      case 160 :
        if ("layout/fragment_educational_slider_0".equals(tag)) {
          return new FragmentEducationalSliderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_educational_slider is invalid. Received: " + tag);
      case 161 :
        if ("layout/fragment_filter_v2_apps_category_0".equals(tag)) {
          return new FragmentFilterV2AppsCategoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_filter_v2_apps_category is invalid. Received: " + tag);
      case 162 :
        if ("layout/fragment_help_0".equals(tag)) {
          return new FragmentHelpBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_help is invalid. Received: " + tag);
      case 163 :
        if ("layout/fragment_internet_check_fail_0".equals(tag)) {
          return new FragmentInternetCheckFailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_internet_check_fail is invalid. Received: " + tag);
      case 164 :
        if ("layout/fragment_join_network_0".equals(tag)) {
          return new FragmentJoinNetworkBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_join_network is invalid. Received: " + tag);
      case 165 :
        if ("layout/fragment_join_wifi_0".equals(tag)) {
          return new FragmentJoinWifiBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_join_wifi is invalid. Received: " + tag);
      case 166 :
        if ("layout/fragment_learn_more_0".equals(tag)) {
          return new FragmentLearnMoreBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_learn_more is invalid. Received: " + tag);
      // The tag comparison is exact, not by prefix, so "layout/fragment_learn_more_detail_0" can
      // never match case 166. Layouts whose names share a prefix each need their own case.
      case 167 :
        if ("layout/fragment_learn_more_detail_0".equals(tag)) {
          return new FragmentLearnMoreDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_learn_more_detail is invalid. Received: " + tag);
      case 168 :
        if ("layout/fragment_led_solid_white_0".equals(tag)) {
          return new FragmentLedSolidWhiteBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_led_solid_white is invalid. Received: " + tag);
      case 169 :
        if ("layout/fragment_location_permission_0".equals(tag)) {
          return new FragmentLocationPermissionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_location_permission is invalid. Received: " + tag);
      case 170 :
        if ("layout/fragment_mhs_setup_tutorial_0".equals(tag)) {
          return new FragmentMhsSetupTutorialBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_mhs_setup_tutorial is invalid. Received: " + tag);
      case 171 :
        if ("layout/fragment_mobile_hotspot_connection_0".equals(tag)) {
          return new FragmentMobileHotspotConnectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_mobile_hotspot_connection is invalid. Received: " + tag);
      case 172 :
        if ("layout/fragment_mobile_hotspot_scan_qr_code_0".equals(tag)) {
          return new FragmentMobileHotspotScanQrCodeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_mobile_hotspot_scan_qr_code is invalid. Received: " + tag);
      case 173 :
        if ("layout/fragment_mock_api_0".equals(tag)) {
          return new FragmentMockApiBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_mock_api is invalid. Received: " + tag);
      case 174 :
        if ("layout/fragment_netgear_plus_learn_more_feature_0".equals(tag)) {
          return new FragmentNetgearPlusLearnMoreFeatureBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_netgear_plus_learn_more_feature is invalid. Received: " + tag);
      case 175 :
        if ("layout/fragment_netgear_plus_value_prop_0".equals(tag)) {
          return new FragmentNetgearPlusValuePropBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_netgear_plus_value_prop is invalid. Received: " + tag);
      case 176 :
        if ("layout/fragment_network_map_0".equals(tag)) {
          return new FragmentNetworkMapBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_network_map is invalid. Received: " + tag);
      case 177 :
        if ("layout/fragment_new_system_setup_0".equals(tag)) {
          return new FragmentNewSystemSetupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_new_system_setup is invalid. Received: " + tag);
      case 178 :
        if ("layout/fragment_offer_accepted_0".equals(tag)) {
          return new FragmentOfferAcceptedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_offer_accepted is invalid. Received: " + tag);
      case 179 :
        if ("layout/fragment_physically_setup_0".equals(tag)) {
          return new FragmentPhysicallySetupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_physically_setup is invalid. Received: " + tag);
      case 180 :
        if ("layout/fragment_pos_sat_help_0".equals(tag)) {
          return new FragmentPosSatHelpBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_pos_sat_help is invalid. Received: " + tag);
      case 181 :
        if ("layout/fragment_position_sat_0".equals(tag)) {
          return new FragmentPositionSatBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_position_sat is invalid. Received: " + tag);
      case 182 :
        if ("layout/fragment_position_satellites_0".equals(tag)) {
          return new FragmentPositionSatellitesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_position_satellites is invalid. Received: " + tag);
      case 183 :
        if ("layout/fragment_pppoe_network_0".equals(tag)) {
          return new FragmentPppoeNetworkBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_pppoe_network is invalid. Received: " + tag);
      case 184 :
        if ("layout/fragment_priority_wifi_band_selection_0".equals(tag)) {
          return new FragmentPriorityWifiBandSelectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_priority_wifi_band_selection is invalid. Received: " + tag);
      case 185 :
        if ("layout/fragment_priority_wifi_settings_0".equals(tag)) {
          return new FragmentPriorityWifiSettingsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_priority_wifi_settings is invalid. Received: " + tag);
      case 186 :
        if ("layout/fragment_push_education_0".equals(tag)) {
          return new FragmentPushEducationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_push_education is invalid. Received: " + tag);
      case 187 :
        if ("layout/fragment_qr_education_0".equals(tag)) {
          return new FragmentQrEducationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_qr_education is invalid. Received: " + tag);
      case 188 :
        if ("layout/fragment_special_discount_0".equals(tag)) {
          return new FragmentSpecialDiscountBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_special_discount is invalid. Received: " + tag);
      case 189 :
        if ("layout/fragment_splash_0".equals(tag)) {
          return new FragmentSplashBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_splash is invalid. Received: " + tag);
      case 190 :
        if ("layout/fragment_static_ip_network_0".equals(tag)) {
          return new FragmentStaticIpNetworkBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_static_ip_network is invalid. Received: " + tag);
      case 191 :
        if ("layout/fragment_terms_and_conditions_0".equals(tag)) {
          return new FragmentTermsAndConditionsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_terms_and_conditions is invalid. Received: " + tag);
      case 192 :
        if ("layout/fragment_threats_blocked_unblocked_0".equals(tag)) {
          return new FragmentThreatsBlockedUnblockedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_threats_blocked_unblocked is invalid. Received: " + tag);
      case 193 :
        if ("layout/fragment_troubleshooting_0".equals(tag)) {
          return new FragmentTroubleshootingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_troubleshooting is invalid. Received: " + tag);
      case 194 :
        if ("layout/fragment_unprotected_devices_0".equals(tag)) {
          return new FragmentUnprotectedDevicesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_unprotected_devices is invalid. Received: " + tag);
      case 195 :
        if ("layout/fragment_wifi_physical_setup_0".equals(tag)) {
          return new FragmentWifiPhysicalSetupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_wifi_physical_setup is invalid. Received: " + tag);
      // Not every entry is a fragment layout. This entry and the item_ entries after it follow the
      // same tag rule: "layout/" plus the bare layout name plus "_0".
      case 196 :
        if ("layout/header_layout_0".equals(tag)) {
          return new HeaderLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for header_layout is invalid. Received: " + tag);
      case 197 :
        if ("layout/item_armor_auto_activation_feature_list_0".equals(tag)) {
          return new ItemArmorAutoActivationFeatureListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_armor_auto_activation_feature_list is invalid. Received: " + tag);
      case 198 :
        if ("layout/item_armor_bd_uprotected_device_actions_0".equals(tag)) {
          return new ItemArmorBdUprotectedDeviceActionsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_armor_bd_uprotected_device_actions is invalid. Received: " + tag);
      case 199 :
        if ("layout/item_armor_default_data_0".equals(tag)) {
          return new ItemArmorDefaultDataBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_armor_default_data is invalid. Received: " + tag);
      case 200 :
        if ("layout/item_armor_expired_average_data_0".equals(tag)) {
          return new ItemArmorExpiredAverageDataBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_armor_expired_average_data is invalid. Received: " + tag);
    }
    // Reached only when internalId is below 151 or above 200. Every listed case either returns a
    // binding or throws, so no matched id ever falls through to here.
    return null;
  }

}
