/*
 * Builds LteWizardController objects for Dagger from nine providers, one for each constructor
 * argument. The providers are stored when the factory is made, through create or the constructor,
 * and none of them is called until get(). Each get() asks every provider for a value, in
 * constructor order, and passes them all to newInstance, which calls the controller constructor.
 * The factory keeps no controller of its own, so every get() returns a newly built one.
 */
package com.torvilor.netgearup.lte.controller;

import android.content.Context;

import com.torvilor.netgearup.core.app.ApplicationLifecycleHandler;
import com.torvilor.netgearup.core.control.DeviceAPIController;
import com.torvilor.netgearup.core.control.NavController;
import com.torvilor.netgearup.core.control.TrackingController;
import com.torvilor.netgearup.core.model.ContentModel;
import com.torvilor.netgearup.core.model.LocalStorageModel;
import com.torvilor.netgearup.core.model.RouterStatusModel;
import com.torvilor.netgearup.core.model.WizardStatusModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LteWizardController_Factory implements Factory<LteWizardController> {
	/**
	 * Each field holds one provider that supplies one constructor argument. Holding providers
	 * rather than values means dependencies are fetched only when get() runs.
	 */
	private final Provider<Context> appContextProvider;

	private final Provider<NavController> navControllerProvider;

	private final Provider<ApplicationLifecycleHandler> applicationLifecycleHandlerProvider;

	private final Provider<DeviceAPIController> deviceAPIControllerProvider;

	private final Provider<TrackingController> trackingControllerProvider;

	private final Provider<WizardStatusModel> wizardStatusModelProvider;

	private final Provider<ContentModel> contentModelProvider;

	private final Provider<RouterStatusModel> routerStatusModelProvider;

	private final Provider<LocalStorageModel> localStorageModelProvider;

	/**
	 * Only stores the providers. No dependency is fetched here, so the factory can be built before
	 * its dependencies are ready.
	 */
	public LteWizardController_Factory(Provider<Context> appContextProvider,
			Provider<NavController> navControllerProvider,
			Provider<ApplicationLifecycleHandler> applicationLifecycleHandlerProvider,
			Provider<DeviceAPIController> deviceAPIControllerProvider,
			Provider<TrackingController> trackingControllerProvider,
			Provider<WizardStatusModel> wizardStatusModelProvider,
			Provider<ContentModel> contentModelProvider,
			Provider<RouterStatusModel> routerStatusModelProvider,
			Provider<LocalStorageModel> localStorageModelProvider) {
		this.appContextProvider = appContextProvider;
		this.navControllerProvider = navControllerProvider;
		this.applicationLifecycleHandlerProvider = applicationLifecycleHandlerProvider;
		this.deviceAPIControllerProvider = deviceAPIControllerProvider;
		this.trackingControllerProvider = trackingControllerProvider;
		this.wizardStatusModelProvider = wizardStatusModelProvider;
		this.contentModelProvider = contentModelProvider;
		this.routerStatusModelProvider = routerStatusModelProvider;
		this.localStorageModelProvider = localStorageModelProvider;
	}

	@Override
	public LteWizardController get() {
		// The argument order must match the LteWizardController constructor: context, navigation,
		// lifecycle, device API, tracking, wizard status, content, router status, then local
		// storage. Each provider is called once per get(), so a provider that builds new objects
		// gives every controller its own copy.
		return newInstance(appContextProvider.get(), navControllerProvider.get(), applicationLifecycleHandlerProvider.get(), deviceAPIControllerProvider.get(), trackingControllerProvider.get(), wizardStatusModelProvider.get(), contentModelProvider.get(), routerStatusModelProvider.get(), localStorageModelProvider.get());
	}

	/**
	 * Does the same as the constructor, so callers can build the factory without naming it with
	 * new.
	 */
	public static LteWizardController_Factory create(Provider<Context> appContextProvider,
			Provider<NavController> navControllerProvider,
			Provider<ApplicationLifecycleHandler> applicationLifecycleHandlerProvider,
			Provider<DeviceAPIController> deviceAPIControllerProvider,
			Provider<TrackingController> trackingControllerProvider,
			Provider<WizardStatusModel> wizardStatusModelProvider,
			Provider<ContentModel> contentModelProvider,
			Provider<RouterStatusModel> routerStatusModelProvider,
			Provider<LocalStorageModel> localStorageModelProvider) {
		return new LteWizardController_Factory(appContextProvider, navControllerProvider, applicationLifecycleHandlerProvider, deviceAPIControllerProvider, trackingControllerProvider, wizardStatusModelProvider, contentModelProvider, routerStatusModelProvider, localStorageModelProvider);
	}

	/**
	 * Lets callers that already hold all nine dependencies build a controller directly, without
	 * any providers.
	 */
	public static LteWizardController newInstance(Context appContext,
			NavController navController, ApplicationLifecycleHandler applicationLifecycleHandler,
			DeviceAPIController deviceAPIController, TrackingController trackingController,
			WizardStatusModel wizardStatusModel, ContentModel contentModel,
			RouterStatusModel routerStatusModel, LocalStorageModel localStorageModel) {
		return new LteWizardController(appContext, navController, applicationLifecycleHandler, deviceAPIController, trackingController, wizardStatusModel, contentModel, routerStatusModel, localStorageModel);
	}
}
