/*
 * Drives CircleHelper's profile calls from a signed-in session with a chosen router, and checks
 * what reaches the callbacks. The first test creates a profile and then renames it, and the
 * profile keeps the id the cloud gave it. The second test ends the account's sessions in
 * CloudStandIn before a create, so LoginActivity starts and no callback answers. The third test
 * sends two creates that fail, and each callback gets the backend's status and text. Callbacks
 * arrive asynchronously, so every call is followed by AccountSessionTest.until on a count of
 * answers, which also keeps the calls in order.
 */
package com.torvilor.netgearup.core.circle.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import androidx.annotation.Nullable;

import com.torvilor.commonaccount.AccountSessionTest;
import com.torvilor.commonaccount.CommonAccountManager;
import com.torvilor.commonaccount.Activity.LoginActivity;
import com.torvilor.netgearup.CloudSession;
import com.torvilor.netgearup.core.app.AggregatorEntryPoint;
import com.torvilor.netgearup.core.model.vo.circle.Profile;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import stubs.cloud.CloudStandIn;

/**
 * A parental-control profile created and then renamed through the app's CircleHelper (as the
 * profile screens call it), against the cloud stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileCreateEditTest {

    /**
     * JUnit applies this rule around each test method, and the tests call CloudSession's static
     * helpers inside it.
     */
    @Rule
    public final CloudSession cloud = new CloudSession();

    @Test
    public void aProfileIsCreatedWithTheCloudsIdAndRenamed() throws Exception {
        CloudSession.signIn();
        AggregatorEntryPoint app = CloudSession.useRouter("6LA1234567", "42");
        CircleHelper circleHelper = app.getCircleHelper();
        // Success and failure answers go to separate lists so the asserts can tell them apart,
        // while the waits below count both together.
        List<Profile> saved = new ArrayList<>();
        List<String> failures = new ArrayList<>();
        CircleHelper.CircleProfileCallback callback = new CircleHelper.CircleProfileCallback() {
            public void success(Profile profile, List<String> failedMacs) { saved.add(profile); }
            public void failure(int statusCode, @Nullable String errorDesc, List<String> failedMacs) { failures.add(statusCode + " " + errorDesc); }
        };
        Profile kid = new Profile();
        kid.setName("Sam");

        circleHelper.createProfile(kid, new ArrayList<>(), callback);
        // Counting both lists means a failed create also ends the wait instead of leaving it to
        // run on.
        AccountSessionTest.until(() -> saved.size() + failures.size() == 1);
        // The update is built from the profile the cloud returned, so it carries the cloud's id,
        // and the test expects saved.get(0) still to read "Sam" afterwards.
        Profile created = new Profile(saved.get(0));
        created.setName("Sam (school)");
        circleHelper.updateProfile(created, new ArrayList<>(), callback);
        // A total of 2 means the update has answered too, since each call adds exactly one answer.
        AccountSessionTest.until(() -> saved.size() + failures.size() == 2);

        assertEquals(List.of(), failures);
        assertEquals("Sam", saved.get(0).getName());
        assertEquals("Sam (school)", saved.get(1).getName());
        // The rename must reach the profile that was created, not make a second one with a new id.
        assertEquals(saved.get(0).getId(), saved.get(1).getId());
    }

    /** The cloud ended the session: the backend refuses its token (8056) and the app asks for the sign-in instead of creating the profile. */
    @Test
    public void aProfileAskedForAfterTheSessionEndedAsksForTheSignIn() throws Exception {
        CloudSession.signIn();
        CircleHelper circleHelper = CloudSession.useRouter("6LA1234567", "42").getCircleHelper();
        // Sessions end only after the helper is obtained, so the create below goes out with a
        // token the backend refuses.
        CloudStandIn.endSessions(AccountSessionTest.EMAIL);
        Application app = RuntimeEnvironment.getApplication();
        // Clears the activities started during sign-in and router setup, so the peek below sees
        // only what the create starts.
        shadowOf(app).clearNextStartedActivities();
        List<String> answers = new ArrayList<>();
        Profile kid = new Profile();
        kid.setName("Sam");

        circleHelper.createProfile(kid, new ArrayList<>(), new CircleHelper.CircleProfileCallback() {
            public void success(Profile profile, List<String> failedMacs) { answers.add("created"); }
            public void failure(int statusCode, @Nullable String errorDesc, List<String> failedMacs) { answers.add("failed " + statusCode); }
        });
        // The wait stops on whichever comes first, a started activity or a callback answer; the
        // asserts then require the activity and no answer.
        AccountSessionTest.until(() -> shadowOf(app).peekNextStartedActivity() != null || !answers.isEmpty());

        assertEquals(List.of(), answers);
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        CommonAccountManager.getInstance().setCamSDKEvents(null); // the sign-in it waits for doesn't come in this test (the account SDK is one per process)
    }

    /** The backend refuses a nameless profile (HTTP 400), then can't be reached: the profile screen's callback gets each error, nothing crashes. */
    @Test
    public void aProfileTheBackendRefusesOrCantTakeFailsWithItsError() throws Exception {
        CloudSession.signIn();
        CircleHelper circleHelper = CloudSession.useRouter("6LA1234567", "42").getCircleHelper();
        List<String> answers = new ArrayList<>();
        CircleHelper.CircleProfileCallback callback = new CircleHelper.CircleProfileCallback() {
            public void success(Profile profile, List<String> failedMacs) { answers.add("created"); }
            public void failure(int statusCode, @Nullable String errorDesc, List<String> failedMacs) { answers.add(statusCode + " " + errorDesc); }
        };
        // The profile has no name, so the first create is refused with 400.
        Profile kid = new Profile();

        circleHelper.createProfile(kid, new ArrayList<>(), callback);
        AccountSessionTest.until(() -> answers.size() == 1);
        kid.setName("Sam");
        // The cloud stops between the two calls, so the second create, which now has a name, fails
        // for lack of a reply with -301 instead.
        CloudStandIn.stop();
        circleHelper.createProfile(kid, new ArrayList<>(), callback);
        AccountSessionTest.until(() -> answers.size() == 2);

        // The answers are in call order because each wait lets in only one more answer.
        assertEquals(List.of("400 name missing", "-301 Socket time out error"), answers);
    }
}
