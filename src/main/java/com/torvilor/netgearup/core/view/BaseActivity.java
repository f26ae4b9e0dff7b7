/*
 * Base screen that injects the app's shared controllers, handlers and models, receives sign-in SDK
 * events and reacts to network detection changes. onCreate relaunches the app if the process was
 * recreated without its in-memory data, then injects fields, loads the config when an access token
 * exists and sets the default font through ViewPump. Between onResume and onPause the activity is
 * registered as an Observer of detectionController, so update() gets status changes only while it
 * is in the foreground. update() then shows a snackbar, an error dialog or system setup, and sends
 * time-to-dashboard analytics. Subclasses also get view helpers, a help-options bottom sheet,
 * dialog access and screen-size queries.
 */
package com.torvilor.netgearup.core.view;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.instabug.bug.BugReporting;
import com.instabug.library.Instabug;
import com.torvilor.commonaccount.CamSdkEvents;
import com.torvilor.commonaccount.CommonAccountManager;
import com.torvilor.netgearup.R;
import com.torvilor.netgearup.config.ConfigViewModel;
import com.torvilor.netgearup.config.model.ConfigModel;
import com.torvilor.netgearup.core.app.ApplicationLifecycleHandler;
import com.torvilor.netgearup.core.app.NetgearUpApp;
import com.torvilor.netgearup.core.callback_interfaces.HelpOptionsCallback;
import com.torvilor.netgearup.core.circle.control.CircleWizardController;
import com.torvilor.netgearup.core.circle.util.CircleHelper;
import com.torvilor.netgearup.core.control.CIFEngine;
import com.torvilor.netgearup.core.control.ConnectivityController;
import com.torvilor.netgearup.core.control.DeferWiFiResetController;
import com.torvilor.netgearup.core.control.DeviceAPIController;
import com.torvilor.netgearup.core.control.DeviceListener;
import com.torvilor.netgearup.core.control.NavController;
import com.torvilor.netgearup.core.control.NtgrEventManager;
import com.torvilor.netgearup.core.control.ParentConnectionController;
import com.torvilor.netgearup.core.control.TrackingController;
import com.torvilor.netgearup.core.control.UpController;
import com.torvilor.netgearup.core.database.DatabaseManager;
import com.torvilor.netgearup.core.detection.DataModelLocalStorage;
import com.torvilor.netgearup.core.detection.DetectionController;
import com.torvilor.netgearup.core.detection.DetectionViewHelper;
import com.torvilor.netgearup.core.handler.BestBuyHelper;
import com.torvilor.netgearup.core.handler.BillingSdkHandler;
import com.torvilor.netgearup.core.handler.LantaViaHandler;
import com.torvilor.netgearup.core.handler.BstHandler;
import com.torvilor.netgearup.core.handler.EuDataHandler;
import com.torvilor.netgearup.core.handler.FactoryResetHandler;
import com.torvilor.netgearup.core.handler.FirmwareUpdateHandler;
import com.torvilor.netgearup.core.handler.LANHandler;
import com.torvilor.netgearup.core.handler.LockoutListener;
import com.torvilor.netgearup.core.handler.RebootHandler;
import com.torvilor.netgearup.core.handler.RouterSsoHandler;
import com.torvilor.netgearup.core.handler.SecurityHandler;
import com.torvilor.netgearup.core.handler.TrafficMeterDataHandler;
import com.torvilor.netgearup.core.handler.WANHandler;
import com.torvilor.netgearup.core.handler.WifiHandler;
import com.torvilor.netgearup.core.iot.handler.MultipleWiFiHandler;
import com.torvilor.netgearup.core.model.ContentModel;
import com.torvilor.netgearup.core.model.AdminCredentials;
import com.torvilor.netgearup.core.model.AppConfig;
import com.torvilor.netgearup.core.model.LocalStorageModel;
import com.torvilor.netgearup.core.model.RouterStatusModel;
import com.torvilor.netgearup.core.model.SecurityScoreModel;
import com.torvilor.netgearup.core.model.WizardStatusModel;
import com.torvilor.netgearup.core.model.vo.DeepLinkStatus;
import com.torvilor.netgearup.core.model.vo.HelpOptionsModel;
import com.torvilor.netgearup.core.utils.CAMGetterHelper;
import com.torvilor.netgearup.core.utils.DateUtils;
import com.torvilor.netgearup.core.utils.FeatureListHelper;
import com.torvilor.netgearup.core.utils.GlobalModeSetting;
import com.torvilor.netgearup.core.utils.NtgrLogger;
import com.torvilor.netgearup.core.utils.PowerUpHelper;
import com.torvilor.netgearup.core.utils.StringUtils;
import com.torvilor.netgearup.core.utils.TermsConditionsHelper;
import com.torvilor.netgearup.core.utils.Validator;
import com.torvilor.netgearup.core.utils.armormodule.ArmorHelper;
import com.torvilor.netgearup.core.utils.armormodule.SecurityScoreInitialize;
import com.torvilor.netgearup.core.utils.optimizely.OptimizelyHelper;
import com.torvilor.netgearup.core.view.adapter.HelpOptionsAdapter;
import com.torvilor.netgearup.core.view.armormodule.scoretable.scorehelper.SecurityScoreInit;
import com.torvilor.netgearup.core.view.components.CustomIntervalTimePicker;
import com.torvilor.netgearup.core.vpn.utils.VPNHelper;
import com.torvilor.netgearup.databinding.LayoutBottomsheetHelpOptionsBinding;
import com.torvilor.netgearup.extender.control.ExtenderWizardController;
import com.torvilor.netgearup.lte.controller.LteWizardController;
import com.torvilor.netgearup.lte.handler.LteFirmwareUpdateHandler;
import com.torvilor.netgearup.lte.handler.LteHandler;
import com.torvilor.netgearup.orbi.control.CableOrbiWizardController;
import com.torvilor.netgearup.orbi.control.OrbiWizardController;
import com.torvilor.netgearup.orbi.handler.CableOrbiHandler;
import com.torvilor.netgearup.orbi.handler.OutdoorSatelliteHandler;
import com.torvilor.netgearup.orbi.handler.VoiceOrbiHandler;
import com.torvilor.netgearup.router.control.CableRouterWizardController;
import com.torvilor.netgearup.router.control.RouterWizardController;
import com.torvilor.netgearup.seal.package_manager.SeALDownloadManager;
import com.torvilor.netgearup.seal.services.ServicesCHPApiController;
import com.torvilor.netgearup.sso.control.SSOWizardController;
import com.torvilor.nhora.cam.CamWrapper;
import com.torvilor.nhora.core.TransitionTracker;
import com.torvilor.nhora.dashboard.ConnectToWiFiViewModel;
import com.torvilor.nhora.glassbox.GlassboxWrapper;
import com.torvilor.nhora.instabug.InstabugWrapper;
import com.torvilor.nhora.router.storage.RouterRepository;
import com.torvilor.nhora.screenrouting.model.Action;
import com.torvilor.nhora.screenrouting.model.Checkpoint;
import com.torvilor.nhora.screenrouting.model.ScreenRoutingScreenName;
import com.torvilor.nhora.ui.ScreenRoutingActivity;
import com.torvilor.nhora.ui.util.AndroidClipboardHandler;
import com.torvilor.nhora.ui.util.AndroidResourceProvider;
import com.torvilor.nhora.ui.util.ViewUtil;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;
import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

