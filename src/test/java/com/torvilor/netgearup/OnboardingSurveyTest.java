package com.torvilor.netgearup;

import androidx.databinding.DataBindingUtil;

import com.torvilor.netgearup.databinding.DialogCobSurveyBinding;
import com.torvilor.nhora.onboarding.cob.wifi.JoinWiFiActivity;
import com.torvilor.nhora.storage.local.COBSurveyPreferences;
import com.torvilor.nhora.survey.SurveyDialog;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.FlowKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/**
 * The onboarding survey (its flag on): offered once the phone joined the set-up network; closing it
 * goes on to the dashboard and keeps it from being offered again.
 * (A class of its own: the screen router is one per process and keeps the first test's app.)
 */
@RunWith(RobolectricTestRunner.class)
public class OnboardingSurveyTest {

    @Test
    public void surveyOfferedAfterJoiningThenTheDashboard() throws Exception {
        AppStart.giveDeviceAnId();
        AppStart.setFlagsOn("app_onboarding_survey");
        JoinWiFiActivity shown = JoinWiFiTest.joined();
        SurveyDialog survey = AppStart.fragmentOnceShown(shown, SurveyDialog.class);
        assertNotNull(survey);
        // closed without answering: the start goes on to the dashboard, and the survey counts as shown
        DialogCobSurveyBinding binding = DataBindingUtil.getBinding(survey.requireView());
        binding.getViewModel().onClosedClick();
        assertNotNull(JoinWiFiTest.dashboard());
        COBSurveyPreferences prefs = COBSurveyPreferences.Companion.getInstance(shown);
        assertEquals(Boolean.TRUE, BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> FlowKt.first(prefs.getCobSurveyFlow(), c)));
    }
}
