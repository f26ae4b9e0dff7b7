/*
 * Builds the app's long-lived object graph for Hilt. Each @Provides method here creates one
 * instance by calling a constructor with values Dagger finds by type in this same component. All
 * bindings are @Singleton in SingletonComponent, so the RouterStatusModel, LocalStorageModel,
 * DeviceAPIController, NavController and other inputs passed around are each one object, and any
 * state they hold is seen by every controller and handler that receives them. Dagger builds each
 * dependency before the object that asks for it, and the graph has to stay free of cycles.
 * Argument order inside each constructor call follows that class's constructor, not the provider's
 * parameter list, and it differs from class to class.
 */
package com.torvilor.netgearup.core.app;

import android.content.Context;

import androidx.annotation.NonNull;

import com.torvilor.netgearup.config.model.ConfigModel;
import com.torvilor.netgearup.core.armor.BdAPIController;
import com.torvilor.netgearup.core.circle.control.CircleWizardController;
import com.torvilor.netgearup.core.circle.util.CircleHelper;
import com.torvilor.netgearup.core.control.CIFEngine;
import com.torvilor.netgearup.core.control.ConnectivityController;
import com.torvilor.netgearup.core.control.DeferWiFiResetController;
import com.torvilor.netgearup.core.control.DeviceAPIController;
import com.torvilor.netgearup.core.control.DeviceListener;
import com.torvilor.netgearup.core.control.NavController;
import com.torvilor.netgearup.core.control.ParentConnectionController;
import com.torvilor.netgearup.core.control.RouterConnectedListener;
import com.torvilor.netgearup.core.control.TrackingController;
import com.torvilor.netgearup.core.control.UpController;
import com.torvilor.netgearup.core.detection.DetectionController;
import com.torvilor.netgearup.core.handler.BaseHandler;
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
import com.torvilor.netgearup.core.iot.handler.MultipleWiFiHandler;
import com.torvilor.netgearup.core.model.ContentModel;
import com.torvilor.netgearup.core.model.LocalStorageModel;
import com.torvilor.netgearup.core.model.RouterStatusModel;
import com.torvilor.netgearup.core.model.UPStatusModel;
import com.torvilor.netgearup.core.model.WizardStatusModel;
import com.torvilor.netgearup.core.model.vo.DeepLinkStatus;
import com.torvilor.netgearup.core.rest_services.AppRetrofit;
import com.torvilor.netgearup.core.rest_services.ExtendedTimeAppRetrofit;
import com.torvilor.netgearup.core.rest_services.RetrofitResponseHandler;
import com.torvilor.netgearup.core.utils.TermsConditionsHelper;
import com.torvilor.netgearup.core.utils.Validator;
import com.torvilor.netgearup.core.utils.armormodule.ArmorHelper;
import com.torvilor.netgearup.core.vpn.utils.VPNHelper;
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
import com.torvilor.netgearup.seal.services.ServicesCHPApiController;
import com.torvilor.netgearup.sso.control.SSOWizardController;
import com.torvilor.nhora.router.storage.RouterRepository;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.qualifiers.ApplicationContext;
import dagger.hilt.components.SingletonComponent;

import javax.inject.Singleton;

/**
 * Installed in SingletonComponent, so each binding lives as long as the application. Hilt checks
 * the whole graph when the app is built, so a missing binding or a dependency cycle added here
 * fails the build rather than the running app. Provider method names play no part in lookup; only
 * the return type, plus any qualifier, is the key. That is why names such as
 * provideOfflineController or provideRouterController still bind the type they return.
 */
@Module
@InstallIn(SingletonComponent.class)
public class ApplicationModule {

    /**
     * UpController takes nineteen inputs, among them five wizard controllers, DetectionController,
     * CIFEngine and ConnectivityController. Because it depends on all of these, none of them, and
     * nothing they depend on, may ask for UpController, or Dagger reports a cycle. Many handlers
     * further down (WifiHandler, LANHandler, BillingSdkHandler and others) take UpController, so
     * they sit above it in the graph. For example, asking for WifiHandler first builds
     * UpController, which first builds NavController, which first builds DeviceAPIController.
     */
    @Provides
    @Singleton
    @NonNull
    UpController provideUPController(@ApplicationContext Context context,
                                     NavController navController,
                                     ApplicationLifecycleHandler applicationLifecycleHandler,
                                     DeviceAPIController deviceAPIController,
                                     TrackingController trackingController,
                                     RouterWizardController routerWizardController,
                                     OrbiWizardController orbiWizardController,
                                     LteWizardController lteOrbiWizardController,
                                     CableRouterWizardController cableRouterWizardController,
                                     UPStatusModel upStatusModel,
                                     ContentModel contentModel,
                                     RouterStatusModel routerStatusModel,
                                     LocalStorageModel localStorageModel,
                                     CIFEngine cifEngine,
                                     ExtenderWizardController extenderWizardController,
                                     ConnectivityController connectivityController,
                                     DeepLinkStatus deepLinkStatus,
                                     RouterSsoHandler routerSsoHandler,
                                     DetectionController detectionController) {
        // The lteOrbiWizardController argument is the same LteWizardController singleton that
        // RouterWizardController, OrbiWizardController and DeferWiFiResetController receive.
        // Arguments are passed in the order the UpController constructor expects, which here
        // matches the parameter order.
        return new UpController(context, navController, applicationLifecycleHandler, deviceAPIController, trackingController, routerWizardController, orbiWizardController, lteOrbiWizardController, cableRouterWizardController, upStatusModel, contentModel, routerStatusModel, localStorageModel, cifEngine, extenderWizardController, connectivityController, deepLinkStatus, routerSsoHandler, detectionController);
    }

