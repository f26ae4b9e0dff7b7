/*
 * Provides the String key under which CheckInternetStatusViewModel is listed in the
 * HiltViewModelMap key set, read from
 * CheckInternetStatusViewModel_HiltModules.KeyModule.provide().
 */
package com.torvilor.nhora.onboarding.checkInternet;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
@ScopeMetadata
public final class CheckInternetStatusViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
    @Override
    public String get() {
        return provide();
    }

    public static CheckInternetStatusViewModel_HiltModules_KeyModule_ProvideFactory create() {
        // Returns the same shared instance on every call, since the factory holds no state.
        return InstanceHolder.INSTANCE;
    }

    public static String provide() {
        // A null from the module raises a NullPointerException here rather than passing a null key
        // on.
        return Preconditions.checkNotNullFromProvides(CheckInternetStatusViewModel_HiltModules.KeyModule.provide());
    }

    private static final class InstanceHolder {
        private static final CheckInternetStatusViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CheckInternetStatusViewModel_HiltModules_KeyModule_ProvideFactory();
    }
}
