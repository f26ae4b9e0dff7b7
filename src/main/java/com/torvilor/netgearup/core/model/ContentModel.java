/*
 * Builds, once at construction, a catalog of display settings for the screens of a device setup
 * wizard, for its help and error screens, and for a list of support links. An injector supplies a
 * Context. The constructor stores it, then fills every pre-created content object through its
 * setters, resolving each text from string resources. The objects are public, mutable fields that
 * screen code reads directly, so texts stay in the locale that was active when the instance was
 * built. getSupportArticles puts a per-router article, which setCurrentRouterSupportArticle
 * replaces, in front of the standard list built during construction.
 */
package com.torvilor.netgearup.core.model;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvilor.netgearup.OnboardingImages;
import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.model.vo.HintContent;
import com.torvilor.netgearup.core.model.vo.HintScreenContent;
import com.torvilor.netgearup.core.model.vo.SupportArticle;
import com.torvilor.netgearup.core.model.vo.WizardStepContent;
import com.torvilor.netgearup.core.utils.ProductTypeUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

/**
 * A single instance holds all of this content. Every field except appContext is public and
 * non-final, so any holder can read, reconfigure or replace a content object, and every other
 * holder of the same instance sees that change. Nothing here synchronizes access. Shared state is
 * only as consistent as the callers keep it.
 */
public class ContentModel {
    /**
     * Read only by the three init methods, which all run inside the constructor, to resolve string
     * resources. setCurrentRouterSupportArticle builds its text without it. The instance keeps
     * this reference for its whole life, which is why the Javadoc asks for the application context
     * rather than a shorter-lived one.
     */
    private final Context appContext;

    /**
     * Stays null until initSupportArticles assigns it in the constructor. From then on it holds
     * the fixed-size list that Arrays.asList returns, so add or remove on it throws
     * UnsupportedOperationException. getSupportArticles therefore copies it before inserting
     * anything. Because it is public, callers can reassign it. Setting it to null makes
     * getSupportArticles return null.
     */
    @Nullable
    public List<SupportArticle> standardSupportArticles;
    /**
     * This placeholder has an empty URL and false as its third argument, which sets it apart from
     * the version that setCurrentRouterSupportArticle builds. That method swaps in a new object
     * instead of changing this one. getSupportArticles puts whichever instance is current at index
     * 0.
     */
    @NonNull
    public SupportArticle currentRouterSupportArticle = new SupportArticle("Support Specific Router", "", false);
    /**
     * A fixed article with true as its third argument. getSupportArticles never includes it, so a
     * screen that wants it must read this field directly.
     */
    @NonNull
    public SupportArticle doubleNatArtcle = new SupportArticle("What is NAT (Network Address Translation)?",
            "http://kb.vendor.example/app/answers/detail/a_id/992", true);

    @NonNull
    public WizardStepContent stepSplash = new WizardStepContent();
    /**
     * Shares the literal tracking name "Splash Screen" with stepSplash, so analytics cannot tell
     * the two apart by that name. The two differ in title, progress bar and background.
     */
    @NonNull
    public WizardStepContent stepResumeApp = new WizardStepContent();
    /**
     * Shares the tracking name "Detecting Router Screen" with stepDetectProduct. Only the text,
     * the buttons and the progress flag tell the two screens apart.
     */
    @NonNull
    public WizardStepContent stepDetectRouter = new WizardStepContent();
    @NonNull
    public WizardStepContent stepDetectProduct = new WizardStepContent();
    /**
     * Configured with the same title, label flag, progress flag and buttons as stepDetectProduct.
     * Only the tracking name and the background drawable differ.
     */
    @NonNull
    public WizardStepContent stepDetectProductOrbi = new WizardStepContent();
    @NonNull
    public WizardStepContent stepGatherProductInfo = new WizardStepContent();
    @NonNull
    public WizardStepContent stepDetectRemote = new WizardStepContent();
    @NonNull
    public WizardStepContent stepDetectLocalSwitching = new WizardStepContent();
    @NonNull
    public WizardStepContent stepGatherRouterInfo = new WizardStepContent();
    @NonNull
    public WizardStepContent stepPersonalize = new WizardStepContent();
    @NonNull
    public WizardStepContent changingConnectionTypeStep = new WizardStepContent();
    @NonNull
    public WizardStepContent changingConnectionTypeDelayStep = new WizardStepContent();
    @NonNull
    public WizardStepContent checkFirmwareStep = new WizardStepContent();
    @NonNull
    public WizardStepContent downloadFirmwareStep = new WizardStepContent();
    @NonNull
    public WizardStepContent installFirmwareStep = new WizardStepContent();
    @NonNull
    public WizardStepContent stepFinished = new WizardStepContent();
    @NonNull
    public WizardStepContent resetStep = new WizardStepContent();
    @NonNull
    public WizardStepContent resetDelayStep = new WizardStepContent();
    @NonNull
    public WizardStepContent customize = new WizardStepContent();
    @NonNull
    public WizardStepContent stepDetectNighthawk = new WizardStepContent();
    @NonNull
    public WizardStepContent stepDetectOrbi = new WizardStepContent();
    @NonNull
    public WizardStepContent stepGatherOrbiInfo = new WizardStepContent();
    @NonNull
    public WizardStepContent firmwareUpToDate = new WizardStepContent();
    /**
     * The HintScreenContent fields are configured through troubleshooting setters and an
     * instruction tracking name. The WizardStepContent fields use title, description and wizard
     * tracking name setters. When moving text between the two kinds, map each property to the
     * matching setter.
     */
    @NonNull
    public HintScreenContent insertSimCardNHContent = new HintScreenContent();
    @NonNull
    public HintScreenContent plugInPowerNHContent = new HintScreenContent();
    @NonNull
    public HintScreenContent rebootModemHelpContent = new HintScreenContent();
    @NonNull
    public HintScreenContent pluginRouterHelpContent = new HintScreenContent();
    @NonNull
    public HintScreenContent joinRouterSetupNetwork = new HintScreenContent();
    @NonNull
    public HintScreenContent detectRouterHelp = new HintScreenContent();
    @NonNull
    public HintScreenContent detectRouterAgainHelp = new HintScreenContent();
    @NonNull
    public HintScreenContent detectEthernetHelp = new HintScreenContent();
    @NonNull
    public HintScreenContent fixInternetHelp = new HintScreenContent();
    /**
     * Shares its image, tracking name and progress flag with routerDetected. The two screens
     * differ in their title, and this one also has a description.
     */
    @NonNull
    public HintScreenContent detectRouterScreen = new HintScreenContent();
    @NonNull
    public HintScreenContent ethernetStep = new HintScreenContent();
    @NonNull
    public HintScreenContent routerNotSupportedError = new HintScreenContent();
    /**
     * This error and firmwareNotSupportedErrorForExt share their title, image, button label and
     * tracking name. Only the description string differs.
     */
    @NonNull
    public HintScreenContent firmwareNotSupportedError = new HintScreenContent();
    @NonNull
    public HintScreenContent firmwareNotSupportedErrorForExt = new HintScreenContent();
    @NonNull
    public HintScreenContent checkFirmwareError = new HintScreenContent();
    @NonNull
    public HintScreenContent internetStep = new HintScreenContent();
    @NonNull
    public HintScreenContent internetConnected = new HintScreenContent();
    @NonNull
    public HintScreenContent genericError = new HintScreenContent();
    @NonNull
    public HintScreenContent ethernetConnected = new HintScreenContent();
    @NonNull
    public HintScreenContent routerDetected = new HintScreenContent();
    @NonNull
    public HintScreenContent downloadFirmware = new HintScreenContent();

    /**
     * The setup fields from here down are filled in initContents. Many of them pick their title or
     * description with ProductTypeUtils.isNighthawk(), once, when the constructor runs.
     */
    @NonNull
    public WizardStepContent orbiPowerCycleContent = new WizardStepContent();
    @NonNull
    public WizardStepContent orbiConnectEthernetContent = new WizardStepContent();
    @NonNull
    public WizardStepContent orbiConnectWiFiContent = new WizardStepContent();
    @NonNull
    public WizardStepContent orbiDetectRouterContent = new WizardStepContent();
    @NonNull
    public WizardStepContent orbiDetectRouterFailContent = new WizardStepContent();
    @NonNull
    public WizardStepContent orbiPlaceSatellitesContent1 = new WizardStepContent();
    @NonNull
    public WizardStepContent orbiPlaceSatellitesContent2 = new WizardStepContent();
    @NonNull
    public WizardStepContent orbiColorRingContent = new WizardStepContent();
    /**
     * orbiEthernetDetectContent, orbiEthernetDetectionFailContent and the three
     * orbiInternetDetection fields describe one status layout with a top row and a bottom row.
     * Each row has text and an optional tick or close image, and the stages differ only in those
     * row values.
     */
    @NonNull
    public WizardStepContent orbiEthernetDetectContent = new WizardStepContent();
    @NonNull
    public WizardStepContent orbiInternetDetectionSuccessContent = new WizardStepContent();
    @NonNull
    public WizardStepContent orbiEthernetDetectionFailContent = new WizardStepContent();
    @NonNull
    public WizardStepContent orbiInternetDetectionContent = new WizardStepContent();
    @NonNull
    public WizardStepContent orbiInternetDetectionFailContent = new WizardStepContent();
    @NonNull
    public WizardStepContent stepOrbiPersonalize = new WizardStepContent();
    @NonNull
    public WizardStepContent checkForNewFirmWareContent = new WizardStepContent();
    @NonNull
    public WizardStepContent installNewFirmwareContent = new WizardStepContent();
    @NonNull
    public WizardStepContent rebootingOrbiContent = new WizardStepContent();
    @NonNull
    public WizardStepContent updatingFirmwareContent = new WizardStepContent();
    @NonNull
    public WizardStepContent updatingFirmwareContentOrbi = new WizardStepContent();
    @NonNull
    public WizardStepContent updatingFirmwareSuccesfulContent = new WizardStepContent();
    @NonNull
    public WizardStepContent updatingFirmwareFailedContent = new WizardStepContent();
    @NonNull
    public WizardStepContent stepOrbiApplyConfigContent = new WizardStepContent();
    @NonNull
    public WizardStepContent changingOrbiConnectionTypeDelayStep = new WizardStepContent();
    @NonNull
    public WizardStepContent checkingFirmwareFailedContent = new WizardStepContent();
    @NonNull
    public WizardStepContent orbiOnboardingFinishContent = new WizardStepContent();
    @NonNull
    public WizardStepContent orbiOnboardingSsoMandateContent = new WizardStepContent();
    @NonNull
    public WizardStepContent orbiDetectRouterAgainContent = new WizardStepContent();
    @NonNull
    public WizardStepContent stepOrbiApplyConfigErrorContent = new WizardStepContent();
    @NonNull
    public WizardStepContent rebootingRouterContent = new WizardStepContent();
    @NonNull
    public WizardStepContent orbiActiveContent = new WizardStepContent();
    @NonNull
    public WizardStepContent routerActiveContent = new WizardStepContent();
    @NonNull
    public WizardStepContent orbiFirmwareUpToDate = new WizardStepContent();
    @NonNull
    public WizardStepContent orbiConnectScannedSsidContent = new WizardStepContent();
    @NonNull
    public WizardStepContent orbiFactoryResetContent = new WizardStepContent();

    @NonNull
    public WizardStepContent stepOrbiNeedShowSupportService = new WizardStepContent();

    /**
     * The cableOrbi fields are configured in initMoreContent. Several of them take both an image
     * and a background, with the background coming from OnboardingImages.
     */
    @NonNull
    public WizardStepContent cableOrbiPlugInCoax = new WizardStepContent();
    @NonNull
    public WizardStepContent cableOrbiPlugInACAdapter = new WizardStepContent();
    @NonNull
    public WizardStepContent cableOrbiCheckLEDs = new WizardStepContent();
    @NonNull
    public WizardStepContent cableOrbiSelectProvider = new WizardStepContent();
    @NonNull
    public WizardStepContent cableOrbiSelfActivation = new WizardStepContent();
    @NonNull
    public WizardStepContent cableOrbiProviderNameSetup = new WizardStepContent();
    @NonNull
    public WizardStepContent cableOrbiProviderNameSetupWONumber = new WizardStepContent();