    /**
     * RouterWizardController depends on SSOWizardController and LteWizardController, so both are
     * built before it. UpController, ExtenderWizardController, BillingSdkHandler,
     * OutdoorSatelliteHandler, VoiceOrbiHandler and CableOrbiHandler all ask for it, so it must
     * not take any of those.
     */
    @Provides
    @Singleton
    @NonNull
    RouterWizardController provideRouterWizardController(@ApplicationContext Context context,
                                                         NavController navController,
                                                         ApplicationLifecycleHandler applicationLifecycleHandler,
                                                         SSOWizardController ssoWizardController,
                                                         DeviceAPIController deviceAPIController,
                                                         TrackingController trackingController,
                                                         ConnectivityController connectivityController,
                                                         WizardStatusModel wizardStatusModel,
                                                         ContentModel contentModel,
                                                         RouterStatusModel routerStatusModel,
                                                         LocalStorageModel localStorageModel,
                                                         LteWizardController lteWizardController,
                                                         RouterSsoHandler routerSsoHandler,
                                                         EuDataHandler euDataHandler,
                                                         ServicesCHPApiController servicesCHPApiController) {
        // The constructor puts ssoWizardController before deviceAPIController, while the provider
        // lists them the other way round. When a parameter is added, match it to the constructor's
        // order.
        return new RouterWizardController(context, navController, applicationLifecycleHandler, ssoWizardController,deviceAPIController, trackingController, connectivityController, wizardStatusModel, contentModel, routerStatusModel, localStorageModel, lteWizardController, routerSsoHandler, euDataHandler, servicesCHPApiController);
    }

    /**
     * OrbiWizardController adds ParentConnectionController and MultipleWiFiHandler to the inputs
     * the router wizard uses. It is requested by UpController, BillingSdkHandler,
     * CableOrbiHandler, CableOrbiWizardController and DeferWiFiResetController. As a result,
     * MultipleWiFiHandler and ParentConnectionController must stay free of any path back to these.
     */
    @Provides
    @Singleton
    @NonNull
    OrbiWizardController provideOrbiWizardController(@ApplicationContext Context context,
                                                     NavController navController,
                                                     ApplicationLifecycleHandler applicationLifecycleHandler,
                                                     DeviceAPIController deviceAPIController,
                                                     SSOWizardController ssoWizardController,
                                                     TrackingController trackingController,
                                                     ConnectivityController connectivityController,
                                                     WizardStatusModel wizardStatusModel,
                                                     ContentModel contentModel,
                                                     RouterStatusModel routerStatusModel,
                                                     LocalStorageModel localStorageModel,
                                                     LteWizardController lteWizardController,
                                                     ParentConnectionController parentConnectionController,
                                                     RouterSsoHandler routerSsoHandler,
                                                     EuDataHandler euDataHandler,
                                                     MultipleWiFiHandler multipleWiFiHandler,
                                                     ServicesCHPApiController servicesCHPApiController) {
        // As with the router wizard, ssoWizardController moves ahead of deviceAPIController in the
        // constructor call, whatever the parameter order above.
        return new OrbiWizardController(context, navController, applicationLifecycleHandler, ssoWizardController, deviceAPIController, trackingController, connectivityController, wizardStatusModel, contentModel, routerStatusModel, localStorageModel,lteWizardController, parentConnectionController, routerSsoHandler, euDataHandler, multipleWiFiHandler, servicesCHPApiController);
    }

    /**
     * The method name mentions Orbi, but the binding is simply the one LteWizardController for the
     * whole app, used by UpController and by the router, Orbi and defer-reset wizard controllers.
     * Since those four depend on it, adding any of them as an input here would close a cycle.
     */
    @Provides
    @Singleton
    @NonNull
    LteWizardController provideLteOrbiWizardController(@ApplicationContext Context context,
                                                       NavController navController,
                                                       ApplicationLifecycleHandler applicationLifecycleHandler,
                                                       DeviceAPIController deviceAPIController,
                                                       SSOWizardController ssoWizardController,
                                                       TrackingController trackingController,
                                                       ConnectivityController connectivityController,
                                                       WizardStatusModel wizardStatusModel,
                                                       ContentModel contentModel,
                                                       RouterStatusModel routerStatusModel,
                                                       LocalStorageModel localStorageModel) {
        return new LteWizardController(context, navController, applicationLifecycleHandler, deviceAPIController, trackingController, wizardStatusModel, contentModel, routerStatusModel, localStorageModel);
    }

    /**
     * CableRouterWizardController needs the same kinds of inputs as RouterWizardController, minus
     * LteWizardController and ServicesCHPApiController. It is requested by UpController and
     * BillingSdkHandler.
     */
    @Provides
    @Singleton
    @NonNull
    CableRouterWizardController provideCableRouterWizardController(@ApplicationContext Context context,
                                                                   NavController navController,
                                                                   ApplicationLifecycleHandler applicationLifecycleHandler,
                                                                   SSOWizardController ssoWizardController,
                                                                   DeviceAPIController deviceAPIController,
                                                                   TrackingController trackingController,
                                                                   ConnectivityController connectivityController,
                                                                   WizardStatusModel wizardStatusModel,
                                                                   ContentModel contentModel,
                                                                   RouterStatusModel routerStatusModel,
                                                                   LocalStorageModel localStorageModel,
                                                                   RouterSsoHandler routerSsoHandler,
                                                                   EuDataHandler euDataHandler) {
        return new CableRouterWizardController(context, navController, applicationLifecycleHandler, ssoWizardController, deviceAPIController, trackingController, connectivityController, wizardStatusModel, contentModel, routerStatusModel, localStorageModel, routerSsoHandler, euDataHandler);
    }

    /**
     * A single SSOWizardController instance is handed to the router, Orbi, cable-router,
     * cable-Orbi, extender and defer-reset wizard controllers, and is also listed among the LTE
     * wizard provider's parameters. Its only extra input is BestBuyHelper, which is built first
     * from DeviceAPIController, NavController and the two shared models.
     */
    @Provides
    @Singleton
    @NonNull
    SSOWizardController provideSsoWizardController(@ApplicationContext Context context,
                                                   NavController navController,
                                                   ApplicationLifecycleHandler applicationLifecycleHandler,
                                                   DeviceAPIController deviceAPIController,
                                                   TrackingController trackingController,
                                                   ConnectivityController connectivityController,
                                                   WizardStatusModel wizardStatusModel,
                                                   ContentModel contentModel,
                                                   RouterStatusModel routerStatusModel,
                                                   LocalStorageModel localStorageModel,
                                                   BestBuyHelper bestBuyHelper) {
        return new SSOWizardController(context, navController, applicationLifecycleHandler, deviceAPIController, trackingController,connectivityController, wizardStatusModel, contentModel, routerStatusModel, localStorageModel,bestBuyHelper);
    }
    /**
     * The method name says offline controller, but Dagger binds the returned LantaViaHandler type.
     * It shares the single BestBuyHelper with SSOWizardController and BillingSdkHandler, and
     * nothing in this module requests it as an input.
     */
    @Provides
    @Singleton
    @NonNull
    LantaViaHandler provideOfflineController(@ApplicationContext Context context, NavController navController, DeviceAPIController deviceAPIController, RouterStatusModel routerStatusModel, LocalStorageModel localStorageModel, BestBuyHelper bestBuyHelper) {
        return new LantaViaHandler(context,navController, deviceAPIController, routerStatusModel, localStorageModel, bestBuyHelper);
    }

