package com.torvilor.netgearup.core.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.CheckBox;

import com.torvilor.netgearup.AppStart;
import com.torvilor.netgearup.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import stubs.router.RouterStandIn;

/**
 * The router admin login's "remember me" across a restart: the returning user ticks it and signs in; the app's store
 * on disk then holds the admin password and the choice, and the next start logs in to the router with them without
 * opening the admin login. (Robolectric runs one process: the second start is in the same one, with the wizard's
 * in-memory steps reset as a new process has them.)
 */
@RunWith(RobolectricTestRunner.class)
public class AdminRememberMeAcrossRestartTest {

    @Rule
    public final TestRule router = OlderStartFlowTest.setUpRouter();

    @Test
    public void theRememberedAdminLoginIsUsedOnTheNextStartWithoutAsking() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Activity login = OlderStartFlowTest.agreeToTerms();
        assertEquals(AdminLoginActivity.class, login.getClass());
        ((CheckBox) login.findViewById(R.id.checkbox_remember_me)).setChecked(true);
        BaseActivity admin = (BaseActivity) OlderStartFlowTest.logIn(login, RouterStandIn.DEFAULT_ADMIN_PASSWORD);
        Activity overview = OlderStartFlowTest.wizardEnded(admin);
        assertEquals(OverviewActivity.class, overview.getClass());

        String store = new String(Files.readAllBytes(new File(app.getDataDir(),
                "shared_prefs/local_storage.xml").toPath()));
        String deviceClass = admin.routerStatusModel.deviceClass;
        assertTrue(store, store.contains("<string name=\"netgearUpPassword_" + deviceClass + "\">" + RouterStandIn.DEFAULT_ADMIN_PASSWORD + "</string>"));
        assertTrue(store, store.contains("<boolean name=\"admin_remember_me_" + deviceClass + "\" value=\"true\" />"));

        overview.finish();
        admin.navController.setWizardActivityLaunched(false); // a new process has a new wizard: its steps are in memory only
        admin.upController.resetWizard();
        admin.upController.getUpStatusModel().stepAuthenticate.setCompleted(false);
        RouterStandIn.set("DeviceInfo", "SerialNumber", "6LA00000T0077"); // read again after the login of the next start
        BooleanSupplier loginAsked = () -> {
            Intent started = shadowOf(app).peekNextStartedActivity();
            return started != null && AdminLoginActivity.class.getName().equals(started.getComponent().getClassName());
        };
        BooleanSupplier routerRead = () -> "6LA00000T0077".equals(admin.routerStatusModel.serialNumber);
        Activity next = AppStart.launch();
        for (long end = System.currentTimeMillis() + 60_000; !loginAsked.getAsBoolean() && !routerRead.getAsBoolean() && System.currentTimeMillis() < end; ) {
            Thread.sleep(100); // the config, the detection, the login and the reads after it answer on their own threads
            next = OlderStartFlowTest.settle(next, () -> loginAsked.getAsBoolean() || routerRead.getAsBoolean());
        }
        assertFalse(loginAsked.getAsBoolean());
        assertTrue(routerRead.getAsBoolean());
        assertEquals(WizardActivity.class, next.getClass());
    }
}
