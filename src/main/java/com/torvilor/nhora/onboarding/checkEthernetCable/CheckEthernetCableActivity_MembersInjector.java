/*
 * Fills the injectable fields of a CheckEthernetCableActivity from three providers kept since
 * construction. injectMembers takes one value from each provider and sets the application
 * lifecycle handler, the UpController and the NavController in that order. It reuses the static
 * helpers of V3BaseActivity_MembersInjector and DetectProductActivity_MembersInjector for the
 * first two fields and its own injectNavController for the last.
 */
package com.torvilor.nhora.onboarding.checkEthernetCable;

import com.torvilor.netgearup.core.app.ApplicationLifecycleHandler;
import com.torvilor.netgearup.core.control.NavController;
import com.torvilor.netgearup.core.control.UpController;
import com.torvilor.nhora.core.V3BaseActivity_MembersInjector;
import com.torvilor.nhora.legacybridge.DetectProductActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class CheckEthernetCableActivity_MembersInjector implements MembersInjector<CheckEthernetCableActivity> {
    private final Provider<ApplicationLifecycleHandler> applicationLifecycleHandlerProvider;

    private final Provider<UpController> upControllerProvider;

    private final Provider<NavController> navControllerProvider;

    public CheckEthernetCableActivity_MembersInjector(
            Provider<ApplicationLifecycleHandler> applicationLifecycleHandlerProvider,
            Provider<UpController> upControllerProvider, Provider<NavController> navControllerProvider) {
        this.applicationLifecycleHandlerProvider = applicationLifecycleHandlerProvider;
        this.upControllerProvider = upControllerProvider;
        this.navControllerProvider = navControllerProvider;
    }

    /**
     * Only wraps the three providers; none of them is queried until injectMembers runs.
     */
    public static MembersInjector<CheckEthernetCableActivity> create(
            Provider<ApplicationLifecycleHandler> applicationLifecycleHandlerProvider,
            Provider<UpController> upControllerProvider, Provider<NavController> navControllerProvider) {
        return new CheckEthernetCableActivity_MembersInjector(applicationLifecycleHandlerProvider, upControllerProvider, navControllerProvider);
    }

    @Override
    public void injectMembers(CheckEthernetCableActivity instance) {
        V3BaseActivity_MembersInjector.injectApplicationLifecycleHandler(instance, applicationLifecycleHandlerProvider.get());
        DetectProductActivity_MembersInjector.injectUpController(instance, upControllerProvider.get());
        injectNavController(instance, navControllerProvider.get());
    }

    @InjectedFieldSignature("com.torvilor.nhora.onboarding.checkEthernetCable.CheckEthernetCableActivity.navController")
    public static void injectNavController(CheckEthernetCableActivity instance, NavController navController) {
        instance.navController = navController;
    }
}