    /**
     * ApplicationLifecycleHandler lives in this package, so it needs no import. Its only input is
     * DeviceAPIController, which keeps it low in the graph. Most wizard controllers and handlers
     * receive this one instance.
     */
    @Provides
    @Singleton
    @NonNull
    ApplicationLifecycleHandler provideApplicationLifecycleHandler(DeviceAPIController deviceAPIController) {
        return new ApplicationLifecycleHandler(deviceAPIController);
    }

    /**
     * None of ConnectivityController's inputs lead to UpController or to any wizard controller.
     * That is what allows UpController, the wizards and every handler to depend on it. Giving it
     * UpController, or anything built from UpController, would create a cycle.
     */
    @Provides
    @Singleton
    @NonNull
    ConnectivityController provideConnectivityController(@ApplicationContext Context context, LocalStorageModel localStorageModel, DeviceAPIController deviceAPIController, RouterStatusModel routerStatusModel, NavController navController, ParentConnectionController parentConnectionController, RouterConnectedListener routerConnectedListener, RouterSsoHandler routerSsoHandler) {
        return new ConnectivityController(context, localStorageModel, deviceAPIController, routerStatusModel,navController, parentConnectionController, routerConnectedListener, routerSsoHandler);
    }

    /**
     * Validator only needs the application context, so creating it never pulls in any other
     * binding.
     */
    @Provides
    @Singleton
    @NonNull
    Validator provideValidator(@ApplicationContext Context context) {
        return new Validator(context);
    }

    /**
     * The method name refers to a router controller, but it binds DeviceAPIController, which
     * nearly every other provider here needs. Building it first creates RouterStatusModel, then
     * TrackingController (which receives that same RouterStatusModel), LocalStorageModel, both
     * Retrofit wrappers and RetrofitResponseHandler. None of those inputs need
     * DeviceAPIController, which keeps it at the bottom of the graph. The parameter name
     * extendedRetrofitt is only a local name; the type ExtendedTimeAppRetrofit decides what is
     * injected.
     */
    @Provides
    @Singleton
    @NonNull
    DeviceAPIController provideRouterController(@ApplicationContext Context context,
                                                TrackingController trackingController,
                                                RouterStatusModel routerStatusModel,
                                                LocalStorageModel localStorageModel,
                                                AppRetrofit appRetrofit,
                                                ExtendedTimeAppRetrofit extendedRetrofitt,
                                                RetrofitResponseHandler retrofitResponseHandler) {
        // AppRetrofit and ExtendedTimeAppRetrofit are separate singletons passed in that order.
        // AppRetrofit is the same instance ServicesCHPApiController gets.
        return new DeviceAPIController(context, trackingController, routerStatusModel, localStorageModel, appRetrofit, extendedRetrofitt, retrofitResponseHandler);
    }

    /**
     * NavController depends on DeviceAPIController and TrackingController, which receive the same
     * RouterStatusModel as it does. It also takes the shared DeepLinkStatus that UpController
     * receives. Most controllers, handlers and helpers here take NavController, so it must not
     * require any of them.
     */
    @Provides
    @Singleton
    @NonNull
    NavController provideNavController(@ApplicationContext Context context,
                                       DeviceAPIController deviceAPIController,
                                       TrackingController trackingController,
                                       WizardStatusModel wizardStatusModel,
                                       RouterStatusModel routerStatusModel,
                                       ContentModel contentModel,
                                       LocalStorageModel localStorageModel,
                                       DeepLinkStatus deepLinkStatus) {
        return new NavController(context, deviceAPIController, trackingController, wizardStatusModel, routerStatusModel,
                contentModel, localStorageModel, deepLinkStatus);
    }

    /**
     * WizardStatusModel's only input is ContentModel, so asking for WizardStatusModel builds
     * ContentModel first. Both are then the instances every wizard controller and NavController
     * see.
     */
    @Provides
    @Singleton
    @NonNull
    WizardStatusModel provideWizardStatusModel(ContentModel contentModel) {
        return new WizardStatusModel(contentModel);
    }

    /**
     * ContentModel is built from the application context alone. It is shared by NavController,
     * WizardStatusModel, UpController, the wizard controllers and several handlers.
     */
    @Provides
    @Singleton
    @NonNull
    ContentModel provideContentModel(@ApplicationContext Context context) {
        return new ContentModel(context);
    }

    /**
     * The method name is spelled provideConfigtModel as it stands; lookup uses the ConfigModel
     * type, and the instance has no injected inputs.
     */
    @Provides
    @Singleton
    @NonNull
    ConfigModel provideConfigtModel() {
        return new ConfigModel();
    }

    /**
     * RouterStatusModel is created with no inputs. The one instance is passed to most providers in
     * this module, so all of them read and write the same object.
     */
    @Provides
    @Singleton
    @NonNull
    RouterStatusModel provideRouterStatusModel() {
        return new RouterStatusModel();
    }

    /**
     * LocalStorageModel is the other widely shared model, built from the application context. It
     * appears under other parameter names too, such as appConfigModel in the traffic meter
     * provider, which does not change which object arrives.
     */
    @Provides
    @Singleton
    @NonNull
    LocalStorageModel provideLocalStorageModel(@ApplicationContext Context context) {
        return new LocalStorageModel(context);
    }

