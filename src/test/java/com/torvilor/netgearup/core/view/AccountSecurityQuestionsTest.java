package com.torvilor.netgearup.core.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.Spinner;
import android.widget.TextView;

import com.torvilor.netgearup.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.router.RouterStandIn;

/** The router's security questions as account management opens them after the sign-in: shown as the router keeps them, changed there. */
@RunWith(RobolectricTestRunner.class)
public class AccountSecurityQuestionsTest {

    @Rule
    public final TestRule router = OlderStartFlowTest.setUpRouter();

    /** The questions the router holds are preselected; the ones chosen instead and their answers are what the router keeps. */
    @Test
    public void showsTheRoutersQuestionsAndTheRouterKeepsTheChangedOnes() throws Exception {
        // Set before the sign-in, so the screen finds these numbers when it reads the router.
        RouterStandIn.set("admin", "SecurityQuestion1", "3");
        RouterStandIn.set("admin", "SecurityQuestion2", "5");
        BaseActivity login = (BaseActivity) OlderStartFlowTest.logIn(OlderStartFlowTest.agreeToTerms(), RouterStandIn.DEFAULT_ADMIN_PASSWORD);
        OlderStartFlowTest.wizardEnded(login);
        login.navController.showSecurityQaAnsVerifyActivity(true, false); // account management, signed in, no account mismatch
        Activity verify = OlderStartFlowTest.settle(login);
        Spinner question1 = verify.findViewById(R.id.security_question1);
        Spinner question2 = verify.findViewById(R.id.security_question2);

        assertEquals(SecurityQaAnsVerifyActivity.class, verify.getClass());
        assertEquals(verify.getString(R.string.setup_security_questions), ((TextView) verify.findViewById(R.id.security_title)).getText().toString());
        // Each spinner position is the stored number minus one: question 3 shows at position 2 and
        // question 5 at position 4.
        assertEquals("2 4", question1.getSelectedItemPosition() + " " + question2.getSelectedItemPosition());

        question1.setSelection(0);
        ((TextView) verify.findViewById(R.id.security_answer1)).setText("Luna");
        ((TextView) verify.findViewById(R.id.security_answer2)).setText("Oslo");
        verify.findViewById(R.id.security_questions_button).performClick();
        OlderStartFlowTest.settle(verify);

        // Position 0 is stored as question 1. Question 2 was left alone, so it keeps 5.
        assertEquals("1 Luna 5 Oslo", RouterStandIn.get("admin", "SecurityQuestion1") + " " + RouterStandIn.get("admin", "Answer1")
                + " " + RouterStandIn.get("admin", "SecurityQuestion2") + " " + RouterStandIn.get("admin", "Answer2"));
        assertTrue(verify.isFinishing());
    }
}
