/*
 * Connects Android data binding to this app's layouts. getDataBinder turns an R.layout id into an
 * internal number through INTERNAL_LAYOUT_ID_LOOKUP, requires the view to carry a tag, and passes
 * the number to one of six group methods chosen by (number - 1) / 50. Each group method compares
 * the tag with the one string expected for that number. It constructs the matching binding when
 * they are equal and throws IllegalArgumentException when they differ. getLayoutId works in the
 * other direction, from a tag string to an R.layout id through InnerLayoutIdLookup, and
 * convertBrIdToString turns a variable id into its name through InnerBrLookup. All three tables
 * are static and filled once, and three things must stay in step: the numbers in
 * INTERNAL_LAYOUT_ID_LOOKUP, the case labels, and the tag strings used in the cases and in
 * InnerLayoutIdLookup; otherwise binding throws or returns null.
 */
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
import android.util.SparseIntArray;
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
import com.torvilor.netgearup.databinding.LayoutDeviceListBindingImpl;
import com.torvilor.netgearup.databinding.ActivityRebootModemUpdatedBindingImpl;
import com.torvilor.netgearup.databinding.ActivitySetupMenuBindingImpl;
import com.torvilor.netgearup.databinding.FragmentArmorPlusWelcomeScreenBindingImpl;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import android.util.SparseArray;