    /**
     * TrackingController depends only on the context and RouterStatusModel. This lets
     * DeviceAPIController, NavController, UpController and the wizard controllers depend on it
     * without a cycle.
     */
    @Provides
    @Singleton
    @NonNull
    TrackingController provideTrackingController(@ApplicationContext Context context,
                                                 RouterStatusModel routerStatusModel) {
        return new TrackingController(context, routerStatusModel);
    }

    /**
     * WifiHandler depends on UpController, so asking for it builds UpController and all of
     * UpController's inputs first. No provider in this module requests WifiHandler.
     */
    @Provides
    @Singleton
    @NonNull
    WifiHandler provideWifiHandler(@ApplicationContext Context context,
                                   ApplicationLifecycleHandler applicationLifecycleHandler,
                                   ConnectivityController connectivityController,
                                   UpController upController,
                                   DeviceAPIController deviceAPIController,
                                   NavController navController,
                                   RouterStatusModel routerStatusModel, ContentModel contentModel, WizardStatusModel wizardStatusModel, LocalStorageModel localStorageModel) {
        // The WifiHandler constructor takes applicationLifecycleHandler first and context second,
        // the reverse of the provider's parameter order. This reordering recurs in most of the
        // handlers below.
        return new WifiHandler(applicationLifecycleHandler, context, connectivityController, upController, deviceAPIController, navController, routerStatusModel, contentModel, wizardStatusModel, localStorageModel);
    }

    /**
     * MultipleWiFiHandler must not depend on UpController, because OrbiWizardController and
     * DetectionController, both inputs of UpController, take it. Its inputs stop at
     * ConnectivityController and the shared core objects.
     */
    @Provides
    @Singleton
    @NonNull
    MultipleWiFiHandler provideMultipleWifiHandler(@ApplicationContext Context context,
                                                   ApplicationLifecycleHandler applicationLifecycleHandler,
                                                   ConnectivityController connectivityController,
                                                   DeviceAPIController deviceAPIController,
                                                   RouterStatusModel routerStatusModel,
                                                   @NonNull LocalStorageModel localStorageModel,
                                                   @NonNull NavController navController
                                                   ) {
        return new MultipleWiFiHandler(applicationLifecycleHandler, context, connectivityController, deviceAPIController, routerStatusModel, localStorageModel, navController);
    }

    /**
     * LANHandler and the WAN handler below take identical inputs. CableOrbiWizardController
     * requests both of them, and because both need UpController, that wizard controller can never
     * be an input of UpController.
     */
    @Provides
    @Singleton
    @NonNull
    LANHandler provideLANHandler(@ApplicationContext Context context,
                                 ApplicationLifecycleHandler applicationLifecycleHandler,
                                 ConnectivityController connectivityController,
                                 UpController upController,
                                 DeviceAPIController deviceAPIController,
                                 NavController navController,
                                 RouterStatusModel routerStatusModel, LocalStorageModel localStorageModel) {
        return new LANHandler(applicationLifecycleHandler, context, connectivityController, upController, deviceAPIController, navController, routerStatusModel, localStorageModel);
    }

    /**
     * WANHandler is built the same way as LANHandler. Its constructor argument order likewise puts
     * applicationLifecycleHandler before context.
     */
    @Provides
    @Singleton
    @NonNull
    WANHandler provideWANHandler(@ApplicationContext Context context,
                                 ApplicationLifecycleHandler applicationLifecycleHandler,
                                 ConnectivityController connectivityController,
                                 UpController upController,
                                 DeviceAPIController deviceAPIController,
                                 NavController navController,
                                 RouterStatusModel routerStatusModel, LocalStorageModel localStorageModel) {
        return new WANHandler(applicationLifecycleHandler, context, connectivityController, upController, deviceAPIController, navController, routerStatusModel, localStorageModel);
    }

    /**
     * FirmwareUpdateHandler depends on UpController and ContentModel, among other inputs. Compared
     * with its LTE counterpart at the end of this module, it does not take TrackingController.
     */
    @Provides
    @Singleton
    @NonNull
    FirmwareUpdateHandler provideFirmwareUpdateHandler(@ApplicationContext Context context,
                                                       ApplicationLifecycleHandler applicationLifecycleHandler,
                                                       UpController upController,
                                                       DeviceAPIController deviceAPIController,
                                                       NavController navController,
                                                       ConnectivityController connectivityController,
                                                       ContentModel contentModel,
                                                       RouterStatusModel routerStatusModel,
                                                       LocalStorageModel localStorageModel) {
        return new FirmwareUpdateHandler(applicationLifecycleHandler, context, upController, deviceAPIController, navController, connectivityController, contentModel, routerStatusModel, localStorageModel);
    }

    /**
     * The LocalStorageModel parameter is named appConfigModel here; it is still the shared
     * LocalStorageModel instance, since Dagger matches on type only.
     */
    @Provides
    @Singleton
    @NonNull
    TrafficMeterDataHandler provideTrafficMeterDataHandler(@ApplicationContext Context context,
                                                           ApplicationLifecycleHandler applicationLifecycleHandler,
                                                           UpController upController,
                                                           DeviceAPIController deviceAPIController,
                                                           NavController navController,
                                                           ConnectivityController connectivityController,
                                                           RouterStatusModel routerStatusModel, LocalStorageModel appConfigModel) {
        return new TrafficMeterDataHandler(applicationLifecycleHandler, context, upController, deviceAPIController, navController, connectivityController, routerStatusModel, appConfigModel);
    }

    /**
     * SecurityHandler takes the same core inputs as the LAN and WAN handlers plus ContentModel.
     * The constructor receives ContentModel between routerStatusModel and localStorageModel.
     */
    @Provides
    @Singleton
    @NonNull
    SecurityHandler provideSecurityHandler(@ApplicationContext Context context,
                                           ApplicationLifecycleHandler applicationLifecycleHandler,
                                           ConnectivityController connectivityController,
                                           UpController upController,
                                           DeviceAPIController deviceAPIController,
                                           NavController navController,
                                           RouterStatusModel routerStatusModel, ContentModel contentModel,
                                           LocalStorageModel localStorageModel) {
        return new SecurityHandler(applicationLifecycleHandler, context, connectivityController, upController, deviceAPIController, navController, routerStatusModel, contentModel, localStorageModel);
    }

