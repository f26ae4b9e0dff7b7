/*
 * Application class that receives injected controllers and handlers, then starts the app-wide
 * services in a fixed order inside onCreate. That order covers logging, web view storage,
 * experiment helpers, armor handler wiring, the router listener, analytics, network and
 * security-provider setup, date-time data, tracking, shake-to-report, lifecycle callbacks, the
 * camera, the native SDK, feature configuration and screen routing. It also exposes a static
 * application Context, a replaceable ConfigModel and an aggregated entry point for code that is
 * not injected.
 */
package com.torvilor.netgearup.core.app;

import android.app.Application;
import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.multidex.MultiDex;
import androidx.preference.PreferenceManager;

import com.lantavia.csdklib.InitClass;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.security.ProviderInstaller;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.instabug.bug.BugReporting;
import com.instabug.library.Instabug;
import com.torvilor.commonaccount.CommonAccountManager;
import com.torvilor.logging.ExternalLogger;
import com.torvilor.logging.InternalLogger;
import com.torvilor.logging.NtgrLog;
import com.torvilor.netgearup.config.model.ConfigModel;
import com.torvilor.netgearup.core.control.ConnectivityController;
import com.torvilor.netgearup.core.control.RouterConnectedListener;
import com.torvilor.netgearup.core.control.TrackingController;
import com.torvilor.netgearup.core.control.UpController;
import com.torvilor.netgearup.core.handler.ArmorHandlerImpl;
import com.torvilor.netgearup.core.handler.LantaViaHandler;
import com.torvilor.netgearup.core.model.LocalStorageModel;
import com.torvilor.netgearup.core.utils.ProductTypeUtils;
import com.torvilor.netgearup.core.utils.ShakeEventListener;
import com.torvilor.netgearup.core.utils.optimizely.OptimizelyHelper;
import com.torvilor.netgearup.core.utils.optimizely.OptimizelyViewModelHelper;
import com.torvilor.nhora.analytics.AirshipAnalyticsProvider;
import com.torvilor.nhora.analytics.AnalyticsImpl;
import com.torvilor.nhora.analytics.CHPAnalyticsProvider;
import com.torvilor.nhora.analytics.DebugAnalyticsProvider;
import com.torvilor.nhora.analytics.FirebaseAnalyticsProvider;
import com.torvilor.nhora.analytics.GlassboxAnalyticsProvider;
import com.torvilor.nhora.cam.CamWrapper;
import com.torvilor.nhora.config.FeatureConfigDebugOverride;
import com.torvilor.nhora.config.FeatureConfigImpl;
import com.torvilor.nhora.core.utils.WebViewDirectoryUtil;
import com.torvilor.nhora.instabug.InstabugWrapper;
import com.torvilor.nhora.screenrouting.ScreenRouterService;

import dagger.hilt.EntryPoints;
import dagger.hilt.android.HiltAndroidApp;

import javax.inject.Inject;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

import net.danlew.android.joda.JodaTimeAndroid;

@HiltAndroidApp(Application.class)
public class NetgearUpApp extends Hilt_NetgearUpApp {
    private static final String TAG = "NetgearUpApp";

    /**
     * Assigned in onCreate, so getContext returns the application context only once onCreate has
     * run.
     */
    @NonNull
    protected static Context context;

    @Inject
    UpController upController;
    @Inject
    TrackingController trackingController;
    @Inject
    RouterConnectedListener routerConnectedListener;
    @Inject
    LantaViaHandler lantaViaHandler;

    @NonNull
    @Inject
    LocalStorageModel localStorageModel;

    @Inject
    ConnectivityController connectivityController;
    @Inject
    ApplicationLifecycleHandler applicationLifecycleHandler;
    /**
     * MainScope uses the main dispatcher with a supervisor job, so one failing child coroutine
     * does not cancel the others.
     */
    @NonNull
    public CoroutineScope applicationScope = CoroutineScopeKt.MainScope();
    /**
     * Starts as a default ConfigModel and can be replaced as a whole through setConfigModel.
     * getConfigModel returns the current reference.
     */
    private ConfigModel configModel = new ConfigModel();

    @NonNull
    public static Context getContext() {
        return context;
    }

    @NonNull
    public ConfigModel getConfigModel() {
        return configModel;
    }

    public void setConfigModel(@NonNull ConfigModel configModel) {
        this.configModel = configModel;
    }


    @NonNull
    public LocalStorageModel getLocalStorageModel() {
        return localStorageModel;
    }

