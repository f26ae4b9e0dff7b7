/*
 * Builds AdvanceNetworkSetupViewModel instances from providers of a SavedStateHandle, a
 * ResourceProvider and a RouterStatusModel, the same three inputs
 * CheckEthernetCableViewModel_Factory uses. The constructor or create stores the providers. get()
 * reads each one and forwards the values through newInstance to the view model constructor.
 */
package com.torvilor.nhora.onboarding.checkInternet.advanceSetup;

import androidx.lifecycle.SavedStateHandle;

import com.torvilor.netgearup.core.model.RouterStatusModel;
import com.torvilor.nhora.core.ResourceProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
public final class AdvanceNetworkSetupViewModel_Factory implements Factory<AdvanceNetworkSetupViewModel> {
    /**
     * The providers are kept for the life of the factory and read only inside get().
     */
    private final Provider<SavedStateHandle> savedStateHandleProvider;

    private final Provider<ResourceProvider> resourceProvider;

    private final Provider<RouterStatusModel> routerStatusModelProvider;

    public AdvanceNetworkSetupViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
            Provider<ResourceProvider> resourceProvider,
            Provider<RouterStatusModel> routerStatusModelProvider) {
        this.savedStateHandleProvider = savedStateHandleProvider;
        this.resourceProvider = resourceProvider;
        this.routerStatusModelProvider = routerStatusModelProvider;
    }

    @Override
    public AdvanceNetworkSetupViewModel get() {
        // Returns a new view model on each call; the providers are read in constructor order, and
        // a failure in any of them stops construction.
        return newInstance(savedStateHandleProvider.get(), resourceProvider.get(), routerStatusModelProvider.get());
    }

    public static AdvanceNetworkSetupViewModel_Factory create(
            Provider<SavedStateHandle> savedStateHandleProvider,
            Provider<ResourceProvider> resourceProvider,
            Provider<RouterStatusModel> routerStatusModelProvider) {
        return new AdvanceNetworkSetupViewModel_Factory(savedStateHandleProvider, resourceProvider, routerStatusModelProvider);
    }

    /**
     * A direct path to the constructor for callers that already hold the three values, with
     * arguments kept in constructor order.
     */
    public static AdvanceNetworkSetupViewModel newInstance(SavedStateHandle savedStateHandle,
            ResourceProvider resourceProvider, RouterStatusModel routerStatusModel) {
        return new AdvanceNetworkSetupViewModel(savedStateHandle, resourceProvider, routerStatusModel);
    }
}