import javax.inject.Inject;

/**
 * Base activity which takes care of common functionalities
 */
public class BaseActivity extends ScreenRoutingActivity implements CamSdkEvents, Observer {

    protected static final int PROFILE_FRAME_SIZE = 80;
    //Time for ArmorStatus Polling after Initialize
    protected static final int WAIT_FOR_ARMOR_STATUS_DELAY = 10000;
    /**
     * Static, so it lasts as long as the process. A process started fresh by the system begins
     * with false, which onCreate uses to spot a restored instance whose in-memory data is gone.
     */
    private static boolean validAppData;
    @Nullable
    private Dialog dialog;
    /**
     * Kept only for subclasses through the getter and setter; this class never shows or dismisses
     * it.
     */
    private AlertDialog mAlertDialog;
    private PowerUpHelper powerUpHelper;
    /**
     * Behavior of the most recently shown help-options sheet. Each call to
     * showBottomSheetHelpOptions replaces it, so cancelHelpOptionsDialog hides only the latest
     * sheet.
     */
    private BottomSheetBehavior<View> helpOptionsBehavior;

    /**
     * Injected fields are filled by the inject(this) call in onCreate and are null until then, so
     * a subclass must not read them in its own onCreate before calling super.
     */
    @Inject
    @NonNull
    public LocalStorageModel localStorageModel;
    /**
     * Shared router state. It is written to local storage on every resume and pause, and it
     * receives the config model once the config arrives.
     */
    @Inject
    @NonNull
    public RouterStatusModel routerStatusModel;

    @Inject
    @NonNull
    public CircleHelper circleHelper;

    @Inject
    @NonNull
    protected DeviceListener deviceListener;

    @Inject
    @NonNull
    protected LockoutListener lockoutListener;

    @Inject
    @NonNull
    public UpController upController;

    @Inject
    @NonNull
    public BillingSdkHandler billingSdkHandler;

    @Inject
    @NonNull
    public OutdoorSatelliteHandler outdoorSatelliteHandler;

    @Inject
    @NonNull
    public ParentConnectionController parentConnectionController;

    @Inject
    @NonNull
    public VoiceOrbiHandler voiceOrbiHandler;

    @Inject
    @NonNull
    protected CableOrbiHandler cableOrbiHandler;

    @Inject
    @NonNull
    public FirmwareUpdateHandler firmwareUpdateHandler;

    @Inject
    @NonNull
    public LteFirmwareUpdateHandler lteFirmwareUpdateHandler;

    @Inject
    @NonNull
    protected RouterWizardController routerWizardController;

    @Inject
    @NonNull
    protected ExtenderWizardController extenderWizardController;

    @Inject
    @NonNull
    protected LteWizardController lteWizardController;

    @Inject
    @NonNull
    protected OrbiWizardController orbiWizardController;

    @Inject
    @NonNull
    protected CableOrbiWizardController cableOrbiWizardController;

    @Inject
    @NonNull
    protected CableRouterWizardController cableRouterWizardController;

    @Inject
    @NonNull
    protected TrafficMeterDataHandler trafficMeterDataHandler;

    @Inject
    @NonNull
    public SSOWizardController ssoWizardController;

    @Inject
    @NonNull
    public MultipleWiFiHandler multipleWiFiHandler;

    @Inject
    @NonNull
    public DeviceAPIController deviceAPIController;

    @Inject
    @NonNull
    protected DeferWiFiResetController deferWiFiResetController;

    @Inject
    @NonNull
    public WizardStatusModel wizardStatusModel;

    @Inject
    @NonNull
    public RouterSsoHandler routerSsoHandler;

    @Inject
    @NonNull
    public WANHandler wanHandler;

    @Inject
    @NonNull
    public LANHandler lanHandler;

    @Inject
    @NonNull
    public LteHandler lteHandler;

    @Inject
    @NonNull
    public CircleWizardController circleWizardController;

    @Inject
    @NonNull
    public SecurityHandler securityHandler;

    @Inject
    @NonNull
    public Validator validator;

    @Inject
    @NonNull
    public ArmorHelper armorHelper;

    @Inject
    @NonNull
    protected FactoryResetHandler factoryResetHandler;
    @Inject
    @NonNull
    public TermsConditionsHelper termsConditionsHelper;

    @Inject
    @NonNull
    public BestBuyHelper bestBuyHelper;

    @Inject
    @NonNull
    public WifiHandler wifiHandler;

    /**
     * Observable source for update(); this activity subscribes in onResume and unsubscribes in
     * onPause.
     */
    @Inject
    @NonNull
    public DetectionController detectionController;

    @Inject
    @NonNull
    public ConnectivityController connectivityController;