    /**
     * The extender fields, set in initMoreContent, follow this path: position, plug in, detect,
     * connect, apply configuration, firmware, finish. Each stage has its own success or failure
     * object where a failure can occur.
     */
    @NonNull
    public WizardStepContent stepPositionExtender = new WizardStepContent();
    @NonNull
    public WizardStepContent stepPluginExtender = new WizardStepContent();

    @NonNull
    public WizardStepContent stepSsoMandateExtender = new WizardStepContent();

    @NonNull
    public WizardStepContent stepDetectExtender = new WizardStepContent();
    @NonNull
    public WizardStepContent stepExtenderFound = new WizardStepContent();
    @NonNull
    public WizardStepContent stepExtenderNotFound = new WizardStepContent();

    @NonNull
    public WizardStepContent stepLetsConnectToRouter = new WizardStepContent();
    @NonNull
    public WizardStepContent stepAutoConnectExt = new WizardStepContent();

    @NonNull
    public WizardStepContent stepAutoConnectFailExt = new WizardStepContent();

    @NonNull
    public WizardStepContent stepAutoConnectSuccessExt = new WizardStepContent();

    @NonNull
    public WizardStepContent stepExtenderApplyConfig = new WizardStepContent();
    @NonNull
    public WizardStepContent stepExtenderApplyConfigError = new WizardStepContent();

    @NonNull
    public WizardStepContent stepExtenderFirmwareCheck = new WizardStepContent();
    @NonNull
    public WizardStepContent stepExtenderFirmwareUpToDate = new WizardStepContent();
    @NonNull
    public WizardStepContent stepExtenderFirmwareDownload = new WizardStepContent();
    @NonNull
    public WizardStepContent stepExtenderFirmwareInstall = new WizardStepContent();
    @NonNull
    public WizardStepContent stepExtenderFirmwareSuccess = new WizardStepContent();
    @NonNull
    public WizardStepContent stepExtenderFirmwareFail = new WizardStepContent();

    @NonNull
    public WizardStepContent stepFinishedExtender = new WizardStepContent();

    @NonNull
    public WizardStepContent stepFinishedCabRouter = new WizardStepContent();

    @NonNull
    public WizardStepContent stepSsoMandateCabRouter = new WizardStepContent();

    @NonNull
    public WizardStepContent stepCableRouterPlugCoax = new WizardStepContent();

    @NonNull
    public WizardStepContent stepCableRouterPlugAdapter = new WizardStepContent();
    @NonNull
    public WizardStepContent stepCableRouterDetect = new WizardStepContent();
    @NonNull
    public WizardStepContent stepCableRouterDetectFail = new WizardStepContent();

    @NonNull
    public WizardStepContent stepCableRouterConnecting = new WizardStepContent();
    @NonNull
    public WizardStepContent stepCableRouterConnectionFailed = new WizardStepContent();
    @NonNull
    public WizardStepContent stepCableRouterCheckingFirmware = new WizardStepContent();
    @NonNull
    public WizardStepContent stepCableRouterUpdatingFirmware = new WizardStepContent();
    @NonNull
    public WizardStepContent stepCableRouterUpdatingFirmwareSuccess = new WizardStepContent();

    @NonNull
    public WizardStepContent stepCableRouterApplyConfigErrorContent = new WizardStepContent();

    @NonNull
    public WizardStepContent stepCableRouterApplyConfigContent = new WizardStepContent();

    @NonNull
    public WizardStepContent stepCableRouterWiFi = new WizardStepContent();

    @NonNull
    public WizardStepContent checkForNewFirmwareContentCable = new WizardStepContent();
    @NonNull
    public WizardStepContent updatingFirmwareContentCable = new WizardStepContent();
    @NonNull
    public WizardStepContent stepUpdateFirmwareFailCable = new WizardStepContent();
    @NonNull
    public WizardStepContent stepFirmwareUpToDateCable = new WizardStepContent();

    @NonNull
    public WizardStepContent stepFirmwareSuccessCable = new WizardStepContent();

    @NonNull
    public WizardStepContent stepFirmwareAvailableCable = new WizardStepContent();

    /**
     * The LTE and SIM fields are set at the end of initMoreContent. They reuse the two-row status
     * layout of the ethernet and internet detection objects, with SIM and LTE rows in place of
     * cable and internet.
     */
    @NonNull
    public WizardStepContent orbiConnectLteEthernetContent = new WizardStepContent();
    @NonNull
    public WizardStepContent stepInsertSimCard = new WizardStepContent();
    @NonNull
    public WizardStepContent stepPlugInPower = new WizardStepContent();
    @NonNull
    public WizardStepContent stepSetConnectionType = new WizardStepContent();
    @NonNull
    public WizardStepContent stepSimDetectContent = new WizardStepContent();
    @NonNull
    public WizardStepContent stepSimDetectFailContent = new WizardStepContent();
    @NonNull
    public WizardStepContent stepLteDetectContent = new WizardStepContent();
    @NonNull
    public WizardStepContent stepLteDetectFailContent = new WizardStepContent();
    @NonNull
    public WizardStepContent stepLteDetectSuccessContent = new WizardStepContent();
    @NonNull
    public WizardStepContent stepSimError = new WizardStepContent();
    @NonNull
    public WizardStepContent stepSimErrorNH = new WizardStepContent();
    @NonNull
    public WizardStepContent stepPinError = new WizardStepContent();
    @NonNull
    public WizardStepContent stepPukError = new WizardStepContent();
    @NonNull
    public WizardStepContent stepApnSetting = new WizardStepContent();

    @NonNull
    public WizardStepContent stepFailToConnect = new WizardStepContent();

    /**
     * Constructor.
     * @param context application context.
     */
    @Inject
    public ContentModel(@NonNull final Context context) {
        // Must be assigned before the init calls, because all three resolve strings through
        // appContext. Called earlier, they would throw a NullPointerException on the first
        // getString.
        appContext = context;

        // initContents and initMoreContent configure disjoint sets of fields, so swapping them
        // would change no content. Each must still run after appContext is set.
        initContents();
        initMoreContent();
        // Runs last and is the only step that makes standardSupportArticles non-null. Until it
        // runs, getSupportArticles would return null.
        initSupportArticles();
    }