    /**
     * BillingSdkHandler has the widest reach of the handlers: it depends on UpController and on
     * the router, Orbi, extender and cable-router wizard controllers, as well as BestBuyHelper.
     * CircleHelper, EpsbEventsHelper, VPNHelper and ArmorHelper all depend on it. Through it they
     * transitively depend on UpController, so none of them may be added to UpController's inputs.
     */
    @Provides
    @Singleton
    @NonNull
    BillingSdkHandler provideBillingSdkHandler(@ApplicationContext Context context,
                                               ApplicationLifecycleHandler applicationLifecycleHandler,
                                               ConnectivityController connectivityController,
                                               UpController upController,
                                               DeviceAPIController deviceAPIController,
                                               NavController navController, RouterStatusModel routerStatusModel, RouterWizardController routerWizardController,
                                               ContentModel contentModel, LocalStorageModel localStorageModel, OrbiWizardController orbiWizardController, ExtenderWizardController extenderWizardController,
                                               WizardStatusModel wizardStatusModel, CableRouterWizardController cableRouterWizardController, BestBuyHelper bestBuyHelper) {
        // The constructor order is lifecycle handler, context, connectivity, UpController,
        // DeviceAPIController and NavController, then the models and wizard controllers
        // interleaved, with cableRouterWizardController and bestBuyHelper last.
        return new BillingSdkHandler(applicationLifecycleHandler, context, connectivityController, upController, deviceAPIController, navController, routerStatusModel, routerWizardController, contentModel, localStorageModel, orbiWizardController, extenderWizardController, wizardStatusModel,cableRouterWizardController,bestBuyHelper);
    }

    /**
     * The method shares its name with its return type, which Dagger ignores. This is simply the
     * single BestBuyHelper binding that SSOWizardController, LantaViaHandler and
     * BillingSdkHandler all receive.
     */
    @Provides
    @Singleton
    @NonNull
    BestBuyHelper BestBuyHelper(@NonNull DeviceAPIController deviceAPIController, @NonNull NavController navController, @NonNull RouterStatusModel routerStatusModel, @NonNull LocalStorageModel localStorageModel) {
        // BestBuyHelper is built from DeviceAPIController, NavController and the two shared
        // models, all created before it. Each of its three consumers depends on it, so giving it
        // any of them as an input would create a cycle.
        return new BestBuyHelper(deviceAPIController, navController, routerStatusModel, localStorageModel);
    }

    /**
     * EuDataHandler goes to the router, Orbi, cable-router and extender wizard controllers and to
     * DetectionController. Its own inputs stop at DeviceAPIController, NavController and the
     * shared models, which keeps it below all of those.
     */
    @Provides
    @Singleton
    @NonNull
    EuDataHandler euDataHandler(@ApplicationContext Context context,
                                DeviceAPIController deviceAPIController,
                                NavController navController,
                                RouterStatusModel routerStatusModel, LocalStorageModel localStorageModel) {
        return new EuDataHandler(context, deviceAPIController, navController, routerStatusModel, localStorageModel);
    }

    /**
     * As with BestBuyHelper, this method shares its type's name, which has no effect on binding.
     * The single RouterSsoHandler reaches UpController, ConnectivityController,
     * DetectionController and five wizard controllers. Because ConnectivityController depends on
     * it, RouterSsoHandler must not take ConnectivityController.
     */
    @Provides
    @Singleton
    @NonNull
    RouterSsoHandler RouterSsoHandler(@ApplicationContext Context context,
                                      DeviceAPIController deviceAPIController,
                                      NavController navController,
                                      RouterStatusModel routerStatusModel, LocalStorageModel localStorageModel) {
        return new RouterSsoHandler(context, deviceAPIController, navController, routerStatusModel, localStorageModel);
    }

    /**
     * DeviceListener depends on both UpController and DetectionController. Since
     * DetectionController is already an input of UpController, the same DetectionController
     * instance reaches DeviceListener directly and through UpController.
     */
    @Provides
    @Singleton
    @NonNull
    DeviceListener provideDeviceListener(@ApplicationContext Context context,
                                         UpController upController,
                                         RouterStatusModel routerStatusModel, DeviceAPIController deviceAPIController, NavController navController, DetectionController detectionController) {
        return new DeviceListener(context, upController, routerStatusModel, deviceAPIController, navController, detectionController);
    }

    /**
     * BaseHandler's constructor begins with context and then applicationLifecycleHandler. This
     * differs from the sibling handlers, whose constructors start with
     * applicationLifecycleHandler. UpController is passed last.
     */
    @Provides
    @Singleton
    @NonNull
    BaseHandler provideBaseHandler(@ApplicationContext Context context,
                                   ApplicationLifecycleHandler applicationLifecycleHandler,
                                   ConnectivityController connectivityController,
                                   LocalStorageModel localStorageModel, @NonNull DeviceAPIController deviceAPIController,
                                   @NonNull NavController navController, @NonNull RouterStatusModel routerStatusModel, @NonNull UpController upController) {
        return new BaseHandler(context, applicationLifecycleHandler, connectivityController, localStorageModel, deviceAPIController, navController, routerStatusModel, upController);
    }

    /**
     * The RebootHandler constructor expects connectivityController before context, unlike
     * WifiHandler and the LAN and WAN handlers. A plain reorder of these two arguments would fail
     * to compile only if their types clash, and here they do clash, so the compiler catches it.
     */
    @Provides
    @Singleton
    @NonNull
    RebootHandler provideRebootHandler(@ApplicationContext Context context,
                                       ApplicationLifecycleHandler applicationLifecycleHandler,
                                       ConnectivityController connectivityController,
                                       UpController upController, DeviceAPIController deviceAPIController,
                                       NavController navController, RouterStatusModel routerStatusModel, LocalStorageModel localStorageModel) {
        return new RebootHandler(applicationLifecycleHandler, connectivityController, context, upController, deviceAPIController, navController, routerStatusModel, localStorageModel);
    }

