package com.torvilor.nhora.datastore.push

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer
import com.google.protobuf.InvalidProtocolBufferException
import java.io.InputStream
import java.io.OutputStream

class PushRepositorySerializer : Serializer<PushProtoModel> {
    /**
     * Served before a push token is first written.
     */
    override val defaultValue: PushProtoModel = PushProtoModel.getDefaultInstance()

    override suspend fun readFrom(input: InputStream): PushProtoModel =
        try {
            PushProtoModel.parseFrom(input)
        } catch (e: InvalidProtocolBufferException) {
            // Unreadable bytes are reported as corruption, the one failure DataStore hands to a
            // corruption handler.
            throw CorruptionException("Cannot read proto.", e)
        }

    override suspend fun writeTo(t: PushProtoModel, output: OutputStream) = t.writeTo(output)
}
