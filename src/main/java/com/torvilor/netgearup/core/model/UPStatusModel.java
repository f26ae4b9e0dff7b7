/*
 * Holds a router-supported flag and ten wizard steps as public fields that callers read and change
 * directly. Each WizardStep is created when the object is built, so none of them is null. Dagger
 * builds the object through the Inject constructor and supplies a ContentModel.
 */
package com.torvilor.netgearup.core.model;

import androidx.annotation.NonNull;

import com.torvilor.netgearup.core.model.vo.WizardStep;

import javax.inject.Inject;

public class UPStatusModel {

    /**
     * Defaults to false until a caller sets it.
     */
    public boolean currentRouterSupported;
    @NonNull
    public WizardStep stepCheckInternet = new WizardStep();
    @NonNull
    public WizardStep stepDetectNetgearDevice = new WizardStep();
    @NonNull
    public WizardStep stepAuthenticate = new WizardStep();
    @NonNull
    public WizardStep stepAuthenticateResume = new WizardStep();
    @NonNull
    public WizardStep stepCheckBlankState = new WizardStep();
    @NonNull
    public WizardStep stepTermsAgreed = new WizardStep();
    @NonNull
    public WizardStep stepStartMenu = new WizardStep();
    @NonNull
    public WizardStep stepCheckLocationPermission = new WizardStep();
    @NonNull
    public WizardStep stepCheckNotificationPermission = new WizardStep();
    @NonNull
    public WizardStep stepCheckDetectionResponse = new WizardStep();


    /**
     * Kept from the injected constructor; no method shown here reads it.
     */
    private ContentModel contentModel;

    @Inject
    public UPStatusModel(@NonNull ContentModel contentModel){
        this.contentModel = contentModel;
    }

}
