package com.torvilor.netgearup;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.torvilor.netgearup.databinding.ActivityScanQrcodeBindingImpl;
import com.torvilor.netgearup.databinding.ActivitySecurityQaAnsVerifyBindingImpl;
import com.torvilor.netgearup.databinding.ActivitySelectOrbiProductTypeBindingImpl;
import com.torvilor.netgearup.databinding.ActivityServiceQuestionnaireBindingImpl;
import com.torvilor.netgearup.databinding.ActivityShareLinkInstructionsBindingImpl;
import com.torvilor.netgearup.databinding.ActivityShieldThreatDetailBindingImpl;
import com.torvilor.netgearup.databinding.ActivityShieldedThreatBindingImpl;
import com.torvilor.netgearup.databinding.ActivitySpcTrialConfirmationBindingImpl;
import com.torvilor.netgearup.databinding.ActivitySsoInstructionBindingImpl;
import com.torvilor.netgearup.databinding.ActivityStartMenuUpdatedBindingImpl;
import com.torvilor.netgearup.databinding.ActivityThreatGroupListBindingImpl;
import com.torvilor.netgearup.databinding.ActivityUnprotectedDetailBindingImpl;
import com.torvilor.netgearup.databinding.ActivityUnprotectedListBindingImpl;
import com.torvilor.netgearup.databinding.ActivityValuePropBaseBindingImpl;
import com.torvilor.netgearup.databinding.ActivityValuePropBaseNewBindingImpl;
import com.torvilor.netgearup.databinding.ActivityVpnDebugBindingImpl;
import com.torvilor.netgearup.databinding.ActivityWeakSpotDetailBindingImpl;
import com.torvilor.netgearup.databinding.ActivityWifiConnectivitySelectionBindingImpl;
import com.torvilor.netgearup.databinding.ActivityWifiSettingsBindingImpl;
import com.torvilor.netgearup.databinding.ActivityWizardBindingImpl;
import com.torvilor.netgearup.databinding.AssignedProfileBottomSheetBindingImpl;
import com.torvilor.netgearup.databinding.BaseWifiSettingsBindingImpl;
import com.torvilor.netgearup.databinding.BottomSheetDialogLayoutBindingImpl;
import com.torvilor.netgearup.databinding.BottomsheetDetectingSatMeshHelpBindingImpl;
import com.torvilor.netgearup.databinding.BottomsheetHelpBindingImpl;
import com.torvilor.netgearup.databinding.BottomsheetMoreInfoBindingImpl;
import com.torvilor.netgearup.databinding.BottomsheetPhysicalSetupHelpBindingImpl;
import com.torvilor.netgearup.databinding.BottomsheetRouterActionsBindingImpl;
import com.torvilor.netgearup.databinding.ChooseProfilePicOptionBtmSheetBindingImpl;
import com.torvilor.netgearup.databinding.CircleContentFilterNoneUpsellLayoutBindingImpl;
import com.torvilor.netgearup.databinding.CircleFilterPrivacyItemBindingImpl;
import com.torvilor.netgearup.databinding.CircleFilterv2AppCategoryListBindingImpl;
import com.torvilor.netgearup.databinding.CircleHistoryLayoutBindingImpl;
import com.torvilor.netgearup.databinding.CircleNplusTabLayoutBindingImpl;
import com.torvilor.netgearup.databinding.CircleProfileLayoutBindingImpl;
import com.torvilor.netgearup.databinding.CircleProfileTabLayoutBindingImpl;
import com.torvilor.netgearup.databinding.CircleUrlCtaItemBindingImpl;
import com.torvilor.netgearup.databinding.CircleUsageTimeSpinnerItemBindingImpl;
import com.torvilor.netgearup.databinding.CommonAppHeaderBindingImpl;
import com.torvilor.netgearup.databinding.CommonAppHeaderPrimaryBindingImpl;
import com.torvilor.netgearup.databinding.CommonToolbarViewBindingBindingImpl;
import com.torvilor.netgearup.databinding.CommonToolbarViewBindingNoShadowBindingImpl;
import com.torvilor.netgearup.databinding.CommonToolbarWifiSettingsBindingImpl;
import com.torvilor.netgearup.databinding.CommonToolbarWifiSettingsViewBindingBindingImpl;
import com.torvilor.netgearup.databinding.CreateWifiNetworkBindingImpl;
import com.torvilor.netgearup.databinding.DialogArmorActivationBindingImpl;
import com.torvilor.netgearup.databinding.DialogArmorThreatVulLayoutBindingImpl;
import com.torvilor.netgearup.databinding.DialogArmorWelcomeBackBindingImpl;
import com.torvilor.netgearup.databinding.DialogBlockedThreatAnomalyLayoutBindingImpl;
import com.torvilor.netgearup.databinding.DialogCobSurveyBindingImpl;

