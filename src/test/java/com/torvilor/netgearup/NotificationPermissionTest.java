package com.torvilor.netgearup;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.CheckBox;

import androidx.databinding.DataBindingUtil;

import com.torvilor.netgearup.core.model.LocalStorageModel;
import com.torvilor.netgearup.core.view.AdminLoginActivity;
import com.torvilor.netgearup.core.view.OlderStartFlowTest;
import com.torvilor.netgearup.databinding.FragmentPushEducationBinding;
import com.torvilor.nhora.onboarding.wifi.push.PushEducationActivity;
import com.torvilor.nhora.onboarding.wifi.push.PushEducationFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The wizard's notification step on a phone that hasn't allowed notifications (Android 13 and later): after the
 * terms the push education screen asks for them; a denial the system may ask again is counted and the screen
 * stays, the next "allow" asks again, and once allowed the wizard goes on to the start menu (and from it to the
 * router's admin login).
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationPermissionTest {

    private static final String PERMISSION_NAMES = "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES";

    @Rule
    public final TestRule router = OlderStartFlowTest.setUpRouter();

    /** The system's permission dialog the screen just started, asking for notifications. */
    private static Intent askedBySystem() {
        ShadowLooper.idleMainLooper();
        Intent request = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, request.getAction());
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, request.getStringArrayExtra(PERMISSION_NAMES)[0]);
        return request;
    }

    /** The dialog's answer, returned to the screen as the system returns it. */
    private static void answer(Activity shown, Intent request, int result) {
        Intent answer = new Intent().putExtra(PERMISSION_NAMES, request.getStringArrayExtra(PERMISSION_NAMES))
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[] {result});
        shadowOf(shown).receiveResult(request, Activity.RESULT_OK, answer);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void deniedOnceAsksAgainAndAllowedGoesOnToTheRoutersLogin() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Activity wizard = OlderStartFlowTest.launchWizard();
        // this phone hasn't allowed notifications (Robolectric's notification manager says enabled unless told)
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        shadowOf(app).denyPermissions(Manifest.permission.POST_NOTIFICATIONS);
        shadowOf(notifications).setNotificationsEnabled(false);
        ((CheckBox) wizard.findViewById(R.id.cb_terms_conditions)).setChecked(true);
        wizard.findViewById(R.id.btn_agree).performClick();
        PushEducationActivity shown = (PushEducationActivity) AppStart.followUntil(OlderStartFlowTest.settle(wizard), PushEducationActivity.class);
        FragmentPushEducationBinding binding = DataBindingUtil.getBinding(AppStart.fragmentOnceShown(shown, PushEducationFragment.class).requireView());

        binding.btnAllowPush.performClick();
        Intent request = askedBySystem();
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS, true);
        answer(shown, request, PackageManager.PERMISSION_DENIED);
        assertEquals(1, new LocalStorageModel(app).getPushDeniedCount());
        assertNull(shadowOf(app).getNextStartedActivity()); // the screen stays

        binding.btnAllowPush.performClick();
        request = askedBySystem(); // asked again
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        shadowOf(notifications).setNotificationsEnabled(true);
        answer(shown, request, PackageManager.PERMISSION_GRANTED);
        Activity next = shown;
        for (long end = System.currentTimeMillis() + 60_000; !OlderStartFlowTest.startMenuShows() && System.currentTimeMillis() < end; ) {
            Thread.sleep(100); // the wizard's next step runs from the router's background dispatch
            next = OlderStartFlowTest.settle(next);
        }
        assertEquals(AdminLoginActivity.class, OlderStartFlowTest.onStartMenu(next, R.id.btn_secondary).getClass());
    }
}