    @Inject
    @NonNull
    public NavController navController;

    @Inject
    @NonNull
    protected RebootHandler rebootHandler;

    @Inject
    @NonNull
    public ContentModel contentModel;

    /**
     * Shared deep link state that resetDeepLinkStatus puts back to its defaults.
     */
    @Inject
    @NonNull
    public DeepLinkStatus deepLinkStatus;

    @Inject
    @NonNull
    public ServicesCHPApiController servicesCHPApiController;

    @Inject
    @NonNull
    public CIFEngine cifEngine;

    @Inject
    @NonNull
    public VPNHelper vpnHelper;

    /**
     * Not injected; onCreate builds it from the application context, so it holds no reference to
     * this activity.
     */
    @NonNull
    protected SeALDownloadManager seALDownloadManager;

    @Inject
    @NonNull
    public EuDataHandler euDataHandler;

    @Inject
    @NonNull
    public BstHandler bstHandler;

    @Inject
    @NonNull
    public LantaViaHandler lantaViaHandler;

    @Inject
    @NonNull
    public ApplicationLifecycleHandler applicationLifecycleHandler;

    // The older login screen (LoginActivity) reads the app's product line and the admin credentials.
    @NonNull
    protected final AppConfig appConfig = new AppConfig();

    @Inject
    @NonNull
    protected AdminCredentials credentials;

