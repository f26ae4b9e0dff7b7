/*
 * Supplies the TrackingController binding by resolving the application Context and the
 * RouterStatusModel and passing both to ApplicationModule.provideTrackingController. The factory
 * stores only the module and the two providers and resolves them afresh on each get() call.
 * Single-instance handling for the singleton scope is left to whatever wraps this factory.
 */
package com.torvilor.netgearup.core.app;

import android.content.Context;

import com.torvilor.netgearup.core.control.TrackingController;
import com.torvilor.netgearup.core.model.RouterStatusModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class ApplicationModule_ProvideTrackingControllerFactory implements Factory<TrackingController> {
  private final ApplicationModule module;

  private final Provider<Context> contextProvider;

  private final Provider<RouterStatusModel> routerStatusModelProvider;

  public ApplicationModule_ProvideTrackingControllerFactory(ApplicationModule module,
      Provider<Context> contextProvider,
      Provider<RouterStatusModel> routerStatusModelProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.routerStatusModelProvider = routerStatusModelProvider;
  }

  @Override
  public TrackingController get() {
    // The Context is resolved before the RouterStatusModel, matching the module method's parameter
    // order; if the first provider throws, the second is never called.
    return provideTrackingController(module, contextProvider.get(), routerStatusModelProvider.get());
  }

  public static ApplicationModule_ProvideTrackingControllerFactory create(ApplicationModule module,
      Provider<Context> contextProvider,
      Provider<RouterStatusModel> routerStatusModelProvider) {
    return new ApplicationModule_ProvideTrackingControllerFactory(module, contextProvider, routerStatusModelProvider);
  }

  public static TrackingController provideTrackingController(ApplicationModule instance,
      Context context, RouterStatusModel routerStatusModel) {
    // Rejects a null TrackingController from the module with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideTrackingController(context, routerStatusModel));
  }
}