    /**
     * FactoryResetHandler follows the RebootHandler argument order, with connectivityController
     * before context, and adds ContentModel before localStorageModel.
     */
    @Provides
    @Singleton
    @NonNull
    FactoryResetHandler provideFactoryResetHandler(@ApplicationContext Context context,
                                                   ApplicationLifecycleHandler applicationLifecycleHandler,
                                                   ConnectivityController connectivityController,
                                                   UpController upController,
                                                   DeviceAPIController deviceAPIController,
                                                   NavController navController,
                                                   RouterStatusModel routerStatusModel, ContentModel contentModel, LocalStorageModel localStorageModel) {
        return new FactoryResetHandler(applicationLifecycleHandler, connectivityController, context, upController, deviceAPIController, navController, routerStatusModel, contentModel, localStorageModel);
    }

    /**
     * The outdoor satellite handler and the voice handler below share an identical signature and
     * constructor order. Both take RouterWizardController as well as UpController.
     */
    @Provides
    @Singleton
    @NonNull
    OutdoorSatelliteHandler provideOutdoorSatelliteHandler(@ApplicationContext Context context,
                                                           ApplicationLifecycleHandler applicationLifecycleHandler,
                                                           ConnectivityController connectivityController,
                                                           UpController upController,
                                                           DeviceAPIController deviceAPIController,
                                                           NavController navController,
                                                           RouterStatusModel routerStatusModel, RouterWizardController routerWizardController, ContentModel contentModel, LocalStorageModel localStorageModel) {
        return new OutdoorSatelliteHandler(applicationLifecycleHandler, connectivityController, context, upController, deviceAPIController, navController, routerStatusModel, routerWizardController, contentModel, localStorageModel);
    }

    /**
     * VoiceOrbiHandler is built exactly like OutdoorSatelliteHandler, receiving the same singleton
     * instances in the same positions.
     */
    @Provides
    @Singleton
    @NonNull
    VoiceOrbiHandler provideVoiceOrbiHandler(@ApplicationContext Context context,
                                             ApplicationLifecycleHandler applicationLifecycleHandler,
                                             ConnectivityController connectivityController,
                                             UpController upController,
                                             DeviceAPIController deviceAPIController,
                                             NavController navController,
                                             RouterStatusModel routerStatusModel, RouterWizardController routerWizardController, ContentModel contentModel, LocalStorageModel localStorageModel) {
        return new VoiceOrbiHandler(applicationLifecycleHandler, connectivityController, context, upController, deviceAPIController, navController, routerStatusModel, routerWizardController, contentModel, localStorageModel);
    }

    /**
     * CableOrbiHandler adds OrbiWizardController to the outdoor and voice handler inputs.
     * CableOrbiWizardController then takes this handler, so that wizard controller sits above both
     * UpController and OrbiWizardController in the graph.
     */
    @Provides
    @Singleton
    @NonNull
    CableOrbiHandler provideCableOrbiHandler(@ApplicationContext Context context,
                                             ApplicationLifecycleHandler applicationLifecycleHandler,
                                             ConnectivityController connectivityController,
                                             UpController upController,
                                             DeviceAPIController deviceAPIController,
                                             NavController navController,
                                             RouterStatusModel routerStatusModel, RouterWizardController routerWizardController, ContentModel contentModel, LocalStorageModel localStorageModel, OrbiWizardController orbiWizardController) {
        return new CableOrbiHandler(applicationLifecycleHandler, connectivityController, context, upController, deviceAPIController, navController, routerStatusModel, routerWizardController, contentModel, localStorageModel, orbiWizardController);
    }

    /**
     * DeepLinkStatus has no inputs. The one instance is shared by NavController and UpController,
     * so a value set through one is visible through the other.
     */
    @Provides
    @Singleton
    @NonNull
    DeepLinkStatus provideDeepLinkStatus() {
        return new DeepLinkStatus();
    }

    /**
     * AppRetrofit is created without inputs and shared by DeviceAPIController and
     * ServicesCHPApiController.
     */
    @Provides
    @Singleton
    @NonNull
    AppRetrofit provideAppRetrofitInstance() {
        return new AppRetrofit();
    }

    /**
     * ExtendedTimeAppRetrofit is a separate singleton from AppRetrofit. Only DeviceAPIController
     * receives it.
     */
    @Provides
    @Singleton
    @NonNull
    ExtendedTimeAppRetrofit provideExtendedTimeAppRetrofitInstance() {
        return new ExtendedTimeAppRetrofit();
    }

    /**
     * CableOrbiWizardController needs CableOrbiHandler, LANHandler and WANHandler, and all three
     * depend on UpController. Asking for this controller therefore builds UpController first. For
     * the same reason it cannot be made an input of UpController or of anything UpController
     * needs.
     */
    @Provides
    @Singleton
    @NonNull
    CableOrbiWizardController provideCableOrbiWizardController(@ApplicationContext Context context, NavController navController, ApplicationLifecycleHandler applicationLifecycleHandler, DeviceAPIController deviceAPIController, SSOWizardController ssoWizardController, TrackingController trackingController, ConnectivityController connectivityController, WizardStatusModel wizardStatusModel, ContentModel contentModel, RouterStatusModel routerStatusModel, LocalStorageModel localStorageModel, OrbiWizardController orbiWizardController, CableOrbiHandler cableOrbiHandler, LANHandler lanHandler, WANHandler wanHandler) {
        return new CableOrbiWizardController(context, navController, applicationLifecycleHandler, ssoWizardController, deviceAPIController, trackingController, connectivityController, wizardStatusModel, contentModel, routerStatusModel, localStorageModel, orbiWizardController, cableOrbiHandler, lanHandler, wanHandler);
    }

    /**
     * The provider is named cifEngine rather than provideCifEngine, which does not matter to
     * Dagger. CIFEngine depends only on DeviceAPIController and the shared models. This lets
     * UpController, CircleHelper, EpsbEventsHelper and VPNHelper all take it.
     */
    @Provides
    @Singleton
    @NonNull
    CIFEngine cifEngine(@ApplicationContext Context context, DeviceAPIController deviceAPIController, LocalStorageModel localStorageModel, RouterStatusModel routerStatusModel) {
        return new CIFEngine(context, deviceAPIController, localStorageModel, routerStatusModel);
    }

