package com.torvilor.netgearup;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.torvilor.netgearup.databinding.DialogConfirmationBindingImpl;
import com.torvilor.netgearup.databinding.DialogEditDeviceIconFingBindingImpl;
import com.torvilor.netgearup.databinding.DialogEditDeviceNameBindingImpl;
import com.torvilor.netgearup.databinding.DialogHelpBindingImpl;
import com.torvilor.netgearup.databinding.DialogInternetNotDetectedBindingImpl;
import com.torvilor.netgearup.databinding.DialogInvalidQrCodeBindingImpl;
import com.torvilor.netgearup.databinding.DialogInvalidThreatBindingImpl;
import com.torvilor.netgearup.databinding.DialogNPlusIntroBindingImpl;
import com.torvilor.netgearup.databinding.DialogSingleBtnBindingImpl;
import com.torvilor.netgearup.databinding.DialogSingleBtnWithInsetBindingImpl;
import com.torvilor.netgearup.databinding.DialogThreatsBlockedUnblockedBindingImpl;
import com.torvilor.netgearup.databinding.DialogWizardHelpBindingImpl;
import com.torvilor.netgearup.databinding.FragmentAddAppToUsageAppBindingImpl;
import com.torvilor.netgearup.databinding.FragmentAdvanceNetworkSetupBindingImpl;
import com.torvilor.netgearup.databinding.FragmentArCancellationConfirmationBindingImpl;
import com.torvilor.netgearup.databinding.FragmentArmorArCancellationBindingImpl;
import com.torvilor.netgearup.databinding.FragmentArmorBdUnprotectedDeviceBindingImpl;
import com.torvilor.netgearup.databinding.FragmentArmorExpiredUserConversionBindingImpl;
import com.torvilor.netgearup.databinding.FragmentArmorReportBindingImpl;
import com.torvilor.netgearup.databinding.FragmentArmorSubscriptionDetailPageBindingImpl;
import com.torvilor.netgearup.databinding.FragmentAttachedDevicesSoapBindingImpl;
import com.torvilor.netgearup.databinding.FragmentAutoConnectWifiBindingImpl;
import com.torvilor.netgearup.databinding.FragmentCameraPermissionLayoutBindingImpl;
import com.torvilor.netgearup.databinding.FragmentCameraPermissionQrCodeBindingImpl;
import com.torvilor.netgearup.databinding.FragmentCameraQrscanBindingImpl;
import com.torvilor.netgearup.databinding.FragmentChatSupportArIncentiveBindingImpl;
import com.torvilor.netgearup.databinding.FragmentCheckEthernetCableBindingImpl;
import com.torvilor.netgearup.databinding.FragmentCheckInternetStatusBindingImpl;
import com.torvilor.netgearup.databinding.FragmentChecklistBindingImpl;
import com.torvilor.netgearup.databinding.FragmentChooseReasonBindingImpl;
import com.torvilor.netgearup.databinding.FragmentCircleCategoryUsageBindingImpl;
import com.torvilor.netgearup.databinding.FragmentCircleCdBindingImpl;
import com.torvilor.netgearup.databinding.FragmentCircleHistoryBindingImpl;
import com.torvilor.netgearup.databinding.FragmentCirclePlatformUsageBindingImpl;
import com.torvilor.netgearup.databinding.FragmentCircleRestrictedHistoryBindingImpl;
import com.torvilor.netgearup.databinding.FragmentCircleRewardBindingImpl;
import com.torvilor.netgearup.databinding.FragmentCircleSettingBindingImpl;
import com.torvilor.netgearup.databinding.FragmentCircleTimeListCategoriesBindingImpl;
import com.torvilor.netgearup.databinding.FragmentCircleUmNoDevicesBindingImpl;
import com.torvilor.netgearup.databinding.FragmentCircleUmdeviceListBindingImpl;
import com.torvilor.netgearup.databinding.FragmentCircleUrlManagerLayoutBindingImpl;
import com.torvilor.netgearup.databinding.FragmentCircleUrlManagerLimitedUrlBindingImpl;
import com.torvilor.netgearup.databinding.FragmentCircleUrlManagerRestrictedUrlBindingImpl;
import com.torvilor.netgearup.databinding.FragmentCircleUrlManagerUnlimitedUrlBindingImpl;
import com.torvilor.netgearup.databinding.FragmentCircleUsageBindingImpl;
import com.torvilor.netgearup.databinding.FragmentCircleVisitedHistoryBindingImpl;
import com.torvilor.netgearup.databinding.FragmentConfigureBindingImpl;
import com.torvilor.netgearup.databinding.FragmentConfigureNotifyBindingImpl;
import com.torvilor.netgearup.databinding.FragmentConfigureStatusBindingImpl;
import com.torvilor.netgearup.databinding.FragmentCostcoConfirmationBindingImpl;

