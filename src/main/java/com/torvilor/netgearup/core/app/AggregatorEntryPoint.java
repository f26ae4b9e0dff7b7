/*
 * Exposes the app-wide Hilt singleton graph to objects that Hilt does not construct itself, in two
 * ways. Each inject method performs members injection: the caller passes an object it has already
 * built, and Dagger fills that object's @Inject fields and methods from SingletonComponent
 * bindings. Each parameterless method instead returns a binding from the same graph directly. An
 * object must pass through its inject overload before it reads any injected field, or those fields
 * are still unset.
 */
package com.torvilor.netgearup.core.app;

import androidx.annotation.NonNull;

import com.torvilor.netgearup.core.armor.storage.ArmorRepository;
import com.torvilor.netgearup.core.circle.control.CircleWizardController;
import com.torvilor.netgearup.core.circle.util.CircleHelper;
import com.torvilor.netgearup.core.control.CIFEngine;
import com.torvilor.netgearup.core.control.ConnectivityController;
import com.torvilor.netgearup.core.control.DeviceAPIController;
import com.torvilor.netgearup.core.control.DeviceListener;
import com.torvilor.netgearup.core.control.NavController;
import com.torvilor.netgearup.core.control.RouterConnectedListener;
import com.torvilor.netgearup.core.detection.DetectionController;
import com.torvilor.netgearup.core.handler.BestBuyHelper;
import com.torvilor.netgearup.core.handler.BillingSdkHandler;
import com.torvilor.netgearup.core.handler.LantaViaHandler;
import com.torvilor.netgearup.core.handler.BstHandler;
import com.torvilor.netgearup.core.handler.EpsbEventsHelper;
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
import com.torvilor.netgearup.core.model.LocalStorageModel;
import com.torvilor.netgearup.core.model.RouterStatusModel;
import com.torvilor.netgearup.core.view.BaseActivity;
import com.torvilor.netgearup.core.view.circlemodule.fragments.CircleBaseFragmentInjectionHolder;
import com.torvilor.netgearup.extender.control.ExtenderWizardController;
import com.torvilor.netgearup.lte.handler.LteFirmwareUpdateHandler;
import com.torvilor.netgearup.lte.handler.LteHandler;
import com.torvilor.netgearup.orbi.control.OrbiWizardController;
import com.torvilor.netgearup.orbi.handler.CableOrbiHandler;
import com.torvilor.netgearup.orbi.handler.OutdoorSatelliteHandler;
import com.torvilor.netgearup.orbi.handler.VoiceOrbiHandler;
import com.torvilor.netgearup.router.control.CableRouterWizardController;
import com.torvilor.netgearup.router.control.RouterWizardController;
import com.torvilor.netgearup.seal.services.ServicesCHPApiController;
import com.torvilor.netgearup.sso.control.SSOWizardController;
import com.torvilor.nhora.legacybridge.DetectProductActivity;
import com.torvilor.nhora.legacybridge.DetectProductFragment;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

/**
 * Hilt entry point for classes that are not injected by Hilt directly.
 * <p></p>
 * To inject use the below code snippet
 * <p></p>
 * {@code AggregatorEntryPoint aggregatorEntryPoint = EntryPoints.get(context, AggregatorEntryPoint.class);}
 * {@code aggregatorEntryPoint.inject(this);}
 *
 */

@EntryPoint
@InstallIn(SingletonComponent.class)
public interface AggregatorEntryPoint {
    /**
     * Dagger chooses the overload by the argument's static type and injects members declared on
     * that type and its supertypes only. Passing a subclass of BaseActivity here fills
     * BaseActivity's fields but leaves fields declared only in the subclass unset, unless the
     * subclass has its own overload.
     */
    void inject(@NonNull BaseActivity baseActivity);
    void inject(@NonNull CircleBaseFragmentInjectionHolder circleBaseFragmentInjectionHolder);
    void inject(@NonNull CIFEngine cifEngine);
    void inject(@NonNull DeviceAPIController deviceAPIController);
    void inject(@NonNull DeviceListener deviceListener);
    void inject(@NonNull NavController navController);
    void inject(@NonNull DetectionController detectionController);
    void inject(@NonNull FirmwareUpdateHandler firmwareUpdateHandler);
    void inject(@NonNull WANHandler wanHandler);
    void inject(@NonNull FactoryResetHandler factoryResetHandler);
    void inject(@NonNull RebootHandler rebootHandler);
    void inject(@NonNull LockoutListener lockoutListener);
    void inject(@NonNull WifiHandler wifiHandler);
    void inject(@NonNull SecurityHandler securityHandler);
    void inject(@NonNull BestBuyHelper bestBuyHelper);
    void inject(@NonNull BstHandler bstHandler);
    void inject(@NonNull EuDataHandler euDataHandler);
    void inject(@NonNull LANHandler lanHandler);

    void inject(@NonNull LteHandler lteHandler);
    void inject(@NonNull LteFirmwareUpdateHandler lteFirmwareUpdateHandler);
    void inject(@NonNull RouterSsoHandler routerSsoHandler);

    void inject(@NonNull CableOrbiHandler cableOrbiHandler);
    void inject(@NonNull VoiceOrbiHandler voiceOrbiHandler);
    void inject(@NonNull OutdoorSatelliteHandler outdoorSatelliteHandler);

    void inject(@NonNull LantaViaHandler lantaViaHandler);

    void inject(@NonNull TrafficMeterDataHandler trafficMeterDataHandler);
    void inject(@NonNull BillingSdkHandler billingSdkHandler);

    void inject(@NonNull ArmorRepository armorRepository);
    void inject(@NonNull ExtenderWizardController extenderWizardController);
    void inject(@NonNull ServicesCHPApiController servicesCHPApiController);
    void inject(@NonNull CircleHelper circleHelper);
    void inject(@NonNull SSOWizardController ssoWizardController);

    void inject(@NonNull RouterWizardController routerWizardController);
    void inject(@NonNull CableRouterWizardController cableRouterWizardController);

    /**
     * These two overloads take their types from the com.torvilor.nhora.legacybridge package, so
     * screens outside this package's tree reach the same singleton graph.
     */
    void inject(@NonNull DetectProductActivity activity);

    void inject(@NonNull DetectProductFragment fragment);

    @NonNull
    RouterConnectedListener getRouterConnectedListener();

    @NonNull
    DetectionController provideDetectionController();
    /**
     * The method name and the return type differ: this returns whatever is bound for
     * DeviceAPIController in the singleton graph.
     */
    @NonNull
    DeviceAPIController provideRouterController();

    /**
     * Nothing in this interface limits the forTest accessors to tests. They resolve the same
     * bindings as any other lookup of these types.
     */
    @NonNull
    OrbiWizardController forTestOrbiWizardController();

    @NonNull
    RouterSsoHandler forTestRouterSsoHandler();

    @NonNull
    ConnectivityController forTestConnectivityController();

    @NonNull
    EpsbEventsHelper getEPSBEventsHelper();

    @NonNull
    CircleWizardController forTestCircleWizardController();

    /**
     * This and getCircleHelper below resolve the one CircleHelper binding. Whether they return a
     * shared object depends on how that binding is scoped, not on which accessor is called.
     */
    @NonNull
    CircleHelper forTestCircleHelper();
    @NonNull
    CircleHelper getCircleHelper();
    @NonNull
    RouterStatusModel getRouterStatusModel();
    @NonNull
    LocalStorageModel getLocalStorageModel();
    @NonNull
    LteFirmwareUpdateHandler getLteFirmwareUpdateHandler();
    @NonNull
    NavController getNavController();
}