    /**
     * LockoutListener takes the same inputs in the same constructor order as LANHandler and
     * WANHandler, including UpController.
     */
    @Provides
    @Singleton
    @NonNull
    LockoutListener provideLockoutListener(@ApplicationContext Context context,
                                           ApplicationLifecycleHandler applicationLifecycleHandler,
                                           ConnectivityController connectivityController,
                                           UpController upController,
                                           DeviceAPIController deviceAPIController,
                                           NavController navController,
                                           RouterStatusModel routerStatusModel, LocalStorageModel localStorageModel) {
        return new LockoutListener(applicationLifecycleHandler, context, connectivityController, upController, deviceAPIController, navController, routerStatusModel, localStorageModel);
    }

    /**
     * ExtenderWizardController depends on RouterWizardController, so the router wizard and its SSO
     * and LTE wizard inputs are built first. UpController and BillingSdkHandler both request it.
     */
    @Provides
    @Singleton
    @NonNull
    ExtenderWizardController provideExtenderWizardController(@ApplicationContext Context context, NavController navController, ApplicationLifecycleHandler applicationLifecycleHandler, DeviceAPIController deviceAPIController, SSOWizardController ssoWizardController, TrackingController trackingController, ConnectivityController connectivityController, WizardStatusModel wizardStatusModel, ContentModel contentModel, RouterStatusModel routerStatusModel, LocalStorageModel localStorageModel, RouterWizardController routerWizardController, RouterSsoHandler routerSsoHandler, EuDataHandler euDataHandler) {
        return new ExtenderWizardController(context, navController, applicationLifecycleHandler, ssoWizardController, deviceAPIController, trackingController, connectivityController, wizardStatusModel, contentModel, routerStatusModel, localStorageModel, routerWizardController, routerSsoHandler, euDataHandler);
    }

    /**
     * BstHandler depends only on DeviceAPIController and the two shared models, with no context.
     * It is not requested by any other provider here.
     */
    @Provides
    @Singleton
    @NonNull
    BstHandler provideBstHandler(DeviceAPIController deviceAPIController,
                                 LocalStorageModel localStorageModel, RouterStatusModel routerStatusModel) {
        return new BstHandler(deviceAPIController, localStorageModel, routerStatusModel);
    }

    /**
     * RetrofitResponseHandler is created without inputs, and the single instance goes to
     * DeviceAPIController.
     */
    @Provides
    @Singleton
    @NonNull
    RetrofitResponseHandler provideRetrofitResponseHandler() {
        return new RetrofitResponseHandler();
    }

    /**
     * CircleHelper depends on BillingSdkHandler, and through it on UpController. It in turn feeds
     * CircleWizardController. Its seven inputs match EpsbEventsHelper and VPNHelper exactly, in
     * the same constructor order.
     */
    @Provides
    @Singleton
    @NonNull
    CircleHelper provideCircleHelper(@ApplicationContext Context context, DeviceAPIController deviceAPIController, LocalStorageModel localStorageModel, RouterStatusModel routerStatusModel, BillingSdkHandler billingSdkHandler, CIFEngine cifEngine, NavController navController) {
        return new CircleHelper(context, deviceAPIController, localStorageModel, routerStatusModel, billingSdkHandler, cifEngine, navController);
    }
    /**
     * The method name says handler, but the bound type is ServicesCHPApiController. It uses
     * AppRetrofit directly rather than DeviceAPIController. RouterWizardController and
     * OrbiWizardController receive this instance.
     */
    @Provides
    @Singleton
    @NonNull
    ServicesCHPApiController provideServicesCHPApiHandler(@NonNull AppRetrofit appRetrofit, @NonNull LocalStorageModel localStorageModel, @NonNull RouterStatusModel routerStatusModel) {
        return new ServicesCHPApiController(appRetrofit, localStorageModel, routerStatusModel);
    }

    /**
     * BdAPIController is created with no injected inputs, and nothing else in this module asks for
     * it.
     */
    @Provides
    @Singleton
    @NonNull
    BdAPIController provideNativeBdAPIController() {
        return new BdAPIController();
    }

    /**
     * EpsbEventsHelper is wired exactly like CircleHelper and VPNHelper. Asking for it builds
     * BillingSdkHandler and therefore UpController first.
     */
    @Provides
    @Singleton
    @NonNull
    EpsbEventsHelper provideEpsbEventsHelper(@ApplicationContext Context context, DeviceAPIController deviceAPIController, LocalStorageModel localStorageModel, RouterStatusModel routerStatusModel, BillingSdkHandler billingSdkHandler, CIFEngine cifEngine, NavController navController) {
        return new EpsbEventsHelper(context, deviceAPIController, localStorageModel, routerStatusModel, billingSdkHandler, cifEngine, navController);
    }

    /**
     * CircleWizardController depends on CircleHelper. The chain CircleHelper, BillingSdkHandler,
     * UpController means it is one of the last objects built when requested. Unlike most wizard
     * controllers, it takes DeviceAPIController right after the context.
     */
    @Provides
    @Singleton
    @NonNull
    CircleWizardController provideCircleWizardController(@ApplicationContext Context context, DeviceAPIController deviceAPIController, NavController navController, ApplicationLifecycleHandler applicationLifecycleHandler, TrackingController trackingController, LocalStorageModel localStorageModel, WizardStatusModel wizardStatusModel, RouterStatusModel routerStatusModel, CircleHelper circleHelper) {
        return new CircleWizardController(context, deviceAPIController, navController, applicationLifecycleHandler, trackingController, localStorageModel, wizardStatusModel, routerStatusModel, circleHelper);
    }

    /**
     * ArmorHelper needs BillingSdkHandler but not the context or NavController. It still inherits
     * BillingSdkHandler's transitive dependency on UpController.
     */
    @Provides
    @Singleton
    @NonNull
    ArmorHelper provideArmorHelper(DeviceAPIController deviceAPIController,
                                 LocalStorageModel localStorageModel, RouterStatusModel routerStatusModel, BillingSdkHandler billingSdkHandler) {
        return new ArmorHelper(deviceAPIController, localStorageModel, routerStatusModel, billingSdkHandler);
    }

