package com.torvilor.nhora.datastore.debugmenu

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer
import com.google.protobuf.InvalidProtocolBufferException
import java.io.InputStream
import java.io.OutputStream

class DebugMenuSerializer : Serializer<DebugMenuProtoModel> {
    /**
     * Served before a debug setting is first written.
     */
    override val defaultValue: DebugMenuProtoModel = DebugMenuProtoModel.getDefaultInstance()

    override suspend fun readFrom(input: InputStream): DebugMenuProtoModel =
        try {
            DebugMenuProtoModel.parseFrom(input)
        } catch (e: InvalidProtocolBufferException) {
            // Unreadable bytes are reported as corruption, the one failure DataStore hands to a
            // corruption handler.
            throw CorruptionException("Cannot read proto.", e)
        }

    override suspend fun writeTo(t: DebugMenuProtoModel, output: OutputStream) = t.writeTo(output)
}
