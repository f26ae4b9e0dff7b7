package com.torvilor.netgearup.core.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.torvilor.netgearup.R;
import com.torvilor.netgearup.orbi.view.OrbiWizardActivity;

import com.torvilor.netgearup.core.model.RouterStatusModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.List;

import stubs.router.RouterStandIn;

/** The mesh setup wizard (OrbiWizardController) started as its screens start it, against a blank router stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MeshWizardStartTest {

    @Before
    public void startBlankRouter() throws Exception {
        OlderStartFlowTest.startSetUpRouter();
        RouterStandIn.set("DeviceConfig", "BlankState", "1");
    }

    private HttpServer internetCheck;
    private ProxySelector system;

    @After
    public void stopRouter() {
        RouterStandIn.stop();
        if (internetCheck != null) {
            internetCheck.stop(0);
            ProxySelector.setDefault(system);
        }
    }

    /** The internet check's file, served on this machine: the default proxy selector sends the check's host here. */
    private void serveInternetCheck() throws IOException {
        internetCheck = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        internetCheck.createContext("/sw-apps/internet-check/connection-check.ntgr", exchange -> {
            byte[] body = "NETGEAR".getBytes();
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        internetCheck.start();
        system = ProxySelector.getDefault();
        Proxy local = new Proxy(Proxy.Type.HTTP, internetCheck.getAddress());
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                return "updates1.example".equals(uri.getHost()) ? List.of(local) : system.select(uri);
            }

            @Override
            public void connectFailed(URI uri, SocketAddress address, IOException e) {
            }
        });
    }

    /** The wizard's first step finds the blank router and takes it as a supported mesh router (no error screen). */
    @Test
    public void wizardDetectsTheBlankRouter() throws Exception {
        BaseActivity wizard = (BaseActivity) OlderStartFlowTest.launchWizard();
        wizard.orbiWizardController.initialize(true, "");
        Activity shown = OlderStartFlowTest.settle(wizard);

        assertEquals(OrbiWizardActivity.class, shown.getClass());
        assertTrue(wizard.wizardStatusModel.stepDetectRouter.isCompleted());
        assertEquals(RouterStatusModel.ConfigStatus.BLANK, wizard.routerStatusModel.getBlankState());
    }

    /**
     * The user signs in with the factory admin login, goes on from "your system is active", names the
     * Wi-Fi (the personalize screen's call), sets a new admin password on its screen and gives the
     * security answers (the questions screen's call): the wizard applies them and the router stand-in keeps them.
     */
    @Test
    public void wizardStoresTheChosenWiFiAndAdminPasswordOnTheRouter() throws Exception {
        serveInternetCheck();
        BaseActivity wizard = (BaseActivity) OlderStartFlowTest.launchWizard();
        wizard.orbiWizardController.initialize(true, "");
        Activity shown = OlderStartFlowTest.settle(wizard);
        wizard.orbiWizardController.setAuthenticationCredentials(RouterStandIn.ADMIN_USER, RouterStandIn.DEFAULT_ADMIN_PASSWORD, false);
        for (int i = 0; i < 40 && !wizard.wizardStatusModel.stepGatherWLANCredentials.isCompleted(); i++) {
            Thread.sleep(250); // the router's answers come on the services' threads
            shown = OlderStartFlowTest.settle(shown);
        }
        shown = OlderStartFlowTest.settle(shown);
        assertEquals(OrbiWizardActivity.class, shown.getClass());
        assertEquals("HOME-WIFI", wizard.routerStatusModel.band2GStatus.getSsid());

        shown.findViewById(R.id.orbi_wizard_primary_button).performClick();
        OlderStartFlowTest.settle(shown);
        wizard.orbiWizardController.personalizeNetwork("ATTIC-MESH", "attic-pass-2024", false);
        Activity admin = OlderStartFlowTest.settle(shown);
        assertEquals(ChangeAdminPasswordActivity.class, admin.getClass());
        ((TextView) admin.findViewById(R.id.setup_username)).setText(RouterStandIn.ADMIN_USER);
        ((TextView) admin.findViewById(R.id.setup_password)).setText("NewAdminPass42");
        admin.findViewById(R.id.reset_password_button).performClick();
        ShadowLooper.idleMainLooper();
        Intent questions = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SecurityQuestionsActivity.class.getName(), questions.getComponent().getClassName());
        // what the security questions screen hands the wizard once the answers are given
        wizard.orbiWizardController.updateAdminPassword(questions.getStringExtra("newPassword"), 1, "Rex", 2, "Paris", false);
        for (int i = 0; i < 40 && !wizard.wizardStatusModel.stepFinishConfig.isCompleted(); i++) {
            Thread.sleep(250);
            OlderStartFlowTest.settle(admin);
        }

        assertTrue(wizard.wizardStatusModel.stepFinishConfig.isCompleted());
        assertEquals("ATTIC-MESH", RouterStandIn.get("WLAN:2G", "NewSSID"));
        assertEquals("attic-pass-2024", RouterStandIn.get("WLAN:2G", "NewWPAPassphrase"));
        assertEquals("NewAdminPass42", RouterStandIn.get("admin", "Password"));
    }
}
