package com.torvilor.netgearup.core.view;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.router.RouterStandIn;

/**
 * The reboot and factory-reset handlers as the settings screens call them (RouterSettingActivity,
 * OverviewActivity), after the admin login, against the router stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class RouterHandlersTest {

    private BaseActivity screen;

    @Before
    public void signIn() throws Exception {
        OlderStartFlowTest.startSetUpRouter();
        screen = (BaseActivity) OlderStartFlowTest.logIn(OlderStartFlowTest.agreeToTerms(), RouterStandIn.DEFAULT_ADMIN_PASSWORD);
        OlderStartFlowTest.wizardEnded(screen); // the wizard's end opens the overview
    }

    @After
    public void stopRouter() {
        RouterStandIn.stop();
    }

    /** Reboot: configuration started, the router rebooted once, configuration finished. */
    @Test
    public void rebootRebootsTheRouter() throws Exception {
        screen.rebootHandler.startReboot(screen);
        OlderStartFlowTest.settle(screen);

        assertEquals("1", RouterStandIn.get("DeviceConfig", "Reboots"));
    }

    /** Factory reset, as the settings screen starts it with the saved admin password: the router is blank again. */
    @Test
    public void factoryResetBlanksTheRouter() throws Exception {
        screen.factoryResetHandler.startFactoryReset(screen.localStorageModel.getPassword(screen.routerStatusModel.deviceClass));
        OlderStartFlowTest.settle(screen);

        assertEquals("1", RouterStandIn.get("DeviceConfig", "BlankState"));
    }
}
