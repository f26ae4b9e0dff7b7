/*
 * Builds CheckInternetStatusViewModel instances from six providers: saved state, resources, an
 * InternetStatusRepository, a RouterStatusModel, an OrbiWizardController and a
 * RouterWizardController. The constructor or create stores the providers once. Each get() then
 * reads every provider and hands the values to newInstance, which passes them straight to the view
 * model constructor. Nothing is cached between calls, so two get() calls give two separate view
 * models.
 */
package com.torvilor.nhora.onboarding.checkInternet;

import androidx.lifecycle.SavedStateHandle;

import com.torvilor.netgearup.core.model.RouterStatusModel;
import com.torvilor.netgearup.orbi.control.OrbiWizardController;
import com.torvilor.netgearup.router.control.RouterWizardController;
import com.torvilor.nhora.core.ResourceProvider;
import com.torvilor.nhora.data.InternetStatusRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
public final class CheckInternetStatusViewModel_Factory implements Factory<CheckInternetStatusViewModel> {
    /**
     * Each field holds the provider for one constructor argument; all are final and set only in
     * the constructor.
     */
    private final Provider<SavedStateHandle> savedStateHandleProvider;

    private final Provider<ResourceProvider> resourceProvider;

    private final Provider<InternetStatusRepository> internetStatusRepositoryProvider;

    private final Provider<RouterStatusModel> routerStatusModelProvider;

    private final Provider<OrbiWizardController> orbiWizardControllerProvider;

    private final Provider<RouterWizardController> routerWizardControllerProvider;

    public CheckInternetStatusViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
            Provider<ResourceProvider> resourceProvider,
            Provider<InternetStatusRepository> internetStatusRepositoryProvider,
            Provider<RouterStatusModel> routerStatusModelProvider,
            Provider<OrbiWizardController> orbiWizardControllerProvider,
            Provider<RouterWizardController> routerWizardControllerProvider) {
        this.savedStateHandleProvider = savedStateHandleProvider;
        this.resourceProvider = resourceProvider;
        this.internetStatusRepositoryProvider = internetStatusRepositoryProvider;
        this.routerStatusModelProvider = routerStatusModelProvider;
        this.orbiWizardControllerProvider = orbiWizardControllerProvider;
        this.routerWizardControllerProvider = routerWizardControllerProvider;
    }

    @Override
    public CheckInternetStatusViewModel get() {
        // Providers are read left to right in constructor order; if any get() throws, no view
        // model is built and the exception reaches the caller.
        return newInstance(savedStateHandleProvider.get(), resourceProvider.get(), internetStatusRepositoryProvider.get(), routerStatusModelProvider.get(), orbiWizardControllerProvider.get(), routerWizardControllerProvider.get());
    }

    /**
     * Static counterpart of the constructor; it queries no provider and only stores the six
     * references.
     */
    public static CheckInternetStatusViewModel_Factory create(
            Provider<SavedStateHandle> savedStateHandleProvider,
            Provider<ResourceProvider> resourceProvider,
            Provider<InternetStatusRepository> internetStatusRepositoryProvider,
            Provider<RouterStatusModel> routerStatusModelProvider,
            Provider<OrbiWizardController> orbiWizardControllerProvider,
            Provider<RouterWizardController> routerWizardControllerProvider) {
        return new CheckInternetStatusViewModel_Factory(savedStateHandleProvider, resourceProvider, internetStatusRepositoryProvider, routerStatusModelProvider, orbiWizardControllerProvider, routerWizardControllerProvider);
    }

    /**
     * Builds the view model straight from values the caller already holds, without providers; the
     * arguments go to the constructor in the same order.
     */
    public static CheckInternetStatusViewModel newInstance(SavedStateHandle savedStateHandle,
            ResourceProvider resourceProvider, InternetStatusRepository internetStatusRepository,
            RouterStatusModel routerStatusModel, OrbiWizardController orbiWizardController,
            RouterWizardController routerWizardController) {
        return new CheckInternetStatusViewModel(savedStateHandle, resourceProvider, internetStatusRepository, routerStatusModel, orbiWizardController, routerWizardController);
    }
}