    /**
     * Each block below touches one object, so blocks can be reordered freely. Within a block, a
     * second call to the same setter would overwrite the first. Every string is resolved now, so a
     * later change of locale does not update these texts.
     */
    private void initContents() {

        //step splash
        stepSplash.setTitle("");
        // Some tracking names are literal text and others come from getString. The literal ones
        // stay the same in every locale, while the resource-based ones follow the device language
        // at construction time.
        stepSplash.setWizardScreenTrackingName("Splash Screen");
        stepSplash.setBackgroundResource(R.drawable.bg_splash);

        //step resume splash
        stepResumeApp.setTitle(appContext.getString(R.string.setup_detect_product));
        // This step reuses the "Splash Screen" tracking name, but unlike stepSplash it sets a
        // title and shows a progress bar over the wizard background.
        stepResumeApp.setWizardScreenTrackingName("Splash Screen");
        stepResumeApp.setShowProgressBar(true);
        stepResumeApp.setBackgroundResource(R.drawable.router_wizard_bg);

        //step detecting product
        stepDetectProduct.setTitle(appContext.getString(R.string.setup_detect_product));
        stepDetectProduct.setShowLabel(true);
        // The label is shown and the progress bar is not. Two buttons are offered: new setup as
        // secondary and remote as primary.
        stepDetectProduct.setShowProgressBar(false);
        stepDetectProduct.setWizardScreenTrackingName("Detecting Router Screen");
        stepDetectProduct.setSecondaryButtonLabel(appContext.getString(R.string.button_new_setup));
        stepDetectProduct.setPrimaryButtonLabel(appContext.getString(R.string.button_remote));
        stepDetectProduct.setBackgroundResource(R.drawable.router_wizard_bg);

        //step detecting remote
        stepDetectRemote.setTitle("");
        // These two steps clear the title, hide the label and carry their message in the
        // description instead. Each offers the same remote primary button as stepDetectProduct.
        stepDetectRemote.setDescription(appContext.getString(R.string.from_detection_remotedevice_connect_to));
        stepDetectRemote.setShowLabel(false);
        stepDetectRemote.setShowProgressBar(false);
        stepDetectRemote.setWizardScreenTrackingName("Detecting Remote Screen");
        stepDetectRemote.setPrimaryButtonLabel(appContext.getString(R.string.button_remote));
        stepDetectRemote.setBackgroundResource(R.drawable.router_wizard_bg);

        //step detecting switching from remote to local
        stepDetectLocalSwitching.setTitle("");
        stepDetectLocalSwitching.setDescription(appContext.getString(R.string.switching_devices));
        stepDetectLocalSwitching.setShowLabel(false);
        stepDetectLocalSwitching.setShowProgressBar(false);
        stepDetectLocalSwitching.setWizardScreenTrackingName("Detecting Local Switching Screen");
        stepDetectLocalSwitching.setPrimaryButtonLabel(appContext.getString(R.string.button_remote));
        stepDetectLocalSwitching.setBackgroundResource(R.drawable.router_wizard_bg);

        // Mirrors stepDetectProduct setter for setter. Only the tracking name and background
        // drawable change, so any text change to one of these steps likely belongs in both.
        stepDetectProductOrbi.setTitle(appContext.getString(R.string.setup_detect_product));
        stepDetectProductOrbi.setShowLabel(true);
        stepDetectProductOrbi.setShowProgressBar(false);
        stepDetectProductOrbi.setWizardScreenTrackingName("Detecting Orbi Screen");
        stepDetectProductOrbi.setSecondaryButtonLabel(appContext.getString(R.string.button_new_setup));
        stepDetectProductOrbi.setPrimaryButtonLabel(appContext.getString(R.string.button_remote));
        stepDetectProductOrbi.setBackgroundResource(R.drawable.orbi_bg_gradient);

        // No title is set. The setup_detect_product string goes into the description, whereas
        // stepDetectProduct puts it in the title.
        stepGatherProductInfo.setShowLabel(true);
        stepGatherProductInfo.setDescription(appContext.getString(R.string.setup_detect_product));
        stepGatherProductInfo.setShowProgressBar(true);
        stepGatherProductInfo.setWizardScreenTrackingName("Product Found Screen");
        stepGatherProductInfo.setSecondaryButtonLabel(appContext.getString(R.string.button_new_setup));
        stepGatherProductInfo.setBackgroundResource(R.drawable.router_wizard_bg);

        //step detecting router
        stepDetectRouter.setDescription(appContext.getString(R.string.setup_detect_product));
        // This step and stepDetectProduct share the tracking name "Detecting Router Screen", but
        // this one shows a progress bar and has no primary button.
        stepDetectRouter.setShowProgressBar(true);
        stepDetectRouter.setWizardScreenTrackingName("Detecting Router Screen");
        stepDetectRouter.setSecondaryButtonLabel(appContext.getString(R.string.button_new_setup));

        //step detecting nighthawk
        stepDetectNighthawk.setProgressStatus(appContext.getString(R.string.setup_check_nighthawk));
        stepDetectNighthawk.setShowProgressBar(true);
        stepDetectNighthawk.setWizardScreenTrackingName("Nighthawk Screen");

        //step detecting orbi
        stepDetectOrbi.setProgressStatus(appContext.getString(R.string.setup_check_orbi));
        stepDetectOrbi.setShowProgressBar(true);
        stepDetectOrbi.setWizardScreenTrackingName("Orbi Screen");

        // --------------------------------------------------
        // help menu
        // --------------------------------------------------

        // Hint menu (Help) for Insert_sim shown.
        insertSimCardNHContent.setTroubleshootingTitle(appContext.getString(R.string.insert_sim_header));
        // Uses the same header, body and image as stepInsertSimCard in initMoreContent. The
        // instruction tracking name is the localized header string, so it varies with the device
        // language.
        insertSimCardNHContent.setTroubleshootingDescription(appContext.getString(R.string.insert_sim_info));
        insertSimCardNHContent.setPrimaryButtonLabel(appContext.getString(R.string.next));
        insertSimCardNHContent.setTroubleshootingTitleImageResource(OnboardingImages.getLteRouterInsertSimImageDefault());
        insertSimCardNHContent.setInstructionScreenTrackingName(appContext.getString(R.string.insert_sim_header));

        // Hint menu (Help) for Plug_in_power shown.
        plugInPowerNHContent.setTroubleshootingDescription(appContext.getString(R.string.plug_in_power_info_msg));
        // No troubleshooting title is set. The header string is used only as the tracking name,
        // and the body comes from the same resource as stepPlugInPower's description.
        plugInPowerNHContent.setPrimaryButtonLabel(appContext.getString(R.string.next));
        plugInPowerNHContent.setTroubleshootingTitleImageResource(OnboardingImages.getLteRouterPlugInPowerImageDefault());
        plugInPowerNHContent.setInstructionScreenTrackingName(appContext.getString(R.string.plug_in_power_header));

        // Has no image. The title, description and next button make up the whole screen.
        rebootModemHelpContent.setTroubleshootingTitle(appContext.getString(R.string.router_power_cycle_modem));
        rebootModemHelpContent.setTroubleshootingDescription(appContext.getString(R.string.router_power_cycle_modem_info));
        rebootModemHelpContent.setPrimaryButtonLabel(appContext.getString(R.string.next));
        rebootModemHelpContent.setInstructionScreenTrackingName("Reboot Modem Screen");

        pluginRouterHelpContent.setTroubleshootingTitle(appContext.getString(R.string.plug_in_router_title));
        pluginRouterHelpContent.setTroubleshootingDescription(appContext.getString(R.string.plug_in_router_body));
        pluginRouterHelpContent.setTroubleshootingTitleImageResource(R.drawable.help_router_ethernet_port);
        pluginRouterHelpContent.setPrimaryButtonLabel(appContext.getString(R.string.next));
        pluginRouterHelpContent.setInstructionScreenTrackingName("Plug In Router Screen");

        joinRouterSetupNetwork.setTroubleshootingTitle(appContext.getString(R.string.join_router_hero_main_title));
        joinRouterSetupNetwork.setTroubleshootingDescription(appContext.getString(R.string.join_router_hero_main_body_android));
        joinRouterSetupNetwork.setPrimaryButtonLabel(appContext.getString(R.string.next));
        joinRouterSetupNetwork.setTroubleshootingTitleImageResource(R.drawable.help_connect_to_wifi);
        joinRouterSetupNetwork.setInstructionScreenTrackingName("Join Router Network Screen");

        detectRouterHelp.setTroubleshootingTitle(appContext.getString(R.string.connect_router_help_main_title));
        detectRouterHelp.setInstructionScreenTrackingName("Connect to Your Router Help Screen");
        // Arrays.asList keeps the three hints in the order written here and returns a fixed-size
        // list. Callers can replace hints in place but cannot add or remove any.
        detectRouterHelp.setTroubleshootingHints(Arrays.asList(
                new HintContent(appContext.getString(R.string.detect_router_help1_title), appContext.getString(R.string.connect_router_help1_body_android), R.drawable.help_connect_setup_network_step1),
                new HintContent(appContext.getString(R.string.detect_router_help2_title), appContext.getString(R.string.connect_router_help2_body), R.drawable.help_connect_setup_network_step2),
                new HintContent(appContext.getString(R.string.detect_router_help3_title), appContext.getString(R.string.connect_router_help3_body), R.drawable.help_connect_setup_network_step3)));
        // The primary button is labelled for the system Wi-Fi settings rather than for a next
        // action, unlike the other help contents above.
        detectRouterHelp.setPrimaryButtonLabel(appContext.getString(R.string.wifi_settings_button_label));

        // Reuses the three hint titles and the first and third images of detectRouterHelp, with
        // different bodies and a different second image. It adds status text and a progress bar,
        // which detectRouterHelp lacks.
        detectRouterAgainHelp.setTroubleshootingTitle(appContext.getString(R.string.detect_router_help_main_title));
        detectRouterAgainHelp.setInstructionScreenTrackingName("Connect to Your Router's WiFi");
        detectRouterAgainHelp.setTroubleShootingStatusText(appContext.getString(R.string.connect_router_help_status));
        detectRouterAgainHelp.setShowProgressBar(true);
        detectRouterAgainHelp.setTroubleshootingHints(Arrays.asList(
                new HintContent(appContext.getString(R.string.detect_router_help1_title), appContext.getString(R.string.detect_router_help1_body_android), R.drawable.help_connect_setup_network_step1),
                new HintContent(appContext.getString(R.string.detect_router_help2_title), appContext.getString(R.string.detect_router_help2_body), R.drawable.help_connect_wifi_network_step2),
                new HintContent(appContext.getString(R.string.detect_router_help3_title), appContext.getString(R.string.detect_router_help3_body), R.drawable.help_connect_setup_network_step3)));

        detectRouterAgainHelp.setPrimaryButtonLabel(appContext.getString(R.string.wifi_settings_button_label));

        //step detecting router screen
        detectRouterScreen.setTroubleshootingTitle(appContext.getString(R.string.router_wifi_connect));
        // This screen and routerDetected share the router image, the "Detect Network Screen"
        // tracking name and the progress flag. Changing the tracking name on one screen splits
        // their analytics.
        detectRouterScreen.setTroubleshootingDescription(appContext.getString(R.string.router_wifi_connect_info));
        detectRouterScreen.setTroubleshootingTitleImageResource(OnboardingImages.getRouterImage());
        detectRouterScreen.setInstructionScreenTrackingName("Detect Network Screen");
        detectRouterScreen.setShowProgressBar(true);

        //step router detected
        routerDetected.setTroubleshootingTitle(appContext.getString(R.string.router_found));
        routerDetected.setTroubleshootingTitleImageResource(OnboardingImages.getRouterImage());
        routerDetected.setInstructionScreenTrackingName("Detect Network Screen");
        routerDetected.setShowProgressBar(true);

        //router step gathering router info
        stepGatherRouterInfo.setTitle(appContext.getString(R.string.setup_router_found));
        // Differs from stepGatherOrbiInfo only in its image, which comes from OnboardingImages
        // rather than a fixed drawable, and in its tracking name.
        stepGatherRouterInfo.setShowLabel(true);
        stepGatherRouterInfo.setImageResource(OnboardingImages.getRouterImage());
        stepGatherRouterInfo.setDescription(appContext.getString(R.string.setup_gathering_info));
        stepGatherRouterInfo.setShowProgressBar(true);
        stepGatherRouterInfo.setWizardScreenTrackingName("Router Found Screen");

        //orbi step router info
        stepGatherOrbiInfo.setTitle(appContext.getString(R.string.setup_router_found));
        stepGatherOrbiInfo.setShowLabel(true);
        stepGatherOrbiInfo.setImageResource(R.drawable.orbi_product_btn);
        stepGatherOrbiInfo.setDescription(appContext.getString(R.string.setup_gathering_info));
        stepGatherOrbiInfo.setShowProgressBar(true);
        stepGatherOrbiInfo.setWizardScreenTrackingName("Orbi Found Screen");

        //router step personalizing ssid
        stepPersonalize.setTitle(appContext.getString(R.string.personalizing_title));
        // The tracking name "Set Initial SSID Screen" is also used by stepOrbiPersonalize. The
        // do_magic description is shared with the reset steps and both connection-type delay
        // steps.
        stepPersonalize.setDescription(appContext.getString(R.string.do_magic));
        stepPersonalize.setWizardScreenTrackingName("Set Initial SSID Screen");
        stepPersonalize.setImageResource(R.drawable.personalizing);

        // change connection type delay screen
        changingConnectionTypeDelayStep.setTitle(appContext.getString(R.string.change_connection_type));
        // Shares its title, description, progress flag and literal tracking name with
        // changingOrbiConnectionTypeDelayStep. This one sets a background drawable, while that one
        // sets an image.
        changingConnectionTypeDelayStep.setDescription(appContext.getString(R.string.do_magic));
        changingConnectionTypeDelayStep.setShowProgressBar(true);
        changingConnectionTypeDelayStep.setBackgroundResource(R.drawable.router_wizard_bg);
        changingConnectionTypeDelayStep.setWizardScreenTrackingName("Changing Connection Type Delay Screen");

        // fix connection help screen
        fixInternetHelp.setTroubleshootingTitle(appContext.getString(R.string.fix_internet_connection_heading));
        // Two buttons and no image. The primary and secondary labels come from their own
        // fix_connection resources.
        fixInternetHelp.setInstructionScreenTrackingName("Fix Connection Help Screen");
        fixInternetHelp.setTroubleshootingDescription(appContext.getString(R.string.fix_internet_connection_description));
        fixInternetHelp.setPrimaryButtonLabel(appContext.getString(R.string.fix_connection_primary_button_label));
        fixInternetHelp.setSecondaryButtonLabel(appContext.getString(R.string.fix_connection_secondary_button_label));

        //Router step check firmware
        checkFirmwareStep.setTitle(appContext.getString(R.string.firmware_check_update_title));
        checkFirmwareStep.setDescription(appContext.getString(R.string.firmware_check_update_subtitle));
        checkFirmwareStep.setWizardScreenTrackingName("Firmware Check Screen");
        checkFirmwareStep.setImageResource(OnboardingImages.getRouterImage());

        //Router firmware up to date
        firmwareUpToDate.setTitle(appContext.getString(R.string.firmware_up_to_date));
        firmwareUpToDate.setDescription(appContext.getString(R.string.your_firmware_is_up_to_date));
        // The tracking name is resolved from a resource, unlike the literal "Firmware Check
        // Screen" on checkFirmwareStep. orbiFirmwareUpToDate uses the same resource.
        firmwareUpToDate.setWizardScreenTrackingName(appContext.getString(R.string.firmware_check_screen));
        firmwareUpToDate.setImageResource(OnboardingImages.getRouterImage());

        //Router customize
        customize.setTitle("Customizing Your Device");
        // The title is a literal, not a string resource, so it does not follow the device language
        // like most titles here.
        customize.setWizardScreenTrackingName("Customize Check Screen");
        customize.setShowProgressBar(true);
        // Percentage display is on for this step and installFirmwareStep. The next call gives this
        // step a progress duration, which no other step sets.
        customize.setShowPercentage(true);
        customize.setProgressDuration(65000);
        customize.setBackgroundResource(R.drawable.router_wizard_bg);

        //Router step download firmware
        downloadFirmwareStep.setTitle(appContext.getString(R.string.firmware_dl_update_title));
        // This step and the downloadFirmware hint screen share their title, description, image and
        // tracking name. One is a wizard step and the other a HintScreenContent.
        downloadFirmwareStep.setDescription(appContext.getString(R.string.firmware_dl_update_subtitle));
        downloadFirmwareStep.setWizardScreenTrackingName("Firmware Download Screen");
        downloadFirmwareStep.setImageResource(OnboardingImages.getRouterImage());

        //Router step update firmware
        installFirmwareStep.setTitle(appContext.getString(R.string.firmware_install_update_title));
        installFirmwareStep.setDescription(appContext.getString(R.string.firmware_install_update_subtitle));
        installFirmwareStep.setWizardScreenTrackingName("Firmware Update Screen");
        // One of two steps in initContents that show a percentage along with the progress bar.
        installFirmwareStep.setShowProgressBar(true);
        installFirmwareStep.setShowPercentage(true);
        installFirmwareStep.setImageResource(OnboardingImages.getRouterImage());

        //Router check Firmware error
        checkFirmwareError.setTroubleshootingTitle(appContext.getString(R.string.firmware_error_title));
        // Uses the warning icon as its title image, where the other router error screens use the
        // router image from OnboardingImages.
        checkFirmwareError.setTroubleshootingTitleImageResource(R.drawable.warning_icon);
        checkFirmwareError.setTroubleshootingDescription(appContext.getString(R.string.firmware_error_description));
        checkFirmwareError.setPrimaryButtonLabel(appContext.getString(R.string.firmware_error_dismiss));
        checkFirmwareError.setInstructionScreenTrackingName("Check Firmware Error Screen");

        //Router downloading firmware
        downloadFirmware.setTroubleshootingTitle(appContext.getString(R.string.firmware_dl_update_title));
        downloadFirmware.setTroubleshootingTitleImageResource(OnboardingImages.getRouterImage());
        downloadFirmware.setTroubleshootingDescription(appContext.getString(R.string.firmware_dl_update_subtitle));
        downloadFirmware.setInstructionScreenTrackingName("Firmware Download Screen");

        //router finished
        stepFinished.setTitle(appContext.getString(R.string.setup_complete_title));
        // The literal tracking name "Setup Complete Screen" is reused by stepFinishedExtender and
        // stepFinishedCabRouter, so analytics counts all three under one name.
        stepFinished.setDescription(appContext.getString(R.string.setup_complete_subtitle));
        stepFinished.setWizardScreenTrackingName("Setup Complete Screen");
        stepFinished.setImageResource(OnboardingImages.getRouterImage());
        stepFinished.setShowLabel(false);
        stepFinished.setPrimaryButtonLabel(appContext.getString(R.string.finish_setup));
        stepFinished.setBackgroundResource(R.drawable.router_wizard_bg);

        //Router not supported error
        routerNotSupportedError.setTroubleshootingTitle(appContext.getString(R.string.setup_router_not_supported));
        // Offers two ways forward: a primary button for remote connection and a secondary one for
        // a new system setup.
        routerNotSupportedError.setTroubleshootingTitleImageResource(OnboardingImages.getRouterImage());
        routerNotSupportedError.setTroubleshootingDescription(appContext.getString(R.string.error_not_compatible_body));
        routerNotSupportedError.setPrimaryButtonLabel(appContext.getString(R.string.remote_connection_available));
        routerNotSupportedError.setSecondaryButtonLabel(appContext.getString(R.string.new_system_setup));
        routerNotSupportedError.setInstructionScreenTrackingName("Router Not Supported Error Screen");

        //Router firmware not supported error
        firmwareNotSupportedError.setTroubleshootingTitle(appContext.getString(R.string.fw_not_compatible_title));
        firmwareNotSupportedError.setTroubleshootingTitleImageResource(OnboardingImages.getRouterImage());
        firmwareNotSupportedError.setTroubleshootingDescription(appContext.getString(R.string.fw_not_compatible_body));
        firmwareNotSupportedError.setPrimaryButtonLabel(appContext.getString(R.string.connect_remote));
        firmwareNotSupportedError.setInstructionScreenTrackingName("Firmware Out Of Date");

        //Router Extender firmware not supported error
        firmwareNotSupportedErrorForExt.setTroubleshootingTitle(appContext.getString(R.string.fw_not_compatible_title));
        // Identical to firmwareNotSupportedError except for the extender-specific description,
        // including the shared "Firmware Out Of Date" tracking name.
        firmwareNotSupportedErrorForExt.setTroubleshootingTitleImageResource(OnboardingImages.getRouterImage());
        firmwareNotSupportedErrorForExt.setTroubleshootingDescription(appContext.getString(R.string.fw_not_compatible_body_extender));
        firmwareNotSupportedErrorForExt.setPrimaryButtonLabel(appContext.getString(R.string.connect_remote));
        firmwareNotSupportedErrorForExt.setInstructionScreenTrackingName("Firmware Out Of Date");

        //Router Generic SOAP error
        genericError.setTroubleshootingTitle(appContext.getString(R.string.soap_error_title));
        // The primary button label comes from the soap_error restart resource. No secondary button
        // is set.
        genericError.setTroubleshootingTitleImageResource(OnboardingImages.getRouterImage());
        genericError.setTroubleshootingDescription(appContext.getString(R.string.soap_error_message));
        genericError.setPrimaryButtonLabel(appContext.getString(R.string.soap_error_restart_button_text));

        //factory reset
        resetStep.setTitle(appContext.getString(R.string.factory_reset));
        // resetStep and resetDelayStep set the same title, description, image and progress flag.
        // Only their tracking names differ.
        resetStep.setDescription(appContext.getString(R.string.do_magic));
        resetStep.setImageResource(R.drawable.personalizing);
        resetStep.setWizardScreenTrackingName("Reset Screen");
        resetStep.setShowProgressBar(true);

        resetDelayStep.setTitle(appContext.getString(R.string.factory_reset));
        resetDelayStep.setDescription(appContext.getString(R.string.do_magic));
        resetDelayStep.setImageResource(R.drawable.personalizing);
        resetDelayStep.setWizardScreenTrackingName("Reset Delay Screen");
        resetDelayStep.setShowProgressBar(true);

        //-------------------------------------
        // Orbi related content
        //-------------------------------------
        //power cycle modem
        orbiPowerCycleContent.setTitle(appContext.getString(R.string.orbi_power_cycle_modem));
        // The tracking name comes from a dedicated resource string rather than reusing the title
        // string, which differs from many steps below.
        orbiPowerCycleContent.setDescription(appContext.getString(R.string.orbi_power_cycle_modem_info));
        orbiPowerCycleContent.setPrimaryButtonLabel(appContext.getString(R.string.next));
        orbiPowerCycleContent.setWizardScreenTrackingName(appContext.getString(R.string.orbi_power_cycle_modem_tracking_name));

        //orbi connect to ethernet
        orbiConnectEthernetContent.setTitle(ProductTypeUtils.isNighthawk() ? appContext.getString(R.string.plug_in_router_title) : appContext.getString(R.string.orbi_ethernet_connect));
        // Each ternary calls isNighthawk() once, during construction, and the result is fixed from
        // then on. When it returns true, this step gets plug_in_router_title and
        // mesh_ethernet_connect_info. When false, it gets the orbi_ethernet_connect pair. A later
        // change in product type needs a new instance or a manual reset of these fields.
        orbiConnectEthernetContent.setDescription(ProductTypeUtils.isNighthawk() ? appContext.getString(R.string.mesh_ethernet_connect_info) : appContext.getString(R.string.orbi_ethernet_connect_info));
        orbiConnectEthernetContent.setPrimaryButtonLabel(appContext.getString(R.string.next));
        // The black_bg drawable is set as the image, not the background.
        // orbiConnectLteEthernetContent otherwise repeats this step but sets no image.
        orbiConnectEthernetContent.setImageResource(R.drawable.black_bg);
        orbiConnectEthernetContent.setWizardScreenTrackingName(appContext.getString(R.string.orbi_ethernet_connect_tracking_name));

        //connect to orbi wifi
        orbiConnectWiFiContent.setTitle(ProductTypeUtils.isNighthawk() ? appContext.getString(R.string.join_router_hero_main_title) : appContext.getString(R.string.connect_to_orbi_wifi_ins_head));
        // Both title and description branch on isNighthawk(). The primary button and the tracking
        // name are the same in both branches.
        orbiConnectWiFiContent.setDescription(ProductTypeUtils.isNighthawk() ? appContext.getString(R.string.mesh_wifi_connect_info):appContext.getString(R.string.orbi_wifi_connect_info));
        orbiConnectWiFiContent.setPrimaryButtonLabel(appContext.getString(R.string.i_have_connected));
        orbiConnectWiFiContent.setWizardScreenTrackingName(appContext.getString(R.string.orbi_wifi_connect_tracking_name));

        //detect orbi network
        orbiDetectRouterContent.setTitle(ProductTypeUtils.isNighthawk() ? appContext.getString(R.string.connecting_to_mesh_wifi) : appContext.getString(R.string.connecting_to_orbi_wifi));
        // When isNighthawk() is true, the description reuses router_wifi_connect_info, the same
        // string as detectRouterScreen.
        orbiDetectRouterContent.setDescription(ProductTypeUtils.isNighthawk()?  appContext.getString(R.string.router_wifi_connect_info) : appContext.getString(R.string.orbi_detect_info));
        orbiDetectRouterContent.setShowProgressBar(false);
        orbiDetectRouterContent.setWizardScreenTrackingName(appContext.getString(R.string.orbi_detect_tracking_name));

        //detect router again
        orbiDetectRouterAgainContent.setTitle(ProductTypeUtils.isNighthawk() ? appContext.getString(R.string.searching_router) : appContext.getString(R.string.detect_router_again));
        // Only the title branches. The tracking name always comes from detect_router_again, so
        // both product branches report under the same name.
        orbiDetectRouterAgainContent.setDescription(appContext.getString(R.string.connecting_wifi_delay_message));
        orbiDetectRouterAgainContent.setShowProgressBar(false);
        orbiDetectRouterAgainContent.setWizardScreenTrackingName(appContext.getString(R.string.detect_router_again));

        //place satellites 1 of 2
        orbiPlaceSatellitesContent1.setTitle(appContext.getString(R.string.orbi_place_satellites1));
        // Both satellite steps set setShowPosSatellite(true), and no other step here sets it. They
        // differ only in which numbered string resources they use.
        orbiPlaceSatellitesContent1.setDescription(appContext.getString(R.string.orbi_place_satellites1_info));
        orbiPlaceSatellitesContent1.setPrimaryButtonLabel(appContext.getString(R.string.next));
        orbiPlaceSatellitesContent1.setShowPosSatellite(true);
        orbiPlaceSatellitesContent1.setWizardScreenTrackingName(appContext.getString(R.string.orbi_place_satellites1_tracking_name));

        //place satellites 2 of 2
        orbiPlaceSatellitesContent2.setTitle(appContext.getString(R.string.orbi_place_satellites2));
        orbiPlaceSatellitesContent2.setDescription(appContext.getString(R.string.orbi_place_satellites2_info));
        orbiPlaceSatellitesContent2.setPrimaryButtonLabel(appContext.getString(R.string.next));
        orbiPlaceSatellitesContent2.setShowPosSatellite(true);
        orbiPlaceSatellitesContent2.setWizardScreenTrackingName(appContext.getString(R.string.orbi_place_satellites2_tracking_name));

        //color ring content
        orbiColorRingContent.setTitle(ProductTypeUtils.isNighthawk()? appContext.getString(R.string.mesh_color_ring) : appContext.getString(R.string.orbi_color_ring));
        // Only the title branches on isNighthawk(). The description, button, white satellite light
        // image and tracking name are the same for both.
        orbiColorRingContent.setDescription(appContext.getString(R.string.orbi_color_ring_info));
        orbiColorRingContent.setPrimaryButtonLabel(appContext.getString(R.string.next));
        orbiColorRingContent.setImageResource(R.drawable.white_satellite_light);
        orbiColorRingContent.setWizardScreenTrackingName(appContext.getString(R.string.orbi_show_color_ring_light));

        // step detect ethernet connection
        orbiEthernetDetectContent.setTitle(ProductTypeUtils.isNighthawk() ? appContext.getString(R.string.router_found) : appContext.getString(R.string.orbi_network_detected));
        // The first stage of the detection layout. The top row shows the cable check text with no
        // image, and no bottom row is set. The progress bar is off.
        orbiEthernetDetectContent.setTopLayoutdDescription(appContext.getString(R.string.checking_cables));
        orbiEthernetDetectContent.setImageResource(OnboardingImages.getRouterImage());
        orbiEthernetDetectContent.setShowProgressBar(false);
        orbiEthernetDetectContent.setWizardScreenTrackingName(appContext.getString(R.string.checking_cables));

        //step ethernet connection fail
        orbiEthernetDetectionFailContent.setTitle(ProductTypeUtils.isNighthawk() ? appContext.getString(R.string.router_found) : appContext.getString(R.string.orbi_network_detected));
        // The failure stage of the cable check. The top row keeps the same text but shows the
        // close_red image, and a try-again button is added. The tracking name switches to the
        // cables_not_connected resource.
        orbiEthernetDetectionFailContent.setTopLayoutdDescription(appContext.getString(R.string.checking_cables));
        orbiEthernetDetectionFailContent.setShowProgressBar(false);
        orbiEthernetDetectionFailContent.setImageResource(OnboardingImages.getRouterImage());
        orbiEthernetDetectionFailContent.setTopLayoutImageResource(R.drawable.close_red);
        orbiEthernetDetectionFailContent.setPrimaryButtonLabel(appContext.getString(R.string.try_again));
        orbiEthernetDetectionFailContent.setWizardScreenTrackingName(appContext.getString(R.string.cables_not_connected));

        //connect to orbi network failed
        orbiDetectRouterFailContent.setTitle(ProductTypeUtils.isNighthawk() ?  appContext.getString(R.string.nighthawk_network_not_found) : appContext.getString(R.string.orbi_network_not_found));
        orbiDetectRouterFailContent.setDescription(ProductTypeUtils.isNighthawk() ? appContext.getString(R.string.join_mesh_wifi) : appContext.getString(R.string.join_orbi_wifi));
        orbiDetectRouterFailContent.setShowProgressBar(false);
        orbiDetectRouterFailContent.setImageResource(OnboardingImages.getRouterImage());
        orbiDetectRouterFailContent.setPrimaryButtonLabel(appContext.getString(R.string.try_again));
        orbiDetectRouterFailContent.setWizardScreenTrackingName(appContext.getString(R.string.orbi_network_not_found));

        //checking internet connection
        orbiInternetDetectionContent.setTitle(ProductTypeUtils.isNighthawk() ? appContext.getString(R.string.router_found) : appContext.getString(R.string.orbi_network_detected));
        // The cables have passed. The top row shows cables_connected with a white tick, the bottom
        // row starts the internet check, and the progress bar is on.
        orbiInternetDetectionContent.setTopLayoutdDescription(appContext.getString(R.string.cables_connected));
        orbiInternetDetectionContent.setTopLayoutImageResource(R.drawable.white_tick);
        orbiInternetDetectionContent.setBottomLayoutDescription(appContext.getString(R.string.checking_internet_connection));
        orbiInternetDetectionContent.setImageResource(OnboardingImages.getRouterImage());
        orbiInternetDetectionContent.setShowProgressBar(true);
        orbiInternetDetectionContent.setWizardScreenTrackingName(appContext.getString(R.string.checking_internet_connection));

        //orbi check internet connection success
        orbiInternetDetectionSuccessContent.setTitle(ProductTypeUtils.isNighthawk() ? appContext.getString(R.string.router_found) : appContext.getString(R.string.orbi_network_detected));
        // Both rows now show white ticks, and the bottom text becomes internet_connected. The
        // tracking name stays the same as the checking stage.
        orbiInternetDetectionSuccessContent.setTopLayoutdDescription(appContext.getString(R.string.cables_connected));
        orbiInternetDetectionSuccessContent.setTopLayoutImageResource(R.drawable.white_tick);
        orbiInternetDetectionSuccessContent.setBottomLayoutImageResource(R.drawable.white_tick);
        orbiInternetDetectionSuccessContent.setBottomLayoutDescription(appContext.getString(R.string.internet_connected));
        orbiInternetDetectionSuccessContent.setImageResource(OnboardingImages.getRouterImage());
        orbiInternetDetectionSuccessContent.setShowProgressBar(true);
        orbiInternetDetectionSuccessContent.setWizardScreenTrackingName(appContext.getString(R.string.checking_internet_connection));

        //checking internet connection fail
        orbiInternetDetectionFailContent.setTitle(ProductTypeUtils.isNighthawk() ? appContext.getString(R.string.router_found) : appContext.getString(R.string.orbi_network_detected));
        // The top row keeps its tick while the bottom row shows close_red next to the checking
        // text. The progress bar is off and a try-again button appears.
        orbiInternetDetectionFailContent.setShowProgressBar(false);
        orbiInternetDetectionFailContent.setTopLayoutdDescription(appContext.getString(R.string.cables_connected));
        orbiInternetDetectionFailContent.setBottomLayoutDescription(appContext.getString(R.string.checking_internet_connection));
        orbiInternetDetectionFailContent.setTopLayoutImageResource(R.drawable.white_tick);
        orbiInternetDetectionFailContent.setBottomLayoutImageResource(R.drawable.close_red);
        orbiInternetDetectionFailContent.setImageResource(OnboardingImages.getRouterImage());
        orbiInternetDetectionFailContent.setPrimaryButtonLabel(appContext.getString(R.string.try_again));
        orbiInternetDetectionFailContent.setWizardScreenTrackingName(appContext.getString(R.string.checking_internet_connection));

        //orbi all activated
        orbiActiveContent.setTitle(appContext.getString(R.string.personalize_your_setting_title));
        // Shares its title, description, progress flag and button with routerActiveContent. This
        // one uses the orbi_hero image, while routerActiveContent uses
        // OnboardingImages.getRouterCommonImage().
        orbiActiveContent.setDescription(appContext.getString(R.string.configure_network_settings_to_finish));
        orbiActiveContent.setShowProgressBar(false);
        orbiActiveContent.setImageResource(R.drawable.orbi_hero);
        orbiActiveContent.setPrimaryButtonLabel(appContext.getString(R.string.next));
        orbiActiveContent.setWizardScreenTrackingName(appContext.getString(R.string.orbi_active_title));

        //router all activated
        routerActiveContent.setTitle(appContext.getString(R.string.personalize_your_setting_title));
        routerActiveContent.setDescription(appContext.getString(R.string.configure_network_settings_to_finish));
        routerActiveContent.setShowProgressBar(false);
        routerActiveContent.setImageResource(OnboardingImages.getRouterCommonImage());
        routerActiveContent.setPrimaryButtonLabel(appContext.getString(R.string.next));
        routerActiveContent.setWizardScreenTrackingName(appContext.getString(R.string.personalize_your_setting_title));

        //personalize orbi
        stepOrbiPersonalize.setTitle(appContext.getString(R.string.personalizing_title));
        stepOrbiPersonalize.setWizardScreenTrackingName("Set Initial SSID Screen");
        // Android never assigns 0 as a resource identifier, so this ID refers to no drawable.
        stepOrbiPersonalize.setImageResource(0);

        // checking for new firmware
        checkForNewFirmWareContent.setTitle(appContext.getString(R.string.checking_for_new_firmware));
        // The long description resource is used for the false branch of isNighthawk().
        // checkForNewFirmwareContentCable later uses the same resource without branching.
        checkForNewFirmWareContent.setDescription(ProductTypeUtils.isNighthawk() ? appContext.getString(R.string.please_wait_while_router_checks_for_updates) :
                appContext.getString(R.string.please_wait_while_orbi_checks_for_updates_to_get_the_latest_features_and_bug_fixes));
        checkForNewFirmWareContent.setShowProgressBar(true);
        checkForNewFirmWareContent.setImageResource(OnboardingImages.getRouterDeviceImage());
        checkForNewFirmWareContent.setWizardScreenTrackingName(appContext.getString(R.string.checking_for_new_firmware));

        // updating firmware
        updatingFirmwareContent.setTitle(appContext.getString(R.string.updating_firmware));
        // Does not branch. updatingFirmwareContentOrbi below is identical except that its
        // description branches on isNighthawk().
        updatingFirmwareContent.setDescription(appContext.getString(R.string.please_wait_while_router_firmware_update));
        updatingFirmwareContent.setShowProgressBar(false);
        updatingFirmwareContent.setWizardScreenTrackingName(appContext.getString(R.string.updating_firmware));

        // updating orbi firmware
        updatingFirmwareContentOrbi.setTitle(appContext.getString(R.string.updating_firmware));
        updatingFirmwareContentOrbi.setDescription(ProductTypeUtils.isNighthawk() ? appContext.getString(R.string.please_wait_while_router_firmware_update) :
                appContext.getString(R.string.please_wait_while_orbi_firmware_update));
        updatingFirmwareContentOrbi.setShowProgressBar(false);
        updatingFirmwareContentOrbi.setWizardScreenTrackingName(appContext.getString(R.string.updating_firmware));

        // install new firmware
        installNewFirmwareContent.setTitle(appContext.getString(R.string.update_firmware));
        // The primary button skips the update and the secondary button starts it, so screen code
        // must map button roles accordingly.
        installNewFirmwareContent.setPrimaryButtonLabel(appContext.getString(R.string.skip));
        installNewFirmwareContent.setSecondaryButtonLabel(appContext.getString(R.string.update_caps));
        installNewFirmwareContent.setImageResource(OnboardingImages.getRouterDeviceImage());
        installNewFirmwareContent.setShowProgressBar(false);
        installNewFirmwareContent.setWizardScreenTrackingName(appContext.getString(R.string.instal_new_firmware));

        //firmware up to date
        orbiFirmwareUpToDate.setTitle(appContext.getString(R.string.firmware_up_to_date));
        // Unlike firmwareUpToDate, this uses the router device image and adds an OK primary
        // button. The tracking name resource is the same.
        orbiFirmwareUpToDate.setDescription(appContext.getString(R.string.your_firmware_is_up_to_date));
        orbiFirmwareUpToDate.setWizardScreenTrackingName(appContext.getString(R.string.firmware_check_screen));
        orbiFirmwareUpToDate.setImageResource(OnboardingImages.getRouterDeviceImage());
        orbiFirmwareUpToDate.setPrimaryButtonLabel(appContext.getString(R.string.ok));

        //rebooting orbi
        rebootingOrbiContent.setTitle(ProductTypeUtils.isNighthawk() ? appContext.getString(R.string.rebooting_your_router) : appContext.getString(R.string.rebooting_your_orbi));
        // Both title and description branch. The tracking name always uses the rebooting_your_orbi
        // resource.
        rebootingOrbiContent.setDescription(ProductTypeUtils.isNighthawk() ? appContext.getString(R.string.router_wifi_is_rebooting) : appContext.getString(R.string.orbi_wifi_is_rebooting));
        rebootingOrbiContent.setImageResource(R.drawable.orbi_hero);
        rebootingOrbiContent.setShowProgressBar(false);
        rebootingOrbiContent.setWizardScreenTrackingName(appContext.getString(R.string.rebooting_your_orbi));

        //rebooting router
        rebootingRouterContent.setTitle(appContext.getString(R.string.rebooting_your_router));
        // One of the few wizard steps with a background drawable. It uses black_gradient where
        // most others use router_wizard_bg.
        rebootingRouterContent.setDescription(appContext.getString(R.string.router_wifi_is_rebooting));
        rebootingRouterContent.setImageResource(OnboardingImages.getRouterImage());
        rebootingRouterContent.setShowProgressBar(false);
        rebootingRouterContent.setWizardScreenTrackingName(appContext.getString(R.string.rebooting_your_router));
        rebootingRouterContent.setBackgroundResource(R.drawable.black_gradient);

        //update failed firmware
        updatingFirmwareFailedContent.setTitle(appContext.getString(R.string.update_error));
        // The primary button skips and the secondary button retries, the same layout as
        // checkingFirmwareFailedContent. The extender and cable firmware failure steps reverse
        // these roles.
        updatingFirmwareFailedContent.setDescription(appContext.getString(R.string.updating_firmware_problem));

        updatingFirmwareFailedContent.setPrimaryButtonLabel(appContext.getString(R.string.skip));
        updatingFirmwareFailedContent.setSecondaryButtonLabel(appContext.getString(R.string.try_again));
        updatingFirmwareFailedContent.setImageResource(R.drawable.orbi);
        updatingFirmwareFailedContent.setShowProgressBar(false);
        updatingFirmwareFailedContent.setWizardScreenTrackingName(appContext.getString(R.string.update_error));

        // updating firmware successful
        updatingFirmwareSuccesfulContent.setTitle(appContext.getString(R.string.update_successful));
        // Only the description branches. Title, button, image and tracking name are the same for
        // both product types.
        updatingFirmwareSuccesfulContent.setDescription(ProductTypeUtils.isNighthawk() ? appContext.getString(R.string.nighthawk_firmware_updae_sucess_desc): appContext.getString(R.string.orbi_firmware_successfuly_updated));
        updatingFirmwareSuccesfulContent.setPrimaryButtonLabel(appContext.getString(R.string.next));
        updatingFirmwareSuccesfulContent.setImageResource(OnboardingImages.getRouterImage());
        updatingFirmwareSuccesfulContent.setShowProgressBar(false);
        updatingFirmwareSuccesfulContent.setWizardScreenTrackingName(appContext.getString(R.string.update_successful));

        // orbi apply config
        stepOrbiApplyConfigContent.setTitle(appContext.getString(R.string.personalize_title));
        // The description branches between the ssid_apply_settings_subtitle and
        // orbi_updating_setings resources. The progress bar stays off.
        stepOrbiApplyConfigContent.setDescription(ProductTypeUtils.isNighthawk() ? appContext.getString(R.string.ssid_apply_settings_subtitle): appContext.getString(R.string.orbi_updating_setings));
        stepOrbiApplyConfigContent.setShowProgressBar(false);
        stepOrbiApplyConfigContent.setWizardScreenTrackingName(appContext.getString(R.string.apply_config));

        // change orbi connection type delay screen
        changingOrbiConnectionTypeDelayStep.setTitle(appContext.getString(R.string.change_connection_type));
        changingOrbiConnectionTypeDelayStep.setDescription(appContext.getString(R.string.do_magic));
        changingOrbiConnectionTypeDelayStep.setShowProgressBar(true);
        changingOrbiConnectionTypeDelayStep.setImageResource(OnboardingImages.getRouterDeviceImage());
        changingOrbiConnectionTypeDelayStep.setWizardScreenTrackingName("Changing Connection Type Delay Screen");

        // checking firmware failed
        checkingFirmwareFailedContent.setTitle(appContext.getString(R.string.check_firmware_error));
        // The layout matches updatingFirmwareFailedContent, with skip as primary, try again as
        // secondary and the orbi drawable as image.
        checkingFirmwareFailedContent.setDescription(appContext.getString(R.string.checking_firmware_problem));
        checkingFirmwareFailedContent.setPrimaryButtonLabel(appContext.getString(R.string.skip));
        checkingFirmwareFailedContent.setSecondaryButtonLabel(appContext.getString(R.string.try_again));
        checkingFirmwareFailedContent.setImageResource(R.drawable.orbi);
        checkingFirmwareFailedContent.setShowProgressBar(false);
        checkingFirmwareFailedContent.setWizardScreenTrackingName(appContext.getString(R.string.check_firmware_error));

        // Orbi onboarding finish
        orbiOnboardingFinishContent.setTitle(appContext.getString(R.string.setup_up_and_running));
        // The rest of this object's settings follow the SSO mandate block. The two blocks
        // configure different objects, so interleaving them changes nothing.
        orbiOnboardingFinishContent.setDescription(appContext.getString(R.string.up_running_buttom_text));
        orbiOnboardingFinishContent.setPrimaryButtonLabel(appContext.getString(R.string.next));

        // Orbi SSO mandate screen
        orbiOnboardingSsoMandateContent.setTitle(appContext.getString(R.string.setup_sso_mandate));
        // orbiOnboardingSsoMandateContent, stepSsoMandateExtender and stepSsoMandateCabRouter
        // share a title and a continue button. Only their description resources differ, and none
        // of the three sets a tracking name.
        orbiOnboardingSsoMandateContent.setDescription(appContext.getString(R.string.setup_sso_mandate_des));
        orbiOnboardingSsoMandateContent.setPrimaryButtonLabel(appContext.getString(R.string.continue_label));

        orbiOnboardingFinishContent.setImageResource(OnboardingImages.getRouterImage());
        orbiOnboardingFinishContent.setShowProgressBar(false);
        orbiOnboardingFinishContent.setWizardScreenTrackingName(appContext.getString(R.string.set_up_complete));

        // Orbi config error screen
        stepOrbiApplyConfigErrorContent.setTitle(appContext.getString(R.string.config_error));
        // The secondary button retries and the primary button continues past the error. The
        // extender and cable router config error steps use the same button layout.
        stepOrbiApplyConfigErrorContent.setDescription(ProductTypeUtils.isNighthawk() ? appContext.getString(R.string.router_config_error_desc) : appContext.getString(R.string.orbi_config_error_desc));
        stepOrbiApplyConfigErrorContent.setImageResource(R.drawable.orbi);
        stepOrbiApplyConfigErrorContent.setShowProgressBar(false);
        stepOrbiApplyConfigErrorContent.setSecondaryButtonLabel(appContext.getString(R.string.try_again));
        stepOrbiApplyConfigErrorContent.setPrimaryButtonLabel(appContext.getString(R.string.continue_label));
        stepOrbiApplyConfigErrorContent.setWizardScreenTrackingName(appContext.getString(R.string.config_error));

        // Orbi connecting to scanned SSID device
        orbiConnectScannedSsidContent.setTitle(appContext.getString(R.string.connecting_to_scanned_ssid_title));
        orbiConnectScannedSsidContent.setDescription(appContext.getString(R.string.connecting_to_scanned_wifi_desc));
        orbiConnectScannedSsidContent.setImageResource(R.drawable.orbi_hero);
        orbiConnectScannedSsidContent.setShowProgressBar(false);
        orbiConnectScannedSsidContent.setWizardScreenTrackingName(appContext.getString(R.string.connecting_to_scanned_ssid_title));

        // Orbi factory reset
        orbiFactoryResetContent.setTitle(ProductTypeUtils.isNighthawk() ? appContext.getString(R.string.factory_resetting_router) : appContext.getString(R.string.factory_resetting_orbi));
        // Title and description branch on isNighthawk(). The tracking name always uses the
        // factory_resetting_orbi resource.
        orbiFactoryResetContent.setDescription(ProductTypeUtils.isNighthawk() ? appContext.getString(R.string.factory_resetting_desc) : appContext.getString(R.string.factory_resetting_orbi_desc));
        orbiFactoryResetContent.setImageResource(R.drawable.orbi_hero);
        orbiFactoryResetContent.setShowProgressBar(false);
        orbiFactoryResetContent.setWizardScreenTrackingName(appContext.getString(R.string.factory_resetting_orbi));
    }