/**
 * Maps a layout id and its tag to the matching generated view binding
 * implementation, throwing an error when the tag does not match.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Builds the binding for internal numbers 1 to 50, the group getDataBinder picks when (number -
   * 1) / 50 is 0. Each case accepts exactly one tag string and constructs that layout's binding
   * from the caller's component and view. Any other tag value throws IllegalArgumentException, so
   * a mismatch never slides into a neighbouring case. The tag is already known to be non-null
   * here, because getDataBinder throws before calling any group method when the view has no tag.
   */
  private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // The switch is on the internal number taken from INTERNAL_LAYOUT_ID_LOOKUP, not on the
    // R.layout id, so these case labels must equal the numbers stored there; for example
    // R.layout.activity_about is stored as 1 and lands on case 1 below.
    switch(internalId) {
      // 1 is the lowest number the static lookup assigns. 0 stays unused because
      // SparseIntArray.get answers 0 for a layout it does not hold, and getDataBinder reads 0 as
      // no match.
      case 1: {
        // tag is typed Object, and String.equals returns false for anything that is not an equal
        // String. A view whose tag is, for instance, an Integer therefore fails this test and
        // reaches the throw instead of causing a cast error.
        if ("layout/activity_about_0".equals(tag)) {
          // A new binding is constructed on each call with the caller's component and view. This
          // class keeps no cache, so two calls for one view produce two separate objects.
          return new ActivityAboutBindingImpl(component, view);
        }
        // IllegalArgumentException is unchecked and nothing in this class catches it, so it leaves
        // getDataBinder for the caller. The message appends the received tag by string
        // concatenation, so the offending value appears verbatim in the text.
        throw new IllegalArgumentException("The tag for activity_about is invalid. Received: " + tag);
      }
      // Route: R.layout.activity_abstract_slider is stored as 2, and (2 - 1) / 50 = 0 in integer
      // division, which is how getDataBinder chooses this method for it.
      case 2: {
        if ("layout/activity_abstract_slider_0".equals(tag)) {
          return new ActivityAbstractSliderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_abstract_slider is invalid. Received: " + tag);
      }
      // Every case body ends in return or throw, so control never runs on into the next label even
      // though no break is written. A new case must keep that shape.
      case 3: {
        if ("layout/activity_account_management_0".equals(tag)) {
          return new ActivityAccountManagementBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_account_management is invalid. Received: " + tag);
      }
      // The whole string is compared, including the 'layout/' prefix and the '_0' suffix. A tag of
      // just 'activity_add_network', or one with a different suffix, is therefore rejected.
      case 4: {
        if ("layout/activity_add_network_0".equals(tag)) {
          return new ActivityAddNetworkBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_add_network is invalid. Received: " + tag);
      }
      // The accepted tag is also this layout's key in InnerLayoutIdLookup. getLayoutId on it
      // returns R.layout.activity_add_time_limit_to_usage_app, which the static lookup turns back
      // into 5, so the round trip ends at this case.
      case 5: {
        if ("layout/activity_add_time_limit_to_usage_app_0".equals(tag)) {
          return new ActivityAddTimeLimitToUsageAppBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_add_time_limit_to_usage_app is invalid. Received: " + tag);
      }
      // Route: R.layout.activity_circle_activation_pending is stored as 6, and (6 - 1) / 50 = 0
      // keeps it in this group. The check only runs after getDataBinder has confirmed the tag is
      // non-null.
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
      // activity_circle_cd here (9) and fragment_circle_cd (132) are different layouts with
      // different numbers. 132 buckets to (132 - 1) / 50 = 2, so the two never share a group
      // method.
      case 9: {
        if ("layout/activity_circle_cd_0".equals(tag)) {
          return new ActivityCircleCdBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_circle_cd is invalid. Received: " + tag);
      }
      // equals matches whole strings, so the tag for activity_circle_cd cannot satisfy this case
      // for activity_circle_cddetail, nor the other way round, despite the shared prefix.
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
      // The exception text names the layout without the 'layout/' prefix or '_0' suffix, while the
      // comparison uses the full tag. Both spellings must be kept when the layout is renamed.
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
      // activity_circle_filter (15) and activity_circle_filter_v2 (16) are separate entries. The
      // '_v2' before the '_0' suffix is part of the literal, so each layout's tag only passes its
      // own case.
      case 16: {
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
      // activity_circle_off_time (18) and activity_circle_off_time_list (19) differ only by
      // '_list'. Because equals needs an exact match, a view tagged for one but passed with the
      // other's id throws here.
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
      // The spelling activity_circle_proile appears identically in the tag literal, the exception
      // text, the class name, the lookup key and the R.layout field. Changing it in one place
      // alone makes this case throw or the lookup miss.
      case 21: {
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
      // Route: R.layout.activity_connect_router_updated is stored as 25, and (25 - 1) / 50 = 0.
      // The '_updated' is part of the layout name itself, so the accepted tag ends in 'updated_0'.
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
        if ("layout/activity_costco_credit_card_0".equals(tag)) {
          return new ActivityCostcoCreditCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_costco_credit_card is invalid. Received: " + tag);
      }
      // activity_costco_credit_card_debug (28) extends the name used by case 27. Because the
      // comparison is exact, a view tagged for one of the two can never be bound as the other.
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
      // Worked mismatch: if a view tagged 'layout/activity_eu_data_opt_0' were passed with the id
      // for activity_eu_data_collection, it would reach this case and fail the check. The message
      // would then read 'The tag for activity_eu_data_collection is invalid. Received:
      // layout/activity_eu_data_opt_0'.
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
      // activity_iot_wifi_bands_selection (37) and activity_iot_wifi_settings (38) are adjacent
      // numbers in the same group, since 36 / 50 and 37 / 50 both give 0.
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
      // Each case checks the tag against the layout its number stands for. This check catches a
      // caller that passes a layout id not matching the view: the mismatch throws here instead of
      // building the wrong binding over the view.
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
      // activity_priority_wifi_band_selection (45) and fragment_priority_wifi_band_selection (184)
      // have separate classes and numbers. 184 buckets to (184 - 1) / 50 = 3, so they are handled
      // by different group methods.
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
      // 50 is this group's last number: (50 - 1) / 50 = 0, whereas 51 gives (51 - 1) / 50 = 1 and
      // goes to internalGetViewDataBinding1. Taking 1 off before dividing is what keeps each
      // multiple of 50 in the lower group.
      case 50: {
        if ("layout/activity_scan_circle_kid_device_0".equals(tag)) {
          return new ActivityScanCircleKidDeviceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_scan_circle_kid_device is invalid. Received: " + tag);
      }
    }
    // Not reached through getDataBinder, because every number from 1 to 50 has a case above and
    // each case returns or throws. Null comes back only if this method is called with a number
    // outside that range.
    return null;
  }

  /**
   * Maps a layout tag and view to the matching generated binding for layouts 51 through 100.
   */
  private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // For instance R.layout.dialog_cob_survey is stored as 100, and (100 - 1) / 50 = 1 keeps it
    // here. 101 gives 100 / 50 = 2 and goes to internalGetViewDataBinding2 instead.
    switch(internalId) {
      // activity_scan_qrcode (51) and activity_qrcode_scanner (49) use similar words but are
      // different layouts in different groups: 49 buckets to 0 and 51 to 1.
      case  51: {
        if ("layout/activity_scan_qrcode_0".equals(tag)) {
          return new ActivityScanQrcodeBindingImpl(component, view);
        }
        // As in every case, the throw leaves this method at once. The caller of getDataBinder sees
        // the exception, not null, whenever the layout id is known but the tag disagrees.
        throw new IllegalArgumentException("The tag for activity_scan_qrcode is invalid. Received: " + tag);
      }
      case  52: {
        if ("layout/activity_security_qa_ans_verify_0".equals(tag)) {
          return new ActivitySecurityQaAnsVerifyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_security_qa_ans_verify is invalid. Received: " + tag);
      }
      // Route: R.layout.activity_select_orbi_product_type is stored as 53, and (53 - 1) / 50 = 1
      // selects this method.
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
      // activity_shield_threat_detail (56) and activity_shielded_threat (57) are neighbours with
      // distinct tags. Each case accepts only its own string.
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
      // The '_updated' in activity_start_menu_updated belongs to the layout name, so the accepted
      // tag is that name with 'layout/' in front and '_0' after it.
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
      // activity_value_prop_base (64) and activity_value_prop_base_new (65) have separate classes.
      // A tag ending 'base_new_0' does not equal one ending 'base_0', so only case 65 accepts it.
      case  64: {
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
      // Route: R.layout.activity_vpn_debug is stored as 66, and (66 - 1) / 50 = 1. The tag check
      // is the same exact string equality as for every other layout.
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
      // From 71 on the names no longer start with 'activity_', but the numbering simply continues.
      // Which group handles a layout depends only on its number, not on its name's prefix.
      case  71: {
        if ("layout/assigned_profile_bottom_sheet_0".equals(tag)) {
          return new AssignedProfileBottomSheetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for assigned_profile_bottom_sheet is invalid. Received: " + tag);
      }
      // base_wifi_settings (72) has its own binding class, separate from activity_wifi_settings
      // (69). Both sit in this group, since (69 - 1) / 50 and (72 - 1) / 50 both equal 1.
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
      // bottomsheet_help (75) and bottomsheet_more_info (76) are matched independently. A view
      // tagged for either one can only pass the case carrying its own number.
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
      // circle_filterv2_app_category_list (82) is written 'filterv2' without an underscore. The
      // tag literal, lookup key and R.layout field all use that exact spelling, so a tag with
      // 'filter_v2' would not match.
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
      // circle_profile_layout (85) and circle_profile_tab_layout (86) differ by '_tab'. The
      // full-string comparison keeps their bindings apart.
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
      // common_toolbar_view_binding ends in 'binding', so its class name carries Binding twice,
      // CommonToolbarViewBindingBindingImpl. The tag literal still uses the plain layout name plus
      // '_0'.
      case  91: {
        if ("layout/common_toolbar_view_binding_0".equals(tag)) {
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
      // common_toolbar_wifi_settings (93) and its '_view_binding' variant (94) are matched
      // separately, because the longer tag does not equal the shorter one.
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
      // Route: R.layout.dialog_armor_welcome_back is stored as 98, and (98 - 1) / 50 = 1 selects
      // this method.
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
      // 100 closes this group: (100 - 1) / 50 = 1, and 101 gives 2. If the lookup gave this layout
      // 101 without its case moving, the view would reach case 101 in internalGetViewDataBinding2,
      // which expects the dialog_confirmation tag, and would throw.
      case  100: {
        if ("layout/dialog_cob_survey_0".equals(tag)) {
          return new DialogCobSurveyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_cob_survey is invalid. Received: " + tag);
      }
    }
    // Not reached through getDataBinder, because every number from 51 to 100 has a case above that
    // returns or throws.
    return null;
  }


  /**
   * Maps a numeric layout id and its layout tag to the matching generated
   * binding implementation, returning null when the id is not recognised.
   */
  private final ViewDataBinding internalGetViewDataBinding2(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // The parenthesised labels such as (101) are ordinary constant expressions and behave exactly
    // like 101. Numbers 101 to 150 arrive here because (number - 1) / 50 = 2; for example 150
    // gives 149 / 50 = 2.
    switch(internalId) {
      // 101 is the first number in this group: (101 - 1) / 50 = 2, while 100 gives 99 / 50 = 1 and
      // stays in the previous group.
      case (101) : {
        if ("layout/dialog_confirmation_0".equals(tag)) {
          return new DialogConfirmationBindingImpl(component, view);
        }
        // The IllegalArgumentException propagates out of getDataBinder unchanged, since neither
        // this method nor the dispatcher catches it.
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
      // dialog_help (104) and fragment_help (162) are distinct layouts. 162 buckets to (162 - 1) /
      // 50 = 3, so fragment_help is handled by internalGetViewDataBinding3.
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
      // The class name DialogNPlusIntroBindingImpl capitalises the single letter n, but the tag
      // literal keeps the lower-case layout name dialog_n_plus_intro; only the tag takes part in
      // matching.
      case (108) : {
        if ("layout/dialog_n_plus_intro_0".equals(tag)) {
          return new DialogNPlusIntroBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_n_plus_intro is invalid. Received: " + tag);
      }
      // dialog_single_btn (109) and dialog_single_btn_with_inset (110) differ by a suffix. Exact
      // equality keeps the shorter tag from being accepted by case 110, and the longer one from
      // being accepted here.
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
        throw new IllegalArgumentException("The tag for dialog_wizard_help is invalid. Received: " + tag);
      }
      // From 113 the fragment layouts begin. Their tags follow the same 'layout/<name>_0' form, so
      // whether a layout is for a fragment or an activity plays no part in matching.
      case (113) : {
        if ("layout/fragment_add_app_to_usage_app_0".equals(tag)) {
          return new FragmentAddAppToUsageAppBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_add_app_to_usage_app is invalid. Received: " + tag);
      }
      case (114) : {
        if ("layout/fragment_advance_network_setup_0".equals(tag)) {
          return new FragmentAdvanceNetworkSetupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_advance_network_setup is invalid. Received: " + tag);
      }
      // fragment_ar_cancellation_confirmation (115) and fragment_armor_ar_cancellation (116) are
      // separate layouts with separate classes, and each accepts only its own tag.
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
      // Route: R.layout.fragment_armor_report is stored as 119, and (119 - 1) / 50 = 2. The
      // layout_armor_report_* section layouts numbered 213 to 221 are different entries in group
      // 4.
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
      // Route: R.layout.fragment_attached_devices_soap is stored as 121, and (121 - 1) / 50 = 2
      // selects this method.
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
      // fragment_camera_permission_layout (123) and fragment_camera_permission_qr_code (124)
      // differ after 'permission_'. Each has its own case and class, and a tag for one fails the
      // other's check.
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
      // Worked mismatch: a view tagged 'layout/fragment_check_internet_status_0' but passed with
      // the id for fragment_check_ethernet_cable reaches this case and throws. The message reads
      // 'The tag for fragment_check_ethernet_cable is invalid. Received:
      // layout/fragment_check_internet_status_0'.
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
      // fragment_circle_cd (132) is not the same layout as activity_circle_cd (9). (9 - 1) / 50 =
      // 0 places the latter in group 0, so their bindings never meet in one switch.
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
      // fragment_circle_um_no_devices (139) and fragment_circle_umdevice_list (140) are separate
      // entries. Each tag literal copies its own name exactly, underscores included.
      case (140) : {
        if ("layout/fragment_circle_umdevice_list_0".equals(tag)) {
          return new FragmentCircleUmdeviceListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_circle_umdevice_list is invalid. Received: " + tag);
      }
      // The four fragment_circle_url_manager layouts, 141 to 144, all fall in this group, because
      // 140 / 50 through 143 / 50 each equal 2. Each keeps its own tag and class.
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
      // fragment_configure (147), fragment_configure_notify (148) and fragment_configure_status
      // (149) share a prefix. Full-string equality stops the shorter tag from matching the longer
      // names and the other way round.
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
      // 150 is the last number here: (150 - 1) / 50 = 2 keeps it in this group, and 151 gives 3.
      case (150) : {
        if ("layout/fragment_costco_confirmation_0".equals(tag)) {
          return new FragmentCostcoConfirmationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_costco_confirmation is invalid. Received: " + tag);
      }
    }
    // Not reached through getDataBinder, because every number from 101 to 150 has a case above
    // that returns or throws.
    return null;
  }


  /**
   * Builds the binding for internal numbers 151 to 200, chosen when (number - 1) / 50 is 3. Unlike
   * the other groups, these cases have no braces. Keeping each case separate depends only on every
   * case ending in a return or a throw; a case that could finish normally would let execution
   * continue into the next label's check.
   */
  private final ViewDataBinding internalGetViewDataBinding3(DataBindingComponent component, View view, int internalId, Object tag) {
    switch(internalId) {
      // 151 opens this group: (151 - 1) / 50 = 3, while 150 gives 149 / 50 = 2 and stays in
      // internalGetViewDataBinding2.
      case 151 :
        if ("layout/fragment_costco_credit_card_details_0".equals(tag)) {
          return new FragmentCostcoCreditCardDetailsBindingImpl(component, view);
        }
        // With no braces or break, this throw is the only thing that stops execution before case
        // 152. Without it, a bad tag for layout 151 would go on to be compared against
        // fragment_costco_home's tag.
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
      // fragment_customize_security_qa (154) and activity_security_qa_ans_verify (52) are
      // different layouts in different groups, 3 and 1, each with its own tag.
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
      // fragment_detecting_satellites_mesh (156) is separate from
      // bottomsheet_detecting_sat_mesh_help (74), whose name uses 'sat'. Each tag must be copied
      // exactly as its own layout names it.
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
      // fragment_device_details (157) and fragment_device_info (158) are adjacent numbers in this
      // group. Their tags differ after 'device_', so neither case accepts the other's view.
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
      // fragment_filter_v2_apps_category (161) is in this group, while
      // circle_filterv2_app_category_list (82) is in group 1. The spellings 'filter_v2' and
      // 'filterv2' belong to different layouts.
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
      // fragment_learn_more (166) and fragment_learn_more_detail (167) differ by '_detail'. The
      // exact comparison keeps the general layout's tag from binding the detail layout.
      case 166 :
        if ("layout/fragment_learn_more_0".equals(tag)) {
          return new FragmentLearnMoreBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_learn_more is invalid. Received: " + tag);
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
      // Route: R.layout.fragment_mhs_setup_tutorial is stored as 170, and (170 - 1) / 50 = 3
      // selects this method.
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
      // fragment_mobile_hotspot_connection (171) and fragment_mobile_hotspot_scan_qr_code (172)
      // are neighbours with separate tags and classes.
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
      // fragment_position_sat (181) and fragment_position_satellites (182) differ only by the end
      // of the last word. 'layout/fragment_position_sat_0' does not equal
      // 'layout/fragment_position_satellites_0', so each view reaches only its own binding.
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
      // Route: R.layout.fragment_splash is stored as 189, and (189 - 1) / 50 = 3. A view for it
      // without a tag never gets here, because getDataBinder throws first.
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
      // From 196 the names stop starting with 'fragment_', but the group still runs to 200,
      // because grouping depends only on the number.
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
      // The spelling 'uprotected' is carried through the tag, the class and the lookup keys of
      // this layout, while fragment_armor_bd_unprotected_device (117) uses 'unprotected'. Each
      // case must use its own layout's exact spelling.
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
      // 200 is the last number of this group: (200 - 1) / 50 = 3, and 201 yields 4.
      case 200 :
        if ("layout/item_armor_expired_average_data_0".equals(tag)) {
          return new ItemArmorExpiredAverageDataBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_armor_expired_average_data is invalid. Received: " + tag);
    }
    // Not reached through getDataBinder, because every number from 151 to 200 has a case above
    // that returns or throws.
    return null;
  }

  /**
   * Maps internal layout ids in the 201-250 range to their generated binding
   * implementations, validating each view tag before creating the binding.
   */
  private final ViewDataBinding internalGetViewDataBinding4(DataBindingComponent component, View view, int internalId,
      Object tag) {
    // R.layout.item_armor_feature is stored as 201, and (201 - 1) / 50 = 4 sends it to this
    // method. The last case here, 250, gives 249 / 50 = 4 as well.
    switch(internalId) {
      // item_armor_feature (201) and item_armor_auto_activation_feature_list (197) are separate
      // layouts in different groups, 4 and 3.
      case  201: {
        if ("layout/item_armor_feature_0".equals(tag)) {
          return new ItemArmorFeatureBindingImpl(component, view);
        }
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
      // The three item_costco layouts, 206 to 208, are all in this group, since 205 / 50 through
      // 207 / 50 equal 4. Each has its own class and tag.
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
      // The tag literal keeps the spelling 'prioirty', matching the lookup key and R.layout field
      // for this layout. The priority band selection layouts numbered 45 and 184 have their own
      // cases in groups 0 and 3.
      case  212: {
        if ("layout/item_prioirty_band_selection_0".equals(tag)) {
          return new ItemPrioirtyBandSelectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_prioirty_band_selection is invalid. Received: " + tag);
      }
      // The nine layout_armor_report_* layouts take numbers 213 to 221 in a row, and all of them
      // bucket to 4; for example (221 - 1) / 50 = 4.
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
      // layout_armor_report_threats_section (219) and its '_graph' variant (220) are separate
      // bindings. The longer tag does not satisfy case 219.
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
      // The three layout_armor_survey screens, 222 to 224, are matched independently. Their tags
      // differ only in the word before '_screen_0', and exact equality keeps them apart.
      case  223: {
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
      case  225: {
        if ("layout/layout_basic_profile_screen_0".equals(tag)) {
          return new LayoutBasicProfileScreenBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_basic_profile_screen is invalid. Received: " + tag);
      }
      case  226: {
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
      // Route: R.layout.layout_expiry_banner is stored as 230, and (230 - 1) / 50 = 4 selects this
      // method.
      case  230: {
        if ("layout/layout_expiry_banner_0".equals(tag)) {
          return new LayoutExpiryBannerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_expiry_banner is invalid. Received: " + tag);
      }
      case  231: {
        if ("layout/layout_filter_bottomsheet_0".equals(tag)) {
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
      // The class LayoutNPlusWidgetBindingImpl capitalises the single letter n. The tag literal
      // keeps the lower-case layout name layout_n_plus_widget, and only the tag is compared.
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
      // The accepted tag is 'layout/layout_satellite_1_1_0': the final '_0' follows the name's own
      // '_1_1'. A tag of 'layout/layout_satellite_1_1' without the extra '_0' fails.
      case  241: {
        if ("layout/layout_satellite_1_1_0".equals(tag)) {
          return new LayoutSatellite11BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_satellite_1_1 is invalid. Received: " + tag);
      }
      // layout_satellite_2_2_v3 (242) and layout_satellite_1_1 (241) are separate layouts. The
      // digits and '_v3' are part of the name and must appear exactly in the tag.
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
      // Route: R.layout.layout_survey_question_item is stored as 246, and (246 - 1) / 50 = 4
      // selects this method.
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
      // (250 - 1) / 50 = 4 keeps 250 here, while 251 gives 5 and is handled by
      // internalGetViewDataBinding5, declared after the static lookup.
      case  250: {
        if ("layout/layout_value_header_image_body_0".equals(tag)) {
          return new LayoutValueHeaderImageBodyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_value_header_image_body is invalid. Received: " + tag);
      }
    }
    // Not reached through getDataBinder, because every number from 201 to 250 has a case above
    // that returns or throws.
    return null;
  }

/**
 * Maps layout ids and tags to their generated view bindings. Factories are split into
 * groups of 50 internal ids; this group covers ids 251 to 291.
 */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(295);

  static {
    // Static initialisers run once, in textual order, when this class is initialised, so the
    // SparseIntArray created just above exists before these puts fill it. The table holds numbers
    // 1 to 295 for all six group methods. Numbering starts at 1 so that 0, which
    // SparseIntArray.get returns for a missing key, can mean 'not one of these layouts'.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_about, 1);
    // Keys are R.layout resource ids and values are the internal numbers. SparseIntArray keeps its
    // keys sorted and finds them by binary search, so the order of these put calls does not change
    // what get returns.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_abstract_slider, 2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_account_management, 3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_network, 4);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_time_limit_to_usage_app, 5);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_circle_activation_pending, 6);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_circle_basic_learn_more_upsell, 7);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_circle_bed_time_settings, 8);
    // Number 9 is the one case 9 in internalGetViewDataBinding0 expects. Giving this layout
    // another number would send its views to a case that checks a different tag and throws.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_circle_cd, 9);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_circle_cddetail, 10);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_circle_content_level, 11);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_circle_debug, 12);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_circle_device_limit_warning, 13);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_circle_devices, 14);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_circle_filter, 15);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_circle_filter_v2, 16);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_circle_max_time, 17);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_circle_off_time, 18);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_circle_off_time_list, 19);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_circle_profile_list, 20);
    // Stored as 21, which is the case label that accepts 'layout/activity_circle_proile_0'.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_circle_proile, 21);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_circle_time_limit_list, 22);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_circle_unmanaged_devices, 23);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_comcast_xfinity, 24);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_connect_router_updated, 25);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_connected_device_bottomsheet, 26);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_costco_credit_card, 27);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_costco_credit_card_debug, 28);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_country_region_selection, 29);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_debug_netgearplus, 30);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_debug_sat_defferal, 31);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_empty_screen_router, 32);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_endpoint, 33);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_eu_data_collection, 34);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_eu_data_opt, 35);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_guest_wifi_settings, 36);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_iot_wifi_bands_selection, 37);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_iot_wifi_settings, 38);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_location_permission_updated, 39);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_manual_connect_wifi, 40);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_most_block_threat_detail, 41);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_netgear_plus_dashboard, 42);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_onboarding_expectation, 43);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_permission_updated, 44);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_priority_wifi_band_selection, 45);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_product_selection, 46);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_profile_education_screen, 47);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_promotional_result, 48);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_qrcode_scanner, 49);
    // 50 must match case 50 in internalGetViewDataBinding0. If this value became 51, getDataBinder
    // would route the layout to internalGetViewDataBinding1, whose case 51 expects the
    // activity_scan_qrcode tag, and the call would throw.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_scan_circle_kid_device, 50);
    // 51 starts the second bucket, since (51 - 1) / 50 = 1. The case for it is in
    // internalGetViewDataBinding1.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_scan_qrcode, 51);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_security_qa_ans_verify, 52);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_select_orbi_product_type, 53);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_service_questionnaire, 54);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_share_link_instructions, 55);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_shield_threat_detail, 56);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_shielded_threat, 57);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_spc_trial_confirmation, 58);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sso_instruction, 59);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_start_menu_updated, 60);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_threat_group_list, 61);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_unprotected_detail, 62);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_unprotected_list, 63);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_value_prop_base, 64);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_value_prop_base_new, 65);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_vpn_debug, 66);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_weak_spot_detail, 67);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_wifi_connectivity_selection, 68);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_wifi_settings, 69);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_wizard, 70);
    // 71 still buckets to 1 ((71 - 1) / 50 = 1), even though the name no longer begins with
    // 'activity_'.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.assigned_profile_bottom_sheet, 71);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.base_wifi_settings, 72);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_dialog_layout, 73);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottomsheet_detecting_sat_mesh_help, 74);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottomsheet_help, 75);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottomsheet_more_info, 76);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottomsheet_physical_setup_help, 77);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottomsheet_router_actions, 78);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.choose_profile_pic_option_btm_sheet, 79);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.circle_content_filter_none_upsell_layout, 80);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.circle_filter_privacy_item, 81);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.circle_filterv2_app_category_list, 82);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.circle_history_layout, 83);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.circle_nplus_tab_layout, 84);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.circle_profile_layout, 85);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.circle_profile_tab_layout, 86);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.circle_url_cta_item, 87);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.circle_usage_time_spinner_item, 88);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.common_app_header, 89);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.common_app_header_primary, 90);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.common_toolbar_view_binding, 91);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.common_toolbar_view_binding_no_shadow, 92);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.common_toolbar_wifi_settings, 93);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.common_toolbar_wifi_settings_view_binding, 94);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.create_wifi_network, 95);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_armor_activation, 96);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_armor_threat_vul_layout, 97);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_armor_welcome_back, 98);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_blocked_threat_anomaly_layout, 99);
    // 100 is the last number bucketed to 1, because 99 / 50 = 1.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_cob_survey, 100);
    // 101 is the first number bucketed to 2, because 100 / 50 = 2. Its case is in
    // internalGetViewDataBinding2.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_confirmation, 101);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_edit_device_icon_fing, 102);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_edit_device_name, 103);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_help, 104);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_internet_not_detected, 105);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_invalid_qr_code, 106);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_invalid_threat, 107);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_n_plus_intro, 108);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_single_btn, 109);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_single_btn_with_inset, 110);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_threats_blocked_unblocked, 111);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_wizard_help, 112);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_add_app_to_usage_app, 113);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_advance_network_setup, 114);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ar_cancellation_confirmation, 115);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_armor_ar_cancellation, 116);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_armor_bd_unprotected_device, 117);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_armor_expired_user_conversion, 118);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_armor_report, 119);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_armor_subscription_detail_page, 120);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_attached_devices_soap, 121);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_auto_connect_wifi, 122);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_camera_permission_layout, 123);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_camera_permission_qr_code, 124);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_camera_qrscan, 125);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_chat_support_ar_incentive, 126);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_check_ethernet_cable, 127);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_check_internet_status, 128);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_checklist, 129);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_choose_reason, 130);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_circle_category_usage, 131);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_circle_cd, 132);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_circle_history, 133);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_circle_platform_usage, 134);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_circle_restricted_history, 135);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_circle_reward, 136);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_circle_setting, 137);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_circle_time_list_categories, 138);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_circle_um_no_devices, 139);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_circle_umdevice_list, 140);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_circle_url_manager_layout, 141);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_circle_url_manager_limited_url, 142);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_circle_url_manager_restricted_url, 143);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_circle_url_manager_unlimited_url, 144);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_circle_usage, 145);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_circle_visited_history, 146);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_configure, 147);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_configure_notify, 148);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_configure_status, 149);
    // 150 is the last number in bucket 2, since 149 / 50 = 2.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_costco_confirmation, 150);
    // 151 moves to bucket 3, since 150 / 50 = 3, and is handled by the brace-less switch of
    // internalGetViewDataBinding3.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_costco_credit_card_details, 151);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_costco_home, 152);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_customize_admin, 153);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_customize_security_qa, 154);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_detect_product, 155);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_detecting_satellites_mesh, 156);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_device_details, 157);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_device_info, 158);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_device_list_cdil, 159);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_educational_slider, 160);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_filter_v2_apps_category, 161);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_help, 162);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_internet_check_fail, 163);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_join_network, 164);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_join_wifi, 165);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_learn_more, 166);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_learn_more_detail, 167);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_led_solid_white, 168);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_location_permission, 169);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mhs_setup_tutorial, 170);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mobile_hotspot_connection, 171);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mobile_hotspot_scan_qr_code, 172);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mock_api, 173);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_netgear_plus_learn_more_feature, 174);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_netgear_plus_value_prop, 175);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_network_map, 176);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_new_system_setup, 177);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_offer_accepted, 178);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_physically_setup, 179);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pos_sat_help, 180);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_position_sat, 181);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_position_satellites, 182);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pppoe_network, 183);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_priority_wifi_band_selection, 184);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_priority_wifi_settings, 185);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_push_education, 186);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_qr_education, 187);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_special_discount, 188);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_splash, 189);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_static_ip_network, 190);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_terms_and_conditions, 191);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_threats_blocked_unblocked, 192);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_troubleshooting, 193);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_unprotected_devices, 194);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_wifi_physical_setup, 195);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.header_layout, 196);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_armor_auto_activation_feature_list, 197);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_armor_bd_uprotected_device_actions, 198);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_armor_default_data, 199);
    // 200 is the last number in bucket 3, since 199 / 50 = 3.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_armor_expired_average_data, 200);
    // 201 opens bucket 4, since 200 / 50 = 4.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_armor_feature, 201);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_armor_scanned_devices, 202);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_attached_device, 203);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_bottom_sheet_feature, 204);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_circle_dm_device_list, 205);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_costco_armor, 206);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_costco_feature, 207);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_costco_prosupport, 208);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_more_info_list, 209);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_netgear_plus_learn_more_list_item, 210);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_netgear_plus_value_prop_listitem, 211);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_prioirty_band_selection, 212);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_armor_report_counts_section, 213);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_armor_report_devices_section, 214);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_armor_report_feedback_popup, 215);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_armor_report_feedback_section, 216);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_armor_report_main, 217);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_armor_report_staying_safer_section, 218);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_armor_report_threats_section, 219);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_armor_report_threats_section_graph, 220);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_armor_report_vulnerability_section, 221);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_armor_survey_intro_screen, 222);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_armor_survey_question_screen, 223);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_armor_survey_thanks_screen, 224);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_basic_profile_screen, 225);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_bottomsheet_help_options, 226);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_circle_usage_graph, 227);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_costco_learn_more, 228);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_custom_dialog, 229);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_expiry_banner, 230);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_filter_bottomsheet, 231);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_help_options_row, 232);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_instruction, 233);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_n_plus_widget, 234);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_network_pause_banner, 235);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_profile_desc, 236);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_profile_tabs_education_screen, 237);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_remote_enable_dialog, 238);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_restrict_url_bottom_sheet, 239);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_rewards_btmsheet, 240);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_satellite_1_1, 241);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_satellite_2_2_v3, 242);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_sharelink_instruction_row, 243);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_start_scan_btm_sheet, 244);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_step, 245);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_survey_question_item, 246);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_threat_detail_learnmore_btm_sht, 247);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_url_cta_bottom_sheet, 248);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_usage_time_filter_bottomsheet, 249);
    // 250 closes bucket 4, since 249 / 50 = 4.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_value_header_image_body, 250);
    // 251 opens bucket 5, since 250 / 50 = 5. Its case is in internalGetViewDataBinding5.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_value_image_header_body, 251);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_value_prop, 252);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_value_prop_new, 253);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_group_content_level, 254);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_armor_report_devices_count, 255);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_armor_report_devices_type, 256);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_circle_device, 257);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_content_level, 258);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_learn_more, 259);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_learn_more_article, 260);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_off_time, 261);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_ssid, 262);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_ts_step, 263);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.modal_connect_wifi, 264);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.nds_bottom_sheet_molecule1_layout, 265);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.nds_bottom_sheet_molecule2_layout, 266);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.nplus_support_fragment, 267);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.onboarding_content, 268);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.product_item_list_layout, 269);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_always_on_spc_dashboard, 270);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_assigned_profile, 271);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_circle_dm_devicelist, 272);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_circle_dm_profile, 273);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_filter_item_profile, 274);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_profile_list, 275);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_reward_list, 276);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_services_promo_result, 277);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_slider_message, 278);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_unmanaged_devices_group, 279);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.score_activity_bottom_sheet, 280);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.service_promo_learn_more_item_layout, 281);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.service_promo_learn_more_layout, 282);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.setup_wifi_layout, 283);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.shielded_threat_row, 284);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.shielded_threat_unblocked_row, 285);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.spinner_dialog_layout, 286);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ssid_name_item, 287);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.terms_conditions_bottom_sheet, 288);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.terms_layout, 289);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v3_fragment_manual_connect_wifi, 290);
    // 291 is the last entry whose layout name follows the alphabetical run; the numbers after it
    // continue from here.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.weak_spot_adapter, 291);
    // The last four numbers, 292 to 295, follow the order of these entries rather than
    // alphabetical order of layout names. What matters is that each number equals the case label
    // for the same layout in internalGetViewDataBinding5.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_device_list, 292);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_reboot_modem_updated, 293);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setup_menu, 294);
    // 295 is the highest number handed out, so (295 - 1) / 50 = 5 is the highest group index
    // getDataBinder can compute. A layout numbered 296 to 300 would still go to group 5 and needs
    // a case there; one numbered 301 would give 6, for which getDataBinder's switch has no case,
    // and would return null.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_armor_plus_welcome_screen, 295);
  }

  /**
   * Builds the binding for internal numbers 251 to 295, which getDataBinder routes here when
   * (number - 1) / 50 is 5. The bucket could hold numbers up to 300, but the lookup assigns
   * nothing above 295, so it has 45 cases. A number from 296 to 300 would skip every case and
   * return null.
   */
  private final ViewDataBinding internalGetViewDataBinding5(DataBindingComponent component,
      View view, int internalId, Object tag) {
    switch (internalId) {
      // 251 opens this group: (251 - 1) / 50 = 5.
      case  251: {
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
      // layout_value_prop (252) and layout_value_prop_new (253) differ by '_new'. The exact
      // comparison keeps them apart, as it does for the activity_value_prop_base pair in group 1.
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
      // list_item_armor_report_devices_count (255) and list_item_armor_report_devices_type (256)
      // share everything up to the last word. Each tag passes only its own case.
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
      // list_item_learn_more_article (260) is a separate layout from list_item_learn_more (259).
      // The longer tag does not equal the shorter one.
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
      // The digit in nds_bottom_sheet_molecule1_layout is part of the name, so the tag is
      // 'layout/nds_bottom_sheet_molecule1_layout_0'. The molecule2 layout at 266 has its own
      // case.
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
      // nplus_support_fragment ends in 'fragment', but it is matched like any other layout: its
      // own tag string, its own number 267, bucket (267 - 1) / 50 = 5.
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
      // Route: R.layout.row_always_on_spc_dashboard is stored as 270, and (270 - 1) / 50 = 5
      // selects this method.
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
      // Route: R.layout.row_slider_message is stored as 278, and (278 - 1) / 50 = 5. A view of
      // this layout with a different tag throws here rather than returning null.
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
      // shielded_threat_row (284) and shielded_threat_unblocked_row (285) are separate bindings.
      // Exact equality stops the unblocked row's tag from being accepted by case 284.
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
      // v3_fragment_manual_connect_wifi (290) and activity_manual_connect_wifi (40) are distinct
      // layouts, handled in groups 5 and 0.
      case  290: {
        if ("layout/v3_fragment_manual_connect_wifi_0".equals(tag)) {
          return new V3FragmentManualConnectWifiBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v3_fragment_manual_connect_wifi is invalid. Received: " + tag);
      }
      // 291 is the last case taken from the alphabetical run of the lookup. The cases after it
      // follow the lookup's last four entries.
      case  291: {
        if ("layout/weak_spot_adapter_0".equals(tag)) {
          return new WeakSpotAdapterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for weak_spot_adapter is invalid. Received: " + tag);
      }
      // Numbers 292 to 295 follow the order of the last four entries in INTERNAL_LAYOUT_ID_LOOKUP,
      // not alphabetical order. This case label and that lookup entry must carry the same number.
      case  292: {
        if ("layout/layout_device_list_0".equals(tag)) {
          return new LayoutDeviceListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_device_list is invalid. Received: " + tag);
      }
      // An activity layout numbered 293 lands in group 5, since (293 - 1) / 50 = 5. The group
      // depends only on the number, so this layout sits apart from the other activity layouts in
      // groups 0 and 1.
      case  293: {
        if ("layout/activity_reboot_modem_updated_0".equals(tag)) {
          return new ActivityRebootModemUpdatedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_reboot_modem_updated is invalid. Received: " + tag);
      }
      case  294: {
        if ("layout/activity_setup_menu_0".equals(tag)) {
          return new ActivitySetupMenuBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_setup_menu is invalid. Received: " + tag);
      }
      // 295 is the highest case: (295 - 1) / 50 = 5.
      case  295: {
        if ("layout/fragment_armor_plus_welcome_screen_0".equals(tag)) {
          return new FragmentArmorPlusWelcomeScreenBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_armor_plus_welcome_screen is invalid. Received: " + tag);
      }
    }
    // Reached only for an internal number from 296 to 300, which the lookup does not currently
    // produce. getDataBinder passes this null straight back to its caller.
    return null;
  }

  /**
   * Entry point for a single root view. It translates the R.layout id to an internal number,
   * requires a non-null view tag, and hands off to one of six group methods chosen by (number - 1)
   * / 50. It returns null when the layout id is unknown, or when group 5 gets a number from 296 to
   * 300. A known layout with a wrong tag throws instead.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a key it does not hold, so an R.layout id that is none of
    // these 295 layouts gives 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Because numbering starts at 1, a positive value means the layout is one of these. For an
    // unknown id every check is skipped, the tag check included, and null is returned.
    if(localizedLayoutId > 0) {
      // getTag is read once, and the same object is handed to the group method, so the comparison
      // there uses exactly this value.
      final Object tag = view.getTag();
      if(tag == null) {
        // A null tag is rejected here with a RuntimeException before any group runs. A null
        // therefore never reaches the group methods' equals checks or their
        // IllegalArgumentException messages.
        throw new RuntimeException("view must have a tag");
      }
      // Integer division sorts the number into a bucket: 1 to 50 give 0, 51 to 100 give 1, and so
      // on up to 295, which gives 294 / 50 = 5. Subtracting 1 first keeps 50, 100, 150, 200 and
      // 250 in the lower bucket; without it, 50 / 50 = 1 would send number 50 to a method with no
      // case 50, which would return null.
      switch((localizedLayoutId - 1) / 50) {
        // For example number 1 (activity_about) gives 0 / 50 = 0 and comes here.
        case 0: {
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        case 1: {
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
        case 2: {
          return internalGetViewDataBinding2(component, view, localizedLayoutId, tag);
        }
        // Bucket 3 uses the switch without braces around its cases; it is called the same way as
        // the others.
        case 3: {
          return internalGetViewDataBinding3(component, view, localizedLayoutId, tag);
        }
        case 4: {
          return internalGetViewDataBinding4(component, view, localizedLayoutId, tag);
        }
        // Bucket 5 receives numbers 251 to 295. It is the last bucket the lookup can produce, so
        // the switch needs no case 6.
        case 5: {
          return internalGetViewDataBinding5(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached for unknown layout ids, and for any bucket that has no case in the switch above. The
    // caller then receives null rather than an exception.
    return null;
  }

  /**
   * Variant for a layout given as an array of root views. Every path ends in null. A null or empty
   * array returns at once, and for a mapped layout id only the first view's tag is checked: a null
   * tag throws RuntimeException, otherwise null is returned. None of the 295 layouts gets a
   * binding through this method.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Testing for null and then for length before reading views[0] avoids a NullPointerException
    // on a null array and an ArrayIndexOutOfBoundsException on an empty one.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same 0-means-unknown rule as the single-view method; for an unknown id the tag is not read.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is inspected; tags on views[1] onward are never read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Returned both for unknown layout ids and for mapped ids whose first view has a non-null tag.
    return null;
  }

  /**
   * Works in the opposite direction to the tag check: it turns a tag string such as
   * 'layout/fragment_splash_0' into R.layout.fragment_splash through InnerLayoutIdLookup. It gives
   * 0 for a null or unknown tag. Within this class, the first call here is the first use of
   * InnerLayoutIdLookup, so that is when its map gets filled.
   */
  @Override
  public int getLayoutId(String tag) {
    // Returning 0 early means a null tag is never looked up. 0 is the same 'no layout' value that
    // getDataBinder gets from SparseIntArray.get for an unknown id.
    if (tag == null) {
      return 0;
    }
    // HashMap.get returns a boxed Integer, which is null for a tag that is not a key.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null test must come before unboxing. Returning tmpVal directly for a missing tag would
    // throw NullPointerException during auto-unboxing.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Looks up a binding variable's name by its numeric id in InnerBrLookup; for example 37 gives
   * "viewModel" and 38 gives "viewmodel". Within this class, the first call is what initialises
   * InnerBrLookup.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id with no entry, so any id outside 0 to 39 yields null,
    // and this method returns that null unchanged.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds a new list on every call, holding the single mapper from the data binding library's
   * base adapters package. The ArrayList capacity of 1 matches that single entry.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The fully qualified name is needed because that class has the same simple name,
    // DataBinderMapperImpl, as this one; the simple name here would refer to this class.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

    // Maps layout tag keys to layout resource IDs.
    private static class InnerLayoutIdLookup {
        /**
         * Holds one entry per layout, 295 in total, the same count as INTERNAL_LAYOUT_ID_LOOKUP. A
         * HashMap created with capacity 295 rounds its table up to 512 buckets with a resize
         * threshold of 384, so these puts never cause a rehash. Because it lives in a static
         * nested class, the map is built when InnerLayoutIdLookup is first used, not when the
         * outer class loads.
         */
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(295);

        static {
          // Worked round trip: getLayoutId("layout/activity_about_0") returns
          // R.layout.activity_about. Passing that id to getDataBinder looks up 1, buckets it to
          // group 0, and case 1 accepts the same string as the view tag.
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
          // The key keeps the spelling 'proile', identical to the literal that case 21 compares,
          // so the two directions agree for this layout.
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
          // Keys are whole tag strings: 'layout/activity_scan_qrcode_0' and
          // 'layout/activity_qrcode_scanner_0' are separate keys that return the ids of different
          // layouts.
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
          // Looking up this key returns the id that INTERNAL_LAYOUT_ID_LOOKUP maps to 150, the
          // last number of group 2.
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
          // The key includes the final '_0' after the name's own '_1_1'. getLayoutId matches the
          // whole string, so 'layout/layout_satellite_1_1' without that suffix returns 0.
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
          sKeys.put("layout/weak_spot_adapter_0", com.torvilor.netgearup.R.layout.weak_spot_adapter);
          // The last four keys correspond to the last four entries of INTERNAL_LAYOUT_ID_LOOKUP,
          // so getLayoutId on 'layout/layout_device_list_0' yields an id that getDataBinder maps
          // to 292.
          sKeys.put("layout/layout_device_list_0", com.torvilor.netgearup.R.layout.layout_device_list);
          sKeys.put("layout/activity_reboot_modem_updated_0", com.torvilor.netgearup.R.layout.activity_reboot_modem_updated);
          sKeys.put("layout/activity_setup_menu_0", com.torvilor.netgearup.R.layout.activity_setup_menu);
          // This is the 295th and last key. A layout added to INTERNAL_LAYOUT_ID_LOOKUP without a
          // key here would still bind through getDataBinder, but getLayoutId would return 0 for
          // its tag.
          sKeys.put("layout/fragment_armor_plus_welcome_screen_0", com.torvilor.netgearup.R.layout.fragment_armor_plus_welcome_screen);
        }
    }


    // Maps binding variable IDs to their variable names.
    private static class InnerBrLookup {
        /**
         * 40 entries with consecutive keys 0 to 39, so the SparseArray created with capacity 40
         * holds them without growing. Like InnerLayoutIdLookup, this nested class is initialised
         * on first use, which within this class is the first convertBrIdToString call.
         */
        static final SparseArray<String> sKeys = new SparseArray<String>(40);

        static {
          // Keys start at 0, so convertBrIdToString(0) returns "_all" rather than null.
          sKeys.put(0, "_all");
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
          // "shareViewModel" (24) and "sharedViewModel" (25) are different names with different
          // ids; a lookup gives back only the one whose id is passed.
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
          // "viewModel" (37) and "viewmodel" (38) differ only in letter case, and each has its own
          // entry; convertBrIdToString returns whichever spelling the id stands for.
          sKeys.put(37, "viewModel");
          sKeys.put(38, "viewmodel");
          // "onClickListener" (39) comes after "viewmodel" rather than in alphabetical place; only
          // the pairing of id and name affects lookups.
          sKeys.put(39, "onClickListener");
        }
    }
}