/**
 * Maps layout ids and root view tags to binding implementations for the data binding library. Each
 * binding class is built directly with a constructor call, so the set of layouts this class can
 * bind is fixed by the cases written here.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Maps a numeric layout id and its layout tag to the matching generated
   * binding implementation, returning null when the id is not recognised.
   */
  private final ViewDataBinding internalGetViewDataBinding2(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // Every case either returns a new binding or throws, so control never falls from one case into
    // the next. A new case must keep that shape. Without its own return or throw, a matching id
    // would fall into the following case's tag check and either build the wrong binding class or
    // throw with another layout's name in the message.
    switch(internalId) {
      // The ids run contiguously from 101 to 150 in the same order as the layout names. Each id is
      // paired with exactly one expected tag string and one binding class, and a new instance is
      // created on every call. If an id is renumbered, its case label, tag literal and constructor
      // must move together. Otherwise a view would be checked against the wrong layout's tag.
      case (101) : {
        // The literal is the receiver of equals, so a null tag compares false and lands on the
        // throw below rather than raising a NullPointerException. The comparison is exact and
        // case-sensitive: "layout/dialog_confirmation_1" or "Layout/dialog_confirmation_0" is
        // rejected even though the id matched.
        if ("layout/dialog_confirmation_0".equals(tag)) {
          return new DialogConfirmationBindingImpl(component, view);
        }
        // A recognised id with a wrong tag is treated as a hard error, unlike an unrecognised id,
        // which yields null at the end of the method. Callers therefore cannot read a null result
        // as "tag mismatch"; they only see null when the id is outside this switch. The message
        // carries the received tag verbatim, including "null" when no tag was set.
        throw new IllegalArgumentException("The tag for dialog_confirmation is invalid. Received: " + tag);
      }
      case (102) : {
        if ("layout/dialog_edit_device_icon_fing_0".equals(tag)) {
          return new DialogEditDeviceIconFingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_edit_device_icon_fing is invalid. Received: " + tag);
      }
      case (103) : {
        if ("layout/dialog_edit_device_name_0".equals(tag)) {
          return new DialogEditDeviceNameBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_edit_device_name is invalid. Received: " + tag);
      }
      case (104) : {
        if ("layout/dialog_help_0".equals(tag)) {
          return new DialogHelpBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_help is invalid. Received: " + tag);
      }
      case (105) : {
        if ("layout/dialog_internet_not_detected_0".equals(tag)) {
          return new DialogInternetNotDetectedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_internet_not_detected is invalid. Received: " + tag);
      }
      case (106) : {
        if ("layout/dialog_invalid_qr_code_0".equals(tag)) {
          return new DialogInvalidQrCodeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_invalid_qr_code is invalid. Received: " + tag);
      }
      case (107) : {
        if ("layout/dialog_invalid_threat_0".equals(tag)) {
          return new DialogInvalidThreatBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_invalid_threat is invalid. Received: " + tag);
      }
      case (108) : {
        if ("layout/dialog_n_plus_intro_0".equals(tag)) {
          return new DialogNPlusIntroBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_n_plus_intro is invalid. Received: " + tag);
      }
      case (109) : {
        if ("layout/dialog_single_btn_0".equals(tag)) {
          return new DialogSingleBtnBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_single_btn is invalid. Received: " + tag);
      }
      case (110) : {
        if ("layout/dialog_single_btn_with_inset_0".equals(tag)) {
          return new DialogSingleBtnWithInsetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_single_btn_with_inset is invalid. Received: " + tag);
      }
      case (111) : {
        if ("layout/dialog_threats_blocked_unblocked_0".equals(tag)) {
          return new DialogThreatsBlockedUnblockedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_threats_blocked_unblocked is invalid. Received: " + tag);
      }
      case (112) : {
        if ("layout/dialog_wizard_help_0".equals(tag)) {
          return new DialogWizardHelpBindingImpl(component, view);
        }
        // Ids 139 and 140 differ only in underscores inside the layout name ("um_no_devices"
        // against "umdevice_list"). Each tag literal must keep its exact spelling to match.
        throw new IllegalArgumentException("The tag for dialog_wizard_help is invalid. Received: " + tag);
      }
      case (113) : {
        if ("layout/fragment_add_app_to_usage_app_0".equals(tag)) {
          return new FragmentAddAppToUsageAppBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_add_app_to_usage_app is invalid. Received: " + tag);
      }
      // fragment_configure, fragment_configure_notify and fragment_configure_status share a
      // prefix, but each tag is matched in full, so one layout's tag is never accepted under a
      // neighbouring id.
      case (114) : {
        if ("layout/fragment_advance_network_setup_0".equals(tag)) {
          return new FragmentAdvanceNetworkSetupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_advance_network_setup is invalid. Received: " + tag);
      }
      case (115) : {
        if ("layout/fragment_ar_cancellation_confirmation_0".equals(tag)) {
          return new FragmentArCancellationConfirmationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ar_cancellation_confirmation is invalid. Received: " + tag);
      }
      case (116) : {
        if ("layout/fragment_armor_ar_cancellation_0".equals(tag)) {
          return new FragmentArmorArCancellationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_armor_ar_cancellation is invalid. Received: " + tag);
      }
      case (117) : {
        if ("layout/fragment_armor_bd_unprotected_device_0".equals(tag)) {
          return new FragmentArmorBdUnprotectedDeviceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_armor_bd_unprotected_device is invalid. Received: " + tag);
      }
      case (118) : {
        if ("layout/fragment_armor_expired_user_conversion_0".equals(tag)) {
          return new FragmentArmorExpiredUserConversionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_armor_expired_user_conversion is invalid. Received: " + tag);
      }
      case (119) : {
        if ("layout/fragment_armor_report_0".equals(tag)) {
          return new FragmentArmorReportBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_armor_report is invalid. Received: " + tag);
      }
      case (120) : {
        if ("layout/fragment_armor_subscription_detail_page_0".equals(tag)) {
          return new FragmentArmorSubscriptionDetailPageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_armor_subscription_detail_page is invalid. Received: " + tag);
      }
      case (121) : {
        if ("layout/fragment_attached_devices_soap_0".equals(tag)) {
          return new FragmentAttachedDevicesSoapBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_attached_devices_soap is invalid. Received: " + tag);
      }
      case (122) : {
        if ("layout/fragment_auto_connect_wifi_0".equals(tag)) {
          return new FragmentAutoConnectWifiBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_auto_connect_wifi is invalid. Received: " + tag);
      }
      case (123) : {
        if ("layout/fragment_camera_permission_layout_0".equals(tag)) {
          return new FragmentCameraPermissionLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_camera_permission_layout is invalid. Received: " + tag);
      }
      case (124) : {
        if ("layout/fragment_camera_permission_qr_code_0".equals(tag)) {
          return new FragmentCameraPermissionQrCodeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_camera_permission_qr_code is invalid. Received: " + tag);
      }
      // For example, id 125 with tag "layout/fragment_camera_qrscan_0" returns a new
      // FragmentCameraQrscanBindingImpl. The same id with any other tag throws, naming
      // fragment_camera_qrscan in the message.
      case (125) : {
        if ("layout/fragment_camera_qrscan_0".equals(tag)) {
          return new FragmentCameraQrscanBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_camera_qrscan is invalid. Received: " + tag);
      }
      case (126) : {
        if ("layout/fragment_chat_support_ar_incentive_0".equals(tag)) {
          return new FragmentChatSupportArIncentiveBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_chat_support_ar_incentive is invalid. Received: " + tag);
      }
      case (127) : {
        if ("layout/fragment_check_ethernet_cable_0".equals(tag)) {
          return new FragmentCheckEthernetCableBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_check_ethernet_cable is invalid. Received: " + tag);
      }
      case (128) : {
        if ("layout/fragment_check_internet_status_0".equals(tag)) {
          return new FragmentCheckInternetStatusBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_check_internet_status is invalid. Received: " + tag);
      }
      case (129) : {
        if ("layout/fragment_checklist_0".equals(tag)) {
          return new FragmentChecklistBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_checklist is invalid. Received: " + tag);
      }
      case (130) : {
        if ("layout/fragment_choose_reason_0".equals(tag)) {
          return new FragmentChooseReasonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_choose_reason is invalid. Received: " + tag);
      }
      case (131) : {
        if ("layout/fragment_circle_category_usage_0".equals(tag)) {
          return new FragmentCircleCategoryUsageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_circle_category_usage is invalid. Received: " + tag);
      }
      case (132) : {
        if ("layout/fragment_circle_cd_0".equals(tag)) {
          return new FragmentCircleCdBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_circle_cd is invalid. Received: " + tag);
      }
      case (133) : {
        if ("layout/fragment_circle_history_0".equals(tag)) {
          return new FragmentCircleHistoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_circle_history is invalid. Received: " + tag);
      }
      case (134) : {
        if ("layout/fragment_circle_platform_usage_0".equals(tag)) {
          return new FragmentCirclePlatformUsageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_circle_platform_usage is invalid. Received: " + tag);
      }
      case (135) : {
        if ("layout/fragment_circle_restricted_history_0".equals(tag)) {
          return new FragmentCircleRestrictedHistoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_circle_restricted_history is invalid. Received: " + tag);
      }
      case (136) : {
        if ("layout/fragment_circle_reward_0".equals(tag)) {
          return new FragmentCircleRewardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_circle_reward is invalid. Received: " + tag);
      }
      case (137) : {
        if ("layout/fragment_circle_setting_0".equals(tag)) {
          return new FragmentCircleSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_circle_setting is invalid. Received: " + tag);
      }
      case (138) : {
        if ("layout/fragment_circle_time_list_categories_0".equals(tag)) {
          return new FragmentCircleTimeListCategoriesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_circle_time_list_categories is invalid. Received: " + tag);
      }
      case (139) : {
        if ("layout/fragment_circle_um_no_devices_0".equals(tag)) {
          return new FragmentCircleUmNoDevicesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_circle_um_no_devices is invalid. Received: " + tag);
      }
      case (140) : {
        if ("layout/fragment_circle_umdevice_list_0".equals(tag)) {
          return new FragmentCircleUmdeviceListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_circle_umdevice_list is invalid. Received: " + tag);
      }
      case (141) : {
        if ("layout/fragment_circle_url_manager_layout_0".equals(tag)) {
          return new FragmentCircleUrlManagerLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_circle_url_manager_layout is invalid. Received: " + tag);
      }
      case (142) : {
        if ("layout/fragment_circle_url_manager_limited_url_0".equals(tag)) {
          return new FragmentCircleUrlManagerLimitedUrlBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_circle_url_manager_limited_url is invalid. Received: " + tag);
      }
      case (143) : {
        if ("layout/fragment_circle_url_manager_restricted_url_0".equals(tag)) {
          return new FragmentCircleUrlManagerRestrictedUrlBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_circle_url_manager_restricted_url is invalid. Received: " + tag);
      }
      case (144) : {
        if ("layout/fragment_circle_url_manager_unlimited_url_0".equals(tag)) {
          return new FragmentCircleUrlManagerUnlimitedUrlBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_circle_url_manager_unlimited_url is invalid. Received: " + tag);
      }
      case (145) : {
        if ("layout/fragment_circle_usage_0".equals(tag)) {
          return new FragmentCircleUsageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_circle_usage is invalid. Received: " + tag);
      }
      case (146) : {
        if ("layout/fragment_circle_visited_history_0".equals(tag)) {
          return new FragmentCircleVisitedHistoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_circle_visited_history is invalid. Received: " + tag);
      }
      case (147) : {
        if ("layout/fragment_configure_0".equals(tag)) {
          return new FragmentConfigureBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_configure is invalid. Received: " + tag);
      }
      case (148) : {
        if ("layout/fragment_configure_notify_0".equals(tag)) {
          return new FragmentConfigureNotifyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_configure_notify is invalid. Received: " + tag);
      }
      case (149) : {
        if ("layout/fragment_configure_status_0".equals(tag)) {
          return new FragmentConfigureStatusBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_configure_status is invalid. Received: " + tag);
      }
      // This is the last id handled here. Any id above 150 skips the tag check and reaches the
      // null return below.
      case (150) : {
        if ("layout/fragment_costco_confirmation_0".equals(tag)) {
          return new FragmentCostcoConfirmationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_costco_confirmation is invalid. Received: " + tag);
      }
    }
    // Reached only when internalId is not one of 101 through 150, since every listed case exits on
    // its own. For example, 100 or 151 return null here without looking at the tag at all.
    return null;
  }

}
