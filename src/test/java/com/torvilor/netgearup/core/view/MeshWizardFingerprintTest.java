package com.torvilor.netgearup.core.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.hardware.biometrics.BiometricManager;

import com.torvilor.netgearup.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;

import stubs.router.RouterStandIn;

/** The mesh setup wizard's admin password step on a phone with a fingerprint sensor (its own class: the wizard is routed). */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(shadows = ShadowGifViewUtils.class, instrumentedPackages = "pl.droidsonroids.gif")
public class MeshWizardFingerprintTest {

    @Rule
    public final TestRule router = MeshWizardStartTest.blankRouter();

    /**
     * The admin login offers fingerprint sign-in; after "maybe later" there the new admin password is not offered it
     * again: the security questions ask for that login.
     */
    @Test
    public void maybeLaterAtTheLoginLeadsFromTheNewAdminPasswordToTheSecurityQuestions() throws Exception {
        MeshWizardStartTest.serveInternetCheck();
        BaseActivity wizard = (BaseActivity) OlderStartFlowTest.launchWizard();
        ((ShadowBiometricManager) Shadow.extract(wizard.getSystemService(BiometricManager.class))).setCanAuthenticate(true);
        Activity offer = OlderStartFlowTest.logIn(MeshWizardStartTest.adminLogin(wizard), RouterStandIn.DEFAULT_ADMIN_PASSWORD);
        assertEquals(TouchIdEnableActivity.class, offer.getClass());
        offer.findViewById(R.id.btn_maybelater).performClick();

        MeshWizardStartTest.adminPasswordSet(wizard, offer);
        Intent questions = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SecurityQuestionsActivity.class.getName(), questions.getComponent().getClassName());
        assertEquals(RouterStandIn.ADMIN_USER + " NewAdminPass42", questions.getStringExtra("adminUsername") + " " + questions.getStringExtra("newPassword"));
        assertTrue(wizard.wizardStatusModel.stepShowUpdateAdminPasswordScreen.isCompleted());
    }
}