    //---------------------------------Activity Lifecycle Methods -------------------------------------//

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Set before super.onCreate, so the flag is already in place when the parent class runs
        // its own creation code.
        setV3(false);
        super.onCreate(savedInstanceState);
        // A saved bundle carrying InstanceSaved while validAppData is still false means the system
        // recreated this screen in a new process, and the injected state from the earlier session
        // is empty. Example: the app is backgrounded, the process is killed and the user returns.
        // The bundle is then non-null, the flag is true and validAppData is false, so the screen
        // closes and the launcher activity starts again.
        if (savedInstanceState != null && savedInstanceState.getBoolean("InstanceSaved", false) && !validAppData) {
            // Set before the relaunch so the launcher activity, started in the same process, does
            // not take this branch again.
            validAppData = true;
            finish();
            restartAPP();
        }
        // Every later creation in this process, such as after a rotation, skips the restart
        // because the static flag stays true.
        validAppData = true;
        ((NetgearUpApp) getApplication()).getComponent().inject(this);
        //fetch the config when the user is already logged in
        if (!TextUtils.isEmpty(CamWrapper.get().getAccessToken())) {
            // The config request needs a signed-in user, so it starts here only when a token
            // already exists. Otherwise the login and registration callbacks start it.
            getConfigObserver();
        }
        // ViewPump intercepts view inflation, and the Calligraphy interceptor gives text views the
        // default Roboto font unless their fontPath attribute names another one. It works together
        // with the context wrapping in attachBaseContext.
        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(
                        new CalligraphyConfig.Builder()
                                .setDefaultFontPath("fonts/roboto_regular.ttf")
                                .setFontAttrId(R.attr.fontPath)
                                .build()))
                .build()
        );
        // Created up front so update() can call isShowing on it; clearDialog sets it back to null
        // in onDestroy.
        dialog = new Dialog(this);
        seALDownloadManager = new SeALDownloadManager(getAppContext());
    }

    /**
     * Save the activity state to display again in onCreate (if you need)
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle savedInstanceState) {
        // Marker that onCreate reads to tell a system-restored instance from a fresh start.
        savedInstanceState.putBoolean("InstanceSaved", true);
        super.onSaveInstanceState(savedInstanceState);
    }

    /**
     * Starts the package's launcher activity. FLAG_ACTIVITY_CLEAR_TOP removes the activities above
     * it if it is already in the task. onCreate calls this right after finish().
     */
    private void restartAPP() {    //if app data is lost in memory, restart the app.
        Intent launchIntent = getBaseContext().getPackageManager().getLaunchIntentForPackage(getBaseContext().getPackageName());
        launchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(launchIntent);
    }

    @Override
    protected void attachBaseContext(@Nullable Context newBase) {
        // Wrapping the base context lets ViewPump intercept inflation for this activity, so the
        // font setup from onCreate takes effect.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Records a checkpoint for the legacy screen name each time any screen derived from this
        // class comes to the front.
        getScreenRoutingVM().saveCheckpoint(ScreenRoutingScreenName.LEGACY.getValue(), new Checkpoint(true));
        OptimizelyHelper.initDebugMenuDataModel();
        // A CD operation still marked in progress when the screen resumes is treated as failed.
        // The flag is cleared and the progress dialog is cancelled. Then the screen closes if the
        // customize activity is in the foreground; otherwise the failure dialog appears.
        if (securityHandler.isCDoperationInProgress()) {
            securityHandler.setCDoperationInProgress(false);
            navController.cancelProgressDialog();
            // finish if the customize activity is in foreground, otherwise show the fail dialog
            if (applicationLifecycleHandler.isCustomizeCDActivityInForeground()) {
                finish();
            } else {
                showFailDialog();
            }
        }
        applicationLifecycleHandler.onActivityResumedManualCall(this);
        // Saved on both resume and pause, so the stored copy matches the in-memory model at each
        // foreground change.
        DataModelLocalStorage.saveDataModel(getAppContext(), routerStatusModel);
        // Paired with deleteObserver in onPause. java.util.Observable ignores an observer that is
        // already registered, so repeated resumes do not cause duplicate update() calls.
        detectionController.addObserver(this);
        // Status changes made while paused never reached update(), so the snackbar is brought in
        // line with the current status here.
        showDetectionIndicatorForResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only the progress dialog is cancelled; the in-progress flag stays set, so the next
        // onResume takes the failure path.
        if (securityHandler.isCDoperationInProgress()) {
            navController.cancelProgressDialog();
        }
        DataModelLocalStorage.saveDataModel(getAppContext(), routerStatusModel);
        detectionController.deleteObserver(this); //Because we added it in onResume().
        // Static flag on the lifecycle handler, set on every pause of any screen derived from this
        // class; this class never clears it.
        ApplicationLifecycleHandler.isAppTemporaryPaused = true;
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before the activity is destroyed, so no window stays attached to
        // a destroyed activity.
        clearDialog();
        super.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        NtgrLogger.ntgrLog("BaseActivity", "onLowMemory method called");
    }

    @Override
    public void onNewIntent(@NonNull Intent intent) {
        super.onNewIntent(intent);
    }

    //---------------------------------Other Functions -------------------------------------//
    @NonNull
    public Context getAppContext() {
        // Toasts and storage calls use the application context, so they do not keep this activity
        // alive.
        return getApplicationContext();
    }

    public void showToast(@NonNull final String strMsg) {
        // Posted with runOnUiThread so callers on background threads can show a toast; on the main
        // thread it runs at once.
        runOnUiThread(() -> Toast.makeText(getAppContext(), strMsg, Toast.LENGTH_LONG).show());
    }

    //current config global object
    @NonNull
    public ConfigModel getConfigModel() {
        // The config lives on the application object, so every activity reads the same instance.
        return ((NetgearUpApp) getApplication()).getConfigModel();
    }

    /**
     * Observes the config api and stores the config once it is loaded, if not initialized yet.
     */
    private void getConfigObserver() {
        // Initialized equals 1 only after a config has been delivered through this method. Until
        // then, the ConfigViewModel live data is observed with this activity as lifecycle owner,
        // so delivery stops when the activity is destroyed. Each call made before the flag is set
        // adds another observer.
        if (((NetgearUpApp) getApplication()).getConfigModel().getInitialized() != 1) {
            ConfigViewModel.get(getApplication()).getConfig().observe(this, configModel -> {
                // Marks the model so later calls skip observing. The model is then stored on the
                // application and on routerStatusModel before the extender mDNS query starts.
                configModel.setInitialized(1);
                ((NetgearUpApp) getApplication()).setConfigModel(configModel);
                routerStatusModel.setConfigModel(configModel);
                navController.callMDNSQueryForExtender();
            });
        }
    }
    //---------------------------------CAM:Event Handling Methods -------------------------------------//

    /**
     * CAM event - Enable WebViewClient Glassbox
     */
    @Override
    public void onBillingWebviewGlassboxCallback(@NonNull WebView webView) {
        // Hands the billing web view to the Glassbox wrapper.
        GlassboxWrapper.get().onBillingWebviewGlassboxCallbackDef(webView);
    }

    /**
     * CAM event - Clear access token when session token expire and open the login screen.
     */
    @Override
    public void onSessionTokenExpired() {
        NtgrLogger.ntgrLog("BaseActivity", " CAM onSessionTokenExpired");
        // The router SOAP token and the session data are cleared before the login screen opens, so
        // the next screen does not use the expired session.
        routerSsoHandler.clearSoapAccessToken();
        CAMGetterHelper.resetDataOnSessionTokenExpire(routerStatusModel);
        CamWrapper.get().openLoginScreen();
    }

    @Override
    public void onNetDUMARemindMeLater(@NonNull String s, @NonNull String s1) {
        // no-op
        NtgrLogger.ntgrLog("BaseActivity", "onNetDUMARemindMeLater");
    }

    @Override
    public void onCAMExitCallback() {
        // no-op
    }

    @Override
    public void onCAMExit2FAScreen() {
        // no-op
    }

    /**
     * CAM event - on login success
     */
    @Override
    public void onLoginSuccess() {
        // Login and registration run the same steps and differ only in the CIF trigger name. The
        // config is fetched now that a token exists, and the stored MFA contract response is
        // cleared so a value from before sign-in is not reused. Terms are then recorded as
        // accepted, and the SSO-launched flag is reset.
        NtgrLogger.ntgrLog("BaseActivity", "onLoginSuccess");
        OptimizelyHelper.trackEventDeviceId("CAM_ProcessCompleted_DevID");
        getConfigObserver();
        cifEngine.startCIFEngine("cam_login", "CIF");
        routerStatusModel.setCustomerGetContractMFAResponseNull();
        NtgrEventManager.termsAccepted();
        CamWrapper.get().setCamSSOLaunched(false);
    }

    /**
     * CAM event - on signup (/registration) success
     */
    @Override
    public void onRegistrationSuccess() {
        // Same sequence as onLoginSuccess, with "cam_signup" as the CIF trigger.
        NtgrLogger.ntgrLog("BaseActivity", "onRegistrationSuccess");
        OptimizelyHelper.trackEventDeviceId("CAM_ProcessCompleted_DevID");
        getConfigObserver();
        cifEngine.startCIFEngine("cam_signup", "CIF");
        routerStatusModel.setCustomerGetContractMFAResponseNull();
        NtgrEventManager.termsAccepted();
        CamWrapper.get().setCamSSOLaunched(false);
    }

    /**
     * CAM event - on logout success
     */
    @Override
    public void onLogout() {
        // Only the Instabug session is logged out here; routerStatusModel and the tokens are left
        // as they are.
        InstabugWrapper.logoutInstabug();
    }

    @Override
    public void onFinishBillingScreen(@NonNull String s, @NonNull String s1, @NonNull HashSet<String> mutableSet) {
        // no-op
    }

    /**
     * CAM event - on network error
     */
    @Override
    public void onNetworkError(@NonNull Throwable e) {
        // Recorded as a failed cloud API event with "-1" as its code; the Throwable itself is not
        // logged.
        deviceAPIController.logOneCloudApiEvent("Cam_OnNetworkError", false, "-1");
    }

    @Override
    public void onNetworkErrorSkipHandle() {
        // no-op
    }

    /**
     * CAM event - on login error
     */
    @Override
    public void onCAMLoginErrorCallback() {
        NtgrLogger.ntgrLog("BaseActivity", "onCAMLoginErrorCallback");
        // Sends the login failure to Instabug tracking in addition to the local log.
        TrackingController.sendInstabugCAMLoginError();
    }

    /**
     * CAM event - on deregister request has been completed successfully
     */
    @Override
    public void onProductDeregisterSuccess() {
        // no-op
    }

    @Override
    public void onCAMGlassBoxEventCallback(@NonNull String s, @NonNull Map<String, Object> map) {
        // Forwards the event name and its attribute map unchanged to the app's event manager.
        NtgrEventManager.sendCamGlassBoxEvent(s, map);
    }

    @Override
    public void onChangeEmailSuccess() {
        // no-op
    }

    @Override
    public void onChangePasswordSuccess() {
        // no-op
    }

    @Override
    public void onShouldShowARNewFlow() {
        // no-op
    }

    @Override
    public boolean routeFragment(@NonNull Action action) {
        // Handles no action at this level and returns false; subclasses can override it to route
        // actions.
        return false;
    }

    /**
     * Changes the background color of the view's shape using a color resource.
     */
    public void changeTheShape(@NonNull View view, int color) {
        // color is a color resource id, not a packed ARGB value; ContextCompat resolves it against
        // this activity. Only shape, gradient and plain color backgrounds are recolored. Any other
        // background, such as a bitmap or layer list, is left as it is and only logged.
        Drawable background = view.getBackground();
        if (background instanceof ShapeDrawable) {
            ((ShapeDrawable) background).getPaint().setColor(ContextCompat.getColor(this, color));
        } else if (background instanceof GradientDrawable) {
            ((GradientDrawable) background).setColor(ContextCompat.getColor(this, color));
        } else if (background instanceof ColorDrawable) {
            ((ColorDrawable) background).setColor(ContextCompat.getColor(this, color));
        } else {
            NtgrLogger.ntgrLog("BaseActivity", " No action required");
        }
    }

    /**
     * Runs only when all three hold: the feature list reports smart connect v2, the device class
     * is exactly "Router" and the new smart connect setting is "1".
     */
    public void conditionForSmartConnect(@NonNull DatabaseManager databaseManager) {
        // When smart connect v2 is enabled on a router, the 5 GHz wifi security scores are not included.
        if (FeatureListHelper.isSmartConnectV2Supported(routerStatusModel.getFeatureList().getSmartConnect()) && routerStatusModel.deviceClass.equals("Router") && routerStatusModel.getNewSmartConnectEnable().equals("1")) {
            // Each of the four 5 GHz rows (encryption and password for both 5 GHz radios) is
            // looked up by its score-type name. A row that exists is marked NOT_INCLUDE by ordinal
            // and written back; a missing row is skipped.
            SecurityScoreModel wifiEncr5G1 = databaseManager.getDataFromArmorTable(SecurityScoreInit.ScoreType.ST_WIFI_5G_1_ENCR.name());
            if (wifiEncr5G1 != null) {
                wifiEncr5G1.setState(SecurityScoreInitialize.StateType.NOT_INCLUDE.ordinal());
                databaseManager.updateTheSecurityTable(wifiEncr5G1);
            }

            SecurityScoreModel wifiEncr5G2 = databaseManager.getDataFromArmorTable(SecurityScoreInit.ScoreType.ST_WIFI_5G_2_ENCR.name());
            if (wifiEncr5G2 != null) {
                wifiEncr5G2.setState(SecurityScoreInitialize.StateType.NOT_INCLUDE.ordinal());
                databaseManager.updateTheSecurityTable(wifiEncr5G2);
            }

            SecurityScoreModel wifi5G1 = databaseManager.getDataFromArmorTable(SecurityScoreInit.ScoreType.ST_WIFI_5G_1_PWD.name());
            if (wifi5G1 != null) {
                wifi5G1.setState(SecurityScoreInitialize.StateType.NOT_INCLUDE.ordinal());
                databaseManager.updateTheSecurityTable(wifi5G1);
            }

            SecurityScoreModel wifi5G2 = databaseManager.getDataFromArmorTable(SecurityScoreInit.ScoreType.ST_WIFI_5G_2_PWD.name());
            if (wifi5G2 != null) {
                wifi5G2.setState(SecurityScoreInitialize.StateType.NOT_INCLUDE.ordinal());
                databaseManager.updateTheSecurityTable(wifi5G2);
            }
        }

    }
    //---------------------------------------------------------------------------------------------//

    /**
     * Reset deep link variables to default values.
     */
    public void resetDeepLinkStatus() {
        // Every field goes back to an empty string, except the status flag, which becomes false,
        // and the source, which becomes "System".
        NtgrLogger.ntgrLog("BaseActivity", "resetDeepLinkStatus");
        deepLinkStatus.setDeepLinkStatus(false);
        deepLinkStatus.setDeepLinkCurrentScreen("");
        deepLinkStatus.setDeepLinkCurrentId("");
        deepLinkStatus.setDeepLinkPromoCode("");
        deepLinkStatus.setEventId("");
        deepLinkStatus.setPushType("");
        deepLinkStatus.setNotificationId("");
        deepLinkStatus.setFrom("System");
        deepLinkStatus.setDeepLink("");
    }

    /**
     * This will be shown if operation fails
     */
    private void showFailDialog() {
        // Not cancelable, so the user must press OK. Both the OK handler and the show call check
        // isFinishing, so no window opens or closes on an activity that is going away.
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setMessage(getString(R.string.operation_fail))
                .setTitle(getString(R.string.connection_failed)).setCancelable(false)
                .setPositiveButton(getString(R.string.ok_btn),
                        (dialog1, id) -> {
                            if (dialog1 != null && !isFinishing()) {
                                dialog1.dismiss();
                            }
                        }).create();
        Dialog errorDialog = alertDialogBuilder.create();
        if (!errorDialog.isShowing() && !isFinishing()) {
            errorDialog.show();
        }
    }

    /**
     * Set the text to a text view and make is visible
     *
     * @param textView - Name of the text field
     * @param text     - Value of the text field
     */
    protected void setView(@NonNull TextView textView, @NonNull String text) {
        // Delegates to ViewUtil, which sets the text and makes the view visible.
        ViewUtil.makeVisibleText(textView, text);
    }

    /**
     * Set the text color
     *
     * @param textView - Name of the text field
     * @param color    - color
     */
    protected void setTextColor(@NonNull TextView textView, int color) {
        // -1 means "keep the current color". As a packed ARGB int, -1 is 0xFFFFFFFF (opaque
        // white), so passing white leaves the color unchanged.
        if (color != -1) {
            textView.setTextColor(color);
        }
    }

    /**
     * Set the style of text
     *
     * @param textAppearance - font-face
     */
    protected void setStyle(@NonNull Context context, @Nullable TextView textView, int textAppearance) {
        // A null view is ignored. textAppearance is a style resource id, and the context argument
        // is not read.
        if (textView != null) {
            textView.setTextAppearance(textAppearance);
        }
    }

    /**
     * Sets the image to image view and make it visible.
     *
     * @param imageView - Image view location to display image
     * @param imageName - name of image
     */
    protected void setImageView(@NonNull ImageView imageView, int imageName) {
        // imageName is a drawable resource id. The view is made visible even if it was gone
        // before.
        imageView.setImageResource(imageName);
        imageView.setVisibility(View.VISIBLE);
    }

    /**
     * Sets the image to image view and make it visible.
     *
     * @param imageView       - Image view location to display image
     * @param imageResourceId - resource id of the image
     */
    protected void setImageDrawable(@NonNull ImageView imageView, @NonNull Activity activity, int imageResourceId) {
        // The drawable is resolved through the given activity, so its theme attributes apply.
        imageView.setImageDrawable(ContextCompat.getDrawable(activity, imageResourceId));
        imageView.setVisibility(View.VISIBLE);
    }

    /**
     * Visible the view
     *
     * @param view - view to set
     */
    protected void makeViewVisible(@NonNull View view) {
        view.setVisibility(View.VISIBLE);
    }

    /**
     * Make view invisible
     *
     * @param view - view to set
     */
    protected void makeViewInvisible(@NonNull View view) {
        view.setVisibility(View.INVISIBLE);
    }

    /**
     * Make the view gone
     *
     * @param view - view to set
     */
    protected void makeViewGone(@NonNull View view) {
        view.setVisibility(View.GONE);
    }

    /**
     * A null list shows nothing and the callback is never reached. An empty list still shows the
     * sheet with the title and the close control.
     */
    public void showBottomSheetHelpOptions(@NonNull String title, @Nullable List<HelpOptionsModel> helpOptionsList, boolean isShowReportAnIssue, @NonNull HelpOptionsCallback callback) {
        NtgrLogger.ntgrLog("BaseActivity", "showBottomSheetHelpOptions : header = " + title + " helpOptionsList = " + helpOptionsList);

        if (helpOptionsList == null) {
            return;
        }

        // Inflated with no parent because the dialog supplies the container. The root's parent,
        // which BottomSheetBehavior.from needs, exists only after setContentView, which is why the
        // behavior is looked up after that call.
        LayoutBottomsheetHelpOptionsBinding binding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.layout_bottomsheet_help_options, null, false);
        BottomSheetDialog helpOptionsBottomSheetDialog = new BottomSheetDialog(this, R.style.BottomSheetDialog);
        //Disable touch events on the non-dismissable background
        helpOptionsBottomSheetDialog.setContentView(binding.getRoot());
        // With outside touches ignored, the sheet closes through the close control, the back
        // button or a drag down.
        helpOptionsBottomSheetDialog.setCanceledOnTouchOutside(false);
        helpOptionsBehavior = BottomSheetBehavior.from((View) binding.getRoot().getParent());

        binding.tvHelpOptionsTitle.setText(title);

        // The close control's text is drawn as a glyph from the icomoon typeface, so it needs that
        // font to render as an icon.
        binding.tvHelpOptionsClose.setTypeface(StringUtils.getIcomoonTtfTypeface(this));

        // The adapter receives the callback, so the caller handles selections in the list.
        HelpOptionsAdapter helpOptionsAdapter = new HelpOptionsAdapter(this, helpOptionsList, isShowReportAnIssue, callback);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        binding.rvHelpOptions.setLayoutManager(linearLayoutManager);
        binding.rvHelpOptions.setAdapter(helpOptionsAdapter);

        //Method to close the BottomSheet by setting the state to hidden.
        binding.tvHelpOptionsClose.setOnClickListener(view -> helpOptionsBehavior.setState(BottomSheetBehavior.STATE_HIDDEN));

        // Setting STATE_EXPANDED right after show opens the sheet at full height instead of its
        // peek height.
        if (!helpOptionsBottomSheetDialog.isShowing()) {
            helpOptionsBottomSheetDialog.show();
            helpOptionsBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    /**
     * cancel the helpOptionsBehavior
     */
    protected void cancelHelpOptionsDialog() {
        NtgrLogger.ntgrLog("BaseActivity", "cancelHelpOptionsDialog");
        // Null until the first sheet has been shown.
        if (helpOptionsBehavior != null) {
            helpOptionsBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        }
    }

    protected void sendInstaBugReport() {
        NtgrLogger.ntgrLog("BaseActivity", "sendInstaBugReport");
        // The user is identified to Instabug only when both the CAM email and the first name pass
        // their checks; otherwise no identity is set here before the report screen opens.
        if (CAMGetterHelper.isCAMEmailSafe() && CAMGetterHelper.isCAMUserFirstNameSafe()) {
            Instabug.identifyUser(CommonAccountManager.getInstance().getUserInfo().getFirstName(), CommonAccountManager.getInstance().getUserInfo().getEmail());
        }
        BugReporting.show(0);
    }

    @Nullable
    public AlertDialog getmAlertDialog() {
        return mAlertDialog;
    }

    public void setmAlertDialog(@NonNull AlertDialog mAlertDialog) {
        this.mAlertDialog = mAlertDialog;
    }

    @NonNull
    public PowerUpHelper getPowerUpHelper() {
        // Created on first call and reused by every later call on this activity.
        if (powerUpHelper == null) {
            powerUpHelper = new PowerUpHelper();
        }
        return powerUpHelper;
    }

    /**
     * This method returns the width of the device screen in pixels.
     *
     * @return width of the screen in pixels
     */
    @SuppressWarnings("deprecation")
    protected int getScreenWidth() {
        NtgrLogger.ntgrLog("BaseActivity", "getScreenWidth:");
        // Uses the deprecated Display.getMetrics, which returns raw pixels, not dp; for example
        // 1080 on a screen 1080 pixels wide.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int screenWidth = displayMetrics.widthPixels;
        NtgrLogger.ntgrLog("BaseActivity", "getScreenWidth -> screen width is :" + screenWidth);
        return screenWidth;
    }

    /**
     * This method returns the height of the device screen in pixels.
     *
     * @return height of the screen in pixels
     */
    @SuppressWarnings("deprecation")
    public int getScreenHeight() {
        NtgrLogger.ntgrLog("BaseActivity", "getScreenHeight:");
        // Same approach as getScreenWidth, reading heightPixels instead.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int screenHeight = displayMetrics.heightPixels;
        NtgrLogger.ntgrLog("BaseActivity", "getScreenHeight -> screen height is :" + screenHeight);
        return screenHeight;
    }

    //Sets the correct time format to picker, based on device time format
    protected void setCorrectFormatToPicker(@NonNull CustomIntervalTimePicker customIntervalTimePicker) {
        NtgrLogger.ntgrLog("BaseActivity", "setCorrectFormatToPicker");
        //Checking device is working on which format 12-hr or 24-hr
        if (DateFormat.is24HourFormat(getAppContext())) {
            NtgrLogger.ntgrLog("BaseActivity", "setCorrectFormatToPicker -> device format is 24 hr format");
            customIntervalTimePicker.setIs24HourView(true);
        } else {
            customIntervalTimePicker.setIs24HourView(false);
            NtgrLogger.ntgrLog("BaseActivity", "setCorrectFormatToPicker -> device format is 12 hr format");
        }
    }

    //OFFLINE CHANGES
    private void clearDialog() {
        // After this runs, getOfflineDialog builds a new dialog on its next call.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    @Nullable
    public Dialog getOfflineDialog() {
        // Rebuilds the dialog when onDestroy has cleared it, so callers receive a dialog rather
        // than null.
        if (dialog == null) {
            dialog = new Dialog(this);
        }
        return dialog;
    }

    @Override
    public void update(@NonNull Observable observable, @NonNull Object o) {
        // Called through detectionController's Observable notifications. All UI work below is
        // posted with runOnUiThread, so it runs on the main thread whichever thread sends the
        // notification.
        NtgrLogger.ntgrLog("BaseActivity", "update: detectionController.getStatus() = " + detectionController.getStatus());
        // The snackbar shows for CONNECTED, OFFLINE and INTERNET; other statuses leave it as it
        // is.
        if ((detectionController.getStatus().equals(DetectionController.Status.CONNECTED)) || detectionController.getStatus().equals(DetectionController.Status.OFFLINE) || detectionController.getStatus().equals(DetectionController.Status.INTERNET)) {
            runOnUiThread(() -> DetectionViewHelper.showSnackBar(BaseActivity.this));
        }

        // When OFFLINE comes with LOCAL_BLANK_STATE_TRUE in the error list, the app opens system
        // setup instead of the error dialog. TransitionTracker.begin runs before the navigation.
        if (detectionController.getStatus().equals(DetectionController.Status.OFFLINE)) {
            if (detectionController.getDetectionErrorList().contains(DetectionController.DetectionError.LOCAL_BLANK_STATE_TRUE)) {
                TransitionTracker.get().begin();
                navController.showSystemSetup();
            } else {
                // The error dialog shows only when the offline dialog field exists and is not
                // showing, and the activity is not finishing. Once onDestroy has cleared the
                // field, nothing is shown.
                if ((dialog != null && !dialog.isShowing()) && !isFinishing()) {
                    runOnUiThread(() -> DetectionViewHelper.showErrorDialog(BaseActivity.this));
                } else {
                    NtgrLogger.ntgrLog("BaseActivity", " No action required");
                }
            }
        }

        // Time-to-dashboard events are sent only while the controller asks for tracking.
        if (detectionController.isTrackEvents()) {
            timeToDashboardAnalytics();
        }

        //TTD REDESIGN
        if (detectionController.getStatus().equals(DetectionController.Status.CONNECTED) && !detectionController.isTTDConnectionSuccessEventSent()) {
            sendTtdSuccessEvent();
        }
    }

    protected void showDetectionIndicatorForResume() {
        // OFFLINE and GENIE_GET_DEVICES show the snackbar. CONNECTED only hides a snackbar that is
        // already visible; any other status changes nothing.
        if (detectionController.getStatus().equals(DetectionController.Status.OFFLINE) || detectionController.getStatus().equals(DetectionController.Status.GENIE_GET_DEVICES)) {
            runOnUiThread(() -> DetectionViewHelper.showSnackBar(BaseActivity.this));
        } else if (detectionController.getStatus().equals(DetectionController.Status.CONNECTED) && DetectionViewHelper.isSnackbarShowing()) {
            runOnUiThread(DetectionViewHelper::hideSnackbar);
        } else {
            NtgrLogger.ntgrLog("BaseActivity", " No action required");
        }
    }

    private void timeToDashboardAnalytics() {
        NtgrLogger.ntgrLog("BaseActivity", "timeToDashboardAnalytics");
        // OFFLINE and CONNECTED report the time elapsed since the connecting timestamp, in the
        // units of DateUtils.getTimeStamp. INTERNET reports a fixed zero.
        switch (detectionController.getStatus()) {
            case OFFLINE:
                long currentTimestamp = DateUtils.getTimeStamp();
                long diff = currentTimestamp - detectionController.getConnectingTimestamp();

                // The tag starts with "offline" and adds each error name followed by "_", with no
                // separator after the prefix. Example: errors [LOCAL_BLANK_STATE_TRUE] give
                // "offlineLOCAL_BLANK_STATE_TRUE_", and no errors give just "offline".
                StringBuilder tagBuilder = new StringBuilder();
                tagBuilder.append("offline");
                if (!detectionController.getDetectionErrorList().isEmpty()) {
                    for (DetectionController.DetectionError elem : detectionController.getDetectionErrorList()) {
                        tagBuilder.append(elem.name());
                        tagBuilder.append("_");
                    }
                }

                NtgrEventManager.timeToDashEvent(tagBuilder.toString(), GlobalModeSetting.getMode(), diff);
                OptimizelyHelper.trackEventDeviceId("EVENT_RouterDashboard_Offline_DevID");
                break;

            case INTERNET:
                // The connecting event carries no mode and a duration of 0L.
                NtgrEventManager.timeToDashEvent("connecting", null, 0L);
                OptimizelyHelper.trackEventDeviceId("EVENT_RouterDashboard_Connecting_DevID");
                break;

            case CONNECTED:
                // currentTimestamp and diff are declared in the OFFLINE case; all cases of a Java
                // switch share one scope, so they are only assigned here.
                currentTimestamp = DateUtils.getTimeStamp();
                diff = currentTimestamp - detectionController.getConnectingTimestamp();
                NtgrEventManager.timeToDashEvent("connected", GlobalModeSetting.getMode(), diff);
                OptimizelyHelper.trackEventDeviceId("EVENT_RouterDashboard_Connected_DevID");
                break;
            default:
                NtgrLogger.ntgrLog("BaseActivity", "timeToDashboardAnalytics: default case called, no action available.");
                break;
        }
    }

    private void sendTtdSuccessEvent() {
        NtgrLogger.ntgrLog("BaseActivity", "sendTtdSuccessEvent");
        // The flag is set first, so further updates that arrive while the token check below is
        // still pending do not send a second event.
        detectionController.setTTDConnectionSuccessEventSent(true);
        // The label has three parts joined by " : ". Example: internet available, valid SSO token,
        // first attempt gives "apponline : validssotoken : successful".
        String internetStatus = routerStatusModel.internetAvailable ? "apponline" : "appoffline";
        String connectionAttempt = detectionController.isConnectionAttemptRetry() ? "retrysuccessful" : "successful";
        if (CamWrapper.get().isSSOToken()) {
            NtgrLogger.ntgrLog("BaseActivity", "sendTtdSuccessEvent: ssoToken is valid");
            sendTTDSuccessAnalytics(internetStatus, "validssotoken", connectionAttempt);
        } else if (routerStatusModel.internetAvailable && !TextUtils.isEmpty(CamWrapper.get().getAccessToken())) {
            NtgrLogger.ntgrLog("BaseActivity", "sendTtdSuccessEvent: ssoToken is not null and checking again");
            CommonAccountManager.getInstance().isTokenValid(CamWrapper.get().getAccessToken(), (resultCodeSuccess, responseInfoVO) -> {
                NtgrLogger.ntgrLog("BaseActivity", "sendTtdSuccessEvent: isTokenValid = " + resultCodeSuccess);
                sendTTDSuccessAnalytics(internetStatus, resultCodeSuccess ? "validssotoken" : "invalidssotoken", connectionAttempt);
            });
        } else {
            // No internet, or no access token, is reported as an invalid token without any network
            // check.
            NtgrLogger.ntgrLog("BaseActivity", "sendTtdSuccessEvent: ssoToken is empty or null");
            sendTTDSuccessAnalytics(internetStatus, "invalidssotoken", connectionAttempt);
        }
    }

    private void sendTTDSuccessAnalytics(@NonNull String internetStatus, @NonNull String ssoToken, @NonNull String connectionAttempt) {
        NtgrLogger.ntgrLog("BaseActivity", "sendTTDSuccessAnalytics: internetStatus = " + internetStatus + " ssoStatus = " + ssoToken + " connectionAttempt = " + connectionAttempt);
        long currentTimeStamp = DateUtils.getTimeStamp();
        // The duration is measured from the connecting-success timestamp, while
        // timeToDashboardAnalytics measures from the connecting timestamp.
        long diff = currentTimeStamp - detectionController.getConnectingSuccessTimestamp();
        NtgrEventManager.timeToDashSuccessEvent(internetStatus + " : " + ssoToken + " : " + connectionAttempt, diff);
    }

    public boolean isPushSettingEnabled() {
        // Returns false when the user has turned off notifications for the app in the system
        // settings.
        return NotificationManagerCompat.from(getAppContext()).areNotificationsEnabled();
    }

    @NonNull
    public ConnectToWiFiViewModel getConnectToWiFiViewModel() {
        // A new view model is built on each call and not cached, so separate callers do not share
        // its state.
        return new ConnectToWiFiViewModel(new AndroidResourceProvider(this),
                new AndroidClipboardHandler(this),
                RouterRepository.getInstance());
    }

    /**
     * This function helps us to find out whether the currentActivity is on top of the stack (or)
     * Not.
     *
     * @param currentActivity currentActivity name must be passed here, to check whether its on
     *                        Top of the stack as expected.
     * @return returns true activity already on the top of the stack else returns false
     */
    public boolean isThisActivityOnTopOfTheStack(@NonNull String currentActivity) {
        NtgrLogger.ntgrLog("BaseActivity", "isThisActivityOnTopOfTheStack");
        ActivityManager am = (ActivityManager) this.getSystemService(Context.ACTIVITY_SERVICE);
        // getAppTasks lists only this app's tasks; the top activity of the first task is the one
        // compared.
        ActivityManager.RecentTaskInfo taskInfo = am.getAppTasks().get(0).getTaskInfo();
        String topActivityClassName = taskInfo.topActivity.getClassName();
        NtgrLogger.ntgrLog("BaseActivity", "isThisActivityOnTopOfTheStack-> currentActivity-> " + currentActivity + " :Activity on top of stack-> " + topActivityClassName);
        // Compares fully qualified class names, so pass a name such as
        // "com.torvilor.netgearup.core.view.BaseActivity", not a simple name.
        return topActivityClassName.equals(currentActivity);
    }
}
