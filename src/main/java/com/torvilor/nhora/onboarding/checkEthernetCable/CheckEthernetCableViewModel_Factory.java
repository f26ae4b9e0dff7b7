/*
 * Builds CheckEthernetCableViewModel instances from providers of a SavedStateHandle, a
 * ResourceProvider and a RouterStatusModel. get() draws one value from each provider and passes
 * them to newInstance, which calls the view model constructor with the arguments in the same
 * order. create only wraps the providers.
 */
package com.torvilor.nhora.onboarding.checkEthernetCable;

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
public final class CheckEthernetCableViewModel_Factory implements Factory<CheckEthernetCableViewModel> {
    private final Provider<SavedStateHandle> savedStateHandleProvider;

    private final Provider<ResourceProvider> resourceProvider;

    private final Provider<RouterStatusModel> routerStatusModelProvider;

    public CheckEthernetCableViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
            Provider<ResourceProvider> resourceProvider,
            Provider<RouterStatusModel> routerStatusModelProvider) {
        this.savedStateHandleProvider = savedStateHandleProvider;
        this.resourceProvider = resourceProvider;
        this.routerStatusModelProvider = routerStatusModelProvider;
    }

    @Override
    public CheckEthernetCableViewModel get() {
        return newInstance(savedStateHandleProvider.get(), resourceProvider.get(), routerStatusModelProvider.get());
    }

    public static CheckEthernetCableViewModel_Factory create(
            Provider<SavedStateHandle> savedStateHandleProvider,
            Provider<ResourceProvider> resourceProvider,
            Provider<RouterStatusModel> routerStatusModelProvider) {
        return new CheckEthernetCableViewModel_Factory(savedStateHandleProvider, resourceProvider, routerStatusModelProvider);
    }

    /**
     * Argument order must match the view model constructor: saved state, resources, router status;
     * callers that already hold these values can build a view model without providers.
     */
    public static CheckEthernetCableViewModel newInstance(SavedStateHandle savedStateHandle,
            ResourceProvider resourceProvider, RouterStatusModel routerStatusModel) {
        return new CheckEthernetCableViewModel(savedStateHandle, resourceProvider, routerStatusModel);
    }
}
