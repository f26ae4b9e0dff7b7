package com.torvilor.netgearup.core.armor.storage;

import static org.junit.Assert.assertEquals;

import com.torvilor.netgearup.core.armor.storage.entity.ConnectedDevice;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The security screens keep each router's connected devices in the Room cache (the first commit's ArmorCacheDao_Impl)
 * and read them back when the cloud's device call fails: a new list replaces the router's own, not another router's.
 */
@RunWith(RobolectricTestRunner.class)
public class ArmorDeviceCacheTest {

    @Test
    public void aRoutersNewDeviceListReplacesOnlyItsOwn() throws Exception {
        ArmorDBManager db = new ArmorDBManager(RuntimeEnvironment.getApplication());
        db.updateCDList("SER1", List.of(device("SER1", "aa:00"), device("SER1", "bb:00")));
        assertEquals(List.of("aa:00", "bb:00"), macsOnceCount(db, "SER1", 2));
        db.updateCDList("SER2", List.of(device("SER2", "cc:00")));
        assertEquals(List.of("cc:00"), macsOnceCount(db, "SER2", 1));
        db.updateCDList("SER1", List.of(device("SER1", "dd:00")));
        assertEquals(List.of("dd:00"), macsOnceCount(db, "SER1", 1));
        assertEquals(List.of("cc:00"), macsOnceCount(db, "SER2", 1));
    }

    private static ConnectedDevice device(String serial, String mac) {
        return new ConnectedDevice(serial, "phone", mac, "192.168.1.2", "", "", "phone", "wireless", "", "", "", 1, 0, 0, "", "", false, "", "");
    }

    /** The cached MACs of a router once the update (which runs in the background) left the given number. */
    private static List<String> macsOnceCount(ArmorDBManager db, String serial, int count) throws InterruptedException {
        List<String> macs = new ArrayList<>();
        for (int i = 0; i < 100 && macs.size() != count; i++) {
            Thread.sleep(100);
            macs.clear();
            List<ConnectedDevice> rows = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, done) -> db.getAllConnectedDevices(serial, done));
            rows.forEach(row -> macs.add(row.getCdMac()));
        }
        return macs;
    }
}