/**
 * Maps layout ids and root view tags to the generated binding classes. The method below covers ids
 * 51 through 100. Each id accepts exactly one tag string, and every successful call builds a new
 * binding object with no caching.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Maps a layout tag and view to the matching generated binding for layouts 51 through 100.
   */
  private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // An id outside 51–100 matches no case and reaches the null return at the end. An id inside
    // the range with the wrong tag throws instead. So null means "not handled here", and an
    // exception means the view's tag does not belong to that id. For example, internalId 60 with
    // tag "layout/activity_start_menu_updated_0" yields an ActivityStartMenuUpdatedBindingImpl.
    // But internalId 60 with "layout/activity_wizard_0" throws, even though that tag is valid for
    // id 70.
    switch(internalId) {
      // The id, tag string, message text and binding class in each case form one unit. If a
      // layout's id changes without its tag, creating that binding throws rather than quietly
      // building the wrong class.
      case  51: {
        // The literal sits on the left of equals, so a null tag causes no NullPointerException. It
        // fails the match, and the message below reports "Received: null". Every case behaves the
        // same way.
        if ("layout/activity_scan_qrcode_0".equals(tag)) {
          return new ActivityScanQrcodeBindingImpl(component, view);
        }
        // Each case ends in a return or a throw, so control never falls into the next case. A new
        // case must keep that shape. Otherwise an unmatched tag would run on into the following
        // case's check and could build that case's binding. The message names the layout without
        // its "layout/" prefix and echoes the tag actually received, which is enough to spot an id
        // and tag mismatch.
        throw new IllegalArgumentException("The tag for activity_scan_qrcode is invalid. Received: " + tag);
      }
      case  52: {
        // Only this exact string is accepted. A tag that names the same layout with any other
        // prefix or a different trailing number does not match, and it throws.
        if ("layout/activity_security_qa_ans_verify_0".equals(tag)) {
          return new ActivitySecurityQaAnsVerifyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_security_qa_ans_verify is invalid. Received: " + tag);
      }
      case  53: {
        if ("layout/activity_select_orbi_product_type_0".equals(tag)) {
          return new ActivitySelectOrbiProductTypeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_select_orbi_product_type is invalid. Received: " + tag);
      }
      case  54: {
        if ("layout/activity_service_questionnaire_0".equals(tag)) {
          return new ActivityServiceQuestionnaireBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_service_questionnaire is invalid. Received: " + tag);
      }
      case  55: {
        if ("layout/activity_share_link_instructions_0".equals(tag)) {
          return new ActivityShareLinkInstructionsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_share_link_instructions is invalid. Received: " + tag);
      }
      case  56: {
        if ("layout/activity_shield_threat_detail_0".equals(tag)) {
          return new ActivityShieldThreatDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_shield_threat_detail is invalid. Received: " + tag);
      }
      case  57: {
        if ("layout/activity_shielded_threat_0".equals(tag)) {
          return new ActivityShieldedThreatBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_shielded_threat is invalid. Received: " + tag);
      }
      case  58: {
        if ("layout/activity_spc_trial_confirmation_0".equals(tag)) {
          return new ActivitySpcTrialConfirmationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_spc_trial_confirmation is invalid. Received: " + tag);
      }
      case  59: {
        if ("layout/activity_sso_instruction_0".equals(tag)) {
          return new ActivitySsoInstructionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_sso_instruction is invalid. Received: " + tag);
      }
      case  60: {
        if ("layout/activity_start_menu_updated_0".equals(tag)) {
          return new ActivityStartMenuUpdatedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_start_menu_updated is invalid. Received: " + tag);
      }
      case  61: {
        if ("layout/activity_threat_group_list_0".equals(tag)) {
          return new ActivityThreatGroupListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_threat_group_list is invalid. Received: " + tag);
      }
      case  62: {
        if ("layout/activity_unprotected_detail_0".equals(tag)) {
          return new ActivityUnprotectedDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_unprotected_detail is invalid. Received: " + tag);
      }
      case  63: {
        if ("layout/activity_unprotected_list_0".equals(tag)) {
          return new ActivityUnprotectedListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_unprotected_list is invalid. Received: " + tag);
      }
      case  64: {
        // The match uses whole-string equality, not a prefix test. So "activity_value_prop_base"
        // here and "activity_value_prop_base_new" at id 65 stay distinct. The same holds for the
        // header pair at ids 89 and 90 and the toolbar pairs at ids 91–92 and 93–94.
        if ("layout/activity_value_prop_base_0".equals(tag)) {
          return new ActivityValuePropBaseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_value_prop_base is invalid. Received: " + tag);
      }
      case  65: {
        if ("layout/activity_value_prop_base_new_0".equals(tag)) {
          return new ActivityValuePropBaseNewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_value_prop_base_new is invalid. Received: " + tag);
      }
      case  66: {
        if ("layout/activity_vpn_debug_0".equals(tag)) {
          return new ActivityVpnDebugBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_vpn_debug is invalid. Received: " + tag);
      }
      case  67: {
        if ("layout/activity_weak_spot_detail_0".equals(tag)) {
          return new ActivityWeakSpotDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_weak_spot_detail is invalid. Received: " + tag);
      }
      case  68: {
        if ("layout/activity_wifi_connectivity_selection_0".equals(tag)) {
          return new ActivityWifiConnectivitySelectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_wifi_connectivity_selection is invalid. Received: " + tag);
      }
      case  69: {
        if ("layout/activity_wifi_settings_0".equals(tag)) {
          return new ActivityWifiSettingsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_wifi_settings is invalid. Received: " + tag);
      }
      case  70: {
        if ("layout/activity_wizard_0".equals(tag)) {
          return new ActivityWizardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_wizard is invalid. Received: " + tag);
      }
      case  71: {
        if ("layout/assigned_profile_bottom_sheet_0".equals(tag)) {
          return new AssignedProfileBottomSheetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for assigned_profile_bottom_sheet is invalid. Received: " + tag);
      }
      case  72: {
        if ("layout/base_wifi_settings_0".equals(tag)) {
          return new BaseWifiSettingsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for base_wifi_settings is invalid. Received: " + tag);
      }
      case  73: {
        if ("layout/bottom_sheet_dialog_layout_0".equals(tag)) {
          return new BottomSheetDialogLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bottom_sheet_dialog_layout is invalid. Received: " + tag);
      }
      case  74: {
        if ("layout/bottomsheet_detecting_sat_mesh_help_0".equals(tag)) {
          return new BottomsheetDetectingSatMeshHelpBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bottomsheet_detecting_sat_mesh_help is invalid. Received: " + tag);
      }
      case  75: {
        if ("layout/bottomsheet_help_0".equals(tag)) {
          return new BottomsheetHelpBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bottomsheet_help is invalid. Received: " + tag);
      }
      case  76: {
        if ("layout/bottomsheet_more_info_0".equals(tag)) {
          return new BottomsheetMoreInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bottomsheet_more_info is invalid. Received: " + tag);
      }
      case  77: {
        if ("layout/bottomsheet_physical_setup_help_0".equals(tag)) {
          return new BottomsheetPhysicalSetupHelpBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bottomsheet_physical_setup_help is invalid. Received: " + tag);
      }
      case  78: {
        if ("layout/bottomsheet_router_actions_0".equals(tag)) {
          return new BottomsheetRouterActionsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bottomsheet_router_actions is invalid. Received: " + tag);
      }
      case  79: {
        if ("layout/choose_profile_pic_option_btm_sheet_0".equals(tag)) {
          return new ChooseProfilePicOptionBtmSheetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for choose_profile_pic_option_btm_sheet is invalid. Received: " + tag);
      }
      case  80: {
        if ("layout/circle_content_filter_none_upsell_layout_0".equals(tag)) {
          return new CircleContentFilterNoneUpsellLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for circle_content_filter_none_upsell_layout is invalid. Received: " + tag);
      }
      case  81: {
        if ("layout/circle_filter_privacy_item_0".equals(tag)) {
          return new CircleFilterPrivacyItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for circle_filter_privacy_item is invalid. Received: " + tag);
      }
      case  82: {
        if ("layout/circle_filterv2_app_category_list_0".equals(tag)) {
          return new CircleFilterv2AppCategoryListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for circle_filterv2_app_category_list is invalid. Received: " + tag);
      }
      case  83: {
        if ("layout/circle_history_layout_0".equals(tag)) {
          return new CircleHistoryLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for circle_history_layout is invalid. Received: " + tag);
      }
      case  84: {
        if ("layout/circle_nplus_tab_layout_0".equals(tag)) {
          return new CircleNplusTabLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for circle_nplus_tab_layout is invalid. Received: " + tag);
      }
      case  85: {
        if ("layout/circle_profile_layout_0".equals(tag)) {
          return new CircleProfileLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for circle_profile_layout is invalid. Received: " + tag);
      }
      case  86: {
        if ("layout/circle_profile_tab_layout_0".equals(tag)) {
          return new CircleProfileTabLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for circle_profile_tab_layout is invalid. Received: " + tag);
      }
      case  87: {
        if ("layout/circle_url_cta_item_0".equals(tag)) {
          return new CircleUrlCtaItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for circle_url_cta_item is invalid. Received: " + tag);
      }
      case  88: {
        if ("layout/circle_usage_time_spinner_item_0".equals(tag)) {
          return new CircleUsageTimeSpinnerItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for circle_usage_time_spinner_item is invalid. Received: " + tag);
      }
      case  89: {
        if ("layout/common_app_header_0".equals(tag)) {
          return new CommonAppHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for common_app_header is invalid. Received: " + tag);
      }
      case  90: {
        if ("layout/common_app_header_primary_0".equals(tag)) {
          return new CommonAppHeaderPrimaryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for common_app_header_primary is invalid. Received: " + tag);
      }
      case  91: {
        if ("layout/common_toolbar_view_binding_0".equals(tag)) {
          // Each class name is the layout name in camel case plus "BindingImpl". This layout name
          // already ends in "view_binding", so the word appears twice in the class name. Renaming
          // the layout changes the tag string, the message and the class name together.
          return new CommonToolbarViewBindingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for common_toolbar_view_binding is invalid. Received: " + tag);
      }
      case  92: {
        if ("layout/common_toolbar_view_binding_no_shadow_0".equals(tag)) {
          return new CommonToolbarViewBindingNoShadowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for common_toolbar_view_binding_no_shadow is invalid. Received: " + tag);
      }
      case  93: {
        if ("layout/common_toolbar_wifi_settings_0".equals(tag)) {
          return new CommonToolbarWifiSettingsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for common_toolbar_wifi_settings is invalid. Received: " + tag);
      }
      case  94: {
        if ("layout/common_toolbar_wifi_settings_view_binding_0".equals(tag)) {
          return new CommonToolbarWifiSettingsViewBindingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for common_toolbar_wifi_settings_view_binding is invalid. Received: " + tag);
      }
      case  95: {
        if ("layout/create_wifi_network_0".equals(tag)) {
          return new CreateWifiNetworkBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for create_wifi_network is invalid. Received: " + tag);
      }
      case  96: {
        if ("layout/dialog_armor_activation_0".equals(tag)) {
          return new DialogArmorActivationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_armor_activation is invalid. Received: " + tag);
      }
      case  97: {
        if ("layout/dialog_armor_threat_vul_layout_0".equals(tag)) {
          return new DialogArmorThreatVulLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_armor_threat_vul_layout is invalid. Received: " + tag);
      }
      case  98: {
        if ("layout/dialog_armor_welcome_back_0".equals(tag)) {
          return new DialogArmorWelcomeBackBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_armor_welcome_back is invalid. Received: " + tag);
      }
      case  99: {
        if ("layout/dialog_blocked_threat_anomaly_layout_0".equals(tag)) {
          return new DialogBlockedThreatAnomalyLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_blocked_threat_anomaly_layout is invalid. Received: " + tag);
      }
      // This is the highest id handled here. Id 101 and above match no case and return null, just
      // like ids below 51.
      case  100: {
        if ("layout/dialog_cob_survey_0".equals(tag)) {
          return new DialogCobSurveyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_cob_survey is invalid. Received: " + tag);
      }
    }
    // Returning null instead of throwing lets ids from other ranges pass through this method
    // without error. A null result must be read as "no binding from this block", not as a bad tag.
    // Bad tags for handled ids never reach this line.
    return null;
  }
}
