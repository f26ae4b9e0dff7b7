package com.torvilor.netgearup;

import com.torvilor.nhora.debugMenu.DebugMenuRepository;

import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import stubs.router.RouterStandIn;

/**
 * With the legal-doc flag on (as the debug menu stores it), the terms sheet loads the addresses the datafile gives the
 * flag, in the phone's language (own class: the screen router is one per process).
 */
@RunWith(RobolectricTestRunner.class)
public class TermsFlagAddressTest {

    @After
    public void stopRouter() {
        RouterStandIn.stop();
    }

    @Test
    public void termsLinkLoadsTheFlagsAddress() throws Exception {
        AppStart.startRouter();
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> DebugMenuRepository.getInstance()
                .updateOptimizelyFlags(Map.of("app_cob_control", true, "app_legaldocurl", true), c));

        TermsLinksTest.assertLoads(TermsLinksTest.tapLink(TermsLinksTest.termsScreen(), 0),
                "https://www.vendor.example/en/about/terms-and-conditions/?stay_in_app=true");
    }

    @Test
    @Config(qualifiers = "zh-rCN") // the phone's language: Simplified Chinese
    public void termsLinkLoadsTheFlagsSimplifiedChineseAddress() throws Exception {
        AppStart.startRouter();
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> DebugMenuRepository.getInstance()
                .updateOptimizelyFlags(Map.of("app_cob_control", true, "app_legaldocurl", true), c));

        TermsLinksTest.assertLoads(TermsLinksTest.tapLink(TermsLinksTest.termsScreen(), 0),
                "https://www.vendor.example/cn/about/terms-and-conditions/?stay_in_app=true");
    }
}
