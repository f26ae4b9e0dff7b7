/*
 * Supplies the String key that lists CheckEthernetCableViewModel in the HiltViewModelMap key set,
 * taken from CheckEthernetCableViewModel_HiltModules.KeyModule.provide().
 */
package com.torvilor.nhora.onboarding.checkEthernetCable;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
@ScopeMetadata
public final class CheckEthernetCableViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
    @Override
    public String get() {
        return provide();
    }

    public static CheckEthernetCableViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static String provide() {
        // checkNotNullFromProvides throws a NullPointerException if the module returns null, so a
        // null key never leaves this factory.
        return Preconditions.checkNotNullFromProvides(CheckEthernetCableViewModel_HiltModules.KeyModule.provide());
    }

    /**
     * Defers making the single shared factory until create() first touches this class; JVM class
     * initialization makes that thread-safe.
     */
    private static final class InstanceHolder {
        private static final CheckEthernetCableViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CheckEthernetCableViewModel_HiltModules_KeyModule_ProvideFactory();
    }
}