    /**
     * Configures the cable, extender, cable router and LTE steps. It touches no field that
     * initContents sets, so its place in the constructor order does not affect the content.
     */
    private void initMoreContent() {

        //------------------------------------------------
        // Cable oribi step
        //------------------------------------------------
        cableOrbiPlugInCoax.setTitle(appContext.getString(R.string.plug_in_coax));
        cableOrbiPlugInCoax.setDescription(appContext.getString(R.string.plug_in_coax_desc));
        cableOrbiPlugInCoax.setImageResource(R.drawable.orbi_hero);
        // Besides the fixed orbi_hero image, this step sets a background graphic from
        // OnboardingImages. cableOrbiPlugInACAdapter below follows the same pattern.
        cableOrbiPlugInCoax.setBackgroundResource(OnboardingImages.getCableCoaxGraphic());
        cableOrbiPlugInCoax.setShowProgressBar(false);
        cableOrbiPlugInCoax.setPrimaryButtonLabel(appContext.getString(R.string.next));
        cableOrbiPlugInCoax.setWizardScreenTrackingName(appContext.getString(R.string.plug_in_coax));

        cableOrbiPlugInACAdapter.setTitle(appContext.getString(R.string.plug_in_ac_adapter));
        cableOrbiPlugInACAdapter.setDescription(appContext.getString(R.string.plug_in_ac_adapter_desc));
        cableOrbiPlugInACAdapter.setImageResource(R.drawable.orbi_hero);
        cableOrbiPlugInACAdapter.setBackgroundResource(OnboardingImages.getCablePowerAdapter());
        cableOrbiPlugInACAdapter.setShowProgressBar(false);
        cableOrbiPlugInACAdapter.setPrimaryButtonLabel(appContext.getString(R.string.next));
        cableOrbiPlugInACAdapter.setWizardScreenTrackingName(appContext.getString(R.string.plug_in_ac_adapter));

        cableOrbiCheckLEDs.setTitle(appContext.getString(R.string.check_leds));
        cableOrbiCheckLEDs.setDescription(appContext.getString(R.string.check_leds_desc));
        cableOrbiCheckLEDs.setImageResource(R.drawable.orbi_hero);
        // Uses a fixed drawable for the background, whereas the two steps above take theirs from
        // OnboardingImages.
        cableOrbiCheckLEDs.setBackgroundResource(R.drawable.cable_check_led);
        cableOrbiCheckLEDs.setShowProgressBar(false);
        cableOrbiCheckLEDs.setPrimaryButtonLabel(appContext.getString(R.string.next));
        cableOrbiCheckLEDs.setWizardScreenTrackingName(appContext.getString(R.string.check_leds));

        // Has no description and no primary button. The only action offered is the
        // activation-status check as secondary button.
        cableOrbiSelectProvider.setTitle(appContext.getString(R.string.choose_a_provider));
        cableOrbiSelectProvider.setShowProgressBar(false);
        cableOrbiSelectProvider.setWizardScreenTrackingName(appContext.getString(R.string.choose_a_provider));
        cableOrbiSelectProvider.setSecondaryButtonLabel(appContext.getString(R.string.check_activation_status));

        cableOrbiSelfActivation.setTitle(appContext.getString(R.string.self_activation));
        cableOrbiSelfActivation.setShowProgressBar(false);
        cableOrbiSelfActivation.setWizardScreenTrackingName(appContext.getString(R.string.self_activation));

        cableOrbiProviderNameSetup.setTitle(appContext.getString(R.string.provider_setup_title));
        cableOrbiProviderNameSetup.setShowProgressBar(false);
        // The same provider_setup_desc_with_number string is set as both the description and the
        // top-layout description.
        cableOrbiProviderNameSetup.setDescription(appContext.getString(R.string.provider_setup_desc_with_number));
        cableOrbiProviderNameSetup.setTopLayoutdDescription(appContext.getString(R.string.provider_setup_desc_with_number));
        cableOrbiProviderNameSetup.setPrimaryButtonLabel(appContext.getString(R.string.provider_setup_call));
        cableOrbiProviderNameSetup.setSecondaryButtonLabel(appContext.getString(R.string.check_activation_status));
        cableOrbiProviderNameSetup.setWizardScreenTrackingName(appContext.getString(R.string.provider_setup));

        // Sets only the top-layout text and the activation-status secondary button. The tracking
        // name comes from the something_went_wrong resource rather than the title.
        cableOrbiProviderNameSetupWONumber.setTitle(appContext.getString(R.string.internet_provider_not_listed));
        cableOrbiProviderNameSetupWONumber.setShowProgressBar(false);
        cableOrbiProviderNameSetupWONumber.setTopLayoutdDescription(appContext.getString(R.string.provider_setup_desc_with_number));
        cableOrbiProviderNameSetupWONumber.setSecondaryButtonLabel(appContext.getString(R.string.check_activation_status));
        cableOrbiProviderNameSetupWONumber.setWizardScreenTrackingName(appContext.getString(R.string.something_went_wrong));

        // Extender steps
        stepPositionExtender.setTitle(appContext.getString(R.string.position_extender));
        // The first two extender steps each carry a fixed drawable, a description and a next
        // button. Their tracking names reuse their title resources.
        stepPositionExtender.setDescription(appContext.getString(R.string.position_extender_desc));
        stepPositionExtender.setImageResource(R.drawable.position_extender);
        stepPositionExtender.setPrimaryButtonLabel(appContext.getString(R.string.next));
        stepPositionExtender.setWizardScreenTrackingName(appContext.getString(R.string.position_extender));

        stepPluginExtender.setTitle(appContext.getString(R.string.plugin_extender));
        stepPluginExtender.setDescription(appContext.getString(R.string.plugin_extender_desc));
        stepPluginExtender.setImageResource(R.drawable.plugin_ext);
        stepPluginExtender.setPrimaryButtonLabel(appContext.getString(R.string.next));
        stepPluginExtender.setWizardScreenTrackingName(appContext.getString(R.string.plugin_extender));

        // The detect step and stepExtenderNotFound share the ext_detection image. The not-found
        // step adds a try-again button.
        stepDetectExtender.setTitle(appContext.getString(R.string.detect_extender));
        stepDetectExtender.setDescription(appContext.getString(R.string.extender_wifi_connect_info));
        stepDetectExtender.setImageResource(R.drawable.ext_detection);
        stepDetectExtender.setWizardScreenTrackingName(appContext.getString(R.string.detect_extender));

        // Reuses personalize_your_setting_title, the same title as orbiActiveContent and
        // routerActiveContent.
        stepExtenderFound.setTitle(appContext.getString(R.string.personalize_your_setting_title));
        stepExtenderFound.setDescription(appContext.getString(R.string.extender_found_desc));
        stepExtenderFound.setPrimaryButtonLabel(appContext.getString(R.string.next));
        stepExtenderFound.setWizardScreenTrackingName(appContext.getString(R.string.extender_found));

        stepExtenderNotFound.setTitle(appContext.getString(R.string.extender_not_found));
        stepExtenderNotFound.setDescription(appContext.getString(R.string.extender_not_found_desc));
        stepExtenderNotFound.setImageResource(R.drawable.ext_detection);
        stepExtenderNotFound.setPrimaryButtonLabel(appContext.getString(R.string.try_again));
        stepExtenderNotFound.setWizardScreenTrackingName(appContext.getString(R.string.extender_not_found));

        stepLetsConnectToRouter.setTitle(appContext.getString(R.string.lets_connect_title));
        stepLetsConnectToRouter.setPrimaryButtonLabel(appContext.getString(R.string.next));
        stepLetsConnectToRouter.setWizardScreenTrackingName(appContext.getString(R.string.lets_connect_title));

        // The three auto-connect steps are connecting, connected and trouble connecting. Only the
        // connecting step has an image, and only the failure step offers retry.
        stepAutoConnectExt.setTitle(appContext.getString(R.string.connecting_to));
        stepAutoConnectExt.setDescription(appContext.getString(R.string.connecting_wifi_delay_message));
        stepAutoConnectExt.setImageResource(R.drawable.ex8000_onboard);
        stepAutoConnectExt.setWizardScreenTrackingName(appContext.getString(R.string.connecting_to));

        stepAutoConnectSuccessExt.setTitle(appContext.getString(R.string.connected_to));
        stepAutoConnectSuccessExt.setPrimaryButtonLabel(appContext.getString(R.string.next));
        stepAutoConnectSuccessExt.setWizardScreenTrackingName(appContext.getString(R.string.connected_to));

        stepAutoConnectFailExt.setTitle(appContext.getString(R.string.trouble_connecting_to));
        stepAutoConnectFailExt.setDescription(appContext.getString(R.string.trouble_connecting_ext_desc));
        stepAutoConnectFailExt.setPrimaryButtonLabel(appContext.getString(R.string.retry));
        stepAutoConnectFailExt.setWizardScreenTrackingName(appContext.getString(R.string.trouble_connecting_to));

        // Mirrors stepOrbiApplyConfigContent and shares its apply_config tracking name, with an
        // extender-specific description.
        stepExtenderApplyConfig.setTitle(appContext.getString(R.string.personalize_title));
        stepExtenderApplyConfig.setDescription(appContext.getString(R.string.extender_updating_setings));
        stepExtenderApplyConfig.setShowProgressBar(false);
        stepExtenderApplyConfig.setWizardScreenTrackingName(appContext.getString(R.string.apply_config));

        stepExtenderApplyConfigError.setTitle(appContext.getString(R.string.config_error));
        stepExtenderApplyConfigError.setDescription(appContext.getString(R.string.ext_config_error_desc));
        stepExtenderApplyConfigError.setShowProgressBar(false);
        stepExtenderApplyConfigError.setSecondaryButtonLabel(appContext.getString(R.string.try_again));
        stepExtenderApplyConfigError.setPrimaryButtonLabel(appContext.getString(R.string.continue_label));
        stepExtenderApplyConfigError.setWizardScreenTrackingName(appContext.getString(R.string.config_error));

        stepExtenderFirmwareCheck.setTitle(appContext.getString(R.string.firmware_check_update_ext_title));
        stepExtenderFirmwareCheck.setDescription(appContext.getString(R.string.firmware_check_update_ext_subtitle));
        // The literal tracking name matches checkFirmwareStep, so router and extender firmware
        // checks report under one name.
        stepExtenderFirmwareCheck.setWizardScreenTrackingName("Firmware Check Screen");

        stepExtenderFirmwareUpToDate.setTitle(appContext.getString(R.string.firmware_up_to_date));
        stepExtenderFirmwareUpToDate.setDescription(appContext.getString(R.string.your_firmware_is_up_to_date));
        stepExtenderFirmwareUpToDate.setWizardScreenTrackingName(appContext.getString(R.string.firmware_up_to_date));

        stepExtenderFirmwareDownload.setTitle(appContext.getString(R.string.firmware_dl_update_title));
        stepExtenderFirmwareDownload.setDescription(appContext.getString(R.string.firmware_dl_update_subtitle));
        stepExtenderFirmwareDownload.setWizardScreenTrackingName(appContext.getString(R.string.firmware_dl_update_title));

        stepExtenderFirmwareInstall.setTitle(appContext.getString(R.string.firmware_install_update_title));
        stepExtenderFirmwareInstall.setDescription(appContext.getString(R.string.ext_firmware_install_update_subtitle));
        stepExtenderFirmwareInstall.setWizardScreenTrackingName(appContext.getString(R.string.firmware_install_update_title));

        stepExtenderFirmwareSuccess.setTitle(appContext.getString(R.string.firmware_success));
        stepExtenderFirmwareSuccess.setDescription(appContext.getString(R.string.ext_firmware_updae_sucess_desc));
        stepExtenderFirmwareSuccess.setWizardScreenTrackingName(appContext.getString(R.string.firmware_success));

        stepExtenderFirmwareFail.setTitle(appContext.getString(R.string.update_error));
        stepExtenderFirmwareFail.setDescription(appContext.getString(R.string.updating_firmware_problem));
        // Here try again is primary and update later is secondary, the reverse of
        // updatingFirmwareFailedContent, where skip is primary.
        stepExtenderFirmwareFail.setPrimaryButtonLabel(appContext.getString(R.string.try_again));
        stepExtenderFirmwareFail.setSecondaryButtonLabel(appContext.getString(R.string.update_later_caps));
        stepExtenderFirmwareFail.setWizardScreenTrackingName(appContext.getString(R.string.update_error));

        // stepFinishedExtender and stepFinishedCabRouter are configured identically. Both share
        // the "Setup Complete Screen" tracking name with stepFinished.
        stepFinishedExtender.setTitle(appContext.getString(R.string.setup_up_and_running));
        stepFinishedExtender.setDescription(appContext.getString(R.string.up_running_buttom_text));
        stepFinishedExtender.setWizardScreenTrackingName("Setup Complete Screen");
        stepFinishedExtender.setPrimaryButtonLabel(appContext.getString(R.string.next));

        stepSsoMandateExtender.setTitle(appContext.getString(R.string.setup_sso_mandate));
        stepSsoMandateExtender.setDescription(appContext.getString(R.string.setup_sso_mandate_extender_des));
        stepSsoMandateExtender.setPrimaryButtonLabel(appContext.getString(R.string.continue_label));

        // Cable Router steps
        stepFinishedCabRouter.setTitle(appContext.getString(R.string.setup_up_and_running));
        stepFinishedCabRouter.setDescription(appContext.getString(R.string.up_running_buttom_text));
        stepFinishedCabRouter.setWizardScreenTrackingName("Setup Complete Screen");
        stepFinishedCabRouter.setPrimaryButtonLabel(appContext.getString(R.string.next));

        // Cable Router SSO mandate screen
        stepSsoMandateCabRouter.setTitle(appContext.getString(R.string.setup_sso_mandate));
        stepSsoMandateCabRouter.setDescription(appContext.getString(R.string.setup_sso_mandate_cablerouter_des));
        stepSsoMandateCabRouter.setPrimaryButtonLabel(appContext.getString(R.string.continue_label));

        stepCableRouterPlugCoax.setTitle(appContext.getString(R.string.plug_in_coax));
        // Uses the OnboardingImages coax graphic as the image, while cableOrbiPlugInCoax uses the
        // same graphic as its background. The description comes from a router-specific resource.
        stepCableRouterPlugCoax.setDescription(appContext.getString(R.string.plug_in_coax_desc_router));
        stepCableRouterPlugCoax.setImageResource(OnboardingImages.getCableCoaxGraphic());
        stepCableRouterPlugCoax.setShowProgressBar(false);
        stepCableRouterPlugCoax.setPrimaryButtonLabel(appContext.getString(R.string.next));
        stepCableRouterPlugCoax.setWizardScreenTrackingName(appContext.getString(R.string.plug_in_coax));

        stepCableRouterPlugAdapter.setTitle(appContext.getString(R.string.plug_in_ac_adapter));
        stepCableRouterPlugAdapter.setDescription(appContext.getString(R.string.plug_in_ac_adapter_desc_router));
        stepCableRouterPlugAdapter.setImageResource(OnboardingImages.getCablePowerAdapter());
        stepCableRouterPlugAdapter.setShowProgressBar(false);
        stepCableRouterPlugAdapter.setPrimaryButtonLabel(appContext.getString(R.string.next));
        stepCableRouterPlugAdapter.setWizardScreenTrackingName(appContext.getString(R.string.plug_in_ac_adapter));

        //step connect to cable router wifi
        stepCableRouterDetect.setTitle(appContext.getString(R.string.router_wifi_connect));
        // The cable router steps from here through stepCableRouterUpdatingFirmwareSuccess all use
        // the c7000v2 drawable as their image.
        stepCableRouterDetect.setDescription(appContext.getString(R.string.cable_router_wifi_connect_info));
        stepCableRouterDetect.setImageResource(R.drawable.c7000v2);
        stepCableRouterDetect.setShowProgressBar(false);
        stepCableRouterDetect.setPrimaryButtonLabel(appContext.getString(R.string.next));
        stepCableRouterDetect.setWizardScreenTrackingName(appContext.getString(R.string.router_wifi_connect));

        //step cable router network not found
        stepCableRouterDetectFail.setTitle(appContext.getString(R.string.cable_network_not_found));
        // Offers two ways forward: try again as primary and a still-having-issue secondary button.
        stepCableRouterDetectFail.setDescription(appContext.getString(R.string.connect_cable_router_wifi_text));
        stepCableRouterDetectFail.setImageResource(R.drawable.c7000v2);
        stepCableRouterDetectFail.setShowProgressBar(false);
        stepCableRouterDetectFail.setWizardScreenTrackingName(appContext.getString(R.string.nighthawk_network_not_found));
        stepCableRouterDetectFail.setPrimaryButtonLabel(appContext.getString(R.string.try_again));
        stepCableRouterDetectFail.setSecondaryButtonLabel(appContext.getString(R.string.still_having_issue));

        stepCableRouterConnecting.setTitle(appContext.getString(R.string.router_wifi_connect));
        stepCableRouterConnecting.setDescription(appContext.getString(R.string.connecting_cable_desc));
        stepCableRouterConnecting.setImageResource(R.drawable.c7000v2);
        stepCableRouterConnecting.setShowProgressBar(false);
        stepCableRouterConnecting.setWizardScreenTrackingName(appContext.getString(R.string.router_wifi_connect));

        // step connection failed
        stepCableRouterConnectionFailed.setTitle(appContext.getString(R.string.connection_error));
        stepCableRouterConnectionFailed.setDescription(appContext.getString(R.string.check_internet_connection_msg));
        stepCableRouterConnectionFailed.setImageResource(R.drawable.c7000v2);
        stepCableRouterConnectionFailed.setShowProgressBar(false);
        stepCableRouterConnectionFailed.setPrimaryButtonLabel(appContext.getString(R.string.retry));
        stepCableRouterConnectionFailed.setWizardScreenTrackingName(appContext.getString(R.string.connection_error));

        // Has the same title, description, image and progress flag as stepCableRouterConnecting.
        // Only the tracking name distinguishes this firmware check from the connecting step.
        stepCableRouterCheckingFirmware.setTitle(appContext.getString(R.string.router_wifi_connect));
        stepCableRouterCheckingFirmware.setDescription(appContext.getString(R.string.connecting_cable_desc));
        stepCableRouterCheckingFirmware.setImageResource(R.drawable.c7000v2);
        stepCableRouterCheckingFirmware.setShowProgressBar(false);
        stepCableRouterCheckingFirmware.setWizardScreenTrackingName(appContext.getString(R.string.checking_for_new_firmware));

        stepCableRouterUpdatingFirmware.setTitle(appContext.getString(R.string.updating_cable_firmware));
        stepCableRouterUpdatingFirmware.setDescription(appContext.getString(R.string.updating_cable_firmware_desc));
        stepCableRouterUpdatingFirmware.setImageResource(R.drawable.c7000v2);
        stepCableRouterUpdatingFirmware.setShowProgressBar(false);
        stepCableRouterUpdatingFirmware.setWizardScreenTrackingName(appContext.getString(R.string.updating_cable_firmware));

        stepCableRouterUpdatingFirmwareSuccess.setTitle(appContext.getString(R.string.firmware_success));
        // The description reuses connecting_wifi_desc, and the next button moves the flow on after
        // a successful update.
        stepCableRouterUpdatingFirmwareSuccess.setDescription(appContext.getString(R.string.connecting_wifi_desc));
        stepCableRouterUpdatingFirmwareSuccess.setImageResource(R.drawable.c7000v2);
        stepCableRouterUpdatingFirmwareSuccess.setPrimaryButtonLabel(appContext.getString(R.string.next));
        stepCableRouterUpdatingFirmwareSuccess.setShowProgressBar(false);
        stepCableRouterUpdatingFirmwareSuccess.setWizardScreenTrackingName(appContext.getString(R.string.firmware_success));

        // Cable router apply config
        stepCableRouterApplyConfigErrorContent.setTitle( appContext.getString(R.string.config_error));
        // Shares its description resource with the isNighthawk() branch of
        // stepOrbiApplyConfigErrorContent. It uses the same retry-secondary and continue-primary
        // layout.
        stepCableRouterApplyConfigErrorContent.setDescription(appContext.getString(R.string.router_config_error_desc));
        stepCableRouterApplyConfigErrorContent.setSecondaryButtonLabel(appContext.getString(R.string.try_again));
        stepCableRouterApplyConfigErrorContent.setPrimaryButtonLabel(appContext.getString(R.string.continue_label));
        stepCableRouterApplyConfigErrorContent.setWizardScreenTrackingName(appContext.getString(R.string.config_error));

        stepCableRouterApplyConfigContent.setTitle( appContext.getString(R.string.personalize_title));
        stepCableRouterApplyConfigContent.setDescription( appContext.getString(R.string.cable_updating_setings));
        // Unlike the other apply-config steps, this one sets a continue primary button.
        stepCableRouterApplyConfigContent.setPrimaryButtonLabel(appContext.getString(R.string.continue_label));
        stepCableRouterApplyConfigContent.setWizardScreenTrackingName(appContext.getString(R.string.apply_config));

        // Cable router join wifi
        stepCableRouterWiFi.setTitle( appContext.getString(R.string.join_router_hero_main_title));
        // Reuses the title, body and image of the joinRouterSetupNetwork hint screen, expressed as
        // a wizard step.
        stepCableRouterWiFi.setImageResource(R.drawable.help_connect_to_wifi);
        stepCableRouterWiFi.setDescription( appContext.getString(R.string.join_router_hero_main_body_android));
        stepCableRouterWiFi.setPrimaryButtonLabel(appContext.getString(R.string.continue_label));
        stepCableRouterWiFi.setWizardScreenTrackingName(appContext.getString(R.string.connect_to_wifi_network));

        // checking for firmware
        checkForNewFirmwareContentCable.setTitle(appContext.getString(R.string.checking_for_new_firmware));
        // Uses the same description resource as the false branch of checkForNewFirmWareContent,
        // without any isNighthawk() check.
        checkForNewFirmwareContentCable.setDescription(appContext.getString(R.string.please_wait_while_orbi_checks_for_updates_to_get_the_latest_features_and_bug_fixes));
        checkForNewFirmwareContentCable.setShowProgressBar(true);
        checkForNewFirmwareContentCable.setWizardScreenTrackingName(appContext.getString(R.string.checking_for_new_firmware));

        // updating firmware
        updatingFirmwareContentCable.setTitle(appContext.getString(R.string.updating_firmware));
        updatingFirmwareContentCable.setDescription(appContext.getString(R.string.please_wait_while_router_firmware_update));
        updatingFirmwareContentCable.setShowProgressBar(false);
        updatingFirmwareContentCable.setWizardScreenTrackingName(appContext.getString(R.string.updating_firmware));

        // update firmware fail
        stepUpdateFirmwareFailCable.setTitle(appContext.getString(R.string.update_error));
        stepUpdateFirmwareFailCable.setDescription(appContext.getString(R.string.updating_firmware_problem));
        // Same button layout as stepExtenderFirmwareFail: try again as primary, update later as
        // secondary.
        stepUpdateFirmwareFailCable.setPrimaryButtonLabel(appContext.getString(R.string.try_again));
        stepUpdateFirmwareFailCable.setSecondaryButtonLabel(appContext.getString(R.string.update_later_caps));
        stepUpdateFirmwareFailCable.setWizardScreenTrackingName(appContext.getString(R.string.update_error));

        //firmware up to date
        stepFirmwareUpToDateCable.setTitle(appContext.getString(R.string.firmware_up_to_date));
        stepFirmwareUpToDateCable.setDescription(appContext.getString(R.string.your_firmware_is_up_to_date));
        stepFirmwareUpToDateCable.setWizardScreenTrackingName(appContext.getString(R.string.firmware_up_to_date));
        // Adds a continue primary button, which stepExtenderFirmwareUpToDate does not set.
        stepFirmwareUpToDateCable.setPrimaryButtonLabel(appContext.getString(R.string.continue_label));

        // firmware success
        stepFirmwareSuccessCable.setTitle(appContext.getString(R.string.firmware_success));
        // Shares its description resource with stepExtenderFirmwareSuccess and sets no button.
        stepFirmwareSuccessCable.setDescription(appContext.getString(R.string.ext_firmware_updae_sucess_desc));
        stepFirmwareSuccessCable.setWizardScreenTrackingName(appContext.getString(R.string.firmware_success));

        // orbi LTE ethernet step
        orbiConnectLteEthernetContent.setTitle(ProductTypeUtils.isNighthawk() ? appContext.getString(R.string.plug_in_router_title) : appContext.getString(R.string.orbi_ethernet_connect));
        // Repeats the title and description branching of orbiConnectEthernetContent but sets no
        // image.
        orbiConnectLteEthernetContent.setDescription(ProductTypeUtils.isNighthawk() ? appContext.getString(R.string.mesh_ethernet_connect_info) : appContext.getString(R.string.orbi_ethernet_connect_info));
        orbiConnectLteEthernetContent.setPrimaryButtonLabel(appContext.getString(R.string.next));
        orbiConnectLteEthernetContent.setWizardScreenTrackingName(appContext.getString(R.string.orbi_ethernet_connect_tracking_name));

        // LTE steps
        stepInsertSimCard.setTitle(appContext.getString(R.string.insert_sim_header));
        // The text and image match the insertSimCardNHContent hint screen, so a wording change
        // there likely belongs here as well.
        stepInsertSimCard.setDescription(appContext.getString(R.string.insert_sim_info));
        stepInsertSimCard.setWizardScreenTrackingName(appContext.getString(R.string.insert_sim_header));
        stepInsertSimCard.setImageResource(OnboardingImages.getLteRouterInsertSimImageDefault());
        stepInsertSimCard.setPrimaryButtonLabel(appContext.getString(R.string.next));

        // Only the description, image and next button are set. Unlike most steps, there is no
        // title and no tracking name.
        stepPlugInPower.setDescription(appContext.getString(R.string.plug_in_power_info_msg));
        stepPlugInPower.setImageResource(OnboardingImages.getLteRouterPlugInPowerImageDefault());
        stepPlugInPower.setPrimaryButtonLabel(appContext.getString(R.string.next));

        // The title follows the same isNighthawk() choice as the detection steps, so the heading
        // stays the same while the connection type is set.
        stepSetConnectionType.setTitle(ProductTypeUtils.isNighthawk() ? appContext.getString(R.string.router_found) : appContext.getString(R.string.orbi_network_detected));
        stepSetConnectionType.setImageResource(OnboardingImages.getRouterImage());
        stepSetConnectionType.setWizardScreenTrackingName(appContext.getString(R.string.setting_connection_type));

        //step SIM detection
        stepSimDetectContent.setTitle(ProductTypeUtils.isNighthawk()? appContext.getString(R.string.router_found) : appContext.getString(R.string.orbi_network_detected));
        // This is the SIM stage of the two-row layout. The top row checks the SIM and the bottom
        // row shows the LTE status text. Neither row has an image yet, and the progress bar is on.
        stepSimDetectContent.setTopLayoutdDescription(appContext.getString(R.string.checking_sim));
        stepSimDetectContent.setBottomLayoutDescription(appContext.getString(R.string.check_lte_status));
        stepSimDetectContent.setShowProgressBar(true);
        stepSimDetectContent.setWizardScreenTrackingName(appContext.getString(R.string.checking_sim));

        stepLteDetectContent.setTitle(ProductTypeUtils.isNighthawk() ? appContext.getString(R.string.router_found) : appContext.getString(R.string.orbi_network_detected));
        // The SIM has registered, so the top row gets a tick while the bottom row still checks
        // LTE. The tracking name reuses the internet-check resource.
        stepLteDetectContent.setTopLayoutdDescription(appContext.getString(R.string.sim_registered));
        stepLteDetectContent.setTopLayoutImageResource(R.drawable.white_tick);
        stepLteDetectContent.setBottomLayoutDescription(appContext.getString(R.string.check_lte_status));
        stepLteDetectContent.setShowProgressBar(false);
        stepLteDetectContent.setWizardScreenTrackingName(appContext.getString(R.string.checking_internet_connection));

        //orbi check lte connection success
        stepLteDetectSuccessContent.setTitle(ProductTypeUtils.isNighthawk() ? appContext.getString(R.string.router_found) : appContext.getString(R.string.orbi_network_detected));
        // Both rows now carry ticks, and the bottom text switches to the lte_status_check
        // resource.
        stepLteDetectSuccessContent.setTopLayoutdDescription(appContext.getString(R.string.sim_registered));
        stepLteDetectSuccessContent.setTopLayoutImageResource(R.drawable.white_tick);
        stepLteDetectSuccessContent.setBottomLayoutImageResource(R.drawable.white_tick);
        stepLteDetectSuccessContent.setBottomLayoutDescription(appContext.getString(R.string.lte_status_check));
        stepLteDetectSuccessContent.setImageResource(OnboardingImages.getRouterImage());
        stepLteDetectSuccessContent.setWizardScreenTrackingName(appContext.getString(R.string.check_lte_status));

        //SIM_ERROR
        stepSimError.setTitle(appContext.getString(R.string.sim_error_header));
        // stepSimError and stepSimErrorNH share a title and differ only in their description
        // resource. Neither sets buttons, an image or a tracking name.
        stepSimError.setDescription(appContext.getString(R.string.sim_error_info));

        //SIM_ERROR Nighthawk
        stepSimErrorNH.setTitle(appContext.getString(R.string.sim_error_header));
        stepSimErrorNH.setDescription(appContext.getString(R.string.sim_error_info_nh));
    }

