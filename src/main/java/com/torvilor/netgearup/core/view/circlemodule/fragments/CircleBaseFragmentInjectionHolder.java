/*
 * Running the application component's inject method on a new holder fills its six fields before
 * the constructor returns. They are package-private so that field injection can set them and
 * CircleBaseFragment, in the same package, can read them.
 */
package com.torvilor.netgearup.core.view.circlemodule.fragments;

import android.content.Context;

import androidx.annotation.NonNull;

import com.torvilor.netgearup.core.app.NetgearUpApp;
import com.torvilor.netgearup.core.circle.control.CircleWizardController;
import com.torvilor.netgearup.core.circle.util.CircleHelper;
import com.torvilor.netgearup.core.control.NavController;
import com.torvilor.netgearup.core.model.LocalStorageModel;
import com.torvilor.netgearup.core.model.RouterStatusModel;
import com.torvilor.netgearup.core.utils.Validator;

import javax.inject.Inject;

/**
 * Receives, through the application's AggregatorEntryPoint, the singletons the Circle fragments
 * work with; CircleBaseFragment copies them into its own fields.
 */
public class CircleBaseFragmentInjectionHolder {

    @Inject
    CircleWizardController circleWizardController;
    @Inject
    LocalStorageModel localStorageModel;
    @Inject
    RouterStatusModel routerStatusModel;
    @Inject
    NavController navController;
    @Inject
    CircleHelper circleHelper;
    @Inject
    Validator validator;

    /**
     * The context's application object must be a NetgearUpApp, otherwise the cast throws
     * ClassCastException. Any context of the app works, since only its application context is
     * used.
     */
    public CircleBaseFragmentInjectionHolder(@NonNull Context context) {
        ((NetgearUpApp) context.getApplicationContext()).getComponent().inject(this);
    }
}
