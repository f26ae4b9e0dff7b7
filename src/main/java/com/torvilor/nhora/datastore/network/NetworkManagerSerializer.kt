package com.torvilor.nhora.datastore.network

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer
import com.google.protobuf.InvalidProtocolBufferException
import java.io.InputStream
import java.io.OutputStream

class NetworkManagerSerializer : Serializer<NetworkManagerProtoModel> {
    /**
     * Served before a request is first written.
     */
    override val defaultValue: NetworkManagerProtoModel = NetworkManagerProtoModel.getDefaultInstance()

    override suspend fun readFrom(input: InputStream): NetworkManagerProtoModel =
        try {
            NetworkManagerProtoModel.parseFrom(input)
        } catch (e: InvalidProtocolBufferException) {
            // Unreadable bytes are reported as corruption, the one failure DataStore hands to a
            // corruption handler.
            throw CorruptionException("Cannot read proto.", e)
        }

    override suspend fun writeTo(t: NetworkManagerProtoModel, output: OutputStream) = t.writeTo(output)
}
