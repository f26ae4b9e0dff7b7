package com.torvilor.netgearup;

import android.util.SparseArray;

import androidx.databinding.DataBinderMapper;
import java.util.HashMap;

/**
 * Lookup tables used to map layout tags and binding variable IDs. Each table sits in its own
 * private static nested class. The JVM runs a class's static initializer once, on first use, and
 * blocks other threads until it finishes. So each table is filled lazily, only when first read,
 * and no reader ever sees it half-filled. Touching one table does not build the other.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    // Maps layout tag keys to layout resource IDs.
    private static class InnerLayoutIdLookup {
        /**
         * The initial capacity of 291 equals the number of put calls below. HashMap rounds it up
         * to a table of 512 buckets, and with the default load factor of 0.75 it resizes only past
         * 384 entries. All 291 entries therefore fit with no rehash. Up to 93 more can be added
         * before one resize, which changes cost only, never results. If the list grows well past
         * that, raising this number keeps the fill to a single allocation.
         */
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(291);

        static {
          // Every key is "layout/" plus the layout resource name plus "_0", and is looked up by
          // exact, case-sensitive string match. Each key must keep the same spelling as the
          // resource name on its right, even when that spelling looks unusual. A key that drifts
          // from it just stops matching. A lookup that misses returns null from get, not 0.
          // Unboxing that null into an int throws a NullPointerException, so a caller must check
          // for null first. Keys must be unique: a second put with the same key silently replaces
          // the earlier resource ID, and the map still ends up with one entry.
          sKeys.put("layout/activity_about_0", com.torvilor.netgearup.R.layout.activity_about);
          sKeys.put("layout/activity_abstract_slider_0", com.torvilor.netgearup.R.layout.activity_abstract_slider);
          sKeys.put("layout/activity_account_management_0", com.torvilor.netgearup.R.layout.activity_account_management);
          sKeys.put("layout/activity_add_network_0", com.torvilor.netgearup.R.layout.activity_add_network);
          sKeys.put("layout/activity_add_time_limit_to_usage_app_0", com.torvilor.netgearup.R.layout.activity_add_time_limit_to_usage_app);
          sKeys.put("layout/activity_circle_activation_pending_0", com.torvilor.netgearup.R.layout.activity_circle_activation_pending);
          sKeys.put("layout/activity_circle_basic_learn_more_upsell_0", com.torvilor.netgearup.R.layout.activity_circle_basic_learn_more_upsell);
          sKeys.put("layout/activity_circle_bed_time_settings_0", com.torvilor.netgearup.R.layout.activity_circle_bed_time_settings);
          sKeys.put("layout/activity_circle_cd_0", com.torvilor.netgearup.R.layout.activity_circle_cd);
          sKeys.put("layout/activity_circle_cddetail_0", com.torvilor.netgearup.R.layout.activity_circle_cddetail);
          sKeys.put("layout/activity_circle_content_level_0", com.torvilor.netgearup.R.layout.activity_circle_content_level);
          sKeys.put("layout/activity_circle_debug_0", com.torvilor.netgearup.R.layout.activity_circle_debug);
          sKeys.put("layout/activity_circle_device_limit_warning_0", com.torvilor.netgearup.R.layout.activity_circle_device_limit_warning);
          sKeys.put("layout/activity_circle_devices_0", com.torvilor.netgearup.R.layout.activity_circle_devices);
          sKeys.put("layout/activity_circle_filter_0", com.torvilor.netgearup.R.layout.activity_circle_filter);
          sKeys.put("layout/activity_circle_filter_v2_0", com.torvilor.netgearup.R.layout.activity_circle_filter_v2);
          sKeys.put("layout/activity_circle_max_time_0", com.torvilor.netgearup.R.layout.activity_circle_max_time);
          sKeys.put("layout/activity_circle_off_time_0", com.torvilor.netgearup.R.layout.activity_circle_off_time);
          sKeys.put("layout/activity_circle_off_time_list_0", com.torvilor.netgearup.R.layout.activity_circle_off_time_list);
          sKeys.put("layout/activity_circle_profile_list_0", com.torvilor.netgearup.R.layout.activity_circle_profile_list);
          sKeys.put("layout/activity_circle_proile_0", com.torvilor.netgearup.R.layout.activity_circle_proile);
          sKeys.put("layout/activity_circle_time_limit_list_0", com.torvilor.netgearup.R.layout.activity_circle_time_limit_list);
          sKeys.put("layout/activity_circle_unmanaged_devices_0", com.torvilor.netgearup.R.layout.activity_circle_unmanaged_devices);
          sKeys.put("layout/activity_comcast_xfinity_0", com.torvilor.netgearup.R.layout.activity_comcast_xfinity);
          sKeys.put("layout/activity_connect_router_updated_0", com.torvilor.netgearup.R.layout.activity_connect_router_updated);
          sKeys.put("layout/activity_connected_device_bottomsheet_0", com.torvilor.netgearup.R.layout.activity_connected_device_bottomsheet);
          sKeys.put("layout/activity_costco_credit_card_0", com.torvilor.netgearup.R.layout.activity_costco_credit_card);
          sKeys.put("layout/activity_costco_credit_card_debug_0", com.torvilor.netgearup.R.layout.activity_costco_credit_card_debug);
          sKeys.put("layout/activity_country_region_selection_0", com.torvilor.netgearup.R.layout.activity_country_region_selection);
          sKeys.put("layout/activity_debug_netgearplus_0", com.torvilor.netgearup.R.layout.activity_debug_netgearplus);
          sKeys.put("layout/activity_debug_sat_defferal_0", com.torvilor.netgearup.R.layout.activity_debug_sat_defferal);
          sKeys.put("layout/activity_empty_screen_router_0", com.torvilor.netgearup.R.layout.activity_empty_screen_router);
          sKeys.put("layout/activity_endpoint_0", com.torvilor.netgearup.R.layout.activity_endpoint);
          sKeys.put("layout/activity_eu_data_collection_0", com.torvilor.netgearup.R.layout.activity_eu_data_collection);
          sKeys.put("layout/activity_eu_data_opt_0", com.torvilor.netgearup.R.layout.activity_eu_data_opt);
          sKeys.put("layout/activity_guest_wifi_settings_0", com.torvilor.netgearup.R.layout.activity_guest_wifi_settings);
          sKeys.put("layout/activity_iot_wifi_bands_selection_0", com.torvilor.netgearup.R.layout.activity_iot_wifi_bands_selection);
          sKeys.put("layout/activity_iot_wifi_settings_0", com.torvilor.netgearup.R.layout.activity_iot_wifi_settings);
          sKeys.put("layout/activity_location_permission_updated_0", com.torvilor.netgearup.R.layout.activity_location_permission_updated);
          sKeys.put("layout/activity_manual_connect_wifi_0", com.torvilor.netgearup.R.layout.activity_manual_connect_wifi);
          sKeys.put("layout/activity_most_block_threat_detail_0", com.torvilor.netgearup.R.layout.activity_most_block_threat_detail);
          sKeys.put("layout/activity_netgear_plus_dashboard_0", com.torvilor.netgearup.R.layout.activity_netgear_plus_dashboard);
          sKeys.put("layout/activity_onboarding_expectation_0", com.torvilor.netgearup.R.layout.activity_onboarding_expectation);
          sKeys.put("layout/activity_permission_updated_0", com.torvilor.netgearup.R.layout.activity_permission_updated);
          sKeys.put("layout/activity_priority_wifi_band_selection_0", com.torvilor.netgearup.R.layout.activity_priority_wifi_band_selection);
          sKeys.put("layout/activity_product_selection_0", com.torvilor.netgearup.R.layout.activity_product_selection);
          sKeys.put("layout/activity_profile_education_screen_0", com.torvilor.netgearup.R.layout.activity_profile_education_screen);
          sKeys.put("layout/activity_promotional_result_0", com.torvilor.netgearup.R.layout.activity_promotional_result);
          sKeys.put("layout/activity_qrcode_scanner_0", com.torvilor.netgearup.R.layout.activity_qrcode_scanner);
          sKeys.put("layout/activity_scan_circle_kid_device_0", com.torvilor.netgearup.R.layout.activity_scan_circle_kid_device);
          sKeys.put("layout/activity_scan_qrcode_0", com.torvilor.netgearup.R.layout.activity_scan_qrcode);
          sKeys.put("layout/activity_security_qa_ans_verify_0", com.torvilor.netgearup.R.layout.activity_security_qa_ans_verify);
          sKeys.put("layout/activity_select_orbi_product_type_0", com.torvilor.netgearup.R.layout.activity_select_orbi_product_type);
          sKeys.put("layout/activity_service_questionnaire_0", com.torvilor.netgearup.R.layout.activity_service_questionnaire);
          sKeys.put("layout/activity_share_link_instructions_0", com.torvilor.netgearup.R.layout.activity_share_link_instructions);
          sKeys.put("layout/activity_shield_threat_detail_0", com.torvilor.netgearup.R.layout.activity_shield_threat_detail);
          sKeys.put("layout/activity_shielded_threat_0", com.torvilor.netgearup.R.layout.activity_shielded_threat);
          sKeys.put("layout/activity_spc_trial_confirmation_0", com.torvilor.netgearup.R.layout.activity_spc_trial_confirmation);
          sKeys.put("layout/activity_sso_instruction_0", com.torvilor.netgearup.R.layout.activity_sso_instruction);
          sKeys.put("layout/activity_start_menu_updated_0", com.torvilor.netgearup.R.layout.activity_start_menu_updated);
          sKeys.put("layout/activity_threat_group_list_0", com.torvilor.netgearup.R.layout.activity_threat_group_list);
          sKeys.put("layout/activity_unprotected_detail_0", com.torvilor.netgearup.R.layout.activity_unprotected_detail);
          sKeys.put("layout/activity_unprotected_list_0", com.torvilor.netgearup.R.layout.activity_unprotected_list);
          sKeys.put("layout/activity_value_prop_base_0", com.torvilor.netgearup.R.layout.activity_value_prop_base);
          sKeys.put("layout/activity_value_prop_base_new_0", com.torvilor.netgearup.R.layout.activity_value_prop_base_new);
          sKeys.put("layout/activity_vpn_debug_0", com.torvilor.netgearup.R.layout.activity_vpn_debug);
          sKeys.put("layout/activity_weak_spot_detail_0", com.torvilor.netgearup.R.layout.activity_weak_spot_detail);
          sKeys.put("layout/activity_wifi_connectivity_selection_0", com.torvilor.netgearup.R.layout.activity_wifi_connectivity_selection);
          sKeys.put("layout/activity_wifi_settings_0", com.torvilor.netgearup.R.layout.activity_wifi_settings);
          sKeys.put("layout/activity_wizard_0", com.torvilor.netgearup.R.layout.activity_wizard);
          // The entries are kept in alphabetical order of resource name for readability. HashMap
          // does not depend on insertion order, so reordering these lines changes nothing at
          // runtime. Only the key text and the ID paired with it matter.
          sKeys.put("layout/assigned_profile_bottom_sheet_0", com.torvilor.netgearup.R.layout.assigned_profile_bottom_sheet);
          sKeys.put("layout/base_wifi_settings_0", com.torvilor.netgearup.R.layout.base_wifi_settings);
          sKeys.put("layout/bottom_sheet_dialog_layout_0", com.torvilor.netgearup.R.layout.bottom_sheet_dialog_layout);
          sKeys.put("layout/bottomsheet_detecting_sat_mesh_help_0", com.torvilor.netgearup.R.layout.bottomsheet_detecting_sat_mesh_help);
          sKeys.put("layout/bottomsheet_help_0", com.torvilor.netgearup.R.layout.bottomsheet_help);
          sKeys.put("layout/bottomsheet_more_info_0", com.torvilor.netgearup.R.layout.bottomsheet_more_info);
          sKeys.put("layout/bottomsheet_physical_setup_help_0", com.torvilor.netgearup.R.layout.bottomsheet_physical_setup_help);
          sKeys.put("layout/bottomsheet_router_actions_0", com.torvilor.netgearup.R.layout.bottomsheet_router_actions);
          sKeys.put("layout/choose_profile_pic_option_btm_sheet_0", com.torvilor.netgearup.R.layout.choose_profile_pic_option_btm_sheet);
          sKeys.put("layout/circle_content_filter_none_upsell_layout_0", com.torvilor.netgearup.R.layout.circle_content_filter_none_upsell_layout);
          sKeys.put("layout/circle_filter_privacy_item_0", com.torvilor.netgearup.R.layout.circle_filter_privacy_item);
          sKeys.put("layout/circle_filterv2_app_category_list_0", com.torvilor.netgearup.R.layout.circle_filterv2_app_category_list);
          sKeys.put("layout/circle_history_layout_0", com.torvilor.netgearup.R.layout.circle_history_layout);
          sKeys.put("layout/circle_nplus_tab_layout_0", com.torvilor.netgearup.R.layout.circle_nplus_tab_layout);
          sKeys.put("layout/circle_profile_layout_0", com.torvilor.netgearup.R.layout.circle_profile_layout);
          sKeys.put("layout/circle_profile_tab_layout_0", com.torvilor.netgearup.R.layout.circle_profile_tab_layout);
          sKeys.put("layout/circle_url_cta_item_0", com.torvilor.netgearup.R.layout.circle_url_cta_item);
          sKeys.put("layout/circle_usage_time_spinner_item_0", com.torvilor.netgearup.R.layout.circle_usage_time_spinner_item);
          sKeys.put("layout/common_app_header_0", com.torvilor.netgearup.R.layout.common_app_header);
          sKeys.put("layout/common_app_header_primary_0", com.torvilor.netgearup.R.layout.common_app_header_primary);
          sKeys.put("layout/common_toolbar_view_binding_0", com.torvilor.netgearup.R.layout.common_toolbar_view_binding);
          sKeys.put("layout/common_toolbar_view_binding_no_shadow_0", com.torvilor.netgearup.R.layout.common_toolbar_view_binding_no_shadow);
          sKeys.put("layout/common_toolbar_wifi_settings_0", com.torvilor.netgearup.R.layout.common_toolbar_wifi_settings);
          sKeys.put("layout/common_toolbar_wifi_settings_view_binding_0", com.torvilor.netgearup.R.layout.common_toolbar_wifi_settings_view_binding);
          sKeys.put("layout/create_wifi_network_0", com.torvilor.netgearup.R.layout.create_wifi_network);
          sKeys.put("layout/dialog_armor_activation_0", com.torvilor.netgearup.R.layout.dialog_armor_activation);
          sKeys.put("layout/dialog_armor_threat_vul_layout_0", com.torvilor.netgearup.R.layout.dialog_armor_threat_vul_layout);
          sKeys.put("layout/dialog_armor_welcome_back_0", com.torvilor.netgearup.R.layout.dialog_armor_welcome_back);
          sKeys.put("layout/dialog_blocked_threat_anomaly_layout_0", com.torvilor.netgearup.R.layout.dialog_blocked_threat_anomaly_layout);
          sKeys.put("layout/dialog_cob_survey_0", com.torvilor.netgearup.R.layout.dialog_cob_survey);
          sKeys.put("layout/dialog_confirmation_0", com.torvilor.netgearup.R.layout.dialog_confirmation);
          sKeys.put("layout/dialog_edit_device_icon_fing_0", com.torvilor.netgearup.R.layout.dialog_edit_device_icon_fing);
          sKeys.put("layout/dialog_edit_device_name_0", com.torvilor.netgearup.R.layout.dialog_edit_device_name);
          sKeys.put("layout/dialog_help_0", com.torvilor.netgearup.R.layout.dialog_help);
          sKeys.put("layout/dialog_internet_not_detected_0", com.torvilor.netgearup.R.layout.dialog_internet_not_detected);
          sKeys.put("layout/dialog_invalid_qr_code_0", com.torvilor.netgearup.R.layout.dialog_invalid_qr_code);
          sKeys.put("layout/dialog_invalid_threat_0", com.torvilor.netgearup.R.layout.dialog_invalid_threat);
          sKeys.put("layout/dialog_n_plus_intro_0", com.torvilor.netgearup.R.layout.dialog_n_plus_intro);
          sKeys.put("layout/dialog_single_btn_0", com.torvilor.netgearup.R.layout.dialog_single_btn);
          sKeys.put("layout/dialog_single_btn_with_inset_0", com.torvilor.netgearup.R.layout.dialog_single_btn_with_inset);
          sKeys.put("layout/dialog_threats_blocked_unblocked_0", com.torvilor.netgearup.R.layout.dialog_threats_blocked_unblocked);
          sKeys.put("layout/dialog_wizard_help_0", com.torvilor.netgearup.R.layout.dialog_wizard_help);
          sKeys.put("layout/fragment_add_app_to_usage_app_0", com.torvilor.netgearup.R.layout.fragment_add_app_to_usage_app);
          sKeys.put("layout/fragment_advance_network_setup_0", com.torvilor.netgearup.R.layout.fragment_advance_network_setup);
          sKeys.put("layout/fragment_ar_cancellation_confirmation_0", com.torvilor.netgearup.R.layout.fragment_ar_cancellation_confirmation);
          sKeys.put("layout/fragment_armor_ar_cancellation_0", com.torvilor.netgearup.R.layout.fragment_armor_ar_cancellation);
          sKeys.put("layout/fragment_armor_bd_unprotected_device_0", com.torvilor.netgearup.R.layout.fragment_armor_bd_unprotected_device);
          sKeys.put("layout/fragment_armor_expired_user_conversion_0", com.torvilor.netgearup.R.layout.fragment_armor_expired_user_conversion);
          sKeys.put("layout/fragment_armor_report_0", com.torvilor.netgearup.R.layout.fragment_armor_report);
          sKeys.put("layout/fragment_armor_subscription_detail_page_0", com.torvilor.netgearup.R.layout.fragment_armor_subscription_detail_page);
          sKeys.put("layout/fragment_attached_devices_soap_0", com.torvilor.netgearup.R.layout.fragment_attached_devices_soap);
          sKeys.put("layout/fragment_auto_connect_wifi_0", com.torvilor.netgearup.R.layout.fragment_auto_connect_wifi);
          sKeys.put("layout/fragment_camera_permission_layout_0", com.torvilor.netgearup.R.layout.fragment_camera_permission_layout);
          sKeys.put("layout/fragment_camera_permission_qr_code_0", com.torvilor.netgearup.R.layout.fragment_camera_permission_qr_code);
          sKeys.put("layout/fragment_camera_qrscan_0", com.torvilor.netgearup.R.layout.fragment_camera_qrscan);
          sKeys.put("layout/fragment_chat_support_ar_incentive_0", com.torvilor.netgearup.R.layout.fragment_chat_support_ar_incentive);
          sKeys.put("layout/fragment_check_ethernet_cable_0", com.torvilor.netgearup.R.layout.fragment_check_ethernet_cable);
          sKeys.put("layout/fragment_check_internet_status_0", com.torvilor.netgearup.R.layout.fragment_check_internet_status);
          sKeys.put("layout/fragment_checklist_0", com.torvilor.netgearup.R.layout.fragment_checklist);
          sKeys.put("layout/fragment_choose_reason_0", com.torvilor.netgearup.R.layout.fragment_choose_reason);
          sKeys.put("layout/fragment_circle_category_usage_0", com.torvilor.netgearup.R.layout.fragment_circle_category_usage);
          sKeys.put("layout/fragment_circle_cd_0", com.torvilor.netgearup.R.layout.fragment_circle_cd);
          sKeys.put("layout/fragment_circle_history_0", com.torvilor.netgearup.R.layout.fragment_circle_history);
          sKeys.put("layout/fragment_circle_platform_usage_0", com.torvilor.netgearup.R.layout.fragment_circle_platform_usage);
          sKeys.put("layout/fragment_circle_restricted_history_0", com.torvilor.netgearup.R.layout.fragment_circle_restricted_history);
          sKeys.put("layout/fragment_circle_reward_0", com.torvilor.netgearup.R.layout.fragment_circle_reward);
          sKeys.put("layout/fragment_circle_setting_0", com.torvilor.netgearup.R.layout.fragment_circle_setting);
          sKeys.put("layout/fragment_circle_time_list_categories_0", com.torvilor.netgearup.R.layout.fragment_circle_time_list_categories);
          sKeys.put("layout/fragment_circle_um_no_devices_0", com.torvilor.netgearup.R.layout.fragment_circle_um_no_devices);
          sKeys.put("layout/fragment_circle_umdevice_list_0", com.torvilor.netgearup.R.layout.fragment_circle_umdevice_list);
          sKeys.put("layout/fragment_circle_url_manager_layout_0", com.torvilor.netgearup.R.layout.fragment_circle_url_manager_layout);
          sKeys.put("layout/fragment_circle_url_manager_limited_url_0", com.torvilor.netgearup.R.layout.fragment_circle_url_manager_limited_url);
          sKeys.put("layout/fragment_circle_url_manager_restricted_url_0", com.torvilor.netgearup.R.layout.fragment_circle_url_manager_restricted_url);
          sKeys.put("layout/fragment_circle_url_manager_unlimited_url_0", com.torvilor.netgearup.R.layout.fragment_circle_url_manager_unlimited_url);
          sKeys.put("layout/fragment_circle_usage_0", com.torvilor.netgearup.R.layout.fragment_circle_usage);
          sKeys.put("layout/fragment_circle_visited_history_0", com.torvilor.netgearup.R.layout.fragment_circle_visited_history);
          sKeys.put("layout/fragment_configure_0", com.torvilor.netgearup.R.layout.fragment_configure);
          sKeys.put("layout/fragment_configure_notify_0", com.torvilor.netgearup.R.layout.fragment_configure_notify);
          sKeys.put("layout/fragment_configure_status_0", com.torvilor.netgearup.R.layout.fragment_configure_status);
          sKeys.put("layout/fragment_costco_confirmation_0", com.torvilor.netgearup.R.layout.fragment_costco_confirmation);
          sKeys.put("layout/fragment_costco_credit_card_details_0", com.torvilor.netgearup.R.layout.fragment_costco_credit_card_details);
          sKeys.put("layout/fragment_costco_home_0", com.torvilor.netgearup.R.layout.fragment_costco_home);
          sKeys.put("layout/fragment_customize_admin_0", com.torvilor.netgearup.R.layout.fragment_customize_admin);
          sKeys.put("layout/fragment_customize_security_qa_0", com.torvilor.netgearup.R.layout.fragment_customize_security_qa);
          sKeys.put("layout/fragment_detect_product_0", com.torvilor.netgearup.R.layout.fragment_detect_product);
          sKeys.put("layout/fragment_detecting_satellites_mesh_0", com.torvilor.netgearup.R.layout.fragment_detecting_satellites_mesh);
          sKeys.put("layout/fragment_device_details_0", com.torvilor.netgearup.R.layout.fragment_device_details);
          sKeys.put("layout/fragment_device_info_0", com.torvilor.netgearup.R.layout.fragment_device_info);
          sKeys.put("layout/fragment_device_list_cdil_0", com.torvilor.netgearup.R.layout.fragment_device_list_cdil);
          sKeys.put("layout/fragment_educational_slider_0", com.torvilor.netgearup.R.layout.fragment_educational_slider);
          sKeys.put("layout/fragment_filter_v2_apps_category_0", com.torvilor.netgearup.R.layout.fragment_filter_v2_apps_category);
          sKeys.put("layout/fragment_help_0", com.torvilor.netgearup.R.layout.fragment_help);
          sKeys.put("layout/fragment_internet_check_fail_0", com.torvilor.netgearup.R.layout.fragment_internet_check_fail);
          sKeys.put("layout/fragment_join_network_0", com.torvilor.netgearup.R.layout.fragment_join_network);
          sKeys.put("layout/fragment_join_wifi_0", com.torvilor.netgearup.R.layout.fragment_join_wifi);
          sKeys.put("layout/fragment_learn_more_0", com.torvilor.netgearup.R.layout.fragment_learn_more);
          sKeys.put("layout/fragment_learn_more_detail_0", com.torvilor.netgearup.R.layout.fragment_learn_more_detail);
          sKeys.put("layout/fragment_led_solid_white_0", com.torvilor.netgearup.R.layout.fragment_led_solid_white);
          sKeys.put("layout/fragment_location_permission_0", com.torvilor.netgearup.R.layout.fragment_location_permission);
          sKeys.put("layout/fragment_mhs_setup_tutorial_0", com.torvilor.netgearup.R.layout.fragment_mhs_setup_tutorial);
          sKeys.put("layout/fragment_mobile_hotspot_connection_0", com.torvilor.netgearup.R.layout.fragment_mobile_hotspot_connection);
          sKeys.put("layout/fragment_mobile_hotspot_scan_qr_code_0", com.torvilor.netgearup.R.layout.fragment_mobile_hotspot_scan_qr_code);
          sKeys.put("layout/fragment_mock_api_0", com.torvilor.netgearup.R.layout.fragment_mock_api);
          sKeys.put("layout/fragment_netgear_plus_learn_more_feature_0", com.torvilor.netgearup.R.layout.fragment_netgear_plus_learn_more_feature);
          sKeys.put("layout/fragment_netgear_plus_value_prop_0", com.torvilor.netgearup.R.layout.fragment_netgear_plus_value_prop);
          sKeys.put("layout/fragment_network_map_0", com.torvilor.netgearup.R.layout.fragment_network_map);
          sKeys.put("layout/fragment_new_system_setup_0", com.torvilor.netgearup.R.layout.fragment_new_system_setup);
          sKeys.put("layout/fragment_offer_accepted_0", com.torvilor.netgearup.R.layout.fragment_offer_accepted);
          sKeys.put("layout/fragment_physically_setup_0", com.torvilor.netgearup.R.layout.fragment_physically_setup);
          sKeys.put("layout/fragment_pos_sat_help_0", com.torvilor.netgearup.R.layout.fragment_pos_sat_help);
          sKeys.put("layout/fragment_position_sat_0", com.torvilor.netgearup.R.layout.fragment_position_sat);
          sKeys.put("layout/fragment_position_satellites_0", com.torvilor.netgearup.R.layout.fragment_position_satellites);
          sKeys.put("layout/fragment_pppoe_network_0", com.torvilor.netgearup.R.layout.fragment_pppoe_network);
          sKeys.put("layout/fragment_priority_wifi_band_selection_0", com.torvilor.netgearup.R.layout.fragment_priority_wifi_band_selection);
          sKeys.put("layout/fragment_priority_wifi_settings_0", com.torvilor.netgearup.R.layout.fragment_priority_wifi_settings);
          sKeys.put("layout/fragment_push_education_0", com.torvilor.netgearup.R.layout.fragment_push_education);
          sKeys.put("layout/fragment_qr_education_0", com.torvilor.netgearup.R.layout.fragment_qr_education);
          sKeys.put("layout/fragment_special_discount_0", com.torvilor.netgearup.R.layout.fragment_special_discount);
          sKeys.put("layout/fragment_splash_0", com.torvilor.netgearup.R.layout.fragment_splash);
          sKeys.put("layout/fragment_static_ip_network_0", com.torvilor.netgearup.R.layout.fragment_static_ip_network);
          sKeys.put("layout/fragment_terms_and_conditions_0", com.torvilor.netgearup.R.layout.fragment_terms_and_conditions);
          sKeys.put("layout/fragment_threats_blocked_unblocked_0", com.torvilor.netgearup.R.layout.fragment_threats_blocked_unblocked);
          sKeys.put("layout/fragment_troubleshooting_0", com.torvilor.netgearup.R.layout.fragment_troubleshooting);
          sKeys.put("layout/fragment_unprotected_devices_0", com.torvilor.netgearup.R.layout.fragment_unprotected_devices);
          sKeys.put("layout/fragment_wifi_physical_setup_0", com.torvilor.netgearup.R.layout.fragment_wifi_physical_setup);
          sKeys.put("layout/header_layout_0", com.torvilor.netgearup.R.layout.header_layout);
          sKeys.put("layout/item_armor_auto_activation_feature_list_0", com.torvilor.netgearup.R.layout.item_armor_auto_activation_feature_list);
          sKeys.put("layout/item_armor_bd_uprotected_device_actions_0", com.torvilor.netgearup.R.layout.item_armor_bd_uprotected_device_actions);
          sKeys.put("layout/item_armor_default_data_0", com.torvilor.netgearup.R.layout.item_armor_default_data);
          sKeys.put("layout/item_armor_expired_average_data_0", com.torvilor.netgearup.R.layout.item_armor_expired_average_data);
          sKeys.put("layout/item_armor_feature_0", com.torvilor.netgearup.R.layout.item_armor_feature);
          sKeys.put("layout/item_armor_scanned_devices_0", com.torvilor.netgearup.R.layout.item_armor_scanned_devices);
          sKeys.put("layout/item_attached_device_0", com.torvilor.netgearup.R.layout.item_attached_device);
          sKeys.put("layout/item_bottom_sheet_feature_0", com.torvilor.netgearup.R.layout.item_bottom_sheet_feature);
          sKeys.put("layout/item_circle_dm_device_list_0", com.torvilor.netgearup.R.layout.item_circle_dm_device_list);
          sKeys.put("layout/item_costco_armor_0", com.torvilor.netgearup.R.layout.item_costco_armor);
          sKeys.put("layout/item_costco_feature_0", com.torvilor.netgearup.R.layout.item_costco_feature);
          sKeys.put("layout/item_costco_prosupport_0", com.torvilor.netgearup.R.layout.item_costco_prosupport);
          sKeys.put("layout/item_more_info_list_0", com.torvilor.netgearup.R.layout.item_more_info_list);
          sKeys.put("layout/item_netgear_plus_learn_more_list_item_0", com.torvilor.netgearup.R.layout.item_netgear_plus_learn_more_list_item);
          sKeys.put("layout/item_netgear_plus_value_prop_listitem_0", com.torvilor.netgearup.R.layout.item_netgear_plus_value_prop_listitem);
          sKeys.put("layout/item_prioirty_band_selection_0", com.torvilor.netgearup.R.layout.item_prioirty_band_selection);
          sKeys.put("layout/layout_armor_report_counts_section_0", com.torvilor.netgearup.R.layout.layout_armor_report_counts_section);
          sKeys.put("layout/layout_armor_report_devices_section_0", com.torvilor.netgearup.R.layout.layout_armor_report_devices_section);
          sKeys.put("layout/layout_armor_report_feedback_popup_0", com.torvilor.netgearup.R.layout.layout_armor_report_feedback_popup);
          sKeys.put("layout/layout_armor_report_feedback_section_0", com.torvilor.netgearup.R.layout.layout_armor_report_feedback_section);
          sKeys.put("layout/layout_armor_report_main_0", com.torvilor.netgearup.R.layout.layout_armor_report_main);
          sKeys.put("layout/layout_armor_report_staying_safer_section_0", com.torvilor.netgearup.R.layout.layout_armor_report_staying_safer_section);
          sKeys.put("layout/layout_armor_report_threats_section_0", com.torvilor.netgearup.R.layout.layout_armor_report_threats_section);
          sKeys.put("layout/layout_armor_report_threats_section_graph_0", com.torvilor.netgearup.R.layout.layout_armor_report_threats_section_graph);
          sKeys.put("layout/layout_armor_report_vulnerability_section_0", com.torvilor.netgearup.R.layout.layout_armor_report_vulnerability_section);
          sKeys.put("layout/layout_armor_survey_intro_screen_0", com.torvilor.netgearup.R.layout.layout_armor_survey_intro_screen);
          sKeys.put("layout/layout_armor_survey_question_screen_0", com.torvilor.netgearup.R.layout.layout_armor_survey_question_screen);
          sKeys.put("layout/layout_armor_survey_thanks_screen_0", com.torvilor.netgearup.R.layout.layout_armor_survey_thanks_screen);
          sKeys.put("layout/layout_basic_profile_screen_0", com.torvilor.netgearup.R.layout.layout_basic_profile_screen);
          sKeys.put("layout/layout_bottomsheet_help_options_0", com.torvilor.netgearup.R.layout.layout_bottomsheet_help_options);
          sKeys.put("layout/layout_circle_usage_graph_0", com.torvilor.netgearup.R.layout.layout_circle_usage_graph);
          sKeys.put("layout/layout_costco_learn_more_0", com.torvilor.netgearup.R.layout.layout_costco_learn_more);
          sKeys.put("layout/layout_custom_dialog_0", com.torvilor.netgearup.R.layout.layout_custom_dialog);
          sKeys.put("layout/layout_expiry_banner_0", com.torvilor.netgearup.R.layout.layout_expiry_banner);
          sKeys.put("layout/layout_filter_bottomsheet_0", com.torvilor.netgearup.R.layout.layout_filter_bottomsheet);
          sKeys.put("layout/layout_help_options_row_0", com.torvilor.netgearup.R.layout.layout_help_options_row);
          sKeys.put("layout/layout_instruction_0", com.torvilor.netgearup.R.layout.layout_instruction);
          sKeys.put("layout/layout_n_plus_widget_0", com.torvilor.netgearup.R.layout.layout_n_plus_widget);
          sKeys.put("layout/layout_network_pause_banner_0", com.torvilor.netgearup.R.layout.layout_network_pause_banner);
          sKeys.put("layout/layout_profile_desc_0", com.torvilor.netgearup.R.layout.layout_profile_desc);
          sKeys.put("layout/layout_profile_tabs_education_screen_0", com.torvilor.netgearup.R.layout.layout_profile_tabs_education_screen);
          sKeys.put("layout/layout_remote_enable_dialog_0", com.torvilor.netgearup.R.layout.layout_remote_enable_dialog);
          sKeys.put("layout/layout_restrict_url_bottom_sheet_0", com.torvilor.netgearup.R.layout.layout_restrict_url_bottom_sheet);
          sKeys.put("layout/layout_rewards_btmsheet_0", com.torvilor.netgearup.R.layout.layout_rewards_btmsheet);
          // The "_0" suffix is added after the full resource name, even when that name already
          // ends in digits. For example, layout_satellite_1_1 becomes
          // "layout/layout_satellite_1_1_0", and layout_satellite_2_2_v3 becomes
          // "layout/layout_satellite_2_2_v3_0". Only the final "_0" is the suffix; the digits
          // before it belong to the name.
          sKeys.put("layout/layout_satellite_1_1_0", com.torvilor.netgearup.R.layout.layout_satellite_1_1);
          sKeys.put("layout/layout_satellite_2_2_v3_0", com.torvilor.netgearup.R.layout.layout_satellite_2_2_v3);
          sKeys.put("layout/layout_sharelink_instruction_row_0", com.torvilor.netgearup.R.layout.layout_sharelink_instruction_row);
          sKeys.put("layout/layout_start_scan_btm_sheet_0", com.torvilor.netgearup.R.layout.layout_start_scan_btm_sheet);
          sKeys.put("layout/layout_step_0", com.torvilor.netgearup.R.layout.layout_step);
          sKeys.put("layout/layout_survey_question_item_0", com.torvilor.netgearup.R.layout.layout_survey_question_item);
          sKeys.put("layout/layout_threat_detail_learnmore_btm_sht_0", com.torvilor.netgearup.R.layout.layout_threat_detail_learnmore_btm_sht);
          sKeys.put("layout/layout_url_cta_bottom_sheet_0", com.torvilor.netgearup.R.layout.layout_url_cta_bottom_sheet);
          sKeys.put("layout/layout_usage_time_filter_bottomsheet_0", com.torvilor.netgearup.R.layout.layout_usage_time_filter_bottomsheet);
          sKeys.put("layout/layout_value_header_image_body_0", com.torvilor.netgearup.R.layout.layout_value_header_image_body);
          sKeys.put("layout/layout_value_image_header_body_0", com.torvilor.netgearup.R.layout.layout_value_image_header_body);
          sKeys.put("layout/layout_value_prop_0", com.torvilor.netgearup.R.layout.layout_value_prop);
          sKeys.put("layout/layout_value_prop_new_0", com.torvilor.netgearup.R.layout.layout_value_prop_new);
          sKeys.put("layout/list_group_content_level_0", com.torvilor.netgearup.R.layout.list_group_content_level);
          sKeys.put("layout/list_item_armor_report_devices_count_0", com.torvilor.netgearup.R.layout.list_item_armor_report_devices_count);
          sKeys.put("layout/list_item_armor_report_devices_type_0", com.torvilor.netgearup.R.layout.list_item_armor_report_devices_type);
          sKeys.put("layout/list_item_circle_device_0", com.torvilor.netgearup.R.layout.list_item_circle_device);
          sKeys.put("layout/list_item_content_level_0", com.torvilor.netgearup.R.layout.list_item_content_level);
          sKeys.put("layout/list_item_learn_more_0", com.torvilor.netgearup.R.layout.list_item_learn_more);
          sKeys.put("layout/list_item_learn_more_article_0", com.torvilor.netgearup.R.layout.list_item_learn_more_article);
          sKeys.put("layout/list_item_off_time_0", com.torvilor.netgearup.R.layout.list_item_off_time);
          sKeys.put("layout/list_item_ssid_0", com.torvilor.netgearup.R.layout.list_item_ssid);
          sKeys.put("layout/list_item_ts_step_0", com.torvilor.netgearup.R.layout.list_item_ts_step);
          sKeys.put("layout/modal_connect_wifi_0", com.torvilor.netgearup.R.layout.modal_connect_wifi);
          sKeys.put("layout/nds_bottom_sheet_molecule1_layout_0", com.torvilor.netgearup.R.layout.nds_bottom_sheet_molecule1_layout);
          sKeys.put("layout/nds_bottom_sheet_molecule2_layout_0", com.torvilor.netgearup.R.layout.nds_bottom_sheet_molecule2_layout);
          sKeys.put("layout/nplus_support_fragment_0", com.torvilor.netgearup.R.layout.nplus_support_fragment);
          sKeys.put("layout/onboarding_content_0", com.torvilor.netgearup.R.layout.onboarding_content);
          sKeys.put("layout/product_item_list_layout_0", com.torvilor.netgearup.R.layout.product_item_list_layout);
          sKeys.put("layout/row_always_on_spc_dashboard_0", com.torvilor.netgearup.R.layout.row_always_on_spc_dashboard);
          sKeys.put("layout/row_assigned_profile_0", com.torvilor.netgearup.R.layout.row_assigned_profile);
          sKeys.put("layout/row_circle_dm_devicelist_0", com.torvilor.netgearup.R.layout.row_circle_dm_devicelist);
          sKeys.put("layout/row_circle_dm_profile_0", com.torvilor.netgearup.R.layout.row_circle_dm_profile);
          sKeys.put("layout/row_filter_item_profile_0", com.torvilor.netgearup.R.layout.row_filter_item_profile);
          sKeys.put("layout/row_profile_list_0", com.torvilor.netgearup.R.layout.row_profile_list);
          sKeys.put("layout/row_reward_list_0", com.torvilor.netgearup.R.layout.row_reward_list);
          sKeys.put("layout/row_services_promo_result_0", com.torvilor.netgearup.R.layout.row_services_promo_result);
          sKeys.put("layout/row_slider_message_0", com.torvilor.netgearup.R.layout.row_slider_message);
          sKeys.put("layout/row_unmanaged_devices_group_0", com.torvilor.netgearup.R.layout.row_unmanaged_devices_group);
          sKeys.put("layout/score_activity_bottom_sheet_0", com.torvilor.netgearup.R.layout.score_activity_bottom_sheet);
          sKeys.put("layout/service_promo_learn_more_item_layout_0", com.torvilor.netgearup.R.layout.service_promo_learn_more_item_layout);
          sKeys.put("layout/service_promo_learn_more_layout_0", com.torvilor.netgearup.R.layout.service_promo_learn_more_layout);
          sKeys.put("layout/setup_wifi_layout_0", com.torvilor.netgearup.R.layout.setup_wifi_layout);
          sKeys.put("layout/shielded_threat_row_0", com.torvilor.netgearup.R.layout.shielded_threat_row);
          sKeys.put("layout/shielded_threat_unblocked_row_0", com.torvilor.netgearup.R.layout.shielded_threat_unblocked_row);
          sKeys.put("layout/spinner_dialog_layout_0", com.torvilor.netgearup.R.layout.spinner_dialog_layout);
          sKeys.put("layout/ssid_name_item_0", com.torvilor.netgearup.R.layout.ssid_name_item);
          sKeys.put("layout/terms_conditions_bottom_sheet_0", com.torvilor.netgearup.R.layout.terms_conditions_bottom_sheet);
          sKeys.put("layout/terms_layout_0", com.torvilor.netgearup.R.layout.terms_layout);
          sKeys.put("layout/v3_fragment_manual_connect_wifi_0", com.torvilor.netgearup.R.layout.v3_fragment_manual_connect_wifi);
          // This is the last of the 291 entries. An added layout needs its own put line here. Its
          // count also bears on the capacity given where the map is declared.
          sKeys.put("layout/weak_spot_adapter_0", com.torvilor.netgearup.R.layout.weak_spot_adapter);
        }
    }

    // Maps binding variable IDs to their variable names.
    private static class InnerBrLookup {
        /**
         * The initial capacity of 39 equals the number of IDs put below, 0 through 38. The backing
         * arrays are therefore sized once and never grow during this block. SparseArray keeps its
         * keys sorted and finds them by binary search. Because the IDs are put in ascending order,
         * each put lands at the end of the arrays, and no existing entries are shifted.
         */
        static final SparseArray<String> sKeys = new SparseArray<String>(39);

        static {
          // These integer keys must stay equal to the binding variable IDs that the binding
          // classes use for the same names. The array is looked up by number only, so a mismatch
          // returns the wrong name rather than failing. Asking for an ID that has no entry returns
          // null from SparseArray.get, not an empty string.
          sKeys.put(0, "_all");
          // Each value is returned exactly as written, so its spelling and letter case must match
          // the variable name declared in the layouts that use it.
          sKeys.put(1, "activity");
          sKeys.put(2, "activityViewModel");
          sKeys.put(3, "appName");
          sKeys.put(4, "armorBdActionCountText");
          sKeys.put(5, "armorBdActionText");
          sKeys.put(6, "armorFeatureText");
          sKeys.put(7, "article");
          sKeys.put(8, "bandNameResource");
          sKeys.put(9, "category");
          sKeys.put(10, "chpUtil");
          sKeys.put(11, "clickListener");
          sKeys.put(12, "cta");
          sKeys.put(13, "device");
          sKeys.put(14, "featureItem");
          sKeys.put(15, "introModel");
          sKeys.put(16, "itemImage");
          sKeys.put(17, "itemLabel");
          sKeys.put(18, "learnMoreFeatureText");
          sKeys.put(19, "moreInfoText");
          sKeys.put(20, "numOfSatellites");
          sKeys.put(21, "pieChartData");
          sKeys.put(22, "pieChartDataDeviceCount");
          sKeys.put(23, "screen");
          // "shareViewModel" and "sharedViewModel" are two separate variables with separate IDs.
          // Merging them or dropping one would change which name IDs 24 and 25 return.
          sKeys.put(24, "shareViewModel");
          sKeys.put(25, "sharedViewModel");
          sKeys.put(26, "shieldedAct");
          sKeys.put(27, "shieldedThreatDetail");
          sKeys.put(28, "shieldedThreatDevices");
          sKeys.put(29, "shieldedThreatListRuleDetails");
          sKeys.put(30, "ssid");
          sKeys.put(31, "ssidName");
          sKeys.put(32, "state");
          sKeys.put(33, "step");
          sKeys.put(34, "title");
          sKeys.put(35, "toolbarState");
          sKeys.put(36, "unprotecteddev");
          // "viewModel" and "viewmodel" differ only in letter case, but they are separate
          // variables with IDs 37 and 38. SparseArray is keyed by the integer, so both names
          // coexist here without conflict. A binding that declares one spelling is found only
          // under that spelling's ID.
          sKeys.put(37, "viewModel");
          sKeys.put(38, "viewmodel");
        }
    }
}
