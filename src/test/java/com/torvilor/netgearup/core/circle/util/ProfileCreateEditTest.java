package com.torvilor.netgearup.core.circle.util;

import static org.junit.Assert.assertEquals;

import androidx.annotation.Nullable;

import com.torvilor.commonaccount.AccountSessionTest;
import com.torvilor.netgearup.CloudSession;
import com.torvilor.netgearup.core.app.AggregatorEntryPoint;
import com.torvilor.netgearup.core.model.vo.circle.Profile;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * A parental-control profile created and then renamed through the app's CircleHelper (as the
 * profile screens call it), against the cloud stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileCreateEditTest {

    @Rule
    public final CloudSession cloud = new CloudSession();

    @Test
    public void aProfileIsCreatedWithTheCloudsIdAndRenamed() throws Exception {
        CloudSession.signIn();
        AggregatorEntryPoint app = CloudSession.useRouter("6LA1234567", "42");
        CircleHelper circleHelper = app.getCircleHelper();
        List<Profile> saved = new ArrayList<>();
        List<String> failures = new ArrayList<>();
        CircleHelper.CircleProfileCallback callback = new CircleHelper.CircleProfileCallback() {
            public void success(Profile profile, List<String> failedMacs) { saved.add(profile); }
            public void failure(int statusCode, @Nullable String errorDesc, List<String> failedMacs) { failures.add(statusCode + " " + errorDesc); }
        };
        Profile kid = new Profile();
        kid.setName("Sam");

        circleHelper.createProfile(kid, new ArrayList<>(), callback);
        AccountSessionTest.until(() -> saved.size() + failures.size() == 1);
        Profile created = new Profile(saved.get(0));
        created.setName("Sam (school)");
        circleHelper.updateProfile(created, new ArrayList<>(), callback);
        AccountSessionTest.until(() -> saved.size() + failures.size() == 2);

        assertEquals(List.of(), failures);
        assertEquals("Sam", saved.get(0).getName());
        assertEquals("Sam (school)", saved.get(1).getName());
        assertEquals(saved.get(0).getId(), saved.get(1).getId());
    }
}