    /**
     * Builds the three standard articles. Titles come from string resources and URLs are literal,
     * and every article gets true as its third argument. The resulting list is fixed-size.
     */
    private void initSupportArticles() {
        standardSupportArticles = Arrays.asList(
                new SupportArticle(appContext.getString(R.string.support_article_title1),
                        "https://play.google.com/store/apps/details?id=com.torvilor.support", true),
                new SupportArticle(appContext.getString(R.string.support_article_title2),
                        "https://community.vendor.example/t5/WiFi-Routers/ct-p/home-wifi-routers", true),
                new SupportArticle(appContext.getString(R.string.support_article_title3),
                        "https://play.google.com/store/apps/details?id=com.torvilor.WiFiAnalytics", true));
    }

    /**
     * Returns null when standardSupportArticles is null, which cannot happen after construction
     * unless a caller sets it to null. Otherwise it returns a new list each call. With the three
     * standard articles, the result has four entries, and the current router article is at index
     * 0.
     */
    @Nullable
    public List<SupportArticle> getSupportArticles() {
        List<SupportArticle> supportArticles = null;
        if (standardSupportArticles != null) {
            // Copying is needed because the stored list comes from Arrays.asList, and inserting
            // into it would throw UnsupportedOperationException. The copy also lets callers change
            // the returned list without affecting the stored one.
            supportArticles = new ArrayList<>(standardSupportArticles);
            // Reads currentRouterSupportArticle at call time. A list returned before
            // setCurrentRouterSupportArticle runs keeps the old article.
            supportArticles.add(0, currentRouterSupportArticle);
        }
        return supportArticles;
    }

    /**
     * Replaces the current router article with a new object built from the model name and used by
     * later getSupportArticles calls. The instance that was there before, including the
     * placeholder, is not modified.
     */
    public void setCurrentRouterSupportArticle(@NonNull final String routerModel) {
        // The model is appended to the support base path as is, with no encoding. The @NonNull
        // annotation is not checked at run time, and Java string concatenation would render a null
        // model as the text null.
        String routerSupportUrl = "http://support.vendor.example/product/" + routerModel;
        // For a model string of R7000 the title becomes "R7000 Product Support". The title is a
        // literal suffix, not a string resource, so it is not translated.
        String routerSupportTitle = routerModel + " Product Support";
        currentRouterSupportArticle = new SupportArticle(routerSupportTitle, routerSupportUrl, true);
    }
}