    /**
     * The LteHandler constructor order is lifecycle handler, context, connectivity,
     * DeviceAPIController, localStorageModel, routerStatusModel, navController, then upController.
     * This is not the order used by the other UpController-based handlers.
     */
    @Provides
    @Singleton
    @NonNull
    LteHandler provideLteHandler(@ApplicationContext Context context,
                                 ApplicationLifecycleHandler applicationLifecycleHandler,
                                 ConnectivityController connectivityController, DeviceAPIController deviceAPIController,
                                 LocalStorageModel localStorageModel, @NonNull RouterStatusModel routerStatusModel,
                                 @NonNull NavController navController, @NonNull UpController upController
                                 ) {
        return new LteHandler(applicationLifecycleHandler, context, connectivityController, deviceAPIController, localStorageModel, routerStatusModel, navController, upController);
    }

    /**
     * VPNHelper uses the same seven inputs and argument order as CircleHelper and
     * EpsbEventsHelper, so all three see the same BillingSdkHandler and CIFEngine.
     */
    @Provides
    @Singleton
    @NonNull
    VPNHelper provideVPNHelper(@ApplicationContext Context context, DeviceAPIController deviceAPIController, LocalStorageModel localStorageModel, RouterStatusModel routerStatusModel, BillingSdkHandler billingSdkHandler, CIFEngine cifEngine, NavController navController) {
        return new VPNHelper(context, deviceAPIController, localStorageModel, routerStatusModel, billingSdkHandler, cifEngine, navController);
    }

    /**
     * ParentConnectionController depends only on the context, DeviceAPIController and
     * RouterStatusModel. This allows ConnectivityController, OrbiWizardController and
     * DeferWiFiResetController to take it without a cycle.
     */
    @Provides
    @Singleton
    @NonNull
    ParentConnectionController provideParentConnectionController(@ApplicationContext Context context, DeviceAPIController deviceAPIController, RouterStatusModel routerStatusModel) {
        return new ParentConnectionController(context, deviceAPIController, routerStatusModel);
    }

    /**
     * RouterConnectedListener is an input of ConnectivityController, so it must not depend on
     * ConnectivityController or on anything built from it.
     */
    @Provides
    @Singleton
    @NonNull
    RouterConnectedListener provideRouterConnectedListener(
            DeviceAPIController deviceAPIController, RouterStatusModel routerStatusModel) {
        // The constructor takes routerStatusModel first and deviceAPIController second, the
        // reverse of the provider's parameter order.
        return new RouterConnectedListener(routerStatusModel, deviceAPIController);
    }

    /**
     * TermsConditionsHelper is built from the application context alone.
     */
    @Provides
    @Singleton
    @NonNull
    TermsConditionsHelper provideTermsConditionsHelper(@ApplicationContext Context context) {
        return new TermsConditionsHelper(context);
    }

    /**
     * DeferWiFiResetController takes both OrbiWizardController and LteWizardController, plus
     * ParentConnectionController and RouterSsoHandler. All of these are singletons it shares with
     * UpController and the other wizards. Nothing in this module requests it.
     */
    @Provides
    @Singleton
    @NonNull
    DeferWiFiResetController provideDeferWiFiResetController(@ApplicationContext Context context,
                                                             NavController navController,
                                                             ApplicationLifecycleHandler applicationLifecycleHandler,
                                                             DeviceAPIController deviceAPIController,
                                                             SSOWizardController ssoWizardController,
                                                             TrackingController trackingController,
                                                             ConnectivityController connectivityController,
                                                             WizardStatusModel wizardStatusModel,
                                                             ContentModel contentModel,
                                                             RouterStatusModel routerStatusModel,
                                                             LocalStorageModel localStorageModel,
                                                             LteWizardController lteWizardController,
                                                             ParentConnectionController parentConnectionController,
                                                             OrbiWizardController orbiWizardController,
                                                             RouterSsoHandler routerSsoHandler) {
        return new DeferWiFiResetController(context, navController, applicationLifecycleHandler, ssoWizardController, deviceAPIController, trackingController, connectivityController, wizardStatusModel, contentModel, routerStatusModel, localStorageModel, lteWizardController,parentConnectionController, orbiWizardController, routerSsoHandler);
    }

    /**
     * DetectionController is an input of UpController and DeviceListener. Its own inputs include
     * MultipleWiFiHandler and a RouterRepository from another package, which Dagger must be able
     * to supply from a binding reachable in SingletonComponent. None of its inputs may lead back
     * to UpController.
     */
    @Provides
    @Singleton
    @NonNull
    DetectionController provideDetectionController(@ApplicationContext Context context,
                                                   DeviceAPIController deviceAPIController,
                                                   NavController navController,
                                                   LocalStorageModel localStorageModel,
                                                   RouterStatusModel routerStatusModel,
                                                   RouterSsoHandler routerSsoHandler,
                                                   EuDataHandler euDataHandler,
                                                   RouterRepository routerRepository, MultipleWiFiHandler multipleWiFiHandler) {
        // The constructor order follows the parameters here, with routerRepository passed before
        // multipleWiFiHandler.
        return new DetectionController(context,
                deviceAPIController, navController,
                localStorageModel, routerStatusModel,
                routerSsoHandler,euDataHandler,routerRepository, multipleWiFiHandler);
    }

    /**
     * This provider is named after its type rather than using a provide prefix, which Dagger
     * ignores. Compared with FirmwareUpdateHandler, it also takes TrackingController.
     */
    @Provides
    @Singleton
    @NonNull
    LteFirmwareUpdateHandler lteFirmwareUpdateHandler(@ApplicationContext Context context,
                                                       ApplicationLifecycleHandler applicationLifecycleHandler,
                                                       UpController upController,
                                                       DeviceAPIController deviceAPIController,
                                                       NavController navController,
                                                      TrackingController trackingController,
                                                       ConnectivityController connectivityController,
                                                       ContentModel contentModel,
                                                       RouterStatusModel routerStatusModel,
                                                       LocalStorageModel localStorageModel) {
        // trackingController sits between navController and connectivityController in the
        // constructor. That is the one position where this call differs from the
        // FirmwareUpdateHandler one.
        return new LteFirmwareUpdateHandler(applicationLifecycleHandler, context, upController, deviceAPIController, navController, trackingController, connectivityController, contentModel, routerStatusModel, localStorageModel);
    }

}
