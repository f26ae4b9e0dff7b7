package com.torvilor.netgearup;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.torvilor.netgearup.databinding.ItemArmorFeatureBindingImpl;
import com.torvilor.netgearup.databinding.ItemArmorScannedDevicesBindingImpl;
import com.torvilor.netgearup.databinding.ItemAttachedDeviceBindingImpl;
import com.torvilor.netgearup.databinding.ItemBottomSheetFeatureBindingImpl;
import com.torvilor.netgearup.databinding.ItemCircleDmDeviceListBindingImpl;
import com.torvilor.netgearup.databinding.ItemCostcoArmorBindingImpl;
import com.torvilor.netgearup.databinding.ItemCostcoFeatureBindingImpl;
import com.torvilor.netgearup.databinding.ItemCostcoProsupportBindingImpl;
import com.torvilor.netgearup.databinding.ItemMoreInfoListBindingImpl;
import com.torvilor.netgearup.databinding.ItemNetgearPlusLearnMoreListItemBindingImpl;
import com.torvilor.netgearup.databinding.ItemNetgearPlusValuePropListitemBindingImpl;
import com.torvilor.netgearup.databinding.ItemPrioirtyBandSelectionBindingImpl;
import com.torvilor.netgearup.databinding.LayoutArmorReportCountsSectionBindingImpl;
import com.torvilor.netgearup.databinding.LayoutArmorReportDevicesSectionBindingImpl;
import com.torvilor.netgearup.databinding.LayoutArmorReportFeedbackPopupBindingImpl;
import com.torvilor.netgearup.databinding.LayoutArmorReportFeedbackSectionBindingImpl;
import com.torvilor.netgearup.databinding.LayoutArmorReportMainBindingImpl;
import com.torvilor.netgearup.databinding.LayoutArmorReportStayingSaferSectionBindingImpl;
import com.torvilor.netgearup.databinding.LayoutArmorReportThreatsSectionBindingImpl;
import com.torvilor.netgearup.databinding.LayoutArmorReportThreatsSectionGraphBindingImpl;
import com.torvilor.netgearup.databinding.LayoutArmorReportVulnerabilitySectionBindingImpl;
import com.torvilor.netgearup.databinding.LayoutArmorSurveyIntroScreenBindingImpl;
import com.torvilor.netgearup.databinding.LayoutArmorSurveyQuestionScreenBindingImpl;
import com.torvilor.netgearup.databinding.LayoutArmorSurveyThanksScreenBindingImpl;
import com.torvilor.netgearup.databinding.LayoutBasicProfileScreenBindingImpl;
import com.torvilor.netgearup.databinding.LayoutBottomsheetHelpOptionsBindingImpl;
import com.torvilor.netgearup.databinding.LayoutCircleUsageGraphBindingImpl;
import com.torvilor.netgearup.databinding.LayoutCostcoLearnMoreBindingImpl;
import com.torvilor.netgearup.databinding.LayoutCustomDialogBindingImpl;
import com.torvilor.netgearup.databinding.LayoutExpiryBannerBindingImpl;
import com.torvilor.netgearup.databinding.LayoutFilterBottomsheetBindingImpl;
import com.torvilor.netgearup.databinding.LayoutHelpOptionsRowBindingImpl;
import com.torvilor.netgearup.databinding.LayoutInstructionBindingImpl;
import com.torvilor.netgearup.databinding.LayoutNPlusWidgetBindingImpl;
import com.torvilor.netgearup.databinding.LayoutNetworkPauseBannerBindingImpl;
import com.torvilor.netgearup.databinding.LayoutProfileDescBindingImpl;
import com.torvilor.netgearup.databinding.LayoutProfileTabsEducationScreenBindingImpl;
import com.torvilor.netgearup.databinding.LayoutRemoteEnableDialogBindingImpl;
import com.torvilor.netgearup.databinding.LayoutRestrictUrlBottomSheetBindingImpl;
import com.torvilor.netgearup.databinding.LayoutRewardsBtmsheetBindingImpl;
import com.torvilor.netgearup.databinding.LayoutSatellite11BindingImpl;
import com.torvilor.netgearup.databinding.LayoutSatellite22V3BindingImpl;
import com.torvilor.netgearup.databinding.LayoutSharelinkInstructionRowBindingImpl;
import com.torvilor.netgearup.databinding.LayoutStartScanBtmSheetBindingImpl;
import com.torvilor.netgearup.databinding.LayoutStepBindingImpl;
import com.torvilor.netgearup.databinding.LayoutSurveyQuestionItemBindingImpl;
import com.torvilor.netgearup.databinding.LayoutThreatDetailLearnmoreBtmShtBindingImpl;
import com.torvilor.netgearup.databinding.LayoutUrlCtaBottomSheetBindingImpl;
import com.torvilor.netgearup.databinding.LayoutUsageTimeFilterBottomsheetBindingImpl;
import com.torvilor.netgearup.databinding.LayoutValueHeaderImageBodyBindingImpl;

