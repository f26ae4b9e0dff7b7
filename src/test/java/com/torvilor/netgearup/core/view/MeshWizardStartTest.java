package com.torvilor.netgearup.core.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.torvilor.netgearup.core.model.RouterStatusModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.router.RouterStandIn;

/** The mesh setup wizard (OrbiWizardController) started as its screens start it, against a blank router stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MeshWizardStartTest {

    @Before
    public void startBlankRouter() throws Exception {
        OlderStartFlowTest.startSetUpRouter();
        RouterStandIn.set("DeviceConfig", "BlankState", "1");
    }

    @After
    public void stopRouter() {
        RouterStandIn.stop();
    }

    /** The wizard's first step finds the blank router and takes it as a supported mesh router (no error screen). */
    @Test
    public void wizardDetectsTheBlankRouter() throws Exception {
        BaseActivity wizard = (BaseActivity) OlderStartFlowTest.launchWizard();
        wizard.orbiWizardController.initialize(true, "");
        Activity shown = OlderStartFlowTest.settle(wizard);

        assertEquals(WizardActivity.class, shown.getClass());
        assertTrue(wizard.wizardStatusModel.stepDetectRouter.isCompleted());
        assertEquals(RouterStatusModel.ConfigStatus.BLANK, wizard.routerStatusModel.getBlankState());
    }
}
