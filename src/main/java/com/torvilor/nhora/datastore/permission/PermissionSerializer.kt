package com.torvilor.nhora.datastore.permission

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer
import com.google.protobuf.InvalidProtocolBufferException
import java.io.InputStream
import java.io.OutputStream

class PermissionSerializer : Serializer<PermissionProtoModel> {
    /**
     * Served before a permission count is first written.
     */
    override val defaultValue: PermissionProtoModel = PermissionProtoModel.getDefaultInstance()

    override suspend fun readFrom(input: InputStream): PermissionProtoModel =
        try {
            PermissionProtoModel.parseFrom(input)
        } catch (e: InvalidProtocolBufferException) {
            // Unreadable bytes are reported as corruption, the one failure DataStore hands to a
            // corruption handler.
            throw CorruptionException("Cannot read proto.", e)
        }

    override suspend fun writeTo(t: PermissionProtoModel, output: OutputStream) = t.writeTo(output)
}
