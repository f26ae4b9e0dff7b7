/*
 * Checks that the router DataStore built on RouterSerializer stores what an update writes. An
 * update goes through a DataStore tied to a temporary file, and the flow's first value must equal
 * the update's result. A separate serializer then reads the raw file and must find the same
 * fields. The `block` helper runs each suspend call from Java on the test thread. Two further
 * cases feed the serializer raw bytes: one input must raise CorruptionException, and empty input
 * must give the default message.
 */
package com.torvilor.nhora.datastore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.datastore.core.CorruptionException;
import androidx.datastore.core.DataStore;
import androidx.datastore.core.DataStoreFactory;
import com.torvilor.nhora.datastore.router.RouterInfoProtoModel;
import com.torvilor.nhora.datastore.router.RouterMetaDataProto;
import com.torvilor.nhora.datastore.router.RouterSerializer;
import com.torvilor.nhora.datastore.router.RouterStorageProtoModel;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.JobKt;
import kotlinx.coroutines.flow.FlowKt;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The router DataStore writes its protobuf-lite message to the file and reads it back. */
public class ProtoDataStoreRoundTripTest {
    /**
     * Gives each test its own directory, which JUnit deletes afterwards, so the store's file never
     * survives between tests.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Runs a suspend lambda to completion on the calling thread through runBlocking and returns
     * its result. The Java lambda receives the Continuation and must pass it on to the suspend
     * call it makes.
     */
    private static <T> T block(Function2<CoroutineScope, Continuation<? super T>, Object> body) throws InterruptedException {
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, body);
    }

    /**
     * Decodes with a new RouterSerializer that shares nothing with the DataStore, so the result
     * depends only on the bytes in the stream.
     */
    private static RouterStorageProtoModel read(InputStream input) throws InterruptedException {
        return block((scope, cont) -> new RouterSerializer().readFrom(input, cont));
    }

    @Test
    public void routerStoreKeepsWhatWasWritten() throws Exception {
        File file = new File(folder.getRoot(), "router_data_store.pb");
        CoroutineScope scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getIO().plus(JobKt.Job(null)));
        // The arguments are the serializer, no corruption handler (null), no migrations, the
        // scope, and the file to produce.
        DataStore<RouterStorageProtoModel> store = DataStoreFactory.INSTANCE.create(
                new RouterSerializer(), null, Collections.emptyList(), scope, () -> file);

        // The store has no file yet, so `current` is the serializer's default. The transform adds
        // one router and marks it active, and updateData returns the value it stored.
        RouterStorageProtoModel written = block((s, cont) -> store.updateData((current, c) -> current.toBuilder()
                .setActiveRouter("SN-1")
                .addRouter(RouterInfoProtoModel.newBuilder()
                        .setSerialNumber("SN-1")
                        .setDeviceId(7)
                        .addAllCapabilities(Arrays.asList("WPS", "LED"))
                        .setMetaData(RouterMetaDataProto.newBuilder().setHasConnected(true)))
                .build(), cont));
        // The first value the data flow emits must be the value the update just wrote.
        RouterStorageProtoModel current = block((s, cont) -> FlowKt.first(store.getData(), cont));
        assertEquals(written, current);
        // Cancels the store's scope before the file is opened directly, so the store does no more
        // work while the test reads the file.
        CoroutineScopeKt.cancel(scope, null);

        // a fresh serializer reads the same values back from the file
        RouterStorageProtoModel fromFile;
        try (InputStream input = new FileInputStream(file)) {
            fromFile = read(input);
        }
        assertEquals("SN-1", fromFile.getActiveRouter());
        assertEquals(1, fromFile.getRouterCount());
        RouterInfoProtoModel router = fromFile.getRouter(0);
        assertEquals(7, router.getDeviceId());
        assertEquals(Arrays.asList("WPS", "LED"), router.getCapabilitiesList());
        assertTrue(router.getMetaData().getHasConnected());
        // The written router never set its customization info, so that message field reads back as
        // unset.
        assertFalse(router.hasRouterCustomizationInfo());
    }

    @Test(expected = CorruptionException.class)
    public void unreadableBytesAreCorruption() throws Exception {
        // These three bytes must make the serializer throw CorruptionException instead of
        // returning a message.
        read(new ByteArrayInputStream(new byte[] {0x0a, 0x7f, 0x01}));
    }

    @Test
    public void emptyFileReadsAsDefault() throws Exception {
        // Zero bytes must decode to the default instance, not to an error.
        assertEquals(RouterStorageProtoModel.getDefaultInstance(), read(new ByteArrayInputStream(new byte[0])));
    }
}