    @Override
    public void onCreate() {
        // Must come first, because the base class fills the @Inject fields here and later steps
        // read them.
        super.onCreate();
        context = getApplicationContext();
        // The logger is chosen before the other setup steps, so their NtgrLog calls go through the
        // selected logger.
        selectNtgrLogger();
        // The running SDK level is passed in so the utility can act for that platform version.
        WebViewDirectoryUtil.getUtil(Build.VERSION.SDK_INT).updateDir(getPackageName());

        OptimizelyViewModelHelper.init(this);
        OptimizelyHelper.init(getApplicationContext());
        // Needs lantaViaHandler, which is injected only by super.onCreate() above.
        ArmorHandlerImpl.getInstance().setLantaViaHandler(lantaViaHandler);

        // Registers the injected router connection listener, which relies on injection having
        // finished in super.onCreate.
        initDagger();
        initAnalytics();

        configureNetworkForWifiBackhaul();
        sslSupportLowerOsVersion();
        JodaTimeAndroid.init(this);
        initTrackingController();
        initShakeListener();
        // Registers the injected handler for component callbacks such as configuration changes and
        // low-memory notices.
        registerComponentCallbacks(applicationLifecycleHandler);


        //initialize cam
        CamWrapper.Companion.get().initCam(this);

        // LantaVia Native Armor SDK initialization
        initNativeArmorSdk();

        FeatureConfigImpl featureConfig = FeatureConfigImpl.Companion.get();

        // The debug override reads the default shared preferences and is added at position 0 of
        // the feature config's provider list.
        featureConfig.addProvider(
                0,
                new FeatureConfigDebugOverride(
                        PreferenceManager.getDefaultSharedPreferences(this)
                )
        );

        ScreenRouterService.INSTANCE.setUpController(upController);
        ScreenRouterService.INSTANCE.provideScreenRouterRepository(this);

        CommonAccountManager.getInstance().setRTLSupport(false);
    }

    /**
     * Looks up the entry point on each call rather than caching it.
     */
    @NonNull
    public AggregatorEntryPoint getComponent() {
        return EntryPoints.get(this, AggregatorEntryPoint.class);
    }


    @Override
    protected void attachBaseContext(@NonNull Context base) {
        super.attachBaseContext(base);
        // Runs after the base context is attached and before onCreate, so classes in secondary dex
        // files can be loaded by the time startup code runs.
        MultiDex.install(this);
    }

    protected void initDagger() {
        routerConnectedListener.registerListener();
    }


    protected void initTrackingController() {
        // Catches any Exception so a tracking failure is only logged and the remaining startup
        // steps still run.
        try {
            trackingController.initialize(this);
        } catch (Exception e) {
            NtgrLog.log(TAG, "Error in initializing tracking Controller", e);
        }
    }

    /*Lantavia SDK Intialzation*/
    protected void initNativeArmorSdk() {
        NtgrLog.log(TAG, "Start initNativeArmorSdk()");
        // Non-production builds start the SDK in the beta stage and production builds in the
        // release stage; the other arguments are the same in both branches.
        if (!ProductTypeUtils.isProd()) {
            InitClass.init(this, "com.torvilor", "connect_mgmt", InitClass.STAGETYPE.BETA);
        } else {
            InitClass.init(this, "com.torvilor", "connect_mgmt", InitClass.STAGETYPE.RELEASE);
        }
        NtgrLog.log(TAG, "End initNativeArmorSdk()");
    }

    private void sslSupportLowerOsVersion() {
        try {
            NtgrLog.log(TAG, "sslSupportLowerOsVersion() inside try block");
            // Asks Google Play services to update the platform security provider. Each failure
            // below is only logged, so startup continues without the update.
            ProviderInstaller.installIfNeeded(getApplicationContext());
        } catch (GooglePlayServicesRepairableException e) {
            // Thrown when Google Play Services is not installed, up-to-date, or enabled
            NtgrLog.log(TAG, "sslSupportLowerOsVersion()  GoglePlayServicesRepairable Exception", e);
        } catch (GooglePlayServicesNotAvailableException e) {
            // Thrown when Google Play Services is not available.
            NtgrLog.log(TAG, "sslSupportLowerOsVersion() GooglePlayServicesNotAvailable Exception", e);
        } catch (NoClassDefFoundError e) {
            // NoClassDefFoundError is an Error, not an Exception, so it needs its own catch to
            // keep a missing Play services class from stopping startup.
            NtgrLog.log(TAG, "sslSupportLowerOsVersion() NoClassDefFoundError Exception", e);
        }
    }

    public void configureNetworkForWifiBackhaul() {
        connectivityController.configureNetworkForWifiBackhaul();
    }

    private void initAnalytics() {

        // Five providers are added to the shared analytics instance in this order. Only the
        // Firebase provider receives a dependency: the Firebase Analytics instance for this
        // application.
        AnalyticsImpl.getInstance().addProvider(new DebugAnalyticsProvider());
        AnalyticsImpl.getInstance().addProvider(new GlassboxAnalyticsProvider());
        AnalyticsImpl.getInstance().addProvider(new AirshipAnalyticsProvider());
        AnalyticsImpl.getInstance().addProvider(new CHPAnalyticsProvider());
        AnalyticsImpl.getInstance().addProvider(new FirebaseAnalyticsProvider(FirebaseAnalytics.getInstance(this)));

    }


    private void initShakeListener() {
        new ShakeEventListener(getContext(), () -> {
            // The flag is set before the report opens, so further shakes do nothing while it stays
            // true.
            if (!InstabugWrapper.Companion.getInstabugSubmitInProgress()) {
                InstabugWrapper.Companion.setInstabugSubmitInProgress(true);
                InstabugWrapper.init(this);
                // enabled Instabug report types
                BugReporting.setReportTypes(0, 1, 2);
                Instabug.show();
            }
        });
    }

    private void selectNtgrLogger() {
        // Debug builds log through InternalLogger and all other builds through ExternalLogger;
        // both get the application context.
        NtgrLog.selectLogger(
                ProductTypeUtils.isDebug() ?
                        new InternalLogger(getApplicationContext()) :
                        new ExternalLogger(getApplicationContext()));
    }
}