/**
 * Maps layout ids to their generated binding classes. Each id accepts exactly one view tag, and
 * the tag decides whether a binding is built, so the id and the tag string in a case must always
 * name the same layout.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Maps internal layout ids in the 201-250 range to their generated binding
   * implementations, validating each view tag before creating the binding.
   */
  private final ViewDataBinding internalGetViewDataBinding4(DataBindingComponent component, View view, int internalId,
      Object tag) {
    // There is no default branch. Any id not listed falls out of the switch to the null return
    // below instead of throwing.
    switch(internalId) {
      // Each id is paired with one layout name in three places: the tag literal, the binding class
      // and the error text. Changing one without the others breaks the pairing. If only the tag
      // literal changes, every valid view for that id would throw. If only the class changes, a
      // view would get a binding for another layout.
      case  201: {
        // The literal is the receiver of equals, so a null tag is simply unequal and no
        // NullPointerException occurs. The null case goes on to the throw, and the message then
        // ends in "Received: null". A fresh binding object is created on every matching call;
        // nothing is cached here.
        if ("layout/item_armor_feature_0".equals(tag)) {
          return new ItemArmorFeatureBindingImpl(component, view);
        }
        // A wrong tag throws instead of returning null. The id is known, so a mismatched tag means
        // the view does not come from the layout this id names, and building this binding on it is
        // refused. The same pattern repeats in every case down to 250.
        throw new IllegalArgumentException("The tag for item_armor_feature is invalid. Received: " + tag);
      }
      case  202: {
        if ("layout/item_armor_scanned_devices_0".equals(tag)) {
          return new ItemArmorScannedDevicesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_armor_scanned_devices is invalid. Received: " + tag);
      }
      case  203: {
        if ("layout/item_attached_device_0".equals(tag)) {
          return new ItemAttachedDeviceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_attached_device is invalid. Received: " + tag);
      }
      case  204: {
        if ("layout/item_bottom_sheet_feature_0".equals(tag)) {
          return new ItemBottomSheetFeatureBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_bottom_sheet_feature is invalid. Received: " + tag);
      }
      case  205: {
        if ("layout/item_circle_dm_device_list_0".equals(tag)) {
          return new ItemCircleDmDeviceListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_circle_dm_device_list is invalid. Received: " + tag);
      }
      case  206: {
        if ("layout/item_costco_armor_0".equals(tag)) {
          return new ItemCostcoArmorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_costco_armor is invalid. Received: " + tag);
      }
      case  207: {
        if ("layout/item_costco_feature_0".equals(tag)) {
          return new ItemCostcoFeatureBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_costco_feature is invalid. Received: " + tag);
      }
      case  208: {
        if ("layout/item_costco_prosupport_0".equals(tag)) {
          return new ItemCostcoProsupportBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_costco_prosupport is invalid. Received: " + tag);
      }
      case  209: {
        if ("layout/item_more_info_list_0".equals(tag)) {
          return new ItemMoreInfoListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_more_info_list is invalid. Received: " + tag);
      }
      case  210: {
        // The tag is compared as a whole string. A longer layout name that only begins the same
        // way as another one, as here, cannot match the shorter one's case or the other way round.
        if ("layout/item_netgear_plus_learn_more_list_item_0".equals(tag)) {
          return new ItemNetgearPlusLearnMoreListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_netgear_plus_learn_more_list_item is invalid. Received: " + tag);
      }
      case  211: {
        if ("layout/item_netgear_plus_value_prop_listitem_0".equals(tag)) {
          return new ItemNetgearPlusValuePropListitemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_netgear_plus_value_prop_listitem is invalid. Received: " + tag);
      }
      case  212: {
        if ("layout/item_prioirty_band_selection_0".equals(tag)) {
          return new ItemPrioirtyBandSelectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_prioirty_band_selection is invalid. Received: " + tag);
      }
      case  213: {
        if ("layout/layout_armor_report_counts_section_0".equals(tag)) {
          return new LayoutArmorReportCountsSectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_armor_report_counts_section is invalid. Received: " + tag);
      }
      case  214: {
        if ("layout/layout_armor_report_devices_section_0".equals(tag)) {
          return new LayoutArmorReportDevicesSectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_armor_report_devices_section is invalid. Received: " + tag);
      }
      case  215: {
        if ("layout/layout_armor_report_feedback_popup_0".equals(tag)) {
          return new LayoutArmorReportFeedbackPopupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_armor_report_feedback_popup is invalid. Received: " + tag);
      }
      case  216: {
        if ("layout/layout_armor_report_feedback_section_0".equals(tag)) {
          return new LayoutArmorReportFeedbackSectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_armor_report_feedback_section is invalid. Received: " + tag);
      }
      case  217: {
        if ("layout/layout_armor_report_main_0".equals(tag)) {
          return new LayoutArmorReportMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_armor_report_main is invalid. Received: " + tag);
      }
      case  218: {
        if ("layout/layout_armor_report_staying_safer_section_0".equals(tag)) {
          return new LayoutArmorReportStayingSaferSectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_armor_report_staying_safer_section is invalid. Received: " + tag);
      }
      case  219: {
        if ("layout/layout_armor_report_threats_section_0".equals(tag)) {
          return new LayoutArmorReportThreatsSectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_armor_report_threats_section is invalid. Received: " + tag);
      }
      case  220: {
        if ("layout/layout_armor_report_threats_section_graph_0".equals(tag)) {
          return new LayoutArmorReportThreatsSectionGraphBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_armor_report_threats_section_graph is invalid. Received: " + tag);
      }
      case  221: {
        if ("layout/layout_armor_report_vulnerability_section_0".equals(tag)) {
          return new LayoutArmorReportVulnerabilitySectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_armor_report_vulnerability_section is invalid. Received: " + tag);
      }
      case  222: {
        if ("layout/layout_armor_survey_intro_screen_0".equals(tag)) {
          return new LayoutArmorSurveyIntroScreenBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_armor_survey_intro_screen is invalid. Received: " + tag);
      }
      case  223: {
        // This is the first id in the range. Ids below 201 fall through to the null return in the
        // same way as ids above 250.
        if ("layout/layout_armor_survey_question_screen_0".equals(tag)) {
          return new LayoutArmorSurveyQuestionScreenBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_armor_survey_question_screen is invalid. Received: " + tag);
      }
      case  224: {
        if ("layout/layout_armor_survey_thanks_screen_0".equals(tag)) {
          return new LayoutArmorSurveyThanksScreenBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_armor_survey_thanks_screen is invalid. Received: " + tag);
      }
      // The tag, the class and the message all use the same spelling of this layout name. The
      // comparison is exact and case-sensitive, so the literal must keep that spelling for the
      // view tag to match.
      case  225: {
        if ("layout/layout_basic_profile_screen_0".equals(tag)) {
          return new LayoutBasicProfileScreenBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_basic_profile_screen is invalid. Received: " + tag);
      }
      case  226: {
        // This tag and the one in case 220 share a prefix. Because each is matched in full, a view
        // from one layout is never taken for the other.
        if ("layout/layout_bottomsheet_help_options_0".equals(tag)) {
          return new LayoutBottomsheetHelpOptionsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_bottomsheet_help_options is invalid. Received: " + tag);
      }
      case  227: {
        if ("layout/layout_circle_usage_graph_0".equals(tag)) {
          return new LayoutCircleUsageGraphBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_circle_usage_graph is invalid. Received: " + tag);
      }
      case  228: {
        if ("layout/layout_costco_learn_more_0".equals(tag)) {
          return new LayoutCostcoLearnMoreBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_costco_learn_more is invalid. Received: " + tag);
      }
      case  229: {
        if ("layout/layout_custom_dialog_0".equals(tag)) {
          return new LayoutCustomDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_custom_dialog is invalid. Received: " + tag);
      }
      // The class name drops the underscores between the digits, but the tag keeps them. Only the
      // tag string takes part in the comparison.
      case  230: {
        if ("layout/layout_expiry_banner_0".equals(tag)) {
          return new LayoutExpiryBannerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_expiry_banner is invalid. Received: " + tag);
      }
      case  231: {
        if ("layout/layout_filter_bottomsheet_0".equals(tag)) {
          // This is the last id in the range this method covers. An id above 250 is not handled
          // here and falls through to the null return.
          return new LayoutFilterBottomsheetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_filter_bottomsheet is invalid. Received: " + tag);
      }
      case  232: {
        if ("layout/layout_help_options_row_0".equals(tag)) {
          return new LayoutHelpOptionsRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_help_options_row is invalid. Received: " + tag);
      }
      case  233: {
        if ("layout/layout_instruction_0".equals(tag)) {
          return new LayoutInstructionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_instruction is invalid. Received: " + tag);
      }
      case  234: {
        if ("layout/layout_n_plus_widget_0".equals(tag)) {
          return new LayoutNPlusWidgetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_n_plus_widget is invalid. Received: " + tag);
      }
      case  235: {
        if ("layout/layout_network_pause_banner_0".equals(tag)) {
          return new LayoutNetworkPauseBannerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_network_pause_banner is invalid. Received: " + tag);
      }
      case  236: {
        if ("layout/layout_profile_desc_0".equals(tag)) {
          return new LayoutProfileDescBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_profile_desc is invalid. Received: " + tag);
      }
      case  237: {
        if ("layout/layout_profile_tabs_education_screen_0".equals(tag)) {
          return new LayoutProfileTabsEducationScreenBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_profile_tabs_education_screen is invalid. Received: " + tag);
      }
      case  238: {
        if ("layout/layout_remote_enable_dialog_0".equals(tag)) {
          return new LayoutRemoteEnableDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_remote_enable_dialog is invalid. Received: " + tag);
      }
      case  239: {
        if ("layout/layout_restrict_url_bottom_sheet_0".equals(tag)) {
          return new LayoutRestrictUrlBottomSheetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_restrict_url_bottom_sheet is invalid. Received: " + tag);
      }
      case  240: {
        if ("layout/layout_rewards_btmsheet_0".equals(tag)) {
          return new LayoutRewardsBtmsheetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_rewards_btmsheet is invalid. Received: " + tag);
      }
      case  241: {
        if ("layout/layout_satellite_1_1_0".equals(tag)) {
          return new LayoutSatellite11BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_satellite_1_1 is invalid. Received: " + tag);
      }
      case  242: {
        if ("layout/layout_satellite_2_2_v3_0".equals(tag)) {
          return new LayoutSatellite22V3BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_satellite_2_2_v3 is invalid. Received: " + tag);
      }
      case  243: {
        if ("layout/layout_sharelink_instruction_row_0".equals(tag)) {
          return new LayoutSharelinkInstructionRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_sharelink_instruction_row is invalid. Received: " + tag);
      }
      case  244: {
        if ("layout/layout_start_scan_btm_sheet_0".equals(tag)) {
          return new LayoutStartScanBtmSheetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_start_scan_btm_sheet is invalid. Received: " + tag);
      }
      case  245: {
        if ("layout/layout_step_0".equals(tag)) {
          return new LayoutStepBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_step is invalid. Received: " + tag);
      }
      case  246: {
        if ("layout/layout_survey_question_item_0".equals(tag)) {
          return new LayoutSurveyQuestionItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_survey_question_item is invalid. Received: " + tag);
      }
      case  247: {
        if ("layout/layout_threat_detail_learnmore_btm_sht_0".equals(tag)) {
          return new LayoutThreatDetailLearnmoreBtmShtBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_threat_detail_learnmore_btm_sht is invalid. Received: " + tag);
      }
      case  248: {
        if ("layout/layout_url_cta_bottom_sheet_0".equals(tag)) {
          return new LayoutUrlCtaBottomSheetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_url_cta_bottom_sheet is invalid. Received: " + tag);
      }
      case  249: {
        if ("layout/layout_usage_time_filter_bottomsheet_0".equals(tag)) {
          return new LayoutUsageTimeFilterBottomsheetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_usage_time_filter_bottomsheet is invalid. Received: " + tag);
      }
      case  250: {
        if ("layout/layout_value_header_image_body_0".equals(tag)) {
          return new LayoutValueHeaderImageBodyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_value_header_image_body is invalid. Received: " + tag);
      }
    }
    // Reached only when internalId is outside 201 to 250, since every id in that range either
    // returns a binding or throws. Null here means the id is not handled by this method, which is
    // a different outcome from a known id with a wrong tag.
    return null;
  }

}
