/*
 * Feeds ConfigurationSharedViewModel status events one at a time, as the status call's work
 * reports them. After each event the `answer` helper reads configComplete, which stays null while
 * polling continues and otherwise holds a PollingResult. The three tests cover a success, a
 * repeated unrecognised status and a failed call.
 */
package com.torvilor.nhora.onboarding.cob.configurestatus;

import androidx.lifecycle.SavedStateHandle;

import com.torvilor.netgearup.AppStart;

import com.torvilor.nhora.network.NetworkManager;
import com.torvilor.nhora.network.chp.ChpErrorCodes;
import com.torvilor.nhora.network.chp.cob.ConfigStatus;
import com.torvilor.nhora.onboarding.cob.troubleshooting.TroubleshootingEventName;

import java.util.Collections;
import java.util.Map;

import kotlin.Pair;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * The status screen's polling rules: how the remote configuration status answers (as the status
 * call's work reports them) end the polling.
 */
@RunWith(RobolectricTestRunner.class)
public class ConfigurationPollingTest {

    private static final String STATUS = TroubleshootingEventName.INSTANCE.getREMOTE_CONFIGURATION_STATUS();

    @Before
    public void deviceId() {
        // Gives the device an id before each view model is built.
        AppStart.giveDeviceAnId();
    }

    /**
     * Wraps the status under the remote-configuration-status event name and idles the main looper
     * so any posted work runs. It then returns configComplete's current value.
     */
    private static PollingResult<String> answer(ConfigurationSharedViewModel polling, NetworkManager.RequestStatus status) {
        polling.processEventStatus(new ConfigurationSharedViewModel.ConfigurationStatusEvent.NetworkStatusEvent(new Pair<>(STATUS, status)));
        ShadowLooper.idleMainLooper();
        return polling.getConfigComplete().getValue();
    }

    private static NetworkManager.RequestStatus status(int value) {
        // A Succeeded status whose map holds the value under "STATUS".
        return new NetworkManager.RequestStatus.Succeeded(Collections.singletonMap("STATUS", value));
    }

    @Test
    public void successEndsPollingDone() {
        ConfigurationSharedViewModel polling = new ConfigurationSharedViewModel(new SavedStateHandle());
        // IN_PROGRESS keeps polling (null), and SUCCESS then ends it with Success carrying the
        // event name.
        assertNull(answer(polling, status(ConfigStatus.IN_PROGRESS.ordinal())));
        assertEquals(new PollingResult.Success<>(STATUS), answer(polling, status(ConfigStatus.SUCCESS.ordinal())));
    }

    @Test
    public void unknownStatusIsRetriedOnceThenAnError() {
        ConfigurationSharedViewModel polling = new ConfigurationSharedViewModel(new SavedStateHandle());
        // The first unrecognised value is retried (null). The second ends in an Error whose data
        // maps "ERROR_CODE" to REMOTE_CONFIG_STATUS_ERROR's code.
        assertNull(answer(polling, status(7)));
        PollingResult.Error<?> error = (PollingResult.Error<?>) answer(polling, status(7));
        assertEquals(ChpErrorCodes.REMOTE_CONFIG_STATUS_ERROR.getCode(), ((Map<?, ?>) error.getData()).get("ERROR_CODE"));
    }

    @Test
    public void failedStatusCallEndsWithItsError() {
        ConfigurationSharedViewModel polling = new ConfigurationSharedViewModel(new SavedStateHandle());
        Map<String, Object> failure = Collections.singletonMap("ERROR_CODE", 9000);
        // A Failed call ends at once, and the Error keeps the event name and the failure's map
        // unchanged.
        PollingResult.Error<?> error = (PollingResult.Error<?>) answer(polling, new NetworkManager.RequestStatus.Failed(failure));
        assertEquals(STATUS, error.getApiName());
        assertEquals(failure, error.getData());
    }
}
