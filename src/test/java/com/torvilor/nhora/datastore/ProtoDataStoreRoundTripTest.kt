package com.torvilor.nhora.datastore

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.DataStoreFactory
import com.torvilor.nhora.datastore.router.RouterInfoProtoModel
import com.torvilor.nhora.datastore.router.RouterMetaDataProto
import com.torvilor.nhora.datastore.router.RouterSerializer
import com.torvilor.nhora.datastore.router.RouterStorageProtoModel
import java.io.ByteArrayInputStream
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder

class ProtoDataStoreRoundTripTest {
    @get:Rule
    val folder = TemporaryFolder()

    @Test
    fun routerStoreKeepsWhatWasWritten() = runBlocking {
        val file = File(folder.root, "router_data_store.pb")
        val scope = CoroutineScope(Dispatchers.IO + Job())
        val store = DataStoreFactory.create(serializer = RouterSerializer(), scope = scope) { file }

        store.updateData {
            it.toBuilder()
                .setActiveRouter("SN-1")
                .addRouter(
                    RouterInfoProtoModel.newBuilder()
                        .setSerialNumber("SN-1")
                        .setDeviceId(7)
                        .addAllCapabilities(listOf("WPS", "LED"))
                        .setMetaData(RouterMetaDataProto.newBuilder().setHasConnected(true))
                )
                .build()
        }
        assertEquals("SN-1", store.data.first().activeRouter)
        scope.cancel()

        // the file holds the message: a fresh serializer reads the same values back
        val read = file.inputStream().use { RouterSerializer().readFrom(it) }
        assertEquals("SN-1", read.activeRouter)
        assertEquals(1, read.routerCount)
        val router = read.getRouter(0)
        assertEquals(7, router.deviceId)
        assertEquals(listOf("WPS", "LED"), router.capabilitiesList)
        assertTrue(router.metaData.hasConnected)
        assertTrue(!router.hasRouterCustomizationInfo())
    }

    @Test(expected = CorruptionException::class)
    fun unreadableBytesAreCorruption() {
        runBlocking {
            RouterSerializer().readFrom(ByteArrayInputStream(byteArrayOf(0x0a, 0x7f, 0x01)))
        }
    }

    @Test
    fun emptyFileReadsAsDefault() = runBlocking {
        val read = RouterSerializer().readFrom(ByteArrayInputStream(ByteArray(0)))
        assertEquals(RouterStorageProtoModel.getDefaultInstance(), read)
    }
}
